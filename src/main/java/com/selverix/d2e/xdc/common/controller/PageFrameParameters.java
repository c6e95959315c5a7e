/*
 * Describes one page-frame request: the wanted page number, a viewpoint name with its input or
 * output type, and the PageFrameResults object that receives the outcome. XdcComponentController
 * reads these values to decide whether it is the active viewpoint and when to hold or release its
 * thread, and it publishes the page into the attached results.
 */
package com.selverix.d2e.xdc.common.controller;

import com.selverix.d2e.util.EnumerationValue;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class PageFrameParameters implements Cloneable {
    private static final DebugContext m_dc = Debug.getDC("com.selverix.d2e.xdc.common.controller");
    
    private int m_pageNumber;
    private String m_viewPoint;
    private ViewPointType m_viewPointType;
    
    private PageFrameResults m_results;
    
    
    public PageFrameParameters() {
        super();
    }
    
    public int getPageNumber() {
        return m_pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        m_pageNumber = pageNumber;
    }

    public PageFrameResults getResults() {
        return m_results;
    }

    public void setResults(PageFrameResults results) {
        m_results = results;
    }

    public String getViewPoint() {
        return m_viewPoint;
    }

    /**
     * Goes through the one-argument setter, so a null name keeps the previous viewpoint while the
     * type is still replaced.
     */
    public void setViewPoint(String viewPoint, ViewPointType viewPointType) {
        setViewPoint(viewPoint);
        setViewPointType(viewPointType);
    }
    
    /**
     * @param viewPoint The viewpoint to set; null is ignored.
     */
    public void setViewPoint(String viewPoint) {
        if (viewPoint == null) {
            return;
        }
        m_viewPoint = viewPoint;
    }

    public ViewPointType getViewPointType() {
        return m_viewPointType;
    }

    public void setViewPointType(ViewPointType viewPointType) {
        m_viewPointType = viewPointType;
    }

    /**
     * The controller compares types with ==, so only these two shared instances match its input
     * and output checks.
     */
    public static final ViewPointType VIEWPOINT_TYPE_INPUT = new ViewPointType(0, "Input");
    public static final ViewPointType VIEWPOINT_TYPE_OUTPUT = new ViewPointType(1, "Output");
    
    public static class ViewPointType extends EnumerationValue {
        public ViewPointType(int id, String value) {
            super(id, value);
        }
    }

    /**
     * Returns a shallow copy of this PageFrameParameters instance.
     */
    public Object clone(){
        PageFrameParameters pfp = null;
        try {
            // Object.clone copies fields only, so the copy and the original share one
            // PageFrameResults and one viewpoint type instance.
            pfp = (PageFrameParameters)super.clone();
        }
        catch(Exception e) {
            // A failed clone is only logged, and the method then returns null.
            m_dc.exception(e);
        }
        return pfp;
    }
}
