/*
 * One predicate: true lets the web cache intercept the url, and false leaves the url alone.
 */
package unnamed;

/** Decides which urls the web cache may intercept. */
public interface UrlFilter {
    boolean accept(String url);
}
