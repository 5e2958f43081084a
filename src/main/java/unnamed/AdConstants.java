/*
 * Groups string keys whose values come from StringDecoder.decode at run time rather than from
 * literals. The top level holds two keys, TrackingConstants holds one and ApiKeys holds
 * twenty-seven.
 */
package unnamed;

public interface AdConstants {
    /**
     * Interface fields are implicitly public static final. Because this value comes from a method
     * call it is not a compile-time constant, so readers get it at run time, and the decode runs
     * once when AdConstants is first initialized.
     */
    String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface TrackingConstants {
        String trackingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Each nested interface is initialized on its own, so these decode calls run on first access
     * to an ApiKeys field, not when AdConstants itself is initialized.
     */
    interface ApiKeys {
        String baseKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sdkKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String adKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String urlKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String viewKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String textKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String descKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String imageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String iconKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String methodKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String captionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String downloadKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sizeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String packageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pathKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String identityKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String pairKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
