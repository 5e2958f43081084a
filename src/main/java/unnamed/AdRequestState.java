/*
 * Per-request state for one ad slot: a slot id fixed at construction, a replaceable chain loader
 * that starts null, and a price weight that starts at 0.0.
 */
package unnamed;

/**
 * 广告请求状态对象。
 */
public class AdRequestState {

    public static final String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 广告位标识
     */
    public final String slotId;

    public AdChainLoader slotConfig;

    public double priceWeight;

    public AdRequestState(String slotId) {
        this.slotId = slotId;
    }
}
