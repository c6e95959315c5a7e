package com.selverix.d2e.system.parm;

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

/**
* This class handles the parameters for Component Definition.
*/

public abstract class ComponentDefinitionParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.system.parm.ComponentDefinitionParmHandler.init");
	private static final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.system.parm.ComponentDefinitionParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.system.parm.ComponentDefinitionParmHandler.writeXml");
	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.system.parm.ComponentDefinitionParmHandler.toString");
	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.system.parm.ComponentDefinitionParmHandler.clone");

	public static final String XML_ELEMENT = "componentdefinition";

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Runs privateInit from the constructor, so FileName holds its plain default before any caller
	 * invokes init.
	 */
	public ComponentDefinitionParmHandler()
	{
		//
		//	initialize for default-initialization
		//
		this.privateInit(false);
	}
	public void init()
	{
		m_dcInit.entry();
		//
		//	initialize for default-initialization
		//
		this.privateInit(false);
		//
		//	let the parents do what they may want to
		//
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Sets FileName for the requested kind of defaults, lets the parent do the same, and sets it
	 * again when preferred defaults are wanted.
	 */
	public void init(boolean bPreferredDefaults)
	{
		m_dcInit.entry();
		//
		//	initialize for preferred-defaults-initialization
		//
		this.privateInit(bPreferredDefaults);
		//
		// allow parents to initialize
		try
		{
			// Any exception from the parent's preferred-defaults init is swallowed, and the plain
			// init is used in its place.
			super.init(bPreferredDefaults);
		}
		catch (Exception ignored)
		{
			super.init();
		}
		// A second pass runs only for preferred defaults, so the parent's init cannot leave
		// FileName at its plain default.
		if (bPreferredDefaults)
		{
			//
			//	initialize for preferred-defaults-initialization
			//
			this.privateInit(bPreferredDefaults);
		}
		m_dcInit.exit();
	}

	/**
	* Initializes preferred defaults for the properties that support them,
	* then lets the parent do the same.
	*/
	protected void initPreferredDefaults()
	{
		if (m_fileName.handlesPreferredDefaults())
			m_fileName.init(true);
		try
		{
			super.init(true);
		}
		catch (Exception ignored) {}
	}

	/**
	* 	Initializes each property, using preferred defaults where the
	* 	property supports them.
	*/
	private void privateInit(boolean bPreferredDefaults)
	{
		// FileName
		if ( m_fileName.handlesPreferredDefaults() )
			m_fileName.init(bPreferredDefaults);
		else
			m_fileName.init();
	}

	public void setParmByName(String propName, String propValue) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5,
							  "name=" + propName + " : value=" + propValue);

		// Matching ignores case; any name other than FileName goes to the parent.
		if (propName.equalsIgnoreCase("FileName"))
			parseFileName(propValue);
		else
			super.setParmByName(propName, propValue);

		m_dcSetParmByName.exit();
	}

	//
	//	methods in this section break up the
	//	writing of this object into pieces so that
	//	it can be "received" by an appropriate writer
	//	that can emit it to a specific file or type of file.
	//
	public void toWriter(IParmObjectWriter writer, boolean withClass,String nodeName)
		throws java.io.IOException
	{
		// start_element
		String elementName;
		// A null or empty nodeName falls back to the default node name "ComponentDefinition" as the
		// element name.
		if ( nodeName == null || nodeName.length() == 0 )
			elementName = getParmDefaultNode();
		else
			elementName = nodeName;

		writer.setWritingTips(WRITING_TIPS);
		if (withClass)
			writer.startElement(elementName,this.getClass().getName());
		else
			writer.startElement(elementName);

		// call to write primative elements
		writePrimatives(writer);

		// call to write objects
		writeObjects(writer);

		// end_element
		writer.endElement(elementName);
	}


	/**
	 * Performs the write step for primative configuration items for this object
	 * @param	writer	Our means of emitting XML output
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
	{
		boolean bWriteAll = writer.wantsDefaults();

		// Write primative for attribute: FileName
		if ( bWriteAll || m_fileName.isResolvable() || !isFileNameDefaultValue() )
		{
			// The unresolved text is written so that variable references are kept when the
			// parameters are written out.
			String sFileName = m_fileName.getUnresolvedValue();
			writer.writePrimativeAsAttribute("fileName",sFileName);
		}
		super.writePrimatives(writer);
	}

	/**
	 * Performs the write step for object configuration items for this object
	 * @param	writer	Our means of emitting XML output
	 */
	protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
	{
		int i = 0;
		writer.wantsDefaultObjects();

		// no parm objects of our own; let the parent write its objects
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		boolean bDefault = true;

		// FileName: PROPERTY_INFO_FileName
		if ( !isFileNameDefaultValue() )
		{
			bDefault = false;
			return(bDefault);
		}
		bDefault = super.isDefault();
		return(bDefault);
	}

	public boolean equals(Object oComparator)
	{
		if (oComparator == null)
			return false;
		if (!(oComparator instanceof ComponentDefinitionParmHandler))
			return false;
		ComponentDefinitionParmHandler oParm = (ComponentDefinitionParmHandler) oComparator;

		if ( !m_fileName.equals(oParm.m_fileName))
			return(false);
		return(super.equals(oComparator));
	}

	public String toReportString(int iNumTabs)
	{
		// build our parameter report
		StringBuffer sbReport = new StringBuffer();
		this.toReportString(iNumTabs,sbReport);
		return(sbReport.toString());
	}

	public StringBuffer toReportString(int iNumTabs,StringBuffer sbReport)
	{
		m_dcToString.entry();
		m_fileName.fillReportBuffer(sbReport,iNumTabs);
		super.toReportString(iNumTabs,sbReport);
		m_dcToString.exit();
		return(sbReport);
	}

	/**
	 * Each clone gets its own FileName item bound to the new owner, rather than sharing the one
	 * held by the original.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		ComponentDefinitionParmHandler oClonedParm = (ComponentDefinitionParmHandler) super.clone();

		// copy the property items.
		oClonedParm.m_fileName =
			(PropertyItemString) m_fileName.clone(oClonedParm);

		m_dcClone.exit();
		return(oClonedParm);
	}

	// PROPERTY_INFO_FileName
	static final PropertyInfoString PROPERTY_INFO_FileName =
		new PropertyInfoString
		(
		"FileName",											0,			"",
		"Full path to a Sampleco Professional Services Custom Components definition file",
		StringTypeEnum.FILENAME,"");

	// FileName
	protected PropertyItemString m_fileName = new PropertyItemString(this,PROPERTY_INFO_FileName);
	/**
	 * Returns FileName (String)
	 * @return String FileName
	 */
	public String getFileName()
	{
		return(m_fileName.getValue());
	}

	/**
	 * Sets FileName (String)
	 * @param value FileName
	 */
	public void setFileName(String value) throws ParmException
	{
		m_fileName.setValue(value);
	}

	/**
	 * Parses a new value for FileName
	 * @param value String value for FileName
	 */
	protected void parseFileName(String value) throws ParmException
	{
		m_fileName.parse(value);
	}

	/**
	 * Returns true if FileName is the default value
	 * @return boolean True if FileName.isDefaultValue()
	 */
	public boolean isFileNameDefaultValue()
	{
		return (m_fileName.isDefaultValue());
	}

	// No OBJECT properties defined

	//	Start Embedded Method Section-----------------//

	//
	//	The getParmByName exists to allow other parts of the Application
	//	access to general parameters by name.
	//
	public Object getParmByName(String sName)
	{
		Object oResult = null;

		if ( sName.equalsIgnoreCase("fileName") )
		{
			oResult = m_fileName.getValueAsString();
		}

		// Only a null result reaches the parent, so a known name whose value string is null is
		// looked up in the parent as well.
		if ( oResult == null )
			oResult = super.getParmByName(sName);

		return(oResult);
	}

	/**
	* Returns the unresolved string representation of the property.
	* @param sName	string name for the parameter need to be found
	* @return	Object	Stringified unresolved property item
	*/
	public Object getUnresolvedValueByName(String sName)
	{
		String s = null;
		if ( sName.equalsIgnoreCase("fileName") )
		{
			s = m_fileName.getUnresolvedValue();
		}
		return(s);
	}

	/**
	 * Return our parm info
	 */
	public static final ComponentDefinitionParmInfo PARM_INFO = new ComponentDefinitionParmInfo();
	public IParmInfo getParmInfo()
	{
		return(PARM_INFO);
	}

	//
	//	The getParmInfoByName exists to allow other parts of the Application
	//	access to general parameters by name.
	//
	public PropertyInfo getParmInfoByName(String sName)
	{
		PropertyInfo oResult = null;

		if ( sName.equalsIgnoreCase("fileName") )
			oResult = PROPERTY_INFO_FileName;

		if ( oResult == null )
			oResult = super.getParmInfoByName(sName);

		return(oResult);
	}

	/**
	 * Returns true if style is Standard
	 * @return boolean Returns true if Style is Standard
	 */
	public boolean isStandardStyle()
	{
		// Returns true if Style is Standard
		boolean bResult = false;

		return(bResult);
	}

	//
	//	getParmObjectByName allows other parts of the Application
	//	access to any parm objects by name.
	//
	public ParmHandler getParmObjectByName(String sName)
	{
		ParmHandler oResult = null;

		// no parm objects of our own; check out the parent
		if ( oResult == null )
			oResult = super.getParmObjectByName(sName);

		return(oResult);
	}

	/**
	 * Applys a parm object by name
	 * @param sName	Property name for given Parm Object
	 */
	public void applyParmObjectByName(String sName, ParmHandler oParmObject) throws ParmException
	{
		// no parm objects of our own; pass on to the parent
		super.applyParmObjectByName(sName,oParmObject);

		return;
	}

	public String getParmDefaultNode()
	{
		return("ComponentDefinition");
	}

	//	End Embedded Methods Section-----------------------//

	public void setPoJobVarResolver(JobVarResolver oPoJobVarResolver)
	{
		super.setPoJobVarResolver(oPoJobVarResolver);
	}

}
