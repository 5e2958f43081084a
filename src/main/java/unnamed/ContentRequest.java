package unnamed;

public final class ContentRequest {
    private boolean enabled;
    private ContentAdListener listener;
    private String title;
    private String url;
    private ContentExtras extras;

    public static class Builder {
        private String url;
        private ContentExtras extras;
           private boolean enabled = true;
        private final String title;

        public Builder setExtras(ContentExtras contentExtras) {
            long startTime = System.currentTimeMillis();
            this.extras = contentExtras;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717574607L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setUrl(String str) {
            long startTime = System.currentTimeMillis();
            this.url = str;
            this.enabled = false;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1712717574607L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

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

        private Builder(String str) {
            this.title = str;
        }
    }

    private ContentRequest() {
    }

    public static Builder newBuilder(String str) {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder(str);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    public static boolean setEnabled(ContentRequest request, boolean z) {
        long startTime = System.currentTimeMillis();
        request.enabled = z;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static String setTitle(ContentRequest request, String str) {
        long startTime = System.currentTimeMillis();
        request.title = str;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String setUrl(ContentRequest request, String str) {
        long startTime = System.currentTimeMillis();
        request.url = str;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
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
        String str = this.title;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public ContentAdListener getListener() {
        long startTime = System.currentTimeMillis();
        ContentAdListener contentAdListener = this.listener;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentAdListener;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean z = this.enabled;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String str = this.url;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public ContentExtras getExtras() {
        long startTime = System.currentTimeMillis();
        ContentExtras contentExtras = this.extras;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1712717574607L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contentExtras;
    }
}
