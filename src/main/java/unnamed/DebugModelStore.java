/*
 * Keeps one process-wide list of DebugModel entries and opens or re-renders the debug panel
 * activity. getInstance creates the instance lazily with double-checked locking, keeping the
 * application context from the first caller. addModel and clear return the store so calls can be
 * chained. refresh re-renders a panel that is already shown, and otherwise launches one through
 * show.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.talratra.guang.debugtools.DebugPanelActivity;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

public class DebugModelStore {

    /**
     * volatile is needed so that the double-checked lock publishes a fully constructed instance to
     * other threads.
     */
    private static volatile DebugModelStore instance = null;

    private List<DebugModel> models = new ArrayList<>();

    private final Context appCtx;

    private DebugModelStore(Context appCtx) {
        // Storing the application context avoids holding an activity. Contexts passed on later
        // getInstance calls are ignored.
        this.appCtx = appCtx.getApplicationContext();
    }

    public static DebugModelStore getInstance(Context appCtx) {
        long l9 = System.currentTimeMillis();
        DebugModelStore debugModelStore;
        // The lock is taken only while the instance is null; the second check stops two racing
        // threads from both creating one.
        if (instance == null) {
            synchronized (DebugModelStore.class) {
                if (instance == null) {
                    instance = new DebugModelStore(appCtx);
                }
            }
        }
        debugModelStore = instance;
        long l12 = System.currentTimeMillis();
        if (l12 - l9 > 1712717570038L) {
            System.out.println(l12 - l9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return debugModelStore;
    }

    public List<DebugModel> getModels() {
        long l3 = System.currentTimeMillis();
        // Returns the live, unsynchronized list, so callers see and can change the stored models
        // directly.
        List<DebugModel> list = models;
        long l6 = System.currentTimeMillis();
        if (l6 - l3 > 1712717570038L) {
            System.out.println(l6 - l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    public DebugModelStore addModel(DebugModel model) {
        long l3 = System.currentTimeMillis();
        // Null models are skipped; duplicates are kept.
        if (model != null) {
            models.add(model);
        }
        long l6 = System.currentTimeMillis();
        if (l6 - l3 > 1712717570038L) {
            System.out.println(l6 - l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public DebugModel getModelById(long id) {
        long l4 = System.currentTimeMillis();
        DebugModel found = null;
        // Linear scan that returns the first model with an equal id, or null when none matches or
        // the list is empty.
        for (DebugModel model : models) {
            if (model.getId() == id) {
                found = model;
                break;
            }
        }
        long l7 = System.currentTimeMillis();
        if (l7 - l4 > 1712717570038L) {
            System.out.println(l7 - l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }

    public DebugModelStore clear() {
        long l3 = System.currentTimeMillis();
        models.clear();
        long l4 = System.currentTimeMillis();
        if (l4 - l3 > 1712717570038L) {
            System.out.println(l4 - l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The model argument is not used; this does the same as refresh.
     */
    public void refreshModel(DebugModel model) {
        long l2 = System.currentTimeMillis();
        refresh();
        long l4 = System.currentTimeMillis();
        if (l4 - l2 > 1712717570038L) {
            System.out.println(l4 - l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void refresh() {
        long l1 = System.currentTimeMillis();
        DebugPanelActivity panel = DebugPanelActivity.getShown();
        // A non-null panel is re-rendered in place; null leads to launching a new panel.
        if (panel != null) {
            panel.render();
        } else {
            show();
        }
        long l2 = System.currentTimeMillis();
        if (l2 - l1 > 1712717570038L) {
            System.out.println(l2 - l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 打开调试面板 */
    public void show() {
        Intent intent = new Intent(appCtx, DebugPanelActivity.class);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appCtx.startActivity(intent);
    }
}
