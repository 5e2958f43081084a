/*
 * Holds three suffix strings that StringDecoder decodes when the interface is first initialized.
 */
package unnamed;

public interface MediaSuffixes {

    String primarySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondarySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    String tertiarySuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
}
