/*
 * The private constructor and the absence of any factory mean no instance can be made outside this
 * class.
 */
package unnamed;

/** What a callback that answers nothing returns. */
public final class NoResult {
    private NoResult() {
    }
}
