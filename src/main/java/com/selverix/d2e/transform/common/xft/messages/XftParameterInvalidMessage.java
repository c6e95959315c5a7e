package com.selverix.d2e.transform.common.xft.messages;

import com.selverix.d2e.transform.common.xft.i18n.XftMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This message informs about invalid parameters. The parameter was either empty or invalid.<br/>
 * This message is a static message. Its text is taken from the resources.<br/><br/>
 * This message is in logger group Xft.<br/>
 */
@SuppressWarnings("nls")
public class XftParameterInvalidMessage extends BaseMessage { 

	/**
	 * The name of the message "XftParameterInvalid".
	 */
	public static final String NAME = "XftParameterInvalid";

	/**
	 * The name of the logger group the message belongs to "Xft".
	 */
	public static final String PART_OF = "Xft";

	/**
	 * The unique ID of the message "XftParameterInvalid(Xft)".
	 */
	public static final String ID = "XftParameterInvalid(Xft)";

	/**
	 * The severity of the message "ERROR".
	 */
	public static final Severity SEVERITY = Severity.ERROR;


	private final String m_parameterName;

	private final String m_objectName;

	private final String m_invalidValue;

	/**
	 * Argument names, indexed in the same order as the arguments of the message.
	 */
	private static String[] ARG_NAMES = { "parameterName",
		"objectName",
		"invalidValue",
		 };


	/**
	 * Creates the message with its arguments.
	 * @param c_parameterName - the name of the parameter.
	 * @param c_objectName - the name of the object.
	 * @param c_invalidValue - the invalid value.
	 */
	public XftParameterInvalidMessage(
  /*in*/final String c_parameterName,
  /*in*/final String c_objectName,
  /*in*/final String c_invalidValue
	) {
	  m_parameterName = c_parameterName;
	  m_objectName = c_objectName;
	  m_invalidValue = c_invalidValue;
	}




	/** Returns the parameterName argument.*/
	public final String getParameterName() { return m_parameterName; }

	/** Returns the objectName argument.*/
	public final String getObjectName() { return m_objectName; }

	/** Returns the invalidValue argument.*/
	public final String getInvalidValue() { return m_invalidValue; }

	/**
	 * Maps a zero-based index to the argument in ARG_NAMES order; any index outside 0..2 throws
	 * IndexOutOfBoundsException. A null argument comes back as the text "null", never as null.
	 */
	public final String formatArg(final int idx) {
		String output = null;
		switch (idx) {
			case 0: { output = String.valueOf(m_parameterName); } break;
			case 1: { output = String.valueOf(m_objectName); } break;
			case 2: { output = String.valueOf(m_invalidValue); } break;
			default: throw new IndexOutOfBoundsException(String.valueOf(idx));
		}
		return output;
	}

	/**
	 * The count is taken from ARG_NAMES, so that array, formatArg, the constructor and format must
	 * all stay in the same order and length.
	 */
	public final int getArgCount() { return ARG_NAMES.length; }
	@Override
	public final String getId() { return ID; }
	@Override
	public final Severity getSeverity() { return SEVERITY; }
	@Override
	public final boolean isEnabledFor(final ISelverixLogger selverixLogger) {
		// Checked at error level to match SEVERITY; changing one without the other would log this
		// message at a level that is never tested for.
		return selverixLogger.isErrorEnabled(ID);
	}
	public final String getName() {
		return NAME;
	}
	public final String getPartOf() {
		return PART_OF;
	}
	/**
	 * An index outside 0..2 throws ArrayIndexOutOfBoundsException here, which differs from the
	 * exception that formatArg throws.
	 */
	public final String getArgName(final int idx) {
		return ARG_NAMES[idx];
	}

	/**
	 * Cached short message. Makes sure the formatted text is computed only once.
	 */
	private String m_shortMessageResult = null;


	/**
	 * Formats the message into a predefined String and returns it. The format of the String is as follows: $id, $param_name=$param_value[, ...]
	 */
	@Override
	public final String formatShortMessage() {
	  // The fields are final, so the text is built only once; the cache is not synchronized, and
	  // two threads may each build an equal string.
	  if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			// The keys are written out literally and must match ARG_NAMES; a null value is printed
			// as "null", e.g. "XftParameterInvalid(Xft), parameterName=p, objectName=null,
			// invalidValue=x".
			sb.append("parameterName"); sb.append("="); sb.append(String.valueOf(m_parameterName));
			sb.append(", ");
			sb.append("objectName"); sb.append("="); sb.append(String.valueOf(m_objectName));
			sb.append(", ");
			sb.append("invalidValue"); sb.append("="); sb.append(String.valueOf(m_invalidValue));
			m_shortMessageResult = sb.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * Formats the message into its localized message and returns it.
	 */
	@Override
	public final String formatLocalizedMessage() {
		// The text is not cached; it is formatted again on every call, so it follows the current
		// resource text.
		m_localizedMessage = format(m_parameterName,m_objectName,m_invalidValue);
		return m_localizedMessage;
	}

	public static String format(final String c_parameterName,final String c_objectName,final String c_invalidValue) {
		// Arguments fill {0}, {1} and {2} of the resource pattern in this order; MessageFormat
		// rules apply, so single quotes in the pattern escape text.
		return MessageFormat.format(XftMessageResources.getLocalizedXftParameterInvalidMessageText(),c_parameterName,c_objectName,c_invalidValue);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return XftMessageResources.getLocalizedXftParameterInvalidMessageHelp();
	}

}
