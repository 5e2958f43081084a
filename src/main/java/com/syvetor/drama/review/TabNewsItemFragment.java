/*
 * Serves as a holder page that asks a component provider for the real channel content and embeds
 * it. newInstance stores the channel and a refresh flag in the arguments. onViewCreated reads them
 * and calls loadFragment with the channel. Its callback passes the delivered fragment to
 * showDpFragment, which registers it with attachFragment and swaps it into the id_dp_content
 * container. needRefresh is assigned in onViewCreated before loadFragment is called, and
 * showDpFragment reads it.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.ChannelParams;
import unnamed.NoResult;
import unnamed.OneArgFunction;
import unnamed.StringDecoder;

public class TabNewsItemFragment extends LayoutBaseFragment {

    /**
     * Argument keys that newInstance writes and onViewCreated reads, so the same constants serve
     * both sides.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private int retryCount;
    private boolean hasDoneReplaceDpRefresh;
    /**
     * Set from the arguments in onViewCreated and forwarded to attachFragment when the delivered
     * fragment is shown.
     */
    private boolean needRefresh;

    public static TabNewsItemFragment newInstance(String channle, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Guarded by isAdded because the callback may arrive when this fragment is not attached, and
     * the child fragment manager cannot be used then.
     */
    private void showDpFragment(Fragment fragment){
        if (isAdded()) {
            try {
                // Decoded messages are built but not used
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String startMessage = this + StringDecoder.decode(new byte[]{}, new byte[]{});

                // Registers the fragment with the provider before the transaction, passing the
                // refresh flag and 1.
                ComponentManager.Companion.getManager().getComponentProvider().attachFragment(fragment, needRefresh, 1);
                // The replace runs synchronously and removes any earlier content fragment in the
                // container. The allowing-state-loss variant does not throw if state was already
                // saved.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content , fragment).commitNowAllowingStateLoss();

                StringDecoder.decode(new byte[]{-56, -83, -113, -46, -91, -81},
                        new byte[]{45, 54, 53, 53, 57, 48, 48, 48, 49});
                String endMessage = this + StringDecoder.decode(new byte[]{121, 87, 87, 123, 92, 71, 67, 121, 69, 72,
                                91, 115, 71, 88, 87, 93, 85, 95, 89, 22, 84, 81, 93, 16, 67, 88, 94, 90, 114, 69, 115, 75,
                                81, 87, 93, 84, 67, 66, 21, 81, 86, 94, 85, 30},
                        new byte[]{45, 54, 53, 53, 57, 48, 48, 48, 49});

            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (getView() != null) {
                return;
            }

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String notCreatedMessage = this + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no channel is known, so nothing is loaded and the page keeps its bare
        // layout.
        if (getArguments() == null) {
          return;
        }
        String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String createMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (getView() == null);

        // The loaded fragment comes back through the OneArgFunction callback rather than as a
        // return value. ChannelParams is given two empty strings.
        ComponentManager.Companion.getManager().getComponentProvider().loadFragment(getContext(),
                channel, new ChannelParams("", ""), new OneArgFunction<Fragment, NoResult>() {
                    @Override
                    public NoResult invoke(Fragment fragment) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        String invokeMessage = TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{});
                        showDpFragment(fragment);
                        // The callback has no result to report, so it returns null for its
                        // NoResult type.
                        return null;
                    }
                });
    }

    @Override
    public void setInitialSavedState(@Nullable SavedState state) {

    }
}
