/*
 * Callback for the content config load: on success it gets the FragmentProvider and the channel
 * list, and on failure an error message.
 */
package unnamed;

import java.util.List;

/**
 * 内容配置加载结果回调
 */
public interface ConfigListener extends ContentLoadListener {

    void onLoaded(FragmentProvider loader, List<String> channels);

    void onLoadedError(String message);
}
