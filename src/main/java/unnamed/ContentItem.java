/*
 * A content component that reports its ContentType and releases what it holds in onDestroy.
 */
package unnamed;

import com.talratra.guang.content.base.ContentType;

/**
 * 内容组件：类型与销毁
 */
public interface ContentItem {

    ContentType getType();

    void onDestroy();
}
