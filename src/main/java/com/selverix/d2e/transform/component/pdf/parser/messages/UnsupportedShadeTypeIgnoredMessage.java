/*
 * Describes a warning from the PDF parser that a shading of an unsupported type was ignored,
 * recording the shade type, the shade id and the page number. The ID
 * "UnsupportedShadeTypeIgnored(PdfParser)" controls logging through the logger's warning check and
 * starts the cached short message. formatArg gives positional access to the three values in
 * constructor order. The localized text is built by MessageFormat from a pattern looked up in
 * PdfParserMessageResources.
 */
package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnsupportedShadeTypeIgnoredMessage extends BaseMessage
{
	
	
	//---------------------------------------------------------------------------
	// Statics
	//---------------------------------------------------------------------------

    // Static Members

    public static final String NAME         = "UnsupportedShadeTypeIgnored";
    public static final String PART_OF      = "PdfParser";
    public static final String ID           = NAME + "(" + PART_OF + ")";
    public static final Severity SEVERITY   = Severity.WARNING;
    
	//---------------------------------------------------------------------------
	// Fields
	//---------------------------------------------------------------------------

    private final int shadeType;

    private final int shadeId;

    private final int filePageNumber;

	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------

    public UnsupportedShadeTypeIgnoredMessage( 
		int shadeType,
		int shadeId,
		int filePageNumber
		)
	{
		super();
		this.shadeType = shadeType;
		this.shadeId = shadeId;
		this.filePageNumber = filePageNumber;
	}

	//---------------------------------------------------------------------------
	// Properties
	//---------------------------------------------------------------------------

    public final int getShadeType()
    {
        return this.shadeType;
    }

    public final int getShadeId()
    {
        return this.shadeId;
    }

    public final int getFilePageNumber()
    {
        return this.filePageNumber;
    }

	//---------------------------------------------------------------------------
	// Message Interface
	//---------------------------------------------------------------------------

	private static String        ARG_NAMES[]    = { "argName", "argName", "argName" };
	/**
	 * Holds formatShortMessage's result, null until the first call; all three fields are final, so
	 * the cached text never goes stale.
	 */
	private        String        shortMessage   = null;

    public final String formatArg(int index)
    {
        String val = null;
        // The order is shadeType, shadeId, filePageNumber; for example, formatArg(1) returns the
        // shade id as decimal text, and index 3 throws.
        switch (index)
        {
            case 0: val =               String.valueOf(this.shadeType);     
                break;
            case 1: val =               String.valueOf(this.shadeId);       
                break;
            case 2: val =               String.valueOf(this.filePageNumber); 
                break;
            default:
                throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        return val;
    }

    public final int getArgCount()
    {
        return ARG_NAMES.length;
    }

    public final String getId()
    {
        return ID;
    }

    public final Severity getSeverity()
    {
        return SEVERITY;
    }

    public final boolean isEnabledFor(ISelverixLogger logger)
    {
        return logger.isWarningEnabled(getId());
    }

    public final String getName()
    {
        return NAME;
    }

    public final String getPartOf()
    {
        return PART_OF;
    }

    public final String getArgName(int index)
    {
        // An index outside 0..2 raises ArrayIndexOutOfBoundsException from the array access.
        return ARG_NAMES[index];
    }

    public final String formatShortMessage()
    {
        // Built once and reused; for example, shadeType 4, shadeId 12 and page 2 give
        // "UnsupportedShadeTypeIgnored(PdfParser), shadeType=4, shadeId=12, filePageNumber=2".
        if (this.shortMessage == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(getId());
        
            sb.append(", ");
            sb.append("shadeType");     sb.append("=");
            sb.append(this.shadeType);     
        
            sb.append(", ");
            sb.append("shadeId");       sb.append("=");
            sb.append(this.shadeId);       
        
            sb.append(", ");
            sb.append("filePageNumber"); sb.append("=");
            sb.append(this.filePageNumber); 
        
            this.shortMessage = sb.toString();
        }
        return this.shortMessage;
    }

    public final String formatLocalizedMessage()
    {
        // Not cached: the text is reformatted on every call and written into the inherited
        // m_localizedMessage.
        m_localizedMessage = format(
            this.shadeType, this.shadeId, this.filePageNumber
        );
        return m_localizedMessage;
    }

    public static String format(
		int shadeType,
		int shadeId,
		int filePageNumber
		)
    {
        // All three ints are turned into Strings first so MessageFormat inserts them as is, rather
        // than applying locale number formatting that would show 12000 as "12,000"; they fill
        // positions {0}, {1} and {2} in that order.
        return MessageFormat.format(PdfParserMessageResources.lookupUnsupportedShadeTypeText(), 
            String.valueOf(shadeType), String.valueOf(shadeId), String.valueOf(filePageNumber)
        );
    }

    public final String getLocalizedHelp()
    {
        // The help text takes no arguments, so this method hands off to the static lookup.
        return getHelp();
    }

    public static final String getHelp()
    {
        return PdfParserMessageResources.lookupUnsupportedShadeTypeHelp();
    }



} // UnsupportedShadeTypeIgnoredMessage
