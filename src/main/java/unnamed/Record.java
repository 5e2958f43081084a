/*
 * Plain getter and setter holder, except startTime, which is fixed at construction and cannot be
 * reset.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 从缓存取出的广告（竞价）记录，交给新的加载控制器作为本次请求的来源：token、广告源名、价格、地址、策略版本
 */
public class Record {
    private String token;
    private String label;
    /**
     * A boxed Double, so an unset ratio is null, and unboxing it into a double throws
     * NullPointerException.
     */
    private Double ratio;
    private String address;
    private int revision;
    /**
     * elapsedRealtime ignores wall-clock changes, so subtracting this from a later reading gives a
     * real duration, e.g. created at 10000 and read at 12500 means 2500 ms.
     */
    private final long startTime = SystemClock.elapsedRealtime();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    /** 记录建立的时间（elapsedRealtime），胜出耗时由此算起 */
    public long getStartTime() {
        return startTime;
    }
}
