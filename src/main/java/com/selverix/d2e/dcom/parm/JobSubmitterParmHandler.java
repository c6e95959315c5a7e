/*
 * Holds five job-submission settings (application, input, output and debug-config file locations,
 * plus a font mode), each kept in a property item owned by this handler, and exposes them to the
 * parameter framework by name. Text values arrive through setParmByName, which matches the name
 * case-insensitively and hands the text to that item's parse method; getParmByName,
 * getUnresolvedValueByName and getParmInfoByName look up the same five names. toWriter opens an
 * element, writes these attributes and then the inherited ones, and closes the element.
 * Initialisation resets the five items before the base class runs, and clone gives the copy its
 * own items.
 */
package com.selverix.d2e.dcom.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class JobSubmitterParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * One debug context per traced method; each traced body is bracketed by entry() and exit() on
	 * its own context.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.dcom.parm.JobSubmitterParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.dcom.parm.JobSubmitterParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.dcom.parm.JobSubmitterParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.dcom.parm.JobSubmitterParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.dcom.parm.JobSubmitterParmHandler.clone");
	
	public static final String XML_ELEMENT = "jobsubmitter";
	/**
	 * Set on the writer at the start of every toWriter call, before startElement, so the layout
	 * applies to this element's attributes.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	
	/**
	 * Field initialisers run before a constructor body, so the five property items already exist
	 * here; privateInit(false) gives each its hard-coded fallback.
	 */
	public JobSubmitterParmHandler()
	{ 
		// sets member variables to default values
		privateInit (false);
	}

	/**
	 * Own items are reset before the base class, so base initialisation sees this handler's
	 * fallbacks already in place.
	 */
	public void init()
	{
		m_dcInit.entry();

		// force reset to fall backs which are hard-coded
		privateInit (false);
		super.init();
		
		m_dcInit.exit();
	}
	
	/**
	 * Any Exception from the preference-based base init is swallowed and replaced by the plain
	 * base init. With preferDefaults true, privateInit runs twice: once before and once after the
	 * base class. With false, it runs only once.
	 */
	public void init( boolean preferDefaults)
	{
		m_dcInit.entry();

		// try to set defaults using preferences
		privateInit (preferDefaults);
		try {
			super.init( preferDefaults);
		}
		catch (Exception e) {
			// problem restoring values from preferences, so use hardcoded defaults
			super.init();
		}

		// if still using preferred defaults, reset again to blow away any preference failures
		if (preferDefaults)
			privateInit (preferDefaults);
		
		m_dcInit.exit();
	}

	/**
	 * Unlike privateInit, items that do not handle preferred defaults are left untouched here
	 * rather than reset with init().
	 */
	protected void initPreferredDefaults()
	{
		// set the properties that handle preferred defaults to their preferred values
		if (m_applicationFile.handlesPreferredDefaults())
			m_applicationFile.init(true);
		if (m_inputFile.handlesPreferredDefaults())
			m_inputFile.init(true);
		if (m_outputFile.handlesPreferredDefaults())
			m_outputFile.init(true);
		if (m_debugConfigFile.handlesPreferredDefaults())
			m_debugConfigFile.init(true);
		if (m_fontMode.handlesPreferredDefaults())
			m_fontMode.init(true);
		
		// failures of the base class initialization are ignored
		try
		{
			super.init( true);
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Each item chooses between init(preferDefaults) and plain init() by asking
	 * handlesPreferredDefaults; for items that answer false, the flag has no effect.
	 */
	private void privateInit( boolean preferDefaults)
	{
		if (m_applicationFile.handlesPreferredDefaults())
			m_applicationFile.init(preferDefaults);
		else
			m_applicationFile.init();
		if (m_inputFile.handlesPreferredDefaults())
			m_inputFile.init(preferDefaults);
		else
			m_inputFile.init();
		if (m_outputFile.handlesPreferredDefaults())
			m_outputFile.init(preferDefaults);
		else
			m_outputFile.init();
		if (m_debugConfigFile.handlesPreferredDefaults())
			m_debugConfigFile.init(preferDefaults);
		else
			m_debugConfigFile.init();
		if (m_fontMode.handlesPreferredDefaults())
			m_fontMode.init(preferDefaults);
		else
			m_fontMode.init();
	}

	
	
	
	
	/////////////////////////////////////
	// IParmObjectReader methods
	//

	/** Sets an individual property of this parmObject by name.  The name is 
	 *  the name of an existing property of this parmObject.  The value
	 *  is a Java String respresentation of the new value.
	 *  The value is parsed according to the specific type of that property.
	 *  Names that are not handled here are passed to the base class.
	 */
	public void setParmByName( String currName, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		
		if( m_dcSetParmByName.isEnabled( 5))
			m_dcSetParmByName.log( 5, "name="+currName+ " : value="+value);

		// Names match case-insensitively, so "inputfile" and "InputFile" both reach
		// parseInputFile. Any other name goes to the base class. A null name throws
		// NullPointerException at the first comparison.
		if (currName.equalsIgnoreCase("ApplicationFile"))
			parseApplicationFile( value);
		else if (currName.equalsIgnoreCase("InputFile"))
			parseInputFile( value);
		else if (currName.equalsIgnoreCase("OutputFile"))
			parseOutputFile( value);
		else if (currName.equalsIgnoreCase("DebugConfigFile"))
			parseDebugConfigFile( value);
		else if (currName.equalsIgnoreCase("FontMode"))
			parseFontMode( value);
		else
			super.setParmByName( currName, value);

		m_dcSetParmByName.exit();
	}
	
	/////////////////////////////////////
	// IParmObjectWriter methods
	//
	public void toWriter( IParmObjectWriter parmWriter, boolean withClassName, String startTag) throws IOException
	{
		// insert tagName if not yet available
		if ((startTag == null) || (startTag.length() == 0))
		{
			// A null or empty tag becomes "JobSubmitter" from getParmDefaultNode, so startElement
			// and endElement always get the same non-empty tag.
			startTag = getParmDefaultNode();
		}

		parmWriter.setWritingTips(WRITING_TIPS);
		if (withClassName)
		{
			// getClass is the runtime class, so the element records the concrete subclass's fully
			// qualified name, not this abstract class.
			Class<?> classInfo = getClass();
			String className;
			
			className = classInfo.getName();
			
			parmWriter.startElement( startTag, className);
		}
		else
		{
			parmWriter.startElement( startTag);
		}

		// Attributes are written before nested objects, and both come before the matching
		// endElement.
		writePrimatives( parmWriter);

		writeObjects( parmWriter);

		parmWriter.endElement( startTag);
	}
	
	protected void writePrimatives( IParmObjectWriter parmWriter) throws IOException
	{
		// An attribute is written when the writer asks for defaults, when its item is resolvable,
		// or when the value differs from the default. Example: outputFile left at "", not
		// resolvable, and the writer not wanting defaults means it is omitted. The unresolved form
		// is what gets written.
		boolean includeDefaultElements = parmWriter.wantsDefaults();
		if (includeDefaultElements || m_applicationFile.isResolvable() || !isApplicationFileDefaultValue())
			parmWriter.writePrimativeAsAttribute("applicationFile",	m_applicationFile.getUnresolvedValue());
		if (includeDefaultElements || m_inputFile.isResolvable() || !isInputFileDefaultValue())
			parmWriter.writePrimativeAsAttribute("inputFile",	m_inputFile.getUnresolvedValue());
		if (includeDefaultElements || m_outputFile.isResolvable() || !isOutputFileDefaultValue())
			parmWriter.writePrimativeAsAttribute("outputFile",	m_outputFile.getUnresolvedValue());
		if (includeDefaultElements || m_debugConfigFile.isResolvable() || !isDebugConfigFileDefaultValue())
			parmWriter.writePrimativeAsAttribute("debugConfigFile",	m_debugConfigFile.getUnresolvedValue());
		if (includeDefaultElements || m_fontMode.isResolvable() || !isFontModeDefaultValue())
			parmWriter.writePrimativeAsAttribute("fontMode",	m_fontMode.getUnresolvedValue());

		// Inherited attributes follow this class's five on the same element.
		super.writePrimatives( parmWriter);
	}
	
	protected void writeObjects( IParmObjectWriter parmWriter) throws IOException
	{
		boolean writeDefaultObjects = parmWriter.wantsDefaultObjects();

		// This class adds no nested objects; only the base class writes any.
		super.writeObjects( parmWriter);
	}
	
	/////////////////////////////////////
	// IParmObject methods
	//

	public boolean isDefault()
	{
		// Short-circuits on the first property found away from its default. True only when all
		// five are at their defaults and the base class agrees.
		if (!isApplicationFileDefaultValue()) return false;
		if (!isInputFileDefaultValue()) return false;
		if (!isOutputFileDefaultValue()) return false;
		if (!isDebugConfigFileDefaultValue()) return false;
		if (!isFontModeDefaultValue()) return false;
		return super.isDefault();
	}
	
 	public boolean equals( Object o)
	{
		if (o == null) return false;
		// instanceof accepts any subclass. Each of the five items is compared before the base
		// class's equality decides the rest.
		if (!(o instanceof JobSubmitterParmHandler)) return false;
		
		JobSubmitterParmHandler that = (JobSubmitterParmHandler)o;
		
		if (!m_applicationFile.equals(that.m_applicationFile)) return false;
		if (!m_inputFile.equals(that.m_inputFile)) return false;
		if (!m_outputFile.equals(that.m_outputFile)) return false;
		if (!m_debugConfigFile.equals(that.m_debugConfigFile)) return false;
		if (!m_fontMode.equals(that.m_fontMode)) return false;

		return super.equals(o);
	}

	/////////////////////////////////////
	// IReportWriter methods
	//

	public String toReportString( int indentCount)
	{
		// Builds into a fresh buffer and returns its text; the two-argument overload does the
		// work.
		StringBuffer result = new StringBuffer();
		toReportString( indentCount, result);
		return result.toString();
	}
	
	public StringBuffer toReportString( int indentCount, StringBuffer result)
	{
		m_dcToString.entry();
		
		// Each item appends its own report text at the same indent, with LINE_SEPARATOR between
		// consecutive items; the base class appends its part last.
		m_applicationFile.fillReportBuffer(result, indentCount);
		result.append( LINE_SEPARATOR);
		m_inputFile.fillReportBuffer(result, indentCount);
		result.append( LINE_SEPARATOR);
		m_outputFile.fillReportBuffer(result, indentCount);
		result.append( LINE_SEPARATOR);
		m_debugConfigFile.fillReportBuffer(result, indentCount);
		result.append( LINE_SEPARATOR);
		m_fontMode.fillReportBuffer(result, indentCount);
		
		super.toReportString( indentCount, result);

		m_dcToString.exit();
		
		return result;
	}
	
	
	/////////////////////////////////////
	// Other methods
	//

	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// Each item is cloned with the copy as its owner, and the result is cast back to its
		// concrete type. A clone(owner) returning a different item type would throw
		// ClassCastException here.
		JobSubmitterParmHandler result = (JobSubmitterParmHandler)super.clone();
		// clone all properties so that they belong to the cloned handler
		result.m_applicationFile = (PropertyItemString)m_applicationFile.clone(result);
		result.m_inputFile = (PropertyItemString)m_inputFile.clone(result);
		result.m_outputFile = (PropertyItemString)m_outputFile.clone(result);
		result.m_debugConfigFile = (PropertyItemString)m_debugConfigFile.clone(result);
		result.m_fontMode = (PropertyItemEnum_FontMode)m_fontMode.clone(result);
		
		m_dcClone.exit();
		return result;
	}

	
	/////////////////////////////////////
	// specific property methods
	//

    // ApplicationFile -----------------------------------------------------------------
	static final PropertyInfoString PROPERTY_INFO_ApplicationFile = new PropertyInfoString("ApplicationFile",0,"","Location of application file",
			StringTypeEnum.ANY, "");

	/**
	 * The static info is shared by every instance and by JobSubmitterParmInfo's property list,
	 * while the item holding the value is per instance, with this handler as owner.
	 */
	protected PropertyItemString m_applicationFile = new PropertyItemString(this,PROPERTY_INFO_ApplicationFile);
	
	/** Returns the property ApplicationFile (description=Location of application file; dataTypeFormat=any)
	 * @return property of type String
	 * @result*/
	public String getApplicationFile()
	{
		return m_applicationFile.getValue();
	}
	
	/** Sets the property ApplicationFile (description=Location of application file; dataTypeFormat=any)
	 * @param property of type String
	 * @edit*/
	public void setApplicationFile( String value) throws ParmException
	{
		// Takes a typed value, whereas parseApplicationFile takes the text form used by
		// setParmByName.
		m_applicationFile.setValue( value);
	}
	
	protected void parseApplicationFile( String value) throws ParmException
	{
		m_applicationFile.parse( value);
	}

	public boolean isApplicationFileDefaultValue()
	{
		// The default-value test is delegated to the item; writePrimatives and isDefault both rely
		// on it.
		return m_applicationFile.isDefaultValue();
	}
	
    // InputFile -----------------------------------------------------------------
	static final PropertyInfoString PROPERTY_INFO_InputFile = new PropertyInfoString("InputFile",0,"","Location of input file",
			StringTypeEnum.ANY, "");

	protected PropertyItemString m_inputFile = new PropertyItemString(this,PROPERTY_INFO_InputFile);
	
	/** Returns the property InputFile (description=Location of input file; dataTypeFormat=any)
	 * @return property of type String
	 * @result*/
	public String getInputFile()
	{
		return m_inputFile.getValue();
	}
	
	/** Sets the property InputFile (description=Location of input file; dataTypeFormat=any)
	 * @param property of type String
	 * @edit*/
	public void setInputFile( String value) throws ParmException
	{
		m_inputFile.setValue( value);
	}
	
	protected void parseInputFile( String value) throws ParmException
	{
		m_inputFile.parse( value);
	}

	public boolean isInputFileDefaultValue()
	{
		return m_inputFile.isDefaultValue();
	}
	
    // OutputFile -----------------------------------------------------------------
	static final PropertyInfoString PROPERTY_INFO_OutputFile = new PropertyInfoString("OutputFile",0,"","Location of output file",
			StringTypeEnum.ANY, "");

	protected PropertyItemString m_outputFile = new PropertyItemString(this,PROPERTY_INFO_OutputFile);
	
	/** Returns the property OutputFile (description=Location of output file; dataTypeFormat=any)
	 * @return property of type String
	 * @result*/
	public String getOutputFile()
	{
		return m_outputFile.getValue();
	}
	
	/** Sets the property OutputFile (description=Location of output file; dataTypeFormat=any)
	 * @param property of type String
	 * @edit*/
	public void setOutputFile( String value) throws ParmException
	{
		m_outputFile.setValue( value);
	}
	
	protected void parseOutputFile( String value) throws ParmException
	{
		m_outputFile.parse( value);
	}

	public boolean isOutputFileDefaultValue()
	{
		return m_outputFile.isDefaultValue();
	}
	
    // DebugConfigFile -----------------------------------------------------------------
	static final PropertyInfoString PROPERTY_INFO_DebugConfigFile = new PropertyInfoString("DebugConfigFile",0,"","Location of a debug config file",
			StringTypeEnum.ANY, "");

	protected PropertyItemString m_debugConfigFile = new PropertyItemString(this,PROPERTY_INFO_DebugConfigFile);
	
	/** Returns the property DebugConfigFile (description=Location of a debug config file; dataTypeFormat=any)
	 * @return property of type String
	 * @result*/
	public String getDebugConfigFile()
	{
		return m_debugConfigFile.getValue();
	}
	
	/** Sets the property DebugConfigFile (description=Location of a debug config file; dataTypeFormat=any)
	 * @param property of type String
	 * @edit*/
	public void setDebugConfigFile( String value) throws ParmException
	{
		m_debugConfigFile.setValue( value);
	}
	
	protected void parseDebugConfigFile( String value) throws ParmException
	{
		m_debugConfigFile.parse( value);
	}

	public boolean isDebugConfigFileDefaultValue()
	{
		return m_debugConfigFile.isDefaultValue();
	}
	
    // FontMode -----------------------------------------------------------------
	static final PropertyInfo PROPERTY_INFO_FontMode = PropertyInfo.newEnum("FontMode",0,
			new String[]{"Mfct","Rasterize","Map"},
			"com.selverix.d2e.dcom.parm.FontModeEnum", "Mfct", "Specifes the perferred mode for font mapping, to force font rasterization or to force font mapping", "Mfct");

	/**
	 * Unlike the four string items, FontMode uses the inner enum item below, and its default test
	 * goes through that item's own isDefault.
	 */
	protected PropertyItemEnum_FontMode m_fontMode = new PropertyItemEnum_FontMode(this,PROPERTY_INFO_FontMode);
	
	/** Returns the property FontMode (description=Specifes the perferred mode for font mapping, to force font rasterization or to force font mapping; dataTypeFormat=Mfct,Rasterize,Map)
	 * @return property of type FontModeEnum
	 * @result*/
	public FontModeEnum getFontMode()
	{
		return m_fontMode.getValue();
	}
	
	/** Sets the property FontMode (description=Specifes the perferred mode for font mapping, to force font rasterization or to force font mapping; dataTypeFormat=Mfct,Rasterize,Map)
	 * @param property of type FontModeEnum
	 * @edit*/
	public void setFontMode( FontModeEnum value) throws ParmException
	{
		m_fontMode.setValue( value);
	}
	
	protected void parseFontMode( String value) throws ParmException
	{
		m_fontMode.parse( value);
	}

	public boolean isFontModeDefaultValue()
	{
		// Uses the item's isDefault override, which compares the resolved value with MFCT.
		return m_fontMode.isDefault();
	}
	
	/**
	 * A non-static inner class, so each instance also holds a reference to its enclosing handler.
	 * It keeps the parsed value as a FontModeEnum, while the inherited m_resolvable field holds
	 * any unresolved text.
	 */
	private class PropertyItemEnum_FontMode extends PropertyItemPrimitive 
	{
		private FontModeEnum m_value;
		
		PropertyItemEnum_FontMode( ParmHandler parmObject, PropertyInfo propertyInfo)
		{
			super( parmObject, propertyInfo);

			// MFCT matches the "Mfct" default declared in PROPERTY_INFO_FontMode.
			m_value = FontModeEnum.MFCT;
		}
		
        public void init()
        {
            // Clearing m_resolvable drops any stored text, so getValueAsString then reports
            // m_value.
            super.m_resolvable = null;
            m_value = FontModeEnum.MFCT;
        }
        
		@Override
		public void init(boolean preferDefaults)
		{
			super.m_resolvable = null;
			if (preferDefaults)
				m_value = FontModeEnum.MFCT;
			else
				m_value = FontModeEnum.MFCT;
		}

        public boolean isDefault()
        {
        	// Goes through getValue, so resolveAndParse runs before the comparison with MFCT.
        	return (getValue() == FontModeEnum.MFCT);
        }

		protected void parseResolvedString( String resolvedString) throws ParmException
		{
			// Turns resolved text into the enum. Which spellings are accepted, and what happens on
			// others, is up to FontModeEnum.parseString.
			m_value = FontModeEnum.parseString( resolvedString);
		}
		
		public FontModeEnum getValue()
		{
			// resolveAndParse runs on every read, before m_value is returned.
			resolveAndParse();
			return m_value;
		}
		
		public String getValueAsString()
		{
			// Stored unresolved text takes precedence over the enum's own text.
			if (super.m_resolvable != null)
				return super.m_resolvable.toString();
			return m_value.toString();
		}

		public void setValue( FontModeEnum value) 
		{
			// Clearing m_resolvable makes getValueAsString report the newly set enum rather than
			// earlier text.
			super.m_resolvable = null;
			m_value = value;
		}
		
		public boolean equals( Object o)
		{
			boolean result = false;
			
			if (o instanceof PropertyItemEnum_FontMode) {
				PropertyItemEnum_FontMode that = (PropertyItemEnum_FontMode)o;
				
				result = (that.getValue() == this.getValue() || this.m_value.equals( that.m_value.toString()));
			}  
			return result;
		}
	
	}

	
	
	
	
	/////////////////////////////////////
	// IParmObject methods
	//

	public Object getParmByName( String currName) 
	{
		// Each own name yields the item's text form. If that text is null, or the name is not one
		// of the five, the base class is asked instead.
		Object result = null;
		
		// retrieves automatic properties
		if (currName.equalsIgnoreCase("applicationFile")) {
			result = m_applicationFile.getValueAsString();
		}
		else if (currName.equalsIgnoreCase("inputFile")) {
			result = m_inputFile.getValueAsString();
		}
		else if (currName.equalsIgnoreCase("outputFile")) {
			result = m_outputFile.getValueAsString();
		}
		else if (currName.equalsIgnoreCase("debugConfigFile")) {
			result = m_debugConfigFile.getValueAsString();
		}
		else if (currName.equalsIgnoreCase("fontMode")) {
			result = m_fontMode.getValueAsString();
		}
			
		
		if (result == null) {
			result = super.getParmByName( currName);
		}

		return result;
	}
	
	public Object getUnresolvedValueByName( String propertyName)
	{
		// Only the five own names are answered; any other name returns null.
		String result = null;

		// retrieves automatic unresolved properties		
		if (propertyName.equalsIgnoreCase("applicationFile"))
			result = m_applicationFile.getUnresolvedValue();
		else if (propertyName.equalsIgnoreCase("inputFile"))
			result = m_inputFile.getUnresolvedValue();
		else if (propertyName.equalsIgnoreCase("outputFile"))
			result = m_outputFile.getUnresolvedValue();
		else if (propertyName.equalsIgnoreCase("debugConfigFile"))
			result = m_debugConfigFile.getUnresolvedValue();
		else if (propertyName.equalsIgnoreCase("fontMode"))
			result = m_fontMode.getUnresolvedValue();

		return result;
		
	}
	
	/**
	 * JobSubmitterParmInfo copies the PROPERTY_INFO_* statics when it initialises. Those fields
	 * are declared above this line, so they are already set if this class's initialisation
	 * triggers it. Moving this line above them would put nulls in the list.
	 */
	public static final JobSubmitterParmInfo PARM_INFO = new JobSubmitterParmInfo();
	
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
	
	/**
	 * Case-insensitive lookup of the shared static descriptors; names not matched here fall
	 * through to the base class.
	 */
	public PropertyInfo getParmInfoByName( String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("applicationFile"))
			result = PROPERTY_INFO_ApplicationFile;
		else if (name.equalsIgnoreCase("inputFile"))
			result = PROPERTY_INFO_InputFile;
		else if (name.equalsIgnoreCase("outputFile"))
			result = PROPERTY_INFO_OutputFile;
		else if (name.equalsIgnoreCase("debugConfigFile"))
			result = PROPERTY_INFO_DebugConfigFile;
		else if (name.equalsIgnoreCase("fontMode"))
			result = PROPERTY_INFO_FontMode;
		
		if (result == null) {
			result = super.getParmInfoByName(name);
		}

		return result;
	}
	
	
	public boolean isStandardStyle()
	{
		return false;
	}

	public ParmHandler getParmObjectByName( String currName) 
	{
		// No child parameter objects of its own, so the lookup always ends in the base class.
		ParmHandler result = null;
		
		if (result == null) {
			result = super.getParmObjectByName( currName);
		}
		
		return result;
	}
	
	public void applyParmObjectByName( String currName, ParmHandler currObject) throws ParmException
	{
		
		super.applyParmObjectByName( currName, currObject);
	}

	public String getParmDefaultNode() 
	{
		// Used by toWriter when no start tag is supplied.
		return "JobSubmitter"; 
	}

	public void setPoJobVarResolver( JobVarResolver jobVarResolver)
	{
		super.setPoJobVarResolver( jobVarResolver);
	}

}
