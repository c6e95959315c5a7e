package com.selverix.d2e.xdc.component.bestview.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Handler for one page-selection entry: a Pages list and the BestRotation to apply to those pages;
 * anything else is delegated to ParmHandler.
 */
public abstract class PageSelectionParmHandler extends ParmHandler implements IHasPreferredDefaults
{

  // Static debug objects
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.bestview.parm.PageSelectionParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.bestview.parm.PageSelectionParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.bestview.parm.PageSelectionParmHandler.writeXml");
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.bestview.parm.PageSelectionParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.bestview.parm.PageSelectionParmHandler.clone");


  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


  /**
   * Creates a new PageSelectionParmHandler class with default values.
   */
  public PageSelectionParmHandler()
  {
    // Initialize with the built-in defaults.
    privateInit(false);
  }


  /**
   * Called to (re-)initialize a object to default values.
   */
  public void init()
  {
    // We are initializing with our own built-in defaults.
    DebugContext dc = m_dcInit;
    dc.entry();

    // Initialize our own properties first, then let the superclass initialize.
    privateInit(false);
    super.init();

    dc.exit();
  }



  /**
   * Called to (re-)initialize a object to default values.
   * <p>
   * An object can be initialized two ways. With the passed in boolean set to false,
   * the object will be initialized to its defaults as they are hard coded in the logic.
   * With the passed in boolean set to true, the object will be initialized using
   * preferred defaults where the properties support them.
   * 
   * @param preferredDefaults a <code>boolean</code> value
   */
  public void init(boolean preferredDefaults)
  {
    // Initialize our own properties, then let the superclass initialize;
    // if that fails, fall back to the superclass's built-in defaults.
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(preferredDefaults);
    // If the superclass cannot take preferred defaults it throws, and the built-in defaults are
    // used instead so the object is still fully initialized.
    try
    {
      super.init(preferredDefaults);
    }
    catch (Exception e)
    {
    	super.init();
    }
    // Re-apply our own initialization when preferred defaults were requested.
	
    if (preferredDefaults)
    {
      // Run again after the superclass init so our own preferred values are the ones left in
      // place, whatever the superclass init did to them.
      privateInit(preferredDefaults);
    }

    dc.exit();
  }


  /**
   * Called to (re-)initialize values to their preferred defaults.
   */
  protected void initPreferredDefaults()
  {
	  // Only properties that support preferred defaults are touched here; the others keep their
	  // current value.
	  if (m_pages.handlesPreferredDefaults())
      {
		  m_pages.init(true);
      }
	  if (m_bestRotation.handlesPreferredDefaults()) 
      {
		  m_bestRotation.init(true);
      }
	  // A failure in the superclass is swallowed, so this method never throws; our own properties
	  // stay at their preferred values.
	  try
      {
          // Let the superclass initialize with its preferred defaults.
          super.init(true);
      }
      catch(Exception e)
      {
          // super.init() failed... do nothing
      } 
  }


  /**
   * This method initializes the underlying properties to defaults.
   * Properties that handle preferred defaults are initialized with the given flag,
   * all others with their built-in defaults.
   * <p>
   * This method does not call the ParmHandler's init.
   * 
   * @param preferredDefaults a <code>boolean</code> value
   */
  private void privateInit(boolean preferredDefaults)
  {
    // call each property to initialize itself and get its default value

    if (m_pages.handlesPreferredDefaults()) 
    {
      // Properties that cannot take preferred defaults fall back to the plain init, so either flag
      // leaves every property initialized.
      m_pages.init(preferredDefaults);
    }
    else
    {
      m_pages.init();
    }

    if (m_bestRotation.handlesPreferredDefaults()) 
    {
      m_bestRotation.init(preferredDefaults);
    }
    else
    {
      m_bestRotation.init();
    }

  }


  /**
   * Set the parmeter to the given value.
   * 
   * @param name Parameter name to set
   * @param value Parameter value to set
   * @exception ParmException If the parm name or value is invalid.
   */
  public void setParmByName(String name, String value)
    throws ParmException
  {
    // Log entry into method
    DebugContext dc = m_dcSetParmByName;
    dc.entry();

    // Get the parameter name requested for debugging.
    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value=" + value);

    // Find the correct property to set.
    if (name.equalsIgnoreCase("Pages"))
    {
      // Pages
      parsePages(value);
    }
    else if (name.equalsIgnoreCase("BestRotation"))
    {
      // BestRotation
      parseBestRotation(value);
    }
    else
    {
      // Not found, so lets see if our superclass can...
      super.setParmByName(name, value);
    }

    // Log exit from method
    dc.exit();
  }


  /**
   * Write this object to PO file.
   */
  public void toWriter(IParmObjectWriter writer, boolean withClassName, String node)
    throws IOException
  {
  	String nodeName = node;
  	// Both a null and an empty node name fall back to the default node "PageSelection".
  	if (nodeName==null || nodeName.length()==0)
  		nodeName = this.getParmDefaultNode();
  	
    writer.setWritingTips(WRITING_TIPS);
    
   
    // The class name is written on the element only when asked, so the element can later be read
    // back as this concrete class.
    if (withClassName) writer.startElement(nodeName, this.getClass().getName());
    else			   writer.startElement(nodeName);
    
    
    // Attributes must be written before child objects, while the start tag is still open.
    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(nodeName);
  }

 

  /**
   * Write the properties specified on this object as attributes.
   * A property is written when the writer wants defaults, when it is resolvable
   * or when it is not set to its default value.
   * 
   * @param writer writer to write the attributes to
   * @exception IOException standard
   */
  protected void writePrimatives(IParmObjectWriter writer)
    throws IOException
  {
    boolean fWriteDefaults = writer.wantsDefaults();

    // A resolvable value is always written, even if it currently resolves to the default, so the
    // expression is not lost on save.
    if (fWriteDefaults || m_pages.isResolvable() || (!isPagesDefaultValue() ) )
    {
      // Property: Pages
      writer.writePrimativeAsAttribute("pages", m_pages.getUnresolvedValue());
    }

    if (fWriteDefaults || m_bestRotation.isResolvable() || (!isBestRotationDefaultValue() ) )
    {
      // Property: BestRotation
      writer.writePrimativeAsAttribute("bestRotation", m_bestRotation.getUnresolvedValue());
    }

    // Our attributes come first, then those of the superclass, on the same element.
    super.writePrimatives(writer);
  }



  /**
   * Write the objects specified on this object.
   * This class has no objects of its own, so the superclass writes its objects.
   *
   * @param writer writer to write the objects to
   * @exception IOException standard
   */
  protected void writeObjects(IParmObjectWriter writer)
	  throws IOException
  {
	  
		int cIndentLevel=0;
		boolean fWriteDefaults = writer.wantsDefaultObjects();
      
      // Only the superclass has objects to write.
      super.writeObjects(writer);

  }


  /**
   * The isDefault is commonly used to detect if we should write the object to
   * the persisted parameter file.
   * 
   * @return true if this object contains all default values for its properties.
   */
  public boolean isDefault()
  {
	// Returns false as soon as one of our own properties differs, without asking the superclass.
	if (!isPagesDefaultValue())
      {
          return false;
      }
	if (!isBestRotationDefaultValue())
      {
          return false;
      }
    // If we get this far, then we depend on the super class's results
    return(super.isDefault() );
  }







  /**
   * Compares if two objects are the same.
   *
   * @param obj Other Object to compare to.
   * @return <code>true</code> if the objects are equal or <code>false</code>
   *         if not.
   */
  public boolean equals(Object obj)
  {
    // Assume data is not equal
    boolean equals = false;

    // If the object is null, then equals is false.
    if (obj != null && obj instanceof PageSelectionParmHandler)
    {
      // Cast the object
      PageSelectionParmHandler other = (PageSelectionParmHandler) obj;
      equals = true;

      // Test the properties.
      if (equals && !m_pages.equals(other.m_pages) ) equals = false;

      // Checked only if Pages already matched; the superclass is asked last, and only when both
      // properties match.
      if (equals && !m_bestRotation.equals(other.m_bestRotation) ) equals = false;

      // If we got this far, then ask our base
      if (equals)
        equals = super.equals(obj);
    }

    // Return true if equals, else false
    return equals;
  }



  /**
   * Print the contents of all properties to standard report.
   * 
   * @param indent Indention level to format the report.
   * @return String for this object.
   */
  public String toReportString(int indent)
  {
    // Return the string version.
    return toReportString(indent, new StringBuffer()).toString();
  }


  /**
   * Get string that list the contents of all properties to standard report.
   * 
   * @param indent Indention level to format the report.
   * @param buf Buffer to append the report to.
   * @return StringBuffer for this object.
   */
  public StringBuffer toReportString(int indent, StringBuffer buf)
  {
    // Log entry
    DebugContext dc = m_dcToString;
    dc.entry();

    // Ask each property to fill this.
    m_pages.fillReportBuffer(buf, indent);
    // A line separator goes between the two property reports; none is added after BestRotation
    // before the superclass output.
    buf.append(LINE_SEPARATOR);

    m_bestRotation.fillReportBuffer(buf, indent);

    // Ask the superclass to fill the report as well.
    super.toReportString(indent, buf);

    // Log exit and return this string.
    dc.exit();
    return( buf );
  }


  /**
   * In order for a copy of this class to return new copies for any object
   * references it is neccessary to override the <code>clone()</code>
   * method and call <code>clone()</code> on any object references. This
   * method will throw an exception if any object contained in this object does
   * not support cloning.
   *
   * @return a clone.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    // Log entry
    DebugContext dc = m_dcClone;
    dc.entry();

    // Clone this object.
    PageSelectionParmHandler c = (PageSelectionParmHandler) super.clone();

    // Clone the property items
    c.m_pages = (PropertyItemString) m_pages.clone(c);
    // Each property item is cloned with the new handler as its owner, so the copy does not share
    // items with, or point back to, this object.
    c.m_bestRotation = (PropertyItemEnum_BestRotation) m_bestRotation.clone(c);

    // Log exit and get the clone to return.
    dc.exit();
    return c;
  }



  /**
   * Static final class for the PropertyInfo for Pages.
   */
  static final PropertyInfoString PROPERTY_INFO_Pages = new PropertyInfoString("Pages", 0x00, "", "A comma delimited list of pages to apply this specific rotation to.  This can include page ranges like 1-3 (pages 1, 2 and 3).  Example: 1,3,4,9-13,20", StringTypeEnum.ANY, 
																			 "");

  /**
   * Property item for Pages. Holds the PropertyInfo as well as
   * the value set on this PageSelectionParmHandler.
   */
  protected PropertyItemString m_pages = new PropertyItemString((ParmHandler)this,
                                               PROPERTY_INFO_Pages);


  public String getPages() 
  { 
    return m_pages.getValue();
  }

  public void setPages(String value) 
    throws ParmException
  {
    m_pages.setValue(value);
  }

  protected void parsePages(String value) 
    throws ParmException
  {
    m_pages.parse(value);
  }

  public boolean isPagesDefaultValue()
  {
    return m_pages.isDefaultValue();
  }




  /**
   * Static final class for the PropertyInfo for BestRotation.
   */
  static final PropertyInfo PROPERTY_INFO_BestRotation = PropertyInfo.newEnum("BestRotation", 0x00, new String[] {"none", "Right90", "Right180", "Right270", "AsPerTextElement", "AsPerCharacterCount"}, "com.selverix.d2e.xdc.component.bestview.parm.BestRotationEnum", "none", "Sets the rotation of a page. AsPerTextElement will rotate the page based on the most common Text Element orientation. AsPerCharacterCount will rotate the page based on the most common character orientation.", 
																							 "none");

  /**
   * Property item for BestRotation. Holds the PropertyInfo as well as
   * the value set on this PageSelectionParmHandler.
   */
  protected PropertyItemEnum_BestRotation m_bestRotation = new PropertyItemEnum_BestRotation((ParmHandler)this,
                                                       PROPERTY_INFO_BestRotation);

  /**
   * Holds BestRotation as a BestRotationEnum, or as an unresolved expression while m_resolvable is
   * set.
   */
  private class PropertyItemEnum_BestRotation extends PropertyItemPrimitive
  {
    private BestRotationEnum m_value = BestRotationEnum.NONE;

    PropertyItemEnum_BestRotation(ParmHandler ph, PropertyInfo info)
    {
      super(ph, info);
    }

    public void init()
    {
      // set the resolvable to null so it is not resolvable.
      m_resolvable = null;
      m_value = BestRotationEnum.NONE;
    }

    public void init(boolean preferredDefaults)
    {
      // set the resolvable to null so it is not resolvable.
      m_resolvable = null;

      // Both branches give NONE, so the flag has no effect on this property.
      if (preferredDefaults) 
      {
        // The preferred default is the same as the built-in default.
        m_value = BestRotationEnum.NONE;
      }
      else
      {
        m_value = BestRotationEnum.NONE;
      }

    }

    public boolean isDefault()
    {
      // Resolves any expression first, so a default test on a resolvable value checks what it
      // currently resolves to.
      return getValue() == BestRotationEnum.NONE;
    }

    protected void parseResolvedString(String value)
      throws ParmException
    {
      m_value = BestRotationEnum.parseString(value);
    }

    public BestRotationEnum getValue()
    {
      resolveAndParse(); 
      return m_value;
    }
  
  
    //  Returns the unresolved expression if one is set, else the value.
    public String getValueAsString()
    {
      String value;
      // An unresolved expression wins over the stored value, so callers see the expression text
      // rather than its last result.
      if(m_resolvable != null)
         value = m_resolvable.toString();
      else
         value = m_value.toString();  
      return value;
    }

    public void setValue(BestRotationEnum value)
    {
      //  Clear any resolvable so the set value is used.
      m_resolvable = null;
      m_value = value;
    }

    public boolean equals(Object oOther)
    {
      boolean equals = false;
      if (oOther instanceof PropertyItemEnum_BestRotation)
      {
        PropertyItemEnum_BestRotation other = (PropertyItemEnum_BestRotation) oOther;
        // Both sides resolve before the values are compared by identity.
        equals = (other.getValue() == getValue() || this.m_value.equals(other.m_value.toString()));
                  
      }
      return(equals);
    }
  }


  public BestRotationEnum getBestRotation()
  {
    return m_bestRotation.getValue();
  }

  public void setBestRotation(BestRotationEnum value) 
    throws ParmException
  {
    m_bestRotation.setValue(value);
  }

  protected void parseBestRotation(String value) 
    throws ParmException
  {
    m_bestRotation.parse(value);
  }

  public boolean isBestRotationDefaultValue()
  {
    return m_bestRotation.isDefault();
  }


  public Object getParmByName(String name)
  {
    Object result = null;

    // Find the correct property to return, or pass up.
    if (name.equalsIgnoreCase("pages") )
    {
      // Property: Pages
      result = m_pages.getValueAsString();
    }
    else if (name.equalsIgnoreCase("bestRotation"))
    {
      // Property: BestRotation 
      result = m_bestRotation.getValueAsString();
    }

    // A null result means the name was not ours, and the superclass is asked.
    if (result == null)
    {
      // It was not our property, so ask the superclass.
      result = super.getParmByName(name);
    }

    // Return the value of the Parm.
    return( result );
  }
  
  
  
  public Object getUnresolvedValueByName(String name)
  {
    
    // Unlike getParmByName, unknown names are not passed to the superclass; the result is null.
    String result = null;
    
    if(name.equalsIgnoreCase("pages"))
    {
      result = m_pages.getUnresolvedValue();
    }
    else if(name.equalsIgnoreCase("bestRotation"))
    {
      result = m_bestRotation.getUnresolvedValue();

    }

    return result;    
  }


  //  static final PageSelectionParmInfo instance of the parm info factory class.
  public static final PageSelectionParmInfo PARM_INFO = new PageSelectionParmInfo();


  /**
   * A ParmHandler must support an instance-based way to get info and a
   * static way to get parm info.
   * 
   * @return IParmInfo object.
   */
  public IParmInfo getParmInfo()
  { 
    return PARM_INFO;
  }


  /**
   * A common piece to support in reflection over properties is for some piece of
   * logic to ask a ParmHandler object for the PropertyInfo for any given
   * property represented by the string value of the property name.
   * 
   * @param name Name of the property to return info on.
   * @return PropertyInfo object.
   */
  public PropertyInfo getParmInfoByName(String name)
  {
    // Assume we don't find it.
    PropertyInfo pi = null;

    // Find the parm info the requested property.
    if (name.equalsIgnoreCase("pages") )
    {
      // Property: Pages
      pi = PROPERTY_INFO_Pages;
    }
    else if (name.equalsIgnoreCase("bestRotation"))
    {
      // Property: BestRotation 
      pi = PROPERTY_INFO_BestRotation;
    }

    // If not found ask it from our superclass
    if (pi == null)
    {
      // Names not known here go to the superclass; matching is case-insensitive.
      pi = super.getParmInfoByName(name);
    }

    // Return what we got.
    return( pi );
  }


  /**
   * PageSelectionParmHandler elements may be placed in a file as standard or custom node.
   * 
   * @return true if PageSelectionParmHandler is standard, false if it is custom.
   */
  public boolean isStandardStyle()
  {
    return true;
  }



  /**
   * Returns the ParmObject by the specified name. This class has no objects of
   * its own, so the superclass is asked.
   * 
   * @param key XPath-like key to the ParmObject to return.
   * @return ParmObject object.
   */
  public ParmHandler getParmObjectByName(String key)
  {
    // Assume we don't find it.
    ParmHandler ph = null;

    // Find the parm object the requested property.
    if (ph == null)
    {
      ph = super.getParmObjectByName(key);
    }

    // Return what we got.
    return( ph );
  }



  /**
   * This method takes a key and parm handler to be added to this object or
   * to a child. This class has no objects of its own, so the superclass
   * handles it.
   * 
   * @param key XPath-like key to the ParmObject to set.
   * @param ph Reference to the ParmObject to set
   * @exception ParmException For nested property problems.
   */
  public void applyParmObjectByName(String key, ParmHandler ph)
    throws ParmException
  {
    super.applyParmObjectByName(key, ph);

    return;
  }



  /**
   * The default node name for this ParmHandler.
   */
  public String getParmDefaultNode()
  {
    return "PageSelection";
  }



  /**
   * Sets the job variable resolver through the superclass.
   * 
   **/
  public void setPoJobVarResolver(JobVarResolver resolver)
  {
    super.setPoJobVarResolver(resolver);
    
  }


}
