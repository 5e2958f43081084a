/*
 * Holds two settings constants decoded when the interface first loads, the request code being the
 * decoded number plus 100000.
 */
package unnamed;

public interface Constants2 {

    interface Settings2 {
        String TEXT_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        int REQUEST_CODE = Integer.parseInt(StringDecoder.decode(new byte[]{}, new byte[]{})) + 100000;
    }


}
