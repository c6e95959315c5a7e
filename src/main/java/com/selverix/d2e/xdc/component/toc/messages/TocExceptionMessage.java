package com.selverix.d2e.xdc.component.toc.messages;

import com.selverix.d2e.xdc.component.toc.i18n.TocMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Gives detail of an exception that occured in the Toc component while processing an event.
 *
 */
public class TocExceptionMessage extends BaseMessage 
{

    public static final String typeName = "TocException";	
    public static final String partOfName = "Toc";	
    /**
     * The logger filters on this exact ID in isEnabledFor.
     */
    public static final String idText = "TocException(Toc)";	
    public static final Severity severityLevel = Severity.ERROR;	

    private final String currentEvent;    
    private final String exceptionDetail;    

    /**
     * The order here must match formatArg and the placeholders {0} (event) and {1} (detail) of the
     * exception text.
     */
    private static String[] argNames = {
        "currentEvent",
        "exceptionDetail"    
    };

    /**
     * Creates a new instance of TocExceptionMessage
     * @param currentEvent String Parameter: {0}
     * @param exceptionDetail String Parameter: {1}
     */
    public TocExceptionMessage(String currentEvent, String exceptionDetail)
    {
        this.currentEvent = currentEvent;
        this.exceptionDetail = exceptionDetail;
        
    }

    /**
     * Get Method for parameter currentEvent
     * @return currentEvent
     */ 
    public final String getCurrentEvent()
    {
        return currentEvent;
    }

    /**
     * Get Method for parameter exceptionDetail
     * @return exceptionDetail
     */ 
    public final String getExceptionDetail()
    {
        return exceptionDetail;
    }

    /**
     * Returns Parameter value specified by index supplied.
     *
     * @return String value of parameter.
     * @param index - number identifying required Parameter.
     * @exception IndexOutOfBoundsException if index is out of range
     */
    public final String formatArg(int index)
    {
        String strResult = null;
        switch (index) {
            // A null argument becomes the text "null".
            case 0:  strResult = String.valueOf(currentEvent);
                     break;
            case 1:  strResult = String.valueOf(exceptionDetail);
                     break;
            // Only indexes 0 and 1 are valid.
            default: throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return strResult;        
    }

    /**
     * Gets the number of Parameters
     *
     * @return Number of Parameters
     */
    public final int getArgCount() {
        return argNames.length;
    }

    /*
     * ID of Message Template (includes type and partOf)
     *
     * @return ID of Message
     */
    @Override
    public final String getId() {
        return idText;
    }

    /**
     * Severity level of Message Template
     *
     * @return Severity level for this Message.
     */
    @Override
    public final Severity getSeverity() {
        return severityLevel;
    }

    /**
     * Checks the supplied ISelverixLogger  to see if messages with the severity and partof of this message are enabled
     * @param logger - The logger to check for associated filter
     * @return true if ISelverixLogger is enabled. 
     */
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger)
    {
        // Checks the error level, which matches the ERROR severity above.
        return logger.isErrorEnabled(idText);
    }


    /**
     * Name of Message Template
     *
     * @return Name of Message
     */
    public final String getName() {
        return typeName;
    }

    /**
     * The component which owns this message
     *
     * @return Component name which owns this Message.
     */
    public final String getPartOf() {
        return partOfName;
    }

    /**
     * The Name for the specified parameter (defined by Value supplied)
     *
     * @return Name Value of parameter. 
     * @param index Number identifying parameter required.
     * @exception IndexOutOfBoundsException if index is out of range
     */
    public final String getArgName(int index)
    {
        // An index outside 0..1 throws ArrayIndexOutOfBoundsException.
        return argNames[index];
    }

    /**
     * Lazily built; the final arguments keep it valid for the life of the instance.
     */
    private String shortMessageCache = null;
    
    /**
     * Gets a short class type string and the message id as well as the 
     * values of all arguments for this message.
     *
     * @return formatted short message for this Message.
     */
    @Override
    public final String formatShortMessage() {
        if (shortMessageCache == null){
          // Example: ("start", "NPE") gives "TocException(Toc), currentEvent=start,
          // exceptionDetail=NPE".
          shortMessageCache = new StringBuilder(idText).append(", ")
            .append("currentEvent").append("=").append(currentEvent).append(", ")
            .append("exceptionDetail").append("=").append(exceptionDetail)
                .toString();
        }
        return shortMessageCache;    
    }

    /**
     * Formatted message containing all parts and arguments merged into a 
     * message test string.
     *
     * @return Full formatted Message string
     */
    @Override
    public final String formatLocalizedMessage()
    {
        // Formatted again on each call and kept in the inherited field.
        m_localizedMessage = format(currentEvent, exceptionDetail);
        return m_localizedMessage;
    }

    /**
     * Returns formatted Message with all parameters correctly replaced by their 
     * values.
     *
     * @return message merged with parameter values
     * @param currentEvent of type String used to populate message Parameter 0
     * @param exceptionDetail of type String used to populate message Parameter 1
     */
    public static String format(String currentEvent, String exceptionDetail){
        // The arguments go into the pattern in the order event, then detail.
        return MessageFormat.format(TocMessageResources.getExceptionText(), currentEvent, exceptionDetail);
    }

    /**
     * Return the help text for this message
     *
     * @return extended help text for this message
     */
    public final String getLocalizedHelp() {
        return getHelp();
    }
    
    /**
     * Return the help text for this message
     *
     * @return extended help text for this message
     */
    public final static String getHelp() {
        return TocMessageResources.getExceptionHelp();
    }


}
