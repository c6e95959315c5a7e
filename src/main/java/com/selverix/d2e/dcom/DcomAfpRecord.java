package com.selverix.d2e.dcom;

import com.selverix.d2e.transform.component.afp.common.AfpRecord;

/**
 * One AFP record handed in by a DCOM client, read for the name of its structured field.
 */
public class DcomAfpRecord extends AfpRecord {

	/**
	 * @param recordData the bytes of one record, with or without the X'5A' carriage control
	 */
	public DcomAfpRecord(byte[] recordData) {
		setBytes(recordData, 0, recordData.length);
	}

	/**
	 * @return the short name of the record's structured field, for example "IPD" for Image Picture
	 *         Data or "BPG" for Begin Page; "UNKNOWN" for a structured field code that is not known
	 */
	public String getSfidName() {
		// The header is parsed before getCurrentSfid, which reports the field the parsed header
		// identifies; each call parses the bytes set in the constructor.
		parseHeader();
		return getCurrentSfid().m_shortName;
	}
}
