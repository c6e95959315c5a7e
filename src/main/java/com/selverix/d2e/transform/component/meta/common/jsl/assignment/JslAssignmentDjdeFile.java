/*
 * Parses a parenthesised list of up to four names and one integer into a JslValueDjdeFile, and
 * accepts a closing parenthesis after any of the first four slots. Each slot that is skipped or
 * left out gets a fixed filler: null for the first two names, L for the third, P for the fourth
 * and 120 for the number. Syntax problems are recorded as they are met and parsing continues, and
 * a single message is reported once the whole list has been read.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueDjdeFile;

public class JslAssignmentDjdeFile extends JslAssignment
{
    protected JslAssignmentDjdeFile(JslKeyword aKeyword)
    {
        super(aKeyword);
    }

    /**
     * Accepts every value, because the syntax is checked inside parseAssignment.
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

    // ( Ident , Ident , Ident , Ident , Int )
    @Override
    public IJslValue parseAssignment(JslStream aStream, IJslValue aCurrentValue)
    {
        // The four names start as null, and the third and fourth are replaced later by L and P if
        // their slot holds no name.
        String sFirst = null;
        String sSecond = null;
        String sThird = null;
        String sFourth = null;
        int iNumber = 120; // used when no number is given
        // iError and errorId keep the most recent problem seen, so a later problem overwrites an
        // earlier message id.
        int iError = 0;
        MetaParserMessageId errorId = null;
        IJslValue result = null;
        if (aStream.isLeftParen())
        {
            aStream.skipToken();
        }
        else
        {
            iError = 1;
            errorId = MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN;
            return null;
        }
        // An empty list, (), yields a JslValueDjdeFile built with no arguments.
        if (aStream.isRightParen())
        {
            aStream.skipToken();
            return new JslValueDjdeFile();
        }
        else if (aStream.isName())
        {
            sFirst = aStream.parseName();
        }

        if (aStream.isComma())
        {
            aStream.skipToken();
        }
        else if (aStream.isRightParen())
        {
            aStream.skipToken();
            // Example: (A) returns here with first A, second null, third L, fourth P, and no
            // number passed.
            return new JslValueDjdeFile(sFirst, sSecond, "L", "P");
        }
        else
        {
            iError = 1;
            errorId = MetaParserMessageId.JSL_WRONG_TOKEN;
        }
        if (aStream.isName())
        {
            sSecond = aStream.parseName();
        }

        if (aStream.isComma())
        {
            aStream.skipToken();
        }
        else if (aStream.isRightParen())
        {
            aStream.skipToken();
            return new JslValueDjdeFile(sFirst, sSecond, "L", "P");
        }
        else
        {
            iError = 1;
            errorId = MetaParserMessageId.JSL_WRONG_TOKEN;
        }
        if (aStream.isName())
        {
            sThird = aStream.parseName();
            // A third name is accepted when it starts with C or L, or is one character long; for
            // example CX and X pass, while AB is recorded as a wrong token.
            if (! sThird.startsWith("C") && ! sThird.startsWith("L") && sThird.length() != 1)
            {
                iError = 1;
                errorId = MetaParserMessageId.JSL_WRONG_TOKEN;
            }
        }
        else
        {
            // An empty third slot, as in (A,B,,D), becomes L.
            sThird = "L";
        }

        if (aStream.isComma())
        {
            aStream.skipToken();
        }
        else if (aStream.isRightParen())
        {
            aStream.skipToken();
            return new JslValueDjdeFile(sFirst, sSecond, sThird, "P");
        }
        else
        {
            iError = 1;
            errorId = MetaParserMessageId.JSL_WRONG_TOKEN;
        }
        if (aStream.isName())
        {
            sFourth = aStream.parseName();
            if (sFourth.startsWith("D") && sFourth.startsWith("P") && sFourth.length() != 1)
            {
                iError = 1;
                errorId = MetaParserMessageId.JSL_WRONG_TOKEN;
            }
        }
        else
        {
            sFourth = "P";
        }

        if (aStream.isComma())
        {
            aStream.skipToken();
        }
        else if (aStream.isRightParen())
        {
            aStream.skipToken();
            return new JslValueDjdeFile(sFirst, sSecond, sThird, sFourth);
        }
        else
        {
            iError = 1;
            errorId = MetaParserMessageId.JSL_WRONG_TOKEN;
        }
        // The number is optional: (A,B,C,D,) keeps the default of 120, while (A,B,C,D,60) passes
        // 60.
        if (aStream.isNumber())
        {
            iNumber = aStream.parseInt();
        }
        if (aStream.isRightParen())
        {
            aStream.skipToken();
            result = new JslValueDjdeFile(sFirst, sSecond, sThird, sFourth, iNumber);
        }
        else
        {
            // Without the closing parenthesis, result stays null, so null is returned after the
            // error is reported.
            iError = 1;
            errorId = MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN;
        }

        if (iError != 0)
        {
            handleAssignmentParsingError(errorId, aStream, aStream.peekAhead());
        }
        return result;
    }
}
