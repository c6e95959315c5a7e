/*
 * Keeps one resource object per name for a parser, in one table for line data fonts and one for
 * OpenType fonts, and hands them out loaded. getFont and getOpenTypeFont go through
 * getResourceForRecord, which substitutes a shared null record, and then loadResource.
 * loadResource creates or finds the object, runs its load step if it has not been attempted, and
 * registers its record as a dependency of the caller's record. Objects stay in their table whether
 * loading failed or not, so a failed font is not retried.
 */
package com.selverix.d2e.transform.component.linedata.parser.resource;

import com.selverix.d2e.resource.NullResourceRecord;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.component.linedata.parser.LdParser;
import com.selverix.d2e.transform.component.linedata.parser.parm.LdParserParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Cache of linedata font and OpenType font resources for one ld parser.
 */
public class LinedataResourceCache
  {
  DebugContext resourceDebugContext = Debug
      .getDC("com.selverix.d2e.transform.component.linedata.parser.resource.LinedataResource");
  DebugContext checkResStackDebugContext = Debug
      .getDC("com.selverix.d2e.transform.component.linedata.parser.resource.LinedataResource.checkResStack");
  DebugContext initAfpRecordDebugContext = Debug
      .getDC("com.selverix.d2e.transform.component.linedata.parser.resource.LinedataResource.initAfpRecord");
  DebugContext obtainOverlayDebugContext = Debug
      .getDC("com.selverix.d2e.transform.component.linedata.parser.resource.LinedataResource.obtainOverlay");

  /**
   * Keyed by resource name; the two font tables are separate, so the same name can exist in both
   * as different objects.
   */
  private Hashtable fontTable = new Hashtable();
  private Hashtable openTypeFontTable = new Hashtable();
  private Hashtable resourceTable = new Hashtable();
  private LdParser parser;
  private LdParserParm parameters;

  public LinedataResourceCache(LdParser parser)
    {
    DebugContext decb = resourceDebugContext;
    decb.entry();
    this.parser = parser;
    this.parameters = parser.getParameters();
    decb.exit();
    }
  
  /**
   * Returns the specified resource from the supplied pool, creating it without
   * loading it if it does not already exist.
   */
  private final BaseResource lookupResource(String resourceName,
                                            Hashtable resourceCache, BaseResource.ResourceType primaryType)
    {
    // Passes no secondary type, so creation depends only on the primary type.
    BaseResource res = createOrGetResource(resourceName, resourceCache, primaryType, null);
    return res;
    }
  
  /**
   * Returns the specified resource from the supplied pool, creating and adding it
   * if it does not already exist. The resource is not loaded here.
   */
  private final BaseResource createOrGetResource(String resourceName,
                                                 Hashtable resourceCache,
                                                 BaseResource.ResourceType primaryType,
                                                 BaseResource.ResourceType secondaryType)
    {
    // The first lookup is unlocked. On a miss the table itself is locked and checked again, so
    // concurrent callers asking for one name receive the same object. Only the two known types
    // create an object; any other primary type returns null and adds nothing. The secondary type
    // does not affect the result.
    BaseResource res = (BaseResource) resourceCache.get(resourceName);
    if (res == null) {
        synchronized(resourceCache) {    
          res = (BaseResource)resourceCache.get(resourceName);
          if (res == null) {
            if (primaryType == BaseResource.openTypeFontType)
              {
              res = new LinedataOpenTypeFontResource(resourceName, this.parser);
              resourceCache.put(resourceName, res);
              }
            else if (primaryType == BaseResource.fontType)
              {
              res = new LinedataFontResource(resourceName, this.parser);
              resourceCache.put(resourceName, res);
              }              
          }
        }
    }
    return res;
    }
  
  private final BaseResource getResourceForRecord(String resourceName,
                                                  Hashtable resourceCache,
                                                  BaseResource.ResourceType resourceType,
                                                  ResourceRecord entryRecord) {

    // Replacing null with the shared NullResourceRecord means loadResource always has a record to
    // attach the dependency to, so callers may pass null.
    if (entryRecord == null)
      {
      entryRecord = NullResourceRecord.getInstance();
      }

      BaseResource resource = loadResource(resourceName,
                                           resourceCache,
                                           resourceType,
                                           null,
                                           entryRecord);

    return resource;
  }
  
  private final BaseResource loadResource(String resourceName,
                                          Hashtable resourceCache,
                                          BaseResource.ResourceType primType,
                                          BaseResource.ResourceType secType,
                                          ResourceRecord entryRecord) 
    {
    BaseResource resource = createOrGetResource(resourceName, resourceCache, primType, secType);
    // The flag check skips the call for resources that are already loaded or have failed.
    // ensureResourceIsLoaded is also guarded inside, so a race here only costs a redundant call.
    if (!resource.isAttempted())
      {
      resource.ensureResourceIsLoaded();
      }
    
    if (entryRecord != null)
      {
      // Registers whatever the resource's record field holds, and that field is set only through
      // setRecord.
      entryRecord.addResourceDependency(resource.getRecord());
      }
    return resource;
    }
  
  /** 
   * Returns an OpenType font resource, loading it if needed.
   */
  public LinedataOpenTypeFontResource getOpenTypeFont(String resourceName, ResourceRecord record)
    {
    // The cast holds because the OpenType table receives only LinedataOpenTypeFontResource objects
    // from createOrGetResource.
    return (LinedataOpenTypeFontResource) getResourceForRecord(resourceName,
      openTypeFontTable, BaseResource.openTypeFontType, record);
    }
  
  /** 
   * Returns a linedata font resource by name, loading it if needed.
   */
  public LinedataFontResource getFont(String resourceName, ResourceRecord record)
    {
    // The cast holds because fontType always makes createOrGetResource create a
    // LinedataFontResource.
    return (LinedataFontResource) getResourceForRecord(resourceName,
                                                            fontTable, BaseResource.fontType, record);
    }  
  
  public void releaseAll()
    {
    Collection resources = this.fontTable.values();
    for (Iterator iter = resources.iterator(); iter.hasNext();)
      {
      BaseResource resource = (BaseResource)iter.next();
      }
    }
  }
