/*
 * Builds JSON objects in insertion order over a LinkedHashMap: put stores checked values, wrap
 * turns plain Java values into JSON ones, and writeTo and toString print through the ordered
 * JSONStringer. NULL marks an explicit JSON null, which is kept, while a Java null given to put
 * removes the key.
 */
package unnamed;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import org.json.JSONException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** A JSON object that keeps its keys in the order they were put (the ordered partner of {@link JsonArray}). */
public class JsonObject {

    /** The JSON null value (a key present with no value). */
    public static final Object NULL = new Object() {
        @Override
        public boolean equals(Object o) {
            // Equal to itself and to Java null, so an equals check against null matches it too.
            return o == this || o == null;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "null";
        }
    };

    /**
     * Putting an existing key again replaces its value but keeps its first position.
     */
    private final Map<String, Object> nameValuePairs = new LinkedHashMap<>();

    public JsonObject() {
    }

    /** Puts [value] at [name]; a null value removes the key. Numbers must be finite. */
    public JsonObject put(String name, Object value) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        if (value == null) {
            nameValuePairs.remove(name);
            return this;
        }
        if (value instanceof Number) {
            JsonTypes.checkDouble(((Number) value).doubleValue());
        }
        nameValuePairs.put(name, value);
        return this;
    }

    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.object();
        for (Map.Entry<String, Object> entry : nameValuePairs.entrySet()) {
            stringer.key(entry.getKey()).value(entry.getValue());
        }
        stringer.endObject();
    }

    /** [number] as JSON text: whole doubles without a fraction. */
    public static String numberToString(Number number) throws JSONException {
        if (number == null) {
            throw new JSONException("Number must be non-null");
        }
        double doubleValue = number.doubleValue();
        JsonTypes.checkDouble(doubleValue);
        // Checked before the whole-number test, since -0.0 equals 0 as a long and would otherwise
        // print 0.
        if (number.equals(-0.0d)) {
            return "-0";
        }
        long longValue = number.longValue();
        // 3.0 prints 3 and Long 7 prints 7; 2.5 fails the test and prints through toString as 2.5.
        if (doubleValue == (double) longValue) {
            return Long.toString(longValue);
        }
        return number.toString();
    }

    /** [o] as a JSON value: collections and arrays become {@link JsonArray}s, maps {@link JsonObject}s. */
    public static Object wrap(Object o) {
        if (o == null) {
            return NULL;
        }
        // Already-JSON values, NULL included, are returned as they are.
        if (o instanceof JsonArray || o instanceof JsonObject || o == NULL) {
            return o;
        }
        try {
            if (o instanceof Collection) {
                return new JsonArray((Collection) o);
            } else if (o.getClass().isArray()) {
                return new JsonArray(o);
            }
            if (o instanceof Map) {
                JsonObject object = new JsonObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                    // Map keys become strings with String.valueOf, so key 1 and key "1" land on
                    // one name, the later in the map's order winning.
                    object.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
                }
                return object;
            }
            if (o instanceof Boolean || o instanceof Number || o instanceof String || o instanceof Character) {
                return o;
            }
            // Any other object is stored as its toString text.
            return o.toString();
        } catch (Exception ignored) {
            // A failure anywhere yields null; inside a map that null reaches put and drops the
            // key.
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            // A printing failure gives null instead of throwing.
            return null;
        }
    }
}
