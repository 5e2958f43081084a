/*
 * Adds three public string fields, each null until set, to what AdModel already carries.
 */
package unnamed;

/** A page view the web side hands over (AppContext.submitRecord), reported through {@link ReportBuilder#uploadBean(AdModel)}. */
public class PageViewInfo extends AdModel {
    public String type;
    public String pageId;
    public String pageName;
}
