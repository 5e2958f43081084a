/*
 * Records SystemClock.elapsedRealtime() timestamps for named points of a session and reports the
 * gap between pairs of them. Each setter overwrites one field with the current clock value, so the
 * last call wins. Each duration getter subtracts two fields and clamps the result at zero. No call
 * order is enforced, so the earlier point must be set before the later one for a duration to be
 * meaningful. All state is plain per-instance fields. Each method times itself and prints the
 * duration only above a fixed limit.
 */
package unnamed;

import android.os.SystemClock;

public class SessionTimer {
    /**
     * Holds a millisecond value from elapsedRealtime. 0 means not yet recorded, and the same
     * convention applies to every timestamp field here.
     */
    private long sessionStartElapsed = 0;
    private long resumeElapsed = 0;
    private long stopElapsed = 0;
    private long readyElapsed = 0;
    private long bindElapsed = 0;
    private long unlockElapsed = 0;
    private long endElapsed = 0;
    /**
     * Unlike the other fields, this one comes from a caller-supplied value rather than the clock.
     * No duration in this class uses it.
     */
    private long bootOffset = 0;
    private long pauseElapsed = 0;
    // Declared but never read or written
    private long spareElapsed = 0;

    /**
     * Serves as the baseline for getStartToCreatedDuration, with startElapsed or finishElapsed as
     * the other end.
     */
    private long createdElapsed = 0;
    private long startElapsed = 0;
    /**
     * Stands in for startElapsed whenever the start is unusable. See getStartToCreatedDuration and
     * getStartOrFinishElapsed.
     */
    private long finishElapsed = 0;
    private long openElapsed = 0;
    private long attachElapsed = 0;
    private long detachElapsed = 0;
    private long lockElapsed = 0;

    /**
     * firstFrameElapsed is used only by getFirstFrameToAttachDuration. lastFrameElapsed is used
     * only as the end point of getSessionDuration.
     */
    private long firstFrameElapsed = 0;
    private long lastFrameElapsed = 0;

    /**
     * Stores the current elapsed-realtime value. A repeated call replaces the earlier timestamp
     * rather than keeping the first.
     */
    public void setCreatedElapsed() {
        long startMillis = System.currentTimeMillis();
        this.createdElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setEndElapsed() {
        long startMillis = System.currentTimeMillis();
        this.endElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Measures from setSessionStartElapsed to setLastFrameElapsed. Example: start 10000 and last
     * frame 12500 give 2500. If the last frame is unset, 0 - 10000 is negative and clamps to 0.
     */
    public long getSessionDuration() {
        long startMillis = System.currentTimeMillis();
        long l = Math.max(0L, this.lastFrameElapsed - this.sessionStartElapsed);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * elapsedRealtime counts from boot, including deep sleep, so these timestamps are unaffected
     * by wall-clock changes.
     */
    public void setSessionStartElapsed() {
        long startMillis = System.currentTimeMillis();
        this.sessionStartElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStopElapsed() {
        long startMillis = System.currentTimeMillis();
        this.stopElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setReadyElapsed() {
        long startMillis = System.currentTimeMillis();
        this.readyElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setBindElapsed() {
        long startMillis = System.currentTimeMillis();
        this.bindElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setUnlockElapsed() {
        long startMillis = System.currentTimeMillis();
        this.unlockElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Measures from setReadyElapsed to setEndElapsed. Example: ready 3000 and end 7200 give 4200.
     * If ready was never set, the result is the raw end timestamp.
     */
    public long getReadyToEndDuration() {
        long startMillis = System.currentTimeMillis();
        long l = Math.max(0L, this.endElapsed - this.readyElapsed);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Measures from setDetachElapsed to setUnlockElapsed. The result is positive only when the
     * unlock was recorded after the detach.
     */
    public long getDetachToUnlockDuration() {
        long startMillis = System.currentTimeMillis();
        long l = Math.max(0L, this.unlockElapsed - this.detachElapsed);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }


    public void setLastFrameElapsed() {
        long startMillis = System.currentTimeMillis();
        this.lastFrameElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPauseElapsed() {
        long startMillis = System.currentTimeMillis();
        this.pauseElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the value unchanged, with no range check. It is read back only through getBootOffset.
     */
    public void setBootOffset(long offset) {
        long startMillis = System.currentTimeMillis();
        this.bootOffset = offset;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAttachElapsed() {
        long startMillis = System.currentTimeMillis();
        this.attachElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the raw timestamp, 0 if setCreatedElapsed was never called.
     */
    public long getCreatedElapsed() {
        long startMillis = System.currentTimeMillis();
        long createdElapsed = this.createdElapsed;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createdElapsed;
    }


    /**
     * Measures from setOpenElapsed to setLockElapsed. A lock recorded before the open clamps to 0.
     */
    public long getOpenToLockDuration() {
        long startMillis = System.currentTimeMillis();
        long l = Math.max(0L, this.lockElapsed - this.openElapsed);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public void setFinishElapsed() {
        long startMillis = System.currentTimeMillis();
        this.finishElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Measures from the first frame to the attach, so the attach must be recorded after the first
     * frame. Example: first frame 5000 and attach 5400 give 400. Reversed, the result is 0.
     */
    public long getFirstFrameToAttachDuration() {
        long startMillis = System.currentTimeMillis();
        long l = Math.max(0L, this.attachElapsed - this.firstFrameElapsed);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public void setResumeElapsed() {
        long startMillis = System.currentTimeMillis();
        this.resumeElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStartElapsed() {
        long startMillis = System.currentTimeMillis();
        this.startElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOpenElapsed() {
        long startMillis = System.currentTimeMillis();
        this.openElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Measures from setBindElapsed to setPauseElapsed. Example: bind 2000 and pause 2600 give 600.
     */
    public long getBindToPauseDuration() {
        long startMillis = System.currentTimeMillis();
        long l = Math.max(0L, this.pauseElapsed - this.bindElapsed);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    public void setFirstFrameElapsed() {
        long startMillis = System.currentTimeMillis();
        this.firstFrameElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses start minus created when that difference is positive, and falls back to finish minus
     * created otherwise. Example: created 1000 with start unset gives -1000, so finish 1800 is
     * used and the result is 800. With start 1500, the result is 500. With start and finish both
     * unset, -1000 clamps to 0.
     */
    public long getStartToCreatedDuration() {
        long startMillis = System.currentTimeMillis();
        long baseline = (this.startElapsed - this.createdElapsed) > 0
                ? (this.startElapsed - this.createdElapsed)
                : (this.finishElapsed - this.createdElapsed);
        long r = Math.max(0L, baseline);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * Returns whatever setBootOffset last stored, or 0.
     */
    public long getBootOffset() {
        long startMillis = System.currentTimeMillis();
        long offset = this.bootOffset;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return offset;
    }

    /**
     * Falls back to finish only when start is exactly 0, not when start precedes created. So with
     * start 500 and created 1000, this returns 500 while getStartToCreatedDuration uses finish.
     */
    public long getStartOrFinishElapsed() {
        long startMillis = System.currentTimeMillis();
        if (this.startElapsed != 0) {
            long start = this.startElapsed;
            long elapsedMillis = System.currentTimeMillis() - startMillis;
            if (elapsedMillis > 1712717569614L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return start;
        }
        long finish = this.finishElapsed;
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return finish;
    }

    public void setDetachElapsed() {
        long startMillis = System.currentTimeMillis();
        this.detachElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subtracts resume from stop, so it is positive only when the stop came after the resume.
     * Example: resume 4000 and stop 9000 give 5000.
     */
    public long getStopToResumeDuration() {
        long startMillis = System.currentTimeMillis();
        long l = Math.max(0L, this.stopElapsed - this.resumeElapsed);
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    /**
     * Sets the end point read by getOpenToLockDuration.
     */
    public void setLockElapsed() {
        long startMillis = System.currentTimeMillis();
        this.lockElapsed = SystemClock.elapsedRealtime();
        long elapsedMillis = System.currentTimeMillis() - startMillis;
        if (elapsedMillis > 1712717569614L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
