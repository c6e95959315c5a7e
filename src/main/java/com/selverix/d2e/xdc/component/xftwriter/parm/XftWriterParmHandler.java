/*
 * Holds the XftWriter parameters: two file definitions (output file and index file) and two simple
 * properties, IncludeLocations (boolean, default false) and OutputStyle (enum, default
 * XftStructure). Each parameter can be found by name ignoring case, parsed from text, checked
 * against its default, cloned, compared and written out. Names or steps not handled here go to the
 * ParmHandler parent. toWriter opens an element, writes non-default properties as attributes and
 * non-default file lists as child elements, then closes it. Construction and init rebuild the file
 * lists and reset the properties, with preferred defaults when asked.
 */
package com.selverix.d2e.xdc.component.xftwriter.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class XftWriterParmHandler extends ParmHandler implements IHasPreferredDefaults
{
   private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParmHandler.init");
   private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParmHandler.setParmByName");
   private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParmHandler.writeXml");
   private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParmHandler.toString");
   private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParmHandler.clone");
   private static final DebugContext m_dcGetOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParmHandler.getOutputFile");
   private static final DebugContext m_dcSetOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParmHandler.setOutputFile");
   private static final DebugContext m_dcGetFdODIndex = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParmHandler.getFdODIndex");
   private static final DebugContext m_dcSetFdODIndex = Debug.getDC("com.selverix.d2e.xdc.component.xftwriter.parm.XftWriterParmHandler.setFdODIndex");
   /**
    * Set on the writer before this element starts, and set again after each nested file list is
    * written.
    */
   private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

   
   
   /**
    * The two property items come from field initializers, which run before this body, so
    * privateInit can reset them here.
    */
   public XftWriterParmHandler()
   {
      super();
      privateInit( false );
   } // constructor

   
   
   public void init()
   {
      m_dcInit.entry();
      privateInit( false );
      super.init();
      m_dcInit.exit();
   } // init


   
   /**
    * If the parent's preferred init throws, the plain parent init is used instead. When preferred
    * is true, privateInit runs again after the parent init, so this handler's preferred values are
    * applied last.
    */
   public void init( boolean preferred )
   {
      m_dcInit.entry();
      privateInit( preferred );
      try
      {
         super.init( preferred );
      }
      catch ( Exception e )
      {
         super.init();
      }
      if ( preferred )
      	{ privateInit( preferred ); }
      
      m_dcInit.exit();
   } // init
   
   

   // Re-initializes the parameters that handle preferred defaults.
   protected void initPreferredDefaults()
   {
   	// Unlike privateInit, this re-inits the existing file lists in place rather than replacing
   	// them, and leaves parameters without preferred-default support untouched.
   	if ( getOutputFile().handlesPreferredDefaults() )
   	   getOutputFile().init( true );
   	if ( getFdODIndex().handlesPreferredDefaults() )
   	   getFdODIndex().init( true );
	   if ( m_includeLocations.handlesPreferredDefaults() )
	      m_includeLocations.init( true );
	   if ( m_outputStyle.handlesPreferredDefaults() )
	      m_outputStyle.init( true );
	 
	   // Any failure in the parent's preferred init is swallowed, so the handler's own parameters
	   // stay re-initialized even then.
	   try
	   {
	      super.init( true );
	   }
	   catch ( Exception e )
	   {
	      // ignored
	   }
   } // initPreferredDefaults
   
   
   
   /**
    * Replaces both file lists with new objects built from their static FiledefInfo, dropping
    * earlier contents. Each property item is kept and reset through init(preferred) when it
    * handles preferred defaults, otherwise through plain init.
    */
   private void privateInit( boolean preferred )
   {
   	m_outputFile = new FileDefList( "OutputFile", FILEDEF_INFO_OutputFile );
   	   	m_fdODIndex = new FileDefList( "FdODIndex", FILEDEF_INFO_FdODIndex );
   	   
	   if ( m_includeLocations.handlesPreferredDefaults() )
	      m_includeLocations.init( preferred );
	   else
	      m_includeLocations.init();
	      
	   if ( m_outputStyle.handlesPreferredDefaults() )
	      m_outputStyle.init( preferred );
	   else
	      m_outputStyle.init();
	
	} // privateInit


	
   /**
    * Only IncludeLocations and OutputStyle are parsed here, matched ignoring case; any other name,
    * including the file lists, goes to the parent. A bad value surfaces as the ParmException
    * thrown by parsing.
    */
   public void setParmByName( String parmName, String parmValue )
      throws ParmException
   {
      m_dcSetParmByName.entry();
      if ( m_dcSetParmByName.isEnabled(5) )
         m_dcSetParmByName.log(5, "name=" + parmName + " : " + "value=" + parmValue );
         
      if ( parmName.equalsIgnoreCase( "IncludeLocations" ) )
         parseIncludeLocations( parmValue );
      else      if ( parmName.equalsIgnoreCase( "OutputStyle" ) )
         parseOutputStyle( parmValue );
      else
         super.setParmByName( parmName, parmValue );
      m_dcSetParmByName.exit();
   } // setParmByName

   

/**
 * A null or empty element name falls back to getParmDefaultNode, "XftWriter"; with
 * includeClassName the runtime class name is passed with the start tag. Attributes are written
 * before the child objects.
 */
public void toWriter(IParmObjectWriter writer,
                        boolean includeClassName, String newElementName)
            throws IOException
   {
      String nodeName;
      if ((newElementName == null) || (newElementName.length() == 0))
         nodeName = getParmDefaultNode();
      else
         nodeName = newElementName;

      writer.setWritingTips(WRITING_TIPS);
      if (includeClassName)         
         writer.startElement(nodeName, getClass().getName());
      else
         writer.startElement(nodeName);   
   
      writePrimatives( writer );
   	writeObjects( writer );
      writer.endElement(nodeName);
      
   } // toWriter
   
 
   /**
    * An attribute is written when the writer wants defaults, when the item reports itself
    * resolvable, or when its value differs from the default; for example IncludeLocations left at
    * false is skipped unless defaults are wanted. The unresolved form is what gets written.
    */
   protected void writePrimatives(IParmObjectWriter writer)
         throws IOException
   {
      boolean explicitDefaults;
      explicitDefaults = writer.wantsDefaults();
      
     	if ( explicitDefaults || m_includeLocations.isResolvable() || !isIncludeLocationsDefaultValue() )
         writer.writePrimativeAsAttribute( "includeLocations", m_includeLocations.getUnresolvedValue() );
            	if ( explicitDefaults || m_outputStyle.isResolvable() || !isOutputStyleDefaultValue() )
         writer.writePrimativeAsAttribute( "outputStyle", m_outputStyle.getUnresolvedValue() );
   	super.writePrimatives(writer);
   }	// writePrimatives
 

   /**
    * Each file list becomes a child element named outputFile or fdODIndex, written without its
    * class name, when the writer wants default objects or the list is not default.
    */
   protected void writeObjects(IParmObjectWriter writer)
         throws IOException
   {
      boolean allDefaults = writer.wantsDefaultObjects();
      if ( allDefaults || !getOutputFile().isDefault() )
      {
         getOutputFile().toWriter(writer, false, "outputFile");
   	   // The nested toWriter uses the same writer, so this handler's tips are set again before
   	   // anything further is written.
   	   writer.setWritingTips(WRITING_TIPS);
      }
   
       if ( allDefaults || !getFdODIndex().isDefault() )
      {
         getFdODIndex().toWriter(writer, false, "fdODIndex");
   	   writer.setWritingTips(WRITING_TIPS);
      }
         
   	super.writeObjects(writer);
   }	// writeObjects
   
   
   
   /**
    * True only when both properties and both file lists are at their defaults and the parent
    * agrees; the first non-default one ends the check.
    */
   public boolean isDefault()
   {
   	if ( !isIncludeLocationsDefaultValue() )
         return false;
      if ( !isOutputStyleDefaultValue() )
         return false;

   	if ( !getOutputFile().isDefault() )
         return false;
   	if ( !getFdODIndex().isDefault() )
         return false;
      
      return super.isDefault();      
   } // isDefault
   
   
   
   /**
    * An instance of any XftWriterParmHandler subclass can compare equal; the four own parameters
    * must match before the parent comparison decides.
    */
   public boolean equals( Object aThat )
   {
      if ( aThat == null )
         return false;
      if ( !(aThat instanceof XftWriterParmHandler) )
         return false;

      XftWriterParmHandler that = (XftWriterParmHandler) aThat;

      if ( !m_outputFile.equals( that.m_outputFile) )
      		       return false;
      	   	 if ( !m_fdODIndex.equals( that.m_fdODIndex) )
      		       return false;
      	   	 if ( !m_includeLocations.equals( that.m_includeLocations ) )
         return false;
      	   	 if ( !m_outputStyle.equals( that.m_outputStyle ) )
         return false;
      
      return super.equals( aThat );
   } // equals
   


   public String toReportString( int level )
   {
      return toReportString( level, new StringBuffer() ).toString();
   } //toReport

  

   /**
    * Appends a heading per file list followed by that list's report indented four more than level,
    * then each property's report, then the parent's report, all into the same buffer, which is
    * returned.
    */
   public StringBuffer toReportString( int level, StringBuffer buffer )
   {
      
      m_dcToString.entry();
      
      fillWithIndentation( buffer, level );
      buffer.append( "OutputFile..." );
      buffer.append( LINE_SEPARATOR );
      
      getOutputFile().toReportString( 4 + level, buffer );
   	   	buffer.append( LINE_SEPARATOR );
      
      fillWithIndentation( buffer, level );
      buffer.append( "FdODIndex..." );
      buffer.append( LINE_SEPARATOR );
      
      getFdODIndex().toReportString( 4 + level, buffer );
   	   	buffer.append( LINE_SEPARATOR );
      
      // IncludeLocations
      m_includeLocations.fillReportBuffer( buffer, level );
         buffer.append( LINE_SEPARATOR );
      
      // OutputStyle
      m_outputStyle.fillReportBuffer( buffer, level );
      
      
      super.toReportString( level, buffer );

      m_dcToString.exit();
         
      return buffer;
   } // toReportStringBuffer



   public Object clone() throws CloneNotSupportedException
   {
      m_dcClone.entry();
      // After the parent clone, each file list and property item is cloned separately so the copy
      // does not share them with the original; the property items take the clone as their holder.
      XftWriterParmHandler clone = (XftWriterParmHandler)super.clone();

           	clone.m_outputFile = (com.selverix.d2e.parm.FileDefList)m_outputFile.clone();
   	   	clone.m_fdODIndex = (com.selverix.d2e.parm.FileDefList)m_fdODIndex.clone();
   	      	clone.m_includeLocations = (PropertyItemBoolean)m_includeLocations.clone( clone );
      	clone.m_outputStyle = (PropertyItemEnum_OutputStyle)m_outputStyle.clone( clone );
         
      m_dcClone.exit();
         
      return clone;
   } // clone
   
   
   
   // (OutputFile)
   static final FiledefInfo FILEDEF_INFO_OutputFile = 
      new FiledefInfo( ModeEnum.WRITE, ResourceSubEnum.ALLOW, true,
         "", new String[]{ "txt" } );
   /**
    * Metadata for OutputFile, built on FILEDEF_INFO_OutputFile, whose extension list holds only
    * txt; the FdODIndex pair below follows the same pattern with idx.
    */
   static final PropertyInfo PROPERTY_INFO_OutputFile =
   		PropertyInfo.newFileDef( "OutputFile",
   			0,
   			"The path and name of the output file to be generated.  See \"Setting File Paths\" in the online help.",
   			FILEDEF_INFO_OutputFile );
  
   /**
    * Created in privateInit; setOutputFile can replace it, null included.
    */
   protected FileDefList m_outputFile;
   public FileDefList getOutputFile()
   {
     m_dcGetOutputFile.entry();
     FileDefList localValue = m_outputFile;
     m_dcGetOutputFile.exit(m_outputFile);
     return localValue;
   }
   /**
    * A non-null list gets this handler's current job variable resolver, so it resolves values the
    * same way as its holder.
    */
   public void setOutputFile( FileDefList value ) throws ParmException
   {
     m_dcSetOutputFile.entry();
     if ( m_dcSetOutputFile.isEnabled( 5 ) )
      	m_dcSetOutputFile.log( 5, "value = " + value );
     
     m_outputFile = value;
     if ( m_outputFile != null ) 
     		m_outputFile.setPoJobVarResolver( getPoJobVarResolver() );
     
     m_dcSetOutputFile.exit();
   }
   
      	
   // (FdODIndex)
   static final FiledefInfo FILEDEF_INFO_FdODIndex = 
      new FiledefInfo( ModeEnum.WRITE, ResourceSubEnum.ALLOW, true,
         "", new String[]{ "idx" } );
   static final PropertyInfo PROPERTY_INFO_FdODIndex =
   		PropertyInfo.newFileDef( "FdODIndex",
   			0,
   			"The path and name of the output index file to be generated.  See \"Setting File Paths\" in the online help.",
   			FILEDEF_INFO_FdODIndex );
   
   protected FileDefList m_fdODIndex;
   public FileDefList getFdODIndex()
   {
     m_dcGetFdODIndex.entry();
     FileDefList localValue = m_fdODIndex;
     m_dcGetFdODIndex.exit(m_fdODIndex);
     return localValue;
   }
   public void setFdODIndex( FileDefList value ) throws ParmException
   {
     m_dcSetFdODIndex.entry();
     if ( m_dcSetFdODIndex.isEnabled( 5 ) )
      	m_dcSetFdODIndex.log( 5, "value = " + value );
     
     m_fdODIndex = value;
     if ( m_fdODIndex != null ) 
     		m_fdODIndex.setPoJobVarResolver( getPoJobVarResolver() );
     
     m_dcSetFdODIndex.exit();
   }
   

   
      	
   // (IncludeLocations)
   
   static final PropertyInfoBoolean PROPERTY_INFO_IncludeLocations = 
      new PropertyInfoBoolean( "IncludeLocations",
   		0,
   		"false",
   		"If true, location names are put into the output index file",
   		false, "false", false );
   /**
    * Bound to this handler as holder; as a field initializer it exists before the constructor
    * calls privateInit.
    */
   protected PropertyItemBoolean m_includeLocations = new PropertyItemBoolean( this, PROPERTY_INFO_IncludeLocations );

   public boolean getIncludeLocations()
   {
      return m_includeLocations.getValue();
   }

   public void setIncludeLocations( boolean newValue )
      throws ParmException
   {
   	m_includeLocations.setValue( newValue );
   }

   protected void parseIncludeLocations( String newValue )
   	throws ParmException {
   	m_includeLocations.parse( newValue );
   }

   
   public boolean isIncludeLocationsDefaultValue()
   {
   	return m_includeLocations.isDefaultValue();
   }
   
      	
   // (OutputStyle)
   
   static final PropertyInfo PROPERTY_INFO_OutputStyle = 
      PropertyInfo.newEnum( "OutputStyle",
       0, 
      new String[] { "XftStructure", "Descriptive" }, 
      "com.selverix.d2e.xdc.component.xftwriter.parm.OutputStyleEnum", 
          "XftStructure",
          "This parameter controls the XML style of output file",
          "XftStructure" );

   /**
    * Property item holding the OutputStyle enum value. It starts at XFTSTRUCTURE, and both init
    * methods reset it there and clear any pending resolvable text.
    */
   private class PropertyItemEnum_OutputStyle extends PropertyItemPrimitive
   {
      private OutputStyleEnum m_value;
      
      PropertyItemEnum_OutputStyle( ParmHandler holder, PropertyInfo info )
      {
         super( holder, info );
      	m_value = OutputStyleEnum.XFTSTRUCTURE;
      } // constructor

      public void init()
      {
         m_resolvable = null;
      	m_value = OutputStyleEnum.XFTSTRUCTURE;
      }
      public void init( boolean preferred )
      {
         m_resolvable = null;
         if ( preferred )
         	m_value = OutputStyleEnum.XFTSTRUCTURE;
   	   else
         	m_value = OutputStyleEnum.XFTSTRUCTURE;
      }
      /**
       * Compares by identity, which holds after deserialization because
       * OutputStyleEnum.readResolve returns the shared instances; getValue resolves first.
       */
      public boolean isDefault()
      {
      	return getValue() == OutputStyleEnum.XFTSTRUCTURE;
      }

      /**
       * Stores the instance matching the text, ignoring case; unknown text leaves m_value
       * unchanged and throws ParmException.
       */
      protected void parseResolvedString( String text )
      	throws ParmException {
      	m_value = OutputStyleEnum.parseString( text );
      }

      /**
       * Runs the inherited resolveAndParse before reading m_value.
       */
      public OutputStyleEnum getValue()
      {
         resolveAndParse();
         return m_value;
      }
      
      /**
       * Returns the pending resolvable text as it is when there is one, otherwise the enum name,
       * without resolving.
       */
      public String getValueAsString()
      {
      	String result;
      	if ( m_resolvable != null )
      		result = m_resolvable.toString();
      	else
      		result = m_value.toString();
      	return result;
      }
         
      public void setValue( OutputStyleEnum value )
      {
         m_resolvable = null;
      	m_value = value;
      }

      public boolean equals( Object aThat )
      {
         boolean result = false;
         if ( aThat instanceof PropertyItemEnum_OutputStyle )
         {
            PropertyItemEnum_OutputStyle that = (PropertyItemEnum_OutputStyle)aThat;
            // Equal when both resolve to the same instance or, failing that, when this item's name
            // matches the other's name case-sensitively.
            result = that.getValue() == getValue() || m_value.equals( that.m_value.toString() );
         }
         return result;
      } // equals
      
   } // PropertyItemEnum_OutputStyle
   
      protected PropertyItemEnum_OutputStyle m_outputStyle = new PropertyItemEnum_OutputStyle( this, PROPERTY_INFO_OutputStyle );
   
   public OutputStyleEnum getOutputStyle()
   {
      return m_outputStyle.getValue();
   }

   public void setOutputStyle( OutputStyleEnum newValue )
      throws ParmException
   {
   	m_outputStyle.setValue( newValue );
   }

   protected void parseOutputStyle( String newValue )
   	throws ParmException {
   	m_outputStyle.parse( newValue );
   }

   
   public boolean isOutputStyleDefaultValue()
   {
   	return m_outputStyle.isDefault();
   }
   
      	


   /**
    * Gives string values for the two properties only; for any other name, or a null string value,
    * the parent answers.
    */
   public Object getParmByName( String parmName )
   {
      Object result = null;

      if ( parmName.equalsIgnoreCase( "includeLocations" ) )
      		result = m_includeLocations.getValueAsString();
   	else      if ( parmName.equalsIgnoreCase( "outputStyle" ) )
      		result = m_outputStyle.getValueAsString();
   		
      // If result is still null then this parm name was not handled here.
      if ( null == result )
         result = super.getParmByName( parmName );
         
      return result;
   } // getParmByName


   /**
    * Gives the unresolved values of the two properties; any other name yields null, with no
    * fallback to the parent.
    */
   public Object getUnresolvedValueByName( String parmName )
   {
      Object result = null;

      if ( parmName.equalsIgnoreCase( "includeLocations" ) )
      		result = m_includeLocations.getUnresolvedValue();
   	else      if ( parmName.equalsIgnoreCase( "outputStyle" ) )
      		result = m_outputStyle.getUnresolvedValue();
   		
      return result;
   } // getUnresolvedValueByName


   
   public static final XftWriterParmInfo PARM_INFO = new XftWriterParmInfo();
   public IParmInfo getParmInfo()
   {
      return PARM_INFO;
   }
   /**
    * Maps the four parameter names, ignoring case, to their static PropertyInfo, and defers to the
    * parent for the rest.
    */
   public PropertyInfo getParmInfoByName( String parmName )
   {
      PropertyInfo result = null;
   
      if ( parmName.equalsIgnoreCase( "outputFile" ) )
			result = PROPERTY_INFO_OutputFile;
   	else   if ( parmName.equalsIgnoreCase( "fdODIndex" ) )
			result = PROPERTY_INFO_FdODIndex;
   	else   if ( parmName.equalsIgnoreCase( "includeLocations" ) )
			result = PROPERTY_INFO_IncludeLocations;
   	else   if ( parmName.equalsIgnoreCase( "outputStyle" ) )
			result = PROPERTY_INFO_OutputStyle;
   		
      if ( null == result )
         result = super.getParmInfoByName( parmName );
         
      return result;
   } // getParmInfoByName
   
   
   
   public boolean isStandardStyle()
   {
     return true;
   }
   
   
   
   /**
    * Only the two file lists count as parameter objects here; a matching name whose field is null
    * also falls through to the parent.
    */
   public ParmHandler getParmObjectByName( String parmName )
   {
      ParmHandler result = null;

      if ( parmName.equalsIgnoreCase( "outputFile" ) )
      	result = m_outputFile;
   	else   if ( parmName.equalsIgnoreCase( "fdODIndex" ) )
      	result = m_fdODIndex;
   		
      // If result is still null then this parm name was not handled here.
      if ( null == result )
               result = super.getParmObjectByName( parmName );
         
      return result;
   } // getParmObjectByName
   

    
   /**
    * For outputFile or fdODIndex the object must be a FileDefList or the cast throws
    * ClassCastException. It goes through the setter, so it receives the job variable resolver.
    */
   public void applyParmObjectByName( String parmName, ParmHandler parmObject )
    	throws ParmException
   {
   	if ( parmName.equalsIgnoreCase( "outputFile" ) )
      	setOutputFile((FileDefList)parmObject );
   	else   	if ( parmName.equalsIgnoreCase( "fdODIndex" ) )
      	setFdODIndex((FileDefList)parmObject );
   	else
   		super.applyParmObjectByName( parmName, parmObject );
      
   } // applyParmObjectByName
   
   
   
   public String getParmDefaultNode()
   {
      return "XftWriter";
   }
   
   
   
   /**
    * Null means not external; setPoExternalLocation stores empty text as null to keep that rule.
    */
   private String m_poExternalLocation = null;

   public boolean isExternal()
   {
   	return m_poExternalLocation != null;
   }
   public boolean canBeExternal()
   {
   	return true;
   }
   public void setPoExternalLocation( String externalLocation )
   {
   	if ( externalLocation == null || externalLocation.length() == 0 )
   		m_poExternalLocation = null;
   	else
   		m_poExternalLocation = externalLocation;
   }
   public String getPoExternalLocation()
   {
   	return m_poExternalLocation;
   }
   
   

   /**
    * Passes the resolver to the parent and to both current file lists; lists installed later
    * through the setters get it there.
    */
   public void setPoJobVarResolver( JobVarResolver jobVarResolver )
   {
      super.setPoJobVarResolver( jobVarResolver );
                  	m_outputFile.setPoJobVarResolver( jobVarResolver );
         	m_fdODIndex.setPoJobVarResolver( jobVarResolver );
                  
   } //setPoJobVarResolver
   


} // XftWriterParmHandler
