/*
 * Lets another component supply the controller for this page's loading views.
 */
package unnamed;

/**
 * 承载内容的页面，由外部页面控制加载/错误视图
 */
public interface AdViewHost {

    void setLoading(LoadingController loadingController);
}
