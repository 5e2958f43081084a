/*
 * Carries a category and a message as public fields of one report.
 */
package unnamed;

/** 广告池的错误上报信息 */
public class ErrorReport extends AdModel {
    public String category;
    public String message;
}
