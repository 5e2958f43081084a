/*
 * Reads a program header's type, offset, vaddr and memsz into the fields of ElfSegment.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A 32-bit ELF program header, read at e_phoff + index * e_phentsize. */
public class ElfSectionReader extends ElfSegment {
    public ElfSectionReader(ElfReader source, ElfHeader header, long index) throws IOException {
        ByteBuffer words = ByteBuffer.allocate(4);
        words.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Index 2 with e_phoff 0x34 and e_phentsize 32 starts at 0x74.
        long base = header.programHeaderOffset + index * header.programHeaderEntrySize;
        type = source.readOffset(words, base);
        offset = source.readOffset(words, base + 0x4);
        vaddr = source.readOffset(words, base + 0x8);
        // p_memsz sits at 0x14; the p_paddr and p_filesz words before it are not read.
        memsz = source.readOffset(words, base + 0x14);
    }
}
