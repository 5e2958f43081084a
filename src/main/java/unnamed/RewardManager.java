/*
 * Runs one reward-ad flow: proceed() checks eligibility and then fails at once, loads a reward ad,
 * or waits up to 5 seconds for onDelay() to supply a request id. A loaded ad's state is reported
 * through AdRequestClient2, and the result goes to the reward provider. The shared state is
 * pendingDelay, which holds an id that onDelay stored before proceed ran, and awaitingTimer, which
 * is true while proceed's timer is pending, so the order of onDelay and proceed decides the path.
 * Each outcome, the timeout included, first refreshes the status provider and posts a sticky
 * StatusEvent.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RewardManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile RewardManager instance;
    public static final long NO_VALUE = -1;
    /**
     * Request id that onDelay stored when no timer was pending; 0 means none has arrived, and -1
     * (the value of NO_VALUE) makes proceed fail.
     */
    private final AtomicLong pendingDelay = new AtomicLong(0);
    /**
     * True only from the moment proceed starts the wait timer until the timer fires or onDelay
     * cancels it.
     */
    private AtomicBoolean awaitingTimer = new AtomicBoolean(false);
    private Disposable timerDisposable;
    /**
     * The reward ad now loading; its listener reads this field, not the ad it was attached to.
     */
    public AdComponent pendingRequest;
    /**
     * Null until canReward first runs; afterwards that first answer is returned on every call.
     */
    private Boolean cachedAllowed;

    private RewardManager() {
    }

    /**
     * Timeout outcome: posts a not-pending status, then tells the reward provider the wait ran
     * out.
     */
    private void notifyDone() {
        postStatus(false);
        ComponentManager.Companion.getInstance().getRewardProvider().onWaitTimeout();
    }

    /**
     * Sends four values from the state as JSON; a reply leads to onReportSuccess and an error to
     * onReportError.
     */
    private void sendReport(AdState state) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state.getPlacementId());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state.getRewardId());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state.getCreatedAt());
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state.getExtra());

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + payload.toString();
            AdRequestClient2.getInstance().requestAdWithTimeout(payload, (JSONObject jo) -> onReportSuccess(state, jo), error -> onReportError(error));

        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or sending ends the flow like a failed report: success
            // true, accepted false.
            finish(true, false);
        }
    }

    private void startTimer() {
        // Fires once after 5 seconds on the io scheduler; the disposable is kept so cancelTimer
        // can stop it first.
        timerDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe((Long value) -> onTimerFired(value));
    }

    private void onReportError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // A failed report still counts as success=true but accepted=false.
        finish(true, false);
    }

    public static RewardManager getInstance() {
        if (instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * The event is sticky, so subscribers that register later still receive the most recent
     * status.
     */
    private void postStatus(boolean pending) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + pending;
        ComponentManager.Companion.getInstance().getStatusProvider().refreshStatus();
        EventBus.getDefault().postSticky(new StatusEvent(pending));
    }

    /**
     * The posted status follows accepted, not success; a successful report calls finish(true,
     * true) and posts true.
     */
    private void finish(boolean success, boolean accepted) {
        postStatus(accepted);
        ComponentManager.Companion.getInstance().getRewardProvider().onRewardResult(success,accepted);
    }

    private void cancelPending() {
        if (pendingRequest != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The old ad is destroyed before a new one replaces it, so only one ad loads at a
            // time.
            pendingRequest.destroy();
            pendingRequest = null;
        }
    }

    /**
     * In debug builds, sends a report with the reward amount entered on the debug screen.
     *
     * @return true if such a report was started
     */
    private boolean tryStartReward() {
        // Only with the debug flag set does a typed reward amount skip the real ad load.
        if (DebugFlags.isEnabled()) {
            String rewardAmount = InformationEdit.getRewardAmount();
            // Empty input, or input equal to the decoded constant, falls through to a normal ad
            // load.
            if (!TextUtils.isEmpty(rewardAmount) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(rewardAmount)) {
                AdState adState = new AdState();
                adState.setAdUnitId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adState.setSourceTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adState.setAdSourceType(AInfoAdSourceType.REWARD_VIDEO);
                adState.setUserToken(StringDecoder.decode(new byte[]{}, new byte[]{}));
                double reward;
                try {
                    reward = Double.parseDouble(rewardAmount);
                } catch (NumberFormatException e) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    // Unparseable input such as "abc" returns false, so requestReward loads a real
                    // ad instead.
                    return false;
                }
                // For input "2.5" the amount is 2.5 and the report is sent without loading any ad.
                adState.setAmount(reward);
                sendReport(adState);
                return true;
            }
        }
        return false;
    }



    private void onReportSuccess(AdState adState, JSONObject result) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        UserSettings.getInstance().setAcceptFlag(true);
        // The reward id is saved as a string before the result is announced.
        UserSettings.getInstance().saveStringPref(String.valueOf(adState.getRewardId()));
        finish(true, true);
    }

    private void onTimerFired(Long aLong) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Cleared before notifying, so an onDelay arriving after the timeout stores its id in
        // pendingDelay instead of acting.
        awaitingTimer.set(false);

        notifyDone();
    }

    private void requestReward(long requestId) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // The debug path, when taken, replaces the whole ad load.
        if (tryStartReward()) {
            return;
        }

        cancelPending();

        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.setContext(AppUtils3.getAppContext());
        requestBuilder.setRequestId(String.valueOf(requestId));
        pendingRequest = ComponentManager.Companion.getInstance().getAdProvider().createRewardAd(requestBuilder);
        // The listener is attached before load() so no callback is missed.
        pendingRequest.setListener(new AdListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // If the field was cleared before loading finished, the flow ends without a
                // report.
                if (pendingRequest == null){
                    finish(true, false);
                    return;
                }
                AdState adState = pendingRequest.getState();
                if (adState == null) {
                    finish(true, false);
                    return;
                }
                sendReport(adState);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // A load error ends the flow with success true, accepted false.
                finish(true, false);
            }
        });
        pendingRequest.load();
    }


    public boolean canReward() {
        // The checks run in order: no privacy consent gives false; an expired date gives true
        // before the restriction checks; a non-empty restriction tag or the not-accepted setting
        // gives false; otherwise true.
        if (cachedAllowed == null) {
            if (!UserSettings.getInstance().isPrivacyAccepted()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedAllowed = false;
                return false;
            }

            if (UserSettings.getInstance().isDateExpired()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedAllowed = true;
                return true;
            }
            boolean isDefect = !TextUtils.isEmpty(ComponentManager.Companion.getInstance()
                    .getUserProvider().getRestrictionTag());
            if (isDefect || UserSettings.getInstance().isNotAccepted()) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                cachedAllowed = false;
                return false;
            }
            cachedAllowed = true;
        }
        return cachedAllowed;
    }

    public void onDelay(long requestId) {
        // While the timer is pending the id is acted on at once; any id but -1, 0 included, loads
        // an ad. Otherwise it is kept for proceed, so onDelay(42) before proceed later loads for
        // 42.
        if (awaitingTimer.get()) {
            awaitingTimer.set(false);
            // cancel the timer
            cancelTimer();
            // handle request
            if (requestId != -1){
                requestReward(requestId);
            } else {
                finish(false, false);
            }
        } else {
            pendingDelay.set(requestId);
        }
    }

    public void proceed() {
        // A refused check ends the flow at once with success and accepted both false.
        if(canReward()) {
            // calculate action based on state
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingDelay.get();
            long requestId = pendingDelay.get();
            // No id yet: wait up to 5 seconds for onDelay.
            if (requestId == 0) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                // Set before the timer starts so an onDelay during the wait takes the immediate
                // path.
                awaitingTimer.set(true);

                startTimer();
            } else if (requestId == -1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                awaitingTimer.set(false);

                finish(false, false);
            } else {
                awaitingTimer.set(false);

                requestReward(requestId);
            }
        } else {
            awaitingTimer.set(false);

            finish(false, false);
        }
    }


    public void cancelTimer() {
        // Does nothing if no timer was ever started; disposing keeps onTimerFired from running.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }
}
