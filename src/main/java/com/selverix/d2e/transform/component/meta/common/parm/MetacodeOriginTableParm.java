package com.selverix.d2e.transform.component.meta.common.parm;

import com.selverix.d2e.parm.PageTypeEnum;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * The parameter handler for a table of Metacode origins.
 */
public class MetacodeOriginTableParm extends MetacodeOriginTableParmHandler
{
    private static final DebugContext m_dcAddDefaults = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParm.init");
    private static final DebugContext m_dcAddDefaultMetacodeOrigin = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParm.addMetacodeOrigin");
    private static final DebugContext m_dcGetMetacodeOrigin = Debug.getDC("com.selverix.d2e.transform.component.meta.common.parm.MetacodeOriginTableParm.getMetacodeOrigin");

    //******************************************************
    // Public Instance Methods
    //******************************************************


    /**
     * Add the default origins for the letter, legal and A4 page types.
     */
    public void addDefaults()
    {
        m_dcAddDefaults.entry();

        try {
            MetacodeOriginParm metacodeOrigin = new MetacodeOriginParm();
            metacodeOrigin.getPageSize().setPageType(PageTypeEnum.LETTER);
            // Origins are given in the page size's 72000 dpi units used by get72000DpiPageSize;
            // letter also serves as the fallback in getMetacodeOrigin.
            metacodeOrigin.setOriginX(-22);
            metacodeOrigin.setOriginY(-101);
            addDefaultMetacodeOrigin(metacodeOrigin);
            metacodeOrigin = new MetacodeOriginParm();
            metacodeOrigin.getPageSize().setPageType(PageTypeEnum.LEGAL);
            metacodeOrigin.setOriginX(-1);
            metacodeOrigin.setOriginY(-1);
            addDefaultMetacodeOrigin(metacodeOrigin);
            metacodeOrigin = new MetacodeOriginParm();
            metacodeOrigin.getPageSize().setPageType(PageTypeEnum.A4);
            metacodeOrigin.setOriginX(-57);
            metacodeOrigin.setOriginY(-46);
            addDefaultMetacodeOrigin(metacodeOrigin);
        } catch (ParmException e) {
            m_dcAddDefaults.exception(e);
        }

        m_dcAddDefaults.exit();
    }

    /**
     * Add a default Metacode Origin that may not exist.
     */
    public void addDefaultMetacodeOrigin(MetacodeOriginParm metacodeOrigin)
    {
        m_dcAddDefaultMetacodeOrigin.entry();
        int numMetacodeOrigins = getMetacodeOriginCount();

        boolean found = false;

        // The scan does not stop at a match; any existing entry with the same page type blocks the
        // default, so user entries override defaults.
        for (int currentIndex = 0; currentIndex < numMetacodeOrigins; ++currentIndex) {
            MetacodeOriginParm currentOrigin = getMetacodeOrigin(currentIndex);
            // The page type is compared with the string form of the new entry's type.
            if (currentOrigin.getPageSize().getPageType().equals(metacodeOrigin.getPageSize().getPageType().toString())) {
                found = true;
            }
        }
        if (!found) {
            try {
                addMetacodeOrigin(metacodeOrigin);
            } catch (ParmException e) {
            }
        }

        m_dcAddDefaultMetacodeOrigin.exit();
    }

    /**
     * Return the points for the MetacodeOrigin of a Page Size.
     * Use the value of the last pageSize of the same height and width. Default to -22, -101.
     *
     * @param pageWidth
     *      The width of the page for which to report the MetacodeOrigin.
     *
     * @param pageHeight
     *      The height of the page for which to report the MetacodeOrigin.
     *
     * @return
     *      The MetacodeOrigin point for the corresponding page dimensions.
     */
    public Point getMetacodeOrigin(int pageWidth, int pageHeight)
    {
        Point returnVal = new Point(0, 0);
        int numMetacodeOrigins = getMetacodeOriginCount();
        boolean found = false;

        // The scan continues after a match, so with duplicates the last matching entry wins.
        for (int currentIndex = 0; currentIndex < numMetacodeOrigins; ++currentIndex) {
            MetacodeOriginParm currentOrigin = getMetacodeOrigin(currentIndex);
            Point currentPageSize = currentOrigin.getPageSize().get72000DpiPageSize();
            // Sizes are compared in 72000 dpi units after truncation to int, so the caller must
            // pass width and height in the same units, exactly.
            if ((int)currentPageSize.getX() == pageWidth && (int)currentPageSize.getY() == pageHeight) {
                returnVal.x = currentOrigin.getOriginX();
                returnVal.y = currentOrigin.getOriginY();
                found = true;
            }
        }
        // With no match, including an empty table, the result is (-22, -101), the same values
        // addDefaults uses for letter.
        if (!found) {
            // Fall back to the letter origin.
            returnVal.x = -22;
            returnVal.y = -101;
        }

        return returnVal;
    }
}
