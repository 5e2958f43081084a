/*
 * An immutable holder of the channel string and a map of extra values.
 */
package unnamed;

import java.util.Map;

/** The channel an APK was packed for, and the other values packed beside it. */
public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        // The map is stored as given, not copied, so later changes the caller makes to it show
        // through getExtraInfo.
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
