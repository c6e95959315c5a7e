/*
 * Builds a PDE statement from one binary record: a list of fonts and a list of begin positions.
 * The constructor does all the work in one pass. It skips an optional tape label, checks the
 * header counts, and reads the font table in one of two layouts. It then reads the begin
 * coordinates and wraps both lists in the statement. Each step reads at offsets from the record's
 * current position and then advances it, so the order of the reads matters.
 */
package com.selverix.d2e.transform.component.meta.common.pde;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.mail.messages.MetaParserMessageId;
import com.selverix.d2e.resource.IResource;
import com.selverix.d2e.transform.component.meta.common.TapeLabel;
import com.selverix.d2e.transform.component.meta.common.jsl.statement.JslStatementPde;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBegin;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeBeginArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFonts;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValuePdeFontsArray;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueRef;
import com.selverix.d2e.transform.component.meta.common.jsl.value.JslValueSize;
import com.selverix.d2e.transform.component.meta.parser.MetaRecord;

/**
 * This is a meta-interpreter internal class. 
 */
public class PdeResource implements IResource
{
	/**
	 * Set only as the last step of the constructor, from the fonts and begins it parsed.
	 */
	JslStatementPde statement;
	String resourceName;
	private String info;
	public String getInfo() {return info;}
	public void setInfo(String info) {this.info = info;}
	public JslStatementPde getStatement () {return statement;}

	public String getResourceName() {return resourceName;}

	/**
	 * Consumes the record from its current position onward and leaves the position just past the
	 * last begin entry; any malformed count, length or name throws SelverixException.
	 */
	public PdeResource ( MetaRecord mr, String resourceName, boolean attemptToParseTapeLabel) throws SelverixException
	{
		// A tape label is looked for only when more than 128 bytes remain and the byte at offset
		// 127 is '*'.
		if (attemptToParseTapeLabel && mr.getBytesLeft() > 128)
		{
			int c = mr.getUByte(127);
			if (c == '*')
			{
				TapeLabel tl = new TapeLabel(mr);
				// A null name becomes "" only when a label was found; otherwise null is stored
				// unchanged.
				if (resourceName == null)
					resourceName = "";
				if (!tl.getName().equals(resourceName))
				{
					// A name mismatch with the tape label is tolerated.
				}
				if (!tl.getSuffix().equals("PDE"))
					throw new SelverixException(new Message(MetaParserMessageId.GENERAL_ERROR
						, "The extension of the PDE resource is " + tl.getSuffix() + " instead of PDE"));
				// When the bytes left, label included, are a multiple of 512, a whole 512-byte
				// block is skipped, otherwise only 128 bytes: 1024 left skips 512, 1000 left skips
				// 128.
				if ((mr.getBytesLeft() % 512) == 0)
					mr.incrementPosition(512);
				else
					mr.incrementPosition(128);
			}
		}
			
		this.resourceName = resourceName;
		// The first header word is the little-endian total length, which must be available in full
		// before anything else is read.
		mr.verifyBytesLeftAtLeast(6);
		mr.verifyBytesLeftAtLeast(mr.getIntelUInt2(0));

		int fontCount = mr.getUByte(2);
		int beginCount = mr.getUByte(3);
		// The high bit of the begin count is the reversed flag and is masked off: 0x83 means
		// reversed with 3 begins.
		boolean reversed = beginCount > 127;
		beginCount &= 127;

		if (beginCount <= 0 || beginCount > 64)
			throw new SelverixException(new Message(MetaParserMessageId.GENERAL_ERROR
				, "beginCount of " + beginCount + " is invalid.  Should be between 1 and 64"));

		if (fontCount <= 0 || fontCount > 128)
			throw new SelverixException(new Message(MetaParserMessageId.GENERAL_ERROR
				, "fontCount of " + fontCount + " is invalid.  Should be between 1 and 128"));

		mr.incrementPosition(4);

		int totalFontSize = 0;
		boolean oldFontFormat = false;
		// A zero word marks the old layout of fixed 6-byte entries with no length word; otherwise
		// the low 14 bits minus 6 give the table size, so 0x4020 gives 32 - 6 = 26 bytes.
		int fontsLen = mr.getIntelUInt2(0);
		if (fontsLen == 0)
		{
			oldFontFormat = true;
			totalFontSize = fontCount * 6;
		}
		else
		{
			oldFontFormat = false;
			totalFontSize = ((fontsLen & 16383) - 6);
		}

		// Skip past the word that told us the font info's len if not old format
		if (oldFontFormat == false)
			mr.incrementPosition(2);

		// The whole font table plus 4 bytes per begin must be present before either loop reads.
		mr.verifyBytesLeftAtLeast(totalFontSize + (beginCount << 2));

		JslValuePdeFontsArray fonts = new JslValuePdeFontsArray();

		// Old entries are a 2-byte size then a 4-byte name, with the size in DOTS; a zero size
		// adds the font without a size.
		if (oldFontFormat)
		{
			for (int i = 0; i < fontCount; i++)
			{
				int size = mr.getIntelUInt2(0);
				String fontName = mr.getRadStringTrimmed(2, 4);
				// The trimmed name must be non-empty and have no space after its first character.
				if (fontName.length() == 0 || fontName.indexOf(' ') > 0)
					throw new SelverixException(new Message(MetaParserMessageId.GENERAL_ERROR
						, "fontName of '" + fontName + "' is invalid"));
				if (size > 0)
					fonts.addFont(new JslValuePdeFonts(new JslValueRef(fontName), new JslValueSize((float) size, JslValueSize.DOTS)));
				else
					fonts.addFont(new JslValuePdeFonts(new JslValueRef(fontName)));
				mr.incrementPosition(6);
			}
		}
		else
		{
			int totalEntrySize = 0;
			for (int i = 0; i < fontCount; i++)
			{
				// New entries carry their own length byte (at least 10), the name at offset 4 and
				// the size at 8 in XDOTS; the running total may not pass the table size.
				int entrySize = mr.getUByte(0);
				if (entrySize < 10 || (entrySize + totalEntrySize) > totalFontSize)
					throw new SelverixException(new Message(MetaParserMessageId.GENERAL_ERROR
						, "font entry '" + i + " has entry length of " + entrySize
							+ " which is inconsistant with total font length of " + totalFontSize));
				String fontName = mr.getRadStringTrimmed(4, 4);
				int size = mr.getIntelUInt2(8);
				if (fontName.length() == 0 || fontName.indexOf(' ') > 0)
					throw new SelverixException(new Message(MetaParserMessageId.GENERAL_ERROR
						, "fontName of '" + fontName + "' is invalid"));
				if (size > 0)
					fonts.addFont(new JslValuePdeFonts(new JslValueRef(fontName), new JslValueSize((float) size, JslValueSize.XDOTS)));
				else
					fonts.addFont(new JslValuePdeFonts(new JslValueRef(fontName)));
				mr.incrementPosition(entrySize);
				totalEntrySize += entrySize;
			}
			// Skips any padding between the last entry and the end of the table.
			mr.incrementPosition(totalFontSize - totalEntrySize);
		}

		JslValuePdeBeginArray begins = new JslValuePdeBeginArray();
		int x1 = 0;
		int y1 = 0;
		// Each begin is two signed little-endian words: when reversed the first word is x,
		// otherwise the pair is swapped.
		for (int i = 0; i < beginCount; i++)
		{
			int x2;
			int y2;
			{
				int ax = mr.getIntelSInt2(0);
				int ay = mr.getIntelSInt2(2);

				if (reversed)
				{
					x2 = ax;
					y2 = ay;
				}
				else
				{
					x2 = ay;
					y2 = ax;
				}
			}
			// Only the first begin is absolute; x1 and y1 are set only at i == 0, so every later
			// begin is an offset from the first, not from its predecessor: (100, 200) then (10,
			// -5) gives (110, 195).
			if (i == 0)
			{
				x1 = x2;
				y1 = y2;
			}
			else
			{
				x2 += x1;
				y2 += y1;
			}

			begins.addBegin(new JslValuePdeBegin(new JslValueSize((float) x2, JslValueSize.XDOTS), new JslValueSize((float) y2, JslValueSize.XDOTS)));
			mr.incrementPosition(4);
		}

		statement = new JslStatementPde(fonts, begins, reversed);
	}
}
