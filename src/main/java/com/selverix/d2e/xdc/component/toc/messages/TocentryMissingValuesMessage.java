package com.selverix.d2e.xdc.component.toc.messages;

import com.selverix.d2e.xdc.component.toc.i18n.TocMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * The Table of Contents Entry was defined with embeded field values which were not encountered before the end of the document, so the field placeholders remain in the entry text.  The entry will exist in the output but the placeholders will remain.
 *
 */
public class TocentryMissingValuesMessage extends BaseMessage 
{

    public static final String typeName = "TocentryMissingValues";	
    public static final String partOfName = "Toc";	
    /**
     * The logger filters on this exact ID in isEnabledFor.
     */
    public static final String idText = "TocentryMissingValues(Toc)";	
    public static final Severity severityLevel = Severity.WARNING;	

    private final String componentName;    
    private final String entryID;    
    private final String entryText;    

    /**
     * Three names whose order must match formatArg and placeholders {0} to {2} of the missing
     * values text.
     */
    private static String[] argNames = {
        "componentName",
        "entryID",
        "entryText"    
    };

    /**
     * Creates a new instance of TocentryMissingValuesMessage
     * @param componentName String Parameter: {0}
     * @param entryID String Parameter: {1}
     * @param entryText String Parameter: {2}
     */
    public TocentryMissingValuesMessage(String componentName, String entryID, String entryText)
    {
        this.componentName = componentName;
        this.entryID = entryID;
        this.entryText = entryText;
        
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
     * Get Method for parameter entryID
     * @return entryID
     */ 
    public final String getEntryID()
    {
        return entryID;
    }

    /**
     * Get Method for parameter entryText
     * @return entryText
     */ 
    public final String getEntryText()
    {
        return entryText;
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
            case 0:  strResult = String.valueOf(componentName);
                     break;
            case 1:  strResult = String.valueOf(entryID);
                     break;
            case 2:  strResult = String.valueOf(entryText);
                     break;
            // Only indexes 0 to 2 are valid.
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
        // Checks the warning level, which matches the WARNING severity.
        return logger.isWarningEnabled(idText);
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
        // An index outside 0..2 throws ArrayIndexOutOfBoundsException.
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
          // Example: ("Toc1", "e2", "Ch {x}") gives "TocentryMissingValues(Toc),
          // componentName=Toc1, entryID=e2, entryText=Ch {x}".
          shortMessageCache = new StringBuilder(idText).append(", ")
            .append("componentName").append("=").append(componentName).append(", ")
            .append("entryID").append("=").append(entryID).append(", ")
            .append("entryText").append("=").append(entryText)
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
        m_localizedMessage = format(componentName, entryID, entryText);
        return m_localizedMessage;
    }

    /**
     * Returns formatted Message with all parameters correctly replaced by their 
     * values.
     *
     * @return message merged with parameter values
     * @param componentName of type String used to populate message Parameter 0
     * @param entryID of type String used to populate message Parameter 1
     * @param entryText of type String used to populate message Parameter 2
     */
    public static String format(String componentName, String entryID, String entryText){
        // The entry text is passed as an argument, not as part of the pattern, so braces left in
        // it from unresolved fields are printed as they are and not parsed.
        return MessageFormat.format(TocMessageResources.getMissingValuesText(), componentName, entryID, entryText);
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
        return TocMessageResources.getMissingValuesHelp();
    }


}
