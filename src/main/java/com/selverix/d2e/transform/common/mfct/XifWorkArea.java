/*
 * Pools work areas on a shared, synchronized stack capped at 1000. Within each area it keeps free
 * lists of StringBuffers, Points and Rectangles: borrow methods take an entry out and reset it,
 * return methods put it back, and a full list doubles in size. Each area also holds one boolean
 * slot, two general object slots and a lazily created scratch XifTextElement. Only the pool itself
 * is locked; the per-area methods take no lock.
 */
package com.selverix.d2e.transform.common.mfct;

import com.selverix.d2e.transform.common.xif.XifTextElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * XifWorkArea holds reusable work objects (StringBuffer, Point, Rectangle, ...)
 * so that they need not be created all over the place. Work areas themselves
 * are pooled through borrowInstance/returnInstance.
 **/

public class XifWorkArea
{
  /**
   * Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException.
   */
  private boolean[]       m_booleans   = new boolean[]{false};
  private StringBuffer[]  m_stringBuffers = new StringBuffer[10];
  private Point[]         m_points     = new Point[10];
  private Rectangle[]     m_rectangles = new Rectangle[10];
  private XifTextElement  m_xifTextElement = null;
  /**
   * Indexed by the OTHER_OBJECT constants below.
   */
  private Object[]        m_otherObjects = new Object[2];
  
  public static final int OTHER_OBJECT_UnicodeCharacterList1 = 0;
  public static final int OTHER_OBJECT_UnicodeCharacterList2 = 1;
  
  /**
   * Used as a stack: borrowInstance takes the last entry, so the most recently returned area is
   * reused first.
   */
  private static ArrayList m_WorkAreaPool = new ArrayList();
  private static final int MAX_POOL_SIZE = 1000;
  
  private XifWorkArea() { }
    
  public static XifWorkArea borrowInstance()
  {
    synchronized( m_WorkAreaPool )
    {
      int sz = m_WorkAreaPool.size(); 
      if ( sz > 0 ) 
        return (XifWorkArea) m_WorkAreaPool.remove(sz-1);
    }
    
    // Built outside the lock when the pool was empty.
    return new XifWorkArea();
  }

  public static void returnInstance( XifWorkArea workArea)
  {
    synchronized(m_WorkAreaPool)
    {
      // Past the cap the area is simply not kept, and it is not cleared either.
      if ( m_WorkAreaPool.size() < MAX_POOL_SIZE )
      {
        // Drops references so a pooled area does not hold the text element or other objects; the
        // boolean value and the free lists carry over to the next borrower.
        workArea.m_xifTextElement = null;
        workArea.m_otherObjects[0] = null;
        workArea.m_otherObjects[1] = null;
        m_WorkAreaPool.add(workArea);
      }
    }
  }
  
  public StringBuffer borrowStringBuffer()
  {
    for(int i = 0; i < m_stringBuffers.length; ++i)
    {
      if(m_stringBuffers[i] != null)
      {
        StringBuffer sb = m_stringBuffers[i];
        // Nulling the slot keeps the same buffer from being handed out twice before it is
        // returned.
        m_stringBuffers[i] = null;
        sb.setLength(0);
        return sb;
      }
    }
    return new StringBuffer();
  }
  public void returnStringBuffer( StringBuffer sb)
  {
    if(sb == null)
      return;
    for(int i = 0; i < m_stringBuffers.length; ++i)
    {
      if(m_stringBuffers[i] == null)
      {
        m_stringBuffers[i] = sb;
        return;
      }
    }
    // We're maxxed out!!!  Must grow!!!!
    StringBuffer[] old = m_stringBuffers;
    // Reached only when every slot is full, so index old.length is the first free one: 10 full
    // slots grow to 20 and the buffer goes into slot 10.
    m_stringBuffers = new StringBuffer[2*old.length];
    System.arraycopy(old, 0, m_stringBuffers, 0, old.length);
    m_stringBuffers[old.length] = sb;
  }

  public Point borrowPoint()
  {
    for(int i = 0; i < m_points.length; ++i)
    {
      if(m_points[i] != null)
      {
        Point p = m_points[i];
        m_points[i] = null;
        p.move(0, 0);
        return p;
      }
    }
    return new Point();
  }
  public void returnPoint( Point p)
  {
    if(p == null)
      return;
    for(int i = 0; i < m_points.length; ++i)
    {
      if(m_points[i] == null)
      {
        m_points[i] = p;
        return;
      }
    }
    // We're maxxed out!!!  Must grow!!!!
    Point[] old = m_points;
    m_points = new Point[2*old.length];
    System.arraycopy(old, 0, m_points, 0, old.length);
    m_points[old.length] = p;
  }

  public Rectangle borrowRectangle()
  {
    for(int i = 0; i < m_rectangles.length; ++i)
    {
      if(m_rectangles[i] != null)
      {
        Rectangle r = m_rectangles[i];
        m_rectangles[i] = null;
        r.setBounds(0, 0, 0, 0);
        return r;
      }
    }
    return new Rectangle();
  }
  public void returnRectangle( Rectangle r)
  {
    if(r == null)
      return;
    for(int i = 0; i < m_rectangles.length; ++i)
    {
      if(m_rectangles[i] == null)
      {
        m_rectangles[i] = r;
        return;
      }
    }
    // We're maxxed out!!!  Must grow!!!!
    Rectangle[] old = m_rectangles;
    m_rectangles = new Rectangle[2*old.length];
    System.arraycopy(old, 0, m_rectangles, 0, old.length);
    m_rectangles[old.length] = r;
  }

  public boolean getBooleanValue(int which)
  {
    return m_booleans[which];
  }
  public void setBooleanValue(int which, boolean value)
  {
    m_booleans[which] = value;
  }
  
  /**
   * Calls populate on the argument with this area's single scratch element and returns that same
   * instance every time, so the next call reuses what an earlier caller got.
   */
  public XifTextElement getXifTextElement(XifTextElement element)
  {
    if(m_xifTextElement == null)
    {
      m_xifTextElement = new XifTextElement();
    }
    element.populate(m_xifTextElement);
    return m_xifTextElement;
  }
  
  public Object getOtherObject(int which)
  {
    return m_otherObjects[which];
  }

  public void setOtherObject(int which, Object o)
  {
    m_otherObjects[which] = o;
  }
  
}
