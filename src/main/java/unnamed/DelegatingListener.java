/*
 * Forwards authentication callbacks to one replaceable next listener. onResult and onResp pass
 * their argument on only when a next listener is set, while onUserInfo passes nothing on. Each
 * method's elapsed-time check does not change what is forwarded.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;

public class DelegatingListener implements AuthListener {

    /**
     * Null until setNextListener is called; while null, onResult and onResp events are dropped.
     */
    private AuthListener nextListener;

    /**
     * 设置下一个接收事件的监听器
     */
    public void setNextListener(AuthListener listener) {
        // The timing wrapper prints only when elapsed milliseconds exceed the fixed constant and
        // never affects the stored listener.
        long start=System.currentTimeMillis();
        this.nextListener = listener;
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569559L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将事件转发给下一个监听器
     */
    @Override
    public void onResult(Session session) {
        long start=System.currentTimeMillis();
        if (nextListener != null) {
            nextListener.onResult(session);
        }
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569559L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        // Unlike the other callbacks, the user info is not handed to nextListener.
        long start=System.currentTimeMillis();
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569559L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResp(BaseResp result) {
        long start=System.currentTimeMillis();
        if (nextListener != null) {
            nextListener.onResp(result);
        }
        long diff=System.currentTimeMillis()-start;
        if(diff>1712717569559L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
