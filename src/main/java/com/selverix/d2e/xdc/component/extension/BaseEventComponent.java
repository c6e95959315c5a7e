/*
 * Turns each incoming pipeline event into a call to an overridable handler, and lets subclasses
 * push documents, pages and end markers to the downstream consumer. processEvent sorts binder
 * events by binder type, splitting pages into normal pages and end-of-file pages, and sorts XFT
 * events by their numeric type. Each incoming event is wrapped in a metrics frame. Every outgoing
 * dispatch pauses that frame while the consumer runs, so time spent downstream is not sampled as
 * this component's time. A subclass calls finish when it is done so that metrics close and the
 * manager learns of it.
 */
package com.selverix.d2e.xdc.component.extension;

import com.selverix.d2e.metrics.NullXdcComponentMetrics;
import com.selverix.d2e.metrics.XdcComponentMetrics;
import com.selverix.d2e.transform.common.xft.XftEvent;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.xdc.common.IComponentStatus;
import com.selverix.d2e.xdc.common.IXdcComponent;
import com.selverix.d2e.xdc.common.IXdcMetricsProvider;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.OneToOneComponent;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

/**
 * Base extensions class for user components that follow the event concept
 * of processing documents.
 */
public abstract class BaseEventComponent extends OneToOneComponent implements ICleanUp , IXdcMetricsProvider {

	// used to sample metrics
	protected XdcComponentMetrics metrics = NullXdcComponentMetrics.getInstance();

	/**
	 * Every on... handler below is an empty default, so a subclass overrides only the events it
	 * needs and the rest are silently ignored.
	 */
	public void onDocument (XifDocument doc) { }

	public void onPage (XifPage page) { }

	public void onEndOfDocument (XifEndOfDocument eod) { }

	public void onEndOfFile () { }

	/**
	 * Receives XFT events of type 11.
	 */
	public void onTextFieldResult (XftEvent xftEvent) { }

	public void onXftType4 (XftEvent xftEvent) { }

	public void onXftType13 (XftEvent xftEvent) { }

	public void onXftType5 (XftEvent xftEvent) { }

	public void onXftType2 (XftEvent xftEvent) { }

	public void onXftType3 (XftEvent xftEvent) { }

	public void onXftType0 (XftEvent xftEvent) { }

	public void onXftType1 (XftEvent xftEvent) { }

	/**
	 * Receives XFT events of type 6.
	 */
	public void onFieldCacheReset (XftEvent xftEvent) { }

	public void onXftType7 (XftEvent xftEvent) { }

	public void onXftType8 (XftEvent xftEvent) { }

	public void onXftType9 (XftEvent xftEvent) { }

	public void onXftType12 (XftEvent xftEvent) { }

	public void onXftType10 (XftEvent xftEvent) { }

	/**
	 * With no consumer set, the event is dropped and the metrics frame is left running.
	 */
	private final void dispatch (XdcEvent xdcEvent) {
		if (m_consumer != null) {
			metrics.pauseFrame();
			m_consumer.processEvent (xdcEvent, this);
			metrics.resumeFrame();
		}
	}

	/**
	 * Metrics are closed before the manager is told, so sampling ends first.
	 */
	public void finish () {
		metrics.finished();
		m_manager.componentFinished (this);
	}

	public void sendDocument (XifDocument doc) {
		dispatch (doc);
	}

	public void sendPage (XifPage page) {
		dispatch (page);
	}

	public void sendEndOfDocument (XifEndOfDocument eod) {
		dispatch (eod);
	}

	/**
	 * End of file has no event type of its own: it is a page created with number 1 and flagged,
	 * which processEvent turns into onEndOfFile rather than onPage.
	 */
	public void sendEndOfFile () {
		XifPage xifPage = m_xifFactory.createXifPage (1);
		xifPage.setEndOfFile (true);
		dispatch (xifPage);
	}

	public IComponentStatus getStatus () {
		return null;
	}

	public java.lang.String getDescription () {
		return "Base class for event based user components.";
	}

	public ComponentCategory getCategory () {
		return IXdcComponent.CAT_USER;
	}

	/**
	 * Binder types other than the three checked, and XFT types outside 0 to 13, reach no handler
	 * but are still framed by startFrame and endFrame.
	 */
	public void processEvent (XdcEvent xdcEvent, IXdcProducer p) {
		metrics.startFrame( xdcEvent );

		if (xdcEvent.getXdcEventType() == XdcEvent.BINDER) {
			XifBinder binder = (XifBinder)xdcEvent;
			if (binder.getBinderType() == XifBinder.PAGE) {
				// The end-of-file flag is tested before onPage, so the end-of-file marker page
				// never reaches onPage.
				if ( ( (XifPage) binder ).isEndOfFile() ) {
					this.onEndOfFile();
				}
				else {
					this.onPage( (XifPage) binder );
				}
			}
			else if (binder.getBinderType() == XifBinder.DOCUMENT) {
				this.onDocument( (XifDocument) binder );
			}
			else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT) {
				this.onEndOfDocument( (XifEndOfDocument) binder );
			}
		}
		else if (xdcEvent.getXdcEventType() == XdcEvent.XFT) {
			XftEvent xftEvent = (XftEvent)xdcEvent;
			// Types map to onXftTypeN of the same number, for example 9 to onXftType9, except 6,
			// which goes to onFieldCacheReset, and 11, which goes to onTextFieldResult.
			switch(xftEvent.getType()) {
				case 0:
					this.onXftType0(xftEvent);
					break;
				case 1:
					this.onXftType1(xftEvent);
					break;
				case 2:
					this.onXftType2(xftEvent);
					break;
				case 3:
					this.onXftType3(xftEvent);
					break;
				case 4:
					this.onXftType4(xftEvent);
					break;
				case 5:
					this.onXftType5(xftEvent);
					break;
				case 6:
					this.onFieldCacheReset(xftEvent);
					break;
				case 7:
					this.onXftType7(xftEvent);
					break;
				case 8:
					this.onXftType8(xftEvent);
					break;
				case 9:
					this.onXftType9(xftEvent);
					break;
				case 10:
					this.onXftType10(xftEvent);
					break;
				case 11:
					this.onTextFieldResult(xftEvent);
					break;
				case 12:
					this.onXftType12(xftEvent);
					break;
				case 13:
					this.onXftType13(xftEvent);
					break;
			}
		}
		metrics.endFrame();
	}

	public java.lang.String getComponentClass () {
		return "BaseEventComponent";
	}

	/**
	 * cleanup
	 */
	public void cleanUp () {
		// Only the superclass state is released; the metrics reference is kept.
		super.cleanUp();
	}
}
