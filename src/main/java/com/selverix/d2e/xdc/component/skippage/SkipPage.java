/*
 * Drops configured pages from an event stream and passes the rest to the downstream consumer.
 * processEvent buffers events until a page binder or the null end marker arrives, then hands the
 * batch to processPageEvents and clears the buffer. Each batch is therefore the events leading up
 * to one page, plus the page itself. processPageEvents first decides whether to keep the page, by
 * file position, blank content, comment text or text field value. It then forwards the page and
 * its events only if the page is kept, while non-page binders always pass. init builds the
 * field-value lookup, and document binders restart the page counters.
 */
package com.selverix.d2e.xdc.component.skippage;

import com.selverix.d2e.D2eProcess;
import com.selverix.d2e.JobMessages;
import com.selverix.d2e.mail.messages.JobMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.locale.MessageLocalizer;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.system.parm.MessageFormatEnum;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xft.XftProcessingException;
import com.selverix.d2e.transform.common.xft.XftTextFieldResult;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifConstantFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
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
import com.selverix.d2e.xdc.component.skippage.parm.ConditionParm;
import com.selverix.d2e.xdc.component.skippage.parm.FieldValueParm;
import com.selverix.d2e.xdc.component.skippage.parm.SkipPageParm;
import com.selverix.d2e.xdc.component.skippage.parm.WhenEnum;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

public class SkipPage extends OneToOneComponent
                      implements IXftConsumer, ICleanUp
{

    /**
     * Child contexts under m_dc let tracing of init, processEvent and processPageEvents be enabled
     * separately.
     */
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.component.skippage.SkipPage");
    private static final DebugContext m_dcProcessPageEvents = Debug.getDC(m_dc, "processPageEvents");
    private static final DebugContext m_dcProcessEvent = Debug.getDC(m_dc, "processEvent");
    private static final DebugContext m_dcInit = Debug.getDC(m_dc, "init");
    
    /**
     * The 1-based position of the next page batch since the last document binder, counting skipped
     * pages too; ByPageNumber conditions compare against it.
     */
    private int m_filePageNum = 1;
    /**
     * The next document page number to give a kept page, so kept pages are renumbered without
     * gaps.
     */
    private int m_docPageNum = 1;
    private SkipPageParm m_parms;
    /**
     * The condition count is read once in init and bounds every condition loop.
     */
    private int m_parmsConditions = 0;
    // Map of field names and field values from FieldValueParm objects.
    // Lazily initialized.
    private ValueSetMap m_parmsKeysValues = null;
    
    /**
     * Holds the events received since the last page or end marker; processEvent flushes and clears
     * it.
     */
    protected ArrayList m_XdcEvents = new ArrayList();
    
    public void init(String name, ParmHandler parmHandler, ComponentManager manager) 
        throws InitComponentException
    {
        DebugContext dc = m_dcInit;
        dc.entry();
        super.init(name, manager);
        // The handler must be a SkipPageParm; any other type fails here with a ClassCastException.
        m_parms = (SkipPageParm)parmHandler;
        m_parmsConditions = m_parms.getConditionsCount();
        // Convert name/value pairs to map for lookups
        for ( int i = 0; i < m_parmsConditions; i++ )
        {
            ConditionParm condition = m_parms.getConditions(i);
            // Only ByFieldValue conditions are precomputed; the other kinds are evaluated from
            // m_parms for each page.
            if ( condition.getWhen().equals("ByFieldValue") )
            {
                if ( m_parmsKeysValues == null )
                {
                    // Created only when at least one field-value condition exists. Otherwise it
                    // stays null and processPageEvents skips field matching.
                    m_parmsKeysValues = new ValueSetMap();
                }
                FieldValueParm fieldValue = condition.getFieldValue();
                String key = fieldValue.getName();
                // Field names are lowercased here and again in processPageEvents, so name matching
                // ignores case while values must match exactly.
                key = key.toLowerCase();
                String value = fieldValue.getValue();
                // Several conditions on the same field add values to one set, and a match on any
                // of them skips the page.
                m_parmsKeysValues.addValue(key,value);
            }
        }
        dc.exit();
    }
    
    public void processEvent(XdcEvent xdcEvent, IXdcProducer producer)
    {
        DebugContext dc = m_dcProcessEvent;
        dc.entry();
        
        m_metrics.startFrame(xdcEvent);
        // A null event marks end of stream. It is appended so that the remaining buffered events
        // and the marker go through processPageEvents together.
        if ( xdcEvent == null )
        {
            m_XdcEvents.add(xdcEvent);
            processPageEvents(m_XdcEvents, producer);
            m_XdcEvents.clear();
        }
        else if ( xdcEvent.getXdcEventType() == XdcEvent.BINDER)
        {
            XifBinder binder = (XifBinder) xdcEvent;
            if (binder.getBinderType() == XifBinder.PAGE)
            {
                // The page binder closes its batch and sits last in the buffer, after the events
                // that belong to that page.
                m_XdcEvents.add(xdcEvent);
                processPageEvents(m_XdcEvents, this);
                m_XdcEvents.clear();
            }
            else
            {
                //non-page binder events are buffered with the page
                m_XdcEvents.add(xdcEvent);
            }
        }
        else
        {
            // Content events wait in the buffer until their page binder arrives and the keep
            // decision can be made.
            m_XdcEvents.add(xdcEvent);
        }
        // Reset for new documents
        if ( xdcEvent != null )
        {
            // The reset runs after the event was buffered. A document binder is not a page, so it
            // is still waiting in the buffer, and the page batch that carries it is counted as
            // page 1.
            if ( xdcEvent.getXdcEventType().equals(XdcEvent.BINDER) )
            {
                if ( ((XifBinder)xdcEvent).getBinderType() == XifBinder.DOCUMENT )
                {
                    m_docPageNum = 1;
                    m_filePageNum = 1;
                }
            }
        }
        m_metrics.endFrame();
        dc.exit();
    }

    
    /**
     * Decides from the passed in list of XdcEvent(s) whether the page is skipped,
     * then sends the kept events on to the consumer.
     * @param pages List of XdcEvent(s) for 1 page
     * @param producer
     */
    public void processPageEvents(ArrayList pages, IXdcProducer producer)
    {
    	
        DebugContext dc = m_dcProcessPageEvents;
        dc.entry();
        boolean keepPage = true;
        Object[] xdcEvents = pages.toArray();
        
        // Determine if keeping current page based on page number, blank page,
        // comment or XFT field conditions.
        int eventCount = xdcEvents.length;
        // The first pass only decides keepPage and sends nothing, so events that came before the
        // page binder can still be dropped with the page.
        for ( int i = 0; i < eventCount; i++ )
        {
            XdcEvent xdcEvent = (XdcEvent)xdcEvents[i];
            
            if ( dc.isEnabled() )
            {
                if ( xdcEvent != null && producer != null )
                {
                    dc.log(9,
                            xdcEvent.toString(),
                            producer.toString());
                }
            }
            if ( xdcEvent != null )
            {
                if ( xdcEvent.getXdcEventType() == XdcEvent.BINDER )
                {
                    XifBinder binder = (XifBinder)xdcEvent;
                    if ( binder.getBinderType() == XifBinder.PAGE )
                    {
                        XifPage xifPage = (XifPage)binder;
                        if ( xifPage.isEndOfFile() )
                        {
                            // An end-of-file page reports completion and is not tested against the
                            // page conditions.
                            this.m_manager.componentFinished(this);
                        }
                        else
                        {
                            for ( int j = 0; j < m_parmsConditions; j++ )
                            {
                                // The first matching condition ends the check, and later
                                // conditions are not evaluated.
                                if ( !keepPage )
                                {
                                    break;
                                }
                                ConditionParm condition = m_parms.getConditions(j);
                                WhenEnum when = condition.getWhen();
                                if ( when.equals("ByPageNumber") )
                                {
                                    // This compares the input position, not the renumbered
                                    // document page. With a condition of 2, the second page batch
                                    // after a document binder is skipped.
                                    if ( m_filePageNum == condition.getPageNumber() )
                                    {
                                        keepPage = false;
                                        break;
                                    }
                                }
                                else if ( when.equals("Blank") )
                                {
                                    // A page with no presentable elements counts as blank whatever
                                    // the constant-form option says.
                                    if ( xifPage.getPresentableElementCount() == 0 )
                                    {
                                        keepPage = false;
                                        break;
                                    }
                                    else
                                    {
                                        // With this option, a page whose elements are all constant
                                        // form references also counts as blank. For example, a
                                        // page with 3 elements, all 3 of them constant form
                                        // references, is skipped.
                                        if ( condition.getOnlyConstantFormBlank() )
                                        {
                                            boolean blankConstantFormOnly = true;
                                            int constantFormElementsCount = 0;
                                            XifConstantFormRefElement[] constantFormRefElements = xifPage.getConstantFormRefElements();
                                            // A null array counts as zero constant form
                                            // references.
                                            if ( constantFormRefElements != null )
                                            {
                                                constantFormElementsCount = xifPage.getConstantFormRefElements().length;
                                            }
                                            if ( constantFormElementsCount == xifPage.getElementCount() )
                                            {
                                                keepPage = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                                else if ( when.equals("ByCommentValue") )
                                {
                                    String conditionValue = condition.getCommentValue().getValue();
                                    XifCommentElement[] comments = xifPage.getCommentElements();
                                    int commentsCnt = comments.length;
                                    for ( int k = 0; k < commentsCnt; k++ )
                                    {
                                        // The text comparison is exact and case-sensitive, and one
                                        // matching comment is enough to skip the page.
                                        if ( comments[k].getCommentText().equals(conditionValue) )
                                        {
                                            keepPage = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else if ( xdcEvent.getXdcEventType() == XdcEvent.XFT )
                {
                    XftEvent xftEvent = (XftEvent)xdcEvent;
                    // Only XFT events of type 11 are examined for text field results; other XFT
                    // events just follow the page's keep decision.
                    if ( xftEvent.getType() == 11 )
                    {
                        XftTextFieldResult xftTextFieldResult = xftEvent.getTextFieldResult();
                        if ( xftTextFieldResult != null )
                        {
                            // Page contains result value for a text field
                            try
                            {
                                String fieldName = xftTextFieldResult.getFieldName().toLowerCase();
                                String fieldValue = xftTextFieldResult.getResult().getResultString();
                                if ( m_parmsKeysValues != null )
                                {
                                    // A match needs both the lowercased field name and the exact
                                    // result string. A field with no configured values never
                                    // matches.
                                    if (m_parmsKeysValues.containsValue(fieldName,fieldValue))
                                    {
                                        keepPage = false;
                                    }
                                }
                            }
                            catch (XftProcessingException e)
                            {
        	                    // A failed field result is reported to the manager and leaves
        	                    // keepPage unchanged, so the page is kept unless another condition
        	                    // drops it.
        	                    String msg = null;
        	                    XdcEvent event = null;
                                // The system's log message format decides between the localized
                                // classic message and the generic error formatter.
                                if ( D2eProcess.getInstance().getSystemParameters().getLogMessageOptions().getMessageFormat() ==
                                	MessageFormatEnum.CLASSIC )
				                {
                                  Message tempMsg = new Message(JobMessageID.GENERIC_ERROR,
                    		                                         e.getLocalizedMessage());
        				            msg = MessageLocalizer.getInstance().formatMessage(tempMsg, false);
				                }
				                else
				                {
				                	msg = JobMessages.formatGenericError(e.getLocalizedMessage());
				                }

					            m_manager.handleComponentError(this, msg, e);
                            }
                        }
                    }
                }
            }
        }
        
        
        // Send page to consumer(s) if no condition is met to skip page
        for ( int i = 0; i < eventCount; i++ )
        {
            // The second pass forwards the batch in its original order, according to keepPage.
            XdcEvent xdcEvent = (XdcEvent)xdcEvents[i];
            
            if ( xdcEvent == null )
            {
                // The end marker is always forwarded, after the manager has been told that
                // processing is finished.
                m_manager.componentFinished(this);
                sendEvent(xdcEvent);
            }
            else if ( xdcEvent.getXdcEventType() == XdcEvent.BINDER )
            {
                // Non-page binders, such as document binders, are sent even when the page is
                // skipped, so the document structure still reaches the consumer.
                XifBinder binder = (XifBinder)xdcEvent;
                if ( binder.getBinderType() == XifBinder.PAGE )
                {
                    XifPage xifPage = (XifPage)binder;
                    // Allow page to be processed
                    if ( keepPage == true )
                    {
                        // A kept end-of-file page is forwarded but is given no document page
                        // number.
                        if ( !xifPage.isEndOfFile() )
                        {
                            // Renumber any pages kept.
                            if ( xifPage.getDocumentPageNumber() == 1 )
                            {
                                m_docPageNum = 1;
                            }
                            // Numbering restarts when the incoming page says it is page 1 of its
                            // document. Example: a document's pages 1, 2 and 3, with page 2
                            // skipped, are sent as pages 1 and 2.
                            xifPage.setDocumentPageNumber(m_docPageNum);
                            m_docPageNum++;
                        }
                        sendEvent(xifPage);
                    }
                }
                else
                {
                    // Pass non-page binder events to the consumer(s)
                    sendEvent(binder);
                }
            }
            else
            {
                // Other events, such as content and XFT events, are dropped together with a
                // skipped page.
                if ( keepPage == true )
                {
                    sendEvent(xdcEvent);
                }
            }
        }
        // Incremented once per batch, including skipped pages and the end-marker batch.
        m_filePageNum++;
        dc.exit();
    }
    
    /**
     * Without a consumer the event is discarded. The metrics frame is paused during the call so
     * the consumer's time is not charged to this component.
     */
    private void sendEvent(XdcEvent xdcEvent)
    {
        // Send this event on to our consumer
        if ( m_consumer != null )
        {
            // Pause our metrics frame during call to consumer
            m_metrics.pauseFrame();
            m_consumer.processEvent(xdcEvent, this);
            m_metrics.resumeFrame();
        }
    }
    
    public String getDescription()
    {
        return "Skips given page(s) in the Document.";
    }
    
    public IComponentStatus getStatus()
    {
        return null;
    }
    
    public String getComponentClass()
    {
        return "SkipPage";
    }
    
    public ComponentCategory getCategory()
    {
        return CAT_TOOL;
    }
    
    public void stopComponent()
    {
        // Tells the manager that processing is finished; end-of-file pages and the end marker
        // report through the same call.
        this.m_manager.componentFinished(this);
    }

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IFieldRenamer#usesField(java.lang.String, java.lang.String, java.lang.String, int)
	 */
	public boolean usesField(String sectionName, String nestedSectionName,
						     String fieldName, int fieldType) {
		// The parameters answer field usage questions, since the field names live in the
		// conditions.
		return m_parms.usesField(sectionName, nestedSectionName, fieldName, fieldType);
	}

	/* (non-Javadoc)
	 * @see com.selverix.d2e.xdc.common.IFieldRenamer#renameField(java.lang.String, java.lang.String, java.lang.String, java.lang.String, int)
	 */
	public boolean renameField(String sectionName, String nestedSectionName,
							   String oldFieldName, String newFieldName, int fieldType) {
		// Renaming updates the parameters only; the lowercased names copied into m_parmsKeysValues
		// during init are not rebuilt.
		return m_parms.renameField(sectionName, nestedSectionName, oldFieldName,
								   newFieldName, fieldType);
							   }

	/* (non-Javadoc)
	 * @see com.selverix.framework.util.ICleanUp#cleanUp()
	 */
	public void cleanUp() {
		
		// The buffer becomes null, so no event may arrive after cleanUp.
		m_parms = null;
		m_parmsKeysValues = null;
		m_XdcEvents = null;
		// Cleanup super class
		super.cleanUp();
	}
	
}
