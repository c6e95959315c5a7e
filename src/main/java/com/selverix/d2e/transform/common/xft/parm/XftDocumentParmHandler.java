/*
 * Holds the settings for one document in an Xft transform: a string name that doubles as the key,
 * three boolean flags, an ordered list of identification-process child parms, and a collection of
 * section parms reachable both by key and by position. Values arrive by name, with scalars going
 * through setParmByName and children being built by getParmObjectByName and stored by
 * applyParmObjectByName. toWriter writes them back out as attributes (writePrimatives) and then as
 * child arrays (writeObjects). Reporting, equality and deep cloning walk the same members in the
 * same order, and each finishes by handing on to ParmHandler. Every child is given this handler's
 * job variable resolver when it is added, and setPoJobVarResolver pushes a replacement resolver
 * down to all current children.
 */
package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract, so only subclasses are instantiated; it supplies the document-level properties and
 * collections and passes everything else to ParmHandler through super calls.
 */
public abstract class XftDocumentParmHandler extends ParmHandler implements IHasPreferredDefaults
{
  /**
   * Each method traces entry and exit through its own debug context, but some are shared: both
   * init overloads use this one, and the by-index and by-key section getters, putters and removers
   * share m_dcGetSections, m_dcPutSections and m_dcRemoveSections.
   */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.init");
  private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.setParmByName");
  private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.writeXml");  
  private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.toString");
  private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.clone");
  private static final DebugContext m_dcGetDocumentIdentifiersCount = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.getDocumentIdentifiersCount");
  private static final DebugContext m_dcGetDocumentIdentifiers = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.getDocumentIdentifiers");
  private static final DebugContext m_dcAddDocumentIdentifiers = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.addDocumentIdentifiers");
  private static final DebugContext m_dcRemoveDocumentIdentifiers = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.removeDocumentIdentifiers");
  private static final DebugContext m_dcRemoveAllDocumentIdentifiers = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.removeAllDocumentIdentifiers");
  private static final DebugContext m_dcGetSectionsSize = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.getSectionsSize");
  private static final DebugContext m_dcGetSectionsKeys = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.getSectionsKeys");
  private static final DebugContext m_dcGetSections = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.getSections");
  private static final DebugContext m_dcPutSections = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.putSections");
  private static final DebugContext m_dcRemoveSections = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.removeSections");
  private static final DebugContext m_dcClearSections = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftDocumentParmHandler.clearSections");
  /**
   * This layout is applied before the element starts and is set again after each child object is
   * written, so every child array entry begins with the writer back in this layout.
   */
  private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

  /**
   * Instance field initializers run before this body, so the property items and collections
   * already exist when privateInit resets them.
   */
  public XftDocumentParmHandler() {
    privateInit(false);
  }
    
  public void init() {
    DebugContext dc = m_dcInit;
    dc.entry();
    
	// This class's own members are reset before the superclass reset; the order matters only if
	// the superclass reset depends on them.
	privateInit(false);
    super.init();
    
    dc.exit();
  }

  
  // Implements Java Bean Preferred Defaults Interface
  
  public void init(boolean usePreferredDefaults) {
    DebugContext dc = m_dcInit;
    dc.entry();
  
    // This class's properties and collections are reset first, with preferred defaults applied
    // where a property supports them.
    privateInit(usePreferredDefaults);
    // Any exception from the superclass preferred-defaults initialization is caught, and the plain
    // superclass init() is run instead, so the handler is still initialized.
    try {
    	super.init(usePreferredDefaults);
    }
    catch (Exception ex) {
    	super.init(); // for possible re-attempt.
    }
    
    // With preferred defaults in use, this class's own initialization runs a second time, so it is
    // the last step applied to these members; with false, the single earlier call stands.
    if (usePreferredDefaults) {
        privateInit(usePreferredDefaults);
    }
    
    dc.exit();
  }

  /**
   * Unlike privateInit, this keeps both collections and applies init(true) to the children already
   * present, as well as to the scalar properties. Only members whose handlesPreferredDefaults() is
   * true are touched; the rest keep their current values.
   */
  protected void initPreferredDefaults() {      
   
	if ( m_name.handlesPreferredDefaults()) m_name.init(true);
	
    if ( this.getDocumentIdentifiersCount() != 0 ) {
	
      for(int documentIdentifiersIndex=0; documentIdentifiersIndex < this.getDocumentIdentifiersCount(); ++documentIdentifiersIndex) {
	
		if ( this.getDocumentIdentifiers(documentIdentifiersIndex).handlesPreferredDefaults()) {
			this.getDocumentIdentifiers(documentIdentifiersIndex).init(true);
		}
      }
    }
	
	if ( m_includeFormText.handlesPreferredDefaults()) m_includeFormText.init(true);
	
	if ( m_includeConstantFormText.handlesPreferredDefaults()) m_includeConstantFormText.init(true);
	
	if ( m_enabled.handlesPreferredDefaults()) m_enabled.init(true);
	
    if ( this.getSectionsSize() != 0 ) {
	
      // Sections are visited by position through the collection's index order, not by key.
      for(int sectionsIndex=0; sectionsIndex < this.getSectionsSize(); ++sectionsIndex) {
	
		if ( this.getSectionsForIndex(sectionsIndex).handlesPreferredDefaults()) {
			this.getSectionsForIndex(sectionsIndex).init(true);
		}
      }
    }
    // Exceptions from the superclass step are discarded, so the preferred defaults already applied
    // to this class's members are kept even if the superclass refuses.
    try {
    	super.init(true);
    } catch ( Exception ex) {
    	//do nothing
    }
	
  }
  
  /**
   * Shared by the constructor and both init overloads. Each scalar gets init(flag) when it handles
   * preferred defaults and plain init() otherwise. Both collections are emptied, so any
   * initialization drops every document identifier and section.
   */
  private void privateInit(boolean usePreferredDefaults) {
  	if ( m_name.handlesPreferredDefaults()) {
		m_name.init(usePreferredDefaults);
  	} else {
		m_name.init();
  	}	
    m_documentIdentifiersVector.clear();
  	if ( m_includeFormText.handlesPreferredDefaults()) {
		m_includeFormText.init(usePreferredDefaults);
  	} else {
		m_includeFormText.init();
  	}	
  	if ( m_includeConstantFormText.handlesPreferredDefaults()) {
		m_includeConstantFormText.init(usePreferredDefaults);
  	} else {
		m_includeConstantFormText.init();
  	}	
  	if ( m_enabled.handlesPreferredDefaults()) {
		m_enabled.init(usePreferredDefaults);
  	} else {
		m_enabled.init();
  	}	
    m_sectionsHashArray.clear();
  }
  
  public void setParmByName(String name, String value) throws ParmException {
    DebugContext dc = m_dcSetParmByName;
    dc.entry();
    // The message is built only when level 5 is enabled, which avoids the string concatenation on
    // every call.
    if (dc.isEnabled(5)) {
      dc.log(5, "name=" + name + " : value=" + value);
    }
	
    // Only the four scalar names are matched here, case-insensitively (for example "ENABLED"
    // reaches parseEnabled). Every other name, including "documentIdentifiers" and "sections",
    // goes to the superclass. Children arrive through applyParmObjectByName instead. A value that
    // fails to parse raises ParmException from the property item.
    if ( name.equalsIgnoreCase( "Name" )) {
      parseName(value);
    } else if ( name.equalsIgnoreCase( "IncludeFormText" )) {
      parseIncludeFormText(value);
    } else if ( name.equalsIgnoreCase( "IncludeConstantFormText" )) {
      parseIncludeConstantFormText(value);
    } else if ( name.equalsIgnoreCase( "Enabled" )) {
      parseEnabled(value);
    } else 
	super.setParmByName(name, value);

    dc.exit();
  }
    
  
  public void toWriter(IParmObjectWriter w,boolean appendClassIdentifier, String parmNode) throws IOException 
  {
  	String node;
	// A null or empty node name falls back to getParmDefaultNode(). For example, toWriter(w, true,
	// null) starts an "XftDocument" element tagged with the concrete subclass's class name.
	if ( parmNode == null || parmNode.length() == 0 ) {
		node = getParmDefaultNode();		
	} else {
		node = parmNode ;
	}
	w.setWritingTips(WRITING_TIPS);
	
  	if (appendClassIdentifier) {
		// getClass() on the instance gives the runtime subclass, so the identifier written is the
		// concrete class's name and not this abstract class's.
		w.startElement( node ,(XftDocumentParmHandler.this).getClass().getName());
  	} else {
		w.startElement(node);
  	}
	// Attributes must be written before child objects, and both before endElement, so that the
	// element is complete when it is closed.
	this.writePrimatives(w);
    this.writeObjects(w);
	
  	w.endElement(node);
}
  
  
  protected void writePrimatives(IParmObjectWriter w) throws IOException
  {
    // Each attribute is written when the writer asks for defaults, when the property is
    // resolvable, or when its value differs from the default. For example, enabled left at its
    // default "true" is omitted unless defaults are wanted, but after setEnabled(false) it is
    // written as enabled="false". The unresolved value is written so the stored form is kept.
    boolean writeDefaultValues = w.wantsDefaults();
	if (writeDefaultValues || m_name.isResolvable() || !isNameDefaultValue() ) {
		w.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
	}
	if (writeDefaultValues || m_includeFormText.isResolvable() || !isIncludeFormTextDefaultValue() ) {
		w.writePrimativeAsAttribute("includeFormText", m_includeFormText.getUnresolvedValue());
	}
	if (writeDefaultValues || m_includeConstantFormText.isResolvable() || !isIncludeConstantFormTextDefaultValue() ) {
		w.writePrimativeAsAttribute("includeConstantFormText", m_includeConstantFormText.getUnresolvedValue());
	}
	if (writeDefaultValues || m_enabled.isResolvable() || !isEnabledDefaultValue() ) {
		w.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
	}
	
	super.writePrimatives(w);
  }
  
  
  protected void writeObjects(IParmObjectWriter w) throws IOException 
  {
    // The result of wantsDefaultObjects is not used. Both arrays are always begun and ended, so
    // empty collections produce beginArray(0) followed directly by endArray.
    w.wantsDefaultObjects();
	
	int length;
	Iterator documentIdentifiersIterator = this.m_documentIdentifiersVector.iterator();
	boolean hasSubTypes;
	// Whether the declared child type has registered subtypes is passed to writeObject together
	// with the element name used for each entry.
	hasSubTypes = this.resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm") != null;
	length = this.getDocumentIdentifiersCount();

    w.beginArray(length); 	

    while (documentIdentifiersIterator.hasNext()){
      XftIdentificationProcessParm documentIdentifiers = (XftIdentificationProcessParm)documentIdentifiersIterator.next();
      this.writeObject(w, documentIdentifiers, hasSubTypes,"documentIdentifiers");
	  w.setWritingTips(WRITING_TIPS);
      }
	  
	w.endArray();

	
	// Sections are written in the order the collection's iterator yields them.
	Iterator sectionsIterator = this.m_sectionsHashArray.iterator();
	boolean hasSubSections;
	hasSubSections = this.resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftSectionParm") != null;
	length = this.getSectionsSize();

    w.beginArray(length); 	

    while (sectionsIterator.hasNext()){
      XftSectionParm sections = (XftSectionParm)sectionsIterator.next();
      this.writeObject(w, sections, hasSubSections,"sections");
	  w.setWritingTips(WRITING_TIPS);
      }
	  
	w.endArray();

	super.writeObjects(w );
  }
  
  /**
   * True only when all four scalars hold their defaults, both collections are empty, and the
   * superclass is also at its defaults; a single added section makes it false.
   */
  public boolean isDefault ()
  {
	if (!isNameDefaultValue()) return false;
	if (!isIncludeFormTextDefaultValue()) return false;
	if (!isIncludeConstantFormTextDefaultValue()) return false;
	if (!isEnabledDefaultValue()) return false;
	if (getDocumentIdentifiersCount() > 0 ) return false;
	if (getSectionsSize() > 0 ) return false;
	return super.isDefault();
  
  }
	/**
	 * Each property item and collection is compared with its own equals. Vector equality depends
	 * on order, so the same document identifiers in a different order are not equal. The
	 * superclass check runs last, after all local members match.
	 */
	public boolean equals (Object obj)
	{
		boolean result;
		if (obj == null) return false;
		if (!(obj instanceof XftDocumentParmHandler)) return false;
		XftDocumentParmHandler other = (XftDocumentParmHandler)obj;
	
		if ( m_name.equals(other.m_name) == false ) return false;;
		if ( m_documentIdentifiersVector.equals(other.m_documentIdentifiersVector) == false ) return false;;
		if ( m_includeFormText.equals(other.m_includeFormText) == false ) return false;;
		if ( m_includeConstantFormText.equals(other.m_includeConstantFormText) == false ) return false;;
		if ( m_enabled.equals(other.m_enabled) == false ) return false;;
		if ( m_sectionsHashArray.equals(other.m_sectionsHashArray) == false ) return false;;
	
		result = super.equals(obj);
	    return result;
	}
	
  /**
   * Convenience form that fills a fresh buffer through the two-argument overload and returns its
   * text.
   */
  public String toReportString(int indent) {
    StringBuffer buffer = new StringBuffer();
    toReportString(indent, buffer);
    
    return buffer.toString();
  }

  /**
   * Scalars are printed through fillReportBuffer, one per line. Document identifiers are labelled
   * by position and sections by key, and each child's report is indented four more than the label.
   * For example, at indent 2 with sections keyed "A" and "B", the output is "Sections[A]..." at
   * indent 2, then A's report at indent 6, then a new line, then "Sections[B]...". The superclass
   * report is appended at the end.
   */
  public StringBuffer toReportString(int indent, StringBuffer buffer) {

    
    DebugContext dc = m_dcToString;
    dc.entry();
    
	m_name.fillReportBuffer(buffer,indent);
	buffer.append(LINE_SEPARATOR);
	
    if ( this.getDocumentIdentifiersCount() == 0 ) {
      fillWithIndentation( buffer, indent );
      buffer.append("DocumentIdentifiers...0 items.");
    } else {

      for(int documentIdentifiersIndex=0; documentIdentifiersIndex < this.getDocumentIdentifiersCount(); ++documentIdentifiersIndex) {
		if ( documentIdentifiersIndex != 0) {
			buffer.append( LINE_SEPARATOR );        	
		}

		fillWithIndentation( buffer, indent );
		buffer.append( "DocumentIdentifiers[" );
		buffer.append( documentIdentifiersIndex );
		buffer.append( "]..." );
		buffer.append( LINE_SEPARATOR );
	
      	this.getDocumentIdentifiers(documentIdentifiersIndex).toReportString(indent + 4, buffer );
      }
    }
	buffer.append(LINE_SEPARATOR);
	
	m_includeFormText.fillReportBuffer(buffer,indent);
	buffer.append(LINE_SEPARATOR);
	
	m_includeConstantFormText.fillReportBuffer(buffer,indent);
	buffer.append(LINE_SEPARATOR);
	
	m_enabled.fillReportBuffer(buffer,indent);
	buffer.append(LINE_SEPARATOR);
	
    if ( this.getSectionsSize() == 0 ) {
      fillWithIndentation( buffer, indent );
      buffer.append("Sections... 0 items.");
    } else {

      for(int sectionsIndex=0; sectionsIndex < this.getSectionsSize(); ++sectionsIndex) {
		if ( sectionsIndex != 0) {
			buffer.append( LINE_SEPARATOR );        	
		}

		fillWithIndentation( buffer, indent );
		buffer.append( "Sections[" );
		Object sectionsKey = m_sectionsHashArray.getKeyFor(sectionsIndex);
		buffer.append( sectionsKey );
		buffer.append( "]..." );
		buffer.append( LINE_SEPARATOR );
	
      	this.getSectionsForIndex(sectionsIndex).toReportString(indent + 4, buffer );
      }
    }
    
    super.toReportString(indent,buffer );
    dc.exit();
    
    return buffer;
  }
  
  /**
   * super.clone() gives a shallow copy, so every property item is cloned with the copy as its new
   * owner, and both collections are rebuilt from cloned children. Without this, the copy and the
   * original would share and jointly mutate the same items.
   */
  public Object clone() throws CloneNotSupportedException
  {
    DebugContext dc = m_dcClone;
    dc.entry();
    XftDocumentParmHandler cloneObject = (XftDocumentParmHandler)super.clone();

    cloneObject.m_name = (PropertyItemString)m_name.clone( cloneObject );
    
	cloneObject.m_documentIdentifiersVector = new Vector();
    for(int i = 0; i < m_documentIdentifiersVector.size(); i++) {
      XftIdentificationProcessParm documentIdentifiers = (XftIdentificationProcessParm)this.m_documentIdentifiersVector.elementAt(i);
      cloneObject.m_documentIdentifiersVector.addElement(documentIdentifiers.clone());
      }
    cloneObject.m_includeFormText = (PropertyItemBoolean)m_includeFormText.clone( cloneObject );
    
    cloneObject.m_includeConstantFormText = (PropertyItemBoolean)m_includeConstantFormText.clone( cloneObject );
    
    cloneObject.m_enabled = (PropertyItemBoolean)m_enabled.clone( cloneObject );
    
    // The clone's sections are inserted by key in the order keys() enumerates them, and that order
    // becomes the clone's positional order.
    cloneObject.m_sectionsHashArray = new HashArray();
    
    Enumeration sectionsEnum = m_sectionsHashArray.keys();
    while ( sectionsEnum.hasMoreElements() ) {
      String keyItem = (String)sectionsEnum.nextElement();
      cloneObject.m_sectionsHashArray.put(keyItem, ((XftSectionParm)m_sectionsHashArray.get(keyItem)).clone());
      }

    dc.exit();
    return cloneObject;
    
  }
  

// ----------------------------------------------------------------------------
// Name (key of this parm) ----------------------------------------------------
  final static PropertyInfoString PROPERTY_INFO_Name = new PropertyInfoString(
    "Name",
    0,
	"",
    "",
    StringTypeEnum.ANY,
    ""
  );
  /**
   * The name is this parm's key as well: getKey, setKey, getPoKey and setPoKey all read or write
   * this property.
   */
  protected PropertyItemString m_name = new PropertyItemString(this,PROPERTY_INFO_Name);

  public String getName() {
    return m_name.getValue();
  }
  public void setName(String value) throws ParmException
  {
  	m_name.setValue(value);
  }
  
  protected void parseName(String str) throws ParmException {
      m_name.parse(str);
  }
  
  public boolean isNameDefaultValue() {
    return m_name.isDefaultValue();
  }
  

  /**
   * getKey and setKey route through the PoKey pair to the name, so changing the key renames the
   * document and renaming changes the key.
   */
  public String getKey()
  {
  	return this.getPoKey();
  }

  public void setKey(String value) throws ParmException
  {
    this.setPoKey(value);
  }

  public String getPoKey()
  {
  
  	return this.getName();
  }
  public void setPoKey(String value) throws ParmException
  {
  	this.setName(value);
  }

  // DocumentIdentifiers ---------------------------------------------------------------------

  final static PropertyInfo PROPERTY_INFO_DocumentIdentifiers = PropertyInfo.newObject( 	
		  "DocumentIdentifiers",
		  1,
		  "com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm",
		  resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm"),"");
  
  /**
   * Positional list of document identifiers that allows duplicates. Elements are cast to
   * XftIdentificationProcessParm when read, so a foreign element placed in it fails with
   * ClassCastException when it is read.
   */
  protected Vector m_documentIdentifiersVector = new Vector();

  public int getDocumentIdentifiersCount() 
  {
    DebugContext dc = m_dcGetDocumentIdentifiersCount;
    dc.entry();
    int result = m_documentIdentifiersVector.size();
    dc.exit(result);
    return result;
  }

  public XftIdentificationProcessParm getDocumentIdentifiers( int index ) 
  {
    DebugContext dc = m_dcGetDocumentIdentifiers;
    dc.entry();    
    // elementAt throws ArrayIndexOutOfBoundsException when the index is outside 0 to count-1.
    XftIdentificationProcessParm result = (XftIdentificationProcessParm)m_documentIdentifiersVector.elementAt(index);
    dc.exit(result);
    return result;
  }
  

  public void addDocumentIdentifiers( XftIdentificationProcessParm value ) throws ParmException
  {
    DebugContext dc = m_dcAddDocumentIdentifiers;
    dc.entry();
    // The child receives this handler's current resolver before it is stored. A null value throws
    // here, before the vector is changed.
    value.setPoJobVarResolver(this.getPoJobVarResolver());
	m_documentIdentifiersVector.addElement(value);
	
    dc.exit();
    
  }
  
  public void removeDocumentIdentifiers(int index) 
  {
    DebugContext dc = m_dcRemoveDocumentIdentifiers;
    dc.entry();
    
    
	// Later elements shift down by one, so indexes held by callers past this point move.
	m_documentIdentifiersVector.removeElementAt(index);
	
    
    dc.exit();
    
  }
  
  public void removeAllDocumentIdentifiers() 
  {
    DebugContext dc = m_dcRemoveAllDocumentIdentifiers;
    dc.entry();
    
    m_documentIdentifiersVector.removeAllElements();
    
    dc.exit();
  }


  // IncludeFormText ---------------------------------------------------------------------
  final static PropertyInfoBoolean PROPERTY_INFO_IncludeFormText = new PropertyInfoBoolean(
    "IncludeFormText",
    0,
	"false",
     "",
	false,
	"false",
	false
  );
  
  /**
   * Defaults to false, so a freshly initialized handler leaves it out of written output unless the
   * writer wants defaults.
   */
  protected PropertyItemBoolean m_includeFormText = new PropertyItemBoolean(this,PROPERTY_INFO_IncludeFormText);

  public boolean getIncludeFormText() 
  {
    return m_includeFormText.getValue();
  }
  
  public void setIncludeFormText(boolean value) throws ParmException
  {
      m_includeFormText.setValue(value);
  }
  
  protected void parseIncludeFormText(String str) throws ParmException {
	  m_includeFormText.parse( str );
  }
  
  public boolean isIncludeFormTextDefaultValue() {
    return m_includeFormText.isDefaultValue();
  }
  
  // IncludeConstantFormText ---------------------------------------------------------------------
  final static PropertyInfoBoolean PROPERTY_INFO_IncludeConstantFormText = new PropertyInfoBoolean(
    "IncludeConstantFormText",
    0,
	"false",
     "",
	false,
	"false",
	false
  );
  
  protected PropertyItemBoolean m_includeConstantFormText = new PropertyItemBoolean(this,PROPERTY_INFO_IncludeConstantFormText);

  public boolean getIncludeConstantFormText() 
  {
    return m_includeConstantFormText.getValue();
  }
  
  public void setIncludeConstantFormText(boolean value) throws ParmException
  {
      m_includeConstantFormText.setValue(value);
  }
  
  protected void parseIncludeConstantFormText(String str) throws ParmException {
	  m_includeConstantFormText.parse( str );
  }
  
  public boolean isIncludeConstantFormTextDefaultValue() {
    return m_includeConstantFormText.isDefaultValue();
  }
  
  // Enabled ---------------------------------------------------------------------
  final static PropertyInfoBoolean PROPERTY_INFO_Enabled = new PropertyInfoBoolean(
    "Enabled",
    0,
	"true",
     "Determines if the Document is Enabled when it is first loaded, this determines if the Application will bother checking to see if the Document starts, event handler code could update this flag when after another section has been processed to save the Xft application from rechecking the Document start if its known that it won't exist at this point.",
	true,
	"true",
	true
  );
  
  /**
   * Defaults to true, unlike the two form-text flags, so isDefault() becomes false once this is
   * set to false.
   */
  protected PropertyItemBoolean m_enabled = new PropertyItemBoolean(this,PROPERTY_INFO_Enabled);

  public boolean getEnabled() 
  {
    return m_enabled.getValue();
  }
  
  public void setEnabled(boolean value) throws ParmException
  {
      m_enabled.setValue(value);
  }
  
  protected void parseEnabled(String str) throws ParmException {
	  m_enabled.parse( str );
  }
  
  public boolean isEnabledDefaultValue() {
    return m_enabled.isDefaultValue();
  }
  

  // Sections ---------------------------------------------------------------------

  final static PropertyInfo PROPERTY_INFO_Sections = PropertyInfo.newObject( 	
		  "Sections",
		  2,
		  "com.selverix.d2e.transform.common.xft.parm.XftSectionParm",
		  resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftSectionParm"),"The sections that make up the document.");
  
  /**
   * Sections are stored under the key their getPoKey() returned at insertion, and they can also be
   * reached by position through getKeyFor, getIndexFor and the index-based accessors.
   */
  protected HashArray m_sectionsHashArray = new HashArray();

  public int getSectionsSize() 
  {
    DebugContext dc = m_dcGetSectionsSize;
    dc.entry();
	int size = m_sectionsHashArray.size();
    dc.exit(size);
    return size;
    
  }  

  public Enumeration getSectionsKeys()
  {
    DebugContext dc = m_dcGetSectionsKeys;
    dc.entry();
    dc.exit();
    
    return m_sectionsHashArray.keys();
  }

  public Iterator getSectionsElements()
  {
    return m_sectionsHashArray.elements();
  }

  public Object getSectionsKeyFor( int index ) 
  {
    return m_sectionsHashArray.getKeyFor(index);
  }

  public int getSectionsIndexFor( Object key ) 
  {
    return m_sectionsHashArray.getIndexFor(key);
  }

  public XftSectionParm getSectionsForIndex( int index ) 
  {
    DebugContext dc = m_dcGetSections;
    dc.entry();    
    XftSectionParm result = (XftSectionParm)m_sectionsHashArray.get( index );
    dc.exit(result);
    return result;
  }
  
  /**
   * Places the section at the given position under its own key. The resolver is set first, so a
   * null value fails before the collection changes.
   */
  public void putSectionsForIndex(XftSectionParm value , int index) throws ParmException
  {
    DebugContext dc = m_dcPutSections;
    dc.entry();
    value.setPoJobVarResolver(this.getPoJobVarResolver());
    // The key is read from the section once, at this call; renaming the section later does not
    // move its entry.
    m_sectionsHashArray.put(value.getPoKey(), value, index);

    dc.exit();
    
  }
  
  public void removeSectionsForIndex(int index) 
  {
    DebugContext dc = m_dcRemoveSections;
    dc.entry();
    
    
    // Removal by position; the key-based removeSections does the same job for callers that hold
    // the key.
    m_sectionsHashArray.remove(index );
	
    
    dc.exit();
    
  }
  
  
  

  public XftSectionParm getSections( String key ) 
  {
    DebugContext dc = m_dcGetSections;
    dc.entry();    
    XftSectionParm result = (XftSectionParm)m_sectionsHashArray.get( key );
    dc.exit(result);
    return result;
  }
  

  public void putSections( XftSectionParm value ) throws ParmException
  {
    DebugContext dc = m_dcPutSections;
    dc.entry();
    
    // A new section takes this handler's resolver, just as sections added by position do.
    value.setPoJobVarResolver(this.getPoJobVarResolver());
	
    // Keyed by the section's key at this moment, so loaders must set the section's name before it
    // is put.
    m_sectionsHashArray.put(value.getPoKey(), value);

    dc.exit();
    
  }
  
  public void removeSections(String key) 
  {
    DebugContext dc = m_dcRemoveSections;
    dc.entry();

    
    
    m_sectionsHashArray.remove(key);
	
    
    dc.exit();
    
  }

  
  public void clearSections() 
  {
    DebugContext dc = m_dcClearSections;
    dc.entry();

    
    
    m_sectionsHashArray.clear();
	
    
    dc.exit();
    
  }

  /**
   * Scalars are returned as their string form, while the two collections are returned as the live
   * containers, so changes made through them change this handler. Whenever no branch produced a
   * non-null result, the superclass is asked.
   */
  public Object getParmByName(String name) {
    Object object = null;
    if( name.equalsIgnoreCase( "name" ) ) {
      object = m_name.getValueAsString();
    } else
    if( name.equalsIgnoreCase( "documentIdentifiers" ) ) {
      object = m_documentIdentifiersVector;
    } else
    if( name.equalsIgnoreCase( "includeFormText" ) ) {
      object = m_includeFormText.getValueAsString();
    } else
    if( name.equalsIgnoreCase( "includeConstantFormText" ) ) {
      object = m_includeConstantFormText.getValueAsString();
    } else
    if( name.equalsIgnoreCase( "enabled" ) ) {
      object = m_enabled.getValueAsString();
    } else
    if( name.equalsIgnoreCase( "sections" ) ) {
      object = m_sectionsHashArray;
    }

    if(object == null ) object = super.getParmByName(name);
    return object;
  } 

  /**
   * Unlike getParmByName, this has no superclass fallback: an unknown name returns null.
   */
  public Object getUnresolvedValueByName (String valueName) {	
	Object result = null;
	if( valueName.equalsIgnoreCase( "name" )) {
		result = m_name.getUnresolvedValue();
	} else
	if( valueName.equalsIgnoreCase( "documentIdentifiers" )) {
		result = m_documentIdentifiersVector;
	} else
	if( valueName.equalsIgnoreCase( "includeFormText" )) {
		result = m_includeFormText.getUnresolvedValue();
	} else
	if( valueName.equalsIgnoreCase( "includeConstantFormText" )) {
		result = m_includeConstantFormText.getUnresolvedValue();
	} else
	if( valueName.equalsIgnoreCase( "enabled" )) {
		result = m_enabled.getUnresolvedValue();
	} else
	if( valueName.equalsIgnoreCase( "sections" )) {
		result = m_sectionsHashArray;
	} 
	return result;
   }
		
   /**
    * One shared metadata instance serves every handler of this class.
    */
   public static final XftDocumentParmInfo PARM_INFO = new XftDocumentParmInfo();

   public IParmInfo getParmInfo() {
     return PARM_INFO;
   }  
   
  /**
   * Accepts the same six names as getParmByName, case-insensitively, and otherwise defers to the
   * superclass metadata.
   */
  public PropertyInfo getParmInfoByName(String name) 
  {
    PropertyInfo propInfo = null;    
    
    if(name.equalsIgnoreCase("name")) {
      propInfo = PROPERTY_INFO_Name;
    } else
    if(name.equalsIgnoreCase("documentIdentifiers")) {
      propInfo = PROPERTY_INFO_DocumentIdentifiers;
    } else
    if(name.equalsIgnoreCase("includeFormText")) {
      propInfo = PROPERTY_INFO_IncludeFormText;
    } else
    if(name.equalsIgnoreCase("includeConstantFormText")) {
      propInfo = PROPERTY_INFO_IncludeConstantFormText;
    } else
    if(name.equalsIgnoreCase("enabled")) {
      propInfo = PROPERTY_INFO_Enabled;
    } else
    if(name.equalsIgnoreCase("sections")) {
      propInfo = PROPERTY_INFO_Sections;
    } 
    if(propInfo == null)propInfo = super.getParmInfoByName(name);
    
    return propInfo;
  }

  public boolean isStandardStyle() {
	return true;
  }
  
  /**
   * Factory used during loading. It creates an empty child for a collection name and gives it this
   * handler's resolver; once the child is filled, applyParmObjectByName stores it.
   */
  public ParmHandler getParmObjectByName(String name) {
    ParmHandler object = null;

    if( name.equalsIgnoreCase("documentIdentifiers")) {
      object = new XftIdentificationProcessParm();
      object.setPoJobVarResolver(this.getPoJobVarResolver());
    } else 
    if( name.equalsIgnoreCase("sections")) {
      object = new XftSectionParm();
      object.setPoJobVarResolver(this.getPoJobVarResolver());
    } 
	
    if( object == null) object = super.getParmObjectByName(name);
    
    return object;
  }

  public void applyParmObjectByName(String name, ParmHandler value )throws ParmException{

    // Document identifiers are appended in arrival order, while sections are put by key. A section
    // with the same key as an earlier one therefore goes through the keyed put rather than being
    // appended.
    if( name.equalsIgnoreCase("documentIdentifiers")) {
      this.addDocumentIdentifiers((XftIdentificationProcessParm)value);
    } else 
    if( name.equalsIgnoreCase("sections")) {
      this.putSections((XftSectionParm)value);
    } else
	super.applyParmObjectByName(name,value);
  }

	
  /**
   * Element name used by toWriter when the caller passes no node name.
   */
  public String getParmDefaultNode() {
	return "XftDocument";
  }

	
// ///////////////////////////////////////////////////////////////////////////////
// Job Var Resolver Interface - Interface to support job variable 
// resolution In parms.
//
	

  public void setPoJobVarResolver( JobVarResolver resolver )
  {
	// The superclass gets the resolver first, and then every current child in both collections is
	// updated by index. Children added later pick up the resolver through the add and put methods,
	// which read getPoJobVarResolver().
	super.setPoJobVarResolver( resolver );
	
	int index;
	for(index = 0 ; index < m_documentIdentifiersVector.size(); index++ ) {
		XftIdentificationProcessParm o = getDocumentIdentifiers(index);		
		o.setPoJobVarResolver( resolver);
	}
	for(index = 0 ; index < m_sectionsHashArray.size(); index++ ) {
		XftSectionParm o = getSectionsForIndex(index);		
		o.setPoJobVarResolver( resolver);
	}
  }

}
