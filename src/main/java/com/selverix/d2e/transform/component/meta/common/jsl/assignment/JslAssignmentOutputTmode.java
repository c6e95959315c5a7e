/*
 * Parses a width assignment into a JslValueOutputTmode, made of a width and a unit. It accepts
 * "(width [unit])" or a bare number, and the bare number is always taken as inches. The unit
 * keyword may be IN, CM, DOTS or XDOTS. getDefault supplies a one-inch JslValueSize, and any
 * earlier value passed to parseAssignment is ignored.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenFloat;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueFloat;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputTmode;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

public class JslAssignmentOutputTmode extends JslAssignment
{
    /**
     * Float parser shared by both forms for reading the width.
     */
    private static final JslTokenFloat TOKEN_WIDTH = new JslTokenFloat(1);

    protected JslAssignmentOutputTmode(JslKeyword keyword)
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
        return new JslValueSize(1, JslValueSize.IN);
    }

    @Override
	public IJslValue parseAssignment(JslStream jsl, IJslValue value)
    {
        JslValueOutputTmode tmode = null;
        // Starts at inches, so both "(width)" and a bare number end up in inches.
        JslValueSize.Unit   unit = JslValueSize.IN;

        if (jsl.isLeftParen())
        {
            jsl.skipToken();
            JslValueFloat width = (JslValueFloat)TOKEN_WIDTH.parseRequiredToken(jsl);
            // Every keyword after the width is consumed, even one outside the four units; an
            // unknown keyword leaves the unit at inches. For example "(2 CM)" gives width 2 in CM.
            if (jsl.isKeyword())
            {
                if (jsl.isKeyword(JslKeyword.IN))
                    unit = JslValueSize.IN;
                else
                if (jsl.isKeyword(JslKeyword.CM))
                    unit = JslValueSize.CM;
                else
                if (jsl.isKeyword(JslKeyword.DOTS))
                    unit = JslValueSize.DOTS;
                else
                if (jsl.isKeyword(JslKeyword.XDOTS))
                    unit = JslValueSize.XDOTS;

                jsl.skipToken();
            }
            else
            if (jsl.isRightParen())
            {
            
            }
            
            // Consumes through the closing ")" whether or not a unit was present.
            jsl.skipPastRightParen();
                
            tmode = new JslValueOutputTmode(width, unit);
        }
        else
        if (jsl.isNumber())
        {
            //
            // we make an assumption here: if we get just a number by itself, then it's a width in inches
            //
            JslValueFloat width = (JslValueFloat)TOKEN_WIDTH.parseRequiredToken(jsl);
            // A bare number never takes a unit keyword, so the unit here is always inches.
            tmode = new JslValueOutputTmode(width, unit);
        }

        // Null when the next token is neither "(" nor a number; nothing is consumed in that case.
        return (tmode);
    }
}
