package com.selverix.d2e.transform.common.xft.messages;

import com.selverix.d2e.transform.common.xft.i18n.XftMessageResources;
import com.selverix.framework.util.message.BaseMessage;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.Severity;

import java.text.MessageFormat;

/**
 * A cell has an invalid value.<br/><br/>
 * This message is a static message. Its text is taken from the resources.<br/><br/>
 * This message is in logger group Xft.<br/>
 */
@SuppressWarnings("nls")
public class XftTableCellInvalidMessage extends BaseMessage { 

	/**
	 * The name of the message "XftTableCellInvalid".
	 */
	public static final String NAME = "XftTableCellInvalid";

	/**
	 * The name of the logger group the message belongs to "Xft".
	 */
	public static final String PART_OF = "Xft";

	/**
	 * The unique ID of the message "XftTableCellInvalid(Xft)".
	 */
	public static final String ID = "XftTableCellInvalid(Xft)";

	/**
	 * The severity of the message "WARNING".
	 */
	public static final Severity SEVERITY = Severity.WARNING;
 
	private final String m_tableFieldName;
  
	private final String m_columnName;
  
	private final String m_rowNumber;
  
	private final String m_pageNumber;
  
	/**
	 * Argument names, indexed in the same order as the arguments of the message.
	 */
	private static String[] ARG_NAMES = { "tableFieldName",
	    "columnName",
	    "rowNumber",
	    "pageNumber",
		 };

	/**
	 * Creates the message with its arguments.
	 * @param c_tableFieldName The table field name of the invalid cell
	 * @param c_columnName The column name of the invalid column
	 * @param c_rowNumber The row number of the invalid cell
	 * @param c_pageNumber The page number of the invalid cell
	 */
	public XftTableCellInvalidMessage(
  /*in*/final String c_tableFieldName,
  /*in*/final String c_columnName,
  /*in*/final String c_rowNumber,
  /*in*/final String c_pageNumber
	) {
	  m_tableFieldName = c_tableFieldName;
	  m_columnName = c_columnName;
	  m_rowNumber = c_rowNumber;
	  m_pageNumber = c_pageNumber;
	}




	/** Returns the tableFieldName argument.*/
	public final String getTableFieldName() { return m_tableFieldName; }

	/** Returns the columnName argument.*/
	public final String getColumnName() { return m_columnName; }

	/** Returns the rowNumber argument.*/
	public final String getRowNumber() { return m_rowNumber; }

	/** Returns the pageNumber argument.*/
	public final String getPageNumber() { return m_pageNumber; }
  
	/**
	 * Four arguments in the order tableFieldName, columnName, rowNumber, pageNumber; indexes
	 * outside 0..3 throw IndexOutOfBoundsException.
	 */
	public final String formatArg(final int idx) {
		String output = null; 
		switch (idx) {
			case 0: { output = String.valueOf(m_tableFieldName); } break;
			case 1: { output = String.valueOf(m_columnName); } break;
			case 2: { output = String.valueOf(m_rowNumber); } break;
			case 3: { output = String.valueOf(m_pageNumber); } break;
			default: throw new IndexOutOfBoundsException(String.valueOf(idx));
		} 
		return output;
	}
    
	/**
	 * Four names means the valid indexes are 0..3; ARG_NAMES must stay aligned with formatArg and
	 * format.
	 */
	public final int getArgCount() { return ARG_NAMES.length; }
	@Override
	public final String getId() { return ID; }
	@Override
	public final Severity getSeverity() { return SEVERITY; }
	@Override
	public final boolean isEnabledFor(final ISelverixLogger selverixLogger) {
		// Warning level, matching SEVERITY; changing one without the other makes the enable check
		// disagree with the level reported.
		return selverixLogger.isWarningEnabled(ID);
	}
	public final String getName() {
		return NAME;
	}
	public final String getPartOf() {
		return PART_OF;
	}
	/**
	 * An index outside 0..3 throws ArrayIndexOutOfBoundsException, which differs from the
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
	  // This is computed once because all four fields are final; the lazy cache is unsynchronized
	  // but always produces identical text.
	  if (m_shortMessageResult == null) {
			StringBuilder sb = new StringBuilder();
			sb.append(ID);
			sb.append(", ");
			// The key order follows ARG_NAMES, e.g. "XftTableCellInvalid(Xft), tableFieldName=F,
			// columnName=C, rowNumber=2, pageNumber=1"; a null value is printed as "null".
			sb.append("tableFieldName"); sb.append("="); sb.append(String.valueOf(m_tableFieldName));
			sb.append(", ");
			sb.append("columnName"); sb.append("="); sb.append(String.valueOf(m_columnName));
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
		// This is formatted again on each call and is never cached.
		m_localizedMessage = format(m_tableFieldName,m_columnName,m_rowNumber,m_pageNumber);
		return m_localizedMessage;
	}

	public static String format(final String c_tableFieldName,final String c_columnName,final String c_rowNumber,final String c_pageNumber) {
		// Placeholders {0} to {3} receive the table field, column, row and page, in that order;
		// the resource pattern must use this numbering.
		return MessageFormat.format(XftMessageResources.getLocalizedXftTableCellInvalidMessageText(),c_tableFieldName,c_columnName,c_rowNumber,c_pageNumber);
	}

	public final String getLocalizedHelp() {
		return getHelp();
	}

	public static final String getHelp() {
		return XftMessageResources.getLocalizedXftTableCellInvalidMessageHelp();
	}

}
