package com.selverix.d2e.transform.common.xft.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/***
* The Threshold Parameter Object.
*/
public abstract class XftThresholdParmHandler extends ParmHandler implements IHasPreferredDefaults 
{
    /***
     * Creates a XftThresholdParmHandler Class.
     */
    public XftThresholdParmHandler() 
    {
    	super();
        privateInit(false);
    }

    /***
     * Initializes the object.
     */
    public void init() 
    {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(false);
		
		// Invoke the super class initializer
		super.init();
		
		dc.exit();
    }

    /***
     * Initializes the object.
     * @param usePreferred true to use the preferred initial values for this
     *                     class, false otherwise.
     */
    public void init( boolean usePreferred ) 
    {
		DebugContext dc = m_dcInit;
		dc.entry();
		privateInit(usePreferred);
       
		// Invoke the super class initializer
		try
		{	
			// Falls back to the plain initializer when the super class cannot take the
			// preferred-defaults form, so initialization still completes either way.
			super.init( usePreferred );
		}
		catch(Exception e)
		{
			super.init();
		}
		
		// Runs the private reset a second time after the super class initializer, so the preferred
		// values of this class win over anything the super class set.
		if(usePreferred)
			privateInit(usePreferred);

		dc.exit();
    }
    
    /***
     * Initializes the parm with the preferred defaults.
     */
    protected void initPreferredDefaults()
    {
    	// Only options that report they handle preferred defaults are reinitialized; the others
    	// keep their current values.
    	if(getThresholdOptionsCount() != 0)
    	{
			for(int i = 0; i < getThresholdOptionsCount(); i++)
			{
		    	if(getThresholdOptions(i).handlesPreferredDefaults())
					getThresholdOptions(i).init( true );
			}	
    	}

        if ( m_name.handlesPreferredDefaults() )
            m_name.init( true );
		
        if ( m_baseLineThreshold.handlesPreferredDefaults() )
            m_baseLineThreshold.init( true );
		
        // Invoke the super class initializer
		try
		{	
			// Any failure of the super class preferred initializer is swallowed, so this class's
			// own preferred defaults stay in place even then.
			super.init( true );
		}
		catch(Exception e)
		{
		}
    }
    
    /***
     * Private Initialization method used to reset properties to their default values.
     */
    private void privateInit(boolean usePreferred) 
    {
        // Assign objects and arrays to their default value
        m_thresholdOptionsVector.clear();
		
        // Properties that support preferred defaults are reset with the requested mode; the others
        // always go back to their plain defaults.
        if ( m_name.handlesPreferredDefaults() )
            m_name.init( usePreferred );
        else
            m_name.init();
		
        if ( m_baseLineThreshold.handlesPreferredDefaults() )
            m_baseLineThreshold.init( usePreferred );
        else
            m_baseLineThreshold.init();
	}
	
	/***
     * Sets the parm value by name.
     * The search is case insensitive.
     * <p>
     * If the name does not match anything it in the parm set it
     * passes it up to the super class.
     *
     * @param name Name of the parametr to set.
     * @param value String containing the new value.
     * @exception ParmException If a parsing error occurs.
     */
    public void setParmByName( String name, String value ) throws ParmException 
    {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
    
        if ( dc.isEnabled( 5 ) )
            dc.log( 5, "name=" + name + " : value=" + value );
    
        // Names are matched case-insensitively; for example "name" and "NAME" both set the Name
        // property. Unknown names go to the super class.
        if ( name.equalsIgnoreCase( "Name" ))
            parseName( value );
        else
            if ( name.equalsIgnoreCase( "BaseLineThreshold" ))
                parseBaseLineThreshold( value );
        else
            super.setParmByName( name, value );
            
        dc.exit();
    }

    /***
     * Serializes the parm object to a Parm Object XML Writer.
     *
     * @param oow The parm writer.
     * @param writeClassName True if the name of the class should be included.
     * @param nodeName The element name; the default node is used
     *                       when this is null or empty.
     */
    public void toWriter( IParmObjectWriter oow, boolean writeClassName, String nodeName ) throws IOException 
    {
		String name;

		// A null or empty node name falls back to "XftThreshold".
		if(nodeName != null && nodeName.length() != 0)
			name = nodeName;
		else
			name = getParmDefaultNode();

		// The writing tips are set before writing starts so that attributes go on many lines.
		oow.setWritingTips( WRITING_TIPS );
		
		if ( writeClassName )
			oow.startElement( name, this.getClass().getName() );
		else
			oow.startElement( name );
	
		// Primitives are written before objects because attributes must be on the element before
		// any child elements are written.
		writePrimatives( oow );
		writeObjects( oow );

		oow.endElement( name );
    }

    /***
     * Serializes the primitive attributes to the Parm Object Writer.
     *
     * @param oow The parm writer.
     */
    protected void writePrimatives( IParmObjectWriter oow ) throws IOException 
    {
		boolean wantDefaults = oow.wantsDefaults();
		
        // A property is written when defaults are wanted, when it holds a job variable reference,
        // or when it differs from its default; the unresolved text is written so the reference is
        // kept.
        if ( wantDefaults || m_name.isResolvable() || !isNameDefaultValue() )
            oow.writePrimativeAsAttribute( "name", m_name.getUnresolvedValue() );

		// Same rule as for Name; with the default of 0 and no reference, baseLineThreshold is left
		// out of the output.
		if(wantDefaults || m_baseLineThreshold.isResolvable() || !isBaseLineThresholdDefaultValue())
			oow.writePrimativeAsAttribute("baseLineThreshold", m_baseLineThreshold.getUnresolvedValue());

        // Write the primitives of ALL super classes
        super.writePrimatives( oow );			
    }

    /***
     * Serializes the parm objects to a Parm Object XML Writer.
     *
     * @param oow The parm writer.
     */
    protected void writeObjects( IParmObjectWriter oow ) throws IOException 
    {
		// The return value is ignored here, so option objects are written whether or not default
		// objects are wanted.
		oow.wantsDefaultObjects();

		Iterator iter;

		iter = m_thresholdOptionsVector.iterator();

		// The class name is written with each option only when subtypes of the option class exist,
		// so a reader can tell which subtype to build.
		boolean writeClassName = resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftThresholdOptionParm" ) != null;

		// Declares the array length up front; it matches the number of elements the loop below
		// writes.
		oow.beginArray( getThresholdOptionsCount() );

		while ( iter.hasNext() ) 
		{
			writeObject( oow, ( XftThresholdOptionParm ) iter.next(), writeClassName, "thresholdOptions" );
			// Writing a child may change the writer's tips, so they are reset after each option
			// for the next one.
			oow.setWritingTips( WRITING_TIPS );
		}

		oow.endArray();

		// Write the objects of ALL super classes
		super.writeObjects( oow );
    }

	/***
	 * Determines if all properties hold their default values.
	 */
	public boolean isDefault()
	{
		if(!isNameDefaultValue())
			return false;

		if(!isBaseLineThresholdDefaultValue())
			return false;

		// Any option at all makes the object non-default, even one that holds only default values.
		if(getThresholdOptionsCount() > 0)
			return false;

		return super.isDefault();
	}

	/***
	* Indicates whether some other object is "equal to" this one.
	*
	* @param parm The reference object with which to compare.
	* @return <code>true</code> if this object is the same as the parm
	* argument; <code>false</code> otherwise.
	*/
	public boolean equals(Object parm)
	{
		if(parm == null)
		    return false;
		
		if(!(parm instanceof XftThresholdParmHandler))
		    return false;    

		XftThresholdParmHandler obj = (XftThresholdParmHandler)parm;
	
		// Examine membership lists of object's anywhere on the object tree
		if(!m_thresholdOptionsVector.equals(obj.m_thresholdOptionsVector))
			return false;

		// Compare this class's primitive properties
		if(!m_name.equals(obj.m_name))
			return false;

		if(!m_baseLineThreshold.equals(obj.m_baseLineThreshold))
			return false;

		// Only after this class's own fields match are the super class fields compared.
		return super.equals(parm);
	}

	/***
	* Returns a formatted report string for the object.
	*
	* @param indent The distance from the left margin to start the text.
	* @return String representation of this object's and all sub-object's 
	*         state.
	*/
	public String toReportString(int indent)
	{
		StringBuffer buf = new StringBuffer();
		return toReportString(indent, buf).toString();
	}

	/***
	* Creates a formatted report string for the object in the given string buffer.
	*
	* @param indent The distance from the left margin to start the text.
	* @param buf The string buffer to write the formatted output 
	* @return String representation of this object's and all sub-object's 
	*         state.
	*/
	public StringBuffer toReportString(int indent, StringBuffer buf)
	{
        DebugContext dc = m_dcToString;
        dc.entry();

	    // anywhere under the object tree
	    if ( getThresholdOptionsCount() == 0 )
	    {
	        fillWithIndentation(buf, indent);
	        buf.append("ThresholdOptions..." + "0 items.");
	    }
	    else
	    {
	        for(int i = 0; i < getThresholdOptionsCount(); i++)
	        {
	            if ( i != 0 )
	                buf.append( LINE_SEPARATOR );

	            fillWithIndentation(buf, indent);
	            buf.append("ThresholdOptions");
	            buf.append("[" + i + "]...");
	            buf.append( LINE_SEPARATOR );
	            // Each option is nested four columns deeper than its heading; for indent 2 the
	            // option text starts at column 6.
	            getThresholdOptions(i).toReportString(indent + 4, buf);
			}
		}

	    // Dump the object's of this class
        buf.append( LINE_SEPARATOR );
        
    	m_name.fillReportBuffer( buf, indent );
    	buf.append( LINE_SEPARATOR );
    	m_baseLineThreshold.fillReportBuffer( buf, indent );
        
        // Dump the object's of super classes
        super.toReportString(indent, buf);
        
        dc.exit();
        return buf;
	}

	/***
	* Creates and returns a copy of this object.
	* @return a clone of this instance.
	* @exception CloneNotSupportedException if the object's class does not
	* support the Cloneable interface. Subclasses that override the 
	* clone method can also throw this exception to indicate that an 
	* instance cannot be cloned.
	*/
	public Object clone() throws CloneNotSupportedException
	{
        DebugContext dc = m_dcClone;
        dc.entry();
    
		// super.clone() copies field references, so the vector and property items would still be
		// shared with this object; each one is replaced below so that editing the copy leaves the
		// original untouched.
		XftThresholdParmHandler objXftThresholdParmHandler = (XftThresholdParmHandler)super.clone();
    
		// Clone the property objects
		objXftThresholdParmHandler.m_thresholdOptionsVector = new Vector(); // Replace the vector shared by super.clone()
		for(int i = 0; i < m_thresholdOptionsVector.size(); i++)
		   objXftThresholdParmHandler.m_thresholdOptionsVector.addElement(((XftThresholdOptionParm)m_thresholdOptionsVector.elementAt(i)).clone());

		// The property items are cloned with the new object as owner, so the copy's items refer to
		// the copy rather than to this instance.
		objXftThresholdParmHandler.m_name = (PropertyItemString)m_name.clone(objXftThresholdParmHandler);
		objXftThresholdParmHandler.m_baseLineThreshold = (PropertyItemInt)m_baseLineThreshold.clone(objXftThresholdParmHandler);
	
		dc.exit();
		return objXftThresholdParmHandler;
	}

	/***
	* PropertyInfo Structure for this property
	*
	* Type    - Object
	* Name    - ThresholdOptions
	*/
	static final PropertyInfo PROPERTY_INFO_ThresholdOptions =
			PropertyInfo.newObject("ThresholdOptions", 
									1, 
									"com.selverix.d2e.transform.common.xft.parm.XftThresholdOptionParm", //minimumSubType 
									resolveSubTypes("com.selverix.d2e.transform.common.xft.parm.XftThresholdOptionParm"),
									    "This Threshold determines the joining rules for joining fragments of text together at word, phrase and paragragh level to make records");

    /**
     * The vector holds only XftThresholdOptionParm objects; the getters, writer and clone all cast
     * its elements to that type.
     */
    protected Vector m_thresholdOptionsVector = new Vector(); //The Vector of properties
                                                          //that require arrays.
    
    public int getThresholdOptionsCount()
    {
        DebugContext dc = m_dcGetThresholdOptionsCount;
        dc.entry();
        
        int count = m_thresholdOptionsVector.size();
        
        dc.exit(count);
        
        return count;
    }

    /**
     * An index outside 0 to count-1 throws ArrayIndexOutOfBoundsException from the vector.
     */
    public XftThresholdOptionParm getThresholdOptions(int index)
    {
        DebugContext dc = m_dcGetThresholdOptions;
        dc.entry();
        
        XftThresholdOptionParm thresholdOptions = (XftThresholdOptionParm)m_thresholdOptionsVector.elementAt(index);
        
        dc.exit(thresholdOptions);
        
        return thresholdOptions;
    }
    public void addThresholdOptions( XftThresholdOptionParm objXftThresholdOptionParm ) throws ParmException
    {
        DebugContext dc = m_dcAddThresholdOptions;
        dc.entry();
    
		// A newly added option takes this object's job variable resolver, so every option in the
		// list resolves variables the same way as its parent.
		objXftThresholdOptionParm.setPoJobVarResolver( this.getPoJobVarResolver() );
        m_thresholdOptionsVector.addElement(objXftThresholdOptionParm);
    
        dc.exit();
    }
    public void removeThresholdOptions( int index )
    {
        DebugContext dc = m_dcRemoveThresholdOptions;
        dc.entry();
    
        // Removing an option shifts every later option down by one index.
        m_thresholdOptionsVector.removeElementAt(index);
    
        dc.exit();
    }
    public void removeAllThresholdOptions()
    {
        DebugContext dc = m_dcRemoveAllThresholdOptions;
        dc.entry();
    
        m_thresholdOptionsVector.removeAllElements();
    
        dc.exit();
    }

	/***
     * PropertyInfo Structure for this property
     *
     * Type    - String
     * Name    - Name
     * Default - 
     */
    static final PropertyInfoString PROPERTY_INFO_Name =
            new PropertyInfoString(
                    "Name",
                    0,
                    "", // default
                    "The Name of the Threshold Settings, these settings can be used throughout the application and shared by Sections, Fields and Tables.",
                    StringTypeEnum.ANY,
                    "");
    
    /***
     * The name of this property.
     */
    protected PropertyItemString m_name = new PropertyItemString(this,PROPERTY_INFO_Name);
    
    /**
     * Returns the Name property.
     * @return the Name property.
     */
    public String getName()
    {
        return m_name.getValue();
    }
    
    /**
     * Sets the Name property.
     * @param value The new value of Name.
     */
    public void setName(String value) throws ParmException
    {
        m_name.setValue(value);
    }
    
    /**
     * Parses the Name property from the passed in String.
     * @param newString New value of Name to parse.
     */
    protected void parseName(String newString)
     throws ParmException
    {
        m_name.parse(newString);
    }

     /***
     * Determines if the Value for Name is the default.
     */
    public boolean isNameDefaultValue()
	{
		return m_name.isDefaultValue();
    }
	
	public String getKey(){
		return getPoKey();
	}
	
	public void setKey(String key) throws ParmException{
		setPoKey(key);
	}
	
	/**
	 * The object's key is its Name, so renaming the object changes its key and setting the key
	 * renames it.
	 */
	public String getPoKey(){
        return getName();
    }
	
	public void setPoKey(String key) throws ParmException{
        setName(key);
    }

	/***
     * PropertyInfo Structure for this property
     *
     * Type    - Integer
     * Name    - BaseLineThreshold
     * Default - 0
     */
    static final PropertyInfoInt PROPERTY_INFO_BaseLineThreshold =
            new PropertyInfoInt(
                    "BaseLineThreshold",
                    0,
                    "0", // default
                    "This parameter determines the number of Xif Points that text elements can be on a different base line value but still be included in the same logical line.",
                    0, // Minimum.
                    0,
                    Integer.MAX_VALUE, // Maximum
                    "0",
                    0);
    
    /***
     * The baseLineThreshold of this property.
     */
    protected PropertyItemInt m_baseLineThreshold = 
            new PropertyItemInt(
                    this,
                    PROPERTY_INFO_BaseLineThreshold);
    
    /**
     * Returns the BaseLineThreshold property.
     * @return the BaseLineThreshold property.
     */
    public int getBaseLineThreshold()
    {
        return m_baseLineThreshold.getValue();
    }
    
    /**
     * Sets the BaseLineThreshold property.
     * @param value The new value of BaseLineThreshold.
     */
    public void setBaseLineThreshold(int value) throws ParmException
    {
        m_baseLineThreshold.setValue(value);
    }
    
    /**
     * Parses the BaseLineThreshold property from the passed in String.
     * @param newString New value of BaseLineThreshold to parse.
     */
    protected void parseBaseLineThreshold(String newString)
     throws ParmException
    {
        m_baseLineThreshold.parse(newString);
    }

     /***
     * Determines if the Value for BaseLineThreshold is the default.
     */
    public boolean isBaseLineThresholdDefaultValue()
	{
		return m_baseLineThreshold.isDefaultValue();
    }
    
    /***
     * Gets the value of a parm by its name, resolved.
     * The search is case insensitive.
     * <p>
     * If the name does not match anything it in the parm set it
     * passes it up to the super class.
     *
     * @param name Name of the parametr to get.
     * @return Object value of the parm or null if parm not found.
     */
    public Object getParmByName( String name ) 
    {
     	Object theObject = null;

        // Returns the live vector itself, so changes made by the caller alter this object's option
        // list.
        if(name.equalsIgnoreCase( "thresholdOptions" ))
            theObject = m_thresholdOptionsVector;
       
        else
		if(name.equalsIgnoreCase( "name" ))
			theObject = m_name.getValueAsString();
        else
		if(name.equalsIgnoreCase( "baseLineThreshold" ))
			theObject = m_baseLineThreshold.getValueAsString();
        
        // Do NOT modify this if statement.
        // This both terminates the recursion
        // and asks the super class if it wants
        // to add anything, which ever comes first.
        if ( theObject == null )
           theObject = super.getParmByName( name );
           
        return theObject;
    }

    /***
     * Gets the value of a parm by its name, unresolved.
     * The search is case insensitive.
     *
     * @param name Name of the parametr to get.
     * @return Object value of the parm or null if parm not found.
     */
    public Object getUnresolvedValueByName( String name ) 
    {
     	// Unlike getParmByName, an unknown name returns null here without asking the super class.
     	Object theObject = null;

        if(name.equalsIgnoreCase( "thresholdOptions" ))
            theObject = m_thresholdOptionsVector;
       
        else
		if(name.equalsIgnoreCase( "name" ))
			theObject = m_name.getUnresolvedValue();
        else
		if(name.equalsIgnoreCase( "baseLineThreshold" ))
			theObject = m_baseLineThreshold.getUnresolvedValue();
        
        return theObject;
    }

    /***
     * Returns the parameter settings.
     *
     * @return ParmInfo associated with the parameter
     */
    public static final XftThresholdParmInfo PARM_INFO = new XftThresholdParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    /***
     * Returns the parmInfo for the given parmName.
     * The search is case insensitive.
     * 
     * @param parmName Name of the parm info to retrieve
     * @return the PropertyInfo of the parm.
     */
    public PropertyInfo getParmInfoByName(String parmName)
    {
        PropertyInfo parmInfo = null;
        
        if(parmName.equalsIgnoreCase("thresholdOptions"))
            parmInfo = PROPERTY_INFO_ThresholdOptions;
        else
            if(parmName.equalsIgnoreCase("name"))
                parmInfo = PROPERTY_INFO_Name;
        else
            if(parmName.equalsIgnoreCase("baseLineThreshold"))
                parmInfo = PROPERTY_INFO_BaseLineThreshold;
        
        if ( parmInfo == null )
            parmInfo = super.getParmInfoByName( parmName );
    
        return parmInfo;
    }

	/***
	 * Determines if the parm is of the new style or old.
	 * This will return true if it is.
	 */
	public boolean isStandardStyle(){ return true; }

	/***
	 * Gets the Parm Object by its name.
	 */
	public ParmHandler getParmObjectByName( String name )
	{                  
		ParmHandler parmObject = null;

		if(name.equalsIgnoreCase("thresholdOptions"))
		{
			parmObject = new XftThresholdOptionParm();
			// A freshly created option gets this object's resolver before it is filled in, so
			// values parsed into it can be resolved.
			parmObject.setPoJobVarResolver( this.getPoJobVarResolver() );
		}

		// Do NOT modify this if statement.
		// This both terminates the recursion
		// and asks the super class if it wants
		// to add anything, which ever comes first.
		if ( parmObject == null )
			parmObject = super.getParmObjectByName( name );

		return parmObject;
    }

	/***
	 * Applies the Parm Object based on its name.
	 */
	public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException
	{
		// The cast assumes that an object built for "thresholdOptions" is an
		// XftThresholdOptionParm, as getParmObjectByName creates; any other type throws
		// ClassCastException here.
		if(name.equalsIgnoreCase("thresholdOptions"))
			addThresholdOptions((XftThresholdOptionParm)parmObject);
		else // anything here will terminate the recursion
			super.applyParmObjectByName( name, parmObject );        
	}

	/***
	 * Gets the default node name.
	 */
	public String getParmDefaultNode( ) { return "XftThreshold"; }

	/**
	 * Sets the job resolver used with this object and all other children in the
	 * object tree.
	 * @param resolver The resolver to set.
	 */                             
	public void setPoJobVarResolver( JobVarResolver resolver ) 
	{
		// Sets the resolver on this object first and then on every current option; options added
		// later pick it up in addThresholdOptions.
		super.setPoJobVarResolver( resolver );

		for(int i = 0; i < m_thresholdOptionsVector.size(); i++)
			getThresholdOptions(i).setPoJobVarResolver( resolver );
	}

    /***
     * Debug Context for Methods and Constructors and OTHER Statements
     */
    private static final DebugContext  m_dcInit  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.init");
    private static final DebugContext  m_dcSetParmByName  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.setParmByName");
    private static final DebugContext  m_dcWriteXml  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.writeXml");
    private static final DebugContext  m_dcToString  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.toString");
    private static final DebugContext  m_dcClone  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.clone");
    private static final DebugContext  m_dcGetThresholdOptionsCount  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.getThresholdOptionsCount");
    private static final DebugContext  m_dcGetThresholdOptions  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.getThresholdOptions");
    private static final DebugContext  m_dcAddThresholdOptions  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.addThresholdOptions");
    private static final DebugContext  m_dcRemoveThresholdOptions  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.removeThresholdOptions");
    private static final DebugContext  m_dcRemoveAllThresholdOptions  = Debug.getDC("com.selverix.d2e.transform.common.xft.parm.XftThresholdParmHandler.removeAllThresholdOptions");

	/***
	 * Class Data Variables
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
}
