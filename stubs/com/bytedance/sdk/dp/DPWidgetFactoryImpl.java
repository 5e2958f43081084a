// Stand-in for the Pangle content (DP) SDK's widget factory (vendor SDK, not served by the registries): a small drama catalogue and placeholder player/feed/news widgets that fire the listeners' callbacks.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DPWidgetFactoryImpl implements IDPWidgetFactory {
    /** How long one episode "plays" before it completes. */
    static final long EPISODE_MILLIS = 60_000L;

    private static final Map<Long, DPDrama> CATALOGUE = new LinkedHashMap<>();

    static {
        add(new DPDrama(1001L, "Drama 1001", 30, 1, "city", "A city story"));
        add(new DPDrama(1002L, "Drama 1002", 24, 1, "romance", "A love story"));
        add(new DPDrama(1003L, "Drama 1003", 40, 0, "family", "A family story"));
        add(new DPDrama(1004L, "Drama 1004", 18, 1, "mystery", "A mystery"));
        add(new DPDrama(1005L, "Drama 1005", 60, 0, "history", "A costume drama"));
        add(new DPDrama(1006L, "Drama 1006", 12, 1, "comedy", "A comedy"));
    }

    private static void add(DPDrama d) {
        CATALOGUE.put(d.id, d);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    /** A catalogue drama, or (for an id the catalogue lacks) one made up for that id, so every id the app holds plays. */
    static DPDrama dramaFor(long id) {
        // The real SDK fetches dramas from its servers; here ids come from the six-entry catalogue
        // above, and any other id gets an invented drama, e.g. id 2005 gives 20 + 2005 % 20 = 25
        // episodes.
        DPDrama d = CATALOGUE.get(id);
        if (d != null) {
            return d.copy();
        }
        return new DPDrama(id, "Drama " + id, 20 + (int) (Math.abs(id) % 20), 1, "drama", "");
    }

    static Map<String, Object> extra(DPDrama drama, int index) {
        Map<String, Object> m = new HashMap<>();
        if (drama != null) {
            m.put("drama_id", drama.id);
            m.put("title", drama.title);
            m.put("total", drama.total);
        }
        m.put("index", index);
        return m;
    }

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        if (callback == null) {
            return;
        }
        final List<DPDrama> out = new ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                if (id != null) {
                    out.add(dramaFor(id));
                }
            }
        }
        main.post(() -> callback.onSuccess(out, new HashMap<>()));
    }

    @Override
    public void requestAllDrama(int page, int count, boolean includeHistory, DramaCallback callback) {
        if (callback == null) {
            return;
        }
        if (page < 1 || count < 1) {
            main.post(() -> callback.onError(-1, "bad page"));
            return;
        }
        // Pages the fixed catalogue and ignores includeHistory, where the real SDK pages its
        // server catalogue; e.g. page 2, count 4 starts at index 4 and gives items 5 and 6 of the
        // six.
        List<DPDrama> all = new ArrayList<>(CATALOGUE.values());
        long from = (long) (page - 1) * count;
        final List<DPDrama> out = new ArrayList<>();
        for (long i = from; i < all.size() && i < from + count; i++) {
            out.add(all.get((int) i).copy());
        }
        main.post(() -> callback.onSuccess(out, new HashMap<>()));
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DramaDetailWidget(params);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        // Of the draw params only the listener is used; the refresh, guide, hide and ad options,
        // which the real feed applies, have no effect here.
        return new FeedWidget(params == null ? null : params.listener, null, "video");
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        // One text panel stands in for the real tabbed news feed; only the params' listener is
        // used.
        return new FeedWidget(null, params == null ? null : params.listener, "news");
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        String channel = params == null || params.channelCategory == null ? "news" : params.channelCategory;
        return new FeedWidget(null, params == null ? null : params.listener, channel);
    }

    /** The fragment of every widget: a plain text panel the widget fills and is told about. */
    public static class PanelFragment extends Fragment {
        BaseWidget widget;
        TextView text;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A black panel with centred text replaces the real SDK's video and feed views.
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setBackgroundColor(Color.BLACK);
            text = new TextView(inflater.getContext());
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (widget != null) {
                widget.onViewCreated();
            }
            return root;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget != null) {
                widget.onResume();
            }
        }

        @Override
        public void onPause() {
            if (widget != null) {
                widget.onPause();
            }
            super.onPause();
        }

        void setText(String s) {
            if (text != null) {
                text.setText(s);
            }
        }
    }

    abstract static class BaseWidget implements IDPWidget {
        final PanelFragment fragment = new PanelFragment();
        final Handler handler = new Handler(Looper.getMainLooper());
        boolean resumed;

        BaseWidget() {
            fragment.widget = this;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        void onViewCreated() { }

        void onResume() {
            resumed = true;
        }

        void onPause() {
            resumed = false;
        }

        @Override
        public boolean canBackPress() {
            return true;
        }

        @Override
        public void destroy() {
            handler.removeCallbacksAndMessages(null);
            fragment.widget = null;
        }

        @Override
        public void seekTo(long time) { }

        @Override
        public int getCurrentDramaIndex() {
            return 0;
        }

        @Override
        public void setCurrentDramaIndex(int index) { }

        @Override
        public void setCurrentPage(int page) { }

        @Override
        public void backRefresh() {
            refresh();
        }

        @Override
        public void refresh() { }

        @Override
        public void scrollToTop() { }
    }

    /** Plays one drama episode after another; locked episodes go through isNeedBlock/showAdIfNeeded first. */
    static final class DramaDetailWidget extends BaseWidget {
        final DPDrama drama;
        final DPDramaDetailConfig config;
        int index;
        boolean playing;
        boolean started;
        private final Runnable completion = this::onEpisodeCompleted;

        DramaDetailWidget(DPWidgetDramaDetailParams params) {
            this.drama = dramaFor(params == null ? 0L : params.id);
            this.config = params == null ? null : params.detailConfig;
            int i = params == null ? 1 : params.index;
            this.index = Math.max(1, Math.min(i, drama.total));
            drama.index = index;
        }

        IDPDramaListener listener() {
            return config == null ? null : config.listener;
        }

        @Override
        void onViewCreated() {
            showText();
            IDPDramaListener l = listener();
            if (l != null) {
                l.onDPRequestStart(extra(drama, index));
                List<Map<String, Object>> list = new ArrayList<>();
                list.add(extra(drama, index));
                l.onDPRequestSuccess(list);
            }
        }

        private void showText() {
            fragment.setText(drama.title + "\n" + index + " / " + drama.total);
        }

        @Override
        void onResume() {
            super.onResume();
            if (!started) {
                startEpisode();
            } else if (!playing) {
                playing = true;
                IDPDramaListener l = listener();
                if (l != null) {
                    l.onDPVideoContinue(extra(drama, index));
                }
                handler.postDelayed(completion, EPISODE_MILLIS);
            }
        }

        @Override
        void onPause() {
            super.onPause();
            if (playing) {
                playing = false;
                handler.removeCallbacks(completion);
                IDPDramaListener l = listener();
                if (l != null) {
                    l.onDPVideoPause(extra(drama, index));
                }
            }
        }

        void startEpisode() {
            started = true;
            handler.removeCallbacks(completion);
            IDPDramaListener l = listener();
            final int episode = index;
            if (l != null && l.isNeedBlock(drama, episode, extra(drama, episode))) {
                playing = false;
                l.showAdIfNeeded(drama, () -> handler.post(() -> {
                    if (index == episode && resumed) {
                        play();
                    }
                }), extra(drama, episode));
                return;
            }
            play();
        }

        private void play() {
            playing = true;
            IDPDramaListener l = listener();
            if (l != null) {
                l.onDPVideoPlay(extra(drama, index));
            }
            // No video plays: the episode completes after a fixed EPISODE_MILLIS timer, not when
            // real playback ends.
            handler.postDelayed(completion, EPISODE_MILLIS);
        }

        private void onEpisodeCompleted() {
            playing = false;
            IDPDramaListener l = listener();
            if (l != null) {
                l.onDPVideoCompletion(extra(drama, index));
                l.onDPVideoOver(extra(drama, index));
            }
            if (index < drama.total) {
                setCurrentDramaIndex(index + 1);
            }
        }

        @Override
        public int getCurrentDramaIndex() {
            return index;
        }

        @Override
        public void setCurrentDramaIndex(int newIndex) {
            int i = Math.max(1, Math.min(newIndex, drama.total));
            handler.removeCallbacks(completion);
            playing = false;
            index = i;
            drama.index = i;
            showText();
            IDPDramaListener l = listener();
            if (l != null) {
                l.onDPPageChange(i, extra(drama, i));
            }
            if (resumed) {
                startEpisode();
            } else {
                started = false;
            }
        }

        @Override
        public void seekTo(long time) {
            // Only reports onDPSeekTo; unlike the real player, the fake episode timer is not
            // moved.
            IDPDramaListener l = listener();
            if (l != null) {
                l.onDPSeekTo(index, time);
            }
        }

        @Override
        public void refresh() {
            onViewCreated();
        }
    }

    /** A feed of placeholder items (draw video feed or news). */
    static final class FeedWidget extends BaseWidget {
        final IDPDrawListener drawListener;
        final IDPNewsListener newsListener;
        final String name;
        int page;

        FeedWidget(IDPDrawListener drawListener, IDPNewsListener newsListener, String name) {
            this.drawListener = drawListener;
            this.newsListener = newsListener;
            this.name = name;
        }

        @Override
        void onViewCreated() {
            refresh();
        }

        @Override
        public void refresh() {
            if (newsListener != null) {
                newsListener.onDPRefreshStart();
            }
            fragment.setText(name + " " + (page + 1));
            if (newsListener != null) {
                newsListener.onDPRefreshFinish();
            }
            if (drawListener != null) {
                drawListener.onDPRefreshFinish();
            }
        }

        @Override
        public void setCurrentPage(int newPage) {
            if (newPage < 0) {
                return;
            }
            page = newPage;
            fragment.setText(name + " " + (page + 1));
            if (drawListener != null) {
                drawListener.onDPPageChange(page, Collections.<String, Object>singletonMap("index", page));
            }
        }

        @Override
        public int getCurrentDramaIndex() {
            return page;
        }
    }
}
