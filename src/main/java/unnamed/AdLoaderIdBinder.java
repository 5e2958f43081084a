package unnamed;

/** 给同一次请求的加载器绑定同一个加载 id */
public class AdLoaderIdBinder {
}
