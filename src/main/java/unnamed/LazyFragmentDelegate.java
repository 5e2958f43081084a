package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Lazy fragment helper class that manages delayed data loading.
 * Coordinates view preparation and user visibility.
 * Provides hooks for visibility callbacks and ensures data is loaded only when needed.
 * 懒加载Fragment助手类，管理延迟数据加载。
 * 协调视图准备和用户可见性。
 * 提供可见性回调钩子，确保仅在需要时加载数据。
 */
public abstract class LazyFragmentDelegate {

    private Fragment fragment;

    public Boolean prepared = false;

    private Boolean userVisible = false;

    /**
     * Flag indicating if a data refresh is pending.
     * 指示数据刷新是否待处理的标志。
     */
    public Boolean needsLoad = true;

    /**
     * Constructor for the lazy loading helper class.
     * 懒加载助手类的构造函数。
     *
     * @param fragment The fragment that this helper is attached to / 此助手附加到的fragment
     */
    public LazyFragmentDelegate(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Attempts to load data if all conditions are met:
     * - The fragment's view is prepared
     * - The fragment is user-visible
     * - A data refresh is needed
     *
     * If conditions are met:
     * 1. Triggers the data loading
     * 2. Resets the refresh flag
     * 如果满足所有条件，则尝试加载数据：
     * - fragment的视图已准备好
     * - fragment对用户可见
     * - 需要刷新数据
     *
     * 如果满足条件：
     * 1. 触发数据加载
     * 2. 重置刷新标志
     */
    private void tryLoadData() {
        long t0 = System.currentTimeMillis();
        // 如果视图已准备好且对用户可见，并且需要刷新数据，则加载数据
        if (prepared && userVisible && needsLoad) {
            loadData();
            needsLoad = false;
            long cost = System.currentTimeMillis() - t0;
            if (cost > 1712717574592L) {
                System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717574592L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Re-applies the fragment's user visibility hint when it is already set.
     * 当fragment的用户可见性提示已设置时重新设置该提示。
     **/
    public void ensureUserVisibleHint() {
        long t0 = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717574592L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks the fragment's view as prepared.
     * 标记fragment的视图已准备好。
     **/
    public void markPrepared() {
        long t0 = System.currentTimeMillis();
        prepared = true;
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717574592L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Handles changes in the fragment's visibility state.
     * 处理fragment可见性状态的变化。
     * When the fragment becomes visible:
     * - Updates the visibility state
     * - Triggers onVisible callback if the view is prepared
     * - Attempts to load data
     * 当fragment变得可见时：
     * - 更新可见性状态
     * - 如果视图已准备好，则触发onVisible回调
     * - 尝试加载数据
     *
     * When the fragment becomes invisible:
     * - Updates the visibility state
     * - Triggers onInvisible callback
     * 当fragment变得不可见时：
     * - 更新可见性状态
     * - 触发onInvisible回调
     *
     **/
    public void onVisibilityChanged() {
        long t0 = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            userVisible = true;
            if (prepared) {
                onVisible();
            }
            tryLoadData();
        } else {
            userVisible = false;
            onInvisible();
        }
        long cost = System.currentTimeMillis() - t0;
        if (cost > 1712717574592L) {
            System.out.println(cost + StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Abstract method that should be implemented to load the fragment's data.
     * This is called when both prepared and visible conditions are met.
     * 应该实现加载fragment数据的抽象方法。
     * 当prepared和visible条件满足时调用。
     **/
    public abstract void loadData();

    /**
     * Called when the fragment becomes visible to the user.
     * 当fragment对用户可见时调用。
     * @apiNote 注意：此方法可能被多次调用。
     **/
    public abstract void onVisible();

    /**
     * Called when the fragment becomes invisible to the user.
     * 当fragment对用户不可见时调用。
     **/
    public abstract void onInvisible();

}
