package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Information: the number of overlays and page segments used on a form
 */
public class FormUsageMessage extends BaseMessage
{
	// A constant that identifies the unqualified name of the message
	public static final String messageName = "FormUsage";

	// A constant that identifies the product or component that this message belongs to
	public static final String partOf = "AfpGenerator";

	// A constant that identifies the fully qualified name of the message
	public static final String id = "FormUsage(" + partOf + ")";

	// A constant that identifies the severity of the message
	public static final Severity severity = Severity.INFO;

	// The member(s) that hold the runtime message data
	private final String overlayCount;
	/**
	 * Both counts are held as strings, so formatArg and the short message show whatever text the
	 * caller passed, and a null count prints as "null".
	 */
	private final String pagesegCount;

	// A constant that holds the formal argument names of the runtime data members
	private static String[] argNames = {"overlayCount", "pagesegCount"}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The constructor will set the parameter values
	 */
	public FormUsageMessage(
		final String inOverlayCount,
		final String inPagesegCount)
	{
		// The fields are final and only set here, so every formatted form of one instance reports
		// the same pair of values.
		overlayCount = inOverlayCount;
		pagesegCount = inPagesegCount;
	}

	/**
	 * Get the value of the overlayCount attribute
	 */
	public final String getOverlayCount()
	{
		return overlayCount;
	}

	/**
	 * Get the value of the pagesegCount attribute
	 */
	public final String getPagesegCount()
	{
		return pagesegCount;
	}

	/**
	 * Gets an argument by using the ordinal position of the argument as an index
	 */
	public final String formatArg(final int inIndex)
	{
		Object arg = null;
		switch (inIndex)
		{
			case 0:
				// String.valueOf turns a null field into the text "null" rather than throwing, so
				// formatting never fails on missing data.
				arg = String.valueOf(overlayCount);
				break;
			case 1:
				arg = String.valueOf(pagesegCount);
				break;
			default:
				// Only indexes 0 and 1 are valid; they must stay in the same order as argNames so
				// that getArgName(i) and formatArg(i) describe the same value.
				throw new IndexOutOfBoundsException(String.valueOf(inIndex));
		}

		return String.valueOf(arg);
	}

	/**
	 * Method to get the number of arguments defined in this message
	 */
	public final int getArgCount()
	{
		// The count comes from argNames, so adding a field needs a new name there and a new case
		// in formatArg, or the two disagree.
		return argNames.length;
	}

	/**
	 * Get message that identifies message uniquely within the system
	 */
	public final String getId()
	{
		return id;
	}

	/**
	 * Get the severity of the message
	 */
	public final Severity getSeverity()
	{
		return severity;
	}

	/**
	 * Method to check to see if a logger is enabled for the severity of the message
	 */
	public final boolean isEnabledFor(final ISelverixLogger inLogger)
	{
		// The severity check is INFO, matching the severity constant; changing one without the
		// other would log the message at a level it does not claim.
		return inLogger.isInfoEnabled(this.getId());
	}

	/**
	 * Method to return the name of this message
	 */
	public final String getName()
	{
		return messageName;
	}

	/**
	 * Method to return the name of the product/component that this message belongs to
	 */
	public final String getPartOf()
	{
		return partOf;
	}

	/**
	 * Method to return the argument name given the position
	 */
	public final String getArgName(final int inIndex)
	{
		// An index outside 0..1 throws ArrayIndexOutOfBoundsException here, unlike formatArg,
		// which throws IndexOutOfBoundsException with the index as text.
		return argNames[inIndex];
	}

	/**
	 * Build message based on parms and return message id with parms inserted
	 * into a standard layout: msgId(partOf), argName=argValue, ...
	 */
	private String shortMessage = null;
	public final String formatShortMessage()
	{
		// The short text is built once and cached, which is sound only because the fields are
		// final. For counts "3" and "5" it reads "FormUsage(AfpGenerator), overlayCount=3,
		// pagesegCount=5".
		if (shortMessage == null)
		{
			shortMessage =
				this.getId() +
				", " + "overlayCount=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(overlayCount) +
				", " + "pagesegCount=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(pagesegCount);
		}
		return shortMessage;
	}

	/**
	 * Build message based on parms and return message in NL Language specific format.
	 */
	public final String formatLocalizedMessage()
	{
		// Unlike the short form this is rebuilt on every call and stored in the inherited
		// m_localizedMessage, so the resource text is looked up again each time.
		m_localizedMessage = format(overlayCount, pagesegCount);
		return m_localizedMessage;
	}

	/**
	 * Public method to build NLS message
	 */
	public static String format(
		final String inOverlayCount,
		final String inPagesegCount)
	{
		// The resource pattern places overlayCount at {0} and pagesegCount at {1}; reordering the
		// arguments here swaps them in every translation.
		return java.text.MessageFormat.
			format(AfpGeneratorMessageResources.getFormUsageMessage(),
			inOverlayCount,
			inPagesegCount);
	}

	/**
	 * Get the NL help text for the logger
	 */
	public final String getLocalizedHelp()
	{
		// The help text depends only on the message type, so the instance form just delegates to
		// the static one.
		return getHelp();
	}

	/**
	 * Get the NL help text for the logger
	 */
	public static final String getHelp()
	{
		return AfpGeneratorMessageResources.getFormUsageHelp();
	}
}
