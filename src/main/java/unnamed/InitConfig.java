/*
 * Plain mutable fields with no checks; anything left unset keeps Java's default of false or null.
 */
package unnamed;

/**
 * The app's start-up settings: built by {@link AppInitializer}, registered with the component registry and handed
 * to {@link AppStarter#setup(InitConfig)}, which passes it on to the SDK.
 */
public class InitConfig {

    public boolean reportEnabled;

    public boolean debugMode;

    public FlagState state;

    public Class<?> mainActivityClass;

    public String appId;

    public boolean skipEnabled;

    public boolean fullScreen;
}
