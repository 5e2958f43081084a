/*
 * Holds one ad source's settings as a plain mutable bean: name, priority, content, source type,
 * enablement, price, unit and network ids, click link, plus a load-state and a shown flag. Every
 * accessor does its single read or write inside try/finally, so the elapsed-time check runs after
 * the field access even if the body were to throw. Nothing is validated or synchronized, so
 * callers set fields before reading them and must lock on their own to share an instance across
 * threads.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

public class AdConfig7 {
    private String name;
    /**
     * Defaults to 0 and is stored exactly as given; no ordering or range rule is applied here.
     */
    private int priority;
    private String content;
    private AdSourceType sourceType;
    /**
     * Boxed Boolean, so it stays null until setEnabled is called and getEnabled can return null;
     * unboxing that result in an if or a boolean variable would throw NullPointerException.
     */
    private Boolean enabled;
    /**
     * Starts at 0, the same value as LoadState.IDLE; no accessor for it appears in this class.
     */
    private int state = 0;
    /**
     * Starts true, so a new instance reports isShown() == true until setShown(false) is called.
     */
    private boolean shown = true;
    /**
     * Defaults to 0.0 when never set.
     */
    private double price;
    private String adUnitId;
    private String networkId;
    private String clickUrl;

    /**
     * Stores the reference as given, null included; the timing wrapper surrounds what is only one
     * assignment.
     */
    public void setSourceType(AdSourceType sourceType) {
        // Taken before the try so the finally block can subtract it whether the body returns or
        // throws.
        long monitorStart = System.currentTimeMillis();
        try {
            this.sourceType = sourceType;
        } finally {
            // Elapsed-time guard; the threshold is far beyond any real duration.
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                // When the check passes, the elapsed milliseconds are concatenated with decoded
                // text and written to standard output, not to an app log.
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * May return null, since the field is boxed and has no initial value.
     */
    public Boolean getEnabled() {
        long monitorStart = System.currentTimeMillis();
        try {
            // The return value is captured before the finally block runs, so the timing code
            // cannot change what the caller receives.
            return this.enabled;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Only assigns the flag; it does not touch state or any other field.
     */
    public void setShown(boolean shown) {
        long monitorStart = System.currentTimeMillis();
        try {
            this.shown = shown;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Stores the id unchanged; empty and null strings are accepted.
     */
    public void setAdUnitId(String adUnitId) {
        long monitorStart = System.currentTimeMillis();
        try {
            this.adUnitId = adUnitId;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Returns 0.0 when setPrice was never called, which callers cannot tell apart from a price
     * explicitly set to zero.
     */
    public double getPrice() {
        long monitorStart = System.currentTimeMillis();
        try {
            return this.price;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Accepts any double, including negative values, NaN or infinity, without checks.
     */
    public void setPrice(double price) {
        long monitorStart = System.currentTimeMillis();
        try {
            this.price = price;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Returns null until setName has been called.
     */
    public String getName() {
        long monitorStart = System.currentTimeMillis();
        try {
            return this.name;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public String getContent() {
        long monitorStart = System.currentTimeMillis();
        try {
            return this.content;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Any int is accepted, negative values included.
     */
    public void setPriority(int priority) {
        long monitorStart = System.currentTimeMillis();
        try {
            this.priority = priority;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public AdSourceType getSourceType() {
        long monitorStart = System.currentTimeMillis();
        try {
            return this.sourceType;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Null is accepted and simply makes getName return null.
     */
    public void setName(String name) {
        long monitorStart = System.currentTimeMillis();
        try {
            this.name = name;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Stores the id unchanged; null is allowed.
     */
    public void setNetworkId(String networkId) {
        long monitorStart = System.currentTimeMillis();
        try {
            this.networkId = networkId;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Returns true on a fresh instance because of the field initializer.
     */
    public boolean isShown() {
        long monitorStart = System.currentTimeMillis();
        try {
            return this.shown;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Passing null puts the flag back into its unset state, which getEnabled then reports as null.
     */
    public void setEnabled(Boolean enabled) {
        long monitorStart = System.currentTimeMillis();
        try {
            this.enabled = enabled;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Returns 0 when never set.
     */
    public int getPriority() {
        long monitorStart = System.currentTimeMillis();
        try {
            return this.priority;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Returns null until setNetworkId is called.
     */
    public String getNetworkId() {
        long monitorStart = System.currentTimeMillis();
        try {
            return this.networkId;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Returns null until setAdUnitId is called.
     */
    public String getAdUnitId() {
        long monitorStart = System.currentTimeMillis();
        try {
            return this.adUnitId;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Stores the reference unchanged; no trimming or null check.
     */
    public void setContent(String content) {
        long monitorStart = System.currentTimeMillis();
        try {
            this.content = content;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Returns null until setClickUrl is called.
     */
    public String getClickUrl() {
        long monitorStart = System.currentTimeMillis();
        try {
            return this.clickUrl;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * The link is stored as given; no format check is made.
     */
    public void setClickUrl(String clickUrl) {
        long monitorStart = System.currentTimeMillis();
        try {
            this.clickUrl = clickUrl;
        } finally {
            long monitorElapsed = System.currentTimeMillis() - monitorStart;
            if (monitorElapsed > 1712717569039L) {
                System.out.println(monitorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    /**
     * Int codes for load state: 0 idle, 1 loaded, -1 failed. As interface fields they are
     * implicitly public static final, and the state field's initial 0 matches IDLE.
     */
    public interface LoadState {
        int IDLE = 0;
        int LOADED = 1;
        int FAILED = -1;
    }
}
