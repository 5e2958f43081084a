/*
 * Holds two shared string constants, each produced by StringDecoder when the interface is
 * initialized.
 */
package unnamed;

public interface LoaderConstants {
    String PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    String SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

}
