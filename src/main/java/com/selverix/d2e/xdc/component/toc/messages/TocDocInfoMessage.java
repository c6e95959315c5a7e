package com.selverix.d2e.xdc.component.toc.messages;

import com.selverix.d2e.xdc.component.toc.i18n.TocMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * Information message from Table of Contents Component relating to the end of a document.  This information may include a text version of the bookmark output tree.
 *
 */
public class TocDocInfoMessage extends BaseMessage 
{

    public static final String typeName = "TocDocInfo";	
    public static final String partOfName = "Toc";	
    /**
     * The ID is the type name followed by the part-of name in brackets. The logger filters on this
     * exact string in isEnabledFor.
     */
    public static final String idText = "TocDocInfo(Toc)";	
    public static final Severity severityLevel = Severity.INFO;	

    private final String componentName;    
    private final String infoText;    

    /**
     * The order here must match the indexes in formatArg and the placeholders {0} and {1} of the
     * doc info text.
     */
    private static String[] argNames = {
        "componentName",
        "infoText"    
    };

    /**
     * Creates a new instance of TocDocInfoMessage
     * @param componentName String Parameter: {0}
     * @param infoText String Parameter: {1}
     */
    public TocDocInfoMessage(String componentName, String infoText)
    {
        this.componentName = componentName;
        this.infoText = infoText;
        
    }

    /**
     * Get Method for parameter componentName
     * @return componentName
     */ 
    public final String getComponentName()
    {
        return componentName;
    }

    /**
     * Get Method for parameter infoText
     * @return infoText
     */ 
    public final String getInfoText()
    {
        return infoText;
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
            // String.valueOf turns a null argument into the text "null" instead of throwing.
            case 0:  strResult = String.valueOf(componentName);
                     break;
            case 1:  strResult = String.valueOf(infoText);
                     break;
            // Only indexes 0 and 1 are valid, matching the two entries in argNames.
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
        // Checks the info level because this message's severity is INFO. If the severity is
        // changed, this check must change with it.
        return logger.isInfoEnabled(idText);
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
        // An index outside 0..1 throws ArrayIndexOutOfBoundsException, which is a kind of
        // IndexOutOfBoundsException.
        return argNames[index];
    }

    /**
     * Built at most once per instance in practice. The arguments are final, so the cached text
     * never goes stale. Concurrent first calls may each build it, but they produce equal strings.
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
          // Example: ("Toc1", "done") gives "TocDocInfo(Toc), componentName=Toc1, infoText=done".
          // A null argument appears as "null".
          shortMessageCache = new StringBuilder(idText).append(", ")
            .append("componentName").append("=").append(componentName).append(", ")
            .append("infoText").append("=").append(infoText)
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
        // Recomputed on every call and stored in the inherited field, so a change in the resource
        // text shows up on the next call.
        m_localizedMessage = format(componentName, infoText);
        return m_localizedMessage;
    }

    /**
     * Returns formatted Message with all parameters correctly replaced by their 
     * values.
     *
     * @return message merged with parameter values
     * @param componentName of type String used to populate message Parameter 0
     * @param infoText of type String used to populate message Parameter 1
     */
    public static String format(String componentName, String infoText){
        // MessageFormat treats single quotes in the pattern as quoting, so a pattern edited with
        // an apostrophe must double it.
        return MessageFormat.format(TocMessageResources.getDocInfoText(), componentName, infoText);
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
        return TocMessageResources.getDocInfoHelp();
    }


}
