/*
 * Extends the plain request with a view factory and a ready flag; from converts an existing
 * request by copying it field by field.
 */
package unnamed;

/**
 * 广告组件的请求参数：应用的请求（广告位、容器、监听器）加上自定义广告视图与就绪标记
 */
public class AdWorkerParams extends AdRequestBuilder {

    private AdViewCreator viewFactory;
    private boolean ready;

    /** 应用的请求：同样的上下文、广告位、容器、监听器与其余设置 */
    public static AdWorkerParams from(AdRequestBuilder request) {
        AdWorkerParams params = new AdWorkerParams();
        // Context is copied before activity. The source's getContext already falls back to its
        // activity, so the copy's context is set whenever the source had either, and setActivity
        // then leaves it alone.
        params.setContext(request.getContext());
        params.setActivity(request.getActivity());
        params.setPositionId(request.getPositionId());
        params.setContainer(request.getContainer());
        params.setListener(request.getListener());
        params.setRequestId(request.getRequestId());
        params.setScene(request.getScene());
        params.setPreloadOnly(request.isPreloadOnly());
        params.setAutoPreload(request.isAutoPreload());
        // viewFactory and ready are not copied, so a converted request starts with a null factory
        // and ready false; container and listener are the same objects as in the source.
        params.setTip(request.getTip());
        return params;
    }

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
