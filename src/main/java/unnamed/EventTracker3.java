/*
 * configure stores the rate and a copy of the position list and logs both through
 * AdHandlerDispatcher; check then draws once per request for a listed position, answering 0 to let
 * it through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The fill-skip handler of {@link AdHandlerDispatcher}: for the ad positions of the configured audience it
 * skips the given percentage of requests (config adReqFreqConfig.fillSkipRate / fillAudience).
 */
public class EventTracker3 implements ResultListener2 {

    /** The code {@link #check} answers for a skipped request (the throttler answers 6). */
    public static final int CODE_FILL_SKIPPED = 7;

    private final Random random = new Random();
    private int skipRate = 0;
    private List<String> audience = new ArrayList<>();
    private boolean enabled = false;

    public void configure(int skipRate, List<String> audience) {
        this.skipRate = skipRate;
        // A copy, so later changes to the caller's list leave the audience alone; null means no
        // positions.
        this.audience = audience == null ? new ArrayList<>() : new ArrayList<>(audience);
        // Off unless both are set: a rate of 0 or less, or an empty list, makes check always
        // answer 0.
        this.enabled = skipRate > 0 && !this.audience.isEmpty();
        AdHandlerDispatcher.getInstance().recordLog(getClass().getSimpleName(), skipRate + " " + this.audience);
    }

    @Override
    public void report(String adPositionId, String adType, String businessId, int errorCode, String message) {
    }

    @Override
    public void track(String parameter, String adPositionId, String channel) {
    }

    @Override
    public int check(String checkProcessTag, String adPositionId, String type, boolean success, boolean allow) {
        if (!enabled || !audience.contains(adPositionId)) {
            return 0;
        }
        // nextInt(100) gives 0 to 99: with skipRate 30, draws 0 to 29 skip, about 30 in 100; a
        // rate of 100 or more skips every request.
        return random.nextInt(100) < skipRate ? CODE_FILL_SKIPPED : 0;
    }
}
