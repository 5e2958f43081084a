/*
 * Declares the page contract on top of ContentItem: a content page takes its data, exposes its
 * Fragment and receives visibility changes, and EmptyContentPage is a do-nothing fallback for it.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

/**
 * 内容页 fragment 接口.
 */
public interface ContentPage extends ContentItem {
    /**
     * 设置数据源.
     */
    void setContent(ContentData data);

    /**
     * 获取 fragment 对象.
     */
    Fragment getFragment();

    /**
     * 设置对用户是否可见.
     */
    void setUserVisibleHint(boolean isVisibleToUser);

    /**
     * 空结构.
     */
    final class EmptyContentPage implements ContentPage {

        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public void setContent(ContentData data) {
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {

        }

        @Override
        public Fragment getFragment() {
            // A fresh empty Fragment is created on every call, so two calls never return the same
            // instance.
            return new Fragment();
        }
    }
}
