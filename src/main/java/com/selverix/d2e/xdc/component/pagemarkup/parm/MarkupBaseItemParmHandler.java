package com.selverix.d2e.xdc.component.pagemarkup.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Base parm handler for a markup item: holds the Name and Language string properties and passes
 * every other name, child object and default up to ParmHandler.
 */
public abstract class MarkupBaseItemParmHandler extends ParmHandler implements IHasPreferredDefaults{
	private static final DebugContext m_dcInit =Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItemParmHandler.init");	// local debug context
	private static final DebugContext m_dcSetParmByName =Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItemParmHandler.setParmByName");	// local debug context
	private static final DebugContext m_dcWriteXml =Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItemParmHandler.writeXml");	// local debug context
	private static final DebugContext m_dcToString =Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItemParmHandler.toString");	// local debug context
	private static final DebugContext m_dcClone =Debug.getDC( "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItemParmHandler.clone");	// local debug context

	public MarkupBaseItemParmHandler() {
		super();
		privateInit(false);
	}

	/**
	 * Sets the fields to their parm file defined defaults.
	 * @see #init(boolean) 
	 */
	public void init() {
		DebugContext debugContext = m_dcInit;
		debugContext.entry();
		privateInit(false);
		super.init();
		debugContext.exit();
	}
	
	/**
	 * Sets the fields to their parm file defined defaults.
	 * <p>
	 * If the parent cannot be initialized with <code>preferredDefaults</code>, its plain {@link #init()} is used.
	 * If <code>preferredDefaults</code> is <code>true</code> the members are initialized again with the preferred
	 * defaults after the parent has been initialized.
	 * 
	 * @param preferredDefaults	if <code>false</code> use the default values for the fields.  If <code>true</code> determine the default value based on the devices preferred properties 
	 */
	public void init(boolean preferredDefaults) {
		DebugContext debugContext = m_dcInit;
		debugContext.entry();
		// Members are set first so that the parent's init sees initialised properties; if
		// preferredDefaults is true they are set again below, after the parent, so the parent's
		// init cannot leave them holding plain defaults.
		privateInit(preferredDefaults);
		try{
			// Any exception from the preferred-defaults path of the parent is swallowed, and the
			// plain init is used in its place.
			super.init(preferredDefaults);
		}catch(Exception e){
			super.init();
		}
		// The members are only re-initialised when preferred defaults were asked for, because with
		// false the first call already gave the final values.
		if(preferredDefaults){
			privateInit(preferredDefaults);
		}
		debugContext.exit();
	}

	/**
	 * Only properties that handle preferred defaults are touched; the others keep their current
	 * values. A failure in the parent's preferred init is ignored, so this method never throws.
	 */
	protected void initPreferredDefaults() {
		if(m_name.handlesPreferredDefaults()) m_name.init(true);
		if(m_language.handlesPreferredDefaults()) m_language.init(true);
		try{
			super.init(true);
		}catch(Exception e){
		}
	}
	
	/**
	 * Does the work of initializing the members of this object
	 * @param preferredDefaults if <code>true</code> the parms are initialized with preferred defaults 
	 */
	private void privateInit(boolean preferredDefaults){
		if(m_name.handlesPreferredDefaults()){
			m_name.init(preferredDefaults);
		}else{
			m_name.init();
		}
		if(m_language.handlesPreferredDefaults()){
			m_language.init(preferredDefaults);
		}else{
			m_language.init();
		}
	}

	/**
	 * Implements the method from ParmHandler.
	 * Locate the corresponding property by its xml name.
	 * If found, parse the properties value (a String) and store the result into that property. 
	 * @param xmlName the xml name of the property 
	 * @param value the value (a String) of the property
	 * @exception ParmException when the xmlName is not defined for this ParmHandler or the value is illegal
	 */
	public void setParmByName(String xmlName, String value) throws ParmException{
		final DebugContext debugContext = m_dcSetParmByName;
		debugContext.entry();
		if(debugContext.isEnabled(5)){
			debugContext.log(5, "name="+xmlName+" : value="+value);
		}
		// Names are matched ignoring case; any other name goes to the parent, which may throw
		// ParmException.
		if(xmlName.equalsIgnoreCase("Name")){
			parseName(value);
		}else if(xmlName.equalsIgnoreCase("Language")){
			parseLanguage(value);
		}else{
			super.setParmByName(xmlName,value);
		}
		debugContext.exit();
	}

	/**
	 * Writes an XML representation of this into an XML writer using the passed in node.
	 * @param writer the writer into which to insert the XML for this object
	 * @param withClassName A flag describing whether the full descriptor (e.g. with the class name) is written
	 * @param node The tag name describing this object
	 */
	public void toWriter(IParmObjectWriter writer, boolean withClassName, String node) throws IOException{
		String name = null;
		// A null or empty node falls back to the default tag "MarkupBaseItem".
		if(null != node && node.length() != 0){
			name = node;
		}else{
			name = getParmDefaultNode();
		}
		writer.setWritingTips(WritingTips.ATTS_ON_MANY_LINES);
		//write the opening tag
		if(withClassName){
			writer.startElement(name,this.getClass().getName());				
		}else{
			writer.startElement(name);				
		}
		//write the primative definitions
		writePrimatives(writer);
		//write the object References and inline
		writeObjects(writer);
		//write the closing tag
		writer.endElement(name);
	}

	/**
	 * Writes the primative information of this object to the writer
	 * @param writer the writer receiving the primatives
	 * @throws IOException if the underlying writer has an IOException
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException{
		// An attribute is written when the writer wants defaults, when its value is resolvable (it
		// refers to something resolved later), or when it differs from its default. The unresolved
		// text is written, so the value can be read back the same way.
		boolean useDefaults = writer.wantsDefaults();

		if(useDefaults || m_name.isResolvable() || !isNameDefaultValue()){
			writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
		}
		if(useDefaults || m_language.isResolvable() || !isLanguageDefaultValue()){
			writer.writePrimativeAsAttribute("language", m_language.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}
	
	/**
	 * Writes the inline and object references of this object to the writer
	 * @param writer the writer receiving the object references and inline objects
	 * @throws IOException if the underlying writer has an IOException
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException{
		// The result of this call is not used, and objects are always written by the parent.
		writer.wantsDefaultObjects();

		super.writeObjects(writer);
	}

  


	/**
	 * Default only when name, language and everything held by the parent are at their defaults.
	 */
	public boolean isDefault(){
		if(!isNameDefaultValue()) return false;
		if(!isLanguageDefaultValue()) return false;
		return super.isDefault();
	}

   public boolean equals(Object objectReferance){
      if(objectReferance==null) return false;
      // Any MarkupBaseItemParmHandler subclass counts as a match; both properties must be equal
      // before the parent's fields are compared.
      if(!(objectReferance instanceof MarkupBaseItemParmHandler)) return false;
      MarkupBaseItemParmHandler other = (MarkupBaseItemParmHandler)objectReferance;
      if(!m_name.equals(other.m_name)) return false;
      if(!m_language.equals(other.m_language)) return false;
      return super.equals(objectReferance);
   }

	public String toReportString(int level){
		StringBuffer retVal = new StringBuffer();
		return toReportString(level,retVal).toString();
	}
	public StringBuffer toReportString(int level,StringBuffer buffer){
		DebugContext debugContext = m_dcToString;
		debugContext.entry();
		// Name and language are split by a line separator, and the parent's report is appended to
		// the same buffer.
		m_name.fillReportBuffer(buffer,level);
		buffer.append(LINE_SEPARATOR);
		m_language.fillReportBuffer(buffer,level);
		super.toReportString(level,buffer);
		debugContext.exit();
		return buffer;
	}


   public Object clone() throws CloneNotSupportedException{
	   final DebugContext debugContext = m_dcClone;
		debugContext.entry();
     // The properties are cloned with the new object as owner, so the clone's properties do not
     // point back to this instance.
     MarkupBaseItemParmHandler newObj = (MarkupBaseItemParmHandler)super.clone();
     newObj.m_name = (PropertyItemString)m_name.clone(newObj);
     newObj.m_language = (PropertyItemString)m_language.clone(newObj);
     debugContext.exit();
     return newObj;
   }

	/** Public accesors for member variable name**/
	static final PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString("Name", 0, "", "The name of the XFT Field that this Markup Item references", StringTypeEnum.ANY, "");
	protected PropertyItemString m_name = new PropertyItemString(this,PROPERTY_INFO_Name);
	public String getName(){return m_name.getValue();}
	public void setName(String name)  throws ParmException{m_name.setValue(name);}
	protected void parseName(String name)  throws ParmException{m_name.parse(name);}
	public boolean isNameDefaultValue(){return m_name.isDefaultValue();}
	
	/** Public accesors for member variable language**/
	static final PropertyInfoString PROPERTY_INFO_Language = new PropertyInfoString("Language", 0, "", "The language to be used for this Item as defined by RFC4646 Language sub tag registry.  This overrides the document language for the scope of this item", StringTypeEnum.ANY, "");
	protected PropertyItemString m_language = new PropertyItemString(this,PROPERTY_INFO_Language);
	public String getLanguage(){return m_language.getValue();}
	public void setLanguage(String language)  throws ParmException{m_language.setValue(language);}
	protected void parseLanguage(String language)  throws ParmException{m_language.parse(language);}
	public boolean isLanguageDefaultValue(){return m_language.isDefaultValue();}
	
	
	
	/** Public accesors for property fields **/
	/***********************************************************************************************************
	 * METHOD NAME: getParmByName
	 * PURPOSE: Implements the abstract method in ParmHandler.
	 * INPUTS: String xmlName: the name of the desired property
	 * RETURNS: Object representing the desired property's value.  It could be either a String or a ParmHandler.
	 **********************************************************************************************************/
	public Object getParmByName(String xmlName){
		Object retVal = null;
		if(xmlName.equalsIgnoreCase("name")){
			retVal = m_name.getValueAsString();
		}else if(xmlName.equalsIgnoreCase("language")){
			retVal = m_language.getValueAsString();
		}

		// A null result hands the lookup to the parent, so a property whose string value is null
		// is also looked up there.
		if(retVal==null){
			//could not find the property here, check in the parent
			retVal = super.getParmByName(xmlName);
		}
		return retVal;
	}

	/**
	 * Only name and language are known here; any other name gives null and is not passed to the
	 * parent.
	 */
	public Object getUnresolvedValueByName(String xmlName){
		String retVal = null;
		if(xmlName.equalsIgnoreCase("name")){
			retVal = m_name.getUnresolvedValue();
		}else if(xmlName.equalsIgnoreCase("language")){
			retVal = m_language.getUnresolvedValue();
		}
		return retVal;
	}


	/** Accessors for the Parm Manager **/
	public static final MarkupBaseItemParmInfo PARM_INFO = new MarkupBaseItemParmInfo();
	public  IParmInfo getParmInfo(){ return PARM_INFO; }
	

	/***********************************************************************************************************
	 * METHOD NAME: getParmInfoByName
	 * PURPOSE: Locate the parm info of a property by its name.
	 * INPUTS: String name: the xmlName of the property
	 * RETURN: the PropertyInfo of the property if it is found in this ParmHandler, otherwise the parent's result
	 **********************************************************************************************************/
	public PropertyInfo getParmInfoByName(String xmlName){
		PropertyInfo retVal = null;
		if(xmlName.equalsIgnoreCase("name")){
			retVal = PROPERTY_INFO_Name;
		}else if(xmlName.equalsIgnoreCase("language")){
			retVal = PROPERTY_INFO_Language;
		}
		if(retVal==null){
			//could not find the property here, check in the parent
			retVal = super.getParmInfoByName(xmlName);
		}
		return retVal;
	}


	public boolean isStandardStyle(){return true;}public String getParmDefaultNode(){return "MarkupBaseItem";}

	/***********************************************************************************************************
	 * METHOD NAME: getParmObjectByName
	 * PURPOSE: Get the reference to a child ParmHandler that is stored in a field within this ParmHandler
	 * INPUTS: String name: the name of the child ParmHandler
	 * RETURN: the child ParmHandler as found by the parent, since this ParmHandler has no children of its own.
 	 **********************************************************************************************************/
	public ParmHandler getParmObjectByName(String name){
		
		// This handler has no child objects of its own, so every lookup is left to the parent.
		ParmHandler retVal = null;
		//should compare with the names of each child (if any)
		if(null==retVal){
			//could not find the child in this ParmHandler, check in the parent
			retVal = super.getParmObjectByName(name);
		}
		
		return retVal;
	}
	
	/***********************************************************************************************************
	 * METHOD NAME: applyParmObjectByName
	 * PURPOSE: Apply a child of this ParmHandler (specified by its name) using a source ParmHandler
	 * INPUTS: String name: the name of the child to be applied with the source ParmHandler
	 * 		ParmHandler src: the source ParmHandler
	 **********************************************************************************************************/
	public void  applyParmObjectByName(String name, ParmHandler src) throws ParmException{
		
		//should compare with the names of each child (if any)
		
		super.applyParmObjectByName(name, src); //let the parent process it
		
	}

	public void setPoJobVarResolver(JobVarResolver resolver){
		super.setPoJobVarResolver(resolver);
	}

}
