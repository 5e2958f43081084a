/*
 * Builds a map of AppModule instances by reflection when the class is first loaded. The static
 * block tries to instantiate an implementation for each module type and stores it under that
 * type's canonical name. getModule later looks up the same key and casts the result, returning
 * null for a type whose implementation could not be created. initModules passes the application
 * and config to each stored module.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.content.base.module.IJuXiangWanSceneModule;
import com.talratra.guang.content.base.module.IXiaomanSceneModule;

import java.util.Hashtable;
import java.util.Map;

public final class ModuleRegistry {

    /**
     * Keyed by canonical name. Hashtable rejects null keys and values, which is why registerModule
     * stores only non-null modules.
     */
    private final static Map<String, AppModule> modules = new Hashtable<>();

    static {
        registerModule(ContextProvider.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentPage2.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IXiaomanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        registerModule(ContentAdFactory.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentLoader2.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentFeature.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(ContentHandler.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        registerModule(IJuXiangWanSceneModule.class.getCanonicalName(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取模块
     *
     * @param clazz 模块类
     * @return 对应的模块
     */
    @SuppressWarnings("unchecked")
    public static <T extends AppModule> T getModule(Class<T> clazz) {
        // The cast is unchecked, so a value of another type fails only where the caller uses it as
        // T.
        return (T) modules.get(clazz.getCanonicalName());
    }

    public static void initModules(Application application, AdConfig2 config) {
        // Hashtable iteration does not follow registration order, so modules must not depend on
        // being initialized in a particular order.
        for (Map.Entry<String, AppModule> moduleEntry : modules.entrySet()) {
            AppModule module = moduleEntry.getValue();
            if (module != null)
                module.init(application, config);
        }
    }

    static void registerModule(String canonicalName, String packageName) {
        AppModule appModule = null;

        try {
            // Needs a public no-arg constructor. Any Exception, including a failed cast, is
            // swallowed, but Errors thrown while loading the class are not.
            appModule = (AppModule) Class.forName(packageName).newInstance();
        } catch (Exception ignore) {
        }
        if (appModule == null) {
            // 备用方案：按接口名加后缀查找实现类
            try {
                // The fallback class name is the interface's canonical name plus a fixed suffix.
                appModule = (AppModule) Class.forName(canonicalName + StringDecoder.decode(new byte[]{}, new byte[]{})).newInstance();
            } catch (Exception ignore) {
                // 两种方式都失败，则跳过
            }
        }
        // If both attempts fail, nothing is stored. A second registration under the same name
        // replaces the first.
        if (appModule != null) {
            modules.put(canonicalName, appModule);
        }
    }
}
