/*
 * Runs user logic as a pull-style procedure on its own thread. processEvent pushes upstream events
 * into a FIFO queue, and the subclass's runProcedure pulls them with getNextDocument and
 * getNextPage while emitting output through startDocument, sendPage and sendEndOfDocument.
 * startComponent must run before events arrive, because it creates the queue and then starts the
 * thread whose starting method runs the procedure. Text field results seen while reading pages are
 * kept in a name-to-content cache, which a type 6 event clears. There is at most one producer and
 * one consumer.
 */
package com.selverix.d2e.xdc.component.extension;

import com.selverix.d2e.PausableThread;
import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;
import com.selverix.d2e.util.queue.QueueFactory;
import com.selverix.d2e.xdc.common.ComponentManager;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcConsumer;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.InitComponentException;
import com.selverix.d2e.xdc.common.TooManyConsumersException;
import com.selverix.d2e.xdc.common.TooManyProducersException;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class BaseProceduralComponent extends PausableThread implements IXdcConsumer, IXdcProducer, ICleanUp {

	/**
	 * Each method logs through its own debug context, looked up once by name when the class loads.
	 */
	private static final DebugContext startingContext =
		Debug.getDC( "com.selverix.d2e.xdc.component.extnesion.BaseProceduralComponent.starting" );
	private static final DebugContext stoppingContext =
		Debug.getDC( "com.selverix.d2e.xdc.component.extnesion.BaseProceduralComponent.stopping" );
	private static final DebugContext nextDocumentContext =
		Debug.getDC( "com.selverix.d2e.xdc.component.extnesion.BaseProceduralComponent.getNextDocument" );
	private static final DebugContext nextPageContext =
		Debug.getDC( "com.selverix.d2e.xdc.component.extnesion.BaseProceduralComponent.getNextPage" );

	private IXdcConsumer consumer = null;
	private IXdcProducer producer = null;
	private String m_componentName;
	private ComponentManager m_manager;
	private Xif m_xifFactory;

	/**
	 * Stays null until startComponent, so processEvent or either reader called earlier throws
	 * NullPointerException.
	 */
	private ObjectQueue queue = null;
	/**
	 * Maps field name to result string; Hashtable rejects null keys and values, so a null name or
	 * content makes put throw, which getNextPage catches.
	 */
	private Hashtable fieldCache = new Hashtable();

	/**
	 * Set once the upstream end-of-file page has been taken by either reader; starting drains the
	 * queue only while it is false.
	 */
	private boolean eofReached = false;
	/**
	 * Reset to 0 by startDocument and raised before each sendPage, so the first page of a document
	 * gets 1.
	 */
	private int documentPageNumber = 0;

	public abstract void runProcedure () throws Exception;

	public void workSlice () {
		// this should never be called, as we are running as a thread in the starting () method
	}

	/**
	 * After the procedure ends, normally or by exception, the consumer always gets end of file,
	 * and the queue is then drained until the upstream end-of-file arrives. An exception from the
	 * procedure is reported to the job as a component error.
	 */
	public void starting () {
		DebugContext debugContext = startingContext;
		debugContext.entry();
		try {
			// Runs the user logic on this component's thread; reading and sending happen inside
			// it.
			runProcedure();
		}
		catch (Exception e) {
			debugContext.exception( e );
			// The error is reported, but the shutdown below still runs, so downstream always gets
			// end of file.
			m_manager.getJob().handleComponentError( this, e.toString(), e );
		}

		// proper shutdown
		// send EOF to consumer
		// empty queue up to EOF event !
		// stop thread
		debugContext.log( 9, "send EOF to consumer" );
		XifPage xifPage = m_xifFactory.createXifPage( 1 );
		xifPage.setEndOfFile( true );
		dispatch( xifPage );
		debugContext.log( 9, "empty queue" );
		// Discards every remaining event up to the upstream end-of-file page; if a reader already
		// took it, the loop is skipped.
		while (!eofReached) {
			XdcEvent xdcEvent = (XdcEvent)queue.removeNext();
			if ( xdcEvent.getXdcEventType() == XdcEvent.BINDER ) {
				XifBinder binder = (XifBinder)xdcEvent;
				if ( binder.getBinderType() == XifBinder.PAGE ) {
					if ( ( (XifPage) binder ).isEndOfFile() ) {
						debugContext.log( 9, "EOF found" );
						eofReached = true;
					}
				}
			}
		}
		debugContext.log( 9, "queue empty" );
		stopThread();

		debugContext.exit();
	}

	public void stopping () {
		DebugContext debugContext = stoppingContext;
		debugContext.entry();
		// tell manager that we are finished
		m_manager.componentFinished( this );
		debugContext.exit();
	}

	/**
	 * Skips pages, end-of-document markers and XFT events until a document starts, so field events
	 * skipped here never update the cache.
	 */
	public XifDocument getNextDocument () {
		DebugContext debugContext = nextDocumentContext;
		debugContext.entry();

		while (true) {
			XdcEvent xdcEvent = (XdcEvent)queue.removeNext();
			if ( xdcEvent.getXdcEventType() == XdcEvent.BINDER ) {
				XifBinder binder = (XifBinder)xdcEvent;
				if ( binder.getBinderType() == XifBinder.PAGE ) {
					if ( ( (XifPage) binder ).isEndOfFile() ) {
						debugContext.log( 9, "EOF found" );
						eofReached = true;
						debugContext.exit();
						// Null tells the procedure that input is exhausted; eofReached keeps
						// starting from waiting for an end of file it already consumed.
						return null;
					}
				}
				else if ( binder.getBinderType() == XifBinder.DOCUMENT ) {
					debugContext.log( 9, "start doc found" );
					debugContext.exit();
					return (XifDocument)binder;
				}
			}
		}
	}

	/**
	 * Returns the next page, or null at end of document. Field events read along the way keep the
	 * field cache up to date. An end-of-file page is returned as a page here, and eofReached is
	 * set.
	 */
	public XifPage getNextPage () {
		DebugContext debugContext = nextPageContext;
		debugContext.entry();

		while (true) {
			XdcEvent xdcEvent = (XdcEvent)queue.removeNext();
			if ( xdcEvent.getXdcEventType() == XdcEvent.BINDER ) {
				XifBinder binder = (XifBinder)xdcEvent;
				if ( binder.getBinderType() == XifBinder.PAGE ) {
					debugContext.log( 9, "page found" );
					// An end-of-file page is returned like any page, so the caller has to check
					// isEndOfFile itself.
					if ( ( (XifPage) binder ).isEndOfFile() ) {
						eofReached = true;
					}
					debugContext.exit();
					return (XifPage)binder;
				}
				else if ( binder.getBinderType() == XifBinder.END_OF_DOCUMENT ) {
					debugContext.log( 9, "end of doc found" );
					debugContext.exit();
					// Null ends the page loop for one document; the procedure then calls
					// getNextDocument for the next one.
					return null;
				}
			}
			else if ( xdcEvent.getXdcEventType() == XdcEvent.XFT ) {
				XftEvent xftEvent = (XftEvent)xdcEvent;
				if ( xftEvent.getType() == 6 ) {
					debugContext.log( 9, "reset field cache" );
					fieldCache.clear();
				}
				else if ( xftEvent.getType() == 11 ) {
					try {
						// Any exception in this call chain or in put is logged, that field is
						// skipped, and reading continues.
						String fieldContent = xftEvent.getTextFieldResult().getResult().getResultString();
						// The check avoids building the message string when level 9 is off.
						if ( debugContext.isEnabled( 9 ) ) {
							debugContext.log( 9, "add field '" + xftEvent.getTextFieldName() + "' to cache" );
						}
						fieldCache.put( xftEvent.getTextFieldName(), fieldContent );
					}
					catch (Exception e) {
						debugContext.exception( e );
					}
				}
			}
		}
	}

	/**
	 * Lists only the fields cached since the last type 6 reset.
	 */
	public Enumeration getFieldNames () {
		return fieldCache.keys();
	}

	/**
	 * Returns null for a name not in the cache.
	 */
	public String getCachedField (String fieldName) {
		return (String)fieldCache.get( fieldName );
	}

	/**
	 * The counter restarts after the document event is sent, so page numbering begins again for
	 * each document.
	 */
	public void startDocument (XifDocument doc) {
		dispatch( doc );
		documentPageNumber = 0;
	}

	/**
	 * Overwrites the page's own number: after startDocument, three sendPage calls stamp 1, 2 and
	 * 3.
	 */
	public void sendPage (XifPage page) {
		++documentPageNumber;
		page.setDocumentPageNumber( documentPageNumber );
		dispatch( page );
	}

	/**
	 * A fresh marker is made on each call; the page counter is reset only by the next
	 * startDocument.
	 */
	public void sendEndOfDocument () {
		XifEndOfDocument xifEOD =  new XifEndOfDocument ();
		dispatch( xifEOD );
	}

	/**
	 * Runs on the procedure thread; without a consumer the event is dropped.
	 */
	private final void dispatch (XdcEvent xdcEvent) {
		if (consumer != null) {
			consumer.processEvent( xdcEvent, this );
		}
	}

	public String getJobVariable (String varName) {
		return m_manager.getJobVariableProperties().getProperty( varName );
	}

	/**
	 * The manager and the XIF factory stored here are needed by starting, stopping and
	 * getJobVariable, so init must come before startComponent.
	 */
	public void init (java.lang.String componentName, com.selverix.d2e.parm.ParmHandler p, ComponentManager component_manager) throws InitComponentException {
		m_manager = component_manager;
		m_xifFactory = m_manager.getJob().getJobRecord().getXifFactory();
		m_componentName = componentName;
	}

	public java.lang.String getComponentName () {
		return m_componentName;
	}

	public ComponentType getComponentType () {
		return IXdcComponent.TYPE_BOTH;
	}

	/**
	 * Runs on the producer's thread and only enqueues; the procedure thread takes the event later
	 * through a reader or the drain in starting.
	 */
	public void processEvent (XdcEvent xdcEvent, IXdcProducer p) {
		queue.add( xdcEvent, 1 );
	}

	public void addProducer (IXdcProducer p) throws TooManyProducersException {
		if ( producer == null ) {
			producer = p;
		}
		else {
			// A second producer is refused, and its name is given in the error message.
			throw new TooManyProducersException( new Message( GeneratorMessageID.TOO_MANY_PRODUCERS,
					p, getComponentClass() ) );
		}
	}

	public void removeProducer (IXdcProducer p) {
		if ( p == producer ) {
			producer = null;
		}
	}

	public void addConsumer (IXdcConsumer c) throws TooManyProducersException, TooManyConsumersException {
		if ( consumer == null ) {
			// This component registers as the consumer's producer before storing it, so if the
			// consumer refuses, consumer stays null.
			c.addProducer( this );
			consumer = c;
		}
		else {
			throw new TooManyConsumersException( new Message( ParserMessageID.TOO_MANY_CONSUMERS,
					c.getComponentClass(), getComponentClass() ) );
		}
	}

	public void removeConsumer (IXdcConsumer c) {
		if ( c == consumer ) {
			// Detaches both directions; any consumer other than the stored one is ignored.
			consumer.removeProducer( this );
			consumer = null;
		}
	}

	public void startComponent () {
		// The queue is built before the thread starts, so the procedure never reads a null queue.
		queue = QueueFactory.getFifoQueue( getComponentName(), 10, 1, 1 );
		start();
	}

	public void stopComponent () {
		stopThread();
		// Unlike the end of starting, this stops the thread and reports to the manager directly,
		// without sending end of file or draining.
		m_manager.componentFinished( this );
	}

	public void pauseComponent () {
		// nothing to do
	}

	public void resumeComponent () {
		// nothing to do
	}

	public int getThreadsNeeded () {
		return 1;
	}

	public IComponentStatus getStatus () {
		return null;
	}

	public java.lang.String getDescription () {
		return "Provides procedural REXX style programming for user components.";
	}

	public ComponentCategory getCategory () {
		return IXdcComponent.CAT_USER;
	}

	public int getMaxProducers () {
		return 1;
	}

	public java.lang.String getComponentClass () {
		return "BaseProceduralComponent";
	}

	public int getMaxConsumers () {
		return 1;
	}

	public void cleanUp () {
		// After cleanUp, processEvent, the readers and the field lookups all throw
		// NullPointerException.
		consumer = null;
		producer = null;
		m_componentName = null;
		m_manager = null;
		m_xifFactory = null;
		queue = null;
		fieldCache = null;
	}
}
