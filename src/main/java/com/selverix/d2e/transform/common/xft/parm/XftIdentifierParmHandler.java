/*
 * Holds three typed properties for one identifier entry: a string locator name, a boolean required
 * flag and an int confidence factor. They sit on top of the state kept by ParmHandler. Init,
 * name-based set and get, XML writing, isDefault, equals, the report string, clone and descriptor
 * lookup each handle these three first and then delegate to the superclass. Name dispatch is
 * case-insensitive throughout. The static PROPERTY_INFO descriptors are shared with
 * XftIdentifierParmInfo, which lists them as this parameter's metadata.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

////////////////////////////////////////////////////////////////////////////////
//
//	XftIdentifierParmHandler
//
////////////////////////////////////////////////////////////////////////////////

/** 
*	<dl>
*
*	<dt><b>
*	This is the XftIdentifierParmHandler parameter object handler class.
*	</b></dt>
*
*	</dl> 
*/ 


public abstract class XftIdentifierParmHandler extends ParmHandler implements IHasPreferredDefaults 
{
	////////////////////////////////////////////////////////////////////////////
	//
	//	Instance and Class Variables
	//
	////////////////////////////////////////////////////////////////////////////

	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm." + "XftIdentifierParmHandler" + ".init");
	/**
	 * There is one debug context per traced method, fetched once when the class loads and shared
	 * by all instances.
	 */
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm." + "XftIdentifierParmHandler" + ".setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm." + "XftIdentifierParmHandler" + ".writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm." + "XftIdentifierParmHandler" + ".toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm." + "XftIdentifierParmHandler" + ".clone");

	
	// XML writing tips for this class
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Initialization
	//
	////////////////////////////////////////////////////////////////////////////


	/*-------------------------------------------------------------------
	 * Constructor
	 *-------------------------------------------------------------------
	 */
	public XftIdentifierParmHandler()
	{
		// Java runs the field initializers that create the three property items before this body,
		// so privateInit finds them non-null. Only the regular defaults are set here, and the
		// superclass init is not called.
		privateInit(false);
	}

	
	/*-------------------------------------------------------------------
	 * init
	 *-------------------------------------------------------------------
	 */
	/**
	 *  Sets the class property default values, then initializes the super class.
	 *
	 */

	public void init()
	{
		DebugContext dc;
		dc = m_dcInit; dc.entry();

		// The three properties are reset before the superclass initializes its own state. Unlike
		// init(boolean), a plain init never sets preferred defaults.
		privateInit(false);
		super.init();

		dc.exit();
	}


	/*-------------------------------------------------------------------
	 * init ...used for initializing parm attributes with preferred defaults
	 *-------------------------------------------------------------------
	 */

	public void init(boolean inittingPreferredDefaults)
	{
		DebugContext dc;
		dc = m_dcInit; dc.entry();

		// The flag goes to the properties first, then to the superclass.
		privateInit(inittingPreferredDefaults);

		try
		{
			// Any exception from the preferred-default superclass init is swallowed, and the plain
			// init() runs in its place. So this method never propagates that failure.
			super.init(inittingPreferredDefaults);
		}
		catch(Exception e)
		{
			// ignore and keep going
			super.init();
		}

		// When preferred defaults are wanted, the three properties are set again after the
		// superclass step. Whatever the superclass did, they end at the values privateInit gives
		// them.
		if(inittingPreferredDefaults)
		{
			privateInit(inittingPreferredDefaults);
		}

		dc.exit();
	}


	/*-------------------------------------------------------------------
	 * initPreferredDefaults
	 *-------------------------------------------------------------------
	 */
	/**
	 * Sets each property that handles preferred defaults to its preferred
	 * default, then initializes the super class with preferred defaults.
	 *
	 */

	protected void initPreferredDefaults()
	{
		// Unlike privateInit, a property that does not handle preferred defaults is left untouched
		// here rather than reset with init(). So it keeps its current value.
		if(m_locatorName.handlesPreferredDefaults())
		{
			m_locatorName.init(true);
		}
		if(m_required.handlesPreferredDefaults())
		{
			m_required.init(true);
		}
		if(m_confidenceFactor.handlesPreferredDefaults())
		{
			m_confidenceFactor.init(true);
		}

		// this has to be after any setting of instance variables
		try
		{
			// A failure here is swallowed with no fallback to the plain init, unlike
			// init(boolean).
			super.init(true);
		}
		catch(Exception e)
		{
			// ignore and keep going...
		}
	}

	
	/*-------------------------------------------------------------------
	 * privateInit
	 *-------------------------------------------------------------------
	 */
	/**
	 *  This method ONLY sets class property default values, it does NOT
	 *  call super class privateInit or init methods
	 */

	private void privateInit(boolean initingPreferredDefaults)
	{
		// The flag reaches only properties that report handling preferred defaults. Any other
		// property is reset with its plain init() whatever the flag, so with the flag true such a
		// property still gets its regular default.
		if(m_locatorName.handlesPreferredDefaults())
		{
			m_locatorName.init(initingPreferredDefaults);
		}
		else // handles only regular default values
		{
			m_locatorName.init();
		}

		if(m_required.handlesPreferredDefaults())
		{
			m_required.init(initingPreferredDefaults);
		}
		else // handles only regular default values
		{
			m_required.init();
		}

		if(m_confidenceFactor.handlesPreferredDefaults())
		{
			m_confidenceFactor.init(initingPreferredDefaults);
		}
		else // handles only regular default values
		{
			m_confidenceFactor.init();
		}
	}

	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Public initialization methods...
	//
	////////////////////////////////////////////////////////////////////////////


	/*-------------------------------------------------------------------
	 * setParmByName
	 *-------------------------------------------------------------------
	 */

	public void setParmByName(
		String name,
		String value)
			throws ParmException
	{
		DebugContext dc;
		dc = m_dcSetParmByName; dc.entry();

		// The message string is built only when level 5 is enabled, which avoids the concatenation
		// otherwise.
		if(dc.isEnabled(5))
			dc.log(5, "name=" + name + " : value=" + value);

		// Matching ignores case, so "locatorname" and "LOCATORNAME" both reach parseLocatorName.
		// Any name other than the three is passed to the superclass. A null name throws
		// NullPointerException here, before any branch is taken.
		if(name.equalsIgnoreCase("LocatorName"))
		{
			parseLocatorName(value);
		}
		else if(name.equalsIgnoreCase("Required"))
		{
			parseRequired(value);
		}
		else if(name.equalsIgnoreCase("ConfidenceFactor"))
		{
			parseConfidenceFactor(value);
		}
		else
		{
			super.setParmByName(name, value);
		}

		dc.exit();
	}


	////////////////////////////////////////////////////////////////////////////
	//
	//	Public Methods for Reading and Writing Parms
	//
	////////////////////////////////////////////////////////////////////////////

	
	/*-------------------------------------------------------------------
	 * toWriter
	 *-------------------------------------------------------------------
	 */
	public void toWriter(
		IParmObjectWriter	writer,
		boolean	writeClassName,
		String node) throws IOException
	{
		String nodeLocal;

		// With a null or empty node, the element is named by getParmDefaultNode, which is
		// "XftIdentifier" here.
		if(node == null || node.length() == 0)
		{
			nodeLocal = this.getParmDefaultNode();
			// Overwriting the parameter makes the endElement call below close the same element
			// name that was opened.
			node = nodeLocal;
		}

		// The writing tips are set before the start tag, so they apply to this element's
		// attributes.
		writer.setWritingTips(WRITING_TIPS);

		// write parm open tag...
		if(writeClassName)
		{
			// writeClassName also records the class name, so a reader can tell which class to
			// build.
			writer.startElement(node, this.getClass().getName());
		}
		else
		{
			// This form records no class name on the element.
			writer.startElement(node);
		}

			// if parm content can be written as an attribute, do so...
		writePrimatives(writer);

			// if parm content elements are only written as child elements, do so...
		writeObjects(writer);

		// write parm end tag...
		writer.endElement(node);
	}


	/*-------------------------------------------------------------------
	 * writePrimatives
	 *-------------------------------------------------------------------
	 */

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// A property is written as an attribute in three cases: the writer wants defaults, the
		// property reports itself resolvable, or its value differs from the default. For example,
		// with wantsDefaults false and required left at its default, no required attribute
		// appears; after setRequired(true) it does. The unresolved value is written, so the stored
		// text is kept as entered. The superclass attributes follow these three.
		boolean wantsDefaults = writer.wantsDefaults();

		if(wantsDefaults || m_locatorName.isResolvable() || !isLocatorNameDefaultValue())
		{
			writer.writePrimativeAsAttribute("locatorName", m_locatorName.getUnresolvedValue());
		}
		if(wantsDefaults || m_required.isResolvable() || !isRequiredDefaultValue())
		{
			writer.writePrimativeAsAttribute("required", m_required.getUnresolvedValue());
		}
		if(wantsDefaults || m_confidenceFactor.isResolvable() || !isConfidenceFactorDefaultValue())
		{
			writer.writePrimativeAsAttribute("confidenceFactor", m_confidenceFactor.getUnresolvedValue());
		}

		super.writePrimatives(writer);
	}


	/*-------------------------------------------------------------------
	 * writeObjects
	 *-------------------------------------------------------------------
	 */

	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean        wantsDefaultObjects = writer.wantsDefaultObjects();

		// No child objects belong to this class, so writing children is left wholly to the
		// superclass.
		super.writeObjects(writer);
	}

	
	/*-------------------------------------------------------------------
	 * isDefault
	 *-------------------------------------------------------------------
	 */

	public boolean isDefault()
	{
		// The checks stop at the first non-default property. The result is true only when all
		// three match their defaults and the superclass also reports its state as default.
		if(!isLocatorNameDefaultValue())
		{
			return(false);
		}
		if(!isRequiredDefaultValue())
		{
			return(false);
		}
		if(!isConfidenceFactorDefaultValue())
		{
			return(false);
		}

		return(super.isDefault());
	}

	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Public Methods
	//
	////////////////////////////////////////////////////////////////////////////

	/*-------------------------------------------------------------------
	 * equals
	 *-------------------------------------------------------------------
	 */
	/**
	 * By default we use a brute force test for equality.
	 */

	public boolean equals(Object obj)
	{
		// Any XftIdentifierParmHandler instance, including a subclass such as XftIdentifierParm,
		// passes the type test. The three property items are compared in order, and the superclass
		// then decides on its own state.
		if(obj == null)
		{
			return(false);
		}

		if(!(obj instanceof XftIdentifierParmHandler))
		{
			return(false);
		}

		XftIdentifierParmHandler test = (XftIdentifierParmHandler)obj;

		if(!m_locatorName.equals(test.m_locatorName))
		{
			return(false);
		}
		if(!m_required.equals(test.m_required))
		{
			return(false);
		}
		if(!m_confidenceFactor.equals(test.m_confidenceFactor))
		{
			return(false);
		}

		return(super.equals(obj));
	}


	/*-------------------------------------------------------------------
	 * toReportString
	 *-------------------------------------------------------------------
	 */

	public String toReportString(int indent)
	{
		// A fresh buffer is built for each call; the two-argument form does the filling.
		return(toReportString(indent, new StringBuffer()).toString());
	}


	/*-------------------------------------------------------------------
	 * toReportString
	 *-------------------------------------------------------------------
	 */

	public StringBuffer toReportString(
		int				indent,
		StringBuffer	buffer)
	{
		DebugContext dc;
		dc = m_dcToString; dc.entry();

		// Each property fills the buffer at the given indent, with a line separator between
		// consecutive items. None is appended after the confidence factor before the superclass
		// adds its part.
		m_locatorName.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_required.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
		m_confidenceFactor.fillReportBuffer(buffer, indent);

		super.toReportString(indent, buffer);

		dc.exit();

		return(buffer);
	}

	
	/*-------------------------------------------------------------------
	 * clone
	 *-------------------------------------------------------------------
	 */

	public Object clone() throws CloneNotSupportedException
	{
		DebugContext		dc;
		dc = m_dcClone; dc.entry();

		// Each property item is cloned with the new object as its owner and replaces the copied
		// field. The clone thus holds its own items tied to it, not the items of this object.
		XftIdentifierParmHandler clone = (XftIdentifierParmHandler)super.clone();

		clone.m_locatorName = (PropertyItemString)m_locatorName.clone(clone);
		clone.m_required = (PropertyItemBoolean)m_required.clone(clone);
		clone.m_confidenceFactor = (PropertyItemInt)m_confidenceFactor.clone(clone);

		dc.exit();
		return(clone);
	}

	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Business Logic
	//
	////////////////////////////////////////////////////////////////////////////

	
	// locatorName
	static final PropertyInfoString PROPERTY_INFO_LocatorName =
		new PropertyInfoString("LocatorName", 0, "", "",  StringTypeEnum.ANY, "");

	/**
	 * Each property item is created with this object as owner and with the shared static
	 * descriptor for its name. The items are field initializers, so they exist before any
	 * constructor body runs.
	 */
	protected PropertyItemString m_locatorName = new PropertyItemString(this, PROPERTY_INFO_LocatorName);

	public String getLocatorName()
	{
		return(m_locatorName.getValue());
	}

	public void setLocatorName(String value)  throws ParmException
	{
		// Setting a value can throw ParmException, which is passed on to the caller.
		m_locatorName.setValue(value);
	}


	protected void parseLocatorName(String value) throws ParmException
	{
		// setParmByName uses this string-parsing form when the name matches "LocatorName".
		m_locatorName.parse(value);
	}

	public boolean isLocatorNameDefaultValue()
	{
		return(m_locatorName.isDefaultValue());
	}


	// required
	static final PropertyInfoBoolean PROPERTY_INFO_Required =
		new PropertyInfoBoolean("Required", 0, "false", "", false, "false", false);

	/**
	 * The required flag follows the same owner-plus-descriptor pattern as the locator name.
	 */
	protected PropertyItemBoolean m_required = new PropertyItemBoolean(this, PROPERTY_INFO_Required);

	public boolean getRequired()
	{
		return(m_required.getValue());
	}

	public void setRequired(boolean value) throws ParmException
	{
		m_required.setValue(value);
	}


	protected void parseRequired(String value) throws ParmException
	{
		// This is reached from setParmByName for "Required" in any letter case.
		m_required.parse(value);
	}

	public boolean isRequiredDefaultValue()
	{
		return(m_required.isDefaultValue());
	}

	 

	// confidenceFactor
	static final PropertyInfoInt PROPERTY_INFO_ConfidenceFactor =
		new PropertyInfoInt("ConfidenceFactor", 0, "0", "", 0, Integer.MIN_VALUE, Integer.MAX_VALUE, "0", 0);

	/**
	 * The confidence factor is held as an int item, and the descriptor it gets is
	 * PROPERTY_INFO_ConfidenceFactor.
	 */
	protected PropertyItemInt m_confidenceFactor = new PropertyItemInt(this, PROPERTY_INFO_ConfidenceFactor);
	
	public int getConfidenceFactor()
	{
		return(m_confidenceFactor.getValue());
	}

	public void setConfidenceFactor(int value) throws ParmException
	{
		m_confidenceFactor.setValue(value);
	}


	protected void parseConfidenceFactor(String value) throws ParmException
	{
		// This is reached from setParmByName for "ConfidenceFactor" in any letter case.
		m_confidenceFactor.parse(value);
	}

	public boolean isConfidenceFactorDefaultValue()
	{
		return(m_confidenceFactor.isDefaultValue());
	}

	 

	/*-------------------------------------------------------------------
	 * getParmByName
	 *-------------------------------------------------------------------
	 */

	public Object getParmByName(String name)
	{
		// Values come back as strings. If the name is not one of the three, or the matching
		// property yields a null string, the superclass lookup is used instead.
		Object value = null;

		if (name.equalsIgnoreCase("locatorName"))
		{
			value = m_locatorName.getValueAsString();
		}
		else if (name.equalsIgnoreCase("required"))
		{
			value = m_required.getValueAsString();
		}
		else if (name.equalsIgnoreCase("confidenceFactor"))
		{
			value = m_confidenceFactor.getValueAsString();
		}

		if(value == null)
		{
			value = super.getParmByName(name);
		}
		
		return(value);
	}


	/*-------------------------------------------------------------------
	 * getUnresolvedValueByName
	 *-------------------------------------------------------------------
	 */

	public Object getUnresolvedValueByName(String name)
	{
		// Unlike getParmByName, there is no superclass fallback here: any other name returns null.
		String value = null;

		if (name.equalsIgnoreCase("locatorName"))
		{
			value = m_locatorName.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("required"))
		{
			value = m_required.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("confidenceFactor"))
		{
			value = m_confidenceFactor.getUnresolvedValue();
		}
		
		return(value);
	}

	
	////////////////////////////////////////////////////////////////////////////
	//
	//	Methods Used by Parm XML Reader/Writers To Access Property/Object information
	//
	////////////////////////////////////////////////////////////////////////////



	/*-------------------------------------------------------------------
	 * Parameter information for this parameter
	 *-------------------------------------------------------------------
	 */

	public static final XftIdentifierParmInfo PARM_INFO = new XftIdentifierParmInfo();


	public IParmInfo getParmInfo()
	{
		// Every instance returns the same static PARM_INFO object.
		return(PARM_INFO);
	}

	
	/*-------------------------------------------------------------------
	 * getParmInfoByName
	 *-------------------------------------------------------------------
	 */

	public PropertyInfo getParmInfoByName(String name)
	{
		// The name is matched against the three names ignoring case. For any other name the
		// superclass supplies the descriptor.
		PropertyInfo info = null;

		if (name.equalsIgnoreCase("locatorName"))
		{
			info = PROPERTY_INFO_LocatorName;
		}
		else if (name.equalsIgnoreCase("required"))
		{
			info = PROPERTY_INFO_Required;
		}
		else if (name.equalsIgnoreCase("confidenceFactor"))
		{
			info = PROPERTY_INFO_ConfidenceFactor;
		}

		if(info == null)
		{
			info = super.getParmInfoByName(name);
		}
		
		return(info);
	}

	
	/*-------------------------------------------------------------------
	 * isStandardStyle
	 *-------------------------------------------------------------------
	 */

	public boolean isStandardStyle()
	{
		// Always true for this class.
		return(true);
	}


	/*-------------------------------------------------------------------
	 * getParmObjectByName
	 *-------------------------------------------------------------------
	 */

	public ParmHandler getParmObjectByName(String name)
	{
		// No child parm objects belong to this class, so the lookup always comes from the
		// superclass.
		ParmHandler value = null;

		if(value == null)
		{
			value = super.getParmObjectByName(name);
		}

		return(value);
	}


	/*-------------------------------------------------------------------
	 * applyParmObjectByName
	 *-------------------------------------------------------------------
	 */

	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		// Every name is handled by the superclass, since this class has no child objects of its
		// own.
		super.applyParmObjectByName(name, value);
	}

	/*-------------------------------------------------------------------
	 * getParmDefaultNode
	 *-------------------------------------------------------------------
	 */

	public String getParmDefaultNode()
	{
		// toWriter uses this element name when it is given a null or empty node.
		return("XftIdentifier");
	}

	
	public void setPoJobVarResolver(JobVarResolver poJobVarResolver) 
	{
		// The resolver is passed straight to the superclass; this class keeps no copy.
		super.setPoJobVarResolver(poJobVarResolver);
	}
		    
}
