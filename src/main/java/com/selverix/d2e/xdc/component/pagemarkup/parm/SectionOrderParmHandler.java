/*
 * Holds a section-order parameter object made of two string properties, a name and a language,
 * plus an ordered list of markup item parameter objects, and supplies the generic parm machinery
 * with initialisation, parsing, writing, comparison, cloning and report output. String attributes
 * arrive through setParmByName, which routes them to the property items. Nested markup items
 * arrive through getParmObjectByName, which builds a blank item sharing this object's job-variable
 * resolver, and then applyParmObjectByName, which appends it. Writing emits the two attributes,
 * then the item array, then whatever the superclass writes. A resolver set on this object is
 * pushed to every held item, and addMarkupItems gives it to each new item.
 */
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

import java.util.Iterator;
import java.util.Vector;

// baseType: ParmHandler
public abstract class SectionOrderParmHandler extends ParmHandler  implements IHasPreferredDefaults
{
	///////////////////////////////////////////////////////////////
	// Debug Section
	//
	private static final DebugContext m_dcInit =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.init");
	
	/**
	 * Each traced method has its own debug context, so logging can be turned on per method; every
	 * method using one logs its entry and its exit.
	 */
	private static final DebugContext m_dcSetParmByName =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.setParmByName");

	private static final DebugContext m_dcWriteXml =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.writeXml");

	private static final DebugContext m_dcToString =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.toString");
	
	private static final DebugContext m_dcClone =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.clone");

	private static final DebugContext m_dcGetMarkupItemsCount =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.getMarkupItemsCount");
	private static final DebugContext m_dcGetMarkupItems =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.getMarkupItems");
	private static final DebugContext m_dcAddMarkupItems =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.addMarkupItems");
	private static final DebugContext m_dcRemoveMarkupItems =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.removeMarkupItems");
	private static final DebugContext m_dcRemoveAllMarkupItems =
		Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.SectionOrderParmHandler.removeAllMarkupItems");

	//
	//  End Debug Section
	//////////////////////////////////////////////////////////////
			
 	public SectionOrderParmHandler() 
	{
		super();

		// Field initialisers have run by this point, so both property items and the vector exist;
		// false gives properties that handle preferred defaults a non-default init, and the item
		// list starts empty.
		privateInit(false);
	}
	
	/**
	 * Resets this class's two properties and empties the markup item list, then lets the
	 * superclass reset its own state.
	 */
	public void init()
	{
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcInit;
		dc_.entry();
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////

		privateInit(false);
		super.init();
		
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit();
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////
	}

	/**
	 * Same reset as init(), but properties that handle preferred defaults receive the flag, so
	 * true lets them load those defaults.
	 */
	public void init(boolean initWithDefaults)
	{
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcInit;
		dc_.entry();
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////

		privateInit(initWithDefaults);

		// If the superclass rejects the flagged init with any exception, its plain init is used
		// instead, so the inherited state is still reset.
		try{
			super.init(initWithDefaults);
		}
		catch(Exception e){
			super.init();
		}

		// When defaults were requested, the local properties are initialised a second time after
		// the superclass has run, and the markup list is cleared again by the same call.
		if (initWithDefaults)
		{
			privateInit(initWithDefaults);
		}
		
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit();
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////
	}
	/**
	 * Loads preferred defaults only into members that handle them, and unlike privateInit it never
	 * clears the item list; with two items where only the second handles preferred defaults, only
	 * the second gets init(true).
	 */
	protected void initPreferredDefaults(){
		if (m_name.handlesPreferredDefaults()){
			m_name.init(true);
		}

		if(getMarkupItemsCount() != 0)
			for(int i = 0; i < getMarkupItemsCount(); i++)
			{
				if(getMarkupItems(i).handlesPreferredDefaults())
					getMarkupItems(i).init(true);
			}
		
		if (m_language.handlesPreferredDefaults()){
			m_language.init(true);
		}

		// Any exception from the inherited defaults init is swallowed, so the local defaults
		// already loaded are kept and the call does not fail.
		try{
			super.init(true);
		}
		catch(Exception e){
		}
	}
	/**
	 * Each string property that handles preferred defaults is given the flag, and any other gets
	 * its plain init; the markup item list is always emptied, whatever the flag.
	 */
	private void privateInit(boolean initializeDefaultValues)
	{
		if (m_name.handlesPreferredDefaults()){
			m_name.init(initializeDefaultValues);
		}
		else{
			m_name.init();
		}

		// clearing the markup items.
		(m_markupItemsVector).clear();				   	

		if (m_language.handlesPreferredDefaults()){
			m_language.init(initializeDefaultValues);
		}
		else{
			m_language.init();
		}

		
	}
	
	// This method sets an attribute by name.
	public void setParmByName(String attrName, String attrValue)
              throws ParmException
	{
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcSetParmByName;	
		dc_.entry();
		// The name and value are formatted only when level 5 logging is enabled, so no string is
		// built on the normal path.
		if (dc_.isEnabled(5)){ 
			StringBuffer buf_ = new StringBuffer();
			buf_.append("name=");
			buf_.append(attrName);
			buf_.append(" : ");
			buf_.append("value=");
			buf_.append(attrValue);
			
			dc_.log(5, buf_.toString());
		}	
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////

		if (attrName.equalsIgnoreCase("Name")){
			// Names match ignoring case, so "NAME" and "name" both reach the name property; the
			// raw text is parsed, which can throw ParmException.
			parseName(attrValue);
		} else if (attrName.equalsIgnoreCase("Language")){
			parseLanguage(attrValue);
		} else {
			// Any other attribute goes to the superclass, including markupItems, because nested
			// items come in through applyParmObjectByName rather than as text.
			super.setParmByName(attrName, attrValue);
		}

		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit();
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////
	}
	
	///////////////////////////////////////////////////////////////
	// writing methods
	//
	private static final WritingTips WRITING_TIPS =
		WritingTips.ATTS_ON_MANY_LINES; 

	/**
	 * Writes this object as one element: attributes through writePrimatives, nested content
	 * through writeObjects, then the closing tag. The element name is propName, or "SectionOrder"
	 * from getParmDefaultNode when propName is null or empty; with withClassName the runtime class
	 * name is passed too, so a subclass is written under its own class.
	 */
	public void toWriter(IParmObjectWriter writer, boolean withClassName,
		String propName) throws java.io.IOException
		{
			String node_ = "";
			if ((propName==null) || (propName.length()==0))
				node_ = getParmDefaultNode();
			else
				node_ = propName;
			// Tips are set before the element starts so that they govern how its attributes are
			// written.
			writer.setWritingTips(WRITING_TIPS);
			if (withClassName)
				writer.startElement(node_, this.getClass().getName());
			else
				writer.startElement(node_);
			writePrimatives(writer);
			writeObjects(writer);
			writer.endElement(node_);		
		}
		
	protected void writePrimatives( IParmObjectWriter writer )
		throws java.io.IOException
	{
		boolean wd = writer.wantsDefaults();
		
		// An attribute is written when the writer asks for defaults, when the property reports
		// itself resolvable, or when it differs from its default; otherwise it is left out. The
		// unresolved value is written, not the resolved one.
		if( (wd) || (m_name.isResolvable()) || (!isNameDefaultValue()) )
		{
			writer.writePrimativeAsAttribute("name", m_name.getUnresolvedValue());
		}

		if( (wd) || (m_language.isResolvable()) || (!isLanguageDefaultValue()) )
		{
			writer.writePrimativeAsAttribute("language", m_language.getUnresolvedValue());
		}

		// Inherited attributes follow name and language inside the same element.
		super.writePrimatives(writer);
	}

	protected void writeObjects( IParmObjectWriter writer )
		throws java.io.IOException
	{
		boolean wd = writer.wantsDefaultObjects();
		
		 // writing the markup items here
		Iterator it = m_markupItemsVector.iterator();
		String intfcName = "com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItemParm";
		// writeClassNames is true only when resolveSubTypes returns non-null for the markup item
		// base type, and that flag is passed to writeObject for every item.
		String interfaceClazz = resolveSubTypes(intfcName);
		boolean writeClassNames = (interfaceClazz!=null);
		String nodeName = "markupItems";
		

		//
		// Start the array with the number of items
		//
		int cnt = getMarkupItemsCount();
		// The array is opened with the count taken just before iterating, so the count matches the
		// items written as long as the list is not changed during the write.
		writer.beginArray( cnt );

		while (it.hasNext())
		{
			MarkupBaseItemParm popParm = (MarkupBaseItemParm) it.next();
			
			//
			// Write out the markup item
			//
			writeObject(writer, popParm, writeClassNames, nodeName);
			// Tips are restored after each nested item, so the next item and the rest of this
			// element are written with this object's tips.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		
		// Inherited nested objects come after the markup item array.
		super.writeObjects(writer);
	}

	//
	//  End writing methods
	///////////////////////////////////////////////////////////////
 	
	
	
	public boolean isDefault()
	{
		// Default only when both strings are at their defaults, the list is empty and the
		// superclass agrees; a single markup item makes the object non-default.
		if( !isNameDefaultValue() )
			return false;

		if( !isLanguageDefaultValue() )
			return false;

		if(getMarkupItemsCount() > 0)
			return false;

		return super.isDefault();
	}

	/**
	 * Null and objects of other types are unequal; otherwise name, item list and language are
	 * compared before the inherited state, and any SectionOrderParmHandler subclass passes this
	 * level's type check.
	 */
	public boolean equals(Object o)
	{
		if( o == null )
			return false;
			
		if( !(o instanceof SectionOrderParmHandler) )
			return false;

		SectionOrderParmHandler objParm = (SectionOrderParmHandler) o;

		if( !(m_name.equals(objParm.m_name)) )
			return false;

		// Vector.equals compares element by element in order, so lists holding equal items in a
		// different order make the objects unequal.
		if( !(m_markupItemsVector.equals(objParm.m_markupItemsVector)) )
			return false;

		if( !(m_language.equals(objParm.m_language)) )
			return false;

		return super.equals(o);
	}
	
	public String toReportString(int level)
	{
		// Convenience form that starts from an empty buffer and returns its text.
		return toReportString(level, new StringBuffer()).toString();
	}
		
	public StringBuffer toReportString(int level, StringBuffer buf)
	{
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcToString;	
		dc_.entry();
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////

		m_name.fillReportBuffer(buf, level);
		buf.append(LINE_SEPARATOR);

		// An empty list still prints one indented "MarkupItems...0 items." line, so the report
		// always has an items section.
		if( getMarkupItemsCount() == 0)
		{
			fillWithIndentation(buf, level);
			buf.append("MarkupItems");
			buf.append("...");
			buf.append("0 items.");
		}
		else
		for(int i = 0; i < getMarkupItemsCount(); i++)
		{
			// A separator goes between entries, not before the first, and each header is followed
			// by the item's own report indented four more; at level 2 with two items this gives
			// "MarkupItems[0]...", item 0 at level 6, then "MarkupItems[1]...", item 1 at level 6.
			if( i != 0 )
				buf.append(LINE_SEPARATOR);
			fillWithIndentation(buf, level);
			buf.append("MarkupItems");
			buf.append("[");
			buf.append(i);
			buf.append("]");
			buf.append("...");
			buf.append(LINE_SEPARATOR);
			getMarkupItems(i).toReportString(level+4, buf);
		}
		// Ends the items block so the language entry starts on its own line.
		buf.append(LINE_SEPARATOR);

		m_language.fillReportBuffer(buf, level);

		// The inherited report is appended to the same buffer after the language.
		super.toReportString(level, buf);

		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit();
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////

		return buf;
	}


	public Object clone() throws CloneNotSupportedException{

		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcClone;	
		dc_.entry();
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////
			
		SectionOrderParmHandler clone = (SectionOrderParmHandler) super.clone();

		// The inherited clone is taken first, then its name, item list and language are replaced;
		// each property is cloned with the new object passed in.
		clone.m_name = (PropertyItemString)m_name.clone(clone);
		
		// deep copy of the markup items
		clone.m_markupItemsVector = new Vector();
		// Each item is replaced by its own clone inside a new Vector, so adding or removing items
		// on the clone leaves the original list unchanged.
		for( int i = 0; i < m_markupItemsVector.size(); i++)
			clone.m_markupItemsVector.addElement( ((MarkupBaseItemParm)m_markupItemsVector.elementAt(i)).clone() );	
	
		clone.m_language = (PropertyItemString)m_language.clone(clone);
		
		
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit();
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////

		return clone;
	}

	
	// 
  	// Property - Name
  	//
	
	// attributes

static final PropertyInfoString PROPERTY_INFO_Name = 
new PropertyInfoString(
	"Name",
	0,
	"",
	"The name of the XFT Section",
	StringTypeEnum.ANY,
	"");

	/**
	 * Backing store for the Name attribute, built from PROPERTY_INFO_Name with this object as
	 * owner; get, set, parse, write and default checks all go through it.
	 */
	protected PropertyItemString m_name =
		new PropertyItemString(this, PROPERTY_INFO_Name);
		
  	//
  	// Method - getName
  	//
	public String getName(){
		// Returns the property's value, whereas writing uses getUnresolvedValue.
		return m_name.getValue();
	}

  	//
  	// Method - setName
  	//
	public void setName(String pName)
		throws ParmException{
		m_name.setValue(pName);
	}


	/**
	 * Takes the raw attribute text from setParmByName, unlike setName, which takes an already
	 * formed value; both can throw ParmException.
	 */
	protected void parseName(String strName)
	throws ParmException
	{
		m_name.parse(strName);
	}
	
 	//
  	// Method - isXXXDefaultValue
  	//
	public boolean isNameDefaultValue(){
		return m_name.isDefaultValue();
	}
  
 
	// 
  	// Property - MarkupItems
  	//
	
 static final PropertyInfo PROPERTY_INFO_MarkupItems = 
    PropertyInfo.newObject(
		"MarkupItems",
		1,
		"com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItemParm",
		 resolveSubTypes(
		"com.selverix.d2e.xdc.component.pagemarkup.parm.MarkupBaseItemParm"),
		"A list of Markup items representing XFT Text Fields, Object Fields and Tables.  These will be processd in the order that they are defined in this list");
 
	/**
	 * Ordered list of MarkupBaseItemParm elements; insertion order is kept through writing,
	 * reporting, equality and cloning, and since the Vector is untyped every read casts.
	 */
	protected Vector m_markupItemsVector = new Vector();
 	
 	//
  	// Method - getMarkupItemsCount
  	//
	public int getMarkupItemsCount()
	{
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcGetMarkupItemsCount;	
		dc_.entry();
		//
		//		End Debug Section
		//////////////////////////////////////////////////////////////

		int cnt = m_markupItemsVector.size();
				
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit(cnt);
		// The count is logged on exit before it is returned.
		return cnt;
		//
		//  End Debug Section
		//////////////////////////////////////////////////////////////
	}
		
 	//
  	// Method - getMarkupItems
  	//
	public MarkupBaseItemParm getMarkupItems(int nIndex)
	{
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcGetMarkupItems;	
		// nIndex must lie in 0 to count-1, or Vector.elementAt throws
		// ArrayIndexOutOfBoundsException; an element that is not a MarkupBaseItemParm would fail
		// the cast.
		dc_.entry();
		//
		//	End Debug Section
		//////////////////////////////////////////////////////////////

		MarkupBaseItemParm markupItems = (MarkupBaseItemParm) m_markupItemsVector.elementAt(nIndex);
			
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit(markupItems);
		return markupItems;
		//
		//	End Debug Section
		//////////////////////////////////////////////////////////////		
	}
		
 	//
  	// Method - addMarkupItems
  	//
	public void addMarkupItems(MarkupBaseItemParm markupItems)
		throws ParmException
	{
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcAddMarkupItems;	
		// The item gets this object's current resolver before it is appended at the end; a null
		// item throws NullPointerException before anything is added.
		dc_.entry();
		//
		//	End Debug Section
		//////////////////////////////////////////////////////////////
		

		markupItems.setPoJobVarResolver(this.getPoJobVarResolver());
		m_markupItemsVector.addElement(markupItems);

		
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit();
		//
		//	End Debug Section
		//////////////////////////////////////////////////////////////
	}

		
 	//
  	// Method - removeMarkupItems
  	//
	public void removeMarkupItems(int nIndex)
	{
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcRemoveMarkupItems;	
		// Later items shift down one index; an index outside the list throws
		// ArrayIndexOutOfBoundsException from Vector.
		dc_.entry();
		//
		//	End Debug Section
		//////////////////////////////////////////////////////////////

		m_markupItemsVector.removeElementAt(nIndex);
		
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit();
		//
		//	End Debug Section
		//////////////////////////////////////////////////////////////
	}
			
 	//
  	// Method - removeAllMarkupItems
  	//
	public void removeAllMarkupItems()
	{
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		DebugContext dc_ = m_dcRemoveAllMarkupItems;	
		// Empties the list without touching name or language, so afterwards isDefault depends only
		// on those properties and the superclass.
		dc_.entry();
		//
		//	End Debug Section
		//////////////////////////////////////////////////////////////

		m_markupItemsVector.removeAllElements();
						
		
		///////////////////////////////////////////////////////////////
		// Debug Section
		//
		dc_.exit();
		//
		//	End Debug Section
		//////////////////////////////////////////////////////////////
	}

	// 
  	// Property - Language
  	//
	
	// attributes

static final PropertyInfoString PROPERTY_INFO_Language = 
new PropertyInfoString(
	"Language",
	0,
	"",
	"A language code as defined by ISO-639",
	StringTypeEnum.ANY,
	"");

	/**
	 * Backing store for the Language attribute, handled the same way as m_name.
	 */
	protected PropertyItemString m_language =
		new PropertyItemString(this, PROPERTY_INFO_Language);
		
  	//
  	// Method - getLanguage
  	//
	public String getLanguage(){
		return m_language.getValue();
	}

  	//
  	// Method - setLanguage
  	//
	public void setLanguage(String pLanguage)
		throws ParmException{
		
		m_language.setValue(pLanguage);
	}


	protected void parseLanguage(String strLanguage)
	throws ParmException
	{
	
		// Parses the raw attribute text routed here by setParmByName; bad text surfaces as
		// ParmException.
		m_language.parse(strLanguage);
	}
	
 	//
  	// Method - isXXXDefaultValue
  	//
	public boolean isLanguageDefaultValue(){
		return m_language.isDefaultValue();
	}
  
 

	////////////////////////////////////////////////////////////
	// Property Access Methods
	// Used for resolving JobVariables
	// This method gets called to rip out a parameter value for a parm object
	public Object getParmByName(String theParmName)
    {
    	// Names match ignoring case; name and language give the properties' string values and
    	// markupItems gives the live vector itself. When nothing matched, or a matched property
    	// returned null, the superclass is asked.
    	Object parm = null;

    	if (theParmName.equalsIgnoreCase("name")) {
    		parm = m_name.getValueAsString();
    	} else if (theParmName.equalsIgnoreCase("markupItems")) {
    		parm = m_markupItemsVector;
    	} else if (theParmName.equalsIgnoreCase("language")) {
    		parm = m_language.getValueAsString();
    	}

    	if (parm == null) {
    		parm = super.getParmByName(theParmName);
		}
        return parm;
	}

	/**
	 * Unlike getParmByName, an unknown name returns null without asking the superclass, and name
	 * and language give their unresolved values.
	 */
	public Object getUnresolvedValueByName(String theParmName)
    {
    	Object parm = null;

    	if (theParmName.equalsIgnoreCase("name")) {
    		parm = m_name.getUnresolvedValue();
    	} else if (theParmName.equalsIgnoreCase("markupItems")) {
    		parm = m_markupItemsVector;
    	} else if (theParmName.equalsIgnoreCase("language")) {
    		parm = m_language.getUnresolvedValue();
    	}

        return parm;
	}

	
	//
	//  End Property Access Methods
	////////////////////////////////////////////////////////////

	
	///////////////////////////////////////////////////////////////
	// Parm Info Access
	//
	public static final SectionOrderParmInfo PARM_INFO  = 
		new SectionOrderParmInfo();

	public IParmInfo getParmInfo()
	{
		// Every instance returns the same static info object describing the three properties.
		return PARM_INFO;
	}
	
	// Look up the property info of a property by name.
	public PropertyInfo getParmInfoByName(String theParmName)
	{
		PropertyInfo propInfo = null;
		
		// Names match ignoring case, and any name not handled here is looked up in the superclass.
		if (theParmName		.equalsIgnoreCase("name")) {
			propInfo = PROPERTY_INFO_Name;
		} else if (theParmName.equalsIgnoreCase("markupItems")) {
			propInfo = PROPERTY_INFO_MarkupItems;
		} else if (theParmName.equalsIgnoreCase("language")) {
			propInfo = PROPERTY_INFO_Language;
		}
		
		if (propInfo == null) {
			propInfo = super.getParmInfoByName(theParmName);
		}
		
		return propInfo;
	}
	
	// Find out if this is just a marker object.
	public boolean isStandardStyle()
	{
		return true;
	}
	
	// Get the type of parm object of a parm object within this parm object.
	public ParmHandler getParmObjectByName(String theParmName)
	{
		ParmHandler parmObject = null;
		
		// For markupItems a new base-type MarkupBaseItemParm is built and given this object's
		// resolver; any other name is left to the superclass.
		if (theParmName		.equalsIgnoreCase("markupItems")) {
			parmObject = new MarkupBaseItemParm();
			parmObject.setPoJobVarResolver(getPoJobVarResolver());
			
		}
		
		if (parmObject == null) {
			parmObject = super.getParmObjectByName(theParmName);
		}
		
		return parmObject;
	}
	
	// Attach a parm object on the parm object within this parm object.
	public void applyParmObjectByName(String theParmName, ParmHandler theParm)
		throws ParmException
	{
		// markupItems appends through addMarkupItems, which sets the resolver again; a theParm
		// that is not a MarkupBaseItemParm fails the cast with ClassCastException.
		if (theParmName	.equalsIgnoreCase("markupItems")) {
			addMarkupItems((MarkupBaseItemParm)theParm);
		} else {
			super.applyParmObjectByName(theParmName, theParm);
		}
	}
	
	// Get a string that represents the default name to
	// write this object out.
	public String getParmDefaultNode()
	{
		// Element name used by toWriter when no propName is given.
		return "SectionOrder";
	}
	//
	//  End Parm Info Access
	///////////////////////////////////////////////////////////////

    // Set the JobVarResolver and pass it on to every markup item.
    //
    // This can be overridden by a parm object to prevent resolution
    // at that level.
    public void setPoJobVarResolver(JobVarResolver resolver )
    {
        // Let super do its stuff.
        super.setPoJobVarResolver( resolver );
        
        // Together with addMarkupItems this keeps the held items on the resolver most recently set
        // here; items are updated in list order.
        for( int idx = 0; idx < m_markupItemsVector.size(); idx++)
        {
			MarkupBaseItemParm poMarkupBaseItemParm = getMarkupItems(idx);
            poMarkupBaseItemParm.setPoJobVarResolver( resolver );
        }
        
    }

}
