/*
 * Singleton front for MMKV. init must run before any store is opened. After that, named stores
 * come from MmkvProvider or MmkvStore, and the default store comes straight from MMKV.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/** Hands out the app's MMKV stores by name (per process, see {@link MmkvStore}); started once privacy is agreed. */
public class MmkvManager {
    private static final MmkvManager instance = new MmkvManager();

    public static MmkvManager getInstance() {
        return instance;
    }

    public static MMKV getDefault() {
        return MMKV.defaultMMKV();
    }

    public void init() {
        MMKV.initialize(AppUtils3.getAppContext());
    }

    public MMKV getMmkv(String name) {
        return MmkvProvider.getMmkv(name);
    }

    public MMKV getStore(String name) {
        return MmkvStore.getStore(name);
    }
}
