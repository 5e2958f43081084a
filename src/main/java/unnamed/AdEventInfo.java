/*
 * Plain data holder that extends ConfigData with event, page, action and timing fields; all of
 * them are public and are written directly by the parser.
 */
package unnamed;

import java.util.List;

/**
 * The server's detailed config answer ({@link JsonDataParser#parseExtendedConfig}): the session config it extends,
 * plus the event/page fields the parser fills.
 */
public class AdEventInfo extends ConfigData {
    public boolean clickable;
    public String eventId;
    public String eventName;
    public String pageName;
    public String source;
    public boolean skipAd;
    public boolean autoClose;
    /**
     * A duration in milliseconds; when the parser doesn't set it, it stays 0.
     */
    public long delayMillis;
    public boolean repeatable;
    public String actionUrl;
    public String title;
    public List<String> keywords;
    public String description;
    public String extra;
    public int type;
    public String key;
    public String value;
    public long timestamp;
}
