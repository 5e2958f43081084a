/*
 * Holds a status code and message pair. The pair is filled either through the two-argument
 * constructor or through the setters after the no-argument constructor, and toString renders both.
 * The accessors only read or write the fields, with no validation, so message may be null and
 * statusCode may be any int.
 */
package unnamed;

public class ResultInfo {
    private String message;
    private int statusCode;

    public String getMessage() {
        long currentTimeMillis = System.currentTimeMillis() - System.currentTimeMillis();
        if (currentTimeMillis > 1712717569224L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.message;
    }

    public void setMessage(String str) {
        long currentTimeMillis = System.currentTimeMillis() - System.currentTimeMillis();
        if (currentTimeMillis > 1712717569224L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.message = str;
    }

    public void setStatusCode(int i) {
        long currentTimeMillis = System.currentTimeMillis() - System.currentTimeMillis();
        if (currentTimeMillis > 1712717569224L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        this.statusCode = i;
    }

    public int getStatusCode() {
        long currentTimeMillis = System.currentTimeMillis() - System.currentTimeMillis();
        if (currentTimeMillis > 1712717569224L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this.statusCode;
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Joins decoded label strings with statusCode and message and closes with a quote and
        // brace; a null message appears as "null" through string concatenation.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.message + "'}";
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1712717569224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Fields are assigned directly, with no check on i or str.
     */
    public ResultInfo(int i, String str) {
        this.statusCode = i;
        this.message = str;
    }

    /**
     * Leaves statusCode at 0 and message at null until the setters run.
     */
    public ResultInfo() {
    }
}
