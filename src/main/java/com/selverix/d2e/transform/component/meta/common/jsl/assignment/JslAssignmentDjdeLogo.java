/*
 * Parses one #LOGO statement per call into a JslValueDjdeLogo and appends it to a
 * JslValueDjdeLogoArray, which carries over between statements through the current value.
 * parseAssignment checks for the opening parenthesis, and parseSingleLogo reads the symbol name, a
 * required offset and an optional one, then expects the closing parenthesis.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeLogo;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeLogoArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

/**
 * Assignment of #LOGO statement.
 */
public class JslAssignmentDjdeLogo extends JslAssignment
{
    /**
     * Because it is static, this one size token serves both offset slots.
     */
    private static final JslTokenSize LOGO_POSITION_TOKEN = new JslTokenSize(0f, JslValueSize.IN); 
    private static final JslTokenRef LOGO_INKREF_TOKEN = JslTokenRef.getInstance(); 

    protected JslAssignmentDjdeLogo(JslKeyword aKeyword)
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

    //
    // #LOGO statement is described as:
    //    #LOGO ( Symbol-Name 
    //          , h-Offset
    //          , [w-Offset]
    //          )
    //
    @Override
    public IJslValue parseAssignment(JslStream aStream, IJslValue aCurrentValue)
    {
        // The first #LOGO statement starts a new array, and later ones add to the array passed in.
        JslValueDjdeLogoArray array = (JslValueDjdeLogoArray) aCurrentValue;
        if (array == null)
        {
            array = new JslValueDjdeLogoArray();
        }
        if (aStream.isLeftParen() == false)
        {
            // Without a left parenthesis nothing is added.
            handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, aStream, aStream.peekAhead());
        }
        else
        {
            parseSingleLogo(aStream, array);
        }
       return array;
    }

    private final void parseSingleLogo(JslStream aStream, JslValueDjdeLogoArray aArray)
    {
        JslValueDjdeLogo logo = null;
        // #logo (Symbol-Name
        //        , h-Offset
        //        , [ w-Offset ]
        //        )
        aStream.skipToken(); // consume left paren

        String sSymbolName = null;
        JslValueSize hPos = null;
        JslValueSize wPos = null;
        if (aStream.isName())
        {
            sSymbolName = aStream.parseName();
            if (aStream.isComma()) aStream.skipToken();
            // The first offset is required and stored as hPos; the second is optional and stored
            // as wPos, which is null when it is absent.
            JslValueSize value1 = (JslValueSize) LOGO_POSITION_TOKEN.parseRequiredToken(aStream);
            hPos = value1;
            JslValueSize value2 = (JslValueSize) LOGO_POSITION_TOKEN.parseOptionalToken(aStream);
            wPos = value2;
            // Only a closing parenthesis may follow the offsets, and anything else is reported.
            if (aStream.isRightParen())
            {
                aStream.skipPastRightParen();
            }
            else
            {
                handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, aStream, aStream.peekAhead());
            }
            // The logo is built even when the closing parenthesis was missing.
            logo = new JslValueDjdeLogo(sSymbolName, hPos, wPos);
        }
        else
        {
            // When the symbol name is missing, the error is reported and logo stays null.
            handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, aStream, aStream.peekAhead());
        }
        // Adds logo, which is null when the symbol name was missing.
        aArray.addLogo(logo);
    }

}
