package com.selverix.d2e.transform.common.xft.messages;

import com.selverix.d2e.transform.common.xft.i18n.XftMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * A table row is invalid.<br/><br/>
 * This message is a static message. Its text is taken from the resources.<br/><br/>
 * This message is in logger group Xft.<br/>
 */
@SuppressWarnings("nls")
public class XftTableRowInvalidMessage extends BaseMessage { 

	/**
	 * The name of the message "XftTableRowInvalid".
	 */
	public static final String NAME = "XftTableRowInvalid";

	/**
	 * The name of the logger group the message belongs to "Xft".
	 */
	public static final String PART_OF = "Xft";

	/**
	 * The unique ID of the message "XftTableRowInvalid(Xft)".
	 */
	public static final String ID = "XftTableRowInvalid(Xft)";

	/**
	 * The severity of the message "WARNING".
	 */
	public static final Severity SEVERITY = Severity.WARNING;
 
	private final String m_tableFieldName;
  
	private final String m_rowNumber;
  
	private final String m_pageNumber;
  
	/**
	 * Argument names, indexed in the same order as the arguments of the message.
	 */
	private static String[] ARG_NAMES = { "tableFieldName",
	    "rowNumber",
	    "pageNumber",
		 };

	/**
	 * Creates the message with its arguments.
	 * @param c_tableFieldName The table field name of the invalid row
	 * @param c_rowNumber The row number of the invalid row
	 * @param c_pageNumber The page number of the invalid row
	 */
	public XftTableRowInvalidMessage(
  /*in*/final String c_tableFieldName,
  /*in*/final String c_rowNumber,
  /*in*/final String c_pageNumber
	) {
	  m_tableFieldName = c_tableFieldName;
	  m_rowNumber = c_rowNumber;
	  m_pageNumber = c_pageNumber;
	}




	/** Returns the tableFieldName argument.*/
	public final String getTableFieldName() { return m_tableFieldName; }

	/** Returns the rowNumber argument.*/
	public final String getRowNumber() { return m_rowNumber; }

	/** Returns the pageNumber argument.*/
	public final String getPageNumber() { return m_pageNumber; }
  
	/**
	 * Three arguments in the order tableFieldName, rowNumber, pageNumber; indexes outside 0..2
	 * throw IndexOutOfBoundsException, and null is returned as "null".
	 */
	public final String formatArg(final int idx) {
		String output = null; 
		switch (idx) {
			case 0: { output = String.valueOf(m_tableFieldName); } break;
			case 1: { output = String.valueOf(m_rowNumber); } break;
			case 2: { output = String.valueOf(m_pageNumber); } break;
			default: throw new IndexOutOfBoundsException(String.valueOf(idx));
		} 
		return output;
	}
    
	/**
	 * The count comes from ARG_NAMES; keep it aligned with formatArg and format.
	 */
	public final int getArgCount() { return ARG_NAMES.length; }
	@Override
	public final String getId() { return ID; }
	@Override
	public final Severity getSeverity() { return SEVERITY; }
	@Override
	public final boolean isEnabledFor(final ISelverixLogger selverixLogger) {
		// Warning level, matching SEVERITY WARNING.
		return selverixLogger.isWarningEnabled(ID);
	}
	public final String getName() {
		return NAME;
	}
	public final String getPartOf() {
		return PART_OF;
	}
	/**
	 * An index outside 0..2 throws ArrayIndexOutOfBoundsException, not the exception that
	 * formatArg throws.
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
	  // This is built once from the final fields; unsynchronized concurrent calls can only produce
	  // equal strings.
	  if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			// The output is, for example, "XftTableRowInvalid(Xft), tableFieldName=F, rowNumber=2,
			// pageNumber=1".
			sb.append("tableFieldName"); sb.append("="); sb.append(String.valueOf(m_tableFieldName));
			sb.append(", ");
			sb.append("rowNumber"); sb.append("="); sb.append(String.valueOf(m_rowNumber));
			sb.append(", ");
			sb.append("pageNumber"); sb.append("="); sb.append(String.valueOf(m_pageNumber));
			m_shortMessageResult = sb.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * Formats the message into its localized message and returns it.
	 */
	@Override
	public final String formatLocalizedMessage() {
		// This is not cached, so the current localized resource text is used on every call.
		m_localizedMessage = format(m_tableFieldName,m_rowNumber,m_pageNumber);
		return m_localizedMessage;
	}

	public static String format(final String c_tableFieldName,final String c_rowNumber,final String c_pageNumber) {
		// The table field fills {0}, the row {1} and the page {2} of the resource pattern.
		return MessageFormat.format(XftMessageResources.getLocalizedXftTableRowInvalidMessageText(),c_tableFieldName,c_rowNumber,c_pageNumber);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return XftMessageResources.getLocalizedXftTableRowInvalidMessageHelp();
	}

}
