/*
 * Immutable log-format settings made through Builder: whether to prefix the thread name, how many
 * stack frames to list and from which frame, and an optional tag. AdCallback reads the tag
 * directly and calls format for every line.
 */
package unnamed;

/** How the app's log adapter ({@link AdCallback}) formats a line: its tag, and the call-site details it adds. */
public class AdConfigBuilder {

    final boolean showThreadInfo;
    final int methodCount;
    final int methodOffset;
    /**
     * Null or empty means AdCallback uses the tag passed with each call.
     */
    final String tag;

    private AdConfigBuilder(Builder builder) {
        this.showThreadInfo = builder.showThreadInfo;
        this.methodCount = builder.methodCount;
        this.methodOffset = builder.methodOffset;
        this.tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The line as printed: the thread's name when asked for, then the calling methods (methodCount of them, past methodOffset frames), then the message. */
    String format(String message) {
        StringBuilder line = new StringBuilder();
        if (showThreadInfo) {
            line.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Stops after methodCount frames or at the end of the trace, so a large offset prints no
        // frames instead of failing. With offset 0 and count 2, trace[0] and trace[1] are printed;
        // the topmost frames belong to getStackTrace and format, so a caller is reached only with
        // a larger offset. A negative offset indexes before the array and throws.
        for (int i = 0; i < methodCount && methodOffset + i < trace.length; i++) {
            StackTraceElement frame = trace[methodOffset + i];
            // Each frame is printed as class.method(file:line) followed by a space.
            line.append(frame.getClassName()).append('.').append(frame.getMethodName())
                    .append('(').append(frame.getFileName()).append(':').append(frame.getLineNumber()).append(") ");
        }
        return line.append(message).toString();
    }

    public static class Builder {
        /**
         * Defaults: thread name shown, two frames from offset 0, and no tag.
         */
        private boolean showThreadInfo = true;
        private int methodCount = 2;
        private int methodOffset = 0;
        private String tag;

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder methodOffset(int methodOffset) {
            this.methodOffset = methodOffset;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public AdConfigBuilder build() {
            return new AdConfigBuilder(this);
        }
    }
}
