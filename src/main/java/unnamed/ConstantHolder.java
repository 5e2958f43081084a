/*
 * Holds one string key, decoded by StringDecoder when StringKeys initialises.
 */
package unnamed;

public interface ConstantHolder {

    interface StringKeys{
        String lookupKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
