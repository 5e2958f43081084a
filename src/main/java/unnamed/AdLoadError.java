/*
 * Adds nothing to ResultInfo but its own type; the code and message go straight to the parent.
 */
package unnamed;

/** 加载失败的错误码与信息 */
public class AdLoadError extends ResultInfo {
    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
