/*
 * Holds the parameters for one field entry: a field-name string property and an optional nested
 * ValidatorParm. Each operation handles these two and then hands off to the ParmHandler superclass
 * for anything else. Name-based lookups match "fieldName" and "validator" case-insensitively.
 * Serialization writes an element, by default "Fields", with fieldName as an attribute and the
 * validator as a child object, skipping default values unless the writer asks for them. The
 * job-variable resolver set on this object is passed on to the validator, including one installed
 * later through setValidator.
 */
package com.selverix.d2e.xdc.component.replacetext.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class FieldsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   private static final DebugContext m_dcInit               = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.FieldsParmHandler.init" );
   private static final DebugContext m_dcSetParmByName      = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.FieldsParmHandler.setParmByName" );
   private static final DebugContext m_dcWriteXml           = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.FieldsParmHandler.writeXml" );
   private static final DebugContext m_dcToString           = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.FieldsParmHandler.toString" );
   private static final DebugContext m_dcClone              = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.FieldsParmHandler.clone" );
   private static final DebugContext m_dcGetValidator = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.FieldsParmHandler.getValidator" );
   private static final DebugContext m_dcSetValidator = Debug.getDC( "com.selverix.d2e.xdc.component.replacetext.parm.FieldsParmHandler.setValidator" );

   /**
    * Attributes are laid out on separate lines, and these tips are set again after each nested
    * validator write.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   public FieldsParmHandler()
   {
      // Field initializers have already created m_fieldName and m_validator when this body runs,
      // so both can be initialized here, without preferred defaults.
      privateInit( false );
   }

   public void init()
   {
      m_dcInit.entry();

      // The property items are reset before the superclass init, the same order the boolean
      // overload uses.
      privateInit( false );

      super.init();

      m_dcInit.exit();
   }

   public void init( boolean a_initPrefDefaultsFlag )
   {
      m_dcInit.entry();

      privateInit( a_initPrefDefaultsFlag );

      // If the superclass rejects the preferred-defaults init, the plain init is used instead, so
      // initialization still completes.
      try
      {
         super.init( a_initPrefDefaultsFlag );   
      }
      catch ( Exception e )
      {
         super.init();
      }

      // With the flag set, the property items are initialized a second time after the superclass,
      // so their preferred-default state is the last one applied.
      if ( a_initPrefDefaultsFlag )
      {
         privateInit( a_initPrefDefaultsFlag );
      }

      m_dcInit.exit();
   }

   //override to ensure our generated property objects are initialized
   protected void initPreferredDefaults()
   {
      if ( m_fieldName.handlesPreferredDefaults() )
      {
         m_fieldName.init( true );
      }
      // The validator can have been set to null through setValidator, so it is checked before use.
      if ( m_validator != null )
      {
         if ( getValidator().handlesPreferredDefaults() )
         {
            getValidator().init( true );
         }
      }
      // Any exception from the superclass preferred-default init is dropped here, so this step
      // never fails the call.
      try
      {   
         super.init( true );
      }
      catch ( Exception e ) {}
   }

   /**
    * Each property item gets the flagged init only if it supports preferred defaults, and
    * otherwise the plain init, which ignores the flag. A null validator is skipped.
    */
   private void privateInit( boolean a_initPrefDefaultsFlag )
   {
      if ( m_fieldName.handlesPreferredDefaults() )
      {
         m_fieldName.init( a_initPrefDefaultsFlag );
      }
      else
      {
         m_fieldName.init();
      }
      if ( m_validator != null )
      {
         if ( m_validator.handlesPreferredDefaults() )
         {
            m_validator.init( a_initPrefDefaultsFlag );
         }
         else
         {
            m_validator.init();
         }
      }
   }

   public void setParmByName( String a_name, String a_value ) throws ParmException
   {
      m_dcSetParmByName.entry();
      // The log message is only built when level 5 is enabled.
      if ( m_dcSetParmByName.isEnabled( 5 ) )
      {
         m_dcSetParmByName.log( 5, "name=" + a_name + " : value=" + a_value );
      }

      // Only "FieldName", in any case, is handled here, through the property item's parse rather
      // than setValue. Every other name goes to the superclass.
      if ( a_name.equalsIgnoreCase( "FieldName" ) )
      {
         parseFieldName( a_value );
      }
      else
      {
         super.setParmByName( a_name, a_value );
      }

      m_dcSetParmByName.exit();
   }

   public void toWriter( IParmObjectWriter a_writer, boolean a_writeClassName, String a_nodeName )
                                                                               throws IOException
   {
      // A null or empty node name falls back to getParmDefaultNode; for example, toWriter(w,
      // false, "") starts an element named Fields.
      String elementName = ( a_nodeName == null || a_nodeName.length() == 0 )?
                   getParmDefaultNode(): a_nodeName;

      a_writer.setWritingTips( WRITING_TIPS );
      if ( a_writeClassName )
      {
         // The recorded class is the runtime one, which is a concrete subclass such as FieldsParm,
         // since this class is abstract.
         a_writer.startElement( elementName, getClass().getName() );
      }
      else
      {
         a_writer.startElement( elementName );
      }

      writePrimatives( a_writer );
      writeObjects( a_writer );

      a_writer.endElement( elementName );
   }

   protected void writePrimatives( IParmObjectWriter a_writer ) throws IOException
   {
      // fieldName is written if defaults are wanted, if its value is resolvable, or if it differs
      // from its empty-string default. A plain default field name is left out.
      if ( a_writer.wantsDefaults()
           || ( m_fieldName.isResolvable() || !isFieldNameDefaultValue() ) )
      {
         a_writer.writePrimativeAsAttribute( "fieldName", m_fieldName.getUnresolvedValue() );
      }
      super.writePrimatives( a_writer );
   }

   protected void writeObjects( IParmObjectWriter a_writer ) throws IOException
   {
      // The validator counts as complex when resolveSubTypes returns a non-null type for
      // ValidatorParm. It is then written even if it holds only default values.
      boolean isComplexFlag = false;
      String choiceType = "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParm";
      boolean writeDefaults = a_writer.wantsDefaultObjects();
      if ( m_validator != null )
      {
         isComplexFlag = false;
         choiceType = resolveSubTypes( choiceType );
         if ( choiceType != null )
         {
            isComplexFlag = true;
         }
         if( isComplexFlag || writeDefaults || !getValidator().isDefault() )
         {
            writeObject( a_writer, getValidator(), isComplexFlag, "validator" );
            // The tips are set again after the nested write, so this element's layout applies to
            // what the superclass writes next.
            a_writer.setWritingTips( WRITING_TIPS );
         }
      }
      super.writeObjects( a_writer );
   }

   public boolean isDefault()
   {
      // The object is default only when the field name, the validator if present and the
      // superclass state are all default. A null validator counts as default.
      if( !isFieldNameDefaultValue() )
      {
         return false;
      }
      if( m_validator != null )
      {
         if ( !getValidator().isDefault() )
         {
            return false;
         }
      }
      return super.isDefault();
   }

   public boolean equals( Object a_obj )
   {
      if ( a_obj == null )
      {
         return false;
      }
      if ( !( a_obj instanceof FieldsParmHandler ) )
      {
         return false;
      }

      FieldsParmHandler obj = ( FieldsParmHandler ) a_obj;
      if ( !m_fieldName.equals( obj.m_fieldName ) )
      {
         return false;
      }
      // The validator may be null on either side.
      if ( m_validator == null ? obj.m_validator != null : !m_validator.equals( obj.m_validator ) )
      {
         return false;
      }

      // The superclass comparison still runs, so inherited state must also match.
      return super.equals( a_obj );
   }

   public String toReportString( int a_indent )
   {
      return toReportString( a_indent, new StringBuffer() ).toString();
   }

   public StringBuffer toReportString( int a_indent, StringBuffer a_sb )
   {
      m_dcToString.entry();

      // The report is the field-name line, then a new indented line with either "Validator..." and
      // the validator's report four units deeper, or "Validator = null". The superclass then
      // appends to the same buffer. For example, indent 2 puts the validator's lines at indent 6.
      m_fieldName.fillReportBuffer( a_sb, a_indent );
      a_sb.append( LINE_SEPARATOR );
      fillWithIndentation( a_sb, a_indent );
      if ( m_validator != null )
      {
         a_sb.append( "Validator..." );
         a_sb.append( LINE_SEPARATOR );
         getValidator().toReportString( a_indent+4, a_sb );
      }
      else
      {
         a_sb.append( "Validator = null" );
      }

      super.toReportString( a_indent, a_sb );

      m_dcToString.exit();

      return a_sb;
   }

   public Object clone() throws CloneNotSupportedException
   {
      m_dcClone.entry();
      FieldsParmHandler that = ( FieldsParmHandler ) super.clone();

      // The property item is cloned with the new object as owner, so the copy's field name is tied
      // to the copy and not to this object.
      that.m_fieldName = ( PropertyItemString )m_fieldName.clone( that );

      // A null validator stays null in the copy. Otherwise the copy gets its own ValidatorParm
      // clone.
      if ( m_validator != null )
      {
         that.m_validator = ( ValidatorParm ) m_validator.clone();
      }
      m_dcClone.exit();
      return that;
   }

   // Properties

   // FieldName
   final static PropertyInfoString PROPERTY_INFO_FieldName = new PropertyInfoString( "FieldName",
                             0, "" , "The name of the XFT field to modify." , StringTypeEnum.ANY , "" );
   /**
    * The value defaults to the empty string, as set in PROPERTY_INFO_FieldName, and this object is
    * the item's owner.
    */
   protected PropertyItemString m_fieldName = new PropertyItemString( this, PROPERTY_INFO_FieldName );
   public String getFieldName()
   {
      return (m_fieldName.getValue());
   }
   public void setFieldName( java.lang.String a_fieldName )
      throws com.selverix.d2e.parm.ParmException
   {
      m_fieldName.setValue( a_fieldName );
   }
   /**
    * Called from setParmByName for text input, whereas setFieldName goes through setValue.
    */
   protected void parseFieldName( java.lang.String a_fieldName )
      throws com.selverix.d2e.parm.ParmException
   {
      m_fieldName.parse( a_fieldName );
   }

   public boolean isFieldNameDefaultValue()
   {
      return m_fieldName.isDefaultValue();
   }

   // Validator
   final static PropertyInfo PROPERTY_INFO_Validator =
   PropertyInfo.newObject( "Validator", 0, "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParm" , resolveSubTypes( "com.selverix.d2e.xdc.component.replacetext.parm.ValidatorParm" ), "A field validator to perform validation and substitution. The field validator may either be one that performs based on Regular Expressions or a user-written class that extends the com.selverix.d2e.xdc.component.replacetext.validators.IreplacetextValidator interface in the api.");

   /**
    * Starts as a new ValidatorParm, but setValidator and applyParmObjectByName can replace it with
    * null, which is why the methods here check it before use.
    */
   protected ValidatorParm m_validator = new ValidatorParm();

   public ValidatorParm getValidator()
   {
      m_dcGetValidator.entry();
      m_dcGetValidator.exit( m_validator );
      return m_validator;
   }

   public void setValidator( ValidatorParm a_validator )
   {
      m_dcSetValidator.entry();
      m_validator = a_validator;
      if ( m_validator != null )
      {
         // A newly installed validator takes this object's current job-variable resolver, so it
         // resolves against the same variables as its parent.
         m_validator.setPoJobVarResolver( getPoJobVarResolver() );
      }
      m_dcSetValidator.exit( a_validator );
   }

   public Object getParmByName( String a_propName )
   {
      Object value = null;
      // "fieldName" yields the value as a string and "validator" yields the nested object itself.
      // A null result, for example from a null validator, falls through to the superclass lookup
      // under the same name.
      if ( a_propName.equalsIgnoreCase( "fieldName" ) )
      {
         value =  m_fieldName.getValueAsString();
      }
      else if ( a_propName.equalsIgnoreCase( "validator" ) )
      {
         value = m_validator;
      }

      if ( value == null )
      {
         value =super.getParmByName( a_propName );
      }

      return value;
   }

   /**
    * Unlike getParmByName, names other than fieldName and validator return null here without
    * asking the superclass.
    */
   public Object getUnresolvedValueByName( String a_propName )
   {
      Object value = null;
      if ( a_propName.equalsIgnoreCase( "fieldName" ) )
      {
         value =  m_fieldName.getUnresolvedValue();
      }
      else if ( a_propName.equalsIgnoreCase( "validator" ) )
      {
         value = m_validator;
      }

      return value;
   }

   /**
    * One metadata instance is shared by all objects of this type.
    */
   public static final FieldsParmInfo PARM_INFO = new FieldsParmInfo();

   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }

   public PropertyInfo getParmInfoByName( String a_name )
   {
      PropertyInfo propertyInfo = null;

      if ( a_name.equalsIgnoreCase( "fieldName" ) )
      {
         propertyInfo = PROPERTY_INFO_FieldName;
      }
      else if ( a_name.equalsIgnoreCase( "validator" ) )
      {
         propertyInfo = PROPERTY_INFO_Validator;
      }

      if ( propertyInfo == null  )
      {
         // Names not matched above get the superclass's property info.
         propertyInfo = super.getParmInfoByName( a_name );
      }
      return propertyInfo;
   }

   public boolean isStandardStyle()
   {
      return true;
   }

   public ParmHandler getParmObjectByName( String a_propName )
   {
      ParmHandler pmhndlr = null;

      if ( a_propName.equalsIgnoreCase( "validator" ) )
      {
         pmhndlr = m_validator;
      }

      // A null validator falls back to the superclass lookup for "validator".
      if ( pmhndlr == null  )
      {
         pmhndlr = super.getParmObjectByName( a_propName );
      }
      return pmhndlr;
   }

   public void applyParmObjectByName( String a_propName, ParmHandler a_propObject ) throws ParmException
   {
      if ( a_propName.equalsIgnoreCase( "validator" ) )
      {
         // The object must be a ValidatorParm, or the cast throws ClassCastException. Going
         // through setValidator also hands it the job-variable resolver.
         setValidator( ( ValidatorParm ) a_propObject );
      }
      else
      {
         super.applyParmObjectByName( a_propName, a_propObject );
      }
   }

   public String getParmDefaultNode()
   {
      return   "Fields";
   }

   // set jobVariables in "contained objects"
   public void setPoJobVarResolver( JobVarResolver a_poJobVarResolver )
   {
      super.setPoJobVarResolver( a_poJobVarResolver );

      // The validator, if present, gets the same resolver, so job variables resolve the same way
      // in the nested object.
      if ( m_validator != null )
      { m_validator.setPoJobVarResolver( a_poJobVarResolver ); }
   }
}
