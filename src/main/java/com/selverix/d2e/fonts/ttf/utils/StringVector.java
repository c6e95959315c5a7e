/*
 * A growable string array. add appends at size and grows the backing array through ensureCapacity,
 * whose step grows by nextCapacity after each resize. set, merge and setData write the array
 * directly without changing size, and get returns "" for null slots or indexes at or past
 * capacity.
 */
package com.selverix.d2e.fonts.ttf.utils;

import java.io.Serializable;

public class StringVector
	implements Serializable
{
	protected int size = 0;
	private String[] data = null;
	int growth = 1000;
	int capacity = 250;

	public StringVector(final int capacity)
	{
		this.capacity = capacity;
		data = new String[this.capacity];
	}

	public StringVector()
	{
		data = new String[capacity];
	}

	// calculate the next growth increment
	protected int nextCapacity(final int size)
	{
		// The step quadruples below 8000, doubles below 16000, then adds 2000: 1000 becomes 4000,
		// then 16000, then 18000.
		int nextCapacity = size;
		if (size < 8000)
			nextCapacity <<= 2;
		else if (size < 16000)
			nextCapacity <<= 1;
		else
			nextCapacity += 2000;
		return nextCapacity;
	}

	public final String[] getData()
	{
		return data;
	}

	public final String get(final int index)
	{
		String result = null;
		// Only the upper bound is checked, so a negative index throws.
		if (index < capacity)
			result = data[index];
		if (result == null)
			result = "";
		return result;
	}

	public final boolean contains(final String s)
	{
		boolean result = false;
		for (int i = 0; i < size; i++)
			if (data[i] != null && data[i].equals(s))
			{
				result = true;
				// Pushing i past size ends the loop at the first match.
				i = size + 1;
			}
		return result;
	}

	public final void merge(final int index1, final int index2, final String delimiter)
	{
		final String s1 = data[index1];
		final String s2 = data[index2];
		data[index1] = s1 + delimiter + s2;
		data[index2] = null;
	}

	// removes all elements from the vector
	public final void clear()
	{
		if (size > 0)
		{
			for (int i = 0; i < size; i++)
				data[i] = null;
		}
		else
		{
			// With size zero, slots filled by set or merge may still hold values, so the whole
			// allocated range is cleared.
			for (int i = 0; i < capacity; i++)
				data[i] = null;
		}
		size = 0;
	}

	// removes the element at <code>index</code>, shifting all remaining elements left
	public final void removeAt(final int index)
	{
		// shift elements left
		if (index >= 0)
		{
			System.arraycopy(data, index + 1, data, index, size - 1 - index);
			// The vacated last slot gets "" rather than null.
			data[size - 1] = "";
		}
		else
			data[0] = "";
		size--;
	}

	public final void setData(final String[] strings)
	{
		data = strings;
	}

	// adds an element to the vector
	public final void add(final String v)
	{
		// add entry at the end, increasing size
		ensureCapacity(size);
		data[size] = v;
		size++;
	}

	public final int size()
	{
		return size;
	}

	// helper function to maintain the capacity of this vector
	private final void ensureCapacity(final int capacity)
	{
		if (capacity >= this.capacity)
		{
			final int oldCapacity = this.capacity;
			this.capacity += growth;
			// If one step is not enough, jump past the index: capacity 250, set at 2000 gives
			// 1250, so 3002.
			if (this.capacity <= capacity)
				this.capacity = capacity + growth + 2;
			final String[] oldData = data;
			data = new String[this.capacity];
			System.arraycopy(oldData, 0, data, 0, oldCapacity);
			growth = nextCapacity(growth);
		}
	}

	public final void set(final String e, final int index)
	{
		if (index >= capacity)
			ensureCapacity(index);
		// set the entry at index to e
		data[index] = e;
	}

	public void trimToSize()
	{
		// Slots at or past size, including any filled by set, are dropped.
		final String[] vData = new String[size];
		System.arraycopy(data, 0, vData, 0, size);
		data = vData;
		capacity = size;
	}

	public void setSize(final int size)
	{
		this.size = size;
	}

}
