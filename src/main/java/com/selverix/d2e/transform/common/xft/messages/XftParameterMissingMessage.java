package com.selverix.d2e.transform.common.xft.messages;

import com.selverix.d2e.transform.common.xft.i18n.XftMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * This message informs about a missing parameter. The parameter was either empty or missing.<br/>
 * This message is a static message. Its text is taken from the resources.<br/><br/>
 * This message is in logger group Xft.<br/>
 */
@SuppressWarnings("nls")
public class XftParameterMissingMessage extends BaseMessage { 

	/**
	 * The name of the message "XftParameterMissing".
	 */
	public static final String NAME = "XftParameterMissing";

	/**
	 * The name of the logger group the message belongs to "Xft".
	 */
	public static final String PART_OF = "Xft";

	/**
	 * The unique ID of the message "XftParameterMissing(Xft)".
	 */
	public static final String ID = "XftParameterMissing(Xft)";

	/**
	 * The severity of the message "ERROR".
	 */
	public static final Severity SEVERITY = Severity.ERROR;
 
	private final String m_parameterName;
  
	private final String m_objectName;
  
	/**
	 * Argument names, indexed in the same order as the arguments of the message.
	 */
	private static String[] ARG_NAMES = { "parameterName",
	    "objectName",
		 };

	/**
	 * Creates the message with its arguments.
	 * @param c_parameterName - the name of the parameter.
	 * @param c_objectName - the name of the object.
	 */
	public XftParameterMissingMessage(
  /*in*/final String c_parameterName,
  /*in*/final String c_objectName
	) {
	  m_parameterName = c_parameterName;
	  m_objectName = c_objectName;
	}




	/** Returns the parameterName argument.*/
	public final String getParameterName() { return m_parameterName; }

	/** Returns the objectName argument.*/
	public final String getObjectName() { return m_objectName; }
  
	/**
	 * Maps index 0 or 1 to its argument; any other index throws IndexOutOfBoundsException. A null
	 * argument is returned as the text "null".
	 */
	public final String formatArg(final int idx) {
		String output = null; 
		switch (idx) {
			case 0: { output = String.valueOf(m_parameterName); } break;
			case 1: { output = String.valueOf(m_objectName); } break;
			default: throw new IndexOutOfBoundsException(String.valueOf(idx));
		} 
		return output;
	}
    
	/**
	 * This class has two arguments, so ARG_NAMES, formatArg, the constructor and format must keep
	 * this length and order.
	 */
	public final int getArgCount() { return ARG_NAMES.length; }
	@Override
	public final String getId() { return ID; }
	@Override
	public final Severity getSeverity() { return SEVERITY; }
	@Override
	public final boolean isEnabledFor(final ISelverixLogger selverixLogger) {
		// Checked at error level to match SEVERITY; both must change together.
		return selverixLogger.isErrorEnabled(ID);
	}
	public final String getName() {
		return NAME;
	}
	public final String getPartOf() {
		return PART_OF;
	}
	/**
	 * An index other than 0 or 1 throws ArrayIndexOutOfBoundsException instead of the exception
	 * that formatArg throws.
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
	  // The text is built once and kept, which relies on the final fields; the cache is not
	  // synchronized, so concurrent calls may build an equal string twice.
	  if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			// The keys must match ARG_NAMES; for example "XftParameterMissing(Xft),
			// parameterName=p, objectName=null" when the object name is null.
			sb.append("parameterName"); sb.append("="); sb.append(String.valueOf(m_parameterName));
			sb.append(", ");
			sb.append("objectName"); sb.append("="); sb.append(String.valueOf(m_objectName));
			m_shortMessageResult = sb.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * Formats the message into its localized message and returns it.
	 */
	@Override
	public final String formatLocalizedMessage() {
		// This is formatted again on each call and is not cached, unlike the short message.
		m_localizedMessage = format(m_parameterName,m_objectName);
		return m_localizedMessage;
	}

	public static String format(final String c_parameterName,final String c_objectName) {
		// The parameter name fills {0} and the object name fills {1} of the resource pattern.
		return MessageFormat.format(XftMessageResources.getLocalizedXftParameterMissingMessageText(),c_parameterName,c_objectName);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return XftMessageResources.getLocalizedXftParameterMissingMessageHelp();
	}

}
