package com.selverix.d2e.fonts.environment.parm;

import com.selverix.d2e.fonts.parm.FontDescriptorParm;
import com.selverix.d2e.fonts.parm.FontNameInfoParm;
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

/**
 * Contains values representing one font structure (but may be composed of more than one physical file).
 */
public abstract class FontCatalogEntryParmHandler extends ParmHandler implements IHasPreferredDefaults
{
//
// Constructors
//

	/**
	 * Builds a FontCatalogEntry with default values.
	 *
	 */
	public FontCatalogEntryParmHandler()
	{
		privateInit(false);
	}


//
// Publics
//

	/**
	* Calling this method will de-initialize all objects in the parm to their default value.
	*/
	public void init()
	{
		DebugContext	dc = m_dcInit;
		dc.entry();

		privateInit(false);
		super.init();
		dc.exit();
	}

	/**
	 * Initializes this instance to the default values
	 * or the user preferred defaults.
	 * If the preferred defaults are requested but do
	 * not exist, this method will automatically init()
	 * with factory defaults.
	 */
	public void init(boolean bPreferredDefaults)
	{
		DebugContext	dc = m_dcInit;
		dc.entry();

		// Runs before the superclass init so that this class's own properties are already reset
		// even if loading the preferred defaults then fails.
		privateInit(bPreferredDefaults);
		// Any exception from the preferred-defaults load, not just a missing entry, falls back to
		// a factory-default init of the superclass.
		try
			{super.init(bPreferredDefaults);}
		catch(Exception ex)	//if no preferred default.
			{super.init();}	//do init with factory defaults.
		// Runs the hardcoded init a second time after the superclass, so properties that handle
		// preferred defaults but had no stored value of their own still end up with their
		// hardcoded defaults rather than whatever the superclass load left behind.
		if(bPreferredDefaults)	//if user preferred defaults requested:
		{//for anything marked with preferred defaults but did not have a property of its own so no defaults have been loaded, load its hardcoded defaults.
			privateInit(bPreferredDefaults);
		}
		dc.exit();
	}

	/**
	 * Initializes every property that handles preferred defaults
	 * with its preferred defaults, then does the same for the superclass.
	 */
	protected void initPreferredDefaults()
	{
		if(m_fontName.handlesPreferredDefaults())
			m_fontName.init(true);
		// The font name info and descriptor may have been set to null through their setters, so
		// each is checked before use here and in every other method.
		if(m_fontNameInfo != null)
			if(getFontNameInfo().handlesPreferredDefaults())
				getFontNameInfo().init(true);
		if(getResourceFileCount() != 0)
		{
			for(int ii=0;ii<getResourceFileCount();++ii)
				if(getResourceFile(ii).handlesPreferredDefaults())
					getResourceFile(ii).init(true);
		}
		if(m_fontDescriptor != null)
			if(getFontDescriptor().handlesPreferredDefaults())
				getFontDescriptor().init(true);
		// A failure to load the superclass's preferred defaults is swallowed here, leaving the
		// superclass properties as they were.
		try
			{super.init(true);}
		catch(Exception ex)
			{}
	}

	/**
	* Private method which does the heart of the init process without aware of class heirarchy.
	*/
	private void privateInit(boolean bUserPreferredDefaults)
	{
		//strings
		if(m_fontName.handlesPreferredDefaults())
			m_fontName.init(bUserPreferredDefaults);
		else
			m_fontName.init();
		//objects
		if(m_fontNameInfo != null)
		{
			if(m_fontNameInfo.handlesPreferredDefaults())
				m_fontNameInfo.init(bUserPreferredDefaults);
			else
				m_fontNameInfo.init();
		}
		// The resource file list is never filled with defaults; after any init it is empty, and
		// isDefault treats any entry at all as non-default.
		m_resourceFileVector.clear();	//not required to be filled, default is to be empty.
		if(m_fontDescriptor != null)
		{
			if(m_fontDescriptor.handlesPreferredDefaults())
				m_fontDescriptor.init(bUserPreferredDefaults);
			else
				m_fontDescriptor.init();
		}
	}

	/**
	* Sets a property from its name and string value.
	* Names not handled here are passed to the superclass.
	*/
	public void setParmByName(String Key, String Value) throws ParmException
	{
		DebugContext	dc = m_dcSetParmByName;
		dc.entry();

		if(dc.isEnabled(5))
			dc.log(5, "name="+Key+" : value="+Value);
		if(Key.equalsIgnoreCase("FontName"))
			parseFontName(Value);
		else
			super.setParmByName(Key,Value);
		dc.exit();
	}


	/**
	* Renders this object into a <class>IParmObjectWriter</class> instance as a new element.
	* @param pParmObjectWriter the object that is being used to write the contents of this object to.
	* @param bWriteClassName Whether or not the class name should be written with the element
	* @param strSpecificNodeName this value will be used as the node name for this element. If null/blank, the default node name of this parm will be used.
	*/
	public void toWriter( IParmObjectWriter pParmObjectWriter, boolean bWriteClassName, String strSpecificNodeName ) throws java.io.IOException
	{
		String	strNodeName = (strSpecificNodeName == null || strSpecificNodeName.length() == 0) ? getParmDefaultNode() : strSpecificNodeName;

		pParmObjectWriter.setWritingTips( WRITING_TIPS );

		if ( bWriteClassName )
			pParmObjectWriter.startElement( strNodeName, this.getClass().getName() );
		else
			pParmObjectWriter.startElement( strNodeName );
		writePrimatives(pParmObjectWriter);
		writeObjects(pParmObjectWriter);
		pParmObjectWriter.endElement( strNodeName );
	}

	/**
	 * Writes out only the primatives of this Parm to the given writer.
	 */
	protected void writePrimatives(IParmObjectWriter pipow) throws java.io.IOException
	{
		// The font name is written when the writer asks for defaults, when it holds an unresolved
		// expression, or when it differs from the default; the unresolved form is written so that
		// expressions survive a round trip.
		if(pipow.wantsDefaults() || m_fontName.isResolvable() || !isFontNameDefaultValue())
			pipow.writePrimativeAsAttribute("fontName", m_fontName.getUnresolvedValue());
		super.writePrimatives(pipow);
	}

	/**
	 * Writes out only the other objects of this Parm to the given writer.
	 */
	protected void writeObjects(IParmObjectWriter pipow) throws java.io.IOException
	{
		boolean	bWantsDefaultObjects = pipow.wantsDefaultObjects();

		//if we have an object, write it if we want defaults, resolvables, or non-defaults:
		if(m_fontNameInfo != null)
		{
			// A non-null subtype resolution forces the object to be written even when it is at its
			// default.
			boolean resolvable = (resolveSubTypes("com.selverix.d2e.fonts.parm.FontNameInfoParm") != null);
			if(resolvable || bWantsDefaultObjects || !getFontNameInfo().isDefault())
			{
				writeObject(pipow, getFontNameInfo(), resolvable, "fontNameInfo");
				// Writing a child object may change the writer's tips, so this class's tips are
				// put back after each one.
				pipow.setWritingTips(WRITING_TIPS);
			}
		}

		//always write arrays:
		Iterator it = m_resourceFileVector.iterator();	ResourceFileParm pResourceFile;
		boolean resolvable = (resolveSubTypes("com.selverix.d2e.fonts.environment.parm.ResourceFileParm") != null);
		pipow.beginArray(getResourceFileCount());
		for(;it.hasNext();)
		{
			pResourceFile = (ResourceFileParm)it.next();
			writeObject(pipow, pResourceFile, resolvable, "resourceFile");
			// Restores this class's tips after each child object, in case that child set its own.
			pipow.setWritingTips(WRITING_TIPS);
		}
		pipow.endArray();

		//if we have an object, write it if we want defaults, resolvables, or non-defaults:
		if(m_fontDescriptor != null)
		{
			boolean resolvableDescriptor = (resolveSubTypes("com.selverix.d2e.fonts.parm.FontDescriptorParm") != null);
			if(resolvableDescriptor || bWantsDefaultObjects || !getFontDescriptor().isDefault())
			{
				writeObject(pipow, getFontDescriptor(), resolvableDescriptor, "fontDescriptor");
				pipow.setWritingTips(WRITING_TIPS);
			}
		}

		super.writeObjects(pipow);
	}


	/**
	* Returns whether or not this is equal to the default instance of this.
	*/
	public boolean isDefault()
	{
		if(isFontNameDefaultValue() == false)
			return false;
		if(m_fontNameInfo != null && getFontNameInfo().isDefault() == false)
			return false;
		// Any resource file at all, even one holding only default values, makes the whole entry
		// non-default.
		if(getResourceFileCount() > 0)
			return false;
		if(m_fontDescriptor != null && getFontDescriptor().isDefault() == false)
			return false;
		return super.isDefault();
	}


	/**
	* Whether or not all values in all properties equal all values in all properties of the other object.
	* @return <i>true</i> if all properties' values are the same as other's property's values or <i>false</i> if any property does not match its other property's values.
	*/
	public boolean equals( Object other )
	{
		if(other == null)
			return false;

		if(!(other instanceof FontCatalogEntryParmHandler))
			return false;

		FontCatalogEntryParmHandler	_other = (FontCatalogEntryParmHandler)other;
		if(m_fontName.equals(_other.m_fontName) == false)
			return false;
		// Two null objects compare equal; a null on only one side makes the entries unequal.
		if(m_fontNameInfo == null ? _other.m_fontNameInfo != null : m_fontNameInfo.equals(_other.m_fontNameInfo) == false)
			return false;
		// Vector equality compares the resource files pairwise and in order, so the same files in
		// a different order are unequal.
		if(m_resourceFileVector.equals(_other.m_resourceFileVector) == false)
			return false;
		if(m_fontDescriptor == null ? _other.m_fontDescriptor != null : m_fontDescriptor.equals(_other.m_fontDescriptor) == false)
			return false;

		return super.equals(other);
	}


	/**
	* Identical to method <code>toReportString( int levelsOfIndentation, StringBuffer appendToThis )</code>
	*  except will return a new StringBuffer instead of appending to one
	* @see #toReportString(int, StringBuffer)
	*/
	public String toReportString( int levelsOfIndentation )
	{
		return toReportString( levelsOfIndentation, new StringBuffer() ).toString();
	}

	/**
	* Returns a report of all values and properties (in String format) in the form of a <i>report</i>,
	* which is a readable format for outputting to report files or to view during a debugging session.
	* <br><br>
	* @param levelsOfIndentation when entering this object, its properties will need indented to better show
	*        hierarchy to the human reader.  This is the level of hierarchy we are currently at.
	* @param appendToThis the StringBuffer that should have the text of this appended to it.
	*/
	public StringBuffer toReportString( int levelsOfIndentation, StringBuffer appendToThis )
	{
		DebugContext	dc = m_dcToString;
		dc.entry();

		m_fontName.fillReportBuffer(appendToThis, levelsOfIndentation); appendToThis.append(LINE_SEPARATOR);
		// The indentation is written before the null check, so it serves both the object branch
		// and the "= null" line.
		fillWithIndentation( appendToThis, levelsOfIndentation ); if(m_fontNameInfo != null)
		{
			appendToThis.append("FontNameInfo...");
			appendToThis.append(LINE_SEPARATOR);
			getFontNameInfo().toReportString(levelsOfIndentation+4, appendToThis);
		}
		else
			appendToThis.append("FontNameInfo = null");
		appendToThis.append(LINE_SEPARATOR);

		if(getResourceFileCount() == 0)
		{
			fillWithIndentation( appendToThis, levelsOfIndentation ); appendToThis.append("ResourceFile...0 items.");
		}
		else for(int ii=0;ii<getResourceFileCount();++ii)
		{
			// Separators go only between items, so a list of n items gets n-1 inner separators and
			// one trailing separator, added after the loop.
			if(ii != 0)
				appendToThis.append(LINE_SEPARATOR);
			fillWithIndentation( appendToThis, levelsOfIndentation ); appendToThis.append("ResourceFile["); appendToThis.append(ii); appendToThis.append("]...");
			appendToThis.append(LINE_SEPARATOR);
			getResourceFile(ii).toReportString(levelsOfIndentation+4, appendToThis);
		}
		appendToThis.append(LINE_SEPARATOR);

		fillWithIndentation( appendToThis, levelsOfIndentation ); if(m_fontDescriptor != null)
		{
			appendToThis.append("FontDescriptor...");
			appendToThis.append(LINE_SEPARATOR);
			getFontDescriptor().toReportString(levelsOfIndentation+4, appendToThis);
		}
		else
			appendToThis.append("FontDescriptor = null");
		super.toReportString(levelsOfIndentation, appendToThis);
		dc.exit();
		return appendToThis;
	}


	/**
	* Clones this object.
	*/
	public Object clone() throws CloneNotSupportedException
	{
		DebugContext	dc = m_dcClone;
		dc.entry();

		// super.clone is shallow, so each property object and the resource file vector are
		// replaced by copies; without this the clone and the original would share mutable
		// children.
		FontCatalogEntryParmHandler	newThis = (FontCatalogEntryParmHandler)super.clone();
		// The name property is cloned with the new instance as its owner so that it reports to the
		// clone, not to the original.
		newThis.m_fontName = (PropertyItemString)m_fontName.clone(newThis);
		if(m_fontNameInfo != null)
			newThis.m_fontNameInfo = (FontNameInfoParm)m_fontNameInfo.clone();
		// A new vector holding clones of each element, so that adding or removing files on the
		// clone leaves the original's list untouched.
		newThis.m_resourceFileVector = new Vector();	for(int ii=0;ii<m_resourceFileVector.size();++ii)	newThis.m_resourceFileVector.addElement(((ResourceFileParm)m_resourceFileVector.elementAt(ii)).clone());
		if(m_fontDescriptor != null)
			newThis.m_fontDescriptor = (FontDescriptorParm)m_fontDescriptor.clone();

		dc.exit();
		return newThis;
	}

//
// Constants
//

	/**
	 * Represents the XML element name used to describe
	 * this instance of the <class>FontCatalogEntry</class>.
	 */
	public static final String XML_ELEMENT = "fontcatalogentry";

//
// Constants
//

	private static final DebugContext	m_dcInit = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.init");
	private static final DebugContext	m_dcSetParmByName = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.setParmByName");
	private static final DebugContext	m_dcWriteXml = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.writeXml");
	private static final DebugContext	m_dcToString = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.toString");
	private static final DebugContext	m_dcClone = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.clone");
	private static final DebugContext	m_dcGetFontNameInfo = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.getFontNameInfo");
	private static final DebugContext	m_dcSetFontNameInfo = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.setFontNameInfo");
	private static final DebugContext	m_dcGetResourceFileCount = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.getResourceFileCount");
	private static final DebugContext	m_dcGetResourceFile = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.getResourceFile");
	private static final DebugContext	m_dcAddResourceFile = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.addResourceFile");
	private static final DebugContext	m_dcRemoveResourceFile = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.removeResourceFile");
	private static final DebugContext	m_dcRemoveAllResourceFile = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.removeAllResourceFile");
	private static final DebugContext	m_dcGetFontDescriptor = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.getFontDescriptor");
	private static final DebugContext	m_dcSetFontDescriptor = Debug.getDC("com.selverix.d2e.fonts.environment.parm.FontCatalogEntryParmHandler.setFontDescriptor");

	/**
	 * Defines the tips to use when writing out this parm.
	 */
	private static final WritingTips	WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

//
// Implementation of "fontName"
//
	/**
	 * Struct of property info of FontName 
	 */
	static final PropertyInfoString PROPERTY_INFO_FontName = new PropertyInfoString( "FontName", 0, "", "The name of the font.", StringTypeEnum.ANY, "" );

	/**
	 * Holds each value of FontName
	 */
	protected PropertyItemString m_fontName = new PropertyItemString(this,PROPERTY_INFO_FontName);
	
	/**
	 * Returns the value of the property FontName.
	 * The value returned is the final (resolved) value.
	 */
	public String getFontName()	{return m_fontName.getValue();}
	/**
	 * Sets the value of the property FontName.
	 * @see #parseFontName
	 */
	public void setFontName( String _fontName ) throws ParmException
	{
		m_fontName.setValue(_fontName);
	}

	/**
	 * Same as the <I>setter</I> except that the value is parsed from its raw String form.
	 * @see #setFontName
	 */
	protected void parseFontName(String newRawValue) throws ParmException	
	{
		m_fontName.parse( newRawValue );	
	}

	/**
	 * Returns true if the current property FontName is
	 * equal to its default value.
	 */
	public boolean isFontNameDefaultValue()
	{
		return m_fontName.isDefaultValue();
	}

	
//
// Implementation of "fontNameInfo"
//
	/**
	 * Struct of property info of FontNameInfo 
	 */
	static final PropertyInfo PROPERTY_INFO_FontNameInfo = PropertyInfo.newObject( "FontNameInfo", 0, "com.selverix.d2e.fonts.parm.FontNameInfoParm", FontCatalogEntryParmHandler.resolveSubTypes("com.selverix.d2e.fonts.parm.FontNameInfoParm"), "Holds various font name properties associated with this font resource" );

	/**
	 * Holds the value of FontNameInfo
	 */
	protected FontNameInfoParm m_fontNameInfo = new FontNameInfoParm();

	/**
	 * Returns the value of the property FontNameInfo
	 */
	public FontNameInfoParm getFontNameInfo()
	{
		DebugContext	dc = m_dcGetFontNameInfo;
		dc.entry();
		dc.exit(m_fontNameInfo);
		return m_fontNameInfo;
	}

	/**
	 * Sets the value of the property FontNameInfo
	 */
	public void setFontNameInfo( FontNameInfoParm _fontNameInfo )
	{
		DebugContext	dc = m_dcSetFontNameInfo;
		dc.entry();
		// Null is accepted and clears the property; a non-null value inherits this entry's
		// resolver.
		m_fontNameInfo = _fontNameInfo;
		if(m_fontNameInfo != null)
			m_fontNameInfo.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(_fontNameInfo);
	}

	
//
// Implementation of "resourceFile"
//
	/**
	 * Struct of property info of ResourceFile 
	 */
	static final PropertyInfo PROPERTY_INFO_ResourceFile = PropertyInfo.newObject( "ResourceFile", 1, "com.selverix.d2e.fonts.environment.parm.ResourceFileParm", FontCatalogEntryParmHandler.resolveSubTypes("com.selverix.d2e.fonts.environment.parm.ResourceFileParm"), "Represents a resource file which composes this font" );

	/**
	 * Holds the value of each ResourceFile item. 
	 */
	protected Vector m_resourceFileVector = new Vector();

	/**
	 * Returns the number (count) of ResourceFile items.
	 */
	public int getResourceFileCount()
	{
		DebugContext	dc = m_dcGetResourceFileCount;
		dc.entry();
		int	n = m_resourceFileVector.size();
		dc.exit(n);
		return n;
	}

	/**
	 * Returns a given item of the property ResourceFile
	 */
	public ResourceFileParm getResourceFile( int index )
	{
		DebugContext	dc = m_dcGetResourceFile;
		dc.entry();
		ResourceFileParm	resourceFile = (ResourceFileParm)m_resourceFileVector.elementAt(index);
		dc.exit(resourceFile);
		return resourceFile;
	}

	/**
	 * Adds/appends a item
	 */
	public void addResourceFile( ResourceFileParm resourceFile ) throws ParmException
	{
		DebugContext	dc = m_dcAddResourceFile;
		dc.entry();
		// The new file takes on this entry's current job variable resolver before it is stored; a
		// null file throws here and is never added.
		resourceFile.setPoJobVarResolver( getPoJobVarResolver() ); 
		m_resourceFileVector.addElement( resourceFile );
		dc.exit();
	}

	/**
	 * Removes a specific item.
	 */
	public void removeResourceFile( int index )
	{
		DebugContext	dc = m_dcRemoveResourceFile;
		dc.entry();
		m_resourceFileVector.removeElementAt(index);
		dc.exit();
	}
	
	/**
	 * Removes all items from this array/attr.
	 */
	public void removeAllResourceFile()
	{
		DebugContext	dc = m_dcRemoveAllResourceFile;
		dc.entry();
		m_resourceFileVector.removeAllElements();
		dc.exit();
	}

	
//
// Implementation of "fontDescriptor"
//
	/**
	 * Struct of property info of FontDescriptor 
	 */
	static final PropertyInfo PROPERTY_INFO_FontDescriptor = PropertyInfo.newObject( "FontDescriptor", 0, "com.selverix.d2e.fonts.parm.FontDescriptorParm", FontCatalogEntryParmHandler.resolveSubTypes("com.selverix.d2e.fonts.parm.FontDescriptorParm"), "General descriptor for the font.  One main use of this is to locate similar fonts programmatically." );

	/**
	 * Holds the value of FontDescriptor
	 */
	protected FontDescriptorParm m_fontDescriptor = new FontDescriptorParm();

	/**
	 * Returns the value of the property FontDescriptor
	 */
	public FontDescriptorParm getFontDescriptor()
	{
		DebugContext	dc = m_dcGetFontDescriptor;
		dc.entry();
		dc.exit(m_fontDescriptor);
		return m_fontDescriptor;
	}

	/**
	 * Sets the value of the property FontDescriptor
	 */
	public void setFontDescriptor( FontDescriptorParm _fontDescriptor )
	{
		DebugContext	dc = m_dcSetFontDescriptor;
		dc.entry();
		// Null is accepted and clears the property; a non-null value inherits this entry's
		// resolver.
		m_fontDescriptor = _fontDescriptor;
		if(m_fontDescriptor != null)
			m_fontDescriptor.setPoJobVarResolver(getPoJobVarResolver());
		dc.exit(_fontDescriptor);
	}

	
//
// Miscellaneous
//

	/**
	 * Accesses the value of a property given its name.<br>
	 * This version returns the resolved value.
	 * @return the value if the property is found here, otherwise the result of the superclass lookup.
	 */
	public Object getParmByName(String name)
	{
		Object	ret = null;
		// Name matching ignores case, so "FONTNAME" and "fontName" reach the same property.
		if(name.equalsIgnoreCase("fontName"))		{ret = m_fontName.getValueAsString();	}
		else
		if(name.equalsIgnoreCase("fontNameInfo"))		{ret = m_fontNameInfo;	}
		else
		if(name.equalsIgnoreCase("resourceFile"))		{ret = m_resourceFileVector;	}
		else
		if(name.equalsIgnoreCase("fontDescriptor"))		{ret = m_fontDescriptor;	}
		// A match here that holds null, such as a cleared descriptor, still falls through to the
		// superclass lookup.
		if(ret == null)
			ret = super.getParmByName(name);
		return ret;
	}


	/**
	* Accesses the value of a property given its name.<br>
	* This version returns the raw, unresolved value.
	* @return the value if the property is found here, otherwise null.
	*/
	public Object getUnresolvedValueByName(String name)
	{
		Object	ret = null;
		if(name.equalsIgnoreCase("fontName"))		{ret = m_fontName.getUnresolvedValue();	}
		else
		if(name.equalsIgnoreCase("fontNameInfo"))		{ret = m_fontNameInfo;	}
		else
		if(name.equalsIgnoreCase("resourceFile"))		{ret = m_resourceFileVector;	}
		else
		if(name.equalsIgnoreCase("fontDescriptor"))		{ret = m_fontDescriptor;	}
		// Unlike getParmByName, this returns null for unknown names and never asks the superclass.
		return ret;
	}

	/**
	 * <i>Get</i> the parm info to use for resolving, parsing, etc.
	 */
	public static final FontCatalogEntryParmInfo PARM_INFO = new FontCatalogEntryParmInfo();
	/**
	* Returns a static reference for parm info that can be used for resolving, parsing, etc.
	*/
	public IParmInfo getParmInfo()
	{
		return PARM_INFO;
	}

	/**
	 * Returns the property info for the given property name,
	 * or the superclass lookup if the name is not handled here.
	 */
	public PropertyInfo getParmInfoByName( String propName )
	{
		PropertyInfo	propInfo = null;
		if(propName.equalsIgnoreCase("fontName"))		{propInfo = PROPERTY_INFO_FontName;}
		else 
		if(propName.equalsIgnoreCase("fontNameInfo"))		{propInfo = PROPERTY_INFO_FontNameInfo;}
		else 
		if(propName.equalsIgnoreCase("resourceFile"))		{propInfo = PROPERTY_INFO_ResourceFile;}
		else 
		if(propName.equalsIgnoreCase("fontDescriptor"))		{propInfo = PROPERTY_INFO_FontDescriptor;}
		else 
		if(propName.equalsIgnoreCase("fontnameinfo"))		{propInfo = PROPERTY_INFO_FontNameInfo;}
		else 
		if(propName.equalsIgnoreCase("resourcefile"))		{propInfo = PROPERTY_INFO_ResourceFile;}
		else 
		if(propName.equalsIgnoreCase("fontdescriptor"))		{propInfo = PROPERTY_INFO_FontDescriptor;}
		if(propInfo == null)
		{
			propInfo = super.getParmInfoByName(propName);
		}
		return propInfo;
	}

	/**
	 * Whether this parm uses the standard style; always false for this parm.
	 */
	public boolean isStandardStyle()
	{
		return false;
	}

	/**
	 * @inheritDoc
	 */
	public ParmHandler getParmObjectByName( String strPropertyName )
	{
		ParmHandler pParmHandler = null;
		// A resource file request always gets a fresh parm carrying this entry's resolver, because
		// items are appended one at a time through applyParmObjectByName rather than edited in
		// place.
		if(strPropertyName.equalsIgnoreCase("fontNameInfo"))		{pParmHandler = this.m_fontNameInfo;}
		else if(strPropertyName.equalsIgnoreCase("resourceFile"))		{{pParmHandler = new ResourceFileParm(); pParmHandler.setPoJobVarResolver(getPoJobVarResolver()); }} 
		else if(strPropertyName.equalsIgnoreCase("fontDescriptor"))		{pParmHandler = this.m_fontDescriptor;}
		if(pParmHandler == null)
			pParmHandler = super.getParmObjectByName(strPropertyName);
		return pParmHandler;
	}

	/**
	 * @inheritDoc
	 */
	public void applyParmObjectByName( String strPropertyName, ParmHandler newParm ) throws ParmException
	{
		if(strPropertyName.equalsIgnoreCase("fontNameInfo"))		{this.setFontNameInfo((FontNameInfoParm)newParm);}
		else if(strPropertyName.equalsIgnoreCase("resourceFile"))		{this.addResourceFile((ResourceFileParm)newParm);} 
		else if(strPropertyName.equalsIgnoreCase("fontDescriptor"))		{this.setFontDescriptor((FontDescriptorParm)newParm);}
		else
			super.applyParmObjectByName(strPropertyName, newParm);
	}

	/**
	 * Gets the node name to use for this parm by default when writing this
	 * parm to XML.
	 */
	public String getParmDefaultNode()
	{
		return "FontCatalogEntry";
	}

	/**
	* Assigns a new Job Variable resolver for this object.
	* Child objects have their resolver updated as well.
	* @see #getPoJobVarResolver
	*/
	public void setPoJobVarResolver( JobVarResolver newResolver )
	{
		// The resolver is passed down to every child present right now; children set or added
		// later take it from their setters instead.
		super.setPoJobVarResolver( newResolver );
		if(m_fontNameInfo != null)
			m_fontNameInfo.setPoJobVarResolver(newResolver);
		for(int ii=0;ii<m_resourceFileVector.size();++ii)
			getResourceFile(ii).setPoJobVarResolver(newResolver);
		if(m_fontDescriptor != null)
			m_fontDescriptor.setPoJobVarResolver(newResolver);
	}

}
