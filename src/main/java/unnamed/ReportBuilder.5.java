package unnamed;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收集、构建埋点数据
 */
public class ReportBuilder {

    public static void uploadDeviceInfo(AdPositionConfig config) {
        long s = System.currentTimeMillis();
        if (config == null) {
            long d = System.currentTimeMillis() - s;
            if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject data = new JSONObject();
        putBaseFields(config, data);
        putExtraFields(data, config);
        ReportBuilder.getReporter().sendEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data);
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    private static void fillDeviceInfo(AdPositionConfig config, JSONObject data) {
        long s = System.currentTimeMillis();
        try {
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getTitle());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getIdentifier());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getName());
            String tag = config.getTag();
            if (TextUtils.isEmpty(tag)) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getIdentifier());
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getCreatedAt());
            } else {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), tag);
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getType());
            }
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getCreatedAt());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getOwner());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getSource());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getStatus());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getLimit());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), AdCacheManager2.getInstance().getSessionTag());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), AppContext.getInstance().getOrigin());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getRegion());
            if (!TextUtils.isEmpty(config.getOldKey())) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getOldKey());
            }
            if (!TextUtils.isEmpty(config.getHeading())) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getHeading());
            }
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.isEnabled2());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.isActive3());
            if (!TextUtils.isEmpty(config.getUrl3())) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getUrl3());
            }
            // currentIp, currentCity
            UserService service = ModuleManager.get(UserService.class);
            if (service != null) {
                UserInfo ui = service.getUserInfo();
                if (ui != null) {
                    String currentIp = ui.getCurrentIp();
                    String currentCity = ui.getCurrentCity();
                    data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), currentIp);
                    data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), currentCity);
                }
            }

            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getCaption());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void uploadRequestInfo(AdPositionConfig config) {
        long s = System.currentTimeMillis();
        if (config == null) {
            long d = System.currentTimeMillis() - s;
            if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject data = new JSONObject();
        try {
            putBaseFields(config, data);

            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getBufferSize());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getSuffix());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getStartedAt());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getElapsed());
            if (config.getStorageKey() != null) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getStorageKey());
            }
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getElapsedMillis());
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.isActive2());
            if (config.getEnabled() != null) {
                data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getEnabled());
            }
            putExtraFields(data, config);

            ReportBuilder.getReporter().sendEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void applyLimitConfig(AdPositionConfig target, PositionConfigBean positionConfig) {
        long s = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            Logger2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
            target.setCaption2(positionConfig.getLimitStg());
            target.setPriority(7);
        } else {
            target.setPriority(0);
        }

        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (AppContext.isDebugMode()) {
                Logger2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            target.setItems(positionConfig.getLimitAdId());
        }

        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AppContext.isDebugMode()) {
                Logger2.info(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            target.setItems2(positionConfig.getLimitPlatform());
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    private static void fillListFields(JSONObject data, AdPositionConfig config) throws JSONException {
        long s = System.currentTimeMillis();
        if (!TextUtils.isEmpty(config.getLabel())) {
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getLabel());
        }
        if (config.getScore() != null && config.getScore().size() > 0) {
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getScore());
        }
        if (config.getChannel() != null && config.getChannel().size() > 0) {
            data.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), config.getChannel());
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void uploadBean(AdModel adModel) {
        long s = System.currentTimeMillis();
        EventSerializer es = new EventSerializer(adModel.getClass());
        String evt = JSON.toJSONString(adModel, es, new SerializerFeature[0]);
        try {
            JSONObject obj = new JSONObject(evt);
            ReportBuilder.getReporter().sendEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569199L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void uploadBaseInfo(AdPositionConfig config) {
        long s = System.currentTimeMillis();
        if (config == null) {
            long d = System.currentTimeMillis() - s;
            if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        JSONObject data = new JSONObject();
        putBaseFields(config, data);
        putExtraFields(data, config);
        ReportBuilder.getReporter().sendEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), data);
        long d = System.currentTimeMillis() - s;
        if (d > 1712717569200L) System.out.println(d + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }
}
