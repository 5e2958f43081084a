/*
 * View interfaces that presenters call back into, one per screen. DramaDataProvider is shared by
 * the home tabs, so the main screen can read where a tab's drama list starts without knowing which
 * tab it is. HomeDataCallback, BaseFragmentView and DramaSearchView add nothing to their parents.
 * DramaHomeView adds the loading cover from LoadingView.
 */
package unnamed

/** A home tab that knows how far down its drama list starts (the new-user tips are placed below it). */
interface DramaDataProvider {
    fun getDramaDataTop(): Int
}

/** The home tab A as the main screen sees it. */
interface HomeDataCallback : DramaDataProvider

/** The home tab B as the main screen sees it. */
interface BaseFragmentView : DramaDataProvider

/** A screen with a page-loading cover. */
interface LoadingView {
    fun showLoading()
    fun hideLoading()
}

/** The home tab's screen, fed by DramaHomePresenter. */
interface DramaHomeView : LoadingView {
    /**
     * Takes the whole category list at once, each category carrying its own dramas.
     */
    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaCategory>)
    fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo)
    fun dramaListHistoryCallback(dramaList: List<DramaItem2>)
    /**
     * The icon url is nullable, so the view has to handle a missing icon.
     */
    fun userBindInfoCallback(userIconUrl: String?)
    fun userLevelCallback(userLevel: Int)
    fun userModeCallback(userMode: String?)
}

/** One category's drama grid, fed by DramaHomeDetailPresenter. */
interface DramaHomeDetailView {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaCategory>)
}

/** The Kuaishou home tab, fed by DramaKSHomePresenter. */
interface DramaKSHomeView : DramaDataProvider {
    fun balanceInfoCallback(balanceInfo: UserInfo3.BalanceInfo)
}

/** What DramaSearchPresenter hands its screen. */
interface SearchCallback {
    fun allSeeDramaListCallback(list: List<DramaItem2>)
    fun guestYouLikeDramaListCallback(list: List<DramaItem2>)
    fun searchDramaResultCallback(list: List<DramaItem2>)
    fun searchDramaTipCallback(list: List<DramaItem2>)
    fun searchRecordListCallback(list: List<String>)
}

/** The search screen. */
interface DramaSearchView : SearchCallback

/** The main tab shell, driven by DramaMainPresenter. */
interface MainView {
    /**
     * Receives the complete tab list in one call.
     */
    fun showTabPage(mainTabs: List<TabState>)
    /**
     * awardBean is nullable, so a result can be reported without a bean.
     */
    fun receiveAward(receiveSuccess: Boolean, awardBean: AwardBean?)
    fun goToInnerBuyPage(isNewUser: Boolean)
    fun showNewUserTip(show: Boolean)
    fun showNewUserUnLockSuccessTip()
    fun showFloatWindow()
    /**
     * The red pocket dialog's timer is driven by start, pause and resume calls.
     * newUserRedPocketDialogIsDismiss lets the presenter ask the dialog's state first.
     */
    fun startNewUserRedPocketDialogOpenTimber()
    fun newUserRedPocketDialogIsDismiss(): Boolean
    fun pauseNewUserRedPocketDialogOpenTimber()
    fun resumeNewUserRedPocketDialogOpenTimber()
    fun showNewUserRedPocketDialog(startOpenTimber: Boolean)
    /**
     * There are two separate loading views, and each dismiss pairs with the show of the same
     * suffix.
     */
    fun showNewUserRedPocketLoadingView()
    fun dismissNewUserRedPocketLoadingView()
    fun showNewUserRedPocketLoadingView2()
    fun dismissNewUserRedPocketLoadingView2()
}
