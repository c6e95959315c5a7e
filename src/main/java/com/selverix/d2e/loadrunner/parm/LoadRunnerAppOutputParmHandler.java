package com.selverix.d2e.loadrunner.parm;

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
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm handler for the LoadRunnerAppOutput node: two boolean properties (streamOutput,
 * verifyOutput) and two filedef lists (FdVerifyOutput, FdOutput). Every field added here must also
 * be handled in init, equals, clone, isDefault, the writers and the by-name lookups.
 */
public abstract class LoadRunnerAppOutputParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext	m_dcInit					= Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParmHandler.init");
	private static final DebugContext	m_dcSetParmByName			= Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParmHandler.setParmByName");
	private static final DebugContext	m_dcWriteXml				= Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParmHandler.writeXml");
	private static final DebugContext	m_dcToString				= Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParmHandler.toString");
	private static final DebugContext	m_dcClone					= Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParmHandler.clone");
	private static final DebugContext	m_dcGetFdVerifyOutput		= Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParmHandler.getFdVerifyOutput");
	private static final DebugContext	m_dcSetFdVerifyOutput		= Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParmHandler.setFdVerifyOutput");
	private static final DebugContext	m_dcGetFdOutput		= Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParmHandler.getFdOutput");
	private static final DebugContext	m_dcSetFdOutput		= Debug.getDC("com.selverix.d2e.loadrunner.parm.LoadRunnerAppOutputParmHandler.setFdOutput");

	public LoadRunnerAppOutputParmHandler()
	{
		// Field initializers have already created both property items, so privateInit can call
		// init on them; the filedef lists exist only after this call.
		privateInit(false);
	}

	@Override
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry(); //$NON-NLS-1$
		privateInit(false);
		super.init();
		dc.exit(); //$NON-NLS-1$
	}

	@Override
	public void init(boolean b)
	{
		DebugContext dc = m_dcInit;
		dc.entry(); //$NON-NLS-1$
		// Filedef lists are rebuilt before the superclass runs, so any superclass logic that
		// reaches them sees fresh lists.
		privateInit(b);
		try
		{
			super.init(b);
		}
		catch (Exception e)
		{
			// If the superclass rejects init(b), the plain init is used instead, so a failure
			// there never stops construction of this object.
			super.init();
		}

		if(b)
		{	
			// Runs a second time when preferred defaults are requested, so the properties end in
			// the preferred state even if the superclass init reset them.
			privateInit(b);
		}
		dc.exit(); //$NON-NLS-1$
	}//init(b) //$NON-NLS-1$ //$NON-NLS-2$

	/** Initializes the properties and filedef lists that handle preferred defaults. */
	protected void initPreferredDefaults() //$NON-NLS-1$
	{
		// Only parts that report handling preferred defaults are reinitialized; the rest keep
		// their current values.
		if (m_streamOutput.handlesPreferredDefaults())
		{
			m_streamOutput.init(true);
		}
		if (m_verifyOutput.handlesPreferredDefaults())
		{
			m_verifyOutput.init(true);
		}
		if (getFdVerifyOutput().handlesPreferredDefaults())
		{
			getFdVerifyOutput().init(true);
		}
		if (getFdOutput().handlesPreferredDefaults())
		{
			getFdOutput().init(true);
		}
		try
		{
			// A failure in the superclass is swallowed, so the preferred defaults already applied
			// to this class's own parts are kept.
			super.init(true);
		}
		catch (Exception e)
		{
		}
	}//$NON-NLS-1$

	private void privateInit(boolean b)
	{
		if (m_streamOutput.handlesPreferredDefaults())
		{
			m_streamOutput.init(b);
		}
		else
		{
			m_streamOutput.init();
		}
		if (m_verifyOutput.handlesPreferredDefaults())
		{
			m_verifyOutput.init(b);
		}
		else
		{
			m_verifyOutput.init();
		}
		// Replaces both lists with new empty ones each time, dropping any resolver set earlier
		// through setPoJobVarResolver.
		m_fdVerifyOutput = new FileDefList("FdVerifyOutput", FILEDEF_INFO_FdVerifyOutput);
		m_fdOutput = new FileDefList("FdOutput", FILEDEF_INFO_FdOutput);
	}

	/**
	 * This method is used during runtime to initially set up the parm.
	 * @param name
	 * @param value
	 */
	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry(); //$NON-NLS-1$
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + name + " : value=" + value);
		}
		// Names are matched ignoring case, so "streamoutput" and "StreamOutput" both reach the
		// parser; unknown names go to the superclass.
		if (name.equalsIgnoreCase("StreamOutput"))
		{
			parseStreamOutput(value);
		}
		else if (name.equalsIgnoreCase("VerifyOutput"))
		{
			parseVerifyOutput(value);
		}
		else
		{
			super.setParmByName(name, value);
		}
		dc.exit(); //$NON-NLS-1$
	}//setParmByName(s,s)

	/**
	 * Write this object to the writer.
	 */
	public void toWriter(IParmObjectWriter writer, boolean withClassInfo, String nodeName) throws IOException
	{
		String theNode;
		// A null or empty node name falls back to "LoadRunnerAppOutput".
		if (nodeName == null || nodeName.length() == 0)
			theNode = getParmDefaultNode();
		else
			theNode = nodeName;
		// Writing tips are set before the element starts so its attributes follow this parm's
		// layout.
		writer.setWritingTips(WRITING_TIPS);
		if (withClassInfo)
			writer.startElement(theNode, this.getClass().getName());
		else
			writer.startElement(theNode);
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(theNode);
	}

	/**
	 * Write the primatives to the writer.
	 */
	@Override
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean writeDefaults = writer.wantsDefaults();
		// A property is written if defaults are wanted, if it holds an unresolved job variable, or
		// if it differs from its default. The unresolved text is written so variables round-trip
		// instead of their resolved values.
		if (writeDefaults || m_streamOutput.isResolvable() || !isStreamOutputDefaultValue())
		{
			writer.writePrimativeAsAttribute("streamOutput", m_streamOutput.getUnresolvedValue());
		}
		if (writeDefaults || m_verifyOutput.isResolvable() || !isVerifyOutputDefaultValue())
		{
			writer.writePrimativeAsAttribute("verifyOutput", m_verifyOutput.getUnresolvedValue());
		}
		super.writePrimatives(writer);

	}

	@Override
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeDefaults = writer.wantsDefaultObjects();
		if (writeDefaults || !getFdVerifyOutput().isDefault())
		{
			getFdVerifyOutput().toWriter(writer, false, "fdVerifyOutput");
			// The nested list may change the writer's tips while writing, so this parm's tips are
			// set again before writing further.
			writer.setWritingTips(WRITING_TIPS);
		}
		if (writeDefaults || !getFdOutput().isDefault())
		{
			getFdOutput().toWriter(writer, false, "fdOutput");
			writer.setWritingTips(WRITING_TIPS);
		}
		super.writeObjects(writer);
	}

	/**
	 * Returns true if this object is the same as the default object.
	 */
	@Override
	public boolean isDefault()
	{
		if (!isStreamOutputDefaultValue()) return false;
		if (!isVerifyOutputDefaultValue()) return false;
		if (!getFdVerifyOutput().isDefault()) return false;
		if (!getFdOutput().isDefault()) return false;
		return super.isDefault();
	}

	/**
	 * Returns true if this object is equal to the given object.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null) return false;
		if (!(o instanceof LoadRunnerAppOutputParmHandler)) return false;

		LoadRunnerAppOutputParmHandler r = (LoadRunnerAppOutputParmHandler) o;
		if (!(m_streamOutput.equals(r.m_streamOutput))) return false;
		if (!(m_verifyOutput.equals(r.m_verifyOutput))) return false;
		// Throws NullPointerException if either object's filedef list was set to null through a
		// setter.
		if (!(m_fdVerifyOutput.equals(r.m_fdVerifyOutput))) return false;
		if (!(m_fdOutput.equals(r.m_fdOutput))) return false;
		return super.equals(o);
	}

	/**
	 * Retrieves the report string for the object.
	 */
	public String toReportString(int indentSize)
	{
		return toReportString(indentSize, new StringBuffer()).toString();
	}

	/**
	 * Adds the report lines to the given stringbuffer.
	 */
	@Override
	public StringBuffer toReportString(int indentSize, StringBuffer buff)
	{
		DebugContext dc = m_dcToString;
		dc.entry(); //$NON-NLS-1$

		m_streamOutput.fillReportBuffer(buff, indentSize);
		buff.append(LINE_SEPARATOR);
		m_verifyOutput.fillReportBuffer(buff, indentSize);
		buff.append(LINE_SEPARATOR);
		fillWithIndentation(buff, indentSize);
		buff.append("FdVerifyOutput...");
		buff.append(LINE_SEPARATOR);
		// Nested lists are indented four more columns than this parm's own lines.
		getFdVerifyOutput().toReportString(indentSize + 4, buff);
		buff.append(LINE_SEPARATOR);
		fillWithIndentation(buff, indentSize);
		buff.append("FdOutput...");
		buff.append(LINE_SEPARATOR);
		getFdOutput().toReportString(indentSize + 4, buff);

		super.toReportString(indentSize, buff);
		dc.exit(); //$NON-NLS-1$
		return buff;
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry(); //$NON-NLS-1$
		// The property items are cloned with the new owner, so the copy's properties point to the
		// copy and not to this object.
		LoadRunnerAppOutputParmHandler r = (LoadRunnerAppOutputParmHandler) super.clone();
		r.m_streamOutput = (PropertyItemBoolean) m_streamOutput.clone(r);
		r.m_verifyOutput = (PropertyItemBoolean) m_verifyOutput.clone(r);
		r.m_fdVerifyOutput = (FileDefList) m_fdVerifyOutput.clone();
		r.m_fdOutput = (FileDefList) m_fdOutput.clone();
		dc.exit(); //$NON-NLS-1$
		return r;
	}

	/** Property info for the streamOutput value in the parm. */
	static final PropertyInfoBoolean PROPERTY_INFO_StreamOutput = new PropertyInfoBoolean("StreamOutput", 0, "true", "", true, "true", true);

	/**
	 * The property item keeps a reference to this handler; clone rebinds it to the copy.
	 */
	protected PropertyItemBoolean m_streamOutput = new PropertyItemBoolean(this, PROPERTY_INFO_StreamOutput);
	/** @return Returns the streamOutput value as a boolean value. */
	public boolean getStreamOutput()
	{
		return m_streamOutput.getValue();
	}//getStreamOutput()

	/** @param b The streamOutput to set. */
	public void setStreamOutput(boolean b) throws ParmException
	{
		m_streamOutput.setValue(b);
	}//setStreamOutput(b) //$NON-NLS-1$

	/** @param b The streamOutput to set using a string representation. */
	protected void parseStreamOutput(String b) throws ParmException
	{
		m_streamOutput.parse(b);
	}//parseStreamOutput(b) //$NON-NLS-1$

	/** @return Whether the streamOutput parm is set to the default value. */
	public boolean isStreamOutputDefaultValue()
	{
		return m_streamOutput.isDefaultValue();
	}//isStreamOutputDefaultValue() //$NON-NLS-1$

	/** Property info for the verifyOutput value in the parm. */
	static final PropertyInfoBoolean PROPERTY_INFO_VerifyOutput = new PropertyInfoBoolean("VerifyOutput", 0, "false", "", false, "false", false);

	protected PropertyItemBoolean m_verifyOutput = new PropertyItemBoolean(this, PROPERTY_INFO_VerifyOutput);
	/** @return Returns the verifyOutput value as a boolean value. */
	public boolean getVerifyOutput()
	{
		return m_verifyOutput.getValue();
	}//getVerifyOutput()

	/** @param b The verifyOutput to set. */
	public void setVerifyOutput(boolean b) throws ParmException
	{
		m_verifyOutput.setValue(b);
	}//setVerifyOutput(b) //$NON-NLS-1$

	/** @param b The verifyOutput to set using a string representation. */
	protected void parseVerifyOutput(String b) throws ParmException
	{
		m_verifyOutput.parse(b);
	}//parseVerifyOutput(b) //$NON-NLS-1$

	/** @return Whether the verifyOutput parm is set to the default value. */
	public boolean isVerifyOutputDefaultValue()
	{
		return m_verifyOutput.isDefaultValue();
	}//isVerifyOutputDefaultValue() //$NON-NLS-1$

	static final FiledefInfo FILEDEF_INFO_FdVerifyOutput = new FiledefInfo(ModeEnum.READ_WRITE, ResourceSubEnum.ALLOW, false, "", null);

	/** Property info for the FdVerifyOutput filedef list. */
	static final PropertyInfo PROPERTY_INFO_FdVerifyOutput = PropertyInfo.newFileDef("FdVerifyOutput", 0, "", FILEDEF_INFO_FdVerifyOutput);

	/** holds the FdVerifyOutput filedef list. */
	protected FileDefList m_fdVerifyOutput;

	/** @return Returns FdVerifyOutput filedef list. */
	public FileDefList getFdVerifyOutput()
	{
		DebugContext dc = m_dcGetFdVerifyOutput;
		dc.entry(); //$NON-NLS-1$$$NON-NLS-2$
		FileDefList r = m_fdVerifyOutput;
		dc.exit(r); //$NON-NLS-1$ //$NON-NLS-2$
		return r;
	}

	/** Sets the FdVerifyOutput filedef list. */
	public void setFdVerifyOutput(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdVerifyOutput;
		dc.entry(); //$NON-NLS-1$
		if (dc.isEnabled(5))
		{
			dc.log(5, "value = " + value); //$NON-NLS-1$
		}
		// Null is accepted here, but equals, isDefault, writeObjects and setPoJobVarResolver then
		// dereference the list without a check.
		m_fdVerifyOutput = value;
		if (m_fdVerifyOutput != null)
		{
			// The new list receives this parm's current resolver so its job variables resolve like
			// the rest of the parm.
			m_fdVerifyOutput.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(); //$NON-NLS-1$
	}

	static final FiledefInfo FILEDEF_INFO_FdOutput = new FiledefInfo(ModeEnum.READ_WRITE, ResourceSubEnum.ALLOW, false, "", null);

	/** Property info for the FdOutput filedef list. */
	static final PropertyInfo PROPERTY_INFO_FdOutput = PropertyInfo.newFileDef("FdOutput", 0, "", FILEDEF_INFO_FdOutput);

	/** holds the FdOutput filedef list. */
	protected FileDefList m_fdOutput;

	/** @return Returns FdOutput filedef list. */
	public FileDefList getFdOutput()
	{
		DebugContext dc = m_dcGetFdOutput;
		dc.entry(); //$NON-NLS-1$$$NON-NLS-2$
		FileDefList r = m_fdOutput;
		dc.exit(r); //$NON-NLS-1$ //$NON-NLS-2$
		return r;
	}

	/** Sets the FdOutput filedef list. */
	public void setFdOutput(FileDefList value) throws ParmException
	{
		DebugContext dc = m_dcSetFdOutput;
		dc.entry(); //$NON-NLS-1$
		if (dc.isEnabled(5))
		{
			dc.log(5, "value = " + value); //$NON-NLS-1$
		}
		m_fdOutput = value;
		if (m_fdOutput != null)
		{
			m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());
		}
		dc.exit(); //$NON-NLS-1$
	}

	/** @return Returns the value of the named parm as a string. */
	@Override
	public Object getParmByName(String key)
	{
		// Only the two booleans are served here; any other key, including the filedef list names,
		// falls through to the superclass.
		Object r = null;

		if (key.equalsIgnoreCase("streamOutput"))
		{
			r = m_streamOutput.getValueAsString();
		}
		else if (key.equalsIgnoreCase("verifyOutput"))
		{
			r = m_verifyOutput.getValueAsString();
		}

		if (r == null)
		{
			r = super.getParmByName(key);
		}

		return r;
	}//getParmByName(s) //$NON-NLS-1$ //$NON-NLS-2$

	/** @return Returns the unresolved value of the named parm. */
	public Object getUnresolvedValueByName(String key)
	{
		// Unlike getParmByName, unknown keys return null here with no superclass fallback.
		String r = null;

		if (key.equalsIgnoreCase("streamOutput"))
		{
			r = m_streamOutput.getUnresolvedValue();
		}
		else if (key.equalsIgnoreCase("verifyOutput"))
		{
			r = m_verifyOutput.getUnresolvedValue();
		}

		return r;
	}//getUnresolvedValueByName(s) //$NON-NLS-1$ //$NON-NLS-2$

	public static final LoadRunnerAppOutputParmInfo PARM_INFO = new LoadRunnerAppOutputParmInfo();

	/** @return Returns metainfo about this parm. */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}//getParmInfo() //$NON-NLS-1$

	/**
	 * Get extended information for the given property.
	 * @param propertyName
	 * @return PropertyInfo object
	 */
	@Override
	public PropertyInfo getParmInfoByName(String propertyName)
	{
		PropertyInfo r = null;

		if (propertyName.equalsIgnoreCase("streamOutput"))
		{
			r = PROPERTY_INFO_StreamOutput;
		}
		else if (propertyName.equalsIgnoreCase("verifyOutput"))
		{
			r = PROPERTY_INFO_VerifyOutput;
		}
		else if (propertyName.equalsIgnoreCase("fdVerifyOutput"))
		{
			r = PROPERTY_INFO_FdVerifyOutput;
		}
		else if (propertyName.equalsIgnoreCase("fdOutput"))
		{
			r = PROPERTY_INFO_FdOutput;
		}
		if (r == null)
		{
			r = super.getParmInfoByName(propertyName);
		}
		return r;
	}//getParmInfoByName() //$NON-NLS-1$ //$NON-NLS-2$

	public boolean isStandardStyle()
	{
		return true;
	}

	/** Returns the parm object given the name of the property, or null if this property does not represent an object. */
	@Override
	public ParmHandler getParmObjectByName(String key)
	{
		ParmHandler r = null;

		if (key.equalsIgnoreCase("fdVerifyOutput"))
		{
			r = m_fdVerifyOutput;
		}
		else if (key.equalsIgnoreCase("fdOutput"))
		{
			r = m_fdOutput;
		}

		if (r == null)
		{
			r = super.getParmObjectByName(key);
		}

		return r;
	}//getParmObjectByName(key) //$NON-NLS-1$ //$NON-NLS-2$

	/** Sets the parm object for the given property.
	 *  @param key
	 *  @param item
	 */
	@Override
	public void applyParmObjectByName(String key, ParmHandler item) throws ParmException
	{
		if (key.equalsIgnoreCase("fdVerifyOutput"))
		{
			setFdVerifyOutput((FileDefList) item);
		}
		else if (key.equalsIgnoreCase("fdOutput"))
		{
			setFdOutput((FileDefList) item);
		}
		else
		{
			super.applyParmObjectByName(key, item);
		}
	}//applyParmObjectByName(s,t) //$NON-NLS-1$ //$NON-NLS-2$

	/** @return Returns the default node name this parm is written to. */
	public String getParmDefaultNode()
	{
		return "LoadRunnerAppOutput";
	}

	@Override
	public void setPoJobVarResolver(JobVarResolver r)
	{
		super.setPoJobVarResolver(r);

		// Throws NullPointerException if a filedef list was set to null.
		m_fdVerifyOutput.setPoJobVarResolver(r);
		m_fdOutput.setPoJobVarResolver(r);

	}

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
