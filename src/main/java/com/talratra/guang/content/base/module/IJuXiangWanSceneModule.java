/*
 * Declares a scene module that is started with a host Activity and a SceneConfig, shows a
 * JuXiangWanLabel and reports through a JuXiangWanListener. DefaultModule is a fallback that does
 * no work: each of its three methods writes the same ERROR_MSG through LogUtil.logInfo and ignores
 * its arguments.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.model.SceneConfig;
import com.talratra.guang.content.base.scene.integral.jxw.JuXiangWanLabel;

import unnamed.JuXiangWanListener;
import unnamed.LogUtil;
import unnamed.StringDecoder;
import unnamed.AppModule;

@Keep
public interface IJuXiangWanSceneModule extends AppModule {


    /**
     * Takes the host Activity and a SceneConfig; SceneNetworkController.getJuXiangWanConfig builds
     * requests that yield this config type.
     */
    void startSdk(Activity activity, SceneConfig config);

    void setShowModule(JuXiangWanLabel module);

    void setListener(JuXiangWanListener listener);

    /**
     * Fallback whose methods only log, so a caller holding it gets no SDK start, label or listener
     * behaviour.
     */
    @Keep
    final class DefaultModule extends AppModule.DefaultAppModule implements IJuXiangWanSceneModule {

        /**
         * Decoded once when the class loads and shared by all three methods below.
         */
        private static final String ERROR_MSG = StringDecoder.decrypt(new byte[]{}, new byte[]{});

        @Override
        public void startSdk(Activity activity, SceneConfig config) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.logInfo(ERROR_MSG);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717574598L) {
                System.out.println(l
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel module) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.logInfo(ERROR_MSG);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717574598L) {
                System.out.println(l
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setListener(JuXiangWanListener listener) {
            long currentTimeMillis = System.currentTimeMillis();
            LogUtil.logInfo(ERROR_MSG);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1712717574598L) {
                System.out.println(l
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }
    }
}
