package unnamed;

import com.android.volley.Response;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigManager$RemoteConfigHandler implements Response.Listener {

    public final ConfigManager configManager;

    public ConfigManager$RemoteConfigHandler(ConfigManager configManager) {
        this.configManager = configManager;
    }

    private void applyResult(AdEventInfo configData, String idfa) {
        long l1 = System.currentTimeMillis();
        if (!TextUtils.isEmpty(idfa)) {
            configData.enabled = true;
        }

        if (AppBootstrap2.getHostConfig().getUserId() != null) {
            AppBootstrap2.getHostConfig().getUserId().requestToggle(configData,
                    new ConfigManager$RemoteConfigHandler$ToggleCallbackListener(this, configData));
        } else {
            ConfigManager.handleLocalConfigFor(configManager, configData, null);
        }
        long l = System.currentTimeMillis();
        if (l - l1 > 1712717569254L) {
            System.out.println(l - l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onResponse(Object param) {
        long l = System.currentTimeMillis();
        handleJson((JSONObject) param);
        long l2 = System.currentTimeMillis();
        if (l2 - l > 1712717569254L) {
            System.out.println(l2 - l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void handleJson(JSONObject response) {
        long l4 = System.currentTimeMillis();
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        AdEventInfo configData = JsonDataParser.parseExtendedConfig(response);
        configData.status = 200;
        String name = configData.name;
        boolean enabled = configData.enabled;
        ConfigManager.reportConfigFor(configManager, StringDecoder.decode(new byte[]{}, new byte[]{}), name, enabled,
                configData.type, configData.debug);
        ConfigLoader2.getInstance().load(AppBootstrap2.getApplication()
                .getApplicationContext(),
                idfa -> applyResult(configData, idfa));
        long l = System.currentTimeMillis();
        if (l - l4 > 1712717569254L) {
            System.out.println(l - l4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
