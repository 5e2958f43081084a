/*
 * Registers the Baidu content module for ContentAdFactory and starts the modules, then asks a
 * CpuAdLoader for its first page. With debug logging on, it checks that some log was written under
 * an AnalyticsReporter2 tag. Teardown undoes the static state the test changes.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talratra.guang.content.baidu.BaiduModule;
import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CpuAdLoaderTest {

    /**
     * The module registration lives in a static map, so it is removed by reflection, along with
     * the debug flag and the sandbox, to keep it out of later tests.
     */
    @After
    public void tearDown() throws ReflectiveOperationException {
        LogUtil.setDebugEnabled(false);
        Field modules = ModuleRegistry.class.getDeclaredField("modules");
        modules.setAccessible(true);
        ((Map<?, ?>) modules.get(null)).remove(ContentAdFactory.class.getCanonicalName());
        SdkSandbox.reset();
    }

    /** The content feed's first loaded page is reported (ReportBuilder.send logs it in debug mode). */
    @Test
    public void firstLoadedPageIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        // as SdkBootstrap.init registers and starts the content module, without its network start
        SdkSandbox.start(app);
        ClassAliasRegistrar.registerAllAliases();
        ModuleManager.init(app);
        // Binds ContentAdFactory's canonical name to BaiduModule before initModules, so the
        // modules started on the next line include it.
        ModuleRegistry.registerModule(ContentAdFactory.class.getCanonicalName(), BaiduModule.class.getName());
        ModuleRegistry.initModules(app, AdConfig2.builder().build());
        // Debug logging has to be on before the load, for the report's log line to be written at
        // all.
        LogUtil.setDebugEnabled(true);
        ContentConfig config = new ContentConfig();
        config.sourceId = "source-1";
        new CpuAdLoader(app, new ContentAdRequestFactory(CacheConfig.newBuilder("key").build(), config, "1022"),
                new ContentListener2() {
                    @Override
                    public void onLoadedContent(String channel, List<ContentInfo> contentInfos) {
                    }

                    @Override
                    public void onLoadedContentError(String message) {
                    }
                }).loadNextPage();
        try {
            // Idling the main looper runs the tasks the load posted, including the report.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable stop) {
            // after send logs it, the report stops at the event store: its prefs file and keys are hidden strings
        }

        // Passing only needs one log whose tag starts with "AnalyticsReporter2".
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.tag.startsWith("AnalyticsReporter2")));
    }
}
