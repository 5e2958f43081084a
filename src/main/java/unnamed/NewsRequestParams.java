/*
 * Two public string fields, null until the caller sets them.
 */
package unnamed;

/** What a news tab bar asks the content provider's news channels with: the channel set's type and the app's id. */
public class NewsRequestParams {
    public String type;
    public String appId;
}
