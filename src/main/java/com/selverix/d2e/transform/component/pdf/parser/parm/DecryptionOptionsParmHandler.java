package com.selverix.d2e.transform.component.pdf.parser.parm;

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

/**
 * Options to control how the input PDF is decrypted
 *
 */
public abstract class DecryptionOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	
	private static final DebugContext m_dcInit         = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DecryptionOptionsParmHandler.init");
	private static final DebugContext m_dcSetParmByName= Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DecryptionOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml     = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DecryptionOptionsParmHandler.writeXml");
	private static final DebugContext m_dcToString     = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DecryptionOptionsParmHandler.toString");
	private static final DebugContext m_dcClone        = Debug.getDC("com.selverix.d2e.transform.component.pdf.parser.parm.DecryptionOptionsParmHandler.clone");
    
    /**
     * Indicates the set of writing tips to use in the default
     * toWriter method.
     */
    private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
    // Construct
	public DecryptionOptionsParmHandler()
	{
		super();
		// Sets the two password properties before any init call can run.
		privateInit(false);
	}
	
	public void init()
    {
		DebugContext dc = m_dcInit;

		dc.entry();

		privateInit(false);
		
		super.init();

		
		dc.exit();
    }
    
	public void init(boolean preferredDefaults)
	{
		DebugContext dc = m_dcInit;

		dc.entry();

		// First do the defaults, in case an exception is thrown in parent
		privateInit(preferredDefaults);

		// If the parent cannot apply preferred defaults, it falls back to the plain init and the
		// exception is dropped.
		try
		{
			super.init(preferredDefaults);
		}
		catch (Exception ignore)
		{
			super.init();
		}
		
		// Now do the preferred defaults which might get trampled by super
		if (preferredDefaults)
		{
			// Runs a second time because the parent's init may have overwritten the preferred
			// values set above.
			privateInit(preferredDefaults);
		}
		
		dc.exit();
	}

	protected void initPreferredDefaults()
	{
		if (m_ownerPassword.handlesPreferredDefaults())
		{
			m_ownerPassword.init(true);
		}
		if (m_userPassword.handlesPreferredDefaults())
		{
			m_userPassword.init(true);
		}

		try
		{
			// Failures of the parent's preferred-default init are ignored here.
			super.init(true);
		}
		catch (Exception ignore) { }
	}

    // Private method called to initialize Properties
    private void privateInit(boolean preferredDefaults)
    {
		// Properties that do not handle preferred defaults always get the plain init, whatever the
		// flag says.
		if (m_ownerPassword.handlesPreferredDefaults())
		{
			m_ownerPassword.init(preferredDefaults);
		}
		else
		{
			m_ownerPassword.init();
		}
		if (m_userPassword.handlesPreferredDefaults())
		{
			m_userPassword.init(preferredDefaults);
		}
		else
		{
			m_userPassword.init();
		}
    }
	
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#setParmByName(java.lang.String, java.lang.String)
     */
    public void setParmByName(String name, String value) throws ParmException
    {
		DebugContext dc = m_dcSetParmByName;

		dc.entry();
		
		// Password values are masked before logging; names are compared case-insensitively, the
		// same way as the dispatch below.
		if (dc.isEnabled(5))
		{
			// Password values are masked so they never reach the log
			boolean isPassword = "OwnerPassword".equalsIgnoreCase(name) || "UserPassword".equalsIgnoreCase(name);
			dc.log(5, "name=" + name + " : value=" + (isPassword ? "********" : value));
		}

    	// Names other than the two passwords are passed to the parent.
    	if (name.equalsIgnoreCase("OwnerPassword"))
    		parseOwnerPassword(value);
    	else if (name.equalsIgnoreCase("UserPassword"))
    		parseUserPassword(value);
    	else
    		super.setParmByName(name, value);
		
		dc.exit();
    }
	
	/**
	 * Default XML writing methods
	 */
    public void toWriter(IParmObjectWriter writer, boolean withClassName, String nodeName) throws java.io.IOException
    {
    	/** The node name to actually use to write to the stream */
    	String useNodeName;

    	// A null or empty node name falls back to "DecryptionOptions".
    	if (nodeName == null || nodeName.length() == 0)
    	{
    		useNodeName = getParmDefaultNode();
    	}
    	else
    	{
    		useNodeName = nodeName;
    	}
    	
    	writer.setWritingTips(WRITING_TIPS);
    	
    	if (withClassName)
    	{
    		// With withClassName, the class name is written along with the element, so the reader can
    		// tell which type to rebuild.
    		writer.startElement(useNodeName, this.getClass().getName());
    	}
    	else
    	{
    		writer.startElement(useNodeName);
    	}
    	
    	// Attributes have to be written before child objects, while the element is still open.
    	writePrimatives(writer);
		
    	writeObjects(writer);
		
		writer.endElement(useNodeName);
    }
    
	protected void writePrimatives(IParmObjectWriter writer) throws java.io.IOException
	{
		boolean writeDefaults = writer.wantsDefaults();

		{
			// OwnerPassword
			if (writeDefaults || m_ownerPassword.isResolvable() || !isOwnerPasswordDefaultValue())
			{
				// Write the Attribute
				writer.writePrimativeAsAttribute("ownerPassword", m_ownerPassword.getUnresolvedValue());
			}
		}
		{
			// UserPassword
			if (writeDefaults || m_userPassword.isResolvable() || !isUserPasswordDefaultValue())
			{
				// Write the Attribute
				writer.writePrimativeAsAttribute("userPassword", m_userPassword.getUnresolvedValue());
			}
		}

		super.writePrimatives(writer);

	}

	protected void writeObjects(IParmObjectWriter writer) throws java.io.IOException
	{
		// The return value is not used; only the parent's objects are written.
		writer.wantsDefaultObjects();
		
		super.writeObjects(writer);
	}

    public boolean isDefault()
    {
		if (false == isOwnerPasswordDefaultValue())
		{
			return false;
		}
		if (false == isUserPasswordDefaultValue())
		{
			return false;
		}
		return super.isDefault();
    }

	public boolean equals(Object comparer)
	{
		if (comparer == null)
		{
			return false;
		}
		if (false == (comparer instanceof DecryptionOptionsParmHandler))
		{
			return false;
		}
		DecryptionOptionsParmHandler p2 = (DecryptionOptionsParmHandler)comparer;
		// Both passwords must match before the parent's comparison decides.
		if (m_ownerPassword.equals(p2.m_ownerPassword) == false)
		{
			return false;
		}
		if (m_userPassword.equals(p2.m_userPassword) == false)
		{
			return false;
		}
		return super.equals(comparer);
	}
		
	// Provide a printable representation for these properties
	// (properties on more than one line).
	public String toReportString(int padding)
	{
		return toReportString(padding, new StringBuffer()).toString();
	}
	public StringBuffer toReportString(int context, StringBuffer padding)
	{
		DebugContext dc = m_dcToString;
		
		dc.entry();
		
		m_ownerPassword.fillReportBuffer(padding, context);
		padding.append(LINE_SEPARATOR);
		m_userPassword.fillReportBuffer(padding, context);
		super.toReportString(context, padding);

		dc.exit();
		
		return padding;
	}

     /**
      * The password items are cloned against the new owner, so the copy does not share them with
      * this instance.
      */
     public Object clone() throws CloneNotSupportedException
    {
    	DebugContext dc = m_dcClone;
    	
    	dc.entry();
    	
    	DecryptionOptionsParmHandler cloned = (DecryptionOptionsParmHandler)super.clone();
	
 		cloned.m_ownerPassword   = (PropertyItemString)  m_ownerPassword.clone(cloned);
 		cloned.m_userPassword    = (PropertyItemString)  m_userPassword.clone(cloned);
 		
 		dc.exit();
 		
 		return cloned;
    }

	// Default Property Information
	static final PropertyInfoString PROPERTY_INFO_OwnerPassword =
		new PropertyInfoString("OwnerPassword", 0, "", "The owner password needed to decrypt the input PDF", StringTypeEnum.ANY, "");

	// Current Property Value
	protected PropertyItemString  m_ownerPassword = new PropertyItemString(this, PROPERTY_INFO_OwnerPassword);
	
	// Get/Set the OwnerPassword Property
	   public String getOwnerPassword()
	   {
		  return m_ownerPassword.getValue();
	   }
	   public void setOwnerPassword(String value) throws ParmException
	   {
		  m_ownerPassword.setValue(value);
	   }
	   protected void parseOwnerPassword(String value) throws ParmException
	   {
		  m_ownerPassword.parse(value);
	   }
	   public boolean isOwnerPasswordDefaultValue()
	   {
		  return m_ownerPassword.isDefaultValue();
	   }
	
	// Default Property Information
	static final PropertyInfoString PROPERTY_INFO_UserPassword =
		new PropertyInfoString("UserPassword", 0, "", "The user password needed to decrypt the input PDF", StringTypeEnum.ANY, "");

	// Current Property Value
	protected PropertyItemString  m_userPassword = new PropertyItemString(this, PROPERTY_INFO_UserPassword);
	
	// Get/Set the UserPassword Property
	   public String getUserPassword()
	   {
		  return m_userPassword.getValue();
	   }
	   public void setUserPassword(String value) throws ParmException
	   {
		  m_userPassword.setValue(value);
	   }
	   protected void parseUserPassword(String value) throws ParmException
	   {
		  m_userPassword.parse(value);
	   }
	   public boolean isUserPasswordDefaultValue()
	   {
		  return m_userPassword.isDefaultValue();
	   }
	

	
    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmByName(java.lang.String)
     */
    public Object getParmByName(String name)
    {
    	Object value = null;

    	// A null value from either password item also falls through to the parent lookup.
    	if (name.equalsIgnoreCase("ownerPassword") == true)
    	{
    		value = m_ownerPassword.getValueAsString();
    	}
    	else if (name.equalsIgnoreCase("userPassword") == true)
    	{
    		value = m_userPassword.getValueAsString();
    	}

    	// If we have not handled this locally, pass on
    	// to parent
    	if (value == null)
    		value = super.getParmByName(name);

		return value;
    }
	
	public Object getUnresolvedValueByName(String name)
	{
    	// Only the two passwords are resolved here; any other name gives null and is not passed to
    	// the parent.
    	String value = null;

    	if (name.equalsIgnoreCase("ownerPassword") == true)
    	{
    		value = m_ownerPassword.getUnresolvedValue();
    	}
    	else if (name.equalsIgnoreCase("userPassword") == true)
    	{
    		value = m_userPassword.getUnresolvedValue();
    	}
    	return value;
	}
	
	// Parm Property Information
	public final static DecryptionOptionsParmInfo PARM_INFO = new DecryptionOptionsParmInfo();
	
	// Implementation of interface method
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

    /* (non-Javadoc)
     * @see com.selverix.d2e.parm.ParmHandler#getParmInfoByName(java.lang.String)
     */
    public PropertyInfo getParmInfoByName(String name)
    {
    	PropertyInfo info = null;

    	if (name.equalsIgnoreCase("ownerPassword") == true)
    	{
    		info = PROPERTY_INFO_OwnerPassword;
    	}
    	else if (name.equalsIgnoreCase("userPassword") == true)
    	{
    		info = PROPERTY_INFO_UserPassword;
    	}

    	// If we have not handled this locally, pass on to parent
    	if (info == null)
    		info = super.getParmInfoByName(name);

		return info;
    }

	// Indicates whether, by default, this ParmObject
	// is to be output in standard form (otherwise
	// tree form).
	public boolean isStandardStyle()
	{
		return true;
	}
	
             /**
              * There are no nested objects here, so every name goes to the parent.
              */
             public ParmHandler getParmObjectByName(String name)
    {
    	ParmHandler pObject = null;
	

    	// If we have not handled this locally, pass on
    	// to parent
    	if (pObject == null)
    		pObject = super.getParmObjectByName(name);

		return pObject;
    }

 public void applyParmObjectByName(String name, ParmHandler pObject) throws ParmException
    {
    	// If we have not handled this locally, pass on
    	// to parent
    	super.applyParmObjectByName(name, pObject);
    }
    
 	// Returns the default node name to use for this object
 	// if a object is nested without a specified node
 	public String getParmDefaultNode()
 	{
 		return "DecryptionOptions";
 	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.parm.ParmHandler#setPoJobVarResolver(com.selverix.framework.util.JobVarResolver)
	 */
	public void setPoJobVarResolver(JobVarResolver resolver)
	{
		super.setPoJobVarResolver(resolver);
	}
 	
}
