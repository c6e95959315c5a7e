/*
 * Holds the settings of a Replace Text validator: its type, search text, replace text, an
 * exact-match flag and an optional nested custom-validator parameter object. It implements the
 * parameter-handler contract for them: reset to ordinary or preferred defaults, set from strings
 * by name, write to a parm-object writer, compare, clone and report. Each primitive lives in a
 * property item that may hold an unresolved expression, which is resolved when the value is read.
 * Name-keyed lookups ignore case and hand unrecognised names to the superclass. The job-variable
 * resolver is shared with the nested custom validator and is pushed down whenever either the
 * resolver or the nested object is replaced.
 */
package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/*
 * Handler to hold parameters for the Validator from the
 * Replace Text component.
 */

public abstract class ValidatorParmHandler extends ParmHandler implements IHasPreferredDefaults {
 private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParmHandler.init" );
 private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParmHandler.setParmByName" );
 private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParmHandler.writeXml" );
 private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParmHandler.toString" );
 private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParmHandler.clone" );
 private static final DebugContext m_dcGetCustomValidator = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParmHandler.getCustomValidator" );
 private static final DebugContext m_dcSetCustomValidator = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParmHandler.setCustomValidator" );
 /**
  * Applied before this handler's element is started, and applied again after a nested object is
  * written, because that write can leave other tips on the shared writer.
  */
 private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES ;

 /**
  * Field initializers run as soon as super() returns, so the property items already exist when
  * privateInit resets them here.
  */
 public ValidatorParmHandler() {
  super( );
  privateInit( false );
 }

 /**
  * Own properties are reset to ordinary defaults before the superclass resets its state.
  */
 public void init() {
  DebugContext debug = m_dcInit;
  debug.entry();

  privateInit( false );

  super.init();

  debug.exit();
 }

 /*
  * (non-Javadoc)
  *
  * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
  */
 public void init( boolean preferred ) {
  DebugContext debug = m_dcInit;
  debug.entry();
  // Own properties are initialized first so they are in a known state whether or not the
  // superclass step succeeds.
  privateInit( preferred );
  // If the superclass cannot do a preferred init, it falls back to its plain init rather than
  // failing the whole reset.
  try {
   super.init( preferred );
  } catch ( Exception e ) {
   super.init();
  }
  // With preferred set, the own properties are initialized again after the superclass step, so
  // their preferred values are what remain once it has run.
  if ( preferred ) {
   privateInit( preferred );
  }
  debug.exit();
 }

 /**
  * Only items that report handling preferred defaults are touched; unlike privateInit there is no
  * plain-init fallback, so other items keep their current values.
  */
 protected void initPreferredDefaults() {
  if ( m_validatorType.handlesPreferredDefaults() )
   m_validatorType.init( true );
  if ( m_searchText.handlesPreferredDefaults() )
   m_searchText.init( true );
  if ( m_replaceText.handlesPreferredDefaults() )
   m_replaceText.init( true );
  if ( m_exactMatch.handlesPreferredDefaults() )
   m_exactMatch.init( true );
  if ( ( m_customValidator != null ) && ( getCustomValidator().handlesPreferredDefaults() ) )
   getCustomValidator().init( true );
  // A failure in the superclass preferred init is swallowed, so this step never propagates an
  // exception.
  try {
   super.init( true );
  } catch ( Exception e ) {
   ;
  }
 }

 /**
  * Each item uses its preferred-aware init when it supports one and its plain init otherwise; the
  * nested custom validator is skipped when it has been set to null.
  */
 private void privateInit( boolean preferred ) {
  if ( m_validatorType.handlesPreferredDefaults() )
   m_validatorType.init( preferred );
  else
   m_validatorType.init();
  if ( m_searchText.handlesPreferredDefaults() )
   m_searchText.init( preferred );
  else
   m_searchText.init();
  if ( m_replaceText.handlesPreferredDefaults() )
   m_replaceText.init( preferred );
  else
   m_replaceText.init();
  if ( m_exactMatch.handlesPreferredDefaults() )
   m_exactMatch.init( preferred );
  else
   m_exactMatch.init();
  if ( m_customValidator != null ) {
   if ( m_customValidator.handlesPreferredDefaults() )
    m_customValidator.init( preferred );
   else
    m_customValidator.init();
  }
 }

 /**
  * Names are matched ignoring case, so "searchtext" reaches parseSearchText. A name such as
  * customValidator is not matched here and falls through to the superclass, since the nested
  * object is replaced through applyParmObjectByName.
  */
 public void setParmByName( String name, String value ) throws ParmException {
  DebugContext debug = m_dcSetParmByName;
  debug.entry();
  if ( debug.isEnabled( 5 ) )
   debug.log( 5, "name=" + name + " : value=" + value );

  if ( name.equalsIgnoreCase( "ValidatorType" ) )
   parseValidatorType( value );
  else if ( name.equalsIgnoreCase( "SearchText" ) )
   parseSearchText( value );
  else if ( name.equalsIgnoreCase( "ReplaceText" ) )
   parseReplaceText( value );
  else if ( name.equalsIgnoreCase( "ExactMatch" ) )
   parseExactMatch( value );
  else {
   super.setParmByName( name, value );
  }

  debug.exit();
 }

 public void toWriter( IParmObjectWriter writer, boolean writeClassName, String node ) throws IOException {
  // A null or empty node name falls back to "Validator" from getParmDefaultNode.
  if ( node == null || node.length() == 0 ) {
   node = getParmDefaultNode();
  }

  writer.setWritingTips( WRITING_TIPS );
  // With writeClassName the element records the runtime class, which may be a concrete subclass of
  // this abstract handler.
  if ( writeClassName )
   writer.startElement( node, this.getClass().getName() );
  else
   writer.startElement( node );

  // Attributes for the primitives are written before any nested object elements.
  writePrimatives( writer );
  writeObjects( writer );

  writer.endElement( node );
 }

 /**
  * An attribute is written when the writer wants defaults, when the item holds an unresolved
  * expression, or when its value differs from the default. For example, exactMatch left at true
  * with no expression is omitted unless defaults are wanted. The unresolved form is written, so an
  * expression is saved as entered rather than as its result.
  */
 protected void writePrimatives( IParmObjectWriter writer ) throws IOException {
  boolean wantsDefaults = writer.wantsDefaults();

  if ( wantsDefaults || m_validatorType.isResolvable() || !isValidatorTypeDefaultValue() )
   writer.writePrimativeAsAttribute( "validatorType", m_validatorType.getUnresolvedValue() );
  if ( wantsDefaults || m_searchText.isResolvable() || !isSearchTextDefaultValue() )
   writer.writePrimativeAsAttribute( "searchText", m_searchText.getUnresolvedValue() );
  if ( wantsDefaults || m_replaceText.isResolvable() || !isReplaceTextDefaultValue() )
   writer.writePrimativeAsAttribute( "replaceText", m_replaceText.getUnresolvedValue() );
  if ( wantsDefaults || m_exactMatch.isResolvable() || !isExactMatchDefaultValue() )
   writer.writePrimativeAsAttribute( "exactMatch", m_exactMatch.getUnresolvedValue() );

  super.writePrimatives( writer );
 }

 /**
  * The nested validator is written only when it is non-null and either subtypes resolve for its
  * class, the writer wants default objects, or it differs from its defaults. hasSubType is also
  * passed to writeObject.
  */
 protected void writeObjects( IParmObjectWriter writer ) throws IOException {
  boolean hasSubType;
  boolean wantsDefaultObjects = writer.wantsDefaultObjects();

  if ( m_customValidator != null ) {
   hasSubType = ( resolveSubTypes( "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParm" ) != null );
   if ( ( hasSubType ) || wantsDefaultObjects || ( !getCustomValidator().isDefault() ) ) {
    writeObject( writer, getCustomValidator(), hasSubType, "customValidator" );
    writer.setWritingTips( WRITING_TIPS );
   }
  }

  super.writeObjects( writer );
 }

 /**
  * A null custom validator counts as default; any non-default primitive or nested value, or a
  * non-default superclass state, makes the whole handler non-default.
  */
 public boolean isDefault() {
  if ( !isValidatorTypeDefaultValue() )
   return false;

  if ( !isSearchTextDefaultValue() )
   return false;

  if ( !isReplaceTextDefaultValue() )
   return false;

  if ( !isExactMatchDefaultValue() )
   return false;

  if ( ( m_customValidator != null ) && ( !getCustomValidator().isDefault() ) )
   return false;

  return super.isDefault();
 }

 /**
  * Compares the property items pairwise, then the nested object, and finally the superclass state.
  */
 public boolean equals( Object obj ) {
  if ( obj == null ) {
   return false;
  }
  if ( !( obj instanceof ValidatorParmHandler ) ) {
   return false;
  }
  ValidatorParmHandler equalObj = ( ValidatorParmHandler )obj;

  if ( !( m_validatorType.equals( equalObj.m_validatorType ) ) ) {
   return false;
  }
  if ( !( m_searchText.equals( equalObj.m_searchText ) ) ) {
   return false;
  }
  if ( !( m_replaceText.equals( equalObj.m_replaceText ) ) ) {
   return false;
  }
  if ( !( m_exactMatch.equals( equalObj.m_exactMatch ) ) ) {
   return false;
  }
  // Two null nested validators compare equal; null against non-null does not.
  if ( m_customValidator == null ? equalObj.m_customValidator != null : !( m_customValidator.equals( equalObj.m_customValidator ) ) ) {
   return false;
  }
  return super.equals( obj );
 }

 public String toReportString( int indentLevel ) {
  return toReportString( indentLevel, new StringBuffer() ).toString();
 }

 /**
  * Appends each primitive's report line separated by LINE_SEPARATOR, then the custom validator
  * section. The nested report is indented four more than this one, so indent 2 gives 6. The passed
  * buffer itself is returned.
  */
 public StringBuffer toReportString( int indentLevel, StringBuffer debug ) {
  DebugContext dc = m_dcToString;
  dc.entry();

  m_validatorType.fillReportBuffer( debug, indentLevel );
  debug.append( LINE_SEPARATOR );
  m_searchText.fillReportBuffer( debug, indentLevel );
  debug.append( LINE_SEPARATOR );
  m_replaceText.fillReportBuffer( debug, indentLevel );
  debug.append( LINE_SEPARATOR );
  m_exactMatch.fillReportBuffer( debug, indentLevel );
  debug.append( LINE_SEPARATOR );

  fillWithIndentation( debug, indentLevel );
  if ( m_customValidator != null ) {
   debug.append( "CustomValidator..." );
   debug.append( LINE_SEPARATOR );
   getCustomValidator().toReportString( indentLevel + 4, debug );
  }
  else {
   debug.append( "CustomValidator = null" );
  }
  super.toReportString( indentLevel, debug );

  dc.exit();
  return debug;
 }


 public Object clone() throws CloneNotSupportedException {
  DebugContext dc = m_dcClone;
  dc.entry();

  // super.clone copies field references, so each property item is cloned next and handed the copy,
  // the same kind of argument the items receive as parent when constructed.
  ValidatorParmHandler newObj = ( ValidatorParmHandler )super.clone();
  newObj.m_validatorType = ( PropertyItemEnum_ValidatorType )m_validatorType.clone( newObj );
  newObj.m_searchText = ( PropertyItemString )m_searchText.clone( newObj );
  newObj.m_replaceText = ( PropertyItemString )m_replaceText.clone( newObj );
  newObj.m_exactMatch = ( PropertyItemBoolean )m_exactMatch.clone( newObj );
  // A null custom validator stays null in the copy.
  if ( m_customValidator != null )
   newObj.m_customValidator = ( CustomValidatorParm )m_customValidator.clone();

  dc.exit();
  return newObj;
 }

 /////// Property definition for ValidatorType   ///////

 static final PropertyInfo PROPERTY_INFO_ValidatorType = PropertyInfo.newEnum(
   "ValidatorType",
   0,
   new String[]{ "RegExp", "Custom" },
   "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorTypeEnum",
   "RegExp",
   "The type of Validator to use.  This may either be a REGEX validator that matches and modifies based on regular expressions or a custom user-written validator.",
   "RegExp" );


 /**
  * Typed enum property whose current value and any pending expression are kept by the inner item
  * class below.
  */
 protected PropertyItemEnum_ValidatorType m_validatorType = new PropertyItemEnum_ValidatorType( this, PROPERTY_INFO_ValidatorType );

 public ValidatorTypeEnum getValidatorType() {
  // Reading the value resolves any pending expression first, so a bad expression surfaces here as
  // the item's parse outcome.
  return m_validatorType.getValue();
 }

 public void setValidatorType( ValidatorTypeEnum value ) throws ParmException {
  m_validatorType.setValue( value );
 }

 protected void parseValidatorType( String value ) throws ParmException {
  m_validatorType.parse( value );
 }

 public boolean isValidatorTypeDefaultValue() {
  return m_validatorType.isDefault();
 }


 /**
  * Property item for the validator type enum; m_resolvable from the superclass holds an unresolved
  * expression, and m_value holds the parsed constant.
  */
 private class PropertyItemEnum_ValidatorType extends PropertyItemPrimitive {
  private ValidatorTypeEnum m_value = ValidatorTypeEnum.REGEXP;

  PropertyItemEnum_ValidatorType( ParmHandler parent, PropertyInfo info ) {
   super( parent, info );
  }

  public void init() {
   // Clearing the expression makes the fixed default apply instead of any pending text.
   super.m_resolvable = null;
   m_value = ValidatorTypeEnum.REGEXP;
  }

  public void init( boolean preferred ) {
   super.m_resolvable = null;
   // Preferred and ordinary defaults are both REGEXP.
   if ( preferred )
    m_value = ValidatorTypeEnum.REGEXP;
   else
    m_value = ValidatorTypeEnum.REGEXP;
  }

  public boolean isDefault() {
   // Goes through getValue, so an expression resolving to "RegExp" still counts as default.
   return ( getValue() == ValidatorTypeEnum.REGEXP );
  }

  protected void parseResolvedString( String value ) throws ParmException {
   // Turns resolved text into a constant; text other than RegExp or Custom, in any case, throws
   // ParmException from parseString.
   m_value = ValidatorTypeEnum.parseString( value );
  }

  public ValidatorTypeEnum getValue() {
   resolveAndParse();
   return m_value;
  }

  public String getValueAsString() {
   // An unresolved expression, when set, takes precedence over the enum value
   if ( super.m_resolvable != null )
    return super.m_resolvable.toString();
   else
    return m_value.toString();
  }

  public void setValue( ValidatorTypeEnum value ) {
   // Setting a concrete value discards any pending expression so it cannot override the new value
   // later.
   super.m_resolvable = null;
   m_value = value;
  }

  public boolean equals( Object obj ) {
   boolean returnVal = false;
   if ( obj instanceof ValidatorParmHandler.PropertyItemEnum_ValidatorType ) {
    ValidatorParmHandler.PropertyItemEnum_ValidatorType equalObj = ( ValidatorParmHandler.PropertyItemEnum_ValidatorType )obj;
    // The first test compares resolved constants by identity. The second uses ValidatorTypeEnum's
    // String overload of equals, comparing this item's name with the other item's name.
    returnVal = ( ( equalObj.getValue() == this.getValue() ) || m_value.equals( equalObj.m_value.toString() ) );
   }
   return returnVal;
  }
 }

 /////// Property definition for SearchText   ///////

 static final PropertyInfoString PROPERTY_INFO_SearchText =
  new com.selverix.d2e.parm.PropertyInfoString(
    "SearchText",
    0,
    "",
    "The text to search for within the XFT field value.  In the case of a REGEX FieldValidator, this may be either a text string or a Regular Expression that will be used for matching and modifying the field value.",
    StringTypeEnum.ANY,
    "" );

 /**
  * Starts as an empty string, which is its default, so an unset search text is not written unless
  * defaults are wanted.
  */
 protected PropertyItemString m_searchText =
  new com.selverix.d2e.parm.PropertyItemString( this, PROPERTY_INFO_SearchText );

 public String getSearchText() {
  return m_searchText.getValue();
 }

 public void setSearchText( String newValue ) throws ParmException {
  m_searchText.setValue( newValue );
 }

 protected void parseSearchText( String value ) throws ParmException {
  m_searchText.parse( value );
 }

 public boolean isSearchTextDefaultValue() {
  return m_searchText.isDefaultValue();
 }

 /////// Property definition for ReplaceText   ///////

 static final PropertyInfoString PROPERTY_INFO_ReplaceText =
  new com.selverix.d2e.parm.PropertyInfoString(
    "ReplaceText",
    0,
    "",
    "The text to be used to replace the XFT field value. When using a REGEXP FieldValidator, this may either be a text literal or a regular expression containing metacharacters (i.e. $0, $1, ... $9)",
    StringTypeEnum.ANY,
    "" );

 protected PropertyItemString m_replaceText =
  new com.selverix.d2e.parm.PropertyItemString( this, PROPERTY_INFO_ReplaceText );

 public String getReplaceText() {
  return m_replaceText.getValue();
 }

 public void setReplaceText( String newValue ) throws ParmException {
  m_replaceText.setValue( newValue );
 }

 protected void parseReplaceText( String value ) throws ParmException {
  m_replaceText.parse( value );
 }

 public boolean isReplaceTextDefaultValue() {
  return m_replaceText.isDefaultValue();
 }

 /////// Property definition for ExactMatch   ///////

 static final PropertyInfoBoolean PROPERTY_INFO_ExactMatch =
  new com.selverix.d2e.parm.PropertyInfoBoolean(
    "ExactMatch",
    0,
    "true",
    "Indicates whether you want to match SearchText to the full field value or all occurances within the Field Value.",
    true,
    "true",
    true );

 /**
  * Defaults to true, so matching is against the full field value unless set otherwise.
  */
 protected PropertyItemBoolean m_exactMatch =
  new com.selverix.d2e.parm.PropertyItemBoolean( this, PROPERTY_INFO_ExactMatch );

 public boolean getExactMatch() {
  return m_exactMatch.getValue();
 }

 public void setExactMatch( boolean newValue ) throws ParmException {
  m_exactMatch.setValue( newValue );
 }

 protected void parseExactMatch( String value ) throws ParmException {
  m_exactMatch.parse( value );
 }

 public boolean isExactMatchDefaultValue() {
  return m_exactMatch.isDefaultValue();
 }

 /////// Property definition for CustomValidator   ///////

 static final PropertyInfo PROPERTY_INFO_CustomValidator = PropertyInfo.newObject(
   "CustomValidator",
   0,
   "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParm",
   resolveSubTypes( "com.selverix.d2e.xdc.component.replacetext.parm.CustomValidatorParm" ),
   "Parameters to be used when using a user-written custom FieldValidator." );
 /**
  * Starts as a fresh instance rather than null, but setCustomValidator and applyParmObjectByName
  * can set it to null, which is why every use checks for null.
  */
 protected CustomValidatorParm m_customValidator = new CustomValidatorParm();

 public CustomValidatorParm getCustomValidator() {
  DebugContext dc = m_dcGetCustomValidator;
  dc.entry();
  CustomValidatorParm toReturn = m_customValidator;
  dc.exit( toReturn );
  return toReturn;
 }

 /**
  * Null is accepted. A non-null value receives this handler's current resolver, so it resolves
  * expressions against the same job variables.
  */
 public void setCustomValidator( CustomValidatorParm newValue ) {
  DebugContext dc = m_dcSetCustomValidator;
  dc.entry();
  m_customValidator = newValue;
  if ( m_customValidator != null ) {
   m_customValidator.setPoJobVarResolver( getPoJobVarResolver() );
  }
  dc.exit( newValue );
 }


 /**
  * Primitives come back as text through getValueAsString, while customValidator returns the nested
  * object itself. Any name that yields null, including customValidator when it is null, falls
  * through to the superclass.
  */
 public Object getParmByName( String name ) {
  Object returnVal = null;

  if ( name.equalsIgnoreCase( "validatorType" ) )
   returnVal = m_validatorType.getValueAsString();
  else if ( name.equalsIgnoreCase( "searchText" ) )
   returnVal = m_searchText.getValueAsString();
  else if ( name.equalsIgnoreCase( "replaceText" ) )
   returnVal = m_replaceText.getValueAsString();
  else if ( name.equalsIgnoreCase( "exactMatch" ) )
   returnVal = m_exactMatch.getValueAsString();
  else if ( name.equalsIgnoreCase( "customValidator" ) )
   returnVal = m_customValidator;

  if ( returnVal == null )
   returnVal = super.getParmByName( name );

  return returnVal;
 }

 /**
  * Unlike getParmByName there is no superclass fallback, so an unrecognised name returns null.
  */
 public Object getUnresolvedValueByName( String name ) {
  Object returnVal = null;

  if ( name.equalsIgnoreCase( "validatorType" ) )
   returnVal = m_validatorType.getUnresolvedValue();
  else if ( name.equalsIgnoreCase( "searchText" ) )
   returnVal = m_searchText.getUnresolvedValue();
  else if ( name.equalsIgnoreCase( "replaceText" ) )
   returnVal = m_replaceText.getUnresolvedValue();
  else if ( name.equalsIgnoreCase( "exactMatch" ) )
   returnVal = m_exactMatch.getUnresolvedValue();
  else if ( name.equalsIgnoreCase( "customValidator" ) )
   returnVal = m_customValidator;

  return returnVal;
 }

 /**
  * Shared metadata instance returned by getParmInfo for every handler.
  */
 public static final ValidatorParmInfo PARM_INFO = new ValidatorParmInfo();

 public IParmInfo getParmInfo() {
  return PARM_INFO;
 }

 /**
  * Case-insensitive mapping to the static descriptors; unrecognised names go to the superclass.
  */
 public PropertyInfo getParmInfoByName( String name ) {
  PropertyInfo returnVal = null;
  if ( name.equalsIgnoreCase( "validatorType" ) )
   returnVal = PROPERTY_INFO_ValidatorType;
  else if ( name.equalsIgnoreCase( "searchText" ) )
   returnVal = PROPERTY_INFO_SearchText;
  else if ( name.equalsIgnoreCase( "replaceText" ) )
   returnVal = PROPERTY_INFO_ReplaceText;
  else if ( name.equalsIgnoreCase( "exactMatch" ) )
   returnVal = PROPERTY_INFO_ExactMatch;
  else if ( name.equalsIgnoreCase( "customValidator" ) )
   returnVal = PROPERTY_INFO_CustomValidator;

  if ( returnVal == null )
   returnVal = super.getParmInfoByName( name );

  return returnVal;
 }

 public boolean isStandardStyle() {
  return true;
 }

 /**
  * customValidator is the only nested object here; when it is null, the lookup falls through to
  * the superclass.
  */
 public ParmHandler getParmObjectByName( String name ) {
  ParmHandler parmReturn = null;

  if ( name.equalsIgnoreCase( "customValidator" ) )
   parmReturn = m_customValidator;

  if ( parmReturn == null )
   parmReturn = super.getParmObjectByName( name );

  return parmReturn;
 }

 /**
  * The parm is cast to CustomValidatorParm, so another handler type throws ClassCastException.
  * Going through setCustomValidator also hands the new object the current resolver.
  */
 public void applyParmObjectByName( String name, ParmHandler parm ) throws ParmException {
  if ( name.equalsIgnoreCase( "customValidator" ) )
   setCustomValidator( ( CustomValidatorParm )parm );
  else
   super.applyParmObjectByName( name, parm );
 }

 public String getParmDefaultNode() {
  return "Validator";
 }

 /**
  * Keeps the nested validator's resolver in step with this handler's.
  */
 public void setPoJobVarResolver( JobVarResolver resolver ) {
  super.setPoJobVarResolver( resolver );

  if ( m_customValidator != null )
   m_customValidator.setPoJobVarResolver( resolver );
 }

}
