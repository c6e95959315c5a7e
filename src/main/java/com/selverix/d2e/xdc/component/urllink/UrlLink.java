/*
 * Pipeline component that finds configured trigger text on each page and attaches a URL link to
 * the text elements holding that text, then passes every event on to the next consumer. init runs
 * the license and part check, then loads the parameters and link entries. processEvent sends page
 * binders that have text in the configured print direction to processPage. processPage rebuilds
 * the page's text in reading order with a threshold processor, searches that text for each entry's
 * trigger, and sets a XifLink on the matching elements. When field embedding is on, a shared field
 * cache supplies {name} substitutions in URLs. The cache is filled from page index values and XFT
 * field events, and it is replaced according to the flush setting.
 */
package com.selverix.d2e.xdc.component.urllink;

import com.selverix.d2e.ClassicFormatCheck;
import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ComponentParm;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftFragment;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftTextPositionComparator;
import com.selverix.d2e.transform.common.xft.XftThresholdProcessor;
import com.selverix.d2e.transform.common.xft.parm.XftThresholdParm;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifLink;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.index.XifIndexEntry;
import com.selverix.d2e.transform.common.xif.index.XifIndexNameValuePair;
import com.selverix.d2e.transform.common.xif.index.XifPageIndex;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.IXftConsumer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.OneToOneComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.d2e.xdc.component.urllink.parm.FlushFieldCacheEnum;
import com.selverix.d2e.xdc.component.urllink.parm.UrlLinkComponentParm;
import com.selverix.d2e.xdc.component.urllink.parm.UrlLinkEntryParm;
import com.selverix.framework.compliance.ComplianceConstants;
import com.selverix.framework.compliance.LicenseLoader;
import com.selverix.framework.exceptions.NoStackTraceException;
import com.selverix.framework.util.ICleanUp;

import java.awt.Point;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class UrlLink extends OneToOneComponent implements IXftConsumer, ICleanUp
{

    private static final DebugContext m_dc = Debug.getDC( "com.selverix.d2e.xdc.component.urllink.UrlLink" );
    private static final DebugContext m_dcInit = Debug.getDC( "com.selverix.d2e.xdc.component.urllink.UrlLink.init" );
    private static final DebugContext m_dcProcessEvent = Debug.getDC( "com.selverix.d2e.xdc.component.urllink.UrlLink.processEvent" );
    private static final DebugContext m_dcProcessFoundEntry = Debug.getDC( "com.selverix.d2e.xdc.component.urllink.UrlLink.processFoundEntry" );
    private static final DebugContext m_dcProcessEntry = Debug.getDC( "com.selverix.d2e.xdc.component.urllink.UrlLink.processEntry" );
    private static final DebugContext m_dcProcessXftEvent = Debug.getDC( "com.selverix.d2e.xdc.component.urllink.UrlLink.processXftEvent" );
    private static final DebugContext m_dcProcessFieldSubstitution = Debug.getDC( "com.selverix.d2e.xdc.component.urllink.UrlLink.processFieldSubstitution" );
    private static final DebugContext m_dcClearCache = Debug.getDC( "com.selverix.d2e.xdc.component.urllink.UrlLink.clearCache" );
    private static final DebugContext m_dcProcessPage = Debug.getDC( "com.selverix.d2e.xdc.component.urllink.UrlLink.processPage" );


    private int m_documentPageNumber = 0;	// Number of the document page being worked on.
    private UrlLinkComponentParm m_parms;
    private XifTextPrintDirection m_printDirection;
    private XftThresholdParm m_threshold;
    private boolean m_includeFormText;
    public static final String COMPONENT_CLASS = "URLLink";

    /**
     * These delimiters mark a field name inside a URL, as in {name}; processFieldSubstitution has
     * no escape for them.
     */
    public static final char START_DELIMITER = '{';
    public static final char END_DELIMITER = '}';

    /**
     * Maps field names to values. cacheIndexFields and processXftEvent fill it, and
     * processFieldSubstitution reads it. A later put under the same name overwrites the earlier
     * value. Because Properties is a Hashtable, a null name or value passed to put throws
     * NullPointerException.
     */
    private Properties m_fieldCache;
    /**
     * Copied from the parameters in loadEntries. processPage applies the entries in this array
     * order.
     */
    private UrlLinkEntryParm[] m_entries;

    /**
     * Part code that init requires componentParm.getPart() to equal, and that the license
     * authenticator must report as licensed.
     */
    private static final String COMP = "VURLC";

    /**
     * The cache is created here so that it is never null before the first event arrives.
     */
    public UrlLink()
    {
        super();
        clearFieldCache();
    }

    /**
     * Walks each row of the page index, where each row is a list of index entries, and stores
     * every name/value pair in the shared cache. The cache is not cleared first, so values from
     * earlier pages stay until clearFieldCache runs. Where a name repeats, the last pair wins.
     */
    private void cacheIndexFields( XifPage page )
    {
        XifPageIndex pageIndex = page.getXifPageIndex();
        ArrayList pageFields = null;

        if ( pageIndex != null )
        {
            pageFields = pageIndex.getIndex();
        }

        if ( pageFields != null && !pageFields.isEmpty() )
        {
            Iterator iterator = pageFields.iterator();
            while ( iterator.hasNext() )
            {
                ArrayList indexRow = (ArrayList) iterator.next();

                for ( XifIndexEntry xie : (ArrayList<XifIndexEntry>) indexRow )
                {
                    XifIndexNameValuePair nvp = xie.getNameValuePair();
                    if ( nvp != null )
                    {
                        m_fieldCache.put( nvp.getName(), nvp.getValue() );
                    }
                }
            }
        }
    }


    /**
     * Replaces the cache with a new Properties object rather than emptying the old one.
     */
    private void clearFieldCache()
    {
        DebugContext dc = m_dcClearCache;
        dc.entry();

        m_fieldCache = new Properties();

        dc.exit();
    }

    /**
     * super.init runs first so that m_componentParm and the manager are set. setID runs before the
     * parameters are read, so a failed part or license check stops init before any state is
     * loaded. Every exception is wrapped in InitComponentException, including the
     * NoStackTraceException from setID and a ClassCastException from a wrong parameter type.
     */
    public void init( String id, ParmHandler parms, ComponentManager componentManager )
            throws InitComponentException
    {
        DebugContext dc = m_dcInit;
        dc.entry();

        super.init( id, componentManager );
        try
        {
            setID( m_componentParm ); // throws NoStackTraceException
            m_parms = (UrlLinkComponentParm) parms;
            // One direction drives all page work: it picks which elements are scanned, sets the
            // text-character test in processEvent, and is passed when replacing elements.
            m_printDirection = XifTextPrintDirection.getInstanceForDegrees( m_parms.getPrintDirection() );
            m_threshold = m_parms.getThreshold();
            loadEntries();
        }
        catch ( Exception e )
        {
            throw new InitComponentException( e );
        }
        dc.exit();
    }

    /**
     * The array is sized from the entry count. A count of 0 gives an empty array, and then
     * processPage adds no links.
     */
    private void loadEntries()
    {
        m_entries = new UrlLinkEntryParm[ m_parms.getUrlLinksCount() ];

        for ( int i = 0; i < m_parms.getUrlLinksCount(); i++ )
        {
            m_entries[i] = m_parms.getUrlLinks( i );
        }

    }

    public IComponentStatus getStatus()
    {
        return null;
    }

    public String getDescription()
    {
        return "Adds URL Links to a XifPage";
    }

    public ComponentCategory getCategory()
    {
        return IXdcComponent.CAT_TOOL;
    }

    public String getComponentClass()
    {
        return COMPONENT_CLASS;
    }

    public void processEvent( XdcEvent event, IXdcProducer producer )
    {

        DebugContext dc = m_dcProcessEvent;
        dc.entry();

        String sMsg = null;				// the message to be displayed

        m_metrics.startFrame( event );

        try
        {

            // A null event ends the stream. The component reports itself finished, but the null is
            // still forwarded to the consumer below.
            if ( event == null )
            {
                m_manager.componentFinished( this );
            }
            else if ( event.getXdcEventType() == XdcEvent.BINDER )
            {

                XifBinder binder = (XifBinder) event; // cast to XifBinder

                // A document binder only resets the page counter. Page binders either end the
                // component at end of file or may be processed.
                if ( binder.getBinderType() == XifBinder.DOCUMENT )
                {
                    m_documentPageNumber = 0;
                }
                else if ( binder.getBinderType() == XifBinder.PAGE )
                {
                    if ( ( (XifPage) binder ).isEndOfFile() )
                    {

                        // end this component
                        m_manager.componentFinished( this );

                    }
                    else
                    {
                        XifPage page = (XifPage) binder;

                        m_documentPageNumber = page.getDocumentPageNumber();

                        // Pages with no characters in the configured direction skip the search
                        // entirely, but they are still forwarded.
                        if ( page.getTextCharactersforDirection( m_printDirection.getDegrees() ) != 0 )
                        {
                            processPage( page );
                        }
                    }
                }
            }
            else if ( ( event.getXdcEventType() == XdcEvent.XFT ) && m_parms.getEmbedFieldValues() )
            {
                processXftEvent( (XftEvent) event );
            }

            //--------------------------------------------------------
            // Finish processing before calling next component.
            //--------------------------------------------------------
            m_metrics.pauseFrame(); // pause to accommodate downstream components
            // Forwarding happens after this component's own work, so downstream components see the
            // links already set on the elements.
            m_consumer.processEvent( event, this ); // pass XdcEvent to next component
            m_metrics.resumeFrame(); // resume manager processing

        }
        catch ( XftProcessingException ftpe )
        {
            MessageLocalizer localizer = null;

            if ( ClassicFormatCheck.isClassicFormat() )
            {
                localizer = MessageLocalizer.getInstance();
                sMsg = localizer.formatMessage( ftpe.getUserMessage(), false );

            }
            else
            {
                sMsg = ftpe.getFwMessage().formatLocalizedMessage();
            }

            m_manager.handleComponentError( this, sMsg, ftpe );
            return;

            //--------------------------------------------------------
            // Log an exception and signal an error to the manager.
            //--------------------------------------------------------
        }
        catch ( Throwable t )
        {
            dc.exception( t );

            MessageLocalizer localizer = null;
            // Any other failure is reported as a generic error built from the throwable's
            // localized message. The classic or framework format is chosen from the system log
            // message options.
            if ( D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() == MessageFormatEnum.CLASSIC )
            {
                Message message = new Message( JobMessageID.GENERIC_ERROR, t.getLocalizedMessage() );
                localizer = MessageLocalizer.getInstance();
                sMsg = localizer.formatMessage( message, false );

            }
            else
            {
                sMsg = JobMessages.formatGenericError( t.getLocalizedMessage() );
            }
            m_manager.handleComponentError( this, sMsg, t );
            return;
        }
        finally
        {
            //--------------------------------------------------------
            // We need to ensure the manager is put back into the
            // running state if necessary.
            //--------------------------------------------------------
            m_metrics.resumeFrame();
            dc.exit();
        }
    }

    private String processFieldSubstitution( String source )
    {
        DebugContext dc = m_dcProcessFieldSubstitution;
        dc.entry();

        boolean bFound = false;
        StringBuffer converted = new StringBuffer( source.length() + 50 );
        StringBuffer field = new StringBuffer();
        Character c = null;
        for ( int idx = 0; idx < source.length(); idx++ )
        {
            c = new Character( source.charAt( idx ) );

            if ( !bFound )
            {
                // The brace itself is not copied; the characters up to the matching close brace
                // collect in field.
                if ( c == START_DELIMITER )
                {
                    bFound = true;
                }
                else
                {
                    converted.append( c );
                }

            }
            else
            {
                if ( c == END_DELIMITER )
                {
                    String key = field.toString();
                    String value = m_fieldCache.getProperty( key );
                    if ( value == null )
                    {
                        converted.append( START_DELIMITER );
                        converted.append( key );
                        converted.append( END_DELIMITER );
                    }
                    else
                    {
                        converted.append( value );
                    }
                    // Field text is reset after each close brace, so several fields in one URL are
                    // resolved independently.
                    field = new StringBuffer();
                    bFound = false;
                }
                else
                {
                    field.append( c );
                }
            }
        }

        dc.exit();

        return converted.toString();
    }

    /**
     * Process the different things we may be concerned with on a XifPage.
     *
     * @param xifPage the page we may work on.
     *
     * @throws XftProcessingException
     */
    private void processPage( XifPage xifPage ) throws XftProcessingException
    {
        DebugContext dc = m_dcProcessPage;
        dc.entry();

        // Index values are cached before the entries are processed, so URLs on this page can use
        // this page's index fields.
        cacheIndexFields( xifPage );

        if ( dc.isEnabled( 5 ) )
        {
            dc.log( 5, "Page=" + xifPage.getName() + ",#=" + xifPage.getFilePageNumber() );
        }

        // Keeping text references lets each fragment from getFragmentElementAt return its
        // XifTextElement, which processFoundEntry links.
        XftThresholdProcessor tp = new XftThresholdProcessor( m_threshold );
        tp.setKeepXifTextRef( true );

        XifTextElement[] elementArray = xifPage.getTextElementsByDirection( m_printDirection.getDegrees(), true );

        XftTextPositionComparator tpc = new XftTextPositionComparator( m_printDirection, m_threshold.getBaseLineThreshold() );

        // When no element sits exactly at the origin, binarySearch returns -(insertion point)-1.
        // Taking the absolute value and subtracting 1 gives the insertion point: a result of -4
        // gives pos 3, the first element ordered after the origin.
        int pos = Math.abs( Arrays.binarySearch( elementArray, new Point( 0, 0 ), tpc ) ) - 1; // locate the page origin in elements by text direction

        for ( int i = pos; i < elementArray.length; i++ )
        // scan through elements in this text direction starting at page start and package their fragments in the processors
        // fragment array
        {
            // The scan stops at the first element with a different direction, so only the run in
            // the configured direction reaches the processor.
            if ( elementArray[i].getPrintDirection() != m_printDirection )
            {
                break;
            }
            tp.addTextElement( elementArray[i] );
        }

        // Trigger positions found in this string are the same offsets that getFragmentElementAt
        // takes, which ties a text match back to its elements.
        String resultString = tp.getResultString();

        for ( int i = 0; i < m_entries.length; i++ )
        {
            processEntry( m_entries[i], resultString, tp );
        }

        // Each item is a two-element array whose first element is replaced on the page by its
        // second.
        Vector v = tp.getChangedTextElements();
        if ( v != null )
        {
            Enumeration e = v.elements();
            xifPage.getTextElements();
            while ( e.hasMoreElements() )
            {
                XifTextElement[] tea = (XifTextElement[]) e.nextElement();
                xifPage.replaceTextElement( tea[0], tea[1], m_printDirection.getDegrees() );
            }
        }

        dc.exit();
    }

    /**
     * The URL is built once per entry per page and shared by every match, so field substitution
     * reflects the cache as it stands when this page is processed. Matching is case-sensitive and
     * never overlaps. For trigger "ab" in "ababab", matches are found at 0, 2 and 4; for trigger
     * "aa" in "aaa", only at 0. With firstOnly set, only the first match is linked.
     */
    private void processEntry( UrlLinkEntryParm entry, String resultString, XftThresholdProcessor tp ) throws XftProcessingException
    {
        DebugContext dc = m_dcProcessEntry;
        dc.entry();

        if ( dc.isEnabled( 5 ) )
        {
            dc.log( 5, entry.getUrlLink() );
        }

        String urlLink = null;

        if ( m_parms.getEmbedFieldValues() )
        {
            urlLink = processFieldSubstitution( entry.getUrlLink() );
        }
        else
        {
            urlLink = entry.getUrlLink();
        }



        // The color is looked up by its MFCT name through the manager's session; the underline
        // flag comes straight from the entry.
        XifLink link = new XifLink(
                1,
                urlLink,
                entry.getUnderline(),
                m_manager.getMfctSession().queryColor( entry.getMFCTColorName() ) );
        int foundPos = resultString.indexOf( entry.getTriggerText() );

        if ( foundPos != -1 )
        {
            processFoundEntry( entry, tp, foundPos, link );

            if ( !entry.getFirstOnly() )
            {
                // The next search starts after the end of the previous match, which is what keeps
                // matches from overlapping.
                int startat = foundPos + entry.getTriggerText().length();
                foundPos = resultString.indexOf( entry.getTriggerText(), startat );
                while ( foundPos != -1 )
                {
                    processFoundEntry( entry, tp, foundPos, link );

                    startat = foundPos + entry.getTriggerText().length();
                    foundPos = resultString.indexOf( entry.getTriggerText(), startat );
                }
            }
        }

        dc.exit();
    }

    /**
     * Links whole text elements, fragment by fragment, until the trigger's length is covered. Take
     * trigger "Hello World" (11 chars) starting at the first character of fragment "Hello " (6).
     * After that fragment, charCount is 5 and curTxtIdx is 6. The fragment at foundPos+6 is
     * "World!" (6), which brings charCount to -1 and ends the loop. Both elements get the link,
     * the '!' included, since a link covers a whole element and not just the matched characters.
     */
    private void processFoundEntry( UrlLinkEntryParm entry, XftThresholdProcessor tp, int foundPos, XifLink link ) throws XftProcessingException
    {
        DebugContext dc = m_dcProcessFoundEntry;
        dc.entry();


        if ( dc.isEnabled( 5 ) )
        {
            dc.log( 5, "Trigger=" + entry.getTriggerText() +
                "," + "URL=" + link.getExternalTarget() +
                ",foundpos=" + foundPos );
        }


        int charCount = entry.getTriggerText().length();
        int curTxtIdx = 0;
        XftFragment frag = null;

        while ( charCount > 0 )
        {
            frag = tp.getFragmentElementAt( curTxtIdx + foundPos );
            charCount -= frag.getTextLength();
            curTxtIdx += frag.getTextLength();
            frag.getTextElement().setLink( link );

            if ( dc.isEnabled( 9 ) )
            {
                dc.log( 9, "TextElement=" + frag.getTextElement().getText() +
                    ",(x,y)=" + frag.getTextElement().getBaseLineX() +
                    "," + frag.getTextElement().getBaseLineY() );
            }
        }

        dc.exit();
    }

    /**
     * Type 11 stores the field's result string under its field name. Types 5 and 3 replace the
     * cache only when the flush setting is ENDXFTSECTION or ENDXFTDOC respectively. Any other type
     * changes nothing.
     */
    private void processXftEvent( XftEvent ftEvent ) throws XftProcessingException
    {
        DebugContext dc = m_dcProcessXftEvent;
        dc.entry();


        if ( dc.isEnabled( 5 ) )
        {
            dc.log( 5, "XftEvent#=" + ftEvent.getType() );
        }


        if ( m_parms.getEmbedFieldValues() )
        {

            switch ( ftEvent.getType() )
            {
                case 11:
                {
                    m_fieldCache.put( ftEvent.getTextFieldName(), ftEvent.getTextFieldResult().getResult().getResultString() );
                    break;
                }
                case 5:
                {
                    if ( m_parms.getFlushFieldCache() == FlushFieldCacheEnum.ENDXFTSECTION )
                    {
                        clearFieldCache();
                    }
                    break;
                }
                case 3:
                {
                    if ( m_parms.getFlushFieldCache() == FlushFieldCacheEnum.ENDXFTDOC )
                    {
                        clearFieldCache();
                    }
                    break;
                }
            }
        }

        dc.exit();
    }


    /**
     * Reports to the manager that this component is finished.
     */
    public void stopComponent()
    {
        m_manager.componentFinished( this );
    }

    /**
     * Field usage and renaming are answered entirely by the parameter object.
     */
    public boolean usesField( String sectionName, String nestedSectionName, String fieldName, int fieldType )
    {
        return m_parms.usesField( sectionName, nestedSectionName, fieldName, fieldType );
    }

    public boolean renameField( String sectionName, String nestedSectionName, String oldFieldName, String newFieldName, int fieldType )
    {
        return m_parms.renameField( sectionName, nestedSectionName, oldFieldName, newFieldName, fieldType );
    }


    /**
     * Requires the parameter's part to equal COMP. It then computes an SHA digest over the loaded
     * license data and integrity constants, compares it with the stored digest, and asks the
     * license authenticator whether COMP is licensed. Each failure, including a missing SHA
     * algorithm, throws NoStackTraceException, which init wraps into InitComponentException.
     */
    private final void setID( ComponentParm componentParm )
    {
        if ( !COMP.equals( componentParm.getPart() ) )
        {
            throw new NoStackTraceException();
        }

        try
        {
            // Ensure that the class files are not tampered with.
            Object buf[] = LicenseLoader.loadLicenseData();

            MessageDigest md = MessageDigest.getInstance( "SHA" );

            LicenseLoader.updateDigest( md, ComplianceConstants.integrityData, -1 );

            Object buf2[] = (Object[]) buf[10];
            md.update( (byte[]) buf2[1] );

            LicenseLoader.updateDigest( md, buf, 10 );

            if ( !MessageDigest.isEqual( md.digest(), (byte[]) buf2[2] ) )
            {
                throw new NoStackTraceException();
            }

            if ( !D2eProcess.getLicenseAuthenticator().isComponentLicensed( COMP ) )
            {
                throw new NoStackTraceException();
            }
        }
        catch ( NoSuchAlgorithmException noex )
        {
            throw new NoStackTraceException( noex.toString() );
        }
    }

    /**
     * Drops this component's references before the superclass cleanup. Because the parameters,
     * entries and cache become null, no event may be processed after this call.
     */
    public void cleanUp()
    {
        m_parms = null;
        m_printDirection = null;
        m_threshold = null;
        m_fieldCache = null;
        m_entries = null;

        super.cleanUp();
    }
}
