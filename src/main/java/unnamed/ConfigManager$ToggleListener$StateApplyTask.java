package unnamed;

public class ConfigManager$ToggleListener$StateApplyTask implements Runnable {
    public final ConfigManager$ToggleListener listener;
    public final boolean enabled;

    public ConfigManager$ToggleListener$StateApplyTask(ConfigManager$ToggleListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        long l3 = System.currentTimeMillis();
        ConfigManager.applyResultFor(listener.configManager, listener.config, enabled);
        long l = System.currentTimeMillis();
        if (l - l3 > 1712717569253L) {
            System.out.println(l - l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
