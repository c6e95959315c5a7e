package com.selverix.d2e.transform.component.pdf.parser.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

/**
 * Holds the class instance data and code common private to the class only.  
 * This class is never directly instantiated, always a subclass.  
 * Common public methods are implemented in this class if useful to be there 
 * for the benefit of the the subclasses.  
 * Methods that are specialized for the instance created are also implemented 
 * in that subclass.   
 */
@SuppressWarnings("unused")
abstract public class OptimizationOptionsParmHandler extends com.selverix.d2e.parm.ParmHandler implements IHasPreferredDefaults {
	// debug contexts
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.OptimizationOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.OptimizationOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.OptimizationOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.OptimizationOptionsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.OptimizationOptionsParmHandler.clone");

	/**
	 * OptimizationOptionsParmHandler constructor used for non-preferred defaults instance.
	 * Initializes the properties with their non-preferred defaults.
	 */
	public OptimizationOptionsParmHandler() {
		// The property field initializer has already run when the constructor body executes, so
		// m_imageManagement is non-null here.
		privateInit(false);
	}

	public void init() {
		DebugContext dc = m_dcInit;  dc.entry();
		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * With preferred defaults requested, the property is initialized before and again after the
	 * superclass call, so a superclass init that touches properties cannot leave it at the plain
	 * default.
	 */
	public void init(boolean applyPreferredDefaults) {
		DebugContext dc= m_dcInit;  dc.entry();
		privateInit(applyPreferredDefaults);
		try {
			super.init(applyPreferredDefaults);
		}catch(Exception ex) {
			// Any exception from the preferred-defaults init of the superclass is swallowed and
			// the plain init is used instead.
			super.init();
		}// fall back to the plain init if the superclass fails
		if(applyPreferredDefaults)
			privateInit(applyPreferredDefaults);
		dc.exit();
	}

	/**
	 * Exceptions from the superclass are ignored here, so a failed superclass init leaves only
	 * this property initialized.
	 */
	protected void initPreferredDefaults() {
		if(m_imageManagement.handlesPreferredDefaults())
			m_imageManagement.init(true);
		try {
			super.init(true);
		}catch(Exception ex) {
			// ignored
		}
	}

	/**
	 * Properties that do not handle preferred defaults always get the plain init, whatever the
	 * flag.
	 */
	private void privateInit(boolean applyPreferredDefaults){
		if(m_imageManagement.handlesPreferredDefaults())
			m_imageManagement.init(applyPreferredDefaults);
		else
			m_imageManagement.init();
	}

	/**
	 * setParmByName - used by the parser and others to set the value of a parameter by name. 
	 * @param name - String - the name of the parameter or variable property name.
	 * @param value - String - the parameter or variable property value in XML persistence format.
	 */
	public void setParmByName(String name, String value) throws ParmException {
		DebugContext dc = m_dcSetParmByName;  dc.entry(); if (dc.isEnabled(5)) dc.log(5, "name=" + name + " : value=" + value);
		// The name match ignores case; a null name throws NullPointerException.
		if (name.equalsIgnoreCase("ImageManagement"))
			parseImageManagement(value);
		else
			super.setParmByName(name, value);
		dc.exit();
	}
//	PERSISTANCE =========================================================
	/**
	 * DEFAULT toWriter method.  Will write all properties and dependent objects to the writer.
	 * @param writer the instance of IParmObjectWriter that will write the XML text
	 * @param includeClassName true if the name of the class is to be included as an attribute
	 * @param nodeName the text name to be used for the xml start tag.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	public void toWriter(IParmObjectWriter writer, boolean includeClassName, String nodeName) throws java.io.IOException {
		String internalName;
		// A null or empty node name falls back to "OptimizationOptions".
		if((nodeName != null) && (nodeName.length() != 0))
			internalName = nodeName;
		else
			internalName = getParmDefaultNode();
		writer.setWritingTips(WRITING_TIPS);
		if(includeClassName)
			writer.startElement(internalName, this.getClass().getName());
		else
			writer.startElement(internalName);
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(internalName);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException {
		// default values are left out unless defaults are wanted or the value is resolvable
		if(writer.wantsDefaults() || m_imageManagement.isResolvable() || !isImageManagementDefaultValue())
			writer.writePrimativeAsAttribute("imageManagement", m_imageManagement.getUnresolvedValue());
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException {
		boolean needsLineFeed = true;
		int objCount = 0;
		// needsLineFeed and objCount have no effect; only the superclass call matters.
		if(writer.wantsDefaultObjects())
			needsLineFeed = false;
		if(objCount != 0)
			needsLineFeed = false;
		super.writeObjects(writer);
	}
	/**
	 * DEFAULT isDefault method.  
	 * Returns true if imageManagement has its default value and the superclass is in its default state.
	 * @return boolean - true if the instance is considered to be in the default state
	 */
	public boolean isDefault() {
		if(!isImageManagementDefaultValue())
			return false;
		return super.isDefault();
	}

	/**
	 * DEFAULT boolean equals method. 
	 * This method will return true if obj is not null, is an OptimizationOptionsParmHandler, 
	 * has an equal imageManagement and the superclass equals(). 
	 * @return boolean - true if equals, false if not.  
	 */
	public boolean equals(Object obj) {
		if(obj == null)
			return false;
		if(!(obj instanceof OptimizationOptionsParmHandler))
			return false;
		OptimizationOptionsParmHandler that = (OptimizationOptionsParmHandler)obj;
		if(!m_imageManagement.equals(that.m_imageManagement))
			return false;
		return super.equals(obj);
	}

	public String toReportString(int indent) {
		return toReportString(indent, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer buf) {
		DebugContext dc = m_dcToString;  dc.entry();
		m_imageManagement.fillReportBuffer(buf, indent);
		super.toReportString(indent, buf);
		dc.exit();
		return buf;
	}

	/**
	 * DEFAULT clone method.
	 * Clones the superclass and gives the clone its own copy of the imageManagement property.
	 */
	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = m_dcClone;  dc.entry();
		OptimizationOptionsParmHandler newClone = (OptimizationOptionsParmHandler)super.clone();
		// The clone gets its own property item bound to the clone as parent, so the two handlers
		// do not share state.
		newClone.m_imageManagement = (PropertyItemEnum_ImageManagement)m_imageManagement.clone(newClone);
		dc.exit();
		return newClone;
	}

	/**
	 * The allowed values are SharedObjects and UniqueObjects, with SharedObjects as the default.
	 */
	static final PropertyInfo PROPERTY_INFO_ImageManagement = 
		PropertyInfo.newEnum(
			"ImageManagement"
			, 0
			, new String[]{"SharedObjects","UniqueObjects"}
			, "com.selverix.d2e.transform.component.pdf.parser.parm.ImageManagementEnum"
			, "SharedObjects"
			, "This parameter controls how/if the PdfParser caches image objects at runtime.  For documents that contain a large number of scanned images or other unique images, consider using the UniqueObjects setting."
			, "SharedObjects"
	);
	/** ImageManagement - the value of the primitive XML attribute and method parameter imageManagement, held as a PropertyItemEnum_ImageManagement */
	protected PropertyItemEnum_ImageManagement m_imageManagement 
		= new PropertyItemEnum_ImageManagement(this,PROPERTY_INFO_ImageManagement);
	public ImageManagementEnum getImageManagement() { return m_imageManagement.getValue(); }
	/**
	 * ImageManagement property setter.
	 * @param newImageManagement ImageManagementEnum
	 */
	public void setImageManagement(ImageManagementEnum newImageManagement) throws ParmException {
		m_imageManagement.setValue(newImageManagement);
	}
	protected void parseImageManagement(String newImageManagement) throws ParmException { m_imageManagement.parse(newImageManagement); }
	public boolean isImageManagementDefaultValue() { return m_imageManagement.isDefault(); }

	private class PropertyItemEnum_ImageManagement extends PropertyItemPrimitive {
		private ImageManagementEnum m_value = ImageManagementEnum.SHAREDOBJECTS;
		PropertyItemEnum_ImageManagement(ParmHandler parent, PropertyInfo pif){
			super(parent,pif);
		}
		public void init(){
			m_resolvable = null;
			m_value = ImageManagementEnum.SHAREDOBJECTS; 
		}
		/**
		 * Both branches set SHAREDOBJECTS, so the preferred and plain defaults are the same.
		 */
		public void init(boolean applyPreferredDefaults){
			m_resolvable = null;
			if(applyPreferredDefaults)
				m_value = ImageManagementEnum.SHAREDOBJECTS; 
			else 
				m_value = ImageManagementEnum.SHAREDOBJECTS; 
		}
		/**
		 * getValue resolves first, so a resolvable value that evaluates to SharedObjects counts as
		 * default.
		 */
		public boolean isDefault(){
			return (getValue() == ImageManagementEnum.SHAREDOBJECTS);
		}
		protected void parseResolvedString(String newVal) throws ParmException { 
			m_value = ImageManagementEnum.parseString(newVal);
		}
		public ImageManagementEnum getValue() {
			resolveAndParse();
			return m_value;
		}
		public String getValueAsString() {
			String val;
			// When a resolvable is set, its text is returned rather than the parsed enum.
			if(m_resolvable != null)
				val = m_resolvable.toString();
			else 
				val = m_value.toString();
			return val;
		}
		public void setValue(ImageManagementEnum newVal){
			m_resolvable = null;
			m_value = newVal;
		}
		public boolean equals(Object obj){
			boolean retVal = false;
			if(obj instanceof PropertyItemEnum_ImageManagement){
				PropertyItemEnum_ImageManagement thatProp = (PropertyItemEnum_ImageManagement)obj;
				// The second operand compares an enum to a String.
				retVal = ( (thatProp.getValue() == this.getValue()) || this.m_value.equals(thatProp.m_value.toString()) );
			}
			return retVal;
		}
	}// PropertyItemEnum_ImageManagement


//	 PRIMITIVE_PARM_ACCESSOR
	/**
	 * Used typically to obtain primitive parameter values for writing altered parm sets
	 * @param name - the text name of the parameter
	 * @return Object - the primitive value, or the superclass's value if the name is not handled here.
	 */
	public Object getParmByName(String name) { 
		Object retVal = null;
		if(name.equalsIgnoreCase("imageManagement")) 
			retVal = m_imageManagement.getValueAsString();			

		// A null here means either an unmatched name or a null value string; both fall through to
		// the superclass.
		if(retVal == null)
			// try the superclass 
			retVal = super.getParmByName(name);

		return retVal;
	}

	/**
	 * Used by the persistence logic to obtain unresolved primitive parameter values for writing.
	 * @param name - String - the text name of the parameter
	 * @return Object - the unresolved primitive value or null if the name is not handled here.
	 */
	public Object getUnresolvedValueByName(String name) { 
		// Unmatched names return null without asking the superclass.
		String retVal = null;
		if(name.equalsIgnoreCase("imageManagement")) 
			retVal = m_imageManagement.getUnresolvedValue();			
		return retVal;
	}

	public static final OptimizationOptionsParmInfo PARM_INFO = new OptimizationOptionsParmInfo();
	public com.selverix.d2e.parm.IParmInfo getParmInfo() { return PARM_INFO; }

	public PropertyInfo getParmInfoByName(String name){ 
		PropertyInfo retVal = null;
		if(name.equalsIgnoreCase("imageManagement")) 
			retVal = PROPERTY_INFO_ImageManagement;			

		if(retVal == null)
			// try the superclass 
			retVal = super.getParmInfoByName(name);

		return retVal;
	}


	public boolean isStandardStyle() { return true; } 

// OWNED OBJECTS ---------------------------------------

	/** 
	 * getParmObjectByname
	 * @param name - text name
	 * @return ParmHandler - handler for the named parm
	 * @see ParmHandler
	 */
	public ParmHandler getParmObjectByName(String name) {
		ParmHandler retVal = null;

		if(retVal == null)
			retVal = super.getParmObjectByName(name);
		return retVal;
	}

	/** 
	 * applyParmObjectByname
	 * @param name - text name
	 * @param handler - ParmHandler - handler for the named parm
	 * @see ParmHandler
	 */
	public void applyParmObjectByName(String name, ParmHandler handler) throws ParmException {
			super.applyParmObjectByName(name, handler);
	}

	/**
	 * Used as the XML element name when toWriter gets no node name.
	 */
	public String getParmDefaultNode() {
		return "OptimizationOptions";
	}
	
	/**
	 * setPoJobVarResolver - set the JobVarResolver of this object instance and all 
	 * subcomponent objects to the specified JobVarResolver. 
	 * @param jobVarResolver - the new JobVarResolver
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver){
		super.setPoJobVarResolver(jobVarResolver);
	}

}
