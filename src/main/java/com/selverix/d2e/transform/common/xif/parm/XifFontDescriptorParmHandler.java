/*
 * Parameter object for a XIF font descriptor. Its one property is a nested XifFontNameInfoParm in
 * m_nameInfo, written as a child object rather than an attribute. Code that uses m_nameInfo first
 * checks it for null, since setNameInfo and applyParmObjectByName store whatever they receive.
 * Lookups by name ignore case and fall back to the superclass. toWriter writes the superclass's
 * attributes, then nameInfo as a child when needed, then the superclass's objects. The
 * job-variable resolver is passed down to nameInfo whenever it is set here or a new nameInfo is
 * assigned.
 */
package com.selverix.d2e.transform.common.xif.parm;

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

public abstract class XifFontDescriptorParmHandler
                        extends ParmHandler
                        implements IHasPreferredDefaults
{
     /**
      * One debug context per traced method, fetched once by its dotted name.
      */
     private static final DebugContext  m_dcInit             = 
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParmHandler.init");
     private static final DebugContext  m_dcSetParmByName    = 
                              Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParmHandler.setParmByName");
     private static final DebugContext  m_dcWriteXml         = 
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParmHandler.writeXml");
     private static final DebugContext  m_dcToString         = 
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParmHandler.toString");
     private static final DebugContext  m_dcClone            = 
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParmHandler.clone");
     private static final DebugContext  m_dcGetNameInfo      = 
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParmHandler.getNameInfo");
     private static final DebugContext  m_dcSetNameInfo      = 
                               Debug.getDC("com.selverix.d2e.transform.common.xif.parm.XifFontDescriptorParmHandler.setNameInfo");

     /**
      * Applied when this element is opened and applied again after nameInfo has been written.
      */
     private static final WritingTips   WRITING_TIPS         = WritingTips.ATTS_ON_MANY_LINES;

// ------------------------------------------------------
// Constructors and initializers
// ------------------------------------------------------

  public XifFontDescriptorParmHandler()
    { privateInit(false/*isPreferred*/); }

  /**
   * Resets nameInfo in place first, if present, then the superclass.
   */
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(false/*isPreferred*/);
    super.init();
    dc.exit();
  }

  /**
   * If the superclass rejects preferred init with any exception, its plain init runs instead. For
   * preferred, nameInfo is re-initialized afterwards, so it ends in its preferred state.
   */
  public void init(boolean preferred)
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    privateInit(preferred);

    try
      { super.init(preferred); }
    catch (Exception e)
      { super.init(); }

    if (preferred)
      privateInit(preferred);

    dc.exit();
  }

  /**
   * Checks the field for null before calling getNameInfo, which also logs its entry and exit.
   */
  protected void initPreferredDefaults()
  {
   if (m_nameInfo != null && getNameInfo().handlesPreferredDefaults())
      getNameInfo().init(true/*isPreferred*/);

    try
      { super.init(true/*isPreferred*/); }
    catch (Exception e)
      { }
  }

  /**
   * Re-initializes the existing nameInfo rather than replacing it. Nothing happens when it is
   * null.
   */
  private void privateInit(boolean preferred)
  {
    if (m_nameInfo != null)
      {
       if (m_nameInfo.handlesPreferredDefaults())
          m_nameInfo.init(preferred);
       else
          m_nameInfo.init();
      }
  }

// ------------------------------------------------------
// Parameter setters/getters
// ------------------------------------------------------

  public void setParmByName(String parmName, String parmValue)
        throws ParmException
  {
     // Has no string-valued properties of its own, so every name goes to the superclass after
     // optional level-5 logging.
     DebugContext dc = m_dcSetParmByName;
     dc.entry();

     if (dc.isEnabled(5))
       dc.log(5, "name=" + parmName + " : value=" + parmValue);

   {
        super.setParmByName(parmName, parmValue);
   }

    dc.exit();
  }

// ------------------------------------------------------
// Parameter xmlization
// ------------------------------------------------------

  public void toWriter( IParmObjectWriter writer
                      , boolean withClass
                      , String runNode )
                throws IOException
  {
      // A null or empty run node gives the element name XifFontDescriptor.
      String runNodeToUse = runNode;
      if (runNodeToUse == null || runNodeToUse.length() == 0)
        runNodeToUse = getParmDefaultNode();

      writer.setWritingTips(WRITING_TIPS);

      if (withClass)
        writer.startElement(runNodeToUse, getClass().getName());
      else
        writer.startElement(runNodeToUse);

      // Attributes are written first, while the start element is still open, then child objects.
      writePrimatives(writer);

      writeObjects(writer);

      writer.endElement(runNodeToUse);
  }

  /**
   * Has no primitive properties of its own, so only the superclass's attributes are written.
   */
  protected void writePrimatives(IParmObjectWriter writer)
            throws IOException
  { 
    boolean writeDefaults = writer.wantsDefaults();

    super.writePrimatives(writer);
  }

  protected void writeObjects(IParmObjectWriter writer)
            throws IOException
  {
    // Decides below whether a nameInfo that is still default is written.
    boolean writeDefaults = writer.wantsDefaultObjects();

    if (m_nameInfo != null)
   {
        // True when the framework reports subtypes of XifFontNameInfoParm. In that case nameInfo
        // is always written, and the flag is passed on to writeObject.
        boolean hasSubTypes = (resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParm") != null);

       // For example, a default nameInfo with no subtypes, and a writer that does not want default
       // objects, produces no child element.
       if (hasSubTypes || writeDefaults || !getNameInfo().isDefault())
      {
        writeObject(writer, getNameInfo(), hasSubTypes, "nameInfo");
        // Restores this element's writing tips before the superclass writes its objects, in case
        // writing the child changed them.
        writer.setWritingTips(WRITING_TIPS);
       }
   }

    super.writeObjects(writer);
  }
  
  /**
   * A null nameInfo counts as default here. Otherwise nameInfo must itself be default before the
   * superclass is asked.
   */
  public boolean isDefault()
  {
    if (m_nameInfo != null && !getNameInfo().isDefault())
      return false;

    return super.isDefault();
  }

  public boolean equals(Object object)
  {
    // Null, and anything that is not a font descriptor, is unequal. Then nameInfo is compared,
    // then the superclass decides.
    if (object == null)
      return false;

    if (!(object instanceof XifFontDescriptorParmHandler))
      return false;

    XifFontDescriptorParmHandler fontDescriptor = (XifFontDescriptorParmHandler) object;

    // nameInfo may be null on either object.
    if (m_nameInfo == null ? fontDescriptor.m_nameInfo != null : !m_nameInfo.equals(fontDescriptor.m_nameInfo))
      return false;

    return super.equals(object);
  }

  public String toReportString(int indentLevel)
  {
      StringBuffer buffer = toReportString(indentLevel, new StringBuffer());
      return buffer.toString();
  }

  /**
   * Writes the indentation, then either a NameInfo header with the nested report four columns
   * deeper, or the text NameInfo = null. The superclass's report follows in the same buffer.
   */
  public StringBuffer toReportString(int indentLevel, StringBuffer buffer)
  {
      DebugContext dc = m_dcToString;
      dc.entry();

      fillWithIndentation(buffer, indentLevel);
      if (m_nameInfo != null)
    {
       buffer.append("NameInfo...");
       buffer.append(LINE_SEPARATOR);
       getNameInfo().toReportString(indentLevel+4, buffer);
    }
    else
   {
       buffer.append("NameInfo = null");
   } 
      
      super.toReportString(indentLevel, buffer);

      dc.exit();
      return buffer;
  }
  
// ------------------------------------------------------
// Clone
// ------------------------------------------------------

  public Object clone() throws CloneNotSupportedException
  {
     DebugContext dc = m_dcClone;
     dc.entry();

     // Clones nameInfo only when present, so the copy gets its own nested object instead of the
     // reference copied by super.clone.
     XifFontDescriptorParmHandler cloned = (XifFontDescriptorParmHandler) super.clone();
    if (m_nameInfo != null)
    {
      cloned.m_nameInfo = (XifFontNameInfoParm) m_nameInfo.clone();
    }

     dc.exit();
     return cloned;
  }
  
// ------------------------Name Info------------------------

  static final PropertyInfo PROPERTY_INFO_NameInfo =
                                PropertyInfo.newObject
                                                ( "NameInfo"               // propertyName
                                                , 0                        // no flags
                                                , "com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParm" // objectClassName
                                                , resolveSubTypes("com.selverix.d2e.transform.common.xif.parm.XifFontNameInfoParm") // subTypes
                                                , "Describes a font."      // documentation
                                                );
 
  /**
   * Starts as a new XifFontNameInfoParm, so it is non-null until setNameInfo or
   * applyParmObjectByName stores null.
   */
  protected XifFontNameInfoParm m_nameInfo =
                   new XifFontNameInfoParm();

  /**
   * Returns the field itself, not a copy. The exit log records the returned object.
   */
  public XifFontNameInfoParm getNameInfo()
  { 
    DebugContext dc = m_dcGetNameInfo;
    dc.entry();
    XifFontNameInfoParm temp_nameInfo = m_nameInfo;
    dc.exit(temp_nameInfo);
    return temp_nameInfo;
  }

  /**
   * Accepts null. A non-null value gets this handler's current resolver, so job variables inside
   * it resolve the same way.
   */
  public void setNameInfo(XifFontNameInfoParm nameInfo)
  {
    DebugContext dc = m_dcSetNameInfo;
    dc.entry();
    m_nameInfo = nameInfo;
    if (m_nameInfo != null)
      m_nameInfo.setPoJobVarResolver(getPoJobVarResolver());
    dc.exit(nameInfo);
  }

// -----------------------end of Name Info---------------------

// ------------------------------------------------------
// Abstracted parm mechanism
// ------------------------------------------------------
      public Object  getParmByName(String name)
      {
        // Returns the nameInfo object itself. A null nameInfo falls through to the superclass,
        // just like an unknown name.
        Object tempParmValue = null;

        if (name.equalsIgnoreCase("nameInfo"))
            tempParmValue = m_nameInfo;

        if (tempParmValue == null)
           tempParmValue = super.getParmByName(name);

        return tempParmValue;
      }

      public Object  getUnresolvedValueByName(String name)
      {
        // nameInfo has no separate unresolved form, so the object itself is returned. Other names
        // give null.
        Object tempParmValue = null;

        if (name.equalsIgnoreCase("nameInfo"))
            tempParmValue = m_nameInfo;
       
        return tempParmValue;
      }

// ------------------------------------------------------
// Parm Info
// ------------------------------------------------------
      public static final XifFontDescriptorParmInfo PARM_INFO =
                                                  new XifFontDescriptorParmInfo();

      public IParmInfo getParmInfo()
           { return PARM_INFO; }

      /**
       * Only nameInfo is answered here, matched without case. Other names go to the superclass.
       */
      public PropertyInfo getParmInfoByName(String name)
      {
        PropertyInfo tempPropertyInfo = null;
       if (name.equalsIgnoreCase("nameInfo"))
          tempPropertyInfo = PROPERTY_INFO_NameInfo;

        if (tempPropertyInfo == null)
           tempPropertyInfo = super.getParmInfoByName(name);

        return tempPropertyInfo;
      }

      public boolean isStandardStyle()
      { return true; }

// ------------------------------------------------------
// Recursive handling of jobVarResolution and sub-parms
// ------------------------------------------------------

     public ParmHandler getParmObjectByName(String name)
     {
          // Exposes nameInfo as a sub-parameter. Other names, or a null nameInfo, fall back to the
          // superclass.
          ParmHandler tempParm = null;

          if (name.equalsIgnoreCase("nameInfo"))
           tempParm = m_nameInfo;

          if (tempParm == null)
             tempParm = super.getParmObjectByName(name);

          return tempParm;
     }

     public void applyParmObjectByName( String name
                                                          , ParmHandler parmObject
                                                          )
                 throws ParmException
     {
          // The cast throws ClassCastException unless parmObject is a XifFontNameInfoParm. Going
          // through setNameInfo also passes the resolver along.
          if (name.equalsIgnoreCase("nameInfo"))
           setNameInfo((XifFontNameInfoParm) parmObject);
         else 
            super.applyParmObjectByName(name, parmObject);
     }

     /**
      * Element name that toWriter uses when no run node is given.
      */
     public String getParmDefaultNode() { return "XifFontDescriptor"; }

     public void setPoJobVarResolver(JobVarResolver jobVarResolver)
     {
          // The superclass is set first, then nameInfo, so both end up with the same resolver.
          super.setPoJobVarResolver(jobVarResolver);

          if (m_nameInfo != null)
           m_nameInfo.setPoJobVarResolver(jobVarResolver);
     }

}
