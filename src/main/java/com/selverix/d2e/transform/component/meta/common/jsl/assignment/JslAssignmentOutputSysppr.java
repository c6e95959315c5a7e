/*
 * Parses the value of a paper-size assignment into a JslValueOutputPapersize, falling back to US
 * letter when no value is given. A value is either one of five size keywords (A3, A4, B4, USLEGAL,
 * USLETTER) or a parenthesised custom width and height. parseAssignment ignores any earlier value
 * and returns a new result on each call. When the next token is neither a known keyword nor "(",
 * that token is consumed and null is returned.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputPapersize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

public class JslAssignmentOutputSysppr extends JslAssignment
{
    /**
     * Size parser built once with JslValueSize.IN as its unit and reused for both the custom width
     * and the height.
     */
    private static final JslTokenSize TOKEN_CUSTOM_SIZE = new JslTokenSize(1, JslValueSize.IN, 0, 999999);

    protected JslAssignmentOutputSysppr(JslKeyword keyword)
    {
        super(keyword);
    }

    @Override
	public boolean validateValue(IJslValue value)
    {
        return true;
    }

    @Override
	public IJslValue getDefault(JslManager jsl)
    {
        return JslValueOutputPapersize.USLETTER;
    }

    /**
     * Checks for a size keyword first and then for "(". Each keyword match consumes exactly one
     * token, so the stream is left just past the value.
     */
    @Override
	public IJslValue parseAssignment(JslStream jsl, IJslValue value)
    {
        JslValueOutputPapersize papersize = null;

        if (jsl.isKeyword(JslKeyword.A3))
        {
            papersize = JslValueOutputPapersize.A3;
            jsl.skipToken();
        }
        else
        if (jsl.isKeyword(JslKeyword.A4))
        {
            papersize = JslValueOutputPapersize.A4;
            jsl.skipToken();
        }
        else
        if (jsl.isKeyword(JslKeyword.B4))
        {
            papersize = JslValueOutputPapersize.B4;
            jsl.skipToken();
        }
        else
        if (jsl.isKeyword(JslKeyword.USLEGAL))
        {
            papersize = JslValueOutputPapersize.USLEGAL;
            jsl.skipToken();
        }
        else
        if (jsl.isKeyword(JslKeyword.USLETTER))
        {
            papersize = JslValueOutputPapersize.USLETTER;
            jsl.skipToken();
        }
        else
        if (jsl.isLeftParen())
        {
            // Consumes "(" so the next two tokens are read as width then height; for example "(8.5
            // 11)" gives width 8.5 and height 11.
            jsl.skipToken();
            
            JslValueSize width = (JslValueSize)TOKEN_CUSTOM_SIZE.parseRequiredToken(jsl);
            JslValueSize height= (JslValueSize)TOKEN_CUSTOM_SIZE.parseRequiredToken(jsl);
            papersize = new JslValueOutputPapersize(width, height);
            
            // Discards the rest of the group through ")" so parsing resumes after the custom size.
            jsl.skipPastRightParen();
        }
        else
        {
            //
            // should be a keyword, don't understand it, otherwise!
            //
            jsl.skipToken();
        }

        // Null only when an unrecognised token was skipped.
        return (papersize);
    }
}
