package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.index.XifPageIndex;
import com.selverix.d2e.transform.common.xif.metadata.XifMetaDictionary;
import com.selverix.d2e.transform.common.xif.parm.DrawingOrderEnum;
import com.selverix.d2e.transform.common.xif.parm.XifFragmentJoinParm;
import com.selverix.d2e.transform.common.xif.parm.XifLineSegmentJoinParm;
import com.selverix.d2e.transform.common.xif.parm.XifOptionsParm;
import com.selverix.d2e.transform.common.xif.parm.XifRasterOptionsParm;
import com.selverix.d2e.transform.common.xif.parm.XifTextOptionsParm;
import com.selverix.d2e.transform.common.xif.vector.XifVectorElement;
import com.selverix.d2e.transform.common.xif.xml.XifBarcodeElementParm;
import com.selverix.d2e.transform.common.xif.xml.XifCommentElementParm;
import com.selverix.d2e.transform.common.xif.xml.XifFontParm;
import com.selverix.d2e.transform.common.xif.xml.XifFormElementParm;
import com.selverix.d2e.transform.common.xif.xml.XifFormParm;
import com.selverix.d2e.transform.common.xif.xml.XifImageElementParm;
import com.selverix.d2e.transform.common.xif.xml.XifLineElementParm;
import com.selverix.d2e.transform.common.xif.xml.XifPageGroupParm;
import com.selverix.d2e.transform.common.xif.xml.XifPageParmHandler;
import com.selverix.d2e.transform.common.xif.xml.XifShadeElementParm;
import com.selverix.d2e.transform.common.xif.xml.XifTextElementParm;
import com.selverix.d2e.transform.common.xif.xml.XifVectorElementParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.raster.Raster2;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A XifPage is the page model that every parser fills and every generator walks.
 * <p>
 * It holds the page's elements in the order they were added (text, lines, shades, images,
 * vectors, barcodes, backgrounds, form references, constant form references, clipping paths and
 * graphic states), and beside them the meta elements, the comments and the line data of the page.
 * Sizes and coordinates are in XIF units of 1/72000 inch. The page also carries what the output
 * side needs to know about it: page numbers, names, plex mode, forced side, tray, jog, best viewed
 * rotation, page group, index and the XIF options it was built with.
 */
public class XifPage extends XifBinder
{
   private static final DebugContext m_dcCompletePage = Debug.getDC(
         "com.selverix.d2e.transform.common.xif.XifPage.completePage");

   private static final DebugContext m_dcSaveIntoParm = Debug.getDC(
         "com.selverix.d2e.transform.common.xif.XifPage.saveIntoParm");

   /**
    * The resolution of all XIF coordinates: 72000 units per inch.
    */
   public static final int XIF_DPI = 72000;

   /**
    * Options used when a page was built without an option set. Created on first use.
    */
   private static XifOptionsParm s_defaultOptions = null;

   /**
    * Null until set; getXifOptions then falls back to the shared default set.
    */
   private XifOptionsParm m_xifOptions;

   /**
    * The page number within the input file, given when the page is created.
    */
   private int m_filePageNumber;

   private int m_documentPageNumber;

   private int m_pageSizeX;

   private int m_pageSizeY;

   /**
    * The y offset of the page content within its source (for example the PDF media box).
    */
   private int m_offsetY;

   private String m_name;

   private String m_pageName;

   private String m_documentName;

   private boolean m_endOfFile = false;

   private boolean m_complete = false;

   private XifForcePage m_forcePageSide = null;

   private XifPagePlexMode m_plexMode = null;

   private String m_trayMode = null;

   private boolean m_jog = false;

   private int m_bestViewedRotation = 0;

   private XifPageGroup m_pageGroup = null;

   private XifPageGroup m_dummyPageGroup = null;

   private XifPageIndex m_xifPageIndex = null;

   /**
    * -1 until an offset is set.
    */
   private long m_pageEchoStartingOffset = -1;

   private long m_pageEchoEndingOffset = -1;

   /**
    * While set, every element added to the page is moved by this offset.
    */
   private Point m_elementShift = null;

   private Raster2 m_thumbnail = null;

   /**
    * Set by calculatePageBbox and cleared whenever an element is added, removed, replaced or
    * erased.
    */
   private boolean m_calculatedPageBbox = false;

   /**
    * All presentable and state elements in the order they were added.
    */
   private ArrayList m_elements = new ArrayList(); // ArrayList<XifElement>

   private ArrayList m_metaElements = new ArrayList(); // ArrayList<XifMetaElement>

   private ArrayList m_commentElements = new ArrayList(); // ArrayList<XifCommentElement>

   private ArrayList m_lineDataElements = new ArrayList(); // ArrayList<XifLineDataElement>

   private ArrayList m_lineDataRecords = new ArrayList(); // ArrayList<XifLineDataRecord>

   /**
    * Creates an empty page.
    * 
    * @param pageNumber the page number within the input file
    */
   public XifPage(int pageNumber)
   {
      // The page is a binder of the page kind.
      super(XifBinder.PAGE);
      m_filePageNumber = pageNumber;
      // The document page number starts equal to the file page number until it is set on its own.
      m_documentPageNumber = pageNumber;
   }

   /**
    * Creates an empty page that is built with the given options.
    * 
    * @param xifOptions the XIF options (joining, drawing order, raster and text options)
    * @param pageNumber the page number within the input file
    */
   public XifPage(XifOptionsParm xifOptions, int pageNumber)
   {
      // The page number is set first, then the options.
      this(pageNumber);
      m_xifOptions = xifOptions;
   }

   // ---------------------------------------------------------------------------------------
   // options
   // ---------------------------------------------------------------------------------------

   public void setXifOptions(XifOptionsParm xifOptions)
   {
      m_xifOptions = xifOptions;
   }

   /**
    * Returns the options of this page; a page built without options uses the default option set.
    */
   public XifOptionsParm getXifOptions()
   {
      // A page without options of its own uses the shared default set.
      if (m_xifOptions == null)
         return getDefaultOptions();
      return m_xifOptions;
   }

   /**
    * Synchronized, so concurrent pages create only one default set. All pages built without
    * options share this one instance.
    */
   private static synchronized XifOptionsParm getDefaultOptions()
   {
      if (s_defaultOptions == null)
         s_defaultOptions = new XifOptionsParm();
      return s_defaultOptions;
   }

   public XifRasterOptionsParm getRasterOptions()
   {
      return getXifOptions().getXifRasterOptions();
   }

   public XifTextOptionsParm getXifTextPositionOption()
   {
      return getXifOptions().getXifTextOptions();
   }

   public DrawingOrderEnum getDrawingOrder()
   {
      return getXifOptions().getXifDrawingOptions().getDrawingOrder();
   }

   // ---------------------------------------------------------------------------------------
   // page attributes
   // ---------------------------------------------------------------------------------------

   /**
    * @return the resolution of the page coordinates, always 72000
    */
   public int getPageDPI()
   {
      return XIF_DPI;
   }

   public int getPageSizeX()
   {
      return m_pageSizeX;
   }

   public void setPageSizeX(int pageSizeX)
   {
      m_pageSizeX = pageSizeX;
   }

   public int getPageSizeY()
   {
      return m_pageSizeY;
   }

   public void setPageSizeY(int pageSizeY)
   {
      m_pageSizeY = pageSizeY;
   }

   public int getOffsetY()
   {
      return m_offsetY;
   }

   public void setOffsetY(int offsetY)
   {
      m_offsetY = offsetY;
   }

   public int getFilePageNumber()
   {
      return m_filePageNumber;
   }

   public int getDocumentPageNumber()
   {
      return m_documentPageNumber;
   }

   public void setDocumentPageNumber(int documentPageNumber)
   {
      m_documentPageNumber = documentPageNumber;
   }

   /**
    * The name of the page as the document knows it (for forms the form name).
    */
   public String getName()
   {
      return m_name;
   }

   public void setName(String name)
   {
      m_name = name;
   }

   /**
    * The name the input gave to the page (for example the AFP Begin Page name).
    */
   public String getPageName()
   {
      return m_pageName;
   }

   public void setPageName(String pageName)
   {
      m_pageName = pageName;
   }

   public String getDocumentName()
   {
      return m_documentName;
   }

   public void setDocumentName(String documentName)
   {
      m_documentName = documentName;
   }

   /**
    * @return true if this page only marks the end of the input file and carries no content
    */
   public boolean isEndOfFile()
   {
      return m_endOfFile;
   }

   public void setEndOfFile(boolean endOfFile)
   {
      m_endOfFile = endOfFile;
   }

   /**
    * @return the forced page side, NORMAL when none was set
    */
   public XifForcePage getForcePageSide()
   {
      // A page with no forced side reports NORMAL, never null.
      return m_forcePageSide == null ? XifForcePage.NORMAL : m_forcePageSide;
   }

   public void setForcePageSide(XifForcePage forcePageSide)
   {
      m_forcePageSide = forcePageSide;
   }

   /**
    * @return the plex mode, or null when the input set none (see isPlexmodeDefined)
    */
   public XifPagePlexMode getPlexMode()
   {
      return m_plexMode;
   }

   public void setPlexMode(XifPagePlexMode plexMode)
   {
      m_plexMode = plexMode;
   }

   /**
    * @return true if the input set a plex mode for this page
    */
   public boolean isPlexmodeDefined()
   {
      return m_plexMode != null;
   }

   public String getTrayMode()
   {
      return m_trayMode;
   }

   public void setTrayMode(String trayMode)
   {
      m_trayMode = trayMode;
   }

   /**
    * @return true if the input set a tray for this page
    */
   public boolean isTrayModeDefined()
   {
      // An empty tray string counts as no tray.
      return m_trayMode != null && m_trayMode.length() > 0;
   }

   public boolean getJog()
   {
      return m_jog;
   }

   public void setJog(boolean jog)
   {
      m_jog = jog;
   }

   /**
    * @return the rotation in degrees (0, 90, 180, 270) that turns the page to its best viewed
    *         orientation
    */
   public int getBestViewedRotation()
   {
      return m_bestViewedRotation;
   }

   public void setBestViewedRotation(int bestViewedRotation)
   {
      m_bestViewedRotation = bestViewedRotation;
   }

   public XifPageGroup getPageGroup()
   {
      return m_pageGroup;
   }

   public void setPageGroup(XifPageGroup pageGroup)
   {
      m_pageGroup = pageGroup;
   }

   /**
    * The page group that was active last, used when the page itself belongs to no group.
    */
   public XifPageGroup getDummyPageGroup()
   {
      return m_dummyPageGroup;
   }

   public void setDummyPageGroup(XifPageGroup dummyPageGroup)
   {
      m_dummyPageGroup = dummyPageGroup;
   }

   public XifPageIndex getXifPageIndex()
   {
      return m_xifPageIndex;
   }

   public void setXifPageIndex(XifPageIndex xifPageIndex)
   {
      m_xifPageIndex = xifPageIndex;
   }

   public long getPageEchoStartingOffset()
   {
      return m_pageEchoStartingOffset;
   }

   public void setPageEchoStartingOffset(long offset)
   {
      m_pageEchoStartingOffset = offset;
   }

   public long getPageEchoEndingOffset()
   {
      return m_pageEchoEndingOffset;
   }

   public void setPageEchoEndingOffset(long offset)
   {
      m_pageEchoEndingOffset = offset;
   }

   /**
    * Sets the offset by which every element added from now on is moved; null stops shifting.
    */
   public void setElementShift(Point shift)
   {
      m_elementShift = shift;
   }

   public Raster2 getThumbnail()
   {
      return m_thumbnail;
   }

   /**
    * Sets a thumbnail raster of the page, written with the page by saveIntoParm.
    */
   public void setThumbnail(Raster2 thumbnail)
   {
      m_thumbnail = thumbnail;
   }

   // ---------------------------------------------------------------------------------------
   // adding and removing elements
   // ---------------------------------------------------------------------------------------

   /**
    * Adds any element to the page. Meta, comment and line data elements go to their own lists,
    * all others to the element list in the order of adding. The element gets this page as its
    * parent, its index in the list, and is moved by the current element shift.
    */
   public void addElement(XifElement element)
   {
      // A null element is ignored, which also lets the list and array adders skip null entries.
      if (element == null)
         return;

      // Text and image elements keep their own page reference besides the parent page, so both are
      // set.
      if (element instanceof XifTextElement)
         ((XifTextElement) element).setPage(this);
      else if (element instanceof XifImageElement)
         ((XifImageElement) element).setPage(this);
      element.setParentPage(this);

      switch (element.getType())
      {
         case XifElementType.META:
            // Each list numbers its elements on its own, so an element's index is its position
            // within the list it went to, not within the page.
            element.setIndex(m_metaElements.size());
            m_metaElements.add(element);
            return;
         case XifElementType.COMMENT:
            element.setIndex(m_commentElements.size());
            m_commentElements.add(element);
            return;
         case XifElementType.LINEDATA:
            element.setIndex(m_lineDataElements.size());
            m_lineDataElements.add(element);
            return;
         case XifElementType.LINEDATA_RECORD:
            element.setIndex(m_lineDataRecords.size());
            m_lineDataRecords.add(element);
            return;
         default:
            break;
      }

      // Only elements of the main list are shifted; meta, comment and line data elements return
      // above and keep their coordinates.
      if (m_elementShift != null)
      {
         element.shiftElement(m_elementShift);
         if (element instanceof XifTextElement)
            ((XifTextElement) element).setPrintDirectionBaselineHasBeenCalculated(false);
      }
      element.setIndex(m_elements.size());
      m_elements.add(element);
      // Any change to the element list invalidates a previously calculated page box.
      m_calculatedPageBbox = false;
   }

   public void addElement(XifImageElement element)
   {
      addElement((XifElement) element);
   }

   public void addElement(XifVectorElement element)
   {
      addElement((XifElement) element);
   }

   public void addText(XifTextElement element)
   {
      addElement(element);
   }

   public void addLine(XifLineElement element)
   {
      addElement(element);
   }

   public void addImage(XifImageElement element)
   {
      addElement(element);
   }

   public void addShade(XifShadeElement element)
   {
      addElement(element);
   }

   public void addVector(XifVectorElement element)
   {
      addElement(element);
   }

   public void addBarcode(XifBarcodeElement element)
   {
      addElement(element);
   }

   public void addBackground(XifBackgroundElement element)
   {
      addElement(element);
   }

   public void addFormRef(XifFormRefElement element)
   {
      addElement(element);
   }

   public void addConstantFormRef(XifConstantFormRefElement element)
   {
      addElement(element);
   }

   public void addMeta(XifMetaElement element)
   {
      addElement(element);
   }

   public void addComment(XifCommentElement element)
   {
      addElement(element);
   }

   public void addLineDataRecord(XifLineDataRecord record)
   {
      addElement(record);
   }

   /**
    * Adds the line data elements of the list (XifLineDataElement).
    */
   public void addLineDataElements(List elements)
   {
      if (elements == null)
         return;
      // Each entry is added through addElement, so it lands in the list its type selects.
      for (int i = 0; i < elements.size(); i++)
         addElement((XifElement) elements.get(i));
   }

   /**
    * Adds the elements of the array in their order; null entries are skipped.
    */
   public void addArrayOfElements(XifElement[] elements)
   {
      if (elements == null)
         return;
      // Entries are added in array order and keep that order on the page.
      for (int i = 0; i < elements.length; i++)
         addElement(elements[i]);
   }

   /**
    * Adds the elements of the list (XifElement) in their order; null entries are skipped.
    */
   public void addListOfElements(List elements)
   {
      if (elements == null)
         return;
      // Entries are added in list order and keep that order on the page.
      for (int i = 0; i < elements.size(); i++)
         addElement((XifElement) elements.get(i));
   }

   /**
    * Removes the element from the page.
    * 
    * @return true if the element was on this page
    */
   public boolean removeElement(XifElement element)
   {
      boolean found = removeFromList(m_elements, element);
      // The main list is searched first; the other lists are tried in turn only when the element
      // was not found there.
      if (!found)
         found = removeFromList(m_metaElements, element) || removeFromList(m_commentElements, element)
               || removeFromList(m_lineDataElements, element) || removeFromList(m_lineDataRecords, element);
      if (found)
         m_calculatedPageBbox = false;
      return found;
   }

   private static final boolean removeFromList(ArrayList list, XifElement element)
   {
      for (int i = 0; i < list.size(); i++)
      {
         // Elements are matched by identity, not equals. After removal, every element behind it
         // gets its new position as index.
         if (list.get(i) == element)
         {
            list.remove(i);
            // the following elements move up by one
            for (int j = i; j < list.size(); j++)
               ((XifElement) list.get(j)).setIndex(j);
            return true;
         }
      }
      return false;
   }

   /**
    * Replaces a text element by another one at the same place in the element order.
    * 
    * @param oldElement the element on the page
    * @param newElement the element that takes its place
    * @param printDirection the print direction (degrees) both elements belong to
    * @return true if the old element was found and replaced
    */
   public boolean replaceTextElement(XifTextElement oldElement, XifTextElement newElement, int printDirection)
   {
      // indexOf matches with equals. The old element keeps its own page and index; only the list
      // slot is reused. A print direction is given to the new element only when it has none.
      int index = m_elements.indexOf(oldElement);
      // A missing old element or a null new element leaves the page unchanged.
      if (index < 0 || newElement == null)
         return false;
      if (newElement.getPrintDirection() == null)
         newElement.setPrintDirection(XifTextPrintDirection.getInstanceForDegrees(printDirection));
      newElement.setPage(this);
      newElement.setIndex(index);
      m_elements.set(index, newElement);
      m_calculatedPageBbox = false;
      return true;
   }

   /**
    * Erases an area of the page: every text, line, shade, image and barcode element that lies
    * completely inside the rectangle is removed, as it would be painted over.
    */
   public void erase(Rectangle area)
   {
      // A null or empty area removes nothing.
      if (area == null || area.isEmpty())
         return;
      boolean removed = false;
      // The list is walked backwards so that removing element i does not move the elements still
      // to be examined. Indices are renumbered once afterwards.
      for (int i = m_elements.size() - 1; i >= 0; i--)
      {
         XifElement element = (XifElement) m_elements.get(i);
         if (!(element instanceof XifGraphicElement))
            continue;
         int type = element.getType();
         if (type != XifElementType.TEXT && type != XifElementType.LINE && type != XifElementType.SHADE
               && type != XifElementType.IMAGE && type != XifElementType.BARCODE)
            continue;
         XifGraphicElement ge = (XifGraphicElement) element;
         Rectangle box = new Rectangle(ge.getBboxX(), ge.getBboxY(), ge.getBboxWidth(), ge.getBboxHeight());
         // Only boxes lying fully inside the area are removed; a box touching the edge from
         // outside stays. Rectangle.contains returns false for a box with a negative width or
         // height, so such elements are never erased. Vectors, backgrounds and form references are
         // always kept.
         if (area.contains(box))
         {
            m_elements.remove(i);
            removed = true;
         }
      }
      if (removed)
      {
         for (int j = 0; j < m_elements.size(); j++)
            ((XifElement) m_elements.get(j)).setIndex(j);
         m_calculatedPageBbox = false;
      }
   }

   // ---------------------------------------------------------------------------------------
   // reading elements
   // ---------------------------------------------------------------------------------------

   /**
    * @return all elements of the element list in the order they were added
    */
   public XifElement[] getElements()
   {
      return (XifElement[]) m_elements.toArray(new XifElement[m_elements.size()]);
   }

   public int getElementCount()
   {
      return m_elements.size();
   }

   public XifElement getElement(int index)
   {
      return (XifElement) m_elements.get(index);
   }

   /**
    * @return the number of elements that put something on the page (all graphic elements)
    */
   public int getPresentableElementCount()
   {
      int count = 0;
      for (int i = 0; i < m_elements.size(); i++)
      {
         if (m_elements.get(i) instanceof XifGraphicElement)
            count++;
      }
      return count;
   }

   /**
    * Collects the elements of the element list that are instances of the given class and whose
    * type is one of the given types (any type if types is null).
    */
   private final ArrayList collect(Class elementClass, int[] types)
   {
      ArrayList result = new ArrayList();
      for (int i = 0; i < m_elements.size(); i++)
      {
         XifElement element = (XifElement) m_elements.get(i);
         if (!elementClass.isInstance(element))
            continue;
         if (types != null)
         {
            int type = element.getType();
            // The loop stops at the first matching type.
            boolean match = false;
            for (int t = 0; t < types.length && !match; t++)
               match = (types[t] == type);
            if (!match)
               continue;
         }
         result.add(element);
      }
      return result;
   }

   public XifTextElement[] getTextElements()
   {
      ArrayList list = collect(XifTextElement.class, null);
      return (XifTextElement[]) list.toArray(new XifTextElement[list.size()]);
   }

   public XifLineElement[] getLineElements()
   {
      ArrayList list = collect(XifLineElement.class, null);
      return (XifLineElement[]) list.toArray(new XifLineElement[list.size()]);
   }

   public int getLineElementCount()
   {
      return collect(XifLineElement.class, null).size();
   }

   public XifImageElement[] getImageElements()
   {
      ArrayList list = collect(XifImageElement.class, null);
      return (XifImageElement[]) list.toArray(new XifImageElement[list.size()]);
   }

   public XifShadeElement[] getShadeElements()
   {
      ArrayList list = collect(XifShadeElement.class, null);
      return (XifShadeElement[]) list.toArray(new XifShadeElement[list.size()]);
   }

   public XifVectorElement[] getVectorElements()
   {
      ArrayList list = collect(XifVectorElement.class, null);
      return (XifVectorElement[]) list.toArray(new XifVectorElement[list.size()]);
   }

   public XifBarcodeElement[] getBarcodeElements()
   {
      ArrayList list = collect(XifBarcodeElement.class, null);
      return (XifBarcodeElement[]) list.toArray(new XifBarcodeElement[list.size()]);
   }

   public XifBackgroundElement[] getBackgroundElements()
   {
      ArrayList list = collect(XifBackgroundElement.class, null);
      return (XifBackgroundElement[]) list.toArray(new XifBackgroundElement[list.size()]);
   }

   /**
    * @return the form references of the page, without the constant form references
    */
   public XifFormRefElement[] getFormRefElements()
   {
      ArrayList list = new ArrayList();
      for (int i = 0; i < m_elements.size(); i++)
      {
         Object element = m_elements.get(i);
         // Constant form references are also XifFormRefElement instances, so they are excluded
         // explicitly here rather than through collect.
         if (element instanceof XifFormRefElement && !(element instanceof XifConstantFormRefElement))
            list.add(element);
      }
      return (XifFormRefElement[]) list.toArray(new XifFormRefElement[list.size()]);
   }

   public XifConstantFormRefElement[] getConstantFormRefElements()
   {
      ArrayList list = collect(XifConstantFormRefElement.class, null);
      return (XifConstantFormRefElement[]) list.toArray(new XifConstantFormRefElement[list.size()]);
   }

   public XifMetaElement[] getMetaElements()
   {
      return (XifMetaElement[]) m_metaElements.toArray(new XifMetaElement[m_metaElements.size()]);
   }

   public XifCommentElement[] getCommentElements()
   {
      return (XifCommentElement[]) m_commentElements.toArray(new XifCommentElement[m_commentElements.size()]);
   }

   public XifLineDataElement[] getLineDataElements()
   {
      return (XifLineDataElement[]) m_lineDataElements.toArray(new XifLineDataElement[m_lineDataElements.size()]);
   }

   public int getLineDataRecordCount()
   {
      return m_lineDataRecords.size();
   }

   /**
    * Returns the value of the first meta element of the page with the given dictionary entry.
    * 
    * @return the value, or null if the page has no such meta element
    */
   public Object findMetaElementValue(XifMetaDictionary.Entry entry)
   {
      for (int i = 0; i < m_metaElements.size(); i++)
      {
         XifMetaElement meta = (XifMetaElement) m_metaElements.get(i);
         // A null entry never matches, so it always yields null.
         if (meta.getDictionaryEntry() != null && entry != null && meta.getDictionaryEntry().equals(entry))
            return meta.getValue();
      }
      return null;
   }

   // ---------------------------------------------------------------------------------------
   // text by print direction
   // ---------------------------------------------------------------------------------------

   /**
    * Returns the text elements of one print direction, sorted in reading order of that direction
    * (by the print direction baseline: top to bottom, then left to right).
    * 
    * @param degrees the print direction (0, 90, 180, 270)
    * @param includeFormText whether the text of referenced forms is included
    */
   public XifTextElement[] getTextElementsByDirection(int degrees, boolean includeFormText)
   {
      return getTextElementsByDirection(degrees, includeFormText, false);
   }

   /**
    * Returns the text elements of one print direction, sorted in reading order of that direction.
    * Text of referenced forms is moved to the position of the reference on this page.
    * 
    * @param degrees the print direction (0, 90, 180, 270)
    * @param includeFormText whether the text of form references is included
    * @param includeConstantFormText whether the text of constant form references is included
    */
   public XifTextElement[] getTextElementsByDirection(int degrees, boolean includeFormText,
         boolean includeConstantFormText)
   {
      ArrayList list = getTextElementsforDirection(degrees, includeFormText, includeConstantFormText);
      XifTextElement[] result = (XifTextElement[]) list.toArray(new XifTextElement[list.size()]);
      Arrays.sort(result, new XifPositionComparator());
      return result;
   }

   /**
    * Returns all text elements, sorted by print direction (0, 90, 180, 270) and within one
    * direction in reading order.
    */
   public XifTextElement[] getTextElementsSortedByDirection(boolean includeFormText)
   {
      ArrayList all = new ArrayList();
      int[] directions = { XifTextPrintDirection.LEFT_TO_RIGHT_DEGREES, XifTextPrintDirection.TOP_TO_BOTTOM_DEGREES,
            XifTextPrintDirection.RIGHT_TO_LEFT_DEGREES, XifTextPrintDirection.BOTTOM_TO_TOP_DEGREES };
      for (int d = 0; d < directions.length; d++)
         all.addAll(Arrays.asList(getTextElementsByDirection(directions[d], includeFormText, false)));
      return (XifTextElement[]) all.toArray(new XifTextElement[all.size()]);
   }

   /**
    * Returns the text elements of one print direction in page order (unsorted).
    * 
    * @param degrees the print direction (0, 90, 180, 270)
    * @param includeFormText whether the text of form references is included
    * @param includeConstantFormText whether the text of constant form references is included
    * @return the list of XifTextElement, never null
    */
   public ArrayList getTextElementsforDirection(int degrees, boolean includeFormText, boolean includeConstantFormText)
   {
      ArrayList result = new ArrayList();
      // The wanted direction is normalized the same way as each element's direction, so -90 and
      // 270 select the same text.
      int wanted = normalizeDegrees(degrees);
      for (int i = 0; i < m_elements.size(); i++)
      {
         XifElement element = (XifElement) m_elements.get(i);
         if (element instanceof XifTextElement)
         {
            if (directionOf((XifTextElement) element) == wanted)
               result.add(element);
         }
         else if (element instanceof XifConstantFormRefElement)
         {
            if (includeConstantFormText)
               addFormText((XifFormRefElement) element, wanted, result);
         }
         else if (element instanceof XifFormRefElement)
         {
            if (includeFormText)
               addFormText((XifFormRefElement) element, wanted, result);
         }
      }
      return result;
   }

   /**
    * @return the number of characters of the page's own text in the given print direction
    */
   public int getTextCharactersforDirection(int degrees)
   {
      return getTextCharactersforDirection(degrees, false, false);
   }

   /**
    * @return the number of characters of the text in the given print direction
    */
   public int getTextCharactersforDirection(int degrees, boolean includeFormText, boolean includeConstantFormText)
   {
      ArrayList list = getTextElementsforDirection(degrees, includeFormText, includeConstantFormText);
      int count = 0;
      for (int i = 0; i < list.size(); i++)
         count += ((XifTextElement) list.get(i)).getTextLength();
      return count;
   }

   private static final int normalizeDegrees(int degrees)
   {
      // Brings any angle into 0..359: -90 becomes 270 and 450 becomes 90.
      int d = degrees % 360;
      if (d < 0)
         d += 360;
      return d;
   }

   private static final int directionOf(XifTextElement text)
   {
      XifTextPrintDirection direction = text.getPrintDirection();
      // Text without a print direction counts as 0 degrees.
      return direction == null ? 0 : normalizeDegrees(direction.getDegrees());
   }

   /**
    * Adds copies of the text elements of the referenced form page to the list, moved to the
    * position of the reference and parented to this page.
    */
   private final void addFormText(XifFormRefElement ref, int degrees, ArrayList result)
   {
      // A form whose page is this page itself is skipped, so a page referencing itself does not
      // recurse.
      if (ref.getForm() == null || ref.getForm().getPage() == null || ref.getForm().getPage() == this)
         return;
      XifPage formPage = ref.getForm().getPage();
      // Form text moves by the position of the reference's box on this page.
      Point shift = new Point(ref.getBboxX(), ref.getBboxY());
      XifTextElement[] texts = formPage.getTextElements();
      for (int i = 0; i < texts.length; i++)
      {
         // Only form text of the requested direction is copied.
         if (directionOf(texts[i]) != degrees)
            continue;
         XifTextElement copy = new XifTextElement();
         // The form's own elements are never changed: each text is populated into a new element,
         // and only that copy is shifted and reparented.
         texts[i].populate(copy);
         copy.shiftElement(shift);
         copy.setPage(this);
         // Shifting invalidates the cached print direction baseline, so the copy must calculate it
         // again before it is sorted or joined.
         copy.setPrintDirectionBaselineHasBeenCalculated(false);
         result.add(copy);
      }
      // nested forms of the form
      XifFormRefElement[] nested = formPage.getFormRefElements();
      for (int i = 0; i < nested.length; i++)
      {
         ArrayList nestedTexts = new ArrayList();
         // Nested text comes back as copies already placed on the form page, and is shifted again
         // by this reference. The offsets add up: a reference at (10000, 20000) to a form whose
         // nested reference sits at (500, 700) moves the nested text by (10500, 20700). Constant
         // form references inside a form are not followed, because getFormRefElements leaves them
         // out.
         formPage.addFormText(nested[i], degrees, nestedTexts);
         for (int j = 0; j < nestedTexts.size(); j++)
         {
            XifTextElement copy = (XifTextElement) nestedTexts.get(j);
            copy.shiftElement(shift);
            copy.setPage(this);
            copy.setPrintDirectionBaselineHasBeenCalculated(false);
            result.add(copy);
         }
      }
   }

   // ---------------------------------------------------------------------------------------
   // objects, forms and fonts
   // ---------------------------------------------------------------------------------------

   /**
    * @see #getObjectElements(boolean, boolean)
    */
   public XifGraphicElement[] getObjectElements(boolean includeForms)
   {
      return getObjectElements(includeForms, false);
   }

   /**
    * Returns the graphic objects of the page: lines, shades, images, vectors, barcodes and
    * backgrounds (no text, no form references). The objects of referenced forms are added as
    * copies moved to the position of the reference.
    * 
    * @param includeForms whether the objects of form references are included
    * @param includeConstantForms whether the objects of constant form references are included
    */
   public XifGraphicElement[] getObjectElements(boolean includeForms, boolean includeConstantForms)
   {
      ArrayList result = new ArrayList();
      // The top-level call starts at offset zero, which returns this page's own objects uncopied.
      collectObjects(includeForms, includeConstantForms, 0, 0, result);
      return (XifGraphicElement[]) result.toArray(new XifGraphicElement[result.size()]);
   }

   private final void collectObjects(boolean includeForms, boolean includeConstantForms, int dx, int dy,
         ArrayList result)
   {
      for (int i = 0; i < m_elements.size(); i++)
      {
         Object element = m_elements.get(i);
         // Text and all form references themselves are left out; only the objects behind the form
         // references are collected.
         if (!(element instanceof XifGraphicElement) || element instanceof XifTextElement)
            continue;
         if (element instanceof XifFormRefElement)
         {
            XifFormRefElement ref = (XifFormRefElement) element;
            boolean constant = element instanceof XifConstantFormRefElement;
            if ((constant ? includeConstantForms : includeForms) && ref.getForm() != null
                  && ref.getForm().getPage() != null && ref.getForm().getPage() != this)
            {
               // Offsets accumulate through nested forms, so objects of a form inside a form are
               // moved by the sum of both reference positions.
               ref.getForm().getPage().collectObjects(includeForms, includeConstantForms,
                     dx + ref.getBboxX(), dy + ref.getBboxY(), result);
            }
            continue;
         }
         XifGraphicElement ge = (XifGraphicElement) element;
         // At offset zero the elements themselves are returned, not copies. This also applies to
         // the elements of a form referenced at (0, 0), which then keep their form page as parent.
         if (dx == 0 && dy == 0)
         {
            result.add(ge);
         }
         else
         {
            try
            {
               XifGraphicElement copy = (XifGraphicElement) ge.clone();
               copy.setBbox(ge.getBboxX() + dx, ge.getBboxY() + dy, ge.getBboxWidth(), ge.getBboxHeight());
               copy.setParentPage(this);
               result.add(copy);
            }
            catch (CloneNotSupportedException e)
            {
               // not copyable: left out
            }
         }
      }
   }

   /**
    * Returns the fonts of the page's text and the forms the page references (XifForm, constant
    * forms included); the fonts of the referenced forms are not taken, the forms stand for them.
    * 
    * @return a list of distinct MfctXifFont and XifForm objects
    */
   public ArrayList getFormsAndFontsUsed()
   {
      ArrayList result = new ArrayList();
      // Only this page's own elements are examined; referenced forms are not entered.
      for (int i = 0; i < m_elements.size(); i++)
      {
         Object element = m_elements.get(i);
         if (element instanceof XifTextElement)
         {
            MfctXifFont font = ((XifTextElement) element).getFont();
            // Fonts and forms are kept distinct through contains, which uses equals.
            if (font != null && !result.contains(font))
               result.add(font);
         }
         else if (element instanceof XifFormRefElement)
         {
            // The form itself stands for its fonts here; its page is not walked.
            XifForm form = ((XifFormRefElement) element).getForm();
            if (form != null && !result.contains(form))
               result.add(form);
         }
      }
      return result;
   }

   /**
    * Returns the fonts of the page's text together with the fonts of all forms the page
    * references, nested forms included.
    * 
    * @return a list of distinct MfctXifFont objects
    */
   public ArrayList getFontsUsed()
   {
      ArrayList result = new ArrayList();
      // The list of visited pages starts empty for each call.
      collectFonts(result, new ArrayList());
      return result;
   }

   private final void collectFonts(ArrayList fonts, ArrayList visitedPages)
   {
      // The visited list stops a form page from being walked twice, whether it is referenced
      // several times or through a loop of forms.
      if (visitedPages.contains(this))
         return;
      visitedPages.add(this);
      for (int i = 0; i < m_elements.size(); i++)
      {
         Object element = m_elements.get(i);
         if (element instanceof XifTextElement)
         {
            MfctXifFont font = ((XifTextElement) element).getFont();
            // Each font is added once.
            if (font != null && !fonts.contains(font))
               fonts.add(font);
         }
         else if (element instanceof XifFormRefElement)
         {
            XifForm form = ((XifFormRefElement) element).getForm();
            // Fonts of referenced forms are collected through their pages, nested forms included.
            if (form != null && form.getPage() != null)
               form.getPage().collectFonts(fonts, visitedPages);
         }
      }
   }

   /**
    * @return the highest color depth of the page's graphic elements, black/white for an empty page
    */
   public XifGraphicElement.XifColorDepthEnum getColorDepth()
   {
      // A page without graphic elements reports black/white.
      XifGraphicElement.XifColorDepthEnum depth = XifGraphicElement.XifColorDepthEnum.BLACKWHITE;
      for (int i = 0; i < m_elements.size(); i++)
      {
         Object element = m_elements.get(i);
         if (element instanceof XifGraphicElement)
         {
            // An element without a color depth does not change the result.
            XifGraphicElement.XifColorDepthEnum d = ((XifGraphicElement) element).getColorDepth();
            // This relies on getValue growing with the color depth. Elements without a depth are
            // ignored, and the walk stops early once full color is reached, since nothing can
            // exceed it.
            if (d != null && d.getValue() > depth.getValue())
               depth = d;
            if (depth == XifGraphicElement.XifColorDepthEnum.FULLCOLOR)
               break;
         }
      }
      return depth;
   }

   // ---------------------------------------------------------------------------------------
   // size and bounding box
   // ---------------------------------------------------------------------------------------

   /**
    * @return true once calculatePageBbox has run and no element was added or removed since
    */
   public boolean isCalculatedPageBbox()
   {
      return m_calculatedPageBbox;
   }

   /**
    * Calculates the box that holds the content of the page.
    * 
    * @param includeText whether text elements count
    * @param shrinkElementsSize if true, elements without extent and text that is only blanks are
    *           left out, so the box holds the visible content only
    * @return the box, or null if the page has no content that counts
    */
   public Rectangle calculatePageBbox(boolean includeText, boolean shrinkElementsSize)
   {
      Rectangle box = null;
      for (int i = 0; i < m_elements.size(); i++)
      {
         Object element = m_elements.get(i);
         // Only graphic elements have a box; other elements are passed over.
         if (!(element instanceof XifGraphicElement))
            continue;
         XifGraphicElement ge = (XifGraphicElement) element;
         if (ge instanceof XifTextElement)
         {
            // Text is passed over when the caller asks for graphics only.
            if (!includeText)
               continue;
            if (shrinkElementsSize)
            {
               String text = ((XifTextElement) ge).getText();
               // Text that is null is kept; only text made of blanks alone is skipped when
               // shrinking.
               if (text != null && text.trim().length() == 0)
                  continue;
            }
         }
         // Without shrinking, an element of zero or negative size still counts, as a point at its
         // position, and can widen the box.
         if (shrinkElementsSize && (ge.getBboxWidth() <= 0 || ge.getBboxHeight() <= 0))
            continue;
         // Negative sizes are clamped to zero so they cannot shrink the box.
         Rectangle r = new Rectangle(ge.getBboxX(), ge.getBboxY(), Math.max(0, ge.getBboxWidth()),
               Math.max(0, ge.getBboxHeight()));
         if (box == null)
            box = r;
         else
            box.add(r);
      }
      // The flag is set even when the result is null because nothing counted.
      m_calculatedPageBbox = true;
      // The result is a new rectangle handed to the caller.
      return box == null ? null : new Rectangle(box);
   }

   /**
    * @return the size that holds all graphic elements measured from the page origin
    */
   public Point calculatePageSize()
   {
      int maxX = 0;
      int maxY = 0;
      for (int i = 0; i < m_elements.size(); i++)
      {
         Object element = m_elements.get(i);
         // Only graphic elements have a box; other elements are passed over.
         if (!(element instanceof XifGraphicElement))
            continue;
         XifGraphicElement ge = (XifGraphicElement) element;
         // Both maxima start at 0, so the size never goes below zero and elements at negative
         // coordinates do not reduce it.
         maxX = Math.max(maxX, ge.getBboxX() + Math.max(0, ge.getBboxWidth()));
         maxY = Math.max(maxY, ge.getBboxY() + Math.max(0, ge.getBboxHeight()));
      }
      // The size is measured from the page origin, not from the content box.
      return new Point(maxX, maxY);
   }

   // ---------------------------------------------------------------------------------------
   // completing the page
   // ---------------------------------------------------------------------------------------

   /**
    * @return true once completePage was called
    */
   public boolean isComplete()
   {
      return m_complete;
   }

   /**
    * Finishes the page after the parser added all elements: joins word fragments and line
    * segments as the XIF options ask, and marks the page complete.
    */
   public void completePage()
   {
      DebugContext dc = m_dcCompletePage;
      dc.entry();

      // Fragments are joined before line segments. Both joins only look at neighbours in the
      // element order, so this runs after the parser has added everything.
      XifOptionsParm options = getXifOptions();
      XifFragmentJoinParm fragmentJoin = options.getXifFragmentJoining();
      // Fragments are joined only when the options enable it.
      if (fragmentJoin != null && fragmentJoin.getEnabled())
         joinTextFragments(fragmentJoin);

      XifLineSegmentJoinParm lineJoin = options.getXifLineJoining();
      // Segments are joined only when the options enable it.
      if (lineJoin != null && lineJoin.getEnabled())
         joinLineSegments(lineJoin.getThreshold());

      // Clearing the shift here means elements added after completion are no longer moved.
      m_elementShift = null;
      m_complete = true;

      // Building the message is skipped unless logging at level 5 is on.
      if (dc.isEnabled(5))
         dc.log(5, "Page " + m_filePageNumber + " completed with " + m_elements.size() + " elements");
      dc.exit();
   }

   /**
    * Joins each text element with the text element that follows it directly in the element order
    * when both run in the same direction on the same baseline and the gap between the end of the
    * first and the start of the second is not larger than the threshold.
    */
   private final void joinTextFragments(XifFragmentJoinParm parm)
   {
      // The options are read once before the walk.
      int threshold = parm.getThreshold();
      int baselineThreshold = parm.getBaselineThreshold();
      boolean sameBaseFont = parm.getJoinSameBaseFont();
      boolean sameColorOnly = parm.getJoinSameColorOnly();
      boolean applyScale = parm.getApplyHorizontalScale();

      // Tracks whether any join happened, so indices are renumbered only when needed.
      boolean changed = false;
      int i = 0;
      // The loop stops one short of the end because each step looks at an element and its
      // successor. After a join, i is not advanced, so the grown first fragment is tested again
      // against its new neighbour; a run of any number of fragments collapses into one element.
      while (i < m_elements.size() - 1)
      {
         Object o1 = m_elements.get(i);
         Object o2 = m_elements.get(i + 1);
         // A pair that is not two texts is passed over, so joins never span a non-text element.
         if (!(o1 instanceof XifTextElement) || !(o2 instanceof XifTextElement))
         {
            i++;
            continue;
         }
         XifTextElement first = (XifTextElement) o1;
         XifTextElement second = (XifTextElement) o2;
         if (!canJoin(first, second, threshold, baselineThreshold, sameBaseFont, sameColorOnly))
         {
            i++;
            continue;
         }
         joinInto(first, second, applyScale);
         // The second fragment is dropped; its text, box and length now live in the first.
         m_elements.remove(i + 1);
         changed = true;
         // first may now be joined with the next one as well
      }
      if (changed)
      {
         // Indices are stale while joining, because elements are removed without renumbering. They
         // are set again once at the end, so each element's index equals its position in the list.
         for (int j = 0; j < m_elements.size(); j++)
            ((XifElement) m_elements.get(j)).setIndex(j);
      }
   }

   private final boolean canJoin(XifTextElement first, XifTextElement second, int threshold, int baselineThreshold,
         boolean sameBaseFont, boolean sameColorOnly)
   {
      // Print directions are compared by reference, so both fragments must hold the same print
      // direction instance. Fonts must be the same instance too, unless joining by the same base
      // font is allowed and both fonts carry equal names.
      if (first.getPrintDirection() != second.getPrintDirection())
         return false;
      MfctXifFont f1 = first.getFont();
      MfctXifFont f2 = second.getFont();
      // Font instances are compared first; equal base names are a fallback only when the option
      // allows it.
      if (f1 != f2)
      {
         if (!sameBaseFont || f1 == null || f2 == null || f1.getName() == null || !f1.getName().equals(f2.getName()))
            return false;
      }
      if (sameColorOnly)
      {
         MfctColor c1 = first.getColor();
         MfctColor c2 = second.getColor();
         if (c1 != c2 && (c1 == null || c2 == null || !c1.equals(c2)))
            return false;
      }
      // Fragments without text are never joined.
      if (first.getText() == null || second.getText() == null)
         return false;
      // The baselines may differ by up to the baseline threshold and still count as one line.
      if (Math.abs(first.getPrintDirectionBaselineY() - second.getPrintDirectionBaselineY()) > baselineThreshold)
         return false;
      // Fragments are joined only when the second starts at or after the end of the first. For
      // example, the first at baseline x 10000 with pel length 5000 ends at 15000. A second
      // starting at 15400 has a gap of 400 and joins when the threshold is at least 400. A second
      // starting at 14900 overlaps and is never joined.
      long end = first.getPrintDirectionBaselineX() + first.getPelLength();
      long gap = second.getPrintDirectionBaselineX() - end;
      return gap >= 0 && gap <= threshold;
   }

   private static final void joinInto(XifTextElement first, XifTextElement second, boolean applyScale)
   {
      long firstLength = first.getPelLength();
      long secondLength = second.getPelLength();
      // The span runs from the start of the first fragment to the end of the second, gap included.
      long span = (second.getPrintDirectionBaselineX() + secondLength) - first.getPrintDirectionBaselineX();

      String text = first.getText() + second.getText();
      byte[] b1 = first.getOriginalText();
      byte[] b2 = second.getOriginalText();
      // The original bytes are concatenated only when both fragments have them. Otherwise the
      // joined text gets null as its original bytes.
      byte[] bytes = null;
      if (b1 != null && b2 != null)
      {
         bytes = new byte[b1.length + b2.length];
         System.arraycopy(b1, 0, bytes, 0, b1.length);
         System.arraycopy(b2, 0, bytes, b1.length, b2.length);
      }
      first.changeText(text, bytes);

      Rectangle box = new Rectangle(first.getBboxX(), first.getBboxY(), first.getBboxWidth(), first.getBboxHeight());
      box.add(new Rectangle(second.getBboxX(), second.getBboxY(), second.getBboxWidth(), second.getBboxHeight()));
      // The joined box is the union of both boxes.
      first.setBbox(box.x, box.y, box.width, box.height);
      first.setPelLength(span);
      // The joined element ends where the second fragment ends, so it takes over the second
      // fragment's trailing space flag.
      first.setHasTrailingSpace(second.hasTrailingSpace());
      // Horizontal scaling is raised only when the joined span is wider than the two pel lengths
      // together, which stretches the text over the gap. For example, lengths 1000 and 1000 with a
      // span of 2500 and a scaling of 100 give 100 * 2500 / 2000 = 125. An unset scaling (0 or
      // less) counts as 100.
      if (applyScale && firstLength + secondLength > 0 && span > firstLength + secondLength)
      {
         int scale = first.getHorizontalScaling() > 0 ? first.getHorizontalScaling() : 100;
         first.setHorizontalScaling((int) (scale * span / (firstLength + secondLength)));
      }
      // The joined flag marks the element as merged from fragments.
      first.setJoined(true);
   }

   /**
    * Joins line elements that follow each other in the element order when both are horizontal
    * lines of the same thickness on the same row, or vertical lines of the same thickness in the
    * same column, with the same color and pattern, and the gap between them is not larger than
    * the threshold.
    */
   private final void joinLineSegments(int threshold)
   {
      // Tracks whether any join happened, so indices are renumbered only when needed.
      boolean changed = false;
      int i = 0;
      while (i < m_elements.size() - 1)
      {
         Object o1 = m_elements.get(i);
         Object o2 = m_elements.get(i + 1);
         // A pair that is not two lines is passed over, so joins never span other elements.
         if (!(o1 instanceof XifLineElement) || !(o2 instanceof XifLineElement))
         {
            i++;
            continue;
         }
         XifLineElement l1 = (XifLineElement) o1;
         XifLineElement l2 = (XifLineElement) o2;
         MfctColor c1 = l1.getColor();
         MfctColor c2 = l2.getColor();
         // Lines must match in color (equal or both null), in having a pattern and its value, and
         // in being a text underline.
         boolean sameLook = (c1 == c2 || (c1 != null && c2 != null && c1.equals(c2)))
               && l1.hasLinePattern() == l2.hasLinePattern()
               && (!l1.hasLinePattern() || l1.getLinePattern().equals(l2.getLinePattern()))
               && l1.isTextUnderline() == l2.isTextUnderline();
         // A line whose width equals its height counts as horizontal only, since the vertical test
         // needs height strictly larger than width. Both lines must share row and thickness (y and
         // height) to be joined horizontally.
         boolean horizontal = l1.getBboxY() == l2.getBboxY() && l1.getBboxHeight() == l2.getBboxHeight()
               && l1.getBboxWidth() >= l1.getBboxHeight() && l2.getBboxWidth() >= l2.getBboxHeight();
         boolean vertical = l1.getBboxX() == l2.getBboxX() && l1.getBboxWidth() == l2.getBboxWidth()
               && l1.getBboxHeight() > l1.getBboxWidth() && l2.getBboxHeight() > l2.getBboxWidth();
         // A pair is joined only when the look matches and the gap is within the threshold.
         boolean join = false;
         if (sameLook && horizontal)
         {
            int left = Math.min(l1.getBboxX(), l2.getBboxX());
            // The gap is measured from the right end of the leftmost line to the start of the
            // other. For example, l1 at x 1000 with width 2000 and l2 at x 3500 give a gap of 500.
            // Overlapping lines give a negative gap and are always joined.
            int gap = Math.max(l1.getBboxX(), l2.getBboxX())
                  - (left == l1.getBboxX() ? l1.getBboxX() + l1.getBboxWidth() : l2.getBboxX() + l2.getBboxWidth());
            // The threshold is in XIF units of 1/72000 inch.
            if (gap <= threshold)
            {
               int right = Math.max(l1.getBboxX() + l1.getBboxWidth(), l2.getBboxX() + l2.getBboxWidth());
               l1.setBbox(left, l1.getBboxY(), right - left, l1.getBboxHeight());
               join = true;
            }
         }
         else if (sameLook && vertical)
         {
            // Mirrors the horizontal case along y: the gap runs from the bottom of the upper line
            // to the top of the lower one.
            int top = Math.min(l1.getBboxY(), l2.getBboxY());
            int gap = Math.max(l1.getBboxY(), l2.getBboxY())
                  - (top == l1.getBboxY() ? l1.getBboxY() + l1.getBboxHeight() : l2.getBboxY() + l2.getBboxHeight());
            // The threshold is in XIF units of 1/72000 inch.
            if (gap <= threshold)
            {
               int bottom = Math.max(l1.getBboxY() + l1.getBboxHeight(), l2.getBboxY() + l2.getBboxHeight());
               l1.setBbox(l1.getBboxX(), top, l1.getBboxWidth(), bottom - top);
               join = true;
            }
         }
         if (join)
         {
            // The joined flag marks the line as merged from segments.
            l1.setJoined(true);
            // The second segment is dropped; its extent now lives in l1.
            m_elements.remove(i + 1);
            changed = true;
         }
         else
         {
            // Like the fragment join, i only advances when no join happened, so the widened l1 is
            // compared with its next neighbour again.
            i++;
         }
      }
      if (changed)
      {
         // Indices are renumbered once, after all joins.
         for (int j = 0; j < m_elements.size(); j++)
            ((XifElement) m_elements.get(j)).setIndex(j);
      }
   }

   // ---------------------------------------------------------------------------------------
   // export
   // ---------------------------------------------------------------------------------------

   /**
    * Saves the page into a page parm (XifPageParm, or XifFormParm for the page of a form): its
    * size, its elements, the fonts and forms they use, its page group and its thumbnail.
    */
   public void saveIntoParm(ParmHandler parmHandler)
      throws ParmException
   {
      DebugContext dc = m_dcSaveIntoParm;
      dc.entry();

      // The handler must be a page parm handler; any other handler fails this cast.
      XifPageParmHandler pageParm = (XifPageParmHandler) parmHandler;
      pageParm.setWidth(m_pageSizeX);
      pageParm.setHeight(m_pageSizeY);

      ArrayList fonts = new ArrayList();
      for (int i = 0; i < m_elements.size(); i++)
      {
         XifElement element = (XifElement) m_elements.get(i);
         // Elements are written in page order, so each kind of element keeps its relative order in
         // the parm.
         switch (element.getType())
         {
            // The text is written first, then its font if the font is new.
            case XifElementType.TEXT:
            {
               XifTextElement text = (XifTextElement) element;
               XifTextElementParm parm = new XifTextElementParm();
               text.saveIntoParm(parm);
               pageParm.addXifText(parm);
               MfctXifFont font = text.getFont();
               // Each distinct font is written once, at the first text that uses it.
               if (font != null && !fonts.contains(font))
               {
                  fonts.add(font);
                  XifFontParm fontParm = new XifFontParm();
                  font.saveIntoParm(fontParm);
                  pageParm.putXifFont(fontParm);
               }
               break;
            }
            case XifElementType.LINE:
            {
               XifLineElementParm parm = new XifLineElementParm();
               element.saveIntoParm(parm);
               pageParm.addXifLine(parm);
               break;
            }
            case XifElementType.SHADE:
            {
               XifShadeElementParm parm = new XifShadeElementParm();
               element.saveIntoParm(parm);
               pageParm.addXifShade(parm);
               break;
            }
            case XifElementType.IMAGE:
            {
               XifImageElementParm parm = new XifImageElementParm();
               element.saveIntoParm(parm);
               pageParm.addXifImage(parm);
               break;
            }
            case XifElementType.BARCODE:
            {
               XifBarcodeElementParm parm = new XifBarcodeElementParm();
               element.saveIntoParm(parm);
               pageParm.addXifBarCode(parm);
               break;
            }
            // Constant and plain form references are written the same way.
            case XifElementType.FORMREF:
            case XifElementType.CONSTANT_FORMREF:
            {
               XifFormRefElement ref = (XifFormRefElement) element;
               XifFormElementParm parm = new XifFormElementParm();
               ref.saveIntoParm(parm);
               pageParm.addXifFormRef(parm);
               XifForm form = ref.getForm();
               // A form is written once per name, and never for a form whose page is this page.
               // Its reference is written in every case.
               if (form != null && form.getPage() != null && form.getPage() != this
                     && pageParm.getXifForm(form.getName()) == null)
               {
                  XifFormParm formParm = new XifFormParm();
                  form.saveIntoParm(formParm);
                  pageParm.putXifForm(formParm);
               }
               break;
            }
            default:
               // Vector elements are recognised by class, not by type. Any other element type
               // reaches this branch and is not written.
               if (element instanceof XifVectorElement)
               {
                  XifVectorElementParm parm = new XifVectorElementParm();
                  element.saveIntoParm(parm);
                  pageParm.addXifVector(parm);
               }
               break;
         }
      }

      // Comments are written after all elements, in the order they were added.
      for (int i = 0; i < m_commentElements.size(); i++)
      {
         XifCommentElement comment = (XifCommentElement) m_commentElements.get(i);
         XifCommentElementParm parm = new XifCommentElementParm();
         comment.saveIntoParm(parm);
         // The comment text is set after saveIntoParm, so it is what the parm ends up holding.
         parm.setComment(comment.getCommentText());
         pageParm.addXifComment(parm);
      }

      // Only the page's own group is written; the dummy group is not.
      if (m_pageGroup != null)
      {
         XifPageGroupParm groupParm = new XifPageGroupParm();
         m_pageGroup.saveIntoParm(groupParm);
         pageParm.addXifPageGroup(groupParm);
      }

      // The thumbnail is written as an opaque image covering the whole page.
      if (m_thumbnail != null)
      {
         // The thumbnail resolution is derived from its width relative to the page width. For
         // example, a 612000-unit page (8.5 inch) with an 850-pixel thumbnail gives 850 * 72000 /
         // 612000 = 100. Math.max keeps a page without a size from dividing by zero. The product
         // fits an int only for thumbnails up to 29826 pixels wide.
         XifImageElement thumb = new XifImageElement(0, 0, m_pageSizeX, m_pageSizeY, null, m_thumbnail,
               m_thumbnail.getWidth() * XIF_DPI / Math.max(1, m_pageSizeX), 1.0, XifImageDrawMode.OPAQUE);
         XifImageElementParm thumbParm = new XifImageElementParm();
         thumb.saveIntoParm(thumbParm);
         // The thumbnail is stored apart from the page's images.
         pageParm.setThumbnail(thumbParm);
      }
      dc.exit();
   }

   @Override
   public String toString()
   {
      // The buffer is sized for a typical description.
      StringBuffer buff = new StringBuffer(200);
      buff.append("XifPage[");
      buff.append("filePage=").append(m_filePageNumber);
      buff.append(",documentPage=").append(m_documentPageNumber);
      // The names appear only when set.
      if (m_name != null)
         buff.append(",name=").append(m_name);
      if (m_pageName != null)
         buff.append(",pageName=").append(m_pageName);
      buff.append(",size=(").append(m_pageSizeX).append(',').append(m_pageSizeY).append(')');
      buff.append(",elements=").append(m_elements.size());
      // An end of file page is marked as such.
      if (m_endOfFile)
         buff.append(",endOfFile");
      buff.append(']');
      // The description holds page numbers, names, size and element count.
      return buff.toString();
   }

   /**
    * Copies the page with its own elements: each element is copied and belongs to the copy, so
    * a change to an element of one page does not show in the other.
    */
   @Override
   public Object clone()
      throws CloneNotSupportedException
   {
      // The clone first shares everything with this page; the element lists are then replaced by
      // copies.
      XifPage clone = (XifPage) super.clone();
      // copyElements runs on the clone, so the copied elements get the clone, not this page, as
      // their parent.
      clone.m_elements = clone.copyElements(m_elements);
      clone.m_metaElements = clone.copyElements(m_metaElements);
      clone.m_commentElements = clone.copyElements(m_commentElements);
      clone.m_lineDataElements = clone.copyElements(m_lineDataElements);
      // Line data records are copied like all other lists.
      clone.m_lineDataRecords = clone.copyElements(m_lineDataRecords);
      return clone;
   }

   private final ArrayList copyElements(ArrayList elements)
      throws CloneNotSupportedException
   {
      // Each element is cloned, so the two pages share no element.
      ArrayList copy = new ArrayList(elements.size());
      for (int i = 0; i < elements.size(); i++)
      {
         // Each element is cloned before it is reparented.
         XifElement element = (XifElement) ((XifElement) elements.get(i)).clone();
         // Image elements keep a page reference of their own, so it must be set in addition to the
         // parent page.
         if (element instanceof XifImageElement)
            ((XifImageElement) element).setPage(this);
         // Each copy gets the clone as its parent page.
         element.setParentPage(this);
         copy.add(element);
      }
      // The copy lists the cloned elements in the original order.
      return copy;
   }
}
