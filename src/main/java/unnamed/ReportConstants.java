/*
 * Holds two config key strings, both decoded once when the nested interface is first loaded.
 */
package unnamed;

public class ReportConstants
{
    public interface ConfigKeys
    {
        public static final String configKeyName = StringDecoder.decode(new byte[] {}, new byte[] {});
        public static final String configKeyValue = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
