/*
 * Fetches a content configuration by id through ContentNetworkController and hands it to a module
 * chosen by the request kind and the config's platform. Callers set the content id, the activity
 * and one request object through chained setters, then call load; the reply arrives in onResponse
 * or onErrorResponse. The runtime type of the listener field picks both the dispatch branch and
 * where errors go. A platform with no match is reported the same way as a network failure.
 */
package unnamed;

import com.android.volley.Response;

import android.app.Activity;
import android.content.Context;

import com.android.volley.VolleyError;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.network.ContentNetworkController;

/**
 * 内容加载器
 */
public class ContentLoader implements Response.Listener, Response.ErrorListener {

    /**
     * Used only by the CacheConfig branches; the other branches receive the activity field
     * instead.
     */
    private final Context appContext;
    private final ContentNetworkController networkController;
    /**
     * Holds whichever request was set last, because setVideoRequest, setNovelRequest and
     * setInfoRequest all overwrite it, so only one request kind is dispatched per load.
     */
    private Object listener; //Nullable
    /**
     * Passed as is, even if never set, to the ContentRequest and Options handlers, so set it
     * before load for those kinds.
     */
    private Activity activity;
    private String contentId;

    public ContentLoader(Context context) {
        // The controller gets the context passed in, while only its application context is kept
        // for later dispatch.
        networkController = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    public ContentLoader setVideoRequest(Options request) {
        this.listener = request;
        return this;
    }

    public ContentLoader setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    /**
     * This object is both success and error callback, so the reply is routed using the listener
     * and activity fields as they stand when the callback runs.
     */
    public void load() {
        networkController.getContentConfig(contentId)
                .setSuccessListener(this) //获取内容配置信息成功后的回调
                .setErrorListener(this) //获取内容配置信息失败后的回调
                .request();
    }

    public ContentLoader setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ContentLoader setNovelRequest(ContentRequest request) {
        this.listener = request;
        return this;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null error yields a fixed decoded message instead of a null dereference; otherwise the
        // Volley message, which may itself be null, is passed on.
        String errorMessage = error == null
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : error.getMessage();
        // Each request type exposes its load listener through a different getter; a null or
        // unrecognized listener leaves this null, so the error reaches nobody.
        ContentLoadListener contentListener = null;
        if (listener instanceof ContentRequest) {
            ContentRequest novelRequest = (ContentRequest) listener;
            contentListener = novelRequest.getExtras();
        } else if (listener instanceof Options) {
            Options videoRequest = (Options) listener;
            contentListener = videoRequest.getResolver();
        } else if (listener instanceof CacheConfig) {
            CacheConfig requester = (CacheConfig) listener;
            contentListener = requester.getListener();
        }
        if (contentListener != null) {
            contentListener.onLoadedError(errorMessage);
        }
    }

    public ContentLoader setInfoRequest(CacheConfig request) {
        this.listener = request;
        return this;
    }

    @Override
    public void onResponse(Object object) {
        final ContentConfig config = (ContentConfig) object;
        dispatchConfig(config);
    }

    /**
     * Branches first on the request type, then compares the platform string against that branch's
     * enum values. A null platform matches nothing, since equals is called on the enum side, and
     * falls into the error path. A listener of none of the three types makes this method do
     * nothing.
     */
    public void dispatchConfig(ContentConfig config) {
        String platform = config.platform;
        if (listener instanceof ContentRequest) { //小说内容请求
            final ContentRequest request = (ContentRequest) this.listener;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) { //小满云
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentPage2 factory = ModuleRegistry.getModule(ContentPage2.class);
                factory.showContent(activity, request, config);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)){ //穿山甲小说
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentFeature factory = ModuleRegistry.getModule(ContentFeature.class);
                factory.open(activity, request, config);
            }else {
                // The unmatched platform is wrapped in a VolleyError and sent through
                // onErrorResponse, so the request's listener gets onLoadedError just as for a
                // failed fetch.
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.logInfo(errorMessage);
                onErrorResponse(new VolleyError(errorMessage));
            }
        } else if (listener instanceof Options) { //视频内容请求
            final Options request = (Options) this.listener;
            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) { //穿山甲
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentLoader2 factory = ModuleRegistry.getModule(ContentLoader2.class);
                factory.showContent(activity, request, config);
            }else if(ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)){ //快手
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentHandler factory = ModuleRegistry.getModule(ContentHandler.class);
                factory.loadVideo(activity, request, config);

            }else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)){ //快手好物联盟
                // KS_VIDEO and KS_SHOP take the same path: both load through the ContentHandler
                // module with the same arguments.
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentHandler factory = ModuleRegistry.getModule(ContentHandler.class);
                factory.loadVideo(activity, request, config);
            } else {
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.logInfo(errorMessage);
                onErrorResponse(new VolleyError(errorMessage));
            }
        } else if (listener instanceof CacheConfig) { //资讯内容请求
            final CacheConfig request = (CacheConfig) this.listener;
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) { //百度信息流
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentAdFactory factory = ModuleRegistry.getModule(ContentAdFactory.class);
                // Information requests get the application context rather than the activity, so
                // they work without setActivity.
                factory.loadInfo(appContext, request, config);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)){ //穿山甲
                LogUtil.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                ContentLoader2 factory = ModuleRegistry.getModule(ContentLoader2.class);
                factory.loadInfo(appContext, request, config);
            }else {
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtil.logInfo(errorMessage);
                onErrorResponse(new VolleyError(errorMessage));
            }
        }
    }
}
