/*
 * Holds one decoded string key, computed when ExtraKeys is first initialized.
 */
package unnamed;

public interface MiscConstants {
    interface ExtraKeys {
        String constantKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
