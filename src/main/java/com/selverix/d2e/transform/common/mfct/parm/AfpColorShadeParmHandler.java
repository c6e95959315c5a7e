/*
 * Holds two settings on top of the color parameters of its parent class: a free-text pattern key
 * and a shade id chosen from a fixed list of HEX values. Values arrive by name through
 * setParmByName and are kept in property items that can also hold unresolved text. They are read
 * back, compared, reported and written as attributes, and each of these steps handles the two own
 * properties first and then hands the rest to the parent. The constructor and both init methods
 * reset the two items through privateInit, and PARM_INFO with getParmInfoByName exposes their
 * metadata.
 */
package com.selverix.d2e.transform.common.mfct.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

public abstract class AfpColorShadeParmHandler extends AfpColorParm implements IHasPreferredDefaults
{
	private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParmHandler.init" );
	private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParmHandler.setParmByName" );
	private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParmHandler.writeXml" );
	private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParmHandler.toString" );
	private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.AfpColorShadeParmHandler.clone" );

	// Xml support
	public final static String XML_ELEMENT = "afpcolorshade";
	/**
	 * Writing tips that toWriter applies to the writer before it opens the element.
	 */
	private final static WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;

	public AfpColorShadeParmHandler()
	{
		super();
		
		// Java runs the field initializers for m_patternkey and m_gocashadeid after super()
		// returns, so both items exist by this call.
		privateInit( false );
	}

	public void init()
	{
		m_dcInit.entry();
		// The own properties get ordinary, non-preferred defaults before the parent's init runs.
		privateInit( false );
		super.init();
		m_dcInit.exit();
	}
	
	public void init( boolean preferredDefaults )
	{
		m_dcInit.entry();
		privateInit( preferredDefaults );
		// If the parent's preferred-default init throws, the exception is dropped and the plain
		// parent init runs instead, so initialisation still completes.
		try {
			super.init( preferredDefaults );
		} catch (Exception ignore) {
			super.init();
		}
		// When preferred defaults are asked for, they are applied again after the parent init, so
		// this class sets the final state of its two properties.
		if (preferredDefaults) {
			privateInit( preferredDefaults );
		}
		m_dcInit.exit();
	}

	/**
	 * Only items that report handlesPreferredDefaults are re-initialised, and the others keep
	 * their values. Unlike init(boolean), a parent exception here is ignored with no fallback to
	 * plain init.
	 */
	protected void initPreferredDefaults()
	{
		if (m_patternkey.handlesPreferredDefaults()) {
			m_patternkey.init( true );
		}
		if (m_gocashadeid.handlesPreferredDefaults()) {
			m_gocashadeid.init( true );
		}

		try {
			super.init( true );
		} catch (Exception ignore) {
		}
	}

	
	/**
	 * An item that supports preferred defaults is reset through init(boolean), otherwise through
	 * plain init, so passing true has no effect on items that don't support them.
	 */
	private void privateInit( boolean preferredDefaults )
	{
		if (m_patternkey.handlesPreferredDefaults()) {
			m_patternkey.init( preferredDefaults );
		} else {
			m_patternkey.init();
		}
		if (m_gocashadeid.handlesPreferredDefaults()) {
			m_gocashadeid.init( preferredDefaults );
		} else {
			m_gocashadeid.init();
		}
	}

	public void setParmByName( String name, String value ) throws ParmException
	{
		m_dcSetParmByName.entry();
		if (m_dcSetParmByName.isEnabled( 5 )) {
			m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );
		}
		// Names match case-insensitively, so "PATTERNKEY" and "patternKey" both reach
		// parsePatternkey. Any other name goes to the parent, which may throw ParmException.
		if (name.equalsIgnoreCase("Patternkey")) {
			parsePatternkey( value );
		} 
		else if (name.equalsIgnoreCase("Gocashadeid")) {
			parseGocashadeid( value );
		} 
		else {
			super.setParmByName( name, value );
		}
		m_dcSetParmByName.exit();
	}

	
	public void toWriter( IParmObjectWriter os, boolean writeClassName, String name ) throws IOException
	{ 

		// A null or empty name falls back to getParmDefaultNode, so the element is named
		// AfpColorShade, and the same name closes it.
		if (name == null || name.length() == 0) {
			name = getParmDefaultNode();
		}
		os.setWritingTips( WRITING_TIPS );
		// getClass returns the runtime class, which is a concrete subclass because this class is
		// abstract.
		if (writeClassName) {
			os.startElement( name, this.getClass().getName() );
		} else {
			os.startElement( name );
		}

		writePrimatives( os );
		writeObjects( os );		

		os.endElement( name );
	}

	
	
	protected void writePrimatives( IParmObjectWriter os ) throws IOException
	{
		boolean wantsDefaults = os.wantsDefaults();

		// An attribute is written when the writer wants defaults, when the item is resolvable, or
		// when its value is not the default. For example, gocashadeid left at HEX10, not
		// resolvable and with wantsDefaults false, is omitted. The unresolved form of the value is
		// written, not the resolved one.
		if (wantsDefaults || m_patternkey.isResolvable() || !isPatternkeyDefaultValue()) {
			os.writePrimativeAsAttribute( "patternkey", m_patternkey.getUnresolvedValue() );
		}
			if (wantsDefaults || m_gocashadeid.isResolvable() || !isGocashadeidDefaultValue()) {
			os.writePrimativeAsAttribute( "gocashadeid", m_gocashadeid.getUnresolvedValue() );
		}
		
	    	super.writePrimatives( os );
	}

	protected void writeObjects( IParmObjectWriter os ) throws IOException
	{
		int index=0;
		@SuppressWarnings("unused")
		boolean wantsDefaults = os.wantsDefaultObjects();

	    	// This class adds no child objects of its own, so only the parent's are written.
	    	super.writeObjects( os );
	}


	/**
	 * Returns true only when both own properties and the parent are at their defaults, and stops
	 * at the first property that is not.
	 */
	public boolean isDefault()
	{
		if (!isPatternkeyDefaultValue()) {
			return false;
		}
		if (!isGocashadeidDefaultValue()) {
			return false;
		}
		return super.isDefault();
	}

	public boolean equals( Object obj )
	{
		if (obj == null) {
		    return false;
		}
		if (!(obj instanceof AfpColorShadeParmHandler)) {
			return false;
		}
		// lhs may be an instance of any subclass. The two property items are compared before the
		// parent's state.
		AfpColorShadeParmHandler lhs = (AfpColorShadeParmHandler)obj;
		if (!m_patternkey.equals( lhs.m_patternkey )) {
			return false;
		}
		if (!m_gocashadeid.equals( lhs.m_gocashadeid )) {
			return false;
		}
		return super.equals( obj );
	}
	
    public String toReportString( int indentLevel)
    {
    	StringBuffer sb = toReportString( indentLevel, new StringBuffer() );
    	return sb.toString();
    }

    
    /**
     * Appends the pattern key, a line separator, the shade id and then the parent's report to the
     * same buffer, and returns that buffer so callers can keep appending.
     */
    public StringBuffer toReportString( int indentLevel, StringBuffer sb )
    {
    	m_dcToString.entry();
		m_patternkey.fillReportBuffer( sb, indentLevel );
    	sb.append( LINE_SEPARATOR );

		m_gocashadeid.fillReportBuffer( sb, indentLevel );

		super.toReportString( indentLevel, sb );
    	
    	m_dcToString.exit();
    	return sb;
    }

	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		
		// Each property item is cloned with the new object as its owner, so the copy does not keep
		// the original's items.
		AfpColorShadeParmHandler ret = (AfpColorShadeParmHandler)super.clone();
	
		ret.m_patternkey = (PropertyItemString)m_patternkey.clone( ret );
		ret.m_gocashadeid = (PropertyItemEnum_Gocashadeid)m_gocashadeid.clone( ret );

		m_dcClone.exit();
		return ret;		
	}
	
	
	/*************************************************************************
	 * 
	 *  Property(String): Patternkey
	 * 
	 *************************************************************************/

	static final PropertyInfoString PROPERTY_INFO_Patternkey = new PropertyInfoString( "Patternkey", 0, "", "The pattern key that can unique identify the pattern", StringTypeEnum.ANY, "" );
	

	
	/**
	 * Holds the pattern key text, and this handler is the item's owner.
	 */
	protected PropertyItemString m_patternkey =
	    new PropertyItemString( this, PROPERTY_INFO_Patternkey );

	
	public String getPatternkey()
	{
	    return m_patternkey.getValue();
	}
	public void setPatternkey( String value ) throws ParmException
	{
		m_patternkey.setValue( value );
	}
	protected void parsePatternkey( String value ) throws ParmException
	{
		m_patternkey.parse( value );
	}

	
	public boolean isPatternkeyDefaultValue() {
	    return m_patternkey.isDefaultValue();
	}
	

	/*************************************************************************
	 * 
	 *  Property(Enum): Gocashadeid
	 * 
	 *************************************************************************/

	static final PropertyInfo PROPERTY_INFO_Gocashadeid =   PropertyInfo.newEnum( 
		"Gocashadeid", 
		0, 
		new String[] { "HEX00", "HEX01", "HEX02", "HEX03", "HEX04", "HEX05", "HEX06", "HEX07", "HEX08", "HEX09", "HEX0A", "HEX0B", "HEX0C", "HEX0D", "HEX0E", "HEX0F", "HEX10", 	"HEX40" },
			"com.selverix.d2e.transform.common.mfct.parm.GocashadeidEnum", 
		"HEX10", 		// default
		"The goca shade id to use instead of afp color id", 	// description
		"HEX10"
	);
	

	
	
	/**
	 * Property item holding one GocashadeidEnum. m_value starts at HEX10, and both init methods
	 * set it back to HEX10 with m_resolvable cleared.
	 */
	private class PropertyItemEnum_Gocashadeid extends PropertyItemPrimitive
	{
		private GocashadeidEnum m_value = GocashadeidEnum.HEX10;	

		PropertyItemEnum_Gocashadeid( ParmHandler owner, PropertyInfo info )
		{
			super( owner, info );
		}

		public void init() 
		{
			m_resolvable = null;
			m_value = GocashadeidEnum.HEX10;	
 		}


		public void init( boolean preferredDefaults ) 
		{
			m_resolvable = null;
			if (preferredDefaults) {
				m_value = GocashadeidEnum.HEX10;	
			}
			else {
				m_value = GocashadeidEnum.HEX10;	
			}
		}


		/**
		 * Compares, by identity, the value from getValue against HEX10. getValue calls
		 * resolveAndParse before reading m_value.
		 */
		public boolean isDefault()
		{
			return getValue() ==  GocashadeidEnum.HEX10;
		}

		/**
		 * GocashadeidEnum.parseString turns the text into an enum constant.
		 */
		protected void parseResolvedString( String resolvedString ) throws ParmException
		{
			m_value = GocashadeidEnum.parseString( resolvedString );
		}

		
		public GocashadeidEnum getValue()
		{
			resolveAndParse();
			return m_value;
		}

		/**
		 * While m_resolvable is set, its text is returned as it stands. Otherwise the enum's
		 * toString is returned, and resolveAndParse is not called.
		 */
		public String getValueAsString()
		{
			String ret = null;
			if (m_resolvable != null) {
				ret = m_resolvable.toString();
			} else {
				ret = m_value.toString();
			}
			return ret;
		}

		/**
		 * Clearing m_resolvable makes getValueAsString report the enum given here.
		 */
		public void setValue( GocashadeidEnum value )
		{
			m_resolvable = null;
			m_value = value;
		}
	
		public boolean equals( Object obj )
		{
			boolean ret = false;
			if (obj instanceof PropertyItemEnum_Gocashadeid) {
				PropertyItemEnum_Gocashadeid that = (PropertyItemEnum_Gocashadeid)obj;
				ret =  that.getValue() == getValue() || m_value.equals( that.m_value.toString() );
			}
			return ret;
		}
	}
	
	
	
	/**
	 * The field initializer runs before the constructor body, so privateInit can use this item.
	 */
	protected PropertyItemEnum_Gocashadeid m_gocashadeid =
	    new PropertyItemEnum_Gocashadeid( this, PROPERTY_INFO_Gocashadeid );

	
	public GocashadeidEnum getGocashadeid()
	{
	    return m_gocashadeid.getValue();
	}
	public void setGocashadeid( GocashadeidEnum value ) throws ParmException
	{
		m_gocashadeid.setValue( value );
	}
	protected void parseGocashadeid( String value ) throws ParmException
	{
		m_gocashadeid.parse( value );
	}

	
	public boolean isGocashadeidDefaultValue() {
	    return m_gocashadeid.isDefault();
	}
	




	/**
	 * Both checks run without an else, but the two names differ, so at most one matches. A null
	 * result, from an unknown name or a null value string, sends the lookup to the parent.
	 */
	public Object getParmByName( String name )
    {
	Object ret = null;
	if (name.equalsIgnoreCase("patternkey")) {
	    ret = m_patternkey.getValueAsString();
	}
		if (name.equalsIgnoreCase("gocashadeid")) {
	    ret = m_gocashadeid.getValueAsString();
	}
		if (ret == null) {
	    ret = super.getParmByName( name );
	}
	return ret;
    }

    public Object getUnresolvedValueByName( String name )
    {
	Object ret = null;
	if (name.equalsIgnoreCase("patternkey")) {
	    ret = m_patternkey.getUnresolvedValue();
	}
		if (name.equalsIgnoreCase("gocashadeid")) {
	    ret = m_gocashadeid.getUnresolvedValue();
	}
		// Unknown names fall back to the parent's unresolved lookup.
		if (ret == null) {
	    ret = super.getUnresolvedValueByName( name );
	}
	return ret;
	}
    
	/**
	 * One metadata instance shared by all handlers and returned by getParmInfo.
	 */
	public static final AfpColorShadeParmInfo PARM_INFO = new AfpColorShadeParmInfo();
    
    public IParmInfo getParmInfo()
    {
	return PARM_INFO;
    }

    /**
     * Returns the static PropertyInfo for either own name, matched case-insensitively, and
     * otherwise the parent's answer.
     */
    public PropertyInfo getParmInfoByName( String name )
    {
	PropertyInfo ret = null;
	if (name.equalsIgnoreCase("patternkey")) {
	    ret =  PROPERTY_INFO_Patternkey;
	}
		if (name.equalsIgnoreCase("gocashadeid")) {
	    ret =  PROPERTY_INFO_Gocashadeid;
	}
		if (ret == null) {
	    ret = super.getParmInfoByName( name );
	}
	return ret;
    }


	public boolean isStandardStyle()
	{
		return false;
	}

	/**
	 * This handler owns no child parameter objects, so the lookup goes straight to the parent.
	 */
	public ParmHandler getParmObjectByName( String name )
	{
		ParmHandler ret = null;

		if (ret == null) {
			ret = super.getParmObjectByName( name );
		}
		return ret;
	}
	
	
	public void applyParmObjectByName( String name, ParmHandler parmObject ) throws ParmException 
	{
		
		
		super.applyParmObjectByName( name, parmObject );
	}
	
	
	/**
	 * toWriter uses this as the element name when no name is given.
	 */
	public String getParmDefaultNode()
	{ 
		return "AfpColorShade";
	}

	public void setPoJobVarResolver( JobVarResolver jvr ) 
	{
		super.setPoJobVarResolver( jvr );
	}
}
