/*
 * Supplies the INFO_BAIDU content type. For a position id it either starts a CpuAdLoader that
 * pages through content or builds a BaiduInfoFragment. Both paths then send an analytics report
 * tagged with the shared ContentConfig. The constructor stores the context, the CacheConfig and
 * the ContentConfig, and both paths read them. Each method times its own body against a fixed
 * threshold and prints only when that threshold is passed. onDestroy drops the context, so a
 * loadContent call made after it hands a null context to the new loader.
 */
package unnamed;

import static unnamed.StringDecoder.decode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.Map;

public final class ContentLoaderImpl implements FragmentProvider {

    /**
     * Goes into every request factory, fragment bundle and report this provider creates; it is
     * final, so all calls share the same config.
     */
    private final ContentConfig config;
    private final CacheConfig request;
    private Map<String, CpuAdLoader> loaders;
    /**
     * Not final because onDestroy sets it to null to release the Context.
     */
    private Context context;

    public ContentLoaderImpl(Context context, CacheConfig request, ContentConfig config) {
        this.context = context;
        this.config = config;
        this.request = request;
    }

    @Override
    public ContentType getType() {
        // The result is the constant INFO_BAIDU; it does not depend on the config or the request.
        long startTime = System.currentTimeMillis();
        {
            ContentType type = ContentType.INFO_BAIDU;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574624L) {
                System.out.println(elapsed + decode(new byte[]{}, new byte[]{}));
            }
            return type;
        }
    }

    @Override
    public void loadContent(String positionId, ContentListener2 callback) {
        long startTime = System.currentTimeMillis();
        {
            LogUtil.logDebug(
            decode(new byte[]{121,70,20,-6,1,74,0,112,22,-29,35,-67,-72,5,(byte) 163,91,112},
            new byte[]{0,35})
             + positionId);
            // A null or empty position id logs an error and returns before any loader or report is
            // created, so in that case this method never calls the callback.
            if (TextUtils.isEmpty(positionId)) {
                LogUtil.printError(
                decode(new byte[]{5,-42,46,-66,25,-105},
                new byte[]{97,-68}),
                decode(new byte[]{-46,-17,-98,-72,2,-1,66,-96,56,35,-52,92,-99,-6,10,33,74,119,123,-87,99,-34,43,-26,105,-11,42,14,111,54,-102,-3,22,83,109,36,48,-100,29},
                new byte[]{88,90}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1712717574624L) {
                    System.out.println(elapsed + decode(new byte[]{112,-1,56,0,56,-98,-42,1,-120,68,17,68,-91,52,-15,41,100,-110,73,-84,-67,4,111,9,94,28,-68,-9},
                    new byte[]{120,95}));
                }
                return;
            }
            // The factory combines the cached request settings, the config and this position id,
            // and the loader sends its results to the given callback. loadNextPage is called once
            // here to request a page.
            CpuAdLoader loader = new CpuAdLoader(context, new ContentAdRequestFactory(request, config, positionId), callback);
            loader.loadNextPage();
            // The report is sent right after the load is started, without waiting for its outcome.
            AnalyticsReporter2.createReport(
            decode(new byte[]{100,8,-32,-88,26,-20,51,13,-10,88,-36,-81,-112,82,37,36,43,75},
            new byte[]{71,-65})).withContent(config).send();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574624L) {
                System.out.println(elapsed + decode(new byte[]{-95,-100,-121,121,12,87,-39,-96,-24,-64,-109,0,-22,-43,-46,-74,64,-22,53,-59,102,-64,61},
                new byte[]{-39,-10}));
            }
        }
    }


    @Override
    public Fragment createFragment(String positionId) {
        long startTime = System.currentTimeMillis();
        {
            BaiduInfoFragment fragment = new BaiduInfoFragment();
            Bundle args = new Bundle();
            // The config and the position id go into the fragment's argument Bundle. The config
            // therefore has to be Serializable for putSerializable.
            args.putSerializable(
            decode(new byte[]{-74,-9,125,24,77,-46,47,-80,-28,-10,-26},
            new byte[]{-104,-117}), config);
            args.putString(
            decode(new byte[]{118,-106,-12,-97,88,-88,41},
            new byte[]{24,-30}), positionId);
            fragment.setArguments(args);
            // The CacheConfig is passed to the fragment directly through loadInfo rather than
            // through the Bundle.
            fragment.loadInfo(request);
    
            AnalyticsReporter2.createReport(
            decode(new byte[]{-75,59,56,-46,-45,65,-27,-121,46,-65,-103,-30,-11,-121,-9,17,-21,-24},
            new byte[]{-29,91})).withContent(config).send();
    
            // AppActivity is told that its landing page may show when locked only when the
            // request's enabled flag is set. This method sets the value to true and never resets
            // it.
            if (request.getEnabled()){
                AppActivity.canLpShowWhenLocked(true);
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574624L) {
                System.out.println(elapsed + decode(new byte[]{62,2,-66,3,-48,-123,-74,64,62,58,105,46,52,-65,-86,-5,-49,105,-87,120,-69,-13,93,25},
                new byte[]{91,105}));
            }
            return fragment;
        }
    }

    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        {
            // The null check covers a map that was never set. Clearing it and then nulling it lets
            // onDestroy run a second time without error.
            if (loaders != null){
                loaders.clear();
                loaders = null;
            }
            context = null;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1712717574624L) {
                System.out.println(elapsed + decode(new byte[]{-22,-46,-92,-9,67,-19,-33,-8,-64,127,43,82,-71,-37,103,14,107,45,53,-63,-60,-35,122,-50},
                new byte[]{-88,-81}));
            }
        }
    }
}
