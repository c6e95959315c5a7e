/*
 * Parses a PCC assignment list of the form "(startByte item, item, ...)" into a JslValuePccAssign.
 * Each item is a name, optionally preceded by OVR, IGN or TOF, and optionally wrapped in one or
 * two parens. Items go to consecutive byte numbers beginning at the start byte. Results are added
 * to the value passed in, so repeated assignments accumulate. Bracket mistakes and runaway lists
 * are reported through handleAssignmentParsingError.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueChar;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePccAssign;
import com.selverix.d2e.util.StringUtil;

public class JslAssignmentPccAssign extends JslAssignment
{
    /**
     * Keywords that may prefix an item; the matched keyword's string is joined onto the item's
     * name.
     */
    private static final JslKeyword[]     POSSIBLE_BOF_ACTIONS =  {JslKeyword.OVR, JslKeyword.IGN, JslKeyword.TOF};

    /**
     * Parses the start byte that the first item is assigned to.
     */
    private static final JslTokenChar   TOKEN_BYTE = JslTokenChar.getInstance();

    protected JslAssignmentPccAssign(JslKeyword keyword)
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
        // Extends the existing value when one is passed, so earlier assignments are kept.
        JslValuePccAssign pccAssign = (JslValuePccAssign)value;

        if (pccAssign == null)
        {
            pccAssign = new JslValuePccAssign();
        }

        if (!jsl.isLeftParen())
        {
            // Nothing is consumed after the error; the existing or new, still empty, value is
            // returned.
            handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, jsl, jsl.peekAhead());
        }
        else
        {
            jsl.skipToken();        
            JslValueChar initialByte = (JslValueChar)TOKEN_BYTE.parseRequiredToken(jsl); 
            // If no start byte could be read, parsing stops here and the list's closing ")" is
            // left in the stream.
            if (initialByte != null)
            {
                // Advances by one per item, so with start byte 5 three items are assigned to bytes
                // 5, 6 and 7.
                int         curByte = initialByte.getValue();
                // Guard on iterations; the 500th pass stops the loop, so at most 499 items are
                // read.
                int         loopCount = 0;
                // Counts the parens opened around the current item that are still unclosed; zero
                // means the next ")" closes the whole list.
                int         leftParens = 0;
                boolean     wrongToken = false;
    
                while (!jsl.isRightParen() && !wrongToken)
                {
                    if (++loopCount >= 500)
                    {
                        wrongToken = true;
                        break;
                    }
                    
                    //
                    // start of a certain byte & its bit-list, e.g., (0 7. UE)
                    //
                    int zLeftParens = 0;
                    // An item may open with up to two parens; each one is counted so the matching
                    // ")" tokens can be checked below.
                    if (jsl.isLeftParen())
                    {
                        leftParens++;
                        zLeftParens++;
                        jsl.skipToken();
                    }
    
                    if (jsl.isLeftParen())
                    {
                        leftParens++;
                        zLeftParens++;
                        jsl.skipToken();
                    }
                    
                    //
                    // run through the field definitions (e.g., "7. UE, "3@10. X, " or "OVR STAMP")
                    //
                    JslKeyword possibleBOF = jsl.parsePossibleKeyword(POSSIBLE_BOF_ACTIONS);
                    // The comma after a BOF keyword is skipped so that the name follows directly.
                    if (possibleBOF != null)
                    {
                        jsl.skipPossibleComma(); // skip over comma after OVR, IGN, or TOF
                    }
                    
                    //
                    // Now, parse through the bits or BOF actions
                    //
                    String  bitsOrBof = jsl.parseName();
                    if (possibleBOF != null)
                    {
                        // The keyword string is prepended with no separator, so the keyword and
                        // the name end up as one string.
                        bitsOrBof = StringUtil.notNull(possibleBOF.getKeywordString()) + bitsOrBof;
                    }
    
                    //
                    // so that the routine which had processed this pcc-def knows how to assign those bits...
                    //
                    pccAssign.addAssign(curByte, bitsOrBof);
    
                    // With two parens open, the inner one must close right after the name; any
                    // other token ends the loop as an error.
                    if (leftParens > 1)
                    {
                        if (jsl.isRightParen())
                        {
                            jsl.skipToken();
                            leftParens--;
                        }
                        else
                        {
                            wrongToken = true;
                            break;
                        }
                    }
                    
                    //
                    // skip the ")" which closes an item definition
                    //
                    if (jsl.isRightParen() && leftParens == 1)
                    {
                        // Closes the single remaining item paren so the ")" is not mistaken for
                        // the end of the list.
                        leftParens--;
                        jsl.skipToken();
                    }
    
                    //
                    // skip the "," between items
                    //
                    jsl.skipPossibleComma();
                    // The next item is assigned to the following byte.
                    ++curByte;
                }
                
                // Reached on an error or at the list's ")"; that paren is consumed only on
                // success.
                if (wrongToken || !jsl.isRightParen())
                {
                    handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, jsl, jsl.peekAhead());
                }
                else
                {
                    jsl.skipToken();
                }            
            }
        }
        return (pccAssign);
    }

}
