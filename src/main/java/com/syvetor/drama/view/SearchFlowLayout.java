/*
 * Keeps an ordered list of search tag strings and a matching row of TagTextView children inside
 * the flow layout, newest tag first. Each change to the tags list happens at once, while each
 * change to the views is queued with post, so view work runs on the UI thread in the same order as
 * the data changes. setTags replaces every tag and rebuilds all views. addTag puts one tag at the
 * front, skips blank and duplicate text, and keeps at most 10 tags by dropping the last one. Each
 * TagTextView styles itself and passes its click to the listener it was given when it was built.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringDecoder;
import unnamed.DimenUtils;

/**
 * 描述: 支持搜索标签的自定义FlowLayout
 */
public class SearchFlowLayout extends FlowLayout {

    /**
     * Read only when a tag view is built, so a listener set after tags exist reaches only views
     * created later.
     */
    private OnTagClickListener tagClickListener;
    //当前的标签文案集合
    private List<String> tags = new CopyOnWriteArrayList<>();
    //当前的标签view集合
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFlowLayout(Context context) {
        super(context);
    }

    /**
     * 将标签view添加到第一位
     */
    private void addTagView(String tag) {
        TagTextView childTagView = new TagTextView(getContext(), tag, getOnTagClickListener());
        // Inserting at index 0 in both the list and the layout keeps tagViews entry i matched to
        // child view i.
        tagViews.add(0, childTagView);
        addView(childTagView, 0);
    }

    /**
     * 删除之前的所有标签view并add新的标签view
     */
    private void refreshTagViews() {
        // Both the list and the layout are emptied first; otherwise the rebuilt views would sit
        // beside the old ones.
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagTextView childTagView = new TagTextView(getContext(), tags.get(i), getOnTagClickListener());
            tagViews.add(childTagView);
            addView(childTagView);
        }
    }

    /**
     * 删除传入的标签view
     */
    private void removeTagView(TagTextView tagView) {
        // Only detaches the view from the layout; the caller has already taken it out of tagViews.
        this.removeView(tagView);
    }

    /******************************************************** Getter/Setter ***********************************************************/

    public OnTagClickListener getOnTagClickListener() {
        return tagClickListener;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * 设置标签文案集合
     */
    public void setTags(List<String> flowLayoutTagList) {
        // A null list leaves the tags and views as they are, while an empty list clears both.
        if (flowLayoutTagList == null) {
            return;
        }
        tags.clear();
        tags.addAll(flowLayoutTagList);
        // The rebuild reads tags when the runnable runs, not when it is posted.
        post(this::refreshTagViews);
    }

    /**
     * 设置标签点击的回调
     */
    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.tagClickListener = onTagClickListener;
    }

    /******************************************************** Action ***********************************************************/

    /**
     * 添加一个标签，如果标签存在则不添加
     */
    public boolean addTag(final String flowLayoutTag) {
        // Rejects null, empty and whitespace-only text; for example "  " trims to length 0 and
        // returns false.
        if (TextUtils.isEmpty(flowLayoutTag) || flowLayoutTag.trim().length() == 0) {
            return false;
        }
        //判断是否存在当前要添加的文案
        for (String s : tags) {
            // The match is exact and case-sensitive, so "Cat" and "cat" are both kept.
            if (flowLayoutTag.equals(s)) {
                return false;
            }
        }
        //不存在的标签 判断当前标签的数量  最多添加10个标签
        int tagsSize = tags.size();
        // Example: with 10 tags, index 9 is dropped and the new tag goes in at index 0, leaving
        // 10.
        if (tagsSize >= 10) {
            tags.remove(tagsSize - 1);
            //标签view由post添加，删除最后一个标签view也在post中按顺序进行
            post(() -> {
                // This is posted before the add below, so the view taken from the end is an old
                // one, not the new tag.
                TagTextView removeView = tagViews.remove(tagViews.size() - 1);
                if (removeView != null) {
                    removeTagView(removeView);
                }
            });
        }
        //数据集合和展示集合添加最新的元素到第一个
        tags.add(0, flowLayoutTag);
        post(() -> addTagView(flowLayoutTag));
        // True means the tag was added, even if the oldest one was dropped to make room.
        return true;
    }

    public interface OnTagClickListener {
        void onTagClick(String flowLayoutTag);
    }

    /**
     * Every constructor calls bindTag, so the style is always applied; the three standard
     * constructors set no text and no click handler.
     */
    public static class TagTextView extends androidx.appcompat.widget.AppCompatTextView {

        /******************************************************** Init ***********************************************************/

        public TagTextView(@NonNull Context context) {
            super(context);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, String flowLayoutTag, OnTagClickListener onTagClickListener) {
            super(context);
            bindTag(flowLayoutTag, onTagClickListener);
        }

        /******************************************************** CreateView & Action ***********************************************************/

        /**
         * 设置样式
         */
        private void applyStyle() {
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            //居中中心
            setGravity(Gravity.CENTER);
            // Left and right padding come from gz_dp_8, and top and bottom padding from gz_dp_4.
            setPadding(DimenUtils.getPixelSize(R.dimen.gz_dp_8), DimenUtils.getPixelSize(R.dimen.gz_dp_4), DimenUtils.getPixelSize(R.dimen.gz_dp_8), DimenUtils.getPixelSize(R.dimen.gz_dp_4));
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }

        /**
         * 绑定标签文案和标签点击事件
         */
        private void bindTag(final String flowLayoutTag, final OnTagClickListener onTagClickListener) {
            applyStyle();
            // With no listener this code attaches no click handler; on a click the tag is reported
            // first, then the view goes to the tracking helper.
            if (onTagClickListener != null) {
                setOnClickListener(v -> {
                    onTagClickListener.onTagClick(flowLayoutTag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            // With null text the view keeps its default text.
            if (flowLayoutTag != null) {
                setText(flowLayoutTag);
            }
        }
    }
}
