package unnamed;

public class ConfigManager$ToggleListener implements Callbacks.ValueCallback2 {

    public final ConfigManager configManager;
    public final BaseConfig config;

    public ConfigManager$ToggleListener(ConfigManager configManager, BaseConfig config) {
        this.configManager = configManager;
        this.config = config;
    }

    @Override
    public void onToggle(boolean value) {
        long l = System.currentTimeMillis();
        config.enabledOverride = value;
        ThreadUtils3.postToMain(new ConfigManager$ToggleListener$StateApplyTask(this, value));
        long l3 = System.currentTimeMillis();
        if (l3 - l > 1712717569253L) {
            System.out.println(l3 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
