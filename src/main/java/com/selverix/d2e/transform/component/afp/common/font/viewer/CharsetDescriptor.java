package com.selverix.d2e.transform.component.afp.common.font.viewer;

import com.selverix.d2e.transform.component.afp.common.font.AfpCharset;
import com.selverix.d2e.transform.component.afp.common.font.CharacterBox;
import com.selverix.d2e.transform.component.afp.common.font.CharacterIndexEntry;
import com.selverix.d2e.transform.component.afp.common.font.GraphicCharIndex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

/**
	* Wraps an AFP charset for display in the viewer.
	*/
public class CharsetDescriptor
{
	private static final int 	CELLS_PER_ROW = 16;
	private static final int 	MIN_CELL_WIDTH = 54;
	private static final int 	CELL_PADDING = 4;

	public CharsetDescriptor(AfpCharset font)
	{
		this.font = font;
	}

	/**
	 * Get the charset name.
	 */
	public String getCharsetName()
	{
		return font.getFontNameRecord().getName();
	}

	/**
	 * Get the typeface name.
	 */
	public String getTypefaceName()
	{
		return font.getFontDescriptor().getTypefaceDesc();
	}

	/**
	 * Get the weight class.
	 */
	public String getWeightName()
	{
		String		name = "";

		switch (font.getFontDescriptor().getWeightClass())
		{
			case 1	:
	 			name = "Ultra-Light";
				break;

			case 2	:
				name = "Extra Light";
				break;

			case 3	:
				name = "Light";
				break;

			case 4	:
				name = "Semi-Light";
				break;

			case 5	:
				name = "Medium";
				break;

			case 6	:
				name = "Semi-Bold";
				break;

			case 7	:
				name = "Bold";
				break;

			case 8	:
				name = "Extra Bold";
				break;

			case 9	:
				name = "Ultra-Bold";
				break;
		}

		return name;
	}

	/**
	 * Get the width class.
	 */
	public String getWidthName()
	{
		String		name = "";

		switch (font.getFontDescriptor().getWidthClass())
		{
			case 1	:
	 			name = "Ultra-Condensed";
				break;

			case 2	:
				name = "Extra Condensed";
				break;

			case 3	:
				name = "Condensed";
				break;

			case 4	:
				name = "Semi-Condensed";
				break;

			case 5	:
				name = "Medium";
				break;

			case 6	:
				name = "Semi-Expanded";
				break;

			case 7	:
				name = "Expanded";
				break;

			case 8	:
				name = "Extra Expanded";
				break;

			case 9	:
				name = "Ultra-Expanded";
				break;
		}

		return name;
	}

	/**
	 * Get the font styles.
	 */
	public String getStyleName()
	{
		String		name = "";

		if (font.getFontDescriptor().isHollow())
		{
			name += "Hollow ";
		}

		if (font.getFontDescriptor().isItalic())
		{
			name += "Italic ";
		}

		if (font.getFontDescriptor().isOverstruck())
		{
			name += "Overstruck ";
		}

		if (font.getFontDescriptor().isUnderscored())
		{
			name += "Underscored ";
		}

		if (font.getFontControl().isUniformCharBox())
		{
			name += "Fixed Pitch ";
		}

		if (name.equals(""))
		{
			name = "(none)";
		}

		return name;
	}

	/**
	 * Get the fonts resolution.
	 */
	public String getResolution()
	{
		// Resolution is stored in tenths, e.g. 2400 shows as 240.
		return Integer.toString(font.getFontControl().getFontResX() / 10);
	}

	/**
	 * Get the fonts point size.
	 */
	public String getPointSize()
	{
		// Integer division happens before conversion if getPointSize returns an integer, e.g. 105
		// shows as 10.0.
		return Double.toString(font.getFontDescriptor().getNomPointSize() / 10);
	}

	/**
	 * Does this font have outline fonts.
	 */
	public boolean hasOutlineFonts()
	{
		return (font.getFontControl().getPatternTechId() != 5);
	}

	/**
	 * Get the technology used.
	 */
	public String getTechnology()
	{
		String	tech = "";

		switch (font.getFontControl().getPatternTechId())
		{
			case 5 :
				tech = "Laser Matrix";
				break;

			case 30 :
				tech = "Type 0";
				break;

			case 31 :
				tech = "Type 1";
				break;
		}

		return tech;
	}

	/**
	 * Calculate the prefered size of the glyph panel.
	 */
	public Dimension getPreviewSize()
	{
		Vector			glyphs = font.getFontMap().getCharBoxes();
		int				cellsPerRow = CELLS_PER_ROW;
		// Rows are rounded up, so 33 glyphs at 16 per row give 3 rows.
		int				rows = glyphs.size() / cellsPerRow;
		int				cellWidth;
		int				cellHeight;

		// rows << 4 equals rows times CELLS_PER_ROW only while that constant is 16.
		if ((glyphs.size() - (rows << 4)) > 0)
		{
			rows++;
		}

		// The extra 8 pixels leave room for the label text under the separator line drawn 10
		// pixels above the cell bottom.
		cellHeight = font.getFontControl().getMaxBoxHeight() + CELL_PADDING + 8;	// + 8 for binary label
		cellWidth = font.getFontControl().getMaxBoxWidth() + CELL_PADDING;
		// Cells are never narrower than 54 pixels so the label text fits even for small glyphs.
		if (cellWidth < MIN_CELL_WIDTH)
		{
			cellWidth = MIN_CELL_WIDTH;
		}

		return new Dimension(cellWidth << 4, cellHeight * rows);
	}

	/**
	 * Draw all the glyphs on a graphics context.
	 */
	public void paintGlyphs(Graphics2D g)
	{
		Vector			glyphs = font.getFontMap().getCharBoxes();
		int				cellsPerRow = CELLS_PER_ROW;
		int				rows = glyphs.size() / cellsPerRow;
		int				cellWidth;
		int				cellHeight;
		int				w;
		int				h;
		CharacterBox	box;
		int				grid;


		// calculate the number of rows needed
		if ((glyphs.size() - (rows << 4)) > 0)
		{
			rows++;
		}

		// calculate the cell size
		cellHeight = font.getFontControl().getMaxBoxHeight() + CELL_PADDING + 8;	// + 8 for binary label
		cellWidth = font.getFontControl().getMaxBoxWidth() + CELL_PADDING;
		if (cellWidth < MIN_CELL_WIDTH)
		{
			cellWidth = MIN_CELL_WIDTH;
		}

		// calculate the overall dimensions
		w = cellWidth << 4;
		h = cellHeight * rows;

		// clear the screen
		g.setBackground(Color.white);
		g.clearRect(0, 0, w, h);

		// draw the cells
		for (int idx=0; idx<glyphs.size(); idx++)
		{
			box = (CharacterBox)glyphs.elementAt(idx);
			// grid is the row index; idx - (grid << 4) is the column within that row.
			grid = idx / cellsPerRow;

			// draw the border
			g.setColor(Color.lightGray);
			g.drawRect((idx - (grid << 4)) * cellWidth,
						grid * cellHeight,
						cellWidth,
						cellHeight);

			// draw the separator line
			g.drawRect((idx - (grid << 4)) * cellWidth,
						grid * cellHeight + cellHeight - 10,
						cellWidth,
						0);

			// draw the pattern
			drawBitmap(g,
						(idx - (grid << 4)) * cellWidth + 2,
						grid * cellHeight + 2,
						box.getPatternDataOffset(),
						box.getCharBoxWidth(),
						box.getCharBoxHeight());

			// draw the text label
			g.setColor(Color.darkGray);
			g.drawString(collectLabels(idx),
						(idx - (grid << 4)) * cellWidth + 2,
						grid * cellHeight + cellHeight - 1);
		}
	}

	/**
	 * Draw the glyph bitmap
	 */
	private final void drawBitmap(Graphics g, int startX, int startY, long offset, int w, int h)
	{
		int		rowWidth;
		long	rowOffset;
		int		mask;

		// calculate the row width
		switch (font.getFontControl().getPatternAlignCode())
		{
			case 2 :
				rowWidth = ((w + 31) / 32) << 2;
				break;

			case 3 :
				rowWidth = ((w + 63) / 64) << 3;
				break;

			default :
				rowWidth = (w + 7) / 8;
				break;
		}

		g.setColor(Color.black);

		// draw the points
		for (int y=0; y<h; y++)
		{
			mask = 0x80;
			rowOffset = offset + (y * rowWidth);

			// Bits are read from the high bit down; after the lowest bit the next byte of the row
			// is used.
			for (int x=0; x<w; x++)
			{
				// check if the point is on
				if ((font.getGlyphData().getPatternData()[(int)rowOffset] & mask) > 0)
				{
					g.drawLine(startX + x, startY + y, startX + x, startY + y);
				}

				// increment to next pel
				if (mask == 1)
				{
					mask = 0x80;
					rowOffset++;
				}
				else
				{
					mask = mask / 2;
				}
			}
		}
	}

	/**
	 * Collect all the labels corresponding to the Fnm index.
	 */
	private final String collectLabels(int fnmIndex)
	{
		StringBuffer				labels = new StringBuffer();
		GraphicCharIndex			list;
		CharacterIndexEntry		entry;
		int							fndx;
		int							numOrients = 1;

		// Only the first orientation is read, so labels from other orientations are never shown.
		for (int o=0; o < numOrients; o++)
		{
			//  get the first orientation and assume there's only 1.
			fndx = font.getFontOrientation().getEntry(o).getFontIndexNo();
			list = font.getFontIndexList().getGroup(fndx);

			// locate the character with a matching index.
			for (int r=0; r<list.getEntryCount(); r++)
			{
				entry =  list.getEntry(r);

				// A glyph can carry several code points, each added to the label with a trailing
				// space.
				if (entry.getFnmIndex() == fnmIndex)
				{
					labels.append(entry.getGraphicCharGid());
					labels.append(" ");
				}
			}
		}

		return labels.toString();
	}

	/**
	 * Get a full text description of the charset.
	 */
	public String toString()
	{
		return font.toString();
	}

	private AfpCharset font;
}
