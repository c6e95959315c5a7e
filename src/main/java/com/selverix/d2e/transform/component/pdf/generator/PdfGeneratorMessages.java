/*
 * Static helpers log the PDF generator's diagnostic messages through a caller-supplied
 * ISelverixLogger and build their texts. Each message kind has a test method, two issue overloads
 * and a format method. The test method asks the logger whether that message's key is enabled at a
 * fixed level: info, warning or error. The issue overloads create the message object only when
 * that test passes, optionally attach a Throwable, and hand the object to logger.log. The format
 * method returns the message text without consulting any logger. No state is shared between calls.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.generator.messages.DocumentsCreatedMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.DuplicateContainerWarningMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.DuplicateXftTextWarningMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.ElementExceptionMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.ErrorLoadingIccMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.ErrorPdffontMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.FontCreationErrorMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.FontFileErrorMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.FontNameMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.FontsUsedMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.FormNameMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.FormsUsedMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.IccProfileRequiredMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.ImagesCachedMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.InvalidFontFileMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.MissingFontFileMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.MissingLinkTargetMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.NonBase14Message;
import com.selverix.d2e.transform.component.pdf.generator.messages.NonBase14_NoAfmMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.PatternNameMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.PatternReplacementListMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.PdfaResourceErrorMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.PdffontEncodingWarningMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.WrongAfmMessage;
import com.selverix.framework.util.message.ISelverixLogger;

/**
 * Holds no fields, and every member is static, so callers pass the logger on each call and any
 * number of threads or generators can share these helpers.
 */
public final class PdfGeneratorMessages {

	/**
	 * Returns the logger's info-level switch for the key "DocumentsCreated(PdfGenerator)"; callers
	 * can check it first to skip building costly arguments, such as count strings, when the
	 * message would be dropped.
	 */
	public static boolean testDocumentsCreated(ISelverixLogger logger) {
		return logger.isInfoEnabled("DocumentsCreated(PdfGenerator)");
	}

	/**
	 * Convenience overload: delegates with a null Throwable, so the enabled check and logging
	 * happen only in the four-argument form and stay consistent.
	 */
	public static void issueDocumentsCreated(ISelverixLogger logger, String generatorName, String documentCount) {
		issueDocumentsCreated(logger, generatorName, documentCount, null);
	}

	/**
	 * The message object is constructed only after the enabled check, so a disabled message costs
	 * one logger query and no allocation; for example, issueDocumentsCreated(logger, "gen", "3")
	 * logs a message built from "gen" and "3" only if the info key is enabled.
	 */
	public static void issueDocumentsCreated(ISelverixLogger logger, String generatorName, String documentCount, Throwable t) {
		if (testDocumentsCreated(logger)) {
			DocumentsCreatedMessage m = new DocumentsCreatedMessage(generatorName, documentCount);
			// A null Throwable leaves the message without a related exception, which is how the
			// shorter overload produces a plain message.
			if (t != null)
				m.setRelatedException(t);
			// The same message object that was built and possibly given a cause is passed to the
			// logger; nothing is logged on the disabled path.
			logger.log(m);
		}
	}

	/**
	 * Independent of any logger or level: it always returns the text produced by
	 * DocumentsCreatedMessage.format, for example for embedding in another message or an
	 * exception.
	 */
	public static String formatDocumentsCreated(String generatorName, String documentCount) {
		return DocumentsCreatedMessage.format(generatorName, documentCount);
	}
	/**
	 * Info-level key for the font count; like the other counts here, fontCount arrives as a
	 * String, so the caller does any number formatting.
	 */
	public static boolean testFontsUsed(ISelverixLogger logger) {
		return logger.isInfoEnabled("FontsUsed(PdfGenerator)");
	}

	/**
	 * Delegates with a null cause so that only one overload holds the check-build-log sequence.
	 */
	public static void issueFontsUsed(ISelverixLogger logger, String generatorName, String fontCount) {
		issueFontsUsed(logger, generatorName, fontCount, null);
	}

	/**
	 * Builds FontsUsedMessage from the generator name and the count string only when the info key
	 * is enabled, then attaches t if one is given.
	 */
	public static void issueFontsUsed(ISelverixLogger logger, String generatorName, String fontCount, Throwable t) {
		if (testFontsUsed(logger)) {
			FontsUsedMessage m = new FontsUsedMessage(generatorName, fontCount);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	/**
	 * Returns the same text the logged FontsUsedMessage would carry, without checking whether the
	 * key is enabled.
	 */
	public static String formatFontsUsed(String generatorName, String fontCount) {
		return FontsUsedMessage.format(generatorName, fontCount);
	}
	/**
	 * Info-level check keyed "FontName(PdfGenerator)"; it is independent of the FontsUsed key, so
	 * one can be enabled without the other.
	 */
	public static boolean testFontName(ISelverixLogger logger) {
		return logger.isInfoEnabled("FontName(PdfGenerator)");
	}

	public static void issueFontName(ISelverixLogger logger, String generatorName, String fontName) {
		issueFontName(logger, generatorName, fontName, null);
	}

	/**
	 * Same check-build-log sequence, with the font name as the second message argument.
	 */
	public static void issueFontName(ISelverixLogger logger, String generatorName, String fontName, Throwable t) {
		if (testFontName(logger)) {
			FontNameMessage m = new FontNameMessage(generatorName, fontName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFontName(String generatorName, String fontName) {
		return FontNameMessage.format(generatorName, fontName);
	}
	/**
	 * Info-level switch for the form count message; the key string must stay exactly as written,
	 * because it is the only link between this message and the logger's level query.
	 */
	public static boolean testFormsUsed(ISelverixLogger logger) {
		return logger.isInfoEnabled("FormsUsed(PdfGenerator)");
	}

	public static void issueFormsUsed(ISelverixLogger logger, String generatorName, String formCount) {
		issueFormsUsed(logger, generatorName, formCount, null);
	}

	/**
	 * FormsUsedMessage is created only when enabled; formCount is passed through unchanged as a
	 * String.
	 */
	public static void issueFormsUsed(ISelverixLogger logger, String generatorName, String formCount, Throwable t) {
		if (testFormsUsed(logger)) {
			FormsUsedMessage m = new FormsUsedMessage(generatorName, formCount);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFormsUsed(String generatorName, String formCount) {
		return FormsUsedMessage.format(generatorName, formCount);
	}
	/**
	 * Info-level check for per-form messages, keyed separately from FormsUsed.
	 */
	public static boolean testFormName(ISelverixLogger logger) {
		return logger.isInfoEnabled("FormName(PdfGenerator)");
	}

	public static void issueFormName(ISelverixLogger logger, String generatorName, String formName) {
		issueFormName(logger, generatorName, formName, null);
	}

	public static void issueFormName(ISelverixLogger logger, String generatorName, String formName, Throwable t) {
		if (testFormName(logger)) {
			FormNameMessage m = new FormNameMessage(generatorName, formName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFormName(String generatorName, String formName) {
		return FormNameMessage.format(generatorName, formName);
	}
	/**
	 * NonBase14 is queried at info level, not warning, so it appears only when info output for
	 * this key is enabled.
	 */
	public static boolean testNonBase14(ISelverixLogger logger) {
		return logger.isInfoEnabled("NonBase14(PdfGenerator)");
	}

	public static void issueNonBase14(ISelverixLogger logger, String generatorName, String fontName) {
		issueNonBase14(logger, generatorName, fontName, null);
	}

	public static void issueNonBase14(ISelverixLogger logger, String generatorName, String fontName, Throwable t) {
		if (testNonBase14(logger)) {
			NonBase14Message m = new NonBase14Message(generatorName, fontName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatNonBase14(String generatorName, String fontName) {
		return NonBase14Message.format(generatorName, fontName);
	}
	/**
	 * WrongAfm is also tested with isInfoEnabled, so it is grouped with the informational messages
	 * rather than the warning or error ones.
	 */
	public static boolean testWrongAfm(ISelverixLogger logger) {
		return logger.isInfoEnabled("WrongAfm(PdfGenerator)");
	}

	/**
	 * Takes three message arguments, generator, font and AFM file name, and passes them on in that
	 * order with a null cause.
	 */
	public static void issueWrongAfm(ISelverixLogger logger, String generatorName, String fontName, String afmFileName) {
		issueWrongAfm(logger, generatorName, fontName, afmFileName, null);
	}

	public static void issueWrongAfm(ISelverixLogger logger, String generatorName, String fontName, String afmFileName, Throwable t) {
		if (testWrongAfm(logger)) {
			WrongAfmMessage m = new WrongAfmMessage(generatorName, fontName, afmFileName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatWrongAfm(String generatorName, String fontName, String afmFileName) {
		return WrongAfmMessage.format(generatorName, fontName, afmFileName);
	}
	/**
	 * First of the warning-level messages: the check uses isWarningEnabled, so enabling info
	 * output for this key alone does not decide whether it is logged.
	 */
	public static boolean testMissingLinkTarget(ISelverixLogger logger) {
		return logger.isWarningEnabled("MissingLinkTarget(PdfGenerator)");
	}

	/**
	 * linkName and pdfFileName are forwarded in this order; swapping them would compile but
	 * produce a misleading message.
	 */
	public static void issueMissingLinkTarget(ISelverixLogger logger, String generatorName, String linkName, String pdfFileName) {
		issueMissingLinkTarget(logger, generatorName, linkName, pdfFileName, null);
	}

	/**
	 * MissingLinkTargetMessage is built from three strings and logged at whatever level that
	 * message class carries; only the enabled check here is warning-level.
	 */
	public static void issueMissingLinkTarget(ISelverixLogger logger, String generatorName, String linkName, String pdfFileName, Throwable t) {
		if (testMissingLinkTarget(logger)) {
			MissingLinkTargetMessage m = new MissingLinkTargetMessage(generatorName, linkName, pdfFileName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatMissingLinkTarget(String generatorName, String linkName, String pdfFileName) {
		return MissingLinkTargetMessage.format(generatorName, linkName, pdfFileName);
	}
	/**
	 * Error-level check: MissingFontFile is logged whenever error output for this key is enabled.
	 */
	public static boolean testMissingFontFile(ISelverixLogger logger) {
		return logger.isErrorEnabled("MissingFontFile(PdfGenerator)");
	}

	public static void issueMissingFontFile(ISelverixLogger logger, String generatorName, String fileType, String fileName, String fontName) {
		issueMissingFontFile(logger, generatorName, fileType, fileName, fontName, null);
	}

	/**
	 * fileType, fileName and fontName are all Strings in the same order as the format method; the
	 * constructor receives them in that exact order.
	 */
	public static void issueMissingFontFile(ISelverixLogger logger, String generatorName, String fileType, String fileName, String fontName, Throwable t) {
		if (testMissingFontFile(logger)) {
			MissingFontFileMessage m = new MissingFontFileMessage(generatorName, fileType, fileName, fontName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatMissingFontFile(String generatorName, String fileType, String fileName, String fontName) {
		return MissingFontFileMessage.format(generatorName, fileType, fileName, fontName);
	}
	/**
	 * Error-level switch for failures to create a font with a given encoding.
	 */
	public static boolean testFontCreationError(ISelverixLogger logger) {
		return logger.isErrorEnabled("FontCreationError(PdfGenerator)");
	}

	/**
	 * The encoding name is the third message argument; the null cause is added by delegation, not
	 * by this overload.
	 */
	public static void issueFontCreationError(ISelverixLogger logger, String generatorName, String fontName, String encodingName) {
		issueFontCreationError(logger, generatorName, fontName, encodingName, null);
	}

	public static void issueFontCreationError(ISelverixLogger logger, String generatorName, String fontName, String encodingName, Throwable t) {
		if (testFontCreationError(logger)) {
			FontCreationErrorMessage m = new FontCreationErrorMessage(generatorName, fontName, encodingName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFontCreationError(String generatorName, String fontName, String encodingName) {
		return FontCreationErrorMessage.format(generatorName, fontName, encodingName);
	}
	/**
	 * Info-level check; cachedImageCount is passed as a String like the other counts.
	 */
	public static boolean testImagesCached(ISelverixLogger logger) {
		return logger.isInfoEnabled("ImagesCached(PdfGenerator)");
	}

	public static void issueImagesCached(ISelverixLogger logger, String generatorName, String cachedImageCount) {
		issueImagesCached(logger, generatorName, cachedImageCount, null);
	}

	public static void issueImagesCached(ISelverixLogger logger, String generatorName, String cachedImageCount, Throwable t) {
		if (testImagesCached(logger)) {
			ImagesCachedMessage m = new ImagesCachedMessage(generatorName, cachedImageCount);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatImagesCached(String generatorName, String cachedImageCount) {
		return ImagesCachedMessage.format(generatorName, cachedImageCount);
	}
	/**
	 * Info-level key for pattern reports; the message carries four text values, including the
	 * access count as a String.
	 */
	public static boolean testPatternName(ISelverixLogger logger) {
		return logger.isInfoEnabled("PatternName(PdfGenerator)");
	}

	/**
	 * Forwards patternName, colorCommand and accessedCount in constructor order with a null cause.
	 */
	public static void issuePatternName(ISelverixLogger logger, String generatorName, String patternName, String colorCommand, String accessedCount) {
		issuePatternName(logger, generatorName, patternName, colorCommand, accessedCount, null);
	}

	public static void issuePatternName(ISelverixLogger logger, String generatorName, String patternName, String colorCommand, String accessedCount, Throwable t) {
		if (testPatternName(logger)) {
			PatternNameMessage m = new PatternNameMessage(generatorName, patternName, colorCommand, accessedCount);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatPatternName(String generatorName, String patternName, String colorCommand, String accessedCount) {
		return PatternNameMessage.format(generatorName, patternName, colorCommand, accessedCount);
	}
	/**
	 * Separate info-level key from NonBase14, so the variant without AFM data can be switched
	 * independently.
	 */
	public static boolean testNonBase14_NoAfm(ISelverixLogger logger) {
		return logger.isInfoEnabled("NonBase14_NoAfm(PdfGenerator)");
	}

	public static void issueNonBase14_NoAfm(ISelverixLogger logger, String generatorName, String fontName) {
		issueNonBase14_NoAfm(logger, generatorName, fontName, null);
	}

	public static void issueNonBase14_NoAfm(ISelverixLogger logger, String generatorName, String fontName, Throwable t) {
		if (testNonBase14_NoAfm(logger)) {
			NonBase14_NoAfmMessage m = new NonBase14_NoAfmMessage(generatorName, fontName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatNonBase14_NoAfm(String generatorName, String fontName) {
		return NonBase14_NoAfmMessage.format(generatorName, fontName);
	}
	/**
	 * Info-level check; the message it guards takes only the generator name.
	 */
	public static boolean testPatternReplacementList(ISelverixLogger logger) {
		return logger.isInfoEnabled("PatternReplacementList(PdfGenerator)");
	}

	/**
	 * This message takes a single argument, so the null-Throwable overload passes only generatorName on.
	 */
	public static void issuePatternReplacementList(ISelverixLogger logger, String generatorName) {
		issuePatternReplacementList(logger, generatorName, null);
	}

	/**
	 * Builds PatternReplacementListMessage from generatorName alone once the info key is enabled.
	 */
	public static void issuePatternReplacementList(ISelverixLogger logger, String generatorName, Throwable t) {
		if (testPatternReplacementList(logger)) {
			PatternReplacementListMessage m = new PatternReplacementListMessage(generatorName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatPatternReplacementList(String generatorName) {
		return PatternReplacementListMessage.format(generatorName);
	}
	/**
	 * Error-level check for failures while processing a page element.
	 */
	public static boolean testElementException(ISelverixLogger logger) {
		return logger.isErrorEnabled("ElementException(PdfGenerator)");
	}

	/**
	 * The stack trace travels as a String message argument; the Throwable parameter of the longer
	 * overload is a separate optional cause, and this overload sets none.
	 */
	public static void issueElementException(ISelverixLogger logger, String generatorName, String elementType, String pageNumber, String stackTrace) {
		issueElementException(logger, generatorName, elementType, pageNumber, stackTrace, null);
	}

	/**
	 * Both a textual stack trace and a Throwable can be supplied; when both are given, the message
	 * carries the text as an argument and t as its related exception.
	 */
	public static void issueElementException(ISelverixLogger logger, String generatorName, String elementType, String pageNumber, String stackTrace, Throwable t) {
		if (testElementException(logger)) {
			ElementExceptionMessage m = new ElementExceptionMessage(generatorName, elementType, pageNumber, stackTrace);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatElementException(String generatorName, String elementType, String pageNumber, String stackTrace) {
		return ElementExceptionMessage.format(generatorName, elementType, pageNumber, stackTrace);
	}
	/**
	 * Error-level key, distinct from FontFileError and MissingFontFile, so each font-file problem
	 * can be enabled separately.
	 */
	public static boolean testInvalidFontFile(ISelverixLogger logger) {
		return logger.isErrorEnabled("InvalidFontFile(PdfGenerator)");
	}

	/**
	 * The second argument here is named metricsFileType, but it occupies the same position as
	 * fileType in the neighbouring font-file messages.
	 */
	public static void issueInvalidFontFile(ISelverixLogger logger, String generatorName, String metricsFileType, String fileName, String fontName) {
		issueInvalidFontFile(logger, generatorName, metricsFileType, fileName, fontName, null);
	}

	public static void issueInvalidFontFile(ISelverixLogger logger, String generatorName, String metricsFileType, String fileName, String fontName, Throwable t) {
		if (testInvalidFontFile(logger)) {
			InvalidFontFileMessage m = new InvalidFontFileMessage(generatorName, metricsFileType, fileName, fontName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatInvalidFontFile(String generatorName, String metricsFileType, String fileName, String fontName) {
		return InvalidFontFileMessage.format(generatorName, metricsFileType, fileName, fontName);
	}
	/**
	 * Error-level switch for font files that were found but could not be processed.
	 */
	public static boolean testFontFileError(ISelverixLogger logger) {
		return logger.isErrorEnabled("FontFileError(PdfGenerator)");
	}

	public static void issueFontFileError(ISelverixLogger logger, String generatorName, String fileType, String fileName, String fontName) {
		issueFontFileError(logger, generatorName, fileType, fileName, fontName, null);
	}

	/**
	 * Builds FontFileErrorMessage from four strings only when enabled, then attaches t when it is
	 * not null.
	 */
	public static void issueFontFileError(ISelverixLogger logger, String generatorName, String fileType, String fileName, String fontName, Throwable t) {
		if (testFontFileError(logger)) {
			FontFileErrorMessage m = new FontFileErrorMessage(generatorName, fileType, fileName, fontName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFontFileError(String generatorName, String fileType, String fileName, String fontName) {
		return FontFileErrorMessage.format(generatorName, fileType, fileName, fontName);
	}
	/**
	 * Warning-level check; unlike most messages here, the ErrorPdffont message takes no generator
	 * name.
	 */
	public static boolean testErrorPdffont(ISelverixLogger logger) {
		return logger.isWarningEnabled("ErrorPdffont(PdfGenerator)");
	}

	/**
	 * The first argument is the requested PDF font name and the second the default font name; both
	 * are forwarded unchanged.
	 */
	public static void issueErrorPdffont(ISelverixLogger logger, String pdfFontName, String defaultFontName) {
		issueErrorPdffont(logger, pdfFontName, defaultFontName, null);
	}

	public static void issueErrorPdffont(ISelverixLogger logger, String pdfFontName, String defaultFontName, Throwable t) {
		if (testErrorPdffont(logger)) {
			ErrorPdffontMessage m = new ErrorPdffontMessage(pdfFontName, defaultFontName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatErrorPdffont(String pdfFontName, String defaultFontName) {
		return ErrorPdffontMessage.format(pdfFontName, defaultFontName);
	}
	/**
	 * Warning-level key for encoding problems between an output font and its PDF font.
	 */
	public static boolean testPdffontEncodingWarning(ISelverixLogger logger) {
		return logger.isWarningEnabled("PdffontEncodingWarning(PdfGenerator)");
	}

	/**
	 * Takes only the two font names; no generator name is part of this message.
	 */
	public static void issuePdffontEncodingWarning(ISelverixLogger logger, String outputFontName, String pdfOutputFontName) {
		issuePdffontEncodingWarning(logger, outputFontName, pdfOutputFontName, null);
	}

	public static void issuePdffontEncodingWarning(ISelverixLogger logger, String outputFontName, String pdfOutputFontName, Throwable t) {
		if (testPdffontEncodingWarning(logger)) {
			PdffontEncodingWarningMessage m = new PdffontEncodingWarningMessage(outputFontName, pdfOutputFontName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatPdffontEncodingWarning(String outputFontName, String pdfOutputFontName) {
		return PdffontEncodingWarningMessage.format(outputFontName, pdfOutputFontName);
	}
	/**
	 * Warning-level check for the duplicate container message.
	 */
	public static boolean testDuplicateContainerWarning(ISelverixLogger logger) {
		return logger.isWarningEnabled("DuplicateContainerWarning(PdfGenerator)");
	}

	/**
	 * The page numbers are ints here, not Strings, and the message constructor receives them
	 * unconverted; all eight arguments keep the same order through every overload and the format
	 * method.
	 */
	public static void issueDuplicateContainerWarning(ISelverixLogger logger, String documentName, int filePageNum, int documentPageNum, String textString, String alreadyType, String alreadyName, String addingType, String addingName) {
		issueDuplicateContainerWarning(logger, documentName, filePageNum, documentPageNum, textString, alreadyType, alreadyName, addingType, addingName, null);
	}

	/**
	 * Argument order is documentName, filePageNum, documentPageNum, textString, then the existing
	 * container's type and name, then the added container's type and name.
	 */
	public static void issueDuplicateContainerWarning(ISelverixLogger logger, String documentName, int filePageNum, int documentPageNum, String textString, String alreadyType, String alreadyName, String addingType, String addingName, Throwable t) {
		if (testDuplicateContainerWarning(logger)) {
			DuplicateContainerWarningMessage m = new DuplicateContainerWarningMessage(documentName, filePageNum, documentPageNum, textString, alreadyType, alreadyName, addingType, addingName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	/**
	 * Returns the same eight-argument text without checking any level; the two page numbers stay
	 * ints.
	 */
	public static String formatDuplicateContainerWarning(String documentName, int filePageNum, int documentPageNum, String textString, String alreadyType, String alreadyName, String addingType, String addingName) {
		return DuplicateContainerWarningMessage.format(documentName, filePageNum, documentPageNum, textString, alreadyType, alreadyName, addingType, addingName);
	}
	/**
	 * Warning-level key for duplicate text between two fields.
	 */
	public static boolean testDuplicateXftTextWarning(ISelverixLogger logger) {
		return logger.isWarningEnabled("DuplicateXftTextWarning(PdfGenerator)");
	}

	/**
	 * Same layout as the duplicate container warning but with six arguments. filePageNumber and documentPageNumber are
	 * int.
	 */
	public static void issueDuplicateXftTextWarning(ISelverixLogger logger, String documentName, int filePageNumber, int documentPageNumber, String textString, String xftFieldOneName, String xftFieldTwoName) {
		issueDuplicateXftTextWarning(logger, documentName, filePageNumber, documentPageNumber, textString, xftFieldOneName, xftFieldTwoName, null);
	}

	/**
	 * Builds DuplicateXftTextWarningMessage only when the warning key is enabled, forwarding both
	 * int page numbers and both field names in order.
	 */
	public static void issueDuplicateXftTextWarning(ISelverixLogger logger, String documentName, int filePageNumber, int documentPageNumber, String textString, String xftFieldOneName, String xftFieldTwoName, Throwable t) {
		if (testDuplicateXftTextWarning(logger)) {
			DuplicateXftTextWarningMessage m = new DuplicateXftTextWarningMessage(documentName, filePageNumber, documentPageNumber, textString, xftFieldOneName, xftFieldTwoName);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatDuplicateXftTextWarning(String documentName, int filePageNumber, int documentPageNumber, String textString, String xftFieldOneName, String xftFieldTwoName) {
		return DuplicateXftTextWarningMessage.format(documentName, filePageNumber, documentPageNumber, textString, xftFieldOneName, xftFieldTwoName);
	}
	/**
	 * Warning-level check, so a failure to load an ICC profile is reported at warning level rather
	 * than error level.
	 */
	public static boolean testErrorLoadingIcc(ISelverixLogger logger) {
		return logger.isWarningEnabled("ErrorLoadingIcc(PdfGenerator)");
	}

	/**
	 * The exception description is passed as text; an actual exception object can go in the longer
	 * overload as the related exception.
	 */
	public static void issueErrorLoadingIcc(ISelverixLogger logger, String exceptionDesc) {
		issueErrorLoadingIcc(logger, exceptionDesc, null);
	}

	/**
	 * One String argument plus an optional cause, with the same check-build-log sequence as the
	 * other messages.
	 */
	public static void issueErrorLoadingIcc(ISelverixLogger logger, String exceptionDesc, Throwable t) {
		if (testErrorLoadingIcc(logger)) {
			ErrorLoadingIccMessage m = new ErrorLoadingIccMessage(exceptionDesc);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatErrorLoadingIcc(String exceptionDesc) {
		return ErrorLoadingIccMessage.format(exceptionDesc);
	}
	/**
	 * Error-level check for the ICC profile message, which carries no arguments.
	 */
	public static boolean testIccProfileRequired(ISelverixLogger logger) {
		return logger.isErrorEnabled("IccProfileRequired(PdfGenerator)");
	}

	/**
	 * Unlike the other short overloads, this one does not delegate; it logs a new
	 * IccProfileRequiredMessage directly, so no related exception is set.
	 */
	public static void issueIccProfileRequired(ISelverixLogger logger) {
		if (testIccProfileRequired(logger)) {
			logger.log(new IccProfileRequiredMessage());
		}
	}

	/**
	 * This overload has no null test and is not reached from the one-argument form; t goes to
	 * setRelatedException exactly as passed.
	 */
	public static void issueIccProfileRequired(ISelverixLogger logger, Throwable t) {
		if (testIccProfileRequired(logger)) {
			IccProfileRequiredMessage m = new IccProfileRequiredMessage();
			m.setRelatedException(t);
			logger.log(m);
		}
	}

	/**
	 * Takes no arguments because the message has none; the text comes from
	 * IccProfileRequiredMessage.format.
	 */
	public static String formatIccProfileRequired() {
		return IccProfileRequiredMessage.format();
	}
	/**
	 * Error-level switch for PDF/A resource failures, separate from the warning-level ICC loading
	 * key.
	 */
	public static boolean testPdfaResourceError(ISelverixLogger logger) {
		return logger.isErrorEnabled("PdfaResourceError(PdfGenerator)");
	}

	public static void issuePdfaResourceError(ISelverixLogger logger, String exceptionDesc) {
		issuePdfaResourceError(logger, exceptionDesc, null);
	}

	/**
	 * Builds PdfaResourceErrorMessage from the description only when the error key is enabled,
	 * then attaches t if it is present.
	 */
	public static void issuePdfaResourceError(ISelverixLogger logger, String exceptionDesc, Throwable t) {
		if (testPdfaResourceError(logger)) {
			PdfaResourceErrorMessage m = new PdfaResourceErrorMessage(exceptionDesc);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	/**
	 * Returns the text for a given description whatever the logger's levels are.
	 */
	public static String formatPdfaResourceError(String exceptionDesc) {
		return PdfaResourceErrorMessage.format(exceptionDesc);
	}
}
