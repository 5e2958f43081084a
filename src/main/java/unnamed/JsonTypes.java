/*
 * Converts loosely typed values, such as those read from parsed JSON, into Long, Boolean, String,
 * Integer and Double. These converters return null instead of throwing when a value can't be
 * converted. The remaining methods throw JSONException with messages built from the offending
 * value, its runtime class and the expected type. Numeric strings go through double parsing first,
 * so fractional text is truncated toward zero for the integer types.
 */
package unnamed;

import org.json.JSONException;

/**
 * Methods for coercing JSON data types to Java types and vice versa.
 */
public class JsonTypes {

    public static Long toLong(Object value) {
        if (value instanceof Long) {
            return (Long)value;
        } else if (value instanceof Number) {
            return ((Number)value).longValue();
        } else if (value instanceof String) {
            try {
                // Parsing as a double first accepts text like "3.9" or "1e3"; the cast truncates,
                // so "3.9" gives 3 and "-3.9" gives -3, out-of-range values clamp to
                // Long.MIN_VALUE or Long.MAX_VALUE, and "NaN" gives 0.
                double d = Double.parseDouble((String)value);
                return (long)d;
            } catch (NumberFormatException ignored) {}
        }
        // Reached for null, unsupported types and unparsable strings.
        return null;
    }

    public static Boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (Boolean)value;
        } else if (value instanceof String) {
            String s = (String)value;
            // Case is ignored when s is compared with each constant; any other string falls
            // through to null.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(s))
                return true;
            else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(s))
                return false;
        }
        return null;
    }

    public static String toString(Object value) {
        if (value instanceof String) {
            return (String)value;
        } else if (value != null) {
            // Any non-null value that is not a String, such as a Number or Boolean, is rendered
            // with String.valueOf.
            return String.valueOf(value);
        } else {
            return null;
        }
    }

    public static Integer toInteger(Object value) {
        if (value instanceof Integer) {
            return (Integer)value;
        } else if (value instanceof Number) {
            // intValue narrows a wider Number by wrapping, so the Long 3000000000 gives
            // -1294967296.
            return ((Number)value).intValue();
        } else if (value instanceof String) {
            try {
                double d = Double.parseDouble((String)value);
                // The double-to-int cast saturates instead: "3000000000" gives Integer.MAX_VALUE
                // and "7.8" gives 7.
                return (int)d;
            } catch (NumberFormatException ignored) {}
        }
        return null;
    }

    public static Double toDouble(Object value) {
        if (value instanceof Double) {
            return (Double)value;
        } else if (value instanceof Number) {
            return ((Number)value).doubleValue();
        } else if (value instanceof String) {
            try {
                // Double.valueOf accepts "NaN" and "Infinity", so non-finite results can come
                // back; checkDouble is the method that rejects them.
                return Double.valueOf((String)value);
            } catch (NumberFormatException e) {}
        }
        return null;
    }

    /**
     * Always throws an exception describing the given argument. The message depends on the
     * type of the argument.
     */
    public static JSONException wrongTypeException(Object value, String expected) throws JSONException {
        // Declared to return JSONException so a call can sit in a throw statement, but it never
        // returns normally; null is handled first so getClass is never called on null.
        if (value == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        throw new JSONException(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + value
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + value.getClass().getName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + expected);
    }

    /**
     * Throws unless {@code d} is finite.
     */
    public static double checkDouble(double d) throws JSONException {
        // Rejects exactly the non-finite values; a finite d is returned unchanged so the call can
        // wrap an expression inline.
        if (Double.isInfinite(d) || Double.isNaN(d)) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + d);
        }
        return d;
    }

    /**
     * Always throws an exception describing the given arguments.
     */
    public static JSONException keyedWrongTypeException(Object name, Object actual, String expected)
            throws JSONException {
        // A null actual is reported with the key name only, avoiding getClass on null.
        if (actual == null) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + name +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The message joins the actual value, the key name, the runtime class name and the
        // expected type.
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + actual
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + actual.getClass().getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + expected);
    }


}
