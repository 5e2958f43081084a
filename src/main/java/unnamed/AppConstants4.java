/*
 * Holds application-wide constants in one final class: string keys, endpoint and identifier
 * fields, property names for conductor stages and entities, a request timeout, a thread pool size,
 * debug and log switches, and image limits. Other classes read the fields statically, and nothing
 * here changes at run time. The later key fields are computed by StringDecoder.decode when the
 * class is first initialized, in the order they appear.
 */
package unnamed;

/**
 * 常量模块
 */
public final class AppConstants4 {


    /**
     * A final String set to null is not a compile-time constant expression, so unlike
     * DEBUG_ENABLED this value is read from this class at run time rather than copied into each
     * caller.
     */
    public static final String STORAGE_SUBDIR = null;

    public static final String EARN_POINTS_ACTION = null;

    public static final String REPORT_ENDPOINT = null;

    public static final String REPORT_URL = null;

    public static final String CLIENT_ID = null;

    public static final String AUTH_TOKEN = null;

    public static final String SDK_NAME = null;

    public static final String BAIDU_APP_ID = null;

    public static final String HTTP_CONTENT_TYPE_JSON = null;

    public static final String API_KEY = null;

    public static final String ACCOUNT_HOST = null;

    public static final String APP_IMAGES_ENDPOINT = null;

    public static final String DATA_ENDPOINT = null;

    public static final String VISION_CONFIG_HOST = null;

    public static final String MAPS_ENDPOINT = null;

    public static final String FEATURE_STORAGE_KEY = null;

    /**
     * 10 * 60 * 1000 is evaluated in int arithmetic as 600000 milliseconds, which is ten minutes,
     * and is then widened to long; the product stays far below the int limit, so nothing overflows
     * before widening.
     */
    public static final long REQUEST_TIMEOUT_MS = 10 * 60 * 1000;

    public static final int THREAD_POOL_SIZE = 100;

    public static final String PROPERTY_CONDUCTOR_inhirt = null;

    public static final String PROPERTY_CONDUCTOR_listener_id = null;

    public static final String PROPERTY_CONDUCTOR_stage1 = null;

    public static final String PROPERTY_CONDUCTOR_stage2 = null;

    public static final String PROPERTY_CONDUCTOR_stage3 = null;

    public static final String PROPERTY_CONDUCTOR_stage4 = null;

    public static final String PROPERTY_CONDUCTOR_stage5 = null;

    public static final String PROPERTY_CONDUCTOR_stage6 = null;

    public static final String PROPERTY_CONDUCTOR_stage7 = null;

    public static final String PROPERTY_CONDUCTOR_stage8 = null;

    public static final String PROPERTY_CONDUCTOR_stage9 = null;

    public static final String PROPERTY_CONDUCTOR_stage10 = null;

    public static final String PROPERTY_CONDUCTOR_stage11 = null;

    public static final String PROPERTY_CONDUCTOR_stage12 = null;

    public static final String PROPERTY_CONDUCTOR_stage13 = null;

    public static final String PROPERTY_CONDUCTOR_stage14 = null;

    public static final String PROPERTY_CONDUCTOR_stage15 = null;

    public static final String PROPERTY_CONDUCTOR_stage16 = null;

    public static final String PROPERTY_CONDUCTOR_stage17 = null;

    public static final String PROPERTY_CONDUCTOR_stage18 = null;

    public static final String PROPERTY_CONDUCTOR_target_stage = null;

    public static final String PROPERTY_CONDUCTOR_focus_entity_id = null;

    public static final String PROPERTY_CONDUCTOR_stage_result = null;

    public static final String PROPERTY_CONDUCTOR_arena_id = null;



    public static final String PROPERTY_CONDUCTOR_actionId = null;

    public static final String ARENA_ID_KEY = null;

    public static final String PUSH_ARENA_ID_LIST = null;

    public static final String PROPERTY_CONDUCTOR_open_target_id = null;

    public static final String PROPERTY_CONDUCTOR_course_id = null;

    public static final String PROPERTY_CONDUCTOR_course_class_id = null;

    public static final String PROPERTY_CONDUCTOR_course_lesson_id = null;

    /**
     * This and LOG_ENABLED, REQUEST_TIMEOUT_MS and THREAD_POOL_SIZE are compile-time constants, so
     * their values are copied into every class that reads them, and changing one takes effect only
     * after those classes are recompiled.
     */
    public static final boolean DEBUG_ENABLED = false;

    public static final boolean LOG_ENABLED = false;

    /**
     * Sixteen key fields from here down are assigned by calling decode during class
     * initialization, in textual order, the first time a static member that is not a compile-time
     * constant is used; reading a compile-time constant alone does not trigger this.
     */
    public static final String LESSON_PART_ID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXERCISE_PAGE_ID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String USER_ID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String COURSE_ID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String DEVICE_ID_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_DATA_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String LESSON_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SCENE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SOURCE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CHANNEL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PAGE_NAME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String ELEMENT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String RESULT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String STATUS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String TYPE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String DURATION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This is a boxed Integer, and 2500000 lies outside the -128 to 127 range that Integer.valueOf
     * is required to cache, so compare it with equals or intValue rather than ==.
     */
    public static final Integer MAX_IMAGE_BYTES = 2500000;

    /**
     * A boxed Long zero, which unboxes to 0L wherever a primitive long is expected.
     */
    public static final Long DEFAULT_LONG = 0L;

    /**
     * 375 is also outside the guaranteed Integer cache range, so two separately boxed 375 values
     * are not guaranteed to be the same object; compare them with equals.
     */
    public static final Integer CROP_THRESHOLD = 375;
}
