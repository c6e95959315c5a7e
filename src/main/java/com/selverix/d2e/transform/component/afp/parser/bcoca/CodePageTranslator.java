package com.selverix.d2e.transform.component.afp.parser.bcoca;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.nio.charset.Charset;

/**
 * Decodes bar code data from the code page that BCOCA prescribes for the bar code type.
 * <p>
 * Code page 500 (EBCDIC International) is the one of most types; code page 893, used for the
 * numeric UPC and EAN types, and code page 1027 (Japanese Latin EBCDIC) decode like 500 in the
 * characters those types allow; code page 290 is the Japanese Katakana EBCDIC; code page 1303,
 * the code page of Code 128, carries the character values themselves (ISO 8859-1).
 */
public class CodePageTranslator
{
    private static final DebugContext logger = Debug
            .getDC("com.selverix.d2e.transform.component.afp.parser.bcoca.t");

    private static final Charset EBCDIC_500 = Charset.forName("IBM500");

    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

    /**
     * @return the charset that decodes the given IBM code page
     */
    private final Charset charsetFor(int codePage)
    {
        switch (codePage)
        {
            case 1303:
                return LATIN_1;
            case 290:
                // Charset.forName throws for a charset the runtime lacks, hence the check; without
                // IBM290 the bytes decode as code page 500.
                if (Charset.isSupported("IBM290"))
                    return Charset.forName("IBM290");
                return EBCDIC_500;
            case 500:
            case 893:
            case 1027:
                return EBCDIC_500;
            default:
                // An unlisted code page is not rejected; it is logged at level 5 and decoded as
                // 500.
                logger.log(5, "Code page " + codePage + " decoded as code page 500");
                return EBCDIC_500;
        }
    }

    /**
     * Decodes bytes of the given code page into characters.
     *
     * @param codePage the IBM code page number
     * @param raw the bytes
     * @return the characters, as many as there are bytes
     */
    public char[] toChars(int codePage, byte[] raw)
    {
        // Null input gives an empty array rather than an exception.
        if (raw == null)
            return new char[0];
        return new String(raw, charsetFor(codePage)).toCharArray();
    }
}
