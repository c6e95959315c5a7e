/*
 * Holds the image-output options of a generator parameter block: a pass-through flag, an
 * inline/external image mode, online and offline inline block formats, and an FdImg
 * file-definition list. The three enum options are kept in private inner property items that store
 * a typed value and resolve it lazily on read. Name/value strings arrive through setParmByName and
 * are routed to the matching parse method, and any name not matched here goes to the superclass.
 * toWriter writes the simple options as attributes and then FdImg as a nested object. The same
 * fields drive isDefault, equals, clone and the text report, each finishing with the superclass
 * call.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.FiledefInfo;
import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parmdef.parm.ModeEnum;
import com.selverix.d2e.parmdef.parm.ResourceSubEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Implements preferred defaults through init(boolean) and initPreferredDefaults; every local step
 * is followed by the matching ParmHandler call so inherited parameters are handled in step.
 */
public abstract class ImageOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * One debug context per traced method; setParmByName and setFdImg log the incoming values only
	 * when level 5 is enabled.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParmHandler.clone");
	private static final DebugContext m_dcGetFdImg = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParmHandler.getFdImg");
	private static final DebugContext m_dcSetFdImg = Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ImageOptionsParmHandler.setFdImg");

	/**
	 * Applied before this handler's start element and again after FdImg is written, so the
	 * attributes of this element are laid out on many lines.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/** Create an object of type ImageOptionsParmHandler with default values */
	public ImageOptionsParmHandler()
	{
		// Field initializers run before this body, so the property items already exist when
		// privateInit resets them; this call also creates the first FdImg list.
		privateInit(false);
	}

	public void init()
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		// Local values are reset before the superclass resets its own.
		super.init();
		dc.exit();
	}

	public void init(boolean preferred)
	{
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(preferred);
		try
		{
			// If the preferred-default superclass init throws anything, the plain init is used
			// instead, so init(true) itself never fails on that path.
			super.init(preferred);
		}
		catch (Exception ex)
		{
			super.init();
		}
		// the superclass init may have reset the values, so apply preferred defaults again
		if (preferred) privateInit(preferred);
		dc.exit();
	}

	protected void initPreferredDefaults()
	{
		// Only items that handle preferred defaults are re-initialized; the rest keep their
		// current values, unlike privateInit, which resets them all.
		if (m_enableImagePassThrough.handlesPreferredDefaults()) m_enableImagePassThrough.init(true);
		if (m_imgMode.handlesPreferredDefaults()) m_imgMode.init(true);
		if (m_onlineInlineImgFormat.handlesPreferredDefaults()) m_onlineInlineImgFormat.init(true);
		if (m_offlineInlineImgFormat.handlesPreferredDefaults()) m_offlineInlineImgFormat.init(true);
		// Dereferences the FdImg list, so m_fdImg must be non-null here; the constructor's
		// privateInit call provides one.
		if (getFdImg().handlesPreferredDefaults()) getFdImg().init(true);

		try
		{
			// Superclass failures are ignored so the preferred defaults already applied here stay
			// in place.
			super.init(true);
		}
		catch (Exception ex) {}
	}

	/**
	 * Resets each enum and boolean item, using the preferred flag only where the item supports it,
	 * then replaces the FdImg list.
	 */
	private void privateInit(boolean preferred)
	{
		if (m_enableImagePassThrough.handlesPreferredDefaults()) m_enableImagePassThrough.init(preferred);
		else m_enableImagePassThrough.init();
		if (m_imgMode.handlesPreferredDefaults()) m_imgMode.init(preferred);
		else m_imgMode.init();
		if (m_onlineInlineImgFormat.handlesPreferredDefaults()) m_onlineInlineImgFormat.init(preferred);
		else m_onlineInlineImgFormat.init();
		if (m_offlineInlineImgFormat.handlesPreferredDefaults()) m_offlineInlineImgFormat.init(preferred);
		else m_offlineInlineImgFormat.init();
		// A fresh list drops any entries of the old one, and privateInit gives it no job-variable
		// resolver; setFdImg or setPoJobVarResolver supply one.
		m_fdImg = new FileDefList("FdImg", FILEDEF_INFO_FdImg);
	}

	/**
	 * Sets a parameter by name.
	 * @param name The parameter name (i.e., "enableImagePassThrough")
	 * @param value The parameter value (i.e., "true")
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5,
				"name=" + name + " : value=" + value);
		// Names match case-insensitively, e.g. "imgmode" with "External" reaches parseImgMode.
		// FdImg isn't a string parameter here, so it goes to the superclass along with any unknown
		// name.
		if (name.equalsIgnoreCase("EnableImagePassThrough"))
			parseEnableImagePassThrough(value);
		else if (name.equalsIgnoreCase("ImgMode"))
			parseImgMode(value);
		else if (name.equalsIgnoreCase("OnlineInlineImgFormat"))
			parseOnlineInlineImgFormat(value);
		else if (name.equalsIgnoreCase("OfflineInlineImgFormat"))
			parseOfflineInlineImgFormat(value);
		else
			super.setParmByName(name, value);
		dc.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean withClassName, String name) throws IOException
	{
		// A null or empty name falls back to the default node, "ImageOptions".
		String elName = (name != null && name.length() != 0) ? name : getParmDefaultNode();
		// Tips are set before the start element so they govern its attributes.
		writer.setWritingTips(WRITING_TIPS);
		if (withClassName)
			writer.startElement(elName, getClass().getName());
		else
			writer.startElement(elName);

		// Simple values go out as attributes first, then nested objects, and the element is closed
		// with the same name it was opened with.
		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(elName);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		final boolean wantsDefaults = writer.wantsDefaults();

		// An attribute is written when the writer asks for defaults, when the item is resolvable,
		// or when its value differs from the default. E.g. imgMode left at Inline with no defaults
		// requested is omitted, while External is written. The unresolved value is written so that
		// an expression is kept as entered rather than replaced by its result.
		if (wantsDefaults || m_enableImagePassThrough.isResolvable() || !isEnableImagePassThroughDefaultValue()) writer.writePrimativeAsAttribute("enableImagePassThrough", m_enableImagePassThrough.getUnresolvedValue());
		if (wantsDefaults || m_imgMode.isResolvable() || !isImgModeDefaultValue()) writer.writePrimativeAsAttribute("imgMode", m_imgMode.getUnresolvedValue());
		if (wantsDefaults || m_onlineInlineImgFormat.isResolvable() || !isOnlineInlineImgFormatDefaultValue()) writer.writePrimativeAsAttribute("onlineInlineImgFormat", m_onlineInlineImgFormat.getUnresolvedValue());
		if (wantsDefaults || m_offlineInlineImgFormat.isResolvable() || !isOfflineInlineImgFormatDefaultValue()) writer.writePrimativeAsAttribute("offlineInlineImgFormat", m_offlineInlineImgFormat.getUnresolvedValue());

		// Inherited attributes follow this class's four.
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// Counter not read later in this method.
		int filled = 0;

		// FdImg is written as the child "fdImg", without a class name, only when default objects
		// are wanted or the list is not default.
		if (writer.wantsDefaultObjects() || !getFdImg().isDefault())
		{
			getFdImg().toWriter(writer, false, "fdImg");
			// Restores this handler's tips in case the nested write changed them.
			writer.setWritingTips(WRITING_TIPS);
		}

		// Inherited objects are written after FdImg.
		super.writeObjects(writer);
	}

	public boolean isDefault()
	{
		// The first non-default item ends the check; the enum checks read through getValue, so
		// they resolve the item before comparing it.
		if (!isEnableImagePassThroughDefaultValue()) return false;
		if (!isImgModeDefaultValue()) return false;
		if (!isOnlineInlineImgFormatDefaultValue()) return false;
		if (!isOfflineInlineImgFormatDefaultValue()) return false;

		if (!getFdImg().isDefault()) return false;

		return super.isDefault();
	}

	public boolean equals(Object o)
	{
		if (o == null) return false;

		// The instanceof test also rejects null, and it accepts any subclass of this handler.
		if (!(o instanceof ImageOptionsParmHandler)) return false;
		ImageOptionsParmHandler that = (ImageOptionsParmHandler) o;

		if (!this.m_enableImagePassThrough.equals(that.m_enableImagePassThrough)) return false;
		if (!this.m_imgMode.equals(that.m_imgMode)) return false;
		if (!this.m_onlineInlineImgFormat.equals(that.m_onlineInlineImgFormat)) return false;
		if (!this.m_offlineInlineImgFormat.equals(that.m_offlineInlineImgFormat)) return false;

		// Compares the field directly rather than through getFdImg.
		if (!this.m_fdImg.equals(that.m_fdImg)) return false;

		// Equal here still requires equal inherited parameters.
		return super.equals(o);
	}

	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * Each item writes its own report line at the given indent; FdImg gets a heading and its
	 * contents are indented 4 more, e.g. indent 2 puts the list at 6.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer)
	{
		DebugContext dc = m_dcToString;
		dc.entry();

		m_enableImagePassThrough.fillReportBuffer(buffer, indent);
		buffer.append(ParmHandler.LINE_SEPARATOR);
		m_imgMode.fillReportBuffer(buffer, indent);
		buffer.append(ParmHandler.LINE_SEPARATOR);
		m_onlineInlineImgFormat.fillReportBuffer(buffer, indent);
		buffer.append(ParmHandler.LINE_SEPARATOR);
		m_offlineInlineImgFormat.fillReportBuffer(buffer, indent);
		buffer.append(ParmHandler.LINE_SEPARATOR);
		fillWithIndentation(buffer, indent);
		buffer.append("FdImg...");
		buffer.append(ParmHandler.LINE_SEPARATOR);
		getFdImg().toReportString(indent + 4, buffer);

		// Inherited parameters are appended after the FdImg block.
		super.toReportString(indent, buffer);

		dc.exit();
		return buffer;
	}

	public Object clone() throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// super.clone copies fields shallowly, so every item below is replaced to avoid sharing
		// state with the original.
		ImageOptionsParmHandler that = (ImageOptionsParmHandler) super.clone();

		// clone(that) binds each copied item to the new handler as its owner, not to this one.
		that.m_enableImagePassThrough = (PropertyItemBoolean) this.m_enableImagePassThrough.clone(that);
		that.m_imgMode = (PropertyItemEnum_ImgMode) this.m_imgMode.clone(that);
		that.m_onlineInlineImgFormat = (PropertyItemEnum_OnlineInlineImgFormat) this.m_onlineInlineImgFormat.clone(that);
		that.m_offlineInlineImgFormat = (PropertyItemEnum_OfflineInlineImgFormat) this.m_offlineInlineImgFormat.clone(that);

		// A separate list, so edits to the copy's FdImg don't reach the original.
		that.m_fdImg = (FileDefList) this.m_fdImg.clone();

		dc.exit();
		return that;
	}

	static final PropertyInfoBoolean PROPERTY_INFO_EnableImagePassThrough = new PropertyInfoBoolean(
		"EnableImagePassThrough", 0,
		"true",
		"This parameter is only applicable when converting meta2meta.  " +
		"When this parameter is enabled (it is enabled by default), the MetaGenerator will generate DJDE references to the original IMG resources for each " +
		"image that it processes rather than converting the image into the Metacode IMG format.",
		true, "true", true);

	/**
	 * Each option below follows one pattern: a static PropertyInfo with name, choices, default and
	 * help text, an item field, and typed get, set, parse and default-check accessors.
	 */
	protected PropertyItemBoolean m_enableImagePassThrough = new PropertyItemBoolean(this, PROPERTY_INFO_EnableImagePassThrough);
	public boolean getEnableImagePassThrough() { return m_enableImagePassThrough.getValue(); }
	public void setEnableImagePassThrough(boolean x) throws ParmException { m_enableImagePassThrough.setValue(x); }
	protected void parseEnableImagePassThrough(String sx) throws ParmException { m_enableImagePassThrough.parse(sx); }
	public boolean isEnableImagePassThroughDefaultValue() { return m_enableImagePassThrough.isDefaultValue(); }

	static final PropertyInfo PROPERTY_INFO_ImgMode = PropertyInfo.newEnum(
		"ImgMode", 0,
		new String[] {
			"Inline",
			"External" },
		"com.selverix.d2e.transform.component.meta.generator.parm.ImgModeEnum",
		"Inline",
		"When the value is Inline, all image data is written inline as part of the printstream document using DJDE GRAPHIC and/or DJDE FILE commands.  " +
		"When the value is External, the images are written as external IMG resources, in the location defined by the FdImg parameter.",
		"Inline");

	/**
	 * getImgMode resolves before returning, so a resolvable value is turned into an enum on read.
	 */
	protected PropertyItemEnum_ImgMode m_imgMode = new PropertyItemEnum_ImgMode(this, PROPERTY_INFO_ImgMode);
	public ImgModeEnum getImgMode() { return m_imgMode.getValue(); }
	public void setImgMode(ImgModeEnum x) throws ParmException { m_imgMode.setValue(x); }
	protected void parseImgMode(String sx) throws ParmException { m_imgMode.parse(sx); }
	public boolean isImgModeDefaultValue() { return m_imgMode.isDefault(); }

	/**
	 * Typed holder for ImgMode; m_value starts at INLINE and is replaced when a resolved string is
	 * parsed or a value is set.
	 */
	private class PropertyItemEnum_ImgMode extends PropertyItemPrimitive
	{
		private ImgModeEnum m_value = ImgModeEnum.INLINE;

		PropertyItemEnum_ImgMode(ParmHandler poOwner, PropertyInfo info)
		{
			super(poOwner, info);
		}

		public void init()
		{
			// Clearing m_resolvable makes later reads return m_value directly.
			m_resolvable = null;
			m_value = ImgModeEnum.INLINE;
		}

		public void init(boolean preferredDefaults)
		{
			m_resolvable = null;
			// Either flag yields INLINE, so plain and preferred defaults are the same for this
			// option.
			if (preferredDefaults)
				m_value = ImgModeEnum.INLINE;
			else
				m_value = ImgModeEnum.INLINE;
		}

		public boolean isDefault()
		{
			// Compares the resolved value, so a resolvable that resolves to Inline still counts as
			// default.
			return (getValue() == ImgModeEnum.INLINE);
		}

		protected void parseResolvedString(String resolvedValue) throws ParmException
		{
			// Hook that turns an already resolved string into the enum via
			// ImgModeEnum.parseString; a ParmException from it propagates to the caller.
			m_value = ImgModeEnum.parseString(resolvedValue);
		}

		public ImgModeEnum getValue()
		{
			// Resolution runs on every read before m_value is returned.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			String s;
			// Reports the held resolvable's text when one is set, otherwise the enum's string, so
			// no resolution happens here.
			if (m_resolvable != null)
				s = m_resolvable.toString();
			else
				s = m_value.toString();
			return s;
		}

		public void setValue(ImgModeEnum value)
		{
			// A typed set discards any pending resolvable so it can't overwrite the new value on
			// the next read.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			boolean result = false;

			if (o instanceof PropertyItemEnum_ImgMode)
			{
				PropertyItemEnum_ImgMode that = (PropertyItemEnum_ImgMode) o;
				// The first clause compares both resolved values by identity.
				result =
					(that.getValue() == getValue()) ||
					m_value.equals(that.m_value.toString());
			}

			return result;
		}
	}

	static final PropertyInfo PROPERTY_INFO_OnlineInlineImgFormat = PropertyInfo.newEnum(
		"OnlineInlineImgFormat", 0,
		new String[] {
			"512ByteBlocks",
			"128ByteBlocks",
			"Variable" },
		"com.selverix.d2e.transform.component.meta.generator.parm.OnlineInlineImgFormatEnum",
		"VALUE_512ByteBlocks",
		"When ImgMode=Inline, this option specifies how the binary image data should be formatted in the Metacode output stream when using ONLINE mode.  " +
		"Using the 512ByteBlocks option will ensure that the total IMG buffer size will be a multiple of 512 bytes.  The 128ByteBlock option will similarly ensure multiples of 128 bytes " +
		"(null pad bytes will be added as needed to achieve the desired block size).  The variable length option will result in no padding applied at all (no blocks enforced).  " +
		"Also note that when doing meta2meta transforms with the EnableImagePassThrough enabled, the padding on the image will be modified according to this parameter.",
		"VALUE_512ByteBlocks");

	protected PropertyItemEnum_OnlineInlineImgFormat m_onlineInlineImgFormat = new PropertyItemEnum_OnlineInlineImgFormat(this, PROPERTY_INFO_OnlineInlineImgFormat);
	public OnlineInlineImgFormatEnum getOnlineInlineImgFormat() { return m_onlineInlineImgFormat.getValue(); }
	public void setOnlineInlineImgFormat(OnlineInlineImgFormatEnum x) throws ParmException { m_onlineInlineImgFormat.setValue(x); }
	protected void parseOnlineInlineImgFormat(String sx) throws ParmException { m_onlineInlineImgFormat.parse(sx); }
	public boolean isOnlineInlineImgFormatDefaultValue() { return m_onlineInlineImgFormat.isDefault(); }

	/**
	 * Same structure as the ImgMode item, with VALUE_512BYTEBLOCKS as both the plain and preferred
	 * default.
	 */
	private class PropertyItemEnum_OnlineInlineImgFormat extends PropertyItemPrimitive
	{
		private OnlineInlineImgFormatEnum m_value = OnlineInlineImgFormatEnum.VALUE_512BYTEBLOCKS;

		PropertyItemEnum_OnlineInlineImgFormat(ParmHandler poOwner, PropertyInfo info)
		{
			super(poOwner, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = OnlineInlineImgFormatEnum.VALUE_512BYTEBLOCKS;
		}

		public void init(boolean preferredDefaults)
		{
			m_resolvable = null;
			if (preferredDefaults)
				m_value = OnlineInlineImgFormatEnum.VALUE_512BYTEBLOCKS;
			else
				m_value = OnlineInlineImgFormatEnum.VALUE_512BYTEBLOCKS;
		}

		public boolean isDefault()
		{
			return (getValue() == OnlineInlineImgFormatEnum.VALUE_512BYTEBLOCKS);
		}

		protected void parseResolvedString(String resolvedValue) throws ParmException
		{
			m_value = OnlineInlineImgFormatEnum.parseString(resolvedValue);
		}

		public OnlineInlineImgFormatEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			String s;
			if (m_resolvable != null)
				s = m_resolvable.toString();
			else
				s = m_value.toString();
			return s;
		}

		public void setValue(OnlineInlineImgFormatEnum value)
		{
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			boolean result = false;

			if (o instanceof PropertyItemEnum_OnlineInlineImgFormat)
			{
				PropertyItemEnum_OnlineInlineImgFormat that = (PropertyItemEnum_OnlineInlineImgFormat) o;
				result =
					(that.getValue() == getValue()) ||
					m_value.equals(that.m_value.toString());
			}

			return result;
		}
	}

	static final PropertyInfo PROPERTY_INFO_OfflineInlineImgFormat = PropertyInfo.newEnum(
		"OfflineInlineImgFormat", 0,
		new String[] {
			"128ByteBlocks",
			"Variable" },
		"com.selverix.d2e.transform.component.meta.generator.parm.OfflineInlineImgFormatEnum",
		"VALUE_128ByteBlocks",
		"When ImgMode=Inline, this option specifies how the binary image data should be formatted in the Metacode output stream when using OFFLINE mode.  " +
		"Using the 128ByteBlocks option will ensure that the total IMG buffer size will be a multiple of 128 bytes (null pad bytes will be added as needed to achieve the desired block size).  " +
		"The variable length option will result in no padding applied at all (no blocks enforced).  " +
		"Also note that when doing meta2meta transforms with the EnableImagePassThrough enabled, the padding on the image will be modified according to this parameter.",
		"VALUE_128ByteBlocks");

	protected PropertyItemEnum_OfflineInlineImgFormat m_offlineInlineImgFormat = new PropertyItemEnum_OfflineInlineImgFormat(this, PROPERTY_INFO_OfflineInlineImgFormat);
	public OfflineInlineImgFormatEnum getOfflineInlineImgFormat() { return m_offlineInlineImgFormat.getValue(); }
	public void setOfflineInlineImgFormat(OfflineInlineImgFormatEnum x) throws ParmException { m_offlineInlineImgFormat.setValue(x); }
	protected void parseOfflineInlineImgFormat(String sx) throws ParmException { m_offlineInlineImgFormat.parse(sx); }
	public boolean isOfflineInlineImgFormatDefaultValue() { return m_offlineInlineImgFormat.isDefault(); }

	/**
	 * Same structure as the ImgMode item, with VALUE_128BYTEBLOCKS as both the plain and preferred
	 * default.
	 */
	private class PropertyItemEnum_OfflineInlineImgFormat extends PropertyItemPrimitive
	{
		private OfflineInlineImgFormatEnum m_value = OfflineInlineImgFormatEnum.VALUE_128BYTEBLOCKS;

		PropertyItemEnum_OfflineInlineImgFormat(ParmHandler poOwner, PropertyInfo info)
		{
			super(poOwner, info);
		}

		public void init()
		{
			m_resolvable = null;
			m_value = OfflineInlineImgFormatEnum.VALUE_128BYTEBLOCKS;
		}

		public void init(boolean preferredDefaults)
		{
			m_resolvable = null;
			if (preferredDefaults)
				m_value = OfflineInlineImgFormatEnum.VALUE_128BYTEBLOCKS;
			else
				m_value = OfflineInlineImgFormatEnum.VALUE_128BYTEBLOCKS;
		}

		public boolean isDefault()
		{
			return (getValue() == OfflineInlineImgFormatEnum.VALUE_128BYTEBLOCKS);
		}

		protected void parseResolvedString(String resolvedValue) throws ParmException
		{
			m_value = OfflineInlineImgFormatEnum.parseString(resolvedValue);
		}

		public OfflineInlineImgFormatEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			String s;
			if (m_resolvable != null)
				s = m_resolvable.toString();
			else
				s = m_value.toString();
			return s;
		}

		public void setValue(OfflineInlineImgFormatEnum value)
		{
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object o)
		{
			boolean result = false;

			if (o instanceof PropertyItemEnum_OfflineInlineImgFormat)
			{
				PropertyItemEnum_OfflineInlineImgFormat that = (PropertyItemEnum_OfflineInlineImgFormat) o;
				result =
					(that.getValue() == getValue()) ||
					m_value.equals(that.m_value.toString());
			}

			return result;
		}
	}

	/**
	 * Shared by privateInit, which builds each new FdImg list from it, and by PROPERTY_INFO_FdImg.
	 */
	static final FiledefInfo FILEDEF_INFO_FdImg = new FiledefInfo(ModeEnum.WRITE, ResourceSubEnum.ALLOW, false, "", new String[] { "img" });
	static final PropertyInfo PROPERTY_INFO_FdImg = PropertyInfo.newFileDef(
		"FdImg", 0,
		"This parameter is used when ImgMode is set to External.  It specifies the location to be used by the generator to write out IMG resources.  " +
		"The location should include the {0} replacement field, such as: {d2eOutputPath}{0}.fnt", FILEDEF_INFO_FdImg);
	/**
	 * Set by privateInit and setFdImg; clone gives each copy its own list.
	 */
	protected FileDefList m_fdImg;
	public FileDefList getFdImg()
	{
		DebugContext dc = m_dcGetFdImg;
		dc.entry();
		FileDefList fd = m_fdImg;
		// The returned list is also passed to the debug exit.
		dc.exit(fd);
		return fd;
	}
	/**
	 * Accepts null; only a non-null list is given the resolver.
	 */
	public void setFdImg(FileDefList x) throws ParmException
	{
		DebugContext dc = m_dcSetFdImg;
		dc.entry();
		if (dc.isEnabled(5)) dc.log(5, "value = " + x);
		m_fdImg = x;
		// Gives the new list the handler's current resolver so its entries resolve job variables
		// the same way.
		if (m_fdImg != null) m_fdImg.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit();
	}

	/**
	 * Returns the display string of the named option; FdImg isn't handled here but through
	 * getParmObjectByName.
	 */
	public Object getParmByName(String parm)
	{
		Object value = null;
		if (parm.equalsIgnoreCase("enableImagePassThrough"))
			value = m_enableImagePassThrough.getValueAsString();
		else if (parm.equalsIgnoreCase("imgMode"))
			value = m_imgMode.getValueAsString();
		else if (parm.equalsIgnoreCase("onlineInlineImgFormat"))
			value = m_onlineInlineImgFormat.getValueAsString();
		else if (parm.equalsIgnoreCase("offlineInlineImgFormat"))
			value = m_offlineInlineImgFormat.getValueAsString();
		// A null result, from an unknown name, is retried on the superclass.
		if (value == null) value = super.getParmByName(parm);
		return value;
	}
	/**
	 * Unlike getParmByName, there is no superclass fallback, so any other name, FdImg included,
	 * yields null.
	 */
	public Object getUnresolvedValueByName(String parm)
	{
		String value = null;
		if (parm.equalsIgnoreCase("enableImagePassThrough"))
			value = m_enableImagePassThrough.getUnresolvedValue();
		else if (parm.equalsIgnoreCase("imgMode"))
			value = m_imgMode.getUnresolvedValue();
		else if (parm.equalsIgnoreCase("onlineInlineImgFormat"))
			value = m_onlineInlineImgFormat.getUnresolvedValue();
		else if (parm.equalsIgnoreCase("offlineInlineImgFormat"))
			value = m_offlineInlineImgFormat.getUnresolvedValue();
		return value;
	}

	/** Metadata about the parameters of this handler. */
	public static final ImageOptionsParmInfo PARM_INFO = new ImageOptionsParmInfo();
	/** @return an object with all metadata about this ParmHandler */
	public IParmInfo getParmInfo() { return PARM_INFO; }
	/** @return parmInfo for the named parm, else the superclass lookup */
	public PropertyInfo getParmInfoByName(String parm)
	{
		PropertyInfo info = null;
		if (parm.equalsIgnoreCase("enableImagePassThrough"))
			info = PROPERTY_INFO_EnableImagePassThrough;
		else if (parm.equalsIgnoreCase("imgMode"))
			info = PROPERTY_INFO_ImgMode;
		else if (parm.equalsIgnoreCase("onlineInlineImgFormat"))
			info = PROPERTY_INFO_OnlineInlineImgFormat;
		else if (parm.equalsIgnoreCase("offlineInlineImgFormat"))
			info = PROPERTY_INFO_OfflineInlineImgFormat;
		else if (parm.equalsIgnoreCase("fdImg"))
			info = PROPERTY_INFO_FdImg;
		if (info == null) info = super.getParmInfoByName(parm);
		return info;
	}

	/** @return whether or not this parameter block follows the standard style */
	public boolean isStandardStyle() { return true; }

	/** @return a ParmHandler by parameter name */
	public ParmHandler getParmObjectByName(String parm)
	{
		ParmHandler result = null;
		if (parm.equalsIgnoreCase("fdImg"))
			result = m_fdImg;
		if (result == null) result = super.getParmObjectByName(parm);
		return result;
	}
	/** set a ParmHandler by parameter name */
	public void applyParmObjectByName(String parm, ParmHandler ph) throws ParmException
	{
		if (parm.equalsIgnoreCase("fdImg"))
			setFdImg((FileDefList) ph);
		else
			super.applyParmObjectByName(parm, ph);
	}

	/**
	 * Element name used by toWriter when no name is given.
	 */
	public String getParmDefaultNode() { return "ImageOptions"; }

	/**
	 * Sets the resolver on the superclass and on the FdImg list; m_fdImg is used unchecked, so it
	 * must be non-null here.
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
		m_fdImg.setPoJobVarResolver(resolver);
	}
}
