package com.selverix.d2e.fonts.type1;

/**
 * The charstrings of a font read from an input file, handed to a font parser to fill (see
 * Type1CFontParser(InputFile)).
 */
public class InputFile extends CharStringStore
{
    /**
     * Adds nothing to CharStringStore; a new one starts empty, in FORMAT_TYPE1.
     */
    public InputFile()
    {
    }
}
