/*
 * Keeps four settings for an object field entry (document name, section name, object field name,
 * and a LiteralText/Regex name type) on top of the settings kept by FieldModEntryParm. Each one is
 * held in a property item that can be parsed from text, read back by name, written to an
 * IParmObjectWriter as an attribute, compared, reported and cloned. Every such operation handles
 * these four items first and then passes the same call on to the superclass, so both levels stay
 * in step. The items are created by field initializers, which run before any constructor body, so
 * every init path can rely on them being non-null.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class ObjectFieldModEntryParmHandler extends FieldModEntryParm implements IHasPreferredDefaults
{

	/**
	 * Separate debug contexts for init, name-based setting, writing, reporting and cloning, each
	 * turned on or off by its own category string.
	 */
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParmHandler.init");	
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParmHandler.setParmByName");	
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParmHandler.writeXml");	
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParmHandler.toString");	
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.xdc.component.fieldmodifier.parm.ObjectFieldModEntryParmHandler.clone");	

	public static final String XML_ELEMENT = "objectfieldmodentry";

	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;


	public ObjectFieldModEntryParmHandler(){
		// Resets the four items to their plain defaults; the superclass handles its own
		// construction.
		privateInit(false);
	}


	public void init() {
		m_dcInit.entry();

		// Resets this level's items before the superclass's init, mirroring init(boolean).
		privateInit(false);
		super.init();

		m_dcInit.exit();
	}

	public void init(boolean handlingPreferredDefaults) {
		m_dcInit.entry();

		privateInit(handlingPreferredDefaults);
		try{
			// If the superclass's preferred-default init throws, the catch below falls back to its
			// plain init() rather than letting the exception leave this method.
			super.init(handlingPreferredDefaults);
		}
		catch(Exception e){
			super.init();
		}

		if(handlingPreferredDefaults){ 
			// Runs privateInit again after the superclass so these four items finish in the
			// preferred-default state, whatever the superclass init did in between.
			privateInit(handlingPreferredDefaults);
		}

		m_dcInit.exit();
	}

	/**
	 * Re-inits only the items that report handling preferred defaults; items that don't are left
	 * as they are, unlike privateInit, which resets them with a plain init().
	 */
	protected void initPreferredDefaults(){
		if(m_documentName.handlesPreferredDefaults()){
			m_documentName.init(true);
		}
		if(m_sectionName.handlesPreferredDefaults()){
			m_sectionName.init(true);
		}
		if(m_objectFieldName.handlesPreferredDefaults()){
			m_objectFieldName.init(true);
		}
		if(m_nameType.handlesPreferredDefaults()){
			m_nameType.init(true);
		}
		try{
			// Any exception from the superclass's preferred-default init is discarded here, so
			// this method never fails.
			super.init(true);
		}
		catch(Exception e){
		}
	}

	/**
	 * Picks init(isPref) for items that handle preferred defaults and plain init() for the rest,
	 * so callers can pass isPref without checking each item.
	 */
	private void privateInit(boolean isPref) {
		if(m_documentName.handlesPreferredDefaults()){
			m_documentName.init(isPref);
		}
		else{ 
			m_documentName.init();
		}
		if(m_sectionName.handlesPreferredDefaults()){
			m_sectionName.init(isPref);
		}
		else{ 
			m_sectionName.init();
		}
		if(m_objectFieldName.handlesPreferredDefaults()){
			m_objectFieldName.init(isPref);
		}
		else{ 
			m_objectFieldName.init();
		}
		if(m_nameType.handlesPreferredDefaults()){
			m_nameType.init(isPref);
		}
		else{ 
			m_nameType.init();
		}
	}

	public void setParmByName(String name, String value) throws ParmException 
	{
		m_dcSetParmByName.entry();
		if(m_dcSetParmByName.isEnabled(5)){
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);	
		}
		// Names are matched ignoring case, so "documentname" and "DOCUMENTNAME" both reach
		// parseDocumentName; any name not listed goes to the superclass, which handles its own
		// properties.
		if(name.equalsIgnoreCase("DocumentName"))
		{
			parseDocumentName(value);
		}
		else if(name.equalsIgnoreCase("SectionName"))
		{
			parseSectionName(value);
		}
		else if(name.equalsIgnoreCase("ObjectFieldName"))
		{
			parseObjectFieldName(value);
		}
		else if(name.equalsIgnoreCase("NameType"))
		{
			parseNameType(value);
		}
		else{
			super.setParmByName(name, value);
		}
		m_dcSetParmByName.exit();
	}

	public void toWriter(IParmObjectWriter writer, boolean isClassNeeded, String nodeName) throws IOException{
		String writerNodeName;

		// A null or empty node name falls back to getParmDefaultNode, so the element is then named
		// "ObjectFieldModEntry".
		if(nodeName == null || nodeName.length() == 0){
			writerNodeName = getParmDefaultNode();
		}
		else{ 
			writerNodeName = nodeName;
		}
		writer.setWritingTips(WRITING_TIPS);

		if(isClassNeeded){
			// When the class is needed, the runtime class name is recorded with the element, so a
			// concrete subclass is named rather than this abstract type.
			writer.startElement(writerNodeName, ((Object)this).getClass().getName());
		}
		else{
			writer.startElement(writerNodeName);
		}
		// Attributes are written before child objects, and the element is closed only after both,
		// so the start/end pair always encloses them.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(writerNodeName);		
	}

	protected void writePrimatives(IParmObjectWriter writer) throws IOException{
		boolean wantsDefaultPrimatives = writer.wantsDefaults();

		// An attribute is skipped only when the writer doesn't want defaults, the item isn't
		// resolvable and its value equals the default; for example, documentName left at "" is
		// omitted from a writer that skips defaults. The unresolved value is written, so an
		// unresolved expression is kept as written.
		if(wantsDefaultPrimatives || m_documentName.isResolvable() || !isDocumentNameDefaultValue()){
			writer.writePrimativeAsAttribute("documentName", m_documentName.getUnresolvedValue());
		}
		if(wantsDefaultPrimatives || m_sectionName.isResolvable() || !isSectionNameDefaultValue()){
			writer.writePrimativeAsAttribute("sectionName", m_sectionName.getUnresolvedValue());
		}
		if(wantsDefaultPrimatives || m_objectFieldName.isResolvable() || !isObjectFieldNameDefaultValue()){
			writer.writePrimativeAsAttribute("objectFieldName", m_objectFieldName.getUnresolvedValue());
		}
		if(wantsDefaultPrimatives || m_nameType.isResolvable() || !isNameTypeDefaultValue()){
			writer.writePrimativeAsAttribute("nameType", m_nameType.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}

	protected void writeObjects(IParmObjectWriter writer) throws IOException{
		// No child objects of its own; handling occurs within super
		int nWritten = 0; 
		boolean wantsDefaultObjects=writer.wantsDefaultObjects(); 


		// This level writes no child objects of its own, so the call goes straight to the
		// superclass.
		super.writeObjects(writer); 
	}
	/**
	 * Reports default only when all four items are at their defaults and the superclass also
	 * reports default; the first item that differs ends the check.
	 */
	public boolean isDefault() {
		if(!isDocumentNameDefaultValue()){
			return false;
		}
		if(!isSectionNameDefaultValue()){
			return false;
		}
		if(!isObjectFieldNameDefaultValue()){
			return false;
		}
		if(!isNameTypeDefaultValue()){
			return false;
		}
		return super.isDefault(); 
	}

	public boolean equals(Object o){
		if(o == null){
			return false;
		}
		// Any instance of this type or a subclass can compare equal; the four items are checked
		// first and the superclass decides the rest.
		if(!(o instanceof ObjectFieldModEntryParmHandler)){
			return false;
		}

		ObjectFieldModEntryParmHandler ofme = (ObjectFieldModEntryParmHandler) o;

		if(!(m_documentName.equals(ofme.m_documentName))){
			return false;
		}
		if(!(m_sectionName.equals(ofme.m_sectionName))){
			return false;
		}
		if(!(m_objectFieldName.equals(ofme.m_objectFieldName))){
			return false;
		}
		if(!(m_nameType.equals(ofme.m_nameType))){
			return false;
		}

		return super.equals(o);
	}

	public String toReportString(int indentLevel){
		return toReportString(indentLevel, new StringBuffer()).toString();
	}

	public StringBuffer toReportString(int indentLevel, StringBuffer buf)
	{
		m_dcToString.entry();

		// Items are appended in a fixed order with a separator between them; nothing is inserted
		// between the name type and the superclass's output.
		m_documentName.fillReportBuffer(buf, indentLevel);
		buf.append(LINE_SEPARATOR);
		m_sectionName.fillReportBuffer(buf, indentLevel);
		buf.append(LINE_SEPARATOR);
		m_objectFieldName.fillReportBuffer(buf, indentLevel);
		buf.append(LINE_SEPARATOR);
		m_nameType.fillReportBuffer(buf, indentLevel);
		super.toReportString(indentLevel, buf);

		m_dcToString.exit();
		return(buf);
	}

	public Object clone() throws CloneNotSupportedException{
		m_dcClone.entry();

		// The superclass clone is followed by fresh item copies built with clone(clone), so the
		// new handler gets items bound to itself instead of the original's.
		ObjectFieldModEntryParmHandler clone = (ObjectFieldModEntryParmHandler) super.clone();

		clone.m_documentName = (PropertyItemString) m_documentName.clone(clone);
		clone.m_sectionName = (PropertyItemString) m_sectionName.clone(clone);
		clone.m_objectFieldName = (PropertyItemString) m_objectFieldName.clone(clone);
		clone.m_nameType = (PropertyItemEnum_NameType) m_nameType.clone(clone);

		m_dcClone.exit();

		return clone;
	}

	//*****************************************************
	//* DocumentName
	//*****************************************************
	static final PropertyInfoString PROPERTY_INFO_DocumentName = new PropertyInfoString(
			/*name=*/"DocumentName", 
			/*displaySequence=*/0, 
			/*displayLabel=*/"", 
			/*description=*/"The name of the XFT document", 
			/*stringType=*/StringTypeEnum.ANY, 
			/*defaultValue=*/""
	);
	/**
	 * Owned by this handler and reset by init; replaced with a copy in clone.
	 */
	protected PropertyItemString m_documentName = new PropertyItemString(this, PROPERTY_INFO_DocumentName);
	public String getDocumentName() {return(m_documentName.getValue());}
	public void setDocumentName(String documentName) throws ParmException {m_documentName.setValue(documentName);}
	protected void parseDocumentName(String value) throws ParmException {m_documentName.parse(value);}
	public boolean isDocumentNameDefaultValue(){return(m_documentName.isDefaultValue());}


	//*****************************************************
	//* SectionName
	//*****************************************************
	static final PropertyInfoString PROPERTY_INFO_SectionName = new PropertyInfoString(
			/*name=*/"SectionName", 
			/*displaySequence=*/0, 
			/*displayLabel=*/"", 
			/*description=*/"The name of the XFT section", 
			/*stringType=*/StringTypeEnum.ANY, 
			/*defaultValue=*/""
	);
	protected PropertyItemString m_sectionName = new PropertyItemString(this, PROPERTY_INFO_SectionName);
	public String getSectionName() {return(m_sectionName.getValue());}
	public void setSectionName(String sectionName) throws ParmException {m_sectionName.setValue(sectionName);}
	protected void parseSectionName(String value) throws ParmException {m_sectionName.parse(value);}
	public boolean isSectionNameDefaultValue(){return(m_sectionName.isDefaultValue());}


	//*****************************************************
	//* ObjectFieldName
	//*****************************************************
	static final PropertyInfoString PROPERTY_INFO_ObjectFieldName = new PropertyInfoString(
			/*name=*/"ObjectFieldName", 
			/*displaySequence=*/0, 
			/*displayLabel=*/"", 
			/*description=*/"The name of the XFT object field", 
			/*stringType=*/StringTypeEnum.ANY, 
			/*defaultValue=*/""
	);
	protected PropertyItemString m_objectFieldName = new PropertyItemString(this, PROPERTY_INFO_ObjectFieldName);
	public String getObjectFieldName() {return(m_objectFieldName.getValue());}
	public void setObjectFieldName(String objectFieldName) throws ParmException {m_objectFieldName.setValue(objectFieldName);}
	protected void parseObjectFieldName(String value) throws ParmException {m_objectFieldName.parse(value);}
	public boolean isObjectFieldNameDefaultValue(){return(m_objectFieldName.isDefaultValue());}



	//*****************************************************
	//* NameType 
	//*****************************************************
	static final PropertyInfo PROPERTY_INFO_NameType = PropertyInfo.newEnum(
			/*name=*/"NameType", 
			/*displaySequence=*/0, 
			/*enumValues=*/new String[]{
						"LiteralText", 
						"Regex"},
			/*enumFQClassNames=*/"com.selverix.d2e.xdc.component.fieldmodifier.parm.NameTypeEnum",
			/*defaultEnum=*/"LiteralText",
			/*description=*/"The name type of the object field", 
			/*defaultAsString=*/"LiteralText"
	);
	/**
	 * Holds the LiteralText/Regex choice; the PropertyInfo above also names LiteralText as the
	 * default, matching the LITERALTEXT value that init sets.
	 */
	protected PropertyItemEnum_NameType m_nameType = new PropertyItemEnum_NameType(this, PROPERTY_INFO_NameType);
	public NameTypeEnum getNameType() {return(m_nameType.getValue());}
	public void setNameType(NameTypeEnum nameType) throws ParmException {m_nameType.setValue(nameType);}
	protected void parseNameType(String value) throws ParmException {m_nameType.parse(value);}
	/**
	 * Uses the item's isDefault, which checks the value after resolution rather than comparing
	 * stored text.
	 */
	public boolean isNameTypeDefaultValue(){return(m_nameType.isDefault());}

	/**
	 * Keeps the parsed enum in m_value, alongside the base class's m_resolvable; when m_resolvable
	 * is set, the value comes from resolving it.
	 */
	private class PropertyItemEnum_NameType extends PropertyItemPrimitive{
		private NameTypeEnum m_value = NameTypeEnum.LITERALTEXT;

		PropertyItemEnum_NameType(ParmHandler parmHandler, PropertyInfo pi){
			super(parmHandler, pi);
		}

		public void init(){
			super.m_resolvable = null;
			m_value = NameTypeEnum.LITERALTEXT;
		}
		/**
		 * Both branches set LITERALTEXT, so preferred and plain defaults are the same for this
		 * item; m_resolvable is cleared in either case.
		 */
		public void init(boolean forPreferredDefaults){
			super.m_resolvable = null;
			if (forPreferredDefaults) {
				m_value = NameTypeEnum.LITERALTEXT;
			} else {
				m_value = NameTypeEnum.LITERALTEXT;
			}
		}
		/**
		 * Calls getValue, so a resolvable that resolves to LiteralText also counts as the default.
		 */
		public boolean isDefault(){
			return (getValue() == NameTypeEnum.LITERALTEXT);
		}

		protected void parseResolvedString(String value) throws ParmException {
			m_value = NameTypeEnum.parseString(value);
		}	
		public NameTypeEnum getValue(){
			// Calls resolveAndParse from the base class before m_value is read, so a pending
			// resolvable can update it first.
			resolveAndParse();
			return m_value;
		}
		public String getValueAsString(){
			String strValue;
			// When m_resolvable is set, its text is returned unresolved; otherwise the stored
			// enum's text is returned.
			if(super.m_resolvable != null){
				strValue = super.m_resolvable.toString();
			}
			else{
				strValue = m_value.toString();
			}
			return strValue;
		}
		public void setValue(NameTypeEnum value){
			// Clearing m_resolvable makes a value set directly take over from any earlier
			// expression.
			super.m_resolvable = null;
			m_value = value;
		}		
		public boolean equals(Object o){
			boolean isequal = false;
			if(o instanceof PropertyItemEnum_NameType){
				PropertyItemEnum_NameType item = (PropertyItemEnum_NameType) o;
				isequal = ((item.getValue() == this.getValue())
						|| m_value.equals(item.m_value.toString()));
			}
			return isequal;
		}		
	}


	public Object getParmByName(String name){
		// Returns the string form of the value; if the name doesn't match, or a matched item
		// returns null, the lookup goes to the superclass.
		Object o = null;
		if(name.equalsIgnoreCase("documentName")){
			o = m_documentName.getValueAsString();
		}
		else if(name.equalsIgnoreCase("sectionName")){
			o = m_sectionName.getValueAsString();
		}
		else if(name.equalsIgnoreCase("objectFieldName")){
			o = m_objectFieldName.getValueAsString();
		}
		else if(name.equalsIgnoreCase("nameType")){
			o = m_nameType.getValueAsString();
		}
		if(o == null){
			o = super.getParmByName(name);
		}
		return o;
	}

	/**
	 * Unknown names fall through to super.getUnresolvedValueByName, so super's properties are
	 * returned unresolved too.
	 */
	public Object getUnresolvedValueByName(String name){
		Object o = null;
		if(name.equalsIgnoreCase("documentName")){
			o = m_documentName.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("sectionName")){
			o = m_sectionName.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("objectFieldName")){
			o = m_objectFieldName.getUnresolvedValue();
		}
		else if(name.equalsIgnoreCase("nameType")){
			o = m_nameType.getUnresolvedValue();
		}
		if(o == null){
			o = super.getUnresolvedValueByName(name);
		}
		return o;
	}
	public static final ObjectFieldModEntryParmInfo PARM_INFO = new ObjectFieldModEntryParmInfo();
	/**
	 * Returns one shared static info object for every instance.
	 */
	public IParmInfo getParmInfo(){return PARM_INFO;}

	/**
	 * Matching ignores case, so the lowercase-first names here also match "DocumentName" and the
	 * other names used by setParmByName.
	 */
	public PropertyInfo getParmInfoByName(String name){
		PropertyInfo pi = null;
		if(name.equalsIgnoreCase("documentName")){
			pi = PROPERTY_INFO_DocumentName;
		}
		else if(name.equalsIgnoreCase("sectionName")){
			pi = PROPERTY_INFO_SectionName;
		}
		else if(name.equalsIgnoreCase("objectFieldName")){
			pi = PROPERTY_INFO_ObjectFieldName;
		}
		else if(name.equalsIgnoreCase("nameType")){
			pi = PROPERTY_INFO_NameType;
		}
		if(pi == null){
			pi = super.getParmInfoByName(name);
		}
		return pi;
	}

	public boolean isStandardStyle(){
		return false;
	}


	public ParmHandler getParmObjectByName(String name){
		// This level has no child objects, so every name is passed to the superclass.
		ParmHandler handler = null;				
		if(handler == null){
			handler = super.getParmObjectByName(name);
		}
		return handler;
	}


	public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException{
		super.applyParmObjectByName(name, parmObject);
	}

	public String getParmDefaultNode(){
		return "ObjectFieldModEntry";		
	}


	/**
	 * Only forwards the resolver to the superclass; this level stores nothing of its own.
	 */
	public void setPoJobVarResolver(JobVarResolver jobVarResolver){
		super.setPoJobVarResolver(jobVarResolver);
	}


}
