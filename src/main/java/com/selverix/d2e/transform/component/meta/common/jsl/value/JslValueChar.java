/*
 * Parses one quoted character literal from its raw bytes and type qualifier into a single
 * character code, computed once in the constructor. E or no qualifier translates the byte through
 * A2E, A keeps the byte, O reads up to three octal digits and X reads hex digits. getAsciiChar
 * maps the stored code back where needed, and getJslText rebuilds the literal from the untouched
 * original bytes.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.util.translate.Translate;

public class JslValueChar implements IJslValue
{
	private int m_value;
	private byte[] m_originalBytes;
	private char m_typeQualifier;
	private boolean m_hexFromBang;

	public JslValueChar(byte[] originalBytes, char typeQualifier)
	{
		m_originalBytes = originalBytes;
		m_typeQualifier = typeQualifier;
		// Runs last because buildChar reads both fields set above. An unrecognised qualifier
		// leaves the value 0.
		m_value = buildChar();
	}

	private final char buildChar()
	{
		char c = 0;
		// Reset first so that only the path decoding hex digits can leave it true, which
		// getAsciiChar relies on.
		m_hexFromBang = false;
		
		switch(m_typeQualifier)
		{
		case 'E':
		case 0:
			c = buildChar(true);
			break;
		case 'A':
			c = buildChar(false);
			break;
		case 'O':
			c = buildOctalChar();
			break;
		case 'X':
			c = buildHexChar();
			break;
		default:
			c = 0;
		}
		
		return c;
	}

	private final char buildHexChar()
	{
		String str = new String(m_originalBytes);
		if(m_originalBytes.length % 2 > 0)
		{
			// An odd digit count gets a leading zero so the digits pair into whole bytes, e.g. "A"
			// becomes "0A", giving 10.
			str = "0" + str;
		}
		
		byte b[] = Translate.hexStringToBytes(str);
		
		char c = 0;
		// Anything other than exactly one byte, such as "1234", yields 0.
		if(b.length != 1)
		{
			c = 0;
		}
		else
		{
			// Masking keeps bytes above 127 positive, e.g. byte -63 gives 193.
			c = (char)(b[0] & 255);
		}
		
		return c;
	}

	private final char buildOctalChar()
	{
		byte b[] = new byte[3];
		// Shorter literals are padded with leading zero digits to three, e.g. "17" becomes "017".
		if(m_originalBytes.length == 1)
		{
			b[0] = '0';
			b[1] = '0';
			b[2] = m_originalBytes[0];
		}
		else if(m_originalBytes.length == 2)
		{
			b[0] = '0';
			b[1] = m_originalBytes[0];
			b[2] = m_originalBytes[1];
		}
		else if(m_originalBytes.length == 3)
		{
			b = m_originalBytes;
		}
		
		// The three digits are weighted by 64, 8 and 1, so "017" gives 0*64 + 1*8 + 7 = 15.
		return (char)((b[0] - 48 << 6) + (b[1] - 48 << 3) + (b[2] - 48));
	}

	private final char buildChar(boolean convertToEBCDIC)
	{
		char c = 0;
		boolean lowercase = false;
		byte b = m_originalBytes[0];
		
		// Byte 33 followed by anything other than '!' introduces two hex digits, which form the
		// code directly with no translation. This form needs at least three bytes.
		if(b == 33 && m_originalBytes[1] != '!')
		{
			byte topNibble = Translate.hexDigitToByte((char)m_originalBytes[1]);
			byte bottomNibble = Translate.hexDigitToByte((char)m_originalBytes[2]);
			m_hexFromBang = true;
			c = (char)(topNibble << 4 | bottomNibble);
		}
		else
		{
			// A byte 33 reaching here is kept as is. Byte 35 followed by anything other than '#'
			// means the next byte is used, in lower case.
			if(b == 33);
			else if(b == 35 && m_originalBytes[1] != '#')
			{
				lowercase = !lowercase ? true : false;
				b = m_originalBytes[1];
			}
			
			if(lowercase)
			{
				b = (byte)Character.toLowerCase((char)b);
			}
			
			// Only this path applies the translation table.
			if(convertToEBCDIC)
			{
				b = (byte) Translate.singleByte(Translate.A2E, b);
			}
			
			c = (char)(b & 255);		
		}
		
		return c;
	}

	public int getValue()
	{
		return m_value;
	}

	/**
	 * Codes for E, no qualifier and X are translated through META_E2A, except those built from hex
	 * digits after byte 33. Codes for A, O and any other qualifier are returned unchanged.
	 */
	public char getAsciiChar()
	{
		char c = 0;
		if((m_typeQualifier == 'E' || m_typeQualifier == 0) && m_hexFromBang)
		{
			c = (char)m_value;
		}
		else if(m_typeQualifier == 'E' || m_typeQualifier == 0)
		{
			c = (char)(Translate.singleByte(Translate.META_E2A, m_value) & 255);
		}
		else if(m_typeQualifier == 'X' && !m_hexFromBang)
		{
			c = (char)(Translate.singleByte(Translate.META_E2A, m_value) & 255);
		}
		else
		{
			c = (char)m_value;
		}

		return c;
	}
	
	public String toString()
	{
		return "JslValueChar: " + getJslText();	
	}

	/**
	 * Built from the original bytes, not the computed code. The qualifier is written only when it
	 * is neither E nor absent, e.g. X with bytes C1 gives X'C1'.
	 */
	public String getJslText()
	{
		StringBuffer buff = new StringBuffer();

		if((m_typeQualifier != 'E') && (m_typeQualifier != 0))
		{
			buff.append(m_typeQualifier);
		}

		buff.append("'");
		buff.append(new String(m_originalBytes));
		buff.append("'");

		return buff.toString();


	}

}
