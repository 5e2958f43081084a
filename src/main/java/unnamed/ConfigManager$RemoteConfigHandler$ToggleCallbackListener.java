package unnamed;

public class ConfigManager$RemoteConfigHandler$ToggleCallbackListener implements Callbacks.ValueCallback2 {
    public final ConfigManager$RemoteConfigHandler handler;
    public final AdEventInfo configData;

    public ConfigManager$RemoteConfigHandler$ToggleCallbackListener(ConfigManager$RemoteConfigHandler handler,
                                                                    AdEventInfo configData) {
        this.handler = handler;
        this.configData = configData;
    }

    @Override
    public void onToggle(boolean value) {
        long l = System.currentTimeMillis();
        configData.enabledOverride = value;

        //主线程
        ThreadUtils3.postToMain(new ConfigManager$RemoteConfigHandler$ToggleCallbackListener$NestedStateApplyTask(this, value));
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717569254L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
