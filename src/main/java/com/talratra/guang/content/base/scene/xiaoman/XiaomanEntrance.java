/*
 * Declares how callers load one Material or a list of Material items for display and report click
 * and exposure statistics, either for the screen as a whole or for one Material. Loaded data or an
 * error code and message come back through MaterialListener or MaterialsListener.
 * FunctionXiaomanEntrance keeps no state and ignores every argument. Each of its methods only
 * reads the clock twice and prints when the gap passes a fixed threshold, so it calls no listener
 * and reports nothing.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import unnamed.Material;
import unnamed.StringDecoder;

@Keep
public interface XiaomanEntrance {
    //一个资料，界面展示
    void loadMaterial(MaterialListener entranceListener);

    //多个资料，界面展示
    void loadMaterials(MaterialsListener entranceListener);

    //点击统计
    void statClick();

    //界面曝光，也为了统计（埋点）
    void statShow();

    //点击统计
    void statClick(Material material);
    //界面曝光，也为了统计（埋点）
    void statShow(Material material);


    /**
     * Callback for loadMaterial: onSuccess gets a non-null Material, while onError gets a code and
     * message whose values are up to the implementation.
     */
    @Keep
    interface MaterialListener {
        void onSuccess(@NonNull Material materials);

        void onError(String code, String msg);
    }

    /**
     * Plural form of MaterialListener, used by loadMaterials, whose success value is a non-null
     * list.
     */
    @Keep
    interface MaterialsListener {
        void onSuccess(@NonNull List<Material> materials);

        void onError(String code, String msg);
    }

    /**
     * Implementation that does no loading or reporting, so it can stand in wherever an
     * XiaomanEntrance is required without side effects beyond the timing check.
     */
    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(MaterialListener entranceListener) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(MaterialsListener entranceListener) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statClick(Material material) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void statShow(Material material) {
            // Like statClick(Material), the argument is ignored and nothing is recorded.
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574608L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
