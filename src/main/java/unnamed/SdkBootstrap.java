/*
 * Static entry point that sets up the SDK once, in the main process only. init checks the
 * environment and registers two content modules before initializing them. It then sets debug
 * logging from the config, creates the global AdPresenter and updates the content network
 * controller. getSettings returns that presenter, or a fresh no-op listener while init has not
 * finished. The version and tag getters need no initialization.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talratra.guang.content.baidu.BaiduModule;
import com.talratra.guang.content.base.ContentBaseModule;
import com.talratra.guang.content.base.network.ContentNetworkController;

public final class SdkBootstrap {
    /**
     * Null until init reaches its presenter step. getSettings covers this case with a no-op
     * listener.
     */
    private static AdDisplayListener settings;
    /**
     * Set before any module work, so once set it stays set even if a later step in init throws.
     * Later calls then return early.
     */
    private static boolean initialized;

    /**
     * A static helper class should not be instantiated.
     */
    private SdkBootstrap() {
        // throws exception if try to instantiate.
        throw new RuntimeException(SdkBootstrap.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * If this method is not called in the main process of the application, it will be ignored.
     */
    public static void init(Application application, AdConfig2 config) {
        long currentTimeMillis = System.currentTimeMillis();
        // A repeat call only logs an error and returns, leaving the existing setup in place.
        if (initialized) {
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569575L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The process check comes before the flag is set, so a call from another process leaves
        // initialized false and a later main-process call can still run.
        if (!AppBootstrap2.isMainProcess(application)) {
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569575L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Marked now rather than at the end, which blocks re-entry even if checkEnvironment throws
        // just after.
        initialized = true;

        // 检测环境
        checkEnvironment();

        // 内容模块的实现类名是隐藏字符串，在此登记内容基础模块与百度内容模块
        ModuleRegistry.registerModule(ContextProvider.class.getCanonicalName(), ContentBaseModule.class.getName());
        // Each call pairs an interface's canonical name with an implementation class name. Both
        // registrations come before initModules.
        ModuleRegistry.registerModule(ContentAdFactory.class.getCanonicalName(), BaiduModule.class.getName());
        // 初始化模块
        ModuleRegistry.initModules(application, config);

        // 开启调试模式
        LogUtil.setDebugEnabled(config != null && config.isEnabled());
        // setDebugEnabled runs after checkEnvironment, so the check saw LogUtil's earlier debug
        // state, not this config's. A null config turns debugging off. The presenter is created
        // only after modules are initialized.
        settings = new AdPresenter();
        // Lets the content network controller refresh against the application once modules and the
        // presenter exist.
        ContentNetworkController.update(application);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569575L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检测环境，仅在调试模式下检查，不满足条件时抛出异常
     */
    private static void checkEnvironment() {
        long currentTimeMillis = System.currentTimeMillis();
        // Outside debug mode, every check is skipped and the method returns without throwing.
        if (!LogUtil.isDebugEnabled()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569575L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 检测 AppBootstrap 是否初始化
        if (!AppBootstrap2.isInitializing() && !AppBootstrap2.isInitialized()) {
            // Thrown when AppBootstrap2 is neither initializing nor initialized, so in debug mode
            // it must be started before init.
            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569575L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        // 检测 Sdk 版本号
        if (ModuleManager.get(AppContext.class).getSDKVersionCode() < 30001) {
            // In debug mode, an AppContext SDK version code below 30001 is logged and then causes
            // an exception that leaves init.
            LogUtil.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569575L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569575L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static String getSdkTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569575L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 获取当前 Sdk 库的版本号: versionCode
     * @return SDK库版本号
     */
    public static int getSdkVersionCode() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569575L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed constant returned as-is; no build metadata is read.
        return 3001;
    }

    /**
     * 获取全局实例，未初始化时返回空实现
     */
    @NonNull
    public static AdDisplayListener getSettings() {
        long currentTimeMillis = System.currentTimeMillis();
        // Read once into a local so that the null check and the returned value use the same
        // reference.
        AdDisplayListener current = settings;
        if (current == null) {
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A new no-op listener is built on every call, and settings stays null, so each call
            // before init logs the error again.
            AdDisplayListener.NoOpAdListener noOp = new AdDisplayListener.NoOpAdListener();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717569575L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return noOp;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1712717569575L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

}
