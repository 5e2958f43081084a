/*
 * An immutable pair of strings, the id and the name, set once in the constructor.
 */
package unnamed;

/** A notification channel as the notification code creates and posts to it: its id and its user-visible name. */
public class ChannelConfig {
    public final String channelId;
    public final String channelName;

    public ChannelConfig(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
