/*
 * Holds compile-time build constants: a debug switch, an integer version code and three strings
 * that StringDecoder produces when the class is initialized.
 */
package unnamed;

/**
 * 标注构建的一些配置信息
 */
public final class AppConfig {
    public static final boolean IS_DEBUG = false;
    public static final int VERSION_CODE = 5010310;
    public static final String CONFIG_VALUE_A = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    public static final String CONFIG_VALUE_B = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    public static final String CONFIG_VALUE_C = StringDecoder.decrypt(new byte[]{}, new byte[]{});
}
