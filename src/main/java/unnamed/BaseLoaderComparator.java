package unnamed;

/** 加载器比较器的基类 */
public abstract class BaseLoaderComparator extends DoubleComparator {
}
