/*
 * Specialises the output font parameters so that a rastered font behaves as a plain Base14 font.
 * While getRastered is true, the font type reads and writes as BASE14, and the other getters
 * return neutral constants instead of the stored settings. The font type is cached on first read,
 * and a Base14 font with both an AFM and a PFB value is promoted to Type1 and written back.
 * getFontDisplayName turns the type and its files into a label that also serves as the unique key.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * This class handles the parameter information for the PdfOutputFont object.
 */

public class PdfOutputFontParm extends PdfOutputFontParmHandler
{
	private static final DebugContext m_dcGetPdfFontType	= Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfOutputFontParm.getPdfFontType" );
	/**
	 * Cache for getPdfFontType, where null means not read yet; it is filled by setPdfFontType or
	 * by the first getPdfFontType call.
	 */
	PdfFontTypeEnum m_fontType = null;

	/**
	 * While rastered, any requested type is replaced by BASE14, so TRUETYPE is stored as BASE14;
	 * the same value goes to both the base and the cache.
	 */
	public void setPdfFontType( PdfFontTypeEnum fontType ) throws ParmException
	{
		PdfFontTypeEnum localFontType = fontType;
		if ( super.getRastered() )
			localFontType = PdfFontTypeEnum.BASE14;

		super.setPdfFontType( localFontType );
		//m_fontType is lazy loaded. It gets initialized the first time getPdfFontType is called
		//if setPdfFontType or setParmByName are called prior to getPdfFontType, these methods should
		//set m_fontType accurately, which saves the getPdfFontType method from having to do needless
		//work:
		m_fontType = localFontType;
	}

	/**
	 * For example, when not rastered with a base type of BASE14, getAfm "f.afm" and getPfb
	 * "f.pfb", the result is TYPE1, which is stored back in the base. A ParmException is only
	 * logged, and the cache keeps whatever was assigned before it.
	 */
	public PdfFontTypeEnum getPdfFontType()
	{
		if ( m_fontType == null )
		{
			try
			{
				m_fontType = super.getPdfFontType();
				if ( super.getRastered() )
				{
					m_fontType = PdfFontTypeEnum.BASE14;
					super.setPdfFontType( m_fontType );
				}
				else
					if ( ( m_fontType == PdfFontTypeEnum.BASE14 ) && ( StringUtil.isNotEmptyOrNull( getAfm() ) ) && ( StringUtil.isNotEmptyOrNull( getPfb() ) ) )
					{
					m_fontType = PdfFontTypeEnum.TYPE1;
					super.setPdfFontType( m_fontType );
				}
			}
			catch ( ParmException e )
						{
				m_dcGetPdfFontType.exception( e );
			}
		}
		return ( m_fontType );
		}

	StringBuffer m_workString = new StringBuffer();
	/**
	 * Synchronized because every call reuses m_workString. Base14 shows the typeface, Type1 shows
	 * "Type1(afm/pfb)" and TrueType shows "TrueType(ttf)"; a null or other type yields the empty
	 * buffer.
	 */
	public synchronized String getFontDisplayName()
	{
		m_workString.setLength( 0 );

		PdfFontTypeEnum fontType = getPdfFontType();
		if ( fontType == PdfFontTypeEnum.BASE14)
		{
			return getTypeface();
		}
		else if( fontType == PdfFontTypeEnum.TYPE1 )
		{
			m_workString.append( "Type1(" ).append( getAfm() ).append( "/" ).append( getPfb() ).append( ")" );
			return m_workString.toString();
		}
		else if( fontType == PdfFontTypeEnum.TYPE3 )
		{
			return "Type3";
		}
		else if( fontType == PdfFontTypeEnum.TRUETYPE )
		{
			m_workString.append( "TrueType(" ).append( getTtf() ).append( ")" );
			return m_workString.toString();
		}
		else if ( fontType == PdfFontTypeEnum.SOURCEFONT )
		{
			return "Source-font";
		}
		else
		{
			// REVIEW: SHOULD NOT GET HERE
			return m_workString.toString();
		}
	}

	/**
	 * Keys on the display name, so two fonts with the same type and files share a key, and Base14
	 * fonts key on the typeface alone.
	 */
	public String getUniqueKey()
	{
		return getFontDisplayName();
	}

	/**
	 * Each getter from here on returns a fixed value while rastered ("" for text, false for flags,
	 * 0 for spacing, 100 for scale) and the stored value otherwise.
	 */
	public String getEncoding()
	{
		if ( super.getRastered() )
			return "";
		else
		return super.getEncoding();
	}

	public boolean getEmbed()
	{
		if ( super.getRastered() )
			return false;
		else
			return super.getEmbed();
	}

	public String getTranstab()
	{
		if ( super.getRastered() )
			return "";
		else
			return super.getTranstab();
	}

	public String getTypeface()
	{
		if ( super.getRastered() )
			return "";
		else
			return super.getTypeface();
	}

	public String getEncodingFile()
	{
		if ( super.getRastered() )
			return "";
		else
			return super.getEncodingfile();
	}

	public String getAfm()
	{
		if ( super.getRastered() )
			return "";
		else
			return super.getAfm();
	}

	public String getPfb()
	{
		if ( super.getRastered() )
			return "";
		else
			return super.getPfb();
	}

	public int getHorizontalScale()
	{
		if ( super.getRastered() )
			return 100;
		else
			return super.getHorizontalScale();
	}

	public int getCharacterSpacingAdjust()
	{
		if ( super.getRastered() )
			return 0;
		else
			return super.getCharacterSpacingAdjust();
	}

	public boolean getAutoSpaceAdjust()
	{
		if ( super.getRastered() )
			return false;
		else
			return super.getAutoSpaceAdjust();
	}

	public String getTtf()
	{
		if ( super.getRastered() )
			return "";
		else
			return super.getTtf();
	}

	public boolean getSubsetting()
	{
		if ( super.getRastered() )
			return false;
		else
			return super.getSubsetting();
	}
}
