/*
 * Both calls report back through the given AlipayAuthCallback rather than returning a result.
 */
package unnamed;

import android.content.Context;

/** Alipay authorisation. */
public interface AuthApi {
    void authorizeAlipay(Context context, AlipayAuthCallback callback);

    void clearAuth(Context context, AlipayAuthCallback callback);
}
