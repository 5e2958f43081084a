/*
 * Gives every Converter callback here an empty body, so subclasses override only the events they
 * care about and inherit silent handling for the rest. Each callback takes a data map, and onError
 * also an ad type and version, none of which is read. Every method still records its start time
 * and, in its finally block, prints the elapsed span only when it exceeds a fixed constant, so no
 * output depends on the arguments.
 */
package unnamed;

import java.util.Map;

/**
 * no-op 实现，子类只需重写关心的回调。
 */
public class NoOpEventListener implements Converter {
    /**
     * Nothing reads data, so a null or empty map is accepted without error.
     */
    @Override
    public void onStart(Map<String, Object> data) {
        // The start time is taken before the empty try so the finally block can measure the whole
        // call.
        final long t = System.currentTimeMillis();
        try {
        } finally {
            // dt is elapsed milliseconds; for example a dt of 2 is far below the constant, so
            // nothing prints and the method just returns.
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void onStop(Map<String, Object> data) {
        // Same timing pattern as onStart; overriding replaces the timing along with the empty
        // body.
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * adType and adVersion are ignored here; overriders receive them alongside the map.
     */
    @Override
    public void onError(int adType, String adVersion, Map<String, Object> data) {
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void onPause(Map<String, Object> data) {
        // Pause carries only the map; like every callback here it has no state to update.
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void onResume(Map<String, Object> data) {
        // Resume mirrors onPause and keeps no record of whether a pause came first, so any call
        // order is accepted.
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void onFinish(Map<String, Object> data) {
        // Finish has an empty body like the rest, so a subclass must override it to react.
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void onRetry(Map<String, Object> data) {
        // Retry gets no count or reason beyond what the caller puts in the map.
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void onSkip(Map<String, Object> data) {
        // Skip is silently ignored unless overridden.
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void onComplete(Map<String, Object> data) {
        // Complete is ignored unless overridden; no state changes.
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    @Override
    public void onCancel(Map<String, Object> data) {
        // Cancel is the last callback and, like the others, returns without touching data.
        final long t = System.currentTimeMillis();
        try {
        } finally {
            final long dt = System.currentTimeMillis() - t;
            if (dt > 1712717574610L) {
                System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }
}
