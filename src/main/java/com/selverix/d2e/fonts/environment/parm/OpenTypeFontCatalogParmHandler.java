package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Contains the parms for a parm object of type OpenTypeFontCatalog.
 * 
 * This class extends FontCatalogParm with the additional parm list catalogEntry.
 * This class does most of the work - implementing the various load/save, etc. methods.
 * <P>
 * A description of the OpenTypeFontCatalog parm object:
 * @poDescription A catalog of OpenType fonts
 *
 * @see FontCatalogParm
 */
abstract public class OpenTypeFontCatalogParmHandler extends FontCatalogParm implements IHasPreferredDefaults
{
	/**
	 * Debug contexts are static and keyed by the fully qualified method path, so each method's
	 * tracing can be switched on separately; the same names must be kept when renaming methods or
	 * their trace settings stop matching.
	 */
	static private final DebugContext	m_dcInit						 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.init");
	static private final DebugContext	m_dcSetParmByName				 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.setParmByName");
	static private final DebugContext	m_dcWriteXml					 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.writeXml");
	static private final DebugContext	m_dcToString					 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.toString");
	static private final DebugContext	m_dcClone						 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.clone");
    static private final DebugContext	m_dcGetCatalogEntryCount		 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.getCatalogEntryCount");
    static private final DebugContext	m_dcGetCatalogEntry				 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.getCatalogEntry");
    static private final DebugContext	m_dcAddCatalogEntry				 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.addCatalogEntry");
    static private final DebugContext	m_dcRemoveCatalogEntry			 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.removeCatalogEntry");
    static private final DebugContext	m_dcRemoveAllCatalogEntry		 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogParmHandler.removeAllCatalogEntry");
	/**XML Tag name */
	static public final String XML_ELEMENT = "opentypefontcatalog";
	/** Tells the IParmObjectWriter to place attributes on multiple lines (one per line) */
	static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    // -----------------------------------------------------------------------------------
    /**
	 * Constructor.
	 */ 	
	public OpenTypeFontCatalogParmHandler()
	{
		// Init the parm object
		privateInit(false);
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Initialize the parm object
	 */
	public void init()
	{
		// The entry call is matched by the exit call at the end of the method; every added early
		// return must also call exit, or the trace nesting becomes unbalanced.
		m_dcInit.entry();
		
		// Init the parm object
		privateInit(false);
		
		// Init the base parm object
		super.init();
		
		m_dcInit.exit();
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Initialize the parm object
	 * @param init_preferred_defaults	If true then all principal parms and PARM_LIST 
	 * parms are to be reset to their preferred default states.  Preferred default parms 
	 * that identify other parm objects, such as the FeatureParm.BooleanName, are also
	 * passed to the referenced objects (recursively) if init_preferred_defaults==true.  
	 * If init_preferred_defaults==false then all parms are to be reset to their regular 
	 * default states.
	 */
	public void init(boolean init_preferred_defaults)
	{
		// The order is local reset, base reset, then local reset again when preferred defaults are
		// requested, so the base init cannot overwrite what privateInit installs.
		m_dcInit.entry();
        
		// Init the parm object
		privateInit(init_preferred_defaults);
        
		// Init the base parm object; fall back to a plain init if that fails.
        try
        {
    		// Any exception from the base preferred-defaults init is swallowed and replaced by a
    		// plain init, so a base class that cannot handle preferred defaults still leaves the
    		// object in its regular default state.
    		super.init(init_preferred_defaults);
        }
        catch (Exception ex)
        {
		    super.init();
        }
        
		// Install the preferred defaults after the base init()...
		if (init_preferred_defaults)
			privateInit(init_preferred_defaults);
            
		m_dcInit.exit();
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Initialize the parms to the preferred defaults.
	 */
	protected void initPreferredDefaults()
	{
		// Init child objects installed in parm lists
		for (int i = 0; i < getCatalogEntryCount(); ++i)
		{
			// Only entries that report support for preferred defaults are reset; the others keep
			// their current values. The entry is fetched twice because getCatalogEntry does no
			// caching.
			if (getCatalogEntry(i).handlesPreferredDefaults())
				getCatalogEntry(i).init(true);
		}
        
		// Init the base parm object's preferred defaults
        try
        {
    		// A failing base init is ignored here, so the catalog entries are still reset even
    		// when the parent cannot apply preferred defaults.
    		super.init(true);
        }
        catch (Exception ex)
        {
            // Ignore the exception
        }               
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Initialize the parm object
	 * @param init_preferred_defaults	If true then all principal parms and PARM_LIST 
	 * parms are to be reset to their preferred default states.  Preferred default parms 
	 * that identify other parm objects, such as the FeatureParm.BooleanName, are also 
	 * passed to the referenced objects (recursively) if init_preferred_defaults==true.  
	 * If init_preferred_defaults==false then all parms are to be reset to their regular 
	 * default states.
	 */
	private void privateInit(boolean init_preferred_defaults)
	{	            
        // Initialize catalog entry parm
        m_catalogEntryVector.clear();
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Load a parmobject with data as specified in name and value. This method will need
	 * to substitute values resolved from job variables.
	 * 
	 * @param name The name of the parm.
	 * @param value The (possibly unresolved) value of the parm
	 */
	public void setParmByName(String name, String value) throws ParmException
	{
		// Name and value are only logged at debug level 5, and the string concatenation is skipped
		// unless that level is enabled.
		m_dcSetParmByName.entry();
        
	    // The catalog entry list cannot be set by name here; list members arrive through
	    // applyParmObjectByName, so every name is passed on to the base class.
	    if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
	    
		// Let the base class process the parm.
		super.setParmByName(name, value);
        
		m_dcSetParmByName.exit();
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Use the provided IParmObjectWriter interface to serialize this parm object.
	 * 
	 * @param writer the writer - the object the understands how to write out parmobject 
	 * data (e.g., EmbeddedStreamWriter, or XmlStreamWriter, etc)
	 * @param writeClass If true then the parm object's Java CLASS attribute is written as 
	 * an attribute in the element name.
	 * @param nodename The name of the parm object node.  If nodename is null or empty then 
	 * the "standard" default is used.
	 */
	public void toWriter(IParmObjectWriter writer, boolean writeClass, String nodename) throws IOException
	{
		// Using default tag?
		if ((nodename == null) || (nodename.length() == 0))
			nodename = getParmDefaultNode();
			
		// Set formatting tips...a nice to have
		writer.setWritingTips(WRITING_TIPS);

		// Write the parm's node start tag
		if (writeClass)
			writer.startElement(nodename, getClass().getName());
		else
			writer.startElement(nodename);
			
		// Write the parm's primative tags. This method is overridden and called by children 
		// to write their specialized primative properties
		writePrimatives(writer);
		
		// Write the parm's object tags.
		writeObjects(writer);
			
		// Write the parms's node end tag
		writer.endElement(nodename);
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Write the primative (e.g, boolean, STRING, etc) properties to the supplied parm object
	 * writer.
	 * 
	 * @param writer the IParmObjectWriter where the data will be written
	 */
	protected void writePrimatives(IParmObjectWriter writer) throws IOException
	{
		// Get the defaults criteria
		boolean want_defaults = writer.wantsDefaults();
        
		// Write parent's primative properties
		super.writePrimatives(writer);
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Write the object properties (e.g, any property derived from AbstractParm) to the supplied 
	 * parm object writer.
	 * 
	 * @param writer the IParmObjectWriter where the data will be written
	 */
	protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		// Get the defaults criteria
		boolean want_defaults = writer.wantsDefaultObjects();
        	
		// Build a list iterator for the catalog entry vector
		Iterator linfo = null;
		// The iterator walks the live vector, so adding or removing entries while writing will
		// make it fail.
		linfo = m_catalogEntryVector.iterator();
		// This checks whether the entry class has registered subtypes; when it does, each entry is
		// written with its concrete type so that a reader can rebuild the right subclass.
		boolean not_generic = resolveSubTypes("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParm") != null;
		
		// Write out all of the catalog entry parmobjects
		writer.beginArray(getCatalogEntryCount());
		// The array length is announced from getCatalogEntryCount before writing, so the vector
		// must not change between the count and the loop. An empty list still writes an empty
		// array.
		while (linfo.hasNext())
		{
			// Write out on parm to it's own line
			writeObject(writer, (OpenTypeFontCatalogEntryParm) linfo.next(),
						not_generic, "catalogEntry");
			// Writing a nested entry may leave different tips on the shared writer, so the
			// multi-line attribute tips are restored after every entry.
			writer.setWritingTips(WRITING_TIPS);
		}
		writer.endArray();
		
        		
		// Write parent's object properties
		super.writeObjects(writer);
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Returns true if EVERY parameter of this parm object is set to its default value, else false.
	 */
	public boolean isDefault()
	{
		// Does this parmobject have any catalog entries?
		if (getCatalogEntryCount() > 0) 
			return false;
            
		// Let the parent make it's determination
		return super.isDefault();
	}
	// -----------------------------------------------------------------------------------
	/**
	 * Returns true if "this" parm object contains the same PROPERTY values as 
	 * the specified parm object.
	 * @param obj The parm object to be compared against.
	 * @return true if "this" parm object contains the same PROPERTY values as 
	 * the specified parm object
	 */
	public boolean equals (Object obj)
	{
		// The type test accepts any subclass, so the comparison is only symmetric when both sides
		// go through this same method.
		if (obj == null) return false;
        
		// Type check
	    if (!(obj instanceof OpenTypeFontCatalogParmHandler)) return false;
        
		// Get a parm instance
		OpenTypeFontCatalogParmHandler tmp_parm = (OpenTypeFontCatalogParmHandler) obj;
        
		// Compare the locally defined catalog entries. Uses vector.equals()
		if (!m_catalogEntryVector.equals(tmp_parm.m_catalogEntryVector)) return false;
        
		// Compare parent class its parms
		return super.equals(obj);	
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Returns a String containing this parmset's parms in "report" format. This is
	 * a nicely formatted "field based" report (versus the older indent tab approach
	 * common to other output parm formats).
	 * 
	 * @param indent The indentation level of the data
	 * @return String containing this parmset's parms in "report" format.
	 */
	public String toReportString(int indent)
	{
		// Allocate a StringBuffer to build the parm string
		return toReportString(indent, new StringBuffer()).toString();
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Builds the data for this parmset/parmhandler and its parms in "report" format.
	 * This is a nicely formatted "field based" report (versus the older indent tab 
	 * approach common to other output parm formats).
	 * 
	 * @param indent The indentation level of the data.
	 * @param buff The buffer to receive the data (receivers permission to keep and use).
	 * @return The supplied buffer (_not_ a clone)
	 */
	public StringBuffer toReportString(int indent, StringBuffer buff)
	{
		// This appends into the caller's buffer and returns the same buffer; nothing is copied.
		m_dcToString.entry();
        
		// Fill output with our property data
		if (getCatalogEntryCount() == 0)
		{
			// An empty list still produces one line, "CatalogEntry...0 items.", so the report
			// never silently omits the property.
			fillWithIndentation(buff, indent);
			buff.append("CatalogEntry...0 items.");
		}
		else
		{
			for (int i = 0; i < getCatalogEntryCount(); ++i)
			{
				// Separate the parm sets...but not before the first one
				if (i != 0) buff.append(LINE_SEPARATOR);
                
				// Now give the banner for the PROPERTY_LIST_CatalogEntry
				fillWithIndentation(buff, indent);
				// Entries are numbered from zero, and each entry's own report is indented four
				// more columns than its banner; for an indent of 2, entries are written at 6.
				buff.append("CatalogEntry[").append(i).append("]...");
				buff.append(LINE_SEPARATOR);
                
				// Add the parmSet to the buffer
				getCatalogEntry(i).toReportString(indent + 4, buff);
			}
		}		
        
		
		// Now output any parms this object's super-object might have.
		super.toReportString(indent, buff);
        
		m_dcToString.exit();
		// No line separator is added before super.toReportString, so the parent's output follows
		// directly on the last line.
		return buff;
	}	
	// -----------------------------------------------------------------------------------
	/**
	 * Returns a copy of this parmobject including copies of all of its catalog entries. 
	 * @return the copy of this parm object
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone gives a shallow copy that shares the entry vector; a fresh vector is
		// installed so that changing the clone's list does not affect this object.
		m_dcClone.entry();
        
		// Let our base class clone the parm object
		OpenTypeFontCatalogParmHandler tmp_parm = (OpenTypeFontCatalogParmHandler) super.clone();
							
		// And install a new vector of cloned catalog entries in our clone
		tmp_parm.m_catalogEntryVector = new Vector();
		// Each entry is itself cloned, so the copies do not share entry objects with the original.
		// The resolver reference is not reassigned here.
		for (int i = 0; i < m_catalogEntryVector.size(); ++i)
			tmp_parm.m_catalogEntryVector.addElement(((OpenTypeFontCatalogEntryParm) 
						m_catalogEntryVector.elementAt(i)).clone());
		
		m_dcClone.exit();
		return tmp_parm;
	}
    // -----------------------------------------------------------------------------------
	// Declare, initialize and customize the ParmInfo for the CatalogEntry PARM_LIST parm.
	static final PropertyInfo PROPERTY_INFO_CatalogEntry = 
		PropertyInfo.newObject("CatalogEntry",
		1,
		"com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParm",
		resolveSubTypes("com.selverix.d2e.fonts.environment.parm.OpenTypeFontCatalogEntryParm"),
		"List of OpenType font catalog entries");

	/** The vector that stores all the catalog entries in this parm object */
	protected Vector m_catalogEntryVector = new Vector();
    // -----------------------------------------------------------------------------------
	/**
	 * Returns the number of catalog entries of this OpenType font catalog.
	 * @return the number of catalog entries of this OpenType font catalog
	 */
	public int getCatalogEntryCount()
	{
		// The count is traced on exit with its value.
		m_dcGetCatalogEntryCount.entry();
		int temp = m_catalogEntryVector.size();
		m_dcGetCatalogEntryCount.exit(temp);
		return temp;
	}
	// -----------------------------------------------------------------------------------
	/**
	 * Gets the catalog entry structure at the given index.
	 * @param index	The index of the catalog entry structure.
	 * @return the catalog entry structure at the given index.
	 */
	public OpenTypeFontCatalogEntryParm getCatalogEntry(int index)
	{
		// An index outside 0..size-1 makes Vector.elementAt throw ArrayIndexOutOfBoundsException;
		// nothing here checks the range.
		m_dcGetCatalogEntry.entry();
		                              
		// Grab the entry at the given index and return it.
		OpenTypeFontCatalogEntryParm obj = (OpenTypeFontCatalogEntryParm) m_catalogEntryVector.elementAt(index);
		m_dcGetCatalogEntry.exit(obj);
		return (obj);
	}
	// -----------------------------------------------------------------------------------
	/**
	 * Add an catalog entry parmobject to this parm object
	 * @param parm The catalog entry to be added
	 */
	public void addCatalogEntry(OpenTypeFontCatalogEntryParm parm) throws ParmException
 	{
		// The new entry receives this object's current resolver before it is stored, so job
		// variables in entries added later resolve the same way. A null parm throws before
		// anything is added, and duplicates are not rejected.
		m_dcAddCatalogEntry.entry();
		parm.setPoJobVarResolver(getPoJobVarResolver());
		m_catalogEntryVector.addElement(parm);
		m_dcAddCatalogEntry.exit();
	}
	// -----------------------------------------------------------------------------------
	/**
	 * Removes an catalog entry parm object from the parm object.
	 *
	 * @param	index	The index of the catalog entry to be removed.
	 */
	public void removeCatalogEntry(int index)
	{
		// An index out of range throws from Vector and leaves the list unchanged.
		m_dcRemoveCatalogEntry.entry();
		m_catalogEntryVector.removeElementAt(index);
		m_dcRemoveCatalogEntry.exit();
	}
	// -----------------------------------------------------------------------------------
	/**
	 * Removes all catalog entry parm objects from the parm object.
	 */
	public void removeAllCatalogEntry()
	{
		m_dcRemoveAllCatalogEntry.entry();
		m_catalogEntryVector.removeAllElements();
		m_dcRemoveAllCatalogEntry.exit();
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Return the current value of the specified parm. If the value is a parmobject then 
	 * that object is returned. These objects will be represented as a Java object that
	 * supports IParmObject, an Enumeration or Vector of objects that support IParmObject,
	 * etc. Other values are returned as a Java string representation of the parm's value.
	 * 
	 * @param parm_name The particular IParm object to get
	 * @return The value of the parm
	 */
	public Object getParmByName(String parm_name)
	{		
		// The catalogEntry name returns the live vector itself, not a copy, so a caller can change
		// the list through it.
		Object obj = null;
        
		// Check our own parms
		if (parm_name.equalsIgnoreCase("catalogEntry")) obj = m_catalogEntryVector;
        
		if (obj != null)
			return obj;	// our parm
		else
			return super.getParmByName(parm_name);	// parent's parm
	}
	// -----------------------------------------------------------------------------------
	/**
	 * Return an unresolved value of the specified parm. So, if the parm has an associated job variable
	 * then the unresolved value is the job variable string.
	 *
	 * @param parm_name The particular IParm to get
	 * @return The unresolved value
	 */
	public Object getUnresolvedValueByName(String parm_name)
	{
		// The list has no unresolved form, so the same live vector is returned. Any other name is
		// answered with the parent's unresolved value.
		Object obj = null;
        
		// Check our own parms
		if (parm_name.equalsIgnoreCase("catalogEntry")) obj = m_catalogEntryVector;
        
		if (obj != null)
			return obj;	// our parm
		else
			return super.getUnresolvedValueByName(parm_name);	// parent's parm
	}
    // -----------------------------------------------------------------------------------
	/**
	 * The ParmInfo object associated with this parm object. This object contains 
	 * the UI data (e.g., label, description, defaults) for this object and its properties.
	 */
	static public final OpenTypeFontCatalogParmInfo PARM_INFO = new OpenTypeFontCatalogParmInfo();
	/**
	 * Returns the ParmInfo object associated with this parm object.
	 * 
	 * @return ParmInfo for the instance of this parm object
	 */
	public IParmInfo getParmInfo() {return PARM_INFO;}
    // -----------------------------------------------------------------------------------
	/**
	 * Return the ParmInfo object for one particular ParmHandler property of the
	 * actual parameter passed as an object.  This is used in parm creation activities
	 * where a IParmObjectReceiver has access to one of the generated parm objects
	 * as an IParmObject but no knowledge of the parm's individual parms. Note that the 
	 * PropertyInfo class is the base class for all property subtypes (PropertyInfoBoolean, 
	 * PropertyInfoObject, PropertyInfoEnumeration, etc.) and so it must be typecast or 
	 * cloned to gain access to locally defined properties in subclasses
	 * 
	 * @param parm_name Name of the property to return ParmInfo data about
	 * @return PropertyInfo describing the supplied parm name's characteristics
	 */
	public PropertyInfo getParmInfoByName(String parm_name)
	{
		// Both the property name and the element tag "opentypefontcatalogentry" map to the same
		// list PropertyInfo, so a lookup by either name succeeds.
		PropertyInfo pi = null;
        
		// Check our own parms
		if (parm_name.equalsIgnoreCase("catalogEntry")) pi = PROPERTY_INFO_CatalogEntry;
		else if (parm_name.equalsIgnoreCase("opentypefontcatalogentry")) pi = PROPERTY_INFO_CatalogEntry;
        
		if (pi != null)
			return pi;
		else
			return super.getParmInfoByName(parm_name);
	}
    // -----------------------------------------------------------------------------------
	/**
	 * True if this ParmHandler provides standard parameter style. False if it uses
	 * extended parameter style.
	 * 
	 * @return True or false
	 */
	public boolean isStandardStyle()
	{
		return false;
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Return the an object that is representative of a list member in
	 * the specified property. This is used by the UI creation service
	 * to create UI elements in response to Add and Insert. It can
	 * also be used by runtime processes that need to obtain and array
	 * of objects to merge against the PE nodes in this object.
	 * <p>
	 * If the property does not exist the null is returned.
	 * <p>
	 * This method is not supported by properties that are NOT lists.
	 * 
	 * @see #applyParmObjectByName
     * @param parm_name The parm for which the parmObject is being requested
     * @return The parmObject to apply to the requested parm. Null if the parmName is
     * undefined.
	 */
	public ParmHandler getParmObjectByName(String parm_name)
	{
		// A new blank entry is built for every call, so callers always receive a distinct object
		// that is not yet in the list.
		ParmHandler parm = null;
        
        if (parm_name.equalsIgnoreCase("catalogEntry")) 
		{
			// The entry is not added to the list here; that only happens through
			// applyParmObjectByName.
			parm = new OpenTypeFontCatalogEntryParm();
			
			// The new object needs access to the job variable resolver used by its parent
			parm.setPoJobVarResolver(getPoJobVarResolver());
		}

		if (parm != null)
			return parm;
		else
			return super.getParmObjectByName(parm_name);
	}
	// -----------------------------------------------------------------------------------
	/**
	 * Apply the provided parm object (or parm object list) to the specified property
	 * for this parm object.  This is needed for those PROPERTY_LIST properties where the
	 * specific parm object is not static but can be supplied from a variety of
	 * different subclasses. (Otherwise, the setParmByName() should be used.)
	 * <p>
	 * For example, this method is used to apply filter parms
	 * to a specific action item node in a workflow step. The receiving
	 * property LIST must support multiple storage, typically a vector.
	 * This method is not supported by properties that are NOT lists.
	 * 
	 * @see #getParmObjectByName
	 * @param parm_name The parm property to which the parmobject will be applied
	 * @param new_parm The parmobject to be applied to the property (e.g., a filter).
	 */
	public void applyParmObjectByName(String parm_name, ParmHandler new_parm) throws ParmException
	{
        // Check our own parms
		 if (parm_name.equalsIgnoreCase("catalogEntry")) addCatalogEntry((OpenTypeFontCatalogEntryParm) new_parm);
		else super.applyParmObjectByName(parm_name, new_parm);
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Returns the default node name for this generic parm object. The derived
	 * class MUST override this method if the default name is not something
	 * like "<PARMOBJECT>" (or override IParmObject.getParmDefaultNode()). 
	 * 
	 * @return The default tag for this generic parm object
	 */
	public String getParmDefaultNode() {return "OpenTypeFontCatalog";}
    // -----------------------------------------------------------------------------------
	/**
	 * Sets the PersistentObjectJobVarResolver that this IParmObject can use to resolve
	 * job vars embedded in parm strings stored as job vars.
	 * <P>
	 * The resolver is responsible for supporting whatever job variables are supported
	 * in the current deployment.
	 *
	 * @param resolver a class that implements IPersistentObjectJobVarResolver
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		// Let the base class do it's thing
		super.setPoJobVarResolver(resolver);
        
		// Pass the resolver on to every catalog entry
		for (int i=0; i < m_catalogEntryVector.size(); ++i)
			getCatalogEntry(i).setPoJobVarResolver(resolver);
	}

}
