/*
 * Holds the three rasterization settings (color depth, image DPI and a single-image flag) as
 * property items, on top of the shared ParmHandler behavior. Values arrive as strings through
 * setParmByName or as typed values through the setters, and each enum item keeps either a typed
 * value or a pending resolvable that getValue resolves and parses before returning. toWriter emits
 * one element whose attributes are these settings followed by whatever the superclass writes. The
 * name lookups, equality, default checks, report text and cloning each handle the three items
 * first and then hand off to the superclass. Field initializers create the items before any
 * constructor body runs, so every init path can reset them.
 */
package com.selverix.d2e.transform.common.xif.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class RasterizeOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   /**
    * One debug context per traced method; each is opened with entry() and closed with exit() in
    * its method, and setParmByName also logs the name and value at level 5.
    */
   private static final DebugContext m_dcInit            = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParmHandler.init" );
   private static final DebugContext m_dcSetParmByName   = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParmHandler.setParmByName" );
   private static final DebugContext m_dcWriteXml        = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParmHandler.writeXml" );
   private static final DebugContext m_dcToString        = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParmHandler.toString" );
   private static final DebugContext m_dcClone           = Debug.getDC( "com.selverix.d2e.transform.common.xif.parm.RasterizeOptionsParmHandler.clone" );


   /**
    * Applied to the writer in toWriter before the element starts, so the attributes that
    * writePrimatives adds are laid out on many lines.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


   public RasterizeOptionsParmHandler()
   {
      // Resets the three items to their plain defaults; the field initializers have already
      // created them by the time this body runs.
      privateInit( false );
   }


   public void init()
   {
      DebugContext debugContext = m_dcInit;
      debugContext.entry();
      // The three items are reset with preferred defaults off before the superclass resets its own
      // state.
      privateInit( false );
      super.init();
      debugContext.exit();
   }


   public void init( boolean initWithDefaultComplexProperties )
   {
      DebugContext debugContext = m_dcInit;
      debugContext.entry();
      privateInit( initWithDefaultComplexProperties );
      // Any exception from the flagged superclass init falls back to the plain one, so a
      // superclass that rejects the flag still gets initialized.
      try 
      {
         super.init( initWithDefaultComplexProperties );
      }
      catch( Exception e )
      {
         super.init();
      }
      // Runs after the superclass init, so when the flag is true the preferred-default values of
      // the three items are the last ones set; with the flag false the first privateInit call is
      // the only one.
      if (initWithDefaultComplexProperties)
      {
         privateInit( true );
      }
      debugContext.exit();
   }


   protected void initPreferredDefaults()
   {
      // Unlike privateInit, items that do not handle preferred defaults are left as they are here.
      if ( m_colorDepth.handlesPreferredDefaults() )  m_colorDepth.init( true );
      if ( m_imageDpi.handlesPreferredDefaults() )  m_imageDpi.init( true );
      if ( m_singleImage.handlesPreferredDefaults() )  m_singleImage.init( true );
      // Exceptions from the superclass init are dropped, so they do not propagate from this
      // method.
      try
      {
         super.init( true );
      }
      catch (Exception e)
      {
      }
   }


   private void privateInit( boolean initForPreferredDefaults )
   {
      // Items that handle preferred defaults get the flag passed on; the others always get a plain
      // init, so the flag has no effect on them.
      if ( m_colorDepth.handlesPreferredDefaults() ) m_colorDepth.init( initForPreferredDefaults );
      else m_colorDepth.init();
      if ( m_imageDpi.handlesPreferredDefaults() ) m_imageDpi.init( initForPreferredDefaults );
      else m_imageDpi.init();
      if ( m_singleImage.handlesPreferredDefaults() ) m_singleImage.init( initForPreferredDefaults );
      else m_singleImage.init();
   }


   public void setParmByName( String name, String value ) throws ParmException
   {
      DebugContext debugContext = m_dcSetParmByName;
      debugContext.entry();
      if ( debugContext.isEnabled( 5 ) )
      {
         debugContext.log( 5, "name=" + name + " : " + "value=" + value );
      }
      // Names match ignoring case, so "colordepth" and "COLORDEPTH" both reach parseColorDepth.
      // Any other name goes to the superclass unchanged, and a null name throws
      // NullPointerException here.
      if ( name.equalsIgnoreCase( "ColorDepth" ) )
      {
         parseColorDepth( value );
      }
      else if ( name.equalsIgnoreCase( "ImageDpi" ) )
      {
         parseImageDpi( value );
      }
      else if ( name.equalsIgnoreCase( "SingleImage" ) )
      {
         parseSingleImage( value );
      }
      else{ super.setParmByName( name, value ); }
      debugContext.exit();
   }


   /*==========================================
    * 
    * Writing
    * 
    *==========================================*/
   public void toWriter( IParmObjectWriter writer, boolean writeClassName, String nodeName ) throws IOException
   {
      String node;
      // A null or empty node name falls back to the default node, so toWriter(w, true, "") opens a
      // RasterizeOptions element tagged with the runtime class name.
      if ( nodeName ==null || nodeName.length() == 0 )
      {
         node = getParmDefaultNode();
      }
      else
      {
         node = nodeName;
      }
      writer.setWritingTips( WRITING_TIPS );
      if ( writeClassName ) writer.startElement( node, this.getClass().getName() );
      else writer.startElement( node );
      // Primitives go first because they are written as attributes of the element just opened;
      // objects follow, and the element is closed with the same node name it was opened with.
      writePrimatives( writer );
      writeObjects( writer );
      writer.endElement( node );
   }


   protected void writePrimatives( IParmObjectWriter writer ) throws IOException
   {
      boolean writeDefaults = writer.wantsDefaults();
      // An attribute is written when the writer wants defaults, when the item is resolvable, or
      // when its value differs from the default. For example, a DPI of 300 that is not resolvable
      // is left out unless defaults are wanted. Because || short-circuits, a resolvable item is
      // written without calling the default check, which would resolve it through getValue. The
      // unresolved form is what gets written.
      if ((writeDefaults == true) || ( m_colorDepth.isResolvable() ) || ( !isColorDepthDefaultValue() ))
         writer.writePrimativeAsAttribute( "colorDepth", m_colorDepth.getUnresolvedValue() );
      if ((writeDefaults == true) || ( m_imageDpi.isResolvable() ) || ( !isImageDpiDefaultValue() ))
         writer.writePrimativeAsAttribute( "imageDpi", m_imageDpi.getUnresolvedValue() );
      if ((writeDefaults == true) || ( m_singleImage.isResolvable() ) || ( !isSingleImageDefaultValue() ))
         writer.writePrimativeAsAttribute( "singleImage", m_singleImage.getUnresolvedValue() );
      // The superclass attributes follow these three on the same element.
      super.writePrimatives( writer );
   }


   protected void writeObjects( IParmObjectWriter writer ) throws IOException
   {
      int childCount = 0;
      boolean writeDefaultObjects = writer.wantsDefaultObjects();
      // This class has no child objects of its own, so writing objects is entirely the
      // superclass's work.
      super.writeObjects( writer );
   }


   /*==========================================
    * Checks to see if properties in objects are set to default values
    * @return Returns true if properties in object are set to default
    * values, or is everything was omitted
    *==========================================*/
   public boolean isDefault()
   {
      // The color depth and DPI checks read through getValue, so a resolvable item is resolved and
      // parsed before it is compared with its default.
      if ( ! isColorDepthDefaultValue()) return false;
      if ( ! isImageDpiDefaultValue()) return false;
      if ( ! isSingleImageDefaultValue()) return false;
      return super.isDefault();
   }


   /*==========================================
    * Checks for equality between two objects
    * @return true if objects contain the same values
    *==========================================*/
   public boolean equals( Object o )
   {
      if ( o == null ) return false;
      // A null argument is already rejected, and the instanceof test admits any subclass. The
      // items are compared first, and the superclass decides the rest.
      if ( ! (o instanceof RasterizeOptionsParmHandler) ) return false;
      RasterizeOptionsParmHandler other = (RasterizeOptionsParmHandler) o;
      if ( ! m_colorDepth.equals( other.m_colorDepth ) ) return false;
      if ( ! m_imageDpi.equals( other.m_imageDpi ) ) return false;
      if ( ! m_singleImage.equals( other.m_singleImage ) ) return false;
      return super.equals( o );
   }


   /*==========================================
    * add parm names and values to buffer for debugging
    * @param indentLevel used for indenting nested parm objects
    *==========================================*/
   public String toReportString( int indentLevel )
   {
      // Starts from an empty buffer, so the returned text holds only this handler's report.
      return toReportString( indentLevel, new StringBuffer() ).toString();
   }


   /*==========================================
     * add parm names and values to buffer for debugging
     * @param indentLevel used for indenting nested parm objects
     *==========================================*/
    public StringBuffer toReportString( int indentLevel, StringBuffer buff )
    { 
       DebugContext debugContext = m_dcToString;
       debugContext.entry();
       // Items are appended in a fixed order (color depth, DPI, single image) with a line
       // separator between them. The superclass then appends to the same buffer, which is also the
       // return value.
       m_colorDepth.fillReportBuffer( buff, indentLevel );
       buff.append( LINE_SEPARATOR );
       m_imageDpi.fillReportBuffer( buff, indentLevel );
       buff.append( LINE_SEPARATOR );
       m_singleImage.fillReportBuffer( buff, indentLevel );
       super.toReportString( indentLevel, buff );
       debugContext.exit();
       return buff;
    }


   /*==========================================
    * Create a copy of this object 
    * @return a copy of this object with its own property items
    *==========================================*/
   public Object clone() throws CloneNotSupportedException 
   {
      DebugContext debugContext = m_dcClone;
      debugContext.entry();
      // After the superclass copy, each item field is replaced with the result of cloning that
      // item with the new handler passed as its parent.
      RasterizeOptionsParmHandler cloned = (RasterizeOptionsParmHandler) super.clone();
      cloned.m_colorDepth = (PropertyItemEnum_ColorDepth)m_colorDepth.clone( cloned );
      cloned.m_imageDpi = (PropertyItemEnum_ImageDpi)m_imageDpi.clone( cloned );
      cloned.m_singleImage = (PropertyItemBoolean)m_singleImage.clone( cloned );
      debugContext.exit();
      return cloned;
   }


   /*===========================================
    * Property getters and setters
    *==========================================*/
   final static PropertyInfo PROPERTY_INFO_ColorDepth = PropertyInfo.newEnum( "ColorDepth", 0,
      new String[] { "Auto","1Bit","8Bit","24Bit" }, 
      "com.selverix.d2e.transform.common.xif.parm.ColorDepthEnum",
      "Auto",
      "Specifies the color depth of the generated image.  If set to Auto, the lowest " +
      "possible color depth that preserves the visual appearance of the original vector objects " +
      "is used." ,
      "Auto" );
   /**
    * The ColorDepth info above allows Auto, 1Bit, 8Bit and 24Bit with Auto as the default,
    * matching the AUTO value this item resets to and tests against in isDefault.
    */
   protected PropertyItemEnum_ColorDepth m_colorDepth = new PropertyItemEnum_ColorDepth( this, PROPERTY_INFO_ColorDepth );


   public ColorDepthEnum getColorDepth()
   {
      // getValue resolves and parses any pending resolvable before returning the constant.
      return m_colorDepth.getValue();
   }


    public void setColorDepth( ColorDepthEnum value ) throws ParmException
    {
      // The item clears its resolvable when it takes the typed value.
      m_colorDepth.setValue( value );
    }


    protected void parseColorDepth( String value ) throws ParmException
    {
       m_colorDepth.parse( value ); 
    }


    public boolean isColorDepthDefaultValue()
    {
       return m_colorDepth.isDefault(); 
    }


    private class PropertyItemEnum_ColorDepth extends PropertyItemPrimitive 
    {
       /**
        * Starts at AUTO, the same value both init methods restore and isDefault checks for.
        */
       private ColorDepthEnum m_value = ColorDepthEnum.AUTO;


       PropertyItemEnum_ColorDepth( ParmHandler parent, PropertyInfo parmInfo )
       {
          super( parent, parmInfo );
       }


       public void init()
       {
          super.m_resolvable = null;
          m_value = ColorDepthEnum.AUTO; 
       }


       /**
        * Both branches set AUTO, so the preferred default and the plain default coincide for color
        * depth.
        */
       public void init( boolean initForPreferredDefault )
       {
          super.m_resolvable = null;
          if (initForPreferredDefault)
          {
             m_value = ColorDepthEnum.AUTO;
          }
          else
          {
             m_value = ColorDepthEnum.AUTO;
          }
       }


       public boolean isDefault()
       {
          // Goes through getValue, so a pending resolvable is parsed before the identity
          // comparison with AUTO.
          return ( getValue() == ColorDepthEnum.AUTO );
       }


       protected void parseResolvedString( String resolved ) throws ParmException
       {
          // An unknown name makes ColorDepthEnum.parseString throw before the assignment, so the
          // previous value stays.
          m_value = ColorDepthEnum.parseString( resolved );
       }


       public ColorDepthEnum getValue()
       {
          resolveAndParse();
          return m_value;
       }


       public String getValueAsString() 
       {
          String value;
          // Prefers the pending resolvable's text over the parsed constant, so an unresolved entry
          // is reported in its unresolved form.
          if ( (super.m_resolvable != null) )  value = super.m_resolvable.toString();
          else value = m_value.toString();
          return value;
       }


       public void setValue( ColorDepthEnum value )
       {
          // Clearing the resolvable makes getValueAsString report this value's name.
          super.m_resolvable = null;
          m_value = value; 
       }


       public boolean equals( Object o )
       {
          boolean result = false;
          if ( o instanceof PropertyItemEnum_ColorDepth )
          {
             PropertyItemEnum_ColorDepth other 
                   = (PropertyItemEnum_ColorDepth) o;
             // Equal when both items read back the same constant, or when m_value.equals accepts
             // the other item's name. Both getValue calls run first, so the name compared is the
             // parsed one.
             result = ( (other.getValue() == this.getValue()) || m_value.equals( other.m_value.toString() ) );
          }
          return result;
       }
    }


   final static PropertyInfo PROPERTY_INFO_ImageDpi = PropertyInfo.newEnum( "ImageDpi", 0,
      new String[] { "240","300" }, 
      "com.selverix.d2e.transform.common.xif.parm.ImageDpiEnum",
      "VALUE_300",
      "Specifies the resolution (DPI) of the generated image." ,
      "VALUE_300" );
   /**
    * The ImageDpi info above allows the names 240 and 300, and this item resets to VALUE_300 and
    * treats it as the default.
    */
   protected PropertyItemEnum_ImageDpi m_imageDpi = new PropertyItemEnum_ImageDpi( this, PROPERTY_INFO_ImageDpi );


   public ImageDpiEnum getImageDpi()
   {
      return m_imageDpi.getValue();
   }


    public void setImageDpi( ImageDpiEnum value ) throws ParmException
    {
      m_imageDpi.setValue( value );
    }


    protected void parseImageDpi( String value ) throws ParmException
    {
       m_imageDpi.parse( value ); 
    }


    public boolean isImageDpiDefaultValue()
    {
       return m_imageDpi.isDefault(); 
    }


    private class PropertyItemEnum_ImageDpi extends PropertyItemPrimitive 
    {
       private ImageDpiEnum m_value = ImageDpiEnum.VALUE_300;


       PropertyItemEnum_ImageDpi( ParmHandler parent, PropertyInfo parmInfo )
       {
          super( parent, parmInfo );
       }


       public void init()
       {
          super.m_resolvable = null;
          m_value = ImageDpiEnum.VALUE_300; 
       }


       public void init( boolean initForPreferredDefault )
       {
          super.m_resolvable = null;
          // Both branches set VALUE_300, so the preferred default and the plain default coincide
          // for DPI.
          if (initForPreferredDefault)
          {
             m_value = ImageDpiEnum.VALUE_300;
          }
          else
          {
             m_value = ImageDpiEnum.VALUE_300;
          }
       }


       public boolean isDefault()
       {
          return ( getValue() == ImageDpiEnum.VALUE_300 );
       }


       protected void parseResolvedString( String resolved ) throws ParmException
       {
          // An unrecognized DPI name makes ImageDpiEnum.parseString throw before the assignment,
          // so the previous value stays.
          m_value = ImageDpiEnum.parseString( resolved );
       }


       public ImageDpiEnum getValue()
       {
          resolveAndParse();
          return m_value;
       }


       public String getValueAsString() 
       {
          String value;
          // As for color depth, a pending resolvable's text is reported instead of the parsed
          // constant.
          if ( (super.m_resolvable != null) )  value = super.m_resolvable.toString();
          else value = m_value.toString();
          return value;
       }


       public void setValue( ImageDpiEnum value )
       {
          super.m_resolvable = null;
          m_value = value; 
       }


       public boolean equals( Object o )
       {
          boolean result = false;
          if ( o instanceof PropertyItemEnum_ImageDpi )
          {
             PropertyItemEnum_ImageDpi other 
                   = (PropertyItemEnum_ImageDpi) o;
             // Same rule as the color depth item: equal constants after resolving, or a name match
             // through m_value.equals.
             result = ( (other.getValue() == this.getValue()) || m_value.equals( other.m_value.toString() ) );
          }
          return result;
       }
    }


   final static PropertyInfoBoolean PROPERTY_INFO_SingleImage = new PropertyInfoBoolean( "SingleImage", 0,"false",
      "Group all vectors into one image, and put it in the background.",
      false,
      "false",
      false );
   /**
    * A plain boolean item whose info declares false as the default; parsing and default handling
    * come from PropertyItemBoolean.
    */
   protected PropertyItemBoolean m_singleImage = new PropertyItemBoolean( this, PROPERTY_INFO_SingleImage );


   public boolean getSingleImage()
   {
      return m_singleImage.getValue();
   }


    public void setSingleImage( boolean value ) throws ParmException
    {
      m_singleImage.setValue( value );
    }


    protected void parseSingleImage( String value ) throws ParmException
    {
       m_singleImage.parse( value ); 
    }


    public boolean isSingleImageDefaultValue()
    {
       // Uses the boolean item's own isDefaultValue check, not the isDefault that the two enum
       // items define.
       return m_singleImage.isDefaultValue(); 
    }


   /*===========================================
    * Utility methods
    *==========================================*/
   public Object getParmByName( String lowerCaseName )
   {
      Object value = null;
      // Matching ignores case despite the parameter name. The result is the item's string form,
      // and the superclass is asked when no item matched or a matched item gave null.
      if( lowerCaseName.equalsIgnoreCase( "colorDepth" ) )
      {
         value = m_colorDepth.getValueAsString();
      }
      else if( lowerCaseName.equalsIgnoreCase( "imageDpi" ) )
      {
         value = m_imageDpi.getValueAsString();
      }
      else if( lowerCaseName.equalsIgnoreCase( "singleImage" ) )
      {
         value = m_singleImage.getValueAsString();
      }
      if ( value == null ) value = super.getParmByName( lowerCaseName );
      return value;
   }


   public Object getUnresolvedValueByName( String name )
   {
      String value = null;
      if( name.equalsIgnoreCase( "colorDepth" ) )
      {
         value = m_colorDepth.getUnresolvedValue();
      }
      else if( name.equalsIgnoreCase( "imageDpi" ) )
      {
         value = m_imageDpi.getUnresolvedValue();
      }
      else if( name.equalsIgnoreCase( "singleImage" ) )
      {
         value = m_singleImage.getUnresolvedValue();
      }
      // Unlike getParmByName, unmatched names are not passed to the superclass, so they yield
      // null.
      return value;
   }


   /**
    * One shared instance serves every handler and lists the same three property infos used in the
    * lookups below.
    */
   public static final RasterizeOptionsParmInfo PARM_INFO = new RasterizeOptionsParmInfo();


   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }


   public PropertyInfo getParmInfoByName( String name )
   {
      PropertyInfo info = null;
      if( name.equalsIgnoreCase( "colorDepth" ) )
      {
         info = PROPERTY_INFO_ColorDepth;
      }
      else if( name.equalsIgnoreCase( "imageDpi" ) )
      {
         info = PROPERTY_INFO_ImageDpi;
      }
      else if( name.equalsIgnoreCase( "singleImage" ) )
      {
         info = PROPERTY_INFO_SingleImage;
      }
      // Same case-insensitive dispatch as getParmByName, falling back to the superclass for any
      // other name.
      if ( info == null ) info = super.getParmInfoByName( name );
      return info;
   }


   /*==========================================
    * @returns true; this parm is always of standard style
    *==========================================*/
   public boolean isStandardStyle()
   {
      return true;
   }


   public ParmHandler getParmObjectByName( String name )
   {
      ParmHandler parmObject = null;
      // No nested parm objects are declared here, so parmObject is null at the test and every name
      // goes to the superclass.
      if (parmObject == null) parmObject = super.getParmObjectByName(name);
      return parmObject;
   }


   public void applyParmObjectByName( String name, ParmHandler o ) throws ParmException 
   {
      super.applyParmObjectByName(name, o);
   }


   public String getParmDefaultNode()
   {
      // Element name that toWriter uses when it is given a null or empty node name.
      return "RasterizeOptions";
   }


   public void setPoJobVarResolver(JobVarResolver resolver)
   {
      // Only the superclass receives the resolver; the three items are not touched here.
      super.setPoJobVarResolver(resolver);
   }
}
