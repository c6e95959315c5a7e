/*
 * Describes a warning from the PDF parser about an unsupported pattern, carrying a page number and
 * a color description. The fixed NAME and PART_OF combine into the ID
 * "UnsupportedPattern(PdfParser)". That ID drives the logger check in isEnabledFor and starts the
 * short message. Callers read arguments by position through getArgCount, getArgName and formatArg,
 * where index 0 is the page and 1 is the color. The localized text is looked up in
 * PdfParserMessageResources and filled in by MessageFormat, while the short form is built once and
 * cached.
 */
package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

public class UnsupportedPatternMessage extends BaseMessage
{
	
	
	//---------------------------------------------------------------------------
	// Statics
	//---------------------------------------------------------------------------

    // Static Members

    public static final String NAME         = "UnsupportedPattern";
    public static final String PART_OF      = "PdfParser";
    public static final String ID           = NAME + "(" + PART_OF + ")";
    /**
     * The severity is fixed at WARNING, which matches isEnabledFor asking the logger about its
     * warning level.
     */
    public static final Severity SEVERITY   = Severity.WARNING;
    
	//---------------------------------------------------------------------------
	// Fields
	//---------------------------------------------------------------------------

    private final int pageNumber;

    private final String colorDesc;

	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------

    public UnsupportedPatternMessage( 
		int pageNumber,
		String colorDesc
		)
	{
		super();
		this.pageNumber = pageNumber;
		this.colorDesc = colorDesc;
	}

	//---------------------------------------------------------------------------
	// Properties
	//---------------------------------------------------------------------------

    public final int getPageNumber()
    {
        return this.pageNumber;
    }

    public final String getColorDesc()
    {
        return this.colorDesc;
    }

	//---------------------------------------------------------------------------
	// Message Interface
	//---------------------------------------------------------------------------

	private static String        ARG_NAMES[]    = { "pageNumber", "colorDesc" };
	/**
	 * Holds the result of formatShortMessage and stays null until the first call; caching is sound
	 * because both argument fields are final.
	 */
	private        String        shortMessage   = null;

    public final String formatArg(int index)
    {
        String val = null;
        // Positions must match ARG_NAMES, with 0 for pageNumber and 1 for colorDesc; a null
        // colorDesc yields the text "null", and any other index, such as 2 or -1, throws.
        switch (index)
        {
            case 0: val =               String.valueOf(this.pageNumber);    
                break;
            case 1: val =               String.valueOf(this.colorDesc);     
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
        // There is no range check here, so an index outside 0..1 raises
        // ArrayIndexOutOfBoundsException from the array access.
        return ARG_NAMES[index];
    }

    public final String formatShortMessage()
    {
        // Built only on the first call; for example, page 3 with a null colorDesc gives
        // "UnsupportedPattern(PdfParser), pageNumber=3, colorDesc=null".
        if (this.shortMessage == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(getId());
        
            sb.append(", ");
            sb.append("pageNumber");     sb.append("=");
            sb.append(this.pageNumber);    
        
            sb.append(", ");
            sb.append("colorDesc");     sb.append("=");
            sb.append(this.colorDesc);     
        
            this.shortMessage = sb.toString();
        }
        return this.shortMessage;
    }

    public final String formatLocalizedMessage()
    {
        // Not cached: the text is looked up and formatted again on every call, then stored in the
        // inherited m_localizedMessage before being returned.
        m_localizedMessage = format(
            this.pageNumber, this.colorDesc
        );
        return m_localizedMessage;
    }

    public static String format(
		int pageNumber,
		String colorDesc
		)
    {
        // The page number is turned into a String first so MessageFormat inserts it as is, whereas
        // a raw int would get locale number formatting, so 1234 would become "1,234"; page and
        // color fill positions {0} and {1} of the looked-up pattern.
        return MessageFormat.format(PdfParserMessageResources.lookupUnsupportedPatternText(), 
            String.valueOf(pageNumber), colorDesc
        );
    }

    public final String getLocalizedHelp()
    {
        // The help text takes no arguments, so this method just hands off to the static lookup.
        return getHelp();
    }

    public static final String getHelp()
    {
        return PdfParserMessageResources.lookupUnsupportedPatternHelp();
    }



} // UnsupportedPatternMessage
