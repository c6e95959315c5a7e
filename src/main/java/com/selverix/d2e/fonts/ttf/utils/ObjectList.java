package com.selverix.d2e.fonts.ttf.utils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A growable list of per-contour arrays (point coordinates and flags) of a glyph.
 */
public class ObjectList
	implements Serializable
{
	private Object[] data;
	private int size = 0;

	public ObjectList(final int capacity)
	{
		// At least 1, so doubling always makes room; a capacity of 0 would double to 0.
		data = new Object[Math.max(1, capacity)];
	}

	public final void add(final int[] values)
	{
		addObject(values);
	}

	public final void add(final boolean[] values)
	{
		addObject(values);
	}

	/**
	 * @throws ArrayIndexOutOfBoundsException for an index not added
	 */
	public final Object get(final int index)
	{
		if (index >= size)
			throw new ArrayIndexOutOfBoundsException(index);
		// Callers cast the result to int[] or boolean[], whichever add stored at that index.
		return data[index];
	}

	private final void addObject(final Object value)
	{
		if (size == data.length)
			data = Arrays.copyOf(data, data.length * 2);
		data[size] = value;
		size++;
	}
}
