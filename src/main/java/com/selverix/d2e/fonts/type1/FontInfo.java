/*
 * Reads entries of a Type 1 font's FontInfo dictionary, found under the name FontInfo in the
 * top-level dictionary given to the constructor. Every getter first checks that this dictionary
 * was found. So a null top dictionary, or one without FontInfo, gives null for the names and 0 for
 * the numeric values. Entries are cast to the expected PostScript type, so an entry of another
 * type raises ClassCastException.
 */
package com.selverix.d2e.fonts.type1;

import com.selverix.d2e.transform.component.ps.common.PsBoolean;
import com.selverix.d2e.transform.component.ps.common.PsDictionary;
import com.selverix.d2e.transform.component.ps.common.PsName;
import com.selverix.d2e.transform.component.ps.common.PsNumber;
import com.selverix.d2e.transform.component.ps.common.PsOrderedDictionary;
import com.selverix.d2e.transform.component.ps.common.PsString;

public class FontInfo
{
	/**
	 * This stays null when the constructor gets no top dictionary or the top dictionary has no
	 * FontInfo entry.
	 */
	PsDictionary fontInfo = null;

	public FontInfo(PsOrderedDictionary topDict)
	{
		if (topDict != null)
			fontInfo = (PsDictionary) topDict.get(new PsName("FontInfo"));
	}

	public String getFullName()
	{
		PsString str = null;

		if (fontInfo != null)
			str = (PsString) fontInfo.get(new PsName("FullName"));
		if (str != null)
			try
			{
				// ISO-8859-1 maps each byte to exactly one char. If that decoding throws, the
				// bytes are decoded with the platform default charset instead.
				return new String(str.getData(), "ISO8859_1");
			}
			catch (Exception e)
			{
				return new String(str.getData());
			}
		else return null;
	}

	public String getFamilyName()
	{
		PsString str = null;

		if (fontInfo != null)
			str = (PsString) fontInfo.get(new PsName("FamilyName"));
		if (str != null)
			try
			{
				return new String(str.getData(), "ISO8859_1");
			}
			catch (Exception e)
			{
				return new String(str.getData());
			}
		else return null;
	}

	// the entry's value is not evaluated; always reports false
	public boolean isFixedPitch()
	{
		if (fontInfo != null)
		{
			PsBoolean b = (PsBoolean) fontInfo.get(new PsName("isFixedPitch"));

			if (b != null)
				return false;
		}
		return false;
	}

	public double getAscent()
	{
		if (fontInfo != null)
		{
			// The key is looked up in lower case exactly as written, and a missing entry gives 0
			// rather than an error.
			PsNumber num = (PsNumber) fontInfo.get(new PsName("ascent"));
			if (num != null)
				return num.getDoubleValue();
		}
		return 0;
	}

	public double getDescent()
	{
		if (fontInfo != null)
		{
			// Like the ascent lookup, this uses a lower-case key and falls back to 0.
			PsNumber num = (PsNumber) fontInfo.get(new PsName("descent"));
			if (num != null)
				return num.getDoubleValue();
		}
		return 0;
	}

	public double getUnderlinePosition()
	{
		if (fontInfo != null)
		{
			PsNumber num = (PsNumber) fontInfo.get(new PsName("UnderlinePosition"));
			if (num != null)
				return num.getDoubleValue();
		}
		return 0;
	}

	public double getUnderlineThickness()
	{
		if (fontInfo != null)
		{
			PsNumber num = (PsNumber) fontInfo.get(new PsName("UnderlineThickness"));
			if (num != null)
				return num.getDoubleValue();
		}
		return 0;
	}

	public double getItalicAngle()
	{
		if (fontInfo != null)
		{
			// A missing entry gives 0, the same value as an upright font.
			PsNumber num = (PsNumber) fontInfo.get(new PsName("ItalicAngle"));
			if (num != null)
				return num.getDoubleValue();
		}
		return 0;
	}
}
