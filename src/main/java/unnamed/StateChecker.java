package unnamed;

public class StateChecker {
    private final BlacklistConfig state;

    public StateChecker(BlacklistConfig state) {
        this.state = state;
    }

    public boolean isStateValid() {
        long tt = System.currentTimeMillis();
        boolean ns = getState() != null && getState().adReqFreqConfigDto != null
                && getState().adReqFreqConfigDto.status == 1;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569227L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ns;
    }

    public BlacklistConfig getState() {
        long tt = System.currentTimeMillis();
        BlacklistConfig ns = state;
        long p = System.currentTimeMillis() - tt;
        if (p > 1712717569227L) System.out.println(p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ns;
    }
}
