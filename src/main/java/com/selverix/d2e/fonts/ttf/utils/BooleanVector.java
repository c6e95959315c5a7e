/*
 * A growable array of primitive booleans that keeps a logical size, counted by add and insert,
 * apart from the allocated capacity. add and insert grow the array through ensureCapacity. The
 * growth step starts at 1000 and is enlarged by nextCapacity after each reallocation. set writes
 * at any index and grows storage when needed, but leaves the size unchanged. get reports false for
 * an index at or past the capacity, and getData hands out the backing array itself.
 */
package com.selverix.d2e.fonts.ttf.utils;

import java.io.Serializable;

public class BooleanVector
	implements Serializable
{
	protected int size = 0;
	int growth = 1000;
	int capacity = 250;
	private boolean[] data = new boolean[capacity];

	public BooleanVector()
	{
	}

	// calculate the next growth increment
	protected int nextCapacity(final int size)
	{
		int nextCapacity = size;
		if (size < 8000)
			nextCapacity <<= 2;
		else if (size < 16000)
			nextCapacity <<= 1;
		else
			nextCapacity += 2000;
		return nextCapacity;
	}

	public BooleanVector(final int capacity)
	{
		this.capacity = capacity;
		data = new boolean[capacity];
	}

	public final boolean[] getData()
	{
		return data;
	}

	public final void set(final boolean b, final int index)
	{
		// The logical size is not touched here, so a value written past size is not counted by
		// size().
		if (index >= capacity)
			ensureCapacity(index);
		data[index] = b;
	}

	public final int size()
	{
		return size;
	}

	public final void add(final boolean b)
	{
		ensureCapacity(size);
		data[size] = b;
		size++;
	}

	public final void setData(final boolean[] booleans)
	{
		data = booleans;
	}

	public final void removeAt(final int index)
	{
		// shift elements left
		if (index >= 0)
		{
			// The shift runs across the whole capacity, not just up to size, and the freed last
			// slot is reset to false.
			System.arraycopy(data, index + 1, data, index, capacity - 1 - index);
			data[capacity - 1] = false;
		}
		else
			data[0] = false;
		size--;
	}

	// removes all elements from the vector
	public final void clear()
	{
		// When size is 0, the whole array is reset, which also covers slots written by set beyond
		// the size.
		if (size > 0)
		{
			for (int i = 0; i < size; i++)
				data[i] = false;
		}
		else
		{
			for (int i = 0; i < capacity; i++)
				data[i] = false;
		}
		size = 0;
	}

	public final boolean get(final int index)
	{
		if (index >= capacity)
			return (false);
		return (data[index]);
	}

	public final void insert(final boolean value, final int index)
	{
		// shift elements right
		ensureCapacity(size + 1);
		for (int i = size; i > index; i--)
			data[i] = data[i - 1];
		data[index] = value;
		size++;
	}

	// helper function to maintain the capacity of this vector
	private final void ensureCapacity(final int capacity)
	{
		if (capacity >= this.capacity)
		{
			final int oldCapacity = this.capacity;
			this.capacity += growth;
			if (this.capacity <= capacity)
				this.capacity = capacity + growth + 2;
			final boolean[] oldData = data;
			data = new boolean[this.capacity];
			System.arraycopy(oldData, 0, data, 0, oldCapacity);
			growth = nextCapacity(growth);
		}
	}

	public void trimToSize()
	{
		// The array shrinks to exactly size slots, so a following add reallocates through
		// ensureCapacity.
		final boolean[] vData = new boolean[size];
		System.arraycopy(data, 0, vData, 0, size);
		data = vData;
		capacity = size;
	}

	public void setSize(final int size)
	{
		this.size = size;
	}
}
