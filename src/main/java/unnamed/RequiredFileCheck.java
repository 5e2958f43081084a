/*
 * Check task that throws FileNotFoundException when AppUtils2.isApkValid rejects the file's
 * absolute path, and that never asks to be skipped.
 */
package unnamed;

import java.io.FileNotFoundException;

public class RequiredFileCheck extends CheckTask {
    @Override
    public void verifyFileExists() throws Exception {
        boolean isApkValid = AppUtils2.isApkValid(AppUtils3.getAppContext(), file.getAbsolutePath());
        if (!isApkValid) {
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean shouldSkip() throws Exception {
        return false;
    }
}
