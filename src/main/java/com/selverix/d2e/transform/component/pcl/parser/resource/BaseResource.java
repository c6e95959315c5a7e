/*
 * Provides the shared state for resources that the PCL parser resolves by identifier. A subclass
 * passes its resource type, identifier and parser to the constructor, which derives the resource
 * and display names. After that, the subclass implements load() and sets the protected loaded and
 * failed flags. recordPage accumulates the lowest page, highest page and count of pages that use
 * the resource. loadFromResGroup offers a lookup in a resource-group stack that sets the same
 * flags as a normal load.
 */
package com.selverix.d2e.transform.component.pcl.parser.resource;

import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceInfo;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;
import com.selverix.d2e.transform.component.pcl.parser.PclParser;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Base class for the resources used by the PCL parser.
 */
public abstract class BaseResource {
  /**
   * debug context
   */
  private static DebugContext tagDebugContext = Debug
      .getDC("com.selverix.d2e.transform.component.afp.parser.resource.BaseResource.getResourceIdentifierTag");

  /**
   * resource type
   */
  public static class ResourceType {
    /**
     * The minor code, not the major one, is the key that loadFromResGroup passes to
     * ResourceStack.findResource.
     */
    public final String name;
    public final int    major;
    public final int    minor;

    private ResourceType(String name, int major, int minor) {
      this.name = name;
      this.major = major;
      this.minor = minor;
    }

    public String toString() {
      return "Afp Resource Type " + name;
    }
  }

  /**
   * resource types
   */

  public static ResourceType openTypeFont = new ResourceType("OpenTypeFont", 0,
      0); // Open Type Font

  /**
   * minSeen and maxSeen stay 0 until recordPage is first called, so 0 means that no page has been
   * recorded yet.
   */
  private int                minSeen    = 0;
  private int                maxSeen    = 0;
  private int                hitCount   = 0;
  private String             label      = "";
  protected boolean          failed     = false;
  protected boolean          loaded     = false;
  protected final ResourceType resourceType;
  protected String             identifier;
  protected final PclParser  parser;

  protected String           resourceName;
  protected String           displayName;

  protected ResourceLoaderException loaderException;
  protected ResourceRecord          record;

  //--------------------------------------------------------------------------
  BaseResource(ResourceType resourceType, String identifier, PclParser parser) {
    this.resourceType = resourceType;
    this.identifier = identifier;
    this.parser = parser;

    // identifier must be non-null, because length() is called on it. resourceName ends up equal to
    // identifier in either branch.
    if (identifier.length() == 0)
      resourceName = this.identifier;
    else
      resourceName = identifier;

    // A name that already carries a "-CheckSum:" marker is shown as it is. Otherwise the subclass
    // checksum, if non-empty, is appended in parentheses, so "F1" with checksum "ab12" displays as
    // "F1(ab12)".
    if (resourceName.indexOf("-CheckSum:") >= 0)
      displayName = resourceName;
    else {
      // This is a virtual call made during construction, so an override runs before the subclass's
      // own field initializers and can only rely on state set above.
      String checksum = getChecksumSuffix();
      displayName = resourceName;
      if (StringUtil.isNotEmptyOrNull(checksum))
        displayName += "(" + getChecksumSuffix() + ")";
    }
  }

  /**
   * Mark the page number where the resource is used.
   *
   * @param pageNumber
   */
  //-------------------------------------------------------------------
  public void recordPage(int pageNumber) {
    // Because 0 marks "unset", the first recorded page is taken as it is and later pages only
    // lower the minimum. For example, pages 5, 3 and 7 give minSeen 3, maxSeen 7 and hitCount 3.
    if (minSeen == 0)
      minSeen = pageNumber;
    else
      minSeen = Math.min(pageNumber, minSeen);
    maxSeen = Math.max(pageNumber, maxSeen);
    hitCount++;
  }

  //--------------------------------------------------------------------------
  public abstract void load();

  //--------------------------------------------------------------------------
  protected String getChecksumSuffix() {
    // The base class has no checksum, which leaves the display name equal to the resource name.
    return null;
  }

  // --------------------------------------------------------------------------
  public void setLabel(String label) {
    this.label = label;
  }

  // --------------------------------------------------------------------------
  public String getLabel() {
    return label;
  }

  // --------------------------------------------------------------------------
  public ResourceType getResourceType() {
    return resourceType;
  }

  // --------------------------------------------------------------------------
  public int getMinSeen() {
    return minSeen;
  }

  // --------------------------------------------------------------------------
  public int getMaxSeen() {
    return maxSeen;
  }

  // --------------------------------------------------------------------------
  public int getHitCount() {
    return hitCount;
  }

  // --------------------------------------------------------------------------
  public String getIdentifier() {
    return identifier;
  }

  // --------------------------------------------------------------------------
  public boolean isFailed() {
    return failed;
  }

  // --------------------------------------------------------------------------
  public boolean isLoaded() {
    return loaded;
  }

  // --------------------------------------------------------------------------

  protected Object loadFromResGroup(ResourceStack resGroupStack) {
    // The lookup uses resourceType.minor together with the identifier. When nothing is found, the
    // method returns null and leaves loaded, failed and the label untouched, so the caller can try
    // another source.
    Object resource = null;
    ResourceInfo resInfo = resGroupStack.findResource(resourceType.minor, identifier);

    if (resInfo != null) {
      resource = resInfo.getResource();
      // A hit counts as loaded even when the entry carries no resource object, in which case
      // failed is set. The label records the group name and level, for example "resGroup-G1(2)".
      loaded = true;
      setLabel("resGroup-" + resInfo.getGroupName() + "(" + resInfo.getLevel() + ")");
      failed = (resource == null);
    }
    return resource;
  }

  // --------------------------------------------------------------------------

  public boolean hasLoaderException() {
    return loaderException != null;
  }

  public void setLoaderException(ResourceLoaderException loaderException) {
    this.loaderException = loaderException;
  }

  public ResourceLoaderException getLoaderException() {
    return loaderException;
  }

  public void setRecord(ResourceRecord record) {
    this.record = record;
  }

  public ResourceRecord getRecord() {
    return record;
  }

  public String getResourceName() {
    return resourceName;
  }
}
