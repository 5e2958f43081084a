/*
 * Sends the tab position as text, so position 2 becomes the title "2", with null for the remaining
 * argument.
 */
package unnamed;

/**
 * Tracks the main screen's tab bar: a click on a tab is a click event whose title is the tab's position.
 */
public class SensorsTracker {

    public static void trackPosition(int position) {
        SensorsTracker2.trackClick(String.valueOf(position), null);
    }
}
