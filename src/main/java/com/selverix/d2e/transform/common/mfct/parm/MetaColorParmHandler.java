package com.selverix.d2e.transform.common.mfct.parm;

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

/**
 * <b>MetaColor</b> is a parameter.
 *
 */

public abstract class MetaColorParmHandler extends ParmHandler
	implements IHasPreferredDefaults
{
	// **************************************************************
	// * Members
	// **************************************************************

	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.mfct.parm.MetaColorParmHandler.clone");

	public final static String XML_ELEMENT = "metacolor";

	private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	public MetaColorParmHandler()
	{
		// Field initializers have already created m_inkName and m_colorname, so privateInit can
		// call them here.
		privateInit(false);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Initializes this MetaColorParmHandler to its default settings.
	 * <p>
	 * Initializes all parameters to default settings.
	 */

	@Override
	public void init()
	{
		m_dcInit.entry();

		privateInit(false);

		super.init();

		m_dcInit.exit();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Initializes this MetaColorParmHandler to its preferred default settings.
	 * <p>
	 * Initializes all parameters to their preferred defaults when they exist.
	 * @param preferredDefaults Whether or not to set up the preferred defaults.
	 */

	@Override
	public void init(boolean preferredDefaults)
	{
		m_dcInit.entry();

		privateInit(preferredDefaults);

		try
		{
			super.init(preferredDefaults);
		}
		catch(Exception e)
		{
			super.init();
		}

		if (preferredDefaults)
		{
			privateInit(preferredDefaults);
		}

		m_dcInit.exit();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Init children that handle preferred defaults.
	 */

	protected void initPreferredDefaults()
	{
		// Unlike privateInit, children that do not handle preferred defaults are left as they are.
		if (m_inkName.handlesPreferredDefaults())
			m_inkName.init(true);
		if (m_colorname.handlesPreferredDefaults())
			m_colorname.init(true);

		// Exceptions from the base class preferred-defaults init are swallowed, so this method
		// never reports one.
		try
		{
			super.init(true);
		}
		catch(Exception e)
		{
		}
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Implements initializing this MetaColorParmHandler to its minimum settings.
	 * <p>
	 * Initializes the ink name and color name properties.
	 */

	private void privateInit(boolean preferredDefaults)
	{
		// Children that do not handle preferred defaults fall back to a plain init(), so every
		// property is always reset.
		if (m_inkName.handlesPreferredDefaults())
			m_inkName.init(preferredDefaults);
		else
			m_inkName.init();

		if (m_colorname.handlesPreferredDefaults())
			m_colorname.init(preferredDefaults);
		else
			m_colorname.init();

	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Sets the value of a parameter by name.
	 *
	 * @param name the name of the parameter to set.
	 *
	 * @param value the value of the parameter to set.
	 *
	 * @throws ParmException if invalid name, invalid type, bad value, etc.
	 */

	@Override
	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();

		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name="+name+" : value="+value);

		// Matching ignores case, so "inkname" and "INKNAME" both go to parseInkName; any other
		// name goes to the base class.
		if (name.equalsIgnoreCase("InkName"))
			parseInkName(value);
		else if (name.equalsIgnoreCase("Colorname"))
			parseColorname(value);
		else
			super.setParmByName(name, value);

		m_dcSetParmByName.exit();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Writes this object to the writer using the passed in element name.
	 * @param writer the writer to write to.
	 * @param withClassName Whether or not to write the class name as an attribute.
	 * @param elementName Element name to use.  If null or empty then the default will be used.
	 */

	public void toWriter(IParmObjectWriter writer, boolean withClassName, String elementName)
		throws IOException
	{
		String node;

		if (elementName == null || elementName.length() == 0)
			node = getParmDefaultNode();
		else
			node = elementName;

		// The writer may choose to use this information or it can just ignore it.

		writer.setWritingTips(WRITING_TIPS);

		if (withClassName)
			writer.startElement(node, this.getClass().getName());
		else
			writer.startElement(node);

		// Write this object's properties and out.

		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(node);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Writes out this object's primitive properties as attributes.
	 * <p>
	 * A property is written when the writer wants defaults, when it is resolvable,
	 * or when it is not at its default value.
	 *
	 * @param writer Used to write attributes and node values.
	 */

	@Override
	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		boolean wantsDefaults = writer.wantsDefaults();

		// A resolvable value is always written, even when it matches the default, so the variable
		// reference is kept rather than lost on reading back.
		if (wantsDefaults || m_inkName.isResolvable() || !isInkNameDefaultValue())
			writer.writePrimativeAsAttribute("inkName", m_inkName.getUnresolvedValue());

		if (wantsDefaults || m_colorname.isResolvable() || !isColornameDefaultValue())
			writer.writePrimativeAsAttribute("colorname", m_colorname.getUnresolvedValue());

		super.writePrimatives(writer);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Writes out all of this object's child objects.
	 * <p>
	 * Call's the super's <code>writeObjects</code> method.
	 *
	 * @param writer Used to actually write the object.
	 */

	@Override
	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		int i = 0;

		// The wantsDefaultObjects() result is thrown away; this class has no child objects of its
		// own to write.
		writer.wantsDefaultObjects();

		super.writeObjects(writer);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Check if object is in it's default configuration inculding checking sub-objects.
	 * <p>
	 * Call's the super's <code>isDefault()</code> method.
	 *
	 * @return true a default else false.
	 */

	@Override
	public boolean isDefault()
	{
		if (!isInkNameDefaultValue())
			return(false);
		if (!isColornameDefaultValue())
			return(false);

		return super.isDefault();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Compare two objects for equality.
	 * <p>
	 * Call's the super's <code>equals</code> method.
	 *
	 * @param o Object to compare too.
	 */

	@Override
	public boolean equals(Object o)
	{
		if (o == null)
			return(false);

		if (!(o instanceof MetaColorParmHandler))
			return(false);

		MetaColorParmHandler castO = (MetaColorParmHandler)o;

		// Properties are compared with PropertyItemString.equals, and any subclass of
		// MetaColorParmHandler counts as a match here.
		if (!m_inkName.equals(castO.m_inkName))
			return(false);
		if (!m_colorname.equals(castO.m_colorname))
			return(false);

		return super.equals(o);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Recursivly tells objects levels deep how to write themselves out
	 * in a formated fashion for use in a report.
	 * <p>
	 * Call's the <code>toReportString(int, StringBuffer)</code> method.
	 *
	 * @param indent the number of spaces to indent.
	 */

	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Recursivly tells objects levels deep how to write themselves out
	 * in a formated fashion for use in a report.
	 * <p>
	 * Call's the super's <code>toReportString</code> method.
	 * <p>
	 * This variant of {@link #toReportString(int)} does <b>not</b> create
	 * the string buffer so you must be careful to supply a valid StringBuffer.
	 *
	 * @param indents the number of spaces to indent.
	 * @param reportBuffer the buffer to append to.
	 */

	@Override
	public StringBuffer toReportString(int indents, StringBuffer reportBuffer)
	{
		m_dcToString.entry();

		m_inkName.fillReportBuffer(reportBuffer, indents);
		// Only one separator goes between the two properties; nothing is added after the color
		// name before the base class output.
		reportBuffer.append(LINE_SEPARATOR);
		m_colorname.fillReportBuffer(reportBuffer, indents);

		super.toReportString(indents, reportBuffer);

		m_dcToString.exit();

		return reportBuffer;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Creates a copy of myself and all my children.
	 * <p>
	 * Call's the super's <code>clone()</code> method.
	 *
	 * @see java.lang.Object#clone
	 *
	 * @return the clone of myself
	 *
	 * @throws CloneNotSupportedException If cloning is not supported.
	 */

	@Override
	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();

		MetaColorParmHandler cloned = (MetaColorParmHandler) super.clone();

		// Each property is cloned with the clone as its new owner, so the copies do not point back
		// to this object.
		cloned.m_inkName = (PropertyItemString) m_inkName.clone(cloned);
		cloned.m_colorname = (PropertyItemString) m_colorname.clone(cloned);

		m_dcClone.exit();

		return cloned;
	}


	// **************************************************************
	// * Definition for InkName
	// **************************************************************

	/**
	 * The Metainfo for InkName.  It's primary use is for parameter checking.
	 * <p>
	 * <ul>
	 * 	<li>Name: InkName</li>
	 * 	<li>Description: The inkName, in the format &quot;INKNAME&quot; or &quot;CATALOG.PALETTE.INKNAME&quot;.  Wild card '*' characters maybe used to replace whole sections (ex: &quot;*.BLUE.*&quot;)</li>
	 * </ul>
	 */
	static final PropertyInfoString PROPERTY_INFO_InkName = new PropertyInfoString(
		"InkName",
		0,
		"",
		"The inkName, in the format \"INKNAME\" or \"CATALOG.PALETTE.INKNAME\".  Wild card '*' characters maybe used to replace whole sections (ex: \"*.BLUE.*\")",
		StringTypeEnum.ANY,
		"");

	protected PropertyItemString m_inkName = new PropertyItemString(this, PROPERTY_INFO_InkName);

	public String getInkName()
	{
		return m_inkName.getValue();
	}

	public void setInkName(String inkName)
		throws ParmException
	{
		m_inkName.setValue(inkName);
	}

	protected void parseInkName(String inkNameAsString)
		throws ParmException
	{
		m_inkName.parse(inkNameAsString);
	}

	public boolean isInkNameDefaultValue()
	{
		return m_inkName.isDefaultValue();
	}

	// **************************************************************
	// * Definition for Colorname
	// **************************************************************

	/**
	 * The Metainfo for Colorname.  It's primary use is for parameter checking.
	 * <p>
	 * <ul>
	 * 	<li>Name: Colorname</li>
	 * 	<li>Description: The color name defined in ColorTable</li>
	 * </ul>
	 */
	static final PropertyInfoString PROPERTY_INFO_Colorname = new PropertyInfoString(
		"Colorname",
		0,
		"",
		"The color name defined in ColorTable",
		StringTypeEnum.ANY,
		"");

	protected PropertyItemString m_colorname = new PropertyItemString(this, PROPERTY_INFO_Colorname);

	public String getColorname()
	{
		return m_colorname.getValue();
	}

	public void setColorname(String colorname)
		throws ParmException
	{
		m_colorname.setValue(colorname);
	}

	protected void parseColorname(String colorname)
		throws ParmException
	{
		m_colorname.parse(colorname);
	}

	public boolean isColornameDefaultValue()
	{
		return m_colorname.isDefaultValue();
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Gets a parameter as an object by name.
	 * <p>
	 * Possible values are simple types (such as booleans, strings, etc), IParm's, or Vector's
	 * and arrays of the preceding types.
	 *
	 * @return The parameter asked for.
	 * @param name The name of the parameter to get.
	 */
	@Override
	public Object getParmByName(String name)
	{
		Object value = null;

		// Both names match ignoring case; a null string value falls through to the base class
		// lookup.
		if (name.equalsIgnoreCase("inkName"))
			value = m_inkName.getValueAsString();
		else if (name.equalsIgnoreCase("colorname"))
			value = m_colorname.getValueAsString();

		if (value == null)
		{
			value = super.getParmByName(name);
		}

		return value;
	}


	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * This is like {@link #getParmByName} but does not resolve (although the retrieved value can be resolved).
	 *
	 * @return The parameter asked for.
	 * @param name The name of the parameter to get.
	 */

	public Object getUnresolvedValueByName(String name)
	{
		String value = null;

		if (name.equalsIgnoreCase("inkName"))
			value = m_inkName.getUnresolvedValue();
		else if (name.equalsIgnoreCase("colorname"))
			value = m_colorname.getUnresolvedValue();

		// Unknown names return null; the base class is not asked.
		return(value);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * The parameter info object shared by all instances.
	 */
	public final static MetaColorParmInfo PARM_INFO = new MetaColorParmInfo();

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Returns this PoParms parameter info object.
	 *
	 * @return This Po's parameter info.
	 */

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Gets the parameter info for a parameter.
	 *
	 * @return The parameter info requested or null if none.
	 * @param name Name of the parameter to query.
	 */
	
	@Override
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null;

		if (name.equalsIgnoreCase("inkName"))
			info = PROPERTY_INFO_InkName;
		else if (name.equalsIgnoreCase("colorname"))
			info = PROPERTY_INFO_Colorname;

		if (info == null)
		{
			info = super.getParmInfoByName(name);
		}

		return info;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Determine this objects element style..
	 * @return True if the object is an standard style object.
	 */
	
	public boolean isStandardStyle()
	{
		return false;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Gets a child parm as an object.
	 * <p>
	 * This object has no child parms of its own, so the super's
	 * <code>getParmObjectByName</code> is used.
	 * @return The specified child parm.
	 * @param name Name of the parm to get.
	 */
	@Override
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler value = null;

		// value is always null at this point, so every name goes to the base class.
		if (value == null)
		{
			value = super.getParmObjectByName(name);
		}

		return value;
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Applies a <code>ParmHandler</code> to set a child parameter (as an object not a string).
	 * <p>
	 * Passed on to the super's <code>applyParmObjectByName</code>.
	 * @param name The name of the parm to apply the value to.
	 * @param value A <code>ParmHandler</code> to the child parm value.
	 */
	@Override
	public void applyParmObjectByName(String name, ParmHandler value)
		throws ParmException
	{
		super.applyParmObjectByName(name, value);
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Returns the default node for a parameter object.
	 * <p>
	 * @return The XML default node for this parm object.
	 */
	public String getParmDefaultNode()
	{
		return("MetaColor");
	}

	// ---------------------------------------------------------------------------
	// ---------------------------------------------------------------------------
	/**
	 * Sets the variable resolver for this object.
	 * <p>
	 * Sets the variable resolver for this object which is
	 * used for substitute variables in parameters with
	 * real values.
	 *
	 * @param poJobVarResolver The resolver to set for this object.
	 */
	@Override
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		super.setPoJobVarResolver(poJobVarResolver);

	}
}
