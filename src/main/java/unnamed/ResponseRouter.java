/*
 * Routes login results to groups of AuthListener callbacks, picking by an integer result type
 * between a broadcaster that notifies only a list and a primary listener that also notifies a
 * fixed fallback. Both follow one flow: a status-zero, enabled session is passed straight on, a
 * status-zero session that is not enabled first triggers a user fetch through UserService, and any
 * other session is passed on at once, with null replaced by a status -1 session. Each result
 * delivery clears the listener list, so listeners must be added again before the next result,
 * while onResp forwards raw responses without clearing.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

/**
 * 微信回调分发器：按类型返回纯广播监听器或带默认监听器的监听器，
 * 两者在结果成功时都会先获取用户信息，再通知各监听器。
 */
public class ResponseRouter {

    /**
     * Built once in the constructor, so getListener returns these same two instances on every call
     * and their lists are shared by all callers.
     */
    private final AuthListener broadcaster;
    private final AuthListener authListener;

    /**
     * The lists are stored by reference, not copied, so when a delivery clears them the caller's
     * lists are emptied too; a null fallbackListener is skipped at delivery.
     */
    public ResponseRouter(List<AuthListener> authListeners, List<AuthListener> broadcastListeners, AuthListener fallbackListener) {
        broadcaster = new BroadcastListener(broadcastListeners);
        authListener = new PrimaryListener(fallbackListener, authListeners);
    }

    /**
     * Type 1 gives the broadcaster, type 2 the primary listener, and any other value, such as 0 or
     * 3, also gives the broadcaster.
     */
    public AuthListener getListener(int resultType) {
        long startTime = System.currentTimeMillis();
        if (resultType == 1) {
            AuthListener result = broadcaster;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (resultType == 2) {
            AuthListener result = authListener;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        AuthListener result = broadcaster;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1712717569559L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delivers each result only to the listeners in its list, with no fallback listener.
     */
    public static final class BroadcastListener implements AuthListener {


        private final List<AuthListener> listeners;

        public BroadcastListener(List<AuthListener> listeners1) {
            listeners = listeners1;
        }

        @Override
        public void onResult(Session session) {
            long startTime = System.currentTimeMillis();
            // Three cases: status zero and enabled goes straight to the listeners; status zero but
            // not enabled waits for a user fetch; anything else, null included, is delivered at
            // once.
            if (session != null && session.isStatusZero()) {
                if (session.isEnabled()) {
                    notifyListeners(session);
                } else {
                    // The lambda needs an effectively final copy because session may be reassigned
                    // in the else branch below.
                    Session finalSession = session;
                    // Delivery happens later, in one of the two callbacks, so listeners hear
                    // nothing until the fetch succeeds or fails.
                    ModuleManager.get(UserService.class).fetchUser(session, userInfo -> dispatchUserInfo(finalSession, userInfo),
                            error -> dispatchError(error));
                }
            } else {
                if (session == null) {

                    // A null session is replaced so listeners never receive null; status -1 is the
                    // same status dispatchError gives non-server errors.
                    session = new Session();
                    session.setStatus(-1);
                    session.setToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                notifyListeners(session);
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void notifyListeners(Session session) {
            long startTime = System.currentTimeMillis();
            for (AuthListener listener : listeners) {
                if (listener != null) {
                    listener.onResult(session);
                }
            }
            // Clearing means each listener in the list receives at most one result; a second
            // onResult reaches nobody until the list is filled again.
            listeners.clear();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void dispatchUserInfo(Session session, UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            // The fetched user info is only logged; listeners receive the original session, not
            // userInfo.
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);

            notifyListeners(session);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void dispatchError(VolleyError error) {
            long startTime = System.currentTimeMillis();
            Session session = new Session();
            // A YGServerError keeps its server code as the status, so code 401 becomes status 401;
            // every other VolleyError gets status -1.
            if (error instanceof YGServerError) {
                session.setStatus(((YGServerError) error).getErrorCode());
            } else {
                session.setStatus(-1);
            }
            // The error message, which may be null, is put in the token field so listeners can
            // read it from the session.
            session.setToken(error.getMessage());

            notifyListeners(session);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onUserInfo(UserInfo data) {
            long startTime = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onResp(BaseResp baseResp) {
            long startTime = System.currentTimeMillis();
            for (AuthListener listener : listeners) {
                if (listener != null) {
                    listener.onResp(baseResp);
                }
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Runs the same flow as BroadcastListener, but each delivery also goes to a fallback listener
     * ahead of the list.
     */
    public static final class PrimaryListener implements AuthListener {

        private final List<AuthListener> listeners;
        /**
         * Never cleared, so unlike the list listeners it receives every result and every onResp
         * for the life of this object.
         */
        private AuthListener fallbackListener;

        public PrimaryListener(AuthListener fallbackListener, List<AuthListener> listeners1) {
            listeners = listeners1;
            this.fallbackListener = fallbackListener;
        }

        @Override
        public void onResult(Session session) {
            long startTime = System.currentTimeMillis();
            if (session != null && session.isStatusZero()) {
                if (session.isEnabled()) {
                    notifyListeners(session);
                } else {
                    Session finalSession = session;
                    ModuleManager.get(UserService.class).fetchUser(session, userInfo -> dispatchUserInfo(finalSession, userInfo),
                            error -> dispatchError(error));
                }
            } else {
                if (session == null) {
                    session = new Session();
                    session.setStatus(-1);
                    session.setToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                notifyListeners(session);
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void notifyListeners(Session session) {
            long startTime = System.currentTimeMillis();
            // The fallback runs first, so it sees each session before any listener in the list.
            if (fallbackListener != null) {
                fallbackListener.onResult(session);
            }
            for (AuthListener listener : listeners) {
                if (listener != null) {
                    listener.onResult(session);
                }
            }
            // Only the list is emptied; after this a later result reaches the fallback alone.
            listeners.clear();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void dispatchUserInfo(Session session, UserInfo userInfo) {
            long startTime = System.currentTimeMillis();
            // As in the broadcaster, userInfo is only logged and the original session is
            // delivered.
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + userInfo);

            notifyListeners(session);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void dispatchError(VolleyError error) {
            long startTime = System.currentTimeMillis();
            Session session = new Session();
            // Same status mapping as the broadcaster: the server code for YGServerError, -1 for
            // any other error.
            if (error instanceof YGServerError) {
                session.setStatus(((YGServerError) error).getErrorCode());
            } else {
                session.setStatus(-1);
            }
            session.setToken(error.getMessage());

            notifyListeners(session);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onUserInfo(UserInfo data) {
            long startTime = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onResp(BaseResp baseResp) {
            long startTime = System.currentTimeMillis();
            // Forwards the raw response to the fallback first, then to the list, which is not
            // cleared here.
            if (fallbackListener != null) {
                fallbackListener.onResp(baseResp);
            }
            for (AuthListener listener : listeners) {
                if (listener != null) {
                    listener.onResp(baseResp);
                }
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1712717569559L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
