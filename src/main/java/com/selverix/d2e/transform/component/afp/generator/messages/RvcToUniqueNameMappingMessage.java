package com.selverix.d2e.transform.component.afp.generator.messages;

import com.selverix.d2e.transform.component.afp.generator.i18n.AfpGeneratorMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

/**
 * Information: Used to record the mapping from the original name to the new unique name of the resource
 */
public class RvcToUniqueNameMappingMessage extends BaseMessage
{
	// A constant that identifies the unqualified name of the message
	public static final String messageName = "RvcToUniqueNameMapping";

	// A constant that identifies the product or component that this message belongs to
	public static final String partOf = "AfpGenerator";

	// A constant that identifies the fully qualified name of the message
	public static final String id = "RvcToUniqueNameMapping(" + partOf + ")";

	// A constant that identifies the severity of the message
	public static final Severity severity = Severity.INFO;

	// The member(s) that hold the runtime message data
	private final String resourceType;
	/**
	 * All three values are strings, and any that is null prints as "null" in the short message and
	 * in formatArg.
	 */
	private final String originalResourceName;
	private final String newResourceName;

	// A constant that holds the formal argument names of the runtime data members
	private static String[] argNames = {"resourceType", "originalResourceName", "newResourceName"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * The constructor will set the parameter values
	 */
	public RvcToUniqueNameMappingMessage(
		final String inResourceType,
		final String inOriginalResourceName,
		final String inNewResourceName)
	{
		// Fields are final and set only here, which keeps the cached short message valid.
		resourceType = inResourceType;
		originalResourceName = inOriginalResourceName;
		newResourceName = inNewResourceName;
	}

	/**
	 * Get the value of the resourceType attribute
	 */
	public final String getResourceType()
	{
		return resourceType;
	}

	/**
	 * Get the value of the originalResourceName attribute
	 */
	public final String getOriginalResourceName()
	{
		return originalResourceName;
	}

	/**
	 * Get the value of the newResourceName attribute
	 */
	public final String getNewResourceName()
	{
		return newResourceName;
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
				// The order here must match argNames: resource type first, then the original name,
				// then the new name.
				arg = String.valueOf(resourceType);
				break;
			case 1:
				arg = String.valueOf(originalResourceName);
				break;
			case 2:
				arg = String.valueOf(newResourceName);
				break;
			default:
				// Valid indexes are 0 to 2; anything else throws with the index as the message.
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
		// An index outside 0..2 throws ArrayIndexOutOfBoundsException here rather than the
		// exception thrown by formatArg.
		return argNames[inIndex];
	}

	/**
	 * Build message based on parms and return message id with parms inserted
	 * into a standard layout: msgId(partOf), argName=argValue, ...
	 */
	private String shortMessage = null;
	public final String formatShortMessage()
	{
		// Built once and cached. Values T, OLD and NEW give "RvcToUniqueNameMapping(AfpGenerator),
		// resourceType=T, originalResourceName=OLD, newResourceName=NEW".
		if (shortMessage == null)
		{
			shortMessage =
				this.getId() +
				", " + "resourceType=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(resourceType) +
				", " + "originalResourceName=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(originalResourceName) +
				", " + "newResourceName=" //$NON-NLS-1$ //$NON-NLS-2$
				+ String.valueOf(newResourceName);
		}
		return shortMessage;
	}

	/**
	 * Build message based on parms and return message in NL Language specific format.
	 */
	public final String formatLocalizedMessage()
	{
		// Recomputed on every call and stored in the inherited m_localizedMessage.
		m_localizedMessage = format(resourceType, originalResourceName, newResourceName);
		return m_localizedMessage;
	}

	/**
	 * Public method to build NLS message
	 */
	public static String format(
		final String inResourceType,
		final String inOriginalResourceName,
		final String inNewResourceName)
	{
		// The type fills {0}, the original name {1} and the new name {2}; swapping the last two
		// would report the mapping backwards.
		return java.text.MessageFormat.
			format(AfpGeneratorMessageResources.getRvcToUniqueNameMappingMessage(),
			inResourceType,
			inOriginalResourceName,
			inNewResourceName);
	}

	/**
	 * Get the NL help text for the logger
	 */
	public final String getLocalizedHelp()
	{
		// Help text is per message type, so this only delegates.
		return getHelp();
	}

	/**
	 * Get the NL help text for the logger
	 */
	public static final String getHelp()
	{
		return AfpGeneratorMessageResources.getRvcToUniqueNameMappingHelp();
	}
}
