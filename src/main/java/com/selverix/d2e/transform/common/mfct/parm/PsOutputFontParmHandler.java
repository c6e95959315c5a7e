/*
 * Holds the five Postscript output font properties (rastered flag, translation table, typeface,
 * encoding, encoding file) as property items. Setting, getting, unresolved getting and
 * property-info lookups by name all go through a case-insensitive name chain, and the setter and
 * both lookups hand any other name to ParmHandler. Serialization runs toWriter, then
 * writePrimatives, then writeObjects, and writes a property as an attribute only when it is
 * needed. isDefault, equals, clone and toReportString each visit the five items first and then
 * defer to the superclass. The class is abstract, so concrete handlers such as PsOutputFontParm
 * subclass it.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class PsOutputFontParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  /**
   * There is one debug context per traced method. setParmByName builds its name/value log line
   * only when level 5 is enabled on its context.
   */
  private static final DebugContext m_dcInit         = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PsOutputFontParmHandler.init");
  private static final DebugContext m_dcSetParmByName= Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PsOutputFontParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml     = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PsOutputFontParmHandler.writeXml");
  private static final DebugContext m_dcToString     = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PsOutputFontParmHandler.toString");
  private static final DebugContext m_dcClone        = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.PsOutputFontParmHandler.clone");

  public static final String XML_ELEMENT = "psoutputfont";
  /**
   * This is applied to the writer before every element this handler starts, so its attributes are
   * written on one line.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

  /**
   * The property item fields are instance initializers, so they already exist when this body runs
   * privateInit.
   */
  public PsOutputFontParmHandler()
  {
    privateInit(false);
  }

  public void init()
  {
    m_dcInit.entry();
    // The five items are reset with their plain init before the superclass resets its own state.
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  // IHasPreferredDefaults Interface
  public void init(boolean defaults)
  {
    m_dcInit.entry();
    privateInit(defaults);
    // If the superclass rejects init(defaults) with any exception, its plain init() runs instead.
    try { super.init(defaults); }
    catch (Exception e) { super.init(); }
    // When defaults is true, privateInit runs again after the superclass init. The preferred
    // defaults are then the last values applied to the five items, whatever the superclass init
    // did in between.
    if (defaults == true)
      privateInit(defaults);
    m_dcInit.exit();
  }

  protected void initPreferredDefaults()
  {
    // Only items that report support for preferred defaults are touched, and the others keep their
    // current values. Any exception from super.init(true) below is discarded, so the items set
    // here keep their preferred values.
    if (m_rastered.handlesPreferredDefaults())
      m_rastered.init(true);
    if (m_transtab.handlesPreferredDefaults())
      m_transtab.init(true);
    if (m_typeface.handlesPreferredDefaults())
      m_typeface.init(true);
    if (m_encoding.handlesPreferredDefaults())
      m_encoding.init(true);
    if (m_encodingfile.handlesPreferredDefaults())
      m_encodingfile.init(true);
    
    try { super.init(true); }
    catch (Exception e) { }
  }

  private void privateInit(boolean defaults)
  {
    // Each item takes init(defaults) if it handles preferred defaults, and plain init() if it does
    // not. With defaults false, a supporting item still gets init(false) rather than init().
    if (m_rastered.handlesPreferredDefaults()) m_rastered.init(defaults);
    else m_rastered.init();
    if (m_transtab.handlesPreferredDefaults()) m_transtab.init(defaults);
    else m_transtab.init();
    if (m_typeface.handlesPreferredDefaults()) m_typeface.init(defaults);
    else m_typeface.init();
    if (m_encoding.handlesPreferredDefaults()) m_encoding.init(defaults);
    else m_encoding.init();
    if (m_encodingfile.handlesPreferredDefaults()) m_encodingfile.init(defaults);
    else m_encodingfile.init();
  }

  //*********************************************************************
  // Set the parms using strings.
  //*********************************************************************
  public void setParmByName(String name, String value) throws ParmException
  {
    m_dcSetParmByName.entry();
    if (m_dcSetParmByName.isEnabled(5))
      m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
    // Names match ignoring case, so "TYPEFACE" reaches parseTypeface. The name must not be null,
    // because equalsIgnoreCase is called on it. A ParmException from a parse method propagates to
    // the caller.
    if      (name.equalsIgnoreCase("Rastered"))      parseRastered(value);
    else if (name.equalsIgnoreCase("Transtab"))      parseTranstab(value);
    else if (name.equalsIgnoreCase("Typeface"))      parseTypeface(value);
    else if (name.equalsIgnoreCase("Encoding"))      parseEncoding(value);
    else if (name.equalsIgnoreCase("Encodingfile"))  parseEncodingfile(value);
    else
    {
      // Any name other than the five here is handed to ParmHandler.setParmByName.
      super.setParmByName(name, value);
    }
    m_dcSetParmByName.exit();
  }

  public void toWriter(IParmObjectWriter writer, boolean withClassName, String name)
    throws java.io.IOException
  {
    // A null or empty element name falls back to getParmDefaultNode, which gives "PsOutputFont".
    if ((name == null) || (name.length() == 0)) name = getParmDefaultNode();
    writer.setWritingTips(WRITING_TIPS);
    if (withClassName)
      writer.startElement(name, getClass().getName());
    else
      writer.startElement(name);
    // Attributes are written before any nested objects, and the element is closed only after both.
    writePrimatives(writer);
    writeObjects(writer);
    writer.endElement(name);
  }

  protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
  {
    boolean defaults   = writer.wantsDefaults();
    // An attribute is written when the writer wants defaults, when the item is resolvable, or when
    // its value differs from the default. For example, with wantsDefaults false, a typeface of
    // "Courier" is written, while rastered left at false and not resolvable is omitted. The
    // unresolved form is written, so a value is stored as entered.
    if (defaults || m_rastered.isResolvable() || !isRasteredDefaultValue())
      writer.writePrimativeAsAttribute("rastered", m_rastered.getUnresolvedValue());
    if (defaults || m_transtab.isResolvable() || !isTranstabDefaultValue())
      writer.writePrimativeAsAttribute("transtab", m_transtab.getUnresolvedValue());
    if (defaults || m_typeface.isResolvable() || !isTypefaceDefaultValue())
      writer.writePrimativeAsAttribute("typeface", m_typeface.getUnresolvedValue());
    if (defaults || m_encoding.isResolvable() || !isEncodingDefaultValue())
      writer.writePrimativeAsAttribute("encoding", m_encoding.getUnresolvedValue());
    if (defaults || m_encodingfile.isResolvable() || !isEncodingfileDefaultValue())
      writer.writePrimativeAsAttribute("encodingfile", m_encodingfile.getUnresolvedValue());
    // The superclass attributes follow these five.
    super.writePrimatives(writer);
  }

  protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
  {
    int idx = 0;
    boolean defaults   = writer.wantsDefaultObjects();
    // This handler has no object-valued properties of its own, so only the superclass objects are
    // written.
    super.writeObjects(writer);
  }

  //**********************************************************************
  // Determine whether this is a default object
  //**********************************************************************
  public boolean isDefault()
  {
    // The first non-default item ends the check with false. The superclass is consulted only when
    // all five are at their defaults.
    if (isRasteredDefaultValue() == false) return false;
    if (isTranstabDefaultValue() == false) return false;
    if (isTypefaceDefaultValue() == false) return false;
    if (isEncodingDefaultValue() == false) return false;
    if (isEncodingfileDefaultValue() == false) return false;
    return super.isDefault();
  }

  //**********************************************************************
  // Determine whether this object equals the other object
  //**********************************************************************
  public boolean equals(Object o)
  {
    // Make sure that the other object is of the same type
    if (o == null) return false;
    // instanceof accepts any subclass. Two different subclasses of this handler therefore compare
    // equal here when all five items and the superclass state match.
    if (o instanceof PsOutputFontParmHandler == false) return false;
    PsOutputFontParmHandler objOther = (PsOutputFontParmHandler)o;

    if (m_rastered.equals(objOther.m_rastered) == false) return false;
    if (m_transtab.equals(objOther.m_transtab) == false) return false;
    if (m_typeface.equals(objOther.m_typeface) == false) return false;
    if (m_encoding.equals(objOther.m_encoding) == false) return false;
    if (m_encodingfile.equals(objOther.m_encodingfile) == false) return false;
    // The superclass comparison runs last, only after all five items have matched.
    return super.equals(o);
  }

  //**********************************************************************
  // Write a user friendly string representation of this object
  //**********************************************************************
  public String toReportString(int indentCnt)
  {
    // This convenience form starts from an empty StringBuffer and returns its text.
    return toReportString(indentCnt, new StringBuffer()).toString();
  }

  public StringBuffer toReportString(int indentCnt, StringBuffer sb)
  {
    m_dcToString.entry();
    // A line separator follows each item except the last. For example, indentCnt 2 yields five
    // indented lines, and then the superclass appends its own report directly to the same buffer.
    m_rastered.fillReportBuffer(sb, indentCnt); sb.append(LINE_SEPARATOR);
    m_transtab.fillReportBuffer(sb, indentCnt); sb.append(LINE_SEPARATOR);
    m_typeface.fillReportBuffer(sb, indentCnt); sb.append(LINE_SEPARATOR);
    m_encoding.fillReportBuffer(sb, indentCnt); sb.append(LINE_SEPARATOR);
    m_encodingfile.fillReportBuffer(sb, indentCnt);

    super.toReportString(indentCnt, sb);
    m_dcToString.exit();
    return sb;
  }

  //**********************************************************************
  // Return a clone of this object
  //**********************************************************************
  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();
    // super.clone gives a copy that still shares the original's item objects. Each item is then
    // cloned with the new handler passed in, matching how the originals were built with this
    // handler as their first argument.
    PsOutputFontParmHandler objClone = (PsOutputFontParmHandler)super.clone();
    objClone.m_rastered = (PropertyItemBoolean)m_rastered.clone(objClone);
    objClone.m_transtab = (PropertyItemString)m_transtab.clone(objClone);
    objClone.m_typeface = (PropertyItemString)m_typeface.clone(objClone);
    objClone.m_encoding = (PropertyItemString)m_encoding.clone(objClone);
    objClone.m_encodingfile = (PropertyItemString)m_encodingfile.clone(objClone);
    m_dcClone.exit();
    return objClone;
  }

  //**********************************************************************
  // <parm name="Rastered" default="false">
  //   <description><![CDATA[Should the font be rastered ?]]></description>
  // </parm>
  //**********************************************************************

  static final PropertyInfoBoolean PROPERTY_INFO_Rastered = 
    new PropertyInfoBoolean("Rastered", 0, "false",
                            "Should the font be rastered ?",
                            false, "false", false);

  /**
   * Each property item is built from this handler and its static PropertyInfo. The info constants
   * are package-private so that PsOutputFontParmInfo can list them.
   */
  protected PropertyItemBoolean m_rastered = new PropertyItemBoolean(this, PROPERTY_INFO_Rastered);

  public boolean getRastered()
  { return m_rastered.getValue(); }

  public void setRastered(boolean value) throws ParmException
  { m_rastered.setValue(value); }

  /**
   * The parse methods turn the text form into the item's value and report a bad value as
   * ParmException. setParmByName relies on this.
   */
  protected void parseRastered(String value) throws ParmException
  { m_rastered.parse(value); }

  /**
   * The isXxxDefaultValue checks feed both writePrimatives and isDefault.
   */
  public boolean isRasteredDefaultValue()
  { return m_rastered.isDefaultValue(); }

  //**********************************************************************
  // <parm name="Transtab" default="">
  //   <description><![CDATA[The output translation table name]]></description>
  // </parm>
  //**********************************************************************

  static final PropertyInfoString PROPERTY_INFO_Transtab = 
    new PropertyInfoString("Transtab", 0, "",
                           "The output translation table name",
                           StringTypeEnum.ANY, "");

  protected PropertyItemString m_transtab = new PropertyItemString(this, PROPERTY_INFO_Transtab);

  public String getTranstab()
  { return m_transtab.getValue(); }

  public void setTranstab(String value) throws ParmException
  { m_transtab.setValue(value); }

  protected void parseTranstab(String value) throws ParmException
  { m_transtab.parse(value); }

  public boolean isTranstabDefaultValue()
  { return m_transtab.isDefaultValue(); }

  //**********************************************************************
  // <parm name="Typeface" default="">
  //   <description><![CDATA[The Ps typeface name, this is not required if the font is rastered]]></description>
  // </parm>
  //**********************************************************************

  static final PropertyInfoString PROPERTY_INFO_Typeface = 
    new PropertyInfoString("Typeface", 0, "",
                           "The Ps typeface name, " + 
                           "this is not required if the font is rastered",
                           StringTypeEnum.ANY, "");

  /**
   * PsOutputFontParm shows this typeface as the display name only when the font is not rastered.
   */
  protected PropertyItemString m_typeface = new PropertyItemString(this, PROPERTY_INFO_Typeface);

  public String getTypeface()
  { return m_typeface.getValue(); }

  public void setTypeface(String value) throws ParmException
  { m_typeface.setValue(value); }

  protected void parseTypeface(String value) throws ParmException
  { m_typeface.parse(value); }

  public boolean isTypefaceDefaultValue()
  { return m_typeface.isDefaultValue(); }

  //**********************************************************************
  // <parm name="Encoding" default="">
  //   <description><![CDATA[The encoding scheme to use]]></description>
  // </parm>
  //**********************************************************************

  static final PropertyInfoString PROPERTY_INFO_Encoding = 
    new PropertyInfoString("Encoding", 0, "",
                           "The encoding scheme to use",
                           StringTypeEnum.ANY, "");

  /**
   * Like the translation table, typeface and encoding file, the encoding defaults to the empty
   * string.
   */
  protected PropertyItemString m_encoding = new PropertyItemString(this, PROPERTY_INFO_Encoding);

  public String getEncoding()
  { return m_encoding.getValue(); }

  public void setEncoding(String value) throws ParmException
  { m_encoding.setValue(value); }

  protected void parseEncoding(String value) throws ParmException
  { m_encoding.parse(value); }

  public boolean isEncodingDefaultValue()
  { return m_encoding.isDefaultValue(); }

  //**********************************************************************
  // <parm name="Encodingfile" default="">
  //   <description><![CDATA[Optional encoding file]]></description>
  // </parm>
  //**********************************************************************

  static final PropertyInfoString PROPERTY_INFO_Encodingfile = 
    new PropertyInfoString("Encodingfile", 0, "",
                           "Optional encoding file",
                           StringTypeEnum.ANY, "");

  /**
   * This is the last of the five items, and toReportString writes it without a trailing separator.
   */
  protected PropertyItemString m_encodingfile = new PropertyItemString(this, PROPERTY_INFO_Encodingfile);

  public String getEncodingfile()
  { return m_encodingfile.getValue(); }

  public void setEncodingfile(String value) throws ParmException
  { m_encodingfile.setValue(value); }

  protected void parseEncodingfile(String value) throws ParmException
  { m_encodingfile.parse(value); }

  public boolean isEncodingfileDefaultValue()
  { return m_encodingfile.isDefaultValue(); }

  //*********************************************************************
  // Get the value of a property by name
  //*********************************************************************
  public Object getParmByName(String name)
  {
    Object value = null;
    // Values are returned in string form, including the rastered boolean.
    if      (name.equalsIgnoreCase("rastered"))      value = m_rastered.getValueAsString();
    else if (name.equalsIgnoreCase("transtab"))      value = m_transtab.getValueAsString();
    else if (name.equalsIgnoreCase("typeface"))      value = m_typeface.getValueAsString();
    else if (name.equalsIgnoreCase("encoding"))      value = m_encoding.getValueAsString();
    else if (name.equalsIgnoreCase("encodingfile"))  value = m_encodingfile.getValueAsString();
    // Unknown names fall through to the superclass. A known property whose string value is null
    // falls through as well.
    if (value == null)
    {
      value = super.getParmByName(name);
    }
    return value;
  }

  //*********************************************************************
  // Get the unresolved value of a property by name
  //*********************************************************************
  public Object getUnresolvedValueByName(String name)
  {
    String value = null;
    // Unlike getParmByName, there is no superclass fallback here, so any other name returns null.
    if      (name.equalsIgnoreCase("rastered"))      value = m_rastered.getUnresolvedValue();
    else if (name.equalsIgnoreCase("transtab"))      value = m_transtab.getUnresolvedValue();
    else if (name.equalsIgnoreCase("typeface"))      value = m_typeface.getUnresolvedValue();
    else if (name.equalsIgnoreCase("encoding"))      value = m_encoding.getUnresolvedValue();
    else if (name.equalsIgnoreCase("encodingfile"))  value = m_encodingfile.getUnresolvedValue();
    return value;
  }

  //**********************************************************************
  // Return the IParmInfo
  //**********************************************************************
  public static final PsOutputFontParmInfo PARM_INFO = new PsOutputFontParmInfo();

  public IParmInfo getParmInfo()
  {
    // Every handler instance returns the same static PsOutputFontParmInfo.
    return PARM_INFO;
  }

  //*********************************************************************
  // Get the attributes for a property name
  //*********************************************************************
  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo info = null;
    // Names match ignoring case and yield the shared static descriptors. Other names are looked up
    // in the superclass.
    if      (name.equalsIgnoreCase("rastered"))      info = PROPERTY_INFO_Rastered;
    else if (name.equalsIgnoreCase("transtab"))      info = PROPERTY_INFO_Transtab;
    else if (name.equalsIgnoreCase("typeface"))      info = PROPERTY_INFO_Typeface;
    else if (name.equalsIgnoreCase("encoding"))      info = PROPERTY_INFO_Encoding;
    else if (name.equalsIgnoreCase("encodingfile"))  info = PROPERTY_INFO_Encodingfile;
    if (info == null)
    {
      info = super.getParmInfoByName(name);
    }
    return info;
  }

  /**
   * Always false for this handler.
   */
  public boolean isStandardStyle()
  { return false; }

  public ParmHandler getParmObjectByName(String name)
  {
    ParmHandler poRet = null;
    // No nested parameter objects are defined here, so every lookup goes to the superclass.
    if (poRet == null) poRet = super.getParmObjectByName(name);
    return poRet;
  }

  public void applyParmObjectByName(String name, ParmHandler po) throws ParmException
  {
    // Applying a parameter object by name is left entirely to the superclass.
    super.applyParmObjectByName(name, po);
  }

  /**
   * toWriter uses this as the element name when it is given none.
   */
  public String getParmDefaultNode()
  { return "PsOutputFont"; }


  //**********************************************************************
  // Set the JobVarResolver
  //**********************************************************************
  public void setPoJobVarResolver(JobVarResolver jobVarResv)
  {
    // None of the five items here is resolved separately, so the resolver is just passed on.
    super.setPoJobVarResolver(jobVarResv);
  }

}
