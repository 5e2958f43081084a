package unnamed;

/**
 * 内容页的数据源
 */
public interface ContentData {
}
