package com.selverix.d2e.fonts.type1;

/**
 * A Type 1 font program: the segments of its file and the charstrings decrypted from them, from
 * which its glyphs are built.
 */
public interface FontProgram
{
    /**
     * Reads the font program from its file data: the clear text, binary (eexec) and trailer
     * segments, given by their lengths or, for a PFB file, by its segment headers.
     */
    void loadSegments(byte[] fontData, int clearTextLength, int binaryLength, int cypherTextLength, boolean isPFB) throws Exception;

    CharStringStore getCharStrings();

    double[] getFontMatrix();

    /** @return the glyph name of a code in the font's own encoding, or null **/
    String getEncodingName(int code);

    int getClearTextLength();

    int getBinaryLength();

    int getTrailerLength();

    /** @return the length of the clear text segment (PDF Length1) **/
    default int getLength1()
    {
        return getClearTextLength();
    }

    /** @return the length of the binary segment (PDF Length2) **/
    default int getLength2()
    {
        return getBinaryLength();
    }

    /** @return the length of the trailer segment (PDF Length3) **/
    default int getLength3()
    {
        return getTrailerLength();
    }

    /**
     * @return the glyphs of the font program
     */
    default Type1Font getFont()
    {
        // Each call builds a new Type1Font over the same charstring store.
        return new Type1Font(getCharStrings());
    }

    /**
     * @return a loader of the font program's glyphs
     */
    default Type1GlyphLoader getGlyphLoader()
    {
        // Each call builds a new loader over the same charstring store.
        return new Type1GlyphLoader(getCharStrings());
    }

    /**
     * @return the size of one charstring unit in text space (0.001 for a 1000 unit em)
     */
    default float getUnitScale()
    {
        // Only the matrix's x scale is used: [0.001 0 0 0.001 0 0] gives 0.001; a different y
        // scale or a skew is not reflected.
        return (float)getFontMatrix()[0];
    }
}
