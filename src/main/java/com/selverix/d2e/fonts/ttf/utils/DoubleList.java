package com.selverix.d2e.fonts.ttf.utils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A growable list of double values, without boxing; used while reading glyph outlines.
 */
public class DoubleList
	implements Serializable
{
	private double[] data;
	private int size = 0;

	public DoubleList(final int capacity)
	{
		// At least 1, so doubling in add always makes room; a capacity of 0 would double to 0.
		data = new double[Math.max(1, capacity)];
	}

	public final void add(final double value)
	{
		if (size == data.length)
			data = Arrays.copyOf(data, data.length * 2);
		data[size] = value;
		size++;
	}

	/**
	 * @throws ArrayIndexOutOfBoundsException for an index not added
	 */
	public final double get(final int index)
	{
		if (index >= size)
			throw new ArrayIndexOutOfBoundsException(index);
		return data[index];
	}

}
