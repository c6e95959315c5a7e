/*
 * Holds the parameters of a text analyzer component: a boolean natural-order flag, a document
 * language string that defaults to "en", and an ordered list of SectionDefinitionParm objects.
 * Values arrive either as name/string pairs through setParmByName, or as objects:
 * getParmObjectByName creates one, and applyParmObjectByName then appends it. Names this class
 * does not recognize go to ParmHandler, and most overrides finish by calling the superclass so its
 * own parameters are handled too. toWriter writes one element with the primitive properties as
 * attributes, followed by the section array. The handler's job variable resolver is passed to each
 * section when it is created, when it is added, and whenever the resolver is replaced.
 */
package com.selverix.d2e.xdc.component.textanalyzer.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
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

/**
 * Contains the parmameters for a TextAnalyzer Component.
 */
public abstract class TextAnalyzerParmHandler extends ParmHandler
	implements IHasPreferredDefaults
{
	/**
	 * Constructor.
	 */
	public TextAnalyzerParmHandler( )
	{
		// fill with default values
		privateInit( false );
	}

	/*
	 * Implement IHasPreferredDefaults interface.
	 */

	public void init( )
	{
		// Resets both properties to their ordinary defaults and empties the section list, then
		// lets the superclass reset its own state.
		DebugContext t_dc = m_dcInit;
		t_dc.entry( );

		// fill with default values
		privateInit( false );

		// init super class
		super.init( );

		t_dc.exit( );
	}

	/**
	 * With a_preferredDefaults true, properties that support preferred defaults take those values,
	 * and the rest take ordinary defaults. With false this behaves like init().
	 */
	public void init( boolean a_preferredDefaults )
	{
		DebugContext t_dc = m_dcInit;
		t_dc.entry( );

		privateInit( a_preferredDefaults );

		// init super class with appropriate parameter
		try
		{
			// Any exception from the flagged superclass init falls back to the plain one, so the
			// superclass state is still reset either way.
			super.init( a_preferredDefaults );
		}
		catch ( Exception e )
		{
			super.init( );
		}

		// The properties are set again after the superclass init, but only in the preferred case;
		// with false, the first privateInit call already left the ordinary defaults in place.
		if ( a_preferredDefaults )
			privateInit( a_preferredDefaults );

		t_dc.exit( );
	}

	/**
	 * Unlike privateInit, this leaves properties that do not handle preferred defaults untouched
	 * and keeps the section list, applying preferred defaults to each existing section instead.
	 */
	protected void initPreferredDefaults( )
	{
		if ( m_useNaturalOrder.handlesPreferredDefaults( ) )
			m_useNaturalOrder.init( true );

		if ( m_documentLanguage.handlesPreferredDefaults( ) )
			m_documentLanguage.init( true );

		if ( getSectionOrderCount( ) != 0 )
		{
			for ( int i = 0; i < getSectionOrderCount( ); i++ )
			{
				// Only sections that report support for preferred defaults are reinitialized; the
				// others keep their current values.
				if ( getSectionOrder( i ).handlesPreferredDefaults( ) )
					getSectionOrder( i ).init( true );
			}
		}

		try
		{
			super.init( true );
		}
		catch ( Exception e )
		{
			// the super class may not support preferred defaults
		}
	}

	// Initializes the properties, using preferred defaults where a property supports them,
	// and clears all object/array parms.
	private void privateInit( boolean a_preferredDefaults )
	{
		// A property without preferred-default support always gets a plain init, whatever the flag
		// says.
		if ( m_useNaturalOrder.handlesPreferredDefaults( ) )
			m_useNaturalOrder.init( a_preferredDefaults );
		else
			m_useNaturalOrder.init( );

		if ( m_documentLanguage.handlesPreferredDefaults( ) )
			m_documentLanguage.init( a_preferredDefaults );
		else
			m_documentLanguage.init( );

		// initialize all object/array parms

		m_sectionOrderVector.clear( );
	}

	/*
	 * Sets a single parameter from its name and string value.
	 */
	public void setParmByName( String a_name, String a_value ) throws ParmException
	{
		// Names match case-insensitively, so "usenaturalorder" reaches parseUseNaturalOrder. Parse
		// failures in the property item surface as ParmException, and so can an unknown name
		// rejected by the superclass.
		DebugContext t_dc = m_dcSetParmByName;

		t_dc.entry( );

		if ( t_dc.isEnabled( 5 ) )
		{
			// The message is built only when level 5 is enabled, which avoids the string
			// concatenation otherwise.
			t_dc.log( 5, "name=" + a_name + " : value=" + a_value );
		}

		// Determine the node of this value and parse it
		if ( a_name.equalsIgnoreCase( "UseNaturalOrder" ) )
		{
			parseUseNaturalOrder( a_value );
		}
		else if ( a_name.equalsIgnoreCase( "DocumentLanguage" ) )
		{
			parseDocumentLanguage( a_value );
		}
		else
		{
			// Did not recognize our element names, send up to parent class
			super.setParmByName( a_name, a_value );
		}

		t_dc.exit( );
	}

	/*
	 * Expulsion to XML.
	 */
	public void toWriter( IParmObjectWriter a_w, boolean a_withClassName, String a_optNodeName ) throws java.io.IOException
	{
		String t_nodeName;

		// A null or empty node name falls back to getParmDefaultNode, so the element is written as
		// "TextAnalyzer".
		if ( null == a_optNodeName || 0 == a_optNodeName.length( ) )
			t_nodeName = getParmDefaultNode( );
		else
			t_nodeName = a_optNodeName;

		// Tips are set before the element starts so they apply to its attributes.
		a_w.setWritingTips( WRITING_TIPS );

		if ( a_withClassName )
		{
			// With a_withClassName on, the concrete class name is written, so a reader can
			// rebuild the same subclass.
			a_w.startElement( t_nodeName, getClass( ).getName( ) );
		}
		else
		{
			a_w.startElement( t_nodeName );
		}

		// Primitive attributes are written before the nested section objects, and the element is
		// closed only after both.
		writePrimatives( a_w );

		writeObjects( a_w );

		a_w.endElement( t_nodeName );
	}

	protected void writePrimatives( IParmObjectWriter a_w ) throws IOException
	{
		// A property is written when the writer wants defaults, when its value is resolvable, or
		// when it differs from its default. The unresolved value is what gets written. Example:
		// useNaturalOrder left at true, not resolvable, and with wantsDefaults false produces no
		// attribute.
		boolean t_wantsDefaults = a_w.wantsDefaults( );

		if ( t_wantsDefaults || m_useNaturalOrder.isResolvable( ) || ( !isUseNaturalOrderDefaultValue( ) ) )
			a_w.writePrimativeAsAttribute( "useNaturalOrder", m_useNaturalOrder.getUnresolvedValue( ) );

		if ( t_wantsDefaults || m_documentLanguage.isResolvable( ) || ( !isDocumentLanguageDefaultValue( ) ) )
			a_w.writePrimativeAsAttribute( "documentLanguage", m_documentLanguage.getUnresolvedValue( ) );

		super.writePrimatives( a_w );
	}

	/**
	 * The array is always opened and closed, even with zero sections, in which case beginArray
	 * gets a count of 0.
	 */
	protected void writeObjects( IParmObjectWriter a_w ) throws IOException
	{

		{
			// Array Objects
			boolean t_wantsDefaults = a_w.wantsDefaultObjects( );

			Iterator i = m_sectionOrderVector.iterator( );

			// Whether SectionDefinitionParm has subtypes is checked once, and that same flag is
			// passed to writeObject for every element.
			boolean t_hasSubTypes = ( resolveSubTypes( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParm" ) != null );

			a_w.beginArray( getSectionOrderCount( ) );

			while ( i.hasNext( ) )
			{
				writeObject( a_w, (com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParm) i.next( ), t_hasSubTypes, "sectionOrder" );
				a_w.setWritingTips( WRITING_TIPS ); // reset the writing tips after each nested object
			}

			a_w.endArray( );

		}

		super.writeObjects( a_w );

	}

	/*
	 * Returns true if all parms contained by this Parm object have their default values.
	 */

	public boolean isDefault( )
	{
		// Any section at all makes the handler non-default, whatever the values inside the
		// sections.
		if ( !isUseNaturalOrderDefaultValue( ) )
			return false;
		if ( !isDocumentLanguageDefaultValue( ) )
			return false;
		if ( getSectionOrderCount( ) > 0 )
			return false;
		return super.isDefault( );
	}

	/*
	 * Compares this object to another object checking all fields for equality.
	 */
	public boolean equals( Object a_other )
	{
		if ( null == a_other )
			return false;

		// The instanceof check admits any subclass. Sections are compared in order through
		// Vector.equals, so the same sections in a different order are not equal.
		if ( !( a_other instanceof TextAnalyzerParmHandler ) )
			return false;

		TextAnalyzerParmHandler t_other = (TextAnalyzerParmHandler) a_other;

		if ( !m_useNaturalOrder.equals( t_other.m_useNaturalOrder ) )
			return false;
		if ( !m_documentLanguage.equals( t_other.m_documentLanguage ) )
			return false;
		if ( !m_sectionOrderVector.equals( t_other.m_sectionOrderVector ) )
			return false;

		return super.equals( a_other );
	}

	/*
	 * To string method for less verbose reporting.
	 */
	public String toReportString( int a_indention )
	{
		// Starts from a fresh buffer and returns its text.
		return toReportString( a_indention, new StringBuffer( ) ).toString( );
	}

	/**
	 * Writes each property on its own line, then either "SectionOrder...0 items." or, for each
	 * section, a "SectionOrder[i]..." header followed by that section's report indented four more.
	 * For example, indent 2 puts section contents at indent 6. The superclass report follows.
	 */
	public StringBuffer toReportString( int a_indent, StringBuffer a_sb )
	{
		DebugContext t_dc = m_dcToString;
		t_dc.entry( );

		m_useNaturalOrder.fillReportBuffer( a_sb, a_indent );
		a_sb.append( LINE_SEPARATOR );

		m_documentLanguage.fillReportBuffer( a_sb, a_indent );
		a_sb.append( LINE_SEPARATOR );

		if ( getSectionOrderCount( ) == 0 )
		{
			fillWithIndentation( a_sb, a_indent );
			a_sb.append( "SectionOrder...0 items." );
		}
		else
		{
			for ( int t_i = 0; t_i < getSectionOrderCount( ); t_i++ )
			{
				if ( t_i != 0 )
					a_sb.append( LINE_SEPARATOR );
				fillWithIndentation( a_sb, a_indent );
				a_sb.append( "SectionOrder[" );
				a_sb.append( t_i );
				a_sb.append( "]..." );
				a_sb.append( LINE_SEPARATOR );
				getSectionOrder( t_i ).toReportString( a_indent + 4, a_sb );
			}
		}

		super.toReportString( a_indent, a_sb );

		t_dc.exit( );
		return a_sb;
	}

	/*
	 * Standard clone method.
	 */
	public Object clone( ) throws CloneNotSupportedException
	{
		DebugContext t_dc = m_dcClone;
		t_dc.entry( );

		// super.clone gives a shallow copy, so the property items are cloned again with the copy
		// as their owner. The copy also gets its own Vector filled with each section's clone, so
		// the two handlers never share the same list.
		TextAnalyzerParmHandler t_parmHandler = (TextAnalyzerParmHandler) super.clone( );

		t_parmHandler.m_useNaturalOrder = (PropertyItemBoolean) m_useNaturalOrder.clone( t_parmHandler );
		t_parmHandler.m_documentLanguage = (PropertyItemString) m_documentLanguage.clone( t_parmHandler );
		t_parmHandler.m_sectionOrderVector = new Vector( );
		for ( int i = 0; i < m_sectionOrderVector.size( ); i++ )
		{
			t_parmHandler.m_sectionOrderVector.addElement( ( (SectionDefinitionParm) m_sectionOrderVector.elementAt( i ) ).clone( ) );
		}

		t_dc.exit( );

		return t_parmHandler;
	}

	/*
	 * Accessors for property UseNaturalOrder.
	 */
	static final PropertyInfoBoolean PROPERTY_INFO_UseNaturalOrder = new PropertyInfoBoolean( "UseNaturalOrder",
																							  0,
																							  new String( "true" ),
																							  new String( "If true, the XFT events are processed in the order that they were defined in the XFT component.  If false they will be processed in the order defined in this component" ),
																							  true,
																							  new String( "true" ),
																							  true );

	/**
	 * The property item is bound to this handler and to the shared static description, whose
	 * default is "true".
	 */
	protected PropertyItemBoolean m_useNaturalOrder = new PropertyItemBoolean( this, PROPERTY_INFO_UseNaturalOrder);

	public boolean getUseNaturalOrder( )
	{
		return m_useNaturalOrder.getValue( );
	}

	public void setUseNaturalOrder( boolean a_value ) throws ParmException
	{
		m_useNaturalOrder.setValue( a_value );
	}

	protected void parseUseNaturalOrder( String a_value ) throws ParmException
	{
		// Converts the string form through the property item, which throws ParmException on text
		// it cannot accept.
		m_useNaturalOrder.parse( a_value );
	}

	public boolean isUseNaturalOrderDefaultValue( )
	{
		return m_useNaturalOrder.isDefaultValue( );
	}

	/*
	 * Accessors for property DocumentLanguage.
	 */
	static final PropertyInfoString PROPERTY_INFO_DocumentLanguage = new PropertyInfoString( "DocumentLanguage",
																							 0,
																							 new String( "en" ),
																							 new String( "The default language for the entire document as defined by RFC4646 Language sub tag registry" ),
																							 StringTypeEnum.ANY,
																							 "en" );

	/**
	 * The string item accepts any string type and defaults to "en".
	 */
	protected PropertyItemString m_documentLanguage = new PropertyItemString( this, PROPERTY_INFO_DocumentLanguage);

	public String getDocumentLanguage( )
	{
		return m_documentLanguage.getValue( );
	}

	public void setDocumentLanguage( String a_value ) throws ParmException
	{
		m_documentLanguage.setValue( a_value );
	}

	protected void parseDocumentLanguage( String a_value ) throws ParmException
	{
		m_documentLanguage.parse( a_value );
	}

	public boolean isDocumentLanguageDefaultValue( )
	{
		return m_documentLanguage.isDefaultValue( );
	}

	/*
	 * Accessors for property SectionOrder.
	 */
	static final PropertyInfo PROPERTY_INFO_SectionOrder = PropertyInfo.newObject( "SectionOrder",
																				   1,
																				   "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParm",
																				   resolveSubTypes( "com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParm" ),
																				   "XFT Sections in the order to be processed" );

	/**
	 * A raw Vector of SectionDefinitionParm kept in insertion order, which is the order the
	 * sections are written, reported, compared and cloned in.
	 */
	protected Vector m_sectionOrderVector = new Vector( );

	public int getSectionOrderCount( )
	{
		DebugContext t_dc = m_dcGetSectionOrderCount;
		t_dc.entry( );

		int t_count = m_sectionOrderVector.size( );

		t_dc.exit( t_count );

		return t_count;
	}

	public SectionDefinitionParm getSectionOrder( int a_n )
	{
		DebugContext t_dc = m_dcGetSectionOrder;
		t_dc.entry( );

		// An index outside 0..count-1 makes elementAt throw ArrayIndexOutOfBoundsException.
		SectionDefinitionParm t_value = (SectionDefinitionParm) m_sectionOrderVector.elementAt( a_n );

		t_dc.exit( t_value );

		return t_value;
	}

	/**
	 * Appends at the end without checking for duplicates, so the same object can appear twice. A
	 * null argument fails on the resolver call before anything is added.
	 */
	public void addSectionOrder( com.selverix.d2e.xdc.component.textanalyzer.parm.SectionDefinitionParm a_value ) throws ParmException
	{
		DebugContext t_dc = m_dcAddSectionOrder;
		t_dc.entry( );

		/*
		 * Binding any resolved object parms in our hierarchy to this handler instance
		 */
		a_value.setPoJobVarResolver( getPoJobVarResolver( ) );

		// Appended only after the resolver is bound, so every stored section carries this
		// handler's resolver.
		m_sectionOrderVector.addElement( a_value );

		t_dc.exit( );

	}

	public void removeSectionOrder( int a_n )
	{
		DebugContext t_dc = m_dcRemoveSectionOrder;
		t_dc.entry( );

		// Later sections shift down one place, and an out-of-range index throws.
		m_sectionOrderVector.removeElementAt( a_n );

		t_dc.exit( );

	}

	public void removeAllSectionOrder( )
	{
		DebugContext t_dc = m_dcRemoveAllSectionOrder;
		t_dc.entry( );

		m_sectionOrderVector.removeAllElements( );

		t_dc.exit( );

	}

	/*
	 * Access parm by name.
	 */
	public Object getParmByName( String a_name )
	{
		// Primitives come back in string form, while "sectionOrder" returns the handler's own
		// Vector, so changes made to it change this handler. Because that Vector is never null,
		// only the other names reach the superclass.
		Object t_value = null;

		if ( a_name.equalsIgnoreCase( "useNaturalOrder" ) )
		{
			t_value = m_useNaturalOrder.getValueAsString( );

		}
		else if ( a_name.equalsIgnoreCase( "documentLanguage" ) )
		{
			t_value = m_documentLanguage.getValueAsString( );

		}
		else if ( a_name.equalsIgnoreCase( "sectionOrder" ) )
		{

			t_value = m_sectionOrderVector;

		}

		if ( null == t_value )
		{
			t_value = super.getParmByName( a_name );
		}

		return t_value;
	}

	/**
	 * Unlike getParmByName, this does not consult the superclass, so any other name returns null.
	 */
	public Object getUnresolvedValueByName( String a_name )
	{
		Object t_value = null;

		if ( a_name.equalsIgnoreCase( "useNaturalOrder" ) )
		{
			t_value = m_useNaturalOrder.getUnresolvedValue( );

		}
		else if ( a_name.equalsIgnoreCase( "documentLanguage" ) )
		{
			t_value = m_documentLanguage.getUnresolvedValue( );

		}
		else if ( a_name.equalsIgnoreCase( "sectionOrder" ) )
		{

			t_value = m_sectionOrderVector;

		}

		return t_value;
	}

	/*
	 * Parameter Information.
	 */

	public static final TextAnalyzerParmInfo PARM_INFO = new TextAnalyzerParmInfo( );

	public IParmInfo getParmInfo( )
	{
		return PARM_INFO;
	}

	/**
	 * Matching ignores case, and names not handled here are looked up in the superclass.
	 */
	public PropertyInfo getParmInfoByName( String a_name )
	{
		PropertyInfo t_pi = null;

		if ( a_name.equalsIgnoreCase( "useNaturalOrder" ) )
		{
			t_pi = PROPERTY_INFO_UseNaturalOrder;
		}
		else if ( a_name.equalsIgnoreCase( "documentLanguage" ) )
		{
			t_pi = PROPERTY_INFO_DocumentLanguage;
		}
		else if ( a_name.equalsIgnoreCase( "sectionOrder" ) )
		{
			t_pi = PROPERTY_INFO_SectionOrder;
		}

		if ( t_pi == null )
			t_pi = super.getParmInfoByName( a_name );

		return t_pi;
	}

	public boolean isStandardStyle( )
	{
		return true;
	}

	/**
	 * For "sectionOrder" this returns a new, empty section that already carries this handler's
	 * resolver. The caller fills it and passes it back through applyParmObjectByName. Other names
	 * go to the superclass without binding here.
	 */
	public ParmHandler getParmObjectByName( String a_name )
	{
		ParmHandler t_newParmObject = null;

		if ( a_name.equalsIgnoreCase( "sectionOrder" ) )
		{
			t_newParmObject = new SectionDefinitionParm( );

		}

		/*
		 * Binding any resolved object parms in our hierarchy to this handler instance
		 */
		if ( null != t_newParmObject )
		{
			t_newParmObject.setPoJobVarResolver( getPoJobVarResolver( ) );
		}
		else
		{
			t_newParmObject = super.getParmObjectByName( a_name );
		}

		return t_newParmObject;
	}

	/*
	 * Assigns the parameter object value to the named property. If the named property is not handled here, the
	 * parameter object is passed to the super class.
	 */
	public void applyParmObjectByName( String a_name, ParmHandler a_parm ) throws ParmException
	{
		if ( a_name.equalsIgnoreCase( "sectionOrder" ) )
		{

			// The cast throws ClassCastException if the object was not created as a
			// SectionDefinitionParm.
			addSectionOrder( (SectionDefinitionParm) a_parm );
		}
		else
		{
			super.applyParmObjectByName( a_name, a_parm );
		}
	}

	/*
	 * Returns the default parameter node name. This is used for XML expulsion when there is not specified element node
	 * name in which to expell the object.
	 */
	public String getParmDefaultNode( )
	{
		return "TextAnalyzer";
	}

	/*
	 * Overridden from class ParmHandler and used to assign all in-lined resolvable objects the resolver used by this
	 * object.
	 */
	public void setPoJobVarResolver( JobVarResolver a_jobVarResolver )
	{
		// Updates the superclass first, then each section already in the list. Sections added
		// later receive the resolver in addSectionOrder.
		super.setPoJobVarResolver( a_jobVarResolver );

		for ( int t_i = 0; t_i < m_sectionOrderVector.size( ); t_i++ )
		{
			getSectionOrder( t_i ).setPoJobVarResolver( a_jobVarResolver );
		}
	}

	/*
	 * Debug contexts.
	 */
	private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.init" );
	private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.setParmByName" );
	private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.writeXml" );
	private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.toString" );
	private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.clone" );
	private static final DebugContext m_dcGetSectionOrderCount = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.getSectionOrderCount" );
	private static final DebugContext m_dcGetSectionOrder = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.getSectionOrder" );
	private static final DebugContext m_dcAddSectionOrder = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.addSectionOrder" );
	private static final DebugContext m_dcRemoveSectionOrder = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.removeSectionOrder" );
	private static final DebugContext m_dcRemoveAllSectionOrder = Debug.getDC( "com.selverix.d2e.xdc.component.textanalyzer.parm.TextAnalyzerParmHandler.removeAllSectionOrder" );

	/*
	 * Writing suggestions.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;

}
