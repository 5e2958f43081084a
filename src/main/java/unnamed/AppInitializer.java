/*
 * Starts an analytics session, runs base SDK setup and then registers an InitConfig, carrying an
 * activated FlagState, with the component manager's registry.
 */
package unnamed;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentManager;

public class AppInitializer extends BaseApplication {

    public AppInitializer(Application application) {
        super(application);
    }

    @Override
    public void initSdk() {
        AnalyticsTracker2.initSessionStart();
        super.initSdk();

        InitConfig initConfig = new InitConfig();
        initConfig.reportEnabled = false;

        // Reporting stays off unless the context matches the legacy family and the decoded value
        // differs from PRODUCT_CODE.
        if(DebugChecker.matchesLegacyFamily(context)){
            String decodedValue = StringDecoder.decode(new byte[]{}, new byte[]{});

            if(decodedValue.equals(ConfigKeys.PRODUCT_CODE)){
                initConfig.reportEnabled = false;
            }else{
                initConfig.reportEnabled = true;
            }
        }

        initConfig.debugMode = DebugFlags.isDebug();

        FlagState flagState = new FlagState();
        flagState.activate();
        initConfig.state = flagState;
        ComponentManager.ComponentManagerInstance.getInstance().getRegistry().register(initConfig);
    }
}
