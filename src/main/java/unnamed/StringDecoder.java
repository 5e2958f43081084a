/*
 * Static helpers that each take data and a key and return a string. Every overload returns the
 * same constant without reading its arguments, so null arrays or strings never throw. The private
 * constructor keeps the class from being made.
 */
package unnamed;

/**
 * Stand-in for the app's string decoder. The app's literal strings are kept hidden as byte arrays; this
 * stand-in decodes nothing: every method returns an empty string. No hidden string is revealed or replaced.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String decode(String data, String key) {
        return "";
    }

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }

    public static String li1llI1ll(byte[] data, byte[] key) {
        return "";
    }

    public static String xorDecode(byte[] data, byte[] key) {
        return "";
    }

    public static String decodeString(byte[] data, byte[] key) {
        return "";
    }
}
