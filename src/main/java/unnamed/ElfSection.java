/*
 * Holds the header fields the ELF readers need and declares factories for the three record kinds;
 * a subclass reads each record on demand from these offsets and sizes.
 */
package unnamed;

import java.io.IOException;

/** The header of an ELF file: where its program and section headers stand, and readers for them ({@link ElfHeader}: 32-bit). */
public abstract class ElfSection {
    /**
     * Chooses the byte order every record reader sets on its buffer.
     */
    public boolean bigEndian;
    /** e_phoff, e_shoff, e_phentsize, e_phnum, e_shentsize. */
    public long programHeaderOffset;
    public long sectionHeaderOffset;
    public int programHeaderEntrySize;
    public int programHeaderCount;
    public int sectionHeaderEntrySize;

    /** The program header (segment) with this index. */
    public abstract ElfSegment getSection(long index) throws IOException;

    /** The section header with this index. */
    public abstract ElfEntry getEntry(int index) throws IOException;

    /** The entry with this index of the dynamic table that starts at this file offset. */
    public abstract ElfRange getSlice(long baseOffset, int index) throws IOException;
}
