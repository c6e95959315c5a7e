/*
 * Turns PCL input into a stream of XIF nodes, one per call to nextElement. The first call runs
 * initialization and returns the document node. Later calls process input until the page builder
 * holds a page, then filter by the page range taken from the parser or the parser parameters.
 * Pages below startPage are cleared and skipped, and the page equal to stopPage requests a stop.
 * After that, once input has ended, one more call yields an end-of-document node. initHandlers
 * creates and binds every handler, state and builder, so setParserParm must come first because it
 * supplies the parameters those steps read.
 */
package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.parm.PageSizeParm;
import com.selverix.d2e.report.IReportSummaryIssuer;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifBinder;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.pcl.driver.builder.ShapeBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.RasterImageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.ShadingBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.TextBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPathBuilder;
import com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager;
import com.selverix.d2e.transform.component.pcl.driver.handler.ControlHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.DataHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.EscapeHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.PassthroughHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.RasterHandler;
import com.selverix.d2e.transform.component.pcl.driver.state.ColorState;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverState;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverState.MediaSize;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.state.PathContext;
import com.selverix.d2e.transform.component.pcl.driver.state.RasterState;
import com.selverix.d2e.transform.component.pcl.driver.state.StateMachine;
import com.selverix.d2e.transform.component.pcl.driver.state.TextState;
import com.selverix.d2e.transform.component.pcl.driver.state.VectorPathState;
import com.selverix.d2e.transform.component.pcl.driver.state.hpgl.HpglState;
import com.selverix.d2e.transform.component.pcl.parser.PclParser;
import com.selverix.d2e.transform.component.pcl.parser.parm.PaperSourceParm;
import com.selverix.d2e.transform.component.pcl.parser.parm.PclParserParm;

import java.awt.Point;

public class PclDriver extends BaseDriver implements IReportSummaryIssuer {
	
    /** The parser supplying the page range. */
    private PclParser parser = null;
	
    /** The MFCT session handed to the text builder. */
    MfctSession session;
	
	/** The last page of input to process. */
	private int stopPage = 0;
	
	/** The first page of input to process. */
	private int startPage = -1;
	
	/**
	 * Source of the option getters and the paper source table; it must be set before initHandlers,
	 * which reads it through buildPaperSources.
	 */
	private PclParserParm parserParm;
	
	/** The page limit has been reached in the parser */
	private boolean pageLimitReached = false;
	
	/** The page currently being added to */
	private int currentPageNumber = -1;

	/**
	 * The page range comes from the parser when one is already set, otherwise from the parameters.
	 * A start page past a nonzero stop page zeroes the stop page: start 5 and stop 3 leave
	 * stopPage 0.
	 */
	public void setParserParm(PclParserParm parm) {
		parserParm = parm;
	
		if(parser == null) {
			stopPage = parm.getStopPage();
			startPage = parm.getStartPage();
		} else {
			stopPage = parser.getStopPage();
			startPage = parser.getStartPage();		
		}
		
		if (stopPage != 0 && (startPage > stopPage))
			stopPage = 0;
			
	}
	
	public PclParserParm getParserParm() {
		return parserParm;
	}

	public void setSession(MfctSession session) {
		this.session = session;
	}
	
	/**
	 * Overwrites the range with the parser's own values, and a later setParserParm keeps using the
	 * parser's values rather than the parameters'.
	 */
	public void setParser(PclParser parser) {
		// Also set the stop page here
		this.parser = parser;
		stopPage = parser.getStopPage();
		startPage = parser.getStartPage();
		
		if (stopPage != 0 && startPage > stopPage)
			stopPage = 0;
	}
	
	public PclParser getParser() {
		return parser;
	}

	/** Start executing the initialization commands if true. */
	boolean initPending = true;
	/**
	 * True when the latest loop pass produced a page; the end-of-input branch reads it to decide
	 * between finishing a last page and ending the document.
	 */
	boolean pagePending = false;
	
	/**
	 * Three cases: the first call returns the document, calls before end of input return the next
	 * kept page or an end marker, and calls after input ends return one end marker if the stop
	 * page was hit, otherwise null.
	 */
	public Object nextElement() throws Exception {
		
		XifBinder node = null; 
		
		if(initPending) {
			initialize();
			node = ((XifPageBuilder) pageBuilder).getDocument();
			initPending = false;
		} else if (!endOfInput) {

			try {
				// Each pass reads more input and takes the builder's current page; clearPage at
				// the end of every pass empties the builder once the node has been taken.
				while(node == null && !endOfInput) {
					processInput();
					node = ((XifPageBuilder) pageBuilder).getCurrentPage();
						
					if (node != null) {
							
						// Remembered so getCurrentPageNumber reports the file page most recently
						// seen, including skipped ones.
						int pageNumber = ((XifPage)node).getFilePageNumber();
						currentPageNumber = pageNumber;
							
						// Drop pages between the start page and the current page
						while (pageNumber < startPage) {
							((XifPageBuilder) pageBuilder).clearPage();
							// Each skipped page is cleared before more input is read. With
							// startPage 3, pages 1 and 2 are dropped and page 3 is kept.
							processInput();
							node = ((XifPageBuilder) pageBuilder).getCurrentPage();
								
							// If there are no pages left drop out
							if (node == null) {
								// Input ran out before the start page, so the document ends here
								// and further processing is stopped.
								node = new XifEndOfDocument();
								setStopRequested(true);
								break;
							}
				
							pageNumber = ((XifPage)node).
							                             getFilePageNumber();
							currentPageNumber = pageNumber;
						}
							
						if (!(node instanceof XifEndOfDocument)) {
							// Matching the stop page also sets pageLimitReached, which produces
							// the end marker once input has ended.
							if (((XifPage)node).getFilePageNumber() == stopPage) {
								setStopRequested(true);
								pageLimitReached = true;
							}
						}
							
						// Discard a page without content
						if (node instanceof XifPage && ! pageBuilder.hasContent()) {
							// Setting the node to null keeps the loop running to fetch the next
							// page.
							node = null;
							// Check for the end of document
							if(!checkEndOfDocument())
								continue;
						}
							
							
						// A page that survived skipping and the empty-page check counts as
						// pending.
						pagePending = (node != null);
						
						} else {
							// If we cannot deliver the node and we are done
						   if (endOfInput && !pagePending) {
								// With input finished and nothing pending, finishPage lets the
								// graphics state close its last page, which is then taken as the
								// result.
								graphicsState.finishPage();
								node = ((XifPageBuilder) pageBuilder).getCurrentPage();
								endOfInput = true;
							} else { // There are no more nodes to deliver
								// No page can be delivered, so an end marker ends the loop.
								node = new XifEndOfDocument();
							}
						}
					
					((XifPageBuilder) pageBuilder).clearPage();
				}
			} catch(Exception ex) {
				// The exception is printed and then propagated unchanged to the caller.
				ex.printStackTrace();
				throw ex;
			}
						
		} else if (pageLimitReached) {
			// The flag is cleared, so only one end marker follows the stop page; later calls fall
			// through to null.
			node = new XifEndOfDocument();
			pageLimitReached = false;
		} else {
			node = null;
		}
		
		return node;
		
	}
		
	public void initHandlers() throws Exception {
		
    	// Each component is created with this driver and stored both in its own field and in
    	// components, and bind later runs in this array order.
    	super.components = new PclDriverBase[] {
            // Event handlers
            (controlHandler = new ControlHandler(this)),
            (dataHandler = new DataHandler(this)),
            (escapeHandler = new EscapeHandler(this)),
            (passthroughHandler = new PassthroughHandler(this)),
            (rasterHandler = new RasterHandler(this)),

            // state objects
            (graphicsState = new GraphicsState(this)),
            (hpglState = new HpglState(this)),
            (stateMachine = new StateMachine(this)),
            (vectorPathState = new VectorPathState(this)),
            (rasterState = new RasterState(this)),
            (pathContext = new PathContext(this)),
            (colorState = new ColorState(this)),
            (textState = new TextState(this)),

            // Builders
            (fontResourceManager = new XifFontResourceManager(this)),
            (pageBuilder = new XifPageBuilder(this)),
            (rasterImageBuilder = new RasterImageBuilder(this)),
            (shadingBuilder = new ShadingBuilder(this)),
            (textBuilder = new TextBuilder(this, session)),
            (pathBuilder = new XifPathBuilder(this)),
            (shapeBuilder = new ShapeBuilder(this)),

            // Other components
            (pclContext = new PclContext(this)),
            (auxiliaryComponent = new AuxiliaryComponent(this)),};

    	// Requires parserParm; a disabled paper source definition hands null to the graphics
    	// state.
    	graphicsState.setPaperSources(buildPaperSources());
		
		// Default to the data handler
		activeHandler = dataHandler;
		/* Bind every component to this driver. */
    	
		for(int i = 0 ; i < components.length ; i++) {
	    	// Binding starts only after every component field has been assigned.
	    	components[i].bind();
		}		

	}
	
	@Override
	public FontSettings getAdvancedCoordSys() {
		// A fresh settings object is built from the parameters on each call.
		return new FontSettings(parserParm.getAdvancedCoordSys());
	}
	
	/**
	 * If pcl elements should be rotated based on their current
	 * landscape/portrait mode.
	 */
	public boolean shouldRotate() {
		return parserParm.getRotateForOrientation();
	}
	
	/**
	 * If text that contains white colored characters should be ignored.
	 */
	public boolean isIgnoreWhiteText() {
		return parserParm.getIgnoreWhiteText();
	}
	
	/**
	 * Call issueReportSummary on any component that implements IReportSummaryIssuer.
	 */
	public void issueReportSummary() {
		// components is null until initHandlers runs, so calling this earlier does nothing.
		if(components != null)
			for (int i = 0; i < components.length; i++) {
				if (components[i] instanceof IReportSummaryIssuer)
					((IReportSummaryIssuer) components[i]).issueReportSummary();
			}
	}
	
	/**
	 * If blank pages should be omitted from the output document.
	 */
	@Override
	public boolean isSkipBlankPage() {
		return parserParm.getSkipBlankPage();
	}
	
	/** Build the paper source table. */
	private final MediaSize[] buildPaperSources() {
		// The array index is the paper source number. Slot 0 stays null, and slots 1 and 5 both
		// map the printer-specific tray. The result is null when the definition is disabled.
		PaperSourceParm parm = parserParm.getPaperSourceDefinition();
		MediaSize[] sources = null;
		
		if (parm.getEnabled()) { 
			sources = new MediaSize[7];
			sources[0] = null;
			sources[1] = toPaperSource(parm.getPrinterSpecificTray());
			sources[2] = toPaperSource(parm.getManualPaperInput());
			sources[3] = toPaperSource(parm.getManualEnvelopeInput());
			sources[4] = toPaperSource(parm.getLowerTray());
			sources[5] = toPaperSource(parm.getPrinterSpecificTray());
			sources[6] = toPaperSource(parm.getOptionalEnvelopeSource());
		}
		
		return sources;
	}
	
	/*
	 * Map a page size parameter to a media size.
	 */
	private final MediaSize toPaperSource(PageSizeParm parm) {
		
		// Known page type ids map to the DriverState constants, id 4 builds a custom size from the
		// 72000-dpi page size, and any other id falls back to the type 1 size.
		switch (parm.getPageType().getId()) {
		case 1: return DriverState.PAGE_TYPE_1_SIZE;
		case 2: return DriverState.PAGE_TYPE_2_SIZE;
		case 3: return DriverState.PAGE_TYPE_3_SIZE;
		case 5: return DriverState.PAGE_TYPE_5_SIZE;
		case 6: return DriverState.PAGE_TYPE_6_SIZE;
		case 7: return DriverState.PAGE_TYPE_7_SIZE;
		case 8: return DriverState.PAGE_TYPE_8_SIZE;
		case 9: return DriverState.PAGE_TYPE_9_SIZE;
		case 10: return DriverState.PAGE_TYPE_10_SIZE;
		case 11: return DriverState.PAGE_TYPE_11_SIZE;
		case 12: return DriverState.PAGE_TYPE_12_SIZE;
		case 4: {
			Point p = parm.get72000DpiPageSize();
			return new MediaSize(p.x, p.y, 75, 50, 72000);
		}
		
		default:
			return DriverState.PAGE_TYPE_1_SIZE;
		}
	
	}

	/**
	 * Returns -1 until the first page arrives.
	 */
	public int getCurrentPageNumber() {
		return currentPageNumber;
	}



}
