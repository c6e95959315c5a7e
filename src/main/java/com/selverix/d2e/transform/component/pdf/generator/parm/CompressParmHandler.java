package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Compression settings of the PDF generator: the Flate level and which parts of the document are compressed.
 */
public abstract class CompressParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Each method has its own debug context under its full name, so tracing can be switched on for
	 * one method alone.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.CompressParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.CompressParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.CompressParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.CompressParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.CompressParmHandler.clone");

	/**
	 * Attributes are written one per line, which keeps the five compression settings readable in
	 * the written parameters.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public CompressParmHandler()
	{
		super();
		// the property items exist (field initializers), so they start at their plain defaults
		privateInit(false);
	}

	/**
	 * Resets this level's items to their plain defaults first, then lets the parent reset its own
	 * state.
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
			// If the parent fails with preferred defaults, it falls back to its plain init. This
			// level's items were already set by the privateInit call above.
			super.init();
		}
		// Plain defaults need no second pass. Only preferred defaults are set again after the
		// parent.
		if (usePreferredDefaults)
			privateInit(usePreferredDefaults);
		m_dcInit.exit();
	}

	/**
	 * Sets the preferred defaults of the properties that have them, and of the children.
	 */
	protected void initPreferredDefaults()
	{
		// Only items that handle preferred defaults are touched; the others keep their current
		// values.
		if (m_level.handlesPreferredDefaults())
			m_level.init(true);
		if (m_font.handlesPreferredDefaults())
			m_font.init(true);
		if (m_image.handlesPreferredDefaults())
			m_image.init(true);
		if (m_text.handlesPreferredDefaults())
			m_text.init(true);
		if (m_object.handlesPreferredDefaults())
			m_object.init(true);
		// A failure of the parent is ignored, so the preferred defaults set above still stand.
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
	 * Items without preferred defaults always get their plain init, whatever the flag says.
	 */
	private void privateInit(boolean usePreferredDefaults)
	{
		if (m_level.handlesPreferredDefaults())
			m_level.init(usePreferredDefaults);
		else
			m_level.init();
		if (m_font.handlesPreferredDefaults())
			m_font.init(usePreferredDefaults);
		else
			m_font.init();
		if (m_image.handlesPreferredDefaults())
			m_image.init(usePreferredDefaults);
		else
			m_image.init();
		if (m_text.handlesPreferredDefaults())
			m_text.init(usePreferredDefaults);
		else
			m_text.init();
		if (m_object.handlesPreferredDefaults())
			m_object.init(usePreferredDefaults);
		else
			m_object.init();
	}

	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();
		// The message is built only when level 5 is enabled, so disabled tracing costs no string
		// building.
		if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		// Names match ignoring case. Names not handled here go to the parent, which decides what
		// an unknown name means. A null name throws NullPointerException from equalsIgnoreCase.
		if (name.equalsIgnoreCase("Level"))
			parseLevel(value);
		else if (name.equalsIgnoreCase("Font"))
			parseFont(value);
		else if (name.equalsIgnoreCase("Image"))
			parseImage(value);
		else if (name.equalsIgnoreCase("Text"))
			parseText(value);
		else if (name.equalsIgnoreCase("Object"))
			parseObject(value);
		else
			super.setParmByName(name, value);
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws IOException
	{
		m_dcWriteXml.entry();
		// a null or empty node name falls back to "Compress"
		String node = (nodeName == null || nodeName.length() == 0) ? getParmDefaultNode() : nodeName;
		writer.setWritingTips(WRITING_TIPS);
		if (writeClassName)
			writer.startElement(node, getClass().getName());
		else
			writer.startElement(node);
		// Primitives are written as attributes, so they go out before the child objects, while the
		// start tag is still open.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(node);
		m_dcWriteXml.exit();
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// An attribute is written when the writer wants defaults, when job-variable text is
		// pending, or when the value differs from its default. A pending reference is always kept,
		// even if it would resolve to the default.
		boolean writeAll = writer.wantsDefaults();
		// the unresolved text is written, so job-variable references survive a round trip
		if (writeAll || m_level.isResolvable() || !isLevelDefaultValue())
			writer.writePrimativeAsAttribute("level", m_level.getUnresolvedValue());
		if (writeAll || m_font.isResolvable() || !isFontDefaultValue())
			writer.writePrimativeAsAttribute("font", m_font.getUnresolvedValue());
		if (writeAll || m_image.isResolvable() || !isImageDefaultValue())
			writer.writePrimativeAsAttribute("image", m_image.getUnresolvedValue());
		if (writeAll || m_text.isResolvable() || !isTextDefaultValue())
			writer.writePrimativeAsAttribute("text", m_text.getUnresolvedValue());
		if (writeAll || m_object.isResolvable() || !isObjectDefaultValue())
			writer.writePrimativeAsAttribute("object", m_object.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean writeAll = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}

	/**
	 * Returns true only when all five items and the parent are at their defaults.
	 */
	public boolean isDefault()
	{
		if (!isLevelDefaultValue())
			return false;
		if (!isFontDefaultValue())
			return false;
		if (!isImageDefaultValue())
			return false;
		if (!isTextDefaultValue())
			return false;
		if (!isObjectDefaultValue())
			return false;
		return super.isDefault();
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		// Any subclass instance qualifies, so a CompressParm can equal another CompressParmHandler
		// subclass with the same values.
		if (!(obj instanceof CompressParmHandler))
			return false;
		CompressParmHandler other = (CompressParmHandler)obj;
		// Items compare by their resolved values, so job-variable text and the value it resolves
		// to count as equal.
		if (!m_level.equals(other.m_level))
			return false;
		if (!m_font.equals(other.m_font))
			return false;
		if (!m_image.equals(other.m_image))
			return false;
		if (!m_text.equals(other.m_text))
			return false;
		if (!m_object.equals(other.m_object))
			return false;
		return super.equals(obj);
	}

	public int hashCode()
	{
		// Uses only the parent's state. Because equals also requires super.equals, objects equal
		// here share this hash as long as the parent keeps its own contract.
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
		m_level.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_font.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_image.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_text.fillReportBuffer(sb, indent);
		sb.append(LINE_SEPARATOR);
		m_object.fillReportBuffer(sb, indent);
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
		CompressParmHandler copy = (CompressParmHandler)super.clone();
		// Each item is cloned with the copy as its parent, so the copy's items belong to the copy
		// and not to this object.
		copy.m_level = (PropertyItemEnum_Level)m_level.clone(copy);
		copy.m_font = (PropertyItemEnum_Font)m_font.clone(copy);
		copy.m_image = (PropertyItemEnum_Image)m_image.clone(copy);
		copy.m_text = (PropertyItemEnum_Text)m_text.clone(copy);
		copy.m_object = (PropertyItemBoolean)m_object.clone(copy);
		m_dcClone.exit();
		return copy;
	}

	/**
	 * The string list is what the parameter info offers. The item itself parses values with
	 * LevelEnum.parseString.
	 */
	static final PropertyInfo PROPERTY_INFO_Level = PropertyInfo.newEnum("Level", 0,
		new String[] { "bestCompression", "bestSpeed", "default", "none" },
		"com.selverix.d2e.transform.component.pdf.generator.parm.LevelEnum", "default",
		"The Flate compression level: bestCompression (9), bestSpeed (1), default, or none to compress nothing.", "default");
	/**
	 * This field initializer runs before the constructor body, so the item already exists when the
	 * constructor calls privateInit.
	 */
	protected PropertyItemEnum_Level m_level = new PropertyItemEnum_Level(this, PROPERTY_INFO_Level);

	public LevelEnum getLevel()
	{
		return m_level.getValue();
	}

	public void setLevel(LevelEnum value) throws ParmException
	{
		m_level.setValue(value);
	}

	protected void parseLevel(String value) throws ParmException
	{
		m_level.parse(value);
	}

	public boolean isLevelDefaultValue()
	{
		return m_level.isDefaultValue();
	}

	/**
	 * Holds the Level value, or job-variable text in m_resolvable that is parsed when read.
	 */
	private class PropertyItemEnum_Level extends PropertyItemPrimitive
	{
		/**
		 * Starts at the same value that init() sets.
		 */
		private LevelEnum m_value = LevelEnum.DEFAULT;

		PropertyItemEnum_Level(ParmHandler parent, PropertyInfo info)
		{
			super(parent, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = LevelEnum.DEFAULT;
		}

		public void init(boolean usePreferredDefaults)
		{
			m_resolvable = null;
			m_value = usePreferredDefaults ? LevelEnum.DEFAULT : LevelEnum.DEFAULT;
		}

		/**
		 * Job-variable text is resolved first, so a reference that resolves to DEFAULT counts as
		 * default.
		 */
		public boolean isDefault()
		{
			return getValue() == LevelEnum.DEFAULT;
		}

		/**
		 * Receives the text after job variables have been substituted. An unknown value is for
		 * LevelEnum.parseString to reject.
		 */
		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = LevelEnum.parseString(value);
		}

		public LevelEnum getValue()
		{
			// Any pending job-variable text is resolved and parsed on each read before the value
			// is returned.
			resolveAndParse();
			return m_value;
		}

		/**
		 * While job-variable text is unresolved, it is returned as is. Reports and getParmByName
		 * then show the reference, not a value.
		 */
		public String getValueAsString()
		{
			if (m_resolvable != null)
				return m_resolvable;
			return m_value.toString();
		}

		public void setValue(LevelEnum value)
		{
			// Drops any pending job-variable text, so the typed value is not overwritten by a
			// later resolve.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			if (!(o instanceof PropertyItemEnum_Level))
				return false;
			PropertyItemEnum_Level other = (PropertyItemEnum_Level)o;
			// equal when the resolved values are equal, as for the other property items
			return other.getValue() == getValue();
		}

		public int hashCode()
		{
			return m_value.getId();
		}
	}

	static final PropertyInfo PROPERTY_INFO_Font = PropertyInfo.newEnum("Font", 0,
		new String[] { "None", "Flate" },
		"com.selverix.d2e.transform.component.pdf.generator.parm.FontEnum", "Flate",
		"Compression of embedded fonts.", "Flate");
	protected PropertyItemEnum_Font m_font = new PropertyItemEnum_Font(this, PROPERTY_INFO_Font);

	public FontEnum getFont()
	{
		return m_font.getValue();
	}

	public void setFont(FontEnum value) throws ParmException
	{
		m_font.setValue(value);
	}

	protected void parseFont(String value) throws ParmException
	{
		m_font.parse(value);
	}

	public boolean isFontDefaultValue()
	{
		return m_font.isDefaultValue();
	}

	/**
	 * Holds the Font value, or job-variable text in m_resolvable that is parsed when read.
	 */
	private class PropertyItemEnum_Font extends PropertyItemPrimitive
	{
		private FontEnum m_value = FontEnum.FLATE;

		PropertyItemEnum_Font(ParmHandler parent, PropertyInfo info)
		{
			super(parent, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = FontEnum.FLATE;
		}

		public void init(boolean usePreferredDefaults)
		{
			m_resolvable = null;
			m_value = usePreferredDefaults ? FontEnum.FLATE : FontEnum.FLATE;
		}

		public boolean isDefault()
		{
			// As for Level, pending job-variable text is resolved first, so a reference resolving
			// to FLATE counts as default.
			return getValue() == FontEnum.FLATE;
		}

		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = FontEnum.parseString(value);
		}

		public FontEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			if (m_resolvable != null)
				return m_resolvable;
			return m_value.toString();
		}

		public void setValue(FontEnum value)
		{
			// Drops pending job-variable text, so the typed value is kept.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			if (!(o instanceof PropertyItemEnum_Font))
				return false;
			PropertyItemEnum_Font other = (PropertyItemEnum_Font)o;
			// equal when the resolved values are equal, as for the other property items
			return other.getValue() == getValue();
		}

		public int hashCode()
		{
			return m_value.getId();
		}
	}

	static final PropertyInfo PROPERTY_INFO_Image = PropertyInfo.newEnum("Image", 0,
		new String[] { "None", "Flate" },
		"com.selverix.d2e.transform.component.pdf.generator.parm.ImageEnum", "Flate",
		"Compression of images that are not compressed otherwise.", "Flate");
	protected PropertyItemEnum_Image m_image = new PropertyItemEnum_Image(this, PROPERTY_INFO_Image);

	public ImageEnum getImage()
	{
		return m_image.getValue();
	}

	public void setImage(ImageEnum value) throws ParmException
	{
		m_image.setValue(value);
	}

	protected void parseImage(String value) throws ParmException
	{
		m_image.parse(value);
	}

	public boolean isImageDefaultValue()
	{
		return m_image.isDefaultValue();
	}

	/**
	 * Holds the Image value, or job-variable text in m_resolvable that is parsed when read.
	 */
	private class PropertyItemEnum_Image extends PropertyItemPrimitive
	{
		private ImageEnum m_value = ImageEnum.FLATE;

		PropertyItemEnum_Image(ParmHandler parent, PropertyInfo info)
		{
			super(parent, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = ImageEnum.FLATE;
		}

		public void init(boolean usePreferredDefaults)
		{
			m_resolvable = null;
			m_value = usePreferredDefaults ? ImageEnum.FLATE : ImageEnum.FLATE;
		}

		public boolean isDefault()
		{
			// As for Level, pending job-variable text is resolved first, so a reference resolving
			// to FLATE counts as default.
			return getValue() == ImageEnum.FLATE;
		}

		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = ImageEnum.parseString(value);
		}

		public ImageEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			if (m_resolvable != null)
				return m_resolvable;
			return m_value.toString();
		}

		public void setValue(ImageEnum value)
		{
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			if (!(o instanceof PropertyItemEnum_Image))
				return false;
			PropertyItemEnum_Image other = (PropertyItemEnum_Image)o;
			// equal when the resolved values are equal, as for the other property items
			return other.getValue() == getValue();
		}

		public int hashCode()
		{
			return m_value.getId();
		}
	}

	static final PropertyInfo PROPERTY_INFO_Text = PropertyInfo.newEnum("Text", 0,
		new String[] { "None", "Flate" },
		"com.selverix.d2e.transform.component.pdf.generator.parm.TextEnum", "Flate",
		"Compression of the page content streams.", "Flate");
	protected PropertyItemEnum_Text m_text = new PropertyItemEnum_Text(this, PROPERTY_INFO_Text);

	public TextEnum getText()
	{
		return m_text.getValue();
	}

	public void setText(TextEnum value) throws ParmException
	{
		m_text.setValue(value);
	}

	protected void parseText(String value) throws ParmException
	{
		m_text.parse(value);
	}

	public boolean isTextDefaultValue()
	{
		return m_text.isDefaultValue();
	}

	/**
	 * Holds the Text value, or job-variable text in m_resolvable that is parsed when read.
	 */
	private class PropertyItemEnum_Text extends PropertyItemPrimitive
	{
		private TextEnum m_value = TextEnum.FLATE;

		PropertyItemEnum_Text(ParmHandler parent, PropertyInfo info)
		{
			super(parent, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = TextEnum.FLATE;
		}

		public void init(boolean usePreferredDefaults)
		{
			m_resolvable = null;
			m_value = usePreferredDefaults ? TextEnum.FLATE : TextEnum.FLATE;
		}

		public boolean isDefault()
		{
			// As for Level, pending job-variable text is resolved first, so a reference resolving
			// to FLATE counts as default.
			return getValue() == TextEnum.FLATE;
		}

		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = TextEnum.parseString(value);
		}

		public TextEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			if (m_resolvable != null)
				return m_resolvable;
			return m_value.toString();
		}

		public void setValue(TextEnum value)
		{
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			if (!(o instanceof PropertyItemEnum_Text))
				return false;
			PropertyItemEnum_Text other = (PropertyItemEnum_Text)o;
			// equal when the resolved values are equal, as for the other property items
			return other.getValue() == getValue();
		}

		public int hashCode()
		{
			return m_value.getId();
		}
	}

	/**
	 * A boolean item with default false; the property is named Object and is written as the
	 * attribute "object".
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_Object = new PropertyInfoBoolean("Object", 0, "false",
		"True to put the objects of the document into compressed object streams (PDF 1.5).", false, "false", false);
	protected PropertyItemBoolean m_object = new PropertyItemBoolean(this, PROPERTY_INFO_Object);

	public boolean getObject()
	{
		return m_object.getValue();
	}

	public void setObject(boolean value) throws ParmException
	{
		m_object.setValue(value);
	}

	protected void parseObject(String value) throws ParmException
	{
		m_object.parse(value);
	}

	public boolean isObjectDefaultValue()
	{
		return m_object.isDefaultValue();
	}

	public Object getParmByName(String name)
	{
		// Names match ignoring case. A null result, from an unknown name or a null value string,
		// falls through to the parent.
		Object result = null;
		if (name.equalsIgnoreCase("level"))
			result = m_level.getValueAsString();
		else if (name.equalsIgnoreCase("font"))
			result = m_font.getValueAsString();
		else if (name.equalsIgnoreCase("image"))
			result = m_image.getValueAsString();
		else if (name.equalsIgnoreCase("text"))
			result = m_text.getValueAsString();
		else if (name.equalsIgnoreCase("object"))
			result = m_object.getValueAsString();
		if (result == null)
			result = super.getParmByName(name);
		return result;
	}

	public Object getUnresolvedValueByName(String name)
	{
		// Returns the text as it was set, including job-variable references. getParmByName may
		// give a parsed value string instead.
		Object result = null;
		if (name.equalsIgnoreCase("level"))
			result = m_level.getUnresolvedValue();
		else if (name.equalsIgnoreCase("font"))
			result = m_font.getUnresolvedValue();
		else if (name.equalsIgnoreCase("image"))
			result = m_image.getUnresolvedValue();
		else if (name.equalsIgnoreCase("text"))
			result = m_text.getUnresolvedValue();
		else if (name.equalsIgnoreCase("object"))
			result = m_object.getUnresolvedValue();
		if (result == null)
			result = super.getUnresolvedValueByName(name);
		return result;
	}

	/**
	 * One shared description serves every handler instance.
	 */
	public static final CompressParmInfo PARM_INFO = new CompressParmInfo();

	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo result = null;
		if (name.equalsIgnoreCase("Level"))
			result = PROPERTY_INFO_Level;
		else if (name.equalsIgnoreCase("Font"))
			result = PROPERTY_INFO_Font;
		else if (name.equalsIgnoreCase("Image"))
			result = PROPERTY_INFO_Image;
		else if (name.equalsIgnoreCase("Text"))
			result = PROPERTY_INFO_Text;
		else if (name.equalsIgnoreCase("Object"))
			result = PROPERTY_INFO_Object;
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
		// This level has no child objects of its own, so every name goes to the parent.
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
	 * This node name is used by toWriter when it is given a null or empty one.
	 */
	public String getParmDefaultNode()
	{
		return "Compress";
	}

	/**
	 * Passes the resolver on to the children, so that their values resolve the same way.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
