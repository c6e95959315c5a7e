/*
 * Holds one piece of text with its font, space width, baselines and bounding box, all copied from
 * a text element. setTextElement takes the element's text, reversed when the element reports
 * reversed text, and sets the offset to 0 and the length to the full text. It also copies the
 * geometry from the element's bounding box for its own print direction. Callers can then narrow
 * the fragment with setTextOffset/setTextLength, move it with setBaseLine/setBbox, and tag it with
 * a line number and a start position. A reference to the source element is kept only when
 * setTextElementWithRef is used.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.font.XifFont;

import java.awt.Rectangle;

public class XftFragment
{
    private String m_text;
    private XifFont m_font;
    private int m_bboxX;
    private int m_bboxY;
    private int m_bboxWidth;
    private int m_bboxHeight;
    private int m_baseLineX;
    private int m_baseLineY;
    private int m_printDirectionBaseLineX;
    private int m_printDirectionBaseLineY;
    private int m_characterStartPosition;
    /**
     * Stays null unless setTextElementWithRef runs, either from the constructor with makeRef true
     * or later, so getTextElement can return null.
     */
    private XifTextElement m_textElement;
    /**
     * Offset and length select a slice of m_text. setTextElement resets them to 0 and the full
     * length, so any narrowing must be applied after it.
     */
    private int m_textOffset;
    private int m_textLength;
    private int m_spaceWidth;
    private int m_lineNumber;


    public XftFragment(XifTextElement textElement, boolean makeRef)
    {
        if (makeRef)
            setTextElementWithRef(textElement);
        else
        {
            m_textElement = null;
            m_lineNumber = 0;
            setTextElement(textElement);
        }
    }
    public int getBboxX() {
        return m_bboxX;
    }

    public int getBboxY() {
        return m_bboxY;
    }

    public int getBboxWidth() {
        return m_bboxWidth;
    }

    public int getBboxHeight() {
        return m_bboxHeight;
    }

    public int getCharacterStartPosition() {
        return m_characterStartPosition;
    }

    public int getBaseLineX() {
        return m_baseLineX;
    }

    public int getBaseLineY() {
        return m_baseLineY;
    }

    public int getPrintDirectionBaseLineX() {
        return m_printDirectionBaseLineX;
    }

    public int getPrintDirectionBaseLineY() {
        return m_printDirectionBaseLineY;
    }

    public int getTextOffset() {
        return m_textOffset;
    }

    public int getTextLength() {
        return m_textLength;
    }

    public String getText() {
        return m_text;
    }


    public void setTextElement(XifTextElement textElement)
    {
        m_text = textElement.getText();
        // Reverses the character order, so "abc" is stored as "cba". The length is unchanged, so
        // m_textLength below is the same either way.
        if (textElement.isTextReversed())
        {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0;i < m_text.length(); i++)
                buffer.append(m_text.charAt(m_text.length()-1-i));
            m_text = buffer.toString();
        }
        m_spaceWidth = textElement.getSpaceWidth();
        m_font = textElement.getFont().getXifFont();
        m_textOffset = 0;
        m_textLength = m_text.length();
        m_baseLineX = textElement.getBaseLineX();
        m_baseLineY = textElement.getBaseLineY();
        m_printDirectionBaseLineX = textElement
                .getPrintDirectionBaselineX();
        m_printDirectionBaseLineY = textElement
                .getPrintDirectionBaselineY();
        // The box is requested for the element's own print direction, and its four values replace
        // any bounding box set earlier through setBbox.
        Rectangle printDirectionRect = textElement
                .getPrintDirectionBoundingBox(textElement.getPrintDirection());
        m_bboxX = printDirectionRect.x;
        m_bboxY = printDirectionRect.y;
        m_bboxWidth = printDirectionRect.width;
        m_bboxHeight = printDirectionRect.height;
    }

    public void setTextElementWithRef(XifTextElement textElement)
    {
        m_textElement = textElement;
        // The reference is stored first and the values are copied afterwards, so the fragment both
        // keeps the element and holds its own copies of the element's values.
        setTextElement(textElement);
    }

    public void setCharacterStartPosition(int pos)
    {
        m_characterStartPosition = pos;
    }

    public void setTextOffset(int offset)
    {
        m_textOffset = offset;
    }

    public XifTextElement getTextElement()
    {
        return m_textElement;
    }

    public void setTextLength(int length)
    {
        m_textLength = length;
    }

    public void setBaseLine(int baseLineX, int baseLineY)
    {
        m_baseLineX = baseLineX;
        m_baseLineY = baseLineY;
    }

    public void setBbox(int bboxX, int bboxY, int bboxWidth, int bboxHeight)
    {
        m_bboxX = bboxX;
        m_bboxY = bboxY;
        m_bboxWidth = bboxWidth;
        m_bboxHeight = bboxHeight;

    }

    public XifFont getFont()
    {
        return m_font;
    }

    public int getSpaceWidth()
    {
        return m_spaceWidth;
    }

    /**
     * Returns the whole text, ignoring any offset or length set on the fragment.
     */
    public String toString()
    {
        return m_text;
    }

    public void setLineNumber(int lineNumber)
    {
        m_lineNumber = lineNumber;
    }

    public int getLineNumber()
    {
        return m_lineNumber;
    }

}
