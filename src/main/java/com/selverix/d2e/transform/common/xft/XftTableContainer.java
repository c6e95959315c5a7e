package com.selverix.d2e.transform.common.xft;

import java.util.ArrayList;

/**
 * Container object for a set of table elements.
 *
 */
public class XftTableContainer extends XftEvent
{
  /**
   * Index of the next event to return.
   */
  private int m_index = 0;

  /**
   * The array of events which work as a Queue
   * for the events.  They are implemented as
   * an Array List to allow walking a table more
   * than once if necessary.
   */
  private ArrayList m_events = new ArrayList();


  /**
   * Constructor
   *
   */
  public XftTableContainer( )
  {

    // construct the superclass.
    super( 14 );
  }

  /**
   * Place an event in the array.
   * @param event A table or row event.
   */
  public void put( XftEvent event )
  {
    m_events.add( event );
  }

  /**
   * Fetches the next event in the queue
   * @return the next table Event.
   */
  public XftEvent getNext()
  {
    // Throws IndexOutOfBoundsException once the events run out, so call hasNext first. The index
    // is never reset, so walking the events again means going through getTableEvents.
    return (XftEvent)m_events.get( m_index++ );
  }

  /**
   * Determines if their are more events in the queue.
   *
   * @return True if the queue is not excuasted.
   */
  public boolean hasNext()
  {
    int size = m_events.size();
    return ( m_index < size );
  }

  /**
   * Fetches the underlying set of events.
   *
   * @return the ArrayList of the set of Events
   */
  public ArrayList getTableEvents()
  {
    // This returns the live list, so events added through it are also returned by getNext.
    return m_events;
  }

}
