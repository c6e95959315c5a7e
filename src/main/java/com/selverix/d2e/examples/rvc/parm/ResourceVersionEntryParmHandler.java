package com.selverix.d2e.examples.rvc.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/** <p>Defines resource versioning for a single resource</p> */

public abstract class ResourceVersionEntryParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/** Debug contexts. */

	private static final DebugContext m_dcInit								= Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceVersionEntryParmHandler.init");
		
	private static final DebugContext m_dcSetParmByName						= Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceVersionEntryParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml							= Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceVersionEntryParmHandler.writeXml");

	private static final DebugContext m_dcToString							= Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceVersionEntryParmHandler.toString");

	private static final DebugContext m_dcClone								= Debug.getDC("com.selverix.d2e.examples.rvc.parm.ResourceVersionEntryParmHandler.clone");

	/** Writing tips. */

	private static final WritingTips WRITING_TIPS							= WritingTips.ATTS_ON_MANY_LINES;

	/** Constructor. */

	public										ResourceVersionEntryParmHandler()
	{
		// Runs before the superclass is initialized, so the four properties hold their plain
		// defaults as soon as the object is built.
		privateInit(false);
	}

	/** Initializer. */

	public void									init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Initializes the properties and the superclass, falling back to
	 * {@link #init()} on the superclass if its {@link #init(boolean)} fails.
	 *
	 * @param initPrefDefs If <code>true</code>, then this
	 * ParmHandler will be set to its preference defaults, 
	 * if possible.
	 */

	public void								  	init(boolean initPrefDefs)
	{
		m_dcInit.entry();
		// The properties are reset first so they already have values if the superclass init below
		// fails and the fallback runs.
		privateInit(initPrefDefs);
		try
		{
			super.init(initPrefDefs);
		}
		catch (Exception e)
		{
			// Any exception from the superclass's preference-default init falls back to its plain
			// init, so this method never throws from that step.
			super.init();
		}
		if (initPrefDefs)
		{
			// The properties are initialized again with preference defaults after the superclass
			// step, so they keep those values whatever the superclass init did to them.
			privateInit(initPrefDefs);
		}
		m_dcInit.exit();		
	}

	/** Initializer. */

	protected void								initPreferredDefaults()
	{
		if (m_hashValue.handlesPreferredDefaults())
		{
			m_hashValue.init(true);
		}
		if (m_versionNumber.handlesPreferredDefaults())
		{
			m_versionNumber.init(true);
		}
		if (m_jobId.handlesPreferredDefaults())
		{
			m_jobId.init(true);
		}
		if (m_timestamp.handlesPreferredDefaults())
		{
			m_timestamp.init(true);
		}
		// Any failure of the superclass's preference-default init is ignored here, which leaves
		// the superclass as it was.
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
		}
	}
		
	/** Private initializer. */

	private void								privateInit(boolean initPrefDefs)
	{
		// A property that does not handle preferred defaults always gets its plain init, whatever
		// initPrefDefs says.
		if (m_hashValue.handlesPreferredDefaults())
		{
			m_hashValue.init(initPrefDefs);
		}
		else
		{
			m_hashValue.init();
		}
		if (m_versionNumber.handlesPreferredDefaults())
		{
			m_versionNumber.init(initPrefDefs);
		}
		else
		{
			m_versionNumber.init();
		}
		if (m_jobId.handlesPreferredDefaults())
		{
			m_jobId.init(initPrefDefs);
		}
		else
		{
			m_jobId.init();
		}
		if (m_timestamp.handlesPreferredDefaults())
		{
			m_timestamp.init(initPrefDefs);
		}
		else
		{
			m_timestamp.init();
		}
	}
		
	/** Sets property value. */

	public void								setParmByName(String parmId, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + parmId + " : value=" + value);
		}
		// Names match without regard to case, so "hashvalue" and "HASHVALUE" both set the hash
		// value; unknown names go to the superclass.
		if (parmId.equalsIgnoreCase("HashValue"))
		{
			parseHashValue(value);
		}
		else if (parmId.equalsIgnoreCase("VersionNumber"))
		{
			parseVersionNumber(value);
		}
		else if (parmId.equalsIgnoreCase("JobId"))
		{
			parseJobId(value);
		}
		else if (parmId.equalsIgnoreCase("Timestamp"))
		{
			parseTimestamp(value);
		}
		else
		{
			super.setParmByName(parmId, value);
		}
		m_dcSetParmByName.exit();
	}

	/** Writes element to writer. */

	public void								toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		// A null or empty node name falls back to "ResourceVersionEntry".
		if (nodeName == null || nodeName.length() == 0)
		{
			nodeName = getParmDefaultNode();
		}
		writer.setWritingTips(WRITING_TIPS);
		// With writeClassName the element also records the concrete class name, so the element can be tied to a
		// subclass when it is read back.
		if (writeClassName)
		{
			writer.startElement(nodeName, getClass().getName());
		}
		else
		{
			writer.startElement(nodeName);
		}
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);
	}

	/** Writes primative attributes. */

	protected void							writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean wd = writer.wantsDefaults();
		// An attribute is written when the writer wants defaults, when its value still holds
		// something to resolve, or when it differs from the default. Its unresolved text is
		// written, so any placeholder survives a save.
		if (wd || m_hashValue.isResolvable() || !isHashValueDefaultValue())
		{
			writer.writePrimativeAsAttribute("hashValue", m_hashValue.getUnresolvedValue());
		}
		if (wd || m_versionNumber.isResolvable() || !isVersionNumberDefaultValue())
		{
			writer.writePrimativeAsAttribute("versionNumber", m_versionNumber.getUnresolvedValue());
		}
		if (wd || m_jobId.isResolvable() || !isJobIdDefaultValue())
		{
			writer.writePrimativeAsAttribute("jobId", m_jobId.getUnresolvedValue());
		}
		if (wd || m_timestamp.isResolvable() || !isTimestampDefaultValue())
		{
			writer.writePrimativeAsAttribute("timestamp", m_timestamp.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}

	/** Writes all non-primative attributes. */

	protected void								writeObjects(IParmObjectWriter writer) throws IOException
	{
		// This class has no child objects, so only the superclass writes here.
		boolean wdo = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	/** Checks all values for the default value. */

	public boolean							isDefault()
	{
		if (!isHashValueDefaultValue())
		{
			return false;
		}
		if (!isVersionNumberDefaultValue())
		{
			return false;
		}
		if (!isJobIdDefaultValue())
		{
			return false;
		}
		if (!isTimestampDefaultValue())
		{
			return false;
		}
		// The object is default only if all four properties and the superclass are at their
		// defaults.
		return super.isDefault();
	}

	/** Checks all values for equality. */

	public boolean								equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		// An instance of any subclass can be equal, because the check uses instanceof and not an
		// exact class match.
		if (!(obj instanceof ResourceVersionEntryParmHandler))
		{
			return false;
		}
		ResourceVersionEntryParmHandler comp = (ResourceVersionEntryParmHandler)obj;

		if (!m_hashValue.equals(comp.m_hashValue))
		{
			return false;
		}
		if (!m_versionNumber.equals(comp.m_versionNumber))
		{
			return false;
		}
		if (!m_jobId.equals(comp.m_jobId))
		{
			return false;
		}
		if (!m_timestamp.equals(comp.m_timestamp))
		{
			return false;
		}
		return super.equals(obj);
	}

	/** Returns string showing all values, with specified indentation. */

	public String								toReportString(int indent)
	{
		// Each call starts a fresh buffer, so nothing carries over from earlier reports.
		return toReportString(indent, new StringBuffer()).toString();
	}

	/** Appends information to buffer. */

	public StringBuffer						toReportString(int indent, StringBuffer toBuffer)
	{
		m_dcToString.entry();
		m_hashValue.fillReportBuffer(toBuffer, indent);
		toBuffer.append(LINE_SEPARATOR);
		m_versionNumber.fillReportBuffer(toBuffer, indent);
		toBuffer.append(LINE_SEPARATOR);
		m_jobId.fillReportBuffer(toBuffer, indent);
		toBuffer.append(LINE_SEPARATOR);
		m_timestamp.fillReportBuffer(toBuffer, indent);
		// No separator is appended after the timestamp; whatever the superclass appends follows it
		// directly.
		super.toReportString(indent, toBuffer);
		m_dcToString.exit();
		return toBuffer;
	}

	/** Clones this object. */

	public Object								clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		ResourceVersionEntryParmHandler parmObj = (ResourceVersionEntryParmHandler)super.clone();
		// Each property is cloned against the new object, so the clone does not share property
		// items with the original.
		parmObj.m_hashValue = (PropertyItemString)m_hashValue.clone(parmObj);
		parmObj.m_versionNumber = (PropertyItemInt)m_versionNumber.clone(parmObj);
		parmObj.m_jobId = (PropertyItemString)m_jobId.clone(parmObj);
		parmObj.m_timestamp = (PropertyItemString)m_timestamp.clone(parmObj);
		m_dcClone.exit();
		return parmObj;
	}

	/** PropertyInfo for HashValue. */

	static final PropertyInfoString PROPERTY_INFO_HashValue = new PropertyInfoString(
			"HashValue",
			0,		// flags
			"",		// empty user category
			"Hash value used to uniquely identify",
			StringTypeEnum.ANY,
			""
			);

	/**
	 * <p>Hash value used to uniquely identify
	 * the asset.</p>
	 */

	protected PropertyItemString	m_hashValue = new PropertyItemString(this, PROPERTY_INFO_HashValue);

	/** Returns v.</p> */

	public String					getHashValue()
	{
		return m_hashValue.getValue();
	}

	/** Sets v.</p> */

	public void						setHashValue(String v) throws ParmException
	{
		m_hashValue.setValue(v);
	}

	/** Parses string and then sets v.</p> */

	protected void						parseHashValue(String parmStr) throws ParmException
	{
		m_hashValue.parse(parmStr);
	}

	/** Returns whether value is default value. */

	public boolean						isHashValueDefaultValue()
	{
		return m_hashValue.isDefaultValue();
	}

	/** <p>Same as getPoKey().</p> */

	public String					getKey()
	{
		return getPoKey();
	}

	/** <p>Same as setPoKey().</p> */

	public void						setKey(String key) throws ParmException
	{
		setPoKey(key);
	}

	/** Returns PO key. */

	public String					getPoKey()
	{
		// The hash value doubles as the parm object's key, so setting the key overwrites the hash
		// value and setting the hash value changes the key.
		return getHashValue();
	}

	/** Sets PO key. */

	public void						setPoKey(String key) throws ParmException
	{
		setHashValue(key);
	}

	/** PropertyInfo for VersionNumber. */

	static final PropertyInfoInt PROPERTY_INFO_VersionNumber = new PropertyInfoInt(
			"VersionNumber",
			0,		// flags
			"",		// empty user category
			"The key for the associated resource version",
			0,
			Integer.MIN_VALUE,		// min value for test
			Integer.MAX_VALUE,		// max value for test
			"" + 0,		// default string value
			0		// default int value
			);

	/**
	 * <p>The key for the associated resource version
	 * element.</p>
	 */

	protected PropertyItemInt	m_versionNumber = new PropertyItemInt(this, PROPERTY_INFO_VersionNumber);

	/** Returns v.</p> */

	public int					getVersionNumber()
	{
		return m_versionNumber.getValue();
	}

	/** Sets v.</p> */

	public void						setVersionNumber(int v) throws ParmException
	{
		m_versionNumber.setValue(v);
	}

	/** Parses string and then sets v.</p> */

	protected void						parseVersionNumber(String parmStr) throws ParmException
	{
		m_versionNumber.parse(parmStr);
	}

	/** Returns whether value is default value. */

	public boolean						isVersionNumberDefaultValue()
	{
		return m_versionNumber.isDefaultValue();
	}

	/** PropertyInfo for JobId. */

	static final PropertyInfoString PROPERTY_INFO_JobId = new PropertyInfoString(
			"JobId",
			0,		// flags
			"",		// empty user category
			"The d2e Vision JobID that created this version entry",
			StringTypeEnum.ANY,
			""
			);

	/**
	 * <p>The d2e Vision JobID that created this
	 * version entry.</p>
	 */

	protected PropertyItemString	m_jobId = new PropertyItemString(this, PROPERTY_INFO_JobId);

	/** Returns v.</p> */

	public String					getJobId()
	{
		return m_jobId.getValue();
	}

	/** Sets v.</p> */

	public void						setJobId(String v) throws ParmException
	{
		m_jobId.setValue(v);
	}

	/** Parses string and then sets v.</p> */

	protected void						parseJobId(String parmStr) throws ParmException
	{
		m_jobId.parse(parmStr);
	}

	/** Returns whether value is default value. */

	public boolean						isJobIdDefaultValue()
	{
		return m_jobId.isDefaultValue();
	}

	/** PropertyInfo for Timestamp. */

	static final PropertyInfoString PROPERTY_INFO_Timestamp = new PropertyInfoString(
			"Timestamp",
			0,		// flags
			"",		// empty user category
			"Time stamp of when this new version was created.",
			StringTypeEnum.ANY,
			""
			);

	/**
	 * <p>Time stamp of when this new version
	 * was created.</p>
	 */

	protected PropertyItemString	m_timestamp = new PropertyItemString(this, PROPERTY_INFO_Timestamp);

	/** Returns v.</p> */

	public String					getTimestamp()
	{
		return m_timestamp.getValue();
	}

	/** Sets v.</p> */

	public void						setTimestamp(String v) throws ParmException
	{
		m_timestamp.setValue(v);
	}

	/** Parses string and then sets v.</p> */

	protected void						parseTimestamp(String parmStr) throws ParmException
	{
		m_timestamp.parse(parmStr);
	}

	/** Returns whether value is default value. */

	public boolean						isTimestampDefaultValue()
	{
		return m_timestamp.isDefaultValue();
	}

	/** Returns the value of the identified parameter. */

	public Object							getParmByName(String parmId)
	{
		// A property whose string value is null falls through to the superclass lookup as well,
		// just as an unknown name does.
		Object value = null;
		if (parmId.equalsIgnoreCase("hashValue"))
		{
			value = m_hashValue.getValueAsString();
		}
		else if (parmId.equalsIgnoreCase("versionNumber"))
		{
			value = m_versionNumber.getValueAsString();
		}
		else if (parmId.equalsIgnoreCase("jobId"))
		{
			value = m_jobId.getValueAsString();
		}
		else if (parmId.equalsIgnoreCase("timestamp"))
		{
			value = m_timestamp.getValueAsString();
		}

		if (value == null)
		{
			value = super.getParmByName(parmId);
		}
		return value;
	}

	/** Returns the unresolved value of the identified parameter. */

	public Object							getUnresolvedValueByName(String parmId)
	{
		// There is no superclass fallback here, so unknown names return null.
		String value = null;
		if (parmId.equalsIgnoreCase("hashValue"))
		{
			value = m_hashValue.getUnresolvedValue();
		}
		else if (parmId.equalsIgnoreCase("versionNumber"))
		{
			value = m_versionNumber.getUnresolvedValue();
		}
		else if (parmId.equalsIgnoreCase("jobId"))
		{
			value = m_jobId.getUnresolvedValue();
		}
		else if (parmId.equalsIgnoreCase("timestamp"))
		{
			value = m_timestamp.getUnresolvedValue();
		}
		return value;
	}

	/** Returns the metadata for this ResourceVersionEntry. */

	public static final ResourceVersionEntryParmInfo PARM_INFO = new ResourceVersionEntryParmInfo();

	public IParmInfo						getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo						getParmInfoByName(String parmId)
	{
		PropertyInfo pi = null;
		if (parmId.equalsIgnoreCase("hashValue"))
		{
			pi = PROPERTY_INFO_HashValue;
		}
		else if (parmId.equalsIgnoreCase("versionNumber"))
		{
			pi = PROPERTY_INFO_VersionNumber;
		}
		else if (parmId.equalsIgnoreCase("jobId"))
		{
			pi = PROPERTY_INFO_JobId;
		}
		else if (parmId.equalsIgnoreCase("timestamp"))
		{
			pi = PROPERTY_INFO_Timestamp;
		}
		// Names not listed above are resolved by the superclass.
		if (pi == null)
		{
			pi = super.getParmInfoByName(parmId);
		}
		return pi;
	}

	/** Returns whether this parm object uses the standard style. */

	public boolean							isStandardStyle()
	{
		return true;
	}

	/** Returns the child parm object with the given parm ID. */

	public ParmHandler						getParmObjectByName(String parmId)
	{
		ParmHandler obj = null;

		// This class has no child parm objects, so every lookup is answered by the superclass.
		if (obj == null)
		{
			obj = super.getParmObjectByName(parmId);
		}
		return obj;
	}

	/** Applies a parm object with the given parm ID. */

	public void								applyParmObjectByName(String parmId, ParmHandler parmObject) throws ParmException
	{
		super.applyParmObjectByName(parmId, parmObject);
	}

	/** Returns default node for this parm object type. */

	public String							getParmDefaultNode()
	{
		// Used by toWriter when no node name is given.
		return "ResourceVersionEntry";
	}

	/** Passes the JobVarResolver on to the superclass. */

	public void								setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		super.setPoJobVarResolver(jobVarResolver);
	}
}
