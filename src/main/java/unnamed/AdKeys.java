/*
 * Holds one decoded string constant inside a nested interface.
 */
package unnamed;

public interface AdKeys {
    interface Keys {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
