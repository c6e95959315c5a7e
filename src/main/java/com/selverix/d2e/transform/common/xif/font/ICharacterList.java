/*
 * Indexed sequence of characters to print, giving each glyph, its codepoint, a space test and the
 * raw bytes of a range.
 */
package com.selverix.d2e.transform.common.xif.font;

/***
 * List of characters to be printed.
 */

public interface ICharacterList {
    public abstract int getCharacterCount ();

    public abstract XifCharacter getCharacter (int index);

    public abstract int getCodepoint(int index);

    public abstract void updateCodepoint(int byteNr, int codepoint);

    
    boolean isSpaceCharacter(int index);
    
    public abstract byte[] getCharacterBytes (final int offset, final int count);
}
