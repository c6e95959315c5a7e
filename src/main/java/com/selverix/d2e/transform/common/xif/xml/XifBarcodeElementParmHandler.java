package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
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
 *
 * This class represents Barcode elements.
 *
 */
public abstract class XifBarcodeElementParmHandler extends XifGraphicElementParm implements IHasPreferredDefaults
{

  //Debug contexts
  private static final DebugContext m_dcInit = Debug.getDC(XifBarcodeElementParmHandler.class.getName() + ".init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC(XifBarcodeElementParmHandler.class.getName() + ".setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC(XifBarcodeElementParmHandler.class.getName() + ".writeXml");
  private static final DebugContext m_dcToString = Debug.getDC(XifBarcodeElementParmHandler.class.getName() + ".toString");
  private static final DebugContext m_dcClone = Debug.getDC(XifBarcodeElementParmHandler.class.getName() + ".clone");

  /**
   * Constructor.
   */
  public XifBarcodeElementParmHandler()
  {
    super();
    // The property items are already built by their field initializers before this body runs, so
    // this resets them to factory defaults right after the parent constructor.
    privateInit(false);
  }

  /**
   * Initialize Parm Objects to factory default values.
   */
  public void init()
  {
    m_dcInit.entry();
    // Own properties are reset before the parent's, so an override reached through super.init()
    // sees this class already in its factory state.
    privateInit(false);
    super.init();
    m_dcInit.exit();
  }

  /**
   * Initialize Parm Objects to either preferred values or factory
   * default values depending on the value of the argument.
   *
   * @param useDefaults  init preferred defaults if true, factory defaults if false.
   */
  public void init(boolean useDefaults)
  {
    m_dcInit.entry();
    privateInit(useDefaults);
    try
    {
      // If the parent cannot apply preferred defaults it falls back to its factory init, so this
      // call never lets the exception escape.
      super.init(useDefaults);
    }
    catch (Exception e)
    {
      super.init();
    }
    // The second pass re-applies preferred values to this class's properties after the parent's
    // init has run, so the parent's init cannot leave them at factory values.
    if (useDefaults)
      privateInit(useDefaults);
    m_dcInit.exit();
  }

  /**
   * Initialize Parm Objects to their "preferred" defaults.
   */
  protected void initPreferredDefaults()
  {
    // Only properties that report their own preferred-default handling are touched here; the
    // others keep whatever value they already hold.
    if (m_data.handlesPreferredDefaults())
      m_data.init(true);
    if (m_rotation.handlesPreferredDefaults())
      m_rotation.init(true);
    if (m_codeType.handlesPreferredDefaults())
      m_codeType.init(true);
    try
    {
      // Any exception from the parent is swallowed, so the parent's properties may be left
      // unchanged while this class's are already at preferred defaults.
      super.init(true);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Initialization Helper Method.
   */
  private void privateInit(boolean useDefaults)
  {
    // Properties that do not handle preferred defaults always fall back to init(), whatever
    // useDefaults is.
    if (m_data.handlesPreferredDefaults())
      m_data.init(useDefaults);
    else m_data.init();
    if (m_rotation.handlesPreferredDefaults())
      m_rotation.init(useDefaults);
    else m_rotation.init();
    if (m_codeType.handlesPreferredDefaults())
      m_codeType.init(useDefaults);
    else m_codeType.init();
  }

  /**
   * Set a local instance parameter by name and String value.
   *
   * @param name  Name of the parameter to set, case is ignored
   * @param value  The value for the parameter as a String
   * @throws ParmException Throws exception if parameter is not suitable
   * for this object, value of the parameter does not meet the criteria
   */
  public void setParmByName(String name, String value)
               throws ParmException
  {
    m_dcSetParmByName.entry();
    if (m_dcSetParmByName.isEnabled(5))
      m_dcSetParmByName.log(5,
                       "name=" + name + " : value=" + value);
    //Parse the specified parameter.
    if (name.equalsIgnoreCase("Data"))
      parseData(value);
    else if (name.equalsIgnoreCase("Rotation"))
      parseRotation(value);
    else if (name.equalsIgnoreCase("CodeType"))
      parseCodeType(value);
    //If this isn't our parm, kick it up to our parent to parse.
    else super.setParmByName(name, value);
    m_dcSetParmByName.exit();
  }

  /**
   * Writes the contents of this parm object (including the parms
   * of any objects it contains) to an XML stream.
   *
   * @param writer IParmObjectWriter instance to write to
   * @param writeClassName true to include class name attribute - otherwise node name only
   * @param node name for output node
   */
  public void toWriter(IParmObjectWriter writer, boolean writeClassName, String node)
                    throws IOException
  {
     // determine node to use
     String nodeName;
     // A null or empty node name falls back to "XifBarcodeElement".
     if (node == null || node.length() == 0)
        nodeName = getParmDefaultNode();
     else nodeName = node;
     //Set writing tips for this object
     writer.setWritingTips(WRITING_TIPS);
     // write tag & parms
     if (writeClassName)
        writer.startElement(nodeName, this.getClass().getName());
     else writer.startElement(nodeName);
     // write all attributes & sub-objects
    writePrimatives(writer);
    // Attributes must be written before sub-objects, because they belong to the start tag that
    // startElement has just opened.
    writeObjects(writer);
     // write trailer
     writer.endElement(nodeName);
  }

  /**
   * Writes the xml equivalent for the primative properties of this parm object,
   * separate from any possible sub-objects.
   *
   * @param writer IParmObjectWriter instance to write to
   */
  protected void writePrimatives(IParmObjectWriter writer)
                 throws IOException
  {
    boolean wantsDefaults = writer.wantsDefaults();

    // write primative properties (also when the value is a resolvable variable)

    if (wantsDefaults || m_data.isResolvable() || !isDataDefaultValue())
      writer.writePrimativeAsAttribute("data", m_data.getUnresolvedValue());
    if (wantsDefaults || m_rotation.isResolvable() || !isRotationDefaultValue())
      writer.writePrimativeAsAttribute("rotation", m_rotation.getUnresolvedValue());
    if (wantsDefaults || m_codeType.isResolvable() || !isCodeTypeDefaultValue())
      writer.writePrimativeAsAttribute("codeType", m_codeType.getUnresolvedValue());
    // This class's attributes come before the parent's in the output.
    super.writePrimatives(writer);
  }

  /**
   * Writes the xml equivalent for the sub-object properties of this parm object.
   *
   * @param writer IParmObjectWriter instance to write to
   */
  protected void writeObjects(IParmObjectWriter writer)
                 throws IOException
  {
    // no sub-objects of its own; the result is not used
    @SuppressWarnings("unused") boolean wantsDefaults = writer.wantsDefaultObjects();

    super.writeObjects(writer);
  }

  /**
   * Determine if this object is the default.
   */
  public boolean isDefault()
  {
    // The checks run from this class's properties up through the parent's and stop at the first
    // property off its default.
    if (!isDataDefaultValue()) return false;
    if (!isRotationDefaultValue()) return false;
    if (!isCodeTypeDefaultValue()) return false;
    return super.isDefault();
  }

  /**
   * Test two parm objects for equality (including any
   * sub-parm objects).
   * @param o Parm object to compare with this one
   */
  public boolean equals(Object o)
  {
    if (o == null)
      return false;
    // Arg 1 is not a class we understand
    if (!(o instanceof XifBarcodeElementParmHandler))
      return false;

    XifBarcodeElementParmHandler TestInst =
                    (XifBarcodeElementParmHandler) o;
    // Only the three barcode properties are compared here; every other field is left to the
    // parent's equals.
    if (!this.m_data.equals(TestInst.m_data))
      return false;
    if (!this.m_rotation.equals(TestInst.m_rotation))
      return false;
    if (!this.m_codeType.equals(TestInst.m_codeType))
      return false;
    return super.equals(o);
  }

  /**
   * Storage for report string generation with nested indent string storage.
   */
  public String toReportString(int numBlanksInIndent)
  {
    return toReportString(numBlanksInIndent, new StringBuffer()).toString();
  }

  public StringBuffer toReportString(int numBlanksInIndent, StringBuffer sbReport)
  {
    m_dcToString.entry();
    // The separators go only between this class's three entries; no separator is added before the
    // parent's output.
    m_data.fillReportBuffer(sbReport, numBlanksInIndent);
    sbReport.append(LINE_SEPARATOR);
    m_rotation.fillReportBuffer(sbReport, numBlanksInIndent);
    sbReport.append(LINE_SEPARATOR);
    m_codeType.fillReportBuffer(sbReport, numBlanksInIndent);
    super.toReportString(numBlanksInIndent, sbReport);
    m_dcToString.exit();
    return sbReport;
  }

  /**
   * get a copy of this object (recursive replacement for ParmObject ancestor clone method).
   */
  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();
    // The parent copy shares its property items with this object, so each one is cloned with the
    // new object as owner; otherwise both objects would edit the same items.
    XifBarcodeElementParmHandler Result = (XifBarcodeElementParmHandler) super.clone();

    Result.m_data = (PropertyItemString) this.m_data.clone(Result);
    Result.m_rotation = (PropertyItemInt) this.m_rotation.clone(Result);
    Result.m_codeType = (PropertyItemEnum_CodeType) this.m_codeType.clone(Result);
    m_dcClone.exit();
    return Result;
  }

  //Class Constants

  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  //Parameter Object Property Info

    static final PropertyInfoString PROPERTY_INFO_Data = new PropertyInfoString("Data", 0, "", "", StringTypeEnum.ANY, "");

    //Data Member
    protected PropertyItemString     m_data = new PropertyItemString(
      this, PROPERTY_INFO_Data);

    //Accessor Methods

    /**
   * Retrieve  the bar code data as String.
   * @return  as String valid for the property
   */
  public String getData()
  {
      return m_data.getValue();
  }

    /**
   * Set the bar code data as String.
   * @param valueData  as String valid for this property
   */
  public void setData(String valueData)
                       throws ParmException
  {
      m_data.setValue(valueData);
  }

    /**
   * Parse the bar code data as String.
   * @param valueData  as String
   */
  protected void parseData(String valueData)
                       throws ParmException
  {
      m_data.parse(valueData);
  }

    /**
   * Test bar code data as default value.
   * @return true if data is default value
   */
  public boolean isDataDefaultValue()
  {
      return m_data.isDefaultValue();
  }

    /**
     * Rotation accepts any int, the full Integer.MIN_VALUE to Integer.MAX_VALUE range, and
     * defaults to 0.
     */
    static final PropertyInfoInt PROPERTY_INFO_Rotation = new PropertyInfoInt("Rotation", 0, "", "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);

    //Data Member
    protected PropertyItemInt        m_rotation = new PropertyItemInt(
      this, PROPERTY_INFO_Rotation);

    //Accessor Methods

    /**
   * Retrieve  the rotation as int.
   * @return  as int valid for the property
   */
  public int getRotation()
  {
      return m_rotation.getValue();
  }

    /**
   * Set the rotation as int.
   * @param valueRotation  as int valid for this property
   */
  public void setRotation(int valueRotation)
                       throws ParmException
  {
      m_rotation.setValue(valueRotation);
  }

    /**
   * Parse the rotation as int.
   * @param valueRotation  as String converted to int
   */
  protected void parseRotation(String valueRotation)
                       throws ParmException
  {
      m_rotation.parse(valueRotation);
  }

    /**
   * Test rotation as default value.
   * @return true if rotation is default value
   */
  public boolean isRotationDefaultValue()
  {
      return m_rotation.isDefaultValue();
  }

    /**
     * Allowed names for CodeType; the default is CODE39.
     */
    static final PropertyInfo PROPERTY_INFO_CodeType = PropertyInfo.newEnum("CodeType", 0,
      new String[]
      { "AUSTRALIAPOSTCODE",
 "CODE39",
 "DATAMATRIX",
 "EAN13",
 "EAN2",
 "EAN5",
 "EAN8",
 "INDUSTRIAL25",
 "INTERLEAVED25",
 "JAPANPOSTCODE",
 "MATRIX25",
 "MAXICODE",
 "MSI",
 "PDF417",
 "POSTNET",
 "RM4SCC",
 "UPC2",
 "UPC5",
 "UPC_A",
 "UPC_E",
 "USS_128",
 "USS_CODABAR",
 "USS_I"
        },
      "com.selverix.d2e.transform.common.xif.xml.CodeTypeEnum", "CODE39", "", "CODE39");

    //Data Member
    protected PropertyItemEnum_CodeType       m_codeType = new PropertyItemEnum_CodeType(
      this, PROPERTY_INFO_CodeType);

    //Accessor Methods

    /**
   * Retrieve  the code type as CodeTypeEnum.
   * @return  as CodeTypeEnum valid for the property
   */
  public CodeTypeEnum getCodeType()
  {
      return m_codeType.getValue();
  }

    /**
   * Set the code type as CodeTypeEnum.
   * @param enumeratedCodeType  as CodeTypeEnum valid for this property
   */
  public void setCodeType( CodeTypeEnum enumeratedCodeType)
                       throws ParmException
  {
      m_codeType.setValue(enumeratedCodeType);
  }

    /**
   * Parse the code type as CodeTypeEnum.
   * @param valueCodeType  as String converted to CodeTypeEnum
   */
  protected void parseCodeType(String valueCodeType)
                       throws ParmException
  {
      m_codeType.parse(valueCodeType);
  }

    /**
   * Test code type as default value.
   */
  public boolean isCodeTypeDefaultValue()
  {
      // This uses the inner class's isDefault, which resolves any variable before comparing
      // against CODE39.
      return m_codeType.isDefault();
  }

    /*
       * Inner class, allows property to accept resolvable variables.
       */
      private class PropertyItemEnum_CodeType extends PropertyItemPrimitive
  {
        //Data Members
        private CodeTypeEnum m_value = CodeTypeEnum.CODE39;

        //Constructor
        PropertyItemEnum_CodeType(ParmHandler parm, PropertyInfo info)
        {
            super(parm, info);
        }

        /**
            *  Initialize the property to it's default value.
            */
    public void init()
    {
        // Clearing m_resolvable drops any job variable, so the fixed default is used from then on.
        m_resolvable = null;
        m_value = CodeTypeEnum.CODE39;
    }

  /**
     * Initialize property to it's preferred default if specified
     * or its factory default otherwise.
     * @param usePreferredDefaults  If preferred defaults used when true, else factory-default is used.
     */
  public void init(boolean usePreferredDefaults)
  {
      m_resolvable = null;
      // Both branches set CODE39, so preferred and factory defaults are the same for this
      // property.
      if (usePreferredDefaults)
     {
        m_value = CodeTypeEnum.CODE39;
     }
     else
     {
        m_value = CodeTypeEnum.CODE39;
      }
  }

        /**
            * Is property at its default value?
            */
    public boolean isDefault()
    {
        // Identity comparison works here only because the values are compared as shared
        // CodeTypeEnum instances.
        return (this.getValue() == CodeTypeEnum.CODE39);
    }

      /**
      * Parse resolved value of property.
      *
      * @param s
      *             String defining a value for this property after
      *             variables have been resolved.
      * @throws ParmException if the string does not make a suitable value.
      */
           protected void parseResolvedString(String s)
      throws ParmException
  {
        // parseString decides which strings are accepted; a ParmException from it leaves m_value
        // unchanged.
        m_value = CodeTypeEnum.parseString(s);
  }

        /**
            * Get the property value. If this property is represented by the
            *  specified variable, this property is resolved and the new
            *  value is returned.
            */
    public CodeTypeEnum getValue()
    {
      // Every read resolves any pending variable first, so the result can change when the
      // variable's value changes.
      resolveAndParse();
      return m_value;
    }

    /**
            * Get the property value as a String.
            */
    public String getValueAsString()
    {
        // While a variable is pending, its text is returned, not the resolved code.
        if (m_resolvable != null)
            return m_resolvable.toString();
        else return m_value.toString();
    }

    /**
            * Set the property value.
     * @param value  The value to equal the property, removes any previous variables.
     */
  public void setValue(CodeTypeEnum value)
  {
      m_resolvable = null;
      m_value = value;
  }

        /**
            * Compares the specified Object with this Object, true if equal.
            */
    public boolean equals(Object o)
    {
      if (o instanceof PropertyItemEnum_CodeType)
      {
          PropertyItemEnum_CodeType pi = (PropertyItemEnum_CodeType)o;
          // Both sides are resolved by getValue() before the identity check.
          return (   pi.getValue() == this.getValue()
                  || m_value.equals(pi.m_value.toString()) );
            }
            else return false;
    }
    }
  /**
     * Get a property value using the name of the property.
     * @param name Name of the property whose value is requested.
     * @return Value of the property as an Object.
     */
  public Object getParmByName(String name)
  {
    Object value = null;
    if (name.equalsIgnoreCase("data"))
      value = m_data.getValueAsString();
    else if (name.equalsIgnoreCase("rotation"))
      value = m_rotation.getValueAsString();
    else if (name.equalsIgnoreCase("codeType"))
      value = m_codeType.getValueAsString();
    // A null from this class's own property also falls through to the parent.
    if (value == null)
      value = super.getParmByName(name);
    return value;
  }

  /**
     * Get a property value using the name of the property.
     * This version of getParmByName will not translate variables,
     *  if this feature is desired, {@link #getParmByName} should be
     *  used instead.
     * @param name Name of the property whose value is requested.
     * @return Value of the property as an Object.
     */
  public Object getUnresolvedValueByName(String name)
  {
    Object value = null;
    if (name.equalsIgnoreCase("data"))
      value = m_data.getUnresolvedValue();
    else if (name.equalsIgnoreCase("rotation"))
      value = m_rotation.getUnresolvedValue();
    else if (name.equalsIgnoreCase("codeType"))
      value = m_codeType.getUnresolvedValue();
    if (value == null)
      value = super.getUnresolvedValueByName(name);
    return value;
  }

  //Class Constants

  public static final XifBarcodeElementParmInfo PARM_INFO = new XifBarcodeElementParmInfo();

  /**
   * Get IParmInfo object for this parameter.
   */
  public IParmInfo getParmInfo()
  {
    return    PARM_INFO;
}

  /**
   * Get info for this parm object's property with the specified name.
   * @param name Name of the property whose PropertyInfo instance is requested
   */
  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo info = null;
    if (name.equalsIgnoreCase("data"))
      info  =   PROPERTY_INFO_Data;
    else if (name.equalsIgnoreCase("rotation"))
      info  =   PROPERTY_INFO_Rotation;
    else if (name.equalsIgnoreCase("codeType"))
      info  =   PROPERTY_INFO_CodeType;
    if (info == null)
      info = super.getParmInfoByName(name);
    return info;
  }

    /**
     * Is this one of an initial primary set of ParmObjects.
     */
    public boolean isStandardStyle()
    {
    return true;
  }

  /**
   * Get the parm object with the specified name.
   * @param name Name of the sub-parm object whose Parm instance is requested
   */
  public ParmHandler getParmObjectByName(String name)
  {
    ParmHandler ph = null;
    if (ph == null)
      ph = super.getParmObjectByName(name);
    return ph;
  }

  /**
   * Set the contents of a sub-parm object with the specified name.
   * @param name Name of the sub-parm object whose Parm instance is to be changed
   * @param ph Parameter object containing new value
   */
  public void applyParmObjectByName(String name, ParmHandler ph)
       throws ParmException
  {
    super.applyParmObjectByName(name,ph);
  }

  /**
     * Get the default xml/Parm node name for this ParmObject type.
     */
    public String getParmDefaultNode() {
    return "XifBarcodeElement";
  }

  /**
   *  Set a job variable resolver for PoJobVar Properties
   */
  public void setPoJobVarResolver(JobVarResolver jobVarResolver)
  {
    super.setPoJobVarResolver(jobVarResolver);
  }




}
