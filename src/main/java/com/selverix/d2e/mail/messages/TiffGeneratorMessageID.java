/*
 * Declares two TIFF generator identifiers, a REPORT at 16000 and an ERROR at 16001, created only
 * through the private constructor that adds a fixed tag before calling MessageID.
 */
package com.selverix.d2e.mail.messages;

public class TiffGeneratorMessageID extends MessageID
{
	private TiffGeneratorMessageID() {
	}

	private TiffGeneratorMessageID(int id, MessageType severity, String name) {
		super(id, severity, name, "TiffGenerator");
	}

	public static final TiffGeneratorMessageID DOCUMENTS_CREATED = new TiffGeneratorMessageID(16000, MessageType.REPORT, 
	            "DOCUMENTS_CREATED");
	public static final TiffGeneratorMessageID UNSUPPORTED_COMPRESSION = new TiffGeneratorMessageID(16001, MessageType.ERROR, 
    "UNSUPPORTED_COMPRESSION");
}
