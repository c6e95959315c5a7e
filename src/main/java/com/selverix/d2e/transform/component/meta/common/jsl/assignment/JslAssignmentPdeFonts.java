/*
 * Parses a PDE font list into a JslValuePdeFontsArray. The value is a bare font name or a
 * parenthesised list of entries. Each entry is a name with an optional line spacing and an
 * optional DOTS, LPI or XDOTS unit keyword, and may have its own parens. Each font is added both
 * to the accumulated array passed in and to a fresh array for this assignment alone, which is
 * attached to the accumulated one via setFontsInCurrentAssignment before parsing starts. A missing
 * name aborts with the partial list; a missing ")" or too many iterations is reported as an
 * expected right paren.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenRef;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFonts;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class JslAssignmentPdeFonts extends JslAssignment
{
    /**
     * Debug context for parseAssignment, used for entry tracing and for abort and loop-limit
     * messages.
     */
    private static final DebugContext   m_dcParseAssignment = Debug.getDC(JslAssignmentPdeFonts.class.getName() + ".parseAssignment");

    /**
     * Line-spacing parser with JslValueSize.LPI as its unit, used for the optional spacing after
     * each name.
     */
    private static final JslTokenSize TOKEN_LINE_SPACING = new JslTokenSize(0, JslValueSize.LPI);

    private JslToken[] m_possibleTokens;
    
    protected JslAssignmentPdeFonts(JslKeyword keyword)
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
        return (JslValuePdeFontsArray.DEFAULT_ARRAY);
    }

    @Override
	public IJslValue parseAssignment(JslStream jsl, IJslValue value)
    {
        m_dcParseAssignment.entry();

        JslValuePdeFonts                fonts = null;
        JslValuePdeFontsArray           fontsArray;
        JslTokenRef         tokenName = JslTokenRef.getInstance();
        JslTokenSize        tokenSize = TOKEN_LINE_SPACING;
        JslValueRef         nameRef = null;
        JslValueSize        point = null;
        int                 loopCount = 0;
        JslValuePdeFontsArray currentAssignment = null;
        
        // Earlier fonts are kept, so the result holds every assignment's fonts while
        // currentAssignment holds only this one's.
        fontsArray = (JslValuePdeFontsArray)value;

        if (fontsArray == null)
        {
            fontsArray = new JslValuePdeFontsArray();
        }

        currentAssignment = new JslValuePdeFontsArray();
        // Registered before parsing, so even an empty or aborted assignment replaces the previous
        // current set.
        fontsArray.setFontsInCurrentAssignment(currentAssignment);
        // Bare form: a single font with no spacing, and no parens are consumed.
        if (jsl.isName())
        {
            nameRef = (JslValueRef)tokenName.parseRequiredToken(jsl);
            fonts = new JslValuePdeFonts(nameRef);
            fontsArray.addFont(fonts);
            currentAssignment.addFont(fonts);
        }
        else
        if (jsl.isLeftParen())
        {
            jsl.skipToken();
            boolean done = false;

            // Stops after 499 passes; a normal end leaves the loop by break before this count is
            // reached.
            while (++loopCount < 500)
            {
                boolean needAnotherParen = false;
                // An inner "(" opens an entry group, and that entry must then be closed by ")"
                // further down.
                if (jsl.isLeftParen() && !jsl.isName())
                {
                    needAnotherParen = true;
                    jsl.skipToken();
                }
        
                fonts = null;

                // Captured before parsing, so the abort decision rests on what the stream held
                // rather than on the parse result.
                boolean foundName = jsl.isName();

                nameRef = (JslValueRef)tokenName.parseRequiredToken(jsl);

                if (!foundName)
                {
                    //
                    // problem parsing the font name - bail, bail, bail.
                    //
                    jsl.skipUntilKeywordEqualOrSemicolon();
                    m_dcParseAssignment.log(1, "Aborting parsing of font list, font list might be partially complete!");
                    return (fontsArray);
                }
                
                // Spacing is optional, so point is null when no size follows the name.
                point = (JslValueSize)(tokenSize.parseOptionalToken(jsl));
    
                // A unit keyword is consumed even when no spacing was read. When there is a
                // spacing it overrides its unit, so a spacing of 8 followed by DOTS becomes 8 in
                // DOTS.
                JslValueSize.Unit optionalUnits = null;
                if (jsl.isKeyword(JslKeyword.DOTS))
                {
                    optionalUnits = JslValueSize.DOTS;
                }
                else
                if (jsl.isKeyword(JslKeyword.LPI))
                {
                    optionalUnits = JslValueSize.LPI;
                }
                else
                if (jsl.isKeyword(JslKeyword.XDOTS))
                {
                    optionalUnits = JslValueSize.XDOTS;
                }
                
                if (optionalUnits != null)
                {
                    jsl.skipToken();
                    if (point != null) {
                        point.setUnits(optionalUnits);
                    }
                }
    
                // Builds a font with spacing only when a spacing was read; with no name nothing is
                // added.
                if (nameRef != null && point == null)
                {
                    fonts = new JslValuePdeFonts(nameRef);
                }
                else
                if (nameRef != null && point != null)
                {
                    fonts = new JslValuePdeFonts(nameRef, point);
                }

                if (fonts != null)
                {
                    fontsArray.addFont(fonts);
                    currentAssignment.addFont(fonts);
                }
    
                // An entry opened with its own "(" must close before the separator; otherwise
                // parsing stops with an error.
                if (needAnotherParen)
                {
                    if (!jsl.isRightParen())
                    {
                        String ahead = jsl.peekAhead();
        
                        handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, jsl, ahead);
                        done = true;
                        break;
                    }
                    else
                    {
                        jsl.skipToken();
                    }
                }
                // Commas between entries are optional.
                jsl.skipPossibleComma();   // and any pesky, skippable commas 
        
                String ahead = jsl.peekAhead();
        
                // A ")" here closes the whole list; any other token starts the next entry.
                if (jsl.isRightParen())
                {
                    jsl.skipToken();
                    done = true;
                    break;
                }
            }

            // Only a run that hit the iteration limit gets here; it is logged and reported with
            // the token ahead.
            if (loopCount >= 500)
            {
                String ahead = jsl.peekAhead();
                m_dcParseAssignment.log(1, "Stuck in infinite loop at <{0}>", ahead);
                handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_RIGHT_PAREN, jsl, ahead);
            }
        }            
        return (fontsArray);
    }
}
