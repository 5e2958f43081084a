/*
 * Plain fields of a failed read: its key, message, raw stored value and detail.
 */
package unnamed;

/** A cache/config read failure, reported through {@link ReportBuilder#reportError(AdModel)}. */
public class ErrorInfo extends AdModel {
    public String key;
    public String message;
    public String rawValue;
    public String detail;
}
