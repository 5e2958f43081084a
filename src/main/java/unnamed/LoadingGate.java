/*
 * Acts as a process-wide gate that holds back actions while keyed loads are in progress.
 * beginLoading and finishLoading add and remove keys. runWhenReady runs an action at once when no
 * key is pending or when its own key is pending, and otherwise queues it until the last key is
 * removed. All three hand their work to MainThreadRunner.runOnMainThread. Separately, setLoading
 * records a flag in GateState and pushes it to the registered listeners, and isLoading refreshes
 * that state before reading it.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoadingGate {

    /**
     * The holder creates INSTANCE on the first use of the holder class, and the JVM does that once
     * and thread-safely.
     */
    public static class InstanceHolder {

        private static final LoadingGate INSTANCE = new LoadingGate();

        private InstanceHolder() { }

        public static LoadingGate getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static LoadingGate getInstance() {
        return InstanceHolder.getInstance();
    }

    private final List<Runnable> pendingActions = new CopyOnWriteArrayList<>();

    private final List<String> loadingKeys = new CopyOnWriteArrayList<>();

    private final List<ResultCallback3<Boolean>> listeners = new CopyOnWriteArrayList<>();

    private final GateState state = new GateState();

    private LoadingGate() { }

    public void setLoading(boolean value) {
        state.loading = value;
        if (value) {
            state.activate();
        } else {
            state.deactivate();
        }
        // Listeners are told on every call, even when the value has not changed. The copy-on-write
        // list lets a listener remove itself during this loop.
        for (ResultCallback3<Boolean> cb : listeners) {
            cb.onResult(value);
        }
    }

    public void beginLoading(String key) {
        MainThreadRunner.runOnMainThread(() -> addLoadingKey(key), false);
    }

    public void finishLoading(String key) {
        MainThreadRunner.runOnMainThread(() -> removeLoadingKey(key), false);
    }

    public void runWhenReady(String key, Runnable action) {
        MainThreadRunner.runOnMainThread(() -> runOrQueue(key, action), false);
    }

    public boolean isLoading() {
        state.refresh();
        return state.loading;
    }

    public void addListener(ResultCallback3<Boolean> cb) {
        if (cb != null) listeners.add(cb);
    }

    public void removeListener(ResultCallback3<Boolean> cb) {
        if (cb != null) listeners.remove(cb);
    }



    private void addLoadingKey(String key) {
        if (key == null) return;
        // Duplicates are dropped, so a key begun twice is cleared by a single finishLoading.
        if (loadingKeys.contains(key)) return;
        loadingKeys.add(key);
    }

    private void removeLoadingKey(String key) {
        loadingKeys.remove(key);
        // The queue flushes whenever the list ends up empty, including when the removed key was
        // never present.
        if (loadingKeys.isEmpty()) {
            for (Runnable r : pendingActions) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                r.run();
            }
            pendingActions.clear();
        }
    }

    private void runOrQueue(String key, Runnable action) {
        // With keys [a], runWhenReady(a, x) runs x now, while runWhenReady(b, y) queues y until a
        // is finished.
        if (loadingKeys.isEmpty() || loadingKeys.contains(key)) {
            action.run();
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
            pendingActions.add(action);
        }
    }
}
