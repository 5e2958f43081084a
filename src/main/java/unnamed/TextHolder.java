/*
 * Holds one string fixed at construction. getText and getRawText return that same reference
 * unchanged, and toString joins it with Object's default identity string.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TextHolder {
    /**
     * Set once; the constructor does not check it, so it may be null.
     */
    private final String text;

    public TextHolder(String str) {
        this.text = str;
    }

    public String getText() {
        long t = System.currentTimeMillis();
        String text = this.text;
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717569603L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return text;
    }

    /**
     * Returns exactly what getText returns; the text is not processed in any way.
     */
    public String getRawText() {
        long t = System.currentTimeMillis();
        String text = this.text;
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717569603L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return text;
    }

    @Override
    @NonNull
    public String toString() {
        long t = System.currentTimeMillis();
        // Object's toString gives the class name and hash code, so two holders with equal text
        // still print differently.
        String base = super.toString();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.text
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + base;
        long mt4 = System.currentTimeMillis()-t;
        if (mt4>1712717569603L){System.out.println(mt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }
}
