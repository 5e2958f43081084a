/*
 * Takes the count as a plain int each time it changes.
 */
package unnamed;

/** Shows the seconds left of an ad's countdown. */
public interface BannerRenderer {
    void updateCountdown(int value);
}
