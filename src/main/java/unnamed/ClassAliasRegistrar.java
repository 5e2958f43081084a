/*
 * Links abstract or interface types to the concrete classes that implement them, by handing each
 * pair to ModuleManager under the abstract type's canonical name. registerAllAliases is the public
 * entry point and calls registerAlias for seven fixed pairs, in order.
 */
package unnamed;

public class ClassAliasRegistrar {

    /**
     * 注册别名
     */
    private static void registerAlias(Class<?> abstractClass, Class<?> clazz) {
        long sTime = System.currentTimeMillis();
        String abstractCanonicalName = abstractClass.getCanonicalName();
        clazz.getCanonicalName();
        // The key is the canonical-name string, not the Class object, so lookups must use the same
        // form; getCanonicalName returns null for anonymous and local classes, so only named types
        // belong here.
        ModuleManager.register(abstractCanonicalName, clazz);
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717569287L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 注册所有的类别名
     */
    public static void registerAllAliases() {
        long sTime = System.currentTimeMillis();
        // 注册模块别名
        registerAlias(AppContext.class, AppInfoProvider2.class);
        registerAlias(AdSdk.class,  DefaultAdSdk.class);
        registerAlias(ConfigCallbacks.class, TimedStorageProxy.class);
        registerAlias(UserService.class, TimedAdManager.class);
        // in-app purchase: the purchase service and its two pay channels (type 1 WeChat, type 2 Alipay)
        registerAlias(InnerBuyFeedService.class, InnerBuyService.class);
        registerAlias(AliPayService.class, WxPayAuthManager.class);
        registerAlias(PayService.class, AlipayAuthPayer.class);
        long elapsedTime = System.currentTimeMillis() - sTime;
        if (elapsedTime > 1712717569287L) {
            System.out.println(elapsedTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
