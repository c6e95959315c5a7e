package com.selverix.d2e.parm;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Holds the PAGESIZE properties PageType, XSize, YSize and Units, each in its own property item so
 * a value can be stored unresolved and parsed later.
 */
public abstract class PageSizeParmHandler extends ParmHandler implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.parm.PageSizeParmHandler.init");
	private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.parm.PageSizeParmHandler.setParmByName");
	private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.parm.PageSizeParmHandler.writeXml");
	private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.parm.PageSizeParmHandler.toString");
	private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.parm.PageSizeParmHandler.clone");
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

	public PageSizeParmHandler()
	{
		// Property items are field initializers, so they exist before this constructor body runs.
		privateInit(false);
	}

	/**
	 * @override
	 * This method initializes the member variables of this class.
	 **/
	@Override
	public void init()
	{
		m_dcInit.entry();
		privateInit(false);
		super.init();
		m_dcInit.exit();
	}

	/**
	 * @see com.selverix.d2e.parm.ParmHandler#init()
	 **/
	@Override
	public void init( boolean newPreferredDefaultSchemes )
	{
		m_dcInit.entry();
		
		// Our own items are reset first; the superclass init may fail with schemes, in which case
		// a plain init is used.
		privateInit(newPreferredDefaultSchemes);
		
		try
		{
			super.init( newPreferredDefaultSchemes );
		}
		catch( Exception e )
		{	// Ignore an init with schemes exception and do a regular init.
			super.init();
		}

		if (newPreferredDefaultSchemes)
		{	// Do another init that forces our preferred default schemes to be used.
			// It is important that this is done last so if a subclass
			// wants to do an init with their preferred schemes and they pass
			// this instance along to super.init(preferredSchemes) they don't
			// undo the good work below.
			privateInit(newPreferredDefaultSchemes);
		}
		
		m_dcInit.exit();
	}

	/**
	 * Initialize this object and its children with their preferred default schemes.
	 **/
	protected void initPreferredDefaults()
	{
		// Initialize PropertyItems using their preferred schemes
		if( m_pageType.handlesPreferredDefaults() )
			m_pageType.init( true );
		if( m_xSize.handlesPreferredDefaults() )
			m_xSize.init( true );
		if( m_ySize.handlesPreferredDefaults() )
			m_ySize.init( true );
		if( m_units.handlesPreferredDefaults() )
			m_units.init( true );

		// Use super methods for ParmHandlers and ParmObjects we may have inherited. They don't belong to us (cannot initialize them directly).
		try
		{
			// Failures from the superclass are ignored so our own items keep their preferred
			// defaults.
			super.init( true );
		}
		catch( Exception e )
		{	// Nothing else we can do.
		}
	}

	/**
	 * Items that handle preferred defaults get the scheme flag; the rest get a plain reset.
	 */
	private void privateInit(boolean usePreferredSchemes )
	{
		if( m_pageType.handlesPreferredDefaults() )
			m_pageType.init( usePreferredSchemes );
		else
			m_pageType.init();
		if( m_xSize.handlesPreferredDefaults() )
			m_xSize.init( usePreferredSchemes );
		else
			m_xSize.init();
		if( m_ySize.handlesPreferredDefaults() )
			m_ySize.init( usePreferredSchemes );
		else
			m_ySize.init();
		if( m_units.handlesPreferredDefaults() )
			m_units.init( usePreferredSchemes );
		else
			m_units.init();
	}

	/**
	 * @override
	 * This method sets a parameter of this object based on the <code>name</code> parameter passed.<br>
	 * If <code>name</code> is equal to one of the child member variable's names,
	 * the appropriate <code>parse</code> method is called.
	 * Otherwise the call is passed on to the superclass.
	 * @param name The name of the parameter for this class
	 * to set to.
	 * @param value The value of the parameter as a string.
	 * @throws ParmException Thrown when an error occurred while setting parms
	 * of the child of this object.
	 **/
	@Override
	public void setParmByName(String name, String value) throws ParmException
	{
		m_dcSetParmByName.entry();

		if( m_dcSetParmByName.isEnabled( 5 ) )
			m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );

		// Names match ignoring case and go through the parse methods, so a subclass override such
		// as PageSizeParm's CUSTOM switching applies here too.
		if( name.equalsIgnoreCase( "PageType" ) )
			parsePageType( value );
		else if( name.equalsIgnoreCase( "XSize" ) )
			parseXSize( value );
		else if( name.equalsIgnoreCase( "YSize" ) )
			parseYSize( value );
		else if( name.equalsIgnoreCase( "Units" ) )
			parseUnits( value );
		else
			super.setParmByName( name, value );

		m_dcSetParmByName.exit();
	}

	/**
	 * This method writes this object as an element to the given writer.
	 * The element is named <code>nodeName</code>, or the default node name
	 * if <code>nodeName</code> is empty; the class name is written when
	 * <code>tryWriteClassname</code> is set.
	 **/
	//	This method may throw the following:
	//		* Any error detected while writing out to a writer.
	public void toWriter(IParmObjectWriter writer, boolean tryWriteClassname, String nodeName)
		throws IOException
	{
		// A null or empty node name falls back to "PageSize".
		if (nodeName == null || nodeName.length() == 0)
			nodeName = getParmDefaultNode();
		writer.setWritingTips( PageSizeParmHandler.WRITING_TIPS );
		if( tryWriteClassname )
			writer.startElement( nodeName, this.getClass().getName() );
		else
			writer.startElement( nodeName );
		// Attributes must be written before child objects, since they belong to the start element.
		writePrimatives( writer );
		writeObjects( writer );
		writer.endElement( nodeName );
	}

	/**
	 *@override
	 */
	@Override
	protected void writePrimatives( IParmObjectWriter writer ) throws IOException
	{
		boolean wantDefaults = writer.wantsDefaults();
		
		// An attribute is written when the writer wants defaults, when the value is still
		// unresolved, or when it differs from its default; the unresolved text is written so
		// variables survive a round trip.
		if ( wantDefaults || m_pageType.isResolvable() || ( isPageTypeDefaultValue() == false ) )
			writer.writePrimativeAsAttribute( "pageType", m_pageType.getUnresolvedValue() );
		if ( wantDefaults || m_xSize.isResolvable() || ( isXSizeDefaultValue() == false ) )
			writer.writePrimativeAsAttribute( "xSize", m_xSize.getUnresolvedValue() );
		if ( wantDefaults || m_ySize.isResolvable() || ( isYSizeDefaultValue() == false ) )
			writer.writePrimativeAsAttribute( "ySize", m_ySize.getUnresolvedValue() );
		if ( wantDefaults || m_units.isResolvable() || ( isUnitsDefaultValue() == false ) )
			writer.writePrimativeAsAttribute( "units", m_units.getUnresolvedValue() );

		super.writePrimatives( writer );
	}

	@Override
	protected void writeObjects( IParmObjectWriter writer ) throws IOException
	{
		int childCount = 0;
		boolean wantDefaults = writer.wantsDefaultObjects();
		
		super.writeObjects( writer );
	}
	
	/**
	 * This method checks if this object is in its default
	 * state. If it is, then this will return <code>true</code>. It
	 * is the duty of the container class to call this method and take
	 * appropriate action.
	 * @return <code>true</code> if every property of this
	 * object has its default value, <code>false</code> otherwise.
	 **/
	@Override
	public boolean isDefault()
	{
		// Any single non-default property makes the whole object non-default; the superclass state
		// is checked last.
		if ( isPageTypeDefaultValue() == false )
			return( false );
		if ( isXSizeDefaultValue() == false )
			return( false );
		if ( isYSizeDefaultValue() == false )
			return( false );
		if ( isUnitsDefaultValue() == false )
			return( false );
		return( super.isDefault() );
	}

	/**
	 * This method compares the value of this object with <code>otherDo</code> 
	 * object for equality.
	 * @param otherDo The <code>Object</code> type parameter to compare with.
	 * @return <code>true</code> if both the <code>this</code> and <code>otherDo</code>
	 * objects are of the same type and equal values, <code>false</code>
	 * otherwise.
	 **/
	@Override
	public boolean equals( Object otherDo )
	{
		if( otherDo == null )
			return( false );
		if( !(otherDo instanceof PageSizeParmHandler) )
			return( false );
		PageSizeParmHandler other = (PageSizeParmHandler)otherDo;

		// Property items compare by resolved value, so an unresolved item and a literal with the
		// same result are equal.
		if( !this.m_pageType.equals( other.m_pageType ) )
			return( false );
		if( !this.m_xSize.equals( other.m_xSize ) )
			return( false );
		if( !this.m_ySize.equals( other.m_ySize ) )
			return( false );
		if( !this.m_units.equals( other.m_units ) )
			return( false );
		return super.equals( other );
	}

	/**
	 * Gives a detailed string description of this object.
	 * @param spaces Number of spaces each line will begin with.
	 * @returns A detailed string description of this object.
	 **/
	public String toReportString(int spaces)
	{ 
		return toReportString( spaces, new StringBuffer( ) ).toString( ); 
	}

	/**
	 * @param spaces The number of spaces to pre-append to every writing line.
	 * @returns The given buffer with a detailed string description of this object appended.
	 **/
	@Override
	public StringBuffer toReportString( int spaces, StringBuffer sb )
	{
		m_dcToString.entry();

		m_pageType.fillReportBuffer( sb, spaces );
		sb.append( ParmHandler.LINE_SEPARATOR );
		m_xSize.fillReportBuffer( sb, spaces );
		sb.append( ParmHandler.LINE_SEPARATOR );
		m_ySize.fillReportBuffer( sb, spaces );
		sb.append( ParmHandler.LINE_SEPARATOR );
		m_units.fillReportBuffer( sb, spaces );

		super.toReportString( spaces, sb );

		m_dcToString.exit();
		return( sb );
	}

	/**
	 * Clones this object together with its property items.
	 * @return An object newly created with equivalent values but not
	 * the same exact object.
	 * @throws CloneNotSupportedException Thrown when there is a problem cloning the 
	 * instance of this object, or any of its containers.
	 **/
	@Override
	public Object clone( ) throws CloneNotSupportedException
	{
		m_dcClone.entry();

		// Each property item is cloned with the new object as its container, so the clone's items
		// never point back to this object.
		PageSizeParmHandler other = (PageSizeParmHandler)super.clone();
		other.m_pageType = (PropertyItemEnum_PageType)m_pageType.clone( other );
		other.m_xSize = (PropertyItemFloat)m_xSize.clone( other );
		other.m_ySize = (PropertyItemFloat)m_ySize.clone( other );
		other.m_units = (PropertyItemEnum_Units)m_units.clone( other );

		m_dcClone.exit();
		return( other );
	}

	/* 
	 * ***********************************************
	 * * begin property PageType:
	 * ***********************************************
	 */
	static final PropertyInfo PROPERTY_INFO_PageType = PropertyInfo.newEnum
		( "PageType", 0, 
		new String[]{ "Letter", "Legal", "A4", "Custom", "Ledger", "A3", "Executive", "Monarch",
		"COM10",  "DL",  "C5", "B5" }, "com.selverix.d2e.parm.PageTypeEnum", "Letter", 
		"Select a standard size, such as: A4, Letter, or Legal.", "Letter" );
	protected PropertyItemEnum_PageType m_pageType =
		new PropertyItemEnum_PageType( this, PageSizeParmHandler.PROPERTY_INFO_PageType );

	/**
	 * @return PageTypeEnum - the value of this property.
	 **/
	public PageTypeEnum getPageType()
	{ return m_pageType.getValue(); }
	public void setPageType( PageTypeEnum value ) throws ParmException  //*** setter for enum types ***
	{ m_pageType.setValue( value ); }

	/**
	 * Parses a string value into: PageTypeEnum , setting it as this property's value.
	 * @param value - the string to be parsed.
	 * @throws com.selverix.d2e.parm.ParmException - the parse exception generated by set method.
	 **/
	protected void parsePageType( String value ) throws ParmException
	{ m_pageType.parse( value ); }

	/**
	 * @return true - the value of this property is the default value.
	 **/
	public boolean isPageTypeDefaultValue() { return m_pageType.isDefault(); }


	private class PropertyItemEnum_PageType extends PropertyItemPrimitive
	{
		private PageTypeEnum m_value = PageTypeEnum.LETTER;

		PropertyItemEnum_PageType( ParmHandler container, PropertyInfo propertyInfo )
		{
			super( container, propertyInfo );	
		}

		/**
		 * Initialize this PropertyItem.	
		 */
		public void init()
		{
			// Clearing the unresolved value is needed so getValue does not re-resolve and
			// overwrite the reset value.
			super.m_resolvable = null;
			m_value = PageTypeEnum.LETTER;
		}

		/**
		 * Initialize this PropertyItem using its preferred default value of the given scheme.
		 */
		public void init( boolean usePreferredDefaultScheme )
		{
			super.m_resolvable = null;

			if( usePreferredDefaultScheme )
				m_value = PageTypeEnum.LETTER;
			else
				m_value = PageTypeEnum.LETTER;
		}

		/**
		 * Compares the value of this property directly to its default value.
		 * @return true if the value of this property is the default value.
		 */
		public boolean isDefault()
		{
			// getValue resolves first, so an unresolved value is judged by what it resolves to.
			return( ( getValue( ) == PageTypeEnum.LETTER ) );
		}

		// Override ParmHandler parse method for enums.
		protected void parseResolvedString( String value ) throws ParmException
		{ m_value = PageTypeEnum.parseString( value ); }

		public PageTypeEnum getValue()
		{ resolveAndParse(); return m_value; }

		public String getValueAsString()
		{
			String value;

			// Unresolved text takes priority, so the string shown is the one the user entered, not
			// the parsed enum.
			if( super.m_resolvable != null )
				value = super.m_resolvable.toString();
			else
				value = m_value.toString();
			return value;
		}

		public void setValue( PageTypeEnum value )
		{
			// A direct set discards any unresolved value so it cannot later replace this one.
			super.m_resolvable = null;
			m_value = value;
		}

		@Override
		public boolean equals( Object otherDo )
		{
			boolean equals = false;

			if( otherDo instanceof PropertyItemEnum_PageType )
			{
				PropertyItemEnum_PageType other = (PropertyItemEnum_PageType)otherDo;

				// Falls back to a name comparison when the instances differ, such as after
				// deserialization.
				if( other.getValue( ) == getValue( ) )
					equals = true;
				else
					equals = ( m_value.equals( other.m_value.toString( ) ) );
			}
			return equals;
		}
	}
	/*
	 * ***********************************************
	 * * end property PageType:
	 * ***********************************************
	 */

	/* 
	 * ***********************************************
	 * * begin property XSize:
	 * ***********************************************
	 */
	static final PropertyInfoFloat PROPERTY_INFO_XSize =
		new PropertyInfoFloat("XSize", 0, "8.5",
		"The width of the page in the units defined by the Units parameter. This value is only required if the page type is Custom.", 8.5f,				
		( 0f ), 
		Float.MAX_VALUE, "8.5", 8.5f );
	protected PropertyItemFloat m_xSize =
		new PropertyItemFloat( this, PageSizeParmHandler.PROPERTY_INFO_XSize );

	/**
	 * @return float - the value of this property.
	 **/
	public float getXSize()
	{ return m_xSize.getValue(); }
	public void setXSize( float value ) throws ParmException  //*** setter for primitive types ***
	{ m_xSize.setValue( value ); }

	/**
	 * Parses a string value into: float , setting it as this property's value.
	 * @param value - the string to be parsed.
	 * @throws com.selverix.d2e.parm.ParmException - the parse exception generated by set method.
	 **/
	protected void parseXSize( String value ) throws ParmException
	{ m_xSize.parse( value ); }

	/**
	 * @return true - the value of this property is the default value.
	 **/
	public boolean isXSizeDefaultValue()
	{ return m_xSize.isDefaultValue(); }
	/*
	 * ***********************************************
	 * * end property XSize:
	 * ***********************************************
	 */

	/* 
	 * ***********************************************
	 * * begin property YSize:
	 * ***********************************************
	 */
	static final PropertyInfoFloat PROPERTY_INFO_YSize =
		new PropertyInfoFloat( "YSize", 0, "11",
		"The height of the page in the units defined by the Units parameter. This value is only required if the page type is Custom.", 11f,
		( 0f ), 
		Float.MAX_VALUE, "11", 11f );
	protected PropertyItemFloat m_ySize =
		new PropertyItemFloat( this, PageSizeParmHandler.PROPERTY_INFO_YSize );

	/**
	 * @return float - the value of this property.
	 **/
	public float getYSize()
	{ return m_ySize.getValue(); }
	public void setYSize( float value ) throws ParmException  //*** setter for primitive types ***
	{ m_ySize.setValue( value ); }

	/**
	 * Parses a string value into: float , setting it as this property's value.
	 * @param value - the string to be parsed.
	 * @throws com.selverix.d2e.parm.ParmException - the parse exception generated by set method.
	 **/
	protected void parseYSize( String value ) throws ParmException
	{ m_ySize.parse( value ); }

	/**
	 * @return true - the value of this property is the default value.
	 **/
	public boolean isYSizeDefaultValue()
	{ return m_ySize.isDefaultValue(); }
	/*
	 * ***********************************************
	 * * end property YSize:
	 * ***********************************************
	 */

	/* 
	 * ***********************************************
	 * * begin property Units:
	 * ***********************************************
	 */
	static final PropertyInfo PROPERTY_INFO_Units = PropertyInfo.newEnum
		( "Units", 0, 
		new String[]{ "Inches", "Centimeters" }, "com.selverix.d2e.parm.UnitsEnum", "Inches", 
		"The units of measurement when using XSize and YSize with a custom PageType. Valid values are either Inches or Centimetres.", "Inches" );
	protected PropertyItemEnum_Units m_units =
		new PropertyItemEnum_Units( this, PageSizeParmHandler.PROPERTY_INFO_Units );

	/**
	 * @return UnitsEnum - the value of this property.
	 **/
	public UnitsEnum getUnits()
	{ return m_units.getValue(); }
	public void setUnits( UnitsEnum value ) throws ParmException  //*** setter for enum types ***
	{ m_units.setValue( value ); }

	/**
	 * Parses a string value into: UnitsEnum , setting it as this property's value.
	 * @param value - the string to be parsed.
	 * @throws com.selverix.d2e.parm.ParmException - the parse exception generated by set method.
	 **/
	protected void parseUnits( String value ) throws ParmException
	{ m_units.parse( value ); }

	/**
	 * @return true - the value of this property is the default value.
	 **/
	public boolean isUnitsDefaultValue() { return m_units.isDefault(); }


	private class PropertyItemEnum_Units extends PropertyItemPrimitive
	{
		private UnitsEnum m_value = UnitsEnum.INCHES;

		PropertyItemEnum_Units( ParmHandler container, PropertyInfo propertyInfo )
		{
			super( container, propertyInfo );	
		}

		/**
		 * Initialize this PropertyItem.	
		 */
		public void init()
		{
			super.m_resolvable = null;
			m_value = UnitsEnum.INCHES;
		}

		/**
		 * Initialize this PropertyItem using its preferred default value of the given scheme.
		 */
		public void init( boolean usePreferredDefaultScheme )
		{
			super.m_resolvable = null;

			if( usePreferredDefaultScheme )
				m_value = UnitsEnum.INCHES;
			else
				m_value = UnitsEnum.INCHES;
		}

		/**
		 * Compares the value of this property directly to its default value.
		 * @return true if the value of this property is the default value.
		 */
		public boolean isDefault()
		{
			// Like PageType, the default check resolves the value first and compares against
			// INCHES.
			return( ( getValue( ) == UnitsEnum.INCHES ) );
		}

		// Override ParmHandler parse method for enums.
		protected void parseResolvedString( String value ) throws ParmException
		{ m_value = UnitsEnum.parseString( value ); }

		public UnitsEnum getValue()
		{ resolveAndParse(); return m_value; }

		public String getValueAsString()
		{
			String value;

			if( super.m_resolvable != null )
				value = super.m_resolvable.toString();
			else
				value = m_value.toString();
			return value;
		}

		public void setValue( UnitsEnum value )
		{
			super.m_resolvable = null;
			m_value = value;
		}

		@Override
		public boolean equals( Object otherDo )
		{
			boolean equals = false;

			if( otherDo instanceof PropertyItemEnum_Units )
			{
				PropertyItemEnum_Units other = (PropertyItemEnum_Units)otherDo;

				if( other.getValue( ) == getValue( ) )
					equals = true;
				else
					equals = ( m_value.equals( other.m_value.toString( ) ) );
			}
			return equals;
		}
	}
	/*
	 * ***********************************************
	 * * end property Units:
	 * ***********************************************
	 */

	/* ***********************************************
	 * ***********************************************
	 * ***********************************************
	 * The rest of this methods is for supporting the
	 * field builder processor:
	 * ***********************************************
	 * ***********************************************
	 * ***********************************************
	 */

	/**
	 * @override
	 * Returns the requested property's value as a string, or asks the superclass
	 * if this ParmObject does not have the property.
	 * @param name The name of the property to be retrieved.
	 **/
	@Override
	public Object getParmByName( String name )
	{
		Object value = null;

		if( name.equalsIgnoreCase( "pageType" ) )
			value = m_pageType.getValueAsString();
		else if( name.equalsIgnoreCase( "xSize" ) )
			value = m_xSize.getValueAsString();
		else if( name.equalsIgnoreCase( "ySize" ) )
			value = m_ySize.getValueAsString();
		else if( name.equalsIgnoreCase( "units" ) )
			value = m_units.getValueAsString();

		// A null result, either an unknown name or a null item value, is passed on to the
		// superclass.
		if( value == null )
			value = super.getParmByName( name );
		return value;
	}

	/**
	 * This returns the unresolved value of a property.
	 * If the property is not one of this object's, null is returned.
	 * @param name the name of the property to be retrieved
	 **/
	public Object getUnresolvedValueByName( String name )
	{
		// Unlike getParmByName, unknown names return null here and are not passed to the
		// superclass.
		String value = null;

		if( name.equalsIgnoreCase( "pageType" ) )
			value = m_pageType.getUnresolvedValue();
		else if( name.equalsIgnoreCase( "xSize" ) )
			value = m_xSize.getUnresolvedValue();
		else if( name.equalsIgnoreCase( "ySize" ) )
			value = m_ySize.getUnresolvedValue();
		else if( name.equalsIgnoreCase( "units" ) )
			value = m_units.getUnresolvedValue();

		return value;
	}

	public static final PageSizeParmInfo PARM_INFO = new PageSizeParmInfo();
	/**
	 *	@return IParmInfo - an IParmInfo specialized to support this ParmHandler.
	 **/
	public IParmInfo getParmInfo() { return PARM_INFO; }

	/**
	 * @override
	 *	@return PropertyInfo - returns the PropertyInfo for this named property.
	 **/
	@Override
	public PropertyInfo getParmInfoByName( String propertyName )
	{
		PropertyInfo propertyInfo = null;

		if( propertyName.equalsIgnoreCase( "pageType" ) )
			propertyInfo = PROPERTY_INFO_PageType;
		else if( propertyName.equalsIgnoreCase( "xSize" ) )
			propertyInfo = PROPERTY_INFO_XSize;
		else if( propertyName.equalsIgnoreCase( "ySize" ) )
			propertyInfo = PROPERTY_INFO_YSize;
		else if( propertyName.equalsIgnoreCase( "units" ) )
			propertyInfo = PROPERTY_INFO_Units;

		// Names match ignoring case; any name not handled here is passed to the superclass.
		if( propertyInfo == null )
			propertyInfo = super.getParmInfoByName( propertyName );
		return propertyInfo;
	}

	/**
	 * This just records whether this ParmObject uses "standard style".
	 **/
	public boolean isStandardStyle() { return true; }

	/**
	 * @override
	 * Returns the requested sub-parmObject stored by this ParmObject.
	 * This object has no sub-ParmObjects of its own, so the superclass is asked.
	 * @param name the name of the sub-ParmObject to be retrieved
	 **/
	@Override
	public ParmHandler getParmObjectByName( String name )
	{
		ParmHandler parmObject = null;

		if( parmObject == null )
			parmObject = super.getParmObjectByName( name );
		return( parmObject );
	}

	/**
	 * Changes the value of a sub-ParmObject by passing it on to the superclass.
	 * @param propertyName Name of the local property that points to the actual ParmObject.
	 * @param newValue The new object to replace the existing ParmObject.
	 * @throws ParmException when propertyName is illegal for this ParmObject, or newValue is not an acceptable derivation.
	 **/
	@Override
	public void applyParmObjectByName( String propertyName, ParmHandler newValue ) throws ParmException
	{
		super.applyParmObjectByName( propertyName, newValue );
	}

	/**
	 * Returns the PageSizeParm child node's name, "PageSize".
	 * @see com.selverix.d2e.parm.ParmHandler#getParmDefaultNode()
	 * @return "PageSize" - the node name of all <PageSize> elements.
	 **/
	public String getParmDefaultNode()
	{
		return "PageSize";
	}
	
	/**
	 *	@override Passes the resolver on to the superclass.
	 **/
	@Override
	public void setPoJobVarResolver( JobVarResolver resolver )
	{
		super.setPoJobVarResolver( resolver );
	}
}
