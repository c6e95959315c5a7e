/*
 * Holds an ordered list of events to run before, a named map of container events, and a list of
 * events to run after, with forward cursors that walk the pre and post lists once.
 */
package com.selverix.d2e.transform.common.xft;

import com.selverix.framework.util.HashArray;

import java.util.ArrayList;

public class XftSectionContainer
{
	protected static int XFT_EVENT_CONTAINER_TYPE_SECTION = 0;
	protected static int XFT_EVENT_CONTAINER_TYPE_TABLE = 1;
	protected static int XFT_EVENT_CONTAINER_TYPE_UNDEFINED = -1;

	protected int m_type = XFT_EVENT_CONTAINER_TYPE_UNDEFINED;
	protected ArrayList m_preEvents= new ArrayList();
	protected HashArray m_container = new HashArray();
	protected ArrayList m_postEvents = new ArrayList();


//Need for iterating forward
	private int pre_index = 0;
	private int post_index = 0;
	private int container_index= 0;
	
  /**
   * Call this before getNextPre: getNextPre advances the cursor, and ArrayList.get throws
   * IndexOutOfBoundsException past the end.
   */
  public boolean hasNextPre ()
  {
		if(pre_index<m_preEvents.size())
			return true;

		return false; 
  }
  
  public boolean hasNextPost ()
  {
		if(post_index<m_postEvents.size())
			return true;

		return false; 
  }
	
	

	public XftEvent getNextPre()
	{
		return (XftEvent) m_preEvents.get(pre_index++);
	}
	public XftEvent getNextPost()
	{
		return (XftEvent) m_postEvents.get(post_index++);
	}

	
	public HashArray getContainerEvents()
	{ return m_container; }

	public void addPreEvent( XftEvent p_event)
	{ m_preEvents.add(p_event); }

	public void addPostEvent( XftEvent p_event)
	{ m_postEvents.add(p_event); }
  
  public ArrayList getPreEvents() {
  	return m_preEvents;
  }
  
  public ArrayList getPostEvents() {
  	return m_postEvents;
  }
 
  public void put( String  p_string , XftEvent p_value )
  {
    m_container.put(p_string, p_value);
  }
  
  /**
   * Resets both cursors as well as the contents, so iteration starts again from the first event
   * added afterward.
   */
  public void clear( )
  {
	m_preEvents.clear();
    m_container.clear();
   	m_postEvents.clear();
		pre_index=0;
		post_index=0;
		container_index=0;
  }


	public XftEvent get(  String  p_string )
	{
	  return (XftEvent)m_container.get(p_string);
	}
  
  
  public Object [] toArray() {
  	return m_container.toArray();
  }

	public void removeItem ( String p_key)
	{ m_container.remove(p_key); }

	

}
