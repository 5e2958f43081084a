/*
 * One-way hook: call receives a result string and returns nothing.
 */
package unnamed;

/**
 * 把广告结果（JSON 文本）交回给网页 / 调用方
 */
public interface AdCallback2 {

    void call(String result);
}
