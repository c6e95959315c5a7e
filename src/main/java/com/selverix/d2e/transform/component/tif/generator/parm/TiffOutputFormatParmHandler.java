package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parameter handler for TIFF output with two enum properties, ColorDepth and CompressionType;
 * anything it does not recognise by name is passed on to ParmHandler.
 */
public abstract class TiffOutputFormatParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormatParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormatParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormatParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormatParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.tif.generator.parm.TiffOutputFormatParmHandler.clone");

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Field initializers run before this body, so both property items already exist when
	 * privateInit touches them.
	 */
	public TiffOutputFormatParmHandler()
	{
		super();
		privateInit(false);
	}

	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();		
		// Own properties are reset before the base class is reset.
		privateInit(false);		
		super.init();
		dc.exit();
	}

	public void init(boolean defaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();		
		privateInit(defaults);		
		try
		{
			// If the base class cannot initialise with defaults, the plain init is used instead,
			// so this method never throws.
			super.init(defaults);
		}
		catch (Exception e)
		{
			super.init();
		}
		if (defaults)
		{	
			// privateInit runs a second time after the base init, so the base init cannot leave
			// its own values on these two properties.
			privateInit(defaults);
		}
		dc.exit();
	}

	/**
	 * Only properties that report handlesPreferredDefaults are reset here; the others keep their
	 * current values.
	 */
	protected void initPreferredDefaults()
	{
		if (this.m_colorDepth.handlesPreferredDefaults())
		{
			this.m_colorDepth.init(true);
		}
		if (this.m_compressionType.handlesPreferredDefaults())
		{
			this.m_compressionType.init(true);
		}
		try
		{
			// A failure in the base init is ignored, so preferred defaults are always applied to
			// this class's own properties.
			super.init(true);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Properties that do not handle preferred defaults always get the plain init, whatever the
	 * flag says.
	 */
	private void privateInit(boolean defaults)
	{
		if (this.m_colorDepth.handlesPreferredDefaults())
		{
			this.m_colorDepth.init(defaults);
		}
		else
		{
			this.m_colorDepth.init();
		}
		if (this.m_compressionType.handlesPreferredDefaults())
		{
			this.m_compressionType.init(defaults);
		}
		else
		{
			this.m_compressionType.init();
		}
	}

	/**
	 * Sets property specified by name as string.
	 */
	public void setParmByName(String propertyName, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5))
		{
			dc.log(5, "name=" + propertyName + " : value=" + value);
		}
		// Property names are matched without regard to case, so "colordepth" also sets ColorDepth.
		if (propertyName.equalsIgnoreCase("ColorDepth"))
		{
			parseColorDepth(value);
		}
		else if (propertyName.equalsIgnoreCase("CompressionType"))
		{
			parseCompressionType(value);
		}
		else
		{
			super.setParmByName(propertyName, value);	
		}
		dc.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String elementName) throws IOException
	{
		// A null or empty element name falls back to "TiffOutputFormat".
		String nodeName = ((elementName == null) || elementName.length() == 0) ? getParmDefaultNode() : elementName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
		{
			// With writeClassName the element records the runtime class name, so a subclass can be told apart when
			// the file is read back.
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

	/**
	 * writes primative properties to a serializer
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		boolean wantsDefaults = writer.wantsDefaults();
		// A value is written if defaults are requested, if it holds an unresolved expression, or
		// if it differs from its default. An expression is always written, because its resolved
		// value may happen to equal the default.
		if (wantsDefaults || m_colorDepth.isResolvable() || !isColorDepthDefaultValue())
		{	
			// The unresolved form is written so that job-variable expressions are kept as they
			// were entered.
			writer.writePrimativeAsAttribute("colorDepth", m_colorDepth.getUnresolvedValue());
		}
		if (wantsDefaults || m_compressionType.isResolvable() || !isCompressionTypeDefaultValue())
		{	
			writer.writePrimativeAsAttribute("compressionType", m_compressionType.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}

	/**
	 * writes object properties to a serializer
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		int l_ii = 0;
		boolean wantsDefaults = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	/**
	 * Returns whether all properites are default values
	 */
	public boolean isDefault()
	{
		// Returns false at the first property that differs from its default; the base class is
		// checked last.
		if (!isColorDepthDefaultValue())
		{
			return false;
		}
		if (!isCompressionTypeDefaultValue())
		{
			return false;
		}
		return super.isDefault();
	}

	/**
	 * Returns whether parm objects are the same
	 */
	public boolean equals(Object pTestValue)
	{
		if (pTestValue == null)
		{
			return false;
		}
		// instanceof also accepts subclasses, so equality between different subclasses depends on
		// the two properties and on the base class check.
		if (!(pTestValue instanceof TiffOutputFormatParmHandler))
		{
			return false;
		}
		TiffOutputFormatParmHandler testObj = (TiffOutputFormatParmHandler)pTestValue;
		if (!m_colorDepth.equals(testObj.m_colorDepth))
		{	
			return false;
		}
		if (!m_compressionType.equals(testObj.m_compressionType))
		{	
			return false;
		}
		return super.equals(pTestValue);
	}

	/**
	 * returns string reprsenting properties with values, with lineCut applied
	 */
	public String toReportString(int lineCut)
	{
		StringBuffer rr = new StringBuffer();
		return toReportString(lineCut, rr).toString();
	}

	/**
	 * generates string reprsenting properties with values from a parm object
	 */
	public StringBuffer toReportString(int lineCut, StringBuffer rr)
	{
		DebugContext dc = m_dcToString;
		dc.entry();
		m_colorDepth.fillReportBuffer(rr, lineCut);
		rr.append(LINE_SEPARATOR);
		m_compressionType.fillReportBuffer(rr, lineCut);
		// No line separator is added between CompressionType and the base class output; adding one
		// here would change the report format.
		super.toReportString(lineCut, rr);
		dc.exit();
		return rr;
	}

	/**
	 * Copies state of parm handlder to a new instance.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext cc = m_dcClone;
		cc.entry();
		// super.clone copies fields shallowly. Each property item is cloned against the new
		// instance, so the clone does not share items with, or write back into, the original.
		TiffOutputFormatParmHandler clone = (TiffOutputFormatParmHandler)super.clone();

		clone.m_colorDepth = (PropertyItemEnum_ColorDepth)m_colorDepth.clone(clone);
		clone.m_compressionType = (PropertyItemEnum_CompressionType)m_compressionType.clone(clone);
		cc.exit();
		return clone;
	}

	/**
	 * generates PropertyInfo for ColorDepth
	 */
	static final PropertyInfo PROPERTY_INFO_ColorDepth = PropertyInfo.newEnum(
		"ColorDepth",
		0,
		new String[] {"BlackAndWhite", "Grayscale", "FullColor", "AutoDetect"},
		"com.selverix.d2e.transform.component.tif.generator.parm.ColorDepthEnum",
		"BlackAndWhite",
		"Specifies the color depth of images to be generated.  The greater the color depth, the larger the output files will be. Possible choices are BlackAndWhite (1-bit), Grayscale (8-bit) and FullColor (RGB, 24-bit).",
		"BlackAndWhite");

	/**
	 * data member value for ColorDepth
	 */
	protected PropertyItemEnum_ColorDepth m_colorDepth = new PropertyItemEnum_ColorDepth(this, PROPERTY_INFO_ColorDepth);

	/**
	 * returns value of ColorDepth property
	 */
	public ColorDepthEnum getColorDepth()
	{
		return m_colorDepth.getValue();
	}

	/**
	 * sets value of ColorDepth property
	 */
	public void setColorDepth(ColorDepthEnum s) throws ParmException
	{
		m_colorDepth.setValue(s);
	}

	/**
	 * parses value of ColorDepth property
	 */
	protected void parseColorDepth(String s) throws ParmException
	{
		m_colorDepth.parse(s);
	}

	/**
	 * checks value of ColorDepth for default value
	 */
	public boolean isColorDepthDefaultValue()
	{
		return m_colorDepth.isDefault();
	}

	/**
	 * Inner class, so each item belongs to exactly one enclosing handler; clone(owner) re-binds it
	 * to a new owner.
	 */
	private class PropertyItemEnum_ColorDepth extends PropertyItemPrimitive
	{
		/**
		* Constructor
		*/
		PropertyItemEnum_ColorDepth(ParmHandler ph, PropertyInfo pi)
		{
			super(ph, pi);
		}

		private ColorDepthEnum m_value = ColorDepthEnum.BLACKANDWHITE;

		/**
		* Initialization
		*/
		public void init()
		{
			m_resolvable = null;
			m_value = ColorDepthEnum.BLACKANDWHITE;
		}

		/**
		* Initialization
		*/
		public void init(boolean defaults)
		{
			m_resolvable = null;
			if (defaults)
			{
				m_value = ColorDepthEnum.BLACKANDWHITE;
			}
			else
			{
				m_value = ColorDepthEnum.BLACKANDWHITE;
			}
		}

		/**
		* Is the Value Default
		*/
		public boolean isDefault()
		{
			// getValue resolves first, so a job variable that resolves to BlackAndWhite also
			// counts as default.
			return getValue() == ColorDepthEnum.BLACKANDWHITE;
		}

		/**
		* parses out the resolved value of the given string and sets the property.
		* This method must set the value.
		*/
		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = ColorDepthEnum.parseString(value);
		}

		/**
		* Get the value of this property
		*/
		public ColorDepthEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		/**
		* Gets the value of this property as a string, resolved first
		*/
		public String getValueAsString()
		{
			String value = null;
			// A pending expression is returned as text rather than resolved.
			if (m_resolvable != null)
			{
				value = m_resolvable.toString();
			}
			else
			{
				value = m_value.toString();
			}
			return value;
		}

		/**
		* Set the value, equivalent to setting a parm at runtime
		*/
		public void setValue(ColorDepthEnum v)
		{
			// Setting a value directly drops any pending expression, so the new value is not
			// overwritten by a later resolve.
			m_resolvable = null;
			m_value = v;
		}

		/**
		* Whether the given property item holds an equal value
		*/
		public boolean equals(Object test)
		{
			if (!(test instanceof PropertyItemEnum_ColorDepth))
			{
				return false;
			}
			PropertyItemEnum_ColorDepth testPi = (PropertyItemEnum_ColorDepth)test;
			// Compares resolved values, which triggers resolution on both items.
			if (testPi.getValue() == this.getValue())
			{
				return true;
			}
			return m_value.equals(testPi.m_value.toString());
		}
	}
	
	/**
	 * generates PropertyInfo for CompressionType
	 */
	static final PropertyInfo PROPERTY_INFO_CompressionType = PropertyInfo.newEnum(
		"CompressionType",
		0,
		new String[] {"None", "Group4", "LZW", "Packbits", "Flate"},
		"com.selverix.d2e.transform.component.tif.generator.parm.CompressionTypeEnum",
		"Group4",
		"Specifies the type of compression to be used.  Note that the valid choices depend on what ColorDepth option is selected.  If an invalid compression type is choosen, it will be replaced with a valid type at runtime.  For BlackAndWhite images, the valid choices are None and Group4.  For Grayscale or FullColor, the valid choices are None, LZW, Packbits and Flate.",
		"Group4");

	/**
	 * data member value for CompressionType
	 */
	protected PropertyItemEnum_CompressionType m_compressionType = new PropertyItemEnum_CompressionType(this, PROPERTY_INFO_CompressionType);

	/**
	 * returns value of CompressionType property
	 */
	public CompressionTypeEnum getCompressionType()
	{
		return m_compressionType.getValue();
	}

	/**
	 * sets value of CompressionType property
	 */
	public void setCompressionType(CompressionTypeEnum s) throws ParmException
	{
		m_compressionType.setValue(s);
	}

	/**
	 * parses value of CompressionType property
	 */
	protected void parseCompressionType(String s) throws ParmException
	{
		m_compressionType.parse(s);
	}

	/**
	 * checks value of CompressionType for default value
	 */
	public boolean isCompressionTypeDefaultValue()
	{
		return m_compressionType.isDefault();
	}

	private class PropertyItemEnum_CompressionType extends PropertyItemPrimitive
	{
		/**
		* Constructor
		*/
		PropertyItemEnum_CompressionType(ParmHandler ph, PropertyInfo pi)
		{
			super(ph, pi);
		}

		private CompressionTypeEnum m_value = CompressionTypeEnum.GROUP4;

		/**
		* Initialization
		*/
		public void init()
		{
			m_resolvable = null;
			m_value = CompressionTypeEnum.GROUP4;
		}

		/**
		* Initialization
		*/
		public void init(boolean defaults)
		{
			m_resolvable = null;
			if (defaults)
			{
				m_value = CompressionTypeEnum.GROUP4;
			}
			else
			{
				m_value = CompressionTypeEnum.GROUP4;
			}
		}

		/**
		* Is the Value Default
		*/
		public boolean isDefault()
		{
			// getValue resolves first, so a job variable that resolves to Group4 also counts as
			// default.
			return getValue() == CompressionTypeEnum.GROUP4;
		}

		/**
		* parses out the resolved value of the given string and sets the property.
		* This method must set the value.
		*/
		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = CompressionTypeEnum.parseString(value);
		}

		/**
		* Get the value of this property
		*/
		public CompressionTypeEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		/**
		* Gets the value of this property as a string, resolved first
		*/
		public String getValueAsString()
		{
			String value = null;
			if (m_resolvable != null)
			{
				value = m_resolvable.toString();
			}
			else
			{
				value = m_value.toString();
			}
			return value;
		}

		/**
		* Set the value, equivalent to setting a parm at runtime
		*/
		public void setValue(CompressionTypeEnum v)
		{
			m_resolvable = null;
			m_value = v;
		}

		/**
		* Whether the given property item holds an equal value
		*/
		public boolean equals(Object test)
		{
			if (!(test instanceof PropertyItemEnum_CompressionType))
			{
				return false;
			}
			PropertyItemEnum_CompressionType testPi = (PropertyItemEnum_CompressionType)test;
			if (testPi.getValue() == this.getValue())
			{
				return true;
			}
			return m_value.equals(testPi.m_value.toString());
		}
	}
	

	/**
	 * Get Property value resolved, inherited, or not as a string
	*/
	public Object getParmByName(String propName)
	{
		Object r = null;
		if (propName.equalsIgnoreCase("colorDepth"))
		{
			r = m_colorDepth.getValueAsString();
		}
		else if (propName.equalsIgnoreCase("compressionType"))
		{
			r = m_compressionType.getValueAsString();
		}
		// A null from either property item, or an unknown name, falls through to the base class.
		if (r == null)
		{
			r = super.getParmByName(propName);
		}
		return r;
	}

	/**
	 * Returns the unresolved String for the given Property
	 */
	public Object getUnresolvedValueByName(String propName)
	{
		String r = null;
		if (propName.equalsIgnoreCase("colorDepth"))
		{
			r = m_colorDepth.getUnresolvedValue();
		}
		else if (propName.equalsIgnoreCase("compressionType"))
		{
			r = m_compressionType.getUnresolvedValue();
		}
		// Unknown names return null; unlike getParmByName, the base class is not asked.
		return r;
	}

	/**
	 * generates parm information
	 */
	public static final TiffOutputFormatParmInfo PARM_INFO = new TiffOutputFormatParmInfo();

	/**
	 * generates parm information
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Get PropertyInfo
	*/
	public PropertyInfo getParmInfoByName(String propName)
	{
		PropertyInfo r = null;
		if (propName.equalsIgnoreCase("colorDepth"))
		{
			r = PROPERTY_INFO_ColorDepth;
		}
		else if (propName.equalsIgnoreCase("compressionType"))
		{
			r = PROPERTY_INFO_CompressionType;
		}
		if (r == null)
		{
			r = super.getParmInfoByName(propName);
		}
		return r;
	}


	/**
	 * returns true
	 */
	public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * get parm object within
	 */
	public ParmHandler getParmObjectByName(String objName)
	{
		// This handler has no nested parm objects of its own, so the lookup always goes to the
		// base class.
		ParmHandler o = null;
		if (o == null)
		{
			o = super.getParmObjectByName(objName);
		}
		return o;
	}

	/**
	 * Applies the parm object within.
	 * Note: it is the developers responsibility to ensure the assigned {@link ParmHandler} is of the correct
	 * type.
	 */
	public void applyParmObjectByName(String objName, ParmHandler v) throws ParmException
	{
		super.applyParmObjectByName(objName, v);
	}

	/**
	 * returns XML node name to use when serializing this parm object if not overridden
	 */
	public String getParmDefaultNode()
	{
		return "TiffOutputFormat";
	}


	public void setPoJobVarResolver(JobVarResolver jResolver)
	{
		super.setPoJobVarResolver(jResolver);
	}

}
