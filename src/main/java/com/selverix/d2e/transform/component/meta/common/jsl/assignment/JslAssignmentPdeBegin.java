/*
 * Parses a list of PDE begin positions into a JslValuePdeBeginArray, where each entry is a body
 * offset and a tag offset. The value is either a single "(body tag)" or a list "((body tag), (body
 * tag), ...)". Each pair is read by getSinglePdeBegin and appended to the array passed in, or to a
 * new one, so repeated assignments accumulate. A missing "(", a bad separator or an end of file is
 * reported through handleAssignmentParsingError. The array parsed so far is returned in every
 * case.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.assignment;

import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.JslManager;
import com.selverix.d2e.transform.component.meta.common.jsl.JslStream;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslToken;
import com.selverix.d2e.transform.component.meta.common.jsl.token.JslTokenSize;
import com.selverix.d2e.transform.component.meta.common.jsl.value.IJslValue;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBegin;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBeginArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;

public class JslAssignmentPdeBegin extends JslAssignment
{
    /**
     * Parser for both offsets of each pair, with JslValueSize.IN as its unit.
     */
    private static final JslTokenSize TOKEN_SIZE = new JslTokenSize(0, JslValueSize.IN);

    private JslToken[] m_possibleTokens;
    
    protected JslAssignmentPdeBegin(JslKeyword keyword)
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
        return (JslValuePdeBeginArray.DEFAULT_ARRAY);
    }

    @Override
	public IJslValue parseAssignment(JslStream jsl, IJslValue value)
    {
        // Appends to an existing array when one is passed, so earlier entries are kept.
        JslValuePdeBeginArray   beginArray = (JslValuePdeBeginArray)value;

        if (beginArray == null)
        {
            beginArray = new JslValuePdeBeginArray();
        }
        
        //
        // Now, all of these start with a left paren
        //
        if (jsl.isLeftParen())
        {
            // Consumes the outer "(" that both forms share.
            jsl.skipToken();
            //
            // check to see if it's a single-definition without more parens, or a set of left-parens
            //
            boolean processed = false;
            // Holds the line where the latest list item began; the end-of-file message cites it.
            int     startLine = -1;
            // A second "(" means list form; it is left in the stream for the loop to consume.
            if (jsl.isLeftParen())
            {
                // The loop stops at ")" after an item, at an unexpected token, or at EOF.
                while (!processed)
                {
                    if (!jsl.isEof()) {
                        startLine = jsl.getCurrentLineNumber();
                    }
                    if (jsl.isLeftParen())
                    {
                        jsl.skipToken(); // skip past the left paren
                    
                        // Reads body then tag, and the item's ")" is consumed next.
                        beginArray.addBegin(getSinglePdeBegin(jsl));
    
                        jsl.skipPastRightParen();
                    
                        // A comma continues the list. A ")" ends it but is left for the outer skip
                        // below, so "((1 0.5), (2 0.5))" adds two entries and stops at the last
                        // ")".
                        if (jsl.isComma())
                        {
                            jsl.skipToken();
                        }
                        else
                        if (jsl.isRightParen())
                        {
                            processed = true;
                        }
                        else
                        {
                            // Any other token after an item stops the list, and the entries
                            // already added are kept.
                            handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, jsl, jsl.peekAhead());
                            processed = true;
                        }
                    }
                    else
                    {
                    	// Running out of input inside the list is reported with the start line of
                    	// the last item.
                    	if (jsl.isEof()) {
                    		//
                    		// unexpected EOF in JSL - log that and escape from loop
                    		//
                            handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, jsl, "unexpected EOF starting at line " + startLine);
                    		processed = true;
                    	}
                    	else
                    	{
                            handleAssignmentParsingError(MetaParserMessageId.JSL_WRONG_TOKEN, jsl, jsl.peekAhead());
                    		processed = true;
                    	}
                    }
                }
            }
            else
            {
                // Single form, for example "(1 0.5)": one pair with no inner parens.
                beginArray.addBegin(getSinglePdeBegin(jsl));
            }
            // Consumes through the outer ")" for both forms, including the one that ended the
            // list.
            jsl.skipPastRightParen();
        }
        else
        {
            // Nothing is consumed; the array is returned unchanged.
            handleAssignmentParsingError(MetaParserMessageId.JSL_EXPECTED_LEFT_PAREN, jsl, jsl.peekAhead());
        }

        return (beginArray);
    }

    /**
     * Reads two sizes in order, body first and then tag, and builds one record from them. It
     * consumes no parens, so callers must handle the brackets around each pair.
     */
    private final JslValuePdeBegin getSinglePdeBegin(JslStream jsl)
    {
        JslValuePdeBegin    beginRec = null;
        JslValueSize        bodyBegin = null;
        JslValueSize        tagBegin = null;

        bodyBegin = (JslValueSize)TOKEN_SIZE.parseRequiredToken(jsl);
        tagBegin = (JslValueSize)TOKEN_SIZE.parseRequiredToken(jsl);

        beginRec = new JslValuePdeBegin(bodyBegin, tagBegin);

        return (beginRec);
    }
}
