/*
 * A no-argument completion hook; it carries no result, only the fact that the step ended.
 */
package unnamed;

/** Told when the SDK's privacy step finished. */
public interface AdCallbackHandler {
    void onFinish();
}
