/*
 * Groups string constants in nested interfaces. Each constant is set once, when its interface is
 * initialized, from a StringDecoder.decode call.
 */
package unnamed;

public interface Constants11 {

    interface DirNames{
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        interface LeafNames{
            String leafPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

    }

    interface FileNames{
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        interface SubNames{
            String subSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
