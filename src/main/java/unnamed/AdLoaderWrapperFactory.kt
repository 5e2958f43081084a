/*
 * Builds one AdLoaderWrapper per request, using the request directly when it is already
 * AdWorkerParams and converting it otherwise.
 */
package unnamed

/**
 * 广告组件工厂：按应用的广告请求建出 AdLoaderWrapper（ComponentManager.getAdFactory() 交出它）
 */
class AdLoaderWrapperFactory : AdComponentFactory {

    override fun buildAdComponent(request: AdRequestBuilder): AdComponent {
        return AdLoaderWrapper(request as? AdWorkerParams ?: AdWorkerParams.from(request))
    }
}
