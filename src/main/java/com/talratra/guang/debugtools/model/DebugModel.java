/*
 * Groups debug items under a title. Fixed items are added with appendItem, and an optional
 * ItemsProvider supplies more items every time getItems is called. Each instance gets a
 * process-wide unique id from a shared counter.
 */
package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 调试面板中的一组调试项
 */
public class DebugModel {

    /**
     * Shared by all instances; the first id handed out is 1.
     */
    private static final AtomicLong ID_SEQUENCE = new AtomicLong();

    private final long id = ID_SEQUENCE.incrementAndGet();
    private final Context context;
    private final String title;
    private final List<DebugModelItem> items = new ArrayList<>();
    private final ItemsProvider itemsProvider;

    /** 延迟生成调试项（面板展示时才取） */
    public interface ItemsProvider {
        List<DebugModelItem> createItems();
    }

    private DebugModel(Context context, String title, ItemsProvider itemsProvider) {
        this.context = context;
        this.title = title;
        this.itemsProvider = itemsProvider;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        // Without a provider, only appended items are shown.
        return new DebugModel(context, title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, ItemsProvider itemsProvider) {
        return new DebugModel(context, title, itemsProvider);
    }

    public DebugModel appendItem(DebugModelItem item) {
        // Null items are dropped, so chained calls can pass optional items.
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Context getContext() {
        return context;
    }

    /** 追加的调试项，加上 ItemsProvider 当前生成的调试项 */
    public List<DebugModelItem> getItems() {
        // Copies the appended items so callers cannot change the stored list. Provider items come
        // after them, and a null provider result adds nothing.
        List<DebugModelItem> all = new ArrayList<>(items);
        if (itemsProvider != null) {
            List<DebugModelItem> provided = itemsProvider.createItems();
            if (provided != null) {
                all.addAll(provided);
            }
        }
        return all;
    }
}
