/*
 * Parses one #IMAGE statement per call and appends it to a JslValueDjdeImageArray, so repeated
 * statements collect into the array that is passed back as the current value. parseAssignment
 * checks for the opening parenthesis and hands off to parseSingleImage. That method reads the
 * symbol name, a required and an optional offset, the optional h, t and d flags, an optional scale
 * factor and an optional override ink list, and then builds a JslValueDjdeImage. Commas between
 * slots are skipped when present.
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
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeImage;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeImageArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOverrideInkList;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueScaleFactor;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueString;

/**
 * Assignment of a #IMAGE statement.
 */
public class JslAssignmentDjdeImage extends JslAssignment
{
    /**
     * Because it is static, this one token serves both offset slots.
     */
    private static final JslTokenSize IMAGE_POSITION_TOKEN = new JslTokenSize(0f, JslValueSize.IN); 
    private static final JslTokenScaleFactor IMAGE_SCALE_TOKEN = new JslTokenScaleFactor();
    private static final JslTokenString IMAGE_INK_STRING_TOKEN = JslTokenString.getInstance(); 

    protected JslAssignmentDjdeImage(JslKeyword aKeyword)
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

    // #IMAGE (Symbol-Name
    //        , h-Offset
    //        , [ w-Offset ] [ h ]
    //        , [ t ]
    //        , [ d ]
    //        , [ Scale-Factor ]
    //        , [ Override-Ink-List ]
    //        )
    //
    @Override
    public IJslValue parseAssignment(JslStream aStream, IJslValue aCurrentValue)
    {
        // The previous value for this keyword must be a JslValueDjdeImageArray or null, and the
        // first statement creates a new array.
        JslValueDjdeImageArray array = (JslValueDjdeImageArray) aCurrentValue;
        if (array == null)
        {
            array = new JslValueDjdeImageArray();
        }
        if (aStream.isLeftParen() == false)
        {
            // Without a left parenthesis nothing is added, and the array is returned unchanged.
            handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, aStream, aStream.peekAhead());
        }
        else
        {
            parseSingleImage(aStream, array);
        }
       return array;
    }

    /**
     * Precondition: the current token is the left parenthesis that parseAssignment has checked.
     */
    private final void parseSingleImage(JslStream aStream, JslValueDjdeImageArray aArray)
    {
        JslValueDjdeImage imgs = null;
        aStream.skipToken(); // consume left paren

        String sSymbolName = null;
        JslValueSize hPos = null;
        JslValueSize wPos = null;
        boolean hOption = false;
        boolean tOption = false;
        boolean dOption = false;
        JslValueScaleFactor sf = null;
        JslValueOverrideInkList inkList = null;
        if (aStream.isName())
        {
            sSymbolName = aStream.parseName();
            if (aStream.isComma()) aStream.skipToken();
            // The first offset is required and stored as hPos; the second is optional and stored
            // as wPos, which is null when it is absent.
            JslValueSize value1 = (JslValueSize) IMAGE_POSITION_TOKEN.parseRequiredToken(aStream);
            hPos = value1;
            JslValueSize value2 = (JslValueSize) IMAGE_POSITION_TOKEN.parseOptionalToken(aStream);
            wPos = value2;
            // Each flag keyword is taken only in its own slot and order: h after the offsets, then
            // t, then d.
            if (aStream.isKeyword(JslKeyword.H))
            {
                hOption = true;
                aStream.skipToken();
            }
            if (aStream.isComma()) aStream.skipToken();

            if (aStream.isKeyword(JslKeyword.T))
            {
                tOption = true;
                aStream.skipToken();
            }
            if (aStream.isComma()) aStream.skipToken();

            if (aStream.isKeyword(JslKeyword.D))
            {
                dOption = true;
                aStream.skipToken();
            }
            if (aStream.isComma()) aStream.skipToken();

            // The scale factor is optional, so sf stays null when it is absent.
            JslValueScaleFactor value4 = (JslValueScaleFactor) IMAGE_SCALE_TOKEN.parseOptionalToken(aStream);
            sf = value4;
            if (aStream.isComma())
                aStream.skipToken();

            // parse override ink_list (List Of Int or String style!)
            if (aStream.isLeftParen())
            {
                // The INKS keyword after the inner left parenthesis is optional.
                aStream.skipToken();
                if (aStream.isKeyword(JslKeyword.INKS))
                {
                    aStream.skipToken();
                }
    
                // iEmptyEntries counts empty slots, which become -1 before a number or NULLSTRING
                // before a string. Example: (5,,"X") gives 5, NULLSTRING, the string X, while
                // empty slots just before the closing parenthesis, as in (5,,), add nothing.
                int iEmptyEntries = 0;
                inkList = new JslValueOverrideInkList();
              // A token that is none of number, string or comma, or the end of input, is reported,
              // and parsing goes on at the next assignment without this image.
              while (aStream.isRightParen() == false)
                {
                    // This consumes the comma that follows an entry, so only a further comma in a
                    // row counts as empty.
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
                        JslValueString value = (JslValueString) IMAGE_INK_STRING_TOKEN.parseRequiredToken(aStream);
                        inkList.addInk(value);
                    }
                    else if (aStream.isComma())
                    {
                        iEmptyEntries++;
                    }
                    else if (aStream.isRightParen() == false)
                    {
                        handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, aStream, aStream.peekAhead());
                        // Returns without calling addImage.
                        return;
                    }
                }
                // This skip closes the ink list, and the next one closes the image statement.
                aStream.skipPastRightParen();
            }
            aStream.skipPastRightParen();
            
            // Every flag defaults to false and every optional part to null when its slot was
            // empty.
            imgs = new JslValueDjdeImage(sSymbolName, hPos, wPos, hOption, tOption, dOption, sf, inkList);
        }
        else
        {
            // When the symbol name is missing, the error is reported and imgs stays null.
            handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, aStream, aStream.peekAhead());
        }
        // Adds imgs, which is null when the symbol name was missing.
        aArray.addImage(imgs);
    }
}
