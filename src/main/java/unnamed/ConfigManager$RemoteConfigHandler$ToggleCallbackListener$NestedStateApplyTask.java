package unnamed;

public class ConfigManager$RemoteConfigHandler$ToggleCallbackListener$NestedStateApplyTask implements Runnable {
    public final ConfigManager$RemoteConfigHandler$ToggleCallbackListener listener;
    public final boolean enabled;

    public ConfigManager$RemoteConfigHandler$ToggleCallbackListener$NestedStateApplyTask(
            ConfigManager$RemoteConfigHandler$ToggleCallbackListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        long l3 = System.currentTimeMillis();
        ConfigManager.handleLocalConfigFor(listener.handler.configManager, listener.configData, enabled);
        long l = System.currentTimeMillis();
        if (l - l3 > 1712717569254L) {
            System.out.println(l - l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
