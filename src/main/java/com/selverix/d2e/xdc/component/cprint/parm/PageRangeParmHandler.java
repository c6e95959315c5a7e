package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;

/**
 * Holds methods and helper classes for the PageRange parm.
 */
public abstract class PageRangeParmHandler extends com.selverix.d2e.parm.ParmHandler
									implements com.selverix.d2e.parm.IHasPreferredDefaults {

	/**
	 * Used when init is called to initialize a parm to its default value.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcInit =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PageRangeParmHandler.init");


	/**
	 * Used when setParmByName is called (i.e. usually during the parse of the
	 * application parm file).
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PageRangeParmHandler.setParmByName");

	/**
	 * Debug context for writing the parm as XML.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml =
	com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PageRangeParmHandler.writeXml");

	/**
	 * Used when toReportString is called to create a report string.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcToString =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PageRangeParmHandler.toString");

	/**
	 * Used when clone is called.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcClone =
		com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.cprint.parm.PageRangeParmHandler.clone");

	private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS =
	com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

	/**
	 * Constructor used to initialize the properties of the parm item.
	 */
	public PageRangeParmHandler() {
		// The two page properties are field initializers, so they already exist when this
		// constructor runs.
		privateInit(false);
	}

	/**
	 * Init is used to initialize the parm which is held within the item.
	 */
	public void init() {

		m_dcInit.entry();

		// init the parm
		privateInit(false);

		// The page properties are reset before the base class resets its own state.
		super.init();

		m_dcInit.exit();

	}

	public void init(boolean preferredDefaults)
	{
		m_dcInit.entry();

		privateInit(preferredDefaults);


		// If the base class fails on the preferred-defaults init, it falls back to its plain init
		// so the parm is still initialized.
		try {
			super.init(preferredDefaults);
		} catch (Exception e) {
			super.init();
		}

		// The page properties are set again after the base init, so the base init cannot overwrite
		// their preferred defaults.
		if (preferredDefaults) {
			privateInit(preferredDefaults);
		}

		m_dcInit.exit();
	}


	/**
	 * initPreferredDefaults is used to initialize the parm using the
	 *   preferredDefaults.  We assume the parm is already initialized.
	 */
	protected void initPreferredDefaults(){

		// Only properties that support preferred defaults are changed; the others keep their
		// current values.
		if (m_startPage.handlesPreferredDefaults()) {
			m_startPage.init(true);
		}

		if (m_stopPage.handlesPreferredDefaults()) {
			m_stopPage.init(true);
		}


		// Any failure in the base init is ignored, so this method never throws.
		try { super.init(true);}
		catch(Exception e) { }
	}

	/**
	 * A property without preferred-default support always gets its plain init, whatever the flag
	 * says.
	 */
	private void privateInit(boolean preferredDefaults)
	{
		if (m_startPage.handlesPreferredDefaults()) {
			m_startPage.init(preferredDefaults);
		} else {
			m_startPage.init();
		}
		if (m_stopPage.handlesPreferredDefaults()) {
			m_stopPage.init(preferredDefaults);
		} else {
			m_stopPage.init();
		}
	}
	

	/**
	 * This function is called to set a field within the node/parm item.
	 *
	 * @param name
	 *            the PageRange tag or attribute to be set.
	 * @param value
	 *            the string associated with the tag/attribute.
	 * @throws ParmException
	 *             if unable to parse the string associated with the tag/attribute.
	 */
	public void setParmByName(String name, String value)
			throws com.selverix.d2e.parm.ParmException {

		m_dcSetParmByName.entry();

		if (m_dcSetParmByName.isEnabled(5)) {
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		}

 // Names match without regard to case; any other name goes to the base class.
 if (name.equalsIgnoreCase("StartPage")) {
  parseStartPage(value);

 } else  if (name.equalsIgnoreCase("StopPage")) {
  parseStopPage(value);

 } else  {
			super.setParmByName(name, value);
 		}

		m_dcSetParmByName.exit();
	}

	/**
     * Writes the parm to the given writer.
     *
     * @param node the node used
     * @exception IOException if there is an IO problem
     */

	public void toWriter(IParmObjectWriter writer, boolean withClassName,
			String node) throws java.io.IOException {
		String nodeName;
		// A null or empty node name falls back to "PageRange".
		if (node == null || node.length() == 0) {
			nodeName = getParmDefaultNode();
		} else {
			nodeName = node;
		}
		// Attributes are written one per line.
		writer.setWritingTips(WRITING_TIPS);
		if(withClassName)
			writer.startElement(nodeName, this.getClass().getName());
		else
			writer.startElement(nodeName);
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(nodeName);
    }

    protected void writePrimatives(IParmObjectWriter writer)
    	throws java.io.IOException {

		boolean wantsDefaults = writer.wantsDefaults();

		// A page is written if the writer wants defaults, if its value can be resolved, or if it
		// is not the default. The unresolved text is written so that variable references are kept.
		if (wantsDefaults||
			m_startPage.isResolvable()||
            (! isStartPageDefaultValue())) {
			writer.writePrimativeAsAttribute("startPage",
				m_startPage.getUnresolvedValue());
		}
		if (wantsDefaults||
			m_stopPage.isResolvable()||
            (! isStopPageDefaultValue())) {
			writer.writePrimativeAsAttribute("stopPage",
				m_stopPage.getUnresolvedValue());
		}
    	super.writePrimatives(writer);
    }

    protected void writeObjects(IParmObjectWriter writer)
    	throws java.io.IOException {

    	// The result of this call is not used.
    	writer.wantsDefaultObjects();
    	super.writeObjects(writer);
    }

    public boolean isDefault(){
    	if (! isStartPageDefaultValue()) return false;
    	if (! isStopPageDefaultValue()) return false;
    	return super.isDefault();
    }

    /**
     * Two range parms are equal only when both pages match and the base class state matches as
     * well.
     */
    public boolean equals(Object o){
    	if (o == null) return false;
    	if ( ! (o instanceof PageRangeParmHandler) ) return false;
    	PageRangeParmHandler that = (PageRangeParmHandler) o;
    	if (! this.m_startPage.equals(that.m_startPage)) return false;
    	if (! this.m_stopPage.equals(that.m_stopPage)) return false;
    	return super.equals(o);
    }

    public String toReportString(int indent) {
    	return toReportString(indent, new StringBuffer()).toString();
    }

    /**
     * The start page and stop page are added to the given buffer with a line separator between
     * them, then the base class adds its part, and the same buffer is returned.
     */
    public StringBuffer toReportString(int indent, StringBuffer buffer){
		m_dcToString.entry();

 		m_startPage.fillReportBuffer(buffer, indent);
		buffer.append(LINE_SEPARATOR);
 		m_stopPage.fillReportBuffer(buffer, indent);
   	super.toReportString(indent, buffer);
		m_dcToString.exit();
		return buffer;
    }

    /**
     * Each page property is cloned with the new object as its owner, so the clone does not share
     * page values with the original.
     */
    public Object clone() throws CloneNotSupportedException{
    	m_dcClone.entry();
		
    	PageRangeParmHandler poClone = (PageRangeParmHandler) super.clone();

    		poClone.m_startPage = (PropertyItemInt)
    			m_startPage.clone(poClone);

    		poClone.m_stopPage = (PropertyItemInt)
    			m_stopPage.clone(poClone);


    	m_dcClone.exit();
    	return poClone;
    }

	//---------------------------------------------------m_startPage Section-----------------------------------

	static final PropertyInfoInt
		PROPERTY_INFO_StartPage = 
			new PropertyInfoInt(
			"StartPage",
			0, "1",
			"Specifies the start page", 
			1, 1, Integer.MAX_VALUE, "1", 1);

	/**
	 * Property value to hold the value of the m_startPage property.
	 */
	protected PropertyItemInt m_startPage = 
		new PropertyItemInt(this, PROPERTY_INFO_StartPage);

	/**
	 * Returns the parm value for the StartPage property.
	 *
	 * Specifies the start page
	 *
	 * @return value, the parm value.
	 */
	public int getStartPage() {
		// Returns the resolved int value, not the raw text.
		return m_startPage.getValue();
	}
	
	/**
	 * Sets the parm value for the StartPage property.
	 *
	 * Specifies the start page
	 *
	 */
	public void setStartPage(int startPage)
		throws com.selverix.d2e.parm.ParmException{

		m_startPage.setValue(startPage);
	}

	/**
	 * Parse a String and set the value of the StartPage
	 * property.  If an error occurs a com.selverix.d2e.parm.ParmException 
	 * is thrown.
	 *
	 * @param parmValue1 the String value to be parsed.
	 * @throws com.selverix.d2e.parm.ParmException if the parse fails.
	 */
	protected void parseStartPage(String parmValue1)
			throws com.selverix.d2e.parm.ParmException {

		// Parse errors come back as ParmException, and the property keeps its unresolved text.
		m_startPage.parse(parmValue1);

	}
	
	/**
	 * Returns true if value of the StartPage property is
	 * equal to the default value.
	 *
	 * @returns true if value of StartPage property is equal to default value.
	 */
	public boolean isStartPageDefaultValue(){
		return m_startPage.isDefaultValue();
	}

	//---------------------------------------------------m_stopPage Section-----------------------------------

	static final PropertyInfoInt
		PROPERTY_INFO_StopPage = 
			new PropertyInfoInt(
			"StopPage",
			0, "-1",
			"Specifies the stop page, zero (0) indicates the end of the file", 
			-1, -1, Integer.MAX_VALUE, "-1", -1);

	/**
	 * Property value to hold the value of the m_stopPage property.
	 */
	protected PropertyItemInt m_stopPage = 
		new PropertyItemInt(this, PROPERTY_INFO_StopPage);

	/**
	 * Returns the parm value for the StopPage property.
	 *
	 * Specifies the stop page, zero (0) indicates the end of the file
	 *
	 * @return value, the parm value.
	 */
	public int getStopPage() {
		return m_stopPage.getValue();
	}
	
	/**
	 * Sets the parm value for the StopPage property.
	 *
	 * Specifies the stop page, zero (0) indicates the end of the file
	 *
	 */
	public void setStopPage(int stopPage)
		throws com.selverix.d2e.parm.ParmException{

		m_stopPage.setValue(stopPage);
	}

	/**
	 * Parse a String and set the value of the StopPage
	 * property.  If an error occurs a com.selverix.d2e.parm.ParmException 
	 * is thrown.
	 *
	 * @param parmValue2 the String value to be parsed.
	 * @throws com.selverix.d2e.parm.ParmException if the parse fails.
	 */
	protected void parseStopPage(String parmValue2)
			throws com.selverix.d2e.parm.ParmException {

		m_stopPage.parse(parmValue2);

	}
	
	/**
	 * Returns true if value of the StopPage property is
	 * equal to the default value.
	 *
	 * @returns true if value of StopPage property is equal to default value.
	 */
	public boolean isStopPageDefaultValue(){
		return m_stopPage.isDefaultValue();
	}

	/**
	 * Method used to return a String representation of a property value.
	 * <p>
	 * This implementation handles all of the properties defined for
	 * this parameter item. If the given name does not match a
	 * property defined for this parameter object, super.getParmByName
	 * is called.
	 *
	 * @param name String representing the name of the property.
	 * @return String representing the value of the property.
	 */
	public Object getParmByName(String name) {

		// An unknown name falls through to the base class; the names here match without regard to
		// case.
		Object ret_val = null;

		if (name.equalsIgnoreCase("startPage")) {
			ret_val = m_startPage.getValueAsString();

		} else if (name.equalsIgnoreCase("stopPage")) {
			ret_val = m_stopPage.getValueAsString();

		}

		if (ret_val == null) {
			ret_val = super.getParmByName(name);
		}

		return ret_val;
	}

	/**
	 * Returns the unresolved value (i.e. if the value contains <code>%...%</code>
	 * then the raw value just after the parm is parsed is returned).
	 *
	 * @param name String representing the name of the property.
	 * @return String representing the value of the property.
	 */
	public Object getUnresolvedValueByName(String name) {

		// Returns null for any other name, because there is no fallback to the base class here.
		String ret_val = null;

 		if (name.equalsIgnoreCase("startPage")) {
			ret_val = m_startPage.getUnresolvedValue();

		} else if (name.equalsIgnoreCase("stopPage")) {
			ret_val = m_stopPage.getUnresolvedValue();

		}

   return ret_val;
	}

   /**
     * Information describing this parm.
     */
    public static final PageRangeParmInfo PARM_INFO
		= new PageRangeParmInfo();

	public IParmInfo getParmInfo(){
		return PARM_INFO;
	}

	/**
	 * Method used to return information about the property item.
	 *
	 * @return PropertyInfo object containing the property information.
	 */
	public PropertyInfo getParmInfoByName(String name) {

		PropertyInfo ret_val = null;

 		if (name.equalsIgnoreCase("startPage")) {
			ret_val = PROPERTY_INFO_StartPage;

		} else if (name.equalsIgnoreCase("stopPage")) {
			ret_val = PROPERTY_INFO_StopPage;

		}

		if (ret_val == null) {
			ret_val = super.getParmInfoByName(name);
		}

		return ret_val;
	}

	/**
	 * Determines if the parm uses standard styles.
	 *
	 * @returns true if the parm uses standard styles.
	 */
	public boolean isStandardStyle(){
		
		return true;
	}

	/**
	 * Get a child parm object by name.
	 *
	 * @param name the child parmObject name.
	 * @returns the found child parm or null.
	 */
	public ParmHandler getParmObjectByName(String name) {
		// No child objects are defined here, so every lookup goes to the base class.
		ParmHandler parmObject = null;

		

		if (parmObject == null) {
			parmObject = super.getParmObjectByName(name);
		}

		return parmObject;
	}

	/**
	 * Applies a child parm object.
	 *
	 * @param name the child parmObject name.
	 * @param parmObject the child parm.
	 * @exception ParmException if the parm object cannot be applied.
	 */
	public void applyParmObjectByName(String name, ParmHandler parmObject)
			throws com.selverix.d2e.parm.ParmException {

		super.applyParmObjectByName(name, parmObject);

	}

	public String getParmDefaultNode() {
			return "PageRange";
	}

	/**
	 * Sets the <code>PoJobVarResolver</code> into the
	 * object and any children.
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver) {

		super.setPoJobVarResolver(jobVarResolver);
	}
}
