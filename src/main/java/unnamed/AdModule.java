/*
 * A contract with an init step and a load step called per loader.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** 广告模块的一个部件：应用启动时初始化，每个加载成功的广告源交给它 */
public interface AdModule {

    void init();

    void load(AdLoader adLoader);
}
