// Stand-in for the Kuaishou content SDK's play page (vendor SDK, not served by the registries): a placeholder player that plays one episode after another and fires the page and video listeners.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    /** How long one episode "plays" before it completes. */
    public static final long EPISODE_MILLIS = 60_000L;

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        /**
         * Never called in this stub; the SDK calls it when an episode's video fails to play.
         */
        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    /** The tube an item belongs to, with the item's episode. */
    public static class TubeData {
        public String authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public boolean isFinished;
        public boolean isLocked;
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }

    public static class ContentItem {
        public String id;
        public int position;
        public int materialType = 1;
        public long videoDuration;
        public TubeData tubeData;
    }

    private static final List<WeakReference<KsContentPage>> ACTIVE = new ArrayList<>();

    private final KSTubeChannelData tube;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onEpisodeCompleted;
    private PageListener pageListener;
    private VideoListener videoListener;
    private PageFragment fragment;
    private int episode = 1;
    private boolean playing;
    private boolean resumed;

    KsContentPage(KSTubeChannelData tube) {
        this.tube = tube;
        synchronized (ACTIVE) {
            ACTIVE.add(new WeakReference<>(this));
        }
    }

    static void pauseAll() {
        for (KsContentPage p : active()) {
            p.pause();
        }
    }

    static void resumeAll() {
        for (KsContentPage p : active()) {
            if (p.resumed) {
                p.play(false);
            }
        }
    }

    private static List<KsContentPage> active() {
        List<KsContentPage> out = new ArrayList<>();
        synchronized (ACTIVE) {
            for (int i = ACTIVE.size() - 1; i >= 0; i--) {
                KsContentPage p = ACTIVE.get(i).get();
                if (p == null) {
                    ACTIVE.remove(i);
                } else {
                    out.add(p);
                }
            }
        }
        return out;
    }

    public void setPageListener(PageListener l) {
        this.pageListener = l;
    }

    public void setVideoListener(VideoListener l) {
        this.videoListener = l;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    public boolean onBackPressed() {
        return false;
    }

    ContentItem currentItem() {
        ContentItem item = new ContentItem();
        item.id = tube.getTubeId() + "_" + episode;
        item.position = episode - 1;
        // Every episode reports the same fixed length here, where the SDK gives each video's own
        // duration.
        item.videoDuration = EPISODE_MILLIS;
        TubeData t = new TubeData();
        t.authorId = tube.getAuthorId();
        t.authorName = tube.getAuthorName();
        t.tubeId = tube.getTubeId();
        t.tubeName = tube.getTubeName();
        t.episodeNumber = episode;
        t.totalEpisodeCount = tube.getTotalEpisodeCount();
        t.playCount = tube.getPlayCount();
        t.coverUrl = tube.getCoverUrl();
        t.isFinished = tube.isFinished();
        t.freeEpisodeCount = tube.getFreeEpisodeCount();
        t.unlockEpisodeCount = tube.getUnlockEpisodeCount();
        int open = tube.getFreeEpisodeCount() + tube.getUnlockEpisodeCount();
        t.isLocked = tube.getFreeEpisodeCount() > 0 && episode > open;
        item.tubeData = t;
        return item;
    }

    void onResume() {
        boolean first = !resumed && !playing && fragment != null && !fragment.entered;
        resumed = true;
        if (first) {
            fragment.entered = true;
            if (pageListener != null) {
                pageListener.onPageEnter(currentItem());
            }
            play(true);
        } else {
            if (pageListener != null) {
                pageListener.onPageResume(currentItem());
            }
            play(false);
        }
    }

    void onPause() {
        resumed = false;
        if (pageListener != null) {
            pageListener.onPagePause(currentItem());
        }
        pause();
    }

    void onDestroyView() {
        handler.removeCallbacks(completion);
        playing = false;
        if (pageListener != null) {
            pageListener.onPageLeave(currentItem());
        }
    }

    private void play(boolean fromStart) {
        if (playing) {
            return;
        }
        playing = true;
        if (videoListener != null) {
            if (fromStart) {
                videoListener.onVideoPlayStart(currentItem());
            } else {
                videoListener.onVideoPlayResume(currentItem());
            }
        }
        // The episode ends on a timer rather than real playback, and each resume waits the full
        // minute again instead of the time left.
        handler.postDelayed(completion, EPISODE_MILLIS);
    }

    private void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(completion);
        if (videoListener != null) {
            videoListener.onVideoPlayPaused(currentItem());
        }
    }

    private void onEpisodeCompleted() {
        playing = false;
        if (videoListener != null) {
            videoListener.onVideoPlayCompleted(currentItem());
        }
        if (episode < tube.getTotalEpisodeCount()) {
            if (pageListener != null) {
                pageListener.onPageLeave(currentItem());
            }
            episode++;
            if (fragment != null) {
                fragment.show();
            }
            if (pageListener != null) {
                pageListener.onPageEnter(currentItem());
            }
            if (resumed) {
                play(true);
            }
        }
    }

    public static class PageFragment extends Fragment {
        KsContentPage page;
        TextView text;
        boolean entered;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            text = new TextView(inflater.getContext());
            text.setBackgroundColor(Color.BLACK);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            show();
            return text;
        }

        void show() {
            if (text != null && page != null) {
                text.setText(page.tube.getTubeName() + "\n" + page.episode + " / " + page.tube.getTotalEpisodeCount());
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) {
                page.onResume();
            }
        }

        @Override
        public void onPause() {
            if (page != null) {
                page.onPause();
            }
            super.onPause();
        }

        @Override
        public void onDestroyView() {
            if (page != null) {
                page.onDestroyView();
            }
            super.onDestroyView();
        }
    }
}
