package unnamed;

/** 广告位加载流水线中的一项：配置项与其加载器 */
public class AdItem {
}
