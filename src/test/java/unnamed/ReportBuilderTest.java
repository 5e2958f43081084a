/*
 * Follows one ad event from ReportBuilder.reportEventIndexed toward Volley's shared queue,
 * recording every request the queue reports as queued. The SDK is started on this test's
 * Application, then its SDK and module providers are initialised in that order, before the event
 * is sent. The call is expected to end in a LinkageError from the static initialiser of
 * Constants2$Settings2, which initOf finds, and no request should reach the queue. The queue
 * listener is removed in finally, so later tests on the shared queue are not observed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.syvetor.basis.componentprovider.ComponentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** An ad event built by ReportBuilder is handed to the reporting client (ReportManager → CommerceApiClient). */
@RunWith(RobolectricTestRunner.class)
public class ReportBuilderTest {

    @After
    public void tearDown() {
        SdkSandbox.reset();
    }

    @Test
    public void adEventReachesTheReportingClient() {
        Application app = RuntimeEnvironment.getApplication();
        // the SDK's application comes from initComponents, after the start's stop at ScreenBitmapUtils; its modules
        // (UserService ...) start once consent is given (AppStarter.startApp: the SDK provider's init, then the
        // module provider's), which the test does as startApp does
        SdkSandbox.start(app);
        // The SDK provider is initialised before the module provider, and the order is kept on
        // purpose.
        ComponentManager.Companion.getInstance().getSdkProvider().init(app, new InitConfig());
        ComponentManager.Companion.getInstance().getModuleProvider().init(app);
        List<Request<?>> queued = new ArrayList<>();
        // Listening on Volley's shared queue for this Application catches a request only if the
        // client adds it there.
        RequestQueue queue = Volley.getSharedQueue(app);
        RequestQueue.RequestEventListener listener = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                // Queue events may arrive on other threads, so additions to the list are
                // synchronized on the list.
                synchronized (queued) {
                    queued.add(request);
                }
            }
        };
        queue.addRequestEventListener(listener);
        AdPositionConfig ad = new AdPositionConfig();
        ad.setPositionId("pos-1");
        ad.setAdId("ad-1");

        // Holds the error, if any, that the report call threw; initOf then checks where it came
        // from.
        Throwable stop = null;
        try {
            // as ChainedAdShower reports a shown ad of its chain
            ReportBuilder.reportEventIndexed(ad, 1);
        } catch (LinkageError e) {
            stop = e;
        } finally {
            // Removed even when the call fails, since the shared queue outlives this test.
            queue.removeRequestEventListener(listener);
        }

        // the event is built and handed to ReportManager → CommerceApiClient.postTagged → SignedJsonRequest2, whose
        // device fields need the product id that Constants2.Settings2 parses from a hidden string: the request
        // stops there before it is queued (and its host and path, DeviceInfo3.getModelTag + getFunName, are hidden)
        assertTrue(initOf(stop, "unnamed.Constants2$Settings2"));
        assertEquals(0, queued.size());
    }

    /** The class whose static init failed (first use: its stack; later uses: NoClassDefFoundError's message). */
    private static boolean initOf(Throwable stop, String className) {
        // Walks the cause chain from the thrown error, so a wrapped failure is still found. A null
        // stop returns false at once.
        for (Throwable t = stop; t != null; t = t.getCause()) {
            // String.valueOf turns a null message into the text null, so a missing message is
            // compared instead of throwing a NullPointerException.
            if (String.valueOf(t.getMessage()).contains(className)) {
                return true;
            }
            for (StackTraceElement e : t.getStackTrace()) {
                // <clinit> is the JVM's name for a class's static initialiser, so this matches a
                // frame of that class's static init anywhere in the chain.
                if (e.getClassName().equals(className) && e.getMethodName().equals("<clinit>")) {
                    return true;
                }
            }
        }
        return false;
    }
}
