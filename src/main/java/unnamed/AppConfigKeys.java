/*
 * Interface joining AdBaseService and ConfigReader that adds one string constant built by
 * StringDecoder.decode.
 */
package unnamed;

public interface AppConfigKeys extends AdBaseService, ConfigReader {

    public static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
