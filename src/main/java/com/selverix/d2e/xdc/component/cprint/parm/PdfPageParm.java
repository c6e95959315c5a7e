package com.selverix.d2e.xdc.component.cprint.parm;

/**
 * Holds methods and helper classes for the PdfPage parm.
 */
public class PdfPageParm extends com.selverix.d2e.xdc.component.cprint.parm.PdfPageParmHandler {

    @Override
    public void setPageNum(int pageNum)
    	throws com.selverix.d2e.parm.ParmException {
    	// The start page is set first. If the stop page is still -1 or below it, it is set to the same page,
    	// so a single number selects one page.
    	getPageRange().setStartPage(pageNum);
    	// A stop page that was set before keeps its value when it is not below pageNum, so the range can end after pageNum.
    	if (getPageRange().getStopPage() == -1 || getPageRange().getStopPage() < pageNum) {
    		getPageRange().setStopPage(pageNum);
    	}
    }

    public int getPageNum()
    	throws com.selverix.d2e.parm.ParmException {
    	// Only the start page is returned, even when the range covers several pages.
    	return getPageRange().getStartPage();
    }

}
