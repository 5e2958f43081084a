/*
 * Drives the debug panel end to end. Models added to the store from AdManagerProvider are shown by
 * DebugPanelActivity as title rows followed by their items. A switch item reads its start value
 * from the caller's storage and writes its changes back there. refresh redraws a panel that is
 * already open instead of starting another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.talratra.guang.debugtools.DebugPanelActivity;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DebugModelStoreTest {

    /** 开关项的值存在这里，模拟调用方的存储 */
    private final List<Boolean> stored = new ArrayList<>();

    /**
     * Pushes false first so the switch starts off. defaultValue reads the latest entry and
     * onChangeValue appends a new one, so the list's last element is the switch's current value.
     */
    private DebugModel switchModel(Application app) {
        stored.add(false);
        return DebugModel.newDebugModel(app, "flags").appendItem(new DebugModelItemSwitchFac().createItem(
                new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        return stored.get(stored.size() - 1);
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        stored.add(value);
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }

                    @Override
                    public String showTitle() {
                        return "switch";
                    }
                }));
    }

    @Test
    public void panelListsModelsAndSwitchStoresValue() {
        Application app = RuntimeEnvironment.getApplication();
        DebugModel model = switchModel(app);
        DebugModelStore store = AdManagerProvider.getAdManager(app)
                .addModel(DebugModel.newDebugModel(app, "info"))
                .addModel(model);
        // show starts the panel through an intent, which Robolectric records instead of launching,
        // so the test builds the activity itself from that intent.
        store.show();

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DebugPanelActivity.class.getName(), started.getComponent().getClassName());
        DebugPanelActivity panel = Robolectric.buildActivity(DebugPanelActivity.class, started).setup().get();

        // The content frame's first child wraps the list. Its rows run in model order: the "info"
        // title, the "flags" title, then the flags model's switch at index 2.
        ViewGroup list = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        assertEquals("info", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("flags", ((TextView) list.getChildAt(1)).getText().toString());
        Switch toggle = (Switch) list.getChildAt(2);
        // Clicking flips the switch from its stored false, so onChangeValue appends true.
        toggle.performClick();

        assertEquals(Boolean.TRUE, stored.get(stored.size() - 1));
        // The store hands back the same model for the id it was added with.
        assertSame(model, store.getModelById(model.getId()));
    }

    @Test
    public void refreshRedrawsOpenPanelInsteadOfOpeningAnother() {
        Application app = RuntimeEnvironment.getApplication();
        DebugModelStore store = AdManagerProvider.getAdManager(app).addModel(DebugModel.newDebugModel(app, "a"));
        // The panel is open before the second model is added, so refresh has to update it in
        // place.
        DebugPanelActivity panel = Robolectric.buildActivity(DebugPanelActivity.class).setup().get();
        store.addModel(switchModel(app)).refresh();

        // No new activity was started, and the added switch is now the panel's last row.
        assertTrue(Shadows.shadowOf(app).getNextStartedActivity() == null);
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        View last = list.getChildAt(list.getChildCount() - 1);
        assertNotNull(last);
        assertTrue(last instanceof Switch);
    }
}
