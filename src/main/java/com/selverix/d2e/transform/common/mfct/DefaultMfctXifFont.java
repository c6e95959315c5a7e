/*
 * A fallback MFCT font that has no encoding tables of its own. Text is converted character by
 * character through the output font's Unicode table and then printed in one call. Its identity
 * methods return fixed placeholders, and its unique name is built once from the output font
 * table's name and the resolved point size.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.DefaultXifFont;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.EncodingTable;

import java.awt.Point;
import java.io.IOException;

public class DefaultMfctXifFont extends MfctXifFont {
	private static final DebugContext m_dcWriteText = Debug
			.getDC(DefaultMfctXifFont.class.getName() + ".writeText");
	private static final DebugContext m_dcBreakText = Debug
			.getDC(DefaultMfctXifFont.class.getName() + ".breakText");

	private String m_uniqueName = null;

	public DefaultMfctXifFont(FontMapping fontMapping, int resolvedPointSize,
			Mfct mfct, MfctSession session) {
		super(new DefaultXifFont(resolvedPointSize), fontMapping, mfct, session);
	}

	public String translateBytes(byte[] byteInput) {
		return null;
	}

	public char translateCodePoint(int codePoint) {
		return 0;
	}

	// This is defined in the parent class and implemented here, but it doesn't
	// do anything...
	protected void buildEncodingTables(MfctSession session) {
	}

	/**
	 * With no output font, nothing is written and only a log entry is made.
	 */
	public void writeText(final ITextWriter writer,
			final XifTextElement element,
			final OutputFont outputFont,
			final int percentHorzScale,
			final int percentVertScale, final Point pos,
			final XifTextPrintDirection direction,
			final Object transState,
			final XifWorkArea workArea)
			throws IOException {
		m_dcWriteText.entry();
		if (outputFont != null) {
			breakText(writer,
					outputFont.getUnicodeTable(),
					percentHorzScale, percentVertScale, pos,
					element.getText(),
					direction,
					element.getSpaceWidth(),
					element.getInterCharAdjust(),
					transState,
					workArea);
		} else {
			m_dcWriteText.log(1, "can't raster default font");
		}
		m_dcWriteText.exit();
	}

	private final void breakText(
			final ITextWriter writer,
			final EncodingTable unicodeTable,
			final int percentHorzScale,
			final int percentVertScale,
			final Point pos,
			final CharSequence text,
			final XifTextPrintDirection direction,
			final int spaceWidth,
			final int interCharAdjust,
			final Object transState,
			final XifWorkArea workArea) throws IOException {
		m_dcBreakText.entry();
		m_dcBreakText.log(9, "point=" + pos + " : text=" + text);

		// The buffer is borrowed from the work area and returned after printing, so it must not be
		// kept beyond this call.
		StringBuffer tranText = workArea.borrowStringBuffer();
		for (int charCount = 0; charCount < text.length(); charCount++) {
			char inputChar = text.charAt(charCount);
			boolean needRaster = false;
			char outputChar = inputChar;
			if (unicodeTable != null) {
				// A result of -1 leaves the character unchanged; needRaster only feeds the log.
				int rasterCharLoc = unicodeTable.getChar(inputChar);
				if (rasterCharLoc == -1) {
					needRaster = true;
				} else {
					outputChar = (char) rasterCharLoc;
				}
			}
			if (m_dcBreakText.isEnabled(9)) {
				m_dcBreakText.log(9, "input=" + inputChar + " : output=" + outputChar + " : raster=" + needRaster);
			}

			tranText.append(outputChar);
		}
		// The whole converted string is printed with a single call at the starting position.
		writer.printText(pos.x, pos.y, tranText, 0, null, 0, 0, direction, transState, null);
		workArea.returnStringBuffer(tranText);
		m_dcBreakText.exit();
	}

	public FontType getFontType() {
		return TYPE_DEFAULT;
	}

	public ParserTypeEnum getParserType() {
		return ParserTypeEnum.UNKNOWN;
	}

	public EncodingMethodEnum getEncodingMethod() {
		return EncodingMethodEnum.NONE;
	}

	public int getInternalIcu() {
		return 0;
	}

	public int getUsedIcu() {
		return 0;
	}

	/**
	 * This key and the encoding and typeface keys are the same fixed placeholder string.
	 */
	public String getResourceKey() {
		return "?Unknown?";
	}

	public String getEncodingKey() {
		return "?Unknown?";
	}

	public String getTypefaceKey() {
		return "?Unknown?";
	}

	public EncodingTable getUnicodeTable() {
		return null;
	}

	public String getUniqueName() {

		// The name is computed on the first call and cached. For example, a table named Courier at
		// point size 12 gives "Courier-12".
		if (m_uniqueName == null) {
			if (m_font instanceof DefaultXifFont)
				m_uniqueName = this.getOutputFontTable().getName() + "-" + this.getResolvedPointSize();
			else
				m_uniqueName = this.getName();
		}
		return m_uniqueName;
	}

	public String getDisplayName() {
		return getUniqueName();
	}
}
