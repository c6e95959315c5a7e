/*
 * Parses a PCC default assignment into a JslValuePccDefault. The value is either a predefined tape
 * type from PCCTYPES, or an end-of-form action (OVR, TOF or IGN, default OVR) followed by an
 * optional comma and a PCC name. Both forms may appear inside parens or bare, but the bare form
 * never reads an action keyword. Any earlier value is ignored and getDefault supplies null.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePccDefault;

public class JslAssignmentPccDefault extends JslAssignment
{
    /**
     * Predefined types; a match produces a value that holds only the type, with no action or name.
     */
    private static final JslKeyword[]           PCCTYPES = {JslKeyword.ANSI, JslKeyword.B2500, JslKeyword.B2700, JslKeyword.B3500, JslKeyword.B3700, JslKeyword.B4700, 
                                                    JslKeyword.B6700, JslKeyword.H2000, JslKeyword.H6000, JslKeyword.IBM1401, JslKeyword.IBM1403, JslKeyword.US70, 
                                                    JslKeyword.XEROX, JslKeyword.NONE};

    protected JslAssignmentPccDefault(JslKeyword keyword)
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
        return  null;
    }

    @Override
	public IJslValue parseAssignment(JslStream jsl, IJslValue value)
    {
        JslValuePccDefault  pccDefault = null;

        // Used whenever no action keyword is read, which includes every bare-name value.
        JslKeyword      eof = JslKeyword.OVR;     // preset to the default value for EOF processing

        if (jsl.isLeftParen())
        {
            jsl.skipToken();
            
            //
            // this is a pre-defined (canned) tape control specification for a common printer
            //
            JslKeyword pccType = jsl.parsePossibleKeyword(PCCTYPES);
            // A predefined type takes priority, so a name or action after it is not read here and
            // is discarded by the closing skip.
            if (pccType != null)
            {
                pccDefault = new JslValuePccDefault(pccType);
            }
            else
            {
                if (jsl.isKeyword(JslKeyword.OVR))
                {
                    eof = JslKeyword.OVR;
                    jsl.skipToken();
                }
                else
                if (jsl.isKeyword(JslKeyword.TOF))
                {
                    eof = JslKeyword.TOF;
                    jsl.skipToken();
                }
                else
                if (jsl.isKeyword(JslKeyword.IGN))
                {
                    eof = JslKeyword.IGN;
                    jsl.skipToken();
                }
                
                // An optional comma may separate the action from the name.
                jsl.skipPossibleComma();
                
                // Stays empty when no name follows, so "(TOF)" gives action TOF with an empty
                // name.
                String pccName = "";
                if (jsl.isName())
                {
                    pccName = jsl.parseName();
                }
    
                pccDefault = new JslValuePccDefault(eof, pccName);
            }
            // Consumes through ")" in both bracketed branches.
            jsl.skipPastRightParen();
        }
        else
        {
            // Without parens only a type or a name is accepted; an action keyword here is not
            // recognised as one.
            JslKeyword pccType = jsl.parsePossibleKeyword(PCCTYPES);
            if (pccType != null)
            {
                pccDefault = new JslValuePccDefault(pccType);
            }
            else
            {
                //
                // they must have specified a pcc-name outside of the parens!?!?
                //
                String pccName = jsl.parseName();       // so grab it, and continue!
                // The name is paired with the default OVR action.
                pccDefault = new JslValuePccDefault(eof, pccName);
            }
        }
        return (pccDefault);
    }
}
