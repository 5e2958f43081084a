/*
 * Attaches an androidx LifecycleObserver to an Activity's lifecycle and detaches it again. bind
 * picks one of two registrars by the activity's type and registers the observer through it. A
 * FragmentActivity lends its own Lifecycle. A plain Activity gets a headless LifecycleFragment,
 * added through the framework FragmentManager under a fixed tag, whose Lifecycle is used instead.
 * The registrar that bind returns is the handle the caller must keep and later pass to unbind,
 * which removes the observer from the same lifecycle.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {

    /**
     * 绑定生命周期
     * @param activity 活动
     * @param lifeObserver 生命周期
     * @return 生命周期注册提供
     */
    public static LifecycleRegistrar bind(Activity activity, LifecycleObserver lifeObserver) {
        long costStartTime = System.currentTimeMillis();

        // FragmentActivity is itself a LifecycleOwner, so it needs no helper fragment; any other
        // Activity falls back to the fragment-based registrar.
        LifecycleRegistrar registrar;
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            registrar = new FragmentActivityRegistrar(fragmentActivity);
        } else {
            registrar = new ActivityRegistrar(activity);
        }
        // The observer is registered before the registrar is returned, so the caller gets a handle
        // that is already active.
        registrar.register(lifeObserver);
        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569139L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return registrar;
    }

    /**
     * 解绑生命周期
     * @param registrar 生命周期注册提供
     * @param lifeObserver 生命周期
     */
    public static void unbind(LifecycleRegistrar registrar, LifecycleObserver lifeObserver) {
        long costStartTime = System.currentTimeMillis();

        // A null registrar, for example one never obtained from bind, makes unbind a no-op rather
        // than throwing.
        if (registrar != null) {
            registrar.unregister(lifeObserver);
        }

        long costEndTime = System.currentTimeMillis();
        long costTime = costEndTime - costStartTime;
        if (costTime > 1712717569139L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 生命周期注册提供
     */
    public interface LifecycleRegistrar {

        /**
         * 注册生命周期
         * @param lifeObserver 生命周期
         */
        void register(LifecycleObserver lifeObserver);

        /**
         * 注销生命周期
         * @param lifeObserver 生命周期
         */
        void unregister(LifecycleObserver lifeObserver);
    }

    /**
     * 普通 Activity 的生命周期注册提供
     */
    public static final class ActivityRegistrar implements  LifecycleRegistrar{

        /** 特殊的附加Fragment的tag */
        private static final String FRAGMENT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        /** 原始Activity */
        private final Activity activity;

        /**
         * 构造函数
         * @param activity 原始Activity
         */
        public ActivityRegistrar(Activity activity) {
            this.activity = activity;
        }

        /**
         * Finds the helper fragment by tag and creates and adds it only when none exists, so
         * repeated registrations on one activity share a single fragment and its lifecycle.
         */
        @Override
        public void register(LifecycleObserver lifeObserver) {
            long costStartTime = System.currentTimeMillis();

            //noinspection deprecation
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            //noinspection deprecation
            FragmentManager fragmentManager = activity.getFragmentManager();
            // The transaction is begun before the lookup but is committed only in the branch where
            // a new fragment is added; otherwise it is left unused.
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, FRAGMENT_TAG);
                // commitAllowingStateLoss does not throw when the activity has already saved its
                // instance state, unlike commit.
                transaction.commitAllowingStateLoss();
            }

            // Relies on whatever fragment carries this tag being a LifecycleOwner; a different
            // fragment type under the same tag would fail this cast.
            Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
            // Observers of this type are handed the fragment's lifecycle before addObserver can
            // deliver any event to them.
            if (lifeObserver instanceof AutoUnregisterLifeObserver) {
                ((AutoUnregisterLifeObserver) lifeObserver).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(lifeObserver);

            long costEndTime = System.currentTimeMillis();
            long costTime = costEndTime - costStartTime;
            if (costTime > 1712717569139L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Mirrors register by looking up the same tagged fragment; when none is found there is no
         * lifecycle to remove from, and the call does nothing.
         */
        @Override
        public void unregister(LifecycleObserver lifeObserver) {
            long costStartTime = System.currentTimeMillis();

            //noinspection deprecation
            Fragment fragment = activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            if (fragment != null) {
                Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
                lifecycle.removeObserver(lifeObserver);
            }

            long costEndTime = System.currentTimeMillis();
            long costTime = costEndTime - costStartTime;
            if (costTime > 1712717569139L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * FragmentActivity 的生命周期注册提供
     */
    public static final class FragmentActivityRegistrar implements  LifecycleRegistrar {

        /** 原始Activity */
        private final FragmentActivity activity;

        /**
         * 构造函数
         * @param activity 原始Activity
         */
        public FragmentActivityRegistrar(FragmentActivity activity) {
            this.activity = activity;
        }

        /**
         * Adds the observer straight to the activity's own lifecycle; on this path an
         * AutoUnregisterLifeObserver is not given a lifecycle through setLifecycle.
         */
        @Override
        public void register(LifecycleObserver lifeObserver) {
            long costStartTime = System.currentTimeMillis();

            activity.getLifecycle().addObserver(lifeObserver);

            long costEndTime = System.currentTimeMillis();
            long costTime = costEndTime - costStartTime;
            if (costTime > 1712717569139L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Removes from the same activity lifecycle that register added to, so both calls must use
         * this registrar's activity.
         */
        @Override
        public void unregister(LifecycleObserver lifeObserver) {
            long costStartTime = System.currentTimeMillis();

            activity.getLifecycle().removeObserver(lifeObserver);

            long costEndTime = System.currentTimeMillis();
            long costTime = costEndTime - costStartTime;
            if (costTime > 1712717569139L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
