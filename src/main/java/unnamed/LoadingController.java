/*
 * Each method takes a visibility value for its view.
 */
package unnamed;

/**
 * 页面加载视图与错误视图的切换
 */
public interface LoadingController {

    void changeError(int visibility);

    void changeLoading(int visibility);
}
