/*
 * Parses a fixed JSON string into a BottomAdPoolConfig with fastjson, passes it to an optional
 * callback, and times the work.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class AdPoolConfigLoader {
    private final String configJson = StringDecoder.decode(new byte[]{},
            new byte[]{}
    );

    public void loadConfig(ResultCallback4<BottomAdPoolConfig> callback){
        long tt = System.currentTimeMillis();
        // The config is parsed again on every call and never cached.
        BottomAdPoolConfig bottomAdPoolConfig = JSON.parseObject(configJson, BottomAdPoolConfig.class);

        // A null callback is allowed; the parsed config is then discarded.
        if (callback != null) {
            callback.onSuccess(bottomAdPoolConfig);
        }

        // elapsed time is only printed past this threshold
        tt = System.currentTimeMillis() - tt;
        // The measured time covers both the parsing and the callback.
        if (tt > 1712717569173L) {
            System.out.println(tt+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
