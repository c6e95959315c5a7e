/*
 * Turns a wildcard mask into a compiled gnu.regexp expression and caches the result under the
 * lower-cased mask. getRegex walks the mask one character at a time and maps each character
 * through a table built in the constructor. A '!' sets the escape flag on the instance, and
 * getConversion then uses and clears it to look up the two-character '!'+char key, so the next
 * wildcard is taken literally. Characters with no table entry are copied unchanged, and the
 * finished pattern is compiled case-insensitive. run and main only compile one sample mask and
 * print whether a sample string matches it.
 */
package com.selverix.d2e.api.mask.processors;

import com.selverix.d2e.api.mask.common.IMaskProcessor;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.util.HashMap;

/**
 * @exclude
 */
public class G360MaskProcessor implements IMaskProcessor 
{
    
    /**
     * Wildcard characters of the mask; '[' and the backslash have no wildcard meaning and are
     * escaped so they match themselves.
     */
    private static final String MASK_AT = "@";
    private static final String MASK_ASTERIST = "*";
    private static final String MASK_QUESTION = "?";
    private static final String MASK_PERCENT = "%";
    private static final String MASK_CARET = "^";
    private static final String MASK_POUND = "#";
    private static final String MASK_TILDE = "~";
    private static final String MASK_OPEN_SQUARE_BRACKET = "[";
    private static final String MASK_BACKSLASH = "\\";
    
    /**
     * Characters that are special in regex syntax but plain in a mask; each is escaped below so it
     * matches literally.
     */
    private static final String MASK_DOLLAR = "$";
    private static final String MASK_DOT = ".";
    private static final String MASK_PIPE = "|";
    private static final String MASK_PLUS = "+";
    private static final String MASK_OPEN_BRACKET = "(";
    private static final String MASK_CLOSE_BRACKET = ")";
    
    /**
     * '@' matches any run including none, '?' one character, '%' one non-space, '^' one ASCII
     * letter or digit, '#' one digit and '~' one space; '*' is copied as the regex repeat
     * operator, so the mask '?*' becomes '.*'.
     */
    private static final String REGEX_AT = ".*";
    private static final String REGEX_ASTERIST = "*";
    private static final String REGEX_QUESTION = ".";
    private static final String REGEX_PERCENT = "[^ ]";
    private static final String REGEX_CARET = "[a-zA-Z0-9]";
    private static final String REGEX_POUND = "\\d";
    private static final String REGEX_TILDE = " ";
    private static final String REGEX_OPEN_SQUARE_BRACKET = "\\[";
    private static final String REGEX_BACKSLASH = "\\\\";
    
    private static final String REGEX_DOLLAR = "\\$";
    private static final String REGEX_DOT = "\\.";
    private static final String REGEX_PIPE = "\\|";
    private static final String REGEX_PLUS = "\\+";
    private static final String REGEX_OPEN_BRACKET = "\\(";
    private static final String REGEX_CLOSE_BRACKET = "\\)";
    
    /**
     * These two-character keys are looked up only when the previous mask character was '!'.
     */
    private static final String ESCAPE_MASK_AT = "!@";
    private static final String ESCAPE_MASK_ASTERIST = "!*";
    private static final String ESCAPE_MASK_QUESTION = "!?";
    private static final String ESCAPE_MASK_PERCENT = "!%";
    private static final String ESCAPE_MASK_CARET = "!^";
    private static final String ESCAPE_MASK_POUND = "!#";
    private static final String ESCAPE_MASK_TILDE = "!~";
    
    /**
     * Literal forms of escaped wildcards; '@', '%', '#' and '~' are plain in regex syntax and need
     * no backslash, while '*', '?' and '^' do.
     */
    private static final String ESCAPE_REGEX_AT = "@";
    private static final String ESCAPE_REGEX_ASTERIST = "\\*";
    private static final String ESCAPE_REGEX_QUESTION = "\\?";
    private static final String ESCAPE_REGEX_PERCENT = "%";
    private static final String ESCAPE_REGEX_CARET = "\\^";
    private static final String ESCAPE_REGEX_POUND = "#";
    private static final String ESCAPE_REGEX_TILDE = "~";
    private static final String ESCAPE_CHAR = "!";
    
    /**
     * Single-character keys for normal conversion and '!'-prefixed keys for escaped conversion
     * share this one map.
     */
    private HashMap m_conversionTable; // <String> => <String>
    /**
     * Compiled RE objects keyed by lower-cased mask; entries are never removed.
     */
    private HashMap m_masks;
    /**
     * Set by a '!' in getRegex and cleared by the next getConversion call, so it links a character
     * to the one before it.
     */
    private boolean escape = false;
    public G360MaskProcessor()
    {
        m_masks = new HashMap();
        m_conversionTable = new HashMap();
        
        // Conversion of Mask to Regular Expression
        
        m_conversionTable.put(MASK_AT, REGEX_AT);
        m_conversionTable.put(MASK_ASTERIST, REGEX_ASTERIST);
        m_conversionTable.put(MASK_QUESTION, REGEX_QUESTION);
        m_conversionTable.put(MASK_PERCENT, REGEX_PERCENT);
        m_conversionTable.put(MASK_CARET, REGEX_CARET);
        m_conversionTable.put(MASK_POUND, REGEX_POUND);
        m_conversionTable.put(MASK_TILDE, REGEX_TILDE);
        m_conversionTable.put(MASK_OPEN_SQUARE_BRACKET, REGEX_OPEN_SQUARE_BRACKET);
        m_conversionTable.put(MASK_BACKSLASH, REGEX_BACKSLASH);
        
        m_conversionTable.put(MASK_DOLLAR, REGEX_DOLLAR);
        m_conversionTable.put(MASK_DOT, REGEX_DOT);
        m_conversionTable.put(MASK_PIPE, REGEX_PIPE);
        m_conversionTable.put(MASK_PLUS, REGEX_PLUS);
        m_conversionTable.put(MASK_OPEN_BRACKET, REGEX_OPEN_BRACKET);
        m_conversionTable.put(MASK_CLOSE_BRACKET, REGEX_CLOSE_BRACKET);
        
        
        // Conversion of Escaped Mask (Literal result)
        
        m_conversionTable.put(ESCAPE_MASK_AT, ESCAPE_REGEX_AT);
        m_conversionTable.put(ESCAPE_MASK_ASTERIST, ESCAPE_REGEX_ASTERIST);
        m_conversionTable.put(ESCAPE_MASK_QUESTION, ESCAPE_REGEX_QUESTION);
        m_conversionTable.put(ESCAPE_MASK_PERCENT, ESCAPE_REGEX_PERCENT);
        m_conversionTable.put(ESCAPE_MASK_CARET, ESCAPE_REGEX_CARET);
        m_conversionTable.put(ESCAPE_MASK_POUND, ESCAPE_REGEX_POUND);
        m_conversionTable.put(ESCAPE_MASK_TILDE, ESCAPE_REGEX_TILDE);
    
    }
    
    /**
     * Returns a RegularExpression based on the given String
     * @param mask Full Mask
     * @return A Regular Expression
     * @throws gnu.regexp.REException
     */
    public RE getRegex(String mask) throws gnu.regexp.REException
    {
        StringBuffer buffer = null;
        // Masks that differ only in case share one cache entry; matching of letters is unaffected
        // because the RE is compiled with REG_ICASE.
        mask = mask.toLowerCase();
        RE regex = (RE) m_masks.get(mask);
        if (regex == null) 
        {
            String maskRegex = "";
            for (int i = 0; i < mask.length(); i++) 
            {
                char c = mask.charAt(i);
                // '!' escapes the next mask character
                if (c == '!') 
                {
                    // The '!' itself adds nothing to the pattern, and a second '!' only sets the
                    // flag again, so no mask produces a literal '!'.
                    escape = true;
                } else
                    maskRegex += getConversion(c);
            }
            // Example: "pc?????" becomes "pc.....", and with case ignored "PC WITH" fits its seven
            // positions; "#~#" becomes "\d \d".
            regex = new RE(maskRegex, RE.REG_ICASE);
            m_masks.put(mask, regex);
        }
        return regex;
    }
    /**
     * Returns the regex text for one mask character, using the '!'-prefixed key when the escape
     * flag is set.
     */
    private String getConversion(char c) 
    {
        String sChar = "" + c;
        if (escape) 
            sChar = "!" + c;
        
        String sConverted = (String) m_conversionTable.get(sChar);
        
        // With no entry, an escaped character that has no literal form, such as '!a', falls back
        // to the bare character, and an unlisted character such as 'x' or ']' is copied as
        // written.
        if (sConverted == null) 
        {
            
            if (escape) 
                sChar = "" + c;
            sConverted = sChar;
        }
        // Cleared on every path so an escape covers only one character.
        escape = false;
        return sConverted;
    }
    public void run()
    {
        // Demo mask of "pc" followed by five single-character wildcards.
        String mask = "pc?????";
        String mask1 = "?*";
        String sNotMask = "c92151";
        String sTest = "PC WITH";
        String s1 = "fdkjg7 dfgjdgh8 8349835 dfughskdjgh ;' sdfjkh ";
        String s2 = "";
        
        try 
        {
            RE regex = getRegex(mask);
            // Prints true or false directly after "Matches: ", with no line break.
            System.out.print("Matches: " + regex.isMatch(sTest));
        } catch (REException e) 
        {
            e.printStackTrace();
        }
    }
    public static void main(String[] args) 
    {
        new G360MaskProcessor().run();
    }
}
