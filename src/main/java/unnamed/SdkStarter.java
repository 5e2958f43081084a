/*
 * Links the ad SDK to the app's start-up. configure records whether consent is given, and preInit
 * hands the bootstrap the ad config and the app info. init(Application, InitConfig) registers the
 * module aliases and sets up image loading, and init(Application) starts the modules. The device
 * id goes to the bootstrap's store, and the version name comes from the version code.
 */
package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.sdk.IModuleProvider;
import com.syvetor.basis.componentprovider.sdk.ISdkProvider;

/**
 * The ad SDK's start as the app's {@link AppStarter} drives it: before the consent it takes the host config built
 * from the app's {@link InitConfig} ({@link AppBootstrap2}); once the consent is given it registers the SDK's
 * module classes ({@link ClassAliasRegistrar}), which {@link #init(Application)} then starts ({@link ModuleManager}).
 */
public class SdkStarter implements ISdkProvider, IModuleProvider {

    @Override
    public void configure(Application application, boolean beforeConsent) {
        // The stored flag is the inverse of beforeConsent: a call made before consent records
        // privacy as not agreed, and a later call records it as agreed.
        AppBootstrap2.setPrivacyAgreed(!beforeConsent);
    }

    @Override
    public void preInit(Application application, InitConfig config) {
        // The host config is built from the caller's InitConfig by the AdConfigManager singleton
        // and passed on together with a new AppInfoProvider for this application.
        AppBootstrap2.init(application, AdConfigManager.getInstance().getConfig(config), new AppInfoProvider(application));
    }

    @Override
    public void init(Application application, InitConfig config) {
        ClassAliasRegistrar.registerAllAliases();
        // the ad views' image loader and the storage paths it caches under
        AppContextProvider.setApplication(application);
        ImageLoaderUtil.init(application);
    }

    @Override
    public void setDeviceId(String deviceId) {
        AppBootstrap2.addStoreItem(deviceId);
    }

    @Override
    public int getSDKVersionCode() {
        return BuildConstants.versionCode;
    }

    @Override
    public String getSDKVersionName() {
        // The name is the version code written as text, so a code of 5 gives "5".
        return String.valueOf(getSDKVersionCode());
    }

    /** Starts the registered modules. */
    @Override
    public void init(Application application) {
        ModuleManager.init(application);
    }
}
