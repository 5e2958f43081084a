/*
 * Keeps one process-wide last-in-first-out stack of CacheKey2 entries and reports the top entry to
 * SensorsTracker2. pushAd admits an entry that carries a resource of one of four source types or a
 * non-null URL, and popCurrent and removeAd take entries off. showCurrent reports the top entry
 * only while the component feature is enabled. Each change to the stack is followed by
 * logStackState.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import java.util.LinkedList;

public class AdStack {

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * The head of the LinkedList is the top: push adds at the front, and peek and pop read from
     * it, so the newest entry is the one reported.
     */
    private final LinkedList<CacheKey2> adStack = new LinkedList<>();

    /**
     * Looks at the new top entry and checks resource entries before URL entries; nothing is done
     * when the stack is empty or debug mode is off.
     */
    private void logStackState() {
        CacheKey2 current = peekTop();
        if (current == null) return;
        if (current.hasResource() && current.resource != null) {
            if (DebugFlags.isDebug()) {
                String stack = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adStack.toString();
                String key = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + current.toString();

            }
        } else if (current.hasUrl() && current.url != null) {
            if (DebugFlags.isDebug()) {
                String stack = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + adStack.toString();
                String key = StringDecoder.decode(new byte[]{},
                        new byte[]{}) + current.toString();

            }
        }
    }

    public static AdStack getInstance() {
        return AdStack.InstanceHolder.getInstance();
    }

    /**
     * INSTANCE is built when the JVM initializes this holder on its first use, and class
     * initialization runs only once.
     */
    public static class InstanceHolder {
        private static final AdStack INSTANCE = new AdStack();

        private InstanceHolder() {
        }

        public static AdStack getInstance() {
            return INSTANCE;
        }
    }

    private CacheKey2 peekTop() {
        if (adStack.isEmpty()) {
            return null;
        }
        return adStack.peek();
    }

    public void popCurrent() {
        if (adStack.isEmpty()) {
            return;
        }
        adStack.pop();
        logStackState();
    }

    /**
     * Removes the first entry equal to adKey wherever it sits; a single-entry stack is left as it
     * is, so this never empties the stack.
     */
    public void removeAd(CacheKey2 adKey) {
        if (adStack.isEmpty()) {
            return;
        }
        if (adStack.size() == 1) {
            return;
        }
        adStack.remove(adKey);
        logStackState();
    }

    public void showCurrent() {
        if (!ComponentManager.Companion.getInstance().getComponentAccess().isFeatureEnabled()) {
            return;
        }
        String logTag = StringDecoder.decode(new byte[]{},
                new byte[]{});
        CacheKey2 current = peekTop();
        if (current == null) {
            return;
        }
        // The resource check wins: the URL branch runs only when hasResource is false, and a null
        // payload in the chosen branch reports nothing.
        if (current.hasResource()) {
            AdState adState = current.resource;
            if (adState != null) {
                SensorsTracker2.trackEvent(adState.getAdId(), adState.getPlacementId(), current.name);
            }
        } else if (current.hasUrl()) {
            CacheKey2.UrlInfo url = current.url;
            if (url != null) {
                SensorsTracker2.trackClick(url.address, current.name);
            }
        }
    }

    public void pushAd(CacheKey2 entry) {
        if (entry.hasResource()) {
            AdState adState = entry.resource;
            if (adState != null) {
                AInfoAdSourceType sourceType = adState.getSourceType();
                // Any other type with a non-null resource returns here without the URL check,
                // while a resource flag with a null resource falls through to it.
                if (sourceType == AInfoAdSourceType.REWARD_VIDEO
                        || sourceType == AInfoAdSourceType.FULL_VIDEO
                        || sourceType == AInfoAdSourceType.INTERACTION
                        || sourceType == AInfoAdSourceType.SPLASH) {
                    adStack.push(entry);
                    logStackState();
                }
                return;
            }
        }
        if (entry.hasUrl()) {
            if (entry.url != null) {
                adStack.push(entry);
                logStackState();
            }
        }
    }

    private AdStack() {
    }
}
