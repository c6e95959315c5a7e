/*
 * Holds the generator's three parameters: the FdOutput file definition list, the NoTranslate
 * boolean and a TuningParm object. It connects them to ParmHandler's name-based access, XML
 * writing, default checks, equality, reporting and cloning. Each overridden method matches these
 * names case-insensitively first and passes any other name to the superclass. privateInit replaces
 * m_fdOutput and resets the other two; the constructor and both init overloads run it. m_tuning
 * can become null through setTuning, so every method here that dereferences it checks for null
 * first.
 */
package com.selverix.d2e.transform.component.xxx.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.transform.common.parm.TuningParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class XxxGeneratorParmHandler extends ParmHandler 
  implements IHasPreferredDefaults {

//----------------------------------------------------------------------------
// debug contexts
private static final DebugContext m_dcInit = Debug.getDC(
  "com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParmHandler.init" );
private static final DebugContext m_dcSetParmByName = Debug.getDC(
  "com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParmHandler.setParmByName" );
private static final DebugContext m_dcWriteXml = Debug.getDC(
    "com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParmHandler.writeXml" );
private static final DebugContext m_dcToString = Debug.getDC(
  "com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParmHandler.toString" );
private static final DebugContext m_dcClone = Debug.getDC(
  "com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParmHandler.clone" );

private static final DebugContext m_dcGetFdOutput = Debug.getDC(
  "com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParmHandler.getFdOutput" );
private static final DebugContext m_dcSetFdOutput = Debug.getDC(
  "com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParmHandler.setFdOutput" );
private static final DebugContext m_dcGetTuning = Debug.getDC(
  "com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParmHandler.getTuning" );
private static final DebugContext m_dcSetTuning = Debug.getDC(
  "com.selverix.d2e.transform.component.xxx.generator.parm.XxxGeneratorParmHandler.setTuning" );

//----------------------------------------------------------------------------
// WRITING_TIPS - tips passed to the writer
private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  //----------------------------------------------------------------------------
  // Constructors
  public XxxGeneratorParmHandler()
  {
    super();
    // The field initializers for m_noTranslate and m_tuning have run by this point, so privateInit
    // finds both non-null. m_fdOutput is created inside privateInit.
    privateInit( false );
  }

  //----------------------------------------------------------------------------
  // init()
  @Override
  public void init()
  {
    m_dcInit.entry();
    // This class's own properties are reset before the superclass resets its own.
    privateInit( false );
    super.init();
    m_dcInit.exit();
  }

  //----------------------------------------------------------------------------
  /**
   * Initialize the parmhandler with preferred or compiled in defaults.
   * @param preferred - true=use preferred defaults, false=use compiled defaults
   */
  @Override
  public void init( boolean preferred )
  {
    m_dcInit.entry();

    // If the superclass's preferred-defaults init throws any Exception, the catch below falls back
    // to its compiled defaults rather than failing.
    privateInit( preferred );
    try {
      super.init( preferred );
    }
    catch( Exception e) {
      // fall back to the compiled defaults
      super.init();
    }

    // initialize with preferred defaults
    if ( preferred == true ) {
      // With preferred true, privateInit runs a second time, so this class's preferred values are
      // applied after the superclass init and m_fdOutput is replaced again. With false it runs
      // only once.
      privateInit( preferred );
    }
    
    m_dcInit.exit();
  }

  //----------------------------------------------------------------------------
  /**
   * Initialize just the preferred defaults.
   */
  protected void initPreferredDefaults()
  {
    // The existing list is reinitialized in place, unlike privateInit, which builds a new one.
    // Only properties that report handlesPreferredDefaults are touched.
    if ( getFdOutput().handlesPreferredDefaults() ) {
      getFdOutput().init( true );
    }

    if ( m_noTranslate.handlesPreferredDefaults() ) {
      m_noTranslate.init( true );
    }

    if ( m_tuning != null ) {
      if ( getTuning().handlesPreferredDefaults() ) {
        getTuning().init( true );
      }
    }

    try {
      // Exceptions from the superclass are swallowed, so the preferred defaults already set above
      // stay in place.
      super.init( true );
    }
    catch( Exception e) {
      // ignored
    }
  }

  //----------------------------------------------------------------------------
  /**
   * This method will create or init all properties and property containers.
   * @param preferred - true=use preferred defaults, false=use compiled defaults
   */
  private void privateInit( boolean preferred )
  {
    // FileDefLists
    m_fdOutput = new FileDefList( "FdOutput", FILEDEF_INFO_FdOutput );

    // BooleanParms

    if ( m_noTranslate.handlesPreferredDefaults() ) {
      // A property that supports preferred defaults gets the preferred flag; any other property is
      // reset to its compiled default through init().
      m_noTranslate.init( preferred );
    }
    else {
      m_noTranslate.init();
    }

    // Objects
    // Tuning
    if ( m_tuning != null ) {
      // A null tuning object is left null rather than recreated.
      if ( m_tuning.handlesPreferredDefaults() ) {
        m_tuning.init(preferred);
      }
      else {
        m_tuning.init();
      }
    }
  }

  //----------------------------------------------------------------------------
  // setParmByName - main setParm driver
  @Override
  public void setParmByName( String name, String value )
    throws ParmException
  {
    m_dcSetParmByName.entry();

    // Level-5 tracing of each name and value pair; a null value is logged as the text null.
    if ( m_dcSetParmByName.isEnabled( 5 ) ) {
      if ( value != null ) {
        m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );
      }
      else {
        m_dcSetParmByName.log( 5, "name=" + name + " : value=null" );
      }

    }

    // name must be non-null. Only NoTranslate is set from a string here, matched in any case, for
    // example "notranslate". fdOutput and tuning are objects, set through applyParmObjectByName,
    // and all other names go to the superclass.
    if ( name.equalsIgnoreCase( "NoTranslate" ) ) {
      parseNoTranslate( value );
    }

    else {
      super.setParmByName( name, value );
    } 

    m_dcSetParmByName.exit();
  }

  //----------------------------------------------------------------------------
  // toWriter - use custom instead of the default
  public void toWriter(IParmObjectWriter writer, boolean withClass, String defaultNode)
    throws IOException
  {
    String defNode;
    // A null or empty node name falls back to "XxxGenerator".
    if ( (defaultNode == null) || ((defaultNode.length() == 0)) ) {
        defNode = getParmDefaultNode();
    }
    else {
      defNode = defaultNode;
    }

    writer.setWritingTips( WRITING_TIPS );
    if ( withClass ) {
      // withClass records the runtime class, so an XxxGeneratorParm instance is written with that
      // subclass's name.
      writer.startElement( defNode, this.getClass().getName() );
    }
    else {
      writer.startElement( defNode );
    }

    // Primitives go out as attributes of the element just started, before any child objects.
    writePrimatives( writer );
    writeObjects( writer );

    writer.endElement( defNode );
  }

  //----------------------------------------------------------------------------
  @Override
  protected void writePrimatives( IParmObjectWriter writer )
    throws IOException
  {
    // custom PropertyItemBoolean handling
    boolean writeNoTranslate = writer.wantsDefaults() || m_noTranslate.isResolvable();
    // NoTranslate is skipped only when the writer does not want defaults, the value is not
    // resolvable and it equals its default "false". For example, a plain true is written and a
    // plain false is skipped.
    if ( writeNoTranslate == false  && isNoTranslateDefaultValue() ) {
       writeNoTranslate = false;
    } else {
       writeNoTranslate = true;
    }

    if ( writeNoTranslate ) {
      // The unresolved form is written, not the resolved boolean.
      writer.writePrimativeAsAttribute( "noTranslate", m_noTranslate.getUnresolvedValue() );
    }

    super.writePrimatives( writer );
  }

  //----------------------------------------------------------------------------
  @Override
  protected void writeObjects( IParmObjectWriter writer )
    throws IOException
  {
    boolean writeObject;
    
    boolean wantsDefaultObject = writer.wantsDefaultObjects();

    // FdOutput
    if ( (wantsDefaultObject) || (getFdOutput().isDefault() == false) ) {
      // The list is written without a class name under "fdOutput", either when defaults are wanted
      // or when it differs from its default.
      getFdOutput().toWriter( writer, false, "fdOutput" );
      // The nested write may change the writer's tips, so this element's tips are restored before
      // the next child.
      writer.setWritingTips( WRITING_TIPS );
    }

    // Tuning
    if ( m_tuning != null ) {
      String subTypeName = "com.selverix.d2e.transform.common.parm.TuningParm";
  
      // if the object has subtypes, write the class name
      String subtypes = resolveSubTypes( subTypeName );
      // When resolveSubTypes finds subtypes, tuning is always written with its class name, even if
      // it holds only defaults.
      boolean withClass = (subtypes != null);
      if ( withClass ) {
        writeObject = true;
      }
      else {
        // if we want defaults, write it
        if ( wantsDefaultObject ) {
          writeObject = true;
        }
        else {
          // if the object is a default, don't write it
          if ( getTuning().isDefault() == true ) {
            // Traced case: no subtypes, writer not wanting defaults, tuning all defaults, so
            // nothing is written.
            writeObject = false;
          }
          else {
            writeObject = true;
          }
        }
      }
      if ( writeObject ) {
        writeObject( writer, getTuning(), withClass, "tuning" );
        writer.setWritingTips( WRITING_TIPS );
      }
    }

    super.writeObjects( writer );

  }

  //----------------------------------------------------------------------------
  // isDefault
  @Override
  public boolean isDefault()
  {
    // True only if all three own properties are at their defaults and the superclass agrees. A
    // null tuning object counts as default.
    if ( isNoTranslateDefaultValue() == false )  {
      return false;
    }

    if ( getFdOutput().isDefault() == false )  {
      return false;
    }

    if ( m_tuning != null ) {
      if ( getTuning().isDefault() == false ) {
        return false;
      }
    }

    return super.isDefault();
  }
  
  //----------------------------------------------------------------------------
  // equals
  @Override
  public boolean equals( Object object )
  {
    if ( object == null ) {
      return false;
    }
    // The instanceof test lets any subclass instance, such as XxxGeneratorParm, compare against
    // this type.
    if ( (object instanceof XxxGeneratorParmHandler) == false ) {
      return false;
    }

    XxxGeneratorParmHandler otherParmHandler = (XxxGeneratorParmHandler)object;

    if ( m_fdOutput.equals( otherParmHandler.m_fdOutput ) == false ) return false; 
    if ( m_noTranslate.equals( otherParmHandler.m_noTranslate ) == false ) return false; 
    // A null tuning object equals only another null tuning object.
    if ( m_tuning == null ) {
      if ( otherParmHandler.m_tuning != null ) return false;
    }
    else if ( m_tuning.equals( otherParmHandler.m_tuning ) == false ) return false; 

    // Inherited state must also match, after all of this class's own fields.
    return super.equals( object );
  }
  
  //----------------------------------------------------------------------------
  // toReportString
  public String toReportString( int indent )
  {
    // Builds a report into a new buffer and returns it as a string.
    StringBuffer sb =  new StringBuffer();
    return (toReportString( indent, sb )).toString();
  }

  //----------------------------------------------------------------------------
  // toReportString
  @Override
  public StringBuffer toReportString( int indent, StringBuffer sb )
  {
    m_dcToString.entry();

    // ind and sb are the same buffer, and offset equals indent; the aliases only rename them.
    final StringBuffer ind = sb;
    final int offset = indent;

    fillWithIndentation( ind, offset );
    ind.append( "FdOutput..." );
    sb.append( ParmHandler.LINE_SEPARATOR );
    // The nested list is indented 4 more than its header, for example indent 2 gives 6.
    getFdOutput().toReportString( offset + 4, sb );
    sb.append( ParmHandler.LINE_SEPARATOR );

    m_noTranslate.fillReportBuffer( sb, indent );
    sb.append( ParmHandler.LINE_SEPARATOR );

    fillWithIndentation( ind, offset );
    if ( m_tuning != null ) {
      sb.append( "Tuning..." );
      sb.append( ParmHandler.LINE_SEPARATOR );
      getTuning().toReportString( offset + 4, sb );
    }
    else {
      // A null tuning object still produces a line, so the report always has a Tuning entry.
      sb.append( "Tuning = null" );
    }

    super.toReportString( indent, sb );

    m_dcToString.exit();

    return sb;
  }
  
  //----------------------------------------------------------------------------
  // clone()
  @Override
  public Object clone()
    throws CloneNotSupportedException 
  {
    m_dcClone.entry();

    // Each own property below is replaced with a clone, so the copy and the original do not share
    // these objects.
    XxxGeneratorParmHandler copy = (XxxGeneratorParmHandler) super.clone();

    /* FdOutput */
    copy.m_fdOutput = (FileDefList) m_fdOutput.clone();

    /* NoTranslate */
    copy.m_noTranslate = (PropertyItemBoolean) m_noTranslate.clone( copy );

    /* Tuning */
    if ( m_tuning != null ) {
      // When tuning is null, the copy keeps the null that super.clone carried over.
      copy.m_tuning = (TuningParm) m_tuning.clone();
    }

    m_dcClone.exit();

    return copy;
  }

  //----------------------------------------------------------------------------
  // Resource
  //----------------------------------------------------------------------------
  
  static final FiledefInfo FILEDEF_INFO_FdOutput = 
    new FiledefInfo(
      ModeEnum.READ_WRITE,
      ResourceSubEnum.ALLOW,
      false,
      "",
      null 
  );

  /**
   * Static fields initialize in text order, so FILEDEF_INFO_FdOutput, declared above, is already
   * set here.
   */
  static final PropertyInfo PROPERTY_INFO_FdOutput =             
    PropertyInfo.newFileDef(
      "FdOutput",
      0,
      "The destination for the generated document(s).",
      FILEDEF_INFO_FdOutput
  );
  
  /**
   * No initializer; privateInit creates it, and setFdOutput or applyParmObjectByName can replace
   * it, with null allowed.
   */
  protected FileDefList m_fdOutput;
  
  //----------------------------------------------------------------------------
  // <get-method for FdOutput>
  public FileDefList getFdOutput()
  {
    m_dcGetFdOutput.entry();
    // The exit trace records the returned list.
    m_dcGetFdOutput.exit( m_fdOutput );
    return m_fdOutput;
  }

  //----------------------------------------------------------------------------
  // <set-method for FdOutput>
  public void setFdOutput(FileDefList value) throws ParmException
  {
    m_dcSetFdOutput.entry();

    if ( m_dcSetFdOutput.isEnabled( 5 ) ) {
        m_dcSetFdOutput.log( 5, "value = " + value );
    }

    m_fdOutput = value; 
    // A non-null list gets this handler's current resolver, and setPoJobVarResolver keeps passing
    // later resolvers to it.
    if ( m_fdOutput != null ) {
      m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());
    }

    m_dcSetFdOutput.exit();
  }

  //----------------------------------------------------------------------------
  static final PropertyInfoBoolean PROPERTY_INFO_NoTranslate =             
    new PropertyInfoBoolean(
      "NoTranslate",
      0,
      "false",
      "",
      false,
      "false",
      false
  );

  /**
   * Created with this as owner during field initialization, before any constructor body runs.
   */
  protected PropertyItemBoolean m_noTranslate =
    new PropertyItemBoolean( this, PROPERTY_INFO_NoTranslate );

  // <get-method for NoTranslate>
  public boolean getNoTranslate()
  {
    return m_noTranslate.getValue();
  }

  // <set-method for NoTranslate>
  public void setNoTranslate(boolean value) throws ParmException
  {
    m_noTranslate.setValue( value );
  }

  // <parse-method for NoTranslate>
  protected void parseNoTranslate( String value ) throws ParmException
  {
    // Converts the text form, as passed by setParmByName; a value it cannot parse raises
    // ParmException.
    m_noTranslate.parse( value );
  }

  // <is default value for NoTranslate>
  public boolean isNoTranslateDefaultValue()
  {
    return m_noTranslate.isDefaultValue();
  }

  //----------------------------------------------------------------------------
  static final PropertyInfo PROPERTY_INFO_Tuning =             
    PropertyInfo.newObject( 
      "Tuning",
      0,
      "com.selverix.d2e.transform.common.parm.TuningParm",
      resolveSubTypes( "com.selverix.d2e.transform.common.parm.TuningParm" ),
      "Sets tuning parameters for the generator."
  );

  /**
   * Non-null by default; only setTuning or applyParmObjectByName can set it to null.
   */
  protected TuningParm m_tuning = new TuningParm();
  
  //----------------------------------------------------------------------------
  // <get-method for Tuning>
  public TuningParm getTuning()
  {
    m_dcGetTuning.entry();
    m_dcGetTuning.exit( m_tuning );
    return m_tuning;
  }

  //----------------------------------------------------------------------------
  // <set-method for Tuning>
  public void setTuning(TuningParm value)
  {
    m_dcSetTuning.entry();
    m_tuning = value; 
    if ( m_tuning != null ) {
      // The new tuning object receives the current resolver, the same way setFdOutput does.
      m_tuning.setPoJobVarResolver(getPoJobVarResolver());
    }
    m_dcSetTuning.exit( value );
  }

  //----------------------------------------------------------------------------
  // getParmByName - main getParm driver
  @Override
  public Object getParmByName( String parmName )
  {
    Object returnObj = null;

    if ( parmName.equalsIgnoreCase( "noTranslate" ) ) {
      // NoTranslate is returned as a string, not a Boolean.
      returnObj = m_noTranslate.getValueAsString();
    }
    else 
    if ( parmName.equalsIgnoreCase( "tuning" ) ) {
      returnObj = m_tuning;
    }

    // A null tuning object also falls through here, so the superclass is asked for "tuning" in
    // that case, as it is for fdOutput and unknown names.
    if ( returnObj == null ) {
      returnObj = super.getParmByName( parmName );
    }

    return returnObj;
  }

  // getUnresolvedValueByName
  public Object getUnresolvedValueByName( String parmName )
  {
    Object returnObj = null;

    // Unlike getParmByName, there is no superclass fallback; any other name, fdOutput included,
    // returns null.
    if ( parmName.equalsIgnoreCase( "noTranslate" ) ) {
      returnObj = m_noTranslate.getUnresolvedValue();
    }
    else 
    if ( parmName.equalsIgnoreCase( "tuning" ) ) {
      returnObj = m_tuning;
    }

    return returnObj;
  }

  //----------------------------------------------------------------------------
  // standard style = true / old style = false
  public boolean isStandardStyle()
  {
    return true;
  }

  // getParmObjectByName - returns the named parm object
  @Override
  public ParmHandler getParmObjectByName( String parmObjectName )
  {

    ParmHandler parmHandler = null;

    if ( parmObjectName.equalsIgnoreCase( "fdOutput" ) ) {
      parmHandler = m_fdOutput;
    }
    else 

    if ( parmObjectName.equalsIgnoreCase( "tuning" ) ) {
      parmHandler = m_tuning;
    }

    // A null own object also falls through, so the superclass gets a chance at that name.
    if ( parmHandler == null ) {
      parmHandler = super.getParmObjectByName( parmObjectName );
    }

    return  parmHandler;
  }

  // applyParmObjectByName - applies the named parm object
  @Override
  public void applyParmObjectByName( 
    String parmObjectName, ParmHandler parmObject )
    throws ParmException
  {

    if ( parmObjectName.equalsIgnoreCase( "fdOutput" ) ) {
      // Goes through the setters so the resolver is passed on. A parmObject of the wrong type
      // throws ClassCastException.
      setFdOutput( (FileDefList) parmObject );
    }
    else 

    if ( parmObjectName.equalsIgnoreCase( "tuning" ) ) {
      setTuning( (TuningParm) parmObject );
    }
    else 
    {
      super.applyParmObjectByName( parmObjectName, parmObject);
    }
  }

  //----------------------------------------------------------------------------
  // Xml parm file default element name.
  //----------------------------------------------------------------------------
  public String getParmDefaultNode()
  {
    // toWriter uses this element name when no node name is given.
    return ("XxxGenerator");
  }

  //----------------------------------------------------------------------------
  public static final XxxGeneratorParmInfo PARM_INFO =
    new XxxGeneratorParmInfo();

  public IParmInfo getParmInfo()
  {
    // Returns the one shared static instance, which lists the three PROPERTY_INFO constants.
    return PARM_INFO;
  }

  //----------------------------------------------------------------------------
  // getParmInfoByName
  @Override
  public PropertyInfo getParmInfoByName(String name)
  {
    PropertyInfo result = null;
    // Matching ignores case, so "FDOUTPUT" also finds the file-definition info.
    if ( name.equalsIgnoreCase( "fdOutput" ) ) {
      result = PROPERTY_INFO_FdOutput;
    }
    else
    if ( name.equalsIgnoreCase( "NoTranslate" ) ) {
      result = PROPERTY_INFO_NoTranslate;
    }
    else
    if ( name.equalsIgnoreCase( "tuning" ) ) {
      result = PROPERTY_INFO_Tuning;
    }

    if ( result == null ) {
      result = super.getParmInfoByName( name );
    }

    return result;
  }

  //----------------------------------------------------------------------------
  // setPoJobVarResolver
  @Override
  public void setPoJobVarResolver( JobVarResolver resolver )
  {
    // Sets the superclass's resolver first, then passes the same resolver to each non-null nested
    // object.
    super.setPoJobVarResolver( resolver );

    if ( m_fdOutput != null ) {
      m_fdOutput.setPoJobVarResolver( resolver );
    }
    if ( m_tuning != null ) {
      m_tuning.setPoJobVarResolver( resolver );
    }
  }

}
