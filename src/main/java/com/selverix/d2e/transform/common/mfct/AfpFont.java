/*
 * Holds an AFP font designation made of a coded font, character set, code page and point size, and
 * derives size-specific character set names. The parameter constructor upper-cases the three names
 * from an AfpFontParm and then validates them. Validation logs, but never rejects, values longer
 * than eight characters or lacking the expected prefix. The charset-only constructor presets a
 * fixed code page and marks the font as a default. Setters replace names afterwards without
 * revalidation, and toString joins whichever fields are set.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MfctMessageID;
import com.selverix.d2e.transform.common.mfct.parm.AfpFontParm;
import com.selverix.d2e.util.StringUtil;

/**
 * @class AfpFont
 *
 * In its essence, a kind of designation for an AFPDS-font.
 */
public class AfpFont 
{
	private float m_pointSize;

	private String m_codedFont = null;

	private String m_charset = null;

	private String m_codepage = null;
	
	private AfpFontParm				m_parms;
	
	/**
	 * True only for fonts built through the charset-only constructor; no setter changes it.
	 */
	private boolean					m_default = false;
     /**
      * Thirty-six suffix characters that getCharsetFor indexes by point size: positions 1-36 serve
      * sizes up to 36, and serve sizes 37-72 a second time.
      */
     private static final String		POINTSIZE_CHARS = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";
     private static final String		CODEDFONT_PREFIX = "X0";
     private static final String		CODEDFONT_OUTLINE_PREFIX = "XZ";
     private static final String		CHARSET_PREFIX = "C0";
     private static final String		CHARSET_OUTLINE_PREFIX = "CZ";
     private static final String		CODEPAGE_PREFIX = "T1";


	public AfpFont()
	{
	}
	/**
	 * Default-font variant with no coded font and no parms; the point size is zero, so toString
	 * omits it.
	 */
	protected AfpFont(String charset)
	{
        m_pointSize = 0;
		m_charset = charset;
		m_codepage = "T1D0BASE";
		m_default = true;
	}

	/**
	 * @method AfpFont
	 * Constructor for AfpFont. Sets all attributes for pointSize, codedFont, charset and codepage.
	 * If attributes have values not compatible with the expected length or prefix, the fact will be logged.
	 *
	 * @param session
	 * @param parms
	 */
	protected AfpFont(MfctSession session, AfpFontParm parms)
	{
		// Names are upper-cased before validate runs, so the prefix checks also accept lower-case
		// input such as x0abc.
		this.m_pointSize = parms.getPointSize();

		// attribute codedFont
		this.m_codedFont = parms.getCodedFont().toUpperCase();

		// attribute charset
		this.m_charset = parms.getCharset().toUpperCase();
	
		// attribute codepage
		this.m_codepage = parms.getCodepage().toUpperCase();
	
		m_parms = parms;
		// Runs last so every field it inspects is already set; it only logs and never changes the
		// values.
		validate(session.getMessageHandler());
	}
	
	public float getPointSize()
	{
		return m_pointSize;
	}
	public void setCharset(String charset)
	{
		m_charset = charset;
	}
	public String getCharset()
	{
		return m_charset;
	}
	/**
	 * Appends a two-character size suffix to the charset. The float size is rounded first, so 11.6
	 * is treated as 12.
	 */
	public String getCharsetFor(float size)
	{
		int i_size = Math.round ( size);

        StringBuffer sb = new StringBuffer();
    	sb.append(m_charset);
		// Sizes 4 through 72 get a character from POINTSIZE_CHARS followed by 0 for the lower half
		// or 1 for the upper half; any other size, zero included, falls back to the suffix 12.
		if (i_size >= 4 && i_size <= 72)
		{
            int index;
            if (i_size <= 36)
                index = i_size;
            else
                index = i_size - 36;

            // Worked values: size 12 gives index 12 and character 'B', so suffix B0; size 40 gives
            // index 4 and '4', so 41; size 72 gives index 36 and 'Z', so Z1.
            sb.append(POINTSIZE_CHARS.charAt(index - 1));

            if (i_size <= 36)
                sb.append(0);
            else
                sb.append(1);

        }
        else
        {
            // Appends the int 12, that is the two characters '1' and '2'.
            sb.append(12);
		}

        return(sb.toString());
	}
	public void setCodepage(String codepage)
	{
		m_codepage = codepage;
	}
	public String getCodepage()
	{
		return m_codepage;
	}
	public void setCodedFont(String codedFont)
	{
		m_codedFont = codedFont;
	}
	public String getCodedFont()
	{
		return m_codedFont;
	}
	
	public boolean isDefault()
	{
		return m_default;
	}
	
	public AfpFontParm getAfpFontParms()
	{
		return m_parms;
	}
	
	/**
	 * Checks each non-empty name against an eight-character limit and its allowed prefixes,
	 * skipping null or empty names. Each violation is reported separately, so one name can yield
	 * both a length and a prefix message. ClassicFormatCheck decides whether a Message object or
	 * the MfctMessages helper reports it.
	 */
	private final void validate(LogMessageHandler messageHandler)
	{
		if (m_codedFont != null && m_codedFont.length() > 0)
		{
			if (m_codedFont.length() > 8)
			{
				if ( ClassicFormatCheck.isClassicFormat() )
					messageHandler.logMessage(new Message(MfctMessageID.UNEXPECTED_AFPFONT_LENGTH, "coded font", m_codedFont));
				else
					MfctMessages.issueUnexpectedAfpfontLength(messageHandler, "coded font", m_codedFont );
			}
			if (!m_codedFont.startsWith(CODEDFONT_PREFIX) && !m_codedFont.startsWith(CODEDFONT_OUTLINE_PREFIX)) 
				if ( ClassicFormatCheck.isClassicFormat() )
					messageHandler.logMessage(new Message(MfctMessageID.UNEXPECTED_AFPFONT_PREFIX, "coded font", m_codedFont));
				else
					MfctMessages.issueUnexpectedAfpfontPrefix(messageHandler, "coded font", m_codedFont );
		}
		if (m_charset != null && m_charset.length() > 0)
		{
			if (m_charset.length() > 8)
				if ( ClassicFormatCheck.isClassicFormat() )
					messageHandler.logMessage(new Message(MfctMessageID.UNEXPECTED_AFPFONT_LENGTH, "charset", m_charset));
				else
					MfctMessages.issueUnexpectedAfpfontLength(messageHandler, "charset", m_charset );
			if (!m_charset.startsWith(CHARSET_PREFIX) && !m_charset.startsWith(CHARSET_OUTLINE_PREFIX))
				if ( ClassicFormatCheck.isClassicFormat() )
					messageHandler.logMessage(new Message(MfctMessageID.UNEXPECTED_AFPFONT_PREFIX, "charset", m_charset));
				else
					MfctMessages.issueUnexpectedAfpfontPrefix(messageHandler, "charset", m_charset );
		}
		if (m_codepage != null && m_codepage.length() > 0)
		{
			if (m_codepage.length() > 8)
				if ( ClassicFormatCheck.isClassicFormat() )
					messageHandler.logMessage(new Message(MfctMessageID.UNEXPECTED_AFPFONT_LENGTH, "codepage", m_codepage));
				else
					MfctMessages.issueUnexpectedAfpfontLength(messageHandler, "codepage", m_codepage );
			if (!m_codepage.startsWith(CODEPAGE_PREFIX))
				if ( ClassicFormatCheck.isClassicFormat() )
					messageHandler.logMessage(new Message(MfctMessageID.UNEXPECTED_AFPFONT_PREFIX, "codepage", m_codepage));
				else
					MfctMessages.issueUnexpectedAfpfontPrefix(messageHandler, "codepage", m_codepage );
		}
	}
	
	/**
	 * Joins the non-empty coded font, charset and code page with ", " and adds the point size only
	 * when it is positive; for example X0ABC at size 10 gives "X0ABC, 10.0 pt", because a float is
	 * appended.
	 */
	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		if (StringUtil.isNotEmptyOrNull(m_codedFont))
			buf.append(m_codedFont);
		if (StringUtil.isNotEmptyOrNull(m_charset))
		{
			if (buf.length() > 0)
				buf.append(", ");
			buf.append(m_charset);
		}
		
		if (StringUtil.isNotEmptyOrNull(m_codepage))
		{
			if (buf.length() > 0)
				buf.append(", ");
			buf.append(m_codepage);
		}
		
		if (m_pointSize > 0)
		{
			if (buf.length() > 0)
				buf.append(", ");
			buf.append(m_pointSize);
			buf.append(" pt");
		}

		return buf.toString();
	}
}
