/*
 * Finds the ZIP end-of-central-directory record near the file's end, reads the central directory
 * offset from it, and checks that an APK signing block ends right before that offset. It then
 * walks the block's id-value pairs to INFO_BLOCK_ID and parses that value as a JSON object. Any
 * I/O or JSON failure ends in null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the values packed into an APK's signing block (a JSON map under one block id, the channel among them).
 * Answers null when the file has no signing block or no such entry.
 */
public final class ApkInfoReader {
    static final int INFO_BLOCK_ID = 0x71777777;
    static final String CHANNEL_KEY = "channel";
    private static final long EOCD_MAGIC = 0x06054b50L;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private ApkInfoReader() {
    }

    public static ChannelInfo readChannelInfo(File apk) {
        Map<String, String> map = readInfoMap(apk);
        if (map == null) {
            return null;
        }
        // remove takes the channel out, so the map keeps only the other values; a missing channel
        // gives a null channel.
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    public static Map<String, String> readInfoMap(File apk) {
        try {
            String json = readInfoBlock(apk);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readInfoBlock(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long cdOffset = centralDirectoryOffset(file);
            // A block needs at least 32 bytes (an 8-byte leading size and a 24-byte footer), so a
            // smaller offset, including -1 when no record was found, cannot hold one.
            if (cdOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(file, cdOffset - 24, 24);
            long blockSize = footer.getLong();
            byte[] magic = new byte[16];
            footer.get(magic);
            if (!SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > cdOffset - 8) {
                return null;
            }
            // The size excludes its own leading field and includes the footer: for cdOffset 5000
            // and blockSize 1000, the pairs are the 976 bytes from offset 4000.
            ByteBuffer pairs = read(file, cdOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // The length counts the 4-byte id plus the value, so length 20 means an id and 16
                // value bytes; a length that does not fit stops the walk with null.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == INFO_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }

    /** The central directory's offset from the end-of-central-directory record, or -1 when there is none. */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The record is 22 bytes and its comment at most 65535, so a 100000-byte file reads its
        // last 65557 bytes; a file under 22 bytes skips the loop and gives -1.
        int scan = (int) Math.min(length, 22 + 0xffff);
        ByteBuffer tail = read(file, length - scan, scan);
        for (int i = scan - 22; i >= 0; i--) {
            // The backward scan takes the last matching signature; bytes 16 to 19 of the record
            // hold the central directory offset, read unsigned.
            if ((tail.getInt(i) & 0xffffffffL) == EOCD_MAGIC) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
