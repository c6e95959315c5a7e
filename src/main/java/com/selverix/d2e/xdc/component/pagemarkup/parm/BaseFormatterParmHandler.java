package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm handler that owns two nested parm objects, a LocaleParm and a RangeParm index range, and
 * adds them to the init, write, compare, clone and lookup logic of ParmHandler.
 */
public abstract class BaseFormatterParmHandler extends ParmHandler  implements IHasPreferredDefaults
{
  /**
   * Each method logs through its own debug context, named after this class plus the method, so
   * tracing can be turned on per method.
   */
  private static final DebugContext m_dcInit = Debug.getDC(BaseFormatterParmHandler.class.getName() + ".init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC(BaseFormatterParmHandler.class.getName() + ".setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC(BaseFormatterParmHandler.class.getName() + ".writeXml");
  private static final DebugContext m_dcToString = Debug.getDC(BaseFormatterParmHandler.class.getName() + ".toString");
  private static final DebugContext m_dcClone = Debug.getDC(BaseFormatterParmHandler.class.getName() + ".clone");

  private static final DebugContext m_dcGetLocale = Debug.getDC(BaseFormatterParmHandler.class.getName() + ".getLocale");
  private static final DebugContext m_dcSetLocale = Debug.getDC(BaseFormatterParmHandler.class.getName() + ".setLocale");
  private static final DebugContext m_dcGetIndexRange = Debug.getDC(BaseFormatterParmHandler.class.getName() + ".getIndexRange");
  private static final DebugContext m_dcSetIndexRange = Debug.getDC(BaseFormatterParmHandler.class.getName() + ".setIndexRange");

  /**
   * These tips are set again after each nested object is written, because writing a nested object
   * can leave the writer with other tips.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  public BaseFormatterParmHandler()
  {
    // Only the nested objects are reset here. The field initializers have already created them, so
    // neither is null at this point.
    privateInit(false);
  }

  /* (non-Javadoc)
   * @see com.selverix.d2e.parm.ParmHandler#init()
   */
  public void init()
  {
    final DebugContext dc = m_dcInit;
    dc.entry();
    // The nested objects are reset before the superclass init runs.
    privateInit(false);
    // call super class init method.
    super.init();
    dc.exit();
  }

  /**
   * Sets parameter values to default values that are deemed preferable.
   * @param preferred
   */
  public void init(boolean preferred)
  {
    final DebugContext dc = m_dcInit;
    dc.entry();
    // first, init our values based on the preferred flag
    privateInit(preferred);
    // call super class, and then our init method.
    try { super.init(preferred); } catch (Exception e) { super.init(); }
    // The superclass init may reset the nested objects. Running our own init again makes sure the
    // preferred defaults are the ones that stay.
    if (preferred)
      // this will ensure we do our init code, never mind what is in superclass
      privateInit(preferred);
    dc.exit();
  }

  /**
   * Sets preferred defaults on the properties.
   */
  protected void initPreferredDefaults()
  {
    // Only nested objects that handle preferred defaults are re-initialised with them. The others
    // keep their current values.
    if (m_locale != null && getLocale().handlesPreferredDefaults())
      getLocale().init(true);
    if (m_indexRange != null && getIndexRange().handlesPreferredDefaults())
      getIndexRange().init(true);
    // Any failure in the superclass preferred init is dropped, so the nested defaults already
    // applied are kept.
    try { super.init(true); } catch (Exception e) { }
  }

  /** Do common init code
  */
  private void privateInit(boolean preferred)
  {
  
    if (m_locale != null)
    {
      // if this is a smart ParmHandler, then tell it of our init status
      if (m_locale.handlesPreferredDefaults()) m_locale.init(preferred); else m_locale.init();
    }
    if (m_indexRange != null)
    {
      // if this is a smart ParmHandler, then tell it of our init status
      if (m_indexRange.handlesPreferredDefaults()) m_indexRange.init(preferred); else m_indexRange.init();
    }
  }

  /** Sets the named parameter to the specified value.
  @param name the name of the parameter.
  @param value the string that was encountered in the parm definition.
  @throws ParmException for invalid input.
  */
  public void setParmByName(String name,String value)
    throws ParmException
  {
    final DebugContext dc = m_dcSetParmByName;
    dc.entry();
    if (dc.isEnabled(5))
      dc.log(5, "name=" + name + " : value=" + value);
    super.setParmByName(name,value);
    dc.exit();
  }


  /** Writes this object out to the XML doc.
  @param writer Object that handles the actual writing to the document.
  @throws IOException
  */
  public void toWriter(IParmObjectWriter writer,boolean withClassName,String nodeName)
    throws IOException
  {
    String node;
    // A null or empty node name falls back to the default tag, "BaseFormatter".
    if (nodeName == null || nodeName.length() == 0)
      node = getParmDefaultNode();
    else
      node = nodeName;

    writer.setWritingTips(WRITING_TIPS);
    if (withClassName)
    {
      writer.startElement(node, getClass().getName());
    }
    else
    {
      writer.startElement(node);
    }

    // Primitive values are written before the nested objects, so nested elements come after them
    // inside this element.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement(node);
  }

  /**
   * Write all primative objects.
   * @param writer IParmObjectWriter
   * @throws IOException
   */
  protected void writePrimatives(IParmObjectWriter writer)
      throws IOException
  {
    // The result of this call is not used here.
    writer.wantsDefaults();
    super.writePrimatives(writer);
  }

  /**
   * Write all parm objects.
   * @param writer IParmObjectWriter
   * @throws IOException
   */
  protected void writeObjects(IParmObjectWriter writer)
      throws IOException
  {
   boolean wantsDefaults = writer.wantsDefaultObjects();
   if (m_locale != null)
   {
     boolean forceWritingClassName = false;
     // If the property type has registered subtypes, the class name is always written, so the
     // element can be read back as the right subtype. In that case the object is written even when
     // it is at its defaults.
     String subTypes = resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.LocaleParm");
     if (subTypes != null) forceWritingClassName = true;
     if (forceWritingClassName || wantsDefaults || !getLocale().isDefault())
     {
       writeObject(writer, getLocale(), forceWritingClassName, "locale");
       // The tips are set back after the nested write, so the remaining content uses this
       // handler's own layout.
       writer.setWritingTips(WRITING_TIPS);
     }
   }
   if (m_indexRange != null)
   {
     boolean forceWritingClassName = false;
     String subTypes = resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParm");
     if (subTypes != null) forceWritingClassName = true;
     if (forceWritingClassName || wantsDefaults || !getIndexRange().isDefault())
     {
       writeObject(writer, getIndexRange(), forceWritingClassName, "indexRange");
       writer.setWritingTips(WRITING_TIPS);
     }
   }

   super.writeObjects(writer);
 }

   /**
   Returns true if this parm handler is in its default state.
   @return true if this parm handler is in its default state.
   */
   public boolean isDefault()
   {
     // A null nested object counts as default, and only the superclass state decides.
     if (m_locale != null && !getLocale().isDefault()) return false;
     if (m_indexRange != null && !getIndexRange().isDefault()) return false;
     return super.isDefault();
   }

  public boolean equals(Object o)
  {
    // compare essence of these two objects
    if (o == null) return false;
    if ( !(o instanceof BaseFormatterParmHandler) ) return false;
    BaseFormatterParmHandler other = (BaseFormatterParmHandler) o;
    // A null locale or index range is equal only to a null one in the other handler.
    if ( m_locale == null ? other.m_locale != null : !m_locale.equals(other.m_locale)) return false;
    if ( m_indexRange == null ? other.m_indexRange != null : !m_indexRange.equals(other.m_indexRange)) return false;
    return super.equals(o);
  }

  /** Returns the toString representation as a String.
  */
  public String toReportString(final int INDENT)
  {
    return toReportString(INDENT, new StringBuffer()).toString();
  }

  /** Writes the toString representation into the specified StringBuffer.
  */
  public StringBuffer toReportString(final int INDENT,StringBuffer buf)
  {
    final DebugContext dc = m_dcToString;
    dc.entry();

    // Each nested section starts on its own indented line. The nested content is indented 4 more
    // than this one.
    fillWithIndentation(buf,INDENT);
    if (m_locale != null)
    {
      buf.append("Locale...");
      buf.append(LINE_SEPARATOR);
      getLocale().toReportString(INDENT+4, buf);
    }
    else
      buf.append("Locale = null");

    buf.append(LINE_SEPARATOR);
    fillWithIndentation(buf,INDENT);
    if (m_indexRange != null)
    {
      buf.append("IndexRange...");
      buf.append(LINE_SEPARATOR);
      getIndexRange().toReportString(INDENT+4, buf);
    }
    else
      buf.append("IndexRange = null");
    super.toReportString(INDENT,buf);
    dc.exit();
    return buf;
  }

  /** Clones this object and its parm objects.
  @return Object references to the new cloned copy. */
  public Object clone()
    throws CloneNotSupportedException
  {
    final DebugContext dc = m_dcClone;
    dc.entry();

    BaseFormatterParmHandler handler = null;
    // The superclass clone copies field references only. The nested parm objects are then cloned,
    // so the copy does not share them with the original.
    handler = (BaseFormatterParmHandler) super.clone();
    if (m_locale != null)
    {
      handler.m_locale = (LocaleParm) m_locale.clone();
    }
    if (m_indexRange != null)
    {
      handler.m_indexRange = (RangeParm) m_indexRange.clone();
    }

    dc.exit();
    return handler;
  }
  /** Property info for the Locale parm object */
  static final PropertyInfo PROPERTY_INFO_Locale =
        PropertyInfo.newObject(
        "Locale"
        ,0
        ,"com.selverix.d2e.xdc.component.pagemarkup.parm.LocaleParm"
        ,resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.LocaleParm")
        ,""
      );

  /** Field reference to the Locale parm object's data */
  protected LocaleParm m_locale = new LocaleParm();

  /** Gets the Locale as a reference. */
  public LocaleParm getLocale()
  {
    final DebugContext dc = m_dcGetLocale;
    dc.entry();
    dc.exit(m_locale);
    return m_locale;
  }
  /** Sets the Locale as a reference.*/
  public void setLocale(LocaleParm locale)
  {
    final DebugContext dc = m_dcSetLocale;
    dc.entry();
    m_locale = locale;
    // The new locale takes on this handler's job variable resolver, so it resolves variables the
    // same way as its parent.
    if(m_locale != null){ m_locale.setPoJobVarResolver(this.getPoJobVarResolver()); }
    dc.exit(m_locale);
  }
  /** Property info for the IndexRange parm object */
  static final PropertyInfo PROPERTY_INFO_IndexRange =
        PropertyInfo.newObject(
        "IndexRange"
        ,0
        ,"com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParm"
        ,resolveSubTypes("com.selverix.d2e.xdc.component.pagemarkup.parm.RangeParm")
        ,"The index into the XFT results.  Used if the resutls returns multiple lines, this index points to the lines containing the text to be formatted"
      );

  /** Field reference to the IndexRange parm object's data */
  protected RangeParm m_indexRange = new RangeParm();

  /** Gets the IndexRange as a reference. */
  public RangeParm getIndexRange()
  {
    final DebugContext dc = m_dcGetIndexRange;
    dc.entry();
    dc.exit(m_indexRange);
    return m_indexRange;
  }
  /** Sets the IndexRange as a reference.*/
  public void setIndexRange(RangeParm indexRange)
  {
    final DebugContext dc = m_dcSetIndexRange;
    dc.entry();
    m_indexRange = indexRange;
    // The new index range takes on this handler's job variable resolver, just as the locale does.
    if(m_indexRange != null){ m_indexRange.setPoJobVarResolver(this.getPoJobVarResolver()); }
    dc.exit(m_indexRange);
  }

  /**
   * This method returns the values from our object properties.
   *
   * Be sure to test for null return values.
   *
   * @param key The value key identifier
   * @return Object the GET return value.
   */
  public Object getParmByName(String key)
  {
    Object obj = null;
    // Keys are matched case-insensitively. A null key throws a NullPointerException.
    if (key.equalsIgnoreCase("locale"))
    {
      obj = m_locale;
    }
    else 
    if (key.equalsIgnoreCase("indexRange"))
    {
      obj = m_indexRange;
    }
    // A nested field that is null also falls through to the superclass lookup, just like an
    // unknown key.
    if (obj == null)
      obj = super.getParmByName(key);
    return obj;
  }

  /**
   * This method returns the values from our object properties, but does not perfom resolution.
   *
   * Be sure to test for null return values.
   *
   * @param key The value key identifier
   * @return Object the GET return value.
   */
  public Object getUnresolvedValueByName(String key)
  {
    // Unlike getParmByName, this never goes to the superclass, so any other key returns null.
    ParmHandler ph = null;
    if (key.equalsIgnoreCase("locale"))
    {
      ph = m_locale;
    }
    else 
    if (key.equalsIgnoreCase("indexRange"))
    {
      ph = m_indexRange;
    }
    return ph;
  }

  public static final BaseFormatterParmInfo PARM_INFO = new BaseFormatterParmInfo();
  /**
   * Returns the IParmInfo class for this object.
   */
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }
  /**
   * Returns the PropertyInfo info for the specified property.
   * Returns null it there is no property for the specified key.
   * @param key String
   * @return PropertyInfo
   */
   public PropertyInfo getParmInfoByName(String key)
   {
     PropertyInfo pi = null;
     if (key.equalsIgnoreCase("locale"))
     {
       pi = PROPERTY_INFO_Locale;
     }
     else if (key.equalsIgnoreCase("indexRange"))
     {
       pi = PROPERTY_INFO_IndexRange;
     }
     if (pi == null)
       pi = super.getParmInfoByName(key);
     return pi;
   }


    /**
    @return true if the member naming and cycling is operating in standard mode.*/
    public boolean isStandardStyle()
    {
      // This handler always reports standard style.
      final boolean isStandard = true;
      return isStandard;
    }
  /**
   * This method returns object properties from our object properties.
   * This may include complex properties that are pure class objects, as apposd
   * to primative types.<p>
   * <br>
   * Be sure to test for null return values.
   * @param key The value key identifier
   * @return ParmHandler object, or null if not found.
   */
  public ParmHandler getParmObjectByName(String key)
  {
    ParmHandler parmObject = null;
    if (key.equalsIgnoreCase("locale"))
    {
      parmObject = m_locale;
    }
    else if (key.equalsIgnoreCase("indexRange"))
    {
      parmObject = m_indexRange;
    }
    if (parmObject == null)
      parmObject = super.getParmObjectByName(key);
    return parmObject;
  }
  /**
   * Sets a pure object in our object. This may include complex properties that are pure class objects, as apposd
   * to primative types.<p>
   * @param key The value key identifier
   * @param parmObject A parm object
   * @throws ParmException
   */
  public void applyParmObjectByName(String key,ParmHandler parmObject)
    throws ParmException
  {
    if (key.equalsIgnoreCase("locale"))
    {
      // A parm object of the wrong type throws ClassCastException here. Passing null clears the
      // field.
      setLocale((LocaleParm) parmObject);
    }
    else if (key.equalsIgnoreCase("indexRange"))
    {
      setIndexRange((RangeParm) parmObject);
    }
    else
      super.applyParmObjectByName(key,parmObject);
  }
  /** this method is called by the generic XML creation logic to
  get the XML string for the tag name for this object.
  @return the String representing the XML tag name.
  */
  public String getParmDefaultNode()
    {
    return "BaseFormatter";
    }

 /**
  * Sets the job variable resolver for this instance, and passes it on
  * to the locale and index range parm objects.
  *
  * @param pojobvrnew The value to set.
  */
  public void setPoJobVarResolver(JobVarResolver pojobvrnew)
  {
      // The resolver is passed down to the nested objects, so they always use the same one as
      // their parent.
      super.setPoJobVarResolver(pojobvrnew);
      if(m_locale != null ){ m_locale.setPoJobVarResolver(pojobvrnew); }
      if(m_indexRange != null ){ m_indexRange.setPoJobVarResolver(pojobvrnew); }
  }

}
