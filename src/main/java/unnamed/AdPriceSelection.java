package unnamed;

/** 竞价链的价格选择记录 */
public class AdPriceSelection {
}
