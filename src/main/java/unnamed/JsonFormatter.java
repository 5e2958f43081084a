/*
 * Pretty-prints JSON text in one pass over its characters, inserting newlines and tab indentation
 * around braces, brackets and commas. A flag tracks whether the scan is inside a quoted string, so
 * punctuation in string values is copied unchanged. appendIndent writes the tabs for each new
 * line. formatJson does not parse or validate its input. getJsonString separately reads an
 * optional field from an already built JSONObject.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {
    /**
     * Null or empty input returns "", and so does any exception caught during the scan. Example:
     * {"a":1,"b":2} becomes "{", newline, tab, "a":1, comma, newline, tab, "b":2, newline, "}".
     * Colons get no added space.
     */
    public static String formatJson(String json) {
        long startMillis = System.currentTimeMillis();
        if (json == null || "".equals(json)) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717569626L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            // Flips at each unescaped double quote. Commas and brackets only get line breaks while
            // it is false.
            boolean inString = false;
            int indent = 0;

            // Starts as 0, so a quote at the first position is never treated as escaped.
            char lastChar = 0;

            for (int i = 0; i < json.length(); i++) {
                char currentChar = json.charAt(i);

                switch (currentChar) {
                    case '\"':
                        // A quote directly after a backslash is content inside a string, so it
                        // does not toggle the flag. Only the single preceding character is
                        // examined.
                        if (lastChar != '\\') {
                            inString = !inString;
                        }
                        sb.append(currentChar);
                        break;

                    case ',':
                        sb.append(currentChar);
                        // The comma itself is always copied. The newline and the current indent
                        // are added only outside strings.
                        if (lastChar != '\\' && !inString) {
                            sb.append('\n');
                            appendIndent(sb, indent);
                        }
                        break;

                    case '{':
                    case '[':
                        sb.append(currentChar);
                        if (!inString) {
                            sb.append('\n');
                            // The depth rises after the opener is written, so the following line
                            // is indented one tab deeper than the opener.
                            indent++;
                            appendIndent(sb, indent);
                        }
                        break;

                    case '}':
                    case ']':
                        if (!inString) {
                            sb.append('\n');
                            // The newline and the dedent come before the closer is written, so the
                            // closer lines up with the line that held its opener.
                            indent--;
                            appendIndent(sb, indent);
                        }
                        sb.append(currentChar);
                        break;

                    default:
                        sb.append(currentChar);
                }
                lastChar = currentChar;
            }
            String formatted = sb.toString();
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717569626L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return formatted;
        } catch (Exception e) {
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717569626L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    /**
     * Returns null when the key is absent or explicitly JSON null. Otherwise it returns
     * obj.getString(key), whose JSONException the method declares rather than catches.
     */
    public static String getJsonString(JSONObject obj, String key) throws JSONException {
        long startMillis = System.currentTimeMillis();
        if (obj.has(key) && !obj.isNull(key)) {
            String value = obj.getString(key);
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717569626L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569626L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Writes indent tab characters. A depth of zero or below writes nothing, because the loop body
     * never runs.
     */
    private static void appendIndent(StringBuilder sb, int indent) {
        long startMillis = System.currentTimeMillis();
        for (int i = 0; i < indent; i++) {
            try {
                sb.append('\t');
            } catch (Exception e) {
                break;
            }
        }
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569626L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
