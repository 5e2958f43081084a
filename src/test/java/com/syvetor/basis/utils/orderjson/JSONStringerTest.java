/*
 * Checks that the ordered JSON classes serialize keys in insertion order, escape quotes, write
 * null and booleans, and join array items with a separator.
 */
package com.syvetor.basis.utils.orderjson;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.JsonArray;
import unnamed.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class JSONStringerTest {

    @Test
    public void orderedJsonIsWrittenInTheOrderItWasPut() throws Exception {
        JsonObject item = new JsonObject().put("zeta", 1).put("alpha", "a\"b").put("mid", 2.5);
        JsonArray array = new JsonArray().add(item).add(JsonObject.NULL).addBoolean(true).add(3.0d);

        // "zeta" comes before "alpha", so keys keep their put order rather than being sorted. The
        // 3.0d is written as 3 with no fraction, and JsonObject.NULL as a bare null.
        assertEquals("[{\"zeta\":1,\"alpha\":\"a\\\"b\",\"mid\":2.5},null,true,3]", array.toString());
        // join puts the separator between items only, with none at either end.
        assertEquals("1-2-3", new JsonArray(Arrays.asList(1, 2, 3)).join("-"));
    }
}
