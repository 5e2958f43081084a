/*
 * Keeps package names in memory and in SharedPrefs as one joined string, which is split back into
 * a list when the singleton is created. updatePackages replaces the list and rewrites storage only
 * on a change. getFirstAvailablePackage returns the first installed entry in list order.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class StringListStore {

    private List<String> packages;

    private static volatile StringListStore instance;
    private SharedPrefs store;


    /**
     * Double-checked locking; the volatile field stops other threads from seeing a partly built
     * instance.
     */
    public static StringListStore getInstance() {
        if (instance == null) {
            synchronized (StringListStore.class) {
                if (instance == null) {
                    instance = new StringListStore();
                }
            }
        }
        return instance;
    }

    public StringListStore() {
        store = new SharedPrefs(
                AppBootstrap2.getApplication(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        String str = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(str)) {
            // Arrays.asList gives a fixed-size list backed by the split array; with nothing
            // stored, packages stays null.
            packages = Arrays.asList(str.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

    }

    /**
     * @return 更新后列表和原有列表是否不同
     */
    public boolean updatePackages(List<String> targets) {
        int oldNum = packages == null ? 0 : packages.size();
        int newNum = targets == null ? 0 : targets.size();

        // same ends true only when both sizes match and every old entry is found in targets,
        // ignoring order: old [a,b] and new [b,a] give true, so nothing is saved and false is
        // returned.
        boolean same = false;
        if (oldNum == newNum) {
            // 说明长度相等
            if (oldNum > 0) {
                for (String curS : packages) {
                    same = false;
                    for (String t : targets) {
                        if (t.equals(curS)) {
                            same = true;
                            break;
                        }
                    }
                    // 这里其实只需要找到一个旧数据在新的列表中没有就可以了，因为新数据中即使又列表中未出现的数据，也不会比旧的列表长
                    if (!same) {
                        break;
                    }
                }

            } else {
                // Both lists null or empty count as unchanged.
                same = true;
            }
        }

        // The in-memory list is always replaced, so its order follows targets even when the stored
        // string keeps the old order.
        packages = targets;
        if (!same) {
            StringBuffer sb = new StringBuffer();
            if (targets != null) {
                for (String t : targets) {
                    if (sb.length() > 0) {
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    sb.append(t);
                }
            }
            // A null targets list is saved as an empty string.
            store.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        }

        return !same;
    }

    /**
     * 返回已安装的包名
     */
    public String getFirstAvailablePackage() {
        if (packages != null && packages.size() > 0) {
            for (String p : packages) {

                if (AppUtils4.isPackageInstalled(AppBootstrap2.getApplication(), p)) {
                    return p;
                }
            }
        }
        return null;
    }
}
