/*
 * Holds one position config and a public cache flag. Reading the config through getConfig also
 * switches on its preset-cache use, so every caller that reads it sees that flag set.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionConfigHolder {

    private PositionConfigBean config;

    /**
     * Public and unused by this class; other code sets and reads it directly.
     */
    public boolean cacheEnabled;

    @Nullable
    public PositionConfigBean getConfig() {
        long start=System.currentTimeMillis();
        if (config != null) {
            // Side effect on read: the held bean is marked to use the preset cache before it is
            // returned.
            config.setUsePresetCache(true);
        }
        PositionConfigBean output=config;
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569036L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    public void setConfig(PositionConfigBean config) {
        long start=System.currentTimeMillis();
        // Stores the reference as given; passing null makes getConfig return null.
        this.config = config;
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569036L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
