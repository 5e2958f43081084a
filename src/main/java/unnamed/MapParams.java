/*
 * Pulls three string values out of a key/value map by comparing each key with three decoded key
 * names, then exposes them through getters and toString. A null map leaves all three fields null.
 * A field also stays null when no key matches its name.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class MapParams {
    private String subtitle;
    private String title;
    private String actionUrl;

    public MapParams(Map<String, String> input) {
        if (input == null) {
            return;
        }
        // Each key is tested against the names in order, and only the first matching branch
        // assigns a value. TextUtils.equals treats two nulls as equal.
        for (Map.Entry<String, String> entry : input.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                actionUrl = entry.getValue();

            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                subtitle = entry.getValue();

            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                title = entry.getValue();
            }
        }
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Null fields appear as the text "null" through string concatenation.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + actionUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + subtitle + StringDecoder.decode(new byte[]{}, new byte[]{});
        return result;
    }
}
