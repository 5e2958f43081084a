/*
 * Drives a search screen: it reads and writes the stored keyword history, asks DataCenter for
 * type-ahead tips and full searches, loads two recommendation lists, and reports each result to a
 * SearchCallback. History reads run through an RxJava stream on the io scheduler and are delivered
 * on the main thread, while searches and recommendations pass straight through DataCenter
 * callbacks. The two Rx subscriptions and the callback are the shared state, and destroy releases
 * them. After that, late results are dropped because every delivery goes through the nullable
 * callback.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.BasePresenter
import unnamed.DramaItem2
import unnamed.MainThreadRunner
import unnamed.MmkvPrefs
import unnamed.SearchCallback
import unnamed.SearchTracker
import unnamed.StringDecoder

class DramaSearchPresenter(private var callback: SearchCallback? = null) : BasePresenter {

    //历史
    private var recordDisposable: Disposable? = null

    //关键词提示
    private var tipDisposable: Disposable? = null


    /**
     * 搜索历史
     */
    fun loadSearchRecords() {
        // Emits the stored list once and never completes, so the subscription stays alive until
        // destroy disposes it.
        recordDisposable = Observable.create<List<String>> { emitter ->
            val names = MmkvPrefs.loadStringList()
            emitter.onNext(names)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { names ->
                callback?.searchRecordListCallback(names)
            }
    }

    /**
     * 搜索提示
     */
    fun searchTip(key: String) {
        // Cancels the previous tip query so that a slow answer for an older key cannot overwrite
        // the tips for the current one.
        tipDisposable?.dispose()
        // A blank key, such as "  ", clears the tip list without querying.
        if (key.isBlank()) {
            callback?.searchDramaTipCallback(emptyList())
            return
        }

        SearchTracker.trackSearchQuery(key, StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf())
        )
        // With no subscribeOn or observeOn, the tip callback runs on whatever thread DataCenter
        // uses to invoke its result lambda.
        tipDisposable = Observable.create<List<DramaItem2>> { emitter ->
            val dm = DataCenter.getInstance()
            dm.searchDrama(key) { data ->
                emitter.onNext(data)
            }
        }.subscribe { data ->
            SearchTracker.trackSearchResult(key, StringDecoder.decode(
                byteArrayOf(), byteArrayOf()), data.size)
            callback?.searchDramaTipCallback(data)
        }
    }

    /**
     * 搜索
     */
    fun searchDrama(searchKey: String, searchSource: String) {
        if (searchKey.isBlank()) {
            callback?.searchDramaResultCallback(emptyList())
            return
        }

        // Unlike tips, a full search cannot be cancelled: each call delivers its result even if a
        // newer search has already started.
        SearchTracker.trackSearchQuery(searchKey, searchSource)
        val dm = DataCenter.getInstance()
        dm.searchDrama(searchKey) { data ->
            SearchTracker.trackSearchResult(searchKey, searchSource, data.size)
            callback?.searchDramaResultCallback(data)
        }
    }

    /**
     * 保存历史
     */
    fun saveHistory(keys: List<String>) {
        // The whole list is written at once, so callers pass the complete history, not just a new
        // entry.
        MainThreadRunner.post{
            MmkvPrefs.saveStringList(keys)
        }
    }

    /**
     * 清除历史
     */
    fun clearHistory() {
        //历史
        MainThreadRunner.post {
            // Writing an empty list makes the next loadSearchRecords emit no names.
            MmkvPrefs.saveStringList(emptyList<String>())
        }
    }

    /**
     * 加载推荐列表
     */
    fun loadRecommendDramas() {
        // fetchSearchTags answers through two lambdas: the first fills the all-see list and the
        // second fills the guess-you-like list, and each list loads on its own.
        DataCenter.getInstance().fetchSearchTags({ homeTag ->
            val allSeeIdList = homeTag
            DataCenter.getInstance().loadDramaListByIds(homeTag) { data ->
                if (allSeeIdList.size > data.size) {
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(
                        allSeeIdList,
                        data,
                        1) { list ->
                        callback?.allSeeDramaListCallback(list)
                    }
                } else {
                    callback?.allSeeDramaListCallback(data)
                }
            }
        }, { guessIdList ->
            DataCenter.getInstance().loadDramaListByIds(guessIdList) { data2 ->
                if (guessIdList.size > data2.size) {
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf())
                    StringDecoder.decode(byteArrayOf(),
                        byteArrayOf())
                    // This is the same shortfall handling as the all-see list, but with mode 2.
                    DramaUtil.fetchUpDpDramaAtTheEnd(
                        guessIdList,
                        data2,
                        2) { list ->
                        callback?.guestYouLikeDramaListCallback(list)
                    }
                } else {
                    callback?.guestYouLikeDramaListCallback(data2)
                }
            }
        })
    }

    /**
     * Nulling the callback also silences results from searchDrama and loadRecommendDramas, which
     * have no disposable to cancel.
     */
    override fun destroy() {
        recordDisposable?.dispose()
        tipDisposable?.dispose()
        callback = null
    }

    /**
     * No work is paused or resumed here; only destroy releases anything.
     */
    override fun pause() {}

    override fun resume() {}


}
