package com.selverix.d2e.transform.common.xft;

/**
 * Holds only bookkeeping counters for an array. No elements are stored by this class itself.
 */
public class XftArray 
{
	protected int m_capacity;		// Maximum number of elements that the array can hold.
	protected int m_increment;		// Amount by which the array grows when it is expanded.
	/**
	 * Always starts at 0. Nothing shown here changes it, so size() stays 0 unless a subclass
	 * updates it.
	 */
	protected int m_size = 0;		// Number of elements actually in the array
	
	/**
	 * Constructor.
	 * @param nCapacity determines how big the array is upon initial creation.
	 * @param nIncrement determines by how many elements each expansion will have.
	 */
	public XftArray(int nCapacity, int nIncrement)
	{
		// Neither value is checked, so zero or negative capacities and increments are accepted as
		// given.
		m_capacity = nCapacity;
		m_increment = nIncrement;
	}

	/**
	 * The maximum number of elements the array can hold.
	 */
	public int getCapacity() 
	{
		return (m_capacity);
	}

	/**
	 * Sets the maximum number of elements the array can hold.
	 * @param nCapacity
	 */
	public void setCapacity(int nCapacity) 
	{
		// Only records the new capacity; size is not adjusted to fit within it.
		m_capacity = nCapacity;
	}

	/**
	 * Number of elements by which the array is increased.
	 */
	public int getIncrement() 
	{
		return (m_increment);
	}

	/**
	 * Sets the number of elements by which the array is increased.
	 * @param nIncrement
	 */
	public void setIncrement(int nIncrement) 
	{
		m_increment = nIncrement;
	}

	/**
	 * Number of elements actually stored in the array.
	 */
	public int size() 
	{
		return (m_size);
	}
}
