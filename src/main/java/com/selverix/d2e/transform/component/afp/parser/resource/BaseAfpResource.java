/*
 * Describes one AFP resource by type and plain name and tracks how it was resolved and used. The
 * constructor takes a version key from the SFID (fonts), the common resource provider or the
 * parser. It then builds a load key, adding any extra information in parentheses unless the key is
 * a checksum key, and qualifies either key with the type name while it is still the plain name
 * (except for fonts and XIF forms). Subclasses resolve the resource in loadFromResGroup, first
 * through findInGroup, which sets the loaded, failed and status state the getters report.
 * recordPage accumulates the page range and use count.
 */
package com.selverix.d2e.transform.component.afp.parser.resource;

import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.component.afp.common.resource.ResourceVersionProvider;
import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceInfo;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public abstract class BaseAfpResource {

  /**
   * Fixed descriptor of a resource kind whose constructor is private, so the only instances are
   * the constants below. Types are compared by reference against those constants, and code is what
   * findInGroup passes to ResourceStack.findResource.
   */
  public static class ResourceType {
    public final String  name;
    public final int     typeIndex;
    public final int     code;
    
    private ResourceType (String typeName, int pIndex, int pCode) {
      name = typeName;
      typeIndex= pIndex;
      code = pCode;
    }
    public String toString() {
      return "Afp Resource Type " + name;
    }
  }
  
  private static DebugContext          dbg                 = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.resource.BaseResource.getResourceIdentifierTag");

  public static ResourceType           FONT                = new ResourceType("Font", 0,0x00);
  public static ResourceType           OVERLAY             = new ResourceType("Overlay", 1, 0xFC);
  public static ResourceType           PAGESEG             = new ResourceType("Pageseg", 2, 0xFB);
  public static ResourceType           PAGEDEF             = new ResourceType("Pagedef", 3, 0xFD);
  public static ResourceType           FORMDEF             = new ResourceType("Formdef", 4, 0xFE);
  public static ResourceType           CHARSET             = new ResourceType("Charset", 5, 0x40);
  public static ResourceType           CODEPAGE            = new ResourceType("Codepage", 6, 0x41);
  public static ResourceType           CODED_FONT          = new ResourceType("CodedFont", 7, 0x42);
  public static ResourceType           XIF_FORM            = new ResourceType("XifForm", 8, 0xf0);
  public static ResourceType           OPEN_TYPE_FONT      = new ResourceType("OpenTypeFont",9, 0x01);
  public static ResourceType           IOCA                = new ResourceType("Ioca",10, 0x06);
  public static ResourceType           GOCA                = new ResourceType("Goca",11, 0x03);
  public static ResourceType           BCOCA               = new ResourceType("Bcoca",12, 0x05);
  public static ResourceType           TIFF                = new ResourceType("Tiff",14, 0x9274);
  public static ResourceType           JPEG                = new ResourceType("Jpeg",23, 0x9283);
  

  /**
   * Zero means no page has been recorded yet, and recordPage replaces it with the first page it
   * sees.
   */
  private int                     minPage             = 0;
  private int                     maxPage             = 0;
  private int                     useCount            = 0;
  private String                  status              = "";

  /**
   * loaded means the lookup has finished, not that it succeeded; failed marks a finished lookup
   * that produced no resource.
   */
  protected boolean               failed              = false;
  protected boolean               loaded              = false;

  protected int                   resGroupId;
  protected final ResourceType    resourceType;
  /**
   * Once the constructor returns, name equals resourceName again; the type-qualified form only
   * serves to qualify the keys.
   */
  protected String                name;
  protected ResourceLoaderException loaderException;
  protected ResourceRecord		  resourceRecord;
  protected String versionKey; // version key of the resource (either the name or a checksum key)
  protected String loadKey; // key used to load the resource record: the version key, optionally with extra information
  protected final AfpParser                  afpParser;
  protected String resourceName;
  protected ResourceVersionProvider commonResources;

  /**
   * getExtraInfo is called from here, before a subclass's own fields are initialized, so an
   * override must not rely on them. The key returned by the provider or parser must be non-null,
   * since indexOf is called on it.
   */
  BaseAfpResource (ResourceType type, String pSfidName, AfpParser parser, ResourceVersionProvider pCommonResources) {
    resourceType = type;
    resourceName = pSfidName;
    name = resourceName;
    afpParser = parser;
    commonResources = pCommonResources;
    if (type == FONT && pSfidName.length() != 0) {
      // a FONT with an explicit SFID uses it as its version key
      versionKey = pSfidName;
    }
    else if ( commonResources != null) {
      // When a common resource provider is present, it takes precedence over the parser for the
      // version key.
      versionKey = commonResources.getResourceVersionKey(name);
    }
    else {
      versionKey = afpParser.getResourceVersionKey(name);
    }
    // A checksum key is used for loading as it is. Otherwise extra information is appended, so
    // version key C0ABC with extra info X gives load key C0ABC(X), and null or empty extra info
    // leaves the key unchanged.
    if (versionKey.indexOf("-CheckSum:") >= 0) {
      loadKey = versionKey;
    } else {
      String extraInfo = getExtraInfo();
      loadKey = versionKey;
      if (StringUtil.isNotEmptyOrNull(extraInfo)) {
        loadKey = loadKey + "(" + getExtraInfo() + ")";
      }
    }

    // Example: a CHARSET with SFID C0H20000 whose version key comes back as C0H20000 ends with
    // versionKey and loadKey both Charset:C0H20000. A FONT keeps the plain keys, and a load key
    // that gained extra info no longer matches, so it stays unqualified.
    if (resourceType != XIF_FORM) {
      // xif forms keep their plain name
      name = type.name + ":" + resourceName;
      if (versionKey.compareTo(resourceName) == 0) {
        if (type != FONT) {
          // a version key equal to the plain name is qualified with the type
          versionKey = name;
        }
      }
      if (loadKey.compareTo(resourceName) == 0) {
        if (type != FONT) {
          // a load key equal to the plain name is qualified with the type
          loadKey = name;
        }
      }
      name = resourceName;
    }
  }

  /**
   * Example: pages 5, 3 and 9 give minPage 3, maxPage 9 and useCount 3. A page of 0 leaves minPage
   * at its unrecorded value, so the next page replaces it.
   */
  public void recordPage (int page) {
    if (minPage == 0) {
      minPage = page;
    } else
      minPage = Math.min(page, minPage);

    maxPage = Math.max(page, maxPage);

    useCount++;
  }

  abstract public void loadFromResGroup (ResourceStack resGroup);


  /**
   * Returning null keeps the load key equal to the version key; an override can append information
   * that tells variants under one version key apart.
   */
  protected String getExtraInfo() {
    return null;
  }

  public void setStatus (String pStatus) {
    status = pStatus;
  }

  public String getStatus () {
    return status;
  }

  public ResourceType getResourceType () {
    return resourceType;
  }

  public int getMinPage () {
    return minPage;
  }

  public int getMaxPage () {
    return maxPage;
  }

  public int getUseCount () {
    return useCount;
  }

  public String getName () {
    return name;
  }

  public boolean isFailed () {
    return failed;
  }
  /**
   * Locks the same monitor that the subclasses hold during loadFromResGroup, so a caller waits
   * while a resolution is in progress.
   */
  public boolean isLoaded () {
	  synchronized(this){
		  return loaded;
	  }
  }

  /**
   * Looks the resource up by type code and plain name. A hit marks it loaded even when the entry
   * holds no object, setting failed in that case, and sets a status such as resGroup-(3)NAME(1)
   * from the stack count, group name and level. A miss returns null and changes no state, so the
   * caller can fall back to the job's resource record.
   */
  protected Object findInGroup (ResourceStack resGroup) {
    Object res = null;
    ResourceInfo resourceInfo;
   
      resourceInfo = resGroup.findResource (resourceType.code, name);
    
    if (resourceInfo != null) {
      res = resourceInfo.getResource();
      loaded = true;
      resGroupId = resGroup.getResourceCount();
      setStatus("resGroup-("+resGroupId+")" + resourceInfo.getGroupName() + "("+resourceInfo.getLevel()+")"); // set the status for reporting
      failed = res == null;
    }

    return res;
  }

   
  public boolean hasLoaderException() {
	  return loaderException != null;
  }
  
  public void setLoaderException(ResourceLoaderException re) {
	  loaderException = re;
  }
  public ResourceLoaderException getLoaderException() {
	  return loaderException;
  }
  public void setResourceRecord(ResourceRecord rr) {
	  resourceRecord = rr; 
  }
  public ResourceRecord getResourceRecord() {
	  return resourceRecord;
  }
  
  /**
   * This may be the type-qualified name, the plain SFID or a checksum key, as decided in the
   * constructor.
   */
  public String getVersionKey() {
	  return versionKey;
  }
}
