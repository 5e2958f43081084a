/*
 * Reports one of three outcomes: success with an AuthResult, an error message, or cancellation.
 */
package unnamed;

public interface AnimationCallback {

    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onSuccess(AuthResult result);
    void onError(String errorMessage);
    void onCancel();
}
