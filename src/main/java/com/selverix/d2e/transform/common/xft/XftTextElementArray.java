package com.selverix.d2e.transform.common.xft;

import com.selverix.d2e.transform.common.xif.XifTextElement;

/**
 *
 * Class XftTextElementArray defines an array of XifTextElements.
 *
 */
public class XftTextElementArray
	extends XftArray
{

	// The underlying array of XifTextElements.
	private XifTextElement[] theArray;

	/**
	 * Constructs a new XftTextElementArray object with the specified
	 * capacity and increment.
	 *
	 * @param capacity The capacity of the new array.
	 * @param increment The increment of the new array.
	 */
	public XftTextElementArray(int capacity, int increment) {
		super(capacity, increment);
		// The backing array is allocated at the full capacity while the size starts at zero; slots
		// past m_size hold nothing meaningful.
		theArray = new XifTextElement[capacity];
		m_size = 0;
	} // XftTextElementArray.

	/**
	 * Returns the object at the specified element in the data array.
	 *
	 * @param elementAt The item position.
	 * @return The <code>XifTextElement</code> stored at elementAt.
	 */
	public XifTextElement elementAt(int elementAt) {
		// No check against m_size is made, so an index between the size and the capacity returns
		// an unused slot instead of throwing.
		return theArray[elementAt];
	} // elementAt.

	/**
	 * Returns a copy of the used part of the underlying array.
	 *
	 * @return The copied array.
	 */
	public XifTextElement[] getArray() {
		XifTextElement[] returnArray = new
		    XifTextElement[m_size];
		// Only the first m_size entries are copied, so later changes to the returned array do not
		// reach this one.
		System.arraycopy(theArray, 0, returnArray, 0, m_size);
		return returnArray;
	} // getArray.

	/**
	 * Sets the object at elementAt in the data array
	 * to textElement.
	 *
	 * @param textElement The item being entered.
	 * @param elementAt   The position into which textElement
	 *                    is entered.
	 */
	public void setElementAt(XifTextElement textElement, int elementAt) {
	  theArray[elementAt] = textElement;
	} // setElementAt.

	/**
	 * Adds textElement to the end of the data array,
	 * expanding the array size if necessary.
	 *
	 * @param textElement The <code>XifTextElement</code> to add.
	 */
	public void addElement(XifTextElement textElement) {
		// The array grows by the increment only when it is full; with an increment of zero it does
		// not grow, and the next store throws ArrayIndexOutOfBoundsException.
		if (m_size == m_capacity) {
			expandArray();
		} // if.
		theArray[m_size] = textElement;
		m_size++;
	} // addElement.

	/**
	 * Inserts textElement into elementAt.
	 * Any objects at the position elementAt or above will be
	 * shifted up.
	 * <p>
	 * If elementAt is not less than size, textElement is
	 * added to the end of the array.
	 *
	 * @param textElement The item being entered.
	 * @param elementAt The position into which textElement
	 *                   is entered.
	 */
	public void insertElementAt(XifTextElement textElement, int elementAt) {
		if (elementAt < m_size) {
			XifTextElement[]   tempArray;
			// Growing comes before the shift so that slot m_size exists to receive the last
			// shifted element.
			if (m_size == m_capacity) {
				expandArray();
			} // if.
			// The tail from elementAt is saved first and then written back one slot higher. For
			// example, with size 4 and elementAt 1, elements 1 to 3 move to 2 to 4.
			tempArray = new XifTextElement[m_size];
			System.arraycopy(theArray,
				elementAt, tempArray, elementAt, m_size-elementAt);
			theArray[elementAt] = textElement;
			System.arraycopy(tempArray,
				elementAt, theArray, elementAt+1, m_size-elementAt);
			m_size++;
		} else {
			addElement(textElement);
		} // else.
	} // insertElementAt.

	/**
	 * Expands the XifTextElement array.
	 */
	private final void expandArray() {
		// Capacity grows linearly by the fixed increment, for example from 10 to 15 with an
		// increment of 5.
		m_capacity += m_increment;
		XifTextElement[] tempArray = new
		    XifTextElement[m_capacity];
		System.arraycopy(theArray, 0, tempArray, 0, m_size);
		theArray = tempArray;
	} // expandArray.

} // XftTextElementArray.
