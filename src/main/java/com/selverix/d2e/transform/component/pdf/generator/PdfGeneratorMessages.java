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
 * One static facade for every PdfGenerator log message. Each message id has three parts: a test
 * method that asks the logger whether its level is enabled, issue overloads that build and log the
 * message only when that test passes, and a format method that returns the text without logging.
 * The key passed to the logger is always the message id followed by "(PdfGenerator)", so renaming
 * a method does not change which key is checked. The key text must be edited by hand.
 */
public final class PdfGeneratorMessages {

	/**
	 * Callers can check this before assembling costly arguments. The issue methods repeat the same
	 * check, so calling issue directly is also valid. The check is only a cost saving.
	 */
	public static boolean testDocumentsCreated(ISelverixLogger logger) {
		return logger.isInfoEnabled("DocumentsCreated(PdfGenerator)");
	}

	/**
	 * Delegates with a null Throwable, so both overloads share one path and one level check.
	 */
	public static void issueDocumentsCreated(ISelverixLogger logger, String args0, String args1) {
		issueDocumentsCreated(logger, args0, args1, null);
	}

	/**
	 * The message object is created only after the enabled check, so a disabled level costs one
	 * lookup and no allocation. A null t means there is no related exception, and the message is
	 * logged without one.
	 */
	public static void issueDocumentsCreated(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testDocumentsCreated(logger)) {
			DocumentsCreatedMessage m = new DocumentsCreatedMessage(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	/**
	 * Formatting never consults the logger. It returns the text even when this message's level is
	 * disabled, for example to embed it in an exception or a report.
	 */
	public static String formatDocumentsCreated(String args0, String args1) {
		return DocumentsCreatedMessage.format(args0, args1);
	}
	public static boolean testFontsUsed(ISelverixLogger logger) {
		return logger.isInfoEnabled("FontsUsed(PdfGenerator)");
	}

	public static void issueFontsUsed(ISelverixLogger logger, String args0, String args1) {
		issueFontsUsed(logger, args0, args1, null);
	}

	public static void issueFontsUsed(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testFontsUsed(logger)) {
			FontsUsedMessage m = new FontsUsedMessage(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFontsUsed(String args0, String args1) {
		return FontsUsedMessage.format(args0, args1);
	}
	public static boolean testFontName(ISelverixLogger logger) {
		return logger.isInfoEnabled("FontName(PdfGenerator)");
	}

	public static void issueFontName(ISelverixLogger logger, String args0, String args1) {
		issueFontName(logger, args0, args1, null);
	}

	public static void issueFontName(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testFontName(logger)) {
			FontNameMessage m = new FontNameMessage(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFontName(String args0, String args1) {
		return FontNameMessage.format(args0, args1);
	}
	public static boolean testFormsUsed(ISelverixLogger logger) {
		return logger.isInfoEnabled("FormsUsed(PdfGenerator)");
	}

	public static void issueFormsUsed(ISelverixLogger logger, String args0, String args1) {
		issueFormsUsed(logger, args0, args1, null);
	}

	public static void issueFormsUsed(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testFormsUsed(logger)) {
			FormsUsedMessage m = new FormsUsedMessage(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFormsUsed(String args0, String args1) {
		return FormsUsedMessage.format(args0, args1);
	}
	public static boolean testFormName(ISelverixLogger logger) {
		return logger.isInfoEnabled("FormName(PdfGenerator)");
	}

	public static void issueFormName(ISelverixLogger logger, String args0, String args1) {
		issueFormName(logger, args0, args1, null);
	}

	public static void issueFormName(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testFormName(logger)) {
			FormNameMessage m = new FormNameMessage(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFormName(String args0, String args1) {
		return FormNameMessage.format(args0, args1);
	}
	public static boolean testNonBase14(ISelverixLogger logger) {
		return logger.isInfoEnabled("NonBase14(PdfGenerator)");
	}

	public static void issueNonBase14(ISelverixLogger logger, String args0, String args1) {
		issueNonBase14(logger, args0, args1, null);
	}

	public static void issueNonBase14(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testNonBase14(logger)) {
			NonBase14Message m = new NonBase14Message(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatNonBase14(String args0, String args1) {
		return NonBase14Message.format(args0, args1);
	}
	/**
	 * WrongAfm is reported at info level even though its name suggests a problem. Changing the
	 * level means changing the isInfoEnabled call here.
	 */
	public static boolean testWrongAfm(ISelverixLogger logger) {
		return logger.isInfoEnabled("WrongAfm(PdfGenerator)");
	}

	public static void issueWrongAfm(ISelverixLogger logger, String args0, String args1, String args2) {
		issueWrongAfm(logger, args0, args1, args2, null);
	}

	public static void issueWrongAfm(ISelverixLogger logger, String args0, String args1, String args2, Throwable t) {
		if (testWrongAfm(logger)) {
			WrongAfmMessage m = new WrongAfmMessage(args0, args1, args2);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatWrongAfm(String args0, String args1, String args2) {
		return WrongAfmMessage.format(args0, args1, args2);
	}
	/**
	 * This is the first warning-level message. Callers that filter logs by severity see these
	 * entries under warnings, not info.
	 */
	public static boolean testMissingLinkTarget(ISelverixLogger logger) {
		return logger.isWarningEnabled("MissingLinkTarget(PdfGenerator)");
	}

	public static void issueMissingLinkTarget(ISelverixLogger logger, String args0, String args1, String args2) {
		issueMissingLinkTarget(logger, args0, args1, args2, null);
	}

	public static void issueMissingLinkTarget(ISelverixLogger logger, String args0, String args1, String args2, Throwable t) {
		if (testMissingLinkTarget(logger)) {
			MissingLinkTargetMessage m = new MissingLinkTargetMessage(args0, args1, args2);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatMissingLinkTarget(String args0, String args1, String args2) {
		return MissingLinkTargetMessage.format(args0, args1, args2);
	}
	/**
	 * Error level. Note that only the enabled check decides whether this is logged. Nothing here
	 * stops processing, so the caller decides whether to continue.
	 */
	public static boolean testMissingFontFile(ISelverixLogger logger) {
		return logger.isErrorEnabled("MissingFontFile(PdfGenerator)");
	}

	/**
	 * Four string arguments are passed positionally. Their order must match the
	 * MissingFontFileMessage constructor and its text, because the compiler cannot catch swapped
	 * strings of the same type.
	 */
	public static void issueMissingFontFile(ISelverixLogger logger, String args0, String args1, String args2, String args3) {
		issueMissingFontFile(logger, args0, args1, args2, args3, null);
	}

	public static void issueMissingFontFile(ISelverixLogger logger, String args0, String args1, String args2, String args3, Throwable t) {
		if (testMissingFontFile(logger)) {
			MissingFontFileMessage m = new MissingFontFileMessage(args0, args1, args2, args3);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatMissingFontFile(String args0, String args1, String args2, String args3) {
		return MissingFontFileMessage.format(args0, args1, args2, args3);
	}
	public static boolean testFontCreationError(ISelverixLogger logger) {
		return logger.isErrorEnabled("FontCreationError(PdfGenerator)");
	}

	public static void issueFontCreationError(ISelverixLogger logger, String args0, String args1, String args2) {
		issueFontCreationError(logger, args0, args1, args2, null);
	}

	public static void issueFontCreationError(ISelverixLogger logger, String args0, String args1, String args2, Throwable t) {
		if (testFontCreationError(logger)) {
			FontCreationErrorMessage m = new FontCreationErrorMessage(args0, args1, args2);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFontCreationError(String args0, String args1, String args2) {
		return FontCreationErrorMessage.format(args0, args1, args2);
	}
	public static boolean testImagesCached(ISelverixLogger logger) {
		return logger.isInfoEnabled("ImagesCached(PdfGenerator)");
	}

	public static void issueImagesCached(ISelverixLogger logger, String args0, String args1) {
		issueImagesCached(logger, args0, args1, null);
	}

	public static void issueImagesCached(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testImagesCached(logger)) {
			ImagesCachedMessage m = new ImagesCachedMessage(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatImagesCached(String args0, String args1) {
		return ImagesCachedMessage.format(args0, args1);
	}
	public static boolean testPatternName(ISelverixLogger logger) {
		return logger.isInfoEnabled("PatternName(PdfGenerator)");
	}

	/**
	 * Four positional strings, in the same order as PatternNameMessage expects. Swapping two of
	 * them compiles without error but garbles the output.
	 */
	public static void issuePatternName(ISelverixLogger logger, String args0, String args1, String args2, String args3) {
		issuePatternName(logger, args0, args1, args2, args3, null);
	}

	public static void issuePatternName(ISelverixLogger logger, String args0, String args1, String args2, String args3, Throwable t) {
		if (testPatternName(logger)) {
			PatternNameMessage m = new PatternNameMessage(args0, args1, args2, args3);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatPatternName(String args0, String args1, String args2, String args3) {
		return PatternNameMessage.format(args0, args1, args2, args3);
	}
	/**
	 * The underscore is part of the message id. The logger key keeps it exactly, as
	 * "NonBase14_NoAfm(PdfGenerator)".
	 */
	public static boolean testNonBase14_NoAfm(ISelverixLogger logger) {
		return logger.isInfoEnabled("NonBase14_NoAfm(PdfGenerator)");
	}

	public static void issueNonBase14_NoAfm(ISelverixLogger logger, String args0, String args1) {
		issueNonBase14_NoAfm(logger, args0, args1, null);
	}

	public static void issueNonBase14_NoAfm(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testNonBase14_NoAfm(logger)) {
			NonBase14_NoAfmMessage m = new NonBase14_NoAfmMessage(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatNonBase14_NoAfm(String args0, String args1) {
		return NonBase14_NoAfmMessage.format(args0, args1);
	}
	public static boolean testPatternReplacementList(ISelverixLogger logger) {
		return logger.isInfoEnabled("PatternReplacementList(PdfGenerator)");
	}

	/**
	 * This message takes a single argument, so the null-Throwable overload passes only args0 on.
	 */
	public static void issuePatternReplacementList(ISelverixLogger logger, String args0) {
		issuePatternReplacementList(logger, args0, null);
	}

	public static void issuePatternReplacementList(ISelverixLogger logger, String args0, Throwable t) {
		if (testPatternReplacementList(logger)) {
			PatternReplacementListMessage m = new PatternReplacementListMessage(args0);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatPatternReplacementList(String args0) {
		return PatternReplacementListMessage.format(args0);
	}
	/**
	 * Error level. The four strings go to ElementExceptionMessage in this exact order.
	 */
	public static boolean testElementException(ISelverixLogger logger) {
		return logger.isErrorEnabled("ElementException(PdfGenerator)");
	}

	public static void issueElementException(ISelverixLogger logger, String args0, String args1, String args2, String args3) {
		issueElementException(logger, args0, args1, args2, args3, null);
	}

	public static void issueElementException(ISelverixLogger logger, String args0, String args1, String args2, String args3, Throwable t) {
		if (testElementException(logger)) {
			ElementExceptionMessage m = new ElementExceptionMessage(args0, args1, args2, args3);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatElementException(String args0, String args1, String args2, String args3) {
		return ElementExceptionMessage.format(args0, args1, args2, args3);
	}
	public static boolean testInvalidFontFile(ISelverixLogger logger) {
		return logger.isErrorEnabled("InvalidFontFile(PdfGenerator)");
	}

	public static void issueInvalidFontFile(ISelverixLogger logger, String args0, String args1, String args2, String args3) {
		issueInvalidFontFile(logger, args0, args1, args2, args3, null);
	}

	public static void issueInvalidFontFile(ISelverixLogger logger, String args0, String args1, String args2, String args3, Throwable t) {
		if (testInvalidFontFile(logger)) {
			InvalidFontFileMessage m = new InvalidFontFileMessage(args0, args1, args2, args3);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatInvalidFontFile(String args0, String args1, String args2, String args3) {
		return InvalidFontFileMessage.format(args0, args1, args2, args3);
	}
	public static boolean testFontFileError(ISelverixLogger logger) {
		return logger.isErrorEnabled("FontFileError(PdfGenerator)");
	}

	public static void issueFontFileError(ISelverixLogger logger, String args0, String args1, String args2, String args3) {
		issueFontFileError(logger, args0, args1, args2, args3, null);
	}

	public static void issueFontFileError(ISelverixLogger logger, String args0, String args1, String args2, String args3, Throwable t) {
		if (testFontFileError(logger)) {
			FontFileErrorMessage m = new FontFileErrorMessage(args0, args1, args2, args3);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatFontFileError(String args0, String args1, String args2, String args3) {
		return FontFileErrorMessage.format(args0, args1, args2, args3);
	}
	/**
	 * Despite "Error" in its name, this message is checked with isWarningEnabled. It therefore
	 * follows the warning threshold, not the error one.
	 */
	public static boolean testErrorPdffont(ISelverixLogger logger) {
		return logger.isWarningEnabled("ErrorPdffont(PdfGenerator)");
	}

	public static void issueErrorPdffont(ISelverixLogger logger, String args0, String args1) {
		issueErrorPdffont(logger, args0, args1, null);
	}

	public static void issueErrorPdffont(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testErrorPdffont(logger)) {
			ErrorPdffontMessage m = new ErrorPdffontMessage(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatErrorPdffont(String args0, String args1) {
		return ErrorPdffontMessage.format(args0, args1);
	}
	public static boolean testPdffontEncodingWarning(ISelverixLogger logger) {
		return logger.isWarningEnabled("PdffontEncodingWarning(PdfGenerator)");
	}

	public static void issuePdffontEncodingWarning(ISelverixLogger logger, String args0, String args1) {
		issuePdffontEncodingWarning(logger, args0, args1, null);
	}

	public static void issuePdffontEncodingWarning(ISelverixLogger logger, String args0, String args1, Throwable t) {
		if (testPdffontEncodingWarning(logger)) {
			PdffontEncodingWarningMessage m = new PdffontEncodingWarningMessage(args0, args1);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatPdffontEncodingWarning(String args0, String args1) {
		return PdffontEncodingWarningMessage.format(args0, args1);
	}
	/**
	 * Warning level. This message mixes types: args1 and args2 are int and the rest are String, so
	 * an argument order mismatch here shows up as a compile error only for those two positions.
	 */
	public static boolean testDuplicateContainerWarning(ISelverixLogger logger) {
		return logger.isWarningEnabled("DuplicateContainerWarning(PdfGenerator)");
	}

	/**
	 * Eight arguments are forwarded unchanged. Adding or reordering parameters must be done in all
	 * three methods for this id and in the message class.
	 */
	public static void issueDuplicateContainerWarning(ISelverixLogger logger, String args0, int args1, int args2, String args3, String args4, String args5, String args6, String args7) {
		issueDuplicateContainerWarning(logger, args0, args1, args2, args3, args4, args5, args6, args7, null);
	}

	public static void issueDuplicateContainerWarning(ISelverixLogger logger, String args0, int args1, int args2, String args3, String args4, String args5, String args6, String args7, Throwable t) {
		if (testDuplicateContainerWarning(logger)) {
			DuplicateContainerWarningMessage m = new DuplicateContainerWarningMessage(args0, args1, args2, args3, args4, args5, args6, args7);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatDuplicateContainerWarning(String args0, int args1, int args2, String args3, String args4, String args5, String args6, String args7) {
		return DuplicateContainerWarningMessage.format(args0, args1, args2, args3, args4, args5, args6, args7);
	}
	public static boolean testDuplicateXftTextWarning(ISelverixLogger logger) {
		return logger.isWarningEnabled("DuplicateXftTextWarning(PdfGenerator)");
	}

	/**
	 * Same layout as the duplicate container warning but with six arguments. args1 and args2 are
	 * int.
	 */
	public static void issueDuplicateXftTextWarning(ISelverixLogger logger, String args0, int args1, int args2, String args3, String args4, String args5) {
		issueDuplicateXftTextWarning(logger, args0, args1, args2, args3, args4, args5, null);
	}

	public static void issueDuplicateXftTextWarning(ISelverixLogger logger, String args0, int args1, int args2, String args3, String args4, String args5, Throwable t) {
		if (testDuplicateXftTextWarning(logger)) {
			DuplicateXftTextWarningMessage m = new DuplicateXftTextWarningMessage(args0, args1, args2, args3, args4, args5);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatDuplicateXftTextWarning(String args0, int args1, int args2, String args3, String args4, String args5) {
		return DuplicateXftTextWarningMessage.format(args0, args1, args2, args3, args4, args5);
	}
	/**
	 * Loading problems are reported at warning level, while the missing-profile case below is
	 * reported at error level. The two are filtered separately.
	 */
	public static boolean testErrorLoadingIcc(ISelverixLogger logger) {
		return logger.isWarningEnabled("ErrorLoadingIcc(PdfGenerator)");
	}

	public static void issueErrorLoadingIcc(ISelverixLogger logger, String args0) {
		issueErrorLoadingIcc(logger, args0, null);
	}

	public static void issueErrorLoadingIcc(ISelverixLogger logger, String args0, Throwable t) {
		if (testErrorLoadingIcc(logger)) {
			ErrorLoadingIccMessage m = new ErrorLoadingIccMessage(args0);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatErrorLoadingIcc(String args0) {
		return ErrorLoadingIccMessage.format(args0);
	}
	/**
	 * Takes no message arguments, so the text is fixed by IccProfileRequiredMessage.
	 */
	public static boolean testIccProfileRequired(ISelverixLogger logger) {
		return logger.isErrorEnabled("IccProfileRequired(PdfGenerator)");
	}

	/**
	 * This overload builds the message inline instead of delegating with a null Throwable, so it
	 * never calls setRelatedException at all.
	 */
	public static void issueIccProfileRequired(ISelverixLogger logger) {
		if (testIccProfileRequired(logger)) {
			logger.log(new IccProfileRequiredMessage());
		}
	}

	public static void issueIccProfileRequired(ISelverixLogger logger, Throwable t) {
		if (testIccProfileRequired(logger)) {
			IccProfileRequiredMessage m = new IccProfileRequiredMessage();
			// Unlike every other two-argument variant here, this one hands t to
			// setRelatedException without a null check, so a null t reaches the message as it is.
			m.setRelatedException(t);
			logger.log(m);
		}
	}

	/**
	 * Has no parameters and mirrors the zero-argument message constructor.
	 */
	public static String formatIccProfileRequired() {
		return IccProfileRequiredMessage.format();
	}
	/**
	 * Error level. It takes one argument, forwarded to PdfaResourceErrorMessage.
	 */
	public static boolean testPdfaResourceError(ISelverixLogger logger) {
		return logger.isErrorEnabled("PdfaResourceError(PdfGenerator)");
	}

	public static void issuePdfaResourceError(ISelverixLogger logger, String args0) {
		issuePdfaResourceError(logger, args0, null);
	}

	public static void issuePdfaResourceError(ISelverixLogger logger, String args0, Throwable t) {
		if (testPdfaResourceError(logger)) {
			PdfaResourceErrorMessage m = new PdfaResourceErrorMessage(args0);
			if (t != null)
				m.setRelatedException(t);
			logger.log(m);
		}
	}

	public static String formatPdfaResourceError(String args0) {
		return PdfaResourceErrorMessage.format(args0);
	}
}
