package com.selverix.d2e.transform.component.pdf.parser;

import com.selverix.d2e.transform.component.pdf.parser.messages.ErrorReadingPageReferenceMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.ErrorReadingPdfMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.IllegalDataFoundMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.InvalidImageDpiMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.InvalidOperationParmCountMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.InvalidType3FontMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.MissingBase14OutputFontMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.PasswordRequiredMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.UndefinedResourceMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.UnsupportedImageMaskPatternMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.UnsupportedPatternMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.UnsupportedPdfCollectionMessage;
import com.selverix.d2e.transform.component.pdf.parser.messages.UnsupportedPdfXFAMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Static helpers, one group per message type: a test for whether the message is enabled, issue
 * methods that build and log it only when enabled, and a format method that builds the text
 * without logging.
 */
public final class PdfParserMessages
{
    // ======================================================================
    // PasswordRequiredMessage methods
    // ======================================================================
    
    /**
      Used to determine if the PasswordRequired(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testPasswordRequired(ISelverixLogger logger)
    {
        // PasswordRequired, ErrorReadingPdf and ErrorReadingPageReference are checked at error
        // level; the other message types below are checked at warning level.
        boolean enabled = logger.isErrorEnabled("PasswordRequired(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the PasswordRequired message if it is enabled.<br>
      Explanation: This is a PDF that requires a password.<br>
      User response: Request the password from the PDF originator.<br>
      @param logger - The SelverixLogger used for this issue event.
    */
    public static void issuePasswordRequired(ISelverixLogger logger)
    {
        // The message object is only built when the logger has it enabled, so a disabled message
        // costs only this check.
        if (testPasswordRequired(logger))
        {
            PasswordRequiredMessage message = new PasswordRequiredMessage();
            logger.log(message);
        }
    }
    
        /**
      Issues the PasswordRequired message if it is enabled.<br>
      Explanation: This is a PDF that requires a password.<br>
      User response: Request the password from the PDF originator.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issuePasswordRequired(ISelverixLogger logger, Throwable relatedThrowable)
    {
        if (testPasswordRequired(logger))
        {
            PasswordRequiredMessage message = new PasswordRequiredMessage();
            // Unlike the overloads that skip null, this one always sets the throwable, even when
            // it is null.
            message.setRelatedException(relatedThrowable);
            logger.log(message);
        }
    }
    
        /**
      Formats the PasswordRequired message.<br>
      Explanation: This is a PDF that requires a password.<br>
      User response: Request the password from the PDF originator.<br>
    */
    public static String formatPasswordRequired()
    {
        String formatted = PasswordRequiredMessage.format();
        return(formatted);
    }
    
    // ======================================================================
    // ErrorReadingPdfMessage methods
    // ======================================================================
    
    /**
      Used to determine if the ErrorReadingPdf(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testErrorReadingPdf(ISelverixLogger logger)
    {
        boolean enabled = logger.isErrorEnabled("ErrorReadingPdf(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the ErrorReadingPdf message if it is enabled.<br>
      Explanation: Unexpected errors occurred while reading the PDF.<br>
      User response: Contact the PDF originator and inform them that the PDF appears corrupted.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param details - The details used for this issue event.
    */
    public static void issueErrorReadingPdf(ISelverixLogger logger, String details)
    {
        // Passing null means no related exception is attached; the three-argument overload skips
        // null.
        issueErrorReadingPdf(logger, details, null);
    }
    
        /**
      Issues the ErrorReadingPdf message if it is enabled.<br>
      Explanation: Unexpected errors occurred while reading the PDF.<br>
      User response: Contact the PDF originator and inform them that the PDF appears corrupted.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param details - The details used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueErrorReadingPdf(ISelverixLogger logger, String details, Throwable relatedThrowable)
    {
        if (testErrorReadingPdf(logger))
        {
            ErrorReadingPdfMessage message = new ErrorReadingPdfMessage(details);
            // A null throwable is skipped, so the message carries no related exception.
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the ErrorReadingPdf message.<br>
      Explanation: Unexpected errors occurred while reading the PDF.<br>
      User response: Contact the PDF originator and inform them that the PDF appears corrupted.<br>
      @param details - The details used for this format event.
    */
    public static String formatErrorReadingPdf(String details)
    {
        String formatted = ErrorReadingPdfMessage.format(details);
        return(formatted);
    }
    
    // ======================================================================
    // ErrorReadingPageReferenceMessage methods
    // ======================================================================
    
    /**
      Used to determine if the ErrorReadingPageReference(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testErrorReadingPageReference(ISelverixLogger logger)
    {
        boolean enabled = logger.isErrorEnabled("ErrorReadingPageReference(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the ErrorReadingPageReference message if it is enabled.<br>
      Explanation: A reference to a document page resulted in an unexpected error.<br>
      User response: Contact the PDF originator and inform them that the PDF appears corrupted.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param pageNumber - The pageNumber used for this issue event.
    */
    public static void issueErrorReadingPageReference(ISelverixLogger logger, int pageNumber)
    {
        // Delegates with no related exception.
        issueErrorReadingPageReference(logger, pageNumber, null);
    }
    
        /**
      Issues the ErrorReadingPageReference message if it is enabled.<br>
      Explanation: A reference to a document page resulted in an unexpected error.<br>
      User response: Contact the PDF originator and inform them that the PDF appears corrupted.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param pageNumber - The pageNumber used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueErrorReadingPageReference(ISelverixLogger logger, int pageNumber, Throwable relatedThrowable)
    {
        if (testErrorReadingPageReference(logger))
        {
            ErrorReadingPageReferenceMessage message = new ErrorReadingPageReferenceMessage(pageNumber);
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the ErrorReadingPageReference message.<br>
      Explanation: A reference to a document page resulted in an unexpected error.<br>
      User response: Contact the PDF originator and inform them that the PDF appears corrupted.<br>
      @param pageNumber - The pageNumber used for this format event.
    */
    public static String formatErrorReadingPageReference(int pageNumber)
    {
        String formatted = ErrorReadingPageReferenceMessage.format(pageNumber);
        return(formatted);
    }
    
    // ======================================================================
    // MissingBase14OutputFontMessage methods
    // ======================================================================
    
    /**
      Used to determine if the MissingBase14OutputFont(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testMissingBase14OutputFont(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("MissingBase14OutputFont(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the MissingBase14OutputFont message if it is enabled.<br>
      Explanation: A PDF base 14 font used by this document is not available on the output device. A substitute font will be used in its place.<br>
      User response: The PDF originator should change this font or make it available on the destination device.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param outputFontName - The outputFontName used for this issue event.
    */
    public static void issueMissingBase14OutputFont(ISelverixLogger logger, String outputFontName)
    {
        // Delegates with no related exception.
        issueMissingBase14OutputFont(logger, outputFontName, null);
    }
    
        /**
      Issues the MissingBase14OutputFont message if it is enabled.<br>
      Explanation: A PDF base 14 font used by this document is not available on the output device. A substitute font will be used in its place.<br>
      User response: The PDF originator should change this font or make it available on the destination device.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param outputFontName - The outputFontName used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueMissingBase14OutputFont(ISelverixLogger logger, String outputFontName, Throwable relatedThrowable)
    {
        if (testMissingBase14OutputFont(logger))
        {
            MissingBase14OutputFontMessage message = new MissingBase14OutputFontMessage(outputFontName);
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the MissingBase14OutputFont message.<br>
      Explanation: A PDF base 14 font used by this document is not available on the output device. A substitute font will be used in its place.<br>
      User response: The PDF originator should change this font or make it available on the destination device.<br>
      @param outputFontName - The outputFontName used for this format event.
    */
    public static String formatMissingBase14OutputFont(String outputFontName)
    {
        String formatted = MissingBase14OutputFontMessage.format(outputFontName);
        return(formatted);
    }
    
    // ======================================================================
    // UnsupportedPatternMessage methods
    // ======================================================================
    
    /**
      Used to determine if the UnsupportedPattern(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testUnsupportedPattern(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("UnsupportedPattern(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the UnsupportedPattern message if it is enabled.<br>
      Explanation: A color pattern is used for some text on this page. This pattern is not supported. A solid foreground color for this text will be substituted.<br>
      User response: This pattern should be avoided. Consult your type designer for a suitable alternative.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param pageNumber - The pageNumber used for this issue event.
      @param colorDesc - The colorDesc used for this issue event.
    */
    public static void issueUnsupportedPattern(ISelverixLogger logger, int pageNumber, String colorDesc)
    {
        // Delegates with no related exception.
        issueUnsupportedPattern(logger, pageNumber, colorDesc, null);
    }
    
        /**
      Issues the UnsupportedPattern message if it is enabled.<br>
      Explanation: A color pattern is used for some text on this page. This pattern is not supported. A solid foreground color for this text will be substituted.<br>
      User response: This pattern should be avoided. Consult your type designer for a suitable alternative.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param pageNumber - The pageNumber used for this issue event.
      @param colorDesc - The colorDesc used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueUnsupportedPattern(ISelverixLogger logger, int pageNumber, String colorDesc, Throwable relatedThrowable)
    {
        if (testUnsupportedPattern(logger))
        {
            UnsupportedPatternMessage message = new UnsupportedPatternMessage(pageNumber, colorDesc);
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the UnsupportedPattern message.<br>
      Explanation: A color pattern is used for some text on this page. This pattern is not supported. A solid foreground color for this text will be substituted.<br>
      User response: This pattern should be avoided. Consult your type designer for a suitable alternative.<br>
      @param pageNumber - The pageNumber used for this format event.
      @param colorDesc - The colorDesc used for this format event.
    */
    public static String formatUnsupportedPattern(int pageNumber, String colorDesc)
    {
        String formatted = UnsupportedPatternMessage.format(pageNumber, colorDesc);
        return(formatted);
    }
    
    // ======================================================================
    // InvalidType3FontMessage methods
    // ======================================================================
    
    /**
      Used to determine if the InvalidType3Font(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testInvalidType3Font(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("InvalidType3Font(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the InvalidType3Font message if it is enabled.<br>
      Explanation: The PDF originator used glyph data which is incompatable with some output devices. A substitute font will be used in its place.<br>
      User response: The output device does not support the 'd1' specification. The PDF originator should change this font.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param type3FontName - The type3FontName used for this issue event.
    */
    public static void issueInvalidType3Font(ISelverixLogger logger, String type3FontName)
    {
        // Delegates with no related exception.
        issueInvalidType3Font(logger, type3FontName, null);
    }
    
        /**
      Issues the InvalidType3Font message if it is enabled.<br>
      Explanation: The PDF originator used glyph data which is incompatable with some output devices. A substitute font will be used in its place.<br>
      User response: The output device does not support the 'd1' specification. The PDF originator should change this font.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param type3FontName - The type3FontName used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueInvalidType3Font(ISelverixLogger logger, String type3FontName, Throwable relatedThrowable)
    {
        if (testInvalidType3Font(logger))
        {
            InvalidType3FontMessage message = new InvalidType3FontMessage(type3FontName);
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the InvalidType3Font message.<br>
      Explanation: The PDF originator used glyph data which is incompatable with some output devices. A substitute font will be used in its place.<br>
      User response: The output device does not support the 'd1' specification. The PDF originator should change this font.<br>
      @param type3FontName - The type3FontName used for this format event.
    */
    public static String formatInvalidType3Font(String type3FontName)
    {
        String formatted = InvalidType3FontMessage.format(type3FontName);
        return(formatted);
    }
    
    // ======================================================================
    // IllegalDataFoundMessage methods
    // ======================================================================
    
    /**
      Used to determine if the IllegalDataFound(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testIllegalDataFound(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("IllegalDataFound(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the IllegalDataFound message if it is enabled.<br>
      Explanation: Illegal data was found and skipped.<br>
      User response: Contact the PDF originator.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param filePageNumber - The filePageNumber used for this issue event.
    */
    public static void issueIllegalDataFound(ISelverixLogger logger, int filePageNumber)
    {
        // Delegates with no related exception.
        issueIllegalDataFound(logger, filePageNumber, null);
    }
    
        /**
      Issues the IllegalDataFound message if it is enabled.<br>
      Explanation: Illegal data was found and skipped.<br>
      User response: Contact the PDF originator.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param filePageNumber - The filePageNumber used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueIllegalDataFound(ISelverixLogger logger, int filePageNumber, Throwable relatedThrowable)
    {
        if (testIllegalDataFound(logger))
        {
            IllegalDataFoundMessage message = new IllegalDataFoundMessage(filePageNumber);
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the IllegalDataFound message.<br>
      Explanation: Illegal data was found and skipped.<br>
      User response: Contact the PDF originator.<br>
      @param filePageNumber - The filePageNumber used for this format event.
    */
    public static String formatIllegalDataFound(int filePageNumber)
    {
        String formatted = IllegalDataFoundMessage.format(filePageNumber);
        return(formatted);
    }
    
    // ======================================================================
    // InvalidOperationParmCountMessage methods
    // ======================================================================
    
    /**
      Used to determine if the InvalidOperationParmCount(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testInvalidOperationParmCount(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("InvalidOperationParmCount(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the InvalidOperationParmCount message if it is enabled.<br>
      Explanation: The operation requires a different number of parameters than was supplied.<br>
      User response: Contact the PDF originator.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param filePageNumber - The filePageNumber used for this issue event.
      @param operation - The operation used for this issue event.
    */
    public static void issueInvalidOperationParmCount(ISelverixLogger logger, int filePageNumber, String operation)
    {
        // Delegates with no related exception.
        issueInvalidOperationParmCount(logger, filePageNumber, operation, null);
    }
    
        /**
      Issues the InvalidOperationParmCount message if it is enabled.<br>
      Explanation: The operation requires a different number of parameters than was supplied.<br>
      User response: Contact the PDF originator.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param filePageNumber - The filePageNumber used for this issue event.
      @param operation - The operation used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueInvalidOperationParmCount(ISelverixLogger logger, int filePageNumber, String operation, Throwable relatedThrowable)
    {
        if (testInvalidOperationParmCount(logger))
        {
            InvalidOperationParmCountMessage message = new InvalidOperationParmCountMessage(filePageNumber, operation);
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the InvalidOperationParmCount message.<br>
      Explanation: The operation requires a different number of parameters than was supplied.<br>
      User response: Contact the PDF originator.<br>
      @param filePageNumber - The filePageNumber used for this format event.
      @param operation - The operation used for this format event.
    */
    public static String formatInvalidOperationParmCount(int filePageNumber, String operation)
    {
        String formatted = InvalidOperationParmCountMessage.format(filePageNumber, operation);
        return(formatted);
    }
    
    // ======================================================================
    // InvalidImageDpiMessage methods
    // ======================================================================
    
    /**
      Used to determine if the InvalidImageDpi(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testInvalidImageDpi(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("InvalidImageDpi(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the InvalidImageDpi message if it is enabled.<br>
      Explanation: The X DPI and Y DPI specified for this image are different. The X DPI will be used to place the image on the page.<br>
      User response: This may cause a valid image to be displayed at incorrect scale on the output page. If this causes visible problems, set an output image that holds the entire bitmap and scale it down to the output device resolution.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param xDpi - The xDpi used for this issue event.
      @param yDpi - The yDpi used for this issue event.
      @param pageNumber - The pageNumber used for this issue event.
      @param objectId - The objectId used for this issue event.
    */
    public static void issueInvalidImageDpi(ISelverixLogger logger, int xDpi, int yDpi, String pageNumber, String objectId)
    {
        // Delegates with no related exception.
        issueInvalidImageDpi(logger, xDpi, yDpi, pageNumber, objectId, null);
    }
    
        /**
      Issues the InvalidImageDpi message if it is enabled.<br>
      Explanation: The X DPI and Y DPI specified for this image are different. The X DPI will be used to place the image on the page.<br>
      User response: This may cause a valid image to be displayed at incorrect scale on the output page. If this causes visible problems, set an output image that holds the entire bitmap and scale it down to the output device resolution.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param xDpi - The xDpi used for this issue event.
      @param yDpi - The yDpi used for this issue event.
      @param pageNumber - The pageNumber used for this issue event.
      @param objectId - The objectId used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueInvalidImageDpi(ISelverixLogger logger, int xDpi, int yDpi, String pageNumber, String objectId, Throwable relatedThrowable)
    {
        if (testInvalidImageDpi(logger))
        {
            InvalidImageDpiMessage message = new InvalidImageDpiMessage(xDpi, yDpi, pageNumber, objectId);
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the InvalidImageDpi message.<br>
      Explanation: The X DPI and Y DPI specified for this image are different. The X DPI will be used to place the image on the page.<br>
      User response: This may cause a valid image to be displayed at incorrect scale on the output page. If this causes visible problems, set an output image that holds the entire bitmap and scale it down to the output device resolution.<br>
      @param xDpi - The xDpi used for this format event.
      @param yDpi - The yDpi used for this format event.
      @param pageNumber - The pageNumber used for this format event.
      @param objectId - The objectId used for this format event.
    */
    public static String formatInvalidImageDpi(int xDpi, int yDpi, String pageNumber, String objectId)
    {
        String formatted = InvalidImageDpiMessage.format(xDpi, yDpi, pageNumber, objectId);
        return(formatted);
    }
    
    // ======================================================================
    // UnsupportedPdfCollectionMessage methods
    // ======================================================================
    
    /**
      Used to determine if the UnsupportedPdfCollection(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testUnsupportedPdfCollection(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("UnsupportedPdfCollection(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the UnsupportedPdfCollection message if it is enabled.<br>
      Explanation: Portable Document Format (PDF) Collections are not supported. A problem will occur if more than one PDF file is present within this Collection.<br>
      User response: Request that a PDF Collection not be submitted, or use the PP transform to extract PDF files from the Collection.<br>
      @param logger - The SelverixLogger used for this issue event.
    */
    public static void issueUnsupportedPdfCollection(ISelverixLogger logger)
    {
        if (testUnsupportedPdfCollection(logger))
        {
            UnsupportedPdfCollectionMessage message = new UnsupportedPdfCollectionMessage();
            logger.log(message);
        }
    }
    
        /**
      Issues the UnsupportedPdfCollection message if it is enabled.<br>
      Explanation: Portable Document Format (PDF) Collections are not supported. A problem will occur if more than one PDF file is present within this Collection.<br>
      User response: Request that a PDF Collection not be submitted, or use the PP transform to extract PDF files from the Collection.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueUnsupportedPdfCollection(ISelverixLogger logger, Throwable relatedThrowable)
    {
        if (testUnsupportedPdfCollection(logger))
        {
            UnsupportedPdfCollectionMessage message = new UnsupportedPdfCollectionMessage();
            // This overload sets the throwable without a null check.
            message.setRelatedException(relatedThrowable);
            logger.log(message);
        }
    }
    
        /**
      Formats the UnsupportedPdfCollection message.<br>
      Explanation: Portable Document Format (PDF) Collections are not supported. A problem will occur if more than one PDF file is present within this Collection.<br>
      User response: Request that a PDF Collection not be submitted, or use the PP transform to extract PDF files from the Collection.<br>
    */
    public static String formatUnsupportedPdfCollection()
    {
        String formatted = UnsupportedPdfCollectionMessage.format();
        return(formatted);
    }
    
    // ======================================================================
    // UnsupportedPdfXFAMessage methods
    // ======================================================================
    
    /**
      Used to determine if the UnsupportedPdfXFA(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testUnsupportedPdfXFA(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("UnsupportedPdfXFA(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the UnsupportedPdfXFA message if it is enabled.<br>
      Explanation: This document contains XFA data. Form fields will not be included. Only the base document will be used.<br>
      User response: The PDF originator should provide a non-XFA equivalent of the document if full functionality is desired.<br>
      @param logger - The SelverixLogger used for this issue event.
    */
    public static void issueUnsupportedPdfXFA(ISelverixLogger logger)
    {
        if (testUnsupportedPdfXFA(logger))
        {
            UnsupportedPdfXFAMessage message = new UnsupportedPdfXFAMessage();
            logger.log(message);
        }
    }
    
        /**
      Issues the UnsupportedPdfXFA message if it is enabled.<br>
      Explanation: This document contains XFA data. Form fields will not be included. Only the base document will be used.<br>
      User response: The PDF originator should provide a non-XFA equivalent of the document if full functionality is desired.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueUnsupportedPdfXFA(ISelverixLogger logger, Throwable relatedThrowable)
    {
        if (testUnsupportedPdfXFA(logger))
        {
            UnsupportedPdfXFAMessage message = new UnsupportedPdfXFAMessage();
            // This overload sets the throwable without a null check.
            message.setRelatedException(relatedThrowable);
            logger.log(message);
        }
    }
    
        /**
      Formats the UnsupportedPdfXFA message.<br>
      Explanation: This document contains XFA data. Form fields will not be included. Only the base document will be used.<br>
      User response: The PDF originator should provide a non-XFA equivalent of the document if full functionality is desired.<br>
    */
    public static String formatUnsupportedPdfXFA()
    {
        String formatted = UnsupportedPdfXFAMessage.format();
        return(formatted);
    }
    
    // ======================================================================
    // UnsupportedImageMaskPatternMessage methods
    // ======================================================================
    
    /**
      Used to determine if the UnsupportedImageMaskPattern(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testUnsupportedImageMaskPattern(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("UnsupportedImageMaskPattern(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the UnsupportedImageMaskPattern message if it is enabled.<br>
      Explanation: This document contains a pattern being used to paint an image mask. Image masks are only supported with solid colors. A solid color will be used in place of the pattern.<br>
      User response: The PDF originator should change the color specification to be a solid color.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param filePageNumber - The filePageNumber used for this issue event.
    */
    public static void issueUnsupportedImageMaskPattern(ISelverixLogger logger, int filePageNumber)
    {
        // Delegates with no related exception.
        issueUnsupportedImageMaskPattern(logger, filePageNumber, null);
    }
    
        /**
      Issues the UnsupportedImageMaskPattern message if it is enabled.<br>
      Explanation: This document contains a pattern being used to paint an image mask. Image masks are only supported with solid colors. A solid color will be used in place of the pattern.<br>
      User response: The PDF originator should change the color specification to be a solid color.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param filePageNumber - The filePageNumber used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueUnsupportedImageMaskPattern(ISelverixLogger logger, int filePageNumber, Throwable relatedThrowable)
    {
        if (testUnsupportedImageMaskPattern(logger))
        {
            UnsupportedImageMaskPatternMessage message = new UnsupportedImageMaskPatternMessage(filePageNumber);
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the UnsupportedImageMaskPattern message.<br>
      Explanation: This document contains a pattern being used to paint an image mask. Image masks are only supported with solid colors. A solid color will be used in place of the pattern.<br>
      User response: The PDF originator should change the color specification to be a solid color.<br>
      @param filePageNumber - The filePageNumber used for this format event.
    */
    public static String formatUnsupportedImageMaskPattern(int filePageNumber)
    {
        String formatted = UnsupportedImageMaskPatternMessage.format(filePageNumber);
        return(formatted);
    }
    
    // ======================================================================
    // UndefinedResourceMessage methods
    // ======================================================================
    
    /**
      Used to determine if the UndefinedResource(PdfParser) message is enabled within the logger.
      @param logger - The SelverixLogger used for this test.
    */
    public static boolean testUndefinedResource(ISelverixLogger logger)
    {
        boolean enabled = logger.isWarningEnabled("UndefinedResource(PdfParser)");
        return(enabled);
    }
    
    /**
      Issues the UndefinedResource message if it is enabled.<br>
      Explanation: A reference's named attribute was not found in the resources for this page.<br>
      User response: The PDF originator should include the resource on this page.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param filePageNumber - The filePageNumber used for this issue event.
      @param resourceType - The resourceType used for this issue event.
      @param resourceName - The resourceName used for this issue event.
    */
    public static void issueUndefinedResource(ISelverixLogger logger, int filePageNumber, String resourceType, String resourceName)
    {
        // Delegates with no related exception.
        issueUndefinedResource(logger, filePageNumber, resourceType, resourceName, null);
    }
    
        /**
      Issues the UndefinedResource message if it is enabled.<br>
      Explanation: A reference's named attribute was not found in the resources for this page.<br>
      User response: The PDF originator should include the resource on this page.<br>
      @param logger - The SelverixLogger used for this issue event.
      @param filePageNumber - The filePageNumber used for this issue event.
      @param resourceType - The resourceType used for this issue event.
      @param resourceName - The resourceName used for this issue event.
      @param relatedThrowable - The relatedThrowable used for this issue event.
    */
    public static void issueUndefinedResource(ISelverixLogger logger, int filePageNumber, String resourceType, String resourceName, Throwable relatedThrowable)
    {
        if (testUndefinedResource(logger))
        {
            UndefinedResourceMessage message = new UndefinedResourceMessage(filePageNumber, resourceType, resourceName);
            if (relatedThrowable != null)
            {
                message.setRelatedException(relatedThrowable);
            }
            logger.log(message);
        }
    }
    
        /**
      Formats the UndefinedResource message.<br>
      Explanation: A reference's named attribute was not found in the resources for this page.<br>
      User response: The PDF originator should include the resource on this page.<br>
      @param filePageNumber - The filePageNumber used for this format event.
      @param resourceType - The resourceType used for this format event.
      @param resourceName - The resourceName used for this format event.
    */
    public static String formatUndefinedResource(int filePageNumber, String resourceType, String resourceName)
    {
        String formatted = UndefinedResourceMessage.format(filePageNumber, resourceType, resourceName);
        return(formatted);
    }
    
};
