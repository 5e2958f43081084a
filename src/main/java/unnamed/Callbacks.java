/*
 * The answer comes back through ValueCallback2.onToggle rather than as a return value.
 */
package unnamed;

/** The host's switch provider: asked whether a config's feature is on, it answers through the callback. */
public interface Callbacks {

    void load(BaseConfig requestConfig, ValueCallback2 valueCallback2);

    /** Hears the switch's value. */
    interface ValueCallback2 {
        void onToggle(boolean value);
    }
}
