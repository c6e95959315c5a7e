package com.selverix.d2e.util.compress.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Settings of CCITT (Group 3 / Group 4) compression: the decompression options.
 */
public abstract class CcittCompressionParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittCompressionParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittCompressionParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittCompressionParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittCompressionParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittCompressionParmHandler.clone");
	private static final DebugContext m_dcGetDecompressOptions = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittCompressionParmHandler.getDecompressOptions");
	private static final DebugContext m_dcSetDecompressOptions = Debug.getDC("com.selverix.d2e.util.compress.parm.CcittCompressionParmHandler.setDecompressOptions");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public CcittCompressionParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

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
		// The child may be null after setDecompressOptions(null), hence the check.
		if (m_decompressOptions != null && m_decompressOptions.handlesPreferredDefaults())
			m_decompressOptions.init(true);
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// Every init replaces the child with a new object, so earlier options are dropped, and a
		// child obtained before the init is no longer part of this object.
		m_decompressOptions = new CcittDecompressOptionsParm();
		// The new child resolves job variables the same way as this object.
		m_decompressOptions.setPoJobVarResolver(getPoJobVarResolver());
		// Preferred defaults reach the child only when it handles them.
		if (usePreferredDefaults && m_decompressOptions.handlesPreferredDefaults())
			m_decompressOptions.init(true);
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// This level has no simple properties, so every name goes to the parent.
		super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "CcittCompression"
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
		if (m_decompressOptions != null)
		{
			// The class name is written when subtypes are registered or the child is a subclass,
			// so that reading back creates the same type.
			boolean withClass = resolveSubTypes("com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParm") != null || m_decompressOptions.getClass() != CcittDecompressOptionsParm.class;
			// Otherwise the child is left out when the writer does not want defaults and the child
			// is at its defaults.
			if (withClass || writeAll || !m_decompressOptions.isDefault())
			{
				writeObject(writer, m_decompressOptions, withClass, "decompressOptions");
				// the child may have changed the tips
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// A null child counts as default.
		if (m_decompressOptions != null && !m_decompressOptions.isDefault())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof CcittCompressionParmHandler))
			return false;
		CcittCompressionParmHandler other = (CcittCompressionParmHandler)obj;
		// Two null children are equal; a null and a non-null child are not.
		if (m_decompressOptions == null ? other.m_decompressOptions != null : !m_decompressOptions.equals(other.m_decompressOptions))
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
		// A null child is reported by name with "= null" instead of its options.
		if (m_decompressOptions != null)
		{
			sb.append("DecompressOptions...");
			sb.append(LINE_SEPARATOR);
			m_decompressOptions.toReportString(indent + 4, sb);
		}
		else
			sb.append("DecompressOptions = null");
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
		CcittCompressionParmHandler copy = (CcittCompressionParmHandler)super.clone();
		// The child is cloned too, so the copy owns its own options; a null child stays null.
		if (m_decompressOptions != null)
			copy.m_decompressOptions = (CcittDecompressOptionsParm)m_decompressOptions.clone();
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfo PROPERTY_INFO_DecompressOptions = PropertyInfo.newObject("DecompressOptions", 0,
		"com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParm", resolveSubTypes("com.selverix.d2e.util.compress.parm.CcittDecompressOptionsParm"),
		"The options the CCITT data is decompressed with.");
	protected CcittDecompressOptionsParm m_decompressOptions = new CcittDecompressOptionsParm();

	public CcittDecompressOptionsParm getDecompressOptions()
	{
		m_dcGetDecompressOptions.entry();
		CcittDecompressOptionsParm result = m_decompressOptions;
		m_dcGetDecompressOptions.exit(result);
		return result;
	}

	/**
	 * Takes the child (null allowed) and hands it the job-variable resolver of this object.
	 */
	public void setDecompressOptions(CcittDecompressOptionsParm value)
	{
		m_dcSetDecompressOptions.entry();
		m_decompressOptions = value;
		if (m_decompressOptions != null)
			m_decompressOptions.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetDecompressOptions.exit();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// Returns the child object itself, not text; with no child the parent is asked.
		if (name.equalsIgnoreCase("decompressOptions"))
			result = m_decompressOptions;
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		// There are no simple properties here, so the parent always answers.
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	public static final CcittCompressionParmInfo PARM_INFO = new CcittCompressionParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("DecompressOptions"))
			result = PROPERTY_INFO_DecompressOptions;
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
		ParmHandler result = null;
		// The existing child is handed out, so its element is read into it in place; with no child
		// the parent is asked.
		if (name.equalsIgnoreCase("decompressOptions"))
			result = m_decompressOptions;
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		// The value must be a CcittDecompressOptionsParm, or the cast throws ClassCastException.
		if (name.equalsIgnoreCase("decompressOptions"))
			setDecompressOptions((CcittDecompressOptionsParm)value);
		else
			super.applyParmObjectByName(name, value);
	}

	public String getParmDefaultNode()
	{
		return "CcittCompression";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
		// The child gets the same resolver; a child set later gets it in setDecompressOptions.
		if (m_decompressOptions != null)
			m_decompressOptions.setPoJobVarResolver(resolver);
	}
}
