package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdBaseSchedulerTest {

    static class Loader extends AdLoader {
        Loader() {
            super(RuntimeEnvironment.getApplication(), null, null, null, null, "pos-bind");
        }

        @Override public void loadAd() { }

        @Override public void showAd(Activity activity) { }

        @Override public AdSourceType getAdSourceType() { return null; }

        @Override public void destroy() { destroyed = true; }
    }

    private static Profile profile() {
        Application app = RuntimeEnvironment.getApplication();
        Profile profile = new Profile();
        profile.setConfig(new AdLoadController(app, new TextHolder("pos-bind")));
        profile.setContext(app);
        return profile;
    }

    /**
     * A loader bound in place of another heads the chain, and the one it replaces goes back to the cache: neither is
     * destroyed (in the base scheduler and in the chains that bind their own way).
     */
    @Test
    public void bindingKeepsBothLoadersAlive() {
        List<String> destroyedIn = new ArrayList<>();
        for (AdBaseScheduler scheduler : new AdBaseScheduler[] {new SplashAdController(profile()),
                new ChainedAdShower(profile()), new AdChainStrategy(profile())}) {
            Loader replaced = new Loader();
            Loader bound = new Loader();
            scheduler.addLoader(replaced);
            new SplashAdController(profile()).addLoader(bound); // a loader another chain held, as cached ones are

            scheduler.bindLoaders(bound, replaced);

            assertSame(bound, scheduler.headLoader);
            if (replaced.destroyed || bound.destroyed) {
                destroyedIn.add(scheduler.getClass().getSimpleName());
            }
        }
        assertEquals(List.of(), destroyedIn);
    }
}
