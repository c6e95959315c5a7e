package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPagePlexMode;
import com.selverix.d2e.util.StringUtil;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * ******************************* <br>
 * Module: AfpGeneratorParm <br>
 * Description: Parameters that control the AfpGenerator.
 * paired with <b>AfpGeneratorParmHandler</b>, which provides accessor methods
 * for the parameters.
 */
public class AfpGeneratorParm extends AfpGeneratorParmHandler {
    /**
     * Trace output at level 9 shows each DefineFeed entry as it is compared against a page.
     */
    private static final DebugContext m_dcGetDefineFeedForPage = Debug
            .getDC("com.selverix.d2e.transform.component.afp.generator.parm.AfpGeneratorParm.getDefineFeedForPage");

    public AfpGeneratorParm() {
        // Links the two handler-owned groups so that the ACIF file definitions reach the same
        // input resources used by the generator.
        super.m_acifOptions.setInputResources(super.m_inputResources);
    }

    /**
     * Return the value of the AFP related PageDpi parameter as a type int
     *
     * @return the value of the PageDpi parameter as an int.
     */
    public int getPageDpiValue() {
        // default to 240.
        int rval = 240;
        // get the PageDpi setting...
        final PageDpiEnum pdpi = super.getPageDpi();
        // check the variations.
        if (pdpi == PageDpiEnum.VALUE_1440) {
            rval = 1440;
        } else if (pdpi == PageDpiEnum.VALUE_600) {
            rval = 600;
        } else if (pdpi == PageDpiEnum.VALUE_300) {
            rval = 300;
        } else if (pdpi == PageDpiEnum.VALUE_240) {
            rval = 240;
        }
        // return the result...
        return rval;
    }

    /**
     * Method used to match the page size, tray name, jog and plex mode of a page
     * to the entry criteria for the DefineFeed parameter.
     *
     * @param currentPage The XifPage object to match appropriate DefineFeed parameters to.
     * @return The matched DefineFeedParm object, or null if no entry matches.
     */
    public DefineFeedParm getDefineFeedForPage(final XifPage currentPage) {
        // Holds the last entry examined, so the result must be guarded by the match flag rather
        // than returned directly.
        DefineFeedParm dfp = null;
        final boolean is_trace_enabled = m_dcGetDefineFeedForPage.isEnabled(9);
        if (is_trace_enabled) {
            m_dcGetDefineFeedForPage.log(9, "Resolving DefineFeed for: " + currentPage.toString());
        }
        final boolean currentPageJog = currentPage.getJog();
        final int currentPageX = currentPage.getPageSizeX();
        final int currentPageY = currentPage.getPageSizeY();
        // A null tray name becomes a non-null string so that equalsIgnoreCase can be called on it.
        final String currentPageMedium = StringUtil.notNull(currentPage.getTrayMode());
        final XifPagePlexMode currentPagePlexmode = currentPage.getPlexMode();
        boolean defineFeedEntryMatches = false;
        // Entries are tried in order and the first match wins, so earlier entries take precedence
        // over later ones.
        for (int df = 0; df < getDefineFeedCount(); df++) {
            dfp = getDefineFeed(df);
            final boolean ignoreIntraySize = dfp.getIgnoreIntraySize();
            final boolean ignoreJog = dfp.getIgnoreJog();
            // Sizes are compared in 72000 dpi units, so the page size must use the same units for
            // an exact match.
            boolean pageAndFeedSizesMatch = (ignoreIntraySize)
                    ? true
                    : (currentPageX == dfp.getIntraySize().get72000DpiPageSize().x && currentPageY == dfp
                    .getIntraySize().get72000DpiPageSize().y);
            if (is_trace_enabled) {
                m_dcGetDefineFeedForPage.log(9, "  processing entry " + (df + 1) + " of "
                        + getDefineFeedCount());
                m_dcGetDefineFeedForPage.log(9, "    Medium map name  = \""
                        + dfp.getOutMediumMap() + "\"");
                m_dcGetDefineFeedForPage.log(9, "    Ignore tray size = " + ignoreIntraySize);
                if (!ignoreIntraySize) {
                    m_dcGetDefineFeedForPage.log(9, "      XifPage    size (x,y) = (" + currentPageX
                            + ", " + currentPageY + ")");
                    m_dcGetDefineFeedForPage.log(9, "      DefineFeed size (x,y) = ("
                            + dfp.getIntraySize().get72000DpiPageSize().x + ", "
                            + dfp.getIntraySize().get72000DpiPageSize().y + ")");
                }
                m_dcGetDefineFeedForPage.log(9, "    Ignore Jog = " + ignoreJog);
                if (!ignoreJog) {
                    m_dcGetDefineFeedForPage
                            .log(9, "      XifPage    jog = " + currentPageJog);
                    m_dcGetDefineFeedForPage.log(9, "      DefineFeed jog = " + dfp.getJog());
                }
                m_dcGetDefineFeedForPage.log(9, "      XifPage    plexmode = "
                        + currentPagePlexmode);
                m_dcGetDefineFeedForPage.log(9, "      DefineFeed plexmode = " + dfp.getPlex());
            }
            // All four criteria must hold. The plex mode must always match, because there is no
            // ignore flag for it, and the tray name is compared ignoring case.
            defineFeedEntryMatches = pageAndFeedSizesMatch
                    && ((currentPageMedium).equalsIgnoreCase(dfp.getIntrayName()))
                    && ((currentPageJog == dfp.getJog()) || dfp.getIgnoreJog())
                    && (((currentPagePlexmode == XifPagePlexMode.SIMPLEX) && (dfp.getPlex().equals(PlexEnum.SIMPLEX)))
                    || ((currentPagePlexmode == XifPagePlexMode.DUPLEX) && (dfp.getPlex()
                    .equals(PlexEnum.DUPLEX))) || ((currentPagePlexmode == XifPagePlexMode.TUMBLE) && (dfp
                    .getPlex().equals(PlexEnum.TUMBLE)))) ? true : false;
            if (defineFeedEntryMatches) {
                m_dcGetDefineFeedForPage.log(9, "    ...MATCH CONFIRMED!");
                break;
            } else {
                m_dcGetDefineFeedForPage.log(9, "    ...NOT A MATCH.");
            }
        }
        // Returns null when there are no entries or when no entry matches.
        return ((defineFeedEntryMatches) ? dfp : null);
    } // end getDefineFeedForPage

}
