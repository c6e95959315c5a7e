/*
 * Collects a PCL driver's drawing operations into XIF pages held by one XIF document. Each add
 * method casts its operation to a concrete builder, asks it for elements, opens a page lazily
 * through newPage when none is current, and then resets or clears that builder. newPage finishes
 * any open page before creating the next one from the job's XIF factory, so pages reach the
 * document in the order they were started, and finishPage leaves out pages with no presentable
 * elements. Failures in the add methods and newPage are rethrown as UserNotifiableException
 * carrying a parser-exception message.
 */
package com.selverix.d2e.transform.component.pcl.driver.builder;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.ParserMessageID;
import com.selverix.d2e.transform.common.xif.Xif;
import com.selverix.d2e.transform.common.xif.XifCommentElement;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifElement;
import com.selverix.d2e.transform.common.xif.XifForcePage;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.vector.XifVectorPath;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriver;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverState;
import com.selverix.d2e.transform.component.pcl.driver.state.DrawState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * Helper class to assist in the construction of the Serialized XIF
 */
public class XifPageBuilder extends BaseBuilder {

	/**
	 * One debug context per entry point; errors are logged at level 1 and the vector dump in
	 * addVector at level 9.
	 */
	private static final DebugContext
		builderDebug = Debug.getDC ("com.selverix.d2e.transform.component.pcl.driver.builder.i" ),
		addImageDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder.addImage"),
		addRectangleDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder.addRectangle"),
		addTextDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder.addText"),
		addVectorDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder.addVector"),
		newPageDebug = Debug.getDC("com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder.newPage");


	/**
	 * A single shared marker instance, because hasContent finds it with an identity comparison, so
	 * only this object counts as the space marker.
	 */
	private static final XifCommentElement spaceComment = new XifCommentElement ("Space", true,
			XifCommentElement.TYPE_USER_DEFINED);

    /**
     * Given to each new page and then incremented, so the third page created gets number 3.
     */
    private int documentPageNumber = 1;
	/**
	 * Null means no page is open; each add method then creates one on demand.
	 */
	public XifPage currentPage;
	private XifDocument document;
    int pageCounter = 0;
    boolean pageForced = false;
    private Xif xifFactory;

    /**
     * Remember the job driver
     */
    private PclDriver jobDriver;

    /**
     * The cast requires a PclDriver, so any other driver fails here with a ClassCastException.
     */
    public XifPageBuilder(BaseDriver jobDriver) {
    	super(jobDriver);
    	
    	this.jobDriver = (PclDriver)jobDriver;
    	document = new XifDocument ("1");
    	xifFactory = this.jobDriver.getParser().getJob().getJobRecord().getXifFactory();
    }

    /**
     * The operation must be a RasterImageBuilder; a null element adds nothing and opens no page,
     * and any exception, including a failed cast, becomes a UserNotifiableException.
     */
    public void addImage (DriverState state, PageOperation operation)
	        throws UserNotifiableException {
		final DebugContext addImageDebugFinal = addImageDebug;
		addImageDebugFinal.entry();
	    try {
	    	RasterImageBuilder rasterImageBuilder = (RasterImageBuilder)operation;
	    	
	    	XifImageElement imageElement = rasterImageBuilder.buildElement(state);
	    	if (imageElement != null) {
	    		if (currentPage == null) {
	                newPage (state);
	            }
	            currentPage.addImage (imageElement);
	         }

	    	// Runs whether or not an element was built, so the next image starts from an empty
	    	// builder.
	    	rasterImageBuilder.reset();
	    }
	    catch (final Exception e) {
	    	String errMsg = "Exception in addImage: " + e.getLocalizedMessage();
			if (addImageDebugFinal.isEnabled(1)) {
				addImageDebugFinal.log (1, errMsg);
			}
	    	Message errorMsg = new Message( ParserMessageID.PARSER_EXCEPTION, errMsg);
	    	throw new UserNotifiableException ( errorMsg, null );
	    }
	}

    /**
     * The built element's type picks the target: a line element goes to the page's lines, a shade
     * element to its shades, and anything else, including null, is dropped without opening a page.
     */
    public void addRectangle (DriverState state, RectangleOperation operation)
	        throws UserNotifiableException {
		final DebugContext addRectangleDebugFinal = addImageDebug;
		addRectangleDebugFinal.entry();
	    try {
	    	ShadingBuilder shadingBuilder = (ShadingBuilder)operation;
			XifElement xifElement = shadingBuilder.buildElement(state);
			if (xifElement instanceof XifLineElement) {
				if (currentPage == null) {
	                newPage (state);
	            }
	            currentPage.addLine ((XifLineElement)xifElement);

			}
			else if (xifElement instanceof XifShadeElement) {
	            if (currentPage == null) {
	                newPage (state);
	        	}
	        	currentPage.addShade ((XifShadeElement)xifElement);
			}
	    }
	    catch (final Exception e) {
	    	String errMsg = "Exception in addRectangle: " + e.getLocalizedMessage();
			if (addRectangleDebugFinal.isEnabled(1)) {
				addRectangleDebugFinal.log (1, errMsg);
			}
	    	Message errorMsg = new Message( ParserMessageID.PARSER_EXCEPTION, errMsg);
	    	throw new UserNotifiableException ( errorMsg, null );
	    }
	}

	public void addText( DriverState state, ElementBuilder elementBuilder, String text)
            throws UserNotifiableException {
		final DebugContext addTextDebugFinal = addTextDebug;
		addTextDebugFinal.entry();
	    try {
	    	// The builder must be a TextBuilder and the state a GraphicsState, or the cast fails
	    	// and is reported as a parser exception.
	    	TextBuilder textBuilder = (TextBuilder)elementBuilder;
	    	XifTextElement[] textElements = textBuilder.buildTextElements((GraphicsState)state, text, null);
	    	if (textElements != null ) {
	    		if (currentPage == null) {
	 	    	    newPage ( state );
	    	    }
		   	    currentPage.addArrayOfElements( textElements );
		   	 }
	    	 //-----------------------------------------------------------------------
			 // A hack to make the XifPage not be empty when there is
			 // space character. This is to make sure that the page is
			 // not skipped according to the setting.
			 //-----------------------------------------------------------------------
		     if ((textElements == null || textElements.length == 0) && !super.driver.isSkipBlankPage() && text.equals(" ")) {
		    	 if (currentPage == null) {
		 	    	newPage ( state );
		    	 }
		    	 // The marker is added only while the page has no presentable elements; a page
		    	 // that already shows something needs no marker to survive.
		    	 if (currentPage.getPresentableElementCount() == 0) {
		    		 currentPage.addComment( spaceComment );
		    	 }
		     }

		     // Reset on every successful call, including when no text elements were produced.
		     textBuilder.reset();

	    }
	    catch (final Exception e) {
	    	String errMsg = "Exception in addText: " + e.getLocalizedMessage();
			if (addTextDebugFinal.isEnabled(1)) {
				addTextDebugFinal.log (1, errMsg);
			}
	    	Message errorMsg = new Message( ParserMessageID.PARSER_EXCEPTION, errMsg);
	    	throw new UserNotifiableException ( errorMsg, null );
	    }
		// Reached only when no exception was thrown; the error path rethrows before logging exit.
		addTextDebugFinal.exit();
	}

	public void addVector (DrawState state, VectorOperation operation)
	        throws UserNotifiableException {
		final DebugContext addVectorDebugFinal = addVectorDebug;
		addVectorDebugFinal.entry();
	    try {
	    	XifPathBuilder builder = (XifPathBuilder)operation;
	    	XifVectorElement vectorElement = builder.finishElement();

	        // only add something that can be drawn
	        if (vectorElement != null && vectorElement.getElementCount() > 0) {

	    		if (currentPage == null) {
	    			newPage(super.driver.getDriverState());
	    		}
	    		currentPage.addVector(vectorElement);

				// One StringBuffer serves each path and keeps growing, so a path with three
				// vectors logs three lines, the last showing all three.
				if (addVectorDebugFinal.isEnabled(9)) {
					for ( int i = 0; i < vectorElement.getElementCount(); i++ ) {
						XifVectorPath path = vectorElement.getPath(i);
						StringBuffer buf = new StringBuffer();
						for ( int j = 0; j < path.getVectorSize(); j++ ) {
							path.getVector(j).toDebugString(buf, 0);
							addVectorDebugFinal.log (9,"XifVector[" + i + "]-->" + buf.toString());
						}

					}
				}
	    		// Called only after an element was added to the page; a null or empty element
	    		// skips this call.
	    		builder.clearElement();
	        }

	    }
	    catch (final Exception e) {
	    	String errMsg = "Exception in addVector: " + e.getLocalizedMessage();
			if (addVectorDebugFinal.isEnabled(1)) {
				addVectorDebugFinal.log (1, errMsg);
			}
	    	Message errorMsg = new Message( ParserMessageID.PARSER_EXCEPTION, errMsg);
	    	throw new UserNotifiableException ( errorMsg, null );
	    }
	    addVectorDebugFinal.exit();
	}

	/**
	 * Does nothing without a document or an open page, and it stamps the page size from the given
	 * state before deciding whether to keep the page.
	 */
	public void finishPage (DriverState state) throws Exception {
		if (document == null) {
		    return;
		}

		if (currentPage != null) {

			// Add the xif element size based on the pcl logical page size
			Point size = state.getPageSize();
		    currentPage.setPageSizeX(size.x);
		    currentPage.setPageSizeY(size.y);
		    
		    // Don't generate an empty page.
		    if (currentPage.getPresentableElementCount() == 0) {
		    	// The current page is empty, don't add it to the document.
		    	return;
		    }
		    
		    currentPage.completePage();
		    document.addPage (currentPage, false);
		    
		}
	}

	/**
	 * Closes any open page, then creates the next one with the current page number, the state's
	 * page size and, for a GraphicsState, a forced side derived from its duplex mode.
	 */
	public void newPage (DriverState state) throws UserNotifiableException {
		final DebugContext addVectorDebugFinal = addVectorDebug;
		addVectorDebugFinal.entry();
		try {
			if (currentPage != null) {
				// The page being closed takes its final size from this state, which is the state
				// for the page about to start.
				finishPage (state);
			}
			currentPage = xifFactory.createXifPage(documentPageNumber);
			
			// Add the xif element size based on the pcl logical page size
			Point size = state.getPageSize();
		    currentPage.setPageSizeX(size.x);
		    currentPage.setPageSizeY(size.y);
			
			//-----------------------------------------------------------------------
			// Determine the forced page side from the duplex mode.
			//-----------------------------------------------------------------------
			if (state instanceof GraphicsState) {			
				
				// Values 0 to 3 map to NORMAL, FRONT, BACK and NEW_BACK, and any other value falls
				// back to NORMAL; a state that is not a GraphicsState leaves the side as the
				// factory set it.
				int duplex = ((GraphicsState)state).getDuplexMode();
				
				if (duplex == 0){
					currentPage.setForcePageSide(XifForcePage.NORMAL);
				}
				//-----------------------------------------------------------------------
				// Duplex Mode 1 indicates Forced Front Behaviour.
				//-----------------------------------------------------------------------
		        else if (duplex == 1) {
		            currentPage.setForcePageSide(XifForcePage.FRONT);
		        }
		        //-----------------------------------------------------------------------
		        // Duplex Mode 2 indicates Forced Back Behaviour.
		        //-----------------------------------------------------------------------
		        else if (duplex == 2) {
		             currentPage.setForcePageSide(XifForcePage.BACK);
		        }
		        //-----------------------------------------------------------------------
		        // Duplex Mode 3 indicates New Back Behaviour.
		        //-----------------------------------------------------------------------
		        else if (duplex == 3) {
		            currentPage.setForcePageSide(XifForcePage.NEW_BACK);
		        }
		        else {
		        	currentPage.setForcePageSide(XifForcePage.NORMAL);
		        }
	        }

			//-----------------------------------------------------------------------
		    // Set the Document Page Number. This indicates the Document Page
		    // Number associated with the current XifPage.
			//-----------------------------------------------------------------------
		    currentPage.setDocumentPageNumber(documentPageNumber);
		    // Reached only when no earlier step threw, so a failed page creation does not use up a
		    // number.
		    documentPageNumber++;
		}
		catch (final Exception e) {
			String errMsg = "Exception in newPage: " + e.getLocalizedMessage();
			if (addVectorDebugFinal.isEnabled(1)) {
				addVectorDebugFinal.log (1, errMsg);
			}
	    	Message errorMsg = new Message( ParserMessageID.PARSER_EXCEPTION, errMsg);
	    	throw new UserNotifiableException ( errorMsg, null );
	    }
	    addVectorDebugFinal.exit();
	}

	/**
	 * Drops the open page without finishing it, so its elements never reach the document.
	 */
	public void clearPage() {
	    currentPage = null;
	}

	public XifDocument getDocument()
	{
		return document;
	}

	/**
	 * When the driver's state stack is not empty, reading the page also overwrites its size with
	 * the current state's page size.
	 */
	public XifPage getCurrentPage() {
		//-----------------------------------------------------------------------
		// Set the PageSize of the current Page from the current state when
		// the driver is nested.
		//-----------------------------------------------------------------------
		if (currentPage != null){

			if (super.driver.getStateStack().getDepth() != 0 ) {
			    // we are nested
				Point vp = ((DriverState)super.driver.getCurrentState()).getPageSize();
		    	currentPage.setPageSizeX(vp.x);
		    	currentPage.setPageSizeY(vp.y);
		    }
		}
	    return currentPage;
	}

	/**
	 * True for a page with presentable elements; otherwise, only when blank pages are kept and the
	 * page carries the space marker.
	 */
	@Override
	public boolean hasContent (){
	    if (  currentPage != null ) {

	        if ( currentPage.getPresentableElementCount() > 0) {
	            return true;
	        }

	        // When blank pages are skipped, a page holding only comments, including the space
	        // marker, counts as empty.
	        if ( super.driver.isSkipBlankPage() ) {
	            return false;
	        }

	        // If the configuration is not to skip blank pages, a page holding
	        // the special "spaceComment" comment element added in the addText()
	        // method still counts as having content.
	        boolean pageHasSpaceOnly = false;
	        XifCommentElement[] commentElements = currentPage.getCommentElements();
	        // Compares by reference, so only the shared spaceComment instance counts and any other
	        // comment does not.
	        for (int i=0;i<commentElements.length;i++) {
	        	if (commentElements[i] == spaceComment) {
	        		pageHasSpaceOnly = true;
	        		break;
	        	}
	        }
	        return pageHasSpaceOnly;
	       }
	   return false;
	}

}
