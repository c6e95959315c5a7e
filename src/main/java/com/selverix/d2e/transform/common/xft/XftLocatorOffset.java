package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.XftMessageId;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.transform.common.xft.messages.XftParameterInvalidMessage;
import com.selverix.d2e.transform.common.xft.parm.XftLocatorOffsetParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * A LocatorOffset is used to contain information about a positional
 * relationship of a supplied section to a predetermined location on the page.
 * The LocatorOffset is composed of the unique id of the neccessary location and
 * the offsets of the supplied section from that location. These offsets are in
 * Order to compensate for variations on the positioning of sections on the
 * page. An arbitrary region is wrapped by two locators 45 pixels above the top
 * left and 10 and 180 respectively to the right of the top two locators. To
 * allow the image of the data to move the bounding box can be offset form
 * locator 1 by 0,-45,10,0. One other field that is used in conjunction with the
 * LocatorOffset is the Order field. This field is used to determine the order
 * in which locator offsets are applied to a given page. These Orders are set
 * for the case where locators are used in conjuction with each other. A
 * locator's offset can only be worked out after the previous locator from which
 * it is offset has been applied. In the example above locators 1,2 should have
 * an Order of 1 and locators 3,4 should have an Order of 2.
 */

public class XftLocatorOffset {
    private static final DebugContext m_dc = Debug
            .getDC("com.selverix.d2e.transform.common.xft.XftLocatorOffset");

    private static final DebugContext m_dcProcessPage = Debug
            .getDC("com.selverix.d2e.transform.common.xft.XftLocatorOffset.processPage");

    private static final DebugContext m_dcLoadParms = Debug
            .getDC("com.selverix.d2e.transform.common.xft.XftLocatorOffset.loadParms");

    private static final DebugContext m_dcSetLocator = Debug
            .getDC("com.selverix.d2e.transform.common.xft.XftLocatorOffset.setLocator");

    /** Internal Variables */
    private XftLocatorOffsetParm m_parms;

    private XftApplication m_app;

    private XftLocator m_locator;

    /**
     * The main constructor .
     */
    public XftLocatorOffset(XftApplication _a, XftLocatorOffsetParm _parms)
            throws XftEditException {
        DebugContext dc = m_dc;
        dc.entry();

        // The owning application is needed before loadParms, which resolves the locator name
        // through its locator holder.
        m_app = _a;
        loadParms(_parms);

        dc.exit();

    }

    /**
     * @return m_parms
     */
    public XftLocatorOffsetParm getParms() {
        return m_parms;
    }

    public void loadParms(XftLocatorOffsetParm _parms) throws XftEditException {
        DebugContext dc = m_dcLoadParms;
        dc.entry();

        // Parms are stored before the lookup, so on a failed lookup they stay replaced while
        // m_locator becomes null.
        m_parms = _parms;

        // populate our locator using the id from the parms
        m_locator = m_app.getLocatorHolder().getLocator(
                m_parms.getLocatorName());

        // A locator name unknown to the holder is rejected here rather than failing later in
        // processPage.
        if (m_locator == null) {
            Message message = new Message(
                    XftMessageId.XFT_PARAMETER_INVALID, "Locator Name",
                    "XftLocatorOffset", m_parms.getLocatorName());
            XftParameterInvalidMessage mess = new XftParameterInvalidMessage(
                    "Locator Name", "XftLocatorOffset", m_parms
                            .getLocatorName());
            XftEditException ex = new XftEditException(message, mess);
            dc.exception(ex);
            throw ex;
        }

        dc.exit();
    }

    /**
     * @return m_locator The locator interface
     */
    public XftLocator getLocator() {
        return m_locator;
    }

    public void setLocator(XftLocator _l) throws ParmException {
        DebugContext dc = m_dcSetLocator;
        dc.entry();

        // The locator and the name held in the parms are kept in step, so a later loadParms
        // resolves to the same locator.
        m_locator = _l;

        // update the rect parms
        m_parms.setLocatorName(_l.getName());

        dc.exit();
    }

    /** @return m_parms.getOffsetTop() */
    public int getOffsetTop() {
        return m_parms.getOffsetTop();
    }

    public void setOffsetTop(int _i) throws ParmException {
        m_parms.setOffsetTop(_i);
    }

    /** @return m_parms.getOffsetLeft() */
    public int getOffsetLeft() {
        return m_parms.getOffsetLeft();
    }

    public void setOffsetLeft(int _i) throws ParmException {
        m_parms.setOffsetLeft(_i);
    }

    /** @return m_parms.getOffsetRight() */
    public int getOffsetRight() {
        return m_parms.getOffsetRight();
    }

    public void setOffsetRight(int _i) throws ParmException {
        m_parms.setOffsetRight(_i);
    }

    /** @return m_parms.getOffsetBottom() */
    public int getOffsetBottom() {
        return m_parms.getOffsetBottom();
    }

    public void setOffsetBottom(int _i) throws ParmException {
        m_parms.setOffsetBottom(_i);
    }

    /** @return m_parms.getProcessOrder() */
    public int getProcessOrder() {
        return m_parms.getProcessOrder();
    }

    public void setProcessOrder(int _i) throws ParmException {
        m_parms.setProcessOrder(_i);
    }

    /**
     * rect is in and it must persist through the process pages for each locator
     * offset, so as not to produce an incorrectly translated and sized rect at
     * the end. Its width and height hold the right and bottom edges here.
     */
    public boolean processPage(XftPage _page, Rectangle _rect, Point _startPoint,
            boolean _fixedLeft, boolean _fixedTop, boolean _fixedWidth,
            boolean _fixedHeight) throws XftProcessingException {
        DebugContext dc = m_dcProcessPage;
        dc.entry();

        // The search starts at _startPoint and may return null or a result with no fragments; both
        // count as no match.
        XftLocatorHolder locatorHolder = m_app.getLocatorHolder();
        // find the page locator, searching from the given start point
        XftLocatorResult locatorResult = _page.getLocatorResult(
                m_locator.getName(), locatorHolder, _startPoint, null);

        // _rect is in and out; an offset of 0 leaves that edge as it was on
        // input.
        if (locatorResult != null && locatorResult.hasTextFragments()) {
            if (dc.isEnabled(9)) {
                dc.log(9, "Locator " + m_locator.getName()
                        + " found at (" + locatorResult.getSelectedBaseLineX()
                        + "," + locatorResult.getSelectedBaseLineY() + ")");
            }
            locatorResult.getLocator().getPatternPrintDirection();
            // The anchor is the baseline of the first fragment found, not its bounding box.
            int x = locatorResult.getSelectedBaseLineX();
            int y = locatorResult.getSelectedBaseLineY();
            // now set the offsets
            // we need the check for 0 offset here now as well because, the
            // offset parm may have
            // asked for a fixed value for the left.
            if (!_fixedLeft) {
                // An offset of 0 means leave this edge alone, so an edge can never sit exactly on
                // the locator line.
                if (getOffsetLeft() != 0) {
                    // Example: locator baseline x 120 with offset left 10 puts the left edge at
                    // 130.
                    _rect.x = x + getOffsetLeft();
                }
            }
            if (!_fixedTop) {
                if (getOffsetTop() != 0) {
                    _rect.y = y + getOffsetTop();
                }
            }
            if (!_fixedWidth) {
                if (getOffsetRight() != 0) {
                    // Width holds the right edge here, so this is an absolute x, not a size;
                    // getBoundingBox converts it back.
                    _rect.width = x + getOffsetRight();
                }
            }
            if (!_fixedHeight) {
                if (getOffsetBottom() != 0) {
                    // Height holds the bottom edge: baseline y 300 with offset bottom 40 gives
                    // bottom 340.
                    _rect.height = y + getOffsetBottom();
                }
            }
            dc.exit(true);
            return true;
        }
        // On no match _rect is left exactly as it came in.
        dc.exit();
        return false;
    }// end processPage()

}
