/*
 * Calls setAdLoading on the fragment's presenter, then dismisses the fragment's ad loading
 * animation view.
 */
package com.syvetor.drama.main

// 广告动画回调
class AdLoadingAnimatorCallback(
    private val fragment: DramaMainFragment
) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        (fragment.presenter as DramaMainPresenter).setAdLoading()
        fragment.dismissAdLoadingAnimatorView()
    }
}
