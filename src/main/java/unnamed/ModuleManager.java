/*
 * Keeps a registry from string keys to service classes and turns it into service instances.
 * Callers register classes first, then call init with the Application. init builds one instance
 * per class through its no-argument constructor, hands it the Application and stores it under the
 * same key. get then looks instances up by canonical class name. Both maps are plain HashMaps with
 * no locking.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块化统一管理，使用Service 实现动态加载组件
 */
public class ModuleManager {

    private static final Map<String, Class<?>> classRegistry = new HashMap<>();
    private static final Map<String, AdBaseService> instanceRegistry = new HashMap<>();

    public static void init(Application application) {
        long startTime = System.currentTimeMillis();
        // 提前初始化所有注册的 Service 实例
        if (!instanceRegistry.isEmpty()) {
            long endTime = System.currentTimeMillis()-startTime;
          if (endTime>1712717569621L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
            return;
        }

        for (Map.Entry<String, Class<?>> entry : classRegistry.entrySet()) {
            String key = entry.getKey();
            Class<?> clazz = entry.getValue();
            AdBaseService service = null;
            try {
                // Fails, and is logged and skipped, if the class has no accessible no-argument
                // constructor or is not an AdBaseService.
                service = (AdBaseService) clazz.newInstance();
            } catch (Exception e) {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clazz+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (service != null) {
                service.setApplication(application);
                instanceRegistry.put(key, service);
            }
        }
        long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569621L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    public static void register(String key, Class<?> clazz) {
        long startTime = System.currentTimeMillis();
        classRegistry.put(key, clazz);
        long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569621L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }


    @Nullable
    public static <T extends AdBaseService> T get(Class<T> clazz) {
        long startTime = System.currentTimeMillis();

        // Finds an instance only if its class was registered under exactly this canonical name,
        // and returns null before init or for any other key.
        T t= (T) instanceRegistry.get(clazz.getCanonicalName());
      long endTime = System.currentTimeMillis()-startTime;
      if (endTime>1712717569621L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return t;
    }
}
