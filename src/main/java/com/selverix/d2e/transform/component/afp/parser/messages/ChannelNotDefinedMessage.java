/*
 * Holds one WARNING-level AFP parser message about a channel code with no definition, carrying the
 * channel code, a page number, a page definition name and a data map name. The four values are
 * fixed at construction and keep one order throughout: ARG_NAMES, the formatArg cases, the short
 * line and the format arguments. The short line is built on first request and cached. The
 * localized line is rebuilt from resource text each call and written to the inherited field.
 */
package com.selverix.d2e.transform.component.afp.parser.messages;

import com.selverix.d2e.transform.component.afp.parser.i18n.AfpParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class ChannelNotDefinedMessage extends BaseMessage{
    
    public static final String NAME = "ChannelNotDefined";
    
    public static final String PART_OF = "AfpParser";
    
    public static final String ID = NAME + '(' + PART_OF + ')';
    
    public static final Severity SEVERITY = Severity.WARNING;
    
    private final int channelCode;
    
    private final int pageNumber;
    
    private final String pageDefName;
    
    private final String dataMapName;

    /**
     * These four entries fix indexes 0 to 3 and give a getArgCount of 4. The formatArg switch and
     * the format argument order must keep this same order.
     */
    private static String[] ARG_NAMES= {
        "channelCode",
        "pageNumber",
        "pageDefName",
        "dataMapName",
    };

    private String shortMessage = null;
    
    public final int getChannelCode()
    {
        return this.channelCode;
    }
    
    public final int getPageNumber()
    {
        return this.pageNumber;
    }
    
    public final String getPageDefName()
    {
        return this.pageDefName;
    }
    
    public final String getDataMapName()
    {
        return this.dataMapName;
    }
  
    public final String formatArg(int argNum)
    {
        String fmtArg = null;
        
        // Example: formatArg(0) gives the channel code as decimal text, and formatArg(3) gives the
        // data map name, or "null" when it was null.
        switch (argNum)
        {
        case 0:
            fmtArg = String.valueOf(channelCode);
            break;
        case 1:
            fmtArg = String.valueOf(pageNumber);
            break;
        case 2:
            fmtArg = String.valueOf(pageDefName);
            break;
        case 3: 
            fmtArg = String.valueOf(dataMapName);
            break;
        default:
            // Any index outside 0..3 throws, with the index as the message.
            throw new IndexOutOfBoundsException(String.valueOf(argNum));
        }
        
        return fmtArg;
    }
    
    public final int getArgCount()
    {
        return ChannelNotDefinedMessage.ARG_NAMES.length;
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
        // Uses the warning check to match SEVERITY, keyed by "ChannelNotDefined(AfpParser)".
        return loggerParam.isWarningEnabled(getId());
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
        // Plain array access, so a bad index throws ArrayIndexOutOfBoundsException, a subclass of
        // the exception in formatArg.
        return ChannelNotDefinedMessage.ARG_NAMES[argNum];
    }
    
public ChannelNotDefinedMessage(
            int channelCodeParam,
            int pageNumberParam,
            String pageDefNameParam,
            String dataMapNameParam)
    {
        this.channelCode=channelCodeParam;
        this.pageNumber = pageNumberParam;
        this.pageDefName=pageDefNameParam;
        this.dataMapName=dataMapNameParam;
    }
    
    
    public final String formatShortMessage()
    {
        if (null == this.shortMessage)
        {
            // Example: channel 12, page 4, page definition "P1" and data map "DM1" give
            // "ChannelNotDefined(AfpParser), channelCode=12, pageNumber=4, pageDefName=P1,
            // dataMapName=DM1". The fields are final, so the cached text stays correct.
            this.shortMessage =
                getId()
                + ", channelCode="
                + String.valueOf(this.channelCode)
                + ", pageNumber="
                + String.valueOf(this.pageNumber)
                + ", pageDefName="
                + String.valueOf(this.pageDefName)
                + ", dataMapName="
                + String.valueOf(this.dataMapName);
        }
        return this.shortMessage;
    }
    
    
    public final String formatLocalizedMessage()
    {
        // The fields are passed in ARG_NAMES order, so resource placeholders {0}..{3} line up with
        // formatArg indexes.
        super.m_localizedMessage =
            format(channelCode,pageNumber,pageDefName,dataMapName);
        return super.m_localizedMessage;
    }
    
    public static String format(
        int channelCodeParam,
        int pageNumberParam,
        String pageDefNameParam,
        String dataMapNameParam
        )
    {
        // Both integers go in as Strings so MessageFormat adds no locale grouping; a page number
        // of 1500 prints "1500", not "1,500". The two names pass through unchanged.
        return java.text.MessageFormat.format(
            AfpParserMessageResources.getChannelNotDefinedText(),
            String.valueOf(channelCodeParam),
             String.valueOf(pageNumberParam),
            pageDefNameParam,
            dataMapNameParam);
    }
    
    
    public final String getLocalizedHelp()
    {
        return getHelp();
    }
    
    public final static String getHelp()
    {
        return AfpParserMessageResources.getChannelNotDefinedHelp();
    }

}
