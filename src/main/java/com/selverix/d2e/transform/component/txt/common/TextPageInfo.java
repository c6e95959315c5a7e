package com.selverix.d2e.transform.component.txt.common;

import java.util.Vector;

/**
 * Holds the items of a text page with its trim, wrap and column settings.
 */
public class TextPageInfo
{
  private Vector items;
  private boolean trimmed;
  private boolean wrapped;
  private int columns; 
  
  /**
   * The column count comes first, before the trim and wrap flags.
   */
  public TextPageInfo(int i, boolean orTrim, boolean orWrap)
  {
    columns = i;
    trimmed = orTrim;
    wrapped = orWrap;
  }
  
  public boolean isTrimmed() { return trimmed; }
  
  /**
   * The vector is stored as given, not copied, and stays null until set.
   */
  public void setItems(Vector v) { items = v; }
  
  public Vector getItems() { return items; }
  
  public boolean isWrapped() { return wrapped; }
  
  public int getColumns() { return columns; }

}
