package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.ParserAdapter;
import com.selverix.d2e.transform.common.xft.messages.SectionAlreadyExistsMessage;
import com.selverix.d2e.transform.common.xft.messages.SectionNotFoundMessage;
import com.selverix.d2e.transform.common.xft.parm.XftDocumentParm;
import com.selverix.d2e.transform.common.xft.parm.XftIdentificationProcessParm;
import com.selverix.d2e.transform.common.xft.parm.XftSectionParm;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.HashArray;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * XFT document.
 *
 * 
 * <p>Methods:<br/>
 * <ul>
 * <li>addSection	Add the section to this document.</li>
 * <li>identifyEnd	Determine if the document has ended.</li>
 * <li>loadParms	Load the document parm.</li>
 * <li>processEndOfDocument	Handle the end of a document.</li>
 * <li>processStartOfDocument	Start reading a document.</li>
 * <li>removeSection	Remove the named section from this document.</li>
 * </ul>
 */
public class XftDocument {

	private static final DebugContext	m_dc				= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument");
	private static final DebugContext	m_dcLoadParms	= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.loadParms");
	private static final DebugContext	m_dcProcessPage	= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.processPage");
	private static final DebugContext	m_dcProcessDocument	= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.processDocument");
	private static final DebugContext	m_dcIdentifyStart	= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.identifyStart");
	private static final DebugContext	m_dcIdentifyEnd	= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.identifyEnd");
	private static final DebugContext	m_dcProcessEndOfDocument		= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.processEndOfDocument");
	private static final DebugContext	m_dcProcessStartOfDocument		= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.processStartOfDocument");
	private static final DebugContext	m_dcAddSection	= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.addSection");
	private static final DebugContext	m_dcRemoveSection	= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.removeSection");
	private static final DebugContext	m_dcGetSection     = Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.getSection");
	private static final DebugContext	m_dcSetStartingPage	= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.setStartingPage");
	private static final DebugContext	m_dcNewIdentifier= Debug.getDC("com.selverix.d2e.transform.common.xft.XftDocument.newIdentifier");
	
	/**
	 *  Stores the current state of this document object.
	 */
	private boolean						m_active           = false;
	/**
	 *  Our XftApplication that handles higher level functions.
	 */
	private XftApplication				m_application;
	/**
	 *  Result of this document
	 */
	private XftDocumentResult	m_documentResult;
	/**
	 *  Identifies the start of this document.
	 */
	private XftIdentificationProcessor	m_startIdentifier;
	/**
	 *  Identifies the end of this document.
	 */
	private XftIdentificationProcessor	m_endIdentifier;
	/**
	 *  Set the starting page of the document on the next processed page?
	 */
	private boolean						m_processStartOnPage = false;

	/**
	 *  Contains sections of this document.
	 */
	private HashArray					m_sections;

	/**
	 *  Contains parms of the document.
	 */
	private XftDocumentParm				m_parm;
  private XftSection               m_currentSection = null;


	/**
	 *  Constructor
	 */
	public XftDocument(XftApplication application, XftDocumentParm parm)
																												throws XftEditException,
																												ParmException {
		final DebugContext	dc	= m_dc;

		dc.entry();

		m_application = application;

		m_sections = new HashArray();

		loadParms(parm);

		dc.exit();
	}


	public String getName(){
		return m_parm.getName();
	}

	/**
	 *  Get the document result.
	 */
	public XftDocumentResult getDocumentResult() {
		return m_documentResult;
	}

	/**
	 *  Process a page for each enabled section of this document.  Sections
	 *  that allow several sections per page keep looking for further starts
	 *  and ends on the same page.
	 *
	 * @param  page  Page object representing a logical page to process.
	 */
	public void processPage(XftPage page)
																				throws XftProcessingException,
																				Exception {
		final DebugContext	dc	= m_dcProcessPage;
		dc.entry();

    Point newPoint;

		// Page processing is only valid between processStartOfDocument and processEndOfDocument;
		// any other call fails with an IllegalStateException.
		if(!m_active){
			throw new IllegalStateException();
		}

		// Set when the document was started with a null page; the first page processed afterwards
		// becomes the start page and triggers handleDocumentStart.
		if( m_processStartOnPage){
			setStartingPage( page);
			m_processStartOnPage = false;
		}

		// A disabled section is skipped entirely, and the loop goes on with the next section.
		for(Enumeration sections = m_sections.keys(); sections.hasMoreElements(); ) {
			// Each section scans the page from the top-left corner, so a later section's search
			// does not start where an earlier one stopped.
			Point point = new Point(0,0);

			XftSection section    = (XftSection) m_sections.get(sections.nextElement());
      newPoint = null;
      boolean done = false;

      if ( section.isEnabled() == false)
         continue;

			do {
        // A section may only start when no other section is current. Nothing in this method ever
        // sets m_currentSection to a section, so here it only blocks starts after some other code
        // has set it.
        if( ! section.isActive() && m_currentSection == null ){
          done = section.identifyStart( page, point );
        }
	
        if ( section.isActive() ) {
          // A null result means the section has nothing more on this page. The section is then
          // ended at once and the loop stops for it.
          newPoint = section.processPage( page, point );
          if ( newPoint == null ) {
            section.processEndOfSection(page);
            done = false;
            m_currentSection = null;
          }
          else {
            Rectangle lastPosition;
            // A fixed-position section ends its search at its own box. Any other section asks its
            // locator where the box lies on this page, relative to the current point.
            if ( section.isFixedPosition() ) {
              lastPosition = section.getBoundingBox();
            }
            else {
              lastPosition = section.getLocatorPositioner().getBoundingBox( page, section.getBoundingBox(), point, m_parm.getName() );
            }

            if ( dc.isEnabled( 9 ) ) {
              dc.log( 9, "identifying End for section " + section.getName() + " after (" + lastPosition.x + "," + lastPosition.y + ")" );
            }

            // The end search begins at the top-left corner of the section's last box. When an end
            // is found, the loop may go around again to look for another start on the same page.
            done = section.identifyEnd( page, lastPosition.getLocation(), false );
            if ( done ) {
              m_currentSection = null;
            }
          }
        }
        // The next pass goes on from the point the section reached, so a section found again on
        // the same page is searched for further down.
        if ( newPoint != null ) {
          point = newPoint;
        }
      } while ( section.isMultiSectionsPerPage() && ! section.isFixedPosition() && done );
    }

		dc.exit();
	}


	/**
	 *  Process a whole document.  Pages are read from the adapter until the
   *  end of the document is identified.
	 */
	public void processDocument(ParserAdapter adapter, XftPage startPage)
																						throws XftProcessingException,
																						IllegalStateException,
																						Exception {
		final DebugContext	dc = m_dcProcessDocument;
		dc.entry();
      if(!m_active){
        throw new IllegalStateException();
      }
      XifBinder binder = null;
      boolean end = false;
      // The first page is read before the loop. An adapter with no pages at all skips the loop.
      binder = adapter.getNextPage();
      while ( binder != null && ! end) {
        // Binders that are not pages are skipped, but they still count toward reading the next
        // binder.
        if ( binder.getBinderType().equals( XifBinder.PAGE)){
          XifPage             p = (XifPage) binder;
          XftPage page = new XftPage( p);
          processPage( page);
          // identifyEnd ends the document itself, calling processEndOfDocument, so the loop must
          // stop at once. Calling processPage again would throw, because the document is no longer
          // active.
          if (identifyEnd( page, false)) {
            end = true;
            break;
          }
        }
        binder = adapter.getNextPage();
      }
		dc.exit();
	}

	/**
   *  Is this document still active.
	 */
	public boolean isActive() {
		return m_active;
	}

	/**
	 *  Determine if a new document.
   *
	 */
	public boolean identifyStart( XftPage page, boolean startDocument )
																					throws Exception,
																					IllegalStateException,
																					XftProcessingException{
		final DebugContext   dc = m_dcIdentifyStart;
		dc.entry();

		Point point  = new Point(0,0);
	  int matched  = 0;
    boolean found = false;

    // With the start identifier disabled, every page counts as a document start. If no start
    // identifier was configured, m_startIdentifier is null and this call fails.
    if ( m_startIdentifier.isEnabled() ) {
      found = m_startIdentifier.identifyPage( page, point, null );
    }
    else {
      found = true; 
    }

    // Only a found start with startDocument set actually starts the document. Otherwise the call
    // just tests the page.
    if ( found && startDocument ) {
      processStartOfDocument( page );
    }
    dc.exit( found );

	  return found;
	}

	/**
	 * Determine if this document is enabled.
	 */
	public boolean isEnabled(){
		return m_parm.getEnabled();
	}

	/**
	 * Enable or disable this document.
	 */
	public void setEnabled( boolean enabled) throws ParmException{
		m_parm.setEnabled( enabled);
	}

	/**
	 *  Examine the page to determine if it the end of the document.
	 *
	 * @param  page        The page to determine if the end of the document.
	 * @param forceEnd  <code>true</code> - force the end
	 * @return             The endOfDocument value
	 * @exception  IllegalStateException
	 * @exception  Exception
	 * @exception  XftProcessingException
	 */
	public boolean identifyEnd(XftPage page, boolean forceEnd)
																				throws Exception,
																				IllegalStateException,
																				XftProcessingException{
		final DebugContext	dc	= m_dcIdentifyEnd;
		dc.entry();

		boolean	endOfDocument   = false;
		Point		point             = new Point(0,0);
									// start position on sheet
		int				matchesFound		= 0;
									// number of matches found

		if(!m_active){
									// should be active
			throw new IllegalStateException();
		}

		// forceEnd ends the document even when the end identifier would not match. With that
		// identifier disabled and no force, the document never ends here.
		if(forceEnd){
			endOfDocument = true;
		}else if( m_endIdentifier.isEnabled() ){
									// does this page end the document
			endOfDocument = m_endIdentifier.identifyPage(page, point, null);
		}

		if(endOfDocument ) {
			processEndOfDocument(page);
		}

		dc.exit( endOfDocument);
		return endOfDocument;
	}

	/**
	 *  Handles the end of a document.  Called by identifyEnd if the document end is found.
	 *
	 */
	public void processEndOfDocument(XftPage page)
																				throws XftProcessingException{
		final DebugContext	dc	= m_dcProcessEndOfDocument;
		dc.entry();
									// we are ending
		m_active						  = false;
		m_documentResult.setEndPageNumber( page.getPageNumber());

		// End each active section.
		for(	Enumeration		sections		= m_sections.keys();
			sections.hasMoreElements(); ){
			XftSection	section	            	= (XftSection) m_sections.get(sections.nextElement());
			// Only sections still active get their end processing; those that ended earlier on
			// their own are not ended twice.
			if(section.isActive()){
				section.processEndOfSection(page);
			}
		}
	    //Notify the application that the document has ended
	    m_application.handleDocumentEnd( page, m_documentResult, m_parm.getName() );		                

		dc.exit();
	}

	/**
	 *  Handles the start of a document.  Called by identifyStart if the document start is
   *   found.
	 */
	public void processStartOfDocument(XftPage page){
		final DebugContext	dc	= m_dcProcessStartOfDocument;
		dc.entry();

		m_active						  = true;						// we are starting
		// Each start replaces the result object, so results from an earlier document are not
		// carried over.
		m_documentResult = new XftDocumentResult( this.getName() );
		// With a null page, the start page number and the start notification wait until the next
		// processPage call.
		if( page == null){
			m_processStartOnPage	= true;
		  
		} else {
			m_documentResult.setStartPageNumber(page.getPageNumber());
			m_application.handleDocumentStart(page, m_documentResult, m_parm.getName());
    }
		dc.exit();
	}

	/**
	 *
	 * @return the application of this document.
	 */
	public XftApplication getApplication(){
		return m_application;
	}

	/**
	 * @return identifies the start of a new document.
	 */
	public XftIdentificationProcessor getStartIdentifier(){
		return m_startIdentifier;
	}

	/**
	 * set the identifier for the start of a new document.
	 */
	public void setStartIdentifier( XftIdentificationProcessor startIdentifier){
		m_startIdentifier = startIdentifier;
	}

	/**
	 * @return identifies the end of a document.
	 */
	public XftIdentificationProcessor getEndIdentifier(){
		return m_endIdentifier;
	}

	/**
	 * set the identifier for the end of a document.
	 */
	public void setEndIdentifier( XftIdentificationProcessor endIdentifier){
		m_endIdentifier = endIdentifier;
	}

	 /**
     * Add the passed section to this document.
     * The section's parms are added to the document parms.
     *
     * @param  section       The section to add.
	   * @throws XftEditException
     */
    public void addSection(XftSection section) throws XftEditException{
		final DebugContext	dc	= m_dcAddSection;
		dc.entry();


		// Section names must be unique within a document; a duplicate is rejected before anything
		// is changed.
		if(m_sections.containsKey
			(section.getName())){
			Message					message				=
														new Message( XftMessageId.SECTION_ALREADY_EXISTS,
														section.getName());
			SectionAlreadyExistsMessage	sectionMessage	= new SectionAlreadyExistsMessage( section.getName());
			throw new XftEditException( message, sectionMessage);
		}
		m_sections.put(section.getName(), section);
		// A ParmException is ignored here, so the section stays in m_sections even when its parms
		// were not added to the document parm.
		try{
			m_parm.putSections( section.getParms());
		}catch(ParmException e){
			// ignored
		}
		dc.exit();
	}

  /**
   * Remove the section from this document.
   * @param name    The name of the section to remove.
   * @throws XftEditException
   */
	public void removeSection( String name) throws XftEditException{
		final DebugContext			dc	= m_dcRemoveSection;
		dc.entry();


		// The section and its parms are removed together by name. An unknown name throws and
		// changes nothing.
		if( m_sections.containsKey( name)){
			m_sections.remove( name);
			m_parm.removeSections( name);
		}else{
			Message						message				= new Message( XftMessageId.SECTION_NOT_FOUND, name);
			SectionNotFoundMessage		sectionMessage		= new SectionNotFoundMessage( name);
			throw new XftEditException( message, sectionMessage);
		}
		dc.exit();
    }

	/**
	 *
	 * @return sections in this document
	 */
	public HashArray getSections(){
		return m_sections;
	}

  /**
   *  Get the specified section.
   *
   * @param name    The name of the section.
   * @return The section object.
   * @throws XftEditException
   */
	public XftSection getSection( String name) throws XftEditException{
		final DebugContext		dc = m_dcGetSection;
		dc.entry();
		if( m_sections.containsKey( name)){
			dc.exit();
			return (XftSection) m_sections.get( name);
		} else {
			Message 						message				=
                            new Message( XftMessageId.SECTION_NOT_FOUND, name);
			SectionNotFoundMessage		sectionMessage		= new SectionNotFoundMessage( name);
			throw new XftEditException( message, sectionMessage);
		}
	}

	/**
	 * Called to set the starting page of the document
	 */
	private final void setStartingPage(XftPage page){
		final DebugContext	dc	= m_dcSetStartingPage;
		dc.entry();

		m_documentResult.setStartPageNumber(page.getPageNumber());

    	m_application.handleDocumentStart( page, m_documentResult, m_parm.getName());
		dc.exit();
	}

  /**
   * Get a new identifier processor.
   *
   * @param parm    Identifier processor parms.
   * @return New identifier processor.
   * @throws XftEditException
   */
	private final XftIdentificationProcessor newIdentifier( XftIdentificationProcessParm parm)throws XftEditException{
		final DebugContext	dc	= 	m_dcNewIdentifier;
		dc.entry();

		XftIdentificationProcessor	identifier	= new XftIdentificationProcessor( this, null, parm);

		dc.exit( identifier);
		return identifier;
	}

	/**
   * Load parms and create sections.
   *
   * @param parm
   * @throws XftEditException
   * @throws ParmException
   */
	public void loadParms(XftDocumentParm parm)
							throws XftEditException,
							ParmException{
		final DebugContext	dc	= m_dcLoadParms;
		dc.entry();

		XftSection	section;

		m_parm	= parm;

		// Sections are rebuilt from the parm, so any section added earlier through addSection is
		// lost on reload.
		m_sections.clear();

		// Read each section into the document.
		for(	Iterator	sections	= m_parm.getSectionsElements();
				sections.hasNext(); ){
			section	= new XftSection( this, (XftSectionParm)sections.next());
			m_sections.put( section.getName(), section);
		}

		// Each identifier is replaced only when the new parm defines it. Otherwise the old
		// identifier, or null, is kept.
		if ( m_parm.getStartIdentifier() != null)
			m_startIdentifier     = newIdentifier( m_parm.getStartIdentifier());
		if ( m_parm.getEndIdentifier() != null)
			m_endIdentifier               = newIdentifier( m_parm.getEndIdentifier());

		dc.exit();
	}

  /**
   * Return the object which represents the parms for this document.
   *
   * @return m_parm
   */
	public XftDocumentParm getParms(){
		return m_parm;
	}

}
