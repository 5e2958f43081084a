/*
 * Holds an ordered list of JSON values, with typed accessors in two families. The get methods
 * throw JSONException when the index is missing, the slot is Java null or JsonTypes cannot convert
 * the value; the opt methods return a fallback instead. The put methods write by index and grow
 * the list with nulls, while the add methods append. Parsed text goes through the platform
 * JSONTokener and is converted recursively by fromParsed. Output is written with the orderjson
 * JSONStringer through writeTo, which toString and toIndentedString build on; join drives the
 * stringer directly.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonArray {

    /**
     * May hold Java null, left by padding in setValue, as well as JsonObject.NULL; isNull accepts
     * both, but only Java null makes get throw.
     */
    private final List<Object> values;

    public JsonArray() {
        values = new ArrayList();
    }

    public boolean optBoolean(int i) {
        return optBooleanWithDefault(i, false);
    }

    public JsonArray putDouble(int i, double value) throws JSONException {
        return setValue(i, value);
    }

    public boolean isNull(int i) {
        Object value = opt(i);
        return value == null || value == JsonObject.NULL;
    }

    /**
     * The argument is the value appended, not an index; unlike putInt, it skips the number check.
     */
    public JsonArray addInt(int i) {
        values.add(i);
        return this;
    }

    public JsonArray add(Object obj) {
        values.add(obj);
        return this;
    }

    public JsonObject optJSONObject(int i) {
        Object value = opt(i);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    public JsonArray putInt(int i, int value) throws JSONException {
        return setValue(i, value);
    }

    /**
     * When JsonTypes.toString gives null, as for an index outside the list, fallback is returned.
     */
    public String optString(int i, String fallback) {
        String value = JsonTypes.toString(opt(i));
        return value != null ? value : fallback;
    }

    public double optDouble(int i, double fallback) {
        Double value = JsonTypes.toDouble(opt(i));
        return value != null ? value : fallback;
    }

    /**
     * Writes the elements in list order between array brackets, leaving each element's form to
     * stringer.value.
     */
    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (Object obj : values) {
            stringer.value(obj);
        }
        stringer.endArray();
    }

    /**
     * Pairs names with values by position up to the shorter length, keying by the string form of
     * each name. With three names and two values, only the first two pairs are put. Returns null
     * rather than an empty object when either list is empty.
     */
    public JsonObject toJSONObject(JsonArray names) throws JSONException {
        JsonObject jsonObject = new JsonObject();
        int count = Math.min(names.length(), values.size());
        if (count == 0) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            jsonObject.put(JsonTypes.toString(names.opt(i)), opt(i));
        }
        return jsonObject;
    }

    /**
     * Equality and hash both come from the element lists, so two arrays with equal elements in the
     * same order are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof JsonArray && ((JsonArray) obj).values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    /**
     * Writes each value in JSON form with no brackets, because the stringer is opened and closed
     * with Scope.NULL and an empty bracket string. For three values, the separator is appended
     * twice, straight to the output, before the second and third values.
     */
    public String join(String separator) throws JSONException {
        JSONStringer stringer = new JSONStringer();
        stringer.open(JSONStringer.Scope.NULL, "");
        int size = values.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                stringer.out.append(separator);
            }
            stringer.value(values.get(i));
        }
        JSONStringer.Scope scope = JSONStringer.Scope.NULL;
        stringer.close(scope, scope, "");
        return stringer.out.toString();
    }

    /**
     * Like the other typed get methods, a value that cannot be converted raises
     * JsonTypes.keyedWrongTypeException naming index i.
     */
    public int getInt(int i) throws JSONException {
        Object obj = get(i);
        Integer value = JsonTypes.toInteger(obj);
        if (value != null) {
            return value;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An index outside the list returns null instead of throwing; otherwise the later elements
     * shift down by one.
     */
    public Object remove(int i) {
        if (i < 0 || i >= values.size()) {
            return null;
        }
        return values.remove(i);
    }

    public JsonArray putLong(int i, long value) throws JSONException {
        return setValue(i, Long.valueOf(value));
    }

    /**
     * Stores the value returned by JsonTypes.checkDouble, so a value it rejects throws before
     * anything is appended.
     */
    public JsonArray addDouble(double value) throws JSONException {
        values.add(JsonTypes.checkDouble(value));
        return this;
    }

    public String optStringOrEmpty(int i) {
        return optString(i, "");
    }

    public long optLong(int i, long fallback) {
        Long value = JsonTypes.toLong(opt(i));
        return value != null ? value : fallback;
    }

    public JsonArray addLong(long value) {
        values.add(value);
        return this;
    }

    public boolean optBooleanWithDefault(int i, boolean fallback) {
        Boolean value = JsonTypes.toBoolean(opt(i));
        return value != null ? value : fallback;
    }

    /**
     * Unlike opt, throws JSONException both for an index outside the list and for a slot holding
     * Java null, such as one left by padding in setValue.
     */
    public Object get(int i) throws JSONException {
        try {
            Object obj = values.get(i);
            if (obj != null) {
                return obj;
            }
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IndexOutOfBoundsException e) {
            // The out-of-range message includes the current list size.
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JsonArray getJsonArray(int i) throws JSONException {
        Object obj = get(i);
        if (obj instanceof JsonArray) {
            return (JsonArray) obj;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Object opt(int i) {
        if (i < 0 || i >= values.size()) {
            return null;
        }
        return values.get(i);
    }

    public double getDouble(int i) throws JSONException {
        Object obj = get(i);
        Double value = JsonTypes.toDouble(obj);
        if (value != null) {
            return value;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Numbers are checked first, so a rejected number leaves the list unchanged. The list is then
     * padded with nulls until i is a valid index: with size 2 and i of 4, nulls go to slots 2, 3
     * and 4, and slot 4 is set, giving size 5. A negative i skips padding and makes set throw
     * IndexOutOfBoundsException.
     */
    public JsonArray setValue(int i, Object obj) throws JSONException {
        if (obj instanceof Number) {
            JsonTypes.checkDouble(((Number) obj).doubleValue());
        }
        while (values.size() <= i) {
            values.add(null);
        }
        values.set(i, obj);
        return this;
    }

    public JsonArray putBoolean(int i, boolean value) throws JSONException {
        return setValue(i, value ? Boolean.TRUE : Boolean.FALSE);
    }

    public long optLongOrZero(int i) {
        return optLong(i, 0);
    }

    public int length() {
        return values.size();
    }

    public JsonArray optJSONArray(int i) {
        Object value = opt(i);
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    public String getString(int i) throws JSONException {
        Object obj = get(i);
        String value = JsonTypes.toString(obj);
        if (value != null) {
            return value;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns NaN when the index is outside the list or the value cannot be converted.
     */
    public double optDoubleOrNaN(int i) {
        return optDouble(i, Double.NaN);
    }

    public boolean getBoolean(int i) throws JSONException {
        Object obj = get(i);
        Boolean value = JsonTypes.toBoolean(obj);
        if (value != null) {
            return value;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String toIndentedString(int indentSpaces) throws JSONException {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    public long getLong(int i) throws JSONException {
        Object obj = get(i);
        Long value = JsonTypes.toLong(obj);
        if (value != null) {
            return value;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Applies the same number check as setValue before appending, which plain add skips.
     */
    public void addNumberChecked(Object obj) throws JSONException {
        if (obj instanceof Number) {
            JsonTypes.checkDouble(((Number) obj).doubleValue());
        }
        add(obj);
    }

    public int optInt(int i) {
        return optIntWithDefault(i, 0);
    }

    public JsonArray addBoolean(boolean value) {
        values.add(value);
        return this;
    }

    public JsonObject getJsonObject(int i) throws JSONException {
        Object obj = get(i);
        if (obj instanceof JsonObject) {
            return (JsonObject) obj;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int optIntWithDefault(int i, int fallback) {
        Integer value = JsonTypes.toInteger(opt(i));
        return value != null ? value : fallback;
    }

    @Override
    public String toString() {
        // Returns null instead of throwing when writing fails.
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Wraps each element with JsonObject.wrap; a null collection gives an empty array.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArray(Collection collection) {
        this();
        if (collection != null) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {

                Object obj = it.next();

                add(JsonObject.wrap(obj));
            }
        }
    }

    /**
     * Only an array result is accepted, and its converted list becomes this one's; an object or
     * plain value throws. For the input [1,[2]], the result holds 1 and a nested JsonArray holding
     * 2.
     */
    public JsonArray(JSONTokener tokener) throws JSONException {
        Object nextValue = fromParsed(tokener.nextValue());
        if (nextValue instanceof JsonArray) {
            values = ((JsonArray) nextValue).values;
            return;
        }
        throw JsonTypes.wrongTypeException(nextValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** [value] as the platform tokener gives it, with its arrays, objects and null made this package's own. */
    private static Object fromParsed(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            JsonArray array = new JsonArray();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                // Recurses so that nested arrays and objects at any depth become this package's
                // types.
                array.add(fromParsed(((JSONArray) value).get(i)));
            }
            return array;
        }
        if (value instanceof JSONObject) {
            JsonObject object = new JsonObject();
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext()) {
                String key = keys.next();
                object.put(key, fromParsed(((JSONObject) value).get(key)));
            }
            return object;
        }
        // Mapping JSONObject.NULL to JsonObject.NULL lets isNull recognise parsed nulls.
        return value == JSONObject.NULL ? JsonObject.NULL : value;
    }

    public JsonArray(String json) throws JSONException {
        this(new JSONTokener(json));
    }

    /**
     * Reads any Java array, including primitive arrays, through reflection and wraps each element.
     * A non-array throws JSONException naming its class, and a null argument throws
     * NullPointerException at getClass.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArray(Object array) throws JSONException {
        if (array.getClass().isArray()) {
            int length = Array.getLength(array);
            this.values = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                add(JsonObject.wrap(Array.get(array, i)));
            }
            return;
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + array.getClass());
    }
}
