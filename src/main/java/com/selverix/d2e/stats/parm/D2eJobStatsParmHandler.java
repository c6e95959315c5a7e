/*
 * Holds the job-stats configuration as a tree of parm properties: eight typed property items for
 * flags and for number and date formats, a file definition list for the output location, and an
 * optional stats-selection sub-object. Values arrive as strings through setParmByName or as child
 * objects through applyParmObjectByName. They are read back through the getters and the by-name
 * lookups, and leave through toWriter, which writes scalars as attributes and children as sub
 * elements, skipping those still at their defaults unless the writer asks for them. init and
 * privateInit reset every child, optionally to its preferred default. Unknown names fall through
 * to ParmHandler at each by-name entry point except getUnresolvedValueByName.
 */
package com.selverix.d2e.stats.parm;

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
import com.selverix.d2e.stats.parm.stats.EnabledStatsParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Declared abstract, so only subclasses are instantiated; the preferred-default contract comes
 * from IHasPreferredDefaults and is served by init(boolean) and initPreferredDefaults.
 */
public abstract class D2eJobStatsParmHandler
		extends ParmHandler
		implements IHasPreferredDefaults
{
	/**
	 * One debug context per traced method, each keyed by class and method name; both init
	 * overloads share m_dcInit.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.stats.parm.D2eJobStatsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.stats.parm.D2eJobStatsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.stats.parm.D2eJobStatsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.stats.parm.D2eJobStatsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.stats.parm.D2eJobStatsParmHandler.clone");
	private static final DebugContext m_dcGetFdStatsFile = Debug.getDC("com.selverix.d2e.stats.parm.D2eJobStatsParmHandler.getFdStatsFile");
	private static final DebugContext m_dcSetFdStatsFile = Debug.getDC("com.selverix.d2e.stats.parm.D2eJobStatsParmHandler.setFdStatsFile");
	private static final DebugContext m_dcGetEnabledStats = Debug.getDC("com.selverix.d2e.stats.parm.D2eJobStatsParmHandler.getEnabledStats");
	private static final DebugContext m_dcSetEnabledStats = Debug.getDC("com.selverix.d2e.stats.parm.D2eJobStatsParmHandler.setEnabledStats");


	public D2eJobStatsParmHandler()
	{
		// Field initializers have already created every property item and the stats sub-object by
		// this point, but m_fdStatsFile has no initializer, so this call is what first creates it.
		privateInit(false);
	}


	@Override
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		// Children are reset before the super's init; passing false makes each item take its
		// ordinary default.
		privateInit(false);
		super.init();
		dc.exit();
	}


	@Override
	public void init(boolean wantPreferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(wantPreferredDefaults);

		try
		{
			super.init(wantPreferredDefaults);
		}
		catch (Exception ex)
		{
			// Fall back to a regular init when the super cannot init with preferred defaults.
			super.init();
		}

		// Running privateInit a second time after the super's init makes the preferred-default
		// reset of the children the final step, whichever branch of the try ran; it also replaces
		// m_fdStatsFile with another fresh list.
		if (wantPreferredDefaults)
		{
			privateInit(wantPreferredDefaults);
		}

		dc.exit();
	}


	/**
	 * Unlike privateInit, this only touches children that support preferred defaults, leaves the
	 * others as they are, and re-initializes the existing FdStatsFile list in place rather than
	 * replacing it.
	 */
	protected void initPreferredDefaults()
	{
		// Initialize our children using their preferred defaults, if applicable
		if (m_enabled.handlesPreferredDefaults())
		{
			m_enabled.init(true);
		}

		if (m_createStatsFile.handlesPreferredDefaults())
		{
			m_createStatsFile.init(true);
		}

		if (getFdStatsFile().handlesPreferredDefaults())
		{
			getFdStatsFile().init(true);
		}

		if (m_enableFileHeader.handlesPreferredDefaults())
		{
			m_enableFileHeader.init(true);
		}

		if (m_enableColumnHeader.handlesPreferredDefaults())
		{
			m_enableColumnHeader.init(true);
		}

		if (m_decimalFormat.handlesPreferredDefaults())
		{
			m_decimalFormat.init(true);
		}

		if (m_dateTimeFormat.handlesPreferredDefaults())
		{
			m_dateTimeFormat.init(true);
		}

		if (m_millisecondFormat.handlesPreferredDefaults())
		{
			m_millisecondFormat.init(true);
		}

		if (m_megabyteFormat.handlesPreferredDefaults())
		{
			m_megabyteFormat.init(true);
		}

		if (null != m_enabledStats)
		{
			if (getEnabledStats().handlesPreferredDefaults())
			{
				getEnabledStats().init(true);
			}
		}

		// The super's preferred-default init comes last and any exception from it is discarded,
		// while exceptions from the children's init calls above still propagate.
		try
		{
			super.init(true);
		}
		catch (Exception ex)
		{
			// Failures of the super's preferred-default init are ignored.
		}
	}


	/**
	 * Each item gets the flag only if it supports preferred defaults; otherwise its plain init
	 * runs, so true and false behave the same for that item.
	 */
	private void privateInit(boolean wantPreferredDefaults)
	{
		// Initialize our children, using preferred defaults where they are supported
		if (m_enabled.handlesPreferredDefaults())
		{
			m_enabled.init(wantPreferredDefaults);
		}
		else
		{
			m_enabled.init();
		}

		if (m_createStatsFile.handlesPreferredDefaults())
		{
			m_createStatsFile.init(wantPreferredDefaults);
		}
		else
		{
			m_createStatsFile.init();
		}

		// A new list is built on every call, discarding any list set through setFdStatsFile; it is
		// assigned directly, so unlike the setter no job variable resolver is passed to it here.
		m_fdStatsFile = new FileDefList("FdStatsFile", FILEDEF_INFO_FdStatsFile);

		if (m_enableFileHeader.handlesPreferredDefaults())
		{
			m_enableFileHeader.init(wantPreferredDefaults);
		}
		else
		{
			m_enableFileHeader.init();
		}

		if (m_enableColumnHeader.handlesPreferredDefaults())
		{
			m_enableColumnHeader.init(wantPreferredDefaults);
		}
		else
		{
			m_enableColumnHeader.init();
		}

		if (m_decimalFormat.handlesPreferredDefaults())
		{
			m_decimalFormat.init(wantPreferredDefaults);
		}
		else
		{
			m_decimalFormat.init();
		}

		if (m_dateTimeFormat.handlesPreferredDefaults())
		{
			m_dateTimeFormat.init(wantPreferredDefaults);
		}
		else
		{
			m_dateTimeFormat.init();
		}

		if (m_millisecondFormat.handlesPreferredDefaults())
		{
			m_millisecondFormat.init(wantPreferredDefaults);
		}
		else
		{
			m_millisecondFormat.init();
		}

		if (m_megabyteFormat.handlesPreferredDefaults())
		{
			m_megabyteFormat.init(wantPreferredDefaults);
		}
		else
		{
			m_megabyteFormat.init();
		}

		//
		// This sub-object may be null if it was cleared through its setter.
		//
		if (null != m_enabledStats)
		{
			if (m_enabledStats.handlesPreferredDefaults())
			{
				m_enabledStats.init(wantPreferredDefaults);
			}
			else
			{
				m_enabledStats.init();
			}
		}
	}


	/**
	* Sets this handler's field to the data specified by value.  If the property denoted by name does not exist in this object, the call is passed to the super class.  The value is to be in the String representation applicable to the field in question.
	*
	* @param name                  the property in this object to set
	* @param value                 the value to set the property to
	*
	* @exception ParmException     whenever this method can not properly process the name or value
	* @exception NullPointerException  if name is null
	*
	*/
	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
		// Names match case-insensitively, so "enabled" and "ENABLED" both reach parseEnabled; a
		// null name throws NullPointerException at the first comparison.
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		// The guard skips building the log string when level-5 tracing is off.
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}

		if (name.equalsIgnoreCase("Enabled"))
		{
			// The item parses the text itself and may raise ParmException for a value it rejects.
			parseEnabled(value);
		}
		else if (name.equalsIgnoreCase("CreateStatsFile"))
		{
			parseCreateStatsFile(value);
		}
		else if (name.equalsIgnoreCase("EnableFileHeader"))
		{
			parseEnableFileHeader(value);
		}
		else if (name.equalsIgnoreCase("EnableColumnHeader"))
		{
			parseEnableColumnHeader(value);
		}
		else if (name.equalsIgnoreCase("DecimalFormat"))
		{
			parseDecimalFormat(value);
		}
		else if (name.equalsIgnoreCase("DateTimeFormat"))
		{
			parseDateTimeFormat(value);
		}
		else if (name.equalsIgnoreCase("MillisecondFormat"))
		{
			parseMillisecondFormat(value);
		}
		else if (name.equalsIgnoreCase("MegabyteFormat"))
		{
			parseMegabyteFormat(value);
		}
		else
		{
			// FdStatsFile and EnabledStats are child objects, not string values, so they are not
			// matched here; they go to the super class like any unknown name.
			super.setParmByName(name, value);
		}

		dc.exit();
	}


	public static final String XML_ELEMENT = "d2ejobstats";


	/**
	 * Writes the current configuration of this object to the parm object writer.
	 * The writer must be able to accept a start tag for this element.
	 *
	 * @param pw                    Start and end elements will be added to this writer.  Additional attributes(and if needed sub elements) will be added
	 * @param writeClassName        turn on/off className attr type
	 * @param nodeName              the element name; the default node is used when null or empty
	 *
	 * @exception IOException       detail the error message included
	 *
	 */

	public void toWriter(
		IParmObjectWriter pw,
		boolean writeClassName,
		String nodeName) throws IOException
	{
		// A null or empty node name falls back to getParmDefaultNode, so passing null yields a
		// "D2eJobStats" element.
		if (nodeName == null || nodeName.length() == 0)
		{
			nodeName = getParmDefaultNode();
		}
		// Tips are set before the start element so this element is written with this handler's
		// ATTS_ON_MANY_LINES layout.
		pw.setWritingTips(WRITING_TIPS);

		if (writeClassName)
		{
			// getClass() gives the runtime class, which is always a concrete subclass since this
			// class is abstract.
			pw.startElement(nodeName, getClass().getName());
		}
		else
		{
			pw.startElement(nodeName);
		}
		// Attributes are written before sub elements, and the end element closes the same name
		// that was started.
		writePrimatives(pw);
		writeObjects(pw);
		pw.endElement(nodeName);
	}


	@Override
	protected void writePrimatives(IParmObjectWriter pw) throws IOException
	{
		// Each scalar is written when the writer wants defaults, when the item is resolvable, or
		// when its value differs from the default. For example, with defaults off and Enabled left
		// at false, "enabled" is omitted; after setEnabled(true) it is written.
		boolean wantDefault = pw.wantsDefaults();


		if (wantDefault || m_enabled.isResolvable() || !isEnabledDefaultValue())
		{
			// The unresolved value is written, so a resolvable item keeps the text it was given
			// rather than what it resolves to.
			pw.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
		}


		if (wantDefault || m_createStatsFile.isResolvable() || !isCreateStatsFileDefaultValue())
		{
			pw.writePrimativeAsAttribute("createStatsFile", m_createStatsFile.getUnresolvedValue());
		}



		if (wantDefault || m_enableFileHeader.isResolvable() || !isEnableFileHeaderDefaultValue())
		{
			pw.writePrimativeAsAttribute("enableFileHeader", m_enableFileHeader.getUnresolvedValue());
		}


		if (wantDefault || m_enableColumnHeader.isResolvable() || !isEnableColumnHeaderDefaultValue())
		{
			pw.writePrimativeAsAttribute("enableColumnHeader", m_enableColumnHeader.getUnresolvedValue());
		}


		if (wantDefault || m_decimalFormat.isResolvable() || !isDecimalFormatDefaultValue())
		{
			pw.writePrimativeAsAttribute("decimalFormat", m_decimalFormat.getUnresolvedValue());
		}



		if (wantDefault || m_dateTimeFormat.isResolvable() || !isDateTimeFormatDefaultValue())
		{
			pw.writePrimativeAsAttribute("dateTimeFormat", m_dateTimeFormat.getUnresolvedValue());
		}



		if (wantDefault || m_millisecondFormat.isResolvable() || !isMillisecondFormatDefaultValue())
		{
			pw.writePrimativeAsAttribute("millisecondFormat", m_millisecondFormat.getUnresolvedValue());
		}



		if (wantDefault || m_megabyteFormat.isResolvable() || !isMegabyteFormatDefaultValue())
		{
			pw.writePrimativeAsAttribute("megabyteFormat", m_megabyteFormat.getUnresolvedValue());
		}


		// The super's attributes follow this class's own, keeping every attribute ahead of the sub
		// elements written by writeObjects.
		super.writePrimatives(pw);
	}


	@Override
	protected void writeObjects(IParmObjectWriter pw) throws IOException
	{
		// Sub elements use the separate wantsDefaultObjects switch, so a writer can keep default
		// attributes while dropping default children, or the other way round.
		boolean wantDefaultObjects = pw.wantsDefaultObjects();

		if (wantDefaultObjects || !getFdStatsFile().isDefault())
		{
			getFdStatsFile().toWriter(pw, false, "fdStatsFile");
			// Tips are reinstated after each child writes, so the rest of this element uses this
			// handler's tips whatever the child left set on the shared writer.
			pw.setWritingTips(WRITING_TIPS);
		}


		if (null != m_enabledStats)
		{
			// When sub types resolve for the stats class, the sub-object is written even at its
			// default, and that result is handed to writeObject as its flag.
			boolean hasSubTypes = resolveSubTypes("com.selverix.d2e.stats.parm.stats.EnabledStatsParm") != null;

			if (hasSubTypes || wantDefaultObjects || !getEnabledStats().isDefault())
			{
				writeObject(pw, getEnabledStats(), hasSubTypes, "enabledStats");
				pw.setWritingTips(WRITING_TIPS);
			}
		}


		super.writeObjects(pw);
	}


	/**
	* Returns if this handler's state is that of it's default values.
	* Sub elements are checked as well.
	*
	* @return boolean - true if this handler is considered to be in it's default state.
	*/

	@Override
	public boolean isDefault()
	{
		// Checks stop at the first non-default item, and the super is consulted only when every
		// field here is at its default.
		if (!isEnabledDefaultValue())
		{
			return false;
		}

		if (!isCreateStatsFileDefaultValue())
		{
			return false;
		}

		if (!isEnableFileHeaderDefaultValue())
		{
			return false;
		}

		if (!isEnableColumnHeaderDefaultValue())
		{
			return false;
		}

		if (!isDecimalFormatDefaultValue())
		{
			return false;
		}

		if (!isDateTimeFormatDefaultValue())
		{
			return false;
		}

		if (!isMillisecondFormatDefaultValue())
		{
			return false;
		}

		if (!isMegabyteFormatDefaultValue())
		{
			return false;
		}


		if (!getFdStatsFile().isDefault())
		{
			return false;
		}

		//
		// A null stats sub-object counts as default.
		//
		if (null != m_enabledStats)
		{
			if (!getEnabledStats().isDefault())
			{
				return false;
			}
		}

		return super.isDefault();
	}


	/**
	* Returns true if this object and other are objects and equivelent.
	*
	* @return boolean
	*/

	@Override
	public boolean equals(Object other)
	{
		if (null == other)
		{
			return false;
		}

		// The instanceof test accepts any subclass, so two different subclasses that match on
		// every field here are compared further by the super.
		if (!(other instanceof D2eJobStatsParmHandler))
		{
			return false;
		}

		D2eJobStatsParmHandler o = (D2eJobStatsParmHandler) other;

		if (!m_enabled.equals(o.m_enabled))
		{
			return false;
		}

		if (!m_createStatsFile.equals(o.m_createStatsFile))
		{
			return false;
		}

		if (!m_fdStatsFile.equals(o.m_fdStatsFile))
		{
			return false;
		}

		if (!m_enableFileHeader.equals(o.m_enableFileHeader))
		{
			return false;
		}

		if (!m_enableColumnHeader.equals(o.m_enableColumnHeader))
		{
			return false;
		}

		if (!m_decimalFormat.equals(o.m_decimalFormat))
		{
			return false;
		}

		if (!m_dateTimeFormat.equals(o.m_dateTimeFormat))
		{
			return false;
		}

		if (!m_millisecondFormat.equals(o.m_millisecondFormat))
		{
			return false;
		}

		if (!m_megabyteFormat.equals(o.m_megabyteFormat))
		{
			return false;
		}


		// Two null stats objects compare equal; one null and one non-null do not.
		if (m_enabledStats == null ? o.m_enabledStats != null : !m_enabledStats.equals(o.m_enabledStats))
		{
			return false;
		}



		// The super receives the original argument, not the cast reference.
		return super.equals(other);
	}


	/**
	 * Trivial override of ParmHandler method isStandardStyle.
	 *
	 * @return boolean
	 */

	public boolean isStandardStyle()
	{
		return false;
	}


	/**
	 * Returns this object as a report string indented by the given amount.
	 *
	 * @param indent
	 *
	 * @return String
	 */

	public String toReportString(int indent)
	{
		// Starts from an empty buffer and returns its text.
		return toReportString(indent, new StringBuffer()).toString();
	}


	/**
	 * Returns this objects as a string with intendation set to whitespace equal to indent.
	 * This action will fill the passed in StringBuffer as well.
	 *
	 * @param indent             number of spaces to ident this report string's sub-fields
	 *
	 * @return StringBuffer
	 */

	@Override
	public StringBuffer toReportString(
		int indent,
		StringBuffer buffer
	)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		// Scalar items write their own lines at indent; each child object gets a heading at indent
		// and its fields at indent + 4, so indent 2 puts the FdStatsFile fields at 6.
		m_enabled.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_createStatsFile.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		fillWithIndentation(buffer, indent);
		buffer.append("FdStatsFile...");
		buffer.append(LINE_SEPARATOR);
		getFdStatsFile().toReportString(indent + 4, buffer);
		buffer.append(LINE_SEPARATOR);

		m_enableFileHeader.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_enableColumnHeader.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_decimalFormat.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_dateTimeFormat.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_millisecondFormat.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		m_megabyteFormat.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);

		fillWithIndentation(buffer, indent);

		if (null != m_enabledStats)
		{
			buffer.append("EnabledStats...");
			buffer.append(LINE_SEPARATOR);
			getEnabledStats().toReportString(indent + 4, buffer);
		}
		else
		{
			// No line separator is appended after the EnabledStats entry before the super's
			// output.
			buffer.append("EnabledStats = null");
		}


		super.toReportString(indent, buffer);
		dc.exit();
		return buffer;
	}


	/**
	 * Returns a clone of this object.
	 * Property items and sub-objects are cloned as well.
	 *
	 * @return Object
	 *
	 * @exception CloneNotSupportedException
	 */

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// The cast relies on super.clone returning an instance of this runtime class; each child
		// field is then replaced below so the copy does not share it with this object.
		D2eJobStatsParmHandler copy = (D2eJobStatsParmHandler) super.clone();

		// Items are cloned with the copy as their owner, matching how the field initializers pass
		// this to each item's constructor.
		copy.m_enabled = (PropertyItemBoolean) m_enabled.clone(copy);


		copy.m_createStatsFile = (PropertyItemBoolean) m_createStatsFile.clone(copy);


		copy.m_fdStatsFile = (FileDefList) (m_fdStatsFile.clone());


		copy.m_enableFileHeader = (PropertyItemBoolean) m_enableFileHeader.clone(copy);


		copy.m_enableColumnHeader = (PropertyItemBoolean) m_enableColumnHeader.clone(copy);


		copy.m_decimalFormat = (PropertyItemString) m_decimalFormat.clone(copy);


		copy.m_dateTimeFormat = (PropertyItemString) m_dateTimeFormat.clone(copy);


		copy.m_millisecondFormat = (PropertyItemString) m_millisecondFormat.clone(copy);


		copy.m_megabyteFormat = (PropertyItemString) m_megabyteFormat.clone(copy);


		// When the stats object is null the copy keeps whatever super.clone left in this field.
		if (null != m_enabledStats)
		{
			copy.m_enabledStats = (EnabledStatsParm) m_enabledStats.clone();
		}


		dc.exit();
		return copy;
	}


	final static PropertyInfoBoolean PROPERTY_INFO_Enabled;

	static
	{
		// Flags 0, default "false", not required, preferred default "false"; the other boolean
		// properties below use the same layout, and each has a default equal to its preferred
		// default.
		PROPERTY_INFO_Enabled = new PropertyInfoBoolean(
			"Enabled",
			0,											// flags
			"false",									// default value(requested value when applicable)
			("Turns on the stats file collection mechanism.  " +
			 "If this is not enabled, not stats files will be created.  " +
			 "Collection of job stats does require some additional " +
			 "CPU and Memory resources and should be disabled when " +
			 "not required."),
			false,										// required
			"false",									// preferred default
			false
		);
	}


	/**
	 * Created with this handler as owner when fields are initialized, before any constructor body
	 * runs.
	 */
	protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);


	public boolean getEnabled()
	{
		return m_enabled.getValue();
	}


	public void setEnabled(boolean value) throws ParmException
	{
		m_enabled.setValue(value);
	}


	protected void parseEnabled(String text) throws ParmException
	{
		m_enabled.parse(text);
	}


	/**
	 * Compares the item with its own default; isDefault and writePrimatives use these checks to
	 * decide what counts as changed.
	 */
	public boolean isEnabledDefaultValue()
	{
		return m_enabled.isDefaultValue();
	}


	final static PropertyInfoBoolean PROPERTY_INFO_CreateStatsFile;

	static
	{
		PROPERTY_INFO_CreateStatsFile = new PropertyInfoBoolean(
			"CreateStatsFile",
			0,											// flags
			"false",									// default value(requested value when applicable)
			("When enabled, the stats file will be created.  " +
			 "If only Java API access to the job stats is required, " +
			 "the stats file can be disabled."),
			false,										// required
			"false",									// preferred default
			false
		);
	}


	protected PropertyItemBoolean m_createStatsFile = new PropertyItemBoolean(this, PROPERTY_INFO_CreateStatsFile);


	public boolean getCreateStatsFile()
	{
		return m_createStatsFile.getValue();
	}


	public void setCreateStatsFile(boolean value) throws ParmException
	{
		m_createStatsFile.setValue(value);
	}


	protected void parseCreateStatsFile(String text) throws ParmException
	{
		m_createStatsFile.parse(text);
	}


	public boolean isCreateStatsFileDefaultValue()
	{
		return m_createStatsFile.isDefaultValue();
	}


	final static FiledefInfo FILEDEF_INFO_FdStatsFile;
	/**
	 * This block must stay above PROPERTY_INFO_FdStatsFile, since static initializers run in text
	 * order and that field reads this value; privateInit also passes it to every list it creates.
	 */
	static
	{
		FILEDEF_INFO_FdStatsFile = new FiledefInfo(
			ModeEnum.WRITE,
			ResourceSubEnum.ALLOW,
			true,
			"{nocrlf}",
			null);
	}

	final static PropertyInfo PROPERTY_INFO_FdStatsFile = PropertyInfo.newFileDef(
		"FdStatsFile",                               // parm name
		0,                                           // PropertyInfo flags
		"The directory to write stats files to",     // help message
		FILEDEF_INFO_FdStatsFile);                   // FiledefInfo


	/**
	 * Stays null until privateInit first runs, is replaced on each init, and may be set to null
	 * through setFdStatsFile.
	 */
	protected FileDefList m_fdStatsFile;


	public FileDefList getFdStatsFile()
	{
		DebugContext dc = m_dcGetFdStatsFile;
		dc.entry();
		FileDefList rc = m_fdStatsFile;
		dc.exit(rc);
		return rc;
	}


	public void setFdStatsFile(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdStatsFile;
		dc.entry();

		if (dc.isEnabled(5))
		{
			dc.log(5, "value = " + value);
		}

		// Null is stored as given; only a non-null list receives this handler's current resolver.
		m_fdStatsFile = value;

		if (null != m_fdStatsFile)
		{
			m_fdStatsFile.setPoJobVarResolver(getPoJobVarResolver());
		}

		dc.exit();
	}


	final static PropertyInfoBoolean PROPERTY_INFO_EnableFileHeader;
	static
	{
		PROPERTY_INFO_EnableFileHeader = new PropertyInfoBoolean(
			"EnableFileHeader",
			0,											// flags
			"false",									// default value(requested value when applicable)
			("When enabled, a file header will be added to the top of that " +
			 "stats file listing environmental information such as software " +
			 "version info."),
			false,										// required
			"false",									// preferred default
			false
		);
	}


	protected PropertyItemBoolean m_enableFileHeader = new PropertyItemBoolean(this, PROPERTY_INFO_EnableFileHeader);


	public boolean getEnableFileHeader()
	{
		return m_enableFileHeader.getValue();
	}


	public void setEnableFileHeader(boolean value) throws ParmException
	{
		m_enableFileHeader.setValue(value);
	}


	protected void parseEnableFileHeader(String text) throws ParmException
	{
		m_enableFileHeader.parse(text);
	}


	public boolean isEnableFileHeaderDefaultValue()
	{
		return m_enableFileHeader.isDefaultValue();
	}


	final static PropertyInfoBoolean PROPERTY_INFO_EnableColumnHeader;
	static
	{
		PROPERTY_INFO_EnableColumnHeader = new PropertyInfoBoolean(
			"EnableColumnHeader",
			0,											// flags
			"false",									// default value(requested value when applicable)
			("When enabled, a CSV column header will be written to the " +
			 "stats file.  Turn this off if you prefer no column header."),
			false,										// required
			"false",									// preferred default
			false
		);
	}


	protected PropertyItemBoolean m_enableColumnHeader = new PropertyItemBoolean(this, PROPERTY_INFO_EnableColumnHeader);


	public boolean getEnableColumnHeader()
	{
		return m_enableColumnHeader.getValue();
	}


	public void setEnableColumnHeader(boolean value) throws ParmException
	{
		m_enableColumnHeader.setValue(value);
	}


	protected void parseEnableColumnHeader(String text) throws ParmException
	{
		m_enableColumnHeader.parse(text);
	}


	public boolean isEnableColumnHeaderDefaultValue()
	{
		return m_enableColumnHeader.isDefaultValue();
	}


	final static PropertyInfoString PROPERTY_INFO_DecimalFormat;
	static
	{
		// Default and preferred default are the same pattern, so a fresh or preferred-default init
		// leaves this item at its default.
		PROPERTY_INFO_DecimalFormat = new PropertyInfoString(
			"DecimalFormat",							// name
			0,											// flags
			"###.###",									// default value(requested value when applicable)
			"",
			StringTypeEnum.ANY,							// type
			"###.###");									// preferred default
	}


	protected PropertyItemString m_decimalFormat = new PropertyItemString(this, PROPERTY_INFO_DecimalFormat);


	public String getDecimalFormat()
	{
		return m_decimalFormat.getValue();
	}


	public void setDecimalFormat(String value) throws ParmException
	{
		m_decimalFormat.setValue(value);
	}


	protected void parseDecimalFormat(String text) throws ParmException
	{
		m_decimalFormat.parse(text);
	}


	public boolean isDecimalFormatDefaultValue()
	{
		return m_decimalFormat.isDefaultValue();
	}


	final static PropertyInfoString PROPERTY_INFO_DateTimeFormat;
	static
	{
		PROPERTY_INFO_DateTimeFormat = new PropertyInfoString(
			"DateTimeFormat",							// name
			0,											// flags
			"yyyy-MM-dd-HH.mm.ss.S",					// default value(requested value when applicable)
			"",
			StringTypeEnum.ANY,							// type
			"yyyy-MM-dd-HH.mm.ss.S");					// preferred default
	}


	protected PropertyItemString m_dateTimeFormat = new PropertyItemString(this, PROPERTY_INFO_DateTimeFormat);


	public String getDateTimeFormat()
	{
		return m_dateTimeFormat.getValue();
	}


	public void setDateTimeFormat(String value) throws ParmException
	{
		m_dateTimeFormat.setValue(value);
	}


	protected void parseDateTimeFormat(String text) throws ParmException
	{
		m_dateTimeFormat.parse(text);
	}


	public boolean isDateTimeFormatDefaultValue()
	{
		return m_dateTimeFormat.isDefaultValue();
	}


	final static PropertyInfoString PROPERTY_INFO_MillisecondFormat;
	static
	{
		PROPERTY_INFO_MillisecondFormat = new PropertyInfoString(
			"MillisecondFormat",						// name
			0,											// flags
			"",											// default value(requested value when applicable)
			"",
			StringTypeEnum.ANY,							// type
			"");										// preferred default
	}


	protected PropertyItemString m_millisecondFormat = new PropertyItemString(this, PROPERTY_INFO_MillisecondFormat);


	public String getMillisecondFormat()
	{
		return m_millisecondFormat.getValue();
	}


	public void setMillisecondFormat(String value) throws ParmException
	{
		m_millisecondFormat.setValue(value);
	}


	protected void parseMillisecondFormat(String text) throws ParmException
	{
		m_millisecondFormat.parse(text);
	}


	public boolean isMillisecondFormatDefaultValue()
	{
		return m_millisecondFormat.isDefaultValue();
	}


	final static PropertyInfoString PROPERTY_INFO_MegabyteFormat;
	static
	{
		PROPERTY_INFO_MegabyteFormat = new PropertyInfoString(
			"MegabyteFormat",							// name
			0,											// flags
			"###.###",									// default value(requested value when applicable)
			"",
			StringTypeEnum.ANY,							// type
			"###.###");									// preferred default
	}


	protected PropertyItemString m_megabyteFormat = new PropertyItemString(this, PROPERTY_INFO_MegabyteFormat);


	public String getMegabyteFormat()
	{
		return m_megabyteFormat.getValue();
	}


	public void setMegabyteFormat(String value) throws ParmException
	{
		m_megabyteFormat.setValue(value);
	}


	protected void parseMegabyteFormat(String text) throws ParmException
	{
		m_megabyteFormat.parse(text);
	}


	public boolean isMegabyteFormatDefaultValue()
	{
		return m_megabyteFormat.isDefaultValue();
	}


	//
	// Stats selection sub-object; its concrete type may be a resolved sub type.
	//
	final static PropertyInfo PROPERTY_INFO_EnabledStats = PropertyInfo.newObject(
		"EnabledStats",								// name
		0,											// flags
		"com.selverix.d2e.stats.parm.stats.EnabledStatsParm",// className
		resolveSubTypes("com.selverix.d2e.stats.parm.stats.EnabledStatsParm"), // subTypes
		"Selection of stats that should be logged.");// help message


	/**
	 * Created eagerly, so it is null only after setEnabledStats or applyParmObjectByName is given
	 * null; the methods here that dereference it test for null first.
	 */
	protected EnabledStatsParm m_enabledStats = new EnabledStatsParm();


	public EnabledStatsParm getEnabledStats()
	{
		DebugContext dc = m_dcGetEnabledStats;
		dc.entry();
		EnabledStatsParm rc = m_enabledStats;
		dc.exit(rc);
		return rc;
	}


	/**
	 * Unlike setFdStatsFile this declares no ParmException; a non-null value receives the current
	 * resolver and null simply clears the field.
	 */
	public void setEnabledStats(EnabledStatsParm value)
	{
		DebugContext dc = m_dcSetEnabledStats;
		dc.entry();
		m_enabledStats = value;

		if (null != m_enabledStats)
		{
			m_enabledStats.setPoJobVarResolver(getPoJobVarResolver());
		}

		dc.exit(value);
	}


	/**
	 * Scalars come back as strings, while enabledStats returns the object itself. Any null result,
	 * including an unknown name, fdStatsFile or a cleared stats object, is retried on the super.
	 */
	@Override
	public Object getParmByName(String name)
	{
		Object value = null;

		if (name.equalsIgnoreCase("enabled"))
		{
			value = m_enabled.getValueAsString();
		}
		else if (name.equalsIgnoreCase("createStatsFile"))
		{
			value = m_createStatsFile.getValueAsString();
		}

		else if (name.equalsIgnoreCase("enableFileHeader"))
		{
			value = m_enableFileHeader.getValueAsString();
		}

		else if (name.equalsIgnoreCase("enableColumnHeader"))
		{
			value = m_enableColumnHeader.getValueAsString();
		}

		else if (name.equalsIgnoreCase("decimalFormat"))
		{
			value = m_decimalFormat.getValueAsString();
		}

		else if (name.equalsIgnoreCase("dateTimeFormat"))
		{
			value = m_dateTimeFormat.getValueAsString();
		}

		else if (name.equalsIgnoreCase("millisecondFormat"))
		{
			value = m_millisecondFormat.getValueAsString();
		}

		else if (name.equalsIgnoreCase("megabyteFormat"))
		{
			value = m_megabyteFormat.getValueAsString();
		}

		else if (name.equalsIgnoreCase("enabledStats"))
		{
			value = m_enabledStats;
		}

		if (value == null)
		{
			value = super.getParmByName(name);
		}

		return value;
	}


	/**
	 * Same names as getParmByName but with no super fallback: an unknown name, including
	 * fdStatsFile, returns null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object value = null;

		if (name.equalsIgnoreCase("enabled"))
		{
			value = m_enabled.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("createStatsFile"))
		{
			value = m_createStatsFile.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("enableFileHeader"))
		{
			value = m_enableFileHeader.getUnresolvedValue();
		}

		else if (name.equalsIgnoreCase("enableColumnHeader"))
		{
			value = m_enableColumnHeader.getUnresolvedValue();
		}

		else if (name.equalsIgnoreCase("decimalFormat"))
		{
			value = m_decimalFormat.getUnresolvedValue();
		}

		else if (name.equalsIgnoreCase("dateTimeFormat"))
		{
			value = m_dateTimeFormat.getUnresolvedValue();
		}

		else if (name.equalsIgnoreCase("millisecondFormat"))
		{
			value = m_millisecondFormat.getUnresolvedValue();
		}

		else if (name.equalsIgnoreCase("megabyteFormat"))
		{
			value = m_megabyteFormat.getUnresolvedValue();
		}

		else if (name.equalsIgnoreCase("enabledStats"))
		{
			value = m_enabledStats;
		}

		return value;
	}



	//
	// ParmInfo SubClass: D2eJobStatsParmInfo.
	//
	final static public D2eJobStatsParmInfo PARM_INFO = new D2eJobStatsParmInfo();


	/**
	 * Returns the shared static PARM_INFO, so every instance reports the same info object.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}


	/**
	 * Unlike setParmByName, this also answers for fdStatsFile and enabledStats; any other name
	 * goes to the super.
	 */
	@Override
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null;

		if (name.equalsIgnoreCase("enabled"))
		{
			info = PROPERTY_INFO_Enabled;
		}
		else if (name.equalsIgnoreCase("createStatsFile"))
		{
			info = PROPERTY_INFO_CreateStatsFile;
		}

		else if (name.equalsIgnoreCase("fdStatsFile"))
		{
			info = PROPERTY_INFO_FdStatsFile;
		}

		else if (name.equalsIgnoreCase("enableFileHeader"))
		{
			info = PROPERTY_INFO_EnableFileHeader;
		}

		else if (name.equalsIgnoreCase("enableColumnHeader"))
		{
			info = PROPERTY_INFO_EnableColumnHeader;
		}

		else if (name.equalsIgnoreCase("decimalFormat"))
		{
			info = PROPERTY_INFO_DecimalFormat;
		}

		else if (name.equalsIgnoreCase("dateTimeFormat"))
		{
			info = PROPERTY_INFO_DateTimeFormat;
		}

		else if (name.equalsIgnoreCase("millisecondFormat"))
		{
			info = PROPERTY_INFO_MillisecondFormat;
		}

		else if (name.equalsIgnoreCase("megabyteFormat"))
		{
			info = PROPERTY_INFO_MegabyteFormat;
		}

		else if (name.equalsIgnoreCase("enabledstats") || name.equalsIgnoreCase("enabledStats"))
		{
			info = PROPERTY_INFO_EnabledStats;
		}

		if (info == null)
		{
			info = super.getParmInfoByName(name);
		}

		return info;
	}



	/**
	 * Only the two child objects are handlers here; scalar names, unknown names and a null child
	 * all fall through to the super.
	 */
	@Override
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler handler = null;

		if (name.equalsIgnoreCase("fdStatsFile"))
		{
			handler = m_fdStatsFile;
		}
		else if (name.equalsIgnoreCase("enabledStats"))
		{
			handler = m_enabledStats;
		}

		if (handler == null)
		{
			handler = super.getParmObjectByName(name);
		}

		return handler;
	}


	/**
	 * getParmObjectByName()s counterpart. Sets the provided handler to the field
	 * specified by name.
	 *
	 * @param name 		the field to set the 'handler' to
	 * @param handler	the handler to set to the 'name' field
	 *
	 * @exception ParmException
	 *
	 */
	@Override
	public void applyParmObjectByName(String name, ParmHandler handler) throws ParmException
	{
		// The handler is cast to the field's type, so one of another type throws
		// ClassCastException; routing through the setters passes this handler's resolver to the
		// new child.
		if (name.equalsIgnoreCase("fdStatsFile"))
		{
			setFdStatsFile((FileDefList) handler);
		}

		else if (name.equalsIgnoreCase("enabledStats"))
		{
			setEnabledStats((EnabledStatsParm) handler);
		}

		else
		{
			super.applyParmObjectByName(name, handler);
		}
	}


	/**
	 * Shared by toWriter and writeObjects, which reinstate it on the writer after each child is
	 * written.
	 */
	private final static WritingTips WRITING_TIPS =
		WritingTips.ATTS_ON_MANY_LINES;


	/**
	 * Returns the default node name of this handler.
	 *
	 * @return String
	 */

	public String getParmDefaultNode()
	{
		// Used by toWriter when it is given no node name.
		return "D2eJobStats";
	}


	//
	// External Object support.
	//  A non-null location marks this parm object as external.
	//
	private String m_poExternalLocation = null;


	public boolean isExternal()
	{
		return m_poExternalLocation != null;
	}


	public boolean canBeExternal()
	{
		return true;
	}


	public void setPoExternalLocation(String location)
	{
		// Null and empty both clear the location, so isExternal is true only after a non-empty
		// string is set.
		if (location == null || location.length() == 0)
		{
			m_poExternalLocation = null;
		}
		else
		{
			m_poExternalLocation = location;
		}
	}


	public String getPoExternalLocation()
	{
		return m_poExternalLocation;
	}


	/**
	 * The super is updated first, then the file list and, when present, the stats object, so
	 * children already in place follow the new resolver.
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);

		m_fdStatsFile.setPoJobVarResolver(resolver);

		if (null != m_enabledStats)
		{
			m_enabledStats.setPoJobVarResolver(resolver);
		}
	}

}
