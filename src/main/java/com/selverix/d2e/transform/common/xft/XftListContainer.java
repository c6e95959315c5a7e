package com.selverix.d2e.transform.common.xft;

import java.util.ArrayList;

/**
  @ingroup	transform_common
  <p>
  An XftEvent that contains other events. 
  </p>
 */

public class XftListContainer extends XftEvent {
	/** Where we are in event list processing */
	private int m_index = 0;
	/** the list of XftEvents */
	private ArrayList m_events = new ArrayList();

	/**
	 * Construt the Event<br>
	 */
	public XftListContainer() {
		// Passes 20 to the XftEvent constructor.
		super(20);
	}

	/**
	 * Put an event on the list<br>
	 */
	public void put (XftEvent event) {
		m_events.add(event);
	}

	/**
	 * Get an event from the list<br>
	 */
	public XftEvent getNext() {
		// Advances the cursor past the returned event; check hasNext first, since reading beyond
		// the end throws IndexOutOfBoundsException.
		return (XftEvent) m_events.get(m_index++);
	}

	/**
	 * Return true if there are additional events to retrieve<br>
	 */
	public boolean hasNext() {
		// The cursor is never reset, so each container can be walked only once; events added
		// afterwards are still reached.
		int l = m_events.size();
		return m_index < l;
	}

	/**
	 * Return the list<br>
	 */
	public ArrayList getListEvents() {
		return m_events;
	}
}
