/*
 * Holds one INFO-level AFP parser message reporting a grid font that was loaded, carrying three
 * caller-built text summaries: a grid reference description, a charset summary and a codepage
 * summary. The values are fixed at construction and kept in one order across ARG_NAMES, the
 * formatArg cases, the short line and the format arguments. The short line is cached after its
 * first build. The localized line is rebuilt from resource text on each call and written to the
 * inherited field. The enabled check uses the info level to match SEVERITY.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class GridFontLoadedMessage extends BaseMessage
{
    
    public static final String NAME = "GridFontLoaded";
    
    public static final String PART_OF = "AfpParser";
    
    public static final String ID = NAME + '(' + PART_OF + ')';
    
    /**
     * INFO severity, paired with the isInfoEnabled check in isEnabledFor.
     */
    public static final Severity SEVERITY = Severity.INFO;
    
    private final String gridRefDescription;
    
    private final String charsetSummary;
    
    private final String codepageSummary;

    /**
     * Indexes 0, 1 and 2 are the grid description, charset summary and codepage summary, giving a
     * getArgCount of 3. The trailing comma adds no element.
     */
    private static String[] ARG_NAMES= {
        "gridRefDescription",
        "charsetSummary",
        "codepageSummary",
    };

    private String shortMessage = null;
    
    public final String getGridRefDescription()
    {
        return this.gridRefDescription;
    }
    
    public final String getCharsetSummary()
    {
        return this.charsetSummary;
    }
    
    public final String getCodepageSummary()
    {
        return this.codepageSummary;
    }
  
    public final String formatArg(int argNum)
    {
        String fmtArg = null;
        
        // Each case wraps its field in String.valueOf, so a null summary comes back as "null"
        // rather than null.
        switch (argNum)
        {
        case 0:
            fmtArg = String.valueOf(gridRefDescription);
            break;
        case 1:
            fmtArg = String.valueOf(charsetSummary);
            break;
        case 2:
            fmtArg = String.valueOf(codepageSummary);
            break;
        default:
            // Any index outside 0..2 throws, with the index as the message.
            throw new IndexOutOfBoundsException(String.valueOf(argNum));
        }
        
        return fmtArg;
    }
    
    public final int getArgCount()
    {
        return GridFontLoadedMessage.ARG_NAMES.length;
    }
    
    public final String getId()
    {
        return ID;
    }
    
    public final Severity getSeverity()
    {
        return SEVERITY;
    }
    
    public final boolean isEnabledFor(ISelverixLogger loggerParam)
    {
        // Info-level check keyed by "GridFontLoaded(AfpParser)"; if info is off for that ID, the
        // message is reported as not enabled.
        return loggerParam.isInfoEnabled(getId());
    }
    
    public final String getName()
    {
        return NAME;
    }
    
    public final String getPartOf()
    {
        return PART_OF;
    }
    
    public final String getArgName(int argNum)
    {
        // Direct array access, so a bad index throws ArrayIndexOutOfBoundsException, a subclass of
        // the exception formatArg throws.
        return GridFontLoadedMessage.ARG_NAMES[argNum];
    }
    
public GridFontLoadedMessage(
            String gridRefDescriptionParam,
            String charsetSummaryParam,
            String codepageSummaryParam)
    {
        this.gridRefDescription=gridRefDescriptionParam;
        this.charsetSummary = charsetSummaryParam;
        this.codepageSummary=codepageSummaryParam;
    }
    
    
    public final String formatShortMessage()
    {
        if (null == this.shortMessage)
        {
            // Example: "G1", "CS1" and "CP1" give "GridFontLoaded(AfpParser),
            // gridRefDescription=G1, charsetSummary=CS1, codepageSummary=CP1". Later calls return
            // this cached String.
            this.shortMessage =
                getId()
                + ", gridRefDescription="
                + String.valueOf(this.gridRefDescription)
                + ", charsetSummary="
                + String.valueOf(this.charsetSummary)
                + ", codepageSummary="
                + String.valueOf(this.codepageSummary);
        }
        return this.shortMessage;
    }
    
    
    public final String formatLocalizedMessage()
    {
        // The fields are passed in ARG_NAMES order, so resource placeholders {0}..{2} match
        // formatArg indexes.
        super.m_localizedMessage =
            format(gridRefDescription,charsetSummary,codepageSummary);
        return super.m_localizedMessage;
    }
    
    public static String format(
        String gridRefDescriptionParam,
        String charsetSummaryParam,
        String codepageSummaryParam
        )
    {
        // All three arguments are already Strings, so no number formatting applies. Each summary
        // is inserted exactly as the caller built it.
        return java.text.MessageFormat.format(
            AfpParserMessageResources.getGridFontLoadedText(),
            gridRefDescriptionParam,
            charsetSummaryParam,
            codepageSummaryParam);
    }
    
    public final String getLocalizedHelp()
    {
        return getHelp();
    }
    
    public final static String getHelp()
    {
        return AfpParserMessageResources.getGridFontLoadedHelp();
    }

}
