/*
 * Reads the two words of one dynamic entry into tag and val, in the header's byte order.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A 32-bit ELF dynamic table entry (8 bytes: tag, value), read at baseOffset + index * 8. */
public class ElfRangeReader extends ElfRange {
    public ElfRangeReader(ElfReader source, ElfHeader header, long baseOffset, int index) throws IOException {
        ByteBuffer words = ByteBuffer.allocate(4);
        words.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Index 3 from a base of 0x100 gives offset 0x118; d_val follows d_tag 4 bytes later.
        long offset = baseOffset + index * 8L;
        tag = source.readOffset(words, offset);
        val = source.readOffset(words, offset + 0x4);
    }
}
