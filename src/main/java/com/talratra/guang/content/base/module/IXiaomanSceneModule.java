/*
 * Declares how this scene is opened: loadEntrance returns an entrance object for a plan id, and
 * loadFragment returns the content container fragment for a host Activity. DefaultModule is the
 * fallback implementation. Each of its methods logs ERROR_MSG and returns a newly built
 * FunctionXiaomanEntrance or SimpleXiaomanFragment without reading its arguments, so callers still
 * receive a non-null object.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.scene.xiaoman.XiaomanEntrance;
import com.talratra.guang.content.base.scene.xiaoman.XiaomanFragment;

import unnamed.LogUtil;
import unnamed.StringDecoder;
import unnamed.AppModule;

@Keep
public interface IXiaomanSceneModule extends AppModule {

    /**
     * 加载入口
     *
     * @param planId 计划Id
     */
    XiaomanEntrance loadEntrance(String planId);

    /**
     * 加载内容展示容器
     *
     * @param activity     进入场景的宿主 Activity
     * @param entranceType 入口类型
     * @param planId       入口ID
     * @param position     入口位置
     * @return XiaomanFragment
     */
    XiaomanFragment loadFragment(Activity activity, String entranceType, String planId, String position);

    /**
     * Fallback used in place of a working module; it only logs and hands back default objects.
     */
    @Keep
    final class DefaultModule extends AppModule.DefaultAppModule implements IXiaomanSceneModule {
        /**
         * Decoded once when the class loads and reused by both methods.
         */
        private static final String ERROR_MSG = StringDecoder.decrypt(new byte[]{}, new byte[]{});

        @Override
        public XiaomanEntrance loadEntrance(String planId) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.logInfo(ERROR_MSG);
            // A new entrance is created on each call, and planId is not passed to it.
            XiaomanEntrance.FunctionXiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717574599L) {
                System.out.println(l
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String entranceType, String planId, String position) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.logInfo(ERROR_MSG);
            // Built with the no-argument constructor; none of activity, entranceType, planId or
            // position reaches the fragment.
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717574599L) {
                System.out.println(l
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
