package com.selverix.d2e.fonts.ttf.utils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A growable list of int values, without boxing; used while reading glyph outlines.
 */
public class IntList
	implements Serializable
{
	private int[] data;
	private int size = 0;

	public IntList(final int capacity)
	{
		// At least 1, so doubling in add always makes room; a capacity of 0 would double to 0.
		data = new int[Math.max(1, capacity)];
	}

	public final void add(final int value)
	{
		if (size == data.length)
			data = Arrays.copyOf(data, data.length * 2);
		data[size] = value;
		size++;
	}

	/**
	 * @throws ArrayIndexOutOfBoundsException for an index not added
	 */
	public final int get(final int index)
	{
		if (index >= size)
			throw new ArrayIndexOutOfBoundsException(index);
		return data[index];
	}

	/**
	 * @return a copy holding exactly the values added
	 */
	public final int[] toArray()
	{
		// Without the copy the spare slots past size would come along.
		return Arrays.copyOf(data, size);
	}
}
