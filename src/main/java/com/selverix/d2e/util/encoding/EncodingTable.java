package com.selverix.d2e.util.encoding;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.encoding.parm.HexMapParm;
import com.selverix.d2e.util.encoding.parm.RasterParm;
import com.selverix.d2e.util.encoding.parm.TranslationTableParm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;

/**
 * @class EncodingTable
 *
 * A table that maps 16 bit code points (or characters) to values: a code page to Unicode, Unicode
 * to Unicode (a translation table, "transtab"), or a code point to an index.
 * <p>
 * A code point without an entry either passes through unchanged (a pass-through table) or gives
 * the table's default value, -1 unless told otherwise. Beside the values the table keeps which
 * code points are mapped and which are forced to be rasterized.
 */
public class EncodingTable implements Serializable
{
	private static DebugContext m_dc = Debug.getDC(EncodingTable.class.getName());

	private static final String DEFAULT_NAME = "DEFAULT";

	/** Marks a slot of a page that holds no entry. */
	private static final int NO_ENTRY = Integer.MIN_VALUE;

	private String m_name = DEFAULT_NAME;
	private final boolean m_passThrough;
	private final int m_defaultValue;

	/** 256 pages of 256 entries each, allocated when first written. */
	private int[][] m_pages = new int[256][];
	private BitSet m_mapped = new BitSet();
	private BitSet m_rasterized = new BitSet();

	/** Value to code point, rebuilt when the table has changed. */
	private transient HashMap<Integer, Integer> m_reverse = null;

	/**
	 * A pass-through table: a code point without an entry gives itself.
	 */
	public EncodingTable()
	{
		this(true, -1);
	}

	/**
	 * @param passThrough true: a code point without an entry gives itself; false: it gives -1
	 */
	public EncodingTable(boolean passThrough)
	{
		this(passThrough, -1);
	}

	/**
	 * @param passThrough  true: a code point without an entry gives itself
	 * @param defaultValue the value of a code point without an entry when the table does not
	 *                     pass it through
	 */
	public EncodingTable(boolean passThrough, int defaultValue)
	{
		m_passThrough = passThrough;
		m_defaultValue = defaultValue;
	}

	/**
	 * Builds a translation table from its parameters: every hex map gives in -&gt; out, and every
	 * raster entry forces its code point to be rasterized. Code points without a map pass through.
	 */
	public EncodingTable(TranslationTableParm parms)
	{
		this(true, -1);
		DebugContext dc = EncodingTable.m_dc;
		dc.entry();

		m_name = parms.getName();
		for (int i = 0; i < parms.getHexMapsCount(); i++)
		{
			HexMapParm hexMap = parms.getHexMaps(i);
			// The cast keeps the low 16 bits of In: 0x1FFFF is stored for 0xFFFF. Out is stored as
			// an int unchanged.
			setChar((char) hexMap.getIn(), hexMap.getOut());
			// The test keeps the string from being built when level 9 is off.
			if (dc.isEnabled(9))
				dc.log(9, "Transtab " + m_name + ": 0x" + Integer.toHexString(hexMap.getIn())
					+ " --> 0x" + Integer.toHexString(hexMap.getOut()));
		}
		for (int i = 0; i < parms.getRastersCount(); i++)
		{
			RasterParm raster = parms.getRasters(i);
			// Raster code points are stored as given, not narrowed to 16 bits like the hex map
			// input.
			setRasterized(raster.getIn(), true);
			if (dc.isEnabled(9))
				dc.log(9, "Transtab " + m_name + ": 0x" + Integer.toHexString(raster.getIn()) + " ForceRastered!");
		}
		dc.exit();
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	/** The name of the table, as shown in messages. */
	public String getTableName()
	{
		return m_name;
	}

	private int lookup(int codePoint)
	{
		// Values outside 0..0xFFFF count as having no entry, so contains(int) gives false instead
		// of indexing past the pages.
		if (codePoint < 0 || codePoint > 0xFFFF)
			return NO_ENTRY;
		// The high byte picks the page and the low byte the slot: 0x1234 is slot 0x34 of page
		// 0x12.
		int[] page = m_pages[codePoint >> 8];
		return page == null ? NO_ENTRY : page[codePoint & 0xFF];
	}

	/**
	 * The value of the code point: its entry, else the code point itself for a pass-through table,
	 * else the default value (-1).
	 */
	public int getChar(char codePoint)
	{
		int value = lookup(codePoint);
		if (value != NO_ENTRY)
			return value;
		return m_passThrough ? codePoint : m_defaultValue;
	}

	/**
	 * Sets the value of a code point. A value of -1 leaves the code point unmapped (getChar gives
	 * -1 for it).
	 */
	public void setChar(char codePoint, int value)
	{
		int[] page = m_pages[codePoint >> 8];
		if (page == null)
		{
			page = new int[256];
			// Without this fill the other slots of a new page would read as mapped to 0.
			java.util.Arrays.fill(page, NO_ENTRY);
			m_pages[codePoint >> 8] = page;
		}
		// A value of -1 is still stored as an entry: contains gives true, and getChar gives -1
		// even in a pass-through table.
		page[codePoint & 0xFF] = value;
		m_mapped.set(codePoint, value != -1);
		// Dropping the reverse map makes the next getCodepoint rebuild it with this change.
		m_reverse = null;
	}

	public void setChar(char codePoint, char value)
	{
		setChar(codePoint, (int) value);
	}

	/**
	 * True if the table holds an entry for the code point.
	 */
	public boolean contains(int codePoint)
	{
		return lookup(codePoint) != NO_ENTRY;
	}

	/**
	 * True if the table passes the character through unchanged, i.e. it has no entry for it.
	 */
	public boolean isPassThrough(char c)
	{
		return m_passThrough && lookup(c) == NO_ENTRY;
	}

	/**
	 * The code point whose value is the given character (the lowest one if several have it); for
	 * a pass-through table an unmapped character gives itself; otherwise -1.
	 */
	public int getCodepoint(char c)
	{
		HashMap<Integer, Integer> reverse = m_reverse;
		if (reverse == null)
		{
			reverse = new HashMap<Integer, Integer>();
			for (int p = 0; p < 256; p++)
			{
				int[] page = m_pages[p];
				if (page == null)
					continue;
				for (int i = 0; i < 256; i++)
				{
					int value = page[i];
					// Values of -1 are left out, so no code point is found for -1.
					if (value != NO_ENTRY && value != -1)
					{
						Integer key = Integer.valueOf(value);
						// Pages and slots are scanned in ascending order, so the first code point
						// kept for a value is the lowest.
						if (!reverse.containsKey(key))
							reverse.put(key, Integer.valueOf((p << 8) | i));
					}
				}
			}
			m_reverse = reverse;
		}
		Integer codePoint = reverse.get(Integer.valueOf(c));
		if (codePoint != null)
			return codePoint.intValue();
		// A character that has an entry of its own is not passed through, even when no code point
		// maps to it.
		if (m_passThrough && lookup(c) == NO_ENTRY)
			return c;
		return -1;
	}

	public boolean isMapped(int codePoint)
	{
		// Negative code points give false here, since BitSet.get throws for a negative index.
		return codePoint >= 0 && m_mapped.get(codePoint);
	}

	public void setMapped(int codePoint, boolean mapped)
	{
		if (codePoint >= 0)
			m_mapped.set(codePoint, mapped);
	}

	/** True if the code point is forced to be rasterized. */
	public boolean isRasterized(int codePoint)
	{
		return codePoint >= 0 && m_rasterized.get(codePoint);
	}

	public void setRasterized(int codePoint, boolean rasterized)
	{
		// A negative code point is ignored, since BitSet.set throws for a negative index.
		if (codePoint >= 0)
			m_rasterized.set(codePoint, rasterized);
	}

	public void clearForcedRasterCodePoints()
	{
		m_rasterized.clear();
	}

	/**
	 * The code points forced to be rasterized, ascending, as Integers.
	 */
	public ArrayList getCodepoints()
	{
		ArrayList list = new ArrayList();
		for (int i = m_rasterized.nextSetBit(0); i >= 0; i = m_rasterized.nextSetBit(i + 1))
			list.add(Integer.valueOf(i));
		return list;
	}

	/**
	 * The input code points forced to be rasterized, ascending, as Integers.
	 */
	public ArrayList getInputCodepoints()
	{
		return getCodepoints();
	}

	public String toString()
	{
		return "EncodingTable(" + m_name + ", mapped=" + m_mapped.cardinality()
			+ ", rasterized=" + m_rasterized.cardinality() + (m_passThrough ? ", pass-through)" : ")");
	}
}
