package unnamed;

import java.util.Set;

public interface Tracker {

    String KEY_PAGE_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_PAGE_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_TAGS = StringDecoder.decode(new byte[]{}, new byte[]{});

    String KEY_ML = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 是否激活
     */
    boolean isActive();

    /**
     * @return passed tags count
     */
    int countTags(Set<String> tags);

    /**
     * 获取用户ID
     */
    String getUserId();

    /**
     * set user id
     */
    void setUserId(String userId);

    /**
     * set user tags
     */
    void setTags(Set<String> tags);

    void flush();

    /**
     * check if tag exists
     */
    boolean hasTag(String tag);

    /**
     * 设置是否激活
     */
    void setActive(boolean active);
}
