/*
 * Holds one string key constant, decoded once when the interface is initialized.
 */
package unnamed;

/**
 * 字符串键常量
 */
public interface ExtraKeyConstants {

    String KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});

}
