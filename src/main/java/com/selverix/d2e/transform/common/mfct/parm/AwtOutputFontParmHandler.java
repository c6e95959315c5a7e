package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm Handler for defining an awt output font mapping
 * @see AwtOutputFontParm
 */
public abstract class AwtOutputFontParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParmHandler.init" );
  private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParmHandler.setParmByName" );
  private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParmHandler.writeXml" );
  private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParmHandler.toString" );
  private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AwtOutputFontParmHandler.clone" );


  /**
   * Constructs the handler with its parameters set to the standard defaults.
   */
  public AwtOutputFontParmHandler()
  {
    privateInit( false );
  }

  /**
   * Sets parameters to default values.
   */
  public void init()
  {
    m_dcInit.entry();
    privateInit( false );
    super.init();
    m_dcInit.exit();
  }
  /**
   * Sets parameters to default values.
   */
  public void init( boolean preferredDefaults )
  {
    m_dcInit.entry();
    // Fields are reset before the superclass so they already hold defaults if super.init throws.
    privateInit( preferredDefaults );
  
    try
    {
      // If the superclass cannot apply preferred defaults, it falls back to plain defaults instead
      // of failing the whole init.
      super.init( preferredDefaults );
    }
    catch( Exception ex )
    {
      super.init();
    }
    // Preferred defaults are applied a second time after the superclass init, so this level's
    // preferred values win over anything the superclass reset.
    if( preferredDefaults )
    {
      privateInit( preferredDefaults );
    }
    m_dcInit.exit();
  }
  /**
   * Sets object to use preferred default values for all parameters
   *  that return 'true' when asked if they 'handlesPreferredDefaults'
   */
  protected void initPreferredDefaults()
  {
    // Only properties that report handlesPreferredDefaults are touched; the others keep their
    // current values.
    if( m_rastered.handlesPreferredDefaults() )
    {
      m_rastered.init( true );
    }
    if( m_transtab.handlesPreferredDefaults() )
    {
      m_transtab.init( true );
    }
    if( m_fontname.handlesPreferredDefaults() )
    {
      m_fontname.init( true );
    }
    if( m_fontstyle.handlesPreferredDefaults() )
    {
      m_fontstyle.init( true );
    }
    if( m_horizontalScaleFactor.handlesPreferredDefaults() )
    {
      m_horizontalScaleFactor.init( true );
    }
    // Failures in the superclass preferred-default init are ignored, so this method never throws.
    try
    {
      super.init( true );
    }
    catch( Exception e )
    {
    }
  }

  /**
   * Executes the initialization specific to this class
   */
  private void privateInit( boolean preferredDefaults )
  {
    // Every property is reset here, either with the given preferred flag or with its plain default
    // when it has no preferred default.
    if( m_rastered.handlesPreferredDefaults() )
    {
      m_rastered.init( preferredDefaults );
    }
    else
    {
      m_rastered.init();
    }
    if( m_transtab.handlesPreferredDefaults() )
    {
      m_transtab.init( preferredDefaults );
    }
    else
    {
      m_transtab.init();
    }
    if( m_fontname.handlesPreferredDefaults() )
    {
      m_fontname.init( preferredDefaults );
    }
    else
    {
      m_fontname.init();
    }
    if( m_fontstyle.handlesPreferredDefaults() )
    {
      m_fontstyle.init( preferredDefaults );
    }
    else
    {
      m_fontstyle.init();
    }
    if( m_horizontalScaleFactor.handlesPreferredDefaults() )
    {
      m_horizontalScaleFactor.init( preferredDefaults );
    }
    else
    {
      m_horizontalScaleFactor.init();
    }
  }

  /**
   * Sets a parameter based on its name.  This method handles only the parms of this level and
   *  delegates to the super class if the parm name isn't recognized, otherwise,
   *  the parsing method of the parm is called
   *
   * @param parmName the case insensitive name of the parm to set
   * @param parmValue the string value of the parm to parse
   * @throws ParmException
   */
  public void setParmByName( String parmName, String parmValue ) throws ParmException
  {
    m_dcSetParmByName.entry();
    if( m_dcSetParmByName.isEnabled( 5 ))
    {
      m_dcSetParmByName.log( 5, "name=" + parmName + " : value=" + parmValue );
    }

    // Names are matched case-insensitively; unknown names fall through to the superclass, which
    // decides whether they are valid.
    if( parmName.equalsIgnoreCase( "Rastered" ))
    {
          parseRastered( parmValue );
    }
    else
    if( parmName.equalsIgnoreCase( "Transtab" ))
    {
          parseTranstab( parmValue );
    }
    else
    if( parmName.equalsIgnoreCase( "Fontname" ))
    {
          parseFontname( parmValue );
    }
    else
    if( parmName.equalsIgnoreCase( "Fontstyle" ))
    {
          parseFontstyle( parmValue );
    }
    else
    if( parmName.equalsIgnoreCase( "HorizontalScaleFactor" ))
    {
          parseHorizontalScaleFactor( parmValue );
    }
    else
    {
      super.setParmByName( parmName, parmValue );
    }
    m_dcSetParmByName.exit();
  }

  /**
   * Writes this parm handler to the specified writer
   * @param out the writer to use
   * @param withClassName if true the element is written with the class name of this handler
   * @param nodeName the name of the node; the default node is used if null or empty
   * @throws IOException if an I/O error occurs
   */
  public void toWriter( IParmObjectWriter out, boolean withClassName, String nodeName ) throws IOException
  {
    // A null or empty node name falls back to "AwtOutputFont".
    String localNodeName = (( nodeName == null ) || (( nodeName.length() == 0 ))) ? getParmDefaultNode() : nodeName;
    out.setWritingTips( WRITING_TIPS );
    if( withClassName )
    {
      // Writing the class name lets a reader recreate this exact handler subclass from the
      // element.
      out.startElement( localNodeName, getClass().getName());
    }
    else
    {
      out.startElement( localNodeName );
    }
    // Attributes are written before child objects, and the element is closed only after both.
    writePrimatives( out );
    writeObjects( out );
    out.endElement( localNodeName );
  }

  /** 
   * Write the primative attributes of this object to the parm info writer
   * @param out the writer to use
   * @throws IOException if an I/O error occurs
   */
  protected void writePrimatives( IParmObjectWriter out ) throws IOException
  {
    boolean wantsDefaults = out.wantsDefaults();
    // A property is written when the writer asks for defaults, when it holds a job-var reference
    // (so the reference survives even if it currently resolves to the default), or when it differs
    // from its default.
    if( wantsDefaults || m_rastered.isResolvable() || !isRasteredDefaultValue() )
    {
      // The unresolved value is written so job-var references are kept verbatim in the output.
      out.writePrimativeAsAttribute( "rastered", m_rastered.getUnresolvedValue());
    }
    if( wantsDefaults || m_transtab.isResolvable() || !isTranstabDefaultValue() )
    {
      out.writePrimativeAsAttribute( "transtab", m_transtab.getUnresolvedValue());
    }
    if( wantsDefaults || m_fontname.isResolvable() || !isFontnameDefaultValue() )
    {
      out.writePrimativeAsAttribute( "fontname", m_fontname.getUnresolvedValue());
    }
    if( wantsDefaults || m_fontstyle.isResolvable() || !isFontstyleDefaultValue() )
    {
      out.writePrimativeAsAttribute( "fontstyle", m_fontstyle.getUnresolvedValue());
    }
    if( wantsDefaults || m_horizontalScaleFactor.isResolvable() || !isHorizontalScaleFactorDefaultValue() )
    {
      out.writePrimativeAsAttribute( "horizontalScaleFactor", m_horizontalScaleFactor.getUnresolvedValue());
    }

    super.writePrimatives( out );
  }

  /** 
   * Write parameter objects to the parm info writer
   * @param out the writer to use
   * @throws IOException if an I/O error occurs
   */
  protected void writeObjects( IParmObjectWriter out ) throws IOException
  {
    // This level has no child objects of its own, so only the superclass objects are written.
    boolean wantsDefaultObjects = out.wantsDefaultObjects();
    super.writeObjects( out );
  }

  /**
   * Indicate if the parm handler is the equivalent of the default
   * @return boolean indicating the equivalency
   */
  public boolean isDefault()
  {
    // The handler counts as default only if all five properties here and the superclass state are
    // default.
    if( !isRasteredDefaultValue())
      return false;
    if( !isTranstabDefaultValue())
      return false;
    if( !isFontnameDefaultValue())
      return false;
    if( !isFontstyleDefaultValue())
      return false;
    if( !isHorizontalScaleFactorDefaultValue())
      return false;

    return super.isDefault();
  }

  /**
   * Equals method which compares object based on the member data values of
   *  the primative parms at this level
   * @param o the object to compare
   * @return boolean result of the equality test
   */
  public boolean equals( Object o )
  {
    if( o == null )
      return false;
    // Any subclass of this handler can compare equal, since the check is instanceof and not an
    // exact class match.
    if( !(o instanceof AwtOutputFontParmHandler ))
      return false;

    AwtOutputFontParmHandler ths = (AwtOutputFontParmHandler)o;
    if( !m_rastered.equals( ths.m_rastered ))
    {
      return false;
    }
    if( !m_transtab.equals( ths.m_transtab ))
    {
      return false;
    }
    if( !m_fontname.equals( ths.m_fontname ))
    {
      return false;
    }
    if( !m_fontstyle.equals( ths.m_fontstyle ))
    {
      return false;
    }
    if( !m_horizontalScaleFactor.equals( ths.m_horizontalScaleFactor ))
    {
      return false;
    }

    // Superclass state is compared last, after every property at this level matches.
    return super.equals( o );
  }

  /**
   * Creates a buffer containing the string representation of each of the parm objects
   *  and primaties contained in this parm handler.
   * @return string report of this parm handler.
   */
  public String toReportString( int indent )
  {
    StringBuffer strbuf = new StringBuffer();
    return toReportString( indent, strbuf ).toString();
  }

  /**
   * Creates a buffer containing the string representation of each of the parm objects
   *  and primaties contained in this parm handler.
   * @param strbuf the buffer into which the output is placed
   * @return StringBuffer containing report
   */
  public StringBuffer toReportString( int indent, StringBuffer strbuf )
  {
    m_dcToString.entry();
    // Properties are reported in declaration order, separated by line separators; no separator
    // follows the last one before the superclass output.
    m_rastered.fillReportBuffer( strbuf, indent );
    strbuf.append( LINE_SEPARATOR );
    m_transtab.fillReportBuffer( strbuf, indent );
    strbuf.append( LINE_SEPARATOR );
    m_fontname.fillReportBuffer( strbuf, indent );
    strbuf.append( LINE_SEPARATOR );
    m_fontstyle.fillReportBuffer( strbuf, indent );
    strbuf.append( LINE_SEPARATOR );
    m_horizontalScaleFactor.fillReportBuffer( strbuf, indent );


    super.toReportString( indent, strbuf );
    m_dcToString.exit();
    return strbuf;
  }

  /**
   * Creates a copy of this parm handler.
   * @return copy of this parm handler
   */
  public Object clone() throws CloneNotSupportedException
  {
    m_dcClone.entry();

    // super.clone copies the property references, so each one is re-cloned with the copy as its
    // owner; otherwise both handlers would share one property object.
    AwtOutputFontParmHandler c = (AwtOutputFontParmHandler)super.clone();
    c.m_rastered = (PropertyItemBoolean)m_rastered.clone( c );
    c.m_transtab = (PropertyItemString)m_transtab.clone( c );
    c.m_fontname = (PropertyItemString)m_fontname.clone( c );
    c.m_fontstyle = (PropertyItemString)m_fontstyle.clone( c );
    c.m_horizontalScaleFactor = (PropertyItemFloat)m_horizontalScaleFactor.clone( c );

    m_dcClone.exit();
    return c;
  }

  /**
   * Static info for Rastered property
   */
  final static PropertyInfoBoolean PROPERTY_INFO_Rastered =
     new PropertyInfoBoolean(
                "Rastered", 
                 0, 
                "false",
                "Should the font be rastered ?", 
                false, 
                "false", 
                false);
  /**
   * Container for the rastered property
   */
  protected PropertyItemBoolean m_rastered = new PropertyItemBoolean( this, PROPERTY_INFO_Rastered );

  /**
   * Returns the 'rastered' parameter - Should the font be rastered ?
   * @return the value of the 'rastered' parameter
   */
  public boolean getRastered()
  {
    return m_rastered.getValue();
  }

  /**
   * Sets the 'rastered' parameter.
   * @param v the value of the 'rastered' parameter
   * @throws ParmException
   */
  public void setRastered( boolean v ) throws ParmException
  {
    m_rastered.setValue( v );
  }

  /**
   * Parses the string representation of the 'rastered' parameter into the 
   *  appropriate value.
   * @param sValue the string value of the 'rastered' parameter
   * @throws ParmException
   */
  protected void parseRastered( String sValue ) throws ParmException
  {
    m_rastered.parse( sValue );
  }

  /**
   * Indicates if the 'rastered' is equal to the default value
   * @return boolean result of indicating if 'rastered' is the default value
   */
  public boolean isRasteredDefaultValue()
  {
    return m_rastered.isDefaultValue();
  }
  /**
   * Static info for Transtab property
   */
  final static PropertyInfoString PROPERTY_INFO_Transtab =
     new PropertyInfoString(
                "Transtab", 
                 0, 
                "",
                "The output translation table name", 
                StringTypeEnum.ANY, 
                "");
  /**
   * Container for the transtab property
   */
  protected PropertyItemString m_transtab = new PropertyItemString( this, PROPERTY_INFO_Transtab );

  /**
   * Returns the 'transtab' parameter - The output translation table name
   * @return the value of the 'transtab' parameter
   */
  public String getTranstab()
  {
    return m_transtab.getValue();
  }

  /**
   * Sets the 'transtab' parameter.
   * @param v the value of the 'transtab' parameter
   * @throws ParmException
   */
  public void setTranstab( String v ) throws ParmException
  {
    m_transtab.setValue( v );
  }

  /**
   * Parses the string representation of the 'transtab' parameter into the 
   *  appropriate value.
   * @param sValue the string value of the 'transtab' parameter
   * @throws ParmException
   */
  protected void parseTranstab( String sValue ) throws ParmException
  {
    m_transtab.parse( sValue );
  }

  /**
   * Indicates if the 'transtab' is equal to the default value
   * @return boolean result of indicating if 'transtab' is the default value
   */
  public boolean isTranstabDefaultValue()
  {
    return m_transtab.isDefaultValue();
  }
  /**
   * Static info for Fontname property
   */
  final static PropertyInfoString PROPERTY_INFO_Fontname =
     new PropertyInfoString(
                "Fontname", 
                 0, 
                "",
                "The AWT font name, this is not required if the font is rastered", 
                StringTypeEnum.ANY, 
                "");
  /**
   * Container for the fontname property
   */
  protected PropertyItemString m_fontname = new PropertyItemString( this, PROPERTY_INFO_Fontname );

  /**
   * Returns the 'fontname' parameter - The AWT font name, this is not
   *  required if the font is rastered
   * @return the value of the 'fontname' parameter
   */
  public String getFontname()
  {
    return m_fontname.getValue();
  }

  /**
   * Sets the 'fontname' parameter.
   * @param v the value of the 'fontname' parameter
   * @throws ParmException
   */
  public void setFontname( String v ) throws ParmException
  {
    m_fontname.setValue( v );
  }

  /**
   * Parses the string representation of the 'fontname' parameter into the 
   *  appropriate value.
   * @param sValue the string value of the 'fontname' parameter
   * @throws ParmException
   */
  protected void parseFontname( String sValue ) throws ParmException
  {
    m_fontname.parse( sValue );
  }

  /**
   * Indicates if the 'fontname' is equal to the default value
   * @return boolean result of indicating if 'fontname' is the default value
   */
  public boolean isFontnameDefaultValue()
  {
    return m_fontname.isDefaultValue();
  }
  /**
   * Static info for Fontstyle property
   */
  final static PropertyInfoString PROPERTY_INFO_Fontstyle =
     new PropertyInfoString(
                "Fontstyle", 
                 0, 
                "",
                "The font style, this is not required if the font is rastered", 
                StringTypeEnum.ANY, 
                "");
  /**
   * Container for the fontstyle property
   */
  protected PropertyItemString m_fontstyle = new PropertyItemString( this, PROPERTY_INFO_Fontstyle );

  /**
   * Returns the 'fontstyle' parameter - The font style, this is not required
   *  if the font is rastered
   * @return the value of the 'fontstyle' parameter
   */
  public String getFontstyle()
  {
    return m_fontstyle.getValue();
  }

  /**
   * Sets the 'fontstyle' parameter.
   * @param v the value of the 'fontstyle' parameter
   * @throws ParmException
   */
  public void setFontstyle( String v ) throws ParmException
  {
    m_fontstyle.setValue( v );
  }

  /**
   * Parses the string representation of the 'fontstyle' parameter into the 
   *  appropriate value.
   * @param sValue the string value of the 'fontstyle' parameter
   * @throws ParmException
   */
  protected void parseFontstyle( String sValue ) throws ParmException
  {
    m_fontstyle.parse( sValue );
  }

  /**
   * Indicates if the 'fontstyle' is equal to the default value
   * @return boolean result of indicating if 'fontstyle' is the default value
   */
  public boolean isFontstyleDefaultValue()
  {
    return m_fontstyle.isDefaultValue();
  }
  /**
   * Static info for HorizontalScaleFactor property
   */
  final static PropertyInfoFloat PROPERTY_INFO_HorizontalScaleFactor =
     new PropertyInfoFloat(
                "HorizontalScaleFactor", 
                 0, 
                "1.0",
                "Defines a value that condenses or expands the character widths of text produced in this font.   For example, a value of 0.8 will result in text that is 80% of its default width.", 
                1.0F, 
                0.0F, 
                Float.MAX_VALUE, 
                "1.0", 
                1.0F);
  /**
   * Container for the horizontalScaleFactor property
   */
  protected PropertyItemFloat m_horizontalScaleFactor = new PropertyItemFloat( this, PROPERTY_INFO_HorizontalScaleFactor );

  /**
   * Returns the 'horizontalScaleFactor' parameter - Defines a value that
   *  condenses or expands the character widths of text produced in this
   *  font.  For example, a value of 0.8 will result in text that is 80% of
   *  its default width.
   * @return the value of the 'horizontalScaleFactor' parameter
   */
  public float getHorizontalScaleFactor()
  {
    return m_horizontalScaleFactor.getValue();
  }

  /**
   * Sets the 'horizontalScaleFactor' parameter.
   * @param v the value of the 'horizontalScaleFactor' parameter
   * @throws ParmException
   */
  public void setHorizontalScaleFactor( float v ) throws ParmException
  {
    m_horizontalScaleFactor.setValue( v );
  }

  /**
   * Parses the string representation of the 'horizontalScaleFactor' parameter into the 
   *  appropriate value.
   * @param sValue the string value of the 'horizontalScaleFactor' parameter
   * @throws ParmException
   */
  protected void parseHorizontalScaleFactor( String sValue ) throws ParmException
  {
    m_horizontalScaleFactor.parse( sValue );
  }

  /**
   * Indicates if the 'horizontalScaleFactor' is equal to the default value
   * @return boolean result of indicating if 'horizontalScaleFactor' is the default value
   */
  public boolean isHorizontalScaleFactorDefaultValue()
  {
    return m_horizontalScaleFactor.isDefaultValue();
  }

  /**
   * Returns the value of the primative parm specified (Object though it is)
   * @param parmName the case insensitive name of the parm to get
   * @return Object the value of the primative parm
   */
  public Object getParmByName( String parmName )
  {
    // Unlike setParmByName, a null result here also covers names this level knows, so the
    // superclass is asked whenever no property matched.
    Object rval = null;

    // Values are returned as strings after job-var resolution, not as typed values.
    if( parmName.equalsIgnoreCase( "rastered" ))
    {
      rval = m_rastered.getValueAsString();
    }
    else
    if( parmName.equalsIgnoreCase( "transtab" ))
    {
      rval = m_transtab.getValueAsString();
    }
    else
    if( parmName.equalsIgnoreCase( "fontname" ))
    {
      rval = m_fontname.getValueAsString();
    }
    else
    if( parmName.equalsIgnoreCase( "fontstyle" ))
    {
      rval = m_fontstyle.getValueAsString();
    }
    else
    if( parmName.equalsIgnoreCase( "horizontalScaleFactor" ))
    {
      rval = m_horizontalScaleFactor.getValueAsString();
    }
    if( rval == null )
    {
      rval = super.getParmByName( parmName );
    }
    return rval;
  }

  /**
   * Returns the unreolved value of the primative parm specified
   *  This is the value of the primative WITHOUT job vars substitution
   *
   * @param parmName the case insensitive name of the parm to get
   * @return String the unresolved value of the primative parm
   */
  public Object getUnresolvedValueByName( String parmName )
  {
    // Unknown names return null; they are not delegated to the superclass the way getParmByName
    // does.
    String rval = null;

    if( parmName.equalsIgnoreCase( "rastered" ))
    {
      rval = m_rastered.getUnresolvedValue();
    }
    else
    if( parmName.equalsIgnoreCase( "transtab" ))
    {
      rval = m_transtab.getUnresolvedValue();
    }
    else
    if( parmName.equalsIgnoreCase( "fontname" ))
    {
      rval = m_fontname.getUnresolvedValue();
    }
    else
    if( parmName.equalsIgnoreCase( "fontstyle" ))
    {
      rval = m_fontstyle.getUnresolvedValue();
    }
    else
    if( parmName.equalsIgnoreCase( "horizontalScaleFactor" ))
    {
      rval = m_horizontalScaleFactor.getUnresolvedValue();
    }
    return rval;
  }

  public static final AwtOutputFontParmInfo PARM_INFO = new AwtOutputFontParmInfo();

  /**
   * Gets the IParmObjectInfo which describes this IParmObject.
   * @return the IParmObjectInfo which describes this IParmObject.
   */
  public IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  /**
   * Returns the property info for the specified property name.
   * @param parmName the name of the parameter whose property
   *  info is sought.
   * @return the PropertyInfo if a parameter with the 
   *  specified name could be found; null otherwise.
   */
  public PropertyInfo getParmInfoByName( String parmName )
  {
    PropertyInfo rval = null;
    // The names are matched case-insensitively, the same way as in getParmByName.
    if( parmName.equalsIgnoreCase( "rastered" ))
    {
      rval = PROPERTY_INFO_Rastered;
    }
    else
    if( parmName.equalsIgnoreCase( "transtab" ))
    {
      rval = PROPERTY_INFO_Transtab;
    }
    else
    if( parmName.equalsIgnoreCase( "fontname" ))
    {
      rval = PROPERTY_INFO_Fontname;
    }
    else
    if( parmName.equalsIgnoreCase( "fontstyle" ))
    {
      rval = PROPERTY_INFO_Fontstyle;
    }
    else
    if( parmName.equalsIgnoreCase( "horizontalScaleFactor" ))
    {
      rval = PROPERTY_INFO_HorizontalScaleFactor;
    }

    // Returns null only if the superclass also does not recognise the name.
    if( rval == null )
    {
      rval = super.getParmInfoByName( parmName );
    }
    return rval;
  }

  /**
   * Indicates if the parm handler should be written in standard style
   * @return boolean predicate of styling
   */
  public boolean isStandardStyle()
  {
    //return false ==> This is an object, thus don't write it standard style
    return false;
  }

  public ParmHandler getParmObjectByName( String objectName )
  {
    // This level defines no child objects, so every lookup goes to the superclass.
    ParmHandler rval = null;
    if( rval == null )
    {
      rval = super.getParmObjectByName( objectName );
    }
    return rval;
  }

  /**
   * Applies the specified parm object to the appropriate member data
   * @param parmName the case insensitive name of the parm to set
   * @param parmObject the parm handler object to apply
   * @throws ParmException
   */
  public void applyParmObjectByName( String parmName, ParmHandler parmObject ) throws ParmException
  {
    super.applyParmObjectByName( parmName, parmObject );
  }

  /**
   * Returns the node name to use when writting this parm object
   * @return the node name to use on write
   */
  public String getParmDefaultNode()
  {
    return "AwtOutputFont";
  }

  /**
   * Defaulting XML elmement - awtoutputfont
   */
  public static final String XML_ELEMENT = "awtoutputfont";

  /**
   * Sets the job var resolver into the parm handler
   * @param resolver defines the resolver to use in resolving jov references in this parm handler's
   *  directly held parms
   */
  public void setPoJobVarResolver( JobVarResolver resolver )
  {
    super.setPoJobVarResolver( resolver );
  }

  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

}
