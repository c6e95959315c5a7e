/*
 * Parses one outline from an outline data buffer. It reads a header with a length, a checksum and
 * an object ID, plus an object descriptor when the pattern technology ID is 0x1E. For technology
 * 0x1F with descriptor type 6, it also reads three length-prefixed blocks of Type 1 font data. The
 * first block is decoded as ASCII text and scanned for the /Encoding and /FontName definitions,
 * recording character offsets and, for a custom encoding, the glyph name at each code point. The
 * buffer is then moved forward by the outline length, so the next entry starts right after this
 * one.
 */
package com.selverix.d2e.transform.component.afp.common.font;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.UserNotifiableException;
import com.selverix.d2e.messages.GenericWarningMessage;
import com.selverix.d2e.util.DataRecord;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Represents a single outline definition within an outline data buffer. One
 * or more outline entries may be contained in an outline buffer.
 **/

public class OutlineEntry implements Serializable {
	private static final DebugContext debugContext = Debug
		.getDC("com.selverix.d2e.transform.component.afp.common.font.ac");
	private static final int ZERO = 0;
	private static final int ONE = 1;
	private static final int FIVE = 5;
	private static final int SIX = 6;
	private static final int SEVEN = 7;
	private static final int MAX_ENCODING_SIZE = 256;
	private final long outlineLength; // BIN(4) - if <=10 then NO other fields
	private final long checksum; // BIN(4)

	// ** OBD **
	private final int oidLength;
	public final String oidName;
	private final int objDescLength;
	private final String objDescriptor;

	/**
	 * Position of the font data after the header, taken as the buffer position plus the header
	 * bytes read so far.
	 */
	public long dataOffset;
	public long dataLength;
	public long fontProgramLength;

	/**
	 * Position of the first block's text, just after that block's 6-byte header.
	 */
	public long fontProgramOffset;

	public long secondBlockLength;
	public long secondBlockOffset;

	public long thirdBlockLength;
	public long thirdBlockOffset;
	public final String fontProgram;
	public boolean standardEncoding;
	private int encodingOffset;
	private int encodingDefOffset;
	private int fontNameOffset;
	private int fontNameDefOffset;
	/**
	 * Glyph names indexed by code point 0-255. It stays null for a standard encoding, when no
	 * /Encoding token is found, or when no font program is parsed.
	 */
	public String[] encodingNames = null;
	/**
	 * Read from the descriptor when the technology ID is 0x1E, set to 0x06 for any other ID, and
	 * left 0 when the outline is no longer than its 10-byte header.
	 */
	public long objDescriptorType;

	public OutlineEntry(DataRecord buffer, FontControl2 fontControl)
		throws UserNotifiableException {
		debugContext.entry();

		// Counts the header bytes read from the start of this outline.
		int offset = 0;

		this.dataOffset = 0;
		this.dataLength = 0;
		this.fontProgramLength = 0;
		this.secondBlockLength = 0;
		this.thirdBlockLength = 0;
		this.fontProgramOffset = 0;
		this.secondBlockOffset = 0;
		this.thirdBlockOffset = 0;
		this.objDescriptorType = 0;
		this.standardEncoding = false;
		this.encodingOffset = -1;
		this.encodingDefOffset = -1;
		this.fontNameOffset = -1;
		this.fontNameDefOffset = -1;

		this.outlineLength = buffer.getMvsUInt4(offset);
		offset += 4;

		this.checksum = buffer.getMvsUInt4(offset);
		offset += 4;

		// The stored length includes its own 2 bytes, so a stored 10 leaves 8 bytes of ID name.
		this.oidLength = buffer.getMvsUInt2(offset) - 2;
		offset += 2;

		// An outline of 10 bytes or fewer holds only the fixed header (length, checksum, ID
		// length), so no other fields are read.
		if (this.outlineLength > 10) {
			this.oidName = new String(buffer.getByteArray(offset, oidLength));
			offset += this.oidLength;

			if (fontControl.getPatternTechId() == 0x1E) {
				// The stored length includes its 2-byte length field and the 1-byte type, so a
				// stored 12 leaves 9 descriptor bytes.
				this.objDescLength = buffer.getMvsUInt2(offset) - 2
					- (1);
				offset += 2;

				this.objDescriptorType = buffer.getUByte(offset);
				offset += 1;

				this.objDescriptor = new String(buffer.getByteArray(offset,
					objDescLength));
				offset += objDescLength;

				// Since we are Type 1 only, data should be OK from here on in
				this.dataOffset = buffer.getPosition() + offset;
				// The data length is what remains of the outline after the header, so an outline
				// length of 1000 with a header offset of 20 gives 980.
				this.dataLength = this.outlineLength - offset;
			} else {
				// Since we are Type 1 only, data should be OK from here on in
				this.dataOffset = buffer.getPosition() + offset;
				this.dataLength = this.outlineLength - offset;

				// Without a descriptor the type is taken as 0x06, which lets technology 0x1F reach
				// the PFB parsing below.
				objDescriptorType = 0x06;
				this.objDescLength = 0;
				this.objDescriptor = null;
			}
		} else {
			this.oidName = null;
			this.objDescLength = 0;
			this.objDescriptor = null;
		}

		/*
		 * Now we should have the OBD offset all set, plus ready to access the
		 * Type 1 data.
		 */

		// ** PFB **
		if (fontControl.getPatternTechId() == 0x1F
			&& this.objDescriptorType == 0x06) {
			int pfbRecordType = ZERO; // BYTE(1)
			int pfbSegmentCode = ZERO; // BYTE(1)
			// Each of the three blocks starts with a 2-byte header (record type and segment code)
			// and a 4-byte length, and the next block follows directly after the data.
			int lengthOffset = buffer.getPosition() + offset;
			pfbRecordType = buffer.getUByte(lengthOffset);
			pfbSegmentCode = buffer.getUByte(lengthOffset + ONE);
			lengthOffset += 2;

			// Read in Intel (little-endian) byte order, unlike the big-endian MVS fields in the
			// header.
			this.fontProgramLength = buffer.getIntelUInt4(lengthOffset); // BIN4intel(4)
			// The first block is read as ASCII text so that its tokens can be scanned in
			// parseType1Font.
			this.fontProgram = buffer.getAsciiString(lengthOffset + 4,
				(int) this.fontProgramLength); // ASCII(len)

			// Compute the offsets into the Type 1 font data
			this.fontProgramOffset = lengthOffset + 4;
			// For example, a first block header at 20 with length 500 puts its text at 26 and the
			// second block header at 526.
			lengthOffset = (int) (this.fontProgramOffset + this.fontProgramLength);

			pfbRecordType = buffer.getUByte(lengthOffset);
			pfbRecordType = buffer.getUByte(lengthOffset + ONE);
			lengthOffset += 2;

			this.secondBlockLength = buffer.getIntelUInt4(lengthOffset);
			lengthOffset += 4;

			this.secondBlockOffset = lengthOffset;
			lengthOffset = (int) (this.secondBlockOffset + this.secondBlockLength);

			pfbRecordType = buffer.getUByte(lengthOffset);
			pfbSegmentCode = buffer.getUByte(lengthOffset + ONE);
			lengthOffset += 2;

			this.thirdBlockLength = buffer.getIntelUInt4(lengthOffset);
			lengthOffset += 4;

			this.thirdBlockOffset = lengthOffset;
			lengthOffset = (int) (this.thirdBlockOffset + this.thirdBlockLength);

			pfbRecordType = buffer.getUByte(lengthOffset);
			pfbSegmentCode = buffer.getUByte(lengthOffset + ONE);
			lengthOffset += 2;

			// Any exception, such as a bad number or a missing token, is turned into a
			// UserNotifiableException carrying a warning with the root cause text.
			try {
				parseType1Font(fontProgram);
			} catch (Exception exception) {
				GenericWarningMessage warning = new GenericWarningMessage(
					"Error parsing outline data ("
						+ ExceptionUtil.getRootCauseDescription(exception)
						+ ")");
				throw new UserNotifiableException(null, warning); // NOPMD
			}
		} else {
			// Any other technology or descriptor type keeps no font program, so all the offsets
			// stay at their initial values.
			this.fontProgramLength = 0;
			this.fontProgram = null;
		}

		// Moves forward by the full outline length whatever was parsed, so the next entry starts
		// at the next outline.
		buffer.incrementPosition((int) outlineLength);

		if (debugContext.isEnabled(9)) {
			debugContext.log(9, this.toString());
		}

		debugContext.exit();
	}

	/**
	 * Splits the text on spaces, tabs and line breaks and keeps the delimiters as tokens. This way
	 * utilizedChars counts every character consumed and equals the character offset into the font
	 * program. The method records where /Encoding and /FontName begin and where the "def" that
	 * closes each one ends.
	 */
	private final void parseType1Font(String fontProgramData)
		throws Exception {
		DebugContext dc = debugContext;
		int codepoint = 0;
		String glyphName = null;
		StringTokenizer stringTokenizer = new StringTokenizer(
			fontProgramData, " \t\r\n", true);
		String token = null;
		String savedToken = null;
		String savedToken2 = null;
		int utilizedChars = 0;

		while (stringTokenizer.hasMoreTokens()) {
			token = stringTokenizer.nextToken();
			utilizedChars += token.length();

			// /Encoding is followed by a delimiter token and then the encoding value. If that
			// value is StandardEncoding, no glyph table is built.
			if (token.equals("/Encoding")) {
				boolean encodingDefFound = false;
				// Offset of the first character of "/Encoding".
				this.encodingOffset = utilizedChars - token.length();
				// Verify a standard Encoding
				token = stringTokenizer.nextToken();
				utilizedChars += token.length();

				token = stringTokenizer.nextToken();
				utilizedChars += token.length();

				if (token.equals("StandardEncoding")) {
					this.standardEncoding = true;

					while (stringTokenizer.hasMoreTokens()
						&& !encodingDefFound) {
						token = stringTokenizer.nextToken();
						utilizedChars += token.length();

						if (token.equals("def")) {
							// Offset just past the closing "def".
							this.encodingDefOffset = utilizedChars;
							encodingDefFound = true;
						}
					}
				} else {
					this.standardEncoding = false;
					this.encodingNames = new String[MAX_ENCODING_SIZE];

					int xTest = 0;

					while (stringTokenizer.hasMoreTokens()
						&& !encodingDefFound) {
						token = stringTokenizer.nextToken();
						utilizedChars += token.length();

						// The inner loop begins with this "dup" already in token, which is why its
						// first pass skips reading a new one.
						if (token.equals("dup")) {
							xTest = 0;

							while (stringTokenizer.hasMoreTokens()
								&& !encodingDefFound) {
								xTest++;
								if (xTest > 1) {
									token = stringTokenizer.nextToken();
									utilizedChars += token.length();
								}

								// After "dup" come a delimiter, the code point and a delimiter.
								// For "dup 65/A put" the next token is "put" and the name is split
								// from "65/A". For "dup 65 /A put" the next token is "/A", and the
								// trailing delimiter, "put" and delimiter are then consumed.
								if (token.equals("dup")) {
									savedToken = token;
									token = stringTokenizer.nextToken();
									utilizedChars += token.length();

									token = stringTokenizer.nextToken();
									utilizedChars += token.length();
									savedToken2 = token;

									token = stringTokenizer.nextToken();
									utilizedChars += token.length();

									token = stringTokenizer.nextToken();
									utilizedChars += token.length();

									if (token.equals("put")) {
										String[] xlist = savedToken2
											.split("/");
										codepoint = Integer.parseInt(xlist[0]);
										glyphName = xlist[1];
										token = stringTokenizer.nextToken();
										utilizedChars += token.length();
									} else {
										codepoint = Integer
											.parseInt(savedToken2);
										glyphName = (token.charAt(0) == '/'
											? token.substring(1) : token);
										token = stringTokenizer.nextToken();
										utilizedChars += token.length();

										token = stringTokenizer.nextToken();
										utilizedChars += token.length();

										token = stringTokenizer.nextToken();
										utilizedChars += token.length();
									}

									// A code point outside 0-255 throws here, and the constructor
									// turns that into a warning exception.
									if (codepoint < 0
										|| codepoint >= MAX_ENCODING_SIZE) {
										throw new IllegalArgumentException(
											"Encoding code point out of range: "
												+ codepoint);
									}
									this.encodingNames[codepoint] = new String(
										glyphName);
								} else if (token.equals("def")) {
									this.encodingDefOffset = utilizedChars;
									encodingDefFound = true;
								}
							}
						}
					}

					// Logs each mapped code point and the total count, but only when debug level 9
					// is on.
					if (dc.isEnabled(9)) {
						int validCodepointCount = 0;

						for (int i = 0; i < MAX_ENCODING_SIZE; i++) {
							if (this.encodingNames[i] != null) {
								dc.log(9, "PFB encoding data: "
									+ "id=" + encodingNames[i] + ", "
									+ "codepoint=" + i);
								validCodepointCount++;
							}
						}

						dc.log(9, "\n");
						dc.log(9,
							"PFB encoding data: "
								+ "number of code points="
								+ validCodepointCount);
					}
				}
			}

			else if (token.equals("/FontName")) {
				// /FontName (Symbol) readonly def
				boolean fontNameDefFound = false;
				// Offset of "/FontName". Its end is recorded at the first "def" after it, as in
				// "/FontName /Symbol def".
				this.fontNameOffset = utilizedChars - token.length();

				while (stringTokenizer.hasMoreTokens() && !fontNameDefFound) {
					token = stringTokenizer.nextToken();
					utilizedChars += token.length();

					if (token.equals("def")) {
						this.fontNameDefOffset = utilizedChars;
						fontNameDefFound = true;
					}
				}
			}
		}
	}

	/**
	 * Always 256, the same size as the encodingNames table.
	 */
	public int getEncodingSize() {
		return 0x100;
	}

	/**
	 * Stays -1 when no /Encoding token was found or no font program was parsed.
	 */
	public int getEncodingOffset() {
		return encodingOffset;
	}

	public int getEncodingDefOffset() {
		return encodingDefOffset;
	}

	public int getFontNameOffset() {
		return fontNameOffset;
	}

	public int getFontNameDefOffset() {
		return fontNameDefOffset;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("outlineLength=");
		sb.append(this.outlineLength);
		sb.append(" : ");

		sb.append("checksum=");
		sb.append(this.checksum);
		sb.append(" : ");

		sb.append("oidLength=");
		sb.append(this.oidLength);
		sb.append(" : ");

		sb.append("oidName=");
		sb.append(this.oidName);
		sb.append(" : ");

		sb.append("objDescLength=");
		sb.append(this.objDescLength);
		sb.append(" : ");

		sb.append("objDescriptor=");
		sb.append(this.objDescriptor);

		return sb.toString();
	}
}
