/*
 * Both abstract checks can read the protected file field, which stays null until setFile is
 * called.
 */
package unnamed;

import java.io.File;

/** Checks a finished download's file before it is handed on. */
public abstract class CheckTask {
    /** The downloaded file. */
    protected File file;

    public void setFile(File file) {
        this.file = file;
    }

    /** Throws when the file is not what was wanted. */
    public abstract void verifyFileExists() throws Exception;

    /** Whether the check is not needed for this file. */
    public abstract boolean shouldSkip() throws Exception;
}
