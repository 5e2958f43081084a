/*
 * Callers use paired calls, array/endArray and object/endObject, and call key before every object
 * value. A stack of Scope values records where the writer stands. beforeKey and beforeValue read
 * its top to choose a comma, colon or newline, or to throw on a misplaced call. Ordered arrays and
 * objects passed to value write themselves back through this same writer. Text only ever
 * accumulates in the public out buffer, so a written piece cannot be taken back.
 */
package com.syvetor.basis.utils.orderjson;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonArray;
import unnamed.JsonObject;

/**
 * Writes JSON text, as org.json's JSONStringer does, for the ordered JSON types ({@link JsonObject} keeps its keys
 * in insertion order, {@link JsonArray}). With an indent it writes one value a line.
 */
public class JSONStringer {

    /** Where the writer stands: inside an array or object (empty or not), after a key, or at the top. */
    public enum Scope {
        EMPTY_ARRAY,
        NONEMPTY_ARRAY,
        EMPTY_OBJECT,
        DANGLING_KEY,
        NONEMPTY_OBJECT,
        NULL
    }

    public final StringBuilder out = new StringBuilder();
    /**
     * The last element is the innermost open scope. An empty stack means either that no root has
     * been opened yet or that the root is closed.
     */
    private final List<Scope> stack = new ArrayList<>();
    /**
     * Null selects compact output: newline writes nothing, and a key is followed by a colon with
     * no space.
     */
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    public JSONStringer(int indentSpaces) {
        // With 0 the indent is an empty string, so values still go one per line but without
        // indentation. A negative count makes the array allocation throw
        // NegativeArraySizeException.
        char[] spaces = new char[indentSpaces];
        java.util.Arrays.fill(spaces, ' ');
        indent = new String(spaces);
    }

    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer object() throws JSONException {
        return open(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return close(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    /** Enters a new scope, writing [openBracket]. */
    public JSONStringer open(Scope empty, String openBracket) throws JSONException {
        // An empty stack with text already written means a root was opened and closed, so a second
        // root, as in {}{}, is refused.
        if (stack.isEmpty() && out.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // Runs before the push, so the enclosing scope decides the separator, for example a comma
        // when this array is the second element of its parent.
        beforeValue();
        stack.add(empty);
        out.append(openBracket);
        return this;
    }

    /** Leaves the scope [empty] or [nonempty], writing [closeBracket]. */
    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        // Accepts only the matching kind of scope. endArray inside an object throws, and so does
        // endObject right after a key that has no value, because the top is DANGLING_KEY.
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        stack.remove(stack.size() - 1);
        // The newline comes after the pop, so the bracket lines up with its opener. With indent 2,
        // object, key a, value 1 and endObject give { then a newline, two spaces, "a": 1, a
        // newline and }. An empty scope closes without a newline, giving [] or {}.
        if (context == nonempty) {
            newline();
        }
        out.append(closeBracket);
        return this;
    }

    private Scope peek() throws JSONException {
        // A key or a close with nothing open throws here.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    /** Writes [value]: null, a boolean, a number, a string, or an ordered object or array. */
    public JSONStringer value(Object value) throws JSONException {
        // A value cannot be the root: with nothing open it throws, so the top level must be an
        // array or an object.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        // Ordered containers get the writer and return without beforeValue, so any separator
        // before them comes from the calls their writeTo makes on this writer.
        if (value instanceof JsonArray) {
            ((JsonArray) value).writeTo(this);
            return this;
        } else if (value instanceof JsonObject) {
            ((JsonObject) value).writeTo(this);
            return this;
        }
        beforeValue();
        // StringBuilder appends a Java null as the word null and a Boolean as true or false.
        // JsonObject.NULL is written through its own toString.
        if (value == null || value instanceof Boolean || value == JsonObject.NULL) {
            out.append(value);
        } else if (value instanceof Number) {
            out.append(JsonObject.numberToString((Number) value));
        } else {
            // Anything else, such as a Character or an enum, is written as the quoted text of its
            // toString.
            string(value.toString());
        }
        return this;
    }

    public JSONStringer value(boolean value) throws JSONException {
        // The primitive overloads box their argument and take the Object path, so value(1L) and
        // value(1.0) both go through numberToString.
        return value((Object) value);
    }

    public JSONStringer value(double value) throws JSONException {
        return value((Object) value);
    }

    public JSONStringer value(long value) throws JSONException {
        return value((Object) value);
    }

    private void string(String value) {
        out.append('"');
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                // A forward slash is escaped as well, so a/b is written as a\/b. Both forms are
                // valid JSON.
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    // Other control characters below 0x20 get a four-digit escape; for example
                    // char 1 becomes backslash-u 0001. Characters from 0x20 up, including
                    // non-ASCII ones, are written unchanged.
                    if (c <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                    break;
            }
        }
        out.append('"');
    }

    private void newline() {
        // Indents once per open scope: with indent 2 at depth 2 it writes a newline and four
        // spaces. In compact mode it writes nothing.
        if (indent == null) {
            return;
        }
        out.append('\n');
        for (int i = 0; i < stack.size(); i++) {
            out.append(indent);
        }
    }

    /** Writes the key [name] of the next value. */
    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        beforeKey();
        string(name);
        return this;
    }

    private void beforeKey() throws JSONException {
        Scope context = peek();
        // Keys after the first are preceded by a comma; the first key in an object gets none.
        if (context == Scope.NONEMPTY_OBJECT) {
            out.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        // Marking the top DANGLING_KEY makes a second key in a row throw, because beforeKey then
        // finds neither object state.
        replaceTop(Scope.DANGLING_KEY);
    }

    private void beforeValue() throws JSONException {
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        // The first element of an array only switches the scope to nonempty; later elements get a
        // comma first. When indented, each element starts on its own line.
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            out.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            // After the colon the object becomes nonempty, so the next key gets a comma.
            out.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            // Reached by a value placed directly inside an object with no key before it.
            throw new JSONException("Nesting problem");
        }
    }

    /** The text written so far; empty when nothing was written. */
    @Override
    public String toString() {
        // Returns null, not an empty string, when nothing was written. Open scopes are not checked
        // here, so an unfinished text such as {"a":1 can be returned.
        return out.length() == 0 ? null : out.toString();
    }
}
