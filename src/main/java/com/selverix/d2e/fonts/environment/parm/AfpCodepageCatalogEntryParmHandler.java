package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Handles the properties of a single AFP codepage catalog entry
 * (Gcsgid, Cpgid, NumCodepoints, EncodingScheme, BytesPerCodepoint).
 * Properties it does not know are passed on to the super class.
 */
abstract public class AfpCodepageCatalogEntryParmHandler 
	extends FontCatalogEntryParm implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParmHandler.init");
	private static final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParmHandler.writeXml");
	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParmHandler.toString");
	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.fonts.environment.parm.AfpCodepageCatalogEntryParmHandler.clone");

	/** XML element name */
	public static final String XML_ELEMENT = "afpcodepagecatalogentry";

	/** Writing tips for XML */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * constructor
	 */
	public AfpCodepageCatalogEntryParmHandler()
	{
		privateInit(false);
	}

	/**
	 * initializes this class and its associated properties
	 * @see com.selverix.d2e.parm.ParmHandler#init()
	 */
	public void init()
	{
		// Property defaults are reset before the parent, so the parent's init sees this entry's
		// properties already in their standard state.
		DebugContext dc = m_dcInit;
		dc.entry();

		// never init with preferred defaults, always use standard defaults
		boolean preferredDefaults = false;

		// Each property that supports preferred defaults gets init(false); the others get their
		// plain init, so the result is the standard defaults.
		privateInit(preferredDefaults);

		super.init();

		dc.exit();
	}

	/**
	 * initializes this object with its properties and their values.  If asked
	 * to do so, we set the preferred defaults where necessary (instead of the
	 * standard defaults).  The parent class is initialized as well; if that
	 * fails, it falls back to the parent's standard init.
	 * @see com.selverix.d2e.parm.ParmHandler#init(boolean)
	 */	
	public void init(boolean preferredDefaults)
	{
		DebugContext dc = m_dcInit;
		dc.entry();

		// First pass: puts every local property into a known state before the parent runs.
		privateInit(preferredDefaults);

		// If the parent cannot apply preferred defaults and throws, its standard init is used
		// instead, so the parent is always left initialised.
		try 
		{
			super.init(preferredDefaults);
		}
		catch (Exception ex)
		{
			super.init();
		}

		// Second pass when preferred defaults are wanted: the parent init above may have touched
		// these properties, so they are set again and keep the preferred values.
		if (preferredDefaults)
		{
			// this is done AFTER the super call above.
			privateInit(preferredDefaults);
		}
		dc.exit();
	}

	/*
	 * initializes any of the properties that will return preferred
	 * defaults
	 * @see com.selverix.d2e.parm.IHasPreferredDefaults#initPreferredDefaults()
	 */
	protected void initPreferredDefaults()
	{
		// Only properties that report preferred-default support are re-initialised; the others
		// keep their current values.
		if (m_gcsgid.handlesPreferredDefaults()) m_gcsgid.init(true);
		if (m_cpgid.handlesPreferredDefaults()) m_cpgid.init(true);
		if (m_numCodepoints.handlesPreferredDefaults()) m_numCodepoints.init(true);
		if (m_encodingScheme.handlesPreferredDefaults()) m_encodingScheme.init(true);
		if (m_bytesPerCodepoint.handlesPreferredDefaults()) m_bytesPerCodepoint.init(true);

		// Any failure in the parent's preferred-default init is swallowed, so this method never
		// throws from there.
		try
		{
			super.init(true);
		}
		catch(Exception ex)
		{
			// ignored - do nothing and continue.
		}

	}

    private void privateInit(boolean preferredDefaults)
    {
		// Properties without preferred-default support always get their plain init, whatever the
		// flag says.
		if (m_gcsgid.handlesPreferredDefaults()) m_gcsgid.init(preferredDefaults);
		else m_gcsgid.init();
		if (m_cpgid.handlesPreferredDefaults()) m_cpgid.init(preferredDefaults);
		else m_cpgid.init();
		if (m_numCodepoints.handlesPreferredDefaults()) m_numCodepoints.init(preferredDefaults);
		else m_numCodepoints.init();
		if (m_encodingScheme.handlesPreferredDefaults()) m_encodingScheme.init(preferredDefaults);
		else m_encodingScheme.init();
		if (m_bytesPerCodepoint.handlesPreferredDefaults()) m_bytesPerCodepoint.init(preferredDefaults);
		else m_bytesPerCodepoint.init();

    }

	public void setParmByName(String name, String value)
	throws ParmException
	{
		DebugContext dc = m_dcSetParmByName;
		dc.entry();

		if (dc.isEnabled(5)) dc.log(5,"name=" + name + " : value=" + value);

		// Names match without regard to case, so "gcsgid" and "GCSGID" both set the same property;
		// unknown names go to the parent, which may throw ParmException.
		if (name.equalsIgnoreCase("Gcsgid")) parseGcsgid(value);
		else if (name.equalsIgnoreCase("Cpgid")) parseCpgid(value);
		else if (name.equalsIgnoreCase("NumCodepoints")) parseNumCodepoints(value);
		else if (name.equalsIgnoreCase("EncodingScheme")) parseEncodingScheme(value);
		else if (name.equalsIgnoreCase("BytesPerCodepoint")) parseBytesPerCodepoint(value);
		else super.setParmByName(name, value);

		dc.exit();
	}

	/**
	 * writes this object as an element; the default node name is used when
	 * no element name is given.
	 */
	public void toWriter (IParmObjectWriter writer, boolean withClass, String elementName) throws IOException
	{

		// Both a null and an empty element name fall back to "AfpCodepageCatalogEntry".
		String element = ( elementName != null && elementName.length() != 0 ) ? elementName : this.getParmDefaultNode();
	
		writer.setWritingTips(WRITING_TIPS);
		// start it up
		if (withClass) writer.startElement(element, this.getClass().getName());
		else writer.startElement(element);
		
		// Attributes have to be written before any child objects, so primitives come first and
		// objects second.
		writePrimatives(writer);
		writeObjects(writer);
	
		writer.endElement(element);
	}
	
	/**
	 * writes out the primative values for any of the properties that are
	 * resolvable, non-default or wanted as defaults, using the
	 * 'getUnresolvedValue' method.<br>
	 *<br>
	 * This method gives control to the super class to write its primatives
	 * as soon as this class has written out any of its primatives.
	 * @see com.selverix.d2e.parm.ParmHandler#writePrimatives(IParmObjectWriter)
	 */
	protected void writePrimatives(IParmObjectWriter writer)
		throws IOException
	{
		// An attribute is written when defaults are wanted, when its value still has a job
		// variable to resolve, or when it differs from its default. The unresolved text is written
		// so job variables survive a write and re-read.
		boolean wantsDefault = writer.wantsDefaults();

		// Example: gcsgid left at its default of 0 with no job variable, and defaults not wanted,
		// means no gcsgid attribute is written.
		if (wantsDefault || m_gcsgid.isResolvable() || !isGcsgidDefaultValue()) writer.writePrimativeAsAttribute("gcsgid",m_gcsgid.getUnresolvedValue());
		if (wantsDefault || m_cpgid.isResolvable() || !isCpgidDefaultValue()) writer.writePrimativeAsAttribute("cpgid",m_cpgid.getUnresolvedValue());
		if (wantsDefault || m_numCodepoints.isResolvable() || !isNumCodepointsDefaultValue()) writer.writePrimativeAsAttribute("numCodepoints",m_numCodepoints.getUnresolvedValue());
		if (wantsDefault || m_encodingScheme.isResolvable() || !isEncodingSchemeDefaultValue()) writer.writePrimativeAsAttribute("encodingScheme",m_encodingScheme.getUnresolvedValue());
		if (wantsDefault || m_bytesPerCodepoint.isResolvable() || !isBytesPerCodepointDefaultValue()) writer.writePrimativeAsAttribute("bytesPerCodepoint",m_bytesPerCodepoint.getUnresolvedValue());

		// let the parent class have a stab at the primatives
		super.writePrimatives(writer);
	}

	/**
	 * writes out all objects associated with this class.  This is called
	 * after all primative xml attributes are written out.<br><br>The super
	 * class is allowed to write its objects only after this class writes out
	 * its objects.
	 * @see com.selverix.d2e.parm.ParmHandler#writeObjects(IParmObjectWriter)
	 */
	protected void writeObjects(IParmObjectWriter writer)
		throws IOException
	{
		
		boolean wantDefault = writer.wantsDefaultObjects();
		
		
		// this class has no objects of its own; let the parent class write its objects
		super.writeObjects(writer);
		
		// nothing more to write out
	}

	/**
	 * returns true if this object ONLY contains default values, false otherwise.
	 * @see com.selverix.d2e.parm.ParmHandler#isDefault()
	 */
	public boolean isDefault() 
	{
		// Returns at the first non-default property, so the parent is asked only when all five
		// local properties hold their defaults.
		if (!isGcsgidDefaultValue()) return false;
		if (!isCpgidDefaultValue()) return false;
		if (!isNumCodepointsDefaultValue()) return false;
		if (!isEncodingSchemeDefaultValue()) return false;
		if (!isBytesPerCodepointDefaultValue()) return false;
		return super.isDefault();
	}

	/**
	 * compares this object with another object.  There is a finite list of 
	 * properties to compare, but if the properties match, we call the super class
	 * to see if it has anything that is not equal.
	 * @see com.selverix.d2e.parm.ParmHandler#equals(Object)
	 */
	public boolean equals(Object object)
	{
		// Any subclass instance of this abstract type can match; the parent's equals then decides
		// the remaining fields.
		if (object == null) return false;

		if (!(object instanceof AfpCodepageCatalogEntryParmHandler)) return false;

		AfpCodepageCatalogEntryParmHandler other = (AfpCodepageCatalogEntryParmHandler) object;

		if (!m_gcsgid.equals(other.m_gcsgid)) return false;
		if (!m_cpgid.equals(other.m_cpgid)) return false;
		if (!m_numCodepoints.equals(other.m_numCodepoints)) return false;
		if (!m_encodingScheme.equals(other.m_encodingScheme)) return false;
		if (!m_bytesPerCodepoint.equals(other.m_bytesPerCodepoint)) return false;
		return super.equals(object);
	}

	/**
	 * Returns a string representation of this object suitable for reporting.
	 * @see com.selverix.d2e.parm.ParmHandler#toReportString(int)
	 */
	public String toReportString(int indent)
	{
		StringBuffer sb = new StringBuffer();
		return toReportString(indent,sb).toString();
	}

	/**
	 * Returns a string buffer representation of this object suitable for reporting.
	 * @see com.selverix.d2e.parm.ParmHandler#toReportString(int, StringBuffer)
	 */
	public StringBuffer toReportString(int indent, StringBuffer buffer) 
	{
		// The properties appear in a fixed order with line separators between them. No separator
		// follows the last one, before the parent's output.
		DebugContext dc = m_dcToString;
		dc.entry();


		m_gcsgid.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_cpgid.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_numCodepoints.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_encodingScheme.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_bytesPerCodepoint.fillReportBuffer(buffer, indent);

		// let the super class have a go at it since all of ours are done.
		super.toReportString(indent,buffer);
			
		// let them have the buffer back.
		dc.exit();
		return buffer;
	}

	/**
	 * clones this object together with its properties
	 */
	public Object clone()
	throws CloneNotSupportedException
	{
		DebugContext dc = m_dcClone;
		dc.entry();

		// The shallow copy from super.clone() still shares this object's property items. Each item
		// is replaced by a copy bound to the clone, so changes to the clone leave the original
		// untouched.
		AfpCodepageCatalogEntryParmHandler myclone = (AfpCodepageCatalogEntryParmHandler) super.clone();
		
		// clone all primative properties, each bound to the new clone
		myclone.m_gcsgid = (PropertyItemInt) this.m_gcsgid.clone(myclone);
		myclone.m_cpgid = (PropertyItemInt) this.m_cpgid.clone(myclone);
		myclone.m_numCodepoints = (PropertyItemInt) this.m_numCodepoints.clone(myclone);
		myclone.m_encodingScheme = (PropertyItemEnum_EncodingScheme) this.m_encodingScheme.clone(myclone);
		myclone.m_bytesPerCodepoint = (PropertyItemInt) this.m_bytesPerCodepoint.clone(myclone);

		dc.exit();
		return myclone;
	}
	
	/**
	 * <pre>
	 * Name: Gcsgid
	 * Description: 
	 * 	The character set defined by the GCSGID is associated with the coded font 
	 * 	and identifies a minimum set of coded font graphic characters
	 * 	required for presentation. It may be a character set that is associated
	 * 	with the code page, or with the font character set, or with both
	 * Default: 0
	 * </pre>
	 */
	final static PropertyInfoInt PROPERTY_INFO_Gcsgid = new PropertyInfoInt(
		"Gcsgid",
		0,
		"",
		"The character set defined by the GCSGID is associated with the coded font and identifies a minimum set of coded font graphic characters required for presentation. It may be a character set that is associated with the code page, or with the font character set, or with both",
		0,
		Integer.MIN_VALUE,
		65535,
		"0",
		0 );
	/**
	 * Gcsgid defaults to 0, with an upper bound of 65535 and a lower bound of Integer.MIN_VALUE.
	 * Cpgid and NumCodepoints use the same bounds.
	 */
	protected PropertyItemInt m_gcsgid = new PropertyItemInt(this, PROPERTY_INFO_Gcsgid);

	/**
	 * <pre>
	 * Parm: Gcsgid
	 * Description: 
	 * 	The character set defined by the GCSGID is associated with the coded font 
	 * 	and identifies a minimum set of coded font graphic characters
	 * 	required for presentation. It may be a character set that is associated
	 * 	with the code page, or with the font character set, or with both
	 * </pre>
	 * @return int 
	 */
	public int getGcsgid()
	{
		return m_gcsgid.getValue();
	}
	
	
	/**
	 * @param value int
	 * @exception ParmException
	 */
	public void setGcsgid(int value)
		throws ParmException
	{
		m_gcsgid.setValue(value);
	}

	/**
	 * @param text String
	 * @exception ParmException
	 */
	protected void parseGcsgid(String text)
		throws ParmException
	{
		m_gcsgid.parse(text);
	}

	/**
	 * returns true if the property value is the same as the default value.
	 * @return boolean
	 */
	public boolean isGcsgidDefaultValue()
	{
		return m_gcsgid.isDefaultValue();
	}
		
	/**
	 * <pre>
	 * Name: Cpgid
	 * Description: 
	 * 	The code page global identifier
	 * Default: 0
	 * </pre>
	 */
	final static PropertyInfoInt PROPERTY_INFO_Cpgid = new PropertyInfoInt(
		"Cpgid",
		0,
		"",
		"The code page global identifier",
		0,
		Integer.MIN_VALUE,
		65535,
		"0",
		0 );
	protected PropertyItemInt m_cpgid = new PropertyItemInt(this, PROPERTY_INFO_Cpgid);

	/**
	 * <pre>
	 * Parm: Cpgid
	 * Description: 
	 * 	The code page global identifier
	 * </pre>
	 * @return int 
	 */
	public int getCpgid()
	{
		return m_cpgid.getValue();
	}
	
	
	/**
	 * @param value int
	 * @exception ParmException
	 */
	public void setCpgid(int value)
		throws ParmException
	{
		m_cpgid.setValue(value);
	}

	/**
	 * @param text String
	 * @exception ParmException
	 */
	protected void parseCpgid(String text)
		throws ParmException
	{
		m_cpgid.parse(text);
	}

	/**
	 * returns true if the property value is the same as the default value.
	 * @return boolean
	 */
	public boolean isCpgidDefaultValue()
	{
		return m_cpgid.isDefaultValue();
	}
		
	/**
	 * <pre>
	 * Name: NumCodepoints
	 * Description: 
	 * 	The total number for codepoints in the codepage [see CPD.NumCdPts]
	 * Default: 0
	 * </pre>
	 */
	final static PropertyInfoInt PROPERTY_INFO_NumCodepoints = new PropertyInfoInt(
		"NumCodepoints",
		0,
		"",
		"The total number for codepoints in the codepage [see CPD.NumCdPts]",
		0,
		Integer.MIN_VALUE,
		65535,
		"0",
		0 );
	protected PropertyItemInt m_numCodepoints = new PropertyItemInt(this, PROPERTY_INFO_NumCodepoints);

	/**
	 * <pre>
	 * Parm: NumCodepoints
	 * Description: 
	 * 	The total number for codepoints in the codepage [see CPD.NumCdPts]
	 * </pre>
	 * @return int 
	 */
	public int getNumCodepoints()
	{
		return m_numCodepoints.getValue();
	}
	
	
	/**
	 * @param value int
	 * @exception ParmException
	 */
	public void setNumCodepoints(int value)
		throws ParmException
	{
		m_numCodepoints.setValue(value);
	}

	/**
	 * @param text String
	 * @exception ParmException
	 */
	protected void parseNumCodepoints(String text)
		throws ParmException
	{
		m_numCodepoints.parse(text);
	}

	/**
	 * returns true if the property value is the same as the default value.
	 * @return boolean
	 */
	public boolean isNumCodepointsDefaultValue()
	{
		return m_numCodepoints.isDefaultValue();
	}
		
	/**
	 * <pre>
	 * Name: EncodingScheme
	 * Description: 
	 * 	The encoding scheme [see CPD.EncScheme]
	 * Default: "None"
	 * </pre>
	 */
	final static PropertyInfo PROPERTY_INFO_EncodingScheme = PropertyInfo.newEnum(
		"EncodingScheme",
		0,
		new String[] {"None","SingleByte","DoubleByte","SingleByte_IbmPcData","SingleByte_EBCDIC","DoubleByte_EBCDIC","DoubleByte_UCS" },
		"com.selverix.d2e.fonts.environment.parm.EncodingSchemeEnum",
		"None",
		"The encoding scheme [see CPD.EncScheme]",
		"None" );
	protected PropertyItemEnum_EncodingScheme m_encodingScheme = new PropertyItemEnum_EncodingScheme(this, PROPERTY_INFO_EncodingScheme);

	/**
	 * <pre>
	 * Parm: EncodingScheme
	 * Description: 
	 * 	The encoding scheme [see CPD.EncScheme]
	 * </pre>
	 * @return EncodingSchemeEnum 
	 */
	public EncodingSchemeEnum getEncodingScheme()
	{
		return m_encodingScheme.getValue();
	}
	
	
	/**
	 * @param value EncodingSchemeEnum
	 * @exception ParmException
	 */
	public void setEncodingScheme(EncodingSchemeEnum value)
		throws ParmException
	{
		m_encodingScheme.setValue(value);
	}

	/**
	 * @param text String
	 * @exception ParmException
	 */
	protected void parseEncodingScheme(String text)
		throws ParmException
	{
		m_encodingScheme.parse(text);
	}

	/**
	 * returns true if the property value is the same as the default value.
	 * @return boolean
	 */
	public boolean isEncodingSchemeDefaultValue()
	{
		// Unlike the int properties, this asks the enum item directly; default means the value is
		// NONE.
		return m_encodingScheme.isDefault();
	}
		

	/**
	 * Holds the EncodingScheme value as an EncodingSchemeEnum. While a job-variable text is set
	 * (m_resolvable), that text is what gets reported.
	 */
	private class PropertyItemEnum_EncodingScheme extends PropertyItemPrimitive
	{
		/**
		 * NONE is both the standard default and the preferred default.
		 */
		private EncodingSchemeEnum m_value = EncodingSchemeEnum.NONE;

		PropertyItemEnum_EncodingScheme(ParmHandler handler, PropertyInfo info) 
		{			
			super(handler, info);
		}

		public void init()
		{
			// Dropping the resolvable text makes the plain enum value authoritative again.
			m_resolvable = null;
			m_value = EncodingSchemeEnum.NONE;
		}

		/**
		 * Both branches give NONE, so the flag has no effect on this property.
		 */
		public void init( boolean preferredDefaults )
		{
			m_resolvable = null;
			if (preferredDefaults)
			{
				m_value = EncodingSchemeEnum.NONE;
			}
			else
			{
				m_value = EncodingSchemeEnum.NONE;
			}
		}

		public boolean isDefault()  
		{
			// getValue resolves any pending job variable first, so an unresolved text that
			// evaluates to NONE also counts as default.
			return (getValue() == EncodingSchemeEnum.NONE) ? true : false;
		}

		protected void parseResolvedString(String value) throws ParmException
		{
			m_value = EncodingSchemeEnum.parseString(value);
		}

		public EncodingSchemeEnum getValue() 
		{	
			// A pending job-variable text is resolved and parsed into m_value before that value is
			// returned.
			resolveAndParse();
			return m_value;
		}

		public String getValueAsString()
		{
			String value = null;
			// Returns the raw job-variable text while one is pending, otherwise the enum's string
			// form.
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

		public void setValue(EncodingSchemeEnum value) 
		{
			// Setting a concrete value discards any pending job-variable text.
			m_resolvable = null;
			m_value = value;
		}

		public boolean equals(Object object)
		{
			boolean result = false; 
			if (object instanceof PropertyItemEnum_EncodingScheme)
			{
				PropertyItemEnum_EncodingScheme other = (PropertyItemEnum_EncodingScheme) object;
				// Both sides are resolved before the identity comparison.
				result = (other.getValue() == this.getValue() || m_value.equals(other.m_value.toString())) ? true : false;
			}
			return result;
		}

	}

	/**
	 * <pre>
	 * Name: BytesPerCodepoint
	 * Description: 
	 * 	Indicates whether this is double byte or not [see CPD.EncScheme(part2)]
	 * Default: 1
	 * </pre>
	 */
	final static PropertyInfoInt PROPERTY_INFO_BytesPerCodepoint = new PropertyInfoInt(
		"BytesPerCodepoint",
		0,
		"1",
		"Indicates whether this is double byte or not [see CPD.EncScheme(part2)]",
		1,
		1,
		2,
		"1",
		1 );
	/**
	 * BytesPerCodepoint defaults to 1, and its lower and upper bounds are 1 and 2.
	 */
	protected PropertyItemInt m_bytesPerCodepoint = new PropertyItemInt(this, PROPERTY_INFO_BytesPerCodepoint);

	/**
	 * <pre>
	 * Parm: BytesPerCodepoint
	 * Description: 
	 * 	Indicates whether this is double byte or not [see CPD.EncScheme(part2)]
	 * </pre>
	 * @return int 
	 */
	public int getBytesPerCodepoint()
	{
		return m_bytesPerCodepoint.getValue();
	}
	
	
	/**
	 * @param value int
	 * @exception ParmException
	 */
	public void setBytesPerCodepoint(int value)
		throws ParmException
	{
		m_bytesPerCodepoint.setValue(value);
	}

	/**
	 * @param text String
	 * @exception ParmException
	 */
	protected void parseBytesPerCodepoint(String text)
		throws ParmException
	{
		m_bytesPerCodepoint.parse(text);
	}

	/**
	 * returns true if the property value is the same as the default value.
	 * @return boolean
	 */
	public boolean isBytesPerCodepointDefaultValue()
	{
		return m_bytesPerCodepoint.isDefaultValue();
	}
		
	/**
	 * Lookup is case-insensitive; names not known here, and known names whose value string is
	 * null, are passed on to the parent.
	 */
	public Object getParmByName(String name)
	{
		Object value = null; 
		if (name.equalsIgnoreCase("gcsgid"))value = m_gcsgid.getValueAsString();
		else if (name.equalsIgnoreCase("cpgid"))value = m_cpgid.getValueAsString();
		else if (name.equalsIgnoreCase("numCodepoints"))value = m_numCodepoints.getValueAsString();
		else if (name.equalsIgnoreCase("encodingScheme"))value = m_encodingScheme.getValueAsString();
		else if (name.equalsIgnoreCase("bytesPerCodepoint"))value = m_bytesPerCodepoint.getValueAsString();
	
		if (value == null) value = super.getParmByName(name);
		return value;
	}

	public Object getUnresolvedValueByName(String name)
	{
		Object value = null; 
		if (name.equalsIgnoreCase("gcsgid"))value = m_gcsgid.getUnresolvedValue();
		else if (name.equalsIgnoreCase("cpgid"))value = m_cpgid.getUnresolvedValue();
		else if (name.equalsIgnoreCase("numCodepoints"))value = m_numCodepoints.getUnresolvedValue();
		else if (name.equalsIgnoreCase("encodingScheme"))value = m_encodingScheme.getUnresolvedValue();
		else if (name.equalsIgnoreCase("bytesPerCodepoint"))value = m_bytesPerCodepoint.getUnresolvedValue();
	
		// Unknown names, and known names whose unresolved value is null, fall back to the parent's
		// unresolved value.
		if (value == null) value = super.getUnresolvedValueByName(name);
		return value;
	}

    /** A reference to the parm info for this parm */
    public static final AfpCodepageCatalogEntryParmInfo PARM_INFO = new AfpCodepageCatalogEntryParmInfo();
    
	/**
	 * returns the parm info for this parm
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 *
	 * @see com.selverix.d2e.parm.ParmHandler#getParmInfoByName(String)
	 */
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null; 
		if (name.equalsIgnoreCase("gcsgid"))info = PROPERTY_INFO_Gcsgid;
		else if (name.equalsIgnoreCase("cpgid"))info = PROPERTY_INFO_Cpgid;
		else if (name.equalsIgnoreCase("numCodepoints"))info = PROPERTY_INFO_NumCodepoints;
		else if (name.equalsIgnoreCase("encodingScheme"))info = PROPERTY_INFO_EncodingScheme;
		else if (name.equalsIgnoreCase("bytesPerCodepoint"))info = PROPERTY_INFO_BytesPerCodepoint;
		// Names not matched here are looked up among the parent's property infos.
		if (info == null) info = super.getParmInfoByName(name);
		return info;
	}

	public boolean isStandardStyle()    
	{
		return false;
	}

	/**
	 * This method allows access to implementation/containment objects.
	 * @see com.selverix.d2e.parm.ParmHandler#getParmObjectByName(String)
	 */
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler handler = null;
		// This entry holds no contained objects of its own, so every lookup is handed to the
		// parent.
		if (handler == null) handler = super.getParmObjectByName(name);
		return handler;
	}

	/**
	 * This method applies an implementation/containment object by name.
	 * @see com.selverix.d2e.parm.ParmHandler#applyParmObjectByName(String, ParmHandler)
	 */
	public void applyParmObjectByName(String name, ParmHandler handler)
	throws ParmException
	{
		super.applyParmObjectByName(name, handler);
	}
	
	public String getParmDefaultNode()
	{
		// Also serves as the element name in toWriter when the caller gives none.
		return "AfpCodepageCatalogEntry";
	}

	public void setPoJobVarResolver (JobVarResolver jobvarresolver)
	{
		super.setPoJobVarResolver(jobvarresolver);
	}
}
