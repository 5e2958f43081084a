/*
 * Gives the ELF readers positional reads from one open file: each call fills the caller's buffer
 * from an absolute offset and rewinds it, so the buffer's byte order decides the value. Positional
 * reads leave the channel's own position alone, so offsets may be read in any order.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads the fixed-size fields of an ELF file at given offsets, in the byte order of the buffer it is handed. */
public class ElfReader implements Closeable {
    private final FileInputStream stream;
    private final FileChannel channel;

    public ElfReader(File file) throws IOException {
        stream = new FileInputStream(file);
        channel = stream.getChannel();
    }

    /** An unsigned 16-bit field (Elf32_Half). */
    public int readShort(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        return buffer.getShort() & 0xFFFF;
    }

    /** An unsigned 32-bit field (Elf32_Word / Elf32_Off / Elf32_Addr). */
    public long readOffset(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        // The limit caps the read at length bytes, so readShort takes two bytes even from a 4-byte
        // buffer.
        buffer.limit(length);
        long read = 0;
        while (read < length) {
            // A read may return fewer bytes than asked, so it loops, each time from just past the
            // bytes already read.
            int n = channel.read(buffer, offset + read);
            // Reaching end of file before length bytes throws EOFException instead of returning a
            // partial value.
            if (n == -1) {
                throw new EOFException();
            }
            read += n;
        }
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
