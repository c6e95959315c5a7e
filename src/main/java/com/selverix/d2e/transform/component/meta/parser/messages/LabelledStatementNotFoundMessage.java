/*
 * Reports, at error level, that a statement referred to by a label could not be found. It keeps
 * three text values: statement type, label and source. They can be read through getters, by index
 * through formatArg, in a cached short line led by messageId, or in localized text that
 * MessageFormat fills from a MetaParserMessageResources pattern. The index order (statementType,
 * label, source) is shared by argNames, formatArg, format and the pattern placeholders {0} to {2}.
 */
package com.selverix.d2e.transform.component.meta.parser.messages;

import com.selverix.d2e.transform.component.meta.parser.i18n.MetaParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class LabelledStatementNotFoundMessage    
   extends BaseMessage
{
    public static final String messageName = "LabelledStatementNotFound";
    public static final String partOf = "MetaParser";
    /**
     * Evaluates to "LabelledStatementNotFound(MetaParser)"; it opens the short message and is the
     * logger key.
     */
    public static final String messageId = "LabelledStatementNotFound(" + partOf + ")";
    /**
     * ERROR matches the isErrorEnabled call in isEnabledFor.
     */
    public static final Severity severity = Severity.ERROR;

    private final String statementType;
    private final String label;
    private final String source;

    /**
     * Three names, so getArgCount returns 3 and the valid indices are 0 to 2.
     */
    private static String[] argNames = new String[] {"statementType", "label", "source",  };     
    /**
     * Built once by formatShortMessage; the final fields keep it accurate.
     */
    private String cachedShortMessage = null;

    /**
     * Keeps the values as given; nulls print as "null" later.
     */
    public LabelledStatementNotFoundMessage(
          String statementType, 
          String label, 
          String source)
    {
        this.statementType = statementType;
        this.label = label;
        this.source = source;
    }

   
    public final String getStatementType()
    {
        return statementType;
    }
    public final String getLabel()
    {
        return label;
    }
    public final String getSource()
    {
        return source;
    }
    
    /** 
     * formats argument with given position/index
     */
    public final String formatArg(int i)
    {
        // Null fields become "null". Index 3 or any negative index throws
        // IndexOutOfBoundsException with that index as its message.
        String result = null;
        switch (i)
        {
            case 0:
                result = String.valueOf(statementType);
                break;
            case 1:
                result = String.valueOf(label);
                break;
            case 2:
                result = String.valueOf(source);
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
         // Error-level check keyed by messageId, in step with severity.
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
        // A bad index throws ArrayIndexOutOfBoundsException from the array access.
        return argNames[i];
    }

    
    @Override
    public final String formatShortMessage()
    {
        if (cachedShortMessage == null)
        {
            // Example: statementType "GOTO", label "L1" and source "main" give
            // "LabelledStatementNotFound(MetaParser), statementType=GOTO, label=L1, source=main".
            cachedShortMessage = new StringBuilder()
                .append(messageId)
                .append(", statementType=")
                .append(String.valueOf(statementType))
                .append(", ")
                .append("label=")
                .append(String.valueOf(label))
                .append(", ")
                .append("source=")
                .append(String.valueOf(source))
                .toString();
        }

        return cachedShortMessage;
    }

    
        @Override
        public final String formatLocalizedMessage()
        {
                // m_localizedMessage is the same inherited field the other messages reach through
                // super. It is overwritten on every call with freshly formatted text.
                m_localizedMessage = format(
                     statementType, 
                     label, 
                     source                  
                );
          return m_localizedMessage;
        }

        public static String format(
            String statementType,
            String label,
            String source
        )
        {
            // Argument k fills {k} of the pattern, and null prints as "null".
            return MessageFormat.format(
                MetaParserMessageResources.getLabelledStatementNotFoundText(),
                statementType,
                label,
                source
                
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
        // The help text comes from the resource class alone and ignores this message's values.
        return MetaParserMessageResources.getLabelledStatementNotFoundHelp();
    }    



}
