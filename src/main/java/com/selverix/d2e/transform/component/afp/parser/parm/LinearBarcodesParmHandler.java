/*
 * Holds two float adjustment ratios, width and height, whose labelled metadata gives a built-in
 * default of 1.0 and bounds of 0.5 to 1.5 and 0.1 to 5.0. Values enter by name through
 * setParmByName or through typed setters, are parsed and stored by PropertyItemFloat items, and
 * are read back by getters or the by-name lookups. toWriter emits an element with the ratios as
 * attributes, and init, equals, isDefault, toReportString and clone each process width, then
 * height, then the parent. The static PARM_INFO exposes the metadata to callers that inspect
 * parameters.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoFloat;
import com.selverix.d2e.parm.PropertyItemFloat;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Abstract, so instances are subclasses, and the class name written by toWriter is the subclass's.
 */
public abstract class LinearBarcodesParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	// Class level debug context definitions.
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParmHandler.init"); // General initialization issues.
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParmHandler.setParmByName"); // When setting properties by name.
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParmHandler.writeXml"); // When serializing.
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParmHandler.toString"); // When creating a report string.
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.afp.parser.parm.LinearBarcodesParmHandler.clone"); // When cloning parm objects.

	/**
	 * Indicates preferences for how this class should write itself to a parm file.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public LinearBarcodesParmHandler()
	{
		// The initializer blocks creating both ratio items run before this body, so privateInit
		// finds them non-null.
		privateInit(false);
	}

	public void init()
	{
		m_dcInit.entry();

		privateInit(false);

		super.init();

		m_dcInit.exit();
	}

	public void init(boolean preferred)
	{
		m_dcInit.entry();

		// Items are initialised before the parent; any exception from the parent's preferred init
		// triggers the plain parent init so the object still ends initialised.
		privateInit(preferred);

		try
		{
			super.init(preferred);
		}
		catch (Exception e)
		{
			super.init();
		}

		// Running privateInit again after the parent makes the preferred initialisation the final
		// one applied to both ratios.
		if (preferred)
		{
			privateInit(preferred);
		}

		m_dcInit.exit();
	}

	protected void initPreferredDefaults()
	{
		// Only preferred-aware items are reinitialised here; others keep their current values, and
		// a failing parent init(true) is ignored.
		if (m_widthAdjustmentRatio.handlesPreferredDefaults())
		{
			m_widthAdjustmentRatio.init(true);
		}

		if (m_heightAdjustmentRatio.handlesPreferredDefaults())
		{
			m_heightAdjustmentRatio.init(true);
		}
		try
		{
			super.init(true);
		}
		catch(Exception e)
		{
			// ignore
		}            
	}

	private void privateInit(boolean preferred)
	{
		// A preferred-aware item takes init(preferred) and any other takes init(), so the flag has
		// no effect on items that do not handle preferred defaults.
		if (m_widthAdjustmentRatio.handlesPreferredDefaults())
		{
			m_widthAdjustmentRatio.init(preferred);
		}
		else
		{
			m_widthAdjustmentRatio.init();
		}

		if (m_heightAdjustmentRatio.handlesPreferredDefaults())
		{
			m_heightAdjustmentRatio.init(preferred);
		}
		else
		{
			m_heightAdjustmentRatio.init();
		}
	}

	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();

		// Guarding on level 5 avoids building the log string when that level is off.
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		}

		// Matching is case-insensitive, so "widthadjustmentratio" with value "1.25" reaches
		// parseWidthAdjustmentRatio; unmatched names pass to the parent.
		if (name.equalsIgnoreCase("WidthAdjustmentRatio"))
		{
			parseWidthAdjustmentRatio(value);
		}
		else
		if (name.equalsIgnoreCase("HeightAdjustmentRatio"))
		{
			parseHeightAdjustmentRatio(value);
		}
		else
		{
			super.setParmByName(name, value);
		}

		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean needsClass, String nodeName)
		throws IOException
	{
		// A null or empty nodeName falls back to "LinearBarcodes" from getParmDefaultNode, and
		// that one name both opens and closes the element.
		String myName = null;

		// Figure out the node to use for this object.
		if ((nodeName != null) && (nodeName.length() != 0))
		{
			myName = nodeName;
		}
		else
		{
			myName = getParmDefaultNode();
		}

		// Tell the writer about any specific formatting that might want to be applied.
		writer.setWritingTips(WRITING_TIPS);

		if (needsClass)
		{
			// needsClass adds the runtime class name, which is the concrete subclass since this
			// type is abstract.
			writer.startElement(myName, getClass().getName());
		}
		else
		{
			writer.startElement(myName);
		}

		// Order is fixed: attributes for this class and its parent, then child objects, then the
		// closing element.
		writePrimatives(writer);

		writeObjects(writer);

		writer.endElement(myName);
	}

	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		boolean m_wantsDefaultPrimitives = writer.wantsDefaults();

		// Each ratio is written if the writer wants defaults, the item is resolvable, or it is off
		// its default; e.g. wantsDefaults false, not resolvable and at default means no
		// widthAdjustmentRatio attribute.
		if (m_wantsDefaultPrimitives || m_widthAdjustmentRatio.isResolvable() || (! isWidthAdjustmentRatioDefaultValue()))
		{
			// The unresolved form is written, matching what getUnresolvedValueByName hands back.
			writer.writePrimativeAsAttribute("widthAdjustmentRatio", m_widthAdjustmentRatio.getUnresolvedValue());
		}

		if (m_wantsDefaultPrimitives || m_heightAdjustmentRatio.isResolvable() || (! isHeightAdjustmentRatioDefaultValue()))
		{
			writer.writePrimativeAsAttribute("heightAdjustmentRatio", m_heightAdjustmentRatio.getUnresolvedValue());
		}

		// Write the primitives defined by my parent class.
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		// No child objects are defined here, so writing falls through to the parent.
		boolean m_wantsDefaultObjects = writer.wantsDefaultObjects();

		// Write the objects defined by my parent class.
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// WidthAdjustmentRatio
		if (! isWidthAdjustmentRatioDefaultValue())
		{
			return false;
		}

		// HeightAdjustmentRatio
		if (! isHeightAdjustmentRatioDefaultValue())
		{
			return false;
		}

		return super.isDefault();
	}

	public boolean equals(Object obj_)
	{
		if (obj_ == null)
		{
			return false;
		}
		// Subclass instances pass the instanceof test; width and height items are compared before
		// the parent's equality.
		if (! (obj_ instanceof LinearBarcodesParmHandler))
		{
			return false;
		}
		LinearBarcodesParmHandler that = (LinearBarcodesParmHandler) obj_;

		// WidthAdjustmentRatio
		if (! m_widthAdjustmentRatio.equals(that.m_widthAdjustmentRatio))
		{
			return false;
		}

		// HeightAdjustmentRatio
		if (! m_heightAdjustmentRatio.equals(that.m_heightAdjustmentRatio))
		{
			return false;
		}

		return super.equals(obj_);
	}

	public String toReportString(int indent)
	{
		// Builds a new buffer, fills it through the two-argument form and returns its text.
		return toReportString(indent, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer buf)
	{
		// Appends both ratio entries and the parent's report to the given buffer and returns it
		// for chaining.
		m_dcToString.entry();

		// WidthAdjustmentRatio
		m_widthAdjustmentRatio.fillReportBuffer(buf, indent);

		// The separator sits between width and height so each gets its own line.
		buf.append(LINE_SEPARATOR);

		// HeightAdjustmentRatio
		m_heightAdjustmentRatio.fillReportBuffer(buf, indent);

		super.toReportString(indent, buf);

		m_dcToString.exit();

		return buf;
	}

	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// After the parent clone, each ratio item is copied with the new object as owner so the
		// clone does not hold the original's items.
		LinearBarcodesParmHandler that = (LinearBarcodesParmHandler) super.clone();

		// WidthAdjustmentRatio
		that.m_widthAdjustmentRatio = (PropertyItemFloat) this.m_widthAdjustmentRatio.clone(that);

		// HeightAdjustmentRatio
		that.m_heightAdjustmentRatio = (PropertyItemFloat) this.m_heightAdjustmentRatio.clone(that);

		m_dcClone.exit();

		return that;
	}

// PROPERTIES
// Property: WidthAdjustmentRatio
	static final PropertyInfoFloat PROPERTY_INFO_WidthAdjustmentRatio = new PropertyInfoFloat(
	/* PropertyName */"WidthAdjustmentRatio",
	/* PropertyGroup */0,
	/* CurrentDefault */"1.0",
	/* Description */"This value is used to adjust the width-to-narrow ratio value specified by the BCOCA objects.  This value can be modified to adjust with width of linear style barcodes.  Note that the AfpParser must ensure that the derived value is in the valid range to ensure barcode accuracy, so in some cases, modifying this value may have little or no effect on the appearance of the barcodes.  The minimum value allowed is 0.5 and the maximum value is 1.5",
	/* BuiltinDefault */1.0f,
	/* MinimumValue */0.5f,
	/* MaximumValue */1.5f,
	/* StringFillValue */"1.0",
	/* PreferredDefaultValue */1.0f);
	protected PropertyItemFloat m_widthAdjustmentRatio;
	{
		// Each instance owns its item while sharing the static metadata object, which also carries
		// the float bounds listed above.
		m_widthAdjustmentRatio = new PropertyItemFloat(this, PROPERTY_INFO_WidthAdjustmentRatio);
	}

	/**
	 * Returns WidthAdjustmentRatio.
	 */
	public float getWidthAdjustmentRatio()
	{
		return m_widthAdjustmentRatio.getValue();
	}

	/**
	 * Sets WidthAdjustmentRatio.
	 */
	public void setWidthAdjustmentRatio(float value)
		throws ParmException
	{
		m_widthAdjustmentRatio.setValue(value);
	}

	/**
	 * Parses the string and stores the value in the WidthAdjustmentRatio property.
	 * 
	 * @see PropertyInfoFloat
	 */
	protected void parseWidthAdjustmentRatio(String value)
		throws ParmException
	{
		m_widthAdjustmentRatio.parse(value);
	}

	/**
	 * Returns true if the current value is the same as the default value.
	 */
	public boolean isWidthAdjustmentRatioDefaultValue()
	{
		return m_widthAdjustmentRatio.isDefaultValue();
	}

// Property: HeightAdjustmentRatio
	static final PropertyInfoFloat PROPERTY_INFO_HeightAdjustmentRatio = new PropertyInfoFloat(
	/* PropertyName */"HeightAdjustmentRatio",
	/* PropertyGroup */0,
	/* CurrentDefault */"1.0",
	/* Description */"This value is used to adjust the height value specified by the BCOCA objects.  This value can be modified to adjust with height of linear style barcodes.  Note that the AfpParser must ensure that the derived value is in the valid range to ensure barcode accuracy, so in some cases, modifying this value may have little or no effect on the appearance of the barcodes.  The minimum value allowed is 0.1 and the maximum value is 5.0",
	/* BuiltinDefault */1.0f,
	/* MinimumValue */0.1f,
	/* MaximumValue */5.0f,
	/* StringFillValue */"1.0",
	/* PreferredDefaultValue */1.0f);
	protected PropertyItemFloat m_heightAdjustmentRatio;
	{
		// Built the same way as the width item, from the shared height metadata with its own
		// labelled bounds.
		m_heightAdjustmentRatio = new PropertyItemFloat(this, PROPERTY_INFO_HeightAdjustmentRatio);
	}

	/**
	 * Returns HeightAdjustmentRatio.
	 */
	public float getHeightAdjustmentRatio()
	{
		return m_heightAdjustmentRatio.getValue();
	}

	/**
	 * Sets HeightAdjustmentRatio.
	 */
	public void setHeightAdjustmentRatio(float value)
		throws ParmException
	{
		m_heightAdjustmentRatio.setValue(value);
	}

	/**
	 * Parses the string and stores the value in the HeightAdjustmentRatio property.
	 * 
	 * @see PropertyInfoFloat
	 */
	protected void parseHeightAdjustmentRatio(String value)
		throws ParmException
	{
		m_heightAdjustmentRatio.parse(value);
	}

	/**
	 * Returns true if the current value is the same as the default value.
	 */
	public boolean isHeightAdjustmentRatioDefaultValue()
	{
		return m_heightAdjustmentRatio.isDefaultValue();
	}

// PROPERTY ACCESSORS BY STRING
	public Object getParmByName(String name)
	{
		Object o = null;

		// Returns the value as a string for either ratio; other names, or a null string from the
		// item, go to the parent.
		if (name.equalsIgnoreCase("widthAdjustmentRatio"))
		{
			o = m_widthAdjustmentRatio.getValueAsString();
		}
		else
		if (name.equalsIgnoreCase("heightAdjustmentRatio"))
		{
			o = m_heightAdjustmentRatio.getValueAsString();
		}

		if (o == null)
		{
			o = super.getParmByName(name);
		}

		return o;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object o = null;

		// No parent fallback: any name other than the two ratios yields null.
		if (name.equalsIgnoreCase("widthAdjustmentRatio"))
		{
			o = m_widthAdjustmentRatio.getUnresolvedValue();
		}
		else
		if (name.equalsIgnoreCase("heightAdjustmentRatio"))
		{
			o = m_heightAdjustmentRatio.getUnresolvedValue();
		}

		return o;
	}

// META INFORMATION
	public static final LinearBarcodesParmInfo PARM_INFO = new LinearBarcodesParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo p = null;

		// Resolves to the shared static metadata objects, so callers see the same instances as
		// LinearBarcodesParmInfo would hold; other names go to the parent.
		if (name.equalsIgnoreCase("widthAdjustmentRatio"))
		{
			p = PROPERTY_INFO_WidthAdjustmentRatio;
		}
		else
		if (name.equalsIgnoreCase("heightAdjustmentRatio"))
		{
			p = PROPERTY_INFO_HeightAdjustmentRatio;
		}

		if (p == null)
		{
			p = super.getParmInfoByName(name);
		}

		return p;
	}

// OBJECT ACCESSORS BY STRING

	/**
	 * Indicates whether or not we are working with an object of the originating type.
	 * <p>
	 *
	 * @return true if this object is the originating implementation type
	 */
	public boolean isStandardStyle()
	{
		return true;
	}

	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler p = null;

		// p is always null here, so every lookup is answered by the parent.
		if (p == null)
		{
			p = super.getParmObjectByName(name);
		}

		return p;
	}

	public void applyParmObjectByName(String name, ParmHandler p)
		throws ParmException
	{
		// With no child objects of its own, apply requests are handled entirely by the parent.
		super.applyParmObjectByName(name, p);

	}

// MISCELLANEOUS

	public String getParmDefaultNode()
	{
		// Used as the element name by toWriter when the caller passes none.
		return "LinearBarcodes";
	}

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// Forwards to the parent only; the ratio items are not touched here.
		super.setPoJobVarResolver(resolver);
	}
}
