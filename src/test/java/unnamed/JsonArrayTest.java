package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonArrayTest {

    /** JSON array text reads into this class, nested arrays, objects and null included, and writes back the same. */
    @Test
    public void readsArrayText() throws JSONException {
        JsonArray array = new JsonArray("[1,\"a\",[2],{\"k\":true},null]");

        assertEquals(5, array.length());
        assertEquals(2, array.getJsonArray(2).getInt(0));
        assertTrue(array.isNull(4));
        assertEquals("[1,\"a\",[2],{\"k\":true},null]", array.toString());
    }
}
