package unnamed;

/**
 * 广告组件的请求参数：应用的请求（广告位、容器、监听器）加上自定义广告视图与就绪标记
 */
public class AdWorkerParams extends AdRequestBuilder {

    private AdViewCreator viewFactory;
    private boolean ready;

    public AdViewCreator getViewFactory() {
        return viewFactory;
    }

    public void setViewFactory(AdViewCreator viewFactory) {
        this.viewFactory = viewFactory;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
