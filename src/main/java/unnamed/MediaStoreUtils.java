/*
 * Finds a Downloads entry by display name and folder, and inserts one when the query finds none,
 * so repeated calls with the same name and path reuse a single entry.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/** Files in the shared Downloads collection (Android 10+), found or made through MediaStore. */
public final class MediaStoreUtils {

    private MediaStoreUtils() {
    }

    /**
     * The Downloads entry [displayName] under [relativePath] (e.g. "Download/app/logs/"): the one already there,
     * else a new one with [title] and [mimeType]; null when MediaStore gives none.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Nullable
    public static Uri getOrInsertDownloadUri(String displayName, String title, String relativePath, String mimeType) {
        ContentResolver resolver = AppUtils3.getAppContext().getContentResolver();
        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        // Normalises the folder to end in a slash so the query and the insert use the same form,
        // e.g. "Download/app" becomes "Download/app/".
        String folder = relativePath.endsWith("/") ? relativePath : relativePath + "/";
        String[] projection = {MediaStore.Downloads._ID};
        String selection = MediaStore.Downloads.DISPLAY_NAME + "=? AND " + MediaStore.Downloads.RELATIVE_PATH + "=?";
        // try-with-resources closes the cursor even on the early return. A null cursor skips
        // straight to the insert.
        try (Cursor cursor = resolver.query(collection, projection, selection, new String[]{displayName, folder}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is used. Its _ID is appended to the collection URI,
                // e.g. id 42 yields the collection URI with "/42" added.
                return Uri.withAppendedPath(collection, String.valueOf(cursor.getLong(0)));
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Downloads.DISPLAY_NAME, displayName);
        values.put(MediaStore.Downloads.TITLE, title);
        values.put(MediaStore.Downloads.RELATIVE_PATH, folder);
        values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
        // When the provider cannot create the row, insert returns null and that null goes straight
        // back to the caller.
        return resolver.insert(collection, values);
    }
}
