/*
 * Writes a minimal 32-bit ELF image to a temporary file in either byte order and reads it back
 * with ElfReader and ElfHeader. It checks the header fields, the first program header read through
 * getSection, and the first dynamic entry read through getSlice. A 20-byte file checks that
 * reading past the end raises EOFException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reading a 32-bit ELF file's header, a program header and a dynamic entry, in both byte orders. */
public class ElfHeaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 32-bit ELF file: header (52 bytes), one program header at 52 (PT_DYNAMIC at 0x60), dynamic table at 0x60. */
    private File elf(ByteOrder order) throws IOException {
        // 0x70 (112) bytes leaves room for the 8-byte dynamic entry at 0x60; every byte not
        // written below stays zero.
        ByteBuffer b = ByteBuffer.allocate(0x70).order(order);
        b.put(0, (byte) 0x7F).put(1, (byte) 'E').put(2, (byte) 'L').put(3, (byte) 'F');
        // Byte 4 marks a 32-bit file and byte 5 the data encoding, 1 for little-endian and 2 for
        // big-endian, matching the order the buffer writes in.
        b.put(4, (byte) 1).put(5, (byte) (order == ByteOrder.BIG_ENDIAN ? 2 : 1));
        b.putShort(16, (short) 3);          // e_type
        b.putInt(28, 52);                   // e_phoff
        b.putInt(32, 0x1234);               // e_shoff
        b.putShort(42, (short) 32);         // e_phentsize
        b.putShort(44, (short) 1);          // e_phnum
        b.putShort(46, (short) 40);         // e_shentsize
        b.putInt(52, 2);                    // p_type PT_DYNAMIC
        b.putInt(56, 0x60);                 // p_offset
        b.putInt(60, 0x8000);               // p_vaddr
        // p_memsz sits at 52 + 20, after the four-byte p_type, p_offset, p_vaddr, p_paddr and
        // p_filesz.
        b.putInt(72, 0x10);                 // p_memsz
        b.putInt(0x60, 1);                  // d_tag DT_NEEDED
        b.putInt(0x64, 0x2A);               // d_val
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(b.array());
        }
        return f;
    }

    private void check(ByteOrder order) throws IOException {
        try (ElfReader reader = new ElfReader(elf(order))) {
            // The big-endian flag is passed to match the order the image was written in.
            ElfHeader header = new ElfHeader(order == ByteOrder.BIG_ENDIAN, reader);
            assertEquals(52, header.programHeaderOffset);
            assertEquals(0x1234, header.sectionHeaderOffset);
            assertEquals(32, header.programHeaderEntrySize);
            assertEquals(1, header.programHeaderCount);
            assertEquals(40, header.sectionHeaderEntrySize);

            ElfSegment segment = header.getSection(0);
            assertEquals(2, segment.type);
            assertEquals(0x60, segment.offset);
            assertEquals(0x8000, segment.vaddr);
            assertEquals(0x10, segment.memsz);

            // Reads dynamic entry 0 at the segment's file offset 0x60, where the tag and the value
            // were written.
            ElfRange entry = header.getSlice(segment.offset, 0);
            assertEquals(1, entry.tag);
            assertEquals(0x2A, entry.val);
        }
    }

    @Test
    public void readsLittleEndianFile() throws IOException {
        check(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    public void readsBigEndianFile() throws IOException {
        check(ByteOrder.BIG_ENDIAN);
    }

    @Test(expected = java.io.EOFException.class)
    public void shortFileFails() throws IOException {
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Twenty bytes end well inside the 52-byte header, so building ElfHeader runs out of
            // input.
            out.write(new byte[20]);
        }
        try (ElfReader reader = new ElfReader(f)) {
            new ElfHeader(false, reader);
        }
    }
}
