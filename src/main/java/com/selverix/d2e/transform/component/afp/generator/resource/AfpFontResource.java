package com.selverix.d2e.transform.component.afp.generator.resource;

import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.transform.component.afp.common.font.CodedFont;
import com.selverix.d2e.transform.component.afp.common.font.CodePage;
import com.selverix.d2e.transform.component.afp.common.font.DbcsRasterFont;
import com.selverix.d2e.transform.component.afp.common.resource.FontLoader;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm;
import com.selverix.d2e.util.StringUtil;

import java.util.Hashtable;

/**
 * Loads a font either by alias through its coded font, or by charset and
 * codepage reference.
 */
public class AfpFontResource
    extends AfpResourceLoader
    implements FontLoader
{
	/** the instance of the font set on this loader */
	private AfpXifFont font;
	
	/** name of the font, actual or alias */
	private String fontName;
	
	/** name of the charset resource used to resolve */
	private String charsetName;
	
	/** name of the codepage resource used to resolve */
	private String codepageName;
	
	private CacheType cacheType = CacheType.JOB;
	private AfpResourceHandler resolver;
	private Hashtable fontTable;
	
	/**
	 * constructor for loading a font by alias
	 * @param fontAlias
	 * @param pathName
	 * @param fontTable
	 * @param provider
	 * @param mfctSession
	 * @param io
	 * @param handler
	 */
	public AfpFontResource(String fontAlias
                          ,String pathName
                          ,Hashtable fontTable
                          ,AfpGeneratorParm provider
                          ,MfctSession mfctSession
                          ,IoUtility io
                          ,AfpResourceHandler handler)
	{
		super(fontAlias, pathName, provider, mfctSession, io);
		fontName = fontAlias;
		resolver = handler;
		this.fontTable = fontTable;
	}
    
	/**
	 * constructor for loading a font by charset and codepage reference
	 * @param charsetFT
	 * @param codepageFT
	 * @param charsetPath
	 * @param codepagePath
	 * @param fontTable
	 * @param provider
	 * @param mfctSession
	 * @param io
	 * @param handler
	 */
	public AfpFontResource(String charsetFT
                          ,String codepageFT
                          ,String charsetPath
                          ,String codepagePath
                          ,Hashtable fontTable
                          ,AfpGeneratorParm provider
                          ,MfctSession mfctSession
                          ,IoUtility io
                          ,AfpResourceHandler handler)
	{
		// Name and path are each joined as charset:codepage, for example "C0A:T1V" and
		// "a.fnt:b.cp", so one loader key covers the pair; fontName stays null on this path.
		super(charsetFT + ":" + codepageFT, charsetPath + ":" + codepagePath
                             ,provider
							 ,mfctSession
							 ,io);
		this.charsetName = charsetFT;
		this.codepageName = codepageFT;
		this.resolver = handler;
		this.fontTable = fontTable;
	}

	public CacheType getCacheType()
	{
		return cacheType;
	}

	@Override
	public String getDescription()
	{
		return "AfpGenerator-FontResource:" + super.getPath();
	}

	/**
	 * Returns null whenever the needed sub-loaders already report ready, so callers must handle a
	 * null resource.
	 */
	public IResource load(Object reserved)
		throws ResourceLoaderException
	{
        AfpXifFont font = null;
		// With an alias set, the font comes from the coded font; without one, from the charset and
		// codepage names given to the constructor.
		if (StringUtil.isNotEmptyOrNull(fontName))
        {
            //get font and resolve
            CodedFontResource loader= resolver.getFontResource(fontName, fontTable);
            boolean loaded = loader.isReady();
            if (!loaded)
			{
				CodedFont codedFont = loader.getCodedFont();
                // A coded font with several entries becomes a DBCS raster font whose sections are
                // keyed 'A', 'B', 'C' in entry order; names and alternate names are read pairwise
                // by index.
                if (codedFont.hasMultipleEntries())
				{
					//need to set up a dbcs raster font
					DbcsRasterFont dbcsFont = new DbcsRasterFont(this, (char)0, fontName, fontName);
					String[] sectionCharsets = codedFont.getNames();
					String[] sectionCodePages = codedFont.getAlternateNames();
					for (int i = 0; i < sectionCharsets.length; i++)
					{
						// Section keys assume few entries; past 26 the key moves beyond 'Z' into
						// other characters.
						char c = (char)('A' + i);
						dbcsFont.addSection(c, sectionCharsets[i], sectionCodePages[i]);
					}
					
					font = dbcsFont;
				}
				else
				{
					String fontCharset = codedFont.getPrimaryName();
					String fontCodepage = codedFont.getPrimaryAlternateName();
					// Single-entry coded fonts resolve through the primary charset and codepage,
					// under the coded font's own name rather than the alias.
					font = loadFont(codedFont.getName(), fontCharset, fontCodepage, null);
				}
			}
        }
        else
        {
            //get charset and codepage and resolve
            font = loadFont(fontName, charsetName, codepageName, null);
        }
        
		return font;
	}

	@Override
	public void setResource(IResource resource)
	{
		// The cast fails with ClassCastException if anything other than an AfpXifFont is stored.
		this.font = (AfpXifFont) resource;
	}

	public AfpXifFont getFont()
	{
		return this.font;
	}
    
	/**
	 * return the compiled font based on the specified reference
	 * @param fontName
	 * @param charsetName
	 * @param codepageName
	 * @param provider
	 * @return
	 * @throws ResourceLoaderException
	 */
	public AfpXifFont loadFont(String fontName
							  ,String charsetName
                              ,String codepageName
							  ,ResourceVersionProvider provider
						      )
		throws ResourceLoaderException
	{
		AfpXifFont afpFont = loadFont(fontName, charsetName, codepageName, provider, this.fontTable);
        return afpFont;
	}//end loadFont
    
	/**
	 * return the compiled font based on the specified reference
	 * @param fontName
	 * @param charsetName
	 * @param codepageName
	 * @param provider
	 * @param fontTable
	 * @return
	 * @throws ResourceLoaderException
	 */
	public AfpXifFont loadFont(String fontName
							  ,String charsetName
                              ,String codepageName
							  ,ResourceVersionProvider provider
							  ,final Hashtable fontTable
							  )
		throws ResourceLoaderException
	{
		AfpXifFont afpFont = null;
		CharsetFontResource charLoader = resolver.getPageResourceByName(charsetName, fontTable);
        CodepageResource codedFontLoader = resolver.getCodedFontResource(codepageName, fontTable);
        boolean cb_resolved = charLoader.isReady();
        boolean cp_resolved = codedFontLoader.isReady();
		// A font is built only when neither sub-loader is ready; if either one is, the result is
		// null.
		if(!cb_resolved && !cp_resolved)
		{
            AfpCharset charsetFont = charLoader.getCharsetFont();
			CodePage codePage = codedFontLoader.getCodepage();
			// The final 0 is passed unchanged to AfpXifFont.
			afpFont = new AfpXifFont(fontName, charsetName, codepageName, charsetFont, codePage, 0);
		}
		return afpFont;
	}//end loadFont
	
}//end class AfpFontResource
