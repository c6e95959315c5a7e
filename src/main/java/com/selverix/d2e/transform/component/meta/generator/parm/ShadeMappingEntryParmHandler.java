package com.selverix.d2e.transform.component.meta.generator.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.MetaColorParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * parmhandler ShadeMappingEntryHandler. This class provides the generated
 * handler for the ShadeMappingEntryParm. The ShadeMappingEntryParm class
 * is a nearly identical extension of this class, but provides some
 * additional functions for upward compatibility.
 */
public abstract class ShadeMappingEntryParmHandler extends ParmHandler
	implements IHasPreferredDefaults {

	static private final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParmHandler.init");
	static private final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParmHandler.setParmByName");
	static private final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParmHandler.writeXml");
	static private final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParmHandler.toString");
	static private final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParmHandler.clone");
	static private final DebugContext m_dcGetShadeColor =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParmHandler.getShadeColor");
	static private final DebugContext m_dcSetShadeColor =
		Debug.getDC("com.selverix.d2e.transform.component.meta.generator.parm.ShadeMappingEntryParmHandler.setShadeColor");

	// the writing tips (typically, many lines for attributes, but nothing else)
	private static final WritingTips WRITING_TIPS =
		WritingTips.ATTS_ON_MANY_LINES;
		
	//
	//******************    FUNCTIONS
	//
	/** Default constructor. */
	public ShadeMappingEntryParmHandler() {
		// Fields are initialised before the constructor body runs, so m_xifShadeName and
		// m_metaShadeId are never null at this point.
		privateInit(false);
	} // constructor

	/**
	 * Resets this handler to its post-default initialized state, using only
	 * ordinary "empty" default values (not "preferred" defaults).
	 */
	public void init() {
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Resets this handler to its post-default initialized state, optionally
	 * using "preferred" defaults.
	 * @param preferred If true, this handler (and any contained handlers)
	 * should be reinitialized to "preferred" default values; otherwise, use
	 * simple basic "empty" default values. Some handlers might not support
	 * "preferred" defaults; such handlers should ignore any setting for this
	 * parameter and simply default what they can.
	 */
	public void init(boolean preferred) {
		m_dcInit.entry();
		privateInit(preferred);
		// init parents, just in case subclass doesn't know preferred logic
		try {
			// Parents that cannot handle preferred defaults throw here; any exception falls back
			// to the plain init.
			super.init(preferred);
		} catch (Exception ex) {
			// here, we take simple init because base does not support this
			super.init();
		}
		// The parent init may reset shared state to its own defaults, so the preferred values are
		// applied a second time after it runs.
		if (preferred) {
			// This is so parents cannot undo our defaults
			privateInit(preferred);
		}
		m_dcInit.exit();
	}

	protected void initPreferredDefaults() {
		if (m_xifShadeName.handlesPreferredDefaults()) {
			m_xifShadeName.init(true);
		}
		if (m_metaShadeId.handlesPreferredDefaults()) {
			m_metaShadeId.init(true);
		}
		if (m_shadeColor != null) {
			if (getShadeColor().handlesPreferredDefaults()) {
				getShadeColor().init(true);
			}
		}
			
		// Any failure in the parent preferred init is swallowed so the child defaults set above
		// still stand.
		try {
			super.init(true);
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Called by init to perform the real work.
	 * @param preferred If true, this handler (and any contained handlers)
	 * should be reinitialized to "preferred" default values; otherwise, use
	 * simple basic "empty" default values. Some handlers might not support
	 * "preferred" defaults; such handlers should simply ignore any setting
	 * for this parameter and init normally. In particular, if preferred==false
	 * then handlers supporting preferred defaults SHOULD NOT use them!
	 */
	private void privateInit(boolean preferred) {
		// init all properties
		if (m_xifShadeName.handlesPreferredDefaults()) {
			m_xifShadeName.init(preferred);
		} else {
			m_xifShadeName.init();
		}
		
		if (m_metaShadeId.handlesPreferredDefaults()) {
			m_metaShadeId.init(preferred);
		} else {
			m_metaShadeId.init();
		}
		
		// Only the color can be null, because setShadeColor accepts null; the two simple
		// properties are always present.
		if (m_shadeColor != null) {
			if (m_shadeColor.handlesPreferredDefaults()) {
				m_shadeColor.init(preferred);
			} else {
				m_shadeColor.init();
			}
		}
			
	} // privateInit
		
	//****************   METHOD setParmByName
	/** Public method to set a parm.
	 * @param name The name of the property to set.
	 * @param value The String representation of the parameter value,
	 * which may be in an "unresolved" form (references to job property
	 * variables).
	 * @exception Throws validation and parsing exceptions.
	 */
	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();

		if (m_dcSetParmByName.isEnabled(5)) {
			m_dcSetParmByName.log(5, "name="+name+" : value="+value);
		}
		// The deprecated XifShadeHashKey name is routed to the subclass hook, which can store it
		// under XifShadeName instead of keeping a separate value.
		if (name.equalsIgnoreCase("XifShadeHashKey")) {
			parseXifShadeHashKey(value);
		} else if (name.equalsIgnoreCase("XifShadeName")) {
			parseXifShadeName(value);
		} else if (name.equalsIgnoreCase("MetaShadeId")) {
			parseMetaShadeId(value);
		} else {
			// Names this class does not own, matched without regard to case, are passed to the
			// parent.
			super.setParmByName(name, value);
		}

		m_dcSetParmByName.exit();
	}

	// implemented by subclasses
	public abstract void setXifShadeHashKey(String name)
		throws ParmException;
	
	//****************   METHOD writeXml
	/** Writes an XML representation of the current data values of this parms
	 * to the specified writer.
	 * @param out The writer object.
	 * @param writeClassName If true, the start element also carries the
	 * class name of this handler; otherwise only the element name is written.
	 * @param xmlName The xmlName to use for the start/end elements. If null
	 * or empty then the parm default node should be used.
	 * @exception Throws IOException if an XML writing error occurs.
	 */
	 public void toWriter(
		IParmObjectWriter out,
		boolean writeClassName,
		String xmlName)
		throws IOException
	{
		// if no name, then use the default node name
		if (xmlName == null || xmlName.length() == 0) {
			xmlName = getParmDefaultNode();
		}

		// Set the handler to suggest how to write (most things are single line)
		out.setWritingTips(WRITING_TIPS);

		// Always write enclosing start tag
		if (writeClassName) {
			// With writeClassName, the class name is written too, so a reader can rebuild the
			// exact handler type.
			out.startElement(xmlName, this.getClass().getName());
		} else {
			out.startElement(xmlName);
		}

		// Write simple attributes and object properties
		writePrimatives(out);
		writeObjects(out);

		// Always write enclosing end tag
		out.endElement(xmlName);

	 }

	 /**
	  * Writes the simple attributes of this handler, then those of the parent.
	  */
	protected void writePrimatives(IParmObjectWriter out) 
		throws IOException
	{
		// Write attributes
		boolean writeDefaults = out.wantsDefaults();

		// Write simple attributes. Attributes that can be resolved at
		// runtime must always be written. Attributes that currently have
		// default values should only be written when writeDefaults==true
		if (writeDefaults || m_xifShadeName.isResolvable() || !isXifShadeNameDefaultValue()) {
			// A value holding a runtime variable is always written so the reference survives, even
			// when it currently resolves to the default.
			out.writePrimativeAsAttribute("xifShadeName", m_xifShadeName.getUnresolvedValue());
		}
		if (writeDefaults || m_metaShadeId.isResolvable() || !isMetaShadeIdDefaultValue()) {
			out.writePrimativeAsAttribute("metaShadeId", m_metaShadeId.getUnresolvedValue());
		}
		
		super.writePrimatives(out);
	}
	
	/**
	 * Writes the object properties of this handler, then those of the parent.
	 */
	protected void writeObjects(IParmObjectWriter out) 
		throws IOException
	{
		// Write attributes
		boolean writeDefaults = out.wantsDefaultObjects();

		// Write object attributes
		if (m_shadeColor != null) {
			// a customized subtype means the object must always be written
			boolean customizedInterface = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaColorParm") != null;
			// A registered subtype of MetaColorParm forces the color to be written, because the
			// type itself has to be recorded even when its values are defaults.
			if (customizedInterface || writeDefaults || !getShadeColor().isDefault()) {
				writeObject(out, getShadeColor(), customizedInterface, "shadeColor");
				// Set the handler to suggest how to write .... the last one to write determines the line breaks
				out.setWritingTips(WRITING_TIPS);
			}
		}
		super.writeObjects(out);
	}

	//****************   METHOD isDefault
    /** Used by meta-defaults to determine if this object retains default values.
     * @return True if all values are currently defaults; else false. 
     */
    public boolean isDefault() {
		if (!isXifShadeNameDefaultValue()) return false;
		if (!isMetaShadeIdDefaultValue()) return false;
	    
	    // A null color counts as default; only a color that is present and changed makes the entry
	    // non-default.
	    if (m_shadeColor != null && !getShadeColor().isDefault()) return false;
	    return super.isDefault();
    }
	
	//****************   METHOD equals
    /** Implements a value-based equivalence test.
     * @param other The other object to compare against.
     * @return True if this parm is effectively equivalent to other, false otherwise.
     */
    public boolean equals(Object other) {
        if (other == null) return false;
        if (!(other instanceof ShadeMappingEntryParmHandler)) return false;
        ShadeMappingEntryParmHandler h = (ShadeMappingEntryParmHandler)other;

        if (!(m_xifShadeName.equals(h.m_xifShadeName))) return false;
 	    if (!(m_metaShadeId.equals(h.m_metaShadeId))) return false;
	    // Two null colors are equal; a null color never equals a present one.
	    if (m_shadeColor == null ? h.m_shadeColor != null : !(m_shadeColor.equals(h.m_shadeColor))) return false;
	    return super.equals(other);
    }
    
	//****************   METHOD toReportString
	/**
	 * Uses toReportString(width, StringBuffer) to implement simple toString.
	 */
	public String toReportString(int width) {
		return toReportString(width, new StringBuffer()).toString();
	}

	/**
	 * toReportString
	 */
	public StringBuffer toReportString(int width, StringBuffer res) {
		m_dcToString.entry();
		 m_xifShadeName.fillReportBuffer(res, width);
		res.append(LINE_SEPARATOR);
	 	 m_metaShadeId.fillReportBuffer(res, width);
		 res.append(LINE_SEPARATOR);
	    /* Get the next width indentation */
		 fillWithIndentation(res, width);

		 if (m_shadeColor != null) {
			 res.append("ShadeColor...");
			 res.append(LINE_SEPARATOR);
			 getShadeColor().toReportString(width+4, res);
		 } else {
			 res.append("ShadeColor = null");
		 }
		 super.toReportString(width, res);
		 m_dcToString.exit();
		 return(res);
	}

	//****************   METHOD clone
	/** Creates a copy of this object.
	 * @return A "deep" copy of the implementing parmhandler object. This
	 * clone should be a complete and independent copy of all internal state.
	 * The clone object must be directly assignable to type ParmHandler.
	 * @exception If CloneNotSupportedException is not supported, throws
	 * same (so you don't need to implement at all if not required).
	 */
	public Object clone() throws CloneNotSupportedException {
		m_dcClone.entry();

		// Clone main object, including simple types
		ShadeMappingEntryParmHandler obj = (ShadeMappingEntryParmHandler)super.clone();

		// Clone simple attributes
		obj.m_xifShadeName = (PropertyItemString) m_xifShadeName.clone(obj);
		// The property items are cloned with the new owner so the copy's items refer to the copy,
		// not to this handler.
		obj.m_metaShadeId = (PropertyItemEnum_MetaShadeId) m_metaShadeId.clone(obj);
		// Clone object attributes
		if (m_shadeColor != null) obj.m_shadeColor = (MetaColorParm)m_shadeColor.clone();

		// return cloned attributes
		m_dcClone.exit();
		return obj;	
	}

	//****************   METHOD POKey methods
	/** This ShadeMappingEntry parm has a unique key, but the key gets renamed
	 to xifShadeName.  To make this easy, we'll implement the POkey methods
	 here, redirecting to xifShadeName.
	 */
	public String getKey() {
		return getPoKey();
	}
	public void setKey(String key)
		throws ParmException {
		setPoKey(key);
	}

	/**
	 * The parm-object key is the shade name, so setting the key overwrites xifShadeName.
	 */
	public String getPoKey() {
		return getXifShadeName();
	}
	public void setPoKey(String key)
		throws ParmException {
		setXifShadeName(key);
	}

	//**************  PROPERTY xifShadeHashKey
	/** PropertyInfo for attribute xifShadeHashKey */
	static final PropertyInfoString PROPERTY_INFO_XifShadeHashKey = 
		new PropertyInfoString(
			"XifShadeHashKey",                               // name
			0,                                           // flags
			"",                                          // default
			"When shade mapping is enabled, the MetaGenerator " +
			"will associate a special hashkey for each shade element it " +
			"receives from the input document.  This key itself will be " +
			"calculated based on properties of the shade element, including " +
			"size, pattern and color.  The MetaGenerator then searches the " +
			"ShadeMappingList for this haskkey. if it is found, the " +
			"associated MetaShadeId is used to create a native Metacode " +
			"shade object to represent the original element.  if the " +
			"MetaGenerator does not find a hashkey in the list, an " +
			"informational message is issued to the report log.  It is " +
			"therefore typically required for a user to specify " +
			"ShadeMode=Rasterize and then run the project to allow the " +
			"MetaGenerator to generate a list of all possible " +
			"XifShadeHashKeys.  The user can then copy the hashkeys from " +
			"the report log and paste them into a XifShadeHashKey parameter " +
			"for mapping. Deprecated, repalced by XifShadeName",
			StringTypeEnum.ANY,
			""
	);


	// protected method access to value (only subclasses can access)
	// this is our opportunity to do things if the old key is found
	protected void parseXifShadeHashKey(String value)
		throws ParmException {
			// No separate hash-key value is stored; the subclass decides how the old value ends up
			// in XifShadeName.
			setXifShadeHashKey(value);
	}


	//**************  PROPERTY xifShadeName
	/** PropertyInfo for attribute xifShadeName */
	static final PropertyInfoString PROPERTY_INFO_XifShadeName = 
		new PropertyInfoString(
			"XifShadeName",                               // name
			0,                                // flags
			"",                                          // default
			"When shade mapping is enabled, the " +
			"MetaGenerator will associate a unique name for each shade element " +
			"it receives from the input document. The MetaGenerator " +
			"then searches the ShadeMappingList for this name. If it is " +
			"found, the associated MetaShadeId is used to create a native " +
			"Metacode shade object to represent the original element. " + 
			" if the MetaGenerator does not find a name in the list, an " +
			"informational message is issued to the report log.  It is " +
			"therefore typically required for a user to specify " +
			"ShadeMode=Rasterize and then run the project to allow the " +
			"MetaGenerator to generate a list of all possible " +
			"XifShadeName. User can also find XifShadeName/ShadeMapPatternName(s) in PageView. The name followed by [OLD KEY] means it's a old deprecated key. User can replace it with the name reported in PageView or Log.",
			StringTypeEnum.ANY,
			""
	);

	protected PropertyItemString m_xifShadeName
		= new PropertyItemString(this, PROPERTY_INFO_XifShadeName);           

	/** Standard accessor. @return The property value. */
	public String getXifShadeName() { return m_xifShadeName.getValue(); }
	/** Standard accessor. @param value The property value.
	 * @exception Throws ParmException if a validation problem occurs.
	 */
	public void setXifShadeName(String value) throws ParmException 
	{ 
	  m_xifShadeName.setValue(value);
	}
	// protected method access to value (only subclasses can access)
	protected void parseXifShadeName(String value) throws ParmException 
	{ 
	  m_xifShadeName.parse(value);
	}
	// PropertyItem set state methods
	/** Test if the current value is Default or not @return True if property value is default. */
	public boolean isXifShadeNameDefaultValue() { return m_xifShadeName.isDefaultValue(); }

	
	//**************  PROPERTY MetaShadeId
	/** PropertyInfo for attribute MetaShadeId */
	static final PropertyInfo PROPERTY_INFO_MetaShadeId = 
		PropertyInfo.newEnum(
			"MetaShadeId",                               // name
			0,                                           // flags
			new String[] {
				"SHADE_PATTERN_0x10", 
				"SHADE_PATTERN_0x11", 
				"SHADE_PATTERN_0x12", 
				"SHADE_PATTERN_0x13", 
				"SHADE_PATTERN_0x14", 
				"SHADE_PATTERN_0x15", 
			},
			"com.selverix.d2e.transform.component.meta.generator.parm.MetaShadeIdEnum",
			"SHADE_PATTERN_0x10",                         // default                            
			"This specifies the pattern that should " +
			"be used by the MetaGenerator to create a Metacode shade " +
			"element when the associated XifShadeHashKey is matched to a " +
			"XifShadeElement.   The list of possible values is based on the " +
			"pattern IDs that are built into Xerox Metacode printers.",
			"SHADE_PATTERN_0x10"                          // enum default value
	);

	protected PropertyItemEnum_MetaShadeId m_metaShadeId
		= new PropertyItemEnum_MetaShadeId(this, PROPERTY_INFO_MetaShadeId);

	/** Standard accessor. @return The property value. */
	public MetaShadeIdEnum getMetaShadeId() {
		return m_metaShadeId.getValue();
	}
	/** Standard accessor. @param msie The enum value to set.
	 * @exception Throws ParmException if any validation problem occurs.
	 */
	public void setMetaShadeId(MetaShadeIdEnum msie)
		throws ParmException {
		m_metaShadeId.setValue(msie);
	}

	// protected method access to value (only subclasses can access)
	protected void parseMetaShadeId(String value)
		throws ParmException {
		m_metaShadeId.parse(value);
	}

	public boolean isMetaShadeIdDefaultValue() {
		return m_metaShadeId.isDefault();
	}

	// TEMPLATE INTERFACE CLASS for MetaShadeId
	private class PropertyItemEnum_MetaShadeId extends PropertyItemPrimitive {
		private MetaShadeIdEnum m_value = MetaShadeIdEnum.SHADE_PATTERN_0X10;

		PropertyItemEnum_MetaShadeId(ParmHandler h, PropertyInfo pinfo) {
			super(h, pinfo);
		}

		public void init() {
			m_resolvable = null;
			// Both init variants reset to SHADE_PATTERN_0X10 and drop any pending runtime
			// variable.
			m_value = MetaShadeIdEnum.SHADE_PATTERN_0X10;
		}

		public void init(boolean preferred) {
			m_resolvable = null;
			if (preferred) {
				m_value = MetaShadeIdEnum.SHADE_PATTERN_0X10;
			} else {
				m_value = MetaShadeIdEnum.SHADE_PATTERN_0X10;
			}
		}

		/**
		 * Calling getValue resolves runtime variables first, so a variable that resolves to
		 * SHADE_PATTERN_0X10 also counts as default.
		 */
		public boolean isDefault() {
			return (getValue() == MetaShadeIdEnum.SHADE_PATTERN_0X10);
		}

		// override to parse to correct enum
		protected void parseResolvedString(String strval) throws ParmException{
			m_value = MetaShadeIdEnum.parseString(strval);
		}

		public MetaShadeIdEnum getValue() {
			// Resolve any runtime variables to final value, as if needed
			resolveAndParse();
			return m_value;
		}

		// override to return the correct string value
		public String getValueAsString() {
			String value;
			// A pending runtime variable is reported in its unresolved form rather than as the
			// current enum.
			if (m_resolvable != null) {
				value = m_resolvable.toString();
			} else {
				value = m_value.toString();
			}
			return value;
		}

		// set to that enum, and clear out resolvable if there was one
		public void setValue ( MetaShadeIdEnum value ) {
			m_resolvable = null;
			m_value = value;
		}

		// override equals to have the correct behavior
		public boolean equals(Object obj) {
			boolean value = false;
			if (obj instanceof PropertyItemEnum_MetaShadeId) {
				PropertyItemEnum_MetaShadeId pi =
					(PropertyItemEnum_MetaShadeId)obj;
				// Identity of the resolved enums is tried first; the fallback compares the enum
				// with the other value's name as a string.
				value = 	pi.getValue() == getValue() ||
					m_value.equals(pi.m_value.toString());
			}
			return value;
		}
	}

	
	//**************  PROPERTY ShadeColor
	/** PropertyInfo for OBJECT attribute ShadeColor */
	static final PropertyInfo PROPERTY_INFO_ShadeColor =
			PropertyInfo.newObject(
				"ShadeColor",                               // name
				0,                                      // flags
				"com.selverix.d2e.transform.common.mfct.parm.MetaColorParm",
				resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MetaColorParm"),
				"This color will be used as shade color."
		);
	protected MetaColorParm m_shadeColor = new MetaColorParm();

	/** Standard accessor. @return The property value. */
	public MetaColorParm getShadeColor() {
		m_dcGetShadeColor.entry();

		m_dcGetShadeColor.exit(m_shadeColor);
		return m_shadeColor; 
	}

	/** Standard accessor. @param shadeColor The property value. */
	public void setShadeColor(MetaColorParm shadeColor) 
	{
		m_dcSetShadeColor.entry();

		// Set the object.
		m_shadeColor = shadeColor;
		// Propagate the poJobResolver down to object properties
		if (m_shadeColor != null) m_shadeColor.setPoJobVarResolver(getPoJobVarResolver());

		m_dcSetShadeColor.exit(shadeColor);
	}

	// get parm by name 
	public Object getParmByName(String name) {
		Object obj = null;
		if (name.equalsIgnoreCase("xifShadeName")) {
			obj = m_xifShadeName.getValueAsString();
		} else if (name.equalsIgnoreCase("metaShadeId")) {
			obj = m_metaShadeId.getValueAsString();
		} else if (name.equalsIgnoreCase("shadeColor")) {
			// When the color is null this falls through to the parent lookup below, because null
			// is treated as not found.
			obj = m_shadeColor;
		}

		if (obj == null) {
			obj = super.getParmByName(name);
		}
		return obj;
	}
	
	// get the unresolved value of a property by name
	public Object getUnresolvedValueByName(String name) {	
		Object obj = null;
		if (name.equalsIgnoreCase("xifShadeName")) {
			obj = m_xifShadeName.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("metaShadeId")) {
			obj = m_metaShadeId.getUnresolvedValue();
		} else if (name.equalsIgnoreCase("shadeColor")) {
			obj = m_shadeColor;
		}
		// Unlike getParmByName, unknown names return null here without asking the parent.
		return obj;
	}

	/** Used to store a singleton copy of parmInfo. */
	public static final ShadeMappingEntryParmInfo PARM_INFO =
		new ShadeMappingEntryParmInfo();

	/** Get the default parmInfo implementation for this handler (but don't expose internal API). */
	public IParmInfo getParmInfo() { return PARM_INFO; }
	
	/** Return the PropertyInfo associated with a specific attribute by name */
	public PropertyInfo getParmInfoByName(String name) {
		PropertyInfo pinfo = null;
		// xifShadeHashKey still has property info, so the old syntax is described even though its
		// value is stored as xifShadeName.
		if (name.equalsIgnoreCase("xifShadeHashKey")) {
			pinfo = PROPERTY_INFO_XifShadeHashKey;			
		} else if (name.equalsIgnoreCase("xifShadeName")) {
			pinfo = PROPERTY_INFO_XifShadeName;
		} else if (name.equalsIgnoreCase("metaShadeId")) {
			pinfo = PROPERTY_INFO_MetaShadeId;			
		} else if (name.equalsIgnoreCase("shadeColor")) {
			pinfo = PROPERTY_INFO_ShadeColor;			
		}

		if (pinfo == null) {
			pinfo = super.getParmInfoByName(name);
		}
		return pinfo;
	}


	//*******  INTERFACE METHOD isStandardStyle
	/**
	 Always reports true for this parm.
	 */
	public boolean isStandardStyle() {
		return true;
	}
	
	//**************   PROPERTY get by object name
	/** Get an object property by property name.
	 * @param name The name of the property to retrieve.
	 * @return The parmObject reference, or null if no such
	 * object exists or the propertyname is not valid.
	 */
	 public ParmHandler getParmObjectByName(String name) {
		ParmHandler obj = null;
		if (name.equalsIgnoreCase("shadeColor")) {
			obj = m_shadeColor;
		}
		if (obj == null) {
			obj = super.getParmObjectByName(name);
		}
		return obj;
	 }

	/** Set an object property by property name.
	 * @param name The name of the property to set.
	 * @param obj The parmObject reference.
	 * @exception Throws validation exceptions if problem occurs.
	 */
	 public void applyParmObjectByName(String name, ParmHandler obj)
		throws ParmException {
		if (name.equalsIgnoreCase("shadeColor")) {
			setShadeColor((MetaColorParm)obj);
		} else {
			super.applyParmObjectByName(name, obj);
		}
	 }

	/**
	 * Get the default (xml) node to be used when writing this parm to an
	 * XML document, when one is not explicitly provided in the write call.
	 */
	public String getParmDefaultNode() {
		return "ShadeMappingEntry";
	}
	
	//***************    METHOD setPoJobVarResolver
	/**
	 * Used to inject new PO-specific job resolvers. Note when this is called, all
	 * contained parm objects must also make sure to transfer it down to their
	 * respective simple and object properties.
	 * @param jobvarresolver The resolver to store and use, or null to use none.
	 */
	public void setPoJobVarResolver(JobVarResolver jobvarresolver) {
		super.setPoJobVarResolver(jobvarresolver);
		// The resolver is forwarded to the color as well, since the parent call does not reach
		// this handler's own object properties.
		if (m_shadeColor != null) m_shadeColor.setPoJobVarResolver(jobvarresolver);
	}
	
} // ShadeMappingEntryParmHandler
