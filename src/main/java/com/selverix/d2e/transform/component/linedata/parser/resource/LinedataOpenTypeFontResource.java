/*
 * OpenType font resource for the linedata parser. ensureResourceIsLoaded loads the font once
 * through the job's resource loading. getFontInstance then derives sized instances from it, each
 * paired with an Mfct font, and caches them by size and byte mode. Loading must come first: until
 * it succeeds, resource is null and getFontInstance returns null.
 */
package com.selverix.d2e.transform.component.linedata.parser.resource;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResource;
import com.selverix.d2e.fonts.opentype.OpenTypeFontResourceLoader;
import com.selverix.d2e.fonts.opentype.OpenTypeMfctXifFont;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.component.linedata.parser.LdParser;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Hashtable;
import java.util.Map;

public class LinedataOpenTypeFontResource extends BaseResource {

private OpenTypeFontResource resource;
private Map fontInstances = new Hashtable();
private OpenTypeXifFont xifFont;

private static final DebugContext ensureDebugContext = Debug
      .getDC("com.selverix.d2e.transform.component.linedata.parser.resource.OpenTypeFontResource.ensureResourceIsLoaded");

  public LinedataOpenTypeFontResource(String resourceName, LdParser parser)
    {
    super(openTypeFontType, resourceName, parser);
    }
  
  @Override
  public void ensureResourceIsLoaded() {
    DebugContext decb = ensureDebugContext;
    decb.entry();
    // The check is repeated inside the lock, so two threads that both see attempted as false load
    // the font only once. attempted is set only after the outcome is known.
    if (!this.attempted) 
      { 
      synchronized(this) {
      if (!this.attempted) {
      OpenTypeFontResourceLoader loader = new OpenTypeFontResourceLoader(this.parser.getIoUtility()); 
      OpenTypeFontResourceLoader.LoadContext context = new OpenTypeFontResourceLoader.LoadContext();
      context.setFontName(getIdentifier());
      context.setSession(this.parser.getJob().getFontEnvironmentSession());
      // The key, the loader and the context are handed to the job, which returns the record
      // holding the font.
      String resourcekey = loader.getResourceKey(getIdentifier());
      ResourceRecord record = this.parser.getJob().loadResourceRecord(resourcekey, loader, context);
      this.resource = (OpenTypeFontResource)record.getResource();      
      // There are three outcomes. A loading error is logged, with the root cause when there is
      // one, and marks failure. A present resource is marked complete. A missing resource with no
      // error also marks failure.
      if (record.hadErrorLoading()) 
        {        
        String causeStr = "";
        ResourceLoaderException rle = record.getLoaderException();
        if (rle != null) {          
          causeStr = ", cause = " + ExceptionUtil.getRootCauseDescription(rle);          
        }
        parser.getMessageHandler().logSimpleMessage('E', "LineDataParser failed to load Open Type Font <" + getIdentifier() + ">" + causeStr);
        this.xifFont = null;
        this.failed = true;
        if (record.getLoaderException() != null)
            {
            decb.exception(record.getLoaderException());
            }        
      } else if (this.resource!= null) {
        this.resource.setComplete(true);
      } else {
        this.failed = true;
      }        
      this.attempted = true;
      }
     }    
    }
    decb.exit();
  } 
  
 public OpenTypeXifFont getFont(float width, float height) {
   return getFontInstance(width, height, false);
 }
  
  
  public OpenTypeXifFont getFontInstance(float width, float height, boolean isDoubleByte) {
    // Example: width 10.0, height 12.0 in single-byte mode gives key "10.0-12.0-SB"; the same size
    // in double-byte mode gets its own instance. The flag is set on both the instance and its Mfct
    // font so that they agree.
    String key = width + "-" + height + (isDoubleByte ? "-DB" : "-SB");
    OpenTypeXifFont xifFont = (OpenTypeXifFont)fontInstances.get(key);
    if (resource != null && xifFont == null) {
       xifFont = resource.getXifFontInstance(width, height, 0, null, null);
       xifFont.setIsDoubleByte(isDoubleByte);
       OpenTypeMfctXifFont mfctXifFont = OpenTypeMfctXifFont.resolveMfctFont(xifFont, this.parser.getJob().getMfctSession(), true);
       mfctXifFont.setIsDoubleByte(isDoubleByte);
       xifFont.setMfctFont(mfctXifFont);       
       fontInstances.put(key, xifFont);
    }
    return xifFont;
  }

  
}
