/*
 * Holds the settings for sending custom properties to an indexer: two boolean property items, for
 * enabling the feature and suppressing consecutive duplicates, plus an ordered list of
 * CustomPropertyEntryParm children. Values arrive by name through setParmByName, while list
 * entries are created empty by getParmObjectByName and appended by applyParmObjectByName. toWriter
 * writes the booleans as attributes and then the list as an array, handing on to the base handler
 * after each step. The job-variable resolver is shared downward: each added entry receives the
 * handler's current resolver, and setting a new one pushes it to every existing entry.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemBoolean;

import java.util.Vector;

/**
 * Declared abstract, so every instance is a subclass; toWriter can record that concrete class name
 * on the element so the two can be told apart.
 */
public abstract class IndexCustomPropertiesParmHandler 
  extends com.selverix.d2e.parm.ParmHandler
  implements com.selverix.d2e.parm.IHasPreferredDefaults
{
  /************************************************************ 
   * Debugging info.  
   ************************************************************/
  private static final com.selverix.d2e.util.debug.DebugContext m_dcInit 
		  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.init");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcSetParmByName 
		  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.setParmByName");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcWriteXml 
		  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.writeXml");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcToString 
		  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.toString");
  private static final com.selverix.d2e.util.debug.DebugContext m_dcClone 
		  = com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.clone");


	/**
	 * Each of these contexts traces entry and exit of one list accessor; the count and get
	 * accessors also pass their result to exit.
	 */
	private static final com.selverix.d2e.util.debug.DebugContext m_dcGetCustomPropertyEntriesCount 
			= com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.getCustomPropertyEntriesCount");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcGetCustomPropertyEntries 
			= com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.getCustomPropertyEntries");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcAddCustomPropertyEntries 
			= com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.addCustomPropertyEntries");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcRemoveCustomPropertyEntries 
			= com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.removeCustomPropertyEntries");
	private static final com.selverix.d2e.util.debug.DebugContext m_dcRemoveAllCustomPropertyEntries 
			= com.selverix.d2e.util.debug.Debug.getDC("com.selverix.d2e.xdc.component.indexer.parm.IndexCustomPropertiesParmHandler.removeAllCustomPropertyEntries");



  /************************************************************ 
   * Constructor / init method.
   ************************************************************/
    public IndexCustomPropertiesParmHandler() {
		// The constructor resets the two booleans and empties the list through privateInit(false)
		// without calling the base init.
		privateInit(false);
    }
	public void init() {
		m_dcInit.entry();
		// Local members are reset before the base init runs, so the base sees this handler's items
		// already in their normal state.
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}
	public void init(final boolean preferred) {
		m_dcInit.entry();
        // privateInit runs before the base init and, when preferred is true, once more after it,
        // so the local items finish in their preferred state whichever base branch ran; with
        // preferred false the first run alone sets them.
        privateInit(preferred);
		try {
			// Try to initalize as preferred...
			super.init(preferred);
		} catch(final Exception ignore) {
			// If we couldn't, we don't really care, fall through 
			// and we'll call normal init.
			super.init();
		}
        // Again make sure that our members which handle preferred go back to the beginning...
        if(preferred) privateInit(preferred);
		m_dcInit.exit();
	}
	/**
	 * Unlike privateInit, this keeps the current list and any item that does not handle preferred
	 * defaults untouched; only items and existing entries reporting handlesPreferredDefaults are
	 * reinitialised in place with preferred values, and any failure in the base preferred init is
	 * ignored.
	 */
	protected void initPreferredDefaults()
	{
        // Replace anything which needs to be replaced with values set to preferred...
        if(m_enabled.handlesPreferredDefaults())
        {
        	m_enabled.init(true);
        }
        if(m_suppressDuplicateEntries.handlesPreferredDefaults())
        {
        	m_suppressDuplicateEntries.init(true);
        }
        if(getCustomPropertyEntriesCount() != 0)
        {
            for(int index = 0; index < getCustomPropertyEntriesCount(); index++)
            {
            	if(getCustomPropertyEntries(index).handlesPreferredDefaults()) {
            		getCustomPropertyEntries(index).init(true);
            	}            	
            }
        }
		// Let our parent take care of any of his preferred members...
		try { super.init(true); } catch(final Exception ignore) {}
	}
	/**
	 * Each boolean item gets init(preferred) only if it handles preferred defaults, otherwise
	 * plain init. Clearing the vector drops every entry, so calling init on a populated handler
	 * discards its list.
	 */
	private void privateInit(final boolean preferred)
	{
        if(m_enabled.handlesPreferredDefaults())
        {
        	m_enabled.init(preferred);
        }
        else
        {
        	m_enabled.init();
        }
        if(m_suppressDuplicateEntries.handlesPreferredDefaults())
        {
        	m_suppressDuplicateEntries.init(preferred);
        }
        else
        {
        	m_suppressDuplicateEntries.init();
        }
        m_customPropertyEntriesVector.clear();
	}


  /************************************************************ 
   * Set by attribute name.
   ************************************************************/
    public void setParmByName(final String name, final String value)  throws com.selverix.d2e.parm.ParmException 
	{
		m_dcSetParmByName.entry();
		// The log message is only built when level 5 is enabled, so the string concatenation costs
		// nothing otherwise.
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value); // debug msg.
		} // end if ...isEnabled...
		// Names match case-insensitively, so "enabled" and "ENABLED" both reach parseEnabled. Any
		// other name, including customPropertyEntries, falls through to the base, which may throw
		// ParmException; list entries arrive through getParmObjectByName and applyParmObjectByName
		// instead.
		if (name.equalsIgnoreCase("Enabled"))
		{
			parseEnabled(value);
		}
		else if (name.equalsIgnoreCase("SuppressDuplicateEntries"))
		{
			parseSuppressDuplicateEntries(value);
		}
		else
		{
			super.setParmByName(name, value);
		}	
		m_dcSetParmByName.exit();
	}
    
    
    
 
    
    /************************************************************ 
     * Streaming XML support.
     ************************************************************/
    private static final com.selverix.framework.util.parmobject.WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;
    public void toWriter(final com.selverix.framework.util.parmobject.IParmObjectWriter writer, final boolean withClassName, final String nodeName)
    throws java.io.IOException
    {
		// A null or empty node name falls back to getParmDefaultNode, giving an
		// IndexCustomProperties element.
		final String localNodeName = (nodeName == null || nodeName.length() == 0)?getParmDefaultNode():nodeName;
		// Tips are set before startElement so the attributes written next follow the many-lines
		// layout.
		writer.setWritingTips(WRITING_TIPS);
		// With withClassName the element also carries this object's runtime class name, so a subclass
		// can be told apart when the XML is read back.
		if(withClassName)
			writer.startElement(localNodeName, getClass().getName());
		else
			writer.startElement(localNodeName);
		// Primitives become attributes of the start element, so they are written before any child
		// objects.
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(localNodeName);
    }
    protected void writePrimatives(final com.selverix.framework.util.parmobject.IParmObjectWriter writer)
	    throws java.io.IOException
		{
			final boolean bDefaults = writer.wantsDefaults();
			// Regular, primative properties...
				if(bDefaults || m_enabled.isResolvable() || ! isEnabledDefaultValue())
				{
					writer.writePrimativeAsAttribute("enabled", m_enabled.getUnresolvedValue());
				}
				if(bDefaults || m_suppressDuplicateEntries.isResolvable() || ! isSuppressDuplicateEntriesDefaultValue())
				{
					writer.writePrimativeAsAttribute("suppressDuplicateEntries", m_suppressDuplicateEntries.getUnresolvedValue());
				}
			// Now let the base handler write out anything that he wants to.
			super.writePrimatives(writer);
	    }
    protected void writeObjects(final com.selverix.framework.util.parmobject.IParmObjectWriter writer) 
	    throws java.io.IOException
    {
		{
			final boolean bDefaults = writer.wantsDefaultObjects();
// Now write out any vector of ParmHandlers...
	    	{
	    		final java.util.Iterator iter = m_customPropertyEntriesVector.iterator();
				// A non-null result means subtypes of CustomPropertyEntryParm are known, so
				// writeObject is asked to record each entry's type and a subclass entry can be
				// distinguished from the base type.
				final Object derivedType = resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm");
				final boolean bNeedTypeForBase = (derivedType != null);
				// The array is opened with the current count even when it is zero, so an empty
				// list still yields an empty array.
				writer.beginArray(getCustomPropertyEntriesCount());
				while(iter.hasNext()) {
					// The cast expects every element to be a CustomPropertyEntryParm;
					// addCustomPropertyEntries enforces this through its parameter type, but the
					// vector is protected and a subclass adding other objects would cause
					// ClassCastException here.
					final com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm parmInList = (com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm)iter.next();
					writeObject(writer, parmInList, bNeedTypeForBase, "customPropertyEntries");
					// Restore the writing tips before moving on to the next entry.
					writer.setWritingTips(WRITING_TIPS);
				}
				writer.endArray();
			}
			// Now let the base handler write out anything that he wants to.
			super.writeObjects(writer);
	    }
    }
    /**
     * Any entry in the list makes the handler non-default, even if that entry itself holds only
     * default values.
     */
    public boolean isDefault()
    {
    	// Make sure that we indicate any non - default values by returning false.
        if ( ! isEnabledDefaultValue() ) return false;
        if ( ! isSuppressDuplicateEntriesDefaultValue() ) return false;
        if (getCustomPropertyEntriesCount() > 0) return false;
		// OK, we may indeed be default, but let's have our parent check before we say that we are totally default.
	    return super.isDefault();
    }
   
 
    /**
     * Comparison covers both items, then the vectors, whose equals compares size and each element
     * in order, then the base. Example: two handlers holding the same two entries in swapped order
     * are not equal.
     */
    public boolean equals(final Object that)
    {
        if (that == null) return false;
        // The instanceof test lets instances of different subclasses compare equal when all
        // compared members match.
        if(!(that instanceof IndexCustomPropertiesParmHandler)) return false;
        final IndexCustomPropertiesParmHandler thatHandler = (IndexCustomPropertiesParmHandler)that;
        // Compare this handler's local members....
        if( ! this.m_enabled.equals(thatHandler.m_enabled)) return false;
        if( ! this.m_suppressDuplicateEntries.equals(thatHandler.m_suppressDuplicateEntries)) return false;
        if( ! this.m_customPropertyEntriesVector.equals(thatHandler.m_customPropertyEntriesVector)) return false;
        // Now compare the base handlers members to see if they match...
        return super.equals(that);
    }
    /**
     * Builds a fresh buffer and returns its text, using the buffer form below.
     */
    public String toReportString(final int indentLevel) {
        return toReportString(indentLevel, new StringBuffer()).toString();
    }
    /**
     * Output order: the enabled line, the suppress line, then either "CustomPropertyEntries...0
     * items." or, per entry, a header such as "CustomPropertyEntries[0]..." with the entry's own
     * report indented four more, then the base report appended with no separator added here.
     */
    public StringBuffer toReportString(final int indentLevel, final StringBuffer buf){
        m_dcToString.entry();
        m_enabled.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        m_suppressDuplicateEntries.fillReportBuffer(buf, indentLevel);
        buf.append(LINE_SEPARATOR);
        if(getCustomPropertyEntriesCount() == 0)
        {
            fillWithIndentation(buf, indentLevel);
        	buf.append("CustomPropertyEntries...0 items.");
        }
        else
        {
            for(int index = 0; index < getCustomPropertyEntriesCount(); index++)
            {
            	// The separator goes only between entries, so the first header follows directly
            	// after the separator that ended the suppress line.
            	if(index != 0) buf.append(LINE_SEPARATOR);
            	fillWithIndentation(buf, indentLevel);
            	buf.append("CustomPropertyEntries[");
            	buf.append(index);
            	buf.append("]...");
           		buf.append(LINE_SEPARATOR);
            	getCustomPropertyEntries(index).toReportString(indentLevel + 4, buf);
            }
        }
        super.toReportString(indentLevel, buf);
        m_dcToString.exit();
        return buf;
    }
   	public Object clone() throws CloneNotSupportedException
  	{
  		m_dcClone.entry();
  		// After the base clone each local field is replaced so the clone owns its own items and
  		// list: the booleans are cloned with the clone as owner, and a new vector receives a clone
  		// of each entry in the same order, so editing the clone's list does not touch this one.
  		final IndexCustomPropertiesParmHandler cloneObj = (IndexCustomPropertiesParmHandler)super.clone();
        cloneObj.m_enabled = (PropertyItemBoolean)m_enabled.clone(cloneObj);
        cloneObj.m_suppressDuplicateEntries = (PropertyItemBoolean)m_suppressDuplicateEntries.clone(cloneObj);
        cloneObj.m_customPropertyEntriesVector = new Vector();
        for(int index = 0; index < m_customPropertyEntriesVector.size(); index++)
        {
        	cloneObj.m_customPropertyEntriesVector.addElement(((CustomPropertyEntryParm)m_customPropertyEntriesVector.elementAt(index)).clone());
        }
        m_dcClone.exit();
        return cloneObj;
  	}

  
    /************************************************************ 
     * PropertyItem...Enabled
     ************************************************************/
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_Enabled = 
     new com.selverix.d2e.parm.PropertyInfoBoolean(
	  "Enabled", 
	  0,
	  "false",
	  "If true, custom properties will be sent to the indexer.  If false all custom properties are ignored",
	  false, "false", false);

	/**
	 * Bound to this handler as owner; clone replaces it with a copy bound to the clone.
	 */
	protected com.selverix.d2e.parm.PropertyItemBoolean m_enabled = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_Enabled);
	public boolean getEnabled() { return m_enabled.getValue(); }
	public void setEnabled(final boolean value) throws com.selverix.d2e.parm.ParmException { m_enabled.setValue(value); }
	/**
	 * Converts the text form into the item's value; setParmByName routes the "Enabled" name here.
	 */
	protected void parseEnabled(final String unparsedValue) throws com.selverix.d2e.parm.ParmException { m_enabled.parse(unparsedValue); }	
	public boolean isEnabledDefaultValue() { return m_enabled.isDefaultValue(); }

    /************************************************************ 
     * PropertyItem...SuppressDuplicateEntries
     ************************************************************/
    static final com.selverix.d2e.parm.PropertyInfoBoolean PROPERTY_INFO_SuppressDuplicateEntries = 
     new com.selverix.d2e.parm.PropertyInfoBoolean(
	  "SuppressDuplicateEntries", 
	  0,
	  "false",
	  "If true, only the first of a series of consecutive identical entries will be added to the index.",
	  false, "false", false);

	/**
	 * Same pattern as m_enabled: bound to this handler, replaced with an owned copy by clone, and
	 * parsed from text via setParmByName.
	 */
	protected com.selverix.d2e.parm.PropertyItemBoolean m_suppressDuplicateEntries = new com.selverix.d2e.parm.PropertyItemBoolean(this, PROPERTY_INFO_SuppressDuplicateEntries);
	public boolean getSuppressDuplicateEntries() { return m_suppressDuplicateEntries.getValue(); }
	public void setSuppressDuplicateEntries(final boolean value) throws com.selverix.d2e.parm.ParmException { m_suppressDuplicateEntries.setValue(value); }
	protected void parseSuppressDuplicateEntries(final String unparsedValue) throws com.selverix.d2e.parm.ParmException { m_suppressDuplicateEntries.parse(unparsedValue); }	
	public boolean isSuppressDuplicateEntriesDefaultValue() { return m_suppressDuplicateEntries.isDefaultValue(); }

	/************************************************************ 
     * PropertyItem...CustomPropertyEntries
     ************************************************************/
    static final com.selverix.d2e.parm.PropertyInfo PROPERTY_INFO_CustomPropertyEntries = 
    	com.selverix.d2e.parm.PropertyInfo.newObject(
	        "CustomPropertyEntries", 
	        1, 
	        "com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm", 
	        resolveSubTypes("com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm"),
	      "A list of custom properties.");
    /* 
     * Some properties are stored in vectors.  In this case, 
     * our parm hander has a Vector to access, but does not need
     * a property item.
     */
	protected Vector m_customPropertyEntriesVector = new Vector();

	public int getCustomPropertyEntriesCount()
	{ 
		m_dcGetCustomPropertyEntriesCount.entry();
		// The size is read fresh on every call, so loops calling this each iteration see the
		// current size after removals or additions.
		final int bSize = m_customPropertyEntriesVector.size();
		m_dcGetCustomPropertyEntriesCount.exit(bSize);
		return bSize;
	}
	public com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm getCustomPropertyEntries(final int index) 
	{ 
		m_dcGetCustomPropertyEntries.entry();
		final com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm retVal= 
			(com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm)m_customPropertyEntriesVector.elementAt(index);
		m_dcGetCustomPropertyEntries.exit(retVal);
		return retVal;
	}
	
	public void addCustomPropertyEntries(final com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm parm) throws com.selverix.d2e.parm.ParmException
	{
		m_dcAddCustomPropertyEntries.entry();
      	// The resolver is handed to the entry before it joins the list, so a null parm throws
      	// NullPointerException here and leaves the list unchanged. Duplicates are allowed; the
      	// same object can be added twice.
      	parm.setPoJobVarResolver(getPoJobVarResolver());
		m_customPropertyEntriesVector.addElement(parm);
		m_dcAddCustomPropertyEntries.exit();
	}
	public void removeCustomPropertyEntries(final int index)
	{
		m_dcRemoveCustomPropertyEntries.entry();
		// Later entries shift down by one index, so a loop removing by ascending index skips the
		// element after each removal.
		m_customPropertyEntriesVector.removeElementAt(index);
		m_dcRemoveCustomPropertyEntries.exit();
	}
	public void removeAllCustomPropertyEntries()
	{
		m_dcRemoveAllCustomPropertyEntries.entry();
		m_customPropertyEntriesVector.removeAllElements();
		m_dcRemoveAllCustomPropertyEntries.exit();
	}

    /************************************************************ 
     * Getting Parms
     ************************************************************/
     public Object getParmByName(final String name) 
     {
		// Boolean values come back as strings, while the list name returns the live vector itself,
		// so changes through it affect this handler. A null from a local branch also falls back to
		// the base lookup.
		Object rval = null;
		if (name.equalsIgnoreCase("enabled"))
		{
			rval = m_enabled.getValueAsString();
		}
		else if (name.equalsIgnoreCase("suppressDuplicateEntries"))
		{
			rval = m_suppressDuplicateEntries.getValueAsString();
		}
		else if (name.equalsIgnoreCase("customPropertyEntries"))
		{
			rval = m_customPropertyEntriesVector; // You must use the access methods (get/add) to read
		}
 		
		if (rval == null)
		{
			rval = super.getParmByName(name);
		}
		return rval;
     }
     
    /************************************************************ 
     * Getting Parms
     ************************************************************/
     public Object getUnresolvedValueByName(final String name) 
     {
		// Unlike getParmByName there is no base fallback, so any name not handled here returns
		// null.
		Object rval = null;
		if (name.equalsIgnoreCase("enabled"))
		{
			rval = m_enabled.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("suppressDuplicateEntries"))
		{
			rval = m_suppressDuplicateEntries.getUnresolvedValue();
		}
		else if (name.equalsIgnoreCase("customPropertyEntries"))
		{
			rval = m_customPropertyEntriesVector; // You must use the access methods (get/add) to read
		}
 		
		return rval;
     }
     
    /************************************************************ 
     * Meta Data Declaration
     ************************************************************/
    final static public IndexCustomPropertiesParmInfo PARM_INFO = new IndexCustomPropertiesParmInfo();
    public com.selverix.d2e.parm.IParmInfo getParmInfo()
    {
		return PARM_INFO;
    }
    /**
     * Names match case-insensitively; unknown names are resolved by the base handler.
     */
    public PropertyInfo getParmInfoByName(final String name)
    {
		PropertyInfo info = null;
		if(name.equalsIgnoreCase("enabled"))
		{
			info = PROPERTY_INFO_Enabled;
		}
		else if(name.equalsIgnoreCase("suppressDuplicateEntries"))
		{
			info = PROPERTY_INFO_SuppressDuplicateEntries;
		}
		else if(name.equalsIgnoreCase("customPropertyEntries"))
		{
			info = PROPERTY_INFO_CustomPropertyEntries;
		}
		
		if(info == null)
		{
			info = super.getParmInfoByName(name);
		}
		return info;
    }

	public boolean isStandardStyle() { return true; }	

	/**
	 * For the list name this returns a new empty entry already carrying the current resolver but
	 * not yet in the list; the caller fills it and passes it to applyParmObjectByName, which
	 * appends it. Each call creates a separate object.
	 */
	public ParmHandler getParmObjectByName(final String name)
	{
		ParmHandler rval = null;
        if(name.equalsIgnoreCase("customPropertyEntries"))
        {
            rval = new com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm();
            rval.setPoJobVarResolver(getPoJobVarResolver());
        }	
        if(rval == null)
        {
            rval = super.getParmObjectByName(name);
        }	
        return rval;
	}
	public void applyParmObjectByName(final String name, final ParmHandler parmHandler) throws com.selverix.d2e.parm.ParmException
	{
        if(name.equalsIgnoreCase("customPropertyEntries"))
        {
        	// A handler of another type passed under this name fails the cast with
        	// ClassCastException before anything is added.
        	addCustomPropertyEntries((com.selverix.d2e.xdc.component.indexer.parm.CustomPropertyEntryParm)parmHandler);
        } else {
        	super.applyParmObjectByName(name, parmHandler);
        }
	}
	/**
	 * Element name used by toWriter when no node name is given.
	 */
	public String getParmDefaultNode() { return "IndexCustomProperties"; }

	/*********************************************************************
	 * Allow the PO Job Variable resolver to be passed down to our children
	 *********************************************************************/
	public void setPoJobVarResolver(final com.selverix.framework.util.JobVarResolver newPoJobVarResolver)
	{
		// The base receives the resolver first, then each existing entry; entries added later get
		// it through addCustomPropertyEntries.
		super.setPoJobVarResolver(newPoJobVarResolver);
        
        for(int index = 0; index < m_customPropertyEntriesVector.size(); index++)
        {
        	getCustomPropertyEntries(index).setPoJobVarResolver(newPoJobVarResolver);
        }
	}
	

}
