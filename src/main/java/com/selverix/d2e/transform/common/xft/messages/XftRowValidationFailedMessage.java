package com.selverix.d2e.transform.common.xft.messages;

import com.selverix.d2e.transform.common.xft.i18n.XftMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * A row failed validation.<br/><br/>
 * This message is a static message. Its text is taken from the resources.<br/><br/>
 * This message is in logger group Xft.<br/>
 */
@SuppressWarnings("nls")
public class XftRowValidationFailedMessage extends BaseMessage { 

	/**
	 * The name of the message "XftRowValidationFailed".
	 */
	public static final String NAME = "XftRowValidationFailed";

	/**
	 * The name of the logger group the message belongs to "Xft".
	 */
	public static final String PART_OF = "Xft";

	/**
	 * The unique ID of the message "XftRowValidationFailed(Xft)".
	 */
	public static final String ID = "XftRowValidationFailed(Xft)";

	/**
	 * The severity of the message "WARNING".
	 */
	public static final Severity SEVERITY = Severity.WARNING;
 
	private final String m_rowNumber;
  
	private final String m_tableName;
  
	private final String m_columnName;
  
	/**
	 * Argument names, indexed in the same order as the arguments of the message.
	 */
	private static String[] ARG_NAMES = { "rowNumber",
	    "tableName",
	    "columnName",
		 };

	/**
	 * Creates the message with its arguments.
	 * @param c_rowNumber The row number of the invalid row
	 * @param c_tableName The table name of the invalid row
	 * @param c_columnName The failing column in the row
	 */
	public XftRowValidationFailedMessage(
  /*in*/final String c_rowNumber,
  /*in*/final String c_tableName,
  /*in*/final String c_columnName
	) {
	  m_rowNumber = c_rowNumber;
	  m_tableName = c_tableName;
	  m_columnName = c_columnName;
	}




	/** Returns the rowNumber argument.*/
	public final String getRowNumber() { return m_rowNumber; }

	/** Returns the tableName argument.*/
	public final String getTableName() { return m_tableName; }

	/** Returns the columnName argument.*/
	public final String getColumnName() { return m_columnName; }
  
	/**
	 * The order is rowNumber, tableName, columnName; indexes outside 0..2 throw
	 * IndexOutOfBoundsException, and null is returned as "null".
	 */
	public final String formatArg(final int idx) {
		String output = null; 
		switch (idx) {
			case 0: { output = String.valueOf(m_rowNumber); } break;
			case 1: { output = String.valueOf(m_tableName); } break;
			case 2: { output = String.valueOf(m_columnName); } break;
			default: throw new IndexOutOfBoundsException(String.valueOf(idx));
		} 
		return output;
	}
    
	/**
	 * The length comes from ARG_NAMES, which fixes the argument order shared by formatArg,
	 * getArgName and format.
	 */
	public final int getArgCount() { return ARG_NAMES.length; }
	@Override
	public final String getId() { return ID; }
	@Override
	public final Severity getSeverity() { return SEVERITY; }
	@Override
	public final boolean isEnabledFor(final ISelverixLogger selverixLogger) {
		// Checked at warning level to match SEVERITY WARNING; a row failure is reported and does
		// not count as an error.
		return selverixLogger.isWarningEnabled(ID);
	}
	public final String getName() {
		return NAME;
	}
	public final String getPartOf() {
		return PART_OF;
	}
	/**
	 * An index outside 0..2 throws ArrayIndexOutOfBoundsException, which is not the exception that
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
	  // It is safe to cache because the fields are final; without synchronization, racing threads
	  // may each build the same string.
	  if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			// The row number is kept as a String and appended as is, e.g.
			// "XftRowValidationFailed(Xft), rowNumber=3, tableName=T, columnName=C".
			sb.append("rowNumber"); sb.append("="); sb.append(String.valueOf(m_rowNumber));
			sb.append(", ");
			sb.append("tableName"); sb.append("="); sb.append(String.valueOf(m_tableName));
			sb.append(", ");
			sb.append("columnName"); sb.append("="); sb.append(String.valueOf(m_columnName));
			m_shortMessageResult = sb.toString();
		}
		return m_shortMessageResult;
	}

	/**
	 * Formats the message into its localized message and returns it.
	 */
	@Override
	public final String formatLocalizedMessage() {
		// This is not cached, so every call reads the localized resource again.
		m_localizedMessage = format(m_rowNumber,m_tableName,m_columnName);
		return m_localizedMessage;
	}

	public static String format(final String c_rowNumber,final String c_tableName,final String c_columnName) {
		// The row number fills {0}, the table name {1} and the column name {2}; reordering the
		// arguments would swap them in the localized text.
		return MessageFormat.format(XftMessageResources.getLocalizedXftRowValidationFailedMessageText(),c_rowNumber,c_tableName,c_columnName);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return XftMessageResources.getLocalizedXftRowValidationFailedMessageHelp();
	}

}
