package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * An output collection: a file the output files of a job are written into, through an IoResFactory.
 */
public abstract class OutputCollectionParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Each method traces under its own debug context.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.OutputCollectionParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.OutputCollectionParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.OutputCollectionParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.OutputCollectionParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.OutputCollectionParmHandler.clone");
	private static final DebugContext m_dcGetFdOutput = Debug.getDC("com.selverix.d2e.system.parm.OutputCollectionParmHandler.getFdOutput");
	private static final DebugContext m_dcSetFdOutput = Debug.getDC("com.selverix.d2e.system.parm.OutputCollectionParmHandler.setFdOutput");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public OutputCollectionParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	/**
	 * A fresh FileDefList replaces the current one, so a list set through setFdOutput is dropped.
	 */
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Sets this level before and after the parent, so that the parent cannot leave the
	 * preferred defaults of this level overwritten.
	 */
	public void init(boolean usePreferredDefaults)
	{
		m_dcInit.entry();
		privateInit(usePreferredDefaults);
		try
		{
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// This level has no preferred defaults of its own. Only the parent's are set, and a
		// failure there is ignored.
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	/**
	 * The flag is not used at this level.
	 */
	private void privateInit(boolean usePreferredDefaults)
	{
		m_fdOutput = new FileDefList("FdOutput", FILEDEF_INFO_FdOutput);
		// The list is created directly rather than through setFdOutput, so the resolver is handed
		// over here.
		m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "OutputCollection"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		// The list is written only when the writer wants defaults or the list differs from its
		// default. Its class name is never written.
		if (m_fdOutput != null && (writeAll || !m_fdOutput.isDefault()))
		{
			m_fdOutput.toWriter(writer, false, "fdOutput");
			// The list may leave its own tips on the shared writer.
			writer.setWritingTips(WRITING_TIPS);
		}
		super.writeObjects(writer);
	}

	/**
	 * A null list counts as default.
	 */
	public boolean isDefault()
	{
		if (m_fdOutput != null && !m_fdOutput.isDefault())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof OutputCollectionParmHandler))
			return false;
		OutputCollectionParmHandler other = (OutputCollectionParmHandler)obj;
		if (m_fdOutput == null ? other.m_fdOutput != null : !m_fdOutput.equals(other.m_fdOutput))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		return super.hashCode();
	}

	public String toReportString(int indent)
	{
		StringBuffer sb = new StringBuffer();
		toReportString(indent, sb);
		return sb.toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		m_dcToString.entry();
		fillWithIndentation(sb, indent);
		// For example, with indent 2 the list's lines are indented 6.
		if (m_fdOutput != null)
		{
			sb.append("FdOutput...");
			sb.append(LINE_SEPARATOR);
			m_fdOutput.toReportString(indent + 4, sb);
		}
		else
			sb.append("FdOutput = null");
		super.toReportString(indent, sb);
		m_dcToString.exit();
		return sb;
	}

	/**
	 * The property items and children are copied, so that the clone shares nothing that
	 * can change with this object.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		OutputCollectionParmHandler copy = (OutputCollectionParmHandler)super.clone();
		// A null list stays null in the copy.
		if (m_fdOutput != null)
			copy.m_fdOutput = (FileDefList)m_fdOutput.clone();
		m_dcClone.exit();
		return copy;
	}

	/**
	 * This is shared by the property info and by every FileDefList this class creates, and it
	 * describes the list with WRITE mode.
	 */
	static final FiledefInfo FILEDEF_INFO_FdOutput = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, true, "", null);
	static final PropertyInfo PROPERTY_INFO_FdOutput = PropertyInfo.newFileDef("FdOutput", 0,
		"The collection (a file) the output files of the job are written into.", FILEDEF_INFO_FdOutput);
	protected FileDefList m_fdOutput = new FileDefList("FdOutput", FILEDEF_INFO_FdOutput);

	public FileDefList getFdOutput()
	{
		m_dcGetFdOutput.entry();
		FileDefList result = m_fdOutput;
		m_dcGetFdOutput.exit(result);
		return result;
	}

	/**
	 * Null is allowed, and a non-null list gets this object's resolver.
	 */
	public void setFdOutput(FileDefList value) throws ParmException
	{
		m_dcSetFdOutput.entry();
		m_fdOutput = value;
		if (m_fdOutput != null)
			m_fdOutput.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetFdOutput.exit();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("fdOutput"))
			result = m_fdOutput;
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final OutputCollectionParmInfo PARM_INFO = new OutputCollectionParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("FdOutput"))
			result = PROPERTY_INFO_FdOutput;
		if (result == null)
			result = super.getParmInfoByName(name);
		return result;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * Hands out the object a child element is read into: the child itself for a single
	 * child, a new object for an entry of a collection (stored by applyParmObjectByName).
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		// The existing list is read into in place, and applyParmObjectByName then stores the same
		// object again.
		ParmHandler result = null;
		if (name.equalsIgnoreCase("fdOutput"))
			result = m_fdOutput;
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		// A value of another class throws ClassCastException.
		if (name.equalsIgnoreCase("fdOutput"))
			setFdOutput((FileDefList)value);
		else
			super.applyParmObjectByName(name, value);
	}

	public String getParmDefaultNode()
	{
		return "OutputCollection";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// A list set later gets the resolver through setFdOutput.
		super.setPoJobVarResolver(resolver);
		if (m_fdOutput != null)
			m_fdOutput.setPoJobVarResolver(resolver);
	}
}
