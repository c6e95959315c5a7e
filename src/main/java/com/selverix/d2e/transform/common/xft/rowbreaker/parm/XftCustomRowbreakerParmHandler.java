/*
 * Holds the settings for a row breaker supplied as a user class: a class-name string property and
 * a nested settings object, layered on the base row breaker settings. Each lookup, set, write,
 * equality, report and clone method deals with these two properties by case-insensitive name or
 * field and passes everything else to the superclass, so this class's values come first and the
 * base values follow. Writing puts the class name as an attribute and the settings as a child
 * element, and skips values at their defaults unless the writer asks for them. The settings object
 * is given the same job variable resolver as this handler whenever either one changes.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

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

import java.io.IOException;

public abstract class XftCustomRowbreakerParmHandler extends XftBaseRowbreakerParm implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug
			.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParmHandler.init"); //$NON-NLS-1$

	private static final DebugContext m_dcSetParmByName = Debug
			.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParmHandler.setParmByName"); //$NON-NLS-1$

	private static final DebugContext m_dcWriteXml = Debug
			.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParmHandler.writeXml"); //$NON-NLS-1$

	private static final DebugContext m_dcToString = Debug
			.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParmHandler.toString"); //$NON-NLS-1$
			
	private static final DebugContext m_dcClone = Debug
	.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParmHandler.clone"); //$NON-NLS-1$
	
	private static final DebugContext m_dcGetRowbreakerSettings = Debug	
	.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParmHandler.getRowbreakerSettings"); //$NON-NLS-1$

	private static final DebugContext m_dcSetRowbreakerSettings = Debug	
	.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftCustomRowbreakerParmHandler.setRowbreakerSettings"); //$NON-NLS-1$

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Field initializers have already run when privateInit executes, so both properties exist and
	 * are reset to their plain defaults.
	 */
	public XftCustomRowbreakerParmHandler()
	{
		super();
		privateInit(false);
	}

	/**
	 * Resets this class's properties before the base ones, always to plain defaults, never to
	 * preferred ones.
	 */
	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(false);

		super.init();

		dc.exit();
	}

	/**
	 * When preferredDefaults is true, this class's properties are reset a second time after the
	 * base init, so their preferred values are applied last.
	 */
	public void init(boolean preferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		privateInit(preferredDefaults);

		try
		{
			super.init(preferredDefaults);
		}
		catch (Exception eat)
		{
			// Any failure of the base preferred-defaults init is swallowed and replaced by a plain
			// base init.
			super.init();
		}

		if (preferredDefaults)
			privateInit(preferredDefaults);

		dc.exit();
	}

	/**
	 * Only properties reporting handlesPreferredDefaults are changed; the others keep their
	 * current values. Unlike init(boolean), a failed base init here has no plain fallback.
	 */
	protected void initPreferredDefaults()
	{
		if (m_className.handlesPreferredDefaults())
			m_className.init(true);
		if (m_rowbreakerSettings != null)
			if (getRowbreakerSettings().handlesPreferredDefaults())
				getRowbreakerSettings().init(true);

		try
		{
			super.init(true);
		}
		catch (Exception eat)
		{
			// ignore failed attempt
		}
	}

	/**
	 * A null settings object is skipped, since setRowbreakerSettings accepts null.
	 */
	private void privateInit(boolean preferredDefaults)
	{
		if (m_className.handlesPreferredDefaults())
			m_className.init(preferredDefaults);
		else
			m_className.init();

		if (m_rowbreakerSettings != null)
		{
			if (m_rowbreakerSettings.handlesPreferredDefaults())
				m_rowbreakerSettings.init(preferredDefaults);
			else
				m_rowbreakerSettings.init();
		}
	}

	/**
	 * name must be non-null because equalsIgnoreCase is called on it. Only "ClassName" in any case
	 * is handled here, through parseClassName; every other name goes to the base handler.
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		if (dc.isEnabled(5))
			dc.log(5, "name=" + name + " : value=" + value); //$NON-NLS-1$ //$NON-NLS-2$

		if (name.equalsIgnoreCase("ClassName")) //$NON-NLS-1$
			parseClassName(value);
		else
			super.setParmByName(name, value);

		dc.exit();
	}

	// WRITING

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selverix.d2e.parm.ParmHandler#toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter,
	 *      boolean, java.lang.String)
	 */
	public void toWriter(IParmObjectWriter pWriter, boolean pWithClassName, String pNodeName) throws IOException
	{
		// A null or empty node name falls back to getParmDefaultNode, "XftCustomRowbreaker".
		String parmNodeName = (pNodeName == null || pNodeName.length() == 0) ? getParmDefaultNode() : pNodeName;

		pWriter.setWritingTips(WRITING_TIPS);

		if (pWithClassName)
			pWriter.startElement(parmNodeName, this.getClass().getName());
		else
			pWriter.startElement(parmNodeName);

		// Primitives are written as attributes of the element just started, so they go before any
		// child object elements.
		writePrimatives(pWriter);
		writeObjects(pWriter);

		pWriter.endElement(parmNodeName);
	}

	protected void writePrimatives(IParmObjectWriter pWriter) throws IOException
	{
		// className is written when the writer wants defaults, when the item reports it is
		// resolvable, or when it differs from its default. It is written in its unresolved form,
		// not as the resolved value.
		if (pWriter.wantsDefaults() || m_className.isResolvable() || !isClassNameDefaultValue())
			pWriter.writePrimativeAsAttribute("className", m_className.getUnresolvedValue()); //$NON-NLS-1$

		super.writePrimatives(pWriter);
	}

	protected void writeObjects(IParmObjectWriter pWriter) throws IOException
	{
		boolean wantsDefaults = pWriter.wantsDefaultObjects();
		if (m_rowbreakerSettings != null)
		{
			boolean parmHasSubTypes = (resolveSubTypes("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParm") != null); //$NON-NLS-1$
			// When the settings type has registered subtypes, the settings object is written even
			// if it holds only defaults, and that flag is passed on to writeObject.
			if (parmHasSubTypes || wantsDefaults || !getRowbreakerSettings().isDefault())
			{
				writeObject(pWriter, getRowbreakerSettings(), parmHasSubTypes, "rowbreakerSettings"); //$NON-NLS-1$
				// Restores this handler's writing tips after the nested object has been written,
				// before the base class writes its own objects.
				pWriter.setWritingTips(WRITING_TIPS);
			}
		}

		super.writeObjects(pWriter);
	}
	
	/**
	 * @return true if this is all default values
	 */
	public boolean isDefault()
	{
		if (!isClassNameDefaultValue())
			return false;
		// A null settings object counts as default for this check.
		if (m_rowbreakerSettings != null && !getRowbreakerSettings().isDefault())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof XftCustomRowbreakerParmHandler))
			return false;

		// instanceof rather than a class comparison, so subclasses can compare equal
		XftCustomRowbreakerParmHandler objAsType = (XftCustomRowbreakerParmHandler) obj;

		if (!m_className.equals(objAsType.m_className))
			return false;

		// Null-safe comparison: two handlers that both have null settings match on this field.
		if (m_rowbreakerSettings == null ? objAsType.m_rowbreakerSettings != null
				: !m_rowbreakerSettings.equals(objAsType.m_rowbreakerSettings))
			return false;

		return super.equals(obj);
	}

	public String toReportString(int indent)
	{
		StringBuffer sb = new StringBuffer();
		return toReportString(indent, sb).toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		// Output is the class-name line, a line break, indentation, then either
		// "RowbreakerSettings..." followed by the settings indented 4 more, or "RowbreakerSettings
		// = null". The base report is appended to the same buffer.
		m_className.fillReportBuffer(sb, indent);

		sb.append(LINE_SEPARATOR);

		fillWithIndentation(sb, indent);

		if (m_rowbreakerSettings != null)
		{
			sb.append("RowbreakerSettings..."); //$NON-NLS-1$
			sb.append(LINE_SEPARATOR);
			getRowbreakerSettings().toReportString(indent + 4, sb);
		}
		else
		{
			sb.append("RowbreakerSettings = null"); //$NON-NLS-1$
		}

		super.toReportString(indent, sb);

		dc.exit();

		return sb;
	}

	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// Certain objects must be initialized in clone
		XftCustomRowbreakerParmHandler copy = (XftCustomRowbreakerParmHandler) super.clone();

		// must clone PropertyItems since they have reference to the owner
		copy.m_className = (PropertyItemString) copy.m_className.clone(copy);

		// super.clone leaves the copy pointing at this handler's settings object, so it is cloned
		// here; otherwise a change through either handler would show in both.
		if (m_rowbreakerSettings != null)
			copy.m_rowbreakerSettings = (CustomRowbreakerSettingsParm) m_rowbreakerSettings.clone();

		dc.exit();
		return copy;
	}

	// ________________________________________________
	// CLASS NAME

	static final PropertyInfoString PROPERTY_INFO_ClassName = new PropertyInfoString("ClassName", //$NON-NLS-1$
	                        0, 
	                        "", //$NON-NLS-1$
	                        "The fully quailified path to the custom row breaker class", //$NON-NLS-1$
	                        StringTypeEnum.CLASS,
	                        ""); //$NON-NLS-1$

	/**
	 * Built with this handler as owner, which is why clone gives the copy its own item.
	 */
	protected PropertyItemString m_className = new PropertyItemString(this, PROPERTY_INFO_ClassName);

	/**
	 * return the user specified class name
	 */
	public String getClassName()
	{
		return m_className.getValue();
	}

	/**
	 * Set the class name
	 */
	public void setClassName(String x) throws ParmException
	{
		m_className.setValue(x);
	}

	protected void parseClassName(String x) throws ParmException
	{
		m_className.parse(x);
	}

	public boolean isClassNameDefaultValue()
	{
		return m_className.isDefaultValue();
	}

	// _____________________________________________
	// RowbreakerSettings

	static final PropertyInfo PROPERTY_INFO_RowbreakerSettings = PropertyInfo.newObject("RowbreakerSettings", //$NON-NLS-1$
	                        0, 
	                        "com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParm", //$NON-NLS-1$
	                        resolveSubTypes("com.selverix.d2e.transform.common.xft.rowbreaker.parm.CustomRowbreakerSettingsParm"), //$NON-NLS-1$
	                        ""); //$NON-NLS-1$

	/**
	 * Starts non-null but can become null through setRowbreakerSettings, so each use in this class
	 * checks for null first.
	 */
	protected CustomRowbreakerSettingsParm m_rowbreakerSettings = new CustomRowbreakerSettingsParm();

	public CustomRowbreakerSettingsParm getRowbreakerSettings()
	{
		DebugContext dc = m_dcGetRowbreakerSettings;
		dc.entry();
		
		CustomRowbreakerSettingsParm rval = m_rowbreakerSettings;

		dc.exit(rval);
		
		return rval;
	}

	public void setRowbreakerSettings(CustomRowbreakerSettingsParm rowbreakerSettings)
	{
		DebugContext dc = m_dcSetRowbreakerSettings;
		dc.entry();
		
		// Null is accepted. A non-null object gets this handler's resolver, so it resolves job
		// variables the same way.
		m_rowbreakerSettings = rowbreakerSettings;

		if (m_rowbreakerSettings != null)
			m_rowbreakerSettings.setPoJobVarResolver(getPoJobVarResolver());

		dc.exit(rowbreakerSettings);
	}



	// ________________________________________________________
	// ParmHandler methods

	public Object getParmByName(String propertyName)
	{
		Object rval = null;
		// name must be non-null. A null result, including when the settings object is null, falls
		// through to the base lookup, so the base handler decides what is returned for that case.
		if (propertyName.equalsIgnoreCase("className")) //$NON-NLS-1$
			rval = m_className.getValueAsString();
		else if (propertyName.equalsIgnoreCase("rowbreakerSettings")) //$NON-NLS-1$
			rval = m_rowbreakerSettings;
	

		if (rval == null)
			rval = super.getParmByName(propertyName);

		return rval;
	}

	public Object getUnresolvedValueByName(String propertyName)
	{
		Object rval = null;
		if (propertyName.equalsIgnoreCase("className")) //$NON-NLS-1$
			rval = m_className.getUnresolvedValue();
		else if (propertyName.equalsIgnoreCase("rowbreakerSettings")) //$NON-NLS-1$
			rval = m_rowbreakerSettings;
		

		// A name not matched here falls back to the base handler's unresolved lookup.
		if (rval == null)
			rval = super.getUnresolvedValueByName(propertyName);

		return rval;
	}
	
	/**
	 * One shared descriptor for all instances; getParmInfo returns it.
	 */
	public static final XftCustomRowbreakerParmInfo PARM_INFO = new XftCustomRowbreakerParmInfo();

	// one for the instance and one for the class
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String propertyName)
	{
		PropertyInfo rval = null;
		if (propertyName.equalsIgnoreCase("className")) //$NON-NLS-1$
			rval = PROPERTY_INFO_ClassName;
		else if (propertyName.equalsIgnoreCase("rowbreakerSettings")) //$NON-NLS-1$
			rval = PROPERTY_INFO_RowbreakerSettings;

		if (rval == null)
			rval = super.getParmInfoByName(propertyName);

		return rval;
	}

	public boolean isStandardStyle()
	{
		return true;
	}

	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler rval = null;

		// A null settings object makes this fall through to the base lookup, like getParmByName.
		if (name.equalsIgnoreCase("rowbreakerSettings")) //$NON-NLS-1$
			rval = m_rowbreakerSettings;

		if (rval == null)
			rval = super.getParmObjectByName(name);

		return rval;
	}

	public void applyParmObjectByName(String name, ParmHandler objectVal) throws ParmException
	{
		// objectVal must be a CustomRowbreakerSettingsParm or null; any other handler type fails
		// the cast with ClassCastException.
		if (name.equalsIgnoreCase("rowbreakerSettings")) //$NON-NLS-1$
			setRowbreakerSettings((CustomRowbreakerSettingsParm) objectVal);
		else
			super.applyParmObjectByName(name, objectVal);
	}

	public String getParmDefaultNode()
	{
		return "XftCustomRowbreaker"; //$NON-NLS-1$
	}

	/**
	 * Keeps the nested settings on the same resolver as this handler; setRowbreakerSettings does
	 * the same for a replacement object.
	 */
	public void setPoJobVarResolver(JobVarResolver value)
	{
		super.setPoJobVarResolver(value);

		if (m_rowbreakerSettings != null)
			m_rowbreakerSettings.setPoJobVarResolver(value);
	}
	
}
