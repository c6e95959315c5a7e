/*
 * Holds a named page group with ordered key/value properties and first and last used page numbers,
 * chained to the previous group so lookups can walk back through earlier groups. getAttributeValue
 * and getPageGroupWithName follow that chain from this group backwards, and clone copies the chain
 * and the property table. saveIntoParm writes the properties as indexed entries into a parm
 * handler and keeps that handler for getParmHandler.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xif.xml.XifElementParmHandler;
import com.selverix.d2e.transform.common.xif.xml.XifPageGroupEntryParm;
import com.selverix.d2e.transform.common.xif.xml.XifPageGroupParm;
import com.selverix.d2e.util.OrderedProperties;
import com.selverix.d2e.util.StringUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class XifPageGroup {
	/**
	 * One shared instance named "empty", with first page 1 and no predecessor; its properties can
	 * still be changed through putProperty, and every holder of it sees the change.
	 */
	public final static XifPageGroup EMPTY_PAGE_GROUP 
		= new XifPageGroup("empty",1,null);
	private OrderedProperties m_properties;
	private String m_name;
	private XifPageGroup m_previousPageGroup;
	private int m_firstUsedPageNumber;
	private int m_lastUsedPageNumber;
	/**
	 * Written into the handler by saveIntoParm as this group's index.
	 */
	private int m_index;
	/**
	 * Null until saveIntoParm has run.
	 */
	private XifPageGroupParm m_parmHandler;
	
	//===========================================================
	//	Constructors
	//===========================================================

	/**
	 * Used by the clone method.
	 * @param PageGroupToClone the page group to clone.
	 */
	private XifPageGroup(XifPageGroup PageGroupToClone) {
		// Any exception is caught and dropped, so a failed copy keeps only the fields set before
		// the failure, and its property table may be null.
		try {
			// The previous group is cloned recursively, so the copy gets its own copy of the whole
			// chain back to the first group.
			initialize(PageGroupToClone.m_name,PageGroupToClone.m_firstUsedPageNumber,
				PageGroupToClone.m_previousPageGroup!=null
					?(XifPageGroup)PageGroupToClone.m_previousPageGroup.clone()
					:null);
			m_properties 
				=(OrderedProperties)PageGroupToClone.m_properties.clone();
			m_lastUsedPageNumber =PageGroupToClone.m_lastUsedPageNumber;
		} catch (Exception ex) {
			//ignore
		}
	}
	
	public XifPageGroup(String name,
		int firstUsedPageNumber,XifPageGroup previousPageGroup){
		// The last used page number is not set here and stays 0 until setLastUsedPageNumber is
		// called.
		initialize(name,firstUsedPageNumber,previousPageGroup);
		m_properties=new OrderedProperties();
	}
	
	private final void initialize(String name,
			int firstUsedPageNumber,XifPageGroup previousPageGroup)
	{
		m_name		= name;
		m_firstUsedPageNumber	= firstUsedPageNumber;
		m_previousPageGroup = previousPageGroup;
	}	
	//===========================================================
	//	Getter and Setter
	//===========================================================
	public String getName() {
		return m_name;
	}
	public int getFirstUsedPageNumber() {
		return m_firstUsedPageNumber;
	}

	public int getLastUsedPageNumber() {
		return m_lastUsedPageNumber;
	}

	/**
	 * Returns the value just stored.
	 */
	public int setLastUsedPageNumber(int lastUsedPageNumber) {
		m_lastUsedPageNumber=lastUsedPageNumber;
		return m_lastUsedPageNumber;
	}
	/**
	 * Returns the group's own table rather than a copy, so changes made through it change this
	 * group.
	 */
	public Properties getProperties(){
		return m_properties;
	}
	public String getPropertyValue(String key){
		return (String)m_properties.get(key);
	}
	
	public String getPropertyNameAt(int index){
		String result=null;
		result=m_properties.getKey(index);
		return result;
	}
	public String getPropertyValueAt(int index){
		String result=null;
		result=m_properties.getValue(index);
		return result;
	}
	
	public int getPropertyCount(){
		return m_properties.size();
	}
	public void putProperty(String key,String value){
		m_properties.setProperty(key,value);
	}
	public void setProperties(Properties properties){
		m_properties.putAllProperties(properties);
	}
	/**
	 * @return Returns the previousPageGroup.
	 */
	public XifPageGroup getPreviousPageGroup() {
		return m_previousPageGroup;
	}
	/**
	 * @return Return page group with the given name
	 */
	public XifPageGroup getPageGroupWithName(String name){
		// This group is checked first, then each earlier one; the result is null when no group in
		// the chain has the name.
		XifPageGroup result=this;
		while (result!=null && !result.getName().equals(name)){
			result=result.getPreviousPageGroup();
		}
		return result;
	}
	/**
	 * Get the (inherited) attribute
	 * @param key
	 * @return attribute
	 */
	public String getAttributeValue(String key){
		// The nearest group with a non-null value wins: if this group lacks "X" and its previous
		// group holds X=A, the result is "A", but X=B set here would give "B". The result is null
		// when no group in the chain has the key.
		String result=null;
		XifPageGroup currentOrSelf=this;
		while (currentOrSelf!=null){
			result=currentOrSelf.getPropertyValue(key);
			if (result!=null){
				break;
			}
			currentOrSelf=currentOrSelf.getPreviousPageGroup();
		}
		return result;
	}
	/**
	 * Gets the value of the attribute of a specified page group.
	 * @param pageGroup
	 * @param key
	 * @return String The attribute value
	 */
	public String getAttributeValueOfPageGroup(String pageGroup, String key){
		// Reads only the named group's own value, with no fallback to groups before it.
		String result=null;
		XifPageGroup found;
		found=this.getPageGroupWithName(pageGroup);
		if (found!=null) {
			result=found.getPropertyValue(key);
		}
		return result;
	}
	/**
	 * Set the order of the properties
	 * not functional.
	 * @param propertyOrder
	 */
	public void setPropertyOrder(Vector propertyOrder) {
		//method not functional
	}
	/**
	 * Gets the property keys in their order, or null if there are none.
	 */
	public Vector getPropertyOrder() {
		// With no properties the result is null, not an empty Vector, so callers must check for
		// null.
		Vector result=null;
		String currentKey;
		int propertySize=m_properties.size();
		if (propertySize>0){
			result = new Vector(propertySize);
			for (int i=0;i<propertySize;i++){
				currentKey=m_properties.getKey(i);
				result.add(currentKey);
			}			
		}
		return result;
	}
	
	public ArrayList getKeys(){
		return m_properties.getKeys();
	}
	public ArrayList getValues(){
		return m_properties.getValues();
	}
	//===========================================================
	//	Override java.lang.Object methods.
	//===========================================================
	public Object clone(){
		return new XifPageGroup(this);
	}
	
	/**
	 * Only the names and this group's own keys are checked; page numbers and the previous group
	 * are ignored. Keys that only the other group has are not checked, so a group whose properties
	 * include all of these with the same values counts as equal.
	 */
	public boolean equals(Object toCompare){
		boolean result=true;
		if (toCompare instanceof XifPageGroup){
			XifPageGroup pageGroupToCompare=(XifPageGroup)toCompare;
			if (m_name.compareTo(pageGroupToCompare.getName())==0){
				Properties toCompareProp=pageGroupToCompare.getProperties();
				for (Enumeration k=m_properties.keys();k.hasMoreElements();) {
					String currentKey= (String)k.nextElement();
					// A key missing from the other group makes the groups unequal.
					if (!m_properties.getProperty(currentKey).equals(toCompareProp.getProperty(currentKey))){
						result=false;
						break;
					}
				}
			} else {
				result=false;
			}
		} else {
			result=false;
		}
		return result;
	}
	
	/**
	 * Every line starts with the prefix, lines are joined by "\n", and there is no newline after
	 * the last line.
	 */
	public String debugDump (String lineprefix){			
		String debugDump 
			= StringUtil.notNull(lineprefix); 
		StringBuffer buffer = new StringBuffer();
		buffer.append(debugDump);
		buffer.append("Page Group Name = "+m_name);
		buffer.append("\n");
		buffer.append(debugDump);
		buffer.append("FirstUsedPage = "+m_firstUsedPageNumber);
	  	buffer.append("\n");
		buffer.append(debugDump);
		buffer.append("LastUsedPage  = "+m_lastUsedPageNumber);
		buffer.append("\n");
		buffer.append(debugDump);
		buffer.append("PreviousPageGroup = ");
		buffer.append(m_previousPageGroup!=null?m_previousPageGroup.getName():"null");
		buffer.append("\n");
		buffer.append(debugDump);
		buffer.append("PropertyCount = ");
		// The table can be null only after a failed clone, so the dump falls back to a count of 0
		// and skips the list.
		buffer.append(m_properties!=null?m_properties.size()+"":"0");
		if (m_properties!=null){
			ArrayList keys=getKeys();
			ArrayList values=getValues();
			for (int i=0;i<keys.size();i++){
				buffer.append("\n");
				buffer.append(debugDump);
				buffer.append((String)keys.get(i));
				buffer.append(" = ");
				buffer.append((String)values.get(i));
			}
		}
		
		return buffer.toString();
	}
	
	/**
	 * The handler must be a XifPageGroupParm, since it is cast to that type and to
	 * XifElementParmHandler; any other handler throws ClassCastException. Entries get indexes 0 to
	 * n-1 in the property order, and each carries the same fixed type string.
	 */
	public void saveIntoParm(ParmHandler parm) throws ParmException {
		//first setting self information inside handler
		((XifElementParmHandler)parm).setIndex(m_index);
		XifPageGroupParm pageGroupParm = (XifPageGroupParm)parm;
		//add one entry per property
		for (int i=0;i<m_properties.size();i++){
			XifPageGroupEntryParm currentEntry = new XifPageGroupEntryParm();
			currentEntry.setIndex(i);				
			currentEntry.setType("TLE");
			currentEntry.setKey(m_properties.getKey(i));
			currentEntry.setValue(m_properties.getValue(i));
			pageGroupParm.addEntries(currentEntry);
		}
		m_parmHandler = pageGroupParm;
	}
	public XifPageGroupParm getParmHandler(){
		return m_parmHandler;
	}
}
