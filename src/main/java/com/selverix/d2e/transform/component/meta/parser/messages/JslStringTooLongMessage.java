/*
 * Describes a warning about a string in a JSL statement that is longer than allowed. It holds six
 * text values: source name, line, statement, assignment, actual length and limit. formatArg
 * returns one value by position, formatShortMessage builds a fixed "name=value" line led by
 * messageId, and formatLocalizedMessage fills the pattern from MetaParserMessageResources through
 * MessageFormat. Positions 0 to 5 line up across argNames, formatArg, the constructor and format,
 * so a new argument must take the same index in all four.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class JslStringTooLongMessage    
   extends BaseMessage
{
    public static final String messageName = "JslStringTooLong";
    public static final String partOf = "MetaParser";
    /**
     * Evaluates to "JslStringTooLong(MetaParser)"; it opens the short message and is the key
     * passed to the logger in isEnabledFor.
     */
    public static final String messageId = "JslStringTooLong(" + partOf + ")";
    /**
     * WARNING has to match isEnabledFor, which asks the logger about the warning level and not the
     * error level.
     */
    public static final Severity severity = Severity.WARNING;

    private final String jslName;
    private final String lineNumber;
    private final String statement;
    private final String assignment;
    /**
     * Lengths and the line number are kept as text, so MessageFormat inserts them exactly as
     * given, with no locale digit grouping.
     */
    private final String stringLength;
    private final String maxLength;

    /**
     * The order sets each argument's index: getArgName(i), formatArg(i) and placeholder {i} of the
     * localized pattern all refer to the same value. Its length, six, is what getArgCount reports.
     */
    private static String[] argNames = new String[] {"jslName", "lineNumber", "statement", "assignment", "stringLength" , "maxLength",  };     
    /**
     * Null until formatShortMessage first runs; because all six fields are final, the cached text
     * cannot go out of date.
     */
    private String cachedShortMessage = null;

    /**
     * Stores the values as given; null is accepted and later prints as the text "null".
     */
    public JslStringTooLongMessage(
          String jslName,
          String lineNumber,
          String statement,
          String assignment,
          String stringLength,
          String maxLength )
    {
        this.jslName = jslName;
        this.lineNumber = lineNumber;
        this.statement = statement;
        this.assignment = assignment;
        this.stringLength = stringLength;
        this.maxLength = maxLength; 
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
    public final String getStringLength()
    {
        return stringLength;
    }
    public final String getMaxLength()
    {
        return maxLength;
    }
    
    /** 
     * formats argument with given position/index
     */
    public final String formatArg(int i)
    {
        // String.valueOf turns a null field into "null", so the result is never null. Any index
        // outside 0..5 throws IndexOutOfBoundsException with the index as its message, e.g.
        // formatArg(6) fails with "6".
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
                result = String.valueOf(stringLength);
                break;
            case 5:
                result = String.valueOf(maxLength);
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
            // Taken from argNames, so the valid indices for getArgName and formatArg run from 0 to
            // getArgCount()-1.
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
         // Uses the warning level to match severity, with messageId as the key.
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
        // Unlike formatArg, a bad index here fails with ArrayIndexOutOfBoundsException from the
        // array access itself.
        return argNames[i];
    }

    
    @Override
    public final String formatShortMessage()
    {
        // The first call builds and stores the text, and later calls return the same String. Two
        // threads racing here may each build it, but both produce equal text.
        if (cachedShortMessage == null)
        {
            // Example: jslName "A", lineNumber "12", statement "S", assignment "V", stringLength
            // "300" and maxLength "255" give "JslStringTooLong(MetaParser), jslName=A,
            // lineNumber=12, statement=S, assignment=V, stringLength=300, maxLength=255".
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
                .append("stringLength=")
                .append(String.valueOf(stringLength))
                .append(", ")
                .append("maxLength=")
                .append(String.valueOf(maxLength))
                .toString();
        }

        return cachedShortMessage;
    }

    
        @Override
        public final String formatLocalizedMessage()
        {
                // Not cached: every call fetches and fills the pattern again, and stores the
                // result in the inherited m_localizedMessage before returning it.
                super.m_localizedMessage = format(
                     jslName,
                     lineNumber,
                     statement,
                     assignment,
                     stringLength,
                     maxLength                  
                );
          return super.m_localizedMessage;
        }

        public static String format(
            String jslName,
            String lineNumber,
            String statement,
            String assignment,
            String stringLength,
            String maxLength
	)
        {
            // Static, so the text can be built without an instance. Argument k fills {k}, a null
            // argument prints as "null", and single quotes in the pattern act as MessageFormat
            // escapes.
            return MessageFormat.format(
                MetaParserMessageResources.getJslStringTooLongText(),
                jslName,
                lineNumber,
                statement,
                assignment,
                stringLength,
                maxLength
                
            );
        };

     /**
     * get the localized help message.
     */
    public final String getLocalizedHelp()
    {
        // The help text ignores the arguments, so the instance method only delegates to the static
        // getHelp.
        return getHelp();        
    }
    
    public final static String getHelp()
    {
        return MetaParserMessageResources.getJslStringTooLongHelp();
    }    



}
