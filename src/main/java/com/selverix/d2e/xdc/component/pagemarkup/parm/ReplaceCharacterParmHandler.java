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

import java.io.IOException;

/**
 * Formatter parm holding the character to replace and its replacement, under the default node
 * "ReplaceCharacter".
 */
public abstract class ReplaceCharacterParmHandler extends BaseFormatterParm implements IHasPreferredDefaults
{
	private final static DebugContext m_dcInit = 
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ReplaceCharacterParmHandler.init");
	private final static DebugContext m_dcSetParmByName = 
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ReplaceCharacterParmHandler.setParmByName");
	private final static DebugContext m_dcWriteXml = 
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ReplaceCharacterParmHandler.writeXml");
	private final static DebugContext m_dcToString =
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ReplaceCharacterParmHandler.toString");
	private final static DebugContext m_dcClone =
	  Debug.getDC("com.selverix.d2e.xdc.component.pagemarkup.parm.ReplaceCharacterParmHandler.clone");
	private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
	
	public ReplaceCharacterParmHandler()
	{
		//	Put any default initialization here
		privateInit(false);
	}
		
	@Override
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * Called by PropertyItems when the parm object is initialized.  
	 * If preferred==true, property items that handlesPreferredDefaults()
	 * are initialized by calling init(true) on them.  Otherwise every
	 * property item calls init() on itself.  If the super class's
	 * init(preferred) fails, super.init() is called instead.
	 */
	@Override
	public void init(boolean preferred)
	{
		m_dcInit.entry();
		// Properties are initialized before the super call so they hold values even if
		// super.init(preferred) throws.
		privateInit(preferred);
		try
		{
			super.init(preferred);
		}
		catch (Exception e)
		{
			// Any exception from the preferred init falls back to the plain init.
			super.init();
		}
		if (preferred)
		{
			// Run again when preferred, so the preferred defaults end up on top of whatever the
			// super init set.
			privateInit(preferred);
		}
		m_dcInit.exit();
	}
	
	@Override
	protected void initPreferredDefaults()
	{
		if (m_characterToReplace.handlesPreferredDefaults())
		{
			m_characterToReplace.init(true);
		}
		if (m_replacementCharacter.handlesPreferredDefaults())
		{
			m_replacementCharacter.init(true);
		}
		
		try
		{
			// A failure in the super preferred init is swallowed, leaving the character properties
			// already set.
			super.init(true);
		}
		catch (Exception e)
		{
		}
	}
	
	private void privateInit(boolean preferred)
	{
		if (m_characterToReplace.handlesPreferredDefaults())
		{
			m_characterToReplace.init(preferred);
		}
		else
		{
			m_characterToReplace.init();
		}
		if (m_replacementCharacter.handlesPreferredDefaults())
		{
			m_replacementCharacter.init(preferred);
		}
		else
		{
			m_replacementCharacter.init();
		}
	}
	
	/**
	 * Sets individual parameters by name.
	 * Unrecognized parameters are passed to the super class.
	 */
	@Override
	public void setParmByName(String name, String value)
	throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled(5))
		{
			m_dcSetParmByName.log(5, "name="+name + " : value="+value);
		}
		
		// Names match case-insensitively; all other names, such as the range from the base
		// formatter, go to the super class.
		if 		(name.equalsIgnoreCase( "CharacterToReplace"))		{ parseCharacterToReplace(value); }
		else if (name.equalsIgnoreCase( "ReplacementCharacter"))		{ parseReplacementCharacter(value); }
		else
		{
			super.setParmByName(name,value);
		}

		m_dcSetParmByName.exit();
	}
	
	
	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
	 * PARM OBJECT WRITER
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	/**
	 * Writes this parm object as an element.
	 * Does not call close() on the writer.
	 * 
	 * @param writer
	 * @param writeClass when false the class use to instantiate the associated java object is not written.
	 * @param node the element name; the default node name is used when empty.
	 * @throws IOException
	 */
	@Override
  public void toWriter(IParmObjectWriter writer, boolean writeClass, String node)
  throws IOException
	{
		String elementName = node;
		if (elementName == null || elementName.length()==0)
		{
			elementName = getParmDefaultNode();
		}
		writer.setWritingTips(WRITING_TIPS);
		if (writeClass)
		{
			writer.startElement(elementName, this.getClass().getName());
		}
		else
		{
			writer.startElement(elementName);
		}
		writePrimatives(writer);
		writeObjects(writer);
		writer.endElement(elementName);
	}
	
	@Override
  protected void writePrimatives(IParmObjectWriter writer)
  throws IOException
	{
		boolean writeDefaultProperty = writer.wantsDefaults();
		// A resolvable value is always written so its unresolved expression survives a save, even
		// if it matches the default.
		if (writeDefaultProperty || m_characterToReplace.isResolvable() || !isCharacterToReplaceDefaultValue())
		{
			writer.writePrimativeAsAttribute("characterToReplace", m_characterToReplace.getUnresolvedValue());
		}
		if (writeDefaultProperty || m_replacementCharacter.isResolvable() || !isReplacementCharacterDefaultValue())
		{
			writer.writePrimativeAsAttribute("replacementCharacter", m_replacementCharacter.getUnresolvedValue());
		}
		super.writePrimatives(writer);
	}
	@Override
  protected void writeObjects(IParmObjectWriter writer) throws IOException
	{
		int pos = 0;
		boolean allDefaults = writer.wantsDefaultObjects();
		super.writeObjects(writer);
	}
	
	@Override
  public boolean isDefault()
	{
		if (!isCharacterToReplaceDefaultValue()) return false;
		if (!isReplacementCharacterDefaultValue()) return false;
		
		return super.isDefault();
	}
	
	/**
	 * Checks whether this parm is equal to the specified object.
	 */
	@Override
  public boolean equals(Object object)
	{
		if (object == null) return false;
    // Any subclass may compare equal; the remaining fields are compared by the super class.
    if (!(object instanceof ReplaceCharacterParmHandler)) return false;
    
    ReplaceCharacterParmHandler rhs = (ReplaceCharacterParmHandler) object;
		//	Check this pp's properties
		if (!m_characterToReplace.equals(rhs.m_characterToReplace)) return false;
		
		if (!m_replacementCharacter.equals(rhs.m_replacementCharacter)) return false;
		
		//	Check the super's properties
		return super.equals(object);
	}
	
	/**
	 * Creates the parms that make up the Primative section of the report string.
	 */
	@Override
  public String toReportString(int columnPos)
	{
		return toReportString(columnPos, new StringBuffer()).toString();
	}
	@Override
  public StringBuffer toReportString(int columnPos, StringBuffer builder)
	{
		m_dcToString.entry();

		m_characterToReplace.fillReportBuffer(builder, columnPos);
		// The two character properties go on separate lines, ahead of the super class report.
		builder.append(LINE_SEPARATOR);
		m_replacementCharacter.fillReportBuffer(builder, columnPos);
		
		super.toReportString(columnPos, builder);
		
		m_dcToString.exit();
		return builder;
	}

	/**
	 * Performs a deep copy clone of this instance.  It will
	 * first clone instances of itself in its super classes
	 * (when not java classes) and then iterate over all of its
	 * properties doing the same.  This will then pass itself
	 * into the properties so that they can assign themselves.
	 */
	@Override
  public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		ReplaceCharacterParmHandler retObject = 
		  (ReplaceCharacterParmHandler) super.clone();
		
		// Each property is cloned against the new object so it belongs to the clone.
		retObject.m_characterToReplace = (PropertyItemString)m_characterToReplace.clone(retObject);
		
		retObject.m_replacementCharacter = (PropertyItemString)m_replacementCharacter.clone(retObject);
		
		m_dcClone.exit();
		return retObject;
	}
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
	// $                       PROPERTIES & PARMS                            !!!
	// $ !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!
		
    final static PropertyInfoString PROPERTY_INFO_CharacterToReplace = new PropertyInfoString(
	    "CharacterToReplace",
	    /*flag*/0,
	    "",
	    "The character to be replaced or removed.",
		StringTypeEnum.ANY,
		""
	);
	protected PropertyItemString m_characterToReplace = new PropertyItemString(this, PROPERTY_INFO_CharacterToReplace); 

	public String getCharacterToReplace()
	{
		return m_characterToReplace.getValue();
	}

	public void setCharacterToReplace(String value)
	throws ParmException
	{
		m_characterToReplace.setValue(value);
	}

	/**
	 * Parses the character to replace from a string.
	 */
	protected void parseCharacterToReplace(String value)
	throws ParmException
	{
		m_characterToReplace.parse(value);
	}

	public boolean isCharacterToReplaceDefaultValue()
	{
		return m_characterToReplace.isDefaultValue();
	}

	
    final static PropertyInfoString PROPERTY_INFO_ReplacementCharacter = new PropertyInfoString(
	    "ReplacementCharacter",
	    /*flag*/0,
	    "",
	    "The character that will used to replace the one specified in CharacterToReplace.  If this string is empty, the CharacterToReplace will be removed",
		StringTypeEnum.ANY,
		""
	);
	/**
	 * An empty replacement, which is the default, means the character is removed instead of
	 * replaced.
	 */
	protected PropertyItemString m_replacementCharacter = new PropertyItemString(this, PROPERTY_INFO_ReplacementCharacter); 

	public String getReplacementCharacter()
	{
		return m_replacementCharacter.getValue();
	}

	public void setReplacementCharacter(String value)
	throws ParmException
	{
		m_replacementCharacter.setValue(value);
	}

	/**
	 * Parses the replacement character from a string.
	 */
	protected void parseReplacementCharacter(String value)
	throws ParmException
	{
		m_replacementCharacter.parse(value);
	}

	public boolean isReplacementCharacterDefaultValue()
	{
		return m_replacementCharacter.isDefaultValue();
	}

	/** 
	 * Get primative parm by name.  Return null if
	 * name is not found.
	 * @param name The name of the attribute this method
	 * will attempt to lookup.  
	 * @return An object agregate containing typed 
	 * information about the primative value.
	 */
	@Override
  public Object getParmByName(String name)
	{
		Object value=null;
		if (name.equalsIgnoreCase("characterToReplace"))
		{
			value = m_characterToReplace.getValueAsString();
		}
		else if (name.equalsIgnoreCase("replacementCharacter"))
		{
			value = m_replacementCharacter.getValueAsString();
		}
		
		// A null value here also covers names that are not recognized, so those go to the super
		// class.
		if (value==null)
		{
			value = super.getParmByName(name);
		}
		return value;
	}
	
	/**
	 * Returns the unresolved value of the named property.  Names not
	 * handled here are looked up with super.getUnresolvedValueByName().
	 */
	@Override
  public Object getUnresolvedValueByName(String name)
	{
		Object value=null;
		if (name.equalsIgnoreCase("characterToReplace"))		{ value = m_characterToReplace.getUnresolvedValue(); }
		else if (name.equalsIgnoreCase("replacementCharacter"))		{ value = m_replacementCharacter.getUnresolvedValue(); }
		
		// The fallback uses getUnresolvedValueByName, so inherited names also return the unresolved
		// value.
		if (value==null)
		{
			value = super.getUnresolvedValueByName(name);
		}
		return value;
	}

	public static final ReplaceCharacterParmInfo PARM_INFO = new ReplaceCharacterParmInfo();
	@Override
  public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}
	
	@Override
  public PropertyInfo getParmInfoByName(String name)
	{
		PropertyInfo info = null;
		if (name.equalsIgnoreCase("characterToReplace")) 			{ info = PROPERTY_INFO_CharacterToReplace; } 
		else if (name.equalsIgnoreCase("replacementCharacter")) 			{ info = PROPERTY_INFO_ReplacementCharacter; } 
		
		if (info==null)
		{
			info = super.getParmInfoByName(name);			
		}
		return info;
	}
	
	/**
	 * Flags if this is the standard style parm.  In general, this
	 * means that this parom should not be identified during the
	 * save process.  Only its sub parms should be externalized.
	 * Any standard style parm should implement this method and 
	 * return true.
	 * default implementation returns false.
	 */
	@Override
  public boolean isStandardStyle()
	{
		return true;
	}

	/**
	 * Returns the parm object with the specified attr name.
	 */
	@Override
  public ParmHandler getParmObjectByName(String attrName)
	{
		ParmHandler ret = null;
		
		if (ret == null)
		{
			ret = super.getParmObjectByName(attrName);
		}

		return ret;
	}

	/**
	 * Diects the object with the specified attr name to the 
	 * specified parmObject.  
	 */
	@Override
  public void applyParmObjectByName(String attrName, ParmHandler value)
	throws ParmException
	{
		super.applyParmObjectByName(attrName, value);
	}
	
	/**
	 * This parameter object's default node name.
	 * @return the parmObject's default node name.
	 */
	@Override
  public String getParmDefaultNode()
	{
		return "ReplaceCharacter";
	}
	@Override
  public void setPoJobVarResolver(JobVarResolver jobVarResolver)
	{
		super.setPoJobVarResolver(jobVarResolver);
	}

}
