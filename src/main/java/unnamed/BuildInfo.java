/*
 * Build constants: a fixed debug flag and version code, plus a version name, package name and
 * channel that are decoded through StringDecoder when the class initialises.
 */
package unnamed;

/**
 * 构建信息
 */
public final class BuildInfo {

    /** 是否为调试模式 */
    public static final boolean DEBUG = false;

    /** 版本号 */
    public static final int VERSION_CODE = 3010307;

    public static final String VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PACKAGE_NAME = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String CHANNEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
