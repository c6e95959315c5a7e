package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
* This class handles the parameters for Check Queued Jobs.
*/

public abstract class CheckQueuedJobsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.system.parm.CheckQueuedJobsParmHandler.init");
	private static final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.system.parm.CheckQueuedJobsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.system.parm.CheckQueuedJobsParmHandler.writeXml");
	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.system.parm.CheckQueuedJobsParmHandler.toString");
	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.system.parm.CheckQueuedJobsParmHandler.clone");

	public static final String XML_ELEMENT = "checkqueuedjobs";

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Runs privateInit from the constructor, so both property items hold plain defaults before any
	 * caller invokes init.
	 */
	public CheckQueuedJobsParmHandler()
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
	 * Sets the properties for the requested kind of defaults, lets the parent do the same, and
	 * sets them again when preferred defaults are wanted.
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
		// A second pass runs only for preferred defaults, so the parent's init cannot leave these
		// two properties at plain defaults.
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
		if (m_enabled.handlesPreferredDefaults())
			m_enabled.init(true);
		if (m_maxQueuedJobs.handlesPreferredDefaults())
			m_maxQueuedJobs.init(true);
		// Failures in the parent's preferred-defaults init are ignored, so this method never
		// throws for that reason.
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
		// Enabled
		if ( m_enabled.handlesPreferredDefaults() )
			m_enabled.init(bPreferredDefaults);
		else
			m_enabled.init();
		// MaxQueuedJobs
		if ( m_maxQueuedJobs.handlesPreferredDefaults() )
			m_maxQueuedJobs.init(bPreferredDefaults);
		else
			m_maxQueuedJobs.init();
	}

	public void setParmByName(String propName, String propValue) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5,
							  "name=" + propName + " : value=" + propValue);

		// Names match without regard to case, so "enabled" and "ENABLED" both set Enabled; any
		// other name goes to the parent.
		if (propName.equalsIgnoreCase("Enabled"))
			parseEnabled(propValue);
		else
		if (propName.equalsIgnoreCase("MaxQueuedJobs"))
			parseMaxQueuedJobs(propValue);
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
		// A null or empty nodeName falls back to the default node name "CheckQueuedJobs" as the
		// element name.
		if ( nodeName == null || nodeName.length() == 0 )
			elementName = getParmDefaultNode();
		else
			elementName = nodeName;

		// Writing tips must be set before startElement, because they shape how the attributes of
		// this element are laid out.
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
		// An attribute is written when the writer asks for defaults, when the value still holds
		// something to resolve, or when it differs from the default.
		boolean bWriteAll = writer.wantsDefaults();

		// Write primative for attribute: Enabled
		if ( bWriteAll || m_enabled.isResolvable() || !isEnabledDefaultValue() )
		{
			// The unresolved text is written, not the resolved value, so a reference to a job
			// variable survives a round trip.
			String sEnabled = m_enabled.getUnresolvedValue();
			writer.writePrimativeAsAttribute("enabled",sEnabled);
		}

		// Write primative for attribute: MaxQueuedJobs
		if ( bWriteAll || m_maxQueuedJobs.isResolvable() || !isMaxQueuedJobsDefaultValue() )
		{
			String sMaxQueuedJobs = m_maxQueuedJobs.getUnresolvedValue();
			writer.writePrimativeAsAttribute("maxQueuedJobs",sMaxQueuedJobs);
		}
		// The parent's attributes follow this class's own, so they must be written before
		// writeObjects opens any child element.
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

	/**
	 * Returns false on the first property found off its default; only when both are at default
	 * does the parent decide.
	 */
	public boolean isDefault()
	{
		boolean bDefault = true;

		// Enabled: PROPERTY_INFO_Enabled
		if ( !isEnabledDefaultValue() )
		{
			bDefault = false;
			return(bDefault);
		}
		// MaxQueuedJobs: PROPERTY_INFO_MaxQueuedJobs
		if ( !isMaxQueuedJobsDefaultValue() )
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
		// The instanceof test accepts any subclass, so two different subclasses with equal
		// properties and an equal parent can compare equal.
		if (!(oComparator instanceof CheckQueuedJobsParmHandler))
			return false;
		CheckQueuedJobsParmHandler oParm = (CheckQueuedJobsParmHandler) oComparator;

		if ( !m_enabled.equals(oParm.m_enabled))
			return(false);

		if ( !m_maxQueuedJobs.equals(oParm.m_maxQueuedJobs))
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
		m_enabled.fillReportBuffer(sbReport,iNumTabs);
		// A line separator goes between the two property entries; none follows the last one before
		// the parent appends its own.
		sbReport.append(LINE_SEPARATOR);
		m_maxQueuedJobs.fillReportBuffer(sbReport,iNumTabs);
		super.toReportString(iNumTabs,sbReport);
		m_dcToString.exit();
		return(sbReport);
	}

	/**
	 * super.clone copies fields shallowly, so each property item is cloned against the new owner;
	 * otherwise both handlers would share the same items.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		CheckQueuedJobsParmHandler oClonedParm = (CheckQueuedJobsParmHandler) super.clone();

		// copy the property items.
		oClonedParm.m_enabled =
			(PropertyItemBoolean) m_enabled.clone(oClonedParm);
		oClonedParm.m_maxQueuedJobs =
			(PropertyItemInt) m_maxQueuedJobs.clone(oClonedParm);

		m_dcClone.exit();
		return(oClonedParm);
	}

	// PROPERTY_INFO_Enabled
	static final PropertyInfoBoolean PROPERTY_INFO_Enabled =
		new PropertyInfoBoolean
		(
		"Enabled",											0,			"false",
		"Specifies whether to check the number of queued jobs to control job submission.",
		false,					   "false",
		false
		);

	// Enabled
	protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this,PROPERTY_INFO_Enabled);
	/**
	 * Returns Enabled (boolean)
	 * @return boolean Enabled
	 */
	public boolean getEnabled()
	{
		return(m_enabled.getValue());
	}

	/**
	 * Sets Enabled (boolean)
	 * @param value Enabled
	 */
	public void setEnabled(boolean value) throws ParmException
	{
		m_enabled.setValue(value);
	}

	/**
	 * Parses a new value for Enabled
	 * @param value String value for Enabled
	 */
	protected void parseEnabled(String value) throws ParmException
	{
		m_enabled.parse(value);
	}

	/**
	 * Returns true if Enabled is the default value
	 * @return boolean True if Enabled.isDefaultValue()
	 */
	public boolean isEnabledDefaultValue()
	{
		return (m_enabled.isDefaultValue());
	}

	// PROPERTY_INFO_MaxQueuedJobs
	static final PropertyInfoInt PROPERTY_INFO_MaxQueuedJobs =
		new PropertyInfoInt
		(
		"MaxQueuedJobs",									0,			"100",
		"The maximum number of jobs that may be queued. New jobs will not be queued while the number of queued jobs is greater than or equal to this value.",
		100,					   0,				Integer.MAX_VALUE,	"100",				100
		);

	// MaxQueuedJobs
	protected PropertyItemInt m_maxQueuedJobs = new PropertyItemInt(this,PROPERTY_INFO_MaxQueuedJobs);
	/**
	 * Returns MaxQueuedJobs (int)
	 * @return int MaxQueuedJobs
	 */
	public int getMaxQueuedJobs()
	{
		return(m_maxQueuedJobs.getValue());
	}

	/**
	 * Sets MaxQueuedJobs (int)
	 * @param value MaxQueuedJobs
	 */
	public void setMaxQueuedJobs(int value) throws ParmException
	{
		m_maxQueuedJobs.setValue(value);
	}

	/**
	 * Parses a new value for MaxQueuedJobs
	 * @param value String value for MaxQueuedJobs
	 */
	protected void parseMaxQueuedJobs(String value) throws ParmException
	{
		m_maxQueuedJobs.parse(value);
	}

	/**
	 * Returns true if MaxQueuedJobs is the default value
	 * @return boolean True if MaxQueuedJobs.isDefaultValue()
	 */
	public boolean isMaxQueuedJobsDefaultValue()
	{
		return (m_maxQueuedJobs.isDefaultValue());
	}

	// No OBJECT properties defined

	//	Start Embedded Method Section-----------------//

	//
	//	The getParmByName exists to allow other parts of the Application
	//	access to general parameters by name.
	//
	public Object getParmByName(String sName)
	{
		// Lookup ignores case and returns the resolved value as a string; names this class does
		// not know go to the parent.
		Object oResult = null;

		if ( sName.equalsIgnoreCase("enabled") )
		{
			oResult = m_enabled.getValueAsString();
		}
		else
		if ( sName.equalsIgnoreCase("maxQueuedJobs") )
		{
			oResult = m_maxQueuedJobs.getValueAsString();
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
		if ( sName.equalsIgnoreCase("enabled") )
		{
			s = m_enabled.getUnresolvedValue();
		}
		else
		if ( sName.equalsIgnoreCase("maxQueuedJobs") )
		{
			s = m_maxQueuedJobs.getUnresolvedValue();
		}
		return(s);
	}

	/**
	 * Return our parm info
	 */
	public static final CheckQueuedJobsParmInfo PARM_INFO = new CheckQueuedJobsParmInfo();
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

		if ( sName.equalsIgnoreCase("enabled") )
			oResult = PROPERTY_INFO_Enabled;
		else
		if ( sName.equalsIgnoreCase("maxQueuedJobs") )
			oResult = PROPERTY_INFO_MaxQueuedJobs;

		// Names this class does not know fall through to the parent's property info.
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
		return("CheckQueuedJobs");
	}

	//	End Embedded Methods Section-----------------------//

	public void setPoJobVarResolver(JobVarResolver oPoJobVarResolver)
	{
		super.setPoJobVarResolver(oPoJobVarResolver);
	}

}
