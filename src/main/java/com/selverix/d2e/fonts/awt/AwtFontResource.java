/*
 * Holds one AWT font and resolves it only when deriveBufferedFont first needs it, through
 * ensureFontLoaded. That method parses the configured font file as TrueType through parseStream.
 * Otherwise it falls back to loadDefault, which matches the font name against installed face names
 * and then builds a Font from the name. Parse errors are collected in the ResourceState instead of
 * being thrown, except for a null stream, which is recorded and also thrown. Font name, style and
 * any file must be set before the first load, and the installed names are read once per class.
 */
package com.selverix.d2e.fonts.awt;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.resource.IStatefulResource;
import com.selverix.d2e.resource.ResourceState;
import com.selverix.d2e.transform.common.mfct.awtfont.BufferedAwtFont;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.awt.geom.AffineTransform;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Represents an Awt Font resource.
 * <p>NOTE: The font file is only opened and parsed
 * when the font is first needed.</p>
 */
public class AwtFontResource implements IStatefulResource 
{
	private static DebugContext baseFontDebug = Debug.getDC("com.selverix.d2e.fonts.awt.AwtFontResource.getBaseAwtFont");
	private static DebugContext parseDebug    = Debug.getDC("com.selverix.d2e.fonts.awt.AwtFontResource.parseStream");
	public static final String FONT_ENVIRONMENT_SOURCE = "Font Environment";
	public static final String JVM_SOURCE = "JVM";	
	/**
	 * Filled once during class initialization from the local graphics environment, so fonts
	 * installed after that are not matched by loadInstalled.
	 */
	private static String[] installedFontNames = getInstalledFontNames();
	private Font       font;
	private String     source;
	private String     location;
	private String     fontFile;
	private String     fontName;
	private boolean    loadFailed = false;
	private ResourceState resourceState = null;
	private int        style;
	
	/**
	 * The field initializer has already set resourceState to null, so every instance gets its own
	 * ResourceState here; the null-stream branch of parseStream adds to it without a null check.
	 */
	public AwtFontResource()
	{
		if(resourceState== null)
		{
			resourceState = new ResourceState();
		}
	}
	
	public void parseStream(InputStream stream) throws SelverixIOException
	{
		parseStream(stream, null);
	}
	
	public void parseStream(InputStream stream, String parseSource) throws SelverixIOException 
	{
		DebugContext dc =  parseDebug;
		dc.entry();
		
		if (stream != null)
		{ 
			try
			{
				this.font = Font.createFont(Font.TRUETYPE_FONT, stream);
			}
			catch (final IOException exception)
			{
				if (dc.isEnabled(9))
				{
					dc.log(9, "Error while parsing Awt font input stream : <" + exception.getLocalizedMessage() +">");
				}
					
				// The message names java.io.tmpdir because Font.createFont may copy the stream to
				// a temporary file before reading it.
				String cause = System.getProperty("java.io.tmpdir");
				String errorMsg = "   Possible causes can include an invalid/read-only java tmp directory(java.io.tmpdir="+cause +
						") or a security manager that restricts the writing of temp files.";
			
				final Throwable ex = new Throwable(exception.getLocalizedMessage() + errorMsg);				
				if (resourceState== null)
				{
					resourceState = new ResourceState();
				}
				// The error is recorded, not thrown, and font keeps its earlier value, so a failed
				// first parse leaves it null and ensureFontLoaded falls back to loadDefault.
				resourceState.addException(ex);
			} 
			catch (final FontFormatException exception)
			{
				String errorMsg  = "Font Format Error while parsing Awt font input stream : <" + exception.getLocalizedMessage() + ">,";
				errorMsg += System.getProperty("line.separator");
				errorMsg += "The data stream does not contain all of the tables required by the TrueType format.";
				
				if (dc.isEnabled(9))
				{
					dc.log(9, errorMsg);
				}
				
				Throwable ex = new Throwable(errorMsg);
				if (resourceState== null)
				{
					resourceState = new ResourceState();
				}
				resourceState.addException(ex);
			}
		}
		else
		{
			if (dc.isEnabled(9))
			{
				dc.log(9, "Cannot parse null stream!");
			}						
			
			SelverixIOException wle = null;
			if (parseSource != null)
			{
				wle = new SelverixIOException(null, "Cannot parse null stream from "+parseSource);
			}
			else
			{
				wle = new SelverixIOException(null, "Cannot parse null stream !");
			}
			// Recorded as well as thrown, so dc.exit is not reached on this path.
			resourceState.addException(wle);
			throw wle;
		}
		dc.exit();
	}
	
	/**
	 * Installed face names are tried first; only when none matches is a Font built directly from
	 * the name and style.
	 */
	public void loadDefault() 
	{
		if (!loadInstalled())
		{
			createFromName();
		}
	}
	
	public boolean loadInstalled() 
	{
		boolean loaded = false;
		for (int i=0; i<installedFontNames.length; i++) 
		{
			// The match ignores case, so "arial bold" finds "Arial Bold"; fontName must not be
			// null here. The font is created at size 1 and is scaled later by deriveBufferedFont.
			if (fontName.equalsIgnoreCase(installedFontNames[i])) 
			{
				font = new Font(fontName, style, 1);
				loaded = true;
				break;
			}
		}
		return loaded;
	}
	
	public void createFromName() 
	{
		// An empty or null name leaves font as it was.
		if (StringUtil.isNotEmptyOrNull(fontName)) 
		{
			font = new Font(fontName, style, 1);
		}
	}
	
	public BufferedAwtFont deriveBufferedFont(float size, float hScale, int metricsDpi) 
	{
		BufferedAwtFont derivedFont = null;
		// A null base font, from a failed load or an earlier loadFailed, makes this method return
		// null.
		Font baseFont = ensureFontLoaded();
		
		if (baseFont != null) 
		{
			baseFont = baseFont.deriveFont(size);
			// Point sizes assume 72 per inch. Example: metricsDpi 144 and hScale 1.5 give
			// hScaleFactor 2.0 and vScaleFactor 3.0, and getScaleInstance takes x first, so glyphs
			// are stretched 3 times in width and 2 times in height.
			float hScaleFactor = metricsDpi / 72.0f;
			float vScaleFactor;
			if (hScale == 1.0) 
			{
				vScaleFactor = hScaleFactor;
			}
			else 
			{
				vScaleFactor = hScaleFactor * hScale;
			}
			derivedFont = new BufferedAwtFont(metricsDpi);
			derivedFont.setAwtFont(baseFont.deriveFont(AffineTransform.getScaleInstance(vScaleFactor, hScaleFactor)));
			// The name uses the untransformed size: a bold font named Arial at size 12 and 144 dpi
			// gives 12 * 72 / 144, so "Arial 6.0pt Bold 144dpi".
			derivedFont.setResourceName(baseFont.getName() + " " + baseFont.getSize2D() * 72.0f / metricsDpi + "pt "
					+ (baseFont.isBold()   ? "Bold "   : "")
					+ (baseFont.isItalic() ? "Italic " : "")
					+ metricsDpi + "dpi");
		}

		return derivedFont;
	}
	
	/**
	 * Loads lazily: the null check is repeated inside the lock so only one thread parses the file.
	 * No font file or any failure falls back to loadDefault, and an exception escaping that sets
	 * loadFailed so later calls skip loading.
	 */
	private final Font ensureFontLoaded() 
	{
		DebugContext dc = baseFontDebug;
		try 
		{
			if ((this.font == null) && !this.loadFailed) 
			{
				// The file name is read before locking; the second null check inside the lock
				// stops a thread that waited from parsing again.
				String fontFile = getFontFile();
				synchronized (this) 
				{
					if ((this.font == null) && StringUtil.isNotEmptyOrNull(fontFile)) 
					{
						FileInputStream fis = null;
						try
						{
							fis = new FileInputStream(fontFile);
							// parseStream records format and read errors without throwing, so font
							// can still be null afterwards; the check below then falls back to
							// loadDefault.
							parseStream(fis);
							fis.close();							
						}
						catch (Exception e) 
						{
							dc.exception(e);
							loadDefault();
						}
					}
					if (this.font == null) 
					{
						loadDefault();
					}
				}
			}
		}
		catch (Exception ex) 
		{
			dc.exception(ex);
			// Once set, later calls skip loading and return the current font, which may be null.
			loadFailed = true;
		}

		return this.font;
	}

	public void setFontFile(String fontFile) 
	{
		this.fontFile = fontFile;
	}
	
	public String getFontFile() 
	{
		return this.fontFile;
	}

	public void setFontName(String fontName) 
	{
		this.fontName = fontName;
	}
	
	public String getFontName() 
	{
		return this.fontName;
	}
	
	public void setStyle(int style) 
	{
		this.style = style;
	}
	
	public int getStyle() 
	{
		return this.style;
	}
	
	public Font getFont()
	{
		return font;
	}
	
	public void setSource(String source) 
	{
		this.source = source;
	}
	
	public String getSource() 
	{
		return this.source;
	}
	
	public void setLocation(String location) 
	{
		this.location = location;
	}
	
	public String getLocation() 
	{
		return this.location;
	}
	
	public ResourceState getResourceState() 
	{
		return resourceState;
	}
	
	/**
	 * Only these exact style values get a name; PLAIN or any other value yields an empty string.
	 */
	private final String styleName(int aStyle) 
	{
		String derivedName = "";
		if (aStyle == Font.BOLD) 
		{
			derivedName = "Bold";
		}
		else if (aStyle == Font.ITALIC) 
		{
			derivedName = "Italic";
		}
		else if (aStyle == (Font.BOLD | Font.ITALIC)) 
		{
			derivedName = "Bold Italic";
		}
		return derivedName;
	}
	
	public String getStyleName() 
	{
		return styleName(this.style);
	}
	
	private static String[] getInstalledFontNames() 
	{
		Font[] installedFonts  = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		String[] installedFontNames = new String[installedFonts.length];
		
		for (int i=0; i<installedFonts.length; i++) 
		{
			installedFontNames[i] = installedFonts[i].getFontName();
		}
		return installedFontNames;
	}
}
