package com.selverix.d2e.transform.component.pcl.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * ShiftByParmHandler - This class handles the Parm file specifications for
 * the ShiftBy node.
 */
public abstract class ShiftByParmHandler
  extends ParmHandler
  implements IHasPreferredDefaults
{
  /**
   * DebugContexts for this class.
   */
  private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParmHandler.init" );
  private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParmHandler.setParmByName" );
  private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParmHandler.writeXml" );
  private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParmHandler.toString" );
  private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.component.pcl.generator.parm.ShiftByParmHandler.clone" );

  /**
   * The writing tips for this ParmObject.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Initialize this Object to the standard defaults.
   */
  public ShiftByParmHandler()
  {
    // Field initializers have already built m_hShift and m_vShift by this point, so privateInit
    // can use them; it must never run before the fields exist.
    privateInit(false);
  }

  /**
   * Initialize this Object to the standard defaults.
   * Calls the non-preferred defaults version of the method.
   */
  public void init()
  {
    m_dcInit.entry();

    privateInit(false);

    super.init();

    m_dcInit.exit();
  }

  /**
   * Initialize this Object to the defaults as indicated by the
   * preferred defaults flag.  This method will insure that if there is an
   * error in parsing a preferred default the standard default value
   * will be used instead.
   */
  public void init( boolean preferredDefaults )
  {
    m_dcInit.entry();

    // Members are reset first so that a failure in super.init(preferredDefaults) still leaves both
    // shifts at a known value.
    privateInit(preferredDefaults);

    try
    {
      // A preferred default that fails to parse in the super class is caught here, and the super
      // class falls back to its standard defaults instead.
      super.init(preferredDefaults);
    }
    catch( Exception e )
    {
      // Something caused a parsing error of a preferred default value.
      // Don't blow up on this, just go with the default value.
      super.init();
    }

    // The second pass applies the preferred defaults to the shifts again, after the super class
    // init may have changed shared state.
    if( preferredDefaults )
      privateInit(preferredDefaults);

    m_dcInit.exit();
  }

  /**
   * Initialize the members of this class with the preferred defaults.
   */
  protected void initPreferredDefaults()
  {
    if( m_hShift.handlesPreferredDefaults() )
      m_hShift.init(true);

    if( m_vShift.handlesPreferredDefaults() )
      m_vShift.init(true);

    // A failure in the super class preferred defaults is ignored, and the shift values set above
    // are kept.
    try
    {
      super.init(true);
    }
    catch( Exception e ){}
  }

  /**
   * Perform the initialization of the members of this class.
   */
  private void privateInit(boolean preferredDefaults)
  {
    // A property without preferred-default support is always reset to its standard default,
    // whatever flag is passed.
    if( m_hShift.handlesPreferredDefaults() )
      m_hShift.init(preferredDefaults);
    else
      m_hShift.init();

    if( m_vShift.handlesPreferredDefaults() )
      m_vShift.init(preferredDefaults);
    else
      m_vShift.init();

  }

  /**
   * Set a single parm value by name (the name is the parm name, not the java property name).
   *
   * @param name - The name of the parm.
   * @param valueString - The value (in String form) of the parm.
   */
  public void setParmByName(String name, String valueString) throws ParmException
  {
    m_dcSetParmByName.entry();

    if( m_dcSetParmByName.isEnabled( 5 ) )
      m_dcSetParmByName.log( 5, "name=" + name + " : value=" + valueString );

    // Matching ignores case, so "hshift" and "HSHIFT" both set the horizontal shift; any other
    // name goes to the super class.
    if( name.equalsIgnoreCase( "HShift" ) )
    {
      parseHShift(valueString);
    }
    else if( name.equalsIgnoreCase( "VShift" ) )
    {
      parseVShift(valueString);
    }
    // Must be within the super class
    else
    {
      super.setParmByName( name, valueString );
    }

    m_dcSetParmByName.exit();
  }

  /**
   * Write the contents of this ParmObject to the IParmObjectWriter it was passed.
   *
   * @param writer  The IParmObjectWriter that will write this object.
   * @param withClassName  Indicates whether the class=? attribute should
   *                       be written on this object.
   * @param nodeName  The name of this element (or null if the default should be used).
   */
  public void toWriter( IParmObjectWriter writer, boolean withClassName, String nodeName ) throws java.io.IOException
  {
    // A null or empty node name falls back to "ShiftBy".
    if( (nodeName == null) || (nodeName.length() == 0) )
      nodeName = getParmDefaultNode();

    // The writing tips are set before the element starts, so the attributes of this node are
    // written one per line.
    writer.setWritingTips(WRITING_TIPS);

    if( withClassName )
      writer.startElement( nodeName, getClass().getName() );
    else
      writer.startElement( nodeName );

    // Attributes must be written before child objects, while the start tag is still open.
    writePrimatives(writer);
    writeObjects(writer);

    writer.endElement( nodeName );
  }

  /**
   * Write the primatve values (properties) of this object to the writer.
   */
  protected void writePrimatives( IParmObjectWriter writer )
      throws java.io.IOException
  {
    boolean writingDefaults = writer.wantsDefaults();

    // A shift is written when defaults are wanted, when it holds a resolvable job variable, or
    // when it differs from 0. The unresolved text is written so that a variable reference survives
    // a round trip.
    if( writingDefaults || m_hShift.isResolvable() || !isHShiftDefaultValue() )
      writer.writePrimativeAsAttribute( "hShift", m_hShift.getUnresolvedValue() );

    if( writingDefaults || m_vShift.isResolvable() || !isVShiftDefaultValue() )
      writer.writePrimativeAsAttribute( "vShift", m_vShift.getUnresolvedValue() );

    super.writePrimatives(writer);
  }

  /**
   * Write the object values (properties) of this object to the writer.
   * This class has no object values of its own.
   */
  protected void writeObjects( IParmObjectWriter writer )
      throws java.io.IOException
  {
    int ndx = 0;

    boolean writingDefaultObjects = writer.wantsDefaultObjects();

    super.writeObjects(writer);
  }

  /**
   * Answer whether all the members of this ParmObject instance are at their
   * default values.
   */
  public boolean isDefault()
  {
    // Both shifts must be 0, and the super class must also report its defaults, for the whole
    // object to count as default.
    if( !isHShiftDefaultValue() )
      return false;

    if( !isVShiftDefaultValue() )
      return false;

    return super.isDefault();
  }

  /**
   * Answer whether all the members of this instance have the same values
   * as another ShiftByParmHandler.
   */
  public boolean equals(Object object)
  {
    if( object == null )
      return false;

    if( !(object instanceof ShiftByParmHandler) )
      return false;

    ShiftByParmHandler that = (ShiftByParmHandler)object;

    // Two handlers are equal only when both shifts and all super class values are equal.
    if( !m_hShift.equals( that.m_hShift ) )
      return false;

    if( !m_vShift.equals( that.m_vShift ) )
      return false;

    return super.equals(that);
  }

  /**
   * Format a report-ready string that indicates all values set in this object.
   */
  public String toReportString( int indent )
  {
    // A StringBuffer is used because it is the type the appending overload takes and returns.
    return toReportString( indent, new StringBuffer() ).toString();
  }

  /**
   * Format a report-ready string that indicates all values set in this object,
   * appending it to the given buffer.
   */
  public StringBuffer toReportString( int indent, StringBuffer report)
  {
    m_dcToString.entry();

    m_hShift.fillReportBuffer( report, indent );
    // The separator goes only between the two shifts; the super class is responsible for anything
    // it appends after the vertical shift.
    report.append( LINE_SEPARATOR );

    m_vShift.fillReportBuffer( report, indent );

    super.toReportString(indent, report);

    m_dcToString.exit();

    return report;
  }

  /**
   * Produce a clone of this ParmObject.
   */
  public Object clone() throws java.lang.CloneNotSupportedException
  {
    m_dcClone.entry();

    // super.clone copies the field references, so each shift is cloned again and bound to the new
    // owner. Without this, the clone and the original would share one property item.
    ShiftByParmHandler clone = (ShiftByParmHandler)super.clone();

    clone.m_hShift = (PropertyItemInt)m_hShift.clone(clone);
    clone.m_vShift = (PropertyItemInt)m_vShift.clone(clone);

    m_dcClone.exit();

    return clone;
  }

  /**
   * Property information for the HShift Property.
   */
  static final PropertyInfoInt PROPERTY_INFO_HShift =
    new PropertyInfoInt(
            "HShift",
            0,
            "",
            "Horizontal shift at 300 dpi (300 = 1 inch) along the X axis of the page (in Portrait orientation). Only take effect on Manual Tuning Mode.",
            0,
            Integer.MIN_VALUE,
            Integer.MAX_VALUE,
            "0",
            0 );

  /**
   * Property to contain the HShift value.
   */
  protected PropertyItemInt m_hShift =
    new PropertyItemInt( this, ShiftByParmHandler.PROPERTY_INFO_HShift );

  /**
   * Answer the value of the HShift scalar parm.
   *
   * @return HShift
   */
  public int getHShift()
  {
    return m_hShift.getValue();
  }

  /**
   * Set the value of the HShift scalar parm.
   *
   * @param value
   */
  public void setHShift( int value ) throws ParmException
  {
    m_hShift.setValue(value);
  }

  /**
   * Set the value of the HShift parm from a String object.
   *
   * @param value
   */
  protected void parseHShift( String value ) throws ParmException
  {
    m_hShift.parse(value);
  }

  /**
   * Answer whether the HShift int parm matches its default value.
   */
  public boolean isHShiftDefaultValue()
  {
    return m_hShift.isDefaultValue();
  }
  /**
   * Property information for the VShift Property.
   */
  static final PropertyInfoInt PROPERTY_INFO_VShift =
    new PropertyInfoInt(
            "VShift",
            0,
            "",
            "Vertical shift at 300 dpi (300 = 1 inch) along the Y axis of the page (in Portrait orientation). Only take effect on Manual Tuning Mode.",
            0,
            Integer.MIN_VALUE,
            Integer.MAX_VALUE,
            "0",
            0 );

  /**
   * Property to contain the VShift value.
   */
  protected PropertyItemInt m_vShift =
    new PropertyItemInt( this, ShiftByParmHandler.PROPERTY_INFO_VShift );

  /**
   * Answer the value of the VShift scalar parm.
   *
   * @return VShift
   */
  public int getVShift()
  {
    return m_vShift.getValue();
  }

  /**
   * Set the value of the VShift scalar parm.
   *
   * @param value
   */
  public void setVShift( int value ) throws ParmException
  {
    m_vShift.setValue(value);
  }

  /**
   * Set the value of the VShift parm from a String object.
   *
   * @param value
   */
  protected void parseVShift( String value ) throws ParmException
  {
    m_vShift.parse(value);
  }

  /**
   * Answer whether the VShift int parm matches its default value.
   */
  public boolean isVShiftDefaultValue()
  {
    return m_vShift.isDefaultValue();
  }

  /**
   * Answer the value for item with the given name.
   */
  public Object getParmByName(String name )
  {
    Object value = null;

    // Only the two shift names are handled here; a null result sends any other name to the super
    // class.
    if( name.equalsIgnoreCase("hShift") )
      value = m_hShift.getValueAsString();

    else if( name.equalsIgnoreCase("vShift") )
      value = m_vShift.getValueAsString();

    if( value == null )
      value = super.getParmByName(name);

    return value;
  }

  /**
   * Answer the unresolved value for item with the given name.
   */
  public Object getUnresolvedValueByName(String name )
  {
    // Names other than the two shifts return null here; this method does not consult the super
    // class.
    String value = null;

    if( name.equalsIgnoreCase("hShift") )
      value = m_hShift.getUnresolvedValue();

    else if( name.equalsIgnoreCase("vShift") )
      value = m_vShift.getUnresolvedValue();

    return value;
  }

  public static final ShiftByParmInfo PARM_INFO = new ShiftByParmInfo();

    /**
     * Provide access to the ParmInfo for this ParmHandler.
     */
    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

  /**
    * Provide access to the ParmInfo for the property with the specified name.
    */
  public PropertyInfo getParmInfoByName( String name )
  {
    PropertyInfo info = null;

    // The name lookup ignores case, matching getParmByName and setParmByName.
    if( name.equalsIgnoreCase("hShift") )
      info = ShiftByParmHandler.PROPERTY_INFO_HShift;

    else if( name.equalsIgnoreCase("vShift") )
      info = ShiftByParmHandler.PROPERTY_INFO_VShift;

    if( info == null )
      info = super.getParmInfoByName(name);

    return info;
  }
  /**
  * Answer whether this is a standard style.
  */
  public boolean isStandardStyle()
  {
    return true;
  }

  /**
   * Answer the ParmObject from this ParmObject that has the given name.
   *
   * @param name  String showing full dot path of the desired object.
   * @return  ParmObject
   */
  public ParmHandler getParmObjectByName( String name )
  {
    ParmHandler object = null;

    // This class has no child objects of its own, so every lookup is passed to the super class.
    if( object == null )
    {
      object = super.getParmObjectByName(name);
    }

    return object;
  }

  /**
   * Apply another ParmHandler by name; handled by the super class.
   *
   * @param name   - A String showing the attribute name for the ParmHandler.
   * @param source - The ParmHandler to apply.
   */
  public void applyParmObjectByName( String name, ParmHandler source )
    throws ParmException
  {
    super.applyParmObjectByName( name, source );
  }

  /**
   * Answer the default value for the objects NodeName.
   *
   * @return - String
   */
  public String getParmDefaultNode()
  {
    return "ShiftBy";
  }

  /**
   * Assign a JobVarResolver to this object.
   *
   * @param resolver  The JobVarResolver that be assigned.
   */
  public void setPoJobVarResolver( JobVarResolver resolver )
  {
    super.setPoJobVarResolver( resolver );
  }

}
