/*
 * deliver in AlipayAuthHelper calls exactly one of these three methods for each authorisation
 * attempt.
 */
package unnamed;

import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

/** Answers an Alipay authorisation: the user's Alipay ids, a cancel, or why it failed. */
public interface AlipayAuthCallback {
    void onSuccess(AlipayAuthBean alipayAuthBean);

    void onCancel();

    void onError(String errorMessage);
}
