/*
 * Shared size values and a base key string decoded at interface initialization.
 */
package unnamed;

public interface Constants13 {
    int MIN_SIZE = 1090;
    int MAX_SIZE = 1090;
    int DEFAULT_SIZE = 1080;

    String BASE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
