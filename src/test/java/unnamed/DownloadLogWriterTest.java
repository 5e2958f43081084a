package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class DownloadLogWriterTest {

    /** The shared Downloads collection with one file behind every entry, opened in the mode asked for. */
    public static class DownloadsProvider extends ContentProvider {
        /**
         * Static so the test can choose the file before Robolectric creates the provider.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert reports id 1 on the given URI, so the writer always gets back a URI
            // that leads to the same file.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns the mode string the writer asks for, such as "w" or "wa", into the
            // open flags, so truncation or append follows the writer's choice.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aLogWriteOnAFileAtTheSizeCapStartsItAfresh() throws Exception {
        // Marks the application as debuggable before the writer's context is set up.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        AppContextHolder2.getInstance().init(RuntimeEnvironment.getApplication());
        DownloadsProvider.file = File.createTempFile("log", ".txt");
        DownloadsProvider.file.deleteOnExit();
        try (RandomAccessFile full = new RandomAccessFile(DownloadsProvider.file, "rw")) {
            // The file starts exactly at the size cap.
            full.setLength(DownloadLogWriter.maxFileSize);
        }
        // "media" is MediaStore's authority, so MediaStore URIs used by the writer reach this
        // provider.
        Robolectric.setupContentProvider(DownloadsProvider.class, "media");

        DownloadLogWriter.writeLog("title", "content");
        // An empty task is submitted to the writer's own executor and awaited, so that the write
        // queued before it has run by the time the length is checked.
        Field executor = DownloadLogWriter.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(null)).submit(() -> { }).get();

        // A length of 0 shows the file at the cap was started afresh.
        assertEquals(0, DownloadsProvider.file.length());
    }
}
