package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdSlotManagerTest {

    @After
    public void openGate() {
        LoadingGate.getInstance().setLoading(false);
    }

    /** A slot closed by its name is loaded with a new ad component next time, not the destroyed one. */
    @Test
    public void closedSlotLoadsANewAdComponent() throws JSONException {
        Activity activity = AdLoader2Test.startApp();
        LoadingGate.getInstance().setLoading(true); // the loads fail at once, as while a rewarded video shows
        AdSlotManager slots = new AdSlotManager(activity);
        JSONObject params = new JSONObject().put("", "pos-slot"); // the slot name's key is hidden (empty)

        AdComponent closed = slots.loadSlot(params, result -> { });
        assertTrue(slots.closeSlot(params));

        assertNotSame(closed, slots.loadSlot(params, result -> { }));
    }
}
