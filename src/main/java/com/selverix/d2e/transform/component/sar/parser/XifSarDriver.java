/*
 * Turns SAR driver callbacks into XIF objects and hands them to a SarParser, opening its streams
 * through that parser so the job-record overrides and error wrapping apply. doStartPage opens a
 * new document at page 1 or at an index boundary, closing any previous one with an end marker, and
 * creates the current page; doWordOnPage and doLine add elements to that page; doEndPage passes it
 * to queuePage; doEndDoc closes the document. m_page and m_doc carry state between these
 * callbacks, so words and lines are only valid between a page start and its end.
 */
package com.selverix.d2e.transform.component.sar.parser;

import com.selverix.d2e.io.D2EInputStream;
import com.selverix.d2e.io.D2EOutputStream;
import com.selverix.d2e.transform.common.mfct.MetaInkName;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifEndOfDocument;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifPageGroup;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.component.meta.common.fnt.Fnt;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaMfctXifFont;
import com.selverix.d2e.transform.component.meta.common.fnt.MetaXifFont;
import com.selverix.d2e.transform.component.sar.driver.SarDriver;
import com.selverix.d2e.transform.component.sar.parser.parm.SarParserParm;
import com.selverix.d2e.util.ModifiableInt;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.exceptions.GenericRuntimeException;

import java.awt.Point;

public class XifSarDriver
  extends SarDriver
{
  DebugContext m_dc = Debug.getDC("com.selverix.d2e.transform.component.sar.parser.XifSarDriver");
  
  private XifDocument m_doc;
  private XifPage m_page;

  private boolean m_inPageGroup = false;

  private int m_gapCount = 0;
  private int m_indexCount = 0;
  private XifPageGroup m_pageGroup = null;

  private SarParserParm m_parms;
  private SarParser m_parser;

  public XifSarDriver(final SarParser parser)
  {
    m_parser = parser;
    setLogger(m_parser.getMessageHandler());
    m_parms = m_parser.getParameters();
    // The indexing mode must be set before processing, because doStartPage's boundary, index and
    // gap decisions read it.
    m_indexHandler.setIndexingMode(m_parms.getIndexingMode());
  }

  protected D2EInputStream createInputSarStream()
  {
      return m_parser.openInputFile();
  }


  protected D2EOutputStream createCleansedSarStream()
  {
       // May return null when no cleansed file is configured.
       return m_parser.openCleansedFile();
  }

  protected D2EInputStream createResourceSarStream()
  {
       return m_parser.openResourceFile();
  }

  
  protected void doWordOnPage(String text, int xPOS, int yPOS, int fontNumber)
  {
      super.doWordOnPage(text, xPOS, yPOS, fontNumber);

      // Resolved once per font number and cached; an unknown font number throws.
      MetaMfctXifFont mf = (MetaMfctXifFont) getMfctXifFont(fontNumber);

      super.getFontFor(fontNumber);

      MetaXifFont xf = (MetaXifFont) mf.getXifFont();
      // getBytes uses the platform default charset to turn the text into bytes.
      byte[] metaData = text.getBytes();

      int startOnMetaText = 0;
      int numberOfCharacters = metaData.length;
      Point lowerLeftOfTextOnPageInOneHundredthsOfAnInch;

      // Text positions are scaled by 240 and the vertical axis is flipped from row 3300, e.g. xPOS
      // 10, yPOS 0 gives (2400, 791760).
      lowerLeftOfTextOnPageInOneHundredthsOfAnInch = new Point(xPOS * 240, (3300 - (yPOS + 1)) * 240);

      // The parameter offsets are added after scaling, so they are in the scaled units.
      lowerLeftOfTextOnPageInOneHundredthsOfAnInch.x += m_parms.getAdjustTextHorizontally();
      lowerLeftOfTextOnPageInOneHundredthsOfAnInch.y += m_parms.getAdjustTextVertically();

      boolean isPortrait = true;

      ModifiableInt m_ModifiableInt = new ModifiableInt(0);

      XifTextElement[] t =
          xf.createTextElements(
              metaData,
              startOnMetaText,
              numberOfCharacters,
              lowerLeftOfTextOnPageInOneHundredthsOfAnInch,
              isPortrait, m_parser.getMfctSession(),
              MfctColor.BLACK,
              m_ModifiableInt,
              MetaInkName.DEFAULT_INK,
              false);

      // Needs m_page from doStartPage; a word arriving after doEndPage would hit the cleared page.
      m_page.addArrayOfElements(t);
  }

  protected void doLine(SarDriver.SarLine slDriver)
  {
      super.doLine(slDriver);

      MfctColor color;
      MfctColor black = MfctColor.BLACK;

      // Lines with style 3 are drawn light gray; every other style is black.
      if (slDriver.s == 3)
      {
          color = new MfctColor(230, 230, 230);
      }
      else
      {
          color = black;
      }
      // Scaled by 240 like text, but without the vertical flip that doWordOnPage applies.
      XifLineElement le = new XifLineElement(slDriver.x * 240, slDriver.y * 240, slDriver.w * 240, slDriver.h * 240, color);

      m_page.addLine(le);
  }

  /**
   * One slot per font number, so font numbers outside 0..255 throw ArrayIndexOutOfBoundsException.
   */
  private MfctXifFont m_allMfctXifFonts[] = new MfctXifFont[256];

  private final MfctXifFont getMfctXifFont(final int fontNumber)
  {
      MfctXifFont xf = m_allMfctXifFonts[fontNumber];
      if (xf == null)
      {
          Fnt f = super.getFontFor(fontNumber);
          if (f == null)
          {
              // A font number with no resource is fatal and ends the work slice through
              // SarParser's handler.
              throw new GenericRuntimeException("No font resource for index " + fontNumber);
          }
          else
          {
              xf = m_parser.constructMfctXifFont(f);
              m_allMfctXifFonts[fontNumber] = xf;
          }
      }
      return xf;
  }

  protected void doStartPage(int pageNumber, int width, int height)
  {
      super.doStartPage(pageNumber, width, height);

      if (pageNumber == 1 || m_indexHandler.isNewBoundary())
      {
          XifDocument doc = null;
          XifPageGroup pgroup = null;

          if (m_indexHandler.hasIndex())
          {
              // Indexed.
              m_indexCount++;
              // Indexed documents are numbered in order, e.g. "Indexed-1", "Indexed-2", each with
              // a "SarIndex" page group starting at this page.
              doc = new XifDocument("Indexed-" + m_indexCount);
              pgroup = new XifPageGroup("SarIndex", pageNumber, null);

              for (int i = 0; i < m_indexHandler.getNumberOfFields(); i++)
              {
                  String fn = m_indexHandler.getNameForField(i);
                  String fv = m_indexHandler.getValueForField(i);
                  // Fields whose value is null are left off the page group.
                  if (fv != null)
                  {
                      pgroup.putProperty(fn, fv);
                  }
              }
          }
          else
          {
              // With index mode active but no index found the pages form a numbered gap document;
              // otherwise one document named "0" is used.
              if (m_indexHandler.isIndexModeActive())
              {
                  // Gap
                  m_gapCount++;
                  doc = new XifDocument("Gap-" + m_gapCount);
              }
              else
              {
                  // Normal.
                  doc = new XifDocument("0");
              }
          }

          // The previous document is closed before the new one opens; doEndDoc clears m_doc, so no
          // second end marker is queued after it.
          if (m_doc != null)
          {
              m_parser.queueBinder(new XifEndOfDocument());
          }

          m_doc = doc;
          m_pageGroup = pgroup;

          // Document binders are queued whatever the StartPage..StopPage range, unlike the pages
          // themselves.
          m_parser.queueBinder(m_doc);
      }

      m_page = m_parser.getNewXifPage(pageNumber);
      m_page.setDocumentPageNumber(pageNumber);
      m_page.setPageSizeX(width * 240);
      m_page.setPageSizeY(height * 240);
      // Pages of gap or normal documents get no page group, since pgroup stays null there.
      if (m_pageGroup != null)
      {
          m_pageGroup.setLastUsedPageNumber(pageNumber);
          m_page.setPageGroup(m_pageGroup);
      }
  }

  protected void doEndPage()
  {
      super.doEndPage();

      m_parser.queuePage(m_page);
      // Cleared so a later element cannot land on a page that was already queued.
      m_page = null;
  }

  protected void doEndDoc()
  {
      super.doEndDoc();

      m_parser.queueBinder(new XifEndOfDocument());
      // Reset so the next doStartPage does not queue a second end marker.
      m_doc = null;
  }
}
