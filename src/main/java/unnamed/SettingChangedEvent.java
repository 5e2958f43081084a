/*
 * Carries the new value in a final field, so the event cannot change after it is posted.
 */
package unnamed;

/**
 * 功能开关的本地值改变（粘性事件）
 */
public class SettingChangedEvent {
    public final boolean enabled;

    public SettingChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
