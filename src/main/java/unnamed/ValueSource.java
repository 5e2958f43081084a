/*
 * The default getValue returns null, so an implementer overrides it only when it carries a value.
 */
package unnamed;

/**
 * 信息流列表中的一个条目
 */
public interface ValueSource {

    default String getValue() {
        return null;
    }
}
