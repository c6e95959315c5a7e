package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * A class that handles the Parms for the LargeDocumentOptions class.
 */
public abstract class LargeDocumentOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
    /*------------------------------------------------------------------------*\
     *                            Attributes
    \*------------------------------------------------------------------------*/
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.LargeDocumentOptionsParmHandler.clone");
    
    
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /*------------------------------------------------------------------------*\
     *                             Functions
    \*------------------------------------------------------------------------*/
     /**
     * Constructs the handler with its properties at their base values.
     */
    public LargeDocumentOptionsParmHandler()
    {
        // The properties are set to base values without preferred defaults; callers wanting
        // preferred defaults call init(true) afterwards.
        privateInit(false); // we want to set our properties to their base values first
    }

  /**
   * Initializes each parm to defaults.
   */
  public void init()
     {
     m_dcInit.entry();
     privateInit(false);
     super.init();
     m_dcInit.exit();
     }

  /**
   * Initializes each parm to defaults and optionally sets unfilled parms from preferred defaults.
   */
  public void init (boolean useDefaults)
     {
     m_dcInit.entry();
     privateInit(useDefaults);
     try
        {
        // If the super class rejects the preferred-defaults init, its plain defaults are applied
        // instead so construction of the values never stops half done.
        super.init(useDefaults);
        }
     catch (Exception e) { super.init(); }
     if (useDefaults)
        {
        // The super class init can overwrite values this class owns, so the local properties are
        // set again afterwards to keep the preferred defaults.
        privateInit(useDefaults);  // redo our local properties once more after the super class init
        }
     m_dcInit.exit();
     }

  /**
   * Only properties that declare preferred defaults are changed here; the others keep their
   * current values.
   */
  protected void initPreferredDefaults()
     {
     if (m_enabled.handlesPreferredDefaults())  
        m_enabled.init(true);
     if (m_maxPagesPerLargeDocument.handlesPreferredDefaults())  
        m_maxPagesPerLargeDocument.init(true);
     // Failures from the super class are dropped so the local preferred defaults already applied
     // are kept.
     try // to set the super class values:
       {
       super.init(true);
       }
     catch (Exception e) {}
     }


  /** 
   * Initializes each attribute/element that this parmhandler owns to it's default value
   * and optionally sets it to the preferred default.
   */
  private void privateInit(boolean useDefaults)
     {
     // Properties without preferred-default support always get their plain default, whatever
     // useDefaults says.
     if (m_enabled.handlesPreferredDefaults())  
        m_enabled.init(useDefaults);
     else
        m_enabled.init();
     if (m_maxPagesPerLargeDocument.handlesPreferredDefaults())  
        m_maxPagesPerLargeDocument.init(useDefaults);
     else
        m_maxPagesPerLargeDocument.init();
     }

  /*------------------------------------------------------------------------*\
   *                       General get/set handling
   \*------------------------------------------------------------------------*/
   /**
    * Sets the value for the named attribute from it's string representation.
    */
  public void setParmByName(String a_name, String a_value)
    throws ParmException
     {
     m_dcSetParmByName.entry();
     if (m_dcSetParmByName.isEnabled(5))
        {
        m_dcSetParmByName.log(5, "name=" + a_name + " : value=" + a_value);
        }
     // Names are matched without regard to case, so "enabled" and "ENABLED" both set the same
     // property; any other name goes to the super class, which decides what an unknown name does.
     if (a_name.equalsIgnoreCase("Enabled"))
       parseEnabled(a_value);
     else if (a_name.equalsIgnoreCase("MaxPagesPerLargeDocument"))
       parseMaxPagesPerLargeDocument(a_value);
     else
     super.setParmByName(a_name, a_value);
     m_dcSetParmByName.exit();
     }



  /*------------------------------------------------------------------------*\
   *                       Writing XML output
  \*------------------------------------------------------------------------*/
  public void toWriter(IParmObjectWriter a_writer, boolean a_with_class_name, String a_node_name) throws IOException
    {
    // A null or empty node name falls back to "LargeDocumentOptions".
    String node_name = (a_node_name == null || a_node_name.length() == 0)
                        ? getParmDefaultNode()
                        : a_node_name;
    a_writer.setWritingTips(WRITING_TIPS);
    // With a_with_class_name the element also carries this object's runtime class name, so a subclass is
    // written under its own name.
    if (a_with_class_name)
      a_writer.startElement(node_name, this.getClass().getName());
    else
      a_writer.startElement(node_name);
    writePrimatives(a_writer);
    writeObjects(a_writer);
    a_writer.endElement(node_name);
    }

    protected void writePrimatives(IParmObjectWriter a_writer) throws IOException
    {
    boolean defaults = a_writer.wantsDefaults();
    // An attribute is written when the writer asks for defaults, when it holds something
    // resolvable, or when it differs from its default; the unresolved text is written so variables
    // survive a round trip.
    if (defaults || m_enabled.isResolvable()|| !isEnabledDefaultValue())
      a_writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
    if (defaults || m_maxPagesPerLargeDocument.isResolvable()|| !isMaxPagesPerLargeDocumentDefaultValue())
      a_writer.writePrimativeAsAttribute("maxPagesPerLargeDocument", m_maxPagesPerLargeDocument.getUnresolvedValue());
    super.writePrimatives(a_writer);
    }

    protected void writeObjects(IParmObjectWriter a_writer) throws IOException
    {
    // This class has no object children, so these locals are not used and only the super class
    // writes objects.
    boolean defaults = a_writer.wantsDefaultObjects();
    int count = 0;

    super.writeObjects(a_writer);
    }
    
  /**
   * Determins if this ParmObject has values only to defaults.  This becomes true if all
   * THIS class's attributes have default values, and it's super has not overriden that.
   */
  public boolean isDefault()
    {
    // The first property off its default ends the check before the super class is asked.
    if (!isEnabledDefaultValue()) return false;
    if (!isMaxPagesPerLargeDocumentDefaultValue()) return false;
    return super.isDefault(); 
    }

   /*------------------------------------------------------------------------*\
   *                            Overridden methods
  \*------------------------------------------------------------------------*/
   /**
    * Returns an indication of whether other equals this one. 
    */
  public boolean equals(Object a_other)
    {
    if (a_other == null) return false;
    // A subclass instance can compare equal to this class when both properties and the super class
    // state match.
    if (!(a_other instanceof LargeDocumentOptionsParmHandler)) return false;
    LargeDocumentOptionsParmHandler other = (LargeDocumentOptionsParmHandler)a_other;
    // parms start here
    if (!m_enabled.equals(other.m_enabled))
      return false;
    if (!m_maxPagesPerLargeDocument.equals(other.m_maxPagesPerLargeDocument))
      return false;
    // super's checks
    return super.equals(a_other);  // and it's SUPERS
    }

  public String toReportString(final int a_indent)
     {
     return toReportString(a_indent, new StringBuffer()).toString();
     }

  public StringBuffer toReportString(final int a_indent, StringBuffer a_buffer)
    {
    m_dcToString.entry();
    // parm object start here
    m_enabled.fillReportBuffer(a_buffer, a_indent);
    // One line separator goes between the two property lines; the super class output follows
    // straight after the second.
    a_buffer.append(LINE_SEPARATOR);
    m_maxPagesPerLargeDocument.fillReportBuffer(a_buffer, a_indent);
    // super's properties
    super.toReportString(a_indent, a_buffer);  // and it's SUPERS
    m_dcToString.exit();
    return a_buffer;
    }

  /**
   *  Performs a deep copy on this object.
   */
  public Object clone() throws CloneNotSupportedException
    {
    m_dcClone.entry();
    // The property items must be cloned with the copy as owner; otherwise the copy would share,
    // and write through, this object's items.
    LargeDocumentOptionsParmHandler copy = (LargeDocumentOptionsParmHandler)super.clone();
    // clone each property item, passing in the copy as its new owner:
    copy.m_enabled = (PropertyItemBoolean) m_enabled.clone(copy);
    copy.m_maxPagesPerLargeDocument = (PropertyItemInt) m_maxPagesPerLargeDocument.clone(copy);
    
    m_dcClone.exit();
    return copy;
    }


  /*------------------------------------------------------------------------*\
  *                             Attribute  methods
  \*------------------------------------------------------------------------*/
    static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
    new PropertyInfoBoolean("Enabled",
       0,
       "false",
       "If false, none of the other settings are respected.",
       false, "false", false);

    protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

    /**
    *  Return the enabled value.
    */
    public boolean getEnabled()
      {
      return m_enabled.getValue();
      }

    /**
    *   Set the enabled value.
    *
    *   @param a_value The value of which to set the enabled attribute to.
    *
    */
    public void setEnabled(boolean a_value) throws ParmException
      {
      m_enabled.setValue(a_value);
      }

    /**
    *  Set the enabled value from its unparsed string.  Functionally just
    *  checks for legal False/True.
    */
    protected void parseEnabled(String a_value) throws ParmException
      {
      m_enabled.parse(a_value);
      }

  /**
   * Is the current value the default one?
   */
  public boolean isEnabledDefaultValue()
    {
    return m_enabled.isDefaultValue();
    }


    /**
     * The default is 0 and any int is accepted, including negatives; by its description only
     * values above 0 limit the page count.
     */
    static final PropertyInfoInt PROPERTY_INFO_MaxPagesPerLargeDocument =
    new PropertyInfoInt("MaxPagesPerLargeDocument",
       0,
       "0",
       "When greater than 0, specifies the maximum number of pages that can be retained in an indexed document.  When/if the page count of a large document exceeds this number, a new document is forced.",
       0, Integer.MIN_VALUE, Integer.MAX_VALUE,
       "0", 0);

    protected PropertyItemInt m_maxPagesPerLargeDocument = new PropertyItemInt(this, PROPERTY_INFO_MaxPagesPerLargeDocument);

    /**
    *  Return the MaxPagesPerLargeDocument value.
    */
    public int getMaxPagesPerLargeDocument()
      {
      return m_maxPagesPerLargeDocument.getValue();
      }

    /**
    *   Set the MaxPagesPerLargeDocument value.
    *
    *   @param a_value The value of which to set the MaxPagesPerLargeDocument attribute to.
    *
    */
    public void setMaxPagesPerLargeDocument(int a_value) throws ParmException
      {
      m_maxPagesPerLargeDocument.setValue(a_value);
      }

    /**
    *  Set the MaxPagesPerLargeDocument value from its unparsed string.
    */
    protected void parseMaxPagesPerLargeDocument(String a_value) throws ParmException
      {
      m_maxPagesPerLargeDocument.parse(a_value);
      }

  /**
   * Is the current value the default one?
   */
  public boolean isMaxPagesPerLargeDocumentDefaultValue()
    {
    return m_maxPagesPerLargeDocument.isDefaultValue();
    }

     /**
     * Returns the value for the named attribute as a string
     * representation.  Unknown names are passed on to the super class.
     */
    public Object getParmByName(String a_name)
      {
      Object value = null;

        // Lookups ignore case; a null from a known property still falls through to the super
        // class.
        if (a_name.equalsIgnoreCase("enabled"))
           value = m_enabled.getValueAsString();
        else if (a_name.equalsIgnoreCase("maxPagesPerLargeDocument"))
           value = m_maxPagesPerLargeDocument.getValueAsString();
      if (value == null)
         value = super.getParmByName(a_name);
      return value;
      }

    /**
     * Unlike getParmByName, unknown names return null here and are never passed to the super
     * class.
     */
    public Object getUnresolvedValueByName(String a_name)
      {
      String value = null;

        if (a_name.equalsIgnoreCase("enabled"))
           value = m_enabled.getUnresolvedValue();
        else if (a_name.equalsIgnoreCase("maxPagesPerLargeDocument"))
           value = m_maxPagesPerLargeDocument.getUnresolvedValue();
      return value;
      }

   /*------------------------------------------------------------------------*\
   *                        Meta data methods
   \*------------------------------------------------------------------------*/
   /**
    *  The information about this ParmObject.
    */
   public final static LargeDocumentOptionsParmInfo PARM_INFO = new LargeDocumentOptionsParmInfo();


   public IParmInfo getParmInfo()
      {
      return PARM_INFO;
      }

  /**
   * Returns an indication of whether this parmobject follows all coding standard requirements.
   */
  public boolean isStandardStyle()
     {
     return true;
     }

   /**
   * Returns the property info for the named attribute, falling back to the super class.
   */
   public PropertyInfo getParmInfoByName(String a_name)
      {
      PropertyInfo info = null;
      // Names are matched without regard to case, matching setParmByName and getParmByName.
      if (a_name.equalsIgnoreCase("enabled"))
         info = PROPERTY_INFO_Enabled;
      else if (a_name.equalsIgnoreCase("maxPagesPerLargeDocument"))
         info = PROPERTY_INFO_MaxPagesPerLargeDocument;
      if (info == null)
         info = super.getParmInfoByName(a_name);
      return info;
      }


   /*------------------------------------------------------------------------*\
   *                        Child acessor functions
   \*------------------------------------------------------------------------*/
   /**
    * Returns a ParmHandler by name.  This should only be done for
    * elements that are of a ParmObject type.
    */
   public ParmHandler getParmObjectByName(String a_name)
      {
      // Always delegates, since this class has no object elements of its own.
      ParmHandler ph = null;

      // this class has no object elements, so ask the super class
      if (ph == null)
        ph = super.getParmObjectByName(a_name);
      return ph;
      }

  /**
   * Sets the ParmHandler object by name.  This should only be done for elements
   * that are objects.
   */
  public void applyParmObjectByName(String a_name, ParmHandler a_object) throws ParmException
    {
    super.applyParmObjectByName(a_name, a_object);
    }

  /**
   * Sets the PoJobVarResolver this ParmObject uses to hold the variable values.
   */
  public void setPoJobVarResolver(JobVarResolver a_var_resolver)
    {
    super.setPoJobVarResolver(a_var_resolver);
    }

   /*------------------------------------------------------------------------*\
   *                      Xml node/elementname info methods
   \*------------------------------------------------------------------------*/
   /**
   * Returns the default xml node tag name for this parmobject.
   */
  public String getParmDefaultNode()
    {
    return "LargeDocumentOptions";
    }

  }
