/*
 * A process-wide singleton that hands listener registration to PositionPoolManager and ad lookups
 * to AdLoaderChooser. It times each call and prints the elapsed milliseconds only when they exceed
 * 1712717569228.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TimedAdCache {

    private final List<AdListener4<AdConfig>> callbacks = new ArrayList<>();


    public static TimedAdCache getInstance() {
        long Tstart= System.currentTimeMillis();
        // This method and InstanceHolder.getInstance each time the same lookup, so one call can
        // print twice.
        TimedAdCache instance= InstanceHolder.getInstance();
        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569228L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
        return instance;
    }

    public boolean addCallback(AdListener4<AdConfig> outer) {
        long Tstart= System.currentTimeMillis();
        // The delegate's boolean comes back unchanged; PositionPoolManager's singleton holds the
        // listener.
        boolean f=PositionPoolManager.getInstance().addListener(outer);

        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569228L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}

        return f;
    }

    public List<AdConfig> getAds(@NonNull String placementId, int num) {
        long Tstart= System.currentTimeMillis();
        // placementId and num go straight to collectLoaders, whose list is returned as is.
        List<AdConfig> result = AdLoaderChooser.collectLoaders(placementId,num);

        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569228L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}

        return result;
    }

    public static final class InstanceHolder {
        /**
         * Created once, when the JVM first initializes InstanceHolder.
         */
        private static final TimedAdCache INSTANCE = new TimedAdCache();

        private InstanceHolder() {
        }

        public static TimedAdCache getInstance() {
            long Tstart= System.currentTimeMillis();
            TimedAdCache instance= INSTANCE;
            long Tend=System.currentTimeMillis();
            if(Tend-Tstart>1712717569228L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                    new byte[]{}));}
            return instance;
        }
    }

    public void removeCallback(AdListener4<AdConfig> outer) {
        long Tstart= System.currentTimeMillis();
        // PositionPoolManager does the removal, and no result is passed back to the caller.
        PositionPoolManager.getInstance().removeListener(outer);

        long Tend=System.currentTimeMillis();
        if(Tend-Tstart>1712717569228L){System.out.println((Tend-Tstart)+StringDecoder.decode(new byte[]{},
                new byte[]{}));}
    }
}
