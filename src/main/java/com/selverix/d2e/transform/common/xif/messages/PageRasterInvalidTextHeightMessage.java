/*
 * Warning-level message reporting an invalid text height on a rasterized page, holding the text,
 * its height in inches, two page numbers and the page height in inches. The constructor fixes
 * these five values, and formatArg, getArgName and getArgCount expose them by index 0 to 4 in the
 * order of ARG_NAMES. formatShortMessage builds a fixed, unlocalized string once and caches it.
 * formatLocalizedMessage fills the localized template through the static format method and stores
 * the result in the inherited m_localizedMessage field. isEnabledFor lets the logger decide, per
 * ID, whether this warning is reported.
 */
package com.selverix.d2e.transform.common.xif.messages;

import com.selverix.d2e.transform.common.xif.i18n.XifMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class PageRasterInvalidTextHeightMessage extends BaseMessage {
    public static final String NAME =
        "PageRasterInvalidTextHeight";
    public static final String PART_OF =
        "Xif";
    /**
     * Combines NAME and PART_OF as "Name(PartOf)"; this is the key handed to the logger in
     * isEnabledFor and the first item of the short message.
     */
    public static final String ID =
        "PageRasterInvalidTextHeight(Xif)";
    public static final Severity SEVERITY =
        Severity.WARNING;

    private final String m_textString;
    private final double m_textHeightInInches;
    private final int m_filePageNumber;
    private final int m_documentPgNum;
    private final double m_pageheightInInches;

    /**
     * Names are indexed like the arguments of formatArg and format, so getArgName(i) labels
     * formatArg(i); getArgCount returns its length, 5.
     */
    private static String[]
    ARG_NAMES = {
        "textString",
        "textHeightInInches",
        "filePageNumber",
        "documentPgNum",
        "pageheightInInches"
    };

    /**
     * Cache for formatShortMessage, null until the first call; the five fields are final, so the
     * cached text never goes stale.
     */
    private String m_shortMessageResult = null;

    public PageRasterInvalidTextHeightMessage(
        String textString,
        double textHeightInInches,
        int filePageNumber,
        int documentPgNum,
        double pageheightInInches)
    {
        m_textString = textString;
        m_textHeightInInches = textHeightInInches;
        m_filePageNumber = filePageNumber;
        m_documentPgNum = documentPgNum;
        m_pageheightInInches = pageheightInInches;
    }
    public final String getTextString() {
        return m_textString;
    }
    public final double getTextHeightInInches() {
        return m_textHeightInInches;
    }
    public final int getFilePageNumber() {
        return m_filePageNumber;
    }
    public final int getDocumentPgNum() {
        return m_documentPgNum;
    }
    public final double getPageheightInInches() {
        return m_pageheightInInches;
    }
    /**
     * String.valueOf turns a null textString into "null" instead of failing; any index outside 0
     * to 4 throws IndexOutOfBoundsException carrying the index as its message.
     */
    public final String formatArg(int argnum) {
        String retval = null;
        switch (argnum) {
            case 0:
                retval = String.valueOf(m_textString);
                break;
            case 1:
                retval = String.valueOf(m_textHeightInInches);
                break;
            case 2:
                retval = String.valueOf(m_filePageNumber);
                break;
            case 3:
                retval = String.valueOf(m_documentPgNum);
                break;
            case 4:
                retval = String.valueOf(m_pageheightInInches);
                break;
            default:
                throw new IndexOutOfBoundsException(String.valueOf(argnum));
        }
        return retval;
    }
    public final int getArgCount() {
        return ARG_NAMES.length;
    }
    public final String getId() {
        return ID;
    }
    public final Severity getSeverity() {
        return SEVERITY;
    }
    public final boolean isEnabledFor(ISelverixLogger selverixLogger) {
        return selverixLogger.isWarningEnabled(ID);
    }
    public final String getName() {
        return NAME;
    }
    public final String getPartOf() {
        return PART_OF;
    }
    /**
     * An index outside 0 to 4 fails with the array's own ArrayIndexOutOfBoundsException rather
     * than the explicit throw used in formatArg.
     */
    public final String getArgName(int argnum) {
        return ARG_NAMES[argnum];
    }
    /**
     * Example result: "PageRasterInvalidTextHeight(Xif), textString=abc, textHeightInInches=0.5,
     * filePageNumber=3, documentPgNum=2, pageheightInInches=11.0", since String.valueOf prints
     * 11.0 with its trailing ".0".
     */
    public final String formatShortMessage() {
        if (m_shortMessageResult == null) {
            StringBuffer sb = new StringBuffer();
            sb.append(ID)
                .append(", textString=")
                    .append(String.valueOf(m_textString))
                .append(", textHeightInInches=")
                    .append(String.valueOf(m_textHeightInInches))
                .append(", filePageNumber=")
                    .append(String.valueOf(m_filePageNumber))
                .append(", documentPgNum=")
                    .append(String.valueOf(m_documentPgNum))
                .append(", pageheightInInches=")
                    .append(String.valueOf(m_pageheightInInches));
            m_shortMessageResult = sb.toString();
        }
        return m_shortMessageResult;
    }
    /**
     * Not cached: each call fetches the current localized template again and overwrites
     * m_localizedMessage.
     */
    public final String formatLocalizedMessage() {
        m_localizedMessage = format(m_textString,
            m_textHeightInInches,
            m_filePageNumber,
            m_documentPgNum,
            m_pageheightInInches);
        return m_localizedMessage;
    }
    public static String format(
        String textString,
        double textHeightInInches,
        int filePageNumber,
        int documentPgNum,
        double pageheightInInches)
    {
        // Numbers are turned into strings first, so MessageFormat prints them as plain Java text
        // (1234 stays "1234", not a locale-grouped "1,234"); a null textString prints as "null".
        return MessageFormat.format(
            XifMessageResources.getLocalizedPageRasterInvalidTextHeightMessageText(),
            textString,
            String.valueOf(textHeightInInches),
            String.valueOf(filePageNumber),
            String.valueOf(documentPgNum),
            String.valueOf(pageheightInInches));
    }
    /**
     * Help text depends only on the message type, so the instance method delegates to the static
     * getHelp.
     */
    public final String getLocalizedHelp() {
        return getHelp();
    }
    public static final String getHelp() {
        return XifMessageResources.getLocalizedPageRasterInvalidTextHeightMessageHelp();
    }
}
