/*
 * Adapts a list of ValueSource items and picks a row view per item: NameHolder items become ad
 * rows, and all others become content rows. setItems copies into the adapter's own list but does
 * not notify, so callers must call notifyDataSetChanged afterwards.
 */
package com.talratra.guang.content.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentInfoWrapper;
import unnamed.NameHolder;
import unnamed.ValueSource;

/**
 * 百度信息流列表：内容条目与广告条目两种视图
 */
public final class ContentBaiduInfoAdapter extends BaseAdapter {

    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    /**
     * Owned copy: later changes to the list passed to setItems don't reach the adapter.
     */
    private final List<ValueSource> mItems = new ArrayList<>();
    private ContentBaiduInfoItemXmView.OnItemRemoveListener mRemoveListener;

    public void setItems(List<ValueSource> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setRemoveListener(ContentBaiduInfoItemXmView.OnItemRemoveListener listener) {
        mRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ValueSource getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable across setItems.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Covers TYPE_INFO 0 and TYPE_AD 1; every value from getItemViewType must stay below this
        // count for recycling to work.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof NameHolder ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValueSource item = getItem(position);
        if (item instanceof NameHolder) {
            ContentBaiduInfoItemXmView view = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView
                    : new ContentBaiduInfoItemXmView(parent.getContext());
            // The listener is set on every bind, so a recycled ad row never keeps a stale one.
            view.setRemoveListener(mRemoveListener);
            view.showItem((NameHolder) item);
            return view;
        }
        ContentBaiduInfoItemBaiduView view = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView
                : new ContentBaiduInfoItemBaiduView(parent.getContext());
        // An item that is neither a NameHolder nor a ContentInfoWrapper gets an unbound row,
        // which, if recycled, still shows its previous item.
        if (item instanceof ContentInfoWrapper) {
            view.bind((ContentInfoWrapper) item);
        }
        return view;
    }
}
