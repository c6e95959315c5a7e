/*
 * Parses a DJDE graphics statement into a JslValueDjdeGraphics. The statement is either a bare
 * symbol name or a parenthesised list: name, two required sizes, an optional h flag, an optional
 * scale factor and an optional override ink list. The shared static tokens parse the sizes, the
 * scale factor and the ink strings, and handleAssignmentParsingError reports any token that breaks
 * the form. Commas between slots are skipped when present, so they may be left out.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenScaleFactor;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenString;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeGraphics;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOverrideInkList;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueScaleFactor;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

/**
 * Assignment of a DJDE graphics statement.
 * There is no default value.
 */
public class JslAssignmentDjdeGraphics extends JslAssignment
{

    /**
     * Because it is static, this one token serves both size slots of every statement.
     */
    private static final JslTokenSize TOKEN_SIZE = new JslTokenSize(0f, JslValueSize.IN); 
    private static final JslTokenString GRAPHICS_INKSTRING_TOKEN = JslTokenString.getInstance();
    private static final JslTokenScaleFactor TOKEN_SCALE_FACTOR = new JslTokenScaleFactor();

    protected JslAssignmentDjdeGraphics(JslKeyword aKeyword)
    {
        super(aKeyword);
    }

    /**
     * Accepts every value, because the form is checked while parsing.
     */
    @Override
    public boolean validateValue(IJslValue aValue)
    {
        return true;
    }

    @Override
    public IJslValue getDefault(JslManager aJslManager)
    {
        return null;
    }

    // The graphics statement is either a single name, or:
    //    ( Symbol-Name
    //    , Size
    //    , Size [ h ]
    //    , [ Scale-Factor ]
    //    , [ Override-Ink-List ]
    //    )
    //
    @Override
    public IJslValue parseAssignment(JslStream aStream, IJslValue aCurrentValue)
    {
        // value stays null on each error path reported in this method, so a malformed statement
        // returns null.
        JslValueDjdeGraphics value = null;
        String sID = null;
        JslValueSize hSize = null;
        JslValueSize wSize = null;
        boolean hOption = false;
        JslValueScaleFactor sf = null;
        JslValueOverrideInkList inkList = null;

        if (aStream.isName())
        {
            // In the bare-name form, the sizes, scale factor and ink list are null and the h flag
            // is false.
            sID = aStream.parseName();
            value = new JslValueDjdeGraphics(sID, null, null, false, null, null);
        }
        else if (aStream.isLeftParen() == false)
        {
            // When the input is neither a name nor a left parenthesis, the error is reported and
            // null is returned.
            handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, aStream, aStream.peekAhead());
        }
        else
        {
            aStream.skipToken();
            if (aStream.isName() == false)
            {
                handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, aStream, aStream.peekAhead());
            }
            else
            {
                // The comma after the symbol name may be left out.
                sID = aStream.parseName();
                if (aStream.isComma())
                    aStream.skipToken();

                // Both sizes are required and are parsed by the same token: the first is stored as
                // hSize and the second as wSize.
                hSize = (JslValueSize) TOKEN_SIZE.parseRequiredToken(aStream);
                wSize = (JslValueSize) TOKEN_SIZE.parseRequiredToken(aStream);

                // An H keyword after the second size sets hOption.
                if (aStream.isKeyword(JslKeyword.H)) {
                    hOption = true;
                    aStream.skipToken();
                }
                if (aStream.isComma()) aStream.skipToken();

                // The scale factor is optional, so sf stays null when none is given.
                sf = (JslValueScaleFactor) TOKEN_SCALE_FACTOR.parseOptionalToken(aStream);
                if (aStream.isComma())
                    aStream.skipToken();

                // parse override ink_list (List Of Int or String style!)
                if (aStream.isLeftParen())
                {
                    // An inner parenthesis opens the override ink list, and an INKS keyword right
                    // after it is skipped when present.
                    aStream.skipToken();
                    if (aStream.isKeyword(JslKeyword.INKS))
                    {
                        aStream.skipToken();
                    }

                    // iEmptyEntries counts commas met before any entry, and they become fillers of
                    // the type of the next entry. Example: (1,,,2) gives 1, -1, -1, 2, and
                    // ("A",,"B") gives the string A, NULLSTRING, the string B.
                    int iEmptyEntries = 0;
                    inkList = new JslValueOverrideInkList();
                    // A token that is none of number, string or comma is reported as an error.
                    while (aStream.isRightParen() == false)
                    {
                        // A comma after an entry is consumed here, so only a second comma in a row
                        // reaches the isComma branch below.
                        if (aStream.isComma())
                            aStream.skipToken();

                        if (aStream.isNumber())
                        {
                            int iValue = aStream.parseInt();
                            for (int i = 0; i < iEmptyEntries; ++i)
                                inkList.addInk(new JslValueInt(-1));
                            inkList.addInk(new JslValueInt(iValue));
                            iEmptyEntries = 0;
                        }
                        else if (aStream.isString())
                        {
                            for (int i = 0; i < iEmptyEntries; ++i)
                                inkList.addInk(JslValueString.NULLSTRING);
                            iEmptyEntries = 0;
                            JslValueString value2 = (JslValueString) GRAPHICS_INKSTRING_TOKEN.parseRequiredToken(aStream);
                            inkList.addInk(value2);
                        }
                        else if (aStream.isComma())
                        {
                            iEmptyEntries++;
                        }
                        else
                        {
                            handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, aStream, aStream.peekAhead());
                            // Returns null, which drops the whole statement.
                            return null;
                        }
                    }
                    // This skip closes the ink list, and the one below closes the statement.
                    aStream.skipPastRightParen();
                }
                aStream.skipPastRightParen();
                value = new JslValueDjdeGraphics(sID, hSize, wSize, hOption, sf, inkList);
            }
        }
        return value;
    }
}
