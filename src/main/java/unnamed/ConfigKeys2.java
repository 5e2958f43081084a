/*
 * Holds one decoded string constant inside a nested interface.
 */
package unnamed;

public interface ConfigKeys2 {
    interface Names {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
