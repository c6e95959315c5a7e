package com.selverix.d2e.fonts.environment.parm;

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
 * Contains the parms for a parm object of type ResourceFile.
 * 
 * This class implements all the parm code.
 * <P>
 * The parmhandler class descends (directly or indirectly) from ParmHandler.
 *
 * @see ParmHandler
 */
abstract public class ResourceFileParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	/**
	 * Debug contexts are keyed by fully qualified method path, one per traced method.
	 */
	static private final DebugContext	m_dcInit                     = Debug.getDC("com.selverix.d2e.fonts.environment.parm.ResourceFileParmHandler.init");
	static private final DebugContext	m_dcSetParmByName            = Debug.getDC("com.selverix.d2e.fonts.environment.parm.ResourceFileParmHandler.setParmByName");
	static private final DebugContext	m_dcWriteXml                 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.ResourceFileParmHandler.writeXml");
	static private final DebugContext	m_dcToString                 = Debug.getDC("com.selverix.d2e.fonts.environment.parm.ResourceFileParmHandler.toString");
	static private final DebugContext	m_dcClone                    = Debug.getDC("com.selverix.d2e.fonts.environment.parm.ResourceFileParmHandler.clone");
	/**XML Tag name */
	static public final String XML_ELEMENT = "resourcefile";
	/** Tells the IParmObjectWriter to place attributes on multiple lines (one per line) */
	static private final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

    // -----------------------------------------------------------------------------------
	/**
	 * Constructor.
	 */ 	
	public ResourceFileParmHandler()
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
		// Local properties are reset both before and after the base init when preferred defaults
		// are requested, so the base reset cannot undo the preferred values.
		m_dcInit.entry();
        
		// Init the parm object
		privateInit(init_preferred_defaults);
        
		// Init the base parm object; fall back to a plain init if that fails.
        try
        {
    		// If the base class fails to apply preferred defaults, the exception is swallowed and
    		// the object falls back to a plain init.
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
	 * Initialize the parms to the preferred default.
	 */
	protected void initPreferredDefaults()
	{
		// Init the object's own locally defined properties            
		if (m_filename.handlesPreferredDefaults())  
			m_filename.init(true);
            
		// Only properties that report support for preferred defaults are reset here; the others
		// keep their values.
		if (m_filetype.handlesPreferredDefaults())  
			m_filetype.init(true);
            
		// Init the base parm object's preferred defaults
        try
        {
    		// A failure in the base preferred-defaults init is ignored, so the local properties
    		// stay reset even then.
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
		// Init the object's own locally defined properties
		if (m_filename.handlesPreferredDefaults())  
			m_filename.init(init_preferred_defaults);
		else
			m_filename.init();
            
		// Properties without preferred-default support always get a plain init, whatever flag is
		// passed.
		if (m_filetype.handlesPreferredDefaults())  
			m_filetype.init(init_preferred_defaults);
		else
			m_filetype.init();
        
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
		// Name and value are only logged when debug level 5 is enabled.
		m_dcSetParmByName.entry();
        
	    if (m_dcSetParmByName.isEnabled(5))
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);

	    // Parm names are matched case-insensitively, and parse is used rather than setValue so
	    // that a job variable reference can be kept unresolved.
	    if (name.equalsIgnoreCase("Filename")) parseFilename(value);
	    else if (name.equalsIgnoreCase("Filetype")) parseFiletype(value);
	    else super.setParmByName(name, value);
        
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
		// Write each parm as an attribute of the format sub-element
		boolean want_defaults = writer.wantsDefaults();
		
		// Write this parm obj's own primative properties
        
		if (want_defaults || m_filename.isResolvable() || !isFilenameDefaultValue())
			writer.writePrimativeAsAttribute("filename", m_filename.getUnresolvedValue());
        
		// A value is written when defaults are wanted, when it holds a job variable reference, or
		// when it differs from the default. Writing the unresolved value keeps any job variable
		// reference intact.
		if (want_defaults || m_filetype.isResolvable() || !isFiletypeDefaultValue())
			writer.writePrimativeAsAttribute("filetype", m_filetype.getUnresolvedValue());
        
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
        
		// Write parent's object properties
		super.writeObjects(writer);
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Returns true if EVERY parameter of this parm object is set to its default value, else false.
	 */
	public boolean isDefault()
	{
		// Any single non-default string property makes the whole object non-default, without
		// asking the parent.
		if (!isFilenameDefaultValue()) return false;
		if (!isFiletypeDefaultValue()) return false;
        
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
		if (obj == null) return false;
        
		// Type check
	    if (!(obj instanceof ResourceFileParmHandler)) return false;
        
		// Get a parm instance
		ResourceFileParmHandler tmp_parm = (ResourceFileParmHandler) obj;
        
		// Compare the locally defined parms
		if (!m_filename.equals(tmp_parm.m_filename)) return false;
		// The property items are compared with their own equals before the parent's properties are
		// checked.
		if (!m_filetype.equals(tmp_parm.m_filetype)) return false;
        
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
		// Filename and filetype are separated by a line break, but no break is added before the
		// parent's output.
		m_dcToString.entry();
        
		// Fill output with our property data
		m_filename.fillReportBuffer(buff, indent);
		buff.append(LINE_SEPARATOR);
		m_filetype.fillReportBuffer(buff, indent);
		
		// Now output any parms this object's super-object might have.
		super.toReportString(indent, buff);
        
		m_dcToString.exit();
		return buff;
	}	
	// -----------------------------------------------------------------------------------
	/**
	 * Returns a copy of this parmobject including all of its properties.
	 * @return the copy of this parm object
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// The property items are cloned with the new object as their owner, so the copy does not
		// share string properties with this one.
		m_dcClone.entry();
        
		// Let our base class clone the parm object
		ResourceFileParmHandler tmp_parm = (ResourceFileParmHandler) super.clone();
		
		
		// Clone our own stuff
		tmp_parm.m_filename = (PropertyItemString) m_filename.clone(tmp_parm);
		// Each clone is re-owned by tmp_parm; giving it this as the owner would tie the copy's
		// properties to the original object.
		tmp_parm.m_filetype = (PropertyItemString) m_filetype.clone(tmp_parm);
		
		m_dcClone.exit();
		return tmp_parm;
	}
    // -----------------------------------------------------------------------------------
	// Declare, initialize and customize the ParmInfo for the Filename STRING parm.
	static final PropertyInfoString PROPERTY_INFO_Filename = new PropertyInfoString(
			"Filename",
			0,
			"",
									
			"The name of a file that either fully or partially represents the font structure.  " + 
			"However, this does not represent the path to that file, only the filename, which is " +
			"expected to be resolved in a repository",
									
			StringTypeEnum.ANY,
			"");
	/**
	 * The field initializer passes this, so the item is created during construction, before the
	 * constructor body calls privateInit.
	 */
	protected PropertyItemString m_filename = 
			new PropertyItemString(this, PROPERTY_INFO_Filename);
    // -----------------------------------------------------------------------------------
	/**
	 * Gets the name of a file that either fully or partially represents the font structure.  However, this does not represent the path to that file, only the filename, which is expected to be resolved in a repository.
	 * @return The name of a file that either fully or partially represents the font structure.  However, this does not represent the path to that file, only the filename, which is expected to be resolved in a repository.
	 */					
	public String getFilename(){ return m_filename.getValue();}
	/**
	 * setValue stores the value directly; parseFilename goes through parse, which setParmByName
	 * uses for values that may hold job variables.
	 */
	public void setFilename(String value) throws ParmException { m_filename.setValue(value);}
	protected void parseFilename(String value) throws ParmException { m_filename.parse(value);}
	public boolean isFilenameDefaultValue() { return m_filename.isDefaultValue();}
	// -----------------------------------------------------------------------------------
	// Declare, initialize and customize the ParmInfo for the Filetype STRING parm.
	static final PropertyInfoString PROPERTY_INFO_Filetype = new PropertyInfoString(
			"Filetype",
			0,
			"",
									
			"The type of file",
									
			StringTypeEnum.ANY,
			"");
	protected PropertyItemString m_filetype = 
			new PropertyItemString(this, PROPERTY_INFO_Filetype);
    // -----------------------------------------------------------------------------------
	/**
	 * Gets the type of file
	 * @return The type of file
	 */					
	public String getFiletype(){ return m_filetype.getValue();}
	public void setFiletype(String value) throws ParmException { m_filetype.setValue(value);}
	protected void parseFiletype(String value) throws ParmException { m_filetype.parse(value);}
	public boolean isFiletypeDefaultValue() { return m_filetype.isDefaultValue();}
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
		Object obj = null;
        
		// Check our own parms
		if (parm_name.equalsIgnoreCase("filename")) obj = m_filename.getValueAsString();
		else if (parm_name.equalsIgnoreCase("filetype")) obj = m_filetype.getValueAsString();
        
		if (obj != null)
			return obj;	// our parm
		else
			return super.getParmByName(parm_name);	// parent's parm
	}
	// -----------------------------------------------------------------------------------
	/**
	 * Return an unresolved value of the specified parm. So, if the parm has an associated job variable
	 * then the unresolved value is the job variable string. These values are always represented in an
	 * unparsed String format.
	 *
	 * @param parm_name The particular IParm to get
	 * @return The unresolved value, or null for an unknown parm
	 */
	public Object getUnresolvedValueByName(String parm_name)
	{
		// Unlike getParmByName, an unknown name returns null instead of being passed to the
		// parent.
		String obj = null;
        
		// Check our own parms
		if (parm_name.equalsIgnoreCase("filename")) obj = m_filename.getUnresolvedValue();
		else if (parm_name.equalsIgnoreCase("filetype")) obj = m_filetype.getUnresolvedValue();
        
		return obj;
	}
    // -----------------------------------------------------------------------------------
	/**
	 * The ParmInfo object associated with this parm object.
	 * 
	 * @return ParmInfo for the instance of this parm object
	 */
	static public final ResourceFileParmInfo PARM_INFO = new ResourceFileParmInfo();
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
		PropertyInfo pi = null;

		// Check our own parms
		if (parm_name.equalsIgnoreCase("filename")) pi = PROPERTY_INFO_Filename;
		else if (parm_name.equalsIgnoreCase("filetype")) pi = PROPERTY_INFO_Filetype;			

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
		// This class has no list properties, so every name is handed to the parent.
		ParmHandler parm = null;
		
        
		if (parm != null)
			return parm;
		else
			return super.getParmObjectByName(parm_name);
	}
	// -----------------------------------------------------------------------------------
	/**
	 * Apply the provided parm object to the specified property
	 * for this parm object.  This is needed for those PARM_LIST properties where the
	 * specific parm object is not static but can be supplied from a variety of
	 * different subclasses. Otherwise, the setParmByName() should be used.
	 * <p>
	 * For example, this method is used to apply filter parms
	 * to a specific action item node in a workflow step. The receiving
	 * property must support multiple storage, typically a vector.
	 * This method is not supported by properties that are NOT lists.
	 * 
	 * @see #getParmObjectByName
	 * @param parm_name The parm property to which the parmobject will be applied
	 * @param new_parm The parmobject to be applied to the property (e.g., a filter).
	 */
	public void applyParmObjectByName(String parm_name, ParmHandler new_parm) throws ParmException
	{
		// There are no local list properties to apply to, so everything goes to the parent.
		super.applyParmObjectByName(parm_name, new_parm);
	}
    // -----------------------------------------------------------------------------------
	/**
	 * Returns the default node name for this generic parm object. The derived
	 * class MUST override this method if the default name is not something
	 * like "<PARMOBJECT>" (or override IParmObject.getParmDefaultNode()). 
	 * 
	 * @return The default tag for this generic parm object
	 */
	public String getParmDefaultNode() {return "ResourceFile";}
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
	}

}
