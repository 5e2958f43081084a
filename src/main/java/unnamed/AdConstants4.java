/*
 * Holds one shared string constant, KEY, decoded at interface initialization.
 */
package unnamed;

public interface AdConstants4 {

    String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

}
