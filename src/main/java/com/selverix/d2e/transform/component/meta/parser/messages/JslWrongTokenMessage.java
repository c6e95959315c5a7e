/*
 * Reports, at error level, a wrong token in an assignment of a JSL statement. It keeps five text
 * values: source name, line, statement, assignment and the token found. Values are exposed through
 * getters, by index through formatArg, in a cached short line led by messageId, and in localized
 * text that MessageFormat builds from a MetaParserMessageResources pattern. Index order 0 to 4 is
 * shared by argNames, formatArg, the constructor and format. JslWrongTokenWarningMessage holds the
 * same values at warning level.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class JslWrongTokenMessage    
   extends BaseMessage
{
    public static final String messageName = "JslWrongToken";
    public static final String partOf = "MetaParser";
    /**
     * Evaluates to "JslWrongToken(MetaParser)"; it is the short-message prefix and the logger key.
     */
    public static final String messageId = "JslWrongToken(" + partOf + ")";
    /**
     * ERROR matches isErrorEnabled in isEnabledFor; changing one without the other would gate the
     * message on the wrong level.
     */
    public static final Severity severity = Severity.ERROR;

    private final String jslName;
    private final String lineNumber;
    private final String statement;
    private final String assignment;
    private final String tokenFound;

    /**
     * Five names, so getArgCount returns 5; name i labels the value formatArg(i) returns and the
     * one placeholder {i} receives.
     */
    private static String[] argNames = new String[] {"jslName", "lineNumber", "statement", "assignment", "tokenFound",  };     
    /**
     * Built once on demand; it stays valid because every field it reads is final.
     */
    private String cachedShortMessage = null;

    /**
     * Stores each value as given; null is allowed and prints as "null".
     */
    public JslWrongTokenMessage(
          String jslName,
          String lineNumber,
          String statement,
          String assignment,
          String tokenFound )
    {
        this.jslName = jslName;
        this.lineNumber = lineNumber;
        this.statement = statement;
        this.assignment = assignment;
        this.tokenFound = tokenFound;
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
    public final String getAssignment()
    {
        return assignment;
    }
    public final String getTokenFound()
    {
        return tokenFound;
    }
    
    /** 
     * formats argument with given position/index
     */
    public final String formatArg(int i)
    {
        // Maps index to field in argNames order, with null fields rendered as "null". Index 5 or
        // any negative index throws IndexOutOfBoundsException naming the index.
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
                result = String.valueOf(assignment);
                break;
       	    case 4:
                result = String.valueOf(tokenFound);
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
         // Error-level check with messageId as the key, consistent with severity.
         return log.isErrorEnabled(messageId);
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
        // There is no bounds check, so a bad index throws ArrayIndexOutOfBoundsException.
        return argNames[i];
    }

    
    @Override
    public final String formatShortMessage()
    {
        // The first call builds the text and later calls return the stored String.
        if (cachedShortMessage == null)
        {
            // Example: jslName "A", lineNumber "9", statement "S", assignment "V" and tokenFound
            // ";" give "JslWrongToken(MetaParser), jslName=A, lineNumber=9, statement=S,
            // assignment=V, tokenFound=;".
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
                .append("assignment=")
                .append(String.valueOf(assignment))
                .append(", ")
                .append("tokenFound=")
                .append(String.valueOf(tokenFound))
                .toString();
        }

        return cachedShortMessage;
    }

    
        @Override
        public final String formatLocalizedMessage()
        {
                // Recomputed on each call and kept in the inherited m_localizedMessage as well as
                // returned.
                super.m_localizedMessage = format(
                     jslName,
                     lineNumber,
                     statement,
                     assignment,
                     tokenFound                  
                );
          return super.m_localizedMessage;
        }

        public static String format(
            String jslName,
            String lineNumber,
            String statement,
            String assignment,
            String tokenFound
	)
        {
            // Static, so callers can produce the text without building an instance. Argument k
            // fills {k}, and null shows as "null".
            return MessageFormat.format(
                MetaParserMessageResources.getJslWrongTokenText(),
                jslName,
                lineNumber,
                statement,
                assignment,
                tokenFound
                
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
        // The help depends only on the resource class, not on this message's values.
        return MetaParserMessageResources.getJslWrongTokenHelp();
    }    



}
