package com.selverix.d2e.training.extensions.advanced;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifImageDrawMode;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeDirection;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifShadePattern;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.xdc.common.BufferedBaseComponent;
import com.selverix.d2e.xdc.common.IXdcProducer;
import com.selverix.d2e.xdc.common.XdcEvent;
import com.selverix.framework.util.ICleanUp;

import java.util.ArrayList;

/**
 * Passes XIF events through unchanged, except that it inserts a composed page before every page
 * after the first and rewrites the word "the" on each page.
 */
public class CompositionExtension extends BufferedBaseComponent implements ICleanUp {
 
	private static final String COMPONENT_CLASS = "CompositionExtension"; //$NON-NLS-1$
	private static final String DESCRIPTION = "Component for Composing and editing XIF"; //$NON-NLS-1$
	/**
	 * Must agree with getMaxConsumers and getMaxProducers, which return these values to the
	 * framework.
	 */
	private final int MAX_CONSUMERS = 1; // this component accepts one inbound stream
	private final int MAX_PRODUCERS = 1; // this component produces one stream on the XDC bus

	/**
	 * This counter is never changed in the shown code.
	 */
	private int m_documentNumber = 0;
	/**
	 * Starts at 1 so that no page is inserted before the first one.
	 */
	private int m_pageNumber = 1;

	public CompositionExtension() {
		super();
	}

	@Override
	public String getComponentClass() {
		return COMPONENT_CLASS;
	}

	@Override
	public String getDescription() {
		return DESCRIPTION;
	}

	@Override
	public int getMaxConsumers() {
		return MAX_CONSUMERS;
	}

	@Override
	public int getMaxProducers() {
		return MAX_PRODUCERS;
	}

	@Override
	public void processPageEvents(ArrayList pages, IXdcProducer producer) {
		Object[] objects = pages.toArray();
		for (int i = 0; i < objects.length; i++) {
			XdcEvent event = (XdcEvent) objects[i];
			// A null event is still forwarded downstream before this component reports that it is
			// finished.
			if (event == null) { // a null event signals end of job
				sendEvent(event);
				m_manager.componentFinished(this);
			}
			else if (event.getXdcEventType() == XdcEvent.BINDER) {
				processBinder(event);
			}
			else if (event.getXdcEventType() == XdcEvent.XFT) {
				sendEvent(event);
			}
			else {
				// pass all others through to the next downstream consumer
				sendEvent(event);
			}
		}
	}

	private final void processBinder(XdcEvent event) {
		XifBinder binder = (XifBinder) event;
		if (binder.getBinderType() == XifBinder.DOCUMENT) {
			sendEvent(event);
		}
		else if (binder.getBinderType() == XifBinder.END_OF_DOCUMENT) {
			sendEvent(event);
		} else if (binder.getBinderType() == XifBinder.PAGE) {
			processPage(event);
		}
		else {
			sendEvent(event);
		}
	}

	private final void processPage(XdcEvent event) {
		// This method is responsible for composition of new pages
		XifPage page = (XifPage) event;
		// An end-of-file page is forwarded without changes and ends this component.
		if (page.isEndOfFile()) { // We hit the end of this stream so we should clean up
			sendEvent(event);
			m_manager.componentFinished(this);
		}
		else {
			// insert a composed page before every page after the first
			if (m_pageNumber > 1){
				addPage();
				m_pageNumber++; // the inserted page took the current number
				page.setDocumentPageNumber(m_pageNumber);
			}
			
			m_pageNumber++; // increment document page number 
			page = changePage(page); // locate and change string inside page
			sendEvent(page); // pass the page on to the next downstream consumer
		}
	}

	private final void addPage(){
		XifPage page = new XifPage(m_pageNumber);
		// At 1000 units per point, 612000 by 792000 is 612 by 792 points, an 8.5 by 11 inch page.
		page.setPageSizeX(612000);
		page.setPageSizeY(792000);
		
		addTextToPage(page);
		addLineToPage(page);
		addShadeToPage(page);
		addImageToPage(page);
		
		sendEvent(page); // pass the page on to the next downstream consumer
	}
	
	private final void addTextToPage(XifPage page){
		MfctXifFont f = m_manager.getJob().getMfctSession().queryOutputFont("Default-Fixed", 12);

		// At 1000 units per point, 72000 is a one-inch offset.
		XifTextElement te1 = new XifTextElement(
			72000, 72000, 72000, 72000, 72000, 72000,
			MfctColor.BLACK, "Accounts", f, 
			72000, XifTextPrintDirection.LEFT_TO_RIGHT);
			
		page.addText(te1);
	}

	private final void addImageToPage(XifPage page){
		
	}
	
	private final void addLineToPage(XifPage page){
		XifLineElement le1 = new XifLineElement(
			72000, 73000,
			70000, 2,
			MfctColor.BLACK);
		
		page.addLine(le1);
	}	

	private final void addShadeToPage(XifPage page){

		// The shade starts one inch in, is 432000 wide (six inches) and 15000 high (15 points).
		XifShadeElement se1 = new XifShadeElement(
				72000, 62000,
				432000, 15000,
				MfctColor.BLACK,
				XifShadePattern.SHADE_PATTERN_5,
				XifShadeDirection.TOPRIGHT,
				300,
				XifImageDrawMode.TRANSPARENT);
							
		page.addShade(se1);
	}
	
	/**
	 * Returns a changed clone only if some text element equals "the" exactly; otherwise, or if
	 * cloning fails, the original page object is returned.
	 */
	private final XifPage changePage(XifPage page) {
		boolean found = false;
		try {
			// Copy the page before making any changes, helps prevent side effects
			XifPage changedPage = (XifPage) page.clone();
			XifTextElement[] texts = changedPage.getTextElementsByDirection(0, true);
			MfctSession mfctSession = m_manager.getJob().getMfctSession();
			for (int i = 0; i < texts.length; i++) {
				XifTextElement text = texts[i];
				if (text.getText().equals("the")) {
					// change the text to be all uppercase
					found = true;
					text.setFont(mfctSession.queryOutputFont("Helvetica-Italic", 8));
					// The original text is cleared so it no longer disagrees with the new text.
					text.setOriginalText(null); // clear the original text field
					text.setText("THE");
				}
			}
			if (found == false) {
				changedPage = page; // No Change needed
			}
			return changedPage;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return page;
	}

	@Override
	public void cleanUp(){
		super.cleanUp();
	}
}
