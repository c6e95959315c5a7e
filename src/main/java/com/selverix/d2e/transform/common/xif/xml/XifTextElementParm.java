package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;

/**
 * Text element parm that also carries a font, a text print direction and raw character, byte and
 * text codes. These plain fields are not part of the parm property system, so they are neither
 * written out nor looked up by name.
 */
public class XifTextElementParm extends XifTextElementParmHandler 
{

	public XifTextElementParm()
	{
	}

	/**
	 * <p>The font for this element.</p>
	 */
	private MfctXifFont m_mfctXifFont;

	/**
	 * @param mfctXifFont The MfctXifFont to set.
	 */
	public void setMfctXifFont(MfctXifFont mfctXifFont) 
	{
		this.m_mfctXifFont = mfctXifFont;
	}

	/**
	 * @return Returns the MfctXifFont.
	 */
	public MfctXifFont getMfctXifFont() 
	{
		return m_mfctXifFont;
	}


	/**
	 * <p>The text print direction for this element.</p>
	 */
	private XifTextPrintDirection m_xifTextPrintDirection;

	/**
	 * @param textPrintDirection The textPrintDirection to set.
	 */
	public void setTextPrintDirection(XifTextPrintDirection textPrintDirection) 
	{
		this.m_xifTextPrintDirection = textPrintDirection;
	}

	/**
	 * @return Returns the textPrintDirection.
	 */
	public XifTextPrintDirection getTextPrintDirection() 
	{
		return m_xifTextPrintDirection;
	}


	/**
	 * <p>Font character codes for this element.</p>
	 */
	private String m_charCodes;

	/**
	 * <p>Set the value of m_charCodes.</p>
	 */
	public void setIDEFontCharCodes(String charCodes) 
	{
		this.m_charCodes = charCodes;
	}

	/**
	 * <p>Answer the value of m_charCodes.</p>
	 */
	public String getIDEFontCharCodes() 
	{
		return m_charCodes;
	}


	/**
	 * <p>Original bytes of the text for this element.</p>
	 */
	private String m_originalBytes;

	/**
	 * <p>Set the value of m_originalBytes.</p>
	 */
	public void setIDEOriginalBytes(String originalBytes) 
	{
		this.m_originalBytes = originalBytes;
	}

	/**
	 * <p>Answer the value of m_originalBytes. Note the original 
	 * value of the bytes will not be present if the setter method
	 * is not called prior to calling this method
	 * <code>XifTextElementParm
	 * setIDEOriginalBytes(final String originalBytes)</code></p>
	 */
	public String getIDEOriginalBytes() 
	{
		return m_originalBytes;
	}

	/**
	 * <p>Text codes for this element.</p>
	 */
	private String m_textCodes;

	/**
	 * <p>Set the value of m_textCodes.</p>
	 */
	public void setIDETextCodes(String textCodes) 
	{
		this.m_textCodes = textCodes;
	}

	/**
	 * <p>Answer the value of m_textCodes.</p>
	 */
	public String getIDETextCodes() 
	{
		return m_textCodes;
	}
}
