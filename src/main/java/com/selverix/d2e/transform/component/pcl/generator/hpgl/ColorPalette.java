package com.selverix.d2e.transform.component.pcl.generator.hpgl;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.component.pcl.generator.PclOutputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This represents the palette color table used for the HPGL color commands.<br>
 * The palette itself is not a descendent of HpglCommand.
 */

public class ColorPalette
{
	/**
	 * Maps each color's toString to its palette index. colors keeps the colors in index order, so
	 * the list position equals the index.
	 */
	HashMap indexByColor;
	ArrayList colors;
	int nextIndex;
	private static String selectCommand = "SP";
	private static String paletteCommand = "PC";

	/**
	* ColorPalette constructor.
	* @param initialCapacity the initial size for the table.
	 */
	public ColorPalette( int initialCapacity )
	{
		// insure adequate initial size.
		if(initialCapacity < 16)
			initialCapacity = 16;
		// White is always index 0 and black always index 1. fillCommandFor depends on index 1
		// being black.
		nextIndex = 0;
		indexByColor = new HashMap(initialCapacity);
		colors = new ArrayList(initialCapacity);
		colors.add(MfctColor.WHITE);
		indexByColor.put(MfctColor.WHITE.toString(),new java.lang.Integer(nextIndex++));
		colors.add(MfctColor.BLACK);
		indexByColor.put(MfctColor.BLACK.toString(),new java.lang.Integer(nextIndex++));
	}

	/**
	 * Retrieve the SP{num} command keyed to color
	 * @param color The desired color.
	 * @return A SP{num} command keyed to the specified color.
	 */
	public ColorCommand getPenCommand( MfctColor color )
	{
		// Colors are matched by their toString, so two colors with the same string share one
		// palette entry.
		String colorKey = color.toString();
		Integer index = null;
		// locate in palette and obtain index.
		ColorCommand penCommand;
		if (indexByColor.containsKey(colorKey))
		{
			index = (Integer)indexByColor.get(colorKey);
			penCommand = penCommandFor( index, color);
		}
		else
		{
			// add to palette and return index.
			colors.add(color.clone());
			index = new Integer(nextIndex);
			indexByColor.put(colorKey, index);
			penCommand = penCommandFor( index, color);
			nextIndex++;
		}
		return(penCommand);
	}

	/**
	 * Retrieve the FT command keyed to color
	 * @param color The desired color.
	 * @return A FT command keyed to the specified color.
	 */
	public ColorCommand getFillCommand( MfctColor color )
	{
		String colorKey = color.toString();
		Integer index = null;
		// locate in palette and obtain index.
		ColorCommand fillCommand;
		if (indexByColor.containsKey(colorKey))
		{
			index = (Integer)indexByColor.get(colorKey);
			fillCommand = fillCommandFor( index, color);
		}
		else
		{
			// add to palette and return index.
			colors.add(color.clone());
			index = new Integer(nextIndex);
			indexByColor.put(colorKey, index);
			fillCommand = fillCommandFor( index, color);
			nextIndex++;
		}
		return(fillCommand);
	}

	/**
	 * Scan the palette and create the commands in the specified stream.
	 * @param toAsciiStream The output stream to place the commands in.
	 */
	public void writeTo(PclOutputStream toAsciiStream)
	{

		// scan and output into stream.
		int index = 0;
		MfctColor mfColor;

		// Writes one PC command per entry, numbered by list position, e.g. "PC2,r, g, b;" using
		// c(), d() and e() of each color.
		for (Iterator it = colors.iterator(); it.hasNext(); index++)
		{
			mfColor = (MfctColor) it.next();
			String out = paletteCommand + Integer.toString(index) + "," +
				mfColor.c() + ", " + mfColor.d() + ", " + mfColor.e() + ";";
			toAsciiStream.writeAsciiString(out);
		}
	}

	private final ColorCommand fillCommandFor( Integer index, MfctColor color )
	{
		String prefix = "FT;";
		int ind = index.intValue();

		// Only index 1, black, gives a plain "FT;" with no value. Any other color uses "FT10,"
		// followed by 100 minus e(100), so the value depends on the color and not on its palette
		// index.
		if (ind != 1)
		{
		   	prefix = "FT10,";
			ind = 100 - color.e(100);
		}
		return(new ColorCommand(prefix, ind));
	}

	/**
	 * Gives "SP" with the palette index as its value, e.g. SP0 for white.
	 */
	private final ColorCommand penCommandFor( Integer index, MfctColor color )
	{
		String prefix = "SP";
		int ind = index.intValue();
		return(new ColorCommand(prefix, ind));

	}

}
