/*
 * Carries the eight values of one informational event about a removed text field, including the
 * count totalTextElements and a sampleText string, and renders them as a fixed name=value line for
 * diagnostics, a localized sentence from a resource template, or one string per index 0 to 7.
 * Values are fixed at construction, so the short form is computed once and cached. The
 * constructor, format, formatArg and the short message all use the same argument order.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.messages;

import com.selverix.d2e.xdc.component.fieldmodifier.i18n.FieldModifierMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class TextFieldDeletedMessage extends BaseMessage {
    
    // message identity
    public static final String messageName = "TextFieldDeleted";
    public static final String partOf = "FieldModifier";
    /**
     * Formed as messageName(partOf); used for the logger level check and as the start of the short
     * message.
     */
    public static final String id = "TextFieldDeleted(FieldModifier)";
    /**
     * Must stay at the level isEnabledFor tests, which is info.
     */
    public static final Severity severity = Severity.INFO;
    
    // arg values
    private final String fullyQualifiedFieldName;
    private final String xifDocumentName;
    private final int documentPageNumber;
    private final int filePageNumber;
    private final String parentFormNames;
    /**
     * An int here, whereas the object-field messages hold their element total as text, so the
     * formatting methods convert it.
     */
    private final int totalTextElements;
    private final String sampleText;
    private final String fieldBboxDesc;
    
    // arg names
    private static String[] argNames = {"argName", "argName", "argName", "argName", "argName", "argName", "argName", "argName"};
    
    // cached short message
    private String shortMessage = null;
    
    /**
     * Nothing is validated; null strings are kept and rendered as null in every output.
     */
    public TextFieldDeletedMessage(String fullyQualifiedFieldName, String xifDocumentName, int documentPageNumber, int filePageNumber, String parentFormNames, int totalTextElements, String sampleText, String fieldBboxDesc) 
    {
        this.fullyQualifiedFieldName = fullyQualifiedFieldName;
        this.xifDocumentName = xifDocumentName;
        this.documentPageNumber = documentPageNumber;
        this.filePageNumber = filePageNumber;
        this.parentFormNames = parentFormNames;
        this.totalTextElements = totalTextElements;
        this.sampleText = sampleText;
        this.fieldBboxDesc = fieldBboxDesc;
    
        return;
    }
    
    // ** arg accessors
    
    public final String getFullyQualifiedFieldName() 
        { return this.fullyQualifiedFieldName; }
    
    public final String getXifDocumentName() 
        { return this.xifDocumentName; }
    
    public final int getDocumentPageNumber() 
        { return this.documentPageNumber; }
    
    public final int getFilePageNumber() 
        { return this.filePageNumber; }
    
    public final String getParentFormNames() 
        { return this.parentFormNames; }
    
    public final int getTotalTextElements() 
        { return this.totalTextElements; }
    
    public final String getSampleText() 
        { return this.sampleText; }
    
    public final String getFieldBboxDesc() 
        { return this.fieldBboxDesc; }
    
    
    // ** arg formatters
    
    public final String formatArg(int index) {
        Object arg = null;
        // Three ints are boxed here; String.valueOf prints them as plain digits, so a total of
        // 1500 gives 1500.
        switch (index) {
            case 0: arg = fullyQualifiedFieldName; break;
            case 1: arg = xifDocumentName; break;
            case 2: arg = documentPageNumber; break;
            case 3: arg = filePageNumber; break;
            case 4: arg = parentFormNames; break;
            case 5: arg = totalTextElements; break;
            case 6: arg = sampleText; break;
            case 7: arg = fieldBboxDesc; break;
            // Negative indexes and any index above 7 land here.
            default: throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return String.valueOf(arg);
    }
    
    /**
     * Tied to the eight entries of argNames, which must equal the cases handled by formatArg.
     */
    public final int getArgCount() 
        { return argNames.length; }
    
    // ** BaseMessage accessors
    
    @Override
    public final String getId() 
        { return id; }
    
    @Override
    public final Severity getSeverity()
        { return severity; }
    
    @Override
    public final boolean isEnabledFor(ISelverixLogger logger) 
        { return logger.isInfoEnabled(id); }
    
    // ** template accessors
    
    public final String getName() 
        { return messageName; }
    
    /**
     * This returns partOf, not messageName.
     */
    public final String getPartOf() 
        { return partOf; }
    
    /**
     * Indexing past 7 raises ArrayIndexOutOfBoundsException, which is an IndexOutOfBoundsException
     * like the one formatArg throws.
     */
    public final String getArgName(int index) 
        { return argNames[index]; }
    
    @Override
    public final String formatShortMessage() {
        // Computed on the first call only; since the fields are final the cached line, id followed
        // by eight name=value pairs joined by comma and space, never goes stale.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id).append(", ");
            sb.append("fullyQualifiedFieldName=").append(String.valueOf(fullyQualifiedFieldName)).append(", ");
            sb.append("xifDocumentName=").append(String.valueOf(xifDocumentName)).append(", ");
            sb.append("documentPageNumber=").append(String.valueOf(documentPageNumber)).append(", ");
            sb.append("filePageNumber=").append(String.valueOf(filePageNumber)).append(", ");
            sb.append("parentFormNames=").append(String.valueOf(parentFormNames)).append(", ");
            sb.append("totalTextElements=").append(String.valueOf(totalTextElements)).append(", ");
            sb.append("sampleText=").append(String.valueOf(sampleText)).append(", ");
            sb.append("fieldBboxDesc=").append(String.valueOf(fieldBboxDesc)).toString();
            
            shortMessage = sb.toString();
        }
        return shortMessage;
    }
    
    /**
     * Each call reformats and saves the result in the inherited m_localizedMessage field.
     */
    @Override
    public final String formatLocalizedMessage() 
        { return m_localizedMessage = format(fullyQualifiedFieldName, xifDocumentName, documentPageNumber, filePageNumber, parentFormNames, totalTextElements, sampleText, fieldBboxDesc); }
    
    public final String getLocalizedHelp()
        { return getHelp(); }
    
    public static String format(String fullyQualifiedFieldName, String xifDocumentName, int documentPageNumber, int filePageNumber, String parentFormNames, int totalTextElements, String sampleText, String fieldBboxDesc) {
        // The page numbers and totalTextElements become strings first, so MessageFormat inserts
        // them verbatim instead of using the locale number format, which would render 1500 as
        // 1,500 in an English locale; sampleText is inserted as it is too. Argument i fills
        // placeholder {i}.
        return MessageFormat.format(FieldModifierMessageResources.getTextFieldDeletedMessage(), fullyQualifiedFieldName, xifDocumentName, String.valueOf(documentPageNumber), String.valueOf(filePageNumber), parentFormNames, String.valueOf(totalTextElements), sampleText, fieldBboxDesc);
    }
    
    /**
     * Static so the help text is available without an instance; getLocalizedHelp delegates here.
     */
    public static final String getHelp()
        { return FieldModifierMessageResources.getTextFieldDeletedHelp(); }
}
