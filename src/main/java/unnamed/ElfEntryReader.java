/*
 * Reads only one field of a section header, sh_info, and stores it in info.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A 32-bit ELF section header, read at e_shoff + index * e_shentsize. */
public class ElfEntryReader extends ElfEntry {
    public ElfEntryReader(ElfReader source, ElfHeader header, int index) throws IOException {
        ByteBuffer words = ByteBuffer.allocate(4);
        words.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // sh_info sits 0x1C bytes into a 32-bit section header; the index is widened to long
        // before multiplying, so index times entry size can't overflow int.
        info = source.readOffset(words, header.sectionHeaderOffset + (long) index * header.sectionHeaderEntrySize + 0x1C);
    }
}
