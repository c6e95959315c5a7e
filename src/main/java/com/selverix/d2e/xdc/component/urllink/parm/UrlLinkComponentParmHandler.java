/*
 * Holds the settings of a URL-link component as typed property items: a component name, a
 * flush-field-cache choice, two embed flags, a print direction, a list of UrlLinkEntryParm
 * children and an optional XftThresholdParm. The generic ParmHandler machinery reaches them by
 * name. String values come in through setParmByName, and child objects come in through
 * getParmObjectByName followed by applyParmObjectByName. Output goes through toWriter, which
 * writes attributes before nested objects. The init overloads, isDefault, equals, clone and the
 * report builder each walk these same fields and also involve the superclass. A job-variable
 * resolver set on this handler is pushed to existing children, and to children added later through
 * addUrlLinks and setThreshold.
 */
package com.selverix.d2e.xdc.component.urllink.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyInfoBoolean;
import com.selverix.d2e.parm.PropertyInfoInt;
import com.selverix.d2e.parm.PropertyInfoString;
import com.selverix.d2e.parm.PropertyItemBoolean;
import com.selverix.d2e.parm.PropertyItemInt;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.parm.PropertyItemString;
import com.selverix.d2e.parmdef.parm.StringTypeEnum;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * Declared abstract, so every instance is a subclass. The overrides for init, setParmByName,
 * writing, isDefault, equals, clone, reporting and the getParm/apply lookups finish by delegating
 * to ParmHandler, so the parent's own properties are handled alongside the local ones.
 */
public abstract class UrlLinkComponentParmHandler extends ParmHandler
	implements IHasPreferredDefaults
{
	/**
	 * Debug contexts are keyed by class and method name. A traced method copies its context into a
	 * local, calls entry() on the way in and exit() on the way out, and the accessors pass their
	 * result to exit() so it shows in the trace. Both init overloads share m_dcInit, and
	 * toReportString uses m_dcToString.
	 */
	private static final DebugContext m_dcInit =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.init")
			;
	private static final DebugContext m_dcSetParmByName =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.setParmByName")
			;
	private static final DebugContext m_dcWriteXml =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.writeXml")
			;
	private static final DebugContext m_dcToString =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.toString")
			;
	private static final DebugContext m_dcClone =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.clone")
			;
	private static final DebugContext m_dcGetUrlLinksCount =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.getUrlLinksCount")
			;
	private static final DebugContext m_dcGetUrlLinks =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.getUrlLinks")
			;
	private static final DebugContext m_dcAddUrlLinks =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.addUrlLinks")
			;
	private static final DebugContext m_dcRemoveUrlLinks =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.removeUrlLinks")
			;
	private static final DebugContext m_dcRemoveAllUrlLinks =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.removeAllUrlLinks")
			;
	private static final DebugContext m_dcGetThreshold =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.getThreshold")
			;
	private static final DebugContext m_dcSetThreshold =
			Debug.getDC(	"com.selverix.d2e.xdc.component.urllink.parm." +
							"UrlLinkComponentParmHandler.setThreshold")
			;
	/**
	 * Set on the writer before this element starts and set again after each child object is
	 * written, so a child that changes the writer's tips cannot leave the wrong layout in force
	 * for the objects that follow.
	 */
	private static final WritingTips
			WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES
			;

	/**
	 * Field initializers have already built every property item by the time this body runs, so
	 * privateInit can call into them; passing false gives plain rather than preferred defaults.
	 */
	public UrlLinkComponentParmHandler()
	{
		//  also clears children
		privateInit( false );
	}

	/**
	 * This initialize the parm handler.  It also initializes all children and
	 * sub objects.  However the children and child collections will be
	 * cleared.
	 */
	public void init()
	{
		// The local reset runs before super.init(), so the url link list is already empty and the
		// local properties hold plain defaults before the parent resets its own state.
		final DebugContext dc = m_dcInit;
		dc.entry();

		//  child cleanup
		//  then local init
		privateInit( false );

		//  call super to do same for super classes
		super.init();

		dc.exit();
	}

	/**
	 * Resets to preferred defaults when bPreferred is true and to plain defaults otherwise; the
	 * url link list is cleared either way.
	 */
	public void init( boolean bPreferred )
	{
		final DebugContext dc = m_dcInit;
		dc.entry();

		//  child cleanup
		//  then local init
		privateInit( bPreferred );

		//  Try super.init; on any exception fall back to
		//  the plain super.init()
		try
		{
			// An exception from the parent's preferred reset is not propagated; the parent's plain
			// reset runs in its place.
			super.init( bPreferred );
		}
		catch ( Exception e )
		{
			super.init();
		}

		// privateInit runs a second time when preferred defaults are wanted, so the local
		// properties end with their preferred values after the parent reset has run. With false,
		// the first pass is enough.
		if ( bPreferred )
		{
			privateInit( bPreferred );
		}

		dc.exit();
	}

	/**
	 * Applies preferred defaults only to members that report handling them, and leaves the others
	 * untouched. Unlike privateInit, it keeps the url link list and visits each existing entry
	 * instead. The threshold is skipped when null, and any exception from the parent's preferred
	 * reset is ignored.
	 */
	protected void initPreferredDefaults()
	{

		if ( m_componentName.handlesPreferredDefaults() )
		{
			m_componentName.init( true );
		}

		if ( this.getUrlLinksCount() != 0 )
		{
			for ( int i = 0; i < this.getUrlLinksCount(); i++ )
			{
				if ( this.getUrlLinks( i ).handlesPreferredDefaults() )
				{
					this.getUrlLinks( i ).init( true );
				}
			}
		}

		if ( m_flushFieldCache.handlesPreferredDefaults() )
		{
			m_flushFieldCache.init( true );
		}

		if ( m_embedFieldValues.handlesPreferredDefaults() )
		{
			m_embedFieldValues.init( true );
		}

		if ( m_threshold != null )
		{
			if ( this.getThreshold().handlesPreferredDefaults() )
			{
				this.getThreshold().init( true );
			}
		}

		if ( m_embedIndexValue.handlesPreferredDefaults() )
		{
			m_embedIndexValue.init( true );
		}

		if ( m_printDirection.handlesPreferredDefaults() )
		{
			m_printDirection.init( true );
		}

		//  call super to do same for super classes
		try
		{
			super.init( true );
		}
		catch ( Exception e )
		{
			//  ignored
		}
	}

	/**
	 * Initializes the local properties and clears the url link collection.
	 */
	private void privateInit( boolean bPreferred )
	{
		// Each property that supports preferred defaults gets init(bPreferred); the rest get plain
		// init(). bPreferred therefore only affects the former.
		if ( m_componentName.handlesPreferredDefaults() )
		{
			m_componentName.init( bPreferred );
		}
		else
		{
			m_componentName.init();
		}

		// Entries are dropped without being re-initialized, so an entry still referenced elsewhere
		// keeps its state.
		m_urlLinksVector.clear();

		if ( m_flushFieldCache.handlesPreferredDefaults() )
		{
			m_flushFieldCache.init( bPreferred );
		}
		else
		{
			m_flushFieldCache.init();
		}

		if ( m_embedFieldValues.handlesPreferredDefaults() )
		{
			m_embedFieldValues.init( bPreferred );
		}
		else
		{
			m_embedFieldValues.init();
		}

		// The threshold can be null after setThreshold(null). In that case it stays null here
		// rather than being recreated.
		if ( m_threshold != null )
		{
			if ( m_threshold.handlesPreferredDefaults() )
			{
				m_threshold.init( bPreferred );
			}
			else
			{
				m_threshold.init();
			}
		}

		if ( m_embedIndexValue.handlesPreferredDefaults() )
		{
			m_embedIndexValue.init( bPreferred );
		}
		else
		{
			m_embedIndexValue.init();
		}

		if ( m_printDirection.handlesPreferredDefaults() )
		{
			m_printDirection.init( bPreferred );
		}
		else
		{
			m_printDirection.init();
		}
	}

	/**
	 * Names match case-insensitively, so "flushfieldcache" and "FlushFieldCache" both reach
	 * parseFlushFieldCache. Only the five primitive properties are handled here; UrlLinks,
	 * Threshold and any unknown name go to the parent. A null name fails on the first comparison.
	 */
	public void setParmByName( String pszName, String pszValue )
			throws ParmException
	{
		final DebugContext dc = m_dcSetParmByName;
		dc.entry();
		// The message is only concatenated when level 5 is enabled, so disabled tracing costs no
		// string building.
		if ( dc.isEnabled( 5 ) )
		{
			dc.log( 5, "name=" + pszName +
					" : value=" + pszValue );
		}

		if ( pszName.equalsIgnoreCase( "ComponentName" ) )
		{
			parseComponentName( pszValue );
		}
		else

		if ( pszName.equalsIgnoreCase( "FlushFieldCache" ) )
		{
			parseFlushFieldCache( pszValue );
		}
		else

		if ( pszName.equalsIgnoreCase( "EmbedFieldValues" ) )
		{
			parseEmbedFieldValues( pszValue );
		}
		else

		if ( pszName.equalsIgnoreCase( "EmbedIndexValue" ) )
		{
			parseEmbedIndexValue( pszValue );
		}
		else

		if ( pszName.equalsIgnoreCase( "PrintDirection" ) )
		{
			parsePrintDirection( pszValue );
		}
		else
		{
			super.setParmByName( pszName, pszValue );
		}

		dc.exit();
	}

	/**
	 * An empty or null node name falls back to "UrlLinkComponent". The primitives are written
	 * before the child objects, and the element is closed only after both.
	 */
	public void toWriter( IParmObjectWriter writer,
	                      final boolean bWriteClassName,
	                      String pszNodeName )
			throws IOException
	{
		String pszNode;

		if ( pszNodeName == null ||
		     pszNodeName.length() == 0 )
		{
			pszNode = getParmDefaultNode();
		}
		else
		{
			pszNode = pszNodeName;
		}

		// Tips are set before startElement so that they are already in force when the element and
		// its attributes are written.
		writer.setWritingTips( WRITING_TIPS );

		// getClass() names the runtime class, which is always a concrete subclass because this
		// class is abstract.
		if ( bWriteClassName )
		{
			writer.startElement( pszNode,
					this.getClass().getName() );
		}
		else
		{
			writer.startElement( pszNode );
		}

		writePrimatives( writer );

		writeObjects( writer );

		writer.endElement( pszNode );
	}

	/**
	 * An attribute is written when the writer wants defaults, when the property reports itself
	 * resolvable, or when its value differs from the default. For example, a flushFieldCache of
	 * EndXftDoc is written, while Never is omitted unless defaults are wanted or it is resolvable.
	 * The unresolved value is written, the same value getUnresolvedValueByName reports.
	 */
	protected void writePrimatives( IParmObjectWriter writer )
			throws IOException
	{
		boolean bDefaults = writer.wantsDefaults();

		if ( bDefaults || ( m_componentName.isResolvable() ) ||
		     ( isComponentNameDefaultValue() == false ) )
		{
			writer.writePrimativeAsAttribute(
					  "componentName",
					  m_componentName.getUnresolvedValue() );
		}

		if ( bDefaults || ( m_flushFieldCache.isResolvable() ) ||
		     ( isFlushFieldCacheDefaultValue() == false ) )
		{
			writer.writePrimativeAsAttribute(
					  "flushFieldCache",
					  m_flushFieldCache.getUnresolvedValue() );
		}

		if ( bDefaults || ( m_embedFieldValues.isResolvable() ) ||
		     ( isEmbedFieldValuesDefaultValue() == false ) )
		{
			writer.writePrimativeAsAttribute(
					  "embedFieldValues",
					  m_embedFieldValues.getUnresolvedValue() );
		}

		if ( bDefaults || ( m_embedIndexValue.isResolvable() ) ||
		     ( isEmbedIndexValueDefaultValue() == false ) )
		{
			writer.writePrimativeAsAttribute(
					  "embedIndexValue",
					  m_embedIndexValue.getUnresolvedValue() );
		}

		if ( bDefaults || ( m_printDirection.isResolvable() ) ||
		     ( isPrintDirectionDefaultValue() == false ) )
		{
			writer.writePrimativeAsAttribute(
					  "printDirection",
					  m_printDirection.getUnresolvedValue() );
		}

		// The parent's attributes follow the local ones inside the same element, since the element
		// stays open until toWriter ends it.
		super.writePrimatives( writer );
	}

	/**
	 * Writes the url link array first, then the threshold, then the parent's objects.
	 */
	protected void writeObjects( IParmObjectWriter writer )
			throws IOException
	{
		// Only the threshold consults this flag; url link entries are written whatever it says.
		boolean bDefaults = writer.wantsDefaultObjects();

		Iterator iterator = m_urlLinksVector.iterator();
		Object classNames =
				resolveSubTypes(
						"com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntryParm" );
		// resolveSubTypes is called on every write, and a non-null result turns on subtype
		// checking in writeObject for this group.
		boolean bCheckSubTypes = ( classNames != null );
		// beginArray receives the count up front, and the begin/end pair runs even when the list
		// has zero entries.
		writer.beginArray( this.getUrlLinksCount() );
		UrlLinkEntryParm item;
		while ( iterator.hasNext() )
		{
			// Entries must be UrlLinkEntryParm. addUrlLinks only accepts that type, and this cast
			// throws ClassCastException for anything else placed in the protected vector.
			item = ( UrlLinkEntryParm ) ( iterator.next() );
			writeObject( writer, item, bCheckSubTypes, "urlLinks" );

			//  in case these got changed
			writer.setWritingTips( WRITING_TIPS );
		}

		writer.endArray();

		if ( m_threshold != null )
		{
			classNames =
				resolveSubTypes(
						"com.selverix.d2e.transform.common.xft.parm.XftThresholdParm" );
			bCheckSubTypes = ( classNames != null );

			// Written when subtype checking is on, when the writer wants default objects, or when
			// the threshold differs from its default. A default threshold is otherwise left out.
			if ( bCheckSubTypes || bDefaults || ( this.getThreshold().isDefault() == false ) )
			{
				this.writeObject( writer, this.getThreshold(), bCheckSubTypes, "threshold" );


				//  in case these got changed
				writer.setWritingTips( WRITING_TIPS );
			}
		}

		super.writeObjects( writer );
	}

	/**
	 * Returns false at the first non-default property. A single url link entry, even a default
	 * one, makes the whole handler non-default. A null threshold counts as default.
	 */
	public boolean isDefault()
	{
		if ( isComponentNameDefaultValue() == false )        return false;

		if ( isFlushFieldCacheDefaultValue() == false )        return false;

		if ( isEmbedFieldValuesDefaultValue() == false )
		{
			return false;
		}

		if ( isEmbedIndexValueDefaultValue() == false )        return false;

		if ( isPrintDirectionDefaultValue() == false )        return false;

		if ( this.getUrlLinksCount() > 0 )
		{
			return false;
		}

		if ( m_threshold != null && this.getThreshold().isDefault() == false )
		{
			return false;
		}

		return super.isDefault();
	}

	// Returns true if parms are list are equal.
	public boolean equals( Object objTest )
	{
		// A null argument, or one that is not a UrlLinkComponentParmHandler, is unequal.
		if ( objTest == null )
			return false;

		if ( !( objTest instanceof UrlLinkComponentParmHandler ) )
			return false;

		UrlLinkComponentParmHandler testParm = ( UrlLinkComponentParmHandler ) objTest;

		// Fields are compared in declaration order, stopping at the first difference; the parent's
		// fields must also match at the end.
		if ( ! m_componentName.equals( testParm.m_componentName ) )
		{
			return false;
		}

		// Vector.equals compares element by element in order, so the same entries in a different
		// order make the handlers unequal.
		if ( ! m_urlLinksVector.equals( testParm.m_urlLinksVector ) )
		{
			return false;
		}

		if ( ! m_flushFieldCache.equals( testParm.m_flushFieldCache ) )
		{
			return false;
		}

		if ( ! m_embedFieldValues.equals( testParm.m_embedFieldValues ) )
		{
			return false;
		}

		// Two null thresholds are equal; a null and a non-null threshold are not.
		if ( m_threshold == null ? testParm.m_threshold != null
		                         : ! m_threshold.equals( testParm.m_threshold ) )
		{
			return false;
		}

		if ( ! m_embedIndexValue.equals( testParm.m_embedIndexValue ) )
		{
			return false;
		}

		if ( ! m_printDirection.equals( testParm.m_printDirection ) )
		{
			return false;
		}

		return super.equals( objTest );
	}

	/**
	 * Convenience form that builds the report in a fresh buffer and returns its text.
	 */
	public String toReportString( int iSpaces )
	{
		StringBuffer sb;

		sb = new StringBuffer();

		sb = toReportString( iSpaces, sb );

		String pszReport = sb.toString();

		return pszReport;
	}

	/**
	 * Writes each property on its own line at iSpaces indentation in field order, with nested
	 * objects indented four more. For example, with iSpaces 2 and two links, each link gets a
	 * header "UrlLinks[0]..." at indentation 2 and then its own report at indentation 6. With no
	 * links, a single "UrlLinks...0 items." line appears. The parent's report is appended to the
	 * same buffer, which is also returned.
	 */
	public StringBuffer toReportString( int iSpaces, StringBuffer sb )
	{
		final DebugContext dc = m_dcToString;
		dc.entry();

		m_componentName.fillReportBuffer( sb, iSpaces );
		sb.append( LINE_SEPARATOR );

		if ( this.getUrlLinksCount() == 0 )
		{
			fillWithIndentation( sb, iSpaces );

			sb.append( "UrlLinks" );
			sb.append( "..." );
			sb.append( "0 items." );
		}
		else
		{
			for ( int iIndex = 0; iIndex < this.getUrlLinksCount();
					iIndex++ )
			{
				// No separator precedes the first header; the line break after the last entry
				// comes from the append below the loop.
				if ( iIndex != 0 )
				{
					sb.append( LINE_SEPARATOR );
				}

				fillWithIndentation( sb, iSpaces );

				sb.append( "UrlLinks" );
				sb.append( "[" );
				sb.append( iIndex );
				sb.append( "]" );
				sb.append( "..." );
				sb.append( LINE_SEPARATOR );

				this.getUrlLinks( iIndex ).toReportString( iSpaces + 4, sb );
			}
		}
		sb.append( LINE_SEPARATOR );

		m_flushFieldCache.fillReportBuffer( sb, iSpaces );
		sb.append( LINE_SEPARATOR );

		m_embedFieldValues.fillReportBuffer( sb, iSpaces );
		sb.append( LINE_SEPARATOR );

		// The indentation is written before the branch, so both the "Threshold..." header and the
		// "Threshold = null" line start at the same column.
		fillWithIndentation( sb, iSpaces );

		if ( m_threshold != null )
		{
			sb.append( "Threshold" );
			sb.append( "..." );
			sb.append( LINE_SEPARATOR );

			this.getThreshold().toReportString( iSpaces + 4, sb );
		}
		else
		{
			sb.append( "Threshold = " );
			sb.append( "null" );
		}
		sb.append( LINE_SEPARATOR );

		m_embedIndexValue.fillReportBuffer( sb, iSpaces );
		sb.append( LINE_SEPARATOR );

		m_printDirection.fillReportBuffer( sb, iSpaces );


		super.toReportString( iSpaces, sb );

		dc.exit();

		return sb;
	}

	/**
	 * Every field is replaced after super.clone(), so the copy does not hold this handler's own
	 * property items, vector or threshold. clone(returnParm) gives each property item the copy as
	 * its owning handler, matching how the field initializers pass this. A null threshold simply
	 * stays null.
	 */
	public Object clone()
			throws CloneNotSupportedException
	{
		final DebugContext dc = m_dcClone;
		dc.entry();

		UrlLinkComponentParmHandler returnParm = ( UrlLinkComponentParmHandler ) super.clone();

		//  property

		returnParm.m_componentName = ( PropertyItemString ) m_componentName.clone( returnParm );

		//  array UrlLinks
		returnParm.m_urlLinksVector = new Vector();
		for ( int i = 0; i < m_urlLinksVector.size(); i++ )
		{
			returnParm.m_urlLinksVector.addElement(
					( ( UrlLinkEntryParm ) m_urlLinksVector.elementAt( i ) ).clone() );
		}

		//  property
		returnParm.m_flushFieldCache = ( PropertyItemEnum_FlushFieldCache )
				m_flushFieldCache.clone( returnParm );

		//  property
		returnParm.m_embedFieldValues = ( PropertyItemBoolean ) m_embedFieldValues.clone( returnParm );

		//  object Threshold
		if ( m_threshold != null )
		{
			returnParm.m_threshold = ( XftThresholdParm ) m_threshold.clone();
		}

		//  property
		returnParm.m_embedIndexValue = ( PropertyItemBoolean ) m_embedIndexValue.clone( returnParm );

		//  property
		returnParm.m_printDirection = ( PropertyItemInt ) m_printDirection.clone( returnParm );


		dc.exit();

		return returnParm;
	}

	static final PropertyInfoString
			PROPERTY_INFO_ComponentName =
			new PropertyInfoString(
					"ComponentName",
					0,
					"",
					"The components name.",
					StringTypeEnum.ANY,
					""
			);

	protected PropertyItemString
			m_componentName =
			new PropertyItemString( this, PROPERTY_INFO_ComponentName );

	public String getComponentName()
	{
		return ( m_componentName.getValue() );
	}

	public void setComponentName( String pszValue )
			throws ParmException
	{
		m_componentName.setValue( pszValue );
	}

	protected void parseComponentName( String pszValue )
			throws ParmException
	{
		m_componentName.parse( pszValue );
	}

	public boolean isComponentNameDefaultValue()
	{
		return m_componentName.isDefaultValue();
	}

	/**
	 * Built in a static initializer, so this resolveSubTypes call runs once when the class loads,
	 * unlike the call in writeObjects, which runs on every write.
	 */
	static final PropertyInfo
			PROPERTY_INFO_UrlLinks =
			PropertyInfo.newObject(
					"UrlLinks",
					1,
					"com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntryParm",
					resolveSubTypes( "com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntryParm" ),
					"Contains the URL Links configured for this component."
			);


	//  array UrlLinks
	protected Vector m_urlLinksVector = new Vector();

	public int getUrlLinksCount()
	{
		final DebugContext dc = m_dcGetUrlLinksCount;
		dc.entry();

		int count = m_urlLinksVector.size();

		dc.exit( count );

		return count;
	}

	/**
	 * The index must be in 0..count-1, or Vector.elementAt throws ArrayIndexOutOfBoundsException.
	 * The stored entry itself is returned, so changing it changes this handler.
	 */
	public UrlLinkEntryParm getUrlLinks( int iItem )
	{
		final DebugContext dc = m_dcGetUrlLinks;
		dc.entry();

		UrlLinkEntryParm item =
				( UrlLinkEntryParm ) m_urlLinksVector.elementAt( iItem );

		dc.exit( item );

		return item;
	}

	public void addUrlLinks( UrlLinkEntryParm newItem )
			throws ParmException
	{
		final DebugContext dc = m_dcAddUrlLinks;
		dc.entry();

		// The entry gets this handler's job-variable resolver before it joins the list, so entries
		// added after setPoJobVarResolver still share that resolver. A null entry fails here,
		// before the vector changes.
		newItem.setPoJobVarResolver(
				    this.getPoJobVarResolver() );

		m_urlLinksVector.addElement( newItem );

		dc.exit();
	}

	public void removeUrlLinks( int iItem )
	{
		final DebugContext dc = m_dcRemoveUrlLinks;
		dc.entry();

		// Later entries shift down one index, so removing by index in a forward loop skips the
		// element after each removal.
		m_urlLinksVector.removeElementAt( iItem );

		dc.exit();
	}

	public void removeAllUrlLinks()
	{
		final DebugContext dc = m_dcRemoveAllUrlLinks;
		dc.entry();

		m_urlLinksVector.removeAllElements();

		dc.exit();
	}


	/**
	 * Lists the FlushFieldCache choices with Never as the default;
	 * PropertyItemEnum_FlushFieldCache below holds the parsed value.
	 */
	static final PropertyInfo
			PROPERTY_INFO_FlushFieldCache =
			PropertyInfo.newEnum( 		"FlushFieldCache",
							0,
							new String[]
							{
							"Never",
							"EndXftDoc",
							"EndXifDoc",
							"EndXftSection",
							},
							"com.selverix.d2e.xdc.component.urllink.parm.FlushFieldCacheEnum",
							"Never",
							"The Field value cache is used to allow fields to be used " +
							"which appear before the URL entry is added.  For example " +
							"if you want to use an account number which is retrieved " +
							"in a previous section.  The name remains pointing to the last value " +
							"encountered, so this could even be for a previous document if the depending on the " +
							"Field Cache setting specified.",
							"Never"
			);

	protected PropertyItemEnum_FlushFieldCache
			m_flushFieldCache =
			new PropertyItemEnum_FlushFieldCache( this, PROPERTY_INFO_FlushFieldCache );

	public FlushFieldCacheEnum getFlushFieldCache()
	{
		return ( m_flushFieldCache.getValue() );
	}

	public void setFlushFieldCache( FlushFieldCacheEnum value )
			throws ParmException
	{
		m_flushFieldCache.setValue( value );
	}

	protected void parseFlushFieldCache( String pszValue )
			throws ParmException
	{
		m_flushFieldCache.parse( pszValue );
	}

	public boolean isFlushFieldCacheDefaultValue()
	{
		// Unlike the other properties, which call isDefaultValue, this calls the item's isDefault,
		// which resolves first and then compares the result with NEVER.
		return m_flushFieldCache.isDefault();
	}


	/**
	 * Enum-valued property item. m_value holds the parsed FlushFieldCacheEnum, while the inherited
	 * m_resolvable holds a value that has not been resolved yet. init and setValue clear
	 * m_resolvable so the direct value wins. getValue calls resolveAndParse before returning
	 * m_value, and parseResolvedString turns a resolved string into the enum through
	 * FlushFieldCacheEnum.parseString.
	 */
	private class PropertyItemEnum_FlushFieldCache
			extends PropertyItemPrimitive
	{
		private FlushFieldCacheEnum m_value;

		PropertyItemEnum_FlushFieldCache(
				          ParmHandler parmHandler,
				          PropertyInfo info )
		{
			super( parmHandler, info );
			m_value = FlushFieldCacheEnum.NEVER;;
		}

		public void init()
		{
			super.m_resolvable = null;
			m_value = FlushFieldCacheEnum.NEVER;;
		}

		/**
		 * Both the preferred and the plain reset give NEVER.
		 */
		public void init( boolean bPreferred )
		{
			super.m_resolvable = null;
			if ( bPreferred )
			{
				m_value = FlushFieldCacheEnum.NEVER;;
			}
			else
			{
				m_value = FlushFieldCacheEnum.NEVER;;
			}
		}

		public boolean isDefault()
		{
			return getValue() == FlushFieldCacheEnum.NEVER;
		}

		protected void parseResolvedString( String strIn_value )
				throws ParmException
		{
			m_value = FlushFieldCacheEnum.parseString( strIn_value );
		}

		public FlushFieldCacheEnum getValue()
		{
			resolveAndParse();
			return ( m_value );
		}

		/**
		 * Returns the pending unresolved text when there is one, without resolving it; otherwise
		 * returns the enum's text. getParmByName uses this for "flushFieldCache".
		 */
		public String getValueAsString()
		{
			if ( super.m_resolvable != null )
			{
				return ( super.m_resolvable.toString() );
			}

			return ( m_value.toString() );
		}

		public void setValue( FlushFieldCacheEnum value )
		{
			super.m_resolvable = null;
			m_value = value;
		}


		public boolean equals( Object objTest )
		{
			//  structural equals
			if ( objTest instanceof PropertyItemEnum_FlushFieldCache )
			{
				PropertyItemEnum_FlushFieldCache test = ( PropertyItemEnum_FlushFieldCache ) objTest;
				return ( ( test.getValue() == this.getValue() ) ||
				         ( ( m_value.equals( test.m_value.toString() ) ) ) );
			}
			else
				return false;
		}

	}

	static final PropertyInfoBoolean
			PROPERTY_INFO_EmbedFieldValues =
			new PropertyInfoBoolean(
					"EmbedFieldValues",
					0,
					"false",
					"Determines if the component will cache and use XFT field " +
					"values when processing URL Links, the values will only be " +
					"substituted if they are cached/available at the time the " +
					"URL Link is added, otherwise the placeholder will remain.",
					false, "false",
					false
			);

	protected PropertyItemBoolean
			m_embedFieldValues =
			new PropertyItemBoolean( this, PROPERTY_INFO_EmbedFieldValues );

	public boolean getEmbedFieldValues()
	{
		return ( m_embedFieldValues.getValue() );
	}

	public void setEmbedFieldValues( boolean bValue )
			throws ParmException
	{
		m_embedFieldValues.setValue( bValue );
	}

	protected void parseEmbedFieldValues( String pszValue )
			throws ParmException
	{
		m_embedFieldValues.parse( pszValue );
	}

	public boolean isEmbedFieldValuesDefaultValue()
	{
		return m_embedFieldValues.isDefaultValue();
	}


	/**
	 * getParmInfoByName returns this descriptor for "threshold" even while the threshold object
	 * itself is null.
	 */
	static final PropertyInfo PROPERTY_INFO_Threshold =
				PropertyInfo.newObject( "Threshold", 0,
										"com.selverix.d2e.transform.common.xft.parm.XftThresholdParm",
				resolveSubTypes( "com.selverix.d2e.transform.common.xft.parm.XftThresholdParm" ),
						"" );


	//  object Threshold
	protected XftThresholdParm
			m_threshold =
			new XftThresholdParm();

	/**
	 * May return null once setThreshold(null) has been called, which is why the code in this class
	 * checks m_threshold before using it.
	 */
	public XftThresholdParm getThreshold()
	{
		final DebugContext dc = m_dcGetThreshold;
		dc.entry();

		XftThresholdParm threshold = m_threshold;

		dc.exit( threshold );

		return threshold;
	}

	/**
	 * Accepts null, which leaves the threshold out of writing, reporting and isDefault. A non-null
	 * threshold is handed this handler's current resolver straight away.
	 */
	public void setThreshold( XftThresholdParm inputObject )
	{
		final DebugContext dc = m_dcSetThreshold;
		dc.entry();

		m_threshold = inputObject;
		if ( m_threshold != null )
		{
			m_threshold.setPoJobVarResolver(
					    this.getPoJobVarResolver() );
		}

		dc.exit( inputObject );
	}



	static final PropertyInfoBoolean
			PROPERTY_INFO_EmbedIndexValue =
			new PropertyInfoBoolean(
					"EmbedIndexValue",
					0,
					"false",
					"Determines if the component will cache and use Index Entries " +
					"values when processing URL Links, the values will only be " +
					"substituted if they are cached/available at the time the " +
					"URL Link is added, otherwise the placeholder will remain.",
					false, "false",
					false
			);

	protected PropertyItemBoolean
			m_embedIndexValue =
			new PropertyItemBoolean( this, PROPERTY_INFO_EmbedIndexValue );

	public boolean getEmbedIndexValue()
	{
		return ( m_embedIndexValue.getValue() );
	}

	public void setEmbedIndexValue( boolean bValue )
			throws ParmException
	{
		m_embedIndexValue.setValue( bValue );
	}

	protected void parseEmbedIndexValue( String pszValue )
			throws ParmException
	{
		m_embedIndexValue.parse( pszValue );
	}

	public boolean isEmbedIndexValueDefaultValue()
	{
		return m_embedIndexValue.isDefaultValue();
	}



	static final PropertyInfoInt
			PROPERTY_INFO_PrintDirection =
			new PropertyInfoInt(
					"PrintDirection",
					0,
					"0",
					"Direction of XifText scanned. Typically 0, 90, 180, " +
					"or 270, although any value 0-359 is allowed",
					0,
					0,
					359,
					"0",
					0
			);

	protected PropertyItemInt
			m_printDirection =
			new PropertyItemInt( this, PROPERTY_INFO_PrintDirection );

	public int getPrintDirection()
	{
		return ( m_printDirection.getValue() );
	}

	public void setPrintDirection( int iValue )
			throws ParmException
	{
		m_printDirection.setValue( iValue );
	}

	protected void parsePrintDirection( String pszValue )
			throws ParmException
	{
		m_printDirection.parse( pszValue );
	}

	public boolean isPrintDirectionDefaultValue()
	{
		return m_printDirection.isDefaultValue();
	}



	/**
	 * Primitive properties come back in string form, while "urlLinks" and "threshold" return the
	 * vector or threshold object itself. Any null result is retried with the parent, whether it
	 * comes from an unknown name, a null threshold or a null string value.
	 */
	public Object getParmByName( String pszName )
	{
		Object parmObject = null;

		if ( pszName.equalsIgnoreCase( "componentName" ) )
		{
			parmObject = m_componentName.getValueAsString();
		}
		else

		if ( pszName.equalsIgnoreCase( "urlLinks" ) )
		{
			parmObject = m_urlLinksVector;
		}
		else

		if ( pszName.equalsIgnoreCase( "flushFieldCache" ) )
		{
			parmObject = m_flushFieldCache.getValueAsString();
		}
		else

		if ( pszName.equalsIgnoreCase( "embedFieldValues" ) )
		{
			parmObject = m_embedFieldValues.getValueAsString();
		}
		else

		if ( pszName.equalsIgnoreCase( "threshold" ) )
		{
			parmObject = m_threshold;
		}
		else

		if ( pszName.equalsIgnoreCase( "embedIndexValue" ) )
		{
			parmObject = m_embedIndexValue.getValueAsString();
		}
		else

		if ( pszName.equalsIgnoreCase( "printDirection" ) )
		{
			parmObject = m_printDirection.getValueAsString();
		}

		if ( parmObject == null )
		{
			parmObject = super.getParmByName( pszName );
		}

		return ( parmObject );
	}

	/**
	 * Unlike getParmByName, there is no parent fallback: unknown names return null, and primitives
	 * give their unresolved value.
	 */
	public Object getUnresolvedValueByName( String pszName )
	{
		Object parmObject = null;

		if ( pszName.equalsIgnoreCase( "componentName" ) )
		{
			parmObject = m_componentName.getUnresolvedValue();
		}
		else

		if ( pszName.equalsIgnoreCase( "urlLinks" ) )
		{
			parmObject = m_urlLinksVector;
		}
		else

		if ( pszName.equalsIgnoreCase( "flushFieldCache" ) )
		{
			parmObject = m_flushFieldCache.getUnresolvedValue();
		}
		else

		if ( pszName.equalsIgnoreCase( "embedFieldValues" ) )
		{
			parmObject = m_embedFieldValues.getUnresolvedValue();
		}
		else

		if ( pszName.equalsIgnoreCase( "threshold" ) )
		{
			parmObject = m_threshold;
		}
		else

		if ( pszName.equalsIgnoreCase( "embedIndexValue" ) )
		{
			parmObject = m_embedIndexValue.getUnresolvedValue();
		}
		else

		if ( pszName.equalsIgnoreCase( "printDirection" ) )
		{
			parmObject = m_printDirection.getUnresolvedValue();
		}

		return ( parmObject );
	}

	/**
	 * One shared instance; getParmInfo returns this same object for every handler.
	 */
	public static final UrlLinkComponentParmInfo PARM_INFO = new UrlLinkComponentParmInfo();

	public IParmInfo getParmInfo()
	{
		return ( PARM_INFO );
	}

	/**
	 * Uses the same case-insensitive names as getParmByName, and asks the parent when no local
	 * descriptor matches.
	 */
	public PropertyInfo getParmInfoByName( String pszName )
	{
		PropertyInfo returnInfo = null;

		if ( pszName.equalsIgnoreCase( "componentName" ) )
		{
			returnInfo = PROPERTY_INFO_ComponentName;
		}
		else

		if ( pszName.equalsIgnoreCase( "urlLinks" ) )
		{
			returnInfo = PROPERTY_INFO_UrlLinks;
		}
		else

		if ( pszName.equalsIgnoreCase( "flushFieldCache" ) )
		{
			returnInfo = PROPERTY_INFO_FlushFieldCache;
		}
		else

		if ( pszName.equalsIgnoreCase( "embedFieldValues" ) )
		{
			returnInfo = PROPERTY_INFO_EmbedFieldValues;
		}
		else

		if ( pszName.equalsIgnoreCase( "threshold" ) )
		{
			returnInfo = PROPERTY_INFO_Threshold;
		}
		else

		if ( pszName.equalsIgnoreCase( "embedIndexValue" ) )
		{
			returnInfo = PROPERTY_INFO_EmbedIndexValue;
		}
		else

		if ( pszName.equalsIgnoreCase( "printDirection" ) )
		{
			returnInfo = PROPERTY_INFO_PrintDirection;
		}

		if ( returnInfo == null )
		{
			returnInfo = super.getParmInfoByName( pszName );
		}

		return ( returnInfo );
	}

	public boolean isStandardStyle()
	{
		return ( true );
	}

	/**
	 * For "urlLinks", a fresh entry carrying this handler's resolver is returned but not added;
	 * only applyParmObjectByName("urlLinks", ...) appends an entry. For "threshold", the current
	 * object is returned. When that is null, the parent is asked instead.
	 */
	public ParmHandler getParmObjectByName( String pszName )
	{
		ParmHandler returnObject = null;

		if ( pszName.equalsIgnoreCase( "urlLinks" ) )
		{
			returnObject = new UrlLinkEntryParm();
			returnObject.setPoJobVarResolver(
					    this.getPoJobVarResolver() );
		}
		else if ( pszName.equalsIgnoreCase( "threshold" ) )
		{
			returnObject = m_threshold;
		}

		if ( returnObject == null )
		{
			returnObject = super.getParmObjectByName( pszName );
		}

		return ( returnObject );
	}


	/**
	 * A "urlLinks" object is appended, so applying the same object twice adds it twice; a
	 * "threshold" object replaces the current one. Both casts throw ClassCastException for an
	 * object of another type.
	 */
	public void applyParmObjectByName( String pszName, ParmHandler theObject )
			throws ParmException
	{
		if ( pszName.equalsIgnoreCase( "urlLinks" ) )
		{
			addUrlLinks( ( UrlLinkEntryParm ) theObject );
		}
		else if ( pszName.equalsIgnoreCase( "threshold" ) )
		{
			setThreshold( ( XftThresholdParm ) theObject );
		}
		else
		{
			super.applyParmObjectByName( pszName, theObject );
		}
	}

	/**
	 * toWriter uses this as the element name when the node name passed to it is null or empty.
	 */
	public String getParmDefaultNode()
	{
		return "UrlLinkComponent";
	}

	public void setPoJobVarResolver(
			    final JobVarResolver poJobVarResolver )
	{
		// The parent is updated first. Then each existing url link and a non-null threshold get
		// the same resolver; entries added later get it through addUrlLinks and setThreshold.
		super.setPoJobVarResolver(
				    poJobVarResolver );

		
		for ( int iIndex = 0; iIndex < m_urlLinksVector.size();
				iIndex++ )
		{

			this.getUrlLinks( iIndex ).setPoJobVarResolver(
					    poJobVarResolver );
		}

		if ( m_threshold != null )
		{
			m_threshold.setPoJobVarResolver(
					    poJobVarResolver );
		}

	}

}
