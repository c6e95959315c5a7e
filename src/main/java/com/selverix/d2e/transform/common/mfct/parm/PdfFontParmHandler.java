/*
 * Holds two parameter properties for a PDF font on top of the shared ParmHandler machinery: a
 * free-text font name, and an input font type chosen from Any, Base14, Type1, Type3 and TrueType.
 * Each property lives in a property item that the handler owns. setParmByName and the typed
 * setters write into the items. Writing, reporting, equality and cloning handle both items first
 * and then hand on to the base class. Most lookups by name match case-insensitively and pass
 * unknown names to the base, and PdfFontParmInfo exposes the same static property metadata.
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

/** This class handles the parameter information for the PdfFont object. */
 
public abstract class PdfFontParmHandler extends ParmHandler implements IHasPreferredDefaults
{

	/**
	 * There is one debug context per traced method, and each method's entry and exit calls report
	 * to its matching context.
	 */
	private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfFontParmHandler.init" );
	private static final DebugContext m_dcSetParmByName = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfFontParmHandler.setParmByName" );
	private static final DebugContext m_dcWriteXml = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfFontParmHandler.writeXml" );
	private static final DebugContext m_dcToString = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfFontParmHandler.toString" );
	private static final DebugContext m_dcClone = Debug.getDC( "com.selverix.d2e.transform.common.mfct.parm.PdfFontParmHandler.clone" );

	public static final String XML_ELEMENT = "pdffont";
	/**
	 * Passed to the writer in toWriter before the element starts, so it governs how this element's
	 * attributes are laid out.
	 */
	private static final WritingTips WRITING_TIPS = WritingTips.ATTS_ON_ONE_LINE;
	
	/**
	 * Field initializers for both property items run before this body, so privateInit finds them
	 * already created; false selects plain defaults.
	 */
	public PdfFontParmHandler()
	{
		super();
		
		privateInit( false );
	}

	/**
	 * Resets both items to their plain defaults, then lets the base reset its own state.
	 */
	public void init()
	{
		m_dcInit.entry();
		
		privateInit( false );		
		super.init();

		m_dcInit.exit();
	}

	/**
	 * Items that support preferred defaults get the requested kind. If the base's init(boolean)
	 * throws any exception, its no-argument init runs instead. When preferred defaults are
	 * requested, the items are reset a second time after the base call, so they end in their
	 * preferred state.
	 */
	public void init( boolean preferredDefaults )
	{
		m_dcInit.entry();
				
		privateInit( preferredDefaults );

		try
		{
			super.init( preferredDefaults );
		}
		catch ( Exception e )
		{
			super.init();
		}

		if ( preferredDefaults )
			privateInit( preferredDefaults );

		m_dcInit.exit();
	}
	
	/**
	 * Only items that report handlesPreferredDefaults are switched to preferred defaults. The base
	 * init(true) then runs, and any exception it throws is ignored.
	 */
	protected void initPreferredDefaults()
	{	
		if ( m_fontName.handlesPreferredDefaults() )
			m_fontName.init( true );

		if ( m_pdfInputFontType.handlesPreferredDefaults() )
			m_pdfInputFontType.init( true );

		try
		{
			super.init( true );
		}
		catch ( Exception e )
		{
		}
	}

	/**
	 * For each item, calls init(boolean) when the item handles preferred defaults and init()
	 * otherwise.
	 */
	private void privateInit( boolean initPreferredDefaults )
	{
		if ( m_fontName.handlesPreferredDefaults() )
			m_fontName.init( initPreferredDefaults );
		else
			m_fontName.init();

		if ( m_pdfInputFontType.handlesPreferredDefaults() )
			m_pdfInputFontType.init( initPreferredDefaults );
		else
			m_pdfInputFontType.init();
	}

	/**
	 * Names match case-insensitively, so "fontname" reaches parseFontName, and any other name goes
	 * to the base handler. The parse calls may throw ParmException for text the item rejects.
	 */
	public void setParmByName( String name, String value ) throws ParmException
	{
		m_dcSetParmByName.entry();
		// The log text is built only when level 5 is enabled.
		if ( m_dcSetParmByName.isEnabled( 5 ) )
			m_dcSetParmByName.log( 5, "name=" + name + " : value=" + value );

		if ( name.equalsIgnoreCase( "FontName" ) )
			parseFontName( value );
		else if ( name.equalsIgnoreCase( "PdfInputFontType" ) )
			parsePdfInputFontType( value );
		else
			super.setParmByName( name, value );

		m_dcSetParmByName.exit();
	}

	/**
	 * A null or empty node falls back to getParmDefaultNode, so toWriter(w, false, "") opens a
	 * "PdfFont" element. With shouldNodeContainTypeName, the runtime class name, which may be a
	 * subclass, is also passed to startElement.
	 */
	public void toWriter( IParmObjectWriter writer, boolean shouldNodeContainTypeName, String node ) throws IOException
	{
		String nodeName;
		if ( ( node != null ) && ( node.length() != 0 ) )
			nodeName = node;
		else
			nodeName = getParmDefaultNode();

		writer.setWritingTips( WRITING_TIPS );

		// write the name of the handler class in the node
		if ( shouldNodeContainTypeName )
			writer.startElement( nodeName, this.getClass().getName() );
		else
			writer.startElement( nodeName );

		// Attributes are written before child objects. This class has no objects of its own, so
		// writeObjects adds only the base's.
		writePrimatives( writer );
		writeObjects( writer );

		writer.endElement( nodeName );
	}

	protected void writePrimatives( IParmObjectWriter writer ) throws IOException
	{
		boolean wantsDefaultValues = writer.wantsDefaults();

		// A property is written when the writer wants defaults, when the item is resolvable, or
		// when the value differs from its default. For example, a font type left at Any is omitted
		// unless defaults are wanted. The unresolved form is what gets written.
		if ( wantsDefaultValues || m_fontName.isResolvable() || ( isFontNameDefaultValue() == false ) )
			writer.writePrimativeAsAttribute( "fontName", m_fontName.getUnresolvedValue() );

		if ( wantsDefaultValues || m_pdfInputFontType.isResolvable() || ( isPdfInputFontTypeDefaultValue() == false ) )
			writer.writePrimativeAsAttribute( "pdfInputFontType", m_pdfInputFontType.getUnresolvedValue() );

		// The base's primitives follow this class's two attributes.
		super.writePrimatives( writer );
	}

	protected void writeObjects( IParmObjectWriter writer ) throws IOException
	{
		int writingTip = 0;
		boolean wantsDefaultValues = writer.wantsDefaultObjects();

		super.writeObjects( writer );
	}

	/**
	 * Returns false at the first item not at its default; only when both items are at their
	 * defaults does the base decide.
	 */
	public boolean isDefault()
	{
		if ( isFontNameDefaultValue() == false )
			return ( false );
		if ( isPdfInputFontTypeDefaultValue() == false )
			return ( false );

		return ( super.isDefault() );
	}

	/**
	 * The instanceof test also accepts subclasses, and both items must be equal before the base
	 * comparison runs.
	 */
	public boolean equals( Object otherParmHandler )
	{
		if ( otherParmHandler == null )
			return ( false );

		if ( ( otherParmHandler instanceof PdfFontParmHandler ) == false )
			return ( false );

		PdfFontParmHandler hndlr = (PdfFontParmHandler) otherParmHandler;

		if ( m_fontName.equals( hndlr.m_fontName ) == false )
			return ( false );
		if ( m_pdfInputFontType.equals( hndlr.m_pdfInputFontType ) == false )
			return ( false );

		return ( super.equals( otherParmHandler ) );
	}

	public String toReportString( int level )
	{
		return ( toReportString( level, new StringBuffer() ).toString() );
	}

	/**
	 * Appends the font name, a line separator and the font type, then lets the base add its
	 * entries to the same buffer, which is returned.
	 */
	public StringBuffer toReportString( int level, StringBuffer sb )
	{
		m_dcToString.entry();

		m_fontName.fillReportBuffer( sb, level );
		sb.append( LINE_SEPARATOR );
		m_pdfInputFontType.fillReportBuffer( sb, level );

		super.toReportString( level, sb );

		m_dcToString.exit();
		return ( sb );
	}
	
	public Object clone() throws CloneNotSupportedException
	{
		m_dcClone.entry();
		PdfFontParmHandler clone = (PdfFontParmHandler) super.clone();

		// give the clone its own copies of the property items
		clone.m_fontName = (PropertyItemString) m_fontName.clone( clone);
		clone.m_pdfInputFontType = (PropertyItemEnum_PdfInputFontType) m_pdfInputFontType.clone( clone );

		m_dcClone.exit();
		return ( clone );
	}

	/**
	 * Static metadata shared by every instance; PdfFontParmInfo lists this same object, and
	 * getParmInfoByName returns it for "fontName".
	 */
	static final PropertyInfoString PROPERTY_INFO_FontName = new PropertyInfoString( "FontName", 0, "", "The name of the PDF font", StringTypeEnum.ANY, "" );
	protected PropertyItemString m_fontName = new PropertyItemString( this, PROPERTY_INFO_FontName );
	public String getFontName()
	{
		return ( m_fontName.getValue() );
	}
	public void setFontName( String value ) throws ParmException
	{
		m_fontName.setValue( value );
	}
	protected void parseFontName( String value ) throws ParmException
	{
		m_fontName.parse( value );
	}
	public boolean isFontNameDefaultValue()
	{
		return ( m_fontName.isDefaultValue() );
	}

	/**
	 * The choice list spells the same names that PdfInputFontTypeEnum.parseString accepts, and
	 * "Any" matches the item's reset value ANY.
	 */
	static final PropertyInfo PROPERTY_INFO_PdfInputFontType = PropertyInfo.newEnum( "PdfInputFontType", 0, new String[] { "Any", "Base14", "Type1", "Type3", "TrueType" }, "com.selverix.d2e.transform.common.mfct.parm.PdfInputFontTypeEnum", "Any", "", "Any" ); 

	protected PropertyItemEnum_PdfInputFontType m_pdfInputFontType = new PropertyItemEnum_PdfInputFontType( this, PROPERTY_INFO_PdfInputFontType );
	public PdfInputFontTypeEnum getPdfInputFontType()
	{
		return ( m_pdfInputFontType.getValue() );
	}
	public void setPdfInputFontType( PdfInputFontTypeEnum value ) throws ParmException
	{
		m_pdfInputFontType.setValue( value );
	}
	protected void parsePdfInputFontType( String value ) throws ParmException
	{
		m_pdfInputFontType.parse( value );
	}
	public boolean isPdfInputFontTypeDefaultValue()
	{
		// Uses the item's isDefault, which reads through getValue, so the value read after
		// resolving must be ANY to count as default.
		return ( m_pdfInputFontType.isDefault() );
	}
	
	/**
	 * Property item for the enum-valued input font type: m_value holds the typed value, and the
	 * base's m_resolvable, when set, is preferred for the string form.
	 */
	private class PropertyItemEnum_PdfInputFontType extends PropertyItemPrimitive
		{
		private PdfInputFontTypeEnum m_value = PdfInputFontTypeEnum.ANY;

		PropertyItemEnum_PdfInputFontType( ParmHandler ph, PropertyInfo pi )
			{
			super( ph, pi );
			}

		/**
		 * Clearing m_resolvable makes getValueAsString report the reset value ANY.
		 */
		public void init()
			{
			m_resolvable = null;
			m_value = PdfInputFontTypeEnum.ANY;
			}

		public void init( boolean initPreferredDefaults )
			{
			m_resolvable = null;
				
			if ( initPreferredDefaults == true )
				m_value = PdfInputFontTypeEnum.ANY;
			else
				m_value = PdfInputFontTypeEnum.ANY;
			}

		public boolean isDefault()
			{
			PdfInputFontTypeEnum v = getValue();

			return v == PdfInputFontTypeEnum.ANY;
			}

		/**
		 * A name parseString does not know, such as "SourceFont", throws ParmException before the
		 * assignment, so m_value keeps its old value.
		 */
		protected void parseResolvedString( String value ) throws ParmException
			{
				m_value = PdfInputFontTypeEnum.parseString( value );
			}

		/**
		 * Runs the base's resolveAndParse before reading m_value, whereas getValueAsString reads
		 * the fields directly without it.
		 */
		public PdfInputFontTypeEnum getValue()
			{
			resolveAndParse();
						
			return PdfFontParmHandler.PropertyItemEnum_PdfInputFontType.this.m_value;
			}

		/**
		 * Prefers the text of m_resolvable when one is set; otherwise gives the value's name, for
		 * example "Type1" after setValue(TYPE1).
		 */
		public String getValueAsString()
			{
			String ccs ;

			if ( PdfFontParmHandler.PropertyItemEnum_PdfInputFontType.this.m_resolvable != null )
				ccs = PdfFontParmHandler.PropertyItemEnum_PdfInputFontType.this.m_resolvable.toString();
			else
				ccs = PdfFontParmHandler.PropertyItemEnum_PdfInputFontType.this.m_value.toString();
		
			return ccs;
			}

		/**
		 * Clearing m_resolvable first makes the explicit value the one that getValueAsString
		 * reports.
		 */
		public void setValue( PdfInputFontTypeEnum value )
			{
			PdfFontParmHandler.PropertyItemEnum_PdfInputFontType.this.m_resolvable = null;
			PdfFontParmHandler.PropertyItemEnum_PdfInputFontType.this.m_value = value;
			}
		/**
		 * Equal when both values read through getValue are the same constant, or when this item's
		 * stored value has the same name as the other's, compared through the String overload of
		 * equals on PdfInputFontTypeEnum.
		 */
		public boolean equals( Object other )
			{
			boolean same = false;
			
			if ( other instanceof PdfFontParmHandler.PropertyItemEnum_PdfInputFontType )
				same = ( ( ( PdfFontParmHandler.PropertyItemEnum_PdfInputFontType )other ).getValue() == getValue() ) ||
					m_value.equals( ( ( PdfFontParmHandler.PropertyItemEnum_PdfInputFontType )other ).m_value.toString() );
			
			return same;	
			}	
	}	
	/**
	 * Returns the string form from getValueAsString; a null result, or any other name, is passed
	 * to the base handler.
	 */
	public Object getParmByName( String name )
	{
		Object value = null;

		if ( name.equalsIgnoreCase( "fontName" ) )
		{
			String ccs = m_fontName.getValueAsString();
			value = ( ccs == null ) ? null : ccs;
		}
		else if ( name.equalsIgnoreCase( "pdfInputFontType" ) )
		{
			String pdfIFTchoice = m_pdfInputFontType.getValueAsString();
			value = ( pdfIFTchoice == null ) ? null : pdfIFTchoice;
		}
		
		if ( value == null )
			value = super.getParmByName( name );

		return ( value );
	}

	/**
	 * Only these two names are answered here; any other name yields null.
	 */
	public Object getUnresolvedValueByName( String name )
	{
		String value = null;

		if ( name.equalsIgnoreCase( "fontName" ) )
			value = m_fontName.getUnresolvedValue();
		else if ( name.equalsIgnoreCase( "pdfInputFontType" ) )
			value = m_pdfInputFontType.getUnresolvedValue();

		return value;
	}
		
	/**
	 * A single info object, holding only static constants, returned by getParmInfo for every
	 * instance.
	 */
	public static final PdfFontParmInfo PARM_INFO = new PdfFontParmInfo();

	public IParmInfo getParmInfo()
	{
		return ( PARM_INFO );
	}

	/**
	 * Case-insensitive match to the static metadata; other names go to the base.
	 */
	public PropertyInfo getParmInfoByName( String name )
	{
		PropertyInfo pi = null;

		if ( name.equalsIgnoreCase( "fontName" ) )
			pi = PROPERTY_INFO_FontName;
		else if ( name.equalsIgnoreCase( "pdfInputFontType" ) )
			pi = PROPERTY_INFO_PdfInputFontType;

		if ( pi == null )
			pi = super.getParmInfoByName( name );

		return ( pi );
	}

	public boolean isStandardStyle()
	{
		return ( false );
	}

	/********************************************************************************************************************************************
	 * CUSTOM OBJECT ACCESS
	 ********************************************************************************************************************************************/
	public ParmHandler getParmObjectByName( String name )
	{
		ParmHandler po = null;

		// no objects of its own; defer to the base handler
		if ( po == null )
			po = super.getParmObjectByName( name );

		return ( po );
	}

	public void applyParmObjectByName( String name, ParmHandler nameParmObject) throws ParmException
	{
		super.applyParmObjectByName( name, nameParmObject);
	}

	/**
	 * Element name that toWriter uses when the caller passes no node.
	 */
	public String getParmDefaultNode()
	{
		return ( "PdfFont" );
		}


	public void setPoJobVarResolver( JobVarResolver jobVarResolver )
	{
		super.setPoJobVarResolver( jobVarResolver );
		}
	


}
