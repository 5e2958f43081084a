/*
 * Every callback has an empty body, so a subclass overrides only the outcomes it needs and the
 * rest are ignored.
 */
package unnamed;

/** A WeChat sign-in listener that does nothing; callers override what they listen to. */
public class WeixinAuthCallbackAdapter implements AnimationCallback {
    @Override
    public void onSuccess(AuthResult result) {
    }

    @Override
    public void onError(String errorMessage) {
    }

    @Override
    public void onCancel() {
    }
}
