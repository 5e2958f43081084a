package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.drama.stub.DramaStandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The API clients' signed request (BaseApiClient.requestBuilder → SignedJsonRequest2 → TokenJsonRequest) against the
 * stand-in server. Its signed device payload can't be built in this build (Constants2's hidden product id), and a
 * payload travels in a header whose name is hidden (empty: the server refuses the request); an answer is read with a
 * hidden charset name (FileUtils2.bytesToString), so none reaches the success listener: all in the README. What still
 * runs around them: the request without a payload (no token header), made with the request's own
 * {@link SignedJsonRequest2#createRequest} and sent on the client's queue as sendSigned does.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedJsonRequest2Test {

    private DramaStandInServer server;
    private final AtomicReference<JSONObject> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();

    @Before
    public void startTheStandInServer() throws Exception {
        server = ApiClient3Test.startStandIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void send(int method) {
        BaseApiClient client = new LoadCommerceHostRequest(RuntimeEnvironment.getApplication());
        SignedJsonRequest2 request = client.requestBuilder().url(server.baseUrl()).method(method)
                .success(answer::set).fail(error::set).build();
        request.requestQueue.add(request.createRequest("", request.buildBody()));
        ApiClient3Test.await(() -> answer.get() != null || error.get() != null);
    }

    @Test
    public void aRefusedRequestReachesTheServerAndTheCallersErrorListener() {
        send(Request.Method.GET);   // the stand-in answers only POST: 405

        assertTrue(server.requests().toString(), server.requests().contains("GET /"));
        assertNull(answer.get());
        assertNotNull(error.get());
    }

    @Test
    public void destroyingOneClientCancelsOnlyItsOwnRequestsOnTheSharedQueue() {
        BaseApiClient mine = new LoadCommerceHostRequest(RuntimeEnvironment.getApplication());
        SignedJsonRequest2 a = mine.requestBuilder().url(server.baseUrl()).build();
        SignedJsonRequest2 b = new LoadCommerceHostRequest(RuntimeEnvironment.getApplication()).requestBuilder().url(server.baseUrl()).build();
        Request<?> own = a.requestQueue.add(a.createRequest("", a.buildBody()));
        Request<?> others = b.requestQueue.add(b.createRequest("", b.buildBody()));
        mine.destroy();
        assertTrue(own.isCanceled());
        assertFalse(others.isCanceled());
    }
}
