/*
 * An immutable pair of a numeric type and its string data, and the receiver decides what each type
 * means.
 */
package unnamed;

/** A message a web page sends to the app (WebViewUtils2.postMessageEvent): its type and its data. */
public class WebMessageEvent {
    public final int type;
    public final String data;

    public WebMessageEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
