package com.selverix.d2e.fonts.ttf.utils;

import java.awt.geom.GeneralPath;
import java.io.Serializable;
import java.util.Arrays;

/**
 * The outline paths of a glyph, one per glyph part. As its callers expect, size() is one more
 * than the number of paths held: they walk the paths with "i < size() - 1".
 */
public class PathList
	implements Serializable
{
	private GeneralPath[] data;
	private int count = 0;

	public PathList(final int capacity)
	{
		// At least 1, so doubling in add always makes room.
		data = new GeneralPath[Math.max(1, capacity)];
	}

	public final void add(final GeneralPath path)
	{
		if (count == data.length)
			data = Arrays.copyOf(data, data.length * 2);
		data[count] = path;
		count++;
	}

	/**
	 * @return the path at the index, or null when no path was added there
	 */
	public final GeneralPath get(final int index)
	{
		// Index count, the last one below size(), gives null instead of throwing.
		return index < count ? data[index] : null;
	}

	/**
	 * @return the number of paths plus one
	 */
	public final int size()
	{
		return count + 1;
	}
}
