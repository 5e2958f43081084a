/*
 * A request object holding a title, URL, extras and an enabled flag, built only through the
 * Builder that newBuilder returns, since the constructor is private. The Builder collects values
 * and build copies them into a new ContentRequest through the public static setters, each of which
 * assigns one field and returns the value it assigned. Those setters stay public, so a built
 * request can still be changed afterwards. The getters only read fields. The elapsed-time check in
 * each method does not affect what it returns.
 */
package unnamed;

public final class ContentRequest {
    private boolean enabled;
    private ContentAdListener listener;
    private String title;
    private String url;
    private ContentExtras extras;

    /**
     * Each build call creates a new ContentRequest from the Builder's current values, so one
     * Builder can produce several requests.
     */
    public static class Builder {
        private String url;
        private ContentExtras extras;
           /**
            * A request is enabled unless setUrl is called.
            */
           private boolean enabled = true;
        /**
         * Fixed when the Builder is created, so every request built from it has the same title.
         */
        private final String title;

        public Builder setExtras(ContentExtras extras) {
            long startTime = System.currentTimeMillis();
            this.extras = extras;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717574607L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Also turns enabled off, even when url is null, and nothing in the Builder turns it back
         * on. For example, newBuilder("a").setUrl("u").build() gives isEnabled() == false, while
         * newBuilder("a").build() gives true with a null URL.
         */
        public Builder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            this.enabled = false;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717574607L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Fields never set on the Builder arrive as null, except enabled, which defaults to true.
         */
        public ContentRequest build() {
            long startTime = System.currentTimeMillis();
            ContentRequest request = new ContentRequest();
            ContentRequest.setExtras(request, this.extras);
            ContentRequest.setTitle(request, this.title);
            ContentRequest.setUrl(request, this.url);
            ContentRequest.setEnabled(request, this.enabled);
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717574607L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Private, so newBuilder is the only way to obtain a Builder.
         */
        private Builder(String title) {
            this.title = title;
        }
    }

    private ContentRequest() {
    }

    public static Builder newBuilder(String title) {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(title);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Writes straight into the given request, and it also works on requests that have already been
     * built.
     */
    public static boolean setEnabled(ContentRequest request, boolean enabled) {
        long startTime = System.currentTimeMillis();
        request.enabled = enabled;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public static String setTitle(ContentRequest request, String title) {
        long startTime = System.currentTimeMillis();
        request.title = title;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    public static String setUrl(ContentRequest request, String url) {
        long startTime = System.currentTimeMillis();
        request.url = url;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public static ContentExtras setExtras(ContentRequest request, ContentExtras extras) {
        long startTime = System.currentTimeMillis();
        request.extras = extras;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extras;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = this.title;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * The Builder has no step that assigns listener, so this returns whatever the field currently
     * holds.
     */
    public ContentAdListener getListener() {
        long startTime = System.currentTimeMillis();
        ContentAdListener listener = this.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String url = this.url;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public ContentExtras getExtras() {
        long startTime = System.currentTimeMillis();
        ContentExtras extras = this.extras;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extras;
    }
}
