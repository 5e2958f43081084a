/*
 * Holds an error code and message from a response, with an empty constructor and setters alongside
 * the two-argument constructor. toString joins decoded labels with the code and message and closes
 * with a quote and a brace.
 */
package unnamed;

public class ResponseBean {

    /**
     * 错误信息
     */
    private String message;
    /**
     * 错误码
     */
    private int code;

    /**
     * Leaves code at 0 and message null until the setters run.
     */
    public ResponseBean() {
    }

    public ResponseBean(int code, String message) {
        this.code = code;
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + '\'' + '}';
    }
}
