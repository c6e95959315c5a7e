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
abstract public class NormalizingOptionsParmHandler extends com.selverix.d2e.parm.ParmHandler implements IHasPreferredDefaults {
	// debug contexts
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.NormalizingOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.NormalizingOptionsParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.NormalizingOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.NormalizingOptionsParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.NormalizingOptionsParmHandler.clone");

	/**
	 * NormalizingOptionsParmHandler constructor used for non-preferred defaults instance.
	 * Initializes the properties with their non-preferred defaults.
	 */
	public NormalizingOptionsParmHandler() {
		// The property field initializer has already run when the constructor body executes, so
		// m_normalizeMethod is non-null here.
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
			// the plain init is used instead, so this method never throws on that path.
			super.init();
		}// fall back to the plain init if the superclass fails
		if(applyPreferredDefaults)
			privateInit(applyPreferredDefaults);
		dc.exit();
	}

	/**
	 * Exceptions from the superclass are ignored here, so a failed superclass init leaves this
	 * property initialized but the superclass state unspecified.
	 */
	protected void initPreferredDefaults() {
		if(m_normalizeMethod.handlesPreferredDefaults())
			m_normalizeMethod.init(true);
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
		if(m_normalizeMethod.handlesPreferredDefaults())
			m_normalizeMethod.init(applyPreferredDefaults);
		else
			m_normalizeMethod.init();
	}

	/**
	 * setParmByName - used by the parser and others to set the value of a parameter by name. 
	 * @param name - String - the name of the parameter or variable property name.
	 * @param value - String - the parameter or variable property value in XML persistence format.
	 */
	public void setParmByName(String name, String value) throws ParmException {
		DebugContext dc = m_dcSetParmByName;  dc.entry(); if (dc.isEnabled(5)) dc.log(5, "name=" + name + " : value=" + value);
		// The name match ignores case, so "normalizemethod" and "NORMALIZEMETHOD" are both handled
		// here; a null name throws NullPointerException.
		if (name.equalsIgnoreCase("NormalizeMethod"))
			parseNormalizeMethod(value);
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
		// A null or empty node name falls back to "NormalizingOptions".
		if((nodeName != null) && (nodeName.length() != 0))
			internalName = nodeName;
		else
			internalName = getParmDefaultNode();
		writer.setWritingTips(WRITING_TIPS);
		if(includeClassName)
			writer.startElement(internalName, this.getClass().getName());
		else
			writer.startElement(internalName);
		// Primitives are written before objects so attributes land on the start tag before any
		// child elements.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(internalName);
	}

	protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException {
		// default values are left out unless defaults are wanted or the value is resolvable
		if(writer.wantsDefaults() || m_normalizeMethod.isResolvable() || !isNormalizeMethodDefaultValue())
			writer.writePrimativeAsAttribute("normalizeMethod", m_normalizeMethod.getUnresolvedValue());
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
	 * Returns true if normalizeMethod has its default value and the superclass is in its default state.
	 * @return boolean - true if the instance is considered to be in the default state
	 */
	public boolean isDefault() {
		if(!isNormalizeMethodDefaultValue())
			return false;
		return super.isDefault();
	}

	/**
	 * DEFAULT boolean equals method. 
	 * This method will return true if obj is not null, is a NormalizingOptionsParmHandler, 
	 * has an equal normalizeMethod and the superclass equals(). 
	 * @return boolean - true if equals, false if not.  
	 */
	public boolean equals(Object obj) {
		if(obj == null)
			return false;
		if(!(obj instanceof NormalizingOptionsParmHandler))
			return false;
		NormalizingOptionsParmHandler that = (NormalizingOptionsParmHandler)obj;
		// Comparison goes through the property's equals, which resolves both values before
		// comparing.
		if(!m_normalizeMethod.equals(that.m_normalizeMethod))
			return false;
		return super.equals(obj);
	}

	public String toReportString(int indent) {
		return toReportString(indent, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int indent, StringBuffer buf) {
		DebugContext dc = m_dcToString;  dc.entry();
		// This property's report line comes before the superclass's lines in the buffer.
		m_normalizeMethod.fillReportBuffer(buf, indent);
		super.toReportString(indent, buf);
		dc.exit();
		return buf;
	}

	/**
	 * DEFAULT clone method.
	 * Clones the superclass and gives the clone its own copy of the normalizeMethod property.
	 */
	public Object clone() throws CloneNotSupportedException {
		DebugContext dc = m_dcClone;  dc.entry();
		NormalizingOptionsParmHandler newClone = (NormalizingOptionsParmHandler)super.clone();
		// The clone gets its own property item bound to the clone as parent; sharing the
		// original's item would let changes to one handler show in the other.
		newClone.m_normalizeMethod = (PropertyItemEnum_NormalizeMethod)m_normalizeMethod.clone(newClone);
		dc.exit();
		return newClone;
	}

	/**
	 * The allowed values are None, Normalize, Scale and Flatten, with None as the default.
	 */
	static final PropertyInfo PROPERTY_INFO_NormalizeMethod = 
		PropertyInfo.newEnum(
			"NormalizeMethod"
			, 0
			, new String[]{"None","Normalize","Scale","Flatten"}
			, "com.selverix.d2e.transform.component.pdf.parser.parm.NormalizeMethodEnum"
			, "None"
			, "The default value of this parameter is None, indicating that no normalization will be performed.  Selecting the Normalize option will apply basic normalization of form structures. Selecting the Flatten option will eliminate all nested form resources, effectively storing all content within those forms to be part of the page that the form is referenced from.  In some cases this may noticeably increase file size if the resource is reused on many pages within the original PDF document."
			, "None"
	);
	/** NormalizeMethod - the value of the primitive XML attribute and method parameter normalizeMethod, held as a PropertyItemEnum_NormalizeMethod */
	protected PropertyItemEnum_NormalizeMethod m_normalizeMethod 
		= new PropertyItemEnum_NormalizeMethod(this,PROPERTY_INFO_NormalizeMethod);
	public NormalizeMethodEnum getNormalizeMethod() { return m_normalizeMethod.getValue(); }
	/**
	 * NormalizeMethod property setter.
	 * @param newNormalizeMethod NormalizeMethodEnum
	 */
	public void setNormalizeMethod(NormalizeMethodEnum newNormalizeMethod) throws ParmException {
		m_normalizeMethod.setValue(newNormalizeMethod);
	}
	protected void parseNormalizeMethod(String newNormalizeMethod) throws ParmException { m_normalizeMethod.parse(newNormalizeMethod); }
	public boolean isNormalizeMethodDefaultValue() { return m_normalizeMethod.isDefault(); }

	private class PropertyItemEnum_NormalizeMethod extends PropertyItemPrimitive {
		private NormalizeMethodEnum m_value = NormalizeMethodEnum.NONE;
		PropertyItemEnum_NormalizeMethod(ParmHandler parent, PropertyInfo pif){
			super(parent,pif);
		}
		public void init(){
			m_resolvable = null;
			m_value = NormalizeMethodEnum.NONE; 
		}
		/**
		 * Both branches set NONE, so the preferred and plain defaults are the same.
		 */
		public void init(boolean applyPreferredDefaults){
			m_resolvable = null;
			if(applyPreferredDefaults)
				m_value = NormalizeMethodEnum.NONE; 
			else 
				m_value = NormalizeMethodEnum.NONE; 
		}
		/**
		 * getValue resolves first, so a resolvable value that evaluates to None counts as default.
		 */
		public boolean isDefault(){
			return (getValue() == NormalizeMethodEnum.NONE);
		}
		protected void parseResolvedString(String newVal) throws ParmException { 
			m_value = NormalizeMethodEnum.parseString(newVal);
		}
		public NormalizeMethodEnum getValue() {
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
		public void setValue(NormalizeMethodEnum newVal){
			m_resolvable = null;
			m_value = newVal;
		}
		public boolean equals(Object obj){
			boolean retVal = false;
			if(obj instanceof PropertyItemEnum_NormalizeMethod){
				PropertyItemEnum_NormalizeMethod thatProp = (PropertyItemEnum_NormalizeMethod)obj;
				// The second operand compares an enum to a String.
				retVal = ( (thatProp.getValue() == this.getValue()) || this.m_value.equals(thatProp.m_value.toString()) );
			}
			return retVal;
		}
	}// PropertyItemEnum_NormalizeMethod


//	 PRIMITIVE_PARM_ACCESSOR
	/**
	 * Used typically to obtain primitive parameter values for writing altered parm sets
	 * @param name - the text name of the parameter
	 * @return Object - the primitive value, or the superclass's value if the name is not handled here.
	 */
	public Object getParmByName(String name) { 
		Object retVal = null;
		if(name.equalsIgnoreCase("normalizeMethod")) 
			retVal = m_normalizeMethod.getValueAsString();			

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
		// Unlike getParmByName, unmatched names return null without asking the superclass.
		String retVal = null;
		if(name.equalsIgnoreCase("normalizeMethod")) 
			retVal = m_normalizeMethod.getUnresolvedValue();			
		return retVal;
	}

	public static final NormalizingOptionsParmInfo PARM_INFO = new NormalizingOptionsParmInfo();
	public com.selverix.d2e.parm.IParmInfo getParmInfo() { return PARM_INFO; }

	public PropertyInfo getParmInfoByName(String name){ 
		PropertyInfo retVal = null;
		// Case is ignored, matching the other name lookups.
		if(name.equalsIgnoreCase("normalizeMethod")) 
			retVal = PROPERTY_INFO_NormalizeMethod;			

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

	public String getParmDefaultNode() {
		// Used as the XML element name when toWriter gets no node name.
		return "NormalizingOptions";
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
