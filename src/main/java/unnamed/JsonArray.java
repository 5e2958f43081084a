package unnamed;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONTokener;

public class JsonArray {

    private final List<Object> values;

    public JsonArray() {
        values = new ArrayList();
    }

    public boolean optBoolean(int i) {
        return optBooleanWithDefault(i, false);
    }

    public JsonArray putDouble(int i, double d) throws JSONException {
        return setValue(i, (Double) d);
    }

    public boolean isNull(int i) {
        Object opt = opt(i);
        return opt == null || opt == JsonObject.NULL;
    }

    public JsonArray addInt(int i) {
        values.add(i);
        return this;
    }

    public JsonArray add(Object obj) {
        values.add(obj);
        return this;
    }

    public JsonObject optJSONObject(int i) {
        Object opt = opt(i);
        return opt instanceof JsonObject ? (JsonObject) opt : null;
    }

    public JsonArray putInt(int i, int i2) throws JSONException {
        return setValue(i, i2);
    }

    public String optString(int i, String str) {
        String obj = JsonTypes.toString(opt(i));
        return obj != null ? obj : str;
    }

    public double optDouble(int i, double d) {
        Double d2 = JsonTypes.toDouble(opt(i));
        return d2 != null ? d2 : d;
    }

    public void writeTo(JSONStringer jSONStringer) throws JSONException {
        jSONStringer.array();
        for (Object obj : values) {
            jSONStringer.value(obj);
        }
        jSONStringer.endArray();
    }

    public JsonObject toJSONObject(JsonArray jsonArray) throws JSONException {
        JsonObject jsonObject = new JsonObject();
        int min = Math.min(jsonArray.length(), values.size());
        if (min == 0) {
            return null;
        }
        for (int i = 0; i < min; i++) {
            jsonObject.put(JsonTypes.toString(jsonArray.opt(i)), opt(i));
        }
        return jsonObject;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof JsonArray ? ((JsonArray) obj).values.equals(values) : false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    public String join(String str) throws JSONException {
        JSONStringer jSONStringer = new JSONStringer();
        jSONStringer.open(JSONStringer.Scope.NULL, "");
        int size = values.size();
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                jSONStringer.out.append(str);
            }
            jSONStringer.value(values.get(i));
        }
        JSONStringer.Scope scope = JSONStringer.Scope.NULL;
        jSONStringer.close(scope, scope, "");
        return jSONStringer.out.toString();
    }

    public int getInt(int i) throws JSONException {
        Object obj = get(i);
        Integer integer = JsonTypes.toInteger(obj);
        if (integer != null) {
            return integer;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public Object remove(int i) {
        if (i < 0 || i >= values.size()) {
            return null;
        }
        return values.remove(i);
    }

    public JsonArray putLong(int i, long j) throws JSONException {
        return setValue(i, Long.valueOf(j));
    }

    public JsonArray addDouble(double d) throws JSONException {
        values.add(JsonTypes.checkDouble(d));
        return this;
    }

    public String optStringOrEmpty(int i) {
        return optString(i, "");
    }

    public long optLong(int i, long j) {
        Long l = JsonTypes.toLong(opt(i));
        return l != null ? l : j;
    }

    public JsonArray addLong(long j) {
        values.add(j);
        return this;
    }

    public boolean optBooleanWithDefault(int i, boolean z) {
        Boolean bool = JsonTypes.toBoolean(opt(i));
        return bool != null ? bool : z;
    }

    public Object get(int i) throws JSONException {
        try {
            Object obj = values.get(i);
            if (obj != null) {
                return obj;
            }
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IndexOutOfBoundsException unused) {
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
        Double d = JsonTypes.toDouble(obj);
        if (d != null) {
            return d;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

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

    public JsonArray putBoolean(int i, boolean z) throws JSONException {
        return setValue(i, z ? Boolean.TRUE : Boolean.FALSE);
    }

    public long optLongOrZero(int i) {
        return optLong(i, 0);
    }

    public int length() {
        return values.size();
    }

    public JsonArray optJSONArray(int i) {
        Object opt = opt(i);
        return opt instanceof JsonArray ? (JsonArray) opt : null;
    }

    public String getString(int i) throws JSONException {
        Object obj = get(i);
        String obj2 = JsonTypes.toString(obj);
        if (obj2 != null) {
            return obj2;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public double optDoubleOrNaN(int i) {
        return optDouble(i, Double.NaN);
    }

    public boolean getBoolean(int i) throws JSONException {
        Object obj = get(i);
        Boolean bool = JsonTypes.toBoolean(obj);
        if (bool != null) {
            return bool;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String toIndentedString(int i) throws JSONException {
        JSONStringer jSONStringer = new JSONStringer(i);
        writeTo(jSONStringer);
        return jSONStringer.toString();
    }

    public long getLong(int i) throws JSONException {
        Object obj = get(i);
        Long l = JsonTypes.toLong(obj);
        if (l != null) {
            return l;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void addNumberChecked(Object obj) throws JSONException {
        if (obj instanceof Number) {
            JsonTypes.checkDouble(((Number) obj).doubleValue());
        }
        add(obj);
    }

    public int optInt(int i) {
        return optIntWithDefault(i, 0);
    }

    public JsonArray addBoolean(boolean z) {
        values.add(z);
        return this;
    }

    public JsonObject getJsonObject(int i) throws JSONException {
        Object obj = get(i);
        if (obj instanceof JsonObject) {
            return (JsonObject) obj;
        }
        throw JsonTypes.keyedWrongTypeException(i, obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int optIntWithDefault(int i, int i2) {
        Integer integer = JsonTypes.toInteger(opt(i));
        return integer != null ? integer : i2;
    }

    @Override
    public String toString() {
        try {
            JSONStringer jSONStringer = new JSONStringer();
            writeTo(jSONStringer);
            return jSONStringer.toString();
        } catch (JSONException unused) {
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArray(Collection collection) {
        this();
        if (collection != null) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {

                Object obj = (Object) it.next();
                Object wrap = JsonObject.wrap(obj);

                add(wrap);
            }
        }
    }

    public JsonArray(JSONTokener jSONTokener) throws JSONException {
        Object nextValue = jSONTokener.nextValue();
        if (nextValue instanceof JsonArray) {
            values = ((JsonArray) nextValue).values;
            return;
        }
        throw JsonTypes.wrongTypeException(nextValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JsonArray(String str) throws JSONException {
        this(new JSONTokener(str));
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public JsonArray(Object obj) throws JSONException {
        if (obj.getClass().isArray()) {
            int length = Array.getLength(obj);
            this.values = new ArrayList(length);
            for (int i = 0; i < length; i++) {
                add(JsonObject.wrap(Array.get(obj, i)));
            }
            return;
        }
        throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + obj.getClass());
    }
}
