/*
 * Builds an AwtFontResource for a request that names a font and a style. It tries up to three
 * stages in order: the catalog of a font environment session, the fonts installed in the JVM, and
 * a font built directly from the name. The mode field decides which stages may run, and a resource
 * that carries any recorded exception counts as failed and is replaced by the next allowed stage.
 * Environment failures are recorded in the resource's ResourceState rather than thrown, and each
 * result is tagged with the source it came from.
 */
package com.selverix.d2e.fonts.awt;

import com.selverix.d2e.exceptions.SelverixIOException;
import com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParm;
import com.selverix.d2e.fonts.environment.parm.FontEnvironmentMapParm;
import com.selverix.d2e.fonts.environment.parm.ResourceFileParm;
import com.selverix.d2e.fonts.environment.session.FontEnvironmentSession;
import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.resource.CacheType;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.resource.IResourceLoader;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceState;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Font;
import java.io.IOException;

/**
 * Loads Awt font resources, either from a font environment session
 * or from the fonts available to the JVM.
 */
public class AwtFontResourceLoader implements IResourceLoader 
{
    private static final DebugContext loadDebug = Debug.getDC("com.selverix.d2e.fonts.awt.AwtFontResourceLoader.resolveResourceFromFontEnvironment");
    
	private String name;
	private IoUtility   ioUtility;
	/**
	 * MODE_ALL runs every stage; MODE_ENVIRONMENT runs only the session catalog, MODE_PLAIN only
	 * the installed lookup and MODE_STYLED only the name-built font.
	 */
	public static int MODE_ALL = 0;
	public static int MODE_ENVIRONMENT = 1;
	public static int MODE_PLAIN = 2;
	public static int MODE_STYLED = 3;
	private int mode = MODE_ALL;
	
	public void setMode(int mode)
	{
		this.mode = mode;
	}
	
	public int getMode()
	{
		return mode;
	}
	
	public AwtFontResourceLoader(IoUtility ioUtility)
	{
		this.mode = MODE_ALL;
		this.ioUtility = ioUtility;
	}

	public AwtFontResourceLoader(String name) 
	{
		this.name = name;
		this.ioUtility = new IoUtility();
		this.mode = MODE_ALL;
	}
	
	/**
	 * 
	 * @return CacheType 
	 */
	public CacheType getCacheType() 
	{
		return CacheType.SYS;
	}
	
	/**
	 * @param hint
	 * @return the hint prefixed with "AwtFontResource:".
	 */
	public String cacheKey(String hint)
	{
		return "AwtFontResource:" + hint;
	}
	
	public IResource load(Object loadContext) throws ResourceLoaderException 
	{
		AwtFontResource resObj = null;
		// The context must be an AwtFontRequest, and any other type throws ClassCastException;
		// casting null succeeds, so the check below still reports a missing context.
		AwtFontRequest afr = (AwtFontRequest) loadContext;
		if ( loadContext == null)
		{
			throw new ResourceLoaderException("Could not load Awt resource: no context information was provided.");
		}
		
		FontEnvironmentSession session = afr.getSession();
		String fontName = afr.getName();
		int style = afr.getStyle();
		
		if (StringUtil.isEmptyOrNull(fontName)) 
		{
			throw new ResourceLoaderException("Could not load Awt resource: no font name was provided!");
		}
		
		if (session != null)   
		{		  
			// The environment stage needs both a session and a font environment map; without
			// either, resObj stays null and the JVM stages decide.
			if(session.getFontEnvironmentMap()!=null )
			{
				if((mode==MODE_ALL || mode==MODE_ENVIRONMENT) )
				{
					try
					{
						// Any exception here is dropped and resObj stays null, so the JVM stages
						// run instead.
						resObj = loadFromEnvironment( session,  fontName,  style); 
					}
					catch(Exception ex)
					{
						resObj = null;
					}
					if(resObj!=null)
					{
						resObj.setSource(AwtFontResource.FONT_ENVIRONMENT_SOURCE);
					}
				}
			}
		}
		
		
		// A resource that carries any recorded exception is treated as failed. The installed lookup
		// starts from a fresh object; the styled step reuses the object it is given and so keeps its
		// earlier exceptions.
		boolean flaw = false;
		if(resObj != null)
		{
			ResourceState rstate = resObj.getResourceState();
			if(rstate!=null)
			{
				flaw = rstate.hasException();
			}
		}
		
		// flaw is cleared once the installed lookup has run, so the styled step then runs only
		// if that lookup found nothing.
		if((resObj == null || flaw) && (mode==MODE_ALL || mode==MODE_PLAIN) )

		{
			// Example with MODE_ALL: an environment result that recorded "catalog is empty" sets
			// flaw, so this lookup runs. A matching installed face returns a resource tagged JVM
			// and the styled step is skipped, while no match returns null. In MODE_ENVIRONMENT a
			// flawed resource is returned as it is.
			resObj = loadFromJvm( null,  fontName,  style);
			if(resObj!=null)
				resObj.setSource(AwtFontResource.JVM_SOURCE);
			flaw = false;
		}
		
		if((resObj == null || flaw) && (mode==MODE_ALL || mode==MODE_STYLED))
		{
			// In both modes that reach this step resObj is null, so a new resource is built;
			// because fontName is non-empty, loadDefault always gives it a font.
			resObj = loadStyledFromJvm( resObj,  fontName,  style);
			if(resObj!=null)
				resObj.setSource(AwtFontResource.JVM_SOURCE);
		}
		
		return resObj;
	}
	
	/**
	 * Failures are recorded in the returned resource's ResourceState instead of being signalled by
	 * null, and load then treats that resource as failed.
	 */
	private final AwtFontResource loadFromEnvironment(FontEnvironmentSession session, String fontName, int style) 
	{
		DebugContext dc =  loadDebug;
		dc.entry();
		
		AwtFontResource resObj = new AwtFontResource();
		
		FontEnvironmentMapParm map = session.getFontEnvironmentMap();
		// The catalog name adds the style words. Example: BOLD turns "Arial" into "Arial Bold" and
		// "Arial Italic" into "Arial Bold Italic"; ITALIC turns "Arial" into "Arial Italic";
		// BOLD|ITALIC turns "Arial", "Arial Bold" or "Arial Italic" into "Arial Bold Italic".
		// PLAIN leaves the name unchanged, and replace changes every occurrence of "Italic".
		String resourceName = fontName;
		 
		//set resourceName
		if (style == Font.BOLD) 
		{
			if ( fontName.contains("Italic") || fontName.contains("Bold"))
			{
				if (fontName.endsWith("Italic") && !fontName.contains("Bold"))
				{
						resourceName = fontName.replace("Italic", "Bold Italic");
				} 
			} 
			else 
			{
				resourceName = fontName + " Bold";
			}
		} 
		else if (style == Font.ITALIC) 
		{
			if (!fontName.contains("Italic"))
			{
				resourceName = fontName + " Italic";
			}
		}
		else if (style == (Font.BOLD | Font.ITALIC)) 
		{
			if (fontName.endsWith("Bold") && !fontName.contains("Italic"))
			{
				resourceName = fontName + " Italic";
			}
			else if (!fontName.contains("Bold") && fontName.endsWith("Italic"))
			{
				resourceName = fontName.replace("Italic", "Bold Italic");
			}
			else if (!fontName.contains("Bold") && !fontName.contains("Italic"))
			{
				resourceName = fontName + " Bold Italic";
			}
		}
	
		//validate that the map has a location
		if (map.getRepositoryCollection()==null || map.getRepositoryCollection().getRepositoryEntryCount()==0  )
		{
			//the only way to pull a resource from filesystem locations (repository) is for the map to contain a location 
			String msg = "Failed to load Awt font "+resourceName+" from the font environment, no location defined in Repository. ";
			// Returning early with one recorded exception and no font makes load treat this stage
			// as failed; the catalog check below works the same way.
			Throwable ex = new Throwable(msg);
			resObj.getResourceState().addException(ex);
			return resObj;
		}
		
		//validate that the map has a catalog with entries
		if (map.getCatalogCollection()==null || map.getOpenTypeFontCatalogEntryCount()==0 )
		{
			String msg = "Failed to load Awt font "+resourceName+" from the font environment, catalog is empty.";
			Throwable ex = new Throwable(msg);
			resObj.getResourceState().addException(ex);
			return resObj;
		}
	
		String fontFile = null;
		String fontFiletype = null;
		String location = "null";
		
		// Only the name with the style words added is looked up, and only the first resource file
		// of a matching entry is used.
		FontCatalogEntryParm fced = map.findOpenTypeEntryByName(resourceName);
		
		String fontEnvironmentLocations = map.getRepositoryLocations() ;
		
		if (fced!=null && fced.getResourceFileCount()!=0)
		{
			ResourceFileParm resfile = fced.getResourceFile(0);
			fontFile     = resfile.getFilename();
		    fontFiletype = resfile.getFiletype();
		    
		    if (dc.isEnabled(9))
			{
		    	dc.log(9,"Start loading Awt font <" + resourceName +">,from the font environment ...");
			}
		   	D2EInputStream inputStream = null;
			try 
			{	
				inputStream = session.createResfileInputStream(resourceName, fontFile, fontFiletype);
		     }
			catch ( SelverixIOException e) 
			{				
				String msg = "Make sure font file exists and can be read ! "+e.getLocalizedMessage();
				Throwable ex = new Throwable(msg);
				resObj.getResourceState().addException(ex);
				return resObj;
			}
			
            
            if (fontFile!=null && session.getResourceLocationMap()!=null)
            {
            	// location is the text "null" when the session has no location map or no entry for
            	// the file; it appears in log messages and is passed as the parse source and
            	// stored as the resource's location.
            	location = (String) session.getResourceLocationMap().get(fontFile);
            	if (location == null)
            	{
            		location = "null";
            	}
            }
            
            if (inputStream != null )
            {
            	if (dc.isEnabled(9))
    			{
            		dc.log(9,"opened "+ fontName +" file, from " + location );
    			}
            }
            else
            {
            	if (dc.isEnabled(9))
    			{
            		dc.log(9,"can not obtain  "+ fontName +" file stream ..." + location );
    			}
            }
         
            try 
            {
            	// A null stream makes parseStream record and throw, and the throw is caught here,
            	// so the resource is still returned without a font; format and read errors are
            	// only recorded.
            	resObj.parseStream(inputStream, location);			
			} 
            catch (SelverixIOException e) 
            {
            	dc.exception(e);
			}
            resObj.setFontFile(fontFile);
            resObj.setSource(AwtFontResource.FONT_ENVIRONMENT_SOURCE);
            resObj.setLocation(location);
            
            if(inputStream!=null)
            {
            	try
				{
					inputStream.close();
				} 
				catch (IOException e) 
				{
					dc.exception(e);
				}
            }
            
            if (dc.isEnabled(9))
			{
            	dc.log(9,"loaded Awt font <" + resourceName +">,from FontEnvironmentMap, at <" +location+">");
			}
		}
		else
		{
			// Reached when the catalog has no entry for the name or the entry lists no resource
			// file; the message includes the repository locations.
			String msg = "Failed to load Awt font "+resourceName+" from the font environment ( "+fontEnvironmentLocations+" ), this font does not exist in the catalog.";
			Throwable ex = new Throwable(msg);
			resObj.getResourceState().addException(ex);
			return resObj;
		}
		
		// When parsing recorded any exception, a summary naming the location is added after those
		// errors.
		if((resObj == null ? true : false) == false)
		{
			ResourceState rs = resObj.getResourceState();
			if(rs!=null )
			{
				if(rs.hasException())
				{
					String msg = "Failed to load Awt font "+resourceName+" from the font environment ("+location+") ";
					Throwable ex = new Throwable(msg);
					
					if (resObj != null && rs != null)
					{
						rs.addException(ex);
					}
				}
			}
		}
		
		if (dc.isEnabled(9))
		{
			dc.log(9,"Failed to load Awt font <" + resourceName +">,from FontEnvironmentMap, at <" +location+"> ");
		}
		
		dc.exit();
		
		return resObj;
	}
		
	/**
	 * Returns null when no installed face name matches, discarding the object; load passes null,
	 * so each call starts from a fresh resource.
	 */
	private final AwtFontResource loadFromJvm( AwtFontResource resObj, String fontName, int style) 
	{
		if(resObj==null)
		{
			resObj = new AwtFontResource();			
		}

		resObj.setFontName(fontName);
		resObj.setStyle(style);
		if (!resObj.loadInstalled())
		{
			resObj = null;
		}
		
		return resObj;
	}
	
	/**
	 * Never returns null, and the resource gets a font whenever fontName is non-empty, since
	 * loadDefault ends by building a Font from the name.
	 */
	private final AwtFontResource loadStyledFromJvm( AwtFontResource resObj, String fontName, int style) 
	{
		if(resObj==null)
		{
			resObj = new AwtFontResource();			
		}

		resObj.setFontName(fontName);
		resObj.setStyle(style);
		resObj.loadDefault();		
		return resObj;
	}
	
	/**
	 * Carries a font name, an AWT style value and an optional session; without a session, load
	 * skips the environment stage.
	 */
	public static class AwtFontRequest 
	{
		private String    name; 
		private int       style;
		
		private FontEnvironmentSession session;
		
		public void setName(String name) 
		{
			this.name = name;
		}
		
		public String getName()
		{
			return this.name;
		}
		public void setStyle(int style)
		{
			this.style = style;
		}
		public int getStyle()
		{
			return this.style;
		} 
		
		public void setSession(FontEnvironmentSession session)
		{
			this.session = session;
		}
		
		public FontEnvironmentSession getSession()
		{
			return this.session;
		} 
	}
}
