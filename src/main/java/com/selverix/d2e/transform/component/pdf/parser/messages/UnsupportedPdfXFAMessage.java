/*
 * Describes a warning with no arguments that the PDF parser raises for unsupported XFA content.
 * The ID "UnsupportedPdfXFA(PdfParser)" controls logging through the logger's warning check and is
 * the entire short message. The localized text and the help come unchanged from
 * PdfParserMessageResources, and the localized text is looked up again on every call.
 */
package com.selverix.d2e.transform.component.pdf.parser.messages;

import com.selverix.d2e.transform.component.pdf.parser.i18n.PdfParserMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

public class UnsupportedPdfXFAMessage extends BaseMessage
{
	
	
	//---------------------------------------------------------------------------
	// Statics
	//---------------------------------------------------------------------------

    // Static Members

    public static final String NAME         = "UnsupportedPdfXFA";
    public static final String PART_OF      = "PdfParser";
    public static final String ID           = NAME + "(" + PART_OF + ")";
    public static final Severity SEVERITY   = Severity.WARNING;

	//---------------------------------------------------------------------------
	// Constructors
	//---------------------------------------------------------------------------

    public UnsupportedPdfXFAMessage( 
		)
	{
		super();
	}

	//---------------------------------------------------------------------------
	// Message Interface
	//---------------------------------------------------------------------------

	private static String        ARG_NAMES[]    = new String[0];
	private        String        shortMessage   = null;

    public final String formatArg(int index)
    {
        // There are no arguments, so every index, 0 included, throws IndexOutOfBoundsException.
        switch (index)
        {
            default:
                throw new IndexOutOfBoundsException(String.valueOf(index));
        }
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
        // Returns true only when the logger has warnings enabled for this ID.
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
        return ARG_NAMES[index];
    }

    public final String formatShortMessage()
    {
        // Cached after the first call; the value is only the ID, since this message has no fields.
        if (this.shortMessage == null)
        {
            StringBuilder sb = new StringBuilder();
            sb.append(getId());
        
            this.shortMessage = sb.toString();
        }
        return this.shortMessage;
    }

    public final String formatLocalizedMessage()
    {
        // The result is stored in the inherited m_localizedMessage on every call instead of being
        // cached like the short message.
        m_localizedMessage = format(
            
        );
        return m_localizedMessage;
    }

    public static String format(
		)
    {
        // The resource text is returned as is, with no MessageFormat substitution.
        return PdfParserMessageResources.lookupUnsupportedPdfXfaText();
    }

    public final String getLocalizedHelp()
    {
        return getHelp();
    }

    public static final String getHelp()
    {
        return PdfParserMessageResources.lookupUnsupportedPdfXfaHelp();
    }



} // UnsupportedPdfXFAMessage
