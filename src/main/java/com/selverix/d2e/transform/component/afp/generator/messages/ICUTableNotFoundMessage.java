package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Information: no ICU table was found for the given ICU id and font
 */
public class ICUTableNotFoundMessage extends BaseMessage
{
	// A constant that identifies the unqualified name of the message
	public static final String messageName = "ICUTableNotFound";

	// A constant that identifies the product or component that this message belongs to
	public static final String partOf = "AfpGenerator";

	// A constant that identifies the fully qualified name of the message
	public static final String id = "ICUTableNotFound(" + partOf + ")";

	// A constant that identifies the severity of the message
	public static final Severity severity = Severity.INFO;

	// The member(s) that hold the runtime message data
	private final int icuId;
	/**
	 * The id is kept as an int and only turned into text when formatted, so getIcuId returns the
	 * number itself.
	 */
	private final String fontDesc;

	// A constant that holds the formal argument names of the runtime data members
	private static String[] argNames = {"icuId", "fontDesc"}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The constructor will set the parameter values
	 */
	public ICUTableNotFoundMessage(
		final int inIcuId,
		final String inFontDesc)
	{
		// Fields are final and set only here, so the cached short message below cannot go stale.
		icuId = inIcuId;
		fontDesc = inFontDesc;
	}

	/**
	 * Get the value of the icuId attribute
	 */
	public final int getIcuId()
	{
		return icuId;
	}

	/**
	 * Get the value of the fontDesc attribute
	 */
	public final String getFontDesc()
	{
		return fontDesc;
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
				// An int never yields null, so this case always prints the number; fontDesc prints
				// "null" when absent.
				arg = String.valueOf(icuId);
				break;
			case 1:
				arg = String.valueOf(fontDesc);
				break;
			default:
				// Only indexes 0 and 1 are valid, and their order must match argNames for
				// getArgName and formatArg to line up.
				throw new IndexOutOfBoundsException(String.valueOf(inIndex));
		}

		return String.valueOf(arg);
	}

	/**
	 * Method to get the number of arguments defined in this message
	 */
	public final int getArgCount()
	{
		// The count comes from argNames, so a new field needs both a name there and a case in
		// formatArg.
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
		// INFO check to match the severity constant above.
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
		// An out-of-range index throws ArrayIndexOutOfBoundsException here rather than the
		// IndexOutOfBoundsException thrown by formatArg.
		return argNames[inIndex];
	}

	/**
	 * Build message based on parms and return message id with parms inserted
	 * into a standard layout: msgId(partOf), argName=argValue, ...
	 */
	private String shortMessage = null;
	public final String formatShortMessage()
	{
		// Built once and cached. For id 7 and font "X" it reads "ICUTableNotFound(AfpGenerator),
		// icuId=7, fontDesc=X".
		if (shortMessage == null)
		{
			shortMessage =
				this.getId() +
				", " + "icuId=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(icuId) +
				", " + "fontDesc=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(fontDesc);
		}
		return shortMessage;
	}

	/**
	 * Build message based on parms and return message in NL Language specific format.
	 */
	public final String formatLocalizedMessage()
	{
		// Recomputed on every call and stored in the inherited m_localizedMessage.
		m_localizedMessage = format(icuId, fontDesc);
		return m_localizedMessage;
	}

	/**
	 * Public method to build NLS message
	 */
	public static String format(
		final int inIcuId,
		final String inFontDesc)
	{
		// The id is passed as a string so MessageFormat inserts it as plain digits; an int
		// argument would get locale number formatting, e.g. 1234 as "1,234".
		return java.text.MessageFormat.
			format(AfpGeneratorMessageResources.getICUTableNotFoundMessage(),
			String.valueOf(inIcuId),
			inFontDesc);
	}

	/**
	 * Get the NL help text for the logger
	 */
	public final String getLocalizedHelp()
	{
		// Help text is per message type, so this only delegates to the static form.
		return getHelp();
	}

	/**
	 * Get the NL help text for the logger
	 */
	public static final String getHelp()
	{
		return AfpGeneratorMessageResources.getICUTableNotFoundHelp();
	}
}
