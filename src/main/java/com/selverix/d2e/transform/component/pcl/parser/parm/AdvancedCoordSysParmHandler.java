package com.selverix.d2e.transform.component.pcl.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Advanced coordinate system of the PCL parser: units, page rotation, flipping, scaling and origin offset.
 */
public abstract class AdvancedCoordSysParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Each public method logs under its own debug context, so they can be traced one by one.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSysParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSysParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSysParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSysParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pcl.parser.parm.AdvancedCoordSysParmHandler.clone");

	/**
	 * Every writer this handler uses is set to put attributes on many lines.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public AdvancedCoordSysParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	/**
	 * This level is set first, then the parent.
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
		// This level runs first, so that its values exist before the parent initializes.
		try
		{
			super.init(usePreferredDefaults);
		}
		catch (Exception e)
		{
			// If the parent cannot take the preferred defaults, it falls back to its plain
			// defaults and the exception goes no further.
			super.init();
		}
		// Only the preferred case is repeated; plain defaults of this level cannot differ from
		// what the first call set.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Properties without preferred defaults are left as they are here, unlike in privateInit.
		if (m_enabled.handlesPreferredDefaults())
			m_enabled.init(true);
		if (m_unitsPerInch.handlesPreferredDefaults())
			m_unitsPerInch.init(true);
		if (m_flipPageSize.handlesPreferredDefaults())
			m_flipPageSize.init(true);
		if (m_mediaScale.handlesPreferredDefaults())
			m_mediaScale.init(true);
		if (m_pageRotation.handlesPreferredDefaults())
			m_pageRotation.init(true);
		if (m_pageScale.handlesPreferredDefaults())
			m_pageScale.init(true);
		if (m_originX.handlesPreferredDefaults())
			m_originX.init(true);
		if (m_originY.handlesPreferredDefaults())
			m_originY.init(true);
		// A failure of the parent is swallowed, so the values set above stand.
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
	 * A property without preferred defaults always gets its plain default, whatever the flag says.
	 */
	private void privateInit(boolean usePreferredDefaults)
	{
		if (m_enabled.handlesPreferredDefaults())
			m_enabled.init(usePreferredDefaults);
		else
			m_enabled.init();
		if (m_unitsPerInch.handlesPreferredDefaults())
			m_unitsPerInch.init(usePreferredDefaults);
		else
			m_unitsPerInch.init();
		if (m_flipPageSize.handlesPreferredDefaults())
			m_flipPageSize.init(usePreferredDefaults);
		else
			m_flipPageSize.init();
		if (m_mediaScale.handlesPreferredDefaults())
			m_mediaScale.init(usePreferredDefaults);
		else
			m_mediaScale.init();
		if (m_pageRotation.handlesPreferredDefaults())
			m_pageRotation.init(usePreferredDefaults);
		else
			m_pageRotation.init();
		if (m_pageScale.handlesPreferredDefaults())
			m_pageScale.init(usePreferredDefaults);
		else
			m_pageScale.init();
		if (m_originX.handlesPreferredDefaults())
			m_originX.init(usePreferredDefaults);
		else
			m_originX.init();
		if (m_originY.handlesPreferredDefaults())
			m_originY.init(usePreferredDefaults);
		else
			m_originY.init();
	}

	/**
	 * Names are matched ignoring case. Any other name goes to the parent, and a null name throws
	 * NullPointerException.
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		// The check keeps the log text from being built while level 5 is off.
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		if (name.equalsIgnoreCase("Enabled"))
			parseEnabled(value);
		else if (name.equalsIgnoreCase("UnitsPerInch"))
			parseUnitsPerInch(value);
		else if (name.equalsIgnoreCase("FlipPageSize"))
			parseFlipPageSize(value);
		else if (name.equalsIgnoreCase("MediaScale"))
			parseMediaScale(value);
		else if (name.equalsIgnoreCase("PageRotation"))
			parsePageRotation(value);
		else if (name.equalsIgnoreCase("PageScale"))
			parsePageScale(value);
		else if (name.equalsIgnoreCase("OriginX"))
			parseOriginX(value);
		else if (name.equalsIgnoreCase("OriginY"))
			parseOriginY(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "AdvancedCoordSys"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Attributes go out before the child objects, since in XML they belong to the start tag.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// A property is left out only when the writer skips defaults, the property is not
		// resolvable, and it holds its default.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_enabled.isResolvable() || !isEnabledDefaultValue())
			writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
		if (writeAll || m_unitsPerInch.isResolvable() || !isUnitsPerInchDefaultValue())
			writer.writePrimativeAsAttribute("unitsPerInch", m_unitsPerInch.getUnresolvedValue());
		if (writeAll || m_flipPageSize.isResolvable() || !isFlipPageSizeDefaultValue())
			writer.writePrimativeAsAttribute("flipPageSize", m_flipPageSize.getUnresolvedValue());
		if (writeAll || m_mediaScale.isResolvable() || !isMediaScaleDefaultValue())
			writer.writePrimativeAsAttribute("mediaScale", m_mediaScale.getUnresolvedValue());
		if (writeAll || m_pageRotation.isResolvable() || !isPageRotationDefaultValue())
			writer.writePrimativeAsAttribute("pageRotation", m_pageRotation.getUnresolvedValue());
		if (writeAll || m_pageScale.isResolvable() || !isPageScaleDefaultValue())
			writer.writePrimativeAsAttribute("pageScale", m_pageScale.getUnresolvedValue());
		if (writeAll || m_originX.isResolvable() || !isOriginXDefaultValue())
			writer.writePrimativeAsAttribute("originX", m_originX.getUnresolvedValue());
		if (writeAll || m_originY.isResolvable() || !isOriginYDefaultValue())
			writer.writePrimativeAsAttribute("originY", m_originY.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	/**
	 * True only when all eight properties and the parent are at their defaults.
	 */
	public boolean isDefault()
	{
		if (!isEnabledDefaultValue())
			return false;
		if (!isUnitsPerInchDefaultValue())
			return false;
		if (!isFlipPageSizeDefaultValue())
			return false;
		if (!isMediaScaleDefaultValue())
			return false;
		if (!isPageRotationDefaultValue())
			return false;
		if (!isPageScaleDefaultValue())
			return false;
		if (!isOriginXDefaultValue())
			return false;
		if (!isOriginYDefaultValue())
			return false;
		return super.isDefault();
	}

	/**
	 * Compares the property items of this level first. Only then does it ask the parent, so a
	 * difference here ends the check early.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof AdvancedCoordSysParmHandler))
			return false;
		AdvancedCoordSysParmHandler other = (AdvancedCoordSysParmHandler)obj;
		if (!m_enabled.equals(other.m_enabled))
			return false;
		if (!m_unitsPerInch.equals(other.m_unitsPerInch))
			return false;
		if (!m_flipPageSize.equals(other.m_flipPageSize))
			return false;
		if (!m_mediaScale.equals(other.m_mediaScale))
			return false;
		if (!m_pageRotation.equals(other.m_pageRotation))
			return false;
		if (!m_pageScale.equals(other.m_pageScale))
			return false;
		if (!m_originX.equals(other.m_originX))
			return false;
		if (!m_originY.equals(other.m_originY))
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

	/**
	 * A line separator goes between two properties, and none follows the last one before the
	 * parent's part. The same buffer is returned, so calls can be chained.
	 */
	public StringBuffer toReportString(int indent, StringBuffer sb)
	{
		m_dcToString.entry();
		m_enabled.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_unitsPerInch.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_flipPageSize.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_mediaScale.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_pageRotation.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_pageScale.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_originX.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_originY.fillReportBuffer(sb, indent);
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
		// super.clone leaves the fields pointing at this object's items. Each item is cloned with
		// the copy as its owner, so a change to the clone does not reach this object.
		AdvancedCoordSysParmHandler copy = (AdvancedCoordSysParmHandler)super.clone();
		copy.m_enabled = (PropertyItemBoolean)m_enabled.clone(copy);
		copy.m_unitsPerInch = (PropertyItemInt)m_unitsPerInch.clone(copy);
		copy.m_flipPageSize = (PropertyItemBoolean)m_flipPageSize.clone(copy);
		copy.m_mediaScale = (PropertyItemFloat)m_mediaScale.clone(copy);
		copy.m_pageRotation = (PropertyItemInt)m_pageRotation.clone(copy);
		copy.m_pageScale = (PropertyItemFloat)m_pageScale.clone(copy);
		copy.m_originX = (PropertyItemFloat)m_originX.clone(copy);
		copy.m_originY = (PropertyItemFloat)m_originY.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	static final PropertyInfoBoolean PROPERTY_INFO_Enabled = new PropertyInfoBoolean("Enabled", 0, "false",
		"True to use the advanced coordinate system settings below.", false, "false", false);
	protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this, PROPERTY_INFO_Enabled);

	public boolean getEnabled()
	{
		return m_enabled.getValue();
	}

	public void setEnabled(boolean value) throws ParmException
	{
		m_enabled.setValue(value);
	}

	protected void parseEnabled(String value) throws ParmException
	{
		m_enabled.parse(value);
	}

	public boolean isEnabledDefaultValue()
	{
		return m_enabled.isDefaultValue();
	}

	/**
	 * The description gives 0, the default, as the PCL unit of measure.
	 */
	static final PropertyInfoInt PROPERTY_INFO_UnitsPerInch = new PropertyInfoInt("UnitsPerInch", 0, "0",
		"The units per inch the font metrics and positions are given in; 0 for the PCL unit of measure.", 0, 0, Integer.MAX_VALUE, "0", 0);
	protected PropertyItemInt m_unitsPerInch = new PropertyItemInt(this, PROPERTY_INFO_UnitsPerInch);

	public int getUnitsPerInch()
	{
		return m_unitsPerInch.getValue();
	}

	protected void parseUnitsPerInch(String value) throws ParmException
	{
		m_unitsPerInch.parse(value);
	}

	public boolean isUnitsPerInchDefaultValue()
	{
		return m_unitsPerInch.isDefaultValue();
	}

	static final PropertyInfoBoolean PROPERTY_INFO_FlipPageSize = new PropertyInfoBoolean("FlipPageSize", 0, "false",
		"True to swap the width and height of the page.", false, "false", false);
	protected PropertyItemBoolean m_flipPageSize = new PropertyItemBoolean(this, PROPERTY_INFO_FlipPageSize);

	public boolean getFlipPageSize()
	{
		return m_flipPageSize.getValue();
	}

	protected void parseFlipPageSize(String value) throws ParmException
	{
		m_flipPageSize.parse(value);
	}

	public boolean isFlipPageSizeDefaultValue()
	{
		return m_flipPageSize.isDefaultValue();
	}

	static final PropertyInfoFloat PROPERTY_INFO_MediaScale = new PropertyInfoFloat("MediaScale", 0, "1.0",
		"Scale applied to the media size.", 1.0f, 0.0f, Float.MAX_VALUE, "1.0", 1.0f);
	protected PropertyItemFloat m_mediaScale = new PropertyItemFloat(this, PROPERTY_INFO_MediaScale);

	public float getMediaScale()
	{
		return m_mediaScale.getValue();
	}

	protected void parseMediaScale(String value) throws ParmException
	{
		m_mediaScale.parse(value);
	}

	public boolean isMediaScaleDefaultValue()
	{
		return m_mediaScale.isDefaultValue();
	}

	/**
	 * The description lists only quarter turns.
	 */
	static final PropertyInfoInt PROPERTY_INFO_PageRotation = new PropertyInfoInt("PageRotation", 0, "0",
		"Rotation of the page in degrees (0, 90, 180, 270).", 0, 0, 359, "0", 0);
	protected PropertyItemInt m_pageRotation = new PropertyItemInt(this, PROPERTY_INFO_PageRotation);

	public int getPageRotation()
	{
		return m_pageRotation.getValue();
	}

	protected void parsePageRotation(String value) throws ParmException
	{
		m_pageRotation.parse(value);
	}

	public boolean isPageRotationDefaultValue()
	{
		return m_pageRotation.isDefaultValue();
	}

	static final PropertyInfoFloat PROPERTY_INFO_PageScale = new PropertyInfoFloat("PageScale", 0, "1.0",
		"Scale applied to font sizes and positions.", 1.0f, 0.0f, Float.MAX_VALUE, "1.0", 1.0f);
	protected PropertyItemFloat m_pageScale = new PropertyItemFloat(this, PROPERTY_INFO_PageScale);

	public float getPageScale()
	{
		return m_pageScale.getValue();
	}

	protected void parsePageScale(String value) throws ParmException
	{
		m_pageScale.parse(value);
	}

	public boolean isPageScaleDefaultValue()
	{
		return m_pageScale.isDefaultValue();
	}

	static final PropertyInfoFloat PROPERTY_INFO_OriginX = new PropertyInfoFloat("OriginX", 0, "0.0",
		"Horizontal offset of the origin, in inches.", 0.0f, -Float.MAX_VALUE, Float.MAX_VALUE, "0.0", 0.0f);
	protected PropertyItemFloat m_originX = new PropertyItemFloat(this, PROPERTY_INFO_OriginX);

	public float getOriginX()
	{
		return m_originX.getValue();
	}

	public void setOriginX(float value) throws ParmException
	{
		m_originX.setValue(value);
	}

	protected void parseOriginX(String value) throws ParmException
	{
		m_originX.parse(value);
	}

	public boolean isOriginXDefaultValue()
	{
		return m_originX.isDefaultValue();
	}

	static final PropertyInfoFloat PROPERTY_INFO_OriginY = new PropertyInfoFloat("OriginY", 0, "0.0",
		"Vertical offset of the origin, in inches.", 0.0f, -Float.MAX_VALUE, Float.MAX_VALUE, "0.0", 0.0f);
	protected PropertyItemFloat m_originY = new PropertyItemFloat(this, PROPERTY_INFO_OriginY);

	public float getOriginY()
	{
		return m_originY.getValue();
	}

	public void setOriginY(float value) throws ParmException
	{
		m_originY.setValue(value);
	}

	protected void parseOriginY(String value) throws ParmException
	{
		m_originY.parse(value);
	}

	public boolean isOriginYDefaultValue()
	{
		return m_originY.isDefaultValue();
	}

	/**
	 * These lower-case names still match the capitalized ones of setParmByName, because matching
	 * ignores case. The value comes back as text, and a name not listed here is left to the
	 * parent.
	 */
	public Object getParmByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("enabled"))
			result = m_enabled.getValueAsString();
		else if (name.equalsIgnoreCase("unitsPerInch"))
			result = m_unitsPerInch.getValueAsString();
		else if (name.equalsIgnoreCase("flipPageSize"))
			result = m_flipPageSize.getValueAsString();
		else if (name.equalsIgnoreCase("mediaScale"))
			result = m_mediaScale.getValueAsString();
		else if (name.equalsIgnoreCase("pageRotation"))
			result = m_pageRotation.getValueAsString();
		else if (name.equalsIgnoreCase("pageScale"))
			result = m_pageScale.getValueAsString();
		else if (name.equalsIgnoreCase("originX"))
			result = m_originX.getValueAsString();
		else if (name.equalsIgnoreCase("originY"))
			result = m_originY.getValueAsString();
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	/**
	 * Gives the text as it was set, before any job-variable resolution, as writePrimatives writes
	 * it.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object result = null;
		if (name.equalsIgnoreCase("enabled"))
			result = m_enabled.getUnresolvedValue();
		else if (name.equalsIgnoreCase("unitsPerInch"))
			result = m_unitsPerInch.getUnresolvedValue();
		else if (name.equalsIgnoreCase("flipPageSize"))
			result = m_flipPageSize.getUnresolvedValue();
		else if (name.equalsIgnoreCase("mediaScale"))
			result = m_mediaScale.getUnresolvedValue();
		else if (name.equalsIgnoreCase("pageRotation"))
			result = m_pageRotation.getUnresolvedValue();
		else if (name.equalsIgnoreCase("pageScale"))
			result = m_pageScale.getUnresolvedValue();
		else if (name.equalsIgnoreCase("originX"))
			result = m_originX.getUnresolvedValue();
		else if (name.equalsIgnoreCase("originY"))
			result = m_originY.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	/**
	 * One shared description instance serves every handler of this type.
	 */
	public static final AdvancedCoordSysParmInfo PARM_INFO = new AdvancedCoordSysParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Gives the shared static info of a property, and the parent's info for any other name.
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("Enabled"))
			result = PROPERTY_INFO_Enabled;
		else if (name.equalsIgnoreCase("UnitsPerInch"))
			result = PROPERTY_INFO_UnitsPerInch;
		else if (name.equalsIgnoreCase("FlipPageSize"))
			result = PROPERTY_INFO_FlipPageSize;
		else if (name.equalsIgnoreCase("MediaScale"))
			result = PROPERTY_INFO_MediaScale;
		else if (name.equalsIgnoreCase("PageRotation"))
			result = PROPERTY_INFO_PageRotation;
		else if (name.equalsIgnoreCase("PageScale"))
			result = PROPERTY_INFO_PageScale;
		else if (name.equalsIgnoreCase("OriginX"))
			result = PROPERTY_INFO_OriginX;
		else if (name.equalsIgnoreCase("OriginY"))
			result = PROPERTY_INFO_OriginY;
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
		if (result == null)
			result = super.getParmObjectByName(name);
		return result;
	}

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		super.applyParmObjectByName(name, value);
	}

	/**
	 * toWriter uses this node name when it gets a null or empty one.
	 */
	public String getParmDefaultNode()
	{
		return "AdvancedCoordSys";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
