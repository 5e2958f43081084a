// Stand-in for the Kuaishou content SDK's tube (drama) page (vendor SDK, not served by the registries): lists from a small built-in catalogue and opens play pages for its tubes.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.KSTubeParam;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KsTubePage {
    /** Optional callbacks of the tube page; implement the ones needed. */
    public interface PageInteractListener {
        default void onTubeClick(KSTubeChannelData data) {
        }

        /**
         * Never called by this stub, whose list page has no unlock control; the SDK calls it when
         * an episode unlock is tapped.
         */
        default void onUnlockClick(KSTubeChannelData data, int episodeNumber) {
        }
    }

    private static final Map<Long, KSTubeChannelData> CATALOGUE = new LinkedHashMap<>();

    static {
        add(new KSTubeChannelData(2001L, "Tube 2001", 30, true, 120000L));
        add(new KSTubeChannelData(2002L, "Tube 2002", 24, false, 80000L));
        add(new KSTubeChannelData(2003L, "Tube 2003", 40, true, 56000L));
        add(new KSTubeChannelData(2004L, "Tube 2004", 18, false, 30000L));
        add(new KSTubeChannelData(2005L, "Tube 2005", 50, true, 21000L));
    }

    private static void add(KSTubeChannelData d) {
        CATALOGUE.put(d.getTubeId(), d);
    }

    private final KsScene scene;
    private final KSTubeParam param;
    private PageInteractListener pageInteractListener;
    private Fragment fragment;

    KsTubePage(KsScene scene, KSTubeParam param) {
        this.scene = scene;
        this.param = param == null ? KSTubeParam.obtain() : param;
    }

    private KSTubeChannelData tubeFor(long id) {
        KSTubeChannelData d = CATALOGUE.get(id);
        if (d == null) {
            // An id outside the catalogue still yields a made-up tube (id 7 gives 20 + 7 = 27
            // episodes), unlike the SDK, which only returns tubes its server knows.
            d = new KSTubeChannelData(id, "Tube " + id, 20 + (int) (Math.abs(id) % 20), false, 1000L);
        }
        return d.withCounts(param.freeEpisodeCount, param.unlockEpisodeCount);
    }

    /** Page (1-based) of the catalogue; an empty list past its end. */
    public void requestTube(int page, int pageSize, KSTubeLoadListener listener) {
        if (listener == null) {
            return;
        }
        List<KSTubeChannelData> all = new ArrayList<>(CATALOGUE.values());
        int p = Math.max(1, page);
        long from = (long) (p - 1) * Math.max(1, pageSize);
        final KSTubeResult result = new KSTubeResult();
        for (long i = from; i < all.size() && i < from + Math.max(1, pageSize); i++) {
            result.tubeList.add(tubeFor(all.get((int) i).getTubeId()));
        }
        result.hasMore = from + pageSize < all.size();
        StubAdSupport.post(() -> listener.onSuccess(result));
    }

    /** The tubes with these ids, in the order asked. */
    public void requestTube(List<Long> ids, KSTubeLoadListener listener) {
        if (listener == null) {
            return;
        }
        final KSTubeResult result = new KSTubeResult();
        if (ids != null) {
            for (Long id : ids) {
                if (id != null) {
                    result.tubeList.add(tubeFor(id));
                }
            }
        }
        StubAdSupport.post(() -> listener.onSuccess(result));
    }

    public KsContentPage loadTubeContentPage(KSTubeChannelData data) {
        KSTubeChannelData tube = data == null ? tubeFor(CATALOGUE.keySet().iterator().next())
                : data.withCounts(param.freeEpisodeCount, param.unlockEpisodeCount);
        return new KsContentPage(tube);
    }

    public void setPageInteractListener(PageInteractListener listener) {
        this.pageInteractListener = listener;
    }

    /** The tube list page: one line a catalogue tube; tapping one tells the interact listener. */
    public Fragment getFragment() {
        if (fragment == null) {
            ListFragment f = new ListFragment();
            f.page = this;
            fragment = f;
        }
        return fragment;
    }

    public static class ListFragment extends Fragment {
        KsTubePage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            android.widget.LinearLayout root = new android.widget.LinearLayout(inflater.getContext());
            root.setOrientation(android.widget.LinearLayout.VERTICAL);
            if (page != null) {
                for (KSTubeChannelData d : CATALOGUE.values()) {
                    final KSTubeChannelData tube = page.tubeFor(d.getTubeId());
                    TextView row = new TextView(inflater.getContext());
                    row.setText(tube.getTubeName() + " (" + tube.getTotalEpisodeCount() + ")");
                    row.setTextColor(Color.BLACK);
                    row.setGravity(Gravity.CENTER_VERTICAL);
                    row.setMinHeight((int) (48 * inflater.getContext().getResources().getDisplayMetrics().density));
                    row.setOnClickListener(v -> {
                        if (page.pageInteractListener != null) {
                            page.pageInteractListener.onTubeClick(tube);
                        }
                    });
                    root.addView(row);
                }
            }
            return root;
        }
    }
}
