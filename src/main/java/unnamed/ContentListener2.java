/*
 * Content-list callback: a channel's items on success, or an error message.
 */
package unnamed;

import java.util.List;

/**
 * 内容数据加载回调
 */
public interface ContentListener2 {

    void onLoadedContent(String channel, List<ContentInfo> contentInfos);

    void onLoadedContentError(String message);
}
