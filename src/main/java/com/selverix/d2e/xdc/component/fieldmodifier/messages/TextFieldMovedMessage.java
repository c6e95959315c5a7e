/*
 * Carries the eleven values of one informational event about a text field whose box changed:
 * location details, an element count, sample text, old and new box text and the offsets deltaX and
 * deltaY. They are rendered as a fixed name=value line, a localized sentence from a resource
 * template, or one string per index 0 to 10. Values never change after construction, so the short
 * form is computed on first use and cached. Argument order is identical across the constructor,
 * format and formatArg.
 */
package com.selverix.d2e.xdc.component.fieldmodifier.messages;

import com.selverix.d2e.xdc.component.fieldmodifier.i18n.FieldModifierMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class TextFieldMovedMessage extends BaseMessage {
    
    // message identity
    public static final String messageName = "TextFieldMoved";
    public static final String partOf = "FieldModifier";
    /**
     * Formed as messageName(partOf), it keys the logger level check and opens the short message.
     */
    public static final String id = "TextFieldMoved(FieldModifier)";
    /**
     * Paired with isEnabledFor, which tests the info level; change both together.
     */
    public static final Severity severity = Severity.INFO;
    
    // arg values
    private final String fullyQualifiedFieldName;
    private final String xifDocumentName;
    private final int documentPageNumber;
    private final int filePageNumber;
    private final String parentFormNames;
    /**
     * Named totalElements here, unlike totalTextElements in the deleted-field message, and the
     * short message prints it under this name.
     */
    private final int totalElements;
    private final String sampleText;
    private final String originalBbox;
    private final String updatedBbox;
    /**
     * Supplied by the caller rather than derived from the box strings, which this class never
     * parses.
     */
    private final int deltaX;
    private final int deltaY;
    
    // arg names
    private static String[] argNames = {"argName", "argName", "argName", "argName", "argName", "argName", "argName", "argName", "argName", "argName", "argName"};
    
    // cached short message
    private String shortMessage = null;
    
    /**
     * Arguments are stored without checks; a null string stays null and prints as the text null.
     */
    public TextFieldMovedMessage(String fullyQualifiedFieldName, String xifDocumentName, int documentPageNumber, int filePageNumber, String parentFormNames, int totalElements, String sampleText, String originalBbox, String updatedBbox, int deltaX, int deltaY) 
    {
        this.fullyQualifiedFieldName = fullyQualifiedFieldName;
        this.xifDocumentName = xifDocumentName;
        this.documentPageNumber = documentPageNumber;
        this.filePageNumber = filePageNumber;
        this.parentFormNames = parentFormNames;
        this.totalElements = totalElements;
        this.sampleText = sampleText;
        this.originalBbox = originalBbox;
        this.updatedBbox = updatedBbox;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    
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
    
    public final int getTotalElements() 
        { return this.totalElements; }
    
    public final String getSampleText() 
        { return this.sampleText; }
    
    public final String getOriginalBbox() 
        { return this.originalBbox; }
    
    public final String getUpdatedBbox() 
        { return this.updatedBbox; }
    
    public final int getDeltaX() 
        { return this.deltaX; }
    
    public final int getDeltaY() 
        { return this.deltaY; }
    
    
    // ** arg formatters
    
    public final String formatArg(int index) {
        Object arg = null;
        // Five ints are boxed in the cases below; String.valueOf writes plain signed digits, for
        // instance a deltaY of -8 gives -8.
        switch (index) {
            case 0: arg = fullyQualifiedFieldName; break;
            case 1: arg = xifDocumentName; break;
            case 2: arg = documentPageNumber; break;
            case 3: arg = filePageNumber; break;
            case 4: arg = parentFormNames; break;
            case 5: arg = totalElements; break;
            case 6: arg = sampleText; break;
            case 7: arg = originalBbox; break;
            case 8: arg = updatedBbox; break;
            case 9: arg = deltaX; break;
            case 10: arg = deltaY; break;
            // Any negative index or one above 10 throws here.
            default: throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return String.valueOf(arg);
    }
    
    /**
     * Follows the eleven entries of argNames, which must keep pace with the cases of formatArg.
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
     * Out-of-range indexes throw ArrayIndexOutOfBoundsException, a subtype of the exception
     * formatArg throws, so one catch handles both.
     */
    public final String getArgName(int index) 
        { return argNames[index]; }
    
    @Override
    public final String formatShortMessage() {
        // Only the first call builds the line: id, then all eleven fields as name=value pairs
        // separated by comma and space; final fields keep the cached text valid.
        if (shortMessage == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(id).append(", ");
            sb.append("fullyQualifiedFieldName=").append(String.valueOf(fullyQualifiedFieldName)).append(", ");
            sb.append("xifDocumentName=").append(String.valueOf(xifDocumentName)).append(", ");
            sb.append("documentPageNumber=").append(String.valueOf(documentPageNumber)).append(", ");
            sb.append("filePageNumber=").append(String.valueOf(filePageNumber)).append(", ");
            sb.append("parentFormNames=").append(String.valueOf(parentFormNames)).append(", ");
            sb.append("totalElements=").append(String.valueOf(totalElements)).append(", ");
            sb.append("sampleText=").append(String.valueOf(sampleText)).append(", ");
            sb.append("originalBbox=").append(String.valueOf(originalBbox)).append(", ");
            sb.append("updatedBbox=").append(String.valueOf(updatedBbox)).append(", ");
            sb.append("deltaX=").append(String.valueOf(deltaX)).append(", ");
            sb.append("deltaY=").append(String.valueOf(deltaY)).toString();
            
            shortMessage = sb.toString();
        }
        return shortMessage;
    }
    
    /**
     * Formats again each time and stores the outcome in the inherited m_localizedMessage field.
     */
    @Override
    public final String formatLocalizedMessage() 
        { return m_localizedMessage = format(fullyQualifiedFieldName, xifDocumentName, documentPageNumber, filePageNumber, parentFormNames, totalElements, sampleText, originalBbox, updatedBbox, deltaX, deltaY); }
    
    public final String getLocalizedHelp()
        { return getHelp(); }
    
    public static String format(String fullyQualifiedFieldName, String xifDocumentName, int documentPageNumber, int filePageNumber, String parentFormNames, int totalElements, String sampleText, String originalBbox, String updatedBbox, int deltaX, int deltaY) {
        // Every int becomes a string before MessageFormat sees it, so the locale number format is
        // skipped; otherwise a deltaX of 1200 could show as 1,200 in an English locale. Strings
        // such as sampleText go in verbatim, and argument i fills placeholder {i}.
        return MessageFormat.format(FieldModifierMessageResources.getTextFieldMovedMessage(), fullyQualifiedFieldName, xifDocumentName, String.valueOf(documentPageNumber), String.valueOf(filePageNumber), parentFormNames, String.valueOf(totalElements), sampleText, originalBbox, updatedBbox, String.valueOf(deltaX), String.valueOf(deltaY));
    }
    
    /**
     * Static so help can be fetched without an instance; getLocalizedHelp delegates here.
     */
    public static final String getHelp()
        { return FieldModifierMessageResources.getTextFieldMovedHelp(); }
}
