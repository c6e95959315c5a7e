/*
 * Holds the line data method settings as a parameter object and moves them between name/value
 * parms, element writers, text reports and copies. Three child parameter objects and one boolean
 * property live in fields. The name-based lookups match a name case-insensitively against these
 * members and otherwise hand it to ParmHandler. Initialization, default checks, equality, writing,
 * reporting, cloning and resolver propagation each walk the children and the flag, skipping any
 * child set to null. Most of these then delegate to the superclass.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter object for the line data method: three optional child parm objects (physical page,
 * logical page, DJDE records) plus the FontIndexIsLargest flag. Each child may be set to null, so
 * every method that touches a child checks for null first.
 */
public abstract class LineDataMethodParmHandler extends ParmHandler implements
  IHasPreferredDefaults {

  /**
   * There is one trace context per traced method, each looked up by the class name plus the method
   * name. Each method enters its context on start and exits it before returning.
   */
  private static final DebugContext m_dcInit = Debug.getDC(
    "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.init" );
  private static final DebugContext m_dcSetParmByName = Debug
    .getDC( "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.setParmByName" );
  private static final DebugContext m_dcWriteXml = Debug.getDC(
    "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.writeXml" );
  private static final DebugContext m_dcToString = Debug.getDC(
    "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.toString" );
  private static final DebugContext m_dcClone = Debug.getDC(
    "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.clone" );

  /**
   * The getter and setter contexts receive the returned or assigned child on exit, so traces show
   * which object was handed out or stored.
   */
  private static final DebugContext m_dcGetPhysicalPage = Debug
    .getDC( "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.getPhysicalPage" );
  private static final DebugContext m_dcSetPhysicalPage = Debug
    .getDC( "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.setPhysicalPage" );
  private static final DebugContext m_dcGetLogicalPage = Debug
    .getDC( "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.getLogicalPage" );
  private static final DebugContext m_dcSetLogicalPage = Debug
    .getDC( "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.setLogicalPage" );
  private static final DebugContext m_dcGetDjdeRecords = Debug
    .getDC( "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.getDjdeRecords" );
  private static final DebugContext m_dcSetDjdeRecords = Debug
    .getDC( "com.selverix.d2e.transform.component.meta.parser.parm.LineDataMethodParmHandler.setDjdeRecords" );

  /**
   * Attributes are written on many lines. toWriter sets this before its start element, and
   * writeObjects sets it again after each child is written.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  // ------------------------------------------------------
  // Constructor and Init Meths
  // ------------------------------------------------------

  public LineDataMethodParmHandler()
  {
    // This runs after the field initializers, so all three children and the flag exist here and
    // each gets a plain, non-preferred initialization.
    this.privateInit( false );
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.selverix.d2e.parm.ParmHandler#init()
   */
  @Override
  public void init()
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    // The children and the flag are reset first, then ParmHandler resets its own state.
    this.privateInit( false );
    super.init();
    dc.exit();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.selverix.d2e.parm.ParmHandler#init(boolean)
   */
  @Override
  public void init( boolean preferredDefaults )
  {
    DebugContext dc = m_dcInit;
    dc.entry();
    // With preferredDefaults true the children are initialized twice, here and after the
    // superclass call, so the last step applied to them is the preferred-default one. With false
    // they are initialized once.
    this.privateInit( preferredDefaults );
    try {
      // If ParmHandler throws while applying preferred defaults, the exception is dropped and a
      // plain init is used instead, so that failure is not passed to the caller.
      super.init( preferredDefaults );
    } catch( Exception err ) {
      // Fall back to a plain init when the super class cannot apply
      // preferred defaults; the children are initialized again below.
      super.init();

    }
    if ( preferredDefaults ) this.privateInit( preferredDefaults );
    dc.exit();
  }

  /**
   * Unlike privateInit, a member that does not handle preferred defaults is left untouched here
   * instead of getting a plain init. A null child is skipped.
   */
  protected void initPreferredDefaults()
  {
    if ( m_physicalPage != null
      && this.getPhysicalPage().handlesPreferredDefaults() )
      this.getPhysicalPage().init( true );
    if ( m_logicalPage != null
      && this.getLogicalPage().handlesPreferredDefaults() )
      this.getLogicalPage().init( true );
    if ( m_djdeRecords != null
      && this.getDjdeRecords().handlesPreferredDefaults() )
      this.getDjdeRecords().init( true );
    // The flag is created with its field and is not null-checked, unlike the three children.
    if ( m_fontIndexIsLargest.handlesPreferredDefaults() )
      m_fontIndexIsLargest.init( true );

    // Any exception from the superclass is swallowed, so the caller sees no error even when
    // ParmHandler cannot apply its preferred defaults.
    try {
      super.init( true );
    } catch ( Exception err ) {
      // Failures while applying preferred defaults are ignored.
    }
  }

  /**
   * Initialize the child objects and the font index property of this object.
   */
  private void privateInit( boolean preferredDefaults )
  {
    // Each child that handles preferred defaults gets init(preferredDefaults) and any other child
    // gets init(), so the preferredDefaults setting only reaches members that support it.
    if ( m_physicalPage != null ) {
      if ( m_physicalPage.handlesPreferredDefaults() )
        m_physicalPage.init( preferredDefaults );
      else
        m_physicalPage.init();
    }

    if ( m_logicalPage != null ) {
      if ( m_logicalPage.handlesPreferredDefaults() )
        m_logicalPage.init( preferredDefaults );
      else
        m_logicalPage.init();
    }

    if ( m_djdeRecords != null ) {
      if ( m_djdeRecords.handlesPreferredDefaults() )
        m_djdeRecords.init( preferredDefaults );
      else
        m_djdeRecords.init();
    }

    if ( m_fontIndexIsLargest.handlesPreferredDefaults() )
      m_fontIndexIsLargest.init( preferredDefaults );
    else
      m_fontIndexIsLargest.init();
  }

  // ------------------------------------------------------
  // General Meths
  // ------------------------------------------------------

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String, java.lang.String)
   */
  @Override
  public void setParmByName( String name, String value ) throws ParmException
  {
    // Only FontIndexIsLargest is parsed here. Every other name, including the child object names,
    // goes to ParmHandler, and text the flag cannot parse comes back as a ParmException.
    DebugContext dc = m_dcSetParmByName;
    dc.entry();

    // The level check avoids building the log string when level 5 tracing is off.
    if ( dc.isEnabled( 5 ) ) {
      dc.log( 5, "name=" + name + " : value=" + value );
    }

    // Test against each of the 'this' properties. If a match is found, call
    // its parse method.
    if ( name.equalsIgnoreCase( "FontIndexIsLargest" ) )
      this.parseFontIndexIsLargest( value );
    else
      super.setParmByName( name, value );

    dc.exit();
  }

  public void toWriter( IParmObjectWriter writer, boolean writeClass,
    String objName ) throws IOException
  {
    // A null or empty objName falls back to getParmDefaultNode, so toWriter(w, false, null) opens
    // and closes a LineDataMethod element.
    String nodeName = objName;
    if ( objName == null || objName.length() == 0 )
      nodeName = this.getParmDefaultNode();

    writer.setWritingTips( WRITING_TIPS );
    // With writeClass set, the element also carries the runtime class name, so a subclass instance
    // is written with its own class.
    if ( writeClass )
      writer.startElement( nodeName, this.getClass().getName() );
    else
      writer.startElement( nodeName );

    // Attributes go out before child elements: the flag, then the superclass primitives, then the
    // children, then the superclass objects.
    writePrimatives( writer );
    writeObjects( writer );
    writer.endElement( nodeName );
  }

  @Override
  protected void writePrimatives( IParmObjectWriter writer ) throws IOException
  {
    // The flag is written when the writer asks for defaults, when the property reports it is
    // resolvable, or when its value differs from the default of false. The unresolved value is
    // written, not the boolean from getValue.
    if ( writer.wantsDefaults() || m_fontIndexIsLargest.isResolvable() ||
      !this.isFontIndexIsLargestDefaultValue() )
      writer.writePrimativeAsAttribute( "fontIndexIsLargest",
        m_fontIndexIsLargest.getUnresolvedValue() );
    super.writePrimatives( writer );
  }

  @Override
  protected void writeObjects( IParmObjectWriter writer ) throws IOException
  {

    // hasSubClass is recomputed for each child from resolveSubTypes on that child's class name.
    // When subtypes exist, the child is always written and the flag is passed on to writeObject.
    boolean hasSubClass = false;
    // A child is written when it has subtypes, when the writer wants default objects, or when it
    // differs from its defaults. A null child is not written.
    boolean writeChildDefaults = writer.wantsDefaultObjects();

    if ( m_physicalPage != null ) {
      hasSubClass = this.resolveSubTypes(
        "com.selverix.d2e.transform.component.meta.parser.parm.PhysicalPageParm" ) != null;
      if ( hasSubClass || writeChildDefaults || !this.getPhysicalPage().isDefault() ) {
        writeObject( writer, this.getPhysicalPage(), hasSubClass,
          "physicalPage" );
        // Writing a child may leave other tips on the shared writer, so this object's tips are set
        // again before the next child.
        writer.setWritingTips( WRITING_TIPS );
      }
    }

    if ( m_logicalPage != null ) {
      hasSubClass = this.resolveSubTypes(
        "com.selverix.d2e.transform.component.meta.parser.parm.LogicalPageParm" ) != null;
      if ( hasSubClass || writeChildDefaults || !this.getLogicalPage().isDefault() ) {
        writeObject( writer, this.getLogicalPage(), hasSubClass, "logicalPage" );
        writer.setWritingTips( WRITING_TIPS );
      }
    }
    if ( m_djdeRecords != null ) {
      hasSubClass = this.resolveSubTypes(
        "com.selverix.d2e.transform.component.meta.parser.parm.DjdeRecordsParm" ) != null;
      if ( hasSubClass || writeChildDefaults || !this.getDjdeRecords().isDefault() ) {
        writeObject( writer, this.getDjdeRecords(), hasSubClass, "djdeRecords" );
        writer.setWritingTips( WRITING_TIPS );
      }
    }

    super.writeObjects( writer );
  }

  @Override
  public boolean isDefault()
  {

    // The result is default only when the flag holds its default and every non-null child and the
    // superclass are default. A null child counts as default here.
    if ( !this.isFontIndexIsLargestDefaultValue() ) return false;
    if ( m_physicalPage != null && !this.getPhysicalPage().isDefault() )
      return false;
    if ( m_logicalPage != null && !this.getLogicalPage().isDefault() )
      return false;
    if ( m_djdeRecords != null && !this.getDjdeRecords().isDefault() )
      return false;
    return super.isDefault();
  }

  @Override
  public boolean equals( Object other )
  {
    // Any LineDataMethodParmHandler subclass passes the instanceof test below, so the comparison
    // goes by field values and super.equals.
    if ( other == null ) return false;
    if ( !(other instanceof LineDataMethodParmHandler) ) return false;
    LineDataMethodParmHandler otherObject = (LineDataMethodParmHandler)other;

    // A null child is equal only to a null child.
    if ( m_physicalPage == null ? otherObject.m_physicalPage != null
      : !m_physicalPage.equals( otherObject.m_physicalPage ) ) return false;
    if ( m_logicalPage == null ? otherObject.m_logicalPage != null
      : !m_logicalPage.equals( otherObject.m_logicalPage ) ) return false;
    if ( m_djdeRecords == null ? otherObject.m_djdeRecords != null
      : !m_djdeRecords.equals( otherObject.m_djdeRecords ) ) return false;
    // The superclass is consulted only when the children and the flag all match.
    if ( !m_fontIndexIsLargest.equals( otherObject.m_fontIndexIsLargest ) )
      return false;

    return super.equals( other );
  }

  public String toReportString( int indentAmount )
  {
    // This convenience form fills a new buffer and returns its text.
    return toReportString( indentAmount, new StringBuffer() ).toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.selverix.d2e.parm.ParmHandler#toReportString(int, java.lang.StringBuffer)
   */
  @Override
  public StringBuffer toReportString( int indentAmount, StringBuffer buff )
  {
    DebugContext dc = m_dcToString;
    dc.entry();
    // Each child gets a heading line at indentAmount, and its own report is nested at indentAmount
    // + 4. For example, indentAmount 2 reports the children at 6.
    fillWithIndentation( buff, indentAmount );
    if ( m_physicalPage != null ) {
      buff.append( "PhysicalPage..." );
      buff.append( ParmHandler.LINE_SEPARATOR );
      this.getPhysicalPage().toReportString(
        indentAmount + 4, buff );
    } else {
      // A null child writes a single "Name = null" line instead of a heading and nested report.
      buff.append( "PhysicalPage = null" );
    }

    buff.append( ParmHandler.LINE_SEPARATOR );
    fillWithIndentation( buff, indentAmount );

    if ( m_logicalPage != null ) {
      buff.append( "LogicalPage..." );
      buff.append( ParmHandler.LINE_SEPARATOR );
      this.getLogicalPage().toReportString(
        indentAmount + 4, buff );
    } else {
      buff.append( "LogicalPage = null" );
    }

    buff.append( ParmHandler.LINE_SEPARATOR );
    fillWithIndentation( buff, indentAmount );

    if ( m_djdeRecords != null ) {
      buff.append( "DjdeRecords..." );
      buff.append( ParmHandler.LINE_SEPARATOR );
      this.getDjdeRecords().toReportString(
        indentAmount + 4, buff );
    } else {
      buff.append( "DjdeRecords = null" );
    }

    buff.append( ParmHandler.LINE_SEPARATOR );
    // The flag adds its own entry through fillReportBuffer at the same indent, followed by
    // whatever the superclass appends.
    m_fontIndexIsLargest.fillReportBuffer( buff, indentAmount );

    super.toReportString( indentAmount, buff );

    dc.exit();
    return buff;
  }

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();

    // The children are cloned after super.clone so the copy gets its own child objects rather than
    // whatever references super.clone carried over. A null child stays null in the copy.
    LineDataMethodParmHandler cloneObj = (LineDataMethodParmHandler)super
      .clone();
    if ( m_physicalPage != null )
      cloneObj.m_physicalPage = (PhysicalPageParm)m_physicalPage.clone();
    if ( m_logicalPage != null )
      cloneObj.m_logicalPage = (LogicalPageParm)m_logicalPage.clone();
    if ( m_djdeRecords != null )
      cloneObj.m_djdeRecords = (DjdeRecordsParm)m_djdeRecords.clone();
    // The flag is cloned with the copy as its owner, matching how the field initializer binds the
    // original to this.
    cloneObj.m_fontIndexIsLargest = (PropertyItemBoolean)m_fontIndexIsLargest
      .clone( cloneObj );

    dc.exit();
    return cloneObj;
  }

  // ------------------------------------------------------
  // Property Definitions
  // ------------------------------------------------------
  static final PropertyInfo PROPERTY_INFO_PhysicalPage;
  static {
    // This describes PhysicalPage as an object property of type PhysicalPageParm, with its
    // subtypes taken from resolveSubTypes when the class is initialized.
    PROPERTY_INFO_PhysicalPage = PropertyInfo.newObject(
      "PhysicalPage",
      0,
      "com.selverix.d2e.transform.component.meta.parser.parm.PhysicalPageParm",
      ParmHandler
        .resolveSubTypes( "com.selverix.d2e.transform.component.meta.parser.parm.PhysicalPageParm" ),
      "Options for line data control based on the physical pages of the input." );
  }
  /**
   * The child is created eagerly so a new handler starts with a physical page; setPhysicalPage may
   * later replace it with null.
   */
  protected PhysicalPageParm m_physicalPage = new PhysicalPageParm();

  public PhysicalPageParm getPhysicalPage()
  {
    DebugContext dc = m_dcGetPhysicalPage;
    dc.entry();
    dc.exit( m_physicalPage );
    return m_physicalPage;
  }

  public void setPhysicalPage( PhysicalPageParm val )
  {
    DebugContext dc = m_dcSetPhysicalPage;
    dc.entry();
    // val is stored as given, null included, and a non-null child is handed this handler's current
    // job variable resolver so parent and child share one resolver.
    m_physicalPage = val;
    if ( m_physicalPage != null )
      m_physicalPage.setPoJobVarResolver( getPoJobVarResolver() );
    dc.exit( val );
  }

  static final PropertyInfo PROPERTY_INFO_LogicalPage;
  static {
    PROPERTY_INFO_LogicalPage = PropertyInfo.newObject(
      "LogicalPage",
      0,
      "com.selverix.d2e.transform.component.meta.parser.parm.LogicalPageParm",
      ParmHandler
        .resolveSubTypes( "com.selverix.d2e.transform.component.meta.parser.parm.LogicalPageParm" ),
      "Options for line data control based on the logical pages of the input." );
  }
  protected LogicalPageParm m_logicalPage = new LogicalPageParm();

  public LogicalPageParm getLogicalPage()
  {
    DebugContext dc = m_dcGetLogicalPage;
    dc.entry();
    dc.exit( m_logicalPage );
    return m_logicalPage;
  }

  public void setLogicalPage( LogicalPageParm val )
  {
    DebugContext dc = m_dcSetLogicalPage;
    dc.entry();
    m_logicalPage = val;
    if ( m_logicalPage != null )
      m_logicalPage.setPoJobVarResolver( getPoJobVarResolver() );
    dc.exit( val );
  }

  static final PropertyInfo PROPERTY_INFO_DjdeRecords;
  static {
    PROPERTY_INFO_DjdeRecords = PropertyInfo
      .newObject(
        "DjdeRecords",
        0,
        "com.selverix.d2e.transform.component.meta.parser.parm.DjdeRecordsParm",
        ParmHandler
          .resolveSubTypes( "com.selverix.d2e.transform.component.meta.parser.parm.DjdeRecordsParm" ),
        "Options for line data control of DJDE records occurring in the input." );
  }
  protected DjdeRecordsParm m_djdeRecords = new DjdeRecordsParm();

  public DjdeRecordsParm getDjdeRecords()
  {
    DebugContext dc = m_dcGetDjdeRecords;
    dc.entry();
    dc.exit( m_djdeRecords );
    return m_djdeRecords;
  }

  public void setDjdeRecords( DjdeRecordsParm val )
  {
    DebugContext dc = m_dcSetDjdeRecords;
    dc.entry();
    m_djdeRecords = val;
    if ( m_djdeRecords != null )
      m_djdeRecords.setPoJobVarResolver( getPoJobVarResolver() );
    dc.exit( val );
  }

  static final PropertyInfoBoolean PROPERTY_INFO_FontIndexIsLargest;
  static {
    // This declares FontIndexIsLargest as a boolean property whose default text is "false".
    PROPERTY_INFO_FontIndexIsLargest = new PropertyInfoBoolean(
      "FontIndexIsLargest",
      0,
      "false",
      "Use Font Index if present for largest cell height even if there are CMEs",
      false, "false", false );
  }
  /**
   * The item is bound to this handler as owner; clone rebinds the copy's item to the copy.
   */
  protected PropertyItemBoolean m_fontIndexIsLargest = new PropertyItemBoolean(
    this, PROPERTY_INFO_FontIndexIsLargest );

  public boolean getFontIndexIsLargest()
  {
    return m_fontIndexIsLargest.getValue();
  }

  public void setFontIndexIsLargest( boolean value ) throws ParmException
  {
    m_fontIndexIsLargest.setValue( value );
  }

  protected void parseFontIndexIsLargest( String value ) throws ParmException
  {
    // Text the property item cannot accept raises a ParmException, which setParmByName passes up.
    m_fontIndexIsLargest.parse( value );
  }

  public boolean isFontIndexIsLargestDefaultValue()
  {
    return m_fontIndexIsLargest.isDefaultValue();
  }

  // ------------------------------------------------------
  // Interface Meths
  // ------------------------------------------------------

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.selverix.d2e.parm.ParmHandler#getParmByName(java.lang.String)
   */
  @Override
  public Object getParmByName( String name )
  {
    // The flag comes back as its value string. A null child, like an unknown name, falls through
    // to ParmHandler.
    Object retVal = null;
    // Test against each of the 'this' properties. If a match is found, call
    // its get method.
    if ( name.equalsIgnoreCase( "physicalPage" ) ) {
      retVal = m_physicalPage;
    } else if ( name.equalsIgnoreCase( "logicalPage" ) ) {
      retVal = m_logicalPage;
    } else if ( name.equalsIgnoreCase( "djdeRecords" ) ) {
      retVal = m_djdeRecords;
    } else if ( name.equalsIgnoreCase( "fontIndexIsLargest" ) ) {
      retVal = m_fontIndexIsLargest.getValueAsString();
    }
    if ( retVal == null )
      retVal = super.getParmByName( name );
    return retVal;
  }

  public Object getUnresolvedValueByName( String name )
  {
    // This uses the same name matching as getParmByName, but the flag comes back unresolved and
    // any other name gives null with no superclass lookup.
    Object retVal = null;
    // Test against each of the 'this' properties. If a match is found, call
    // its get method.
    if ( name.equalsIgnoreCase( "physicalPage" ) ) {
      retVal = m_physicalPage;
    } else if ( name.equalsIgnoreCase( "logicalPage" ) ) {
      retVal = m_logicalPage;
    } else if ( name.equalsIgnoreCase( "djdeRecords" ) ) {
      retVal = m_djdeRecords;
    } else if ( name.equalsIgnoreCase( "fontIndexIsLargest" ) ) {
      retVal = m_fontIndexIsLargest.getUnresolvedValue();
    }
    return retVal;
  }

  /**
   * This is one descriptor shared by all instances. It lists the same four PropertyInfo constants
   * this class matches by name.
   */
  public static final LineDataMethodParmInfo PARM_INFO = new LineDataMethodParmInfo();

  public com.selverix.d2e.parm.IParmInfo getParmInfo()
  {
    return PARM_INFO;
  }

  @Override
  public PropertyInfo getParmInfoByName( String name )
  {
    // Each of the four names maps to its static PropertyInfo, and other names go to ParmHandler.
    PropertyInfo retVal = null;
    // Test against each of the 'this' properties. If a match is found,
    // return its propertyInfo object.
    if ( name.equalsIgnoreCase( "physicalPage" ) ) {
      retVal = PROPERTY_INFO_PhysicalPage;
    } else if ( name.equalsIgnoreCase( "logicalPage" ) ) {
      retVal = PROPERTY_INFO_LogicalPage;
    } else if ( name.equalsIgnoreCase( "djdeRecords" ) ) {
      retVal = PROPERTY_INFO_DjdeRecords;
    } else if ( name.equalsIgnoreCase( "fontIndexIsLargest" ) ) {
      retVal = PROPERTY_INFO_FontIndexIsLargest;
    }
    if ( retVal == null )
      retVal = super.getParmInfoByName( name );
    return retVal;
  }

  public boolean isStandardStyle()
  {
    return true;
  }

  @Override
  public ParmHandler getParmObjectByName( String name )
  {
    ParmHandler retVal = null;
    // Only the three children are parm objects. fontIndexIsLargest, unknown names and a null child
    // all fall through to ParmHandler.
    if ( name.equalsIgnoreCase( "physicalPage" ) ) {
      retVal = m_physicalPage;
    } else if ( name.equalsIgnoreCase( "logicalPage" ) ) {
      retVal = m_logicalPage;
    } else if ( name.equalsIgnoreCase( "djdeRecords" ) ) {
      retVal = m_djdeRecords;
    }
    if ( retVal == null )
      retVal = super.getParmObjectByName( name );
    return retVal;
  }

  @Override
  public void applyParmObjectByName( String name, ParmHandler obj )
    throws ParmException
  {
    // This routes through the typed setters so a new child also gets the resolver. obj must be of
    // the matching child type or the cast throws ClassCastException, and a null obj clears that
    // child.
    if ( name.equalsIgnoreCase( "physicalPage" ) ) {
      this.setPhysicalPage( (PhysicalPageParm)obj );
    } else if ( name.equalsIgnoreCase( "logicalPage" ) ) {
      this.setLogicalPage( (LogicalPageParm)obj );
    } else if ( name.equalsIgnoreCase( "djdeRecords" ) ) {
      this.setDjdeRecords( (DjdeRecordsParm)obj );
    } else {
      super.applyParmObjectByName( name, obj );
    }
  }

  public String getParmDefaultNode()
  {
    // This is the element name toWriter uses when no objName is given.
    return "LineDataMethod";
  }

  @Override
  public void setPoJobVarResolver( JobVarResolver resolver )
  {
    // The resolver is pushed to each non-null child as well, so every current child uses the same
    // resolver as this handler.
    super.setPoJobVarResolver( resolver );
    if ( m_physicalPage != null )
      m_physicalPage.setPoJobVarResolver( resolver );
    if ( m_logicalPage != null )
      m_logicalPage.setPoJobVarResolver( resolver );
    if ( m_djdeRecords != null )
      m_djdeRecords.setPoJobVarResolver( resolver );
  }

}
