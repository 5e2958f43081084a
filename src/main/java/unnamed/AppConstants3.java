/*
 * Holds build-wide constants: three strings decoded from byte arrays when the class initializes, a
 * fixed build number, and a debug switch fixed to false.
 */
package unnamed;

public final class AppConstants3 {
    public static final String appKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final String channelName = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final int buildNumber = 5010311;

    public static final String serverUrl = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final boolean debugMode = false;
}
