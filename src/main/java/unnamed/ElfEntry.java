/*
 * Base of section-header readers; subclasses fill info from the file.
 */
package unnamed;

/** An ELF section header: its sh_info field. */
public abstract class ElfEntry {
    public long info;
}
