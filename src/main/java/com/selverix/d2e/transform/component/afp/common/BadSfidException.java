/*
 * Builds a user-notifiable error for an AFP SFID that the parser rejects, taking the record count,
 * file definition name, location and current SFID short name from the given AfpRecord. Each
 * constructor passes the same fields to both a Message and a BadSfidEncounteredMessage for the
 * superclass, then extends a private text buffer that toString returns.
 */
package com.selverix.d2e.transform.component.afp.common;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.mail.messages.AfpParserMessageId;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.transform.component.afp.common.messages.BadSfidEncounteredMessage;

/**
 * If the afp parser encounters a bad SFID.
 *
 */
public class BadSfidException 
extends UserNotifiableException {

	// Implementation //////////////////////////
	private StringBuffer m_messageBuffer = new StringBuffer("com.selverix.d2e.transform.component.afp.common.BadSfException: ");
	/**
	 * Each detail line in the buffer starts with this platform line separator plus a tab, so
	 * toString prints one item per indented line.
	 */
	private String m_lineSeparator = System.getProperty("line.separator");

	public BadSfidException(AfpRecord record) {
		// The same arguments go both to the Message and to BadSfidEncounteredMessage, with the
		// detail left empty. Every constructor reads record.currentSfid, so a current SFID must
		// be set before this exception is built.
		super(
			new Message(
				AfpParserMessageId.BAD_SFID_ENCOUNTERED,
				new Object[] {
					new Integer(record.getRecordCountOrDefault()),
					record.getFileDefName(),
					record.getLocationOrDefault(),
					record.currentSfid.m_shortName,
					""
				}
			),
			
			new BadSfidEncounteredMessage(
				new Integer(record.getRecordCountOrDefault()).toString(),
				record.getFileDefName(),
				record.getLocationOrDefault(),
				record.currentSfid.m_shortName,
				""
			)
		);
		
		// Build the detailed message
		m_messageBuffer.append(m_lineSeparator);
		m_messageBuffer.append("\t");
		m_messageBuffer.append(record.describeCurrentSfid());

	}

	/**
	 * The caller's detail goes into both message objects, and the buffer gets the detail line
	 * followed by the record's SFID description.
	 */
	public BadSfidException(AfpRecord record, String detail) {
		super(
			new Message(
				AfpParserMessageId.BAD_SFID_ENCOUNTERED,
				new Object[] {
					new Integer(record.getRecordCountOrDefault()),
					record.getFileDefName(),
					record.getLocationOrDefault(),
					record.currentSfid.m_shortName,
					detail
				}
			),
			
			new BadSfidEncounteredMessage(
				new Integer(record.getRecordCountOrDefault()).toString(),
				record.getFileDefName(),
				record.getLocationOrDefault(),
				record.currentSfid.m_shortName,
				detail
			)
		);
		
		// Build the detailed message
		m_messageBuffer.append(m_lineSeparator);
		m_messageBuffer.append("\t");
		m_messageBuffer.append(detail);	
		m_messageBuffer.append(m_lineSeparator);
		m_messageBuffer.append("\t");
		m_messageBuffer.append(record.describeCurrentSfid());	
	}	
	
	/**
	 * The detail is joined by a tab to a hex dump of length bytes starting at recordStart. hexDump
	 * is called once for each message object and once more for the buffer, which shows the dump
	 * instead of describeCurrentSfid.
	 */
	public BadSfidException(AfpRecord record, String detail, int recordStart, int length) {
		super(
			new Message(
				AfpParserMessageId.BAD_SFID_ENCOUNTERED,
				new Object[] {
					new Integer(record.getRecordCountOrDefault()),
					record.getFileDefName(),
					record.getLocationOrDefault(),
					record.currentSfid.m_shortName,
					detail + "\t" + record.hexDump(recordStart, length)
				}
			),
			new BadSfidEncounteredMessage(
				new Integer(record.getRecordCountOrDefault()).toString(),
				record.getFileDefName(),
				record.getLocationOrDefault(),
				record.currentSfid.m_shortName,
				detail + "\t" + record.hexDump(recordStart, length)
			)
		);
		
		// Build the detailed message
		m_messageBuffer.append(m_lineSeparator);
		m_messageBuffer.append("\t");
		m_messageBuffer.append(detail);	
		m_messageBuffer.append(m_lineSeparator);
		m_messageBuffer.append("\t");
		m_messageBuffer.append(record.hexDump(recordStart, length));	
	}

	/**
	 * Returns the buffer text (fixed prefix plus the lines each constructor appended) rather than
	 * the text of the superclass message objects.
	 */
	public String toString() {
		return m_messageBuffer.toString();
	}
}
