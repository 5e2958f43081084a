/*
 * Maps a raw response of type J to a result of type T; the caller chooses both types.
 */
package unnamed;

/**
 * 网络请求结果类型转换器
 */
public interface ResponseConverter<T, J> {

    T convert(J response);
}
