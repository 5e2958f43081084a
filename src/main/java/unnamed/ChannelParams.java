/*
 * An immutable pair of strings naming the content position, set once.
 */
package unnamed;

/** Where a news channel's page is placed: its content position's name and id. */
public class ChannelParams {
    public final String contentPosName;
    public final String contentPosId;

    public ChannelParams(String contentPosName, String contentPosId) {
        this.contentPosName = contentPosName;
        this.contentPosId = contentPosId;
    }
}
