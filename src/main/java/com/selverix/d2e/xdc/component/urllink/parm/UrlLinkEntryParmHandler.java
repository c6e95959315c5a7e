/*
 * Holds the settings of one UrlLink entry: trigger text, link, colour name, and the first-only and
 * underline flags, each kept in a property item built from a static descriptor. Name-based methods
 * route a property name, matched ignoring case, to the matching item, and setParmByName,
 * getParmByName and getParmInfoByName pass unknown names to the superclass. toWriter writes the
 * entry as one element whose attributes come from writePrimatives, while equals, isDefault, clone
 * and toReportString walk the same five items in the same order before deferring to the
 * superclass. A new property has to be added to each of these methods to be read, written,
 * compared and copied.
 */
package com.selverix.d2e.xdc.component.urllink.parm;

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

/**
 * <p>Specifies the definition of an individual UrlLink entry.  Multiple UrlLink entries
 * are defined on the UrlLinks list of the UrlLinkComponent
 * @see UrlLinkComponentParm
 * </p>
**/
public abstract class UrlLinkEntryParmHandler extends ParmHandler implements IHasPreferredDefaults
{

	/**
	 * Debug contexts, one per traced method, used for entry and exit tracing and level-gated
	 * logging.
	 */
	private static final DebugContext m_dcInit
		= Debug.getDC
				( "com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntryParmHandler.init" );

	private static final DebugContext m_dcSetParmByName
		= Debug.getDC
				( "com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntryParmHandler.setParmByName" );

	private static final DebugContext m_dcWriteXml
		= Debug.getDC
				( "com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntryParmHandler.writeXml" );

	private static final DebugContext m_dcToString
		= Debug.getDC
				( "com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntryParmHandler.toString" );

	private static final DebugContext m_dcClone
		= Debug.getDC
				( "com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntryParmHandler.clone" );

    /**
     * The items are created by field initializers, which run before this body, so privateInit can
     * use them; false selects the plain defaults.
     */
    public UrlLinkEntryParmHandler()
    {
		privateInit( false );
	}

    public void init()
    {
        m_dcInit.entry();
		privateInit( false );
		super.init();
        m_dcInit.exit();
    }

    /**
     * privateInit runs before the superclass init; when inFileByName is true it runs again
     * afterwards, so the item setup from privateInit is applied after whatever the superclass init
     * did. If the superclass init(inFileByName) throws anything, the no-argument superclass init
     * is used instead.
     */
    public void init ( boolean inFileByName )
    {
        m_dcInit.entry();
		privateInit( inFileByName );
		try
		{
			super.init( inFileByName );
		}
		catch (Exception e)
		{
			super.init();
		}
		if ( inFileByName )
		{
			this.privateInit( inFileByName );
		}
        m_dcInit.exit();
    }

// PreferredDefaults code
    protected void initPreferredDefaults()
    {
		
		/*
		 * Replace the existing default with the preferred default.
		 * Only initialize if the propertyItem handles preferred defaults.
		 */
		if (m_triggerText.handlesPreferredDefaults())
		{
			// Only items that handle preferred defaults are reset here; the others keep their
			// current values, unlike privateInit, which gives them a plain init.
			m_triggerText.init(true);
		}

		/*
		 * Replace the existing default with the preferred default.
		 * Only initialize if the propertyItem handles preferred defaults.
		 */
		if (m_urlLink.handlesPreferredDefaults())
		{
			m_urlLink.init(true);
		}

		/*
		 * Replace the existing default with the preferred default.
		 * Only initialize if the propertyItem handles preferred defaults.
		 */
		if (m_mFCTColorName.handlesPreferredDefaults())
		{
			m_mFCTColorName.init(true);
		}

		/*
		 * Replace the existing default with the preferred default.
		 * Only initialize if the propertyItem handles preferred defaults.
		 */
		if (m_firstOnly.handlesPreferredDefaults())
		{
			m_firstOnly.init(true);
		}

		/*
		 * Replace the existing default with the preferred default.
		 * Only initialize if the propertyItem handles preferred defaults.
		 */
		if (m_underline.handlesPreferredDefaults())
		{
			m_underline.init(true);
		}


		// Any exception from the superclass init(true) is caught and dropped, so a failure there
		// is not passed to the caller after the item resets above.
		try
		{
			super.init(true);
		}
		catch (Exception e)
		{

		}
    }

    /**
     * Every one of the five items gets initialized: pref reaches only items that handle preferred
     * defaults, and the rest fall back to their plain init(). With pref false, each item ends up
     * with init(false) or init().
     */
    private void privateInit( boolean pref )
    {

		/*
		 * If the property item handles preferred default values then call init(pref),
		 * otherwise call the plain init().
		 */
		if (m_triggerText.handlesPreferredDefaults())
		{
			m_triggerText.init(pref);
		}
		else
		{
			m_triggerText.init();
		}

		/*
		 * If the property item handles preferred default values then call init(pref),
		 * otherwise call the plain init().
		 */
		if (m_urlLink.handlesPreferredDefaults())
		{
			m_urlLink.init(pref);
		}
		else
		{
			m_urlLink.init();
		}

		/*
		 * If the property item handles preferred default values then call init(pref),
		 * otherwise call the plain init().
		 */
		if (m_mFCTColorName.handlesPreferredDefaults())
		{
			m_mFCTColorName.init(pref);
		}
		else
		{
			m_mFCTColorName.init();
		}

		/*
		 * If the property item handles preferred default values then call init(pref),
		 * otherwise call the plain init().
		 */
		if (m_firstOnly.handlesPreferredDefaults())
		{
			m_firstOnly.init(pref);
		}
		else
		{
			m_firstOnly.init();
		}

		/*
		 * If the property item handles preferred default values then call init(pref),
		 * otherwise call the plain init().
		 */
		if (m_underline.handlesPreferredDefaults())
		{
			m_underline.init(pref);
		}
		else
		{
			m_underline.init();
		}

    }

	public void setParmByName( String name
							 , String value
							 ) throws ParmException
	{
		m_dcSetParmByName.entry();

		// The isEnabled check keeps the name and value string from being built when level 5
		// logging is off.
		if ( m_dcSetParmByName.isEnabled(5) )
		{
			m_dcSetParmByName.log(5, "name=" + name + " : value=" + value);
		}

		// Names are matched ignoring case, so "urllink" and "UrlLink" both reach parseUrlLink.
		// Values arrive as text and go through the items' parse methods, which may throw
		// ParmException; any name not listed here is passed to the superclass.
		if (name.equalsIgnoreCase("TriggerText"))
        {
            parseTriggerText( value );
        }

		else
		if (name.equalsIgnoreCase("UrlLink"))
        {
            parseUrlLink( value );
        }

		else
		if (name.equalsIgnoreCase("MFCTColorName"))
        {
            parseMFCTColorName( value );
        }

		else
		if (name.equalsIgnoreCase("FirstOnly"))
        {
            parseFirstOnly( value );
        }

		else
		if (name.equalsIgnoreCase("Underline"))
        {
            parseUnderline( value );
        }

        else
        {
            super.setParmByName( name, value );
        }

		m_dcSetParmByName.exit();
	}

    public void toWriter( IParmObjectWriter writer
						, boolean writeClassName
						, String rootName
						) throws IOException
    {
		String myRootName;
		// A null or empty rootName falls back to the default node, so for this class toWriter(w,
		// false, null) writes an element named UrlLinkEntry.
		if ((rootName != null) && (rootName.length() != 0))
		{
			myRootName = rootName;
		}
		else
		{
			// Derived Class returns a default Root name
			myRootName = getParmDefaultNode();

		}

		// The tips are set before the element starts so they are in place for the attributes
		// written below.
		writer.setWritingTips( WRITING_TIPS );

		if ( writeClassName )
		{
			// With writeClassName the runtime class name is passed too, so a UrlLinkEntryParm
			// instance records that subclass's name, not this abstract class.
			writer.startElement( myRootName, this.getClass().getName() );
		}
		else
		{
			writer.startElement( myRootName );
		}

        // Attributes go out before nested objects, as an element's attributes must be complete
        // before any child element is written.
        writePrimatives( writer );

		writeObjects( writer );

        writer.endElement( myRootName );

    }

    protected void writePrimatives( IParmObjectWriter writer ) throws IOException
    {
		// An attribute is written when the writer wants defaults, when the item is resolvable, or
		// when its value is not the default. For example, with defaults not wanted, an entry that
		// only sets firstOnly to true and leaves the rest as non-resolvable defaults writes just
		// the firstOnly attribute plus whatever the superclass writes. The item's unresolved value
		// is written rather than getValue(). Attribute names are camel case, which setParmByName
		// accepts because it ignores case.
		boolean wantDefaults = writer.wantsDefaults();

		if ( wantDefaults
			|| m_triggerText.isResolvable()
			|| ! this.isTriggerTextDefaultValue()
			)
		{
			writer.writePrimativeAsAttribute( "triggerText"
										, m_triggerText.getUnresolvedValue() );
		}

		if ( wantDefaults
			|| m_urlLink.isResolvable()
			|| ! this.isUrlLinkDefaultValue()
			)
		{
			writer.writePrimativeAsAttribute( "urlLink"
										, m_urlLink.getUnresolvedValue() );
		}

		if ( wantDefaults
			|| m_mFCTColorName.isResolvable()
			|| ! this.isMFCTColorNameDefaultValue()
			)
		{
			writer.writePrimativeAsAttribute( "mFCTColorName"
										, m_mFCTColorName.getUnresolvedValue() );
		}

		if ( wantDefaults
			|| m_firstOnly.isResolvable()
			|| ! this.isFirstOnlyDefaultValue()
			)
		{
			writer.writePrimativeAsAttribute( "firstOnly"
										, m_firstOnly.getUnresolvedValue() );
		}

		if ( wantDefaults
			|| m_underline.isResolvable()
			|| ! this.isUnderlineDefaultValue()
			)
		{
			writer.writePrimativeAsAttribute( "underline"
										, m_underline.getUnresolvedValue() );
		}

		super.writePrimatives(writer);
    }

    protected void writeObjects( IParmObjectWriter writer ) throws IOException
    {
		writer.wantsDefaultObjects();
	
		// This entry adds no nested objects of its own, so object output is left to the
		// superclass.
		super.writeObjects(writer);
    }

	public boolean isDefault()
	{

		// True only when all five items hold their defaults and the superclass also reports
		// default; the first non-default item ends the check.
		if (! this.isTriggerTextDefaultValue())
		{
			return false;
		}

		if (! this.isUrlLinkDefaultValue())
		{
			return false;
		}

		if (! this.isMFCTColorNameDefaultValue())
		{
			return false;
		}

		if (! this.isFirstOnlyDefaultValue())
		{
			return false;
		}

		if (! this.isUnderlineDefaultValue())
		{
			return false;
		}

		return super.isDefault();
	}

	public boolean equals( Object object )
	{
		// Objects of any subclass of this handler can compare equal; items are compared pairwise
		// in declaration order, and the superclass check runs last, while null or another type
		// gives false.
		if ( object == null )
		{
            return false;
        }
        if ( ! (object instanceof UrlLinkEntryParmHandler))
        {
			return false;
		}
        UrlLinkEntryParmHandler parm = (UrlLinkEntryParmHandler) object;

		if( ! this.m_triggerText.equals( parm.m_triggerText ) )
		{
			return false;
		}

		if( ! this.m_urlLink.equals( parm.m_urlLink ) )
		{
			return false;
		}

		if( ! this.m_mFCTColorName.equals( parm.m_mFCTColorName ) )
		{
			return false;
		}

		if( ! this.m_firstOnly.equals( parm.m_firstOnly ) )
		{
			return false;
		}

		if( ! this.m_underline.equals( parm.m_underline ) )
		{
			return false;
		}


        return super.equals(object);
	}

	public String toReportString( int indent )
	{
		// Builds into a fresh buffer and returns its text.
		return toReportString( indent, new StringBuffer() ).toString();
	}

	public StringBuffer toReportString( int indent, StringBuffer in )
	{
		m_dcToString.entry();

		// The five items are appended in a fixed order with a line separator between them, and the
		// superclass report follows the underline item; the passed buffer is filled and returned,
		// so callers can chain into one buffer.
		m_triggerText.fillReportBuffer( in, indent );

		in.append(LINE_SEPARATOR);

		m_urlLink.fillReportBuffer( in, indent );

		in.append(LINE_SEPARATOR);

		m_mFCTColorName.fillReportBuffer( in, indent );

		in.append(LINE_SEPARATOR);

		m_firstOnly.fillReportBuffer( in, indent );

		in.append(LINE_SEPARATOR);

		m_underline.fillReportBuffer( in, indent );

        super.toReportString( indent, in );

        m_dcToString.exit();
        
		return in;
	}

	public Object clone () throws CloneNotSupportedException
	{
		m_dcClone.entry();

		UrlLinkEntryParmHandler clone = (UrlLinkEntryParmHandler) super.clone();

		// After the superclass copy, all five item fields are replaced, so the copy's fields hold
		// what each item's clone(copy) returns instead of the references copied from this handler.
		clone.m_triggerText = (PropertyItemString) m_triggerText.clone(clone);

		clone.m_urlLink = (PropertyItemString) m_urlLink.clone(clone);

		clone.m_mFCTColorName = (PropertyItemString) m_mFCTColorName.clone(clone);

		clone.m_firstOnly = (PropertyItemBoolean) m_firstOnly.clone(clone);

		clone.m_underline = (PropertyItemBoolean) m_underline.clone(clone);

		m_dcClone.exit();

        return clone;
	}


 	/**
 	 * Descriptor shared by every entry and returned by getParmInfoByName for triggerText; it sets
 	 * the name, size limit, string type and default the item is built with.
 	 */
 	final static PropertyInfoString PROPERTY_INFO_TriggerText
		= new PropertyInfoString( "TriggerText" // name
                                   , 0 // minSize
                                   , "" // minValue
								   , "Specifies the text string that will be searched for on the page to make into the URL Link."
                                   , StringTypeEnum.ANY // type
                                   , "" // defaultVal
								   );

    /**
     * Each instance gets its own item, built with this handler as owner and the shared descriptor.
     */
    protected PropertyItemString m_triggerText =
			new PropertyItemString( this, PROPERTY_INFO_TriggerText );

	public String getTriggerText()
    {
		return m_triggerText.getValue();
    }

	public void setTriggerText( String val )
		throws ParmException
    {
    	m_triggerText.setValue( val );
    }

    protected void  parseTriggerText( String val )
		throws ParmException
    {
		// parse takes the text form used by setParmByName, while setTriggerText takes the value
		// directly; both may throw ParmException.
		m_triggerText.parse( val );
    }

    public boolean isTriggerTextDefaultValue()
    {
		return m_triggerText.isDefaultValue();
    }

 	final static PropertyInfoString PROPERTY_INFO_UrlLink
		= new PropertyInfoString( "UrlLink" // name
                                   , 0 // minSize
                                   , "" // minValue
								   , "Specifies the Link that will be used for on entries on the page."
                                   , StringTypeEnum.ANY // type
                                   , "" // defaultVal
								   );

    protected PropertyItemString m_urlLink =
			new PropertyItemString( this, PROPERTY_INFO_UrlLink );

	public String getUrlLink()
    {
		return m_urlLink.getValue();
    }

	public void setUrlLink( String val )
		throws ParmException
    {
    	m_urlLink.setValue( val );
    }

    protected void  parseUrlLink( String val )
		throws ParmException
    {
		m_urlLink.parse( val );
    }

    public boolean isUrlLinkDefaultValue()
    {
		return m_urlLink.isDefaultValue();
    }

 	final static PropertyInfoString PROPERTY_INFO_MFCTColorName
		= new PropertyInfoString( "MFCTColorName" // name
                                   , 0 // minSize
                                   , "" // minValue
								   , "Specifies the Color of the link, if supported by the generator."
                                   , StringTypeEnum.ANY // type
                                   , "" // defaultVal
								   );

    protected PropertyItemString m_mFCTColorName =
			new PropertyItemString( this, PROPERTY_INFO_MFCTColorName );

	public String getMFCTColorName()
    {
		return m_mFCTColorName.getValue();
    }

	public void setMFCTColorName( String val )
		throws ParmException
    {
    	m_mFCTColorName.setValue( val );
    }

    protected void  parseMFCTColorName( String val )
		throws ParmException
    {
		m_mFCTColorName.parse( val );
    }

    public boolean isMFCTColorNameDefaultValue()
    {
		return m_mFCTColorName.isDefaultValue();
    }

 	/**
 	 * Boolean descriptor whose default is false, given both as a boolean and as its string form.
 	 */
 	final static PropertyInfoBoolean PROPERTY_INFO_FirstOnly
		= new PropertyInfoBoolean( "FirstOnly" // name
                                 , 0 // minSize
                                 , "false" // minValue
								 , "Specifies if only the first occurence on the page will be made into a URL Link."
                                 , false // defaultVal
                                 , "false" // defaultString
                                 , false // checkReleaseVersion
								 );

    protected PropertyItemBoolean m_firstOnly
        = new PropertyItemBoolean( this, PROPERTY_INFO_FirstOnly );

	public boolean getFirstOnly()
    {
        return m_firstOnly.getValue();
    }

	public void setFirstOnly( boolean value )
		throws ParmException
    {
    	m_firstOnly.setValue( value );
    }

    protected void parseFirstOnly( String value )
		throws ParmException
    {
		m_firstOnly.parse( value );
    }

    public boolean isFirstOnlyDefaultValue()
    {
		return  m_firstOnly.isDefaultValue();
    }

 	final static PropertyInfoBoolean PROPERTY_INFO_Underline
		= new PropertyInfoBoolean( "Underline" // name
                                 , 0 // minSize
                                 , "false" // minValue
								 , "Specifies if the link will be underlined, if supported by the generator."
                                 , false // defaultVal
                                 , "false" // defaultString
                                 , false // checkReleaseVersion
								 );

    protected PropertyItemBoolean m_underline
        = new PropertyItemBoolean( this, PROPERTY_INFO_Underline );

	public boolean getUnderline()
    {
        return m_underline.getValue();
    }

	public void setUnderline( boolean value )
		throws ParmException
    {
    	m_underline.setValue( value );
    }

    protected void parseUnderline( String value )
		throws ParmException
    {
		m_underline.parse( value );
    }

    public boolean isUnderlineDefaultValue()
    {
		return  m_underline.isDefaultValue();
    }

    public Object getParmByName( String name)
    {
        Object value = null;

		if (name.equalsIgnoreCase("triggerText"))
        {
            // Known names give the item's string form; if the name is unknown, or a known item's
            // string form is null, the superclass is asked instead.
            value = m_triggerText.getValueAsString();
        }

		else
		if (name.equalsIgnoreCase("urlLink"))
        {
            value = m_urlLink.getValueAsString();
        }

		else
		if (name.equalsIgnoreCase("mFCTColorName"))
        {
            value = m_mFCTColorName.getValueAsString();
        }

		else
		if (name.equalsIgnoreCase("firstOnly"))
        {
            value = m_firstOnly.getValueAsString();
        }

		else
		if (name.equalsIgnoreCase("underline"))
        {
            value = m_underline.getValueAsString();
        }

		if ( value == null )
		{
			value = super.getParmByName( name );
		}

        return value;
    }

	/**
	* Allows a ParmItem Unresolved value to be accessed.
	**/
    public Object getUnresolvedValueByName( String name)
    {
        // Unlike getParmByName, this returns the raw unresolved value, and returns null for any
        // other name without asking the superclass.
        Object value=null;

		if (name.equalsIgnoreCase("triggerText"))
        {
            value = m_triggerText.getUnresolvedValue();
        }

		else
		if (name.equalsIgnoreCase("urlLink"))
        {
            value = m_urlLink.getUnresolvedValue();
        }

		else
		if (name.equalsIgnoreCase("mFCTColorName"))
        {
            value = m_mFCTColorName.getUnresolvedValue();
        }

		else
		if (name.equalsIgnoreCase("firstOnly"))
        {
            value = m_firstOnly.getUnresolvedValue();
        }

		else
		if (name.equalsIgnoreCase("underline"))
        {
            value = m_underline.getUnresolvedValue();
        }

        return value;
    }


    /**
     * One shared instance, returned by every call to getParmInfo.
     */
    public static final UrlLinkEntryParmInfo PARM_INFO =
                        new UrlLinkEntryParmInfo();

    public IParmInfo getParmInfo()
    {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName( String name )
    {
        PropertyInfo info = null;

		// Same five names as getParmByName, matched ignoring case; unknown names go to the
		// superclass descriptor lookup.
		if (name.equalsIgnoreCase("triggerText"))
        {
            info = PROPERTY_INFO_TriggerText;
        }

		else
		if (name.equalsIgnoreCase("urlLink"))
        {
            info = PROPERTY_INFO_UrlLink;
        }

		else
		if (name.equalsIgnoreCase("mFCTColorName"))
        {
            info = PROPERTY_INFO_MFCTColorName;
        }

		else
		if (name.equalsIgnoreCase("firstOnly"))
        {
            info = PROPERTY_INFO_FirstOnly;
        }

		else
		if (name.equalsIgnoreCase("underline"))
        {
            info = PROPERTY_INFO_Underline;
        }

		if ( info == null )
		{
			info = super.getParmInfoByName( name );
		}

        return info;
    }

	public boolean isStandardStyle()
	{
		return true;
	}

	public ParmHandler getParmObjectByName(String name)
	{
		ParmHandler parmObject = null;

		// An entry has no nested parm objects of its own, so the lookup is always passed to the
		// superclass.
		if (parmObject == null)
		{
			parmObject = super.getParmObjectByName( name );
		}

		return parmObject;
	}

	public void applyParmObjectByName( String name
									 , ParmHandler parmObject
									 ) throws ParmException
    {
		// Likewise, nested objects are applied only by the superclass.
		super.applyParmObjectByName( name, parmObject );
    }

    public String getParmDefaultNode()
    {
        // Root element name toWriter uses when no root name is given.
        return "UrlLinkEntry";
    }

    /**
     * Apply a PoJobVarResolver.
     * @param pPojvr
     */
    public void setPoJobVarResolver ( JobVarResolver pPojvr )
    {

        super.setPoJobVarResolver (pPojvr);
    }

   /**
    * Layout hint set on the writer by toWriter for every entry written.
    */
   private static final WritingTips WRITING_TIPS = com.selverix.framework.util.parmobject.WritingTips.ATTS_ON_MANY_LINES;

}
