package unnamed;

/** 广告开关：广告源/广告位是否允许展示 */
public interface AdController3 {
}
