package com.selverix.d2e.transform.component.afp.parser.parm;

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
 * Defines, per resource type, which resources of the inline resource groups are ignored (SkipInlineRes); an ignored resource must be present on disk to be processed.
 */
public abstract class SkipInlineResOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.clone");
	private static final DebugContext m_dcGetSkipInlineOverlays = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.getSkipInlineOverlays");
	private static final DebugContext m_dcSetSkipInlineOverlays = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.setSkipInlineOverlays");
	private static final DebugContext m_dcGetSkipInlinePageSegs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.getSkipInlinePageSegs");
	private static final DebugContext m_dcSetSkipInlinePageSegs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.setSkipInlinePageSegs");
	private static final DebugContext m_dcGetSkipInlineFormDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.getSkipInlineFormDefs");
	private static final DebugContext m_dcSetSkipInlineFormDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.setSkipInlineFormDefs");
	private static final DebugContext m_dcGetSkipInlinePageDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.getSkipInlinePageDefs");
	private static final DebugContext m_dcSetSkipInlinePageDefs = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.setSkipInlinePageDefs");
	private static final DebugContext m_dcGetSkipInlineAfpFonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.getSkipInlineAfpFonts");
	private static final DebugContext m_dcSetSkipInlineAfpFonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.setSkipInlineAfpFonts");
	private static final DebugContext m_dcGetSkipInlineOpenTypeFonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.getSkipInlineOpenTypeFonts");
	private static final DebugContext m_dcSetSkipInlineOpenTypeFonts = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResOptionsParmHandler.setSkipInlineOpenTypeFonts");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public SkipInlineResOptionsParmHandler()
	{
		// Field initializers run after this call returns, so the children exist only from the next
		// statement on.
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();
		// New children replace the current ones before the parent resets. Values set on the old
		// children are dropped, and references to them held elsewhere no longer affect this
		// object.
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
			// If the parent's preferred-default init throws any exception, its plain init runs
			// instead, so this call does not fail.
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		// Without preferred defaults one pass is enough, since the children are already plain.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Unlike privateInit, this keeps the existing children and re-initializes only those that
		// handle preferred defaults. Null children are skipped.
		if (m_skipInlineOverlays != null && m_skipInlineOverlays.handlesPreferredDefaults())
			m_skipInlineOverlays.init(true);
		if (m_skipInlinePageSegs != null && m_skipInlinePageSegs.handlesPreferredDefaults())
			m_skipInlinePageSegs.init(true);
		if (m_skipInlineFormDefs != null && m_skipInlineFormDefs.handlesPreferredDefaults())
			m_skipInlineFormDefs.init(true);
		if (m_skipInlinePageDefs != null && m_skipInlinePageDefs.handlesPreferredDefaults())
			m_skipInlinePageDefs.init(true);
		if (m_skipInlineAfpFonts != null && m_skipInlineAfpFonts.handlesPreferredDefaults())
			m_skipInlineAfpFonts.init(true);
		if (m_skipInlineOpenTypeFonts != null && m_skipInlineOpenTypeFonts.handlesPreferredDefaults())
			m_skipInlineOpenTypeFonts.init(true);
		try
		{
			// A failure of the parent's preferred-default init is ignored, and the children stay
			// as set above.
			super.init(true);
		}
		catch (Exception e)
		{
			// ignored
		}
	}

	private void privateInit(boolean usePreferredDefaults)
	{
		// Each child is a new object given the resolver this object holds now. It takes preferred
		// defaults only when asked and when it handles them.
		m_skipInlineOverlays = new SkipInlineResourceEnumParm();
		m_skipInlineOverlays.setPoJobVarResolver(getPoJobVarResolver());
		if (usePreferredDefaults && m_skipInlineOverlays.handlesPreferredDefaults())
			m_skipInlineOverlays.init(true);
		m_skipInlinePageSegs = new SkipInlineResourceEnumParm();
		m_skipInlinePageSegs.setPoJobVarResolver(getPoJobVarResolver());
		if (usePreferredDefaults && m_skipInlinePageSegs.handlesPreferredDefaults())
			m_skipInlinePageSegs.init(true);
		m_skipInlineFormDefs = new SkipInlineResourceEnumParm();
		m_skipInlineFormDefs.setPoJobVarResolver(getPoJobVarResolver());
		if (usePreferredDefaults && m_skipInlineFormDefs.handlesPreferredDefaults())
			m_skipInlineFormDefs.init(true);
		m_skipInlinePageDefs = new SkipInlineResourceEnumParm();
		m_skipInlinePageDefs.setPoJobVarResolver(getPoJobVarResolver());
		if (usePreferredDefaults && m_skipInlinePageDefs.handlesPreferredDefaults())
			m_skipInlinePageDefs.init(true);
		m_skipInlineAfpFonts = new SkipInlineResourceEnumParm();
		m_skipInlineAfpFonts.setPoJobVarResolver(getPoJobVarResolver());
		if (usePreferredDefaults && m_skipInlineAfpFonts.handlesPreferredDefaults())
			m_skipInlineAfpFonts.init(true);
		m_skipInlineOpenTypeFonts = new SkipInlineResourceEnumParm();
		m_skipInlineOpenTypeFonts.setPoJobVarResolver(getPoJobVarResolver());
		if (usePreferredDefaults && m_skipInlineOpenTypeFonts.handlesPreferredDefaults())
			m_skipInlineOpenTypeFonts.init(true);
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		// The message is built only when level 5 is enabled.
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// No name is handled at this level; every one is passed to the parent.
		super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "SkipInlineResOptions"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		// The tips are set before the start element. writeObjects sets them again after each
		// child, since a child may change them.
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Primitive values come before the child objects in the element.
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
		if (m_skipInlineOverlays != null)
		{
			// The class name is written when resolveSubTypes finds subtypes for the child type, or
			// when the child is a subclass, so reading back can build the same type.
			boolean withClass = resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm") != null || m_skipInlineOverlays.getClass() != SkipInlineResourceEnumParm.class;
			// A child is written when it needs its class name, when the writer wants defaults, or
			// when it differs from its default. Otherwise it is left out.
			if (withClass || writeAll || !m_skipInlineOverlays.isDefault())
			{
				writeObject(writer, m_skipInlineOverlays, withClass, "skipInlineOverlays");
				// the child may have changed the tips
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_skipInlinePageSegs != null)
		{
			boolean withClass = resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm") != null || m_skipInlinePageSegs.getClass() != SkipInlineResourceEnumParm.class;
			if (withClass || writeAll || !m_skipInlinePageSegs.isDefault())
			{
				writeObject(writer, m_skipInlinePageSegs, withClass, "skipInlinePageSegs");
				// the child may have changed the tips
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_skipInlineFormDefs != null)
		{
			boolean withClass = resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm") != null || m_skipInlineFormDefs.getClass() != SkipInlineResourceEnumParm.class;
			if (withClass || writeAll || !m_skipInlineFormDefs.isDefault())
			{
				writeObject(writer, m_skipInlineFormDefs, withClass, "skipInlineFormDefs");
				// the child may have changed the tips
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_skipInlinePageDefs != null)
		{
			boolean withClass = resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm") != null || m_skipInlinePageDefs.getClass() != SkipInlineResourceEnumParm.class;
			if (withClass || writeAll || !m_skipInlinePageDefs.isDefault())
			{
				writeObject(writer, m_skipInlinePageDefs, withClass, "skipInlinePageDefs");
				// the child may have changed the tips
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_skipInlineAfpFonts != null)
		{
			boolean withClass = resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm") != null || m_skipInlineAfpFonts.getClass() != SkipInlineResourceEnumParm.class;
			if (withClass || writeAll || !m_skipInlineAfpFonts.isDefault())
			{
				writeObject(writer, m_skipInlineAfpFonts, withClass, "skipInlineAfpFonts");
				// the child may have changed the tips
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		if (m_skipInlineOpenTypeFonts != null)
		{
			boolean withClass = resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm") != null || m_skipInlineOpenTypeFonts.getClass() != SkipInlineResourceEnumParm.class;
			if (withClass || writeAll || !m_skipInlineOpenTypeFonts.isDefault())
			{
				writeObject(writer, m_skipInlineOpenTypeFonts, withClass, "skipInlineOpenTypeFonts");
				// the child may have changed the tips
				writer.setWritingTips(WRITING_TIPS);
			}
		}
		// The parent's objects follow the children of this level.
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// A null child counts as default. Any non-default child makes the whole object
		// non-default.
		if (m_skipInlineOverlays != null && !m_skipInlineOverlays.isDefault())
			return false;
		if (m_skipInlinePageSegs != null && !m_skipInlinePageSegs.isDefault())
			return false;
		if (m_skipInlineFormDefs != null && !m_skipInlineFormDefs.isDefault())
			return false;
		if (m_skipInlinePageDefs != null && !m_skipInlinePageDefs.isDefault())
			return false;
		if (m_skipInlineAfpFonts != null && !m_skipInlineAfpFonts.isDefault())
			return false;
		if (m_skipInlineOpenTypeFonts != null && !m_skipInlineOpenTypeFonts.isDefault())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof SkipInlineResOptionsParmHandler))
			return false;
		SkipInlineResOptionsParmHandler other = (SkipInlineResOptionsParmHandler)obj;
		// Children are compared null-safely, in the order they are written. The parent's state is
		// compared last.
		if (m_skipInlineOverlays == null ? other.m_skipInlineOverlays != null : !m_skipInlineOverlays.equals(other.m_skipInlineOverlays))
			return false;
		if (m_skipInlinePageSegs == null ? other.m_skipInlinePageSegs != null : !m_skipInlinePageSegs.equals(other.m_skipInlinePageSegs))
			return false;
		if (m_skipInlineFormDefs == null ? other.m_skipInlineFormDefs != null : !m_skipInlineFormDefs.equals(other.m_skipInlineFormDefs))
			return false;
		if (m_skipInlinePageDefs == null ? other.m_skipInlinePageDefs != null : !m_skipInlinePageDefs.equals(other.m_skipInlinePageDefs))
			return false;
		if (m_skipInlineAfpFonts == null ? other.m_skipInlineAfpFonts != null : !m_skipInlineAfpFonts.equals(other.m_skipInlineAfpFonts))
			return false;
		if (m_skipInlineOpenTypeFonts == null ? other.m_skipInlineOpenTypeFonts != null : !m_skipInlineOpenTypeFonts.equals(other.m_skipInlineOpenTypeFonts))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// This stays consistent with equals as long as the parent's hashCode is, because equals
		// requires the parent's equals to hold.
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
		// Each child gets a heading line and its own report, indented four more. A null child is
		// reported as "= null" on one line.
		fillWithIndentation(sb, indent);
		if (m_skipInlineOverlays != null)
		{
			sb.append("SkipInlineOverlays...");
			sb.append(LINE_SEPARATOR);
			m_skipInlineOverlays.toReportString(indent + 4, sb);
		}
		else
			sb.append("SkipInlineOverlays = null");
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (m_skipInlinePageSegs != null)
		{
			sb.append("SkipInlinePageSegs...");
			sb.append(LINE_SEPARATOR);
			m_skipInlinePageSegs.toReportString(indent + 4, sb);
		}
		else
			sb.append("SkipInlinePageSegs = null");
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (m_skipInlineFormDefs != null)
		{
			sb.append("SkipInlineFormDefs...");
			sb.append(LINE_SEPARATOR);
			m_skipInlineFormDefs.toReportString(indent + 4, sb);
		}
		else
			sb.append("SkipInlineFormDefs = null");
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (m_skipInlinePageDefs != null)
		{
			sb.append("SkipInlinePageDefs...");
			sb.append(LINE_SEPARATOR);
			m_skipInlinePageDefs.toReportString(indent + 4, sb);
		}
		else
			sb.append("SkipInlinePageDefs = null");
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (m_skipInlineAfpFonts != null)
		{
			sb.append("SkipInlineAfpFonts...");
			sb.append(LINE_SEPARATOR);
			m_skipInlineAfpFonts.toReportString(indent + 4, sb);
		}
		else
			sb.append("SkipInlineAfpFonts = null");
		sb.append(LINE_SEPARATOR);
		fillWithIndentation(sb, indent);
		if (m_skipInlineOpenTypeFonts != null)
		{
			sb.append("SkipInlineOpenTypeFonts...");
			sb.append(LINE_SEPARATOR);
			m_skipInlineOpenTypeFonts.toReportString(indent + 4, sb);
		}
		else
			sb.append("SkipInlineOpenTypeFonts = null");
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
		// super.clone leaves the children shared. Each non-null child is replaced below by its own
		// clone, while a null child stays null.
		SkipInlineResOptionsParmHandler copy = (SkipInlineResOptionsParmHandler)super.clone();
		if (m_skipInlineOverlays != null)
			copy.m_skipInlineOverlays = (SkipInlineResourceEnumParm)m_skipInlineOverlays.clone();
		if (m_skipInlinePageSegs != null)
			copy.m_skipInlinePageSegs = (SkipInlineResourceEnumParm)m_skipInlinePageSegs.clone();
		if (m_skipInlineFormDefs != null)
			copy.m_skipInlineFormDefs = (SkipInlineResourceEnumParm)m_skipInlineFormDefs.clone();
		if (m_skipInlinePageDefs != null)
			copy.m_skipInlinePageDefs = (SkipInlineResourceEnumParm)m_skipInlinePageDefs.clone();
		if (m_skipInlineAfpFonts != null)
			copy.m_skipInlineAfpFonts = (SkipInlineResourceEnumParm)m_skipInlineAfpFonts.clone();
		if (m_skipInlineOpenTypeFonts != null)
			copy.m_skipInlineOpenTypeFonts = (SkipInlineResourceEnumParm)m_skipInlineOpenTypeFonts.clone();
		m_dcClone.exit();
		return copy;
	}

	/**
	 * This is built at class initialization, so the subtypes found then are fixed into the
	 * property info.
	 */
	static final PropertyInfo PROPERTY_INFO_SkipInlineOverlays = PropertyInfo.newObject("SkipInlineOverlays", 0,
		"com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm"),
		"How inline overlays are treated.");
	/**
	 * Construction replaces this initial child, since privateInit puts a new one in its place.
	 */
	protected SkipInlineResourceEnumParm m_skipInlineOverlays = new SkipInlineResourceEnumParm();

	public SkipInlineResourceEnumParm getSkipInlineOverlays()
	{
		m_dcGetSkipInlineOverlays.entry();
		// The live child is returned, not a copy, so changes to it change this object.
		SkipInlineResourceEnumParm result = m_skipInlineOverlays;
		m_dcGetSkipInlineOverlays.exit(result);
		return result;
	}

	/**
	 * Takes the child (null allowed) and hands it the job-variable resolver of this object.
	 */
	public void setSkipInlineOverlays(SkipInlineResourceEnumParm value)
	{
		m_dcSetSkipInlineOverlays.entry();
		m_skipInlineOverlays = value;
		if (m_skipInlineOverlays != null)
			m_skipInlineOverlays.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetSkipInlineOverlays.exit();
	}

	static final PropertyInfo PROPERTY_INFO_SkipInlinePageSegs = PropertyInfo.newObject("SkipInlinePageSegs", 0,
		"com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm"),
		"How inline page segments are treated.");
	protected SkipInlineResourceEnumParm m_skipInlinePageSegs = new SkipInlineResourceEnumParm();

	public SkipInlineResourceEnumParm getSkipInlinePageSegs()
	{
		m_dcGetSkipInlinePageSegs.entry();
		SkipInlineResourceEnumParm result = m_skipInlinePageSegs;
		m_dcGetSkipInlinePageSegs.exit(result);
		return result;
	}

	/**
	 * Takes the child (null allowed) and hands it the job-variable resolver of this object.
	 */
	public void setSkipInlinePageSegs(SkipInlineResourceEnumParm value)
	{
		m_dcSetSkipInlinePageSegs.entry();
		m_skipInlinePageSegs = value;
		if (m_skipInlinePageSegs != null)
			m_skipInlinePageSegs.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetSkipInlinePageSegs.exit();
	}

	static final PropertyInfo PROPERTY_INFO_SkipInlineFormDefs = PropertyInfo.newObject("SkipInlineFormDefs", 0,
		"com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm"),
		"How inline form definitions are treated.");
	protected SkipInlineResourceEnumParm m_skipInlineFormDefs = new SkipInlineResourceEnumParm();

	public SkipInlineResourceEnumParm getSkipInlineFormDefs()
	{
		m_dcGetSkipInlineFormDefs.entry();
		SkipInlineResourceEnumParm result = m_skipInlineFormDefs;
		m_dcGetSkipInlineFormDefs.exit(result);
		return result;
	}

	/**
	 * Takes the child (null allowed) and hands it the job-variable resolver of this object.
	 */
	public void setSkipInlineFormDefs(SkipInlineResourceEnumParm value)
	{
		m_dcSetSkipInlineFormDefs.entry();
		m_skipInlineFormDefs = value;
		if (m_skipInlineFormDefs != null)
			m_skipInlineFormDefs.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetSkipInlineFormDefs.exit();
	}

	static final PropertyInfo PROPERTY_INFO_SkipInlinePageDefs = PropertyInfo.newObject("SkipInlinePageDefs", 0,
		"com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm"),
		"How inline page definitions are treated.");
	protected SkipInlineResourceEnumParm m_skipInlinePageDefs = new SkipInlineResourceEnumParm();

	public SkipInlineResourceEnumParm getSkipInlinePageDefs()
	{
		m_dcGetSkipInlinePageDefs.entry();
		SkipInlineResourceEnumParm result = m_skipInlinePageDefs;
		m_dcGetSkipInlinePageDefs.exit(result);
		return result;
	}

	/**
	 * Takes the child (null allowed) and hands it the job-variable resolver of this object.
	 */
	public void setSkipInlinePageDefs(SkipInlineResourceEnumParm value)
	{
		m_dcSetSkipInlinePageDefs.entry();
		m_skipInlinePageDefs = value;
		if (m_skipInlinePageDefs != null)
			m_skipInlinePageDefs.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetSkipInlinePageDefs.exit();
	}

	static final PropertyInfo PROPERTY_INFO_SkipInlineAfpFonts = PropertyInfo.newObject("SkipInlineAfpFonts", 0,
		"com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm"),
		"How inline AFP fonts (coded fonts, character sets and code pages) are treated.");
	protected SkipInlineResourceEnumParm m_skipInlineAfpFonts = new SkipInlineResourceEnumParm();

	public SkipInlineResourceEnumParm getSkipInlineAfpFonts()
	{
		m_dcGetSkipInlineAfpFonts.entry();
		SkipInlineResourceEnumParm result = m_skipInlineAfpFonts;
		m_dcGetSkipInlineAfpFonts.exit(result);
		return result;
	}

	/**
	 * Takes the child (null allowed) and hands it the job-variable resolver of this object.
	 */
	public void setSkipInlineAfpFonts(SkipInlineResourceEnumParm value)
	{
		m_dcSetSkipInlineAfpFonts.entry();
		m_skipInlineAfpFonts = value;
		if (m_skipInlineAfpFonts != null)
			m_skipInlineAfpFonts.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetSkipInlineAfpFonts.exit();
	}

	static final PropertyInfo PROPERTY_INFO_SkipInlineOpenTypeFonts = PropertyInfo.newObject("SkipInlineOpenTypeFonts", 0,
		"com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm", resolveSubTypes("com.selverix.d2e.transform.component.afp.parser.parm.SkipInlineResourceEnumParm"),
		"How inline OpenType fonts (object containers) are treated.");
	protected SkipInlineResourceEnumParm m_skipInlineOpenTypeFonts = new SkipInlineResourceEnumParm();

	public SkipInlineResourceEnumParm getSkipInlineOpenTypeFonts()
	{
		m_dcGetSkipInlineOpenTypeFonts.entry();
		SkipInlineResourceEnumParm result = m_skipInlineOpenTypeFonts;
		m_dcGetSkipInlineOpenTypeFonts.exit(result);
		return result;
	}

	/**
	 * Takes the child (null allowed) and hands it the job-variable resolver of this object.
	 */
	public void setSkipInlineOpenTypeFonts(SkipInlineResourceEnumParm value)
	{
		m_dcSetSkipInlineOpenTypeFonts.entry();
		m_skipInlineOpenTypeFonts = value;
		if (m_skipInlineOpenTypeFonts != null)
			m_skipInlineOpenTypeFonts.setPoJobVarResolver(getPoJobVarResolver());
		m_dcSetSkipInlineOpenTypeFonts.exit();
	}

	public Object getParmByName(String name)
	{
		Object result = null;
		// Names match ignoring case, and name must not be null. An unknown name, or a known one
		// whose child is null, goes to the parent.
		if (name.equalsIgnoreCase("skipInlineOverlays"))
			result = m_skipInlineOverlays;
		else if (name.equalsIgnoreCase("skipInlinePageSegs"))
			result = m_skipInlinePageSegs;
		else if (name.equalsIgnoreCase("skipInlineFormDefs"))
			result = m_skipInlineFormDefs;
		else if (name.equalsIgnoreCase("skipInlinePageDefs"))
			result = m_skipInlinePageDefs;
		else if (name.equalsIgnoreCase("skipInlineAfpFonts"))
			result = m_skipInlineAfpFonts;
		else if (name.equalsIgnoreCase("skipInlineOpenTypeFonts"))
			result = m_skipInlineOpenTypeFonts;
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		// No property of this level keeps an unresolved text, so the parent answers every name.
		Object result = null;
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	/**
	 * One instance is shared by all objects of this class, and getParmInfo always returns it.
	 */
	public static final SkipInlineResOptionsParmInfo PARM_INFO = new SkipInlineResOptionsParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		// Matched ignoring case like the other lookups. Unknown names go to the parent.
		if (name.equalsIgnoreCase("SkipInlineOverlays"))
			result = PROPERTY_INFO_SkipInlineOverlays;
		else if (name.equalsIgnoreCase("SkipInlinePageSegs"))
			result = PROPERTY_INFO_SkipInlinePageSegs;
		else if (name.equalsIgnoreCase("SkipInlineFormDefs"))
			result = PROPERTY_INFO_SkipInlineFormDefs;
		else if (name.equalsIgnoreCase("SkipInlinePageDefs"))
			result = PROPERTY_INFO_SkipInlinePageDefs;
		else if (name.equalsIgnoreCase("SkipInlineAfpFonts"))
			result = PROPERTY_INFO_SkipInlineAfpFonts;
		else if (name.equalsIgnoreCase("SkipInlineOpenTypeFonts"))
			result = PROPERTY_INFO_SkipInlineOpenTypeFonts;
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
		// A null child also falls back to the parent, as in getParmByName.
		if (name.equalsIgnoreCase("skipInlineOverlays"))
			result = m_skipInlineOverlays;
		else if (name.equalsIgnoreCase("skipInlinePageSegs"))
			result = m_skipInlinePageSegs;
		else if (name.equalsIgnoreCase("skipInlineFormDefs"))
			result = m_skipInlineFormDefs;
		else if (name.equalsIgnoreCase("skipInlinePageDefs"))
			result = m_skipInlinePageDefs;
		else if (name.equalsIgnoreCase("skipInlineAfpFonts"))
			result = m_skipInlineAfpFonts;
		else if (name.equalsIgnoreCase("skipInlineOpenTypeFonts"))
			result = m_skipInlineOpenTypeFonts;
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		// The value must be a SkipInlineResourceEnumParm, or the cast throws ClassCastException.
		// Going through the setters hands it the resolver. Unknown names go to the parent.
		if (name.equalsIgnoreCase("skipInlineOverlays"))
			setSkipInlineOverlays((SkipInlineResourceEnumParm)value);
		else if (name.equalsIgnoreCase("skipInlinePageSegs"))
			setSkipInlinePageSegs((SkipInlineResourceEnumParm)value);
		else if (name.equalsIgnoreCase("skipInlineFormDefs"))
			setSkipInlineFormDefs((SkipInlineResourceEnumParm)value);
		else if (name.equalsIgnoreCase("skipInlinePageDefs"))
			setSkipInlinePageDefs((SkipInlineResourceEnumParm)value);
		else if (name.equalsIgnoreCase("skipInlineAfpFonts"))
			setSkipInlineAfpFonts((SkipInlineResourceEnumParm)value);
		else if (name.equalsIgnoreCase("skipInlineOpenTypeFonts"))
			setSkipInlineOpenTypeFonts((SkipInlineResourceEnumParm)value);
		else
			super.applyParmObjectByName(name, value);
	}

	public String getParmDefaultNode()
	{
		// toWriter also uses this as the element name when given a null or empty node name.
		return "SkipInlineResOptions";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// The parent is set first. Children that are null now get no resolver; a child set later
		// receives it from its setter.
		super.setPoJobVarResolver(resolver);
		if (m_skipInlineOverlays != null)
			m_skipInlineOverlays.setPoJobVarResolver(resolver);
		if (m_skipInlinePageSegs != null)
			m_skipInlinePageSegs.setPoJobVarResolver(resolver);
		if (m_skipInlineFormDefs != null)
			m_skipInlineFormDefs.setPoJobVarResolver(resolver);
		if (m_skipInlinePageDefs != null)
			m_skipInlinePageDefs.setPoJobVarResolver(resolver);
		if (m_skipInlineAfpFonts != null)
			m_skipInlineAfpFonts.setPoJobVarResolver(resolver);
		if (m_skipInlineOpenTypeFonts != null)
			m_skipInlineOpenTypeFonts.setPoJobVarResolver(resolver);
	}
}
