/*
 * Base state for the fonts the linedata parser loads: a type tag, a source name, load flags, an
 * optional loader exception and resource record, plus running statistics from recordValue.
 * Subclasses supply ensureResourceIsLoaded and set attempted and failed there; the cache calls it
 * only while isAttempted is false. The constructor derives displayName from the source name and
 * the getTagSuffix hook, and leaves identifier equal to the source name.
 */
package com.selverix.d2e.transform.component.linedata.parser.resource;

import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.resource.ResourceRecord;
import com.selverix.d2e.transform.component.linedata.parser.LdParser;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public abstract class BaseResource
  {
  private static DebugContext identifierTagDebug = Debug
      .getDC("com.selverix.d2e.transform.component.linedata.parser.resource.BaseResource.getResourceIdentifierTag");

  /**
   * The cache compares these tokens by reference to pick the subclass to create, and the
   * ResourceType constructor is private, so any new type must be declared here.
   */
  public static ResourceType fontType = new ResourceType("Font", 0);
  public static ResourceType openTypeFontType = new ResourceType("OpenTypeFont", 1);
  private int minValue = 0;
  private int maxValue = 0;
  private int count = 0;
  private String label = "";

  protected boolean failed = false;
  protected boolean attempted = false;
  protected final ResourceType resourceType;
  protected String identifier;
  protected ResourceLoaderException loaderException;
  protected ResourceRecord record;
  protected String displayName;
  protected final LdParser parser;
  protected String sourceName;

  /**
   * Example: type Font, source "ABC" and no tag gives displayName "Font:ABC", because displayName
   * still equals the source name; a tag "X" gives "ABC(X)". The checksum branch also ends with the
   * prefixed form. getTagSuffix runs before subclass fields are initialized, so overrides must not
   * rely on them.
   */
  BaseResource(ResourceType resourceType, String sourceName, LdParser parser)
    {
    this.resourceType = resourceType;
    this.sourceName = sourceName;
    this.identifier = this.sourceName;
    this.parser = parser;
    /*
     * Checksum resource ids use the sourceName as display name without a tag suffix.
     */
    if (sourceName.indexOf("-CheckSum:") >= 0)
      {
      this.displayName = sourceName;
      }
    else
      {
      String resourceIdentifierTag = getTagSuffix();
      this.displayName = sourceName;
      if (StringUtil.isNotEmptyOrNull(resourceIdentifierTag))
        {
        this.displayName += "(" + getTagSuffix() + ")";
        }
      }
    this.identifier = resourceType.name + ":" + this.sourceName;
    if (this.displayName.compareTo(this.sourceName) == 0)
      {
      this.displayName = this.identifier;
      }
    // identifier ends as the bare source name; the type-prefixed form survives only in
    // displayName.
    this.identifier = this.sourceName;
    }

  /**
   * A zero minimum counts as unset. Values 0, 5, 3 give min 3, max 5, count 3: the 0 leaves min at
   * 0, then 5 replaces it. max starts at 0, so a run of only negative values leaves max at 0.
   */
  public void recordValue(int value)
    {
    if (this.minValue == 0)
      {
      this.minValue = value;
      }
    else
      {
      this.minValue = Math.min(value, this.minValue);
      }
    this.maxValue = Math.max(value, this.maxValue);
    this.count++;
    }

  /**
   * Called to ensure that the resource has been loaded. If the resource is
   * already loaded this method will exit silently.
   */
  public abstract void ensureResourceIsLoaded();

  /**
   * Returns the tag appended to the display name; none by default.
   */
  protected String getTagSuffix()
    {
    return null;
    }

  public void setLabel(String label)
    {
    this.label = label;
    }

  public String getLabel()
    {
    return this.label;
    }

  public ResourceType getResourceType()
    {
    return resourceType;
    }

  public int getMinValue()
    {
    return minValue;
    }

  public int getMaxValue()
    {
    return maxValue;
    }

  public int getCount()
    {
    return count;
    }

  public String getIdentifier()
    {
    return identifier;
    }

  public boolean isFailed()
    {
    return failed;
    }

  public boolean isAttempted()
    {
    return attempted;
    }

  public static class ResourceType
    {
    public final String name;
    public final int ordinal;

    private ResourceType(String name, int ordinal)
      {
      this.name = name;
      this.ordinal = ordinal;
      }

    public String toString()
      {
      return "Afp Resource Type " + this.name;
      }
    }

  public boolean hasLoaderException()
    {
    return loaderException != null;
    }

  public void setLoaderException(ResourceLoaderException loaderException)
    {
    this.loaderException = loaderException;
    }

  public ResourceLoaderException getLoaderException()
    {
    return loaderException;
    }

  public void setRecord(ResourceRecord record)
    {
    this.record = record;
    }

  public ResourceRecord getRecord()
    {
    return record;
    }
  }
