package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.mfct.parm.MfctColorParm;
import com.selverix.d2e.transform.common.mfct.parm.OutputFontParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm handler for the XifFont parameters: Name, Size, Mapping and Color.
 **/
public abstract class XifFontParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFontParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFontParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFontParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFontParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFontParmHandler.clone");
	private static final DebugContext m_dcGetMapping = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFontParmHandler.getMapping");
	private static final DebugContext m_dcSetMapping = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFontParmHandler.setMapping");
	private static final DebugContext m_dcGetColor = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFontParmHandler.getColor");
	private static final DebugContext m_dcSetColor = Debug.getDC("com.selverix.d2e.transform.common.xif.xml.XifFontParmHandler.setColor");
	
	// attributes are written spread over many lines
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	/**
	 * Create a new ParmHandler initialized to the built-in default values
	 * (not the 'preferred' defaults).
	 */
	public XifFontParmHandler()
	{
		super();
		privateInit(false);
	}
	
	/**
	 * Initalize this ParmHandler to it's built-in default values
	 * (not the 'preferred' defaults).
	 */
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}
	
	/**
	 * Initalize this ParmHandler to it's built-in or preferred default values.
	 * 
	 * @param preferredDefaults
	 *            - Specifies whether or not to initialize this ParmHandler with the
	 *            application specific 'preferred' defaults.
	 */
	public void init(boolean preferredDefaults)
	{
		// The object-typed children are initialized first, then super.init(true) is tried; if the
		// parent rejects preferred defaults it falls back to its plain init instead of failing.
		m_dcInit.entry();
		privateInit(preferredDefaults);
		try {
			super.init(preferredDefaults);
		} catch(Exception e) {
			super.init();
		}
		// reinit with preferred defaults again after the super initialization
		if(preferredDefaults)
			privateInit(preferredDefaults);
		m_dcInit.exit();
	}
	
	// Re-initializes with preferred defaults wherever they are supported.
	protected void initPreferredDefaults()
	{
		// Unlike privateInit, properties that do not handle preferred defaults are left untouched
		// here rather than reset to their built-in values.
		if(m_name.handlesPreferredDefaults())
			m_name.init(true);
		if(m_size.handlesPreferredDefaults())
			m_size.init(true);
		// Mapping and Color can be set to null through their setters, so each is checked before
		// being asked about preferred defaults.
		if(m_mapping != null && getMapping().handlesPreferredDefaults())
			getMapping().init(true);
		if(m_color != null && getColor().handlesPreferredDefaults())
			getColor().init(true);
		// Any exception from the parent is swallowed, so this method never fails because of the
		// parent class.
		try {
			super.init(true);
		} catch(Exception e) {
			// Ignore the parent class if it complains
		}
	}
	
	// Initialize us, and all of our children, as per the preferredDefaults flag.
	private void privateInit(boolean preferredDefaults)
	{
		if(m_name.handlesPreferredDefaults())
			m_name.init(preferredDefaults);
		else
			m_name.init();
		if(m_size.handlesPreferredDefaults())
			m_size.init(preferredDefaults);
		else
			m_size.init();
		// A null Mapping or Color is skipped, so init never recreates a child that was cleared
		// with a setter.
		if(m_mapping != null)
			if(m_mapping.handlesPreferredDefaults())
				m_mapping.init(preferredDefaults);
			else
				m_mapping.init();
		if(m_color != null)
			if(m_color.handlesPreferredDefaults())
				m_color.init(preferredDefaults);
			else
				m_color.init();
	}
	
	/**
	 * Set a property value by name (from a String).
	 * 
	 * @param name
	 *            - the property name to set
	 * @param value
	 *            - the property value (as a string)
	 * @throws ParmException
	 *             - thrown if no property with that name exists
	 *             or if the value cannot be parsed into the proper type
	 */
	public void setParmByName(String name, String value)
		throws ParmException
	{
		m_dcSetParmByName.entry();
		
		if(m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		
		// Only Name and Size are parsed here, case-insensitively; Mapping and Color are objects
		// and go through applyParmObjectByName, and every other name is passed to the parent,
		// which throws if it is unknown.
		if(name.equalsIgnoreCase("Name"))
			parseName(value);
		else if(name.equalsIgnoreCase("Size"))
			parseSize(value);
		else
			super.setParmByName(name, value);
		
		m_dcSetParmByName.exit();
	}
	
	/**
	 * Write this object to the passed writer, using the given 'node' the name to
	 * write this node out as.<br/>
	 * 
	 * @param writer
	 *            - the IParmObjectWriter we're writing a ParmHandler to
	 * @param writeClass
	 *            - true if the class name should be written as part of 'this' object,
	 *            otherwise false if only the values are to be written.
	 * @param nodeName
	 *            - the node name the ParmHandler is to be written as.
	 * @exception java.io.IOException
	 *                - if we couldn't write for some reason.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClass, String nodeName)
		throws java.io.IOException
	{
		String nodeToUse;
		
		// fall back to the default node name if none was given
		if((nodeName == null) || (nodeName.length() == 0))
			nodeToUse = this.getParmDefaultNode();
		else
			nodeToUse = nodeName;
		
		// Can't lay them all on one line!
		writer.setWritingTips(WRITING_TIPS);
		
		// the node that starts and closed this Handler
		if(writeClass)
			writer.startElement(nodeToUse, this.getClass().getName());
		else
			writer.startElement(nodeToUse);
		
		// write all the attribues, then all of the child nodes
		writePrimatives(writer);
		writeObjects(writer);
		
		// end the node
		writer.endElement(nodeToUse);
	}
	
	/**
	 * Write out the primative items (the items we write as attributes).
	 * <p/>
	 * Only the primative values that are NOT default values are written out,
	 * unless the writer wants defaults or the value is resolvable.
	 * 
	 * @param writer
	 *            - the IParmObjectWriter who's writing is in-progress.
	 * @exception java.io.IOException
	 *                - if we couldn't write for some reason.
	 */
	protected void writePrimatives(IParmObjectWriter writer)
		throws java.io.IOException
	{
		// Write out the primatives (as attributes)
		boolean writeDefaults = writer.wantsDefaults();
		// A resolvable value is always written, even when it equals the default, so that the
		// unresolved job variable text is kept in the output instead of being lost.
		if(writeDefaults || m_name.isResolvable() || !isNameDefaultValue())
			writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
		if(writeDefaults || m_size.isResolvable() || !isSizeDefaultValue())
			writer.writePrimativeAsAttribute("size", m_size.getUnresolvedValue());
		
		super.writePrimatives(writer);
	}
	
	/**
	 * Write out the object items (the actual nodes we enter).
	 * <p/>
	 * Only the objects that are NOT default are written out, unless the writer
	 * wants default objects or a concrete subtype is known.
	 * 
	 * @param writer
	 *            - the IParmObjectWriter who's writing is in-progress.
	 * @exception java.io.IOException
	 *                - if we couldn't write for some reason.
	 */
	protected void writeObjects(IParmObjectWriter writer)
		throws java.io.IOException
	{
		boolean writeDefaults = writer.wantsDefaultObjects();
		
		// Write out the mapping (embedded) node
		if(m_mapping != null)
		{
			// A non-null subtype means a concrete class is registered, so the child is written
			// with its class name and even when it is default, so that reading it back recreates
			// the same type.
			String subtype = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.OutputFontParm");
			boolean concreteType = (subtype != null);		// So we know we have an explicit "parm_class" to write.
			if(writeDefaults || concreteType || (!getMapping().isDefault()))
			{
				writeObject(writer, getMapping(), concreteType, "mapping");
				// Writing the child may change the writer's tips, so they are restored before any
				// following sibling or the end tag.
				writer.setWritingTips(WRITING_TIPS);		// end it on a new line!
			}
		}
		// Write out the color (embedded) node
		if(m_color != null)
		{
			String subtype = resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm");
			boolean concreteType = (subtype != null);		// So we know we have an explicit "parm_class" to write.
			if(writeDefaults || concreteType || (!getColor().isDefault()))
			{
				writeObject(writer, getColor(), concreteType, "color");
				writer.setWritingTips(WRITING_TIPS);		// end it on a new line!
			}
		}
		super.writeObjects(writer);
	}
	
	/**
	 * Returns true if all attributes/children that we would normally write-out
	 * are in the default (unchanged from initial) state. 
	 */
	public boolean isDefault()
	{
		// Is in default if and only if ALL the
		// values are in their default states.
		
		if( ! isNameDefaultValue())
			return false;
		if( ! isSizeDefaultValue())
			return false;
		// A null child counts as default, so a handler with Mapping or Color set to null can still
		// be reported as default.
		if(m_mapping != null)		// we have to have an object to ask it if it is default!
			if( ! getMapping().isDefault())
				return false;
		if(m_color != null)		// we have to have an object to ask it if it is default!
			if( ! getColor().isDefault())
				return false;
		
		return super.isDefault();
	}
	
	/**
	 * Compares this XifFontParmHandler with another to see if they are equal.
	 * <p/>
	 * Comparison is made between ALL values within this ParmHandler, regardless
	 * of whether they are the built-in default values or specific values
	 * represented by this particular instance.
	 * <p/>
	 * Object equality rules :<br/>
	 *   <li>o must not be null</li>
	 *   <li>o must be an XifFontParmHandler</li>
	 * 
	 * @param o - The object to (potentially) be equal to 'this'.
	 * @return boolean - true of false depending on comparison of this to o.
	 */
	public boolean equals(Object o)
	{
		if(o == null)
			return false;
		if(! (o instanceof XifFontParmHandler))
			return false;
		
		XifFontParmHandler rhs = (XifFontParmHandler)o;
		
		// compare all the primitive values
		if(! m_name.equals(rhs.m_name))
			return false;
		if(! m_size.equals(rhs.m_size))
			return false;
		
		// compare all the object values (either may have been set to null)
		if(m_mapping == null ? rhs.m_mapping != null : ! m_mapping.equals(rhs.m_mapping))
			return false;
		if(m_color == null ? rhs.m_color != null : ! m_color.equals(rhs.m_color))
			return false;
		
		// super
		return super.equals(o);
	}
	
	/**
	 * Use this method to get a view of the current properties, along with
	 * the values set therein.  This report is simple and aimed at human consumption.
	 * 
	 * @param firstIndent - The indentation to use writing the first line we write.
	 * @return String - this Object along with it's contained properties.
	 */
	public String toReportString(int firstIndent)
	{
		StringBuffer sb = new StringBuffer();
		toReportString(firstIndent, sb);
		return sb.toString();
	}
	
	/**
	 * Use this method to get a view of the current properties, along with
	 * the values set therein.  This report is simple and aimed at human consumption.
	 * <p/>
	 * The given StringBuffer will be filled with the generated report text;
	 * nested objects are indented by 4 more.
	 * 
	 * @param firstIndent - The indentation to use writing the first line we write.
	 * @param sb - the StringBuffer that will be filled with the report text as generated.
	 * @return StringBuffer - the given sb that was filled.
	 */
	public StringBuffer toReportString(int firstIndent, StringBuffer sb)
	{
		m_dcToString.entry();
		
		// Write out the primatives
		m_name.fillReportBuffer(sb, firstIndent);
		sb.append(ParmHandler.LINE_SEPARATOR);
		
		m_size.fillReportBuffer(sb, firstIndent);
		sb.append(ParmHandler.LINE_SEPARATOR);
		
		// The Mapping and Color labels are indented to firstIndent, and their contents are
		// indented 4 more, e.g. 2 for the label and 6 for its properties.
		fillWithIndentation(sb, firstIndent);
		if(m_mapping != null)
		{
			sb.append("Mapping...");
			sb.append(ParmHandler.LINE_SEPARATOR);
			getMapping().toReportString(firstIndent + 4, sb);
		}
		else
		{
			sb.append("Mapping = null");
		}
		sb.append(ParmHandler.LINE_SEPARATOR);
		
		fillWithIndentation(sb, firstIndent);
		if(m_color != null)
		{
			sb.append("Color...");
			sb.append(ParmHandler.LINE_SEPARATOR);
			getColor().toReportString(firstIndent + 4, sb);
		}
		else
		{
			sb.append("Color = null");
		}
		
		// super
		super.toReportString(firstIndent, sb);
		
		m_dcToString.exit();
		return sb;
	}
	
	/**
	 * Creates and returns a copy of this object.<br/>
	 * <p/>
	 * The property items are cloned with the clone as their new parent, and the
	 * child objects are cloned, so the clone can be modified without affecting
	 * this object.
	 * 
	 * @return Object - the clone of this object
	 * @throws CloneNotSupportedException - thrown if an error happens within the super clone() method
	 */
	public Object clone()
		throws CloneNotSupportedException
	{
		m_dcClone.entry();
		
		// clone the simple attributes of our super
		XifFontParmHandler clone = (XifFontParmHandler)super.clone();
		
		// clone the property items, forcing the parent to be the clone
		clone.m_name = (PropertyItemString)this.m_name.clone(clone);
		clone.m_size = (PropertyItemInt)this.m_size.clone(clone);
		
		// handle the child Objects (using their clone() method)
		if(m_mapping != null)
			clone.m_mapping = (OutputFontParm)this.m_mapping.clone();
		if(m_color != null)
			clone.m_color = (MfctColorParm)this.m_color.clone();
		
		m_dcClone.exit();
		return clone;
	}
	
	// ----------------------------------------
	// Property : Name
	// ----------------------------------------
	
	// The PropertyInfo Data for the 'Name' property
	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString(
		"Name",												// The name of the property
		0,													// The property Tips
		"",
		"",
		StringTypeEnum.ANY,									// The string type enum for this parm
		""
	);
	
	// The Item that holds the 'Name' (String) property
	protected PropertyItemString m_name = new PropertyItemString(this, PROPERTY_INFO_Name);
	
	/**
	 * Returns the 'Name' property (java type is String).
	 * 
	 * @return String - The current value of the 'Name' property.
	 */
	public String getName()
	{
		return m_name.getValue();
	}
	
	/**
	 * Sets the 'Name' property (java type is String).
	 * 
	 * @param name - The new value of the 'Name' property (java type is String).
	 * @throws ParmException - this exception is thrown if the Name given is illegal
	 *                         and not set.
	 */
	public void setName(String name)
		throws ParmException
	{
		m_name.setValue(name);
	}
	
	/**
	 * Setter that will parse a String for this property's value and apply it if valid.
	 * 
	 * @param value - the Name value to parse and set (assuming it is a valid
	 *                Name within value)
	 * @throws ParmException - thrown if the value was bad, and thus not set
	 */
	protected void parseName(String value)
		throws ParmException
	{
		m_name.parse(value);
	}
	
	/**
	 * Returns true of the 'Name' property is (or would be) the default (built-in) value.
	 */
	public boolean isNameDefaultValue()
	{
		return m_name.isDefaultValue();
	}
	
	// ----------------------------------------
	// Property : Size
	// ----------------------------------------
	
	// The PropertyInfo Data for the 'Size' property
	static final PropertyInfoInt PROPERTY_INFO_Size = new PropertyInfoInt(
		"Size",												// The name of the property
		0,													// The property Tips
		"",
		"",
		0,
		Integer.MIN_VALUE,									// low range
		Integer.MAX_VALUE,									// high range
		"0",												// The default value (as a string)
		0
	);
	
	// The Item that holds the 'Size' (int) property
	protected PropertyItemInt m_size = new PropertyItemInt(this, PROPERTY_INFO_Size);
	
	/**
	 * Returns the 'Size' property (java type is int).
	 * 
	 * @return int - The current value of the 'Size' property.
	 */
	public int getSize()
	{
		return m_size.getValue();
	}
	
	/**
	 * Sets the 'Size' property (java type is int).
	 * 
	 * @param size - The new value of the 'Size' property (java type is int).
	 * @throws ParmException - this exception is thrown if the Size given is illegal
	 *                         and not set.
	 */
	public void setSize(int size)
		throws ParmException
	{
		m_size.setValue(size);
	}
	
	/**
	 * Setter that will parse a String for this property's value and apply it if valid.
	 * 
	 * @param value - the Size value to parse and set (assuming it is a valid
	 *                Size within value)
	 * @throws ParmException - thrown if the value was bad, and thus not set
	 */
	protected void parseSize(String value)
		throws ParmException
	{
		m_size.parse(value);
	}
	
	/**
	 * Returns true of the 'Size' property is (or would be) the default (built-in) value.
	 */
	public boolean isSizeDefaultValue()
	{
		return m_size.isDefaultValue();
	}
	
	// ----------------------------------------
	// Property : Mapping
	// ----------------------------------------
	
	// The PropertyInfo Data for the 'Mapping' property
	static final PropertyInfo PROPERTY_INFO_Mapping = PropertyInfo.newObject(
		"Mapping",											// name
		0,
		"com.selverix.d2e.transform.common.mfct.parm.OutputFontParm",									// basic parm ParmClassName
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.OutputFontParm"),									// subtypes
		""
	);
	
	// The Item that holds the 'Mapping' property
	protected OutputFontParm m_mapping = new OutputFontParm();
	
	/**
	 * Returns the 'Mapping' property (java type is OutputFontParm).
	 * 
	 * @return OutputFontParm - The current value of the 'Mapping' property.
	 */
	public OutputFontParm getMapping()
	{
		m_dcGetMapping.entry();
		OutputFontParm ret = m_mapping;
		m_dcGetMapping.exit(ret);
		return ret;
	}
	
	/**
	 * Sets the 'Mapping' property (java type is OutputFontParm).
	 * 
	 * @param mapping - The new value of the 'Mapping' property (java type is OutputFontParm).
	 */
	public void setMapping(com.selverix.d2e.transform.common.mfct.parm.OutputFontParm mapping)
	{
		m_dcSetMapping.entry();
		m_mapping = mapping;
		if(m_mapping != null)
			m_mapping.setPoJobVarResolver(this.getPoJobVarResolver());
		m_dcSetMapping.exit(mapping);
	}
	
	// ----------------------------------------
	// Property : Color
	// ----------------------------------------
	
	// The PropertyInfo Data for the 'Color' property
	static final PropertyInfo PROPERTY_INFO_Color = PropertyInfo.newObject(
		"Color",											// name
		0,
		"com.selverix.d2e.transform.common.mfct.parm.MfctColorParm",									// basic parm ParmClassName
		resolveSubTypes("com.selverix.d2e.transform.common.mfct.parm.MfctColorParm"),									// subtypes
		""
	);
	
	// The Item that holds the 'Color' property
	protected MfctColorParm m_color = new MfctColorParm();
	
	/**
	 * Returns the 'Color' property (java type is MfctColorParm).
	 * 
	 * @return MfctColorParm - The current value of the 'Color' property.
	 */
	public MfctColorParm getColor()
	{
		m_dcGetColor.entry();
		MfctColorParm ret = m_color;
		m_dcGetColor.exit(ret);
		return ret;
	}
	
	/**
	 * Sets the 'Color' property (java type is MfctColorParm).
	 * 
	 * @param color - The new value of the 'Color' property (java type is MfctColorParm).
	 */
	public void setColor(com.selverix.d2e.transform.common.mfct.parm.MfctColorParm color)
	{
		m_dcSetColor.entry();
		m_color = color;
		if(m_color != null)
			m_color.setPoJobVarResolver(this.getPoJobVarResolver());
		m_dcSetColor.exit(color);
	}
	
	public Object getParmByName(String name)
	{
		Object retVal = null;
		
		if(name.equalsIgnoreCase("name"))
			retVal = m_name.getValueAsString();
		else if(name.equalsIgnoreCase("size"))
			retVal = m_size.getValueAsString();
		else if(name.equalsIgnoreCase("mapping"))
			retVal = m_mapping;
		else if(name.equalsIgnoreCase("color"))
			retVal = m_color;
		
		// A null value here, including a Mapping or Color set to null, falls through to the parent
		// lookup.
		if(retVal == null)
			retVal = super.getParmByName(name);
		
		return retVal;
	}
	
	/**
	 * This lookup never falls back to the parent, so names known only to the parent return null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		Object retVal = null;
		
		if(name.equalsIgnoreCase("name"))
			retVal = m_name.getUnresolvedValue();
		else if(name.equalsIgnoreCase("size"))
			retVal = m_size.getUnresolvedValue();
		else if(name.equalsIgnoreCase("mapping"))
			retVal = m_mapping;
		else if(name.equalsIgnoreCase("color"))
			retVal = m_color;
		
		return retVal;
	}
	
	/**
	 * The static, shared ParmInfo instance.
	 */
	public static final XifFontParmInfo PARM_INFO = new XifFontParmInfo();
	
	/**
	 * Get the IParmInfo for this ParmHandler.
	 */
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
	
	public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo retVal = null;
		
		if(name.equalsIgnoreCase("name"))
			retVal = PROPERTY_INFO_Name;
		else if(name.equalsIgnoreCase("size"))
			retVal = PROPERTY_INFO_Size;
		else if(name.equalsIgnoreCase("mapping"))
			retVal = PROPERTY_INFO_Mapping;
		else if(name.equalsIgnoreCase("color"))
			retVal = PROPERTY_INFO_Color;
		
		if(retVal == null)
			retVal = super.getParmInfoByName(name);
		
		return retVal;
	}
	
	public boolean isStandardStyle()
	{
		return true;
	}
	
	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler retVal = null;
		
		if(name.equalsIgnoreCase("mapping"))
			retVal = m_mapping;
		else if(name.equalsIgnoreCase("color"))
			retVal = m_color;
		
		// A Mapping or Color that is null is also looked up in the parent, so the result is null
		// only if the parent has no such object.
		if(retVal == null)
			retVal = super.getParmObjectByName(name);
		return retVal;
	}
	
	public void applyParmObjectByName(String name, ParmHandler value)
		throws ParmException
	{
		// The value is cast to the child type, so a handler of the wrong class fails with a
		// ClassCastException; a null value clears the child.
		if(name.equalsIgnoreCase("mapping"))
			setMapping((OutputFontParm)value);
		else if(name.equalsIgnoreCase("color"))
			setColor((MfctColorParm)value);
		else
			super.applyParmObjectByName(name, value);
	}
	
	/**
	 * DefaultNode is the node name used when writing this object if no node
	 * name is explicitly passed.
	 */
	public String getParmDefaultNode()
	{
		// Used by toWriter whenever the node name passed in is null or empty.
		return "XifFont";
	}
	
	/**
	 * Assigns a JobVarResolver to this object and its child objects.
	 */
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver)
	{
		// must not forget to assign the resolver to ourself!
		super.setPoJobVarResolver(poJobVarResolver);
		
		// Now do all of our children
		if(m_mapping != null)
			m_mapping.setPoJobVarResolver(poJobVarResolver);
		if(m_color != null)
			m_color.setPoJobVarResolver(poJobVarResolver);
	}
	
}
