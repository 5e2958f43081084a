/*
 * Holds five string key constants, each decoded by StringDecoder once when the interface is first
 * initialized, so every reader sees the same String.
 */
package unnamed;

/**
 * 字符串键常量
 */
public interface KeyConstants {

    String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});

    String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
