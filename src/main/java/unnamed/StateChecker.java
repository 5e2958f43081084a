/*
 * Reports whether the wrapped AdConfig8 has highPriceUnshowRecycleStatus equal to 1 in its
 * adReqFreqConfigDto. isStateValid reads the config only through getState, and both methods time
 * themselves, printing the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

public class StateChecker {
    private final AdConfig8 state;

    public StateChecker(AdConfig8 state) {
        this.state = state;
    }

    public boolean isStateValid() {
        long tt = System.currentTimeMillis();
        // The null checks run first, so a missing config or a missing adReqFreqConfigDto gives
        // false instead of a NullPointerException, and any status other than 1 is false.
        boolean ns = getState() != null && getState().adReqFreqConfigDto != null
                && getState().adReqFreqConfigDto.highPriceUnshowRecycleStatus == 1;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569227L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ns;
    }

    public AdConfig8 getState() {
        long tt = System.currentTimeMillis();
        AdConfig8 ns = state;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569227L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ns;
    }
}
