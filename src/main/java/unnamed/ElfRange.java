/*
 * Base of dynamic-entry readers; subclasses fill tag and val.
 */
package unnamed;

/** An entry of an ELF dynamic table: its tag and value. */
public abstract class ElfRange {
    public long tag;
    public long val;
}
