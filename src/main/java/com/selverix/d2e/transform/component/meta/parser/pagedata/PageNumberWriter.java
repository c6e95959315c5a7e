/*
 * Writes a page number as one text element on an XifPage. The position starts at the begin
 * statement's horizontal and vertical positions, then moves by the output number's line and column
 * counts, measured in the chosen font's spacing height and space-character width. Landscape
 * measures y from the page height and swaps which axis rows and columns move along.
 */
package com.selverix.d2e.transform.component.meta.parser.pagedata;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.parm.TextPositioningOverrideEnum;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.meta.common.jsl.JslKeyword;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueInt;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueOutputNumber;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBegin;
import com.selverix.d2e.transform.component.meta.parser.PdeFontList;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;

/**
 * Creates a PageNumber into the Page
 */
public class PageNumberWriter {
    private static final DebugContext debugContext =
        Debug.getDC("com.selverix.d2e.transform.component.meta.parser.pagedata.i");

    /**
     * Supplies the line, column and optional font index used for placement.
     */
    private JslValueOutputNumber outputNumber;
    private long number;
    private PdeFontList fontLookup;

    public PageNumberWriter(JslValueOutputNumber onumber,
                            PdeFontList fontSource, long pageNumber) {
        outputNumber = onumber;
        fontLookup = fontSource;
        number = pageNumber;
    }

    /**
     * Add a page number to the page
     */
    public void addPageNumber(XifPage page, JslValuePdeBegin begin,
                              JslKeyword orient, MfctSession session) {

        DebugContext dc = debugContext;
        boolean postscript = false;
        
        // The forced relative-positioning override sets the first createTextElements argument to
        // true.
        if (page.getXifTextPositionOption()
            .getTextPositioningOverride().equals(TextPositioningOverrideEnum.FORCERELATIVEPOSITIONING)) {
            postscript = true;
        }

        int rows = outputNumber.getLnum().getValue() - 1;
        int cols = outputNumber.getCnum().getValue();
        JslValueInt findex = outputNumber.getFindex();
        // A missing font index selects font 0.
        int fontIndex = (findex == null) ? 0 : findex.getValue();
        MetaXifFont xifFont = fontLookup.getFont(fontIndex, number, true);
        boolean portrait = (orient == JslKeyword.PORTRAIT) || (orient == null);

        // With no font for the index and page number, nothing is added to the page.
        if (xifFont != null) {
            int charWidth = xifFont.getSpaceCharWidth();
            int lineHeight = xifFont.getSpacingHeight();
            Point origin = new Point();

            origin.x = begin.getHpos().getValueAs72000Dpi();
            origin.y = begin.getVpos().getValueAs72000Dpi();
            // Portrait example: hpos 72000, 5 columns and a space width of 600 give x = 75000.
            if (portrait) {
                origin.x = origin.x + charWidth * cols;
                origin.y = origin.y + lineHeight * rows;
            } else { // LANDSCAPE
                // Landscape measures y from the page height, then columns move y down and rows
                // move x to the right.
                origin.y = page.getPageSizeY() - origin.y;
                origin.y -= (charWidth * cols);
                origin.x += (lineHeight * rows);
            }

            // Render the page number as text
            String pageNum = number + "";
            // The digits are encoded with the platform default charset before text elements are
            // created.
            byte data[] = pageNum.getBytes();

            XifTextElement[] xifTextList = xifFont.createTextElements(
                postscript, data, 0, data.length, origin, portrait,
                session, MfctColor.BLACK,
                new ModifiableInt(0), null, false);
            // Only the first element created is added to the page.
            if (xifTextList != null && xifTextList.length > 0) {
                XifTextElement ele = xifTextList[0];
                if (dc.isEnabled(9)) {
                    dc.log(9, "Adding PageNumber #" + pageNum + " at " +
                        ele.getBboxStringInfo());
                }
                page.addText(ele);
            }
        }
    }
}
