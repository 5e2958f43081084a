/*
 * A plain data holder. getDramas returns the items field itself, which may be null, not a copy.
 */
package unnamed;

import java.util.List;

/** One drama list of the home page: its type and name from the config, and its dramas. */
public class DramaCategory {
    public int type;
    public String typeName;
    public List<DramaItem2> items;

    public List<DramaItem2> getDramas() {
        return items;
    }
}
