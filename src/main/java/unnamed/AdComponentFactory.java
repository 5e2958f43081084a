package unnamed;

/**
 * 广告组件工厂：ComponentManager.getAdFactory() 交出的服务
 */
public interface AdComponentFactory {

    AdComponent buildAdComponent(AdRequestBuilder request);
}
