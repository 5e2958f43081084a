/*
 * Same two-way shape as PayCallback, but the failure method is named onError.
 */
package unnamed;

/** The outcome of one WeChat payment: paid, or the error code (1 cancelled, 2 failed, 3 unknown) and its text. */
public interface PayCallback2 {

    void onSuccess();

    void onError(int code, String message);
}
