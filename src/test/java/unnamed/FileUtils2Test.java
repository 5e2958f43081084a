/*
 * Checks that overwriting and appending storage text each report success, and that reading back
 * gives the combined text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtils2Test {

    @Test
    public void overwriteAndAppendReportTheWriteThatSucceeded() {
        Context context = RuntimeEnvironment.getApplication();

        // The write starts the file over with "a".
        assertTrue(FileUtils2.overwriteStorageText(context, "/note.txt", "a"));
        assertTrue(FileUtils2.appendStorageText(context, "/note.txt", "b", ";"));
        // Appending "b" with separator ";" yields "ab;", so the separator is written after the
        // appended text, not before it.
        assertEquals("ab;", FileUtils2.readStorageText(context, "/note.txt"));
    }
}
