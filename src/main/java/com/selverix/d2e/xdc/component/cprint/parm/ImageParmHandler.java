package com.selverix.d2e.xdc.component.cprint.parm;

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
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Base parameter handler for an image: name, type, position, units,
 * scale, rotation and color.
 */
public abstract class ImageParmHandler extends ParmHandler
                                       implements IHasPreferredDefaults
{

// Private Constants

   private static final DebugContext m_dcInit               = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ImageParmHandler.init");
   private static final DebugContext m_dcSetParmByName      = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ImageParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml           = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ImageParmHandler.writeXml");
   private static final DebugContext m_dcToString           = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ImageParmHandler.toString");
   private static final DebugContext m_dcClone              = Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.ImageParmHandler.clone");
   
   private static final WritingTips WRITING_TIPS            = WritingTips.ATTS_ON_MANY_LINES;


// Constructor


   public ImageParmHandler()
   {
      // Field initializers run before the constructor body, so every item already exists when it
      // is initialised here.
      privateInit( false );
   }


   public void init()
   {
      DebugContext dc = m_dcInit;
      dc.entry();
      privateInit( false );
      super.init();
      dc.exit();
   }


   public void init( boolean preferredDefaults )
   {
      DebugContext dc = m_dcInit;
      dc.entry();
      // The items are set before and again after the base init. The second pass leaves them
      // holding preferred defaults whatever the base init did to them.
      privateInit( preferredDefaults );

      try
      {
         // If the base cannot init with preferred defaults, it falls back to plain init. The items
         // set here still get their preferred defaults from the second pass below.
         super.init( preferredDefaults );
      }
      catch( Exception e )
      {
         super.init();
      }

      if ( preferredDefaults )
      {
         privateInit( preferredDefaults );
      }

      dc.exit();
   }



   /**
    * Only items that support preferred defaults are reset. The others keep their current values.
    */
   protected void initPreferredDefaults()
   {
      if ( m_name.handlesPreferredDefaults() )
      {
         m_name.init( true );
      }
      if ( m_type.handlesPreferredDefaults() )
      {
         m_type.init( true );
      }
      if ( m_xpos.handlesPreferredDefaults() )
      {
         m_xpos.init( true );
      }
      if ( m_ypos.handlesPreferredDefaults() )
      {
         m_ypos.init( true );
      }
      if ( m_units.handlesPreferredDefaults() )
      {
         m_units.init( true );
      }
      if ( m_scaleBy.handlesPreferredDefaults() )
      {
         m_scaleBy.init( true );
      }
      if ( m_rotation.handlesPreferredDefaults() )
      {
         m_rotation.init( true );
      }
      if ( m_color.handlesPreferredDefaults() )
      {
         m_color.init( true );
      }
      try
      {
         // A failure of the base class to take preferred defaults is ignored, so the items reset
         // above keep their values.
         super.init( true );
      }
      catch( Exception ignore )
      {
      }
   }



   /**
    * Items that support preferred defaults take useDefaults; the rest fall back to their plain
    * init.
    */
   private void privateInit( boolean useDefaults )
   {
      if ( m_name.handlesPreferredDefaults() )
      {
         m_name.init( useDefaults );
      }
      else
      {
         m_name.init();
      }
      if ( m_type.handlesPreferredDefaults() )
      {
         m_type.init( useDefaults );
      }
      else
      {
         m_type.init();
      }
      if ( m_xpos.handlesPreferredDefaults() )
      {
         m_xpos.init( useDefaults );
      }
      else
      {
         m_xpos.init();
      }
      if ( m_ypos.handlesPreferredDefaults() )
      {
         m_ypos.init( useDefaults );
      }
      else
      {
         m_ypos.init();
      }
      if ( m_units.handlesPreferredDefaults() )
      {
         m_units.init( useDefaults );
      }
      else
      {
         m_units.init();
      }
      if ( m_scaleBy.handlesPreferredDefaults() )
      {
         m_scaleBy.init( useDefaults );
      }
      else
      {
         m_scaleBy.init();
      }
      if ( m_rotation.handlesPreferredDefaults() )
      {
         m_rotation.init( useDefaults );
      }
      else
      {
         m_rotation.init();
      }
      if ( m_color.handlesPreferredDefaults() )
      {
         m_color.init( useDefaults );
      }
      else
      {
         m_color.init();
      }
   } // privateInit()


   /**
    * Sets a <code>parm</code> object value by name.
    *
    * @param  name        The name of the <code>parm</code> object to set.
    * @param  newValue    value to set the <code>parm</code> object to.
    *
    * @exception  ParmException  throws if:
    *             <list>
    *                <li>input <code>name</code> is invalid;
    *                <li>input <code>newValue</code> is invalid.
    *             </list>
    */
   public void setParmByName( String name, String newValue )
      throws ParmException
   {
      DebugContext dc = m_dcSetParmByName;
      dc.entry();

      if ( dc.isEnabled( 5 ) )
      {
         dc.log( 5, "name=" + name + " : value=" + newValue );
      }

           // Names match without regard to case. Any name not listed is passed to the base class,
           // which may throw ParmException. A null name throws NullPointerException.
           if ( name.equalsIgnoreCase( "Name" ) )        { parseName(        newValue ); }
      else if ( name.equalsIgnoreCase( "Type" ) )        { parseType(        newValue ); }
      else if ( name.equalsIgnoreCase( "Xpos" ) )        { parseXpos(        newValue ); }
      else if ( name.equalsIgnoreCase( "Ypos" ) )        { parseYpos(        newValue ); }
      else if ( name.equalsIgnoreCase( "Units" ) )       { parseUnits(       newValue ); }
      else if ( name.equalsIgnoreCase( "ScaleBy" ) )     { parseScaleBy(     newValue ); }
      else if ( name.equalsIgnoreCase( "Rotation" ) )    { parseRotation(    newValue ); }
      else if ( name.equalsIgnoreCase( "Color" ) )       { parseColor(       newValue ); }
      else
      {
         super.setParmByName( name, newValue );
      }
      
      dc.exit();
   } // setParmByName()
   
   
   /**
    * Writes this ParmObject to the <code>writer</code>,
    * using the node-name <code>nodeName</code>.
    * 
    * @param  writer           The {@link IParmObjectWriter} to use to do the writing.
    * @param  writeClassName   An indicator of whether the classname should be included on the output.
    * @param  nodeName         The name to use as the node-name.
    */
   public void toWriter( IParmObjectWriter writer, boolean writeClassName, String nodeName )
      throws IOException
   {
      String elementName;
      // A null or empty nodeName falls back to the default node, "Image".
      if ( nodeName != null && nodeName.length() != 0 )
      {
         elementName = nodeName;
      }
      else
      {
         elementName = getParmDefaultNode();
      }
      
      writer.setWritingTips( WRITING_TIPS );
      
      if ( writeClassName )
      {
         writer.startElement( elementName, this.getClass().getName() );
      }
      else
      {
         writer.startElement( elementName );
      }
      
      // Attributes are written before child objects, and the element is closed last, so the output
      // stays well formed.
      writePrimatives( writer );
      writeObjects( writer );
      writer.endElement( elementName );
   } // toWriter()
   
   
   protected void writePrimatives( IParmObjectWriter writer )
      throws IOException
   {
      boolean wantDefaults = writer.wantsDefaults();
      // An item is written when the writer wants defaults, when it holds an unresolved expression,
      // or when it differs from its default. The unresolved text is written, so a job-variable
      // expression is saved as typed and not as its current value.
      if ( wantDefaults || m_name.isResolvable() || ! isNameDefaultValue() )
      {
         writer.writePrimativeAsAttribute( "name", m_name.getUnresolvedValue() );
      }
      if ( wantDefaults || m_type.isResolvable() || ! isTypeDefaultValue() )
      {
         writer.writePrimativeAsAttribute( "type", m_type.getUnresolvedValue() );
      }
      if ( wantDefaults || m_xpos.isResolvable() || ! isXposDefaultValue() )
      {
         writer.writePrimativeAsAttribute( "xpos", m_xpos.getUnresolvedValue() );
      }
      if ( wantDefaults || m_ypos.isResolvable() || ! isYposDefaultValue() )
      {
         writer.writePrimativeAsAttribute( "ypos", m_ypos.getUnresolvedValue() );
      }
      if ( wantDefaults || m_units.isResolvable() || ! isUnitsDefaultValue() )
      {
         writer.writePrimativeAsAttribute( "units", m_units.getUnresolvedValue() );
      }
      if ( wantDefaults || m_scaleBy.isResolvable() || ! isScaleByDefaultValue() )
      {
         writer.writePrimativeAsAttribute( "scaleBy", m_scaleBy.getUnresolvedValue() );
      }
      if ( wantDefaults || m_rotation.isResolvable() || ! isRotationDefaultValue() )
      {
         writer.writePrimativeAsAttribute( "rotation", m_rotation.getUnresolvedValue() );
      }
      if ( wantDefaults || m_color.isResolvable() || ! isColorDefaultValue() )
      {
         writer.writePrimativeAsAttribute( "color", m_color.getUnresolvedValue() );
      }
      // This class's attributes come first, followed by the base class attributes.
      super.writePrimatives( writer );
   }
   
   
   protected void writeObjects( IParmObjectWriter writer )
      throws IOException
   {
      // This handler has no child objects of its own.
      boolean wantDefaults = writer.wantsDefaultObjects();

      super.writeObjects( writer );
   }
   
   
   /**
    * Tests if this <code>ParmHandler</code> contains all
    * parameters with default values.
    *
    * @return  <code>true</code> if all parameters contain
    *          default values; <code>false</code> otherwise.
    */
   public boolean isDefault()
   {
      // Stops at the first item that is not at its default. The base class is consulted only when
      // all of this class's items are at their defaults.
      if ( ! isNameDefaultValue() ) { return false; }
      if ( ! isTypeDefaultValue() ) { return false; }
      if ( ! isXposDefaultValue() ) { return false; }
      if ( ! isYposDefaultValue() ) { return false; }
      if ( ! isUnitsDefaultValue() ) { return false; }
      if ( ! isScaleByDefaultValue() ) { return false; }
      if ( ! isRotationDefaultValue() ) { return false; }
      if ( ! isColorDefaultValue() ) { return false; }

      return super.isDefault();
   }


   /**
    * Compares this <code>ParmObject</code> with [obj] for equality.
    *
    * @param  o The object to compare this <code>ParmObject</code> to.
    *
    * @return   <code>true</code> if this <code>ParmObject</code> matches
    *           the object [obj]. <code>false</code> otherwise.
    */
   public boolean equals( Object o )
   {
      if ( o == null ) { return false; }
      if ( ! ( o instanceof ImageParmHandler ) ) { return false; }
      ImageParmHandler other = (ImageParmHandler)o;

      // Items are compared in declaration order, and the base class has the final say only if
      // every item matches.
      if ( ! m_name.equals( other.m_name ) ) { return false; }
      if ( ! m_type.equals( other.m_type ) ) { return false; }
      if ( ! m_xpos.equals( other.m_xpos ) ) { return false; }
      if ( ! m_ypos.equals( other.m_ypos ) ) { return false; }
      if ( ! m_units.equals( other.m_units ) ) { return false; }
      if ( ! m_scaleBy.equals( other.m_scaleBy ) ) { return false; }
      if ( ! m_rotation.equals( other.m_rotation ) ) { return false; }
      if ( ! m_color.equals( other.m_color ) ) { return false; }

      return super.equals( o );
   }


   /**
    * Appends a report string representation of this <code>ParmObject</code>
    * to <code>sb</code>, one property per line, followed by the base class report.
    *
    * @param  indent An integer value which will be used as the indent level for the <code>ParmObject</code>
    * @param  sb A <code>StringBuffer</code> to append the text representation to.
    *
    * @return   <code>sb</code>, containing the report
    *           string representation of this <code>ParmObject</code>.
    */
   public StringBuffer toReportString( int indent, StringBuffer sb )
   {
      DebugContext dc = m_dcToString;
      dc.entry();

         // A separator follows each item except the last. The base report is appended straight
         // after the color line.
         m_name.fillReportBuffer(        sb, indent ); sb.append( LINE_SEPARATOR );
         m_type.fillReportBuffer(        sb, indent ); sb.append( LINE_SEPARATOR );
         m_xpos.fillReportBuffer(        sb, indent ); sb.append( LINE_SEPARATOR );
         m_ypos.fillReportBuffer(        sb, indent ); sb.append( LINE_SEPARATOR );
         m_units.fillReportBuffer(        sb, indent ); sb.append( LINE_SEPARATOR );
         m_scaleBy.fillReportBuffer(        sb, indent ); sb.append( LINE_SEPARATOR );
         m_rotation.fillReportBuffer(        sb, indent ); sb.append( LINE_SEPARATOR );
         m_color.fillReportBuffer(        sb, indent );
         super.toReportString( indent, sb );
      dc.exit();
      return sb;
   }



   /**
    * Creates a report string representation of this <code>ParmObject</code>.
    *
    * @param  indent An integer value which will be used as the indent level for the <code>ParmObject</code>
    *
    * @return   <code>String</code> containing the report
    *           string representation of this <code>ParmObject</code>.
    */
   public String toReportString( int indent )
   {
      StringBuffer sb = new StringBuffer();
      // Builds a fresh buffer, so each call returns an independent string.
      return toReportString( indent, sb ).toString();
   }


   /**
    * Clones this handler, giving the clone its own copy of each property item.
    *
    * @return    The cloned handler.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      DebugContext dc = m_dcClone;
      dc.entry();

      ImageParmHandler tmp = (ImageParmHandler)super.clone();

         //Now for the objects
         tmp.m_name = (PropertyItemString)m_name.clone( tmp );
         // Each item is cloned with the new handler as its holder, because super.clone() leaves
         // the clone sharing the original's items; without this, a change to the clone's values
         // would also change the original's.
         tmp.m_type = (PropertyItemEnum_Type)m_type.clone( tmp );
         tmp.m_xpos = (PropertyItemInt)m_xpos.clone( tmp );
         tmp.m_ypos = (PropertyItemInt)m_ypos.clone( tmp );
         tmp.m_units = (PropertyItemInt)m_units.clone( tmp );
         tmp.m_scaleBy = (PropertyItemInt)m_scaleBy.clone( tmp );
         tmp.m_rotation = (PropertyItemEnum_Rotation)m_rotation.clone( tmp );
         tmp.m_color = (PropertyItemString)m_color.clone( tmp );

      dc.exit();

      return tmp;
   }



   //
   // Property accessor: PROPERTY_INFO_Name
   //
   static final PropertyInfoString PROPERTY_INFO_Name
      = new PropertyInfoString
            (
               "Name", 0,
               "", // default
               "The name of the image or actual image file. Use with the fdImage parameter to specify the path of the image.", // description
               com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY,
               "" // default
            );
   protected PropertyItemString m_name = new PropertyItemString( this, PROPERTY_INFO_Name );
   /**
    * Returns the value of the ImageParmHandler named Name.
    *
    * The name of the image or actual image file. Use with the fdImage parameter to specify the path of the image.
    */
   public String getName()
   {
      return m_name.getValue();
   }
   /**
    * Sets the value of the ImageParmHandler named Name.
    *
    * The name of the image or actual image file. Use with the fdImage parameter to specify the path of the image.
    */
   public void setName( String value )
      throws ParmException
   {
      m_name.setValue( value );
   }
   protected void parseName( String value ) throws ParmException
   {
      m_name.parse( value );
   }
   public boolean isNameDefaultValue()
   {
      boolean isDefault = m_name.isDefaultValue();
      return isDefault;
   }


   //
   // parm definition enum: Type
   //
static final PropertyInfo PROPERTY_INFO_Type
   = PropertyInfo.newEnum
         (
         "Type", 0,
         new String[]
            {
               "BMP",
               "JPG",
               "PNG"
            },
         "com.selverix.d2e.xdc.component.cprint.parm.TypeEnum",
         "BMP",
         "Specifies the image format.", 
         "BMP"
         );
/**
 * Holds the image format as a TypeEnum, or as pending text to resolve later. BMP is the value
 * after either init and the value that counts as default.
 */
private class PropertyItemEnum_Type extends PropertyItemPrimitive
{
   private TypeEnum m_value = TypeEnum.BMP;

   PropertyItemEnum_Type( ParmHandler holder, PropertyInfo info )
   {
      super( holder, info );
   }

   public void init()
   {
      m_resolvable = null;
      m_value = TypeEnum.BMP;
   }
   public void init( boolean usePreferredDefault )
   {
      m_resolvable = null;
      if ( usePreferredDefault )
      {
         m_value = TypeEnum.BMP;
      }
      else
      {
         m_value = TypeEnum.BMP;
      }
   }
   public boolean isDefault()
   {
      return getValue() == TypeEnum.BMP;
   }
   protected void parseResolvedString( String s ) throws ParmException
   {
      // Text the enum cannot parse throws here, leaving the previous value in place.
      m_value = TypeEnum.parseString( s );
   }
   public TypeEnum getValue()
   {
      // Any pending expression is resolved and parsed before the value is read. A bad expression
      // can therefore surface here rather than at set time.
      resolveAndParse();
      return m_value;
   }
   public String getValueAsString()
   {
      // If an expression is pending, its raw text is returned without resolving it. This keeps
      // getParmByName from triggering resolution.
      if ( m_resolvable != null )
      {
         return m_resolvable.toString();
      }
      else
      {
         return m_value.toString();
      }
   }
   public void setValue( TypeEnum value )
   {
      // Clearing the pending expression lets a directly set value win over one given earlier as
      // text.
      m_resolvable = null;
      m_value = value;
   }
   public boolean equals( Object o )
   {
      boolean isEqual = false;
      if ( o instanceof PropertyItemEnum_Type )
      {
         PropertyItemEnum_Type other = (PropertyItemEnum_Type) o;

         isEqual = ( other.getValue() == getValue() ) || m_value.equals( other.m_value.toString() );
      }
      return isEqual;
   }
}
   protected PropertyItemEnum_Type m_type = new PropertyItemEnum_Type( this, PROPERTY_INFO_Type );

public TypeEnum getType()
{
   return m_type.getValue();
}
public void setType(TypeEnum value)
   throws ParmException
{
   m_type.setValue( value );
}
   protected void parseType( String value ) throws ParmException
   {
      m_type.parse( value );
   }
   public boolean isTypeDefaultValue()
{
   boolean isDefault = m_type.isDefault();
   // The enum items test their default through isDefault, which resolves any pending expression
   // first.
   return isDefault;
}



   //
   // Property accessor: PROPERTY_INFO_Xpos
   //
   static final PropertyInfoInt PROPERTY_INFO_Xpos
      = new PropertyInfoInt
            (
               "Xpos", 0,
               "0", // default
               "The horizontal position (from the left side of the page) that is where the upper/left corner of the image is placed.", // description
               0,
               Integer.MIN_VALUE,
               Integer.MAX_VALUE,
               "0", // default
               0
            );
   /**
    * The whole int range is accepted, so negative positions are not rejected here.
    */
   protected PropertyItemInt m_xpos = new PropertyItemInt( this, PROPERTY_INFO_Xpos );
   /**
    * Returns the value of the ImageParmHandler named Xpos.
    *
    * The horizontal position (from the left side of the page) that is where the upper/left corner of the image is placed.
    */
   public int getXpos()
   {
      return m_xpos.getValue();
   }
   /**
    * Sets the value of the ImageParmHandler named Xpos.
    *
    * The horizontal position (from the left side of the page) that is where the upper/left corner of the image is placed.
    */
   public void setXpos(int value)
      throws ParmException
   {
      m_xpos.setValue( value );
   }
   protected void parseXpos( String value ) throws ParmException
   {
      m_xpos.parse( value );
   }
   public boolean isXposDefaultValue()
   {
      boolean isDefault = m_xpos.isDefaultValue();
      return isDefault;
   }


   //
   // Property accessor: PROPERTY_INFO_Ypos
   //
   static final PropertyInfoInt PROPERTY_INFO_Ypos
      = new PropertyInfoInt
            (
               "Ypos", 0,
               "0", // default
               "The vertical position (from the top of the page) that is where the upper/left corner of the image is placed.", // description
               0,
               Integer.MIN_VALUE,
               Integer.MAX_VALUE,
               "0", // default
               0
            );
   protected PropertyItemInt m_ypos = new PropertyItemInt( this, PROPERTY_INFO_Ypos );
   /**
    * Returns the value of the ImageParmHandler named Ypos.
    *
    * The vertical position (from the top of the page) that is where the upper/left corner of the image is placed.
    */
   public int getYpos()
   {
      return m_ypos.getValue();
   }
   /**
    * Sets the value of the ImageParmHandler named Ypos.
    *
    * The vertical position (from the top of the page) that is where the upper/left corner of the image is placed.
    */
   public void setYpos(int value)
      throws ParmException
   {
      m_ypos.setValue( value );
   }
   protected void parseYpos( String value ) throws ParmException
   {
      m_ypos.parse( value );
   }
   public boolean isYposDefaultValue()
   {
      boolean isDefault = m_ypos.isDefaultValue();
      return isDefault;
   }


   //
   // Property accessor: PROPERTY_INFO_Units
   //
   static final PropertyInfoInt PROPERTY_INFO_Units
      = new PropertyInfoInt
            (
               "Units", 0,
               "300", // default
               "The DPI of the X/Y positions.", // description
               300,
               Integer.MIN_VALUE,
               Integer.MAX_VALUE,
               "300", // default
               300
            );
   /**
    * Positions are read in these units. For example, xpos 600 with units 300 places the corner 2
    * inches from the left edge.
    */
   protected PropertyItemInt m_units = new PropertyItemInt( this, PROPERTY_INFO_Units );
   /**
    * Returns the value of the ImageParmHandler named Units.
    *
    * The DPI of the X/Y positions.
    */
   public int getUnits()
   {
      return m_units.getValue();
   }
   /**
    * Sets the value of the ImageParmHandler named Units.
    *
    * The DPI of the X/Y positions.
    */
   public void setUnits(int value)
      throws ParmException
   {
      m_units.setValue( value );
   }
   protected void parseUnits( String value ) throws ParmException
   {
      m_units.parse( value );
   }
   public boolean isUnitsDefaultValue()
   {
      boolean isDefault = m_units.isDefaultValue();
      return isDefault;
   }


   //
   // Property accessor: PROPERTY_INFO_ScaleBy
   //
   static final PropertyInfoInt PROPERTY_INFO_ScaleBy
      = new PropertyInfoInt
            (
               "ScaleBy", 0,
               "100", // default
               "", // description
               100,
               Integer.MIN_VALUE,
               Integer.MAX_VALUE,
               "100", // default
               100
            );
   protected PropertyItemInt m_scaleBy = new PropertyItemInt( this, PROPERTY_INFO_ScaleBy );
   /**
    * Returns the value of the ImageParmHandler named ScaleBy.
    *
    */
   public int getScaleBy()
   {
      return m_scaleBy.getValue();
   }
   /**
    * Sets the value of the ImageParmHandler named ScaleBy.
    *
    */
   public void setScaleBy(int value)
      throws ParmException
   {
      m_scaleBy.setValue( value );
   }
   protected void parseScaleBy( String value ) throws ParmException
   {
      m_scaleBy.parse( value );
   }
   public boolean isScaleByDefaultValue()
   {
      boolean isDefault = m_scaleBy.isDefaultValue();
      return isDefault;
   }


   //
   // parm definition enum: Rotation
   //
static final PropertyInfo PROPERTY_INFO_Rotation
   = PropertyInfo.newEnum
         (
         "Rotation", 0,
         new String[]
            {
               "None",
               "Left90",
               "Right90",
               "180"
            },
         "com.selverix.d2e.xdc.component.cprint.parm.RotationEnum",
         "None",
         "", 
         "None"
         );
/**
 * Holds the rotation as a RotationEnum, or as pending text to resolve later. NONE is the value
 * after either init and the value that counts as default.
 */
private class PropertyItemEnum_Rotation extends PropertyItemPrimitive
{
   private RotationEnum m_value = RotationEnum.NONE;

   PropertyItemEnum_Rotation( ParmHandler holder, PropertyInfo info )
   {
      super( holder, info );
   }

   public void init()
   {
      m_resolvable = null;
      m_value = RotationEnum.NONE;
   }
   public void init( boolean usePreferredDefault )
   {
      m_resolvable = null;
      if ( usePreferredDefault )
      {
         m_value = RotationEnum.NONE;
      }
      else
      {
         m_value = RotationEnum.NONE;
      }
   }
   public boolean isDefault()
   {
      return getValue() == RotationEnum.NONE;
   }
   protected void parseResolvedString( String s ) throws ParmException
   {
      m_value = RotationEnum.parseString( s );
   }
   public RotationEnum getValue()
   {
      resolveAndParse();
      return m_value;
   }
   public String getValueAsString()
   {
      if ( m_resolvable != null )
      {
         return m_resolvable.toString();
      }
      else
      {
         return m_value.toString();
      }
   }
   public void setValue( RotationEnum value )
   {
      m_resolvable = null;
      m_value = value;
   }
   public boolean equals( Object o )
   {
      boolean isEqual = false;
      if ( o instanceof PropertyItemEnum_Rotation )
      {
         PropertyItemEnum_Rotation other = (PropertyItemEnum_Rotation) o;

         isEqual = ( other.getValue() == getValue() ) || m_value.equals( other.m_value.toString() );
      }
      return isEqual;
   }
}
   protected PropertyItemEnum_Rotation m_rotation = new PropertyItemEnum_Rotation( this, PROPERTY_INFO_Rotation );

public RotationEnum getRotation()
{
   return m_rotation.getValue();
}
public void setRotation(RotationEnum value)
   throws ParmException
{
   m_rotation.setValue( value );
}
   protected void parseRotation( String value ) throws ParmException
   {
      m_rotation.parse( value );
   }
   public boolean isRotationDefaultValue()
{
   boolean isDefault = m_rotation.isDefault();
   return isDefault;
}



   //
   // Property accessor: PROPERTY_INFO_Color
   //
   static final PropertyInfoString PROPERTY_INFO_Color
      = new PropertyInfoString
            (
               "Color", 0,
               "BLACK", // default
               "The color: An Mfct color name.", // description
               com.selverix.d2e.parmdef.parm.StringTypeEnum.ANY,
               "BLACK" // default
            );
   protected PropertyItemString m_color = new PropertyItemString( this, PROPERTY_INFO_Color );
   /**
    * Returns the value of the ImageParmHandler named Color.
    *
    * The color: An Mfct color name.
    */
   public String getColor()
   {
      return m_color.getValue();
   }
   /**
    * Sets the value of the ImageParmHandler named Color.
    *
    * The color: An Mfct color name.
    */
   public void setColor( String value )
      throws ParmException
   {
      m_color.setValue( value );
   }
   protected void parseColor( String value ) throws ParmException
   {
      m_color.parse( value );
   }
   public boolean isColorDefaultValue()
   {
      boolean isDefault = m_color.isDefaultValue();
      return isDefault;
   }


   


   /**
    * Retrieves the value of a Parm by its name, as a string.
    * <br/>
    * Names not handled here are passed on to the base class.
    *
    * @param  name        The name of the parm to retrieve.
    * @return the value of [name].
    */
   public Object getParmByName( String name )
   {
      Object tmpValue = null;
         
           if ( name.equalsIgnoreCase( "name" ) )        { tmpValue = m_name.getValueAsString(); }
      else if ( name.equalsIgnoreCase( "type" ) )        { tmpValue = m_type.getValueAsString(); }
      else if ( name.equalsIgnoreCase( "xpos" ) )        { tmpValue = m_xpos.getValueAsString(); }
      else if ( name.equalsIgnoreCase( "ypos" ) )        { tmpValue = m_ypos.getValueAsString(); }
      else if ( name.equalsIgnoreCase( "units" ) )       { tmpValue = m_units.getValueAsString(); }
      else if ( name.equalsIgnoreCase( "scaleBy" ) )     { tmpValue = m_scaleBy.getValueAsString(); }
      else if ( name.equalsIgnoreCase( "rotation" ) )    { tmpValue = m_rotation.getValueAsString(); }
      else if ( name.equalsIgnoreCase( "color" ) )       { tmpValue = m_color.getValueAsString(); }

      // Only a null result goes to the base class, so a property whose value string is null is
      // also looked up there.
      if ( tmpValue == null )
      {
         tmpValue = super.getParmByName( name );
      }
      return tmpValue;
   }


   /**
    * Retrieves the unresolved and unparsed value of a Parm by its name.
    *
    * @param  name        The name of the parm to retrieve.
    * @return <code>Object</code> containing the unresolved and unparsed value of [name],
    *         or <code>null</code> if the name is not one of this handler's properties.
    */
   public Object getUnresolvedValueByName( String name )
   {
      // Unlike getParmByName, this never asks the base class. Names not listed here give null.
      String tmpValue = null;
         
           if ( name.equalsIgnoreCase( "name" ) )        { tmpValue = m_name.getUnresolvedValue(); }
      else if ( name.equalsIgnoreCase( "type" ) )        { tmpValue = m_type.getUnresolvedValue(); }
      else if ( name.equalsIgnoreCase( "xpos" ) )        { tmpValue = m_xpos.getUnresolvedValue(); }
      else if ( name.equalsIgnoreCase( "ypos" ) )        { tmpValue = m_ypos.getUnresolvedValue(); }
      else if ( name.equalsIgnoreCase( "units" ) )       { tmpValue = m_units.getUnresolvedValue(); }
      else if ( name.equalsIgnoreCase( "scaleBy" ) )     { tmpValue = m_scaleBy.getUnresolvedValue(); }
      else if ( name.equalsIgnoreCase( "rotation" ) )    { tmpValue = m_rotation.getUnresolvedValue(); }
      else if ( name.equalsIgnoreCase( "color" ) )       { tmpValue = m_color.getUnresolvedValue(); }

      return tmpValue;
   }


   // Parameter metadata object for this ParmObject
   public static final ImageParmInfo PARM_INFO = new ImageParmInfo();

   /**
    * Retrieves the {@link IParmInfo}-compatible object that contains parameter
    * metadata information about this {@link ParmHandler}.
    *
    */
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }


   /**
    * Retrieves the <code>PropertyInfo</code> object that contains parameter
    * metadata information about a property based on that property's parm name.
    * <br>
    * Note:  This method is not related to the <code>getParmObjectByName()</code>
    */
   public PropertyInfo getParmInfoByName( String parmName )
   {
      PropertyInfo propInfo = null;
         
           if ( parmName.equalsIgnoreCase( "name" ) )        { propInfo = PROPERTY_INFO_Name; }
      else if ( parmName.equalsIgnoreCase( "type" ) )        { propInfo = PROPERTY_INFO_Type; }
      else if ( parmName.equalsIgnoreCase( "xpos" ) )        { propInfo = PROPERTY_INFO_Xpos; }
      else if ( parmName.equalsIgnoreCase( "ypos" ) )        { propInfo = PROPERTY_INFO_Ypos; }
      else if ( parmName.equalsIgnoreCase( "units" ) )       { propInfo = PROPERTY_INFO_Units; }
      else if ( parmName.equalsIgnoreCase( "scaleBy" ) )     { propInfo = PROPERTY_INFO_ScaleBy; }
      else if ( parmName.equalsIgnoreCase( "rotation" ) )    { propInfo = PROPERTY_INFO_Rotation; }
      else if ( parmName.equalsIgnoreCase( "color" ) )       { propInfo = PROPERTY_INFO_Color; }

      // Names not listed here are looked up in the base class.
      if ( propInfo == null ) 
      {
         propInfo = super.getParmInfoByName( parmName );
      }
      return propInfo;
   }

   /**
    * Tells whether this <code>ParmHandler</code> style is one of the standard styles.
    * 
    * @return <code>true</code>, this style is a standard style.
    */
   public boolean isStandardStyle()
   { 
      return true; 
   }

   /**
    * Used to get access to any child <code>ParmObject</code>'s of this class.
    */
   public ParmHandler getParmObjectByName( String name )
   {
      ParmHandler tmpValue = null;
      
      // This handler has no child objects of its own, so every lookup goes to the base class.
      if ( tmpValue == null )
         tmpValue = super.getParmObjectByName(name);
      return tmpValue;
   }


   /**
    * Used to set access to any child <code>ParmObject</code>'s of this class.
    */
   public void applyParmObjectByName( String name, ParmHandler po )
      throws ParmException
   {
      boolean handled = false;
      
      // This handler takes no child objects itself, so every apply goes to the base class.
      if ( !handled )
         super.applyParmObjectByName(name, po);
   }
      

   /**
    * Returns the default node name used when this object is written out
    * without an explicit node name.
    */
   public String getParmDefaultNode()
   {
      return "Image";
   }
   

   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      super.setPoJobVarResolver(resolver);
   }
      

}
