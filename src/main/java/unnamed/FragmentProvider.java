/*
 * Defines a content item that loads content for a channel and creates the Fragment that shows it.
 * A nested provider returns the UNKNOWN type and a blank Fragment, and its load and destroy
 * methods do nothing.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface FragmentProvider extends ContentItem {

    /**
     * 加载内容
     *
     * @param listener 内容监听器
     */
    void loadContent(String channel, ContentListener2 listener);

    /**
     * 创建Fragment
     *
     * @return {@link Fragment }
     */
    Fragment createFragment(String channel);

    /**
     * 空的Fragment提供者
     */
    final class EmptyFragmentProvider implements FragmentProvider {

        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public void loadContent(String channel, ContentListener2 listener) {

        }

        @Override
        public Fragment createFragment(String channel) {
            // Returns a new blank Fragment on each call, whatever the channel.
            return new Fragment();
        }

        @Override
        public void onDestroy() {

        }
    }
}
