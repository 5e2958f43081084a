/*
 * Keeps a map from type to service object and fills it lazily. getService tries, in order: a
 * registered or cached object, any cached object of the named class, an ARouter route, and
 * reflection. It then caches the result under the requested type. Most getters only pass
 * getService a type, an optional route path and an optional class name. TaskRunner holds the
 * app-wide ready flag: work given to runWhenReady, including the drama provider's start callback,
 * waits for start() and then runs on the main thread.
 */
package com.syvetor.basis.componentprovider;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.main.IAppLifecycle;
import com.syvetor.basis.componentprovider.account.IAccountProvider;
import com.syvetor.basis.componentprovider.app.IAppProvider;
import com.syvetor.basis.componentprovider.app.IFeatureProvider;
import com.syvetor.basis.componentprovider.app.IAppCallback;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.sdk.IModuleProvider;
import com.syvetor.basis.componentprovider.sdk.ISdkProvider;
import com.syvetor.basis.componentprovider.sdk.IAdService;
import com.syvetor.basis.componentprovider.sdk.ISessionProvider;
import com.syvetor.basis.componentprovider.device.IDeviceService;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import com.syvetor.basis.componentprovider.syh.ISyhService;
import com.syvetor.basis.componentprovider.thridggsdk.IDramaProvider;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.user.IUserProvider;
import com.syvetor.basis.statistics.IStatisticsService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service locator: hands out the providers the modules offer. A provider is the one a module registered
 * ({@link #register}), else the one ARouter routes at its path, else a new instance of its class.
 * Callers reach the one instance as {@code getInstance()}, {@code instance}, {@code instance()}, {@code getManager()},
 * {@code Companion.getInstance()}, {@code ComponentManagerInstance.getInstance()} and {@code componentManagerInstance}.
 */
public class ComponentManager {

    /**
     * Created when the class loads; every static alias and holder below returns this same object.
     */
    public static final ComponentManager instance = new ComponentManager();
    public static final ComponentManager componentManagerInstance = instance;
    public static final Companion Companion = new Companion();

    public static ComponentManager getInstance() {
        return instance;
    }

    public static ComponentManager instance() {
        return instance;
    }

    public static ComponentManager getManager() {
        return instance;
    }

    /** The Kotlin-style companion Java callers go through. */
    public static final class Companion {
        public ComponentManager getInstance() {
            return instance;
        }

        public ComponentManager getManager() {
            return instance;
        }
    }

    public static final class ComponentManagerInstance {
        public static final ComponentManager instance = ComponentManager.instance;

        public static ComponentManager getInstance() {
            return instance;
        }

        public static ComponentManager component() {
            return instance;
        }
    }

    public static final class ComponentAccess {
        public static ComponentManager getInstance() {
            return instance;
        }
    }

    /**
     * Keyed by the requested interface, so one object may sit under several keys.
     * ConcurrentHashMap rejects null keys and values.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    /**
     * There is only one manager, so this runner's ready flag is app-wide.
     */
    private final TaskRunner taskRunner = new TaskRunner();

    /** A module registers the implementation it offers for a service type. */
    public <T> void register(Class<T> type, T implementation) {
        // A later registration for the same type replaces the earlier one, including a value
        // getService cached. A null type or implementation throws.
        services.put(type, implementation);
    }

    /**
     * The implementation of [type]: the registered one, else the provider ARouter routes at [path], else
     * [className] (the class the route names; used where ARouter's route table is not loaded): its static
     * getInstance() when it is a singleton, else a new instance.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type, String path, String className) {
        // The whole lookup is synchronized, so two threads asking at the same time cannot create
        // two instances of one class.
        Object service = services.get(type);
        if (service == null && className != null) {
            // one instance of a class, whichever of its interfaces it was first asked for by
            for (Object known : services.values()) {
                // Example: getSdkProvider caches an unnamed.SdkStarter under ISdkProvider. A later
                // getModuleProvider finds that object here by class name and reuses it, provided
                // it also implements IModuleProvider.
                if (known.getClass().getName().equals(className) && type.isInstance(known)) {
                    service = known;
                    break;
                }
            }
        }
        // Runs only when a path is given; a null or a RuntimeException from routing falls through
        // to the class name.
        if (service == null && path != null) {
            try {
                service = ARouter.getInstance().build(path).navigation();
            } catch (RuntimeException e) {
                service = null;
            }
        }
        if (service == null && className != null) {
            try {
                Class<?> implementer = Class.forName(className);
                Method getInstance = null;
                try {
                    // getMethod sees only public methods, inherited ones included, so a non-public
                    // getInstance leads to the constructor path.
                    getInstance = implementer.getMethod("getInstance");
                } catch (NoSuchMethodException notSingleton) {
                    // made with its no-argument constructor below
                }
                // An instance method named getInstance does not count; the constructor is used
                // then.
                if (getInstance != null && Modifier.isStatic(getInstance.getModifiers())) {
                    // a singleton is handed out as its one instance
                    service = getInstance.invoke(null);
                } else {
                    // Needs a no-argument constructor; a missing or inaccessible one ends in the
                    // IllegalStateException below.
                    service = implementer.getDeclaredConstructor().newInstance();
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // An exception thrown inside getInstance() or the constructor arrives wrapped in
                // InvocationTargetException and is rethrown here as well. LinkageError covers a
                // class that fails to load or initialize.
                throw new IllegalStateException("no provider for " + type.getName(), e);
            }
        }
        // Nothing is cached when every step gave null, so such a call returns null and a provider
        // registered later is still found.
        if (service != null) {
            services.put(type, service);
        }
        // The object is not checked against type, so a mismatch surfaces as a ClassCastException
        // where the caller uses it.
        return (T) service;
    }

    public ComponentManager get() {
        return this;
    }

    public ComponentManager getComponent() {
        return this;
    }

    public ComponentManager getComponentAccess() {
        return this;
    }

    /** Whether the app's components are started (the service provider's start() ran). */
    public boolean isReady() {
        // True only after TaskRunner.start() has run; nothing here resets it.
        return taskRunner.isReady();
    }

    // region task runner: the same runner under the names its callers use
    public TaskRunner getTaskRunner() {
        // All the aliases in this region return this same runner.
        return taskRunner;
    }

    public TaskRunner mainService() {
        return taskRunner;
    }

    public TaskRunner getMainService() {
        return taskRunner;
    }

    public TaskRunner getMainProvider() {
        return taskRunner;
    }

    public TaskRunner getAppComponent() {
        return taskRunner;
    }

    public TaskRunner VariationComponent() {
        return taskRunner;
    }

    public TaskRunner getServiceProvider() {
        return taskRunner;
    }

    public TaskRunner dispatcher() {
        return taskRunner;
    }
    // endregion

    /** The push module's service, as the push module registered it. */
    public IPushService getPushService() {
        // No path and no class name, so this returns null until the push module registers its
        // service.
        return getService(IPushService.class, null, null);
    }

    /** The device's ids: the registered device service, else the system's ({@code DeviceService}). */
    public IDeviceService getDeviceComponent() {
        return getService(IDeviceService.class, null, "com.syvetor.basis.componentprovider.device.DeviceService");
    }

    /** The user's account (device login, WeChat sign-in, profile): the registered one, else UserAccountManager. */
    public IAccountProvider getProvider() {
        // Uses the same class name as getUserProvider, so once one object exists the other getter
        // finds it by class, provided it implements both interfaces.
        return getService(IAccountProvider.class, null, "unnamed.UserAccountManager");
    }

    // region the same account under the names its callers use
    public IAccountProvider getLoginService() {
        return getProvider();
    }

    public IAccountProvider getAccountService() {
        return getProvider();
    }

    public IAccountProvider getUserModule() {
        return getProvider();
    }

    public IAccountProvider getAccount() {
        return getProvider();
    }
    // endregion

    /** The app's switches (server feature switch, skipped activity, tab mask): the main business service. */
    public IAppProvider getAppProvider() {
        // The path and class name are shared with getLifecycleProvider and getComponentProvider,
        // so all three can resolve to one object.
        return getService(IAppProvider.class, "/main_business/service/main",
                "com.syvetor.drama.router.DramaMainBusinessService");
    }

    private final BasisProvider basisProvider = new BasisProvider();

    /** What the basis module hands the web pages: the route parameter the H5 user and reward pages are opened with. */
    public BasisProvider getBasisProvider() {
        return basisProvider;
    }

    public final class BasisProvider {
        /** The signed-in user's id (empty before the device login), which the H5 pages load the user by. */
        public String getRouteParam() {
            // The account is looked up on every call, so the value follows the current login.
            IAccountProvider account = getProvider();
            unnamed.UserInfo2 user = account != null ? account.getUserInfo() : null;
            // For example, no account provider, no user, or a null userId all give "".
            return user != null && user.userId != null ? user.userId : "";
        }
    }

    /** The app's feature switch: the registered one, else the app module's ({@code FeatureProvider}). */
    public IFeatureProvider getFeatureProvider() {
        return getService(IFeatureProvider.class, null, "com.syvetor.basis.componentprovider.app.FeatureProvider");
    }

    /** Whether the app's feature switch is on (the feature provider's). */
    public boolean isFeatureEnabled() {
        // Looks the provider up and asks it on every call; the answer itself is not cached.
        return getFeatureProvider().isEnabled();
    }

    /** The signed-in user (id, channel, restriction, logout): the registered one, else UserAccountManager. */
    public IUserProvider getUserProvider() {
        return getService(IUserProvider.class, null, "unnamed.UserAccountManager");
    }

    public IUserProvider getUserService() {
        return getUserProvider();
    }

    /** The ad module's component factory (AdLoader2 builds its AdComponent through it), as the ad module registered it, else unnamed.AdLoaderWrapperFactory. */
    public unnamed.AdComponentFactory getAdFactory() {
        return getService(unnamed.AdComponentFactory.class, null, "unnamed.AdLoaderWrapperFactory");
    }

    /** The same ad component factory, under the name AdController2 asks for it by. */
    public unnamed.AdComponentFactory getAccess() {
        return getAdFactory();
    }

    // region the ad SDK's service
    public ISyhService getSyhService() {
        return getService(ISyhService.class, null, "com.syvetor.basis.componentprovider.syh.SyhService");
    }

    public ISyhService getSyhComponent() {
        return getSyhService();
    }
    // endregion

    // region in-app purchase: the service the SDK side registers once it has its application
    public ISyhInnerBuyService getSyhInnerBuyService() {
        // There is no path or class name to fall back on, so this is null until the SDK side
        // registers it.
        return getService(ISyhInnerBuyService.class, null, null);
    }
    // endregion

    // region the third-party content SDK service (com.hh.pangle.provider.ThirdGGSdkService) under its callers' names
    public IThirdGGSdkService getThirdGGSdkService() {
        // IThirdGGSdkService.PATH is tried as the route before the class name.
        return getService(IThirdGGSdkService.class, IThirdGGSdkService.PATH, "com.hh.pangle.provider.ThirdGGSdkService");
    }

    public IThirdGGSdkService.DrawService getDrawProvider() {
        // Casts the one content service to a sub-interface. A null service casts to null, while a
        // service lacking the interface throws ClassCastException.
        return (IThirdGGSdkService.DrawService) getThirdGGSdkService();
    }

    public IThirdGGSdkService.NewsService getNewsService() {
        return (IThirdGGSdkService.NewsService) getThirdGGSdkService();
    }

    public IThirdGGSdkService.NewsService getDpOpenProvider() {
        return getNewsService();
    }

    public IThirdGGSdkService.DramaService getDramaService() {
        return (IThirdGGSdkService.DramaService) getThirdGGSdkService();
    }

    public IThirdGGSdkService.DramaService getDataService() {
        return getDramaService();
    }

    public IThirdGGSdkService.DramaKSService getDramaComponent() {
        return (IThirdGGSdkService.DramaKSService) getThirdGGSdkService();
    }

    public IThirdGGSdkService.DramaKSService getDramaKsService() {
        return getDramaComponent();
    }

    // the content SDKs registered by their services (ThirdGGSdkService.registerSdk): registration id -> SDK type
    private final Map<Integer, Integer> sdkTypes = new ConcurrentHashMap<>();

    public int currentId() {
        // Counts distinct ids, so setting an id again changes its type but not the count; after
        // setSdkType(0, 2) and setSdkType(1, 5) this is 2.
        return sdkTypes.size();
    }

    public void setSdkType(int id, int sdkType) {
        // An id seen before has its stored type replaced.
        sdkTypes.put(id, sdkType);
    }

    private final ConfigProvider configProvider = new ConfigProvider();

    /** The app's named config switches (the content service picks its SDK config file by one). */
    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    public static final class ConfigProvider {
        private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

        public boolean hasFlag(String flag) {
            // Flags that are unknown, unset or false all read as false, and a null name reads as
            // false instead of throwing.
            return flag != null && Boolean.TRUE.equals(flags.get(flag));
        }

        public void setFlag(String flag, boolean on) {
            // A null flag name throws here, because ConcurrentHashMap rejects null keys.
            flags.put(flag, on);
        }

        /** The channel the APK was packed with (empty or null when it carries none). */
        public String getMainChannel() {
            Context context = unnamed.AppContextHolder2.getInstance().getContext();
            // Gives "" while the context holder has no context yet.
            return context == null ? "" : unnamed.ApkChannelUtils.getChannel(context);
        }
    }

    private final IDramaProvider dramaProvider = new IDramaProvider() {
        @Override
        public boolean isDramaEnabled() {
            // Reports the app-wide ready flag, not any SDK state of its own.
            return taskRunner.isReady();
        }

        @Override
        public void initDramaSdk(Context context, Function0<Unit> onReady) {
            // The context is not used. onReady runs on the main thread once start() has happened,
            // and at once if it already has.
            taskRunner.runWhenReady(onReady::invoke);
        }
    };

    /** The drama content SDK starts once the app's components are started (see {@link TaskRunner#start()}). */
    public IDramaProvider getDramaProvider() {
        return dramaProvider;
    }
    // endregion

    /** The app's lifecycle as the main business service (routed at /main_business/service/main) keeps it. */
    public IAppLifecycle getLifecycleProvider() {
        return getService(IAppLifecycle.class, "/main_business/service/main",
                "com.syvetor.drama.router.DramaMainBusinessService");
    }

    /** Where the app registers its start-up settings: the app starter (unnamed.AppStarter) starts the components. */
    public ComponentRegistry getRegistry() {
        return getService(ComponentRegistry.class, null, "unnamed.AppStarter");
    }

    /** The business module's additions (its debug panel section): the main business service. */
    public IComponentProvider getComponentProvider() {
        return getService(IComponentProvider.class, "/main_business/service/main",
                "com.syvetor.drama.router.DramaMainBusinessService");
    }

    /** Where the app's analytics events go (the Sensors tracker). */
    public IStatisticsService getStatisticsService() {
        return getService(IStatisticsService.class, null, "com.syvetor.basis.statistics.StatisticsService");
    }

    /** The ad SDK's start-up (unnamed.SdkStarter: its host config, module aliases and device session). */
    public ISdkProvider getSdkProvider() {
        return getService(ISdkProvider.class, null, "unnamed.SdkStarter");
    }

    /** The SDK's registered modules (unnamed.ModuleManager's services), started by unnamed.SdkStarter. */
    public IModuleProvider getModuleProvider() {
        return getService(IModuleProvider.class, null, "unnamed.SdkStarter");
    }

    /** The SDK's device session (unnamed.SessionManager). */
    public ISessionProvider getSessionProvider() {
        return getService(ISessionProvider.class, null, "unnamed.SessionManager");
    }

    /** The app's open step (launch count) and the user's expiry check: the user settings (unnamed.UserSettings). */
    public IAppCallback getAppCallback() {
        return getService(IAppCallback.class, null, "unnamed.UserSettings");
    }

    /** Tells the main business service the app's services started. */
    public StartupProvider getStartupProvider() {
        // Each call builds a new lambda, and the main business service is looked up only when
        // onStart() runs.
        return () -> IMainBusinessService.Companion.get().onServiceStart();
    }

    public interface StartupProvider {
        void onStart();
    }

    private final RouterProvider routerProvider = new RouterProvider();

    public RouterProvider getRouterProvider() {
        return routerProvider;
    }

    /** Starts the router (ARouter) the app navigates and finds its routed providers with. */
    public static final class RouterProvider {
        private volatile boolean started;

        public void init(Context context) {
            // volatile makes a finished start visible to other threads. If ARouter.init throws,
            // started stays false and the next call tries again.
            if (started) {
                return;
            }
            // Any context is accepted because its application context is used, and the cast
            // expects that context to be an Application.
            ARouter.init((Application) context.getApplicationContext());
            started = true;
        }
    }

    /**
     * Runs work on the main thread; "when ready" work waits until the app's components are started
     * ({@link #start()}, called once at app start), then runs in the order it came.
     */
    public static final class TaskRunner {
        /**
         * Bound to the main looper when the runner is built, so posts from any thread land on the
         * main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Guarded by its own monitor, and ready is flipped under the same lock.
         */
        private final List<Runnable> pending = new ArrayList<>();
        private volatile boolean ready;

        public boolean isReady() {
            return ready;
        }

        public TaskRunner dispatcher() {
            return this;
        }

        /** Marks the components started and runs the work that waited for it. */
        public void start() {
            List<Runnable> toRun;
            synchronized (pending) {
                // Because ready is set inside the lock, a concurrent runWhenReady either lands in
                // pending before the copy or sees ready and runs its task itself.
                ready = true;
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            // Queued work is posted rather than run here, so start() returns before any of it
            // runs; the tasks then run in arrival order.
            for (Runnable r : toRun) {
                post(r);
            }
        }

        /** Runs [task] on the main thread: now when called there, else posted. */
        public void runOnMainThread(Runnable task) {
            // Called from the main thread, the task finishes before this returns; called from a
            // worker thread, it runs on a later turn of the main loop.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run();
            } else {
                handler.post(task);
            }
        }

        public void postToMain(Runnable task) {
            runOnMainThread(task);
        }

        /** Posts [task] to the main thread's queue. */
        public void post(Runnable task) {
            handler.post(task);
        }

        /** Runs [task] on the main thread once the components are started. */
        public void runWhenReady(Runnable task) {
            synchronized (pending) {
                if (!ready) {
                    pending.add(task);
                    return;
                }
            }
            // Runs outside the lock. After start(), a task given on the main thread runs at once,
            // possibly before queued tasks that are still posted.
            runOnMainThread(task);
        }

        public void onReady(Runnable task) {
            runWhenReady(task);
        }

        public void executeWhenReady(Runnable task) {
            runWhenReady(task);
        }

        public void execute(Runnable task) {
            runWhenReady(task);
        }
    }

    /** What the ad components ask before they load or show (unnamed.RewardVideoGate: a reward video on screen holds them). */
    public IAdService getAdService() {
        // Resolved by class name when nothing is registered.
        return getService(IAdService.class, null, "unnamed.RewardVideoGate");
    }

    /**
     * Created with the manager rather than through getService, so register cannot replace it.
     */
    private final unnamed.CacheManager cacheComponent = new unnamed.CacheManager();

    /** The app's caches (images, cache folder), which the web pages can clear. */
    public unnamed.CacheManager getCacheComponent() {
        return cacheComponent;
    }

    // region the ad controllers' names for the services they use
    /** The ad component factory, under the name FallbackAdLoader, AdSlotManager and RewardManager ask for it by. */
    public unnamed.AdComponentFactory getAdProvider() {
        return getAdFactory();
    }

    /** Who hears how a reward request ended, as the app module registered it. */
    public unnamed.RewardResultProvider getRewardProvider() {
        // There is no fallback class, so this is null until the app module registers it.
        return getService(unnamed.RewardResultProvider.class, null, null);
    }

    /** Who shows the reward status, as the app module registered it. */
    public unnamed.StatusProvider getStatusProvider() {
        // There is no fallback class, so this is null until the app module registers it.
        return getService(unnamed.StatusProvider.class, null, null);
    }

    /** The result codes of the ad module's callbacks, as the ad module registered them. */
    public unnamed.AdResultCodes getResultCodes() {
        // There is no fallback class, so this is null until the ad module registers it.
        return getService(unnamed.AdResultCodes.class, null, null);
    }

    /** The use counts of the share-code strategy groups, as the app module registered them. */
    public unnamed.UsageService getUsageService() {
        // There is no fallback class, so this is null until the app module registers it.
        return getService(unnamed.UsageService.class, null, null);
    }

    /** The signed-in account (its login info), under the name AdFrequencyManager and WebBridgeApi ask for it by. */
    public IAccountProvider getUserComponent() {
        // Returns the same object as getProvider().
        return getAccountService();
    }
    // endregion
}
