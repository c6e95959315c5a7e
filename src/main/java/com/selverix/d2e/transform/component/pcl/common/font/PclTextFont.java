/*
 * Turns a line of text into XifTextElement word boxes, using a font sized from FontSettings. The
 * constructor sizes a fixed-spacing font from its pitch through the space glyph's advance, and
 * otherwise takes the point size directly. createTextElements walks the string, alternately
 * skipping unprinted whitespace and collecting words, and advances a shared x position by
 * spaceWidth for every character. buildElements then turns each collected span into an element
 * with its box, its substring and its original bytes. Bold, italic and fixed-pitch answers come
 * from m_fdp when it is set, and from the settings otherwise.
 */
package com.selverix.d2e.transform.component.pcl.common.font;

import com.selverix.d2e.fonts.opentype.OpenTypeResourceHolder;
import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.fonts.opentype.tables.HeadTable;
import com.selverix.d2e.fonts.opentype.tables.HmtxTable;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.util.ModifiableInt;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * This provides a mechanism for evaluating text extents and granularity.
 * 
 * The basic purpose of this class is to size the XifTextElement bounding box to contain each separate
 * element of text, so that it can be re-evaluated for orientation.
 *
 */

public class PclTextFont extends OpenTypeXifFont
{
	private FontSettings spec;

	public PclTextFont (OpenTypeResourceHolder fontResource, FontSettings spec1)
	{
		// The sizing below reads the font's cmap and head tables, so the font resource is attached
		// first.
		setXifFontCore (fontResource);

		if (spec1.isFixedSpacing())
			fitPointSizeToSpace (spec1.getPitch());
		else
			setPointSize (spec1.getPointSize());

		spec = spec1;
		
		// This makes buildElements copy two bytes of originalText for each character.
		setIsDoubleByte(true);
	}

	public FontSettings getSpec() 
	{
		return spec;
	}

	private final void fitPointSizeToSpace (float spacing_in_points) 
	{
		HmtxTable.LongHorMetric longHorMetric = null;

		// get the width of a space character
		if (m_cmapTable != null) 
		{
			char spaceChar = ' ';
			int glyphIndex = m_cmapTable.getGlyphIndex(spaceChar);
			if (glyphIndex != -1) 
				longHorMetric = getHorizontalMetrics (glyphIndex);
		}
		// If there is no cmap or no space glyph, nothing is set here and the point size keeps its
		// earlier value.
		if (longHorMetric != null) 
		{
			// The space advance, in font units, sets scaleFactor so that one space spans the
			// pitch. A pitch of 10 with an advance of 600 gives 72000 / 6000 = 12. A zero pitch or
			// advance gives an infinite factor, not an exception.
			m_spaceWidth = longHorMetric.getAdvance();

			// fit the advance width to the available space
			float scaleFactor = 72000f/(spacing_in_points * m_spaceWidth);
			m_toXifDpiScale = scaleFactor * m_horizontalScaleFactor;

			// recalculate the point size
			HeadTable headTable = (HeadTable) m_fontResource.getTable("head");
			float unitsPerEm = headTable.getUnitsPerEm();
			float pointsPerInch = 72;
			// This reduces to unitsPerEm * scaleFactor / 1000, so 2048 units per em with a factor
			// of 12 gives a point size of 24.576.
			float pointSize0 = pointsPerInch * unitsPerEm * scaleFactor / 72000;
			float pointSize = pointSize0;
			setPointSize (pointSize);
		}
	}

	@Override
	public boolean isBold() 
	{
		// A stroke weight of 3 or more counts as bold, and 2 does not.
		if (m_fdp != null)
			return m_fdp.getIsBold();
		else
			return spec.getStrokeWeight() >= 3;
	}

	@Override
	public boolean isItalic() 
	{
		if (m_fdp != null)
			return m_fdp.getIsItalic();
		else {
			// Only styles 1 and 5 count as italic.
			int fontStyle = spec.getStyle();
			return (fontStyle == 1) || 
				(fontStyle == 5);
		}
	}

	@Override
	public boolean isFixed() 
	{
		if (m_fdp != null)
			return m_fdp.getIsFixedPitch();
		else
			return spec.isFixedSpacing();
	}

	public XifTextElement[] createTextElements (
	                  String s,
	                  byte[] originalText,
	                  int textPrintPositionX,
	                  int textPrintPositionY,
	                  XifTextPrintDirection textPrintDirection,
	                  ModifiableInt currPrintPosition, //base position for the current line of text
	                  MfctXifFont mfctFont,
	                  MfctColor mfctColor,
	                  int spaceWidth)
	{
		this.setMfctFont (mfctFont);
		int charCount = 0;
		if (s != null)
			charCount = s.length();

		ArrayList wordSpans = new ArrayList();

		// Positions restart at 0 on every call, so span positions are offsets from the start of
		// this text.
		currPrintPosition.m_i = 0;
		ModifiableInt startPos = new ModifiableInt (0);
		startPos.m_i = 0;
		// Each pass skips unprinted whitespace and then collects one word. The skip stops exactly
		// where buildTextWord would not break, so every pass consumes at least one character. A
		// null or empty s never enters the loop and yields an empty array.
		while (startPos.m_i < charCount){

			skipLeadingWhitespace (s, startPos, charCount, currPrintPosition, spaceWidth);

			// Take "ab  c" with spaceWidth 10 and no space glyph. It gives the span ab (start 0,
			// width 20, endIndex 1) and the span c (start 4, startPosition 40, width 10).
			buildTextWord (wordSpans, s, startPos, charCount, currPrintPosition, spaceWidth);

			if (startPos.m_i > charCount)
				break;
		}

		XifTextElement[] xtea = buildElements (s, originalText, wordSpans, textPrintPositionX, 
			textPrintPositionY, textPrintDirection, mfctColor, mfctFont, spaceWidth);

		return xtea;
	}

	private final void skipLeadingWhitespace (
		String s,
		ModifiableInt txtIndx,
		int endIndx,
		ModifiableInt currXCoord, //origin of text
		int spaceWidth)
	{
		// skip to the first non-space character
		int n = 0;
		for (int i = txtIndx.m_i; i < endIndx; ++i) {
			char ch = s.charAt(i);
			// Stops at the first character that prints: a non-whitespace character, or whitespace
			// for which hasGlyph is true. Each skipped character still moves x by spaceWidth.
			if (! Character.isWhitespace (ch) || hasGlyph (ch))
				break;
			currXCoord.m_i += spaceWidth;
			++n;
			++txtIndx.m_i;
		}
	}

	private final XifTextElement[] buildElements (
		String s, 
		byte[] originalText, 
		ArrayList wordSpans,
		int textPrintPositionX,
		int textPrintPositionY,
		XifTextPrintDirection textPrintDirection,
		MfctColor mfctColor,
		MfctXifFont mfctFont,
		int spaceWidth)
	{
		XifTextElement[] xtea = null;
		
		int textWordSpanCount = wordSpans.size();
		xtea = new XifTextElement[ textWordSpanCount ]; 

		// bbox and corner are reused. calculateBbox refills them for each span, and their int
		// fields are copied into the element, so each element gets its own values.
		Rectangle bbox = new Rectangle();
		Point corner = new Point();
		for (int i = 0; i < textWordSpanCount; ++i) 
		{
			TextWordSpan twsp = (TextWordSpan)wordSpans.get(i);

			calculateBbox (s, twsp, textPrintPositionX, textPrintPositionY,
				bbox, corner, textPrintDirection);
			
			// endIndex is inclusive, hence the +1.
			String fragment = s.substring(twsp.startIndex, (twsp.endIndex)+1);

			byte[] ba = null;
			if (isDoubleByte())
			{
				// Two bytes per character, so a span at index 4 with 1 character copies bytes 8
				// and 9. originalText must be long enough, or arraycopy throws
				// IndexOutOfBoundsException.
				ba = new byte [twsp.charCount<<1];
				System.arraycopy (originalText, twsp.startIndex<<1, ba, 0, twsp.charCount<<1);
			}
			else
			{
				ba = new byte [twsp.charCount];
				System.arraycopy (originalText, twsp.startIndex, ba, 0, twsp.charCount);
			}

			XifTextElement xte = new XifTextElement (
				bbox.x, bbox.y, bbox.width, bbox.height,
				corner.x, corner.y, 
				mfctColor, fragment,
				mfctFont, twsp.width, textPrintDirection);

			xte.setOriginalText (ba);
			xte.setSpaceWidth (spaceWidth);
			xtea[i] = xte;
		}
		return xtea;
	}

	@Override
	public void buildTextWord(
		  ArrayList wordSpans,
		  String s,
		  ModifiableInt txtIndx,
		  int endIndx,
		  ModifiableInt currXCoord, //origin of text
		  int spaceWidth)
	{
		TextWordSpan twsp = null;
		for (int i = txtIndx.m_i; i < endIndx; ++i) {
			char ch = s.charAt(i);
			// handle white spaces; spaces in PCL text can be considered
			// to be commands to plot the space character
			if (Character.isWhitespace(ch) && ! hasGlyph (ch))
			{
				break;
			}

			// start a new subspan if this the first glyph satisfying the
			// hasGlyph() method provided
			if (twsp == null)
			{
				twsp = new TextWordSpan();
				twsp.startIndex = txtIndx.m_i;
				twsp.startPosition = currXCoord.m_i;
			}

			// Every character advances by the same spaceWidth rather than its own glyph advance,
			// so width always equals charCount times spaceWidth.
			currXCoord.m_i += spaceWidth;

			twsp.width = currXCoord.m_i - twsp.startPosition;
			
			++twsp.charCount;
			++txtIndx.m_i;
		}

		if (twsp != null)
		{ 
			// A span is added only when at least one character was taken. A break on the first
			// character adds nothing.
			twsp.endIndex = (twsp.startIndex + twsp.charCount) - 1;
			wordSpans.add (twsp);
		}
	}

	@Override
	public String getDescription() 
	{
		StringBuilder sb = new StringBuilder ("font name: ");
		sb.append (m_name);
		return sb.toString();
	}
}
