/*
 * Holds byte scene codes as constants, and its private constructor keeps the class from being
 * made.
 */
package unnamed;

/** Scene type codes; {@link ForegroundTimer} uses one as a byte of a hidden string's key. */
public final class SceneTypes {

    public static final byte PARTY = 0;

    private SceneTypes() {
    }
}
