package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Creates a row based on the size of the whitespace between each line of text.  If this whitespace reaches a maximum, a row is
 * created.
 */
public abstract class XftWhitespaceRowbreakerParmHandler extends XftBaseRowbreakerParm 
															implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftWhitespaceRowbreakerParmHandler.init");

	private static final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftWhitespaceRowbreakerParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftWhitespaceRowbreakerParmHandler.writeXml");
	
	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftWhitespaceRowbreakerParmHandler.toString");

	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftWhitespaceRowbreakerParmHandler.clone");

	private static final WritingTips WRITING_TIPS =
		  WritingTips.ATTS_ON_MANY_LINES;

	
	public XftWhitespaceRowbreakerParmHandler(){
		privateInit(false);
	}

  /**
	* Initializes the object.
	*/
	public void init()
	{
		final DebugContext dc = m_dcInit;
		
		dc.entry();

		privateInit(false);

		super.init();

		dc.exit();
	}
	
  /**
	 * Initializes the object.  May be a normal or a preferred default initialization.  If a
	 * preferred default initialization, then preferred defaults are set, otherwise regular
	 * defaults are set.
	 * 
	 * @param preferredDefault true if the object is to be initialized with the preferred (instead
	 *   of a normal) set of default values.
	 */
	public void init(boolean preferredDefault)
	{
		final DebugContext dc = m_dcInit;
		
		dc.entry();

		// Sets this class's own properties before the parent runs, so they have values even if the
		// parent's init throws.
		privateInit(preferredDefault);

		// If the parent's preferred initialization throws any exception, the regular parent init
		// is used instead, so callers of init(true) never see the failure.
		try{
			super.init(preferredDefault);
		}
		catch(Exception e){
			super.init();
		}
		
		// Runs privateInit a second time after the parent, so anything the parent init touched is
		// overwritten with the preferred defaults again.
		if(preferredDefault)
			privateInit(preferredDefault);

		dc.exit();
	}

	/**
	 * Resets the preferred default values of this object.
	 */
	protected void initPreferredDefaults()
	{
		// Only property items that report preferred-default support are reset here; the others
		// keep whatever value they hold.
		if(m_maxWhitespace.handlesPreferredDefaults())
			m_maxWhitespace.init(true);
		
		if(m_breakOnEveryLine.handlesPreferredDefaults())
			m_breakOnEveryLine.init(true);
		
		// Unlike init(boolean), a failure of the parent here has no fallback to regular defaults.
		try{
			super.init(true);
		}
		catch(Exception e){
			// failures of the parent's preferred initialization are ignored
		}
	}

	/**
	 * Initializes the object with either the preferred or regular default values.
	 * 
	 * @param preferredDefault if true, then the preferred defaults are set, otherwise
	 *   regular defaults are set.
	 */
	private void privateInit(boolean preferredDefault)
	{
		// Items without preferred-default support always take their regular default, whatever
		// preferredDefault says.
		if(m_maxWhitespace.handlesPreferredDefaults())
			m_maxWhitespace.init(preferredDefault);
		else
			m_maxWhitespace.init();
		
		if(m_breakOnEveryLine.handlesPreferredDefaults())
			m_breakOnEveryLine.init(preferredDefault);
		else
			m_breakOnEveryLine.init();
	}

  /**
	* Sets a property according to the name of the parm and its value.
	*
	* @param parmName - name of the parm.
	* @param parmValue - value of the parm.
	*/
	public void setParmByName(String parmName, String parmValue) throws ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		
		dc.entry();
		
		if(dc.isEnabled(5))
			dc.log(5, "name=" + parmName + " : value=" + parmValue);
		
		// Names match case-insensitively, so "maxwhitespace" and "MAXWHITESPACE" both set the same
		// property; unmatched names go to the parent.
		if(parmName.equalsIgnoreCase("MaxWhitespace"))
			parseMaxWhitespace(parmValue);
		
		else if(parmName.equalsIgnoreCase("BreakOnEveryLine"))
			parseBreakOnEveryLine(parmValue);

		else super.setParmByName(parmName, parmValue);

		dc.exit();
	}	// end of method setParmByName

	/**
	 * Writes this object as an element to the writer.
	 * 
	 * @param writer the parm object writer.
	 * @param writeClassName if true, the class name is written with the element.
	 * @param tagName the tag name; if null or empty the default node name is used.
	 * 
	 * @throws IOException if the object could not be written.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClassName, String tagName)
	  throws IOException
	{
		String elementName;
		// Both null and an empty tag name fall back to the default node name
		// "XftWhitespaceRowbreaker".
		if(tagName != null && tagName.length() != 0)
			elementName = tagName;
		else
			elementName = getParmDefaultNode();

		// The writing tips are set on the shared writer before the element starts, so they stay in
		// effect for every nested write that follows.
		writer.setWritingTips(WRITING_TIPS);

		if(writeClassName)
			writer.startElement(elementName, this.getClass().getName());
		else
			writer.startElement(elementName);

		writePrimatives(writer);
		writeObjects(writer);

		writer.endElement(elementName);
	}

	/**
	 * Write the primative elements of this object to an element writer.
	 * 
	 * @param writer the element writer.
	 * 
	 * @throws IOException if the object could not be written to the 
	 *   element writer.
	 */
	protected void writePrimatives(IParmObjectWriter writer)
      throws IOException
	{
		final boolean wantDefaults = writer.wantsDefaults();
		
		// An attribute is written when the writer wants defaults, when the value is resolvable
		// (such as a job variable reference), or when it differs from the default. The unresolved
		// value is written so a variable reference survives a round trip.
		if(wantDefaults || m_maxWhitespace.isResolvable()
				|| (isMaxWhitespaceDefaultValue() == false)){
			writer.writePrimativeAsAttribute("maxWhitespace",
					m_maxWhitespace.getUnresolvedValue());
		}
		if(wantDefaults || m_breakOnEveryLine.isResolvable()
				|| (isBreakOnEveryLineDefaultValue() == false)){
			writer.writePrimativeAsAttribute(
					"breakOnEveryLine",
					m_breakOnEveryLine.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}
	
	/**
	 * Write the object elements of this object to an element writer.
	 * 
	 * @param writer the element writer.
	 * 
	 * @throws IOException if the object could not be written to the 
	 *   element writer.
	 */
	protected void writeObjects(IParmObjectWriter writer)
      throws IOException
	{
		int count = 0;
		
		// The result of wantsDefaultObjects is not used; this class has no object-valued children
		// of its own.
		writer.wantsDefaultObjects();
		
		//cascade
		super.writeObjects(writer);
	}
	
	/**
	 * Determines if all properties of this object have their default values.
	 * 
	 * @return true if this object holds only default values.
	 */
	public boolean isDefault()
	{
		// Both own properties must be default before the parent's properties are even checked.
		if(isMaxWhitespaceDefaultValue() == false)
			return(false);
		
		if(isBreakOnEveryLineDefaultValue() == false)
			return(false);
		
		return(super.isDefault());
	}
	
	/**
	 * Tests for equality with another object.
	 * 
	 * @param other the other object.
	 * 
	 * @return true if this object is equal to the other object.
	 */
	public boolean equals(Object other)
	{
		if(other == null) return(false);

		// The instanceof check accepts any subclass, so objects of two different subclasses
		// compare equal when all their properties match.
		if((other instanceof XftWhitespaceRowbreakerParmHandler) == false) return(false);

		XftWhitespaceRowbreakerParmHandler otherobj = (XftWhitespaceRowbreakerParmHandler) other;

		if(m_maxWhitespace.equals(otherobj.m_maxWhitespace) == false) return(false);
		
		if(m_breakOnEveryLine.equals(otherobj.m_breakOnEveryLine) == false) return(false);
		
		return(super.equals(other));
	}	// end of method equals
	
	
	/**
	 * Writes the contents of this object into a report string.
	 * 
	 * @param numTabs the number of tabs ('\t') to insert before contents.
	 * 
	 * @return the report string.
	 */
	public String toReportString(int numTabs)
	{
		return(toReportString(numTabs, new StringBuffer()).toString());
	}

	/**
	 * Writes the contents of this object into the report string builder (StringBuffer).
	 * 
	 * @param numTabs the number of tabs ('\t') to insert before contents.
	 * @param sb the report string buffer.
	 * 
	 * @return sb.
	 */
	public StringBuffer toReportString(int numTabs, StringBuffer sb)
	{
		final DebugContext dc = m_dcToString;
		
		dc.entry();

		// Report order is maxWhitespace, a line separator, breakOnEveryLine, then the parent's
		// properties; the same numTabs indent applies throughout.
		m_maxWhitespace.fillReportBuffer(sb, numTabs);
		sb.append(ParmHandler.LINE_SEPARATOR);
		m_breakOnEveryLine.fillReportBuffer(sb, numTabs);
		
		
		// report on the parent class
		super.toReportString(numTabs, sb);
		
		dc.exit();

		return(sb);
	}	// end of method toReportString
	

	/**
	 * Makes a deep copy of this object, including its property items.
	 * 
	 * @return the deep copy of this object.
	 */
	public Object clone() throws java.lang.CloneNotSupportedException
	{
		final DebugContext dc = m_dcClone;
		
		dc.entry();

		// super.clone() copies only field references, so both property items are cloned against
		// the new owner. Without this, the copy and the original would share, and change, the same
		// items.
		XftWhitespaceRowbreakerParmHandler cloned = (XftWhitespaceRowbreakerParmHandler)super.clone();

		// clone the complex properties
		cloned.m_maxWhitespace = (PropertyItemInt) m_maxWhitespace.clone(cloned);
		cloned.m_breakOnEveryLine = (PropertyItemBoolean) m_breakOnEveryLine.clone(cloned);
		
		dc.exit();
		
		return(cloned);
	} // end of clone()

	
		
	/**
	 * Integer property with default 1000; its range appears to run from 1000 up to
	 * Integer.MAX_VALUE, so smaller whitespace values may fall outside it.
	 */
	static final PropertyInfoInt PROPERTY_INFO_MaxWhitespace = new PropertyInfoInt(
			"MaxWhitespace", 		// property name
			0,
			"1000",
			"The maximum whitespace before a new row is created", // description
			1000,
			1000,
			Integer.MAX_VALUE,
			"1000",
			1000);
	
	/**
	* The maxWhitespace field controls.
	*/
	protected PropertyItemInt m_maxWhitespace = new PropertyItemInt(
			this,
			PROPERTY_INFO_MaxWhitespace);

	/**
	* Get The maxWhitespace property.
	*
	* @return The maxWhitespace property.
	*/
	public int getMaxWhitespace()
	{
		return(m_maxWhitespace.getValue());
	}

	/** 
	* Set The maxWhitespace property.
	*
	* @param newValue the new value of The maxWhitespace property.
	*/
	public void setMaxWhitespace(int newValue)
	throws ParmException
	{
		m_maxWhitespace.setValue(newValue);
	}

	protected void parseMaxWhitespace(String newValue)
	throws ParmException
	{
		m_maxWhitespace.parse(newValue);
	}

	/**
	* Determines if the maxWhitespace property has been overriden.
	*
	* @return True if the value is a default, false if the value
	*   has been overriden by a call to setMaxWhitespace().
	*/
	public boolean isMaxWhitespaceDefaultValue()
	{
		return(m_maxWhitespace.isDefaultValue());
	}
	
	/**
	 * Boolean property that defaults to false; when true, a row is broken on every line whatever
	 * the whitespace.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_BreakOnEveryLine = new PropertyInfoBoolean(
			"BreakOnEveryLine", 		// property name
			0,
			"false",
			"When set to true indicates breaking on every line regardless of whitespace", 			// description
			false,
			String.valueOf(false),
			false);
	
	/**
	* The breakOnEveryLine field
	*/
	protected PropertyItemBoolean m_breakOnEveryLine = new PropertyItemBoolean(
			this,
			PROPERTY_INFO_BreakOnEveryLine);

	/**
	* Get The breakOnEveryLine property.
	*
	* @return The breakOnEveryLine property.
	*/
	public boolean getBreakOnEveryLine()
	{
		return(m_breakOnEveryLine.getValue());
	}

	/**
	* Set The breakOnEveryLine property.
	*
	* @param newValue the new value of The breakOnEveryLine property.
	*/
	public void setBreakOnEveryLine(boolean newValue)
	throws ParmException
	{
		m_breakOnEveryLine.setValue(newValue);
	}

	protected void parseBreakOnEveryLine(String newValue)
	throws ParmException
	{
		m_breakOnEveryLine.parse(newValue);
	}

	/**
	* Determines if the breakOnEveryLine property has been overriden.
	*
	* @return True if the value is a default, false if the value
	*   has been overriden by a call to setBreakOnEveryLine().
	*/
	public boolean isBreakOnEveryLineDefaultValue()
	{
		return(m_breakOnEveryLine.isDefaultValue());
	}
	
  /**
	* Minimal getter by parm name.
	*
	* @param parmName - name of the parm.
	*
	* @return the value of the parm as a string.
	*/
	public Object getParmByName(String parmName)
	{
		Object ret = null;

		// Lookup is case-insensitive. Values come back as strings, and a null result falls through
		// to the parent.
		if(parmName.equalsIgnoreCase("maxWhitespace")){
			if(ret == null) ret = m_maxWhitespace.getValueAsString();
		}
		else if(parmName.equalsIgnoreCase("breakOnEveryLine")){
			if(ret == null) ret = m_breakOnEveryLine.getValueAsString();
		}
		
		if(ret == null) ret = super.getParmByName(parmName);
		
		return(ret);
	}

	/**
	 * Gets the attribute's value (which can be a string, ParmProperty or 
	 * ParmHandler) by the name of the attribute.  This method is useful
	 * for writing objects without having to know the object type.
	 * 
	 * With the introduction of job variables as property values, 
	 * it is more optimal/convenient to get the raw (and possibly 
	 * unresolved) value of the parm.  For instance, when a parm
	 * handler is written, or when we want to display to the screen.
	 * 
	 * @param parmName the name of the attribute.
	 * 
	 * @return the parm value, ParmProperty or ParmHandler.
	 */
	public Object getUnresolvedValueByName(String parmName)
	{
		Object ret = null;

		if(parmName.equalsIgnoreCase("maxWhitespace")){
			if(ret == null) ret = m_maxWhitespace.getUnresolvedValue();
		}
		else if(parmName.equalsIgnoreCase("breakOnEveryLine")){
			if(ret == null) ret = m_breakOnEveryLine.getUnresolvedValue();
		}
		
		// An unmatched name, or a null own value, falls through to the parent's
		// getUnresolvedValueByName.
		if(ret == null) ret = super.getUnresolvedValueByName(parmName);
		
		return(ret);
	}

	
	/**
	 * One instance shared by every handler of this type; its property list is built once when the
	 * class loads.
	 */
	public static final XftWhitespaceRowbreakerParmInfo PARM_INFO =
		new XftWhitespaceRowbreakerParmInfo();

	public IParmInfo getParmInfo()
	{
		return(PARM_INFO);
	}

	  /**
		* Gets the property info with the corresponding name or returns null if none found.
		*
		* @param parmName - the property name.
		*
		* @return the property info with the corresponding name. 
		*/
		public PropertyInfo getParmInfoByName(String parmName)
		{
			PropertyInfo ret = null;

			// Returns the shared static property info, not per-instance state; unknown names go to
			// the parent and may yield null.
			if(parmName.equalsIgnoreCase("maxWhitespace")){
				if(ret == null) ret = PROPERTY_INFO_MaxWhitespace;
			}
			else if(parmName.equalsIgnoreCase("breakOnEveryLine")){
				if(ret == null) ret = PROPERTY_INFO_BreakOnEveryLine;
			}
			
			if(ret == null) ret = super.getParmInfoByName(parmName);
			
			return(ret);
		}

	
	// utility method to determine if this object uses the common XML definition and parsing style
	public boolean isStandardStyle()
	{
		return(true);
	}
	
	public ParmHandler getParmObjectByName(String parmName)
	{
		ParmHandler ret =  null;
		if(ret == null) ret = super.getParmObjectByName(parmName);
		return(ret);
	}
	
	/**
	 * Applies the parm object to the name given.
	 * 
	 * @param name the name of the attribute to the set value.
	 * @param pv the attribute's new value.
	 * 
	 * @throws ParmException if the parm object could not be applied.
	 */
	public void applyParmObjectByName(String name, ParmHandler pv)
	  throws ParmException
	{
		super.applyParmObjectByName(name, pv);
	}
	
	/**
	 * Returns the name of the tag under which the object is stored when 
	 * it is a subelement.
	 * 
	 * @return the name of the tag under which the object is stored when 
	 * it is a subelement.
	 */
	public String getParmDefaultNode()
	{
		// Used as the element name in toWriter whenever no tag name is given.
		return("XftWhitespaceRowbreaker");
	}

	/**
	 * PO Framework calls this prior to writing the object.  It is important that 
	 * this gets propagated to all ParmHandlers.
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		// Must reach the parent so every nested ParmHandler gets the resolver before writing.
		super.setPoJobVarResolver(jobVarResolver);
	}

}
