/*
 * Carries a warning for a JSL statement that was not recognized, holding four text values: source
 * name, line, statement and the string found. A caller can read them through getters, by index
 * through formatArg, as a cached short line led by messageId, or as localized text built by
 * MessageFormat from a pattern in MetaParserMessageResources. The index order is jslName,
 * lineNumber, statement, stringFound, and it is shared by argNames, formatArg, format and the
 * pattern placeholders {0} to {3}.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class JslUnrecognizedStatementMessage    
   extends BaseMessage
{
    public static final String messageName = "JslUnrecognizedStatement";
    public static final String partOf = "MetaParser";
    /**
     * Evaluates to "JslUnrecognizedStatement(MetaParser)"; it leads the short message and keys the
     * logger check.
     */
    public static final String messageId = "JslUnrecognizedStatement(" + partOf + ")";
    /**
     * WARNING matches the isWarningEnabled call in isEnabledFor.
     */
    public static final Severity severity = Severity.WARNING;

    private final String jslName;
    private final String lineNumber;
    private final String statement;
    private final String stringFound;

    /**
     * Four names, so getArgCount returns 4 and the valid indices are 0 to 3.
     */
    private static String[] argNames = new String[] {"jslName", "lineNumber", "statement", "stringFound",  };     
    /**
     * Set on the first formatShortMessage call; the final fields keep it valid afterwards.
     */
    private String cachedShortMessage = null;

    /**
     * No checks are made; null values are kept and later print as "null".
     */
    public JslUnrecognizedStatementMessage(
          String jslName,
          String lineNumber,
          String statement,
          String stringFound 
    )
    {
        this.jslName = jslName;
        this.lineNumber = lineNumber;
        this.statement = statement;
        this.stringFound = stringFound;
    }

   
    public final String getJslName()
    {
        return jslName;
    }
    public final String getLineNumber()
    {
        return lineNumber;
    }
    public final String getStatement()
    {
        return statement;
    }
    public final String getStringFound()
    {
        return stringFound;
    }
    
    /** 
     * formats argument with given position/index
     */
    public final String formatArg(int i)
    {
        // Each case maps one index to one field, using the argNames order. Index 4 or above, or a
        // negative index, throws IndexOutOfBoundsException with the index as its text.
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
                result = String.valueOf(statement);
                break;
            case 3:
                result = String.valueOf(stringFound);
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
         // Warning-level check, keyed by messageId, matching severity.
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
        // A bad index throws ArrayIndexOutOfBoundsException straight from the array.
        return argNames[i];
    }

    
    @Override
    public final String formatShortMessage()
    {
        // The first call builds the text and later calls reuse it. A race can build it twice, but
        // both results are equal.
        if (cachedShortMessage == null)
        {
            // Example: jslName "A", lineNumber "3", statement "S" and stringFound "foo" give
            // "JslUnrecognizedStatement(MetaParser), jslName=A, lineNumber=3, statement=S,
            // stringFound=foo".
            cachedShortMessage = new StringBuilder()
                .append(messageId)
                .append(", jslName=")
                .append(String.valueOf(jslName))
                .append(", ")
                .append("lineNumber=")
                .append(String.valueOf(lineNumber))
                .append(", ")
                .append("statement=")
                .append(String.valueOf(statement))
                .append(", ")
                .append("stringFound=")
                .append(String.valueOf(stringFound))
                .toString();
        }

        return cachedShortMessage;
    }

    
        @Override
        public final String formatLocalizedMessage()
        {
                // Not cached: every call rebuilds the text and stores it in the inherited
                // m_localizedMessage.
                super.m_localizedMessage = format(
                     jslName,
                     lineNumber,
                     statement,
                     stringFound                  
                );
          return super.m_localizedMessage;
        }

        public static String format(
            String jslName,
            String lineNumber,
            String statement,
            String stringFound
        )
        {
            // Argument k fills {k} of the resource pattern, null prints as "null", and quotes in
            // the pattern follow MessageFormat escaping.
            return MessageFormat.format(
                MetaParserMessageResources.getJslUnrecognizedStatementText(),
                jslName,
                lineNumber,
                statement,
                stringFound
                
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
        // Help text for this message alone; it does not depend on the arguments.
        return MetaParserMessageResources.getJslUnrecognizedStatementHelp();
    }    



}
