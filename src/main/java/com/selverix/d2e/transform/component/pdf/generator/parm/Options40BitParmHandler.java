package com.selverix.d2e.transform.component.pdf.generator.parm;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm object for four boolean document permissions (print, change, select, notes), each
 * defaulting to true; names it does not know are handed on to ParmHandler.
 */
public abstract class Options40BitParmHandler extends ParmHandler
implements com.selverix.d2e.parm.IHasPreferredDefaults{

    // Debug module names
    private static final com.selverix.d2e.util.debug.DebugContext m_dcInit = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options40BitParmHandler.init");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options40BitParmHandler.setParmByName");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options40BitParmHandler.writeXml");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcToString = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options40BitParmHandler.toString");
    private static final com.selverix.d2e.util.debug.DebugContext m_dcClone = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.parm.Options40BitParmHandler.clone");

    /**
     * Every write forces attributes onto separate lines, whatever tips the writer held before.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    /** construct new object */
    public Options40BitParmHandler() {
        // The constructor always takes the plain defaults; preferred defaults come only through
        // init(true) or initPreferredDefaults().
        privateInit(false);
    }

    /**
     * Initialize this parm object to its default state.
     * As the staticly defined default values may have already
     * been changed, using this method is functionally different
     * than using the default constructor.
     */
    public void init() {
        m_dcInit.entry();
        // Properties are reset before the base class so a base init that fails partway still
        // leaves these four at their defaults.
        privateInit(false);
        super.init();//initialize base class.
        m_dcInit.exit();
    }

    /**
     * Initialize this parm object to its default state.
     * As the staticly defined default values may have already
     * been changed, using this method is functionally different
     * than using the default constructor.
     * @param preferredDefaults The state of the parm object, default or preferred default
     */
    public void init(boolean preferredDefaults) {
        m_dcInit.entry();
        privateInit(preferredDefaults);

        try{
            // A failure here falls back to the plain base init, so the base class ends in its
            // standard state, not a half-applied preferred one.
            super.init(preferredDefaults);//initialize base class.
        }catch(Exception ignore){
            //ignore all errors. If an error occurs do again. This
            // leaves with standard
            super.init();
        }

        // The base init may overwrite these properties, so the preferred values are applied a
        // second time afterwards; with false the first pass stands.
        if (preferredDefaults){
            //forcibly init again to handle cases where superclass gets set
            // incorrectly
            privateInit(preferredDefaults);
        }
        m_dcInit.exit();
    }


    /**
     * Initialize this parm object to its preferred default state.
     * This method us used for resetting this parm to its preferred state
     * it should not be invoked when a new instance of this parm object
     * is constructed.
     */
    protected void initPreferredDefaults() {
        // Only properties that report handling preferred defaults are touched; the others keep
        // their current values instead of being reset.
        if (m_allowPrint.handlesPreferredDefaults()){
            m_allowPrint.init(true);
        }
        if (m_allowChange.handlesPreferredDefaults()){
            m_allowChange.init(true);
        }
        if (m_allowSelect.handlesPreferredDefaults()){
            m_allowSelect.init(true);
        }
        if (m_allowNotes.handlesPreferredDefaults()){
            m_allowNotes.init(true);
        }

        // Base class errors are swallowed, so this method never fails even when the base cannot
        // take preferred defaults.
        try{
            //initialize base class.
            super.init(true);
        }catch(Exception ignore){
            //ignore all errors.
        }
    }

    /**
     * Initialize the properties of this parm object to their default state.
     * This method is invoked by the constructor and by init() and init(boolean).
     *
     * @param preferredDefaults The state of the parm object, default or preferred default
     */
    private void privateInit(boolean preferredDefaults){
        // A property that does not handle preferred defaults is always given its plain default,
        // even when preferred ones are asked for.
        if (m_allowPrint.handlesPreferredDefaults()){
            m_allowPrint.init(preferredDefaults);
        }else{
            m_allowPrint.init();
        }
        if (m_allowChange.handlesPreferredDefaults()){
            m_allowChange.init(preferredDefaults);
        }else{
            m_allowChange.init();
        }
        if (m_allowSelect.handlesPreferredDefaults()){
            m_allowSelect.init(preferredDefaults);
        }else{
            m_allowSelect.init();
        }
        if (m_allowNotes.handlesPreferredDefaults()){
            m_allowNotes.init(preferredDefaults);
        }else{
            m_allowNotes.init();
        }
    }


    /**
     * Set the value of a parm attribute.
     * <p>see: parm documenation for format of the parmName</p>
     * @param  parmName is the name of the parm to be set.
     * @param  value is the new value for the parm.
     * @exception com.selverix.d2e.parm.ParmException thrown when unable to set the parm.
     */
    public void setParmByName(String parmName, String value)
        throws com.selverix.d2e.parm.ParmException
	{
		m_dcSetParmByName.entry();

		// Level 5 is checked first so the message string is built only when that level is on.
		if (m_dcSetParmByName.isEnabled(5)){
			m_dcSetParmByName.log(5,
							 "name="+parmName+" : value="+value);
		}

        // Names match without regard to case, so "allowprint" and "AllowPrint" both set the same
        // property; an unmatched name goes to the base class, which decides whether it is an
        // error.
        if (parmName.equalsIgnoreCase("AllowPrint")){
            parseAllowPrint(value);
        }else if (parmName.equalsIgnoreCase("AllowChange")){
            parseAllowChange(value);
        }else if (parmName.equalsIgnoreCase("AllowSelect")){
            parseAllowSelect(value);
        }else if (parmName.equalsIgnoreCase("AllowNotes")){
            parseAllowNotes(value);
        }else {
            //parm not defined in this parm
            //let base class  handle it
            super.setParmByName(parmName, value);
        }

		m_dcSetParmByName.exit();
    }

	/**
	 * Write this parm object at the current postion in the XML file.
	 * @param  writer An IXmlWriter used to write the contents of the object
	 * @param  withClassName If false, a "IsA" attribute containing the classname
	 *         of the parm object is not written;
	 * @param  nodeName The name of the tag in this object will be written.
	 *         If it is null or an empty string, the
	 *         object will be written with the tag returned by getParmDefaultNode().
	 */
    public void toWriter(com.selverix.framework.util.parmobject.IParmObjectWriter writer,
                         boolean withClassName,
                         String nodeName)
                  throws java.io.IOException
    {
		String writeNodeName;
		//derrive the name of the node to write
		if ((nodeName==null) || (nodeName.length()==0)){
			//node name not given: use default
			writeNodeName = getParmDefaultNode();
		}else{
			//node name given use it.
        	writeNodeName = nodeName;
       	}

		// Tips must be set before startElement so the attributes written next use this layout.
		writer.setWritingTips(WRITING_TIPS);//this ensures the tips are set correctly.

        if (withClassName){
            writer.startElement(writeNodeName, this.getClass().getName());
        }else{
            writer.startElement(writeNodeName);
        }
		// Attributes come before nested objects, as an element's attributes must all be written
		// before its children.
		writePrimatives(writer);
		writeObjects(writer);
        writer.endElement(writeNodeName);
    }

	protected void writePrimatives(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
        throws java.io.IOException
    {
        boolean wantsDefaults = writer.wantsDefaults();
        // An attribute is written when the writer wants defaults, when the value is resolvable (so
        // the unresolved text such as a job variable is kept), or when it differs from the
        // default; an unresolvable default value is left out.
        if ((wantsDefaults
             || (m_allowPrint.isResolvable()))
            || (! isAllowPrintDefaultValue())
            ){
            // The unresolved text is written, not the resolved boolean, so a round trip keeps any
            // variable reference.
            writer.writePrimativeAsAttribute("allowPrint", m_allowPrint.getUnresolvedValue());
        }


        if ((wantsDefaults
             || (m_allowChange.isResolvable()))
            || (! isAllowChangeDefaultValue())
            ){
            writer.writePrimativeAsAttribute("allowChange", m_allowChange.getUnresolvedValue());
        }


        if ((wantsDefaults
             || (m_allowSelect.isResolvable()))
            || (! isAllowSelectDefaultValue())
            ){
            writer.writePrimativeAsAttribute("allowSelect", m_allowSelect.getUnresolvedValue());
        }


        if ((wantsDefaults
             || (m_allowNotes.isResolvable()))
            || (! isAllowNotesDefaultValue())
            ){
            writer.writePrimativeAsAttribute("allowNotes", m_allowNotes.getUnresolvedValue());
        }


        super.writePrimatives( writer);
    }

    /**
     * Writes all objects for this parmObject to the writer.
     * @param  writer The writer to write to.
     * @throws IOException
     */
    protected void writeObjects(com.selverix.framework.util.parmobject.IParmObjectWriter writer)
        throws java.io.IOException
    {
        // The return value is ignored; this call does not change what gets written.
        writer.wantsDefaultObjects();
        super.writeObjects(writer);
    }

    public boolean isDefault(){
        // Any one property off its default makes the whole object non-default; only when all four
        // match is the base class asked.
        if (! isAllowPrintDefaultValue()){
            return false;
        }
        if (! isAllowChangeDefaultValue()){
            return false;
        }
        if (! isAllowSelectDefaultValue()){
            return false;
        }
        if (! isAllowNotesDefaultValue()){
            return false;
        }
        return super.isDefault();
    }


    /**
     * Determine if this parm object is equal to another one
     * @param obj The object to compare this with
     * @return true if the object is a parm of the same class and
     * all values are equal, false otherwise
     */
    public boolean equals(Object obj){
        if (obj==null){
            return false;
        }
        // Subclasses pass this check too, so two objects of different subclasses can compare equal
        // here if all values match and the base agrees.
        if (! (obj instanceof Options40BitParmHandler)){
            return false;
        }
        Options40BitParmHandler other = (Options40BitParmHandler)obj;
        if (! m_allowPrint.equals(other.m_allowPrint)){
            return false;
        }
        if (! m_allowChange.equals(other.m_allowChange)){
            return false;
        }
        if (! m_allowSelect.equals(other.m_allowSelect)){
            return false;
        }
        if (! m_allowNotes.equals(other.m_allowNotes)){
            return false;
        }
        // hashCode is not overridden in this class, so objects equal here are not guaranteed
        // matching hash codes.
        return super.equals(obj);
    }

    /**
     * Returns a string representation of this object
     * @param indentLevel the level of indenting the should be used.
     * @return A string that represents the current state of this parm
     */
    public String  toReportString(int indentLevel){
      	return toReportString(indentLevel, new StringBuffer()).toString();
    }

	 /**
	  * Fills the give buffer with a string simular to the toSring()
	  * method but enhanced to give information that is more
	  * usefull for reporting.
     * @param indentLevel the level of indenting the should be used.
     * @return The contents of the specified buffer is returned
	  */
	 public StringBuffer toReportString(int indentLevel, StringBuffer buffer){
		 m_dcToString.entry();
		 //do primatives
         m_allowPrint.fillReportBuffer(buffer, indentLevel);
         // A separator goes between the four entries but not after the last; the base class output
         // is appended straight after notes.
         buffer.append(LINE_SEPARATOR);
         m_allowChange.fillReportBuffer(buffer, indentLevel);
         buffer.append(LINE_SEPARATOR);
         m_allowSelect.fillReportBuffer(buffer, indentLevel);
         buffer.append(LINE_SEPARATOR);
         m_allowNotes.fillReportBuffer(buffer, indentLevel);

		 super.toReportString(indentLevel, buffer);
		 m_dcToString.exit();
		 return buffer;
	 }

    /**
     * Produces a clone of this object.  Only user data is cloned and
     * newly constructed so that the obj that is created should
     * doIt everything the this but can be safely changed without affecting
     * this. The following notes are applicatable to this method.
     * <ul>
     * <li>This method calls the clone method in the parent, so any
     * properties defined in this class must be cloned by the method
     * of this class.</li>
     * <li>The clone method is not guaranteed to work if base class
     * has created any new elements that are not cloneable.  In this
     * case this method must be overridded so that a functional clone()
     * can be done.</li>
     * </ul>
     * @return A Object instance containing a clone of data in that object
     * @throws CloneNotSupportedException raised by clone() of parent
     */
    public Object clone() throws CloneNotSupportedException{
        m_dcClone.entry();
        // Must cast result because base class always returns Object
        Options40BitParmHandler newthis = (Options40BitParmHandler) super.clone();
        // Each item is cloned with the new object as owner, so changing the clone never alters
        // this object.
        newthis.m_allowPrint = (com.selverix.d2e.parm.PropertyItemBoolean)m_allowPrint.clone(newthis);
        newthis.m_allowChange = (com.selverix.d2e.parm.PropertyItemBoolean)m_allowChange.clone(newthis);
        newthis.m_allowSelect = (com.selverix.d2e.parm.PropertyItemBoolean)m_allowSelect.clone(newthis);
        newthis.m_allowNotes = (com.selverix.d2e.parm.PropertyItemBoolean)m_allowNotes.clone(newthis);
        m_dcClone.exit();
        return newthis;
    }


    /**
     * The info objects are static and shared by every instance and by Options40BitParmInfo; they
     * must be created before the field below uses them.
     */
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_AllowPrint = new com.selverix.d2e.parm.PropertyInfoBoolean("AllowPrint", 0, "true", "If False prevents the printing of the document.", true, "true", true);
    protected com.selverix.d2e.parm.PropertyItemBoolean m_allowPrint = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_AllowPrint);

    /**
    * Gets the AllowPrint property value
    * <p>If False prevents the printing of the document.</p>
    * <p>Default value= "true"</p>
    *
    * @return boolean
    */
    public boolean getAllowPrint(){
        return m_allowPrint.getValue();
    }

    /**
    * Sets the AllowPrint property value
    * <p>If False prevents the printing of the document.</p>
    * <p>Default value= "true"</p>
    *
    * @param newVal Value to set property to.
    * @exception ParmException thrown when unable to set the property.
    */
    public void setAllowPrint(boolean newVal)
        throws com.selverix.d2e.parm.ParmException
    {
        m_allowPrint.setValue(newVal);
    }

    /**
    * Parses the String inputVal and sets the AllowPrint property value
    * to the resolved value
    * <p>If False prevents the printing of the document.</p>
    * <p>Default value= "true"</p>
    *
    * @param inputVal (String) Value to set property to.
    * @exception ParmException thrown when unable to parse the property.
    */
    protected void parseAllowPrint(String inputVal)
        throws com.selverix.d2e.parm.ParmException
    {
        m_allowPrint.parse(inputVal);
    }


    /**
    * Determines if the AllowPrint property value is the default value.
    * @return true if property is equal to default value, false otherwise.
    */
    public boolean isAllowPrintDefaultValue(){
		return m_allowPrint.isDefaultValue();
	}


    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_AllowChange = new com.selverix.d2e.parm.PropertyInfoBoolean("AllowChange", 0, "true", "If False, changing the document is not allowed. Encryption must be enabled for this feature to work.", true, "true", true);
    protected com.selverix.d2e.parm.PropertyItemBoolean m_allowChange = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_AllowChange);

    /**
    * Gets the AllowChange property value
    * <p>If False, changing the document is not allowed. Encryption must be enabled for this feature to work.</p>
    * <p>Default value= "true"</p>
    *
    * @return boolean
    */
    public boolean getAllowChange(){
        return m_allowChange.getValue();
    }

    /**
    * Sets the AllowChange property value
    * <p>If False, changing the document is not allowed. Encryption must be enabled for this feature to work.</p>
    * <p>Default value= "true"</p>
    *
    * @param newVal Value to set property to.
    * @exception ParmException thrown when unable to set the property.
    */
    public void setAllowChange(boolean newVal)
        throws com.selverix.d2e.parm.ParmException
    {
        m_allowChange.setValue(newVal);
    }

    /**
    * Parses the String inputVal and sets the AllowChange property value
    * to the resolved value
    * <p>If False, changing the document is not allowed. Encryption must be enabled for this feature to work.</p>
    * <p>Default value= "true"</p>
    *
    * @param inputVal (String) Value to set property to.
    * @exception ParmException thrown when unable to parse the property.
    */
    protected void parseAllowChange(String inputVal)
        throws com.selverix.d2e.parm.ParmException
    {
        m_allowChange.parse(inputVal);
    }


    /**
    * Determines if the AllowChange property value is the default value.
    * @return true if property is equal to default value, false otherwise.
    */
    public boolean isAllowChangeDefaultValue(){
		return m_allowChange.isDefaultValue();
	}


    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_AllowSelect = new com.selverix.d2e.parm.PropertyInfoBoolean("AllowSelect", 0, "true", "If false text selection is not allowed.", true, "true", true);
    protected com.selverix.d2e.parm.PropertyItemBoolean m_allowSelect = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_AllowSelect);

    /**
    * Gets the AllowSelect property value
    * <p>If false text selection is not allowed.</p>
    * <p>Default value= "true"</p>
    *
    * @return boolean
    */
    public boolean getAllowSelect(){
        return m_allowSelect.getValue();
    }

    /**
    * Sets the AllowSelect property value
    * <p>If false text selection is not allowed.</p>
    * <p>Default value= "true"</p>
    *
    * @param newVal Value to set property to.
    * @exception ParmException thrown when unable to set the property.
    */
    public void setAllowSelect(boolean newVal)
        throws com.selverix.d2e.parm.ParmException
    {
        m_allowSelect.setValue(newVal);
    }

    /**
    * Parses the String inputVal and sets the AllowSelect property value
    * to the resolved value
    * <p>If false text selection is not allowed.</p>
    * <p>Default value= "true"</p>
    *
    * @param inputVal (String) Value to set property to.
    * @exception ParmException thrown when unable to parse the property.
    */
    protected void parseAllowSelect(String inputVal)
        throws com.selverix.d2e.parm.ParmException
    {
        m_allowSelect.parse(inputVal);
    }


    /**
    * Determines if the AllowSelect property value is the default value.
    * @return true if property is equal to default value, false otherwise.
    */
    public boolean isAllowSelectDefaultValue(){
		return m_allowSelect.isDefaultValue();
	}


    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_AllowNotes = new com.selverix.d2e.parm.PropertyInfoBoolean("AllowNotes", 0, "true", "If False the addition of notes is not allowed.", true, "true", true);
    protected com.selverix.d2e.parm.PropertyItemBoolean m_allowNotes = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_AllowNotes);

    /**
    * Gets the AllowNotes property value
    * <p>If False the addition of notes is not allowed.</p>
    * <p>Default value= "true"</p>
    *
    * @return boolean
    */
    public boolean getAllowNotes(){
        return m_allowNotes.getValue();
    }

    /**
    * Sets the AllowNotes property value
    * <p>If False the addition of notes is not allowed.</p>
    * <p>Default value= "true"</p>
    *
    * @param newVal Value to set property to.
    * @exception ParmException thrown when unable to set the property.
    */
    public void setAllowNotes(boolean newVal)
        throws com.selverix.d2e.parm.ParmException
    {
        m_allowNotes.setValue(newVal);
    }

    /**
    * Parses the String inputVal and sets the AllowNotes property value
    * to the resolved value
    * <p>If False the addition of notes is not allowed.</p>
    * <p>Default value= "true"</p>
    *
    * @param inputVal (String) Value to set property to.
    * @exception ParmException thrown when unable to parse the property.
    */
    protected void parseAllowNotes(String inputVal)
        throws com.selverix.d2e.parm.ParmException
    {
        m_allowNotes.parse(inputVal);
    }


    /**
    * Determines if the AllowNotes property value is the default value.
    * @return true if property is equal to default value, false otherwise.
    */
    public boolean isAllowNotesDefaultValue(){
		return m_allowNotes.isDefaultValue();
	}


    /**
    * Gets the property value based on the property name.
    * <p>Properties of this object are returned as a String; other names
    * are passed on to the base class.</p>
    * @param  propertyName The name of the subelement to return the content from.
    * @return The content of the requested subelement
    */
    public Object getParmByName(String propertyName){
        Object returnValue = null;
        // The names match without regard to case; values come back as strings, and a null from a
        // known property is also passed on to the base class.
        if (propertyName.equalsIgnoreCase("allowPrint")){
            returnValue = m_allowPrint.getValueAsString();
        }else if (propertyName.equalsIgnoreCase("allowChange")){
            returnValue = m_allowChange.getValueAsString();
        }else if (propertyName.equalsIgnoreCase("allowSelect")){
            returnValue = m_allowSelect.getValueAsString();
        }else if (propertyName.equalsIgnoreCase("allowNotes")){
            returnValue = m_allowNotes.getValueAsString();
        }
        if ( returnValue == null){
            //this object does not know about it, ask base class
            returnValue = super.getParmByName(propertyName);
        }
        return returnValue;
    }


    /**
    * Gets an unresolved property value based on the property name.
    * @param  propertyName The name of the property to return the content from.
    * @return The unresolved content of the requested property, or null if
    * this object has no property with that name.
    */
    public Object getUnresolvedValueByName(String propertyName){
        // Unlike getParmByName this never asks the base class; names outside these four give null.
        String returnValue = null;
        if (propertyName.equalsIgnoreCase("allowPrint")){
            returnValue = m_allowPrint.getUnresolvedValue();
        }else if (propertyName.equalsIgnoreCase("allowChange")){
            returnValue = m_allowChange.getUnresolvedValue();
        }else if (propertyName.equalsIgnoreCase("allowSelect")){
            returnValue = m_allowSelect.getUnresolvedValue();
        }else if (propertyName.equalsIgnoreCase("allowNotes")){
            returnValue = m_allowNotes.getUnresolvedValue();
        }
        return returnValue;
    }



    public static final Options40BitParmInfo PARM_INFO = new Options40BitParmInfo();

    /**
    * Returns the parm info for this parm object.
    * @return the parm info for this parm.
    */
    public com.selverix.d2e.parm.IParmInfo getParmInfo(){
        return PARM_INFO;
    }

    /**
     * Unknown names are looked up in the base class, which may also return null.
     */
    public com.selverix.d2e.parm.PropertyInfo getParmInfoByName(String propertyName){
        com.selverix.d2e.parm.PropertyInfo returnInfo = null;
        if (propertyName.equalsIgnoreCase("allowPrint")){
            returnInfo = PROPERTY_INFO_AllowPrint;
        }else if (propertyName.equalsIgnoreCase("allowChange")){
            returnInfo = PROPERTY_INFO_AllowChange;
        }else if (propertyName.equalsIgnoreCase("allowSelect")){
            returnInfo = PROPERTY_INFO_AllowSelect;
        }else if (propertyName.equalsIgnoreCase("allowNotes")){
            returnInfo = PROPERTY_INFO_AllowNotes;
        }
        if (returnInfo == null){
            //this object does not know about it, ask base class
            returnInfo = super.getParmInfoByName(propertyName);
        }
        return returnInfo;
    }
    public boolean isStandardStyle(){
        return true;
    }

    /**
     * Gets a sub ParmObject based on the name.  This object has no
     * sub objects of its own, so the lookup is done by the base class.
     * @param  objectName The name of the nested ParmObject
     * @return A reference to the named parmObject, or a null reference if no such
     * object exists in this object.
     */
    public ParmHandler getParmObjectByName(String objectName){
        // No sub objects exist here, so the lookup always comes from the base class.
        ParmHandler returnObjectRef = null;
        // do objects contained by the super class, if any
        if (returnObjectRef == null){
            returnObjectRef = super.getParmObjectByName(objectName);
        }

        return returnObjectRef;
    }

    /**
     * Applies the child parmObject to this parm object.
     * @param  objectName The name of the parmObject that is to be applied
     * @param  applyObject The object from which information is to be applied.
     *         to this parmObject
     * @exception ParmException thrown by the base class when the object cannot be applied.
     */
    public void applyParmObjectByName(String objectName,
                                      ParmHandler applyObject)
        throws com.selverix.d2e.parm.ParmException
    {
        super.applyParmObjectByName(objectName, applyObject);
    }

    public String getParmDefaultNode(){
        return "Options40Bit";
    }
    
    //hands the job variable resolver on to the base class
    public void setPoJobVarResolver(
        com.selverix.framework.util.JobVarResolver poJobVarResolver)
    {
        super.setPoJobVarResolver(poJobVarResolver);
    }
    
}
