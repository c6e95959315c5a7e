/*
 * Holds the on-demand index writer parameters on top of ParmHandler: an output file definition
 * list plus stacked-output, codepage, Java codepage name and include-path-in-filename properties.
 * Values arrive by name through setParmByName and applyParmObjectByName, or through the typed
 * setters, and are read back by name for resolution. toWriter serialises the four properties as
 * attributes first, then the output file as a child element, and then hands off to the superclass.
 * privateInit must run before anything else, because it creates the output file list. init, clone,
 * equals, isDefault and the report all cover the same five members and then delegate to the
 * superclass. Extra fields are described and created on request, but no field here holds them.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class OnDemandIndexWriterParmHandler
	extends ParmHandler
	implements IHasPreferredDefaults
{
    /**
     * Each method that is traced has its own debug context, which logs entry and exit; the setter
     * and setParmByName contexts also log the incoming value at level 5.
     */
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParmHandler.clone");
    private static final DebugContext m_dcGetOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParmHandler.getOutputFile");
    private static final DebugContext m_dcSetOutputFile = Debug.getDC("com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParmHandler.setOutputFile");

    /**
     * Layout applied before this element opens, and applied again after the output file child is
     * written.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    
	/**
	 * Java runs the property item field initialisers after super() returns, so privateInit sees
	 * them already built and only has to create the output file list and reset the items.
	 */
	public OnDemandIndexWriterParmHandler() {
		super();
		privateInit(false);
	}
	
	/**
	 * Resets the five members to their plain defaults before the superclass init runs.
	 */
	public void init()
	{
		m_dcInit.entry();
		
		privateInit(false);
		
		super.init();
		
		m_dcInit.exit();
	}

	/**
	 * privateInit runs before the superclass init so the members exist. It runs again afterwards
	 * when preferred defaults are requested, so the preferred values are what this class's members
	 * end up holding.
	 */
	public void init(boolean bSetPreferredDefaults)
	{
		m_dcInit.entry();
		
		privateInit(bSetPreferredDefaults);

		// If the superclass preferred-defaults init throws any exception, the exception is dropped
		// and the plain superclass init runs instead.
		try
		{
			super.init(bSetPreferredDefaults);
		}
		catch (Exception ex)
		{
			super.init();
		}

		if (bSetPreferredDefaults)
		{
			privateInit(bSetPreferredDefaults);
		}
	
		m_dcInit.exit();
	}

	
	/**
	 * Only members whose items report that they handle preferred defaults are touched; the rest
	 * keep their current values. Any exception from the superclass preferred-defaults init is
	 * swallowed.
	 */
	protected void initPreferredDefaults()
	{
		if (getOutputFile().handlesPreferredDefaults())
			getOutputFile().init(true);
		
		if (m_stackedOutput.handlesPreferredDefaults())
			m_stackedOutput.init(true);
		
		if (m_codepage.handlesPreferredDefaults())
			m_codepage.init(true);
		
		if (m_javaCodepageName.handlesPreferredDefaults())
			m_javaCodepageName.init(true);
		
		if (m_includePathInFilename.handlesPreferredDefaults())
			m_includePathInFilename.init(true);
		
		try
		{
			super.init(true);			
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Every call replaces m_outputFile with a fresh list, so earlier file entries are discarded.
	 * The property items are reused and reset in place, using the preferred-default init only
	 * where the item supports it.
	 */
	private void privateInit(boolean bSetPreferredDefaults)
	{
		m_outputFile = new FileDefList("OutputFile", FILEDEF_INFO_OutputFile);
		
		if (m_stackedOutput.handlesPreferredDefaults())
			m_stackedOutput.init(bSetPreferredDefaults);
		else
			m_stackedOutput.init();
		
		if (m_codepage.handlesPreferredDefaults())
			m_codepage.init(bSetPreferredDefaults);
		else
			m_codepage.init();
		
		if (m_javaCodepageName.handlesPreferredDefaults())
			m_javaCodepageName.init(bSetPreferredDefaults);
		else
			m_javaCodepageName.init();
		
		if (m_includePathInFilename.handlesPreferredDefaults())
			m_includePathInFilename.init(bSetPreferredDefaults);
		else
			m_includePathInFilename.init();
		
	}
	
	/**
	 * The setParmByName() method is used to set a property based on a string name 
	 * (matched case insensitively) and a string value.  ExtraFields is ignored here;
	 * names not handled by this class are passed to the superclass.
     *  
	 * @param name The name of the property that will get the value
	 * @param value the new value of the property. 
	 * @throws ParmException
	 */		
	public void setParmByName(String name, String value)
	throws ParmException
	{
	    m_dcSetParmByName.entry();
			    
	    // The level check avoids building the log string when level 5 is off.
	    if (m_dcSetParmByName.isEnabled(5))					    
			m_dcSetParmByName.log(5, "name="+name+" : value="+value);

	    // OutputFile is not matched here, so a string value under that name is passed on to the
	    // superclass like any other unknown name.
	    if (name.equalsIgnoreCase("StackedOutput"))
	    	parseStackedOutput(value);
	    else if (name.equalsIgnoreCase("Codepage"))
	    	parseCodepage(value);
	    else if (name.equalsIgnoreCase("JavaCodepageName"))
	    	parseJavaCodepageName(value);
	    else if (name.equalsIgnoreCase("IncludePathInFilename"))
	    	parseIncludePathInFilename(value);
	    else if (!name.equalsIgnoreCase("ExtraFields"))
			super.setParmByName(name, value);

	    m_dcSetParmByName.exit();
	}
	
	/**
	 * Writes this parmHandler to the given writer.
	 * 
	 * @param writer The IParmObjectWriter to write to
	 */
    public void toWriter(IParmObjectWriter writer, boolean writeClassAttribute, String nodeName)
    throws IOException
    {
        // A null or empty node name falls back to getParmDefaultNode, which gives
        // "OnDemandIndexWriter" unless a subclass overrides it.
        String useNodeName = ((nodeName != null) && (nodeName.length() != 0)) ? nodeName : getParmDefaultNode();
        writer.setWritingTips(WRITING_TIPS);
		// The runtime class is recorded, so an OnDemandIndexWriterParm instance writes its own
		// class name rather than this abstract one.
		if (writeClassAttribute)
			writer.startElement(useNodeName, this.getClass().getName());
		else
			writer.startElement(useNodeName);

		// Attributes must be on the open element before any child starts, so primitives go first
		// and objects second.
		writePrimatives(writer);
		writeObjects(writer);
		
		writer.endElement(useNodeName);
	}

	/**
	 * when writing we do the attribute stuff first then we
	 * write our parmObjects, lists, etc.  so, we write our primitive properties here.
     * 
	 * @param writer The IParmObjectWriter to write to
	 */
    protected void writePrimatives(IParmObjectWriter writer)
    throws IOException
    {
		boolean wantsDefaults = writer.wantsDefaults();
    	
		// A property is written when the writer wants defaults, when it is resolvable, or when it
		// differs from its default. For example, a codepage left at "500" and not resolvable is
		// skipped, while "1255" is written. The unresolved text is what gets written.
		if ((wantsDefaults) || (m_stackedOutput.isResolvable()) || ((!isStackedOutputDefaultValue())))
		{			
			writer.writePrimativeAsAttribute("stackedOutput", m_stackedOutput.getUnresolvedValue());
		}

		if ((wantsDefaults) || (m_codepage.isResolvable()) || ((!isCodepageDefaultValue())))
		{			
			writer.writePrimativeAsAttribute("codepage", m_codepage.getUnresolvedValue());
		}

		if ((wantsDefaults) || (m_javaCodepageName.isResolvable()) || ((!isJavaCodepageNameDefaultValue())))
		{			
			writer.writePrimativeAsAttribute("javaCodepageName", m_javaCodepageName.getUnresolvedValue());
		}

		if ((wantsDefaults) || (m_includePathInFilename.isResolvable()) || ((!isIncludePathInFilenameDefaultValue())))
		{			
			writer.writePrimativeAsAttribute("includePathInFilename", m_includePathInFilename.getUnresolvedValue());
		}

		// The superclass attributes follow this class's attributes on the same open element.
		super.writePrimatives(writer);
	}

	/* 
	 * when writing we do the attribute stuff first then we write
	 * our parmObjects, lists, etc.  so, we write our parmObjects here,
	 * below the element that is currently open.
	 * 
	 * @param writer The IParmObjectWriter that all ParmHandlers should write to
	 */
    protected void writeObjects(IParmObjectWriter writer)
    throws IOException
	{
		int nSaveRespriteCount = 0;
		
		// The output file child is written under the name "outputFile", without a class attribute,
		// only when the writer wants default objects or the list is not default.
		if ((writer.wantsDefaultObjects()) || (!getOutputFile().isDefault()))
		{
			getOutputFile().toWriter(writer, false, "outputFile");
			// Restores this handler's layout, since the child's toWriter may have set its own
			// before the superclass writes its objects.
			writer.setWritingTips(WRITING_TIPS);
		}

		super.writeObjects(writer);
    }// end writeobjects
	
	/**
	 * Returns true only if all properties and objects of this class
	 * hold their default values and the superclass is default too.
	 *   
	 * @return true if this ParmHandler is default
	 */
	
	public boolean isDefault()
	{
		if (!isStackedOutputDefaultValue())
			return false;
		if (!isCodepageDefaultValue())
			return false;
		if (!isJavaCodepageNameDefaultValue())
			return false;
		if (!isIncludePathInFilenameDefaultValue())
			return false;
		if (!getOutputFile().isDefault())
		{
			return false;
		}
		
		// Each check returns at the first non-default member, so the superclass check is reached
		// only when all five members here are default.
		return super.isDefault();
	}

	/**
	 * Accepts an instance of any subclass, compares the output list and the four property items
	 * pairwise, and only then defers to the superclass.
	 */
	public boolean equals (Object testThis)
	{
		if (testThis == null)
			return false;
		if (!(testThis instanceof OnDemandIndexWriterParmHandler))
			return false;
		
		OnDemandIndexWriterParmHandler testVar = (OnDemandIndexWriterParmHandler) testThis;
		
		if (!m_outputFile.equals(testVar.m_outputFile))
			return false;
		if (!m_stackedOutput.equals(testVar.m_stackedOutput))
			return false;
		if (!m_codepage.equals(testVar.m_codepage))
			return false;
		if (!m_javaCodepageName.equals(testVar.m_javaCodepageName))
			return false;
		if (!m_includePathInFilename.equals(testVar.m_includePathInFilename))
			return false;
		
		return super.equals(testThis);
	}

	/**
	 * Convenience form that builds the report in a new buffer and returns its text.
	 */
	public String toReportString(int iIndentionLevel)
	{
		return toReportString(iIndentionLevel, new StringBuffer()).toString();
	}

	/**
	 * Writes an "OutputFile..." heading at the caller's indentation and the list's report four
	 * levels deeper (level 2 gives 6). It then writes each property item's report on its own line,
	 * followed by the superclass entries. The same buffer is returned so calls can chain.
	 */
	public StringBuffer toReportString(int iIndentionLevel, StringBuffer report)
	{
		m_dcToString.entry();

    	fillWithIndentation(report, iIndentionLevel);
		report.append("OutputFile...");
		report.append(LINE_SEPARATOR);
		
 		getOutputFile().toReportString(iIndentionLevel+4, report);
		report.append(LINE_SEPARATOR);
		m_stackedOutput.fillReportBuffer(report, iIndentionLevel);
		report.append(LINE_SEPARATOR);
		m_codepage.fillReportBuffer(report, iIndentionLevel);
		report.append(LINE_SEPARATOR);
		m_javaCodepageName.fillReportBuffer(report, iIndentionLevel);
		report.append(LINE_SEPARATOR);
		m_includePathInFilename.fillReportBuffer(report, iIndentionLevel);
		
        super.toReportString(iIndentionLevel, report);

		m_dcToString.exit();

		return report;
	}


	/**
	 * The clone() method is inherited from the generic Cloneable
	 * interface.  This gives us an independent copy of an object
	 * that can be independently modified.
	 * 
	 * We override the clone() method because we hold, and must
	 * therefore clone, properties and parmObjects.
	 * 
	 * @return A copy of this object.
	 */
	
	public Object clone()
	throws CloneNotSupportedException
	{
		m_dcClone.entry();
		
		OnDemandIndexWriterParmHandler result = null;
		result = (OnDemandIndexWriterParmHandler)super.clone(); // gets ivars and handles class without ivars
		
		// clone outputs
		result.m_outputFile = (FileDefList) m_outputFile.clone();

		// Each property item is cloned with the new handler passed in, the same role this plays in
		// the field initialisers. The copy's items are therefore tied to the copy rather than to
		// this handler.
		result.m_stackedOutput = (PropertyItemBoolean) m_stackedOutput.clone(result);
		result.m_codepage = (PropertyItemString) m_codepage.clone(result);
		result.m_javaCodepageName = (PropertyItemString) m_javaCodepageName.clone(result);
		result.m_includePathInFilename = (PropertyItemBoolean) m_includePathInFilename.clone(result);	

		m_dcClone.exit();

		return result;
	}// end of clone()
	

	/**
	 * Write mode, the ALLOW resource setting and the single extension "idx" for the output file.
	 * privateInit uses it for each new list, and PROPERTY_INFO_OutputFile uses it too.
	 */
	static final FiledefInfo FILEDEF_INFO_OutputFile = new FiledefInfo(
		ModeEnum.WRITE,
		ResourceSubEnum.ALLOW,
		true,
		"{CRLF}",
		new String[]{"idx"}
	);

	/**
	 * Descriptor for OutputFile, returned by getParmInfoByName and listed first in
	 * OnDemandIndexWriterParmInfo.
	 */
	static final PropertyInfo PROPERTY_INFO_OutputFile =
		PropertyInfo.newFileDef(
			"OutputFile",
			0,
			"The filename to write the index file to.",
			FILEDEF_INFO_OutputFile
		);


	/**
	 * Returns the live list rather than a copy, so edits made through it change this handler. It
	 * is null only after setOutputFile(null).
	 */
	public FileDefList getOutputFile()
	{
		m_dcGetOutputFile.entry();
		m_dcGetOutputFile.exit(m_outputFile);
		return m_outputFile;
	}

	/**
	 * Stores the list and gives it this handler's current job variable resolver, so both use the
	 * same resolver; a null value is stored without that step.
	 */
	public void setOutputFile(FileDefList value)
	throws ParmException
	{
		m_dcSetOutputFile.entry();
		if (m_dcSetOutputFile.isEnabled(5))
			m_dcSetOutputFile.log(5, "value = "+value);
		m_outputFile = value;
		if (m_outputFile != null)
			m_outputFile.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetOutputFile.exit();
	}

	/**
	 * Created by privateInit and replaced by setOutputFile or clone. setPoJobVarResolver and
	 * equals use it directly.
	 */
	protected FileDefList m_outputFile;

	/////////////////////////////////////////////////////////////////////
	// Handle Stacked Output
	/////////////////////////////////////////////////////////////////////
	
	static final PropertyInfoBoolean PROPERTY_INFO_StackedOutput =
		new PropertyInfoBoolean(
			"StackedOutput", // what the parent calls the element
			0,
			"false",
			"Does the index refer to a stacked output file or not.",
			false,
			"false",
			false
		);

	/**
	 * Each property item is built with this handler and its static info, which supplies the
	 * default, "false" here.
	 */
	protected PropertyItemBoolean m_stackedOutput = new PropertyItemBoolean(this,OnDemandIndexWriterParmHandler.PROPERTY_INFO_StackedOutput);
	public boolean getStackedOutput()
	{
		return m_stackedOutput.getValue();
	}
	public void setStackedOutput(boolean value) throws ParmException
	{
		m_stackedOutput.setValue(value);
	}
	/**
	 * Takes the text form, which is how setParmByName delivers values.
	 */
	protected void parseStackedOutput(String value) throws ParmException{m_stackedOutput.parse(value);}
	public boolean isStackedOutputDefaultValue(){return m_stackedOutput.isDefaultValue();}



	/**
	 * The codepage is free text with the default "500"; StringTypeEnum.ANY places no format limit
	 * on it.
	 */
	static final PropertyInfoString PROPERTY_INFO_Codepage =
		new PropertyInfoString(
			"Codepage", // what the parent calls the element
			0,
			"500",
			"The Codepage value to be specified in the index file.",
			StringTypeEnum.ANY,
			"500"
		);
	
	/**
	 * Compared with its default by isCodepageDefaultValue, which decides whether writePrimatives
	 * writes it.
	 */
	protected PropertyItemString m_codepage = new PropertyItemString(this,OnDemandIndexWriterParmHandler.PROPERTY_INFO_Codepage);
	public String getCodepage()
	{
		return m_codepage.getValue();
	}
	public void setCodepage(String value) throws ParmException
	{
		m_codepage.setValue(value);
	}
	protected void parseCodepage(String value) throws ParmException{m_codepage.parse(value);}
	public boolean isCodepageDefaultValue(){return m_codepage.isDefaultValue();}


	/**
	 * The description's example pairs codepage 1255 with the name Cp1255. The value is free text
	 * and is not checked against the codepage here.
	 */
	static final PropertyInfoString PROPERTY_INFO_JavaCodepageName =
		new PropertyInfoString(
			"JavaCodepageName", // what the parent calls the element
			0,
			"",
			"The java name for the codepage to be used when converting java strings into index file output bytes.  For example for codepage 1255 JavaCodepageName is Cp1255.",
			StringTypeEnum.ANY,
			""
		);
	
	protected PropertyItemString m_javaCodepageName = new PropertyItemString(this,OnDemandIndexWriterParmHandler.PROPERTY_INFO_JavaCodepageName);
	public String getJavaCodepageName()
	{
		return m_javaCodepageName.getValue();
	}
	public void setJavaCodepageName(String value) throws ParmException
	{
		m_javaCodepageName.setValue(value);
	}
	protected void parseJavaCodepageName(String value) throws ParmException{m_javaCodepageName.parse(value);}
	public boolean isJavaCodepageNameDefaultValue(){return m_javaCodepageName.isDefaultValue();}


	/**
	 * Unlike stacked output, this boolean defaults to true, so writePrimatives skips it unless it
	 * is false or resolvable, or the writer wants defaults.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_IncludePathInFilename =
		new PropertyInfoBoolean(
			"IncludePathInFilename", // what the parent calls the element
			0,
			"true",
			"When true, specifies that the full pathname should be provided in the FILENAME field(s) of the index file.  When false, just the filename itself (no path) is specified.",
			true,
			"true",
			true
		);
	
	protected PropertyItemBoolean m_includePathInFilename = new PropertyItemBoolean(this,OnDemandIndexWriterParmHandler.PROPERTY_INFO_IncludePathInFilename);
	public boolean getIncludePathInFilename()
	{
		return m_includePathInFilename.getValue();
	}
	public void setIncludePathInFilename(boolean value) throws ParmException
	{
		m_includePathInFilename.setValue(value);
	}
	protected void parseIncludePathInFilename(String value) throws ParmException{m_includePathInFilename.parse(value);}
	public boolean isIncludePathInFilenameDefaultValue(){return m_includePathInFilename.isDefaultValue();}

	////////////////////////////////////////////////////////////////////
	// Extra Fields
	////////////////////////////////////////////////////////////////////
	
	static final PropertyInfo PROPERTY_INFO_ExtraFields =
		PropertyInfo.newObject(
			"ExtraFields", // what the parent calls the element
			2,
			"com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm",
			resolveSubTypes("com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterNameValuePairParm"),
			""
		);
		
		
	////////////////////////////////////////////////////////////////////
	// Get / Set Properties and ParmObjects by Name
	////////////////////////////////////////////////////////////////////
				
	// Resolve Properties.
	public Object getParmByName(String name)
	{
		// Names match case-insensitively. An unmatched name, or a matched item whose string value
		// is null, falls through to the superclass.
		Object result = null;
		if (name.equalsIgnoreCase("stackedOutput"))
			result = m_stackedOutput.getValueAsString();
		else if (name.equalsIgnoreCase("codepage"))
			result = m_codepage.getValueAsString();
		else if (name.equalsIgnoreCase("javaCodepageName"))
			result = m_javaCodepageName.getValueAsString();
		else if (name.equalsIgnoreCase("includePathInFilename"))
			result = m_includePathInFilename.getValueAsString();
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	/**
	 * Unlike getParmByName, an unmatched name returns null without asking the superclass, and
	 * outputFile is not covered.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		String uValue = null;
		if (name.equalsIgnoreCase("stackedOutput"))
			uValue = m_stackedOutput.getUnresolvedValue();
		else if (name.equalsIgnoreCase("codepage"))
			uValue = m_codepage.getUnresolvedValue();
		else if (name.equalsIgnoreCase("javaCodepageName"))
			uValue = m_javaCodepageName.getUnresolvedValue();
		else if (name.equalsIgnoreCase("includePathInFilename"))
			uValue = m_includePathInFilename.getUnresolvedValue();
		return uValue;
	}


	// Resolve ParmInfo

	public static final OnDemandIndexWriterParmInfo PARM_INFO = new OnDemandIndexWriterParmInfo();
	/**
	 * Returns the shared static table, which lists five of the six names getParmInfoByName
	 * resolves and leaves out ExtraFields.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;

		if (name.equalsIgnoreCase("outputFile"))
			result = PROPERTY_INFO_OutputFile;
		else if (name.equalsIgnoreCase("stackedOutput"))
			result = PROPERTY_INFO_StackedOutput;
		else if (name.equalsIgnoreCase("codepage"))
			result = PROPERTY_INFO_Codepage;
		else if (name.equalsIgnoreCase("javaCodepageName"))
			result = PROPERTY_INFO_JavaCodepageName;
		else if (name.equalsIgnoreCase("includePathInFilename"))
			result = PROPERTY_INFO_IncludePathInFilename;
		else if (name.equalsIgnoreCase("extraFields"))
			result = PROPERTY_INFO_ExtraFields;
		if (result == null)
			result = super.getParmInfoByName(name);
		return result;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	// Resolve ParmObjectes.
	public ParmHandler getParmObjectByName(String name)
	{
		// outputFile yields the live list. extraFields yields a new IndexWriterNameValuePairParm
		// on every call, already given this handler's resolver; this class keeps nothing for it,
		// and applyParmObjectByName passes it on to the superclass.
		ParmHandler result = null;
		if (name.equalsIgnoreCase("outputFile"))
			result = m_outputFile;
		else if (name.equalsIgnoreCase("extraFields"))
		{
			result = new IndexWriterNameValuePairParm();
			result.setPoJobVarResolver(getPoJobVarResolver());
		}

		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}
	/**
	 * Only outputFile is kept here, and it goes through setOutputFile so it picks up the resolver.
	 * A kid under that name must be a FileDefList or the cast throws ClassCastException.
	 */
	public void applyParmObjectByName(String name, ParmHandler kid) throws ParmException
	{
		if (name.equalsIgnoreCase("outputFile"))
			setOutputFile((FileDefList)kid);
		else
			super.applyParmObjectByName(name, kid);
	}
	/**
	 * Element name toWriter uses when the caller gives no node name.
	 */
	public String getParmDefaultNode()
	{
		return "OnDemandIndexWriter";
	}

	/**
	 * Passes the resolver on to the output file list as well, so the list must exist by the time
	 * this is called.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
		m_outputFile.setPoJobVarResolver(resolver);
	}
};
