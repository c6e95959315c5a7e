package com.selverix.d2e.transform.common.xft.rowbreaker;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.xft.XftEditException;
import com.selverix.d2e.transform.common.xft.XftPage;
import com.selverix.d2e.transform.common.xft.XftTableField;
import com.selverix.d2e.transform.common.xft.XftTableResult;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.GraphicTypeEnum;
import com.selverix.d2e.transform.common.xft.rowbreaker.parm.XftGraphicRowbreakerParm;
import com.selverix.d2e.transform.common.xif.XifGraphicElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/*
  The XftGraphicRowBreaker breaks a table up into rows based on graphic
  elements (line elements or vectors). The graphic elements represent the
  boundaries between table rows.
  The first and last rows can be based on the table's boundaries.
 */


public class XftGraphicRowbreaker extends XftBaseRowbreaker {

  /* Debug Context Declarations */
  private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.init");
  private static final DebugContext m_dcCreateRows = Debug.getDC("com.selverix.d2e.transform.common.xft.XftSimpleRowBreaker.createRows");

  /**
   * Both flags stay false unless set by the parameters; when false, rows come only from the gaps
   * between consecutive graphic lines.
   */
  private boolean m_firstRowIsTopOfTable = false;
  private boolean m_lastRowIsBottomOfTable = false;
  /**
   * At most one of these two is set by init; if the graphic type is neither, createRows finds no
   * lines and returns an empty list.
   */
  private boolean m_useLineElements = false;
  private boolean m_useVectors = false;
  private int m_orientation;
  private LogMessageHandler m_messageHandler;

  /** Ctor for the graphic rowbreaker.
   *  @param parm the rowbreaker parameters.
   */
  public XftGraphicRowbreaker(XftGraphicRowbreakerParm parm) {
    super(parm);
  }

  /** Initialize the rowbreaker. Saves selected parameter settings.
   *
   * @throws XftEditException on validation error.
   */
  public void init() throws XftEditException {

    m_dcInit.entry();

    m_messageHandler = m_app.getMessageHandler();

    // This local shadows the inherited field and is only a typed view of it for reading the
    // settings below.
    XftGraphicRowbreakerParm m_parm = (XftGraphicRowbreakerParm)this.m_parm;

    m_firstRowIsTopOfTable = m_parm.getTableRectIsFirstRow();
    m_lastRowIsBottomOfTable = m_parm.getTableRectIsLastRow();
    if(m_parm.getGraphicType() == GraphicTypeEnum.LINES){
      m_useLineElements = true;
    }
    else if(m_parm.getGraphicType() == GraphicTypeEnum.VECTORS){
      m_useVectors = true;
    }

    m_dcInit.exit();
  }

  /** Create a list of rectangles that represent rows within the table.
   *
   * @param page a pointer to the page.
   * @param field a pointer to the TableField class.
   * @param result a pointer to the Table result.
   * @param table the bounding rect containing this table.
   * @param indexX the x field index.
   * @param indexY the y field index.
   *
   * @return an ArrayList of row bounding rectangles.
   */
  public ArrayList createRows(XftPage page, XftTableField field, XftTableResult result, Rectangle table, int indexX, int indexY) {

    m_dcCreateRows.entry();

    //...rows and field boundaries intersected
    Rectangle searchBounds = getSearchBounds(field,table);

    // The lines will have the print-direction orientation.
    m_orientation = field.getPrintDirectionDegrees();

    ArrayList rows = new ArrayList(10);
    ArrayList necessaryLines = new ArrayList();

    //...determine whether we will be looking for line elements or vectors.
    if(m_useLineElements){
      //...get all the horizontal line elements on the page.
      getLinesFromLineElements(necessaryLines,page.getPage(),searchBounds);
    }
    else if(m_useVectors){
      //...get all the horizontal vector elements on the page.
      getLinesFromVectorElements(necessaryLines,page.getPage(),searchBounds);
    }

    // Determine the row rectangles using the list of intersecting lines.
    calculateRowBounds(table,necessaryLines,rows);

    m_dcCreateRows.exit();
    return rows;
  }

  /** Based on the orientation, calculate the row rectangules
   *
   * @param tableRect the boundaries that contain the desired rows.
   * @param valid an ArrayList containing the intersecting line elements.
   * @param rows calculated row rectangles.
   */
  public void calculateRowBounds(Rectangle tableRect,ArrayList valid, ArrayList rows){

    // tableRight is the right edge (x + width); for example x 100, width 400 gives 500.
    int tableLeft = tableRect.x;
    int tableTop = tableRect.y;
    int tableRight = tableLeft + tableRect.width;
    Rectangle row = new Rectangle();

    // The list must already be sorted in reading order for the orientation; each row spans the gap
    // from one line to the next.
    Iterator it = valid.iterator();
    if(it.hasNext()){
      Rectangle thisLine = (Rectangle)it.next();

      if(m_firstRowIsTopOfTable){
        switch(m_orientation){
          case 0:
            row.x = tableLeft;
            row.width = tableRect.width;
            row.y = tableTop;
            // For 0 degrees the first row runs from the table top down to the first line; table y
            // 100 and line y 160 give height 60.
            row.height = thisLine.y - tableTop;
            break;
          case 90:
            row.y = tableTop;
            row.height = tableRect.height;
            // For 90 degrees reading runs right to left, so the first row lies between the line's
            // right edge and the table's right edge.
            row.x = thisLine.x + thisLine.width;
            row.width = tableRight - row.x;
            break;
          case 180:
            row.x = tableLeft;
            row.width = tableRect.width;
            row.y = thisLine.y + thisLine.height;
            row.height = tableTop + tableRect.height - row.y;
            break;
          case 270:
            row.y = tableTop;
            row.height = tableRect.height;
            row.x = tableLeft;
            row.width = thisLine.x - tableLeft;
            break;
        }
        rows.add(row);
        row = new Rectangle();
      }

      // With a single line the loop is skipped and only the optional top and bottom rows can be
      // produced.
      Rectangle lastLine = thisLine;
      while(it.hasNext()){
        thisLine = (Rectangle)it.next();

        switch(m_orientation){
          case 0:
            row.x = tableLeft;
            row.width = tableRect.width;
            // Each row starts just past the previous line's thickness, so the line itself is never
            // part of a row; line at y 160 height 2 and next at 200 give y 162, height 38.
            row.y = lastLine.y + lastLine.height;
            row.height = thisLine.y - row.y;
            break;
          case 90:
            row.y = tableTop;
            row.height = tableRect.height;
            row.x = thisLine.x + thisLine.width;
            row.width = lastLine.x - row.x;
            break;
          case 180:
            row.x = tableLeft;
            row.width = tableRect.width;
            row.y = thisLine.y + thisLine.height;
            row.height = lastLine.y - row.y;
            break;
          case 270:
            row.y = tableTop;
            row.height = tableRect.height;
            row.x = lastLine.x + lastLine.width;
            row.width = thisLine.x - row.x;
            break;
        }
        rows.add(row);
        //...the rectangle of the previous line is reused for the next row.
        row = lastLine;
        lastLine = thisLine;
      }

      //...take care of last row. The table boundaries will define the rect.
      if(thisLine != null && m_lastRowIsBottomOfTable){

        switch(m_orientation){
          case 0:
            row.x = tableLeft;
            row.width = tableRect.width;
            row.y = lastLine.y + lastLine.height;
            // The row extends from below the last line to the table's bottom edge (top plus
            // height).
            row.height =  tableTop + tableRect.height - row.y;
            break;
          case 90:
            row.y = tableTop;
            row.height = tableRect.height;
            row.x = tableLeft;
            row.width = thisLine.x - tableLeft;
            break;
          case 180:
            row.x = tableLeft;
            row.width = tableRect.width;
            row.y = tableTop;
            row.height = lastLine.y - tableTop;
            break;
          case 270:
            row.y = tableTop;
            row.height = tableRect.height;
            row.x = thisLine.x;
            row.width = tableLeft + tableRect.width - (thisLine.x + thisLine.width);
            break;
        }
        rows.add(row);
      }
    }
  }

  /** Based on the orientation, find the vector elements that will be used to determine the row positions.
   *
   * @param valid an ArrayList containing the intersecting vector elements.
   * @param page the xif page to search.
   * @param searchBounds the boundaries to be searched.
   */
  public void getLinesFromVectorElements(ArrayList valid, XifPage page, Rectangle searchBounds){

    ArrayList lines = new ArrayList();

    //...get all the vector elements (element type 13) on the page.
    collectElementsByType(13,page,true,lines);

    Rectangle vectorRect = new Rectangle();

    int vRectX = 0, vRectY= 0, vRectW = 0, vRectH = 0;

    for (Iterator it = lines.iterator(); it.hasNext();) {
      XifVectorElement element = (XifVectorElement) it.next();

      vRectX = element.getBboxX();
      vRectY = element.getBboxY();
      vRectW = element.getBboxWidth();
      vRectH = element.getBboxHeight();

      //...make sure this is a horizontal line for the direction we're examining. If not, continue.
      if(m_orientation == 0 || m_orientation == 180){
        //... horizontal vector must have width > height
        if(vRectW < vRectH){
          continue;
        }
      }
      else if(m_orientation == 90 || m_orientation == 270){
        //... vertical vector must have width < height
        if(vRectW > vRectH){
          continue;
        }
      }

      //...take this vector from the earlier list of vectors and put it into this new list of vectors
      vectorRect = new Rectangle(vRectX,vRectY,vRectW,vRectH);
      // Only boxes touching the search area are kept, so lines outside the table never create
      // rows.
      if(searchBounds.intersects(vectorRect)){
        valid.add(vectorRect);
      }
    }

    Comparator comp = null;

    //...sort the rectangles based on print direction orientation.
    switch(m_orientation){
      case 90:
        comp = new CompRect90();
        break;
      case 180:
        comp = new CompRect180();
        break;
      case 270:
        comp = new CompRect270();
        break;
     case 0:
     default:
       comp = new CompRect0();
       break;
    }
    if(valid != null){
      Collections.sort(valid,comp);
    }
  }

  /** Based on the orientation, find the line elements that will be used to determine the row positions.
   *
   * @param valid an ArrayList containing the intersecting line elements.
   * @param page the xif page to search.
   * @param searchBounds the boundaries to be searched.
   */
  public void getLinesFromLineElements(ArrayList valid, XifPage page, Rectangle searchBounds){

    ArrayList lines = new ArrayList();

    //...get all the line elements (element type 1) on the page.
    collectElementsByType(1,page,true,lines);

    Rectangle lineRect = null;

    int vRectX = 0, vRectY= 0, vRectW = 0, vRectH = 0;
    for (Iterator it = lines.iterator(); it.hasNext();) {
      XifLineElement element = (XifLineElement) it.next();

      vRectX = element.getBboxX();
      vRectY = element.getBboxY();
      vRectW = element.getBboxWidth();
      vRectH = element.getBboxHeight();

      //...make sure this is a horizontal line for the direction we're examining. If not, continue.
      if(m_orientation == 0 || m_orientation == 180){
        //... horizontal line must have width > height
        if(vRectW < vRectH){
          continue;
        }
      }
      else if(m_orientation == 90 || m_orientation == 270){
        //... vertical line must have width < height
        if(vRectW > vRectH){
          continue;
        }
      }

      //...take this line from the earlier list of lines and put it into this new list of lines
      lineRect = new Rectangle(vRectX,vRectY,vRectW,vRectH);
      if(searchBounds.intersects(lineRect)){
        valid.add(lineRect);
      }
    }

    Comparator comp = null;

    //...sort the rectangles based on print direction orientation.
    switch(m_orientation){
      case 90:
        comp = new CompRect90();
        break;
      case 180:
        comp = new CompRect180();
        break;
      case 270:
        comp = new CompRect270();
        break;
     case 0:
     default:
       comp = new CompRect0();
       break;
    }
    if(valid != null){
      Collections.sort(valid,comp);
    }
  }

  /** Collect all the xif page elements for a specific type.
   *
   * @param type the element type to collect.
   * @param page the xif page to search.
   * @param resolve indicates whether form-elements should be included or not.
   * @param elements an arraylist of elements found.
   */
  public void collectElementsByType(int type, XifPage page, boolean resolve, ArrayList elements){
    // resolve is passed through to the page to decide whether form elements are included.
    XifGraphicElement[] pageElements = page.getObjectElements(resolve);

    for (int i = 0; i < pageElements.length; i++) {
      XifGraphicElement element = pageElements[i];
      if(element.getType() == type){
        elements.add(element);
      }
    }
  }
  private class CompRect0 implements Comparator{
    public int compare(Object o1, Object o2) {
      int retVal = 0;
      // Subtraction compares correctly only while coordinate differences stay within int range.
      return ((Rectangle)o1).y - ((Rectangle)o2).y;
    }
  }
  private class CompRect90 implements Comparator{
    public int compare(Object o1, Object o2) {
      int retVal = 0;
      return ((Rectangle)o2).x - ((Rectangle)o1).x;
    }
  }
  private class CompRect180 implements Comparator{
    public int compare(Object o1, Object o2) {
      int retVal = 0;
      return ((Rectangle)o2).y - ((Rectangle)o1).y;
    }
  }
  private class CompRect270 implements Comparator{
    public int compare(Object o1, Object o2) {
      int retVal = 0;
      return ((Rectangle)o1).x - ((Rectangle)o2).x;
    }
  }
}
// END OF [XftGraphicRowbreaker.java] MODULE
