/*
 * Has the same shape as JslUnexpectedDataMessage but is raised at warning level, with its own id,
 * resource text and help. It carries source name, line and the data found as text. The values
 * reach output three ways: by index through formatArg, in a cached "name=value" line led by
 * messageId, and in the localized MessageFormat pattern. All of these, plus argNames, use the
 * order jslName, lineNumber, dataFound.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class JslUnexpectedDataWarningMessage    
   extends BaseMessage
{
    public static final String messageName = "JslUnexpectedDataWarning";
    public static final String partOf = "MetaParser";
    /**
     * Evaluates to "JslUnexpectedDataWarning(MetaParser)". It differs from the error-level id, so
     * each message has its own logger key.
     */
    public static final String messageId = "JslUnexpectedDataWarning(" + partOf + ")";
    /**
     * WARNING must agree with the isWarningEnabled call in isEnabledFor.
     */
    public static final Severity severity = Severity.WARNING;

    private final String jslName;
    private final String lineNumber;
    private final String dataFound;

    /**
     * Its length, 3, is the argument count; index i here names the value that formatArg(i) and
     * placeholder {i} carry.
     */
    private static String[] argNames = new String[] {"jslName", "lineNumber", "dataFound",  };     
    /**
     * Null until first use; the fields are final, so once built it stays correct.
     */
    private String cachedShortMessage = null;

    public JslUnexpectedDataWarningMessage(
          String jslName,
          String lineNumber,
          String dataFound)
    {
        this.jslName = jslName;
        this.lineNumber = lineNumber;
        this.dataFound = dataFound;
    }

   
    public final String getJslName()
    {
        return jslName;
    }
    public final String getLineNumber()
    {
        return lineNumber;
    }
    public final String getDataFound()
    {
        return dataFound;
    }
    
    /** 
     * formats argument with given position/index
     */
    public final String formatArg(int i)
    {
        // A null field yields "null", never null. Indices other than 0, 1 and 2 throw
        // IndexOutOfBoundsException carrying the index.
        String result = null;
        switch (i)
        {
            case 0:
                result = String.valueOf(jslName);
                break;
            case 1:
                result = String.valueOf(lineNumber);
                break;
            case 2:
                result = String.valueOf(dataFound);
                break;
            default:
                throw new IndexOutOfBoundsException(String.valueOf(i));
        }
        return result;
    }

    /** 
     * return number of message arguments
     */
    public final int getArgCount()
        {
            return argNames.length;
        }

    @Override
    public final String getId()
    {
        return messageId;
    }

    @Override
    public final Severity getSeverity()
    {
        return severity;
    }

    @Override
    public final boolean isEnabledFor(ISelverixLogger log)
    {
         // Asks at warning level, matching severity, keyed by messageId.
         return log.isWarningEnabled(messageId);
    }

    public final String getName()
    {
        return messageName;
    }

    public final String getPartOf()
    {
        return partOf;
    }

    public final String getArgName(int i)
    {
        // There is no range check, so a bad index throws ArrayIndexOutOfBoundsException.
        return argNames[i];
    }

    
    @Override
    public final String formatShortMessage()
    {
        // Lazy: the first call builds the text. For jslName "X", lineNumber "7" and dataFound
        // "abc" it yields "JslUnexpectedDataWarning(MetaParser), jslName=X, lineNumber=7,
        // dataFound=abc".
        if (cachedShortMessage == null)
        {
            cachedShortMessage = new StringBuilder()
                .append(messageId)
                .append(", jslName=")
                .append(String.valueOf(jslName))
                .append(", ")
                .append("lineNumber=")
                .append(String.valueOf(lineNumber))
                .append(", ")
                .append("dataFound=")
                .append(String.valueOf(dataFound))
                .toString();
        }

        return cachedShortMessage;
    }

    
        @Override
        public final String formatLocalizedMessage()
        {
                // Rebuilt on every call from the current resource text and stored in the inherited
                // m_localizedMessage.
                super.m_localizedMessage = format(
                     jslName,
                     lineNumber,
                     dataFound                  
                );
          return super.m_localizedMessage;
        }

        public static String format(
            String jslName,
            String lineNumber,
            String dataFound
        )
        {
            // Values fill {0} to {2} in order. Being strings, they are not reformatted, and null
            // prints as "null".
            return MessageFormat.format(
                MetaParserMessageResources.getJslUnexpectedDataWarningText(),
                jslName,
                lineNumber,
                dataFound
                
            );
        };

     /**
     * get the localized help message.
     */
    public final String getLocalizedHelp()
    {
        return getHelp();        
    }
    
    public final static String getHelp()
    {
        // Fixed help for this message, independent of its arguments.
        return MetaParserMessageResources.getJslUnexpectedDataWarningHelp();
    }    



}
