/*
 * Runs a drama search screen that shows one of three panels at a time: recommendations with search
 * history, live input tips, or search results. Typed text goes through a TextWatcher to the
 * presenter's searchTip. The confirm button, a history tag or the hint triggers searchDrama. The
 * presenter replies through the DramaSearchView callbacks, which fill DramaSearchAdapter lists and
 * then call switchShow. The fields curShowType, mSearchKey and isIgnoreInputChange are shared
 * between the watcher, the click handlers and the callbacks.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DimenUtils
import unnamed.DramaItem2
import unnamed.DramaSearchView
import unnamed.MainThreadRunner
import unnamed.SearchTracker
import unnamed.StringDecoder
import unnamed.TitleBarOptions

/**
 * desc: 搜索界面
 */
class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(), DramaSearchView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view is looked up on first access and then cached, so none of these may be read before
     * the content view containing these ids is set.
     */
    private val backV: View by lazy { findViewById(R.id.back_v) }
    private val inputEt: EditText by lazy { findViewById(R.id.input_et) }
    private val clearSearchKeyV: View by lazy { findViewById(R.id.clear_search_key_v) }
    private val searchConfirmTv: TextView by lazy { findViewById(R.id.search_confirm_tv) }
    private val searchRecordTextTv: TextView by lazy { findViewById(R.id.search_record_text_tv) }
    private val recommendScrollView: ScrollStateScrollView by lazy { findViewById(R.id.recommend_scroll_view) }
    private val deleteRecordV: View by lazy { findViewById(R.id.delete_record_v) }
    private val searchRecordEmptyTextTv: TextView by lazy { findViewById(R.id.search_record_empty_text_tv) }
    private val guestYouLikeTextTv: TextView by lazy { findViewById(R.id.guest_you_like_text_tv) }
    private val searchResultTextTv: TextView by lazy { findViewById(R.id.search_result_text_tv) }
    private val searchRecordCfl: SearchFlowLayout by lazy { findViewById(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView: RecyclerView by lazy { findViewById(R.id.guest_you_like_recycler_view) }
    private val inputtingRecyclerView: RecyclerView by lazy { findViewById(R.id.inputting_recycler_view) }
    private val searchResultScrollView: ScrollStateScrollView by lazy { findViewById(R.id.search_result_scrollView) }
    private val searchResultNumberTv: TextView by lazy { findViewById(R.id.search_result_number_tv) }
    private val searchResultRecyclerView: RecyclerView by lazy { findViewById(R.id.search_result_recycler_view) }
    private val allSeeRecyclerView: RecyclerView by lazy { findViewById(R.id.all_see_recycler_view) }
    private val noResultTv: TextView by lazy { findViewById(R.id.no_result_tv) }
    private val allSeeTextTv: TextView by lazy { findViewById(R.id.all_see_text_tv) }

    /**
     * Current search key, written only by setSearchKey from the text watcher; every searchDrama
     * call reads it, so the input text must be set before the search is issued.
     */
    private var mSearchKey: String = ""

    /**
     * Panel currently shown; starts at 0, which matches no SHOW_TYPE constant, so the first
     * switchShow always applies and onResume notifies no adapter until a panel is chosen.
     */
    private var curShowType: Int = 0

    // 代码设置输入框文本时忽略输入提示请求
    private var isIgnoreInputChange: AtomicBoolean = AtomicBoolean(false)

    /**
     * Built on first use and not cancelable, so once shown it stays up until hideLoading, which
     * only searchDramaResultCallback calls.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        var dialog = LoadingV2Dialog(this, ContextCompat.getColor(this, R.color.color_000000))
        dialog.setCancelable(false)
        dialog
    }

    /**
     * Any exception from show is caught and ignored, so a failure to display the dialog does not
     * stop the search flow.
     */
    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) { }
    }

    /**
     * Dismiss failures are likewise caught and ignored.
     */
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) { }
    }

    /**
     * Replaces the rows of the all-see list; no panel switch happens here, so the list updates
     * wherever it currently sits.
     */
    override fun allSeeDramaListCallback(list: List<DramaItem2>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    /**
     * Replaces the guess-you-like rows without changing the visible panel.
     */
    override fun guestYouLikeDramaListCallback(list: List<DramaItem2>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    /**
     * 初始化输入搜索内容的 EditText
     */
    private fun initInputEditText() {
        // The hint doubles as a fallback keyword: the confirm button searches for it when the
        // field is blank.
        inputEt.hint = DramaUtil.searchKeyword
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Runs synchronously inside every setText, including the programmatic ones in the
            // confirm and tag handlers, which is why those handlers can read mSearchKey right
            // after setText.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(text)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }

                // Blank text returns before setSearchKey, so mSearchKey keeps the last non-blank
                // key: typing "ab" and deleting both letters leaves mSearchKey as "a" while the
                // recommendation panel shows.
                if (text.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }

                // Runs before the ignore check, so programmatic text still updates mSearchKey even
                // though no tip request follows.
                setSearchKey(text.toString())

                // Set to true only around the programmatic setText calls, which keeps a
                // search-triggered text change from also requesting input tips and switching to
                // the tip panel.
                if (isIgnoreInputChange.get()) {
                    return
                }

                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + text

                if (TextUtils.isEmpty(text)) {
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                } else {
                    // Every non-blank keystroke records an impression and asks for tips; the reply
                    // arrives in searchDramaTipCallback, which switches to the tip panel.
                    SearchTracker.trackImpression()
                    presenter.searchTip(text.toString())
                }
            }
        })
    }

    /**
     * Copies the key into the tip and result adapters, the two with needSpannableString on, and
     * does nothing when the key is unchanged.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    /**
     * 初始化输入提示列表
     */
    private fun initInputTipRecyclerView() {
        // Unlike the other lists, this one keeps a normal scrolling LinearLayoutManager, because
        // it is not inside a ScrollStateScrollView and scrolls by itself.
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        var adapter = DramaSearchAdapter()
        adapter.recyclerView = inputtingRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adapter.needSpannableString = true
        inputtingRecyclerView.adapter = adapter
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(RecycleViewDivider(this, DividerItemDecoration.VERTICAL, DimenUtils.getDimenPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))

        // The adapter stores the last scroll state, and onScrollStop fires only on a transition
        // into IDLE. For example, SETTLING to IDLE fires once, and a second IDLE report does
        // nothing.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.adapter is DramaSearchAdapter) {
                    var lastState = (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    /**
     * 初始化推荐列表
     */
    private fun initRecommendRecyclerView() {
        // Vertical scrolling is disabled because this list sits inside recommendScrollView, which
        // does the scrolling and reports scroll stops through initScrollView.
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        var guestYouLikeAdapter = DramaSearchAdapter()
        guestYouLikeAdapter.recyclerView = guestYouLikeRecyclerView
        guestYouLikeAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = guestYouLikeAdapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        guestYouLikeRecyclerView.addItemDecoration(RecycleViewDivider(this, DividerItemDecoration.VERTICAL, DimenUtils.getDimenPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))

        // Same non-scrolling setup; this list's stop events come from searchResultScrollView's
        // listener.
        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        var allSeeAdapter = DramaSearchAdapter()
        allSeeAdapter.recyclerView = allSeeRecyclerView
        allSeeAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = allSeeAdapter
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(RecycleViewDivider(this, DividerItemDecoration.VERTICAL, DimenUtils.getDimenPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
    }

    /**
     * 滑动监听器
     */
    private fun initScrollView() {
        // Stop events from the recommendation scroll view reach only the guess-you-like adapter.
        recommendScrollView.setOnScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStart() {

            }

            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

        })
        searchResultScrollView.setOnScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStart() {

            }

            // A stop of the result scroll view notifies both the result adapter and the all-see
            // adapter.
            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }

        })
    }

    /**
     * 初始化搜索结果列表
     */
    private fun initSearchResultRecyclerView() {
        // Non-scrolling, so searchDramaResultCallback sets the list's height explicitly to fit
        // every row inside searchResultScrollView.
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        var adapter = DramaSearchAdapter()
        adapter.recyclerView = searchResultRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        adapter.needSpannableString = true
        searchResultRecyclerView.adapter = adapter
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(RecycleViewDivider(this, DividerItemDecoration.VERTICAL, DimenUtils.getDimenPx(R.dimen.gz_dp_0_5), Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
    }

    /**
     * 控制显示哪个 View
     */
    private fun switchShow(showType: Int) {
        // Repeated requests for the visible panel return at once. Re-entering the recommendation
        // panel therefore does not re-check the history empty state; the delete handler and
        // searchRecordListCallback update it directly.
        if (curShowType == showType) {
            return
        }

        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE

                // Chooses between the tag layout and the empty-history text from the tags
                // currently held by the flow layout.
                if (searchRecordCfl.getTags().size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }

                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE

                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE

                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    /**
     * true hides the tags and the delete button and shows the empty text; false does the reverse.
     */
    private fun showSearchRecordNoDataView(show: Boolean) {
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        // Colours the navigation bar and root background from decoded colour strings before any
        // listener is installed.
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

        backV.setOnClickListener {
            finish()
        }

        initInputEditText()

        // setText("") fires the watcher, whose blank branch already switches to recommendations;
        // the switchShow call after it then returns early.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }

        searchConfirmTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordEmptyTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchResultTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        noResultTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        allSeeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        searchConfirmTv.setOnClickListener {
            // A blank field falls back to the hint; if the hint is empty too, the tap does
            // nothing.
            if (inputEt.text.isNullOrEmpty() || inputEt.text.isBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this@DramaSearchActivity)
                    // The flag is raised around setText so the watcher only copies the hint into
                    // mSearchKey; searchDrama then searches for the hint. Hint searches are not
                    // added to history.
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
            } else {
                KeyboardUtils.hideSoftInput(this@DramaSearchActivity)
                showLoading()
                presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

                // The history tag is added in a posted task on the main thread, and the list is
                // saved only when addTag returns true.
                MainThreadRunner.post {
                    if (searchRecordCfl.addTag(mSearchKey) == true) {
                        presenter.saveHistory(searchRecordCfl.getTags())
                    }
                }
            }
        }

        // Updates the view first, then clears stored history through the presenter, then empties
        // the flow layout.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearHistory()
            searchRecordCfl.setTags(emptyList())
        }

        // Same sequence as the hint search: the tag text becomes the key through the watcher, with
        // tips suppressed, and the tag is not re-added to history.
        searchRecordCfl.setOnTagClickListener {
            KeyboardUtils.hideSoftInput(this@DramaSearchActivity)
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()
        initScrollView()

        // Runs after the adapters exist; since curShowType is still 0, this always applies and
        // shows the history empty text until records arrive.
        switchShow(SHOW_TYPE_RECOMMEND)

        // Results return asynchronously through searchRecordListCallback and the list callbacks
        // above.
        presenter.loadSearchRecords()
        presenter.loadRecommendDramas()
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    override fun onResume() {
        super.onResume()

        // Only the adapters of the visible panel are resumed; the search-result case resumes both
        // lists inside searchResultScrollView.
        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_INPUTTING -> {
                if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
        }
    }

    @SuppressLint("")
    override fun searchDramaResultCallback(list: List<DramaItem2>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size

        hideLoading()
        // Count label is the decoded prefix, the item count and the decoded suffix.
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // On an empty result the adapter keeps its previous rows and is only hidden.
        if (list.isNullOrEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)

            // Height equals the rows plus the dividers between them. For 3 items: 3 × gz_dp_101 +
            // 2 × gz_dp_0_5. A single item gets no divider because of max(size - 1, 0).
            var lp = searchResultRecyclerView.layoutParams
            val divider = DimenUtils.getDimenPx(R.dimen.gz_dp_0_5)
            var dividerCount = Math.max(list.size - 1, 0)
            lp.height = list.size * DimenUtils.getDimenPx(R.dimen.gz_dp_101) + divider * dividerCount
            searchResultRecyclerView.requestLayout()
        }

        // The panel switch is posted to the list's queue, so it runs after this callback returns
        // and the height change has been requested.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    /**
     * Replaces the tip rows, then switches to the tip panel in a posted task, as the result
     * callback does.
     */
    override fun searchDramaTipCallback(list: List<DramaItem2>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)

        inputtingRecyclerView.post {
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    override fun searchRecordListCallback(list: List<String>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list

        // An empty or null list shows the empty-history text and leaves the flow layout's tags
        // unchanged.
        if (list.isNullOrEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.setTags(list)
        }
    }

    override fun newBasePresenter(): DramaSearchPresenter {
        // The presenter gets this activity as its DramaSearchView, which is how its callbacks
        // reach the methods above.
        return DramaSearchPresenter(this)
    }

    override fun titleBarOptions(): TitleBarOptions? {
        // No title bar options are supplied; the layout's own back view, wired in initView, closes
        // the screen.
        return null
    }

    companion object {
        /**
         * Distinct non-zero codes for curShowType, used by switchShow and onResume.
         */
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3

        fun startActivity(context: Context) {
            var intent = Intent(context, DramaSearchActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as an application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

}
