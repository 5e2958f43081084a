/*
 * Groups the KS page types and listeners as nested members of an otherwise empty class, so callers
 * name them as GZKsContentPage.PageProxy and so on. Each listener method receives the GzKsDrama in
 * question, and it may be null throughout.
 */
package com.syvetor.basis.componentprovider.thridggsdk.drama.ks

import android.app.Activity
import androidx.fragment.app.Fragment
import unnamed.GzKsDrama
import unnamed.TubeInfo

/** The Kuaishou drama pages the KS drama service hands out, and the listeners they report to. */
class GZKsContentPage {

    /** A page to put in a fragment container. */
    interface ContentPage {
        /**
         * Read-only; each PageProxy exposes its page only through this property.
         */
        val fragment: Fragment
    }

    /** The page the KS loader builds (tube list page or one drama's player page). */
    interface PageProxy : ContentPage

    interface PageListener {
        fun onPageEnter(drama: GzKsDrama?)
        fun onPageResume(drama: GzKsDrama?)
        fun onPagePause(drama: GzKsDrama?)
        fun onPageLeave(drama: GzKsDrama?)
    }

    interface VideoListener {
        fun onVideoPlayStart(drama: GzKsDrama?)
        fun onVideoPlayPaused(drama: GzKsDrama?)
        fun onVideoPlayResume(drama: GzKsDrama?)
        fun onVideoPlayCompleted(drama: GzKsDrama?)
        fun onVideoPlayError(drama: GzKsDrama?, errorCode: Int, extra: Int)
    }

    /** Asked whether an episode is locked, and to show the unlocking ad; answers through [RewardCallback]. */
    interface InteractListener {
        /**
         * Answers at once, unlike showAdIfNeeded, which reports back later through its
         * RewardCallback.
         */
        fun isEpisodeLocked(detail: GzKsDrama?): Boolean
        fun showAdIfNeeded(activity: Activity?, detail: GzKsDrama?, callback: RewardCallback?)

        interface RewardCallback {
            fun onRewardArrived()
            fun onRewardFail(code: Int)
        }
    }

    /** A tube (drama) picked on the KS tube list page. */
    fun interface TubeInteractListener {
        /**
         * Receives a TubeInfo that may be null, so a handler checks it before using it.
         */
        fun onTubeClick(tube: TubeInfo?)
    }
}
