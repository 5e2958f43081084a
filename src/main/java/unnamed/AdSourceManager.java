/*
 * Keeps one process-wide registry of ad platform controllers keyed by source id, filled when the
 * singleton is first built. The constructor runs initSources, which calls tryRegister for each
 * fixed id with credential values read from the context. A controller is taken from
 * AdLoaderFactory, or a SlotAdStrategy placeholder is used when the factory has none. Ids of real
 * controllers are recorded upper-cased in loadedIds. loadAllConfigs later adds sources from
 * ConfigRegistry, and initializeSources, loadSource and refreshSource start controllers behind
 * isActive checks.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdSourceManager {

    /**
     * Created once by getInstance under the class lock; requireInstance throws until then.
     */
    private static AdSourceManager instance;

    /**
     * Ids that initializeSources walks, in order, to start each matching controller.
     */
    private final String[] sourceIds = new String[]{
    };
    /* ---------- 核心 ---------- */

    private AdConfig4 context;
    /**
     * Keyed by the registration id in registerSource, but by the controller's getAdName() in
     * createAdapter and loadSourceClass; getSource finds an entry only under the key that was
     * actually stored.
     */
    private Map<String, AbstractAdController> sources;

    /**
     * Set after the first initializeSources pass so later calls return at once.
     */
    private boolean initialized = false;
    /**
     * Holds upper-cased ids; loadAllConfigs compares raw config keys against it, so key "ab" is
     * not skipped even when "AB" is stored.
     */
    private Set<String> loadedIds;
    /* ---------- 静态资源 ---------- */

    // 适配器映射：SourceID -> Adapter Class
    private static final Map<String, Class<? extends AbstractAdController>> adapterClasses = new HashMap<>();


    // 源配置映射：SourceID -> Config
    private static final Map<String, AdSourceInfo> configMap = new HashMap<>();

    /* ---------- 构造 ---------- */

    private AdSourceManager(AdConfig4 context) {
        // Kept because initSources reads every credential value from this context.
        this.context = context;
        // Must exist before initSources, since tryRegister adds to it.
        this.loadedIds = new HashSet<>();

        // 注册所有源适配器
        initSources();
    }

    /**
     * Returns true only when no given key is empty and the controller is not a placeholder; keys
     * ("x", "") make anyEmpty true, so nothing is stored and false is returned.
     */
    private boolean tryRegister(String id, String... keys) {
        if (!anyEmpty(keys)) {
            boolean registered = registerSource(id);
            // checkVersion either returns true or throws, so in practice only the placeholder
            // check decides whether the id is recorded.
            if (registered && checkVersion(id)) {
                loadedIds.add(id.toUpperCase());
            }
            return registered;
        }
        return false;
    }


    /**
     * Stores even a SlotAdStrategy placeholder, so getSource finds an entry for every id that
     * passed the key check.
     */
    private boolean registerSource(String id) {
        AbstractAdController source = resolveSource(id);
        sources.put(id, source);
        return !(source instanceof SlotAdStrategy);
    }

    @Nullable
    public static AdSourceInfo getSourceInfo(String id) {
        return configMap.get(id);
    }

    /**
     * Double-checked locking; the context passed on any call after the first is ignored.
     */
    public static AdSourceManager getInstance(AdConfig4 context) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(context);
                }
            }
        }
        return instance;
    }

    public static AdSourceManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Requires id to have an entry in adapterClasses, otherwise it throws; the class is built
     * through its no-argument constructor, and a failure is only logged and leaves nothing stored.
     */
    private void createAdapter(String id, String... keys) {
        Class<? extends AbstractAdController> clazz = adapterClasses.get(id);
        if (clazz == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        AbstractAdController instance = null;

        if (!anyEmpty(keys)) {
            try {
                instance = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.warn(null, clazz.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (instance != null) {
                sources.put(instance.getAdName(), instance);
                loadedIds.add(id.toUpperCase());
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.getClass().getSimpleName());
            }

        } else {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clazz.getSimpleName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* ---------- 注册 ---------- */

    public static void registerConfig(AdSourceInfo model) {
        // Null models or empty source ids are ignored; a second model with the same id replaces
        // the first.
        if (model == null || TextUtils.isEmpty(model.sourceId)) return;
        configMap.put(model.sourceId, model);
    }

    /* ---------- 内部工具 ---------- */

    private boolean checkVersion(String id) {
        // Runs only in debug mode: when the local target code is below the host's (for example 3
        // against 5), startup fails with an exception naming the host target.
        if (AppBootstrap2.isDebugMode()) {
            AdVersionRegistry.AdTarget localTarget = AdVersionRegistry.loadTarget(id);
            AdVersionRegistry.AdTarget hostTarget = AdVersionRegistry.lookupTarget(id);
            if (localTarget != null && (localTarget.getTargetCode() < hostTarget.getTargetCode())) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + id
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + hostTarget.getTargetName());
            }
        }
        return true;
    }

    private void notifyCallback(AdCallback5 callback, boolean success, String msg) {
        if (callback != null) callback.onResult(success, msg);
    }

    private boolean anyEmpty(String... keys) {
        // A null or zero-length array counts as not empty, so tryRegister with no keys always goes
        // on to register.
        if (keys == null || keys.length == 0) return false;
        for (String k : keys) {
            if (TextUtils.isEmpty(k)) return true;
        }
        return false;
    }

    /* ---------- 管理 ---------- */

    public static void dispatchCallback(AdSourceManager sourceManager, AdCallback5 callback, boolean success, String message) {
        // Static bridge used by the loadSource lambda to reach notifyCallback.
        sourceManager.notifyCallback(callback, success, message);
    }

    private void initSources() {
        // Clears any existing map, so a rerun drops entries added by loadAllConfigs while
        // loadedIds keeps its ids.
        if (this.sources == null) {
            this.sources = new HashMap<>();
        } else {
            this.sources.clear();
        }

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getTagResolved());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getSceneResolved());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getAppNameResolved());

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getLinkUrlResolved(),
                context.getDeepLinkResolved()
        );

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getGroupIdResolved());

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getRuleResolved(),
                context.getCodeIdResolved()
        );


        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getPlatformNameResolved());

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getCacheKeyResolved());

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getLabelTextResolved());

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getSdkKeyResolved(),
                context.getReportIdResolved()
        );


        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getUserIdResolved());

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getSessionIdResolved());

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getVendorResolved());

        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getSettingsResolved());
        tryRegister(StringDecoder.decode(new byte[]{}, new byte[]{}),
                context.getExtraResolved(),
                context.getExtraDataResolved());

        // Controllers are started right away only when isEnabled holds.
        if (isEnabled()) {
            initializeSources();
        }
    }

    private boolean isEnabled() {
        // Without host config nothing starts; otherwise the result is the negation of getAllowed,
        // so it is true when getAllowed returns false.
        if (AppBootstrap2.getHostConfig() == null) return false;

        boolean allowed = ConfigManager.getInstance().getAllowed();
        return !allowed;
    }

    /**
     * Same reflective creation as createAdapter, but with no key check and no logging.
     */
    private void loadSourceClass(String id, Class<? extends AbstractAdController> clazz) {
        AbstractAdController sourceInstance = null;
        try {
            sourceInstance = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sourceInstance != null) {
            sources.put(sourceInstance.getAdName(), sourceInstance);
            loadedIds.add(id.toUpperCase());
        }
    }

    public Set<String> getLoadedSources() {
        // Read-only view of the live set, so it reflects later additions.
        return Collections.unmodifiableSet(loadedIds);
    }

    /**
     * Never returns null: a missing platform is logged and replaced by a SlotAdStrategy for that
     * id.
     */
    public AbstractAdController resolveSource(String id) {
        AbstractAdController loader = AdLoaderFactory.getPlatform(id);
        if (loader != null) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
        } else {
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loader = new SlotAdStrategy(id);
        }
        return loader;
    }


    /* ---------- 初始化方法 ---------- */

    /**
     * 初始化所有SDK的方法
     */
    public void initializeSources() {
        // 防止重复初始化 also covers a pass that started nothing, since the flag is set regardless.
        if (initialized) return; // 防止重复初始化

        for (String id : sourceIds) {
            AbstractAdController source = getSource(id);

            // Skips ids with no controller or one already active; inside the per-id lock, it also
            // skips a controller that is ready.
            if (source != null && !source.isActive()) {
                synchronized (id) {
                    // 再次检查防止并发
                    if (source.isActive() || source.isReady()) continue;

                    source.doLoad(AppBootstrap2.getApplication(), AppBootstrap2.getHostConfig());
                }
            }
        }
        initialized = true;
    }

    /**
     * A missing source reports failure; an already active one reports success with an empty
     * message without loading again.
     */
    public void loadSource(String id, AdCallback5 callback) {
        AbstractAdController source = getSource(id);

        if (source == null) {
            notifyCallback(callback, false, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (!source.isActive()) {
            synchronized (id) {
                if (!source.isActive()) {
                    source.loadAd(AppBootstrap2.getApplication(), AppBootstrap2.getHostConfig(), (success, msg) -> {
                        // Forwards the controller's result unchanged to the caller's callback.
                        AdSourceManager.dispatchCallback(AdSourceManager.this, callback, success, msg);

                    });
                } else {
                    notifyCallback(callback, true, "");
                }
            }
        } else {
            notifyCallback(callback, true, "");
        }
    }

    /**
     * 通过ID获取特定SDK适配器
     */
    public AbstractAdController getSource(String id) {
        return sources.get(id);
    }

    public void loadAllConfigs() {
        // For each config entry not yet loaded, only non-empty appId, appKey and appSecret are
        // collected, so anyEmpty never finds an empty value later.
        Map<String, AdSourceIDConfig> map = ConfigRegistry.getInstance().getConfigMap();

        for (String key : map.keySet()) {
            AdSourceIDConfig model = map.get(key);

            if (loadedIds.contains(key) || model == null) {
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            List<String> keys = new ArrayList<>();
            // Example: appId "a", an empty appKey and a null appSecret give keysArr ["a"]; with no
            // values at all the array is empty and registration still proceeds.
            if (!TextUtils.isEmpty(model.appId)) keys.add(model.appId);
            if (!TextUtils.isEmpty(model.appKey)) keys.add(model.appKey);
            if (!TextUtils.isEmpty(model.appSecret)) keys.add(model.appSecret);

            String[] keysArr = keys.toArray(new String[0]);

            if (AppBootstrap2.isDebugMode()) {
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + " " + model.toString());
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key + " " + keysArr.length);
            }

            // Checks adapterClasses by the config key but passes model.platform to createAdapter,
            // which looks it up again and throws if the platform is absent.
            if (adapterClasses.containsKey(key)) {
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                createAdapter(model.platform, keysArr);
            } else {
                AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                tryRegister(model.platform, keysArr);
            }
        }
    }

    public List<AbstractAdController> getAllSources() {
        // Returns a copy, so callers may change the list without touching the map.
        return new ArrayList<>(sources.values());
    }

    public void applyToAllSources(boolean state) {
        // Guards against a call before the map exists; otherwise each controller's logState
        // receives the flag.
        if (sources == null) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        for (AbstractAdController source : sources.values()) {
            source.logState(state);
        }
    }

    public void refreshSource(String id) {
        AbstractAdController sdkAdapter = getSource(id);

        // Starts a single controller like initializeSources does, but rechecks only isActive, not
        // isReady, inside the lock.
        if (sdkAdapter != null && !sdkAdapter.isActive()) {
            synchronized (id) {
                // 再次检查防止并发
                if (sdkAdapter.isActive()) return;

                sdkAdapter.doLoad(AppBootstrap2.getApplication(), AppBootstrap2.getHostConfig());
            }
        }
    }

}
