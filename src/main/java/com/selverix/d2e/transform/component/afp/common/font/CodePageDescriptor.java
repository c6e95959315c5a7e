/*
 * Parses a CPD record into its description, graphic character gid length, code point count and
 * character set gid. It then reads the two optional trailing fields, the code page gid and the
 * encoding scheme, only when the record still has bytes for them. An absent optional field is
 * stored as 0, which equals UNSPECIFIED_ENCODING, and isDoubleByte classifies the scheme.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.transform.component.afp.common.AfpRecord;
import com.selverix.d2e.transform.component.afp.common.Sfid;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;

public class CodePageDescriptor implements Serializable
{
	private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.p");

	/**
	 * These are encoding scheme values compared against the optional field; only the three
	 * double-byte ones make isDoubleByte true.
	 */
	public static final int UNSPECIFIED_ENCODING = 0;
	public static final int SINGLE_BYTE_ENCODING = 0x0100;
	public static final int DOUBLE_BYTE_ENCODING = 0x0200;
	public static final int ENCODING_MIXED_A = 0x2100;
	public static final int ENCODING_MIXED_B = 0x6100;
	public static final int ENCODING_MIXED_DOUBLE_BYTE_A = 0x6200;
	public static final int ENCODING_MIXED_DOUBLE_BYTE_B = 0x8200;

	private final String codePageDescription;	// +0, 32 bytes
	private final int graphicCharGidLength;	// +32, 2 bytes
	private final long numCodePoints;	// +34, 4 bytes
	private final int graphicCharSetGid;	// +38, 2 bytes
	private final int codePageGid;	// +40, 2 bytes, optional
	private final int encodingScheme;	// +42, 2 bytes, optional
	
	public
	CodePageDescriptor(AfpRecord afpRecord)
		throws UserNotifiableException
	{
		debugContext.entry();

		// Prepare debug related variables.
		int level = afpRecord.getCurrentLevel();

		afpRecord.verifySfid(Sfid.CPD);
		afpRecord.verifyBytesLeftAtLeast(38);
		
		// The 32-byte EBCDIC description is trimmed before it is stored.
		this.codePageDescription = afpRecord.getEbcdicString(0,32).trim();
		this.graphicCharGidLength = afpRecord.getMvsUInt2(32);
		this.numCodePoints = afpRecord.getMvsUInt4(34);
		this.graphicCharSetGid = afpRecord.getMvsUInt2(38);

		// After this advance, each optional field is read at offset 0 from the new position, and
		// each field that is present moves the position two bytes further.
		afpRecord.incrementPosition(40);
	
		// Example: a record with 42 bytes from its start has 2 left after the advance, so the gid
		// is read and the encoding scheme falls back to 0.
		if (afpRecord.getBytesLeft() >= 2)
		{
			this.codePageGid = afpRecord.getMvsUInt2(0);
			afpRecord.incrementPosition(2);
		}
		else
		{
			this.codePageGid = 0;
		}
		if (afpRecord.getBytesLeft() >= 2)
		{
			this.encodingScheme = afpRecord.getMvsUInt2(0);
			afpRecord.incrementPosition(2);
		}
		else
		{
			this.encodingScheme = 0;
		}

		if (debugContext.isEnabled(9, level))
		{
			debugContext.log(9, level, this.toString());
		}

		debugContext.exit();
	}

	// --------------------------------------------------------------------------
	// External interface
	// --------------------------------------------------------------------------
	public int getEncodingScheme() {
		return encodingScheme;
	}

	public int getCodePageGid() {
		return codePageGid;
	}

	public int getGraphicCharSetGid() {
		return graphicCharSetGid;
	}

	public int
	getNumCodePoints()
	{
		// The unsigned 4-byte count is kept as a long and narrowed to int here.
		return (int)numCodePoints;
	}
	
	/**
	 * True if this CodePageDescriptor represents a double byte encoding.
	 */
	public boolean
	isDoubleByte()
	{
		// The two mixed single-byte schemes and an unspecified scheme of 0 return false.
		return
			this.encodingScheme == DOUBLE_BYTE_ENCODING ||
			this.encodingScheme == ENCODING_MIXED_DOUBLE_BYTE_A ||
			this.encodingScheme == ENCODING_MIXED_DOUBLE_BYTE_B;
	}
	// --------------------------------------------------------------------------
	public String
	toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("codePageDesc=");
		buffer.append(this.codePageDescription);
		buffer.append(" : graphicCharGIDLength=");
		buffer.append(this.graphicCharGidLength);
		buffer.append(" : numCodePoints=");
		buffer.append(this.numCodePoints);
		buffer.append(" : graphicCharSetGID=");
		buffer.append(this.graphicCharSetGid);
		buffer.append(" : codePageGID=");
		buffer.append(this.codePageGid);
		buffer.append(" : encodingScheme=");
		buffer.append(this.encodingScheme);

		return buffer.toString();
	}
}
