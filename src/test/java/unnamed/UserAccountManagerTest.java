/*
 * Checks the account service's login against a local server that ApiClient3Test.startStandIn
 * starts before each test and stop shuts after it. The first test shows three things about logins
 * asked while one request is open: they share that request, hear its failure in the order they
 * were asked, and leave no user signed in. It also shows that a login asked again from inside a
 * failure callback is still answered, after the logins already waiting. The second test signs in
 * through UMShareAPI with a set profile and binds the returned user, which must reach the server
 * as a POST and come back through the error callback.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.android.volley.VolleyError;
import com.umeng.socialize.UMShareAPI;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.stub.DramaStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** The device login of the account service ComponentManager hands out. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountManagerTest {

    /**
     * A new server is made for each test, so the assertions on requests() read only the server of
     * the running test.
     */
    private DramaStandInServer server;

    @Before
    public void pointTheClientAtTheStandInServer() throws Exception {
        server = ApiClient3Test.startStandIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Each answer becomes one line of results: the name, then how it ended. A test can then check
     * who was answered, how and in what order with a single list comparison. Every callback adds
     * exactly one line, which is what the awaits count.
     */
    private static LoginCallback2 recordInto(List<String> results, String name) {
        return new LoginCallback2() {
            @Override
            public void onSuccess(UserInfo2 userInfo) {
                results.add(name + " signed in");
            }

            @Override
            public void onError(String message) {
                results.add(name + " failed");
            }
        };
    }

    @Test
    public void loginsWaitingOnOneRequestAllHearItsFailureAndNoUserIsStored() {
        // a fresh account service: the singleton outlives the earlier tests of this JVM, whose answers were never delivered
        UserAccountManager.clearInstance();
        UserAccountManager account = UserAccountManager.getInstance();
        // A CopyOnWriteArrayList lets callbacks add lines while await reads the size, whatever
        // thread the answers come on.
        List<String> results = new CopyOnWriteArrayList<>();

        // Both logins are asked before any answer can arrive, so the second waits on the first's
        // request. One request reaches the server, yet two callbacks hear its answer.
        account.login(recordInto(results, "first"));
        account.login(recordInto(results, "second"));
        // Waits until both callbacks ran; a count of 2 means each heard the single failure once.
        ApiClient3Test.await(() -> results.size() == 2);

        // First before second: the waiting logins hear the answer in the order they were asked.
        assertEquals(List.of("first failed", "second failed"), results);
        assertEquals(1, server.requests().size());
        assertFalse(account.isLoggedIn());

        // a login asked again from a failure's callback, while the others still hear that failure, is answered too
        results.clear();
        LoginCallback2 third = recordInto(results, "third");
        // This wraps third so that its failure is recorded first, and only then is a new login
        // asked from inside onError.
        account.login(new LoginCallback2() {
            @Override
            public void onSuccess(UserInfo2 userInfo) {
                third.onSuccess(userInfo);
            }

            @Override
            public void onError(String message) {
                third.onError(message);
                // This login is asked while the failure is still being handed to the logins that
                // waited with third. The expected list puts its answer after fourth's, so it must
                // be queued behind them, not dropped or answered first.
                account.login(recordInto(results, "again"));
            }
        });
        // Asked right after third, before the request can answer, so it shares third's request and
        // hears the same failure.
        account.login(recordInto(results, "fourth"));
        // Three lines are expected: third, fourth, then the login asked again.
        ApiClient3Test.await(() -> results.size() == 3);
        assertEquals(List.of("third failed", "fourth failed", "again failed"), results);
    }

    @Test
    public void weChatSignInReachesTheCallbackAndBindingTheUserReachesTheServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, String> profile = new HashMap<>();
        // the profile's keys are the app's field names (hidden: all the empty key)
        profile.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "wx-user-1");
        // Sign-in answers with this profile; the finally clears it so the next test does not sign
        // in with it.
        UMShareAPI.setTestProfile(profile);
        // The cast assumes the account ComponentManager hands out is a UserAccountManager, the
        // type bindUserInfo is called on.
        UserAccountManager account = (UserAccountManager) ComponentManager.getInstance().getAccount();
        AtomicReference<AuthResult> signedIn = new AtomicReference<>();
        AtomicReference<VolleyError> bindError = new AtomicReference<>();
        try {
            account.authorize(activity, new AnimationCallback() {
                @Override
                public void onSuccess(AuthResult result) {
                    signedIn.set(result);
                    // Binding starts only once sign-in has answered, and it uses that result. The
                    // success lambda ignores the JSON and returns Unit.INSTANCE, as a Kotlin
                    // function called from Java must. The error is kept so the test can wait on
                    // it.
                    account.bindUserInfo(result, json -> Unit.INSTANCE, error -> {
                        bindError.set(error);
                        return Unit.INSTANCE;
                    });
                }

                // Cancel and error record nothing, so a sign-in that does not succeed leaves
                // bindError null and the await's condition never holds.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(String message) {
                }
            });
            // Waits on the bind's error, the last step, so both sign-in and bind have answered
            // once this passes.
            ApiClient3Test.await(() -> bindError.get() != null);
        } finally {
            UMShareAPI.setTestProfile(null);
        }

        // The profile's value comes back as the result's openId.
        assertEquals("wx-user-1", signedIn.get().openId);
        // The request list is the failure message, so a failing check shows what did reach the
        // server; a POST to any path counts.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /")));
        assertNotNull(bindError.get());
    }
}
