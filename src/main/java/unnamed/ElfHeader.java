/*
 * Parses an ELF file header through an ElfReader, reading each field at a fixed byte offset with a
 * 4-byte buffer set to the file's byte order. It keeps the program and section header offsets, the
 * entry sizes and the program header count. The factory methods then create section, entry and
 * range readers tied to this header and its source.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfHeader extends ElfSection {
    public final ElfReader source;

    public ElfHeader(boolean isBigEndian, ElfReader source) throws IOException {
        this.bigEndian = isBigEndian;
        this.source = source;
        ByteBuffer words = ByteBuffer.allocate(4);
        // The byte order must be set before any read so that multi-byte fields decode correctly.
        words.order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        source.readShort(words, 16);
        // Offsets 28 and 32, and 42 to 46 below, are the ELF32 positions of e_phoff, e_shoff,
        // e_phentsize, e_phnum and e_shentsize.
        this.programHeaderOffset = source.readOffset(words, 28);
        this.sectionHeaderOffset = source.readOffset(words, 32);
        this.programHeaderEntrySize = source.readShort(words, 42);
        this.programHeaderCount = source.readShort(words, 44);
        this.sectionHeaderEntrySize = source.readShort(words, 46);
        source.readShort(words, 48);
        source.readShort(words, 50);
    }

    @Override
    public ElfSegment getSection(long headOffset) throws IOException {
        return new ElfSectionReader(this.source, this, headOffset);
    }

    @Override
    public ElfEntry getEntry(int entryNumber) throws IOException {
        return new ElfEntryReader(this.source, this, entryNumber);
    }

    @Override
    public ElfRange getSlice(long off, int count) throws IOException {
        return new ElfRangeReader(this.source, this, off, count);
    }
}
