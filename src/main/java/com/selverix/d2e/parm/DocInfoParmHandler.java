/*
 * Stores document information as four string properties (version, application, date, author) on
 * top of ParmHandler. Each property is a PropertyItemString bound to this handler and described by
 * a static PropertyInfoString. Initialization, name-based set and get, default testing, equality,
 * reporting and cloning all handle these four first, in that order, and then hand off to the
 * superclass for its own state. Name lookups ignore case and fall back to the superclass when
 * nothing local matches, except getUnresolvedValueByName, which answers null for other names.
 * Serialization runs through toWriter, which opens the element, calls writePrimatives and then
 * writeObjects, and closes it.
 */
package com.selverix.d2e.parm;

import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class DocInfoParmHandler extends ParmHandler implements IHasPreferredDefaults
{

	/**
	 * Each context traces entry and exit of one method group; both init overloads share m_dcInit.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.parm.DocInfoParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.parm.DocInfoParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.parm.DocInfoParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.parm.DocInfoParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.parm.DocInfoParmHandler.clone");

	/**
	 * Set on the writer in toWriter before startElement is called.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	public DocInfoParmHandler()
	{
		super();
		
		// Java runs the field initializers that create m_version, m_application, m_date and
		// m_author after super() returns, so the items exist when privateInit resets them here.
		privateInit(false);
	}

	public void init()
	{
		final DebugContext dc = m_dcInit;
		
		dc.entry();
		
		privateInit(false);
			
		super.init();

		dc.exit();
	}

	/**
	 * Resets the four properties, then the parent; if the parent's init(boolean) throws any
	 * Exception, the plain super.init() is used instead.
	 */
	public void init(boolean preferredDefaults)
	{
		final DebugContext dc = m_dcInit;
		
		dc.entry();
		
		privateInit(preferredDefaults);

		try
		{
			super.init(preferredDefaults);
		}
		catch(Exception ignore) // Fall back to the plain init.
		{
			super.init();
		}

		// When preferred defaults are asked for, the four properties are initialized again, so
		// their preferred-default init is the last one applied, after whichever parent init ran.
		if(preferredDefaults)
			privateInit(preferredDefaults);

		dc.exit();
	}

	/**
	 * Unlike privateInit, a property that does not handle preferred defaults is left untouched
	 * rather than reset, and an Exception from the parent's init(true) is dropped with no
	 * fallback.
	 */
	protected void initPreferredDefaults()
	{
		// Try to init all contained properties to their preferred defaults.
		
		if(m_version.handlesPreferredDefaults())
			m_version.init(true);
		
		if(m_application.handlesPreferredDefaults())
			m_application.init(true);
		
		if(m_date.handlesPreferredDefaults())
			m_date.init(true);
		
		if(m_author.handlesPreferredDefaults())
			m_author.init(true);

		
		try
		{
			super.init(true);
		}
		catch(Exception ignore) { }
	}

	/**
	 * A property that reports handlesPreferredDefaults gets init(preferredDefaults); any other
	 * gets plain init(), so the flag has no effect on it. For example, privateInit(true) on an
	 * item without preferred defaults still does a plain reset.
	 */
	private void privateInit(boolean preferredDefaults)
	{
		if(m_version.handlesPreferredDefaults())
			m_version.init(preferredDefaults);
		else
			m_version.init();
		
		if(m_application.handlesPreferredDefaults())
			m_application.init(preferredDefaults);
		else
			m_application.init();
		
		if(m_date.handlesPreferredDefaults())
			m_date.init(preferredDefaults);
		else
			m_date.init();
		
		if(m_author.handlesPreferredDefaults())
			m_author.init(preferredDefaults);
		else
			m_author.init();
		
	}

	/**
	 * Names match case-insensitively, so "DATE" reaches parseDate; any other name goes to the
	 * parent, and a ParmException from a parse or from the parent propagates. A null name throws
	 * NullPointerException at the first equalsIgnoreCase.
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		
		dc.entry();
		// The message is built only when level 5 is enabled, so the concatenation costs nothing
		// otherwise.
		if(dc.isEnabled(5)) { dc.log(5, "name=" + name + " : value=" + value); }

		if(name.equalsIgnoreCase("Version"))
			parseVersion(value);
		else if(name.equalsIgnoreCase("Application"))
			parseApplication(value);
		else if(name.equalsIgnoreCase("Date"))
			parseDate(value);
		else if(name.equalsIgnoreCase("Author"))
			parseAuthor(value);

		else
			super.setParmByName(name, value);
		
		dc.exit();
	}
	
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String nodeName) throws java.io.IOException
	{
		String actualNodeName;
		// A null or empty nodeName falls back to getParmDefaultNode, which is "DocInfo" unless a
		// subclass overrides it; the same name is used to close the element.
		if(nodeName == null || nodeName.length() == 0)
			actualNodeName = getParmDefaultNode();
		else
			actualNodeName = nodeName;
		writer.setWritingTips(WRITING_TIPS);
		// getClass() gives the runtime class, so a subclass instance records its own class name
		// rather than this one.
		if(writeClassName)
			writer.startElement(actualNodeName, getClass().getName());
		else
			writer.startElement(actualNodeName);

		// Attributes go out before child objects, and this handler's attributes before the
		// parent's, because each writePrimatives writes its own and then calls super.
		writePrimatives(writer);
		writeObjects(writer);
		
		writer.endElement(actualNodeName);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// If we want defaults, write all of them.  Otherwise, if a property is resolvable or not a default value, write it.
		
		boolean wantDefaults = writer.wantsDefaults();
		boolean wantIt;
		
		// Version Attribute
		wantIt = wantDefaults || m_version.isResolvable() || !isVersionDefaultValue();
		if(wantIt)
		{
			// getUnresolvedValue is written rather than getValue, so a resolvable entry is stored
			// in its unresolved form.
			writer.writePrimativeAsAttribute("version", m_version.getUnresolvedValue());
		}
		
		// Application Attribute
		wantIt = wantDefaults || m_application.isResolvable() || !isApplicationDefaultValue();
		if(wantIt)
		{
			writer.writePrimativeAsAttribute("application", m_application.getUnresolvedValue());
		}
		
		// Date Attribute
		wantIt = wantDefaults || m_date.isResolvable() || !isDateDefaultValue();
		if(wantIt)
		{
			writer.writePrimativeAsAttribute("date", m_date.getUnresolvedValue());
		}
		
		// Author Attribute
		wantIt = wantDefaults || m_author.isResolvable() || !isAuthorDefaultValue();
		if(wantIt)
		{
			writer.writePrimativeAsAttribute("author", m_author.getUnresolvedValue());
		}

		
		// Now that all the Primative Attributes have been written, let the parent class write his.
		
		super.writePrimatives(writer);
	}
	
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		boolean wantedDefaultObjects;
		int objectWritten = 0;
		
		wantedDefaultObjects = writer.wantsDefaultObjects();


		
		// This handler has no objects of its own; let the parent class write his.
		
		super.writeObjects(writer);
	}
	
	/**
	 * Short-circuits on the first non-default property, so the parent is consulted only when all
	 * four are default.
	 */
	public boolean isDefault()
	{
		// Test the attribute values
		
		if(!isVersionDefaultValue()) return false;
		if(!isApplicationDefaultValue()) return false;
		if(!isDateDefaultValue()) return false;
		if(!isAuthorDefaultValue()) return false;


		// Now test the values of the parent.
		
		return super.isDefault();
	}

	public boolean equals(Object other)
	{
		if(other == null) return false;
		// instanceof lets any subclass instance through to the property comparisons; the parent's
		// equals decides the rest.
		if(!(other instanceof DocInfoParmHandler)) return false;
		final DocInfoParmHandler left = this;
		final DocInfoParmHandler right = (DocInfoParmHandler) other;

		// Compare the attributes for equality
		
		if(!left.m_version.equals(right.m_version)) return false;
		if(!left.m_application.equals(right.m_application)) return false;
		if(!left.m_date.equals(right.m_date)) return false;
		if(!left.m_author.equals(right.m_author)) return false;

		// Now compare the base class
		
		return super.equals(right);
	}

	public String toReportString(int indent)
	{
		return toReportString(indent, new StringBuffer()).toString();
	}

	/**
	 * Appends the four property reports, separated by LINE_SEPARATOR, to the caller's buffer, then
	 * the parent's report, and returns that same buffer so calls can chain.
	 */
	public StringBuffer toReportString(int indent, StringBuffer buf)
	{
		final DebugContext dc = m_dcToString;
		dc.entry();
		
		// Just build the output of our (possible resolvable) attributes.  The parent will output any objects.
		
		m_version.fillReportBuffer(buf, indent);		
		buf.append(ParmHandler.LINE_SEPARATOR);
		
		m_application.fillReportBuffer(buf, indent);		
		buf.append(ParmHandler.LINE_SEPARATOR);
		
		m_date.fillReportBuffer(buf, indent);		
		buf.append(ParmHandler.LINE_SEPARATOR);
		
		m_author.fillReportBuffer(buf, indent);

		
		super.toReportString(indent, buf);
		
		dc.exit();
		return buf;
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		final DebugContext dc = m_dcClone;
		dc.entry();
		
		// The four items are replaced with copies made against the new handler, passed as
		// container just as the field initializers pass this, so the copy does not keep pointing
		// at this handler's items.
		DocInfoParmHandler clone = (DocInfoParmHandler) super.clone();
		
		clone.m_version = (PropertyItemString) m_version.clone(clone);
		clone.m_application = (PropertyItemString) m_application.clone(clone);
		clone.m_date = (PropertyItemString) m_date.clone(clone);
		clone.m_author = (PropertyItemString) m_author.clone(clone);

		
		dc.exit();
		return clone;
	}

	//
	// === Xml Version (String)
	//
	static final PropertyInfoString PROPERTY_INFO_Version = new PropertyInfoString("Version", 0, "", "Xml version", StringTypeEnum.ANY, "");
	/**
	 * Each handler instance gets its own item, bound to the handler and sharing the static
	 * PropertyInfoString; clone replaces it so copies do not share it.
	 */
	protected PropertyItemString m_version = new PropertyItemString(this, PROPERTY_INFO_Version);
	// Publicly Accessible Methods
	public String getVersion() { return m_version.getValue(); }
	public void setVersion(String value) throws ParmException { m_version.setValue(value); }
	protected void parseVersion(String text) throws ParmException { m_version.parse(text); }
	public boolean isVersionDefaultValue() { return m_version.isDefaultValue(); }

	//
	// === Application (String)
	//
	static final PropertyInfoString PROPERTY_INFO_Application = new PropertyInfoString("Application", 0, "", "Application", StringTypeEnum.ANY, "");
	protected PropertyItemString m_application = new PropertyItemString(this, PROPERTY_INFO_Application);
	// Publicly Accessible Methods
	public String getApplication() { return m_application.getValue(); }
	public void setApplication(String value) throws ParmException { m_application.setValue(value); }
	protected void parseApplication(String text) throws ParmException { m_application.parse(text); }
	public boolean isApplicationDefaultValue() { return m_application.isDefaultValue(); }

	//
	// === Date (String)
	//
	static final PropertyInfoString PROPERTY_INFO_Date = new PropertyInfoString("Date", 0, "", "", StringTypeEnum.ANY, "");
	protected PropertyItemString m_date = new PropertyItemString(this, PROPERTY_INFO_Date);
	// Publicly Accessible Methods
	public String getDate() { return m_date.getValue(); }
	public void setDate(String value) throws ParmException { m_date.setValue(value); }
	protected void parseDate(String text) throws ParmException { m_date.parse(text); }
	public boolean isDateDefaultValue() { return m_date.isDefaultValue(); }

	//
	// === Author (String)
	//
	static final PropertyInfoString PROPERTY_INFO_Author = new PropertyInfoString("Author", 0, "", "", StringTypeEnum.ANY, "");
	protected PropertyItemString m_author = new PropertyItemString(this, PROPERTY_INFO_Author);
	// Publicly Accessible Methods
	public String getAuthor() { return m_author.getValue(); }
	public void setAuthor(String value) throws ParmException { m_author.setValue(value); }
	protected void parseAuthor(String text) throws ParmException { m_author.parse(text); }
	public boolean isAuthorDefaultValue() { return m_author.isDefaultValue(); }

	
	/**
	 * Returns the item's getValueAsString for a local name; a null result, either from no match or
	 * from the item itself, sends the name on to the parent.
	 */
	public Object getParmByName(String name)
	{
		Object value = null;

		// Check if the name of the desired property belongs to a property of this handler.

		if(name.equalsIgnoreCase("version"))
			value = m_version.getValueAsString();
		
		else if(name.equalsIgnoreCase("application"))
			value = m_application.getValueAsString();
		
		else if(name.equalsIgnoreCase("date"))
			value = m_date.getValueAsString();
		
		else if(name.equalsIgnoreCase("author"))
			value = m_author.getValueAsString();

		
		// Let the super class have a go at figuring out which property is being referred to.

		if(value == null)
			value = super.getParmByName(name);

		return value;
	}
	
	/**
	 * Unlike getParmByName, there is no superclass fallback: any name other than the four returns
	 * null.
	 */
	public Object getUnresolvedValueByName(String name)
	{
		String value = null;

		// Check if the name of the desired property belongs to a property of this handler.

		if(name.equalsIgnoreCase("version"))
			value = m_version.getUnresolvedValue();
		
		else if(name.equalsIgnoreCase("application"))
			value = m_application.getUnresolvedValue();
		
		else if(name.equalsIgnoreCase("date"))
			value = m_date.getUnresolvedValue();
		
		else if(name.equalsIgnoreCase("author"))
			value = m_author.getUnresolvedValue();

		
		return value;
	}

	/**
	 * When DocInfoParmHandler is initialized first, this runs after the PROPERTY_INFO_* fields are
	 * set, so DocInfoParmInfo's array picks up real references; declaring it above them would let
	 * that array capture nulls.
	 */
	public static final DocInfoParmInfo PARM_INFO = new DocInfoParmInfo();
	public IParmInfo getParmInfo() { return PARM_INFO; }

	/**
	 * Same case-insensitive names as setParmByName; unmatched names are passed to the superclass.
	 */
	public PropertyInfo getParmInfoByName(String name)	{ 
		PropertyInfo info = null;
			
		if(name.equalsIgnoreCase("version"))
			info = PROPERTY_INFO_Version;

		else if(name.equalsIgnoreCase("application"))
			info = PROPERTY_INFO_Application;

		else if(name.equalsIgnoreCase("date"))
			info = PROPERTY_INFO_Date;

		else if(name.equalsIgnoreCase("author"))
			info = PROPERTY_INFO_Author;


		// Let the superclass have a crack at it.

		if(info == null)
			info = super.getParmInfoByName(name);

		return info; 
	}

	public boolean  isStandardStyle() { return true; }

	
	//// #########################################################################
	// #
	// # Parm Objects
	// #
	// #########################################################################
	//
	public ParmHandler getParmObjectByName(String name) {

		
		// value is always null here, so every lookup goes to the superclass.
		ParmHandler value = null;

		// This handler has no parm objects of its own; let the super class have a go at it.

		if(value == null)
			value = super.getParmObjectByName(name);

		return value; 
	}
	public void applyParmObjectByName(String name, ParmHandler value) throws ParmException
	{
		// No parm objects of our own.  Call our super-class and let them have a try.

		super.applyParmObjectByName(name, value);

	}

	
	//// #########################################################################
	// #
	// # Other methods
	// #
	// #########################################################################
	//
	public String getParmDefaultNode() { return "DocInfo"; }

	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
}
