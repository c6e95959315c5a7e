package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;

/**
 * Gathers the characters of a text run (PCL XL style) with their advances, as characters and as
 * two bytes per character, until the run is emitted in the state of the path context.
 */
public class TextStateBase extends PclDriverBase {

    /** The graphics state of the text. */
    protected PathContext context;

    private char[] chars = new char[256];
    private byte[] bytes = new byte[512];
    private int[] advances = null;
    private int count = 0;
    private boolean doubleByte = false;

    public TextStateBase(BaseDriver driver) {
        super(driver);
    }

    @Override
    public void attach() {
        super.attach();
        this.context = driver.getPathContext();
    }

    @Override
    public void reset() {
        count = 0;
        advances = null;
    }

    /** Adds a character code; double-byte codes keep both bytes. */
    public void addChar(int code) {
        // Both arrays grow together so bytes always holds two entries per char slot: chars 256 to
        // 512 takes bytes 512 to 1024.
        if (count == chars.length) {
            char[] c = new char[count * 2];
            System.arraycopy(chars, 0, c, 0, count);
            chars = c;
            byte[] b = new byte[count * 4];
            System.arraycopy(bytes, 0, b, 0, count * 2);
            bytes = b;
        }
        // Codes above 0xFFFF lose their upper bits in both forms.
        chars[count] = (char) code;
        // High byte first: code 0x0141 gives 0x01, 0x41; single-byte codes get a zero high byte.
        bytes[count << 1] = (byte) (code >> 8);
        bytes[(count << 1) + 1] = (byte) code;
        count++;
    }

    /** Emits the run and starts a new one. */
    public void flushText() {
        if (count > 0) {
            emitText();
        }
        count = 0;
        // Advances go with the run even when nothing was emitted.
        advances = null;
    }

    /** Writes the run; the text state does it. */
    protected void emitText() {
    }

    public int getCharCount() {
        return count;
    }

    public char[] getCharArray() {
        // Longer than the run and reused by the next one; only the first getCharCount entries hold
        // this run.
        return chars;
    }

    public byte[] getByteArray() {
        return bytes;
    }

    public int[] getCharAdvances() {
        return advances;
    }

    public String getText() {
        return new String(chars, 0, count);
    }

    public boolean isDoubleByteMode() {
        return doubleByte;
    }

    @Override
    public void finish() {
        flushText();
    }
}
