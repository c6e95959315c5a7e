/*
 * Turns the pending string of the text layout state into text elements on the current page.
 * emitText takes a snapshot of the two-byte character buffer, the cursor position and the
 * per-character advances. It then picks a print direction from the rotation, maps single-byte text
 * through the symbol set's glyph map, chooses a color, and hands everything to the element builder
 * of the resolved font. attach must run first, because it supplies the page builder and the font
 * manager that emitText uses. When the font mapping has no color, the color comes from the vector
 * path state, which resolves it from the fill spec or the stroke spec.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.fonts.opentype.OpenTypeXifFont;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.mfct.MfctXifFont;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.transform.common.xif.XifTextPrintDirection;
import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.pcl.common.font.PclMfctFont2;
import com.selverix.d2e.transform.component.pcl.common.font.PclSoftXifFont;
import com.selverix.d2e.transform.component.pcl.driver.BaseDriver;
import com.selverix.d2e.transform.component.pcl.driver.PclDriverBase;
import com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder;
import com.selverix.d2e.transform.component.pcl.driver.font.FontGlyphMap;
import com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager;
import com.selverix.d2e.util.ModifiableInt;

import java.awt.Point;
import java.awt.Rectangle;

/*
 * Holds all of the XifPage text layout state
 */

public class TextState extends TextStateBase
{
  public TextState(BaseDriver driver)
  {
    super(driver);
  }

  private com.selverix.d2e.transform.component.pcl.driver.builder.XifPageBuilder     pageBuilder;
  private com.selverix.d2e.transform.component.pcl.driver.font.XifFontResourceManager fontManager;

  @Override
  public void attach()
  {
    super.attach();
    this.pageBuilder = (XifPageBuilder)super.driver.getPageBuilder();
    this.fontManager = (XifFontResourceManager)super.driver.getFontResources();
  }


  /**
   * The cursor is reused on every call and is overwritten with the current position before each
   * run is emitted.
   */
  private Point           cursor      = new Point();
  /**
   * A mutable counter that is passed to the font's element builder and reset to zero at the start
   * of each emitText.
   */
  private ModifiableInt  charCounter   = new ModifiableInt(0);
  /**
   * Only OpenType fonts receive this rectangle; soft fonts get null instead.
   */
  private Rectangle       textBounds   = new Rectangle();


  /**
   * This method emits all text for a string
   */

  protected void emitText()
  {
    int charCount = getCharCount();

    // Each character occupies two bytes in the byte buffer
    byte[] byteBuffer = new byte[charCount << 1];
    // Two bytes per character, so 5 characters copy 10 bytes into a buffer that later edits to the
    // source array do not reach.
    System.arraycopy(getByteArray(), 0, byteBuffer, 0, charCount << 1);
    this.context.readPosition(this.cursor);

    charCounter.m_i = 0;

    int[] advances;
    int[] rawAdvances = getCharAdvances();

    // The builder gets either exactly one advance per character or none at all; a shorter advance
    // array is dropped entirely.
    if (rawAdvances == null || rawAdvances.length < charCount)
    { advances = null; }
    else
    {
      advances = new int[charCount];
      System.arraycopy(rawAdvances, 0, advances, 0, charCount);
    }

    XifTextPrintDirection direction = XifTextPrintDirection.LEFT_TO_RIGHT;

    // Rotations 0 to 3 select a direction, and any other value keeps left to right.
    switch (this.context.getRotation())
    {
    case 0:
      direction = XifTextPrintDirection.LEFT_TO_RIGHT;
      break;
    case 1:
      direction = XifTextPrintDirection.BOTTOM_TO_TOP;
      break;
    case 2:
      direction = XifTextPrintDirection.RIGHT_TO_LEFT;
      break;
    case 3:
      direction = XifTextPrintDirection.TOP_TO_BOTTOM;
      break;
    }

    String  text  = getText();
    int symbolSet =  context.getSymbolSetId();

    // The log text is built only when the tracker is enabled; it records the logical position in a
    // separate Point, so the device cursor is left as it was.
    if (((PclDriverBase) this).logTracker.isEnabled())
    {
      Point pos = new Point();
      this.context.readLogicalPosition(pos);

      ((PclDriverBase) this).logTracker.log(new StringBuilder("Text: [").append(pos.x).append(", ").append(pos.y).append("] <").append(text).append(">").toString());
    }
    // The glyph map can be null, and then single-byte text is passed on unmapped.
    FontGlyphMap glyphMap = FontGlyphMap.forSymbolSet(FontGlyphMap.keyFor(symbolSet));

    MfctXifFont mfctFont = this.fontManager.getXlMfctFont(this.context);

    // Without a resolved font nothing is emitted for this string.
    if (mfctFont == null)
    {
      return;
    }

    //here we assume the text has already been transformed if in double byte mode
    if(!mfctFont.isDoubleByte()){
      // Double-byte fonts skip the glyph map because their text arrives already in final form.
      text = glyphMap != null ? glyphMap.mapText(text) : text;
    }

    if (((PclDriverBase) this).logTracker.isEnabled()){
      ((PclDriverBase) this).logTracker.log("symbolset: " + glyphMap);
      ((PclDriverBase) this).logTracker.log("unicode text:  <" + text + ">");
    }

    MfctColor mc = mfctFont.getFontMapping().getMfctColor();

    // Without a color from the font mapping, the fill color is used, else the stroke color; with no
    // color at all the text is dropped.
    if (mc == null)
    {
      mc = fallbackColor();
    }
    // A string with no color at all produces no elements.
    if (mc == null) return;

    XifTextElement[] textRun = null;

    XifFont xifFont = mfctFont.getXifFont();

    // Only OpenType and PCL soft fonts build elements; with any other font type textRun stays null
    // and nothing is added.
    if ((xifFont instanceof OpenTypeXifFont))
    {
      OpenTypeXifFont outFont = (OpenTypeXifFont)mfctFont.getXifFont();
      // The double-byte flag on the OpenType font is updated only when the font is a PclMfctFont2;
      // other fonts keep whatever flag they had.
      if((mfctFont instanceof PclMfctFont2)){
        if(isDoubleByteMode()){
          outFont.setIsDoubleByte(true);
        }
        else {
          outFont.setIsDoubleByte(false);
        }
      }

      textRun = outFont.createXifTextElements(text, byteBuffer,
                                           this.cursor.x, this.cursor.y,
                                           direction, this.charCounter,
                                           mfctFont, mc,
                                      0,
                                      advances,
                                           this.textBounds);
    }
    else if ((xifFont instanceof PclSoftXifFont))
    {
      textRun = ((PclSoftXifFont)mfctFont.getXifFont()).createXifTextElements(text,
                                                                                     byteBuffer,
                                                                                     this.cursor.x,
                                                                                     this.cursor.y,
                                                                                     direction,
                                                                                     this.charCounter,
                                                                                     mfctFont,
                                                                                     mc,
                                                                                     0,
                                                                                     advances,
                                                                                     null);
    }

    if (this.context.needsFlush())
    {
    }
    // Only a non-empty run is added to the page.
    if ((textRun != null) && (textRun.length > 0)){
      this.pageBuilder.getCurrentPage().addArrayOfElements(textRun);
    }
  }

  /**
   * Used by emitText when the font mapping gives no color: the fill spec is tried first, then the
   * stroke spec, and either can resolve to null.
   */
  private final MfctColor fallbackColor()
  {
    MfctColor mc = null;
    PathContext.FillSpec polyFill = this.context.getFillSpec();

    this.context.getStrokeSpec();

    mc = ((VectorPathState)this.driver.getVectorState()).resolveColor(polyFill);

    if (mc == null)
    {
      mc = ((VectorPathState)this.driver.getVectorState()).resolveColor(this.context.getStrokeSpec());
    }

    return mc;
  }

  /**
   * Replaces every character below a space or above U+00FF with a question mark, in both the char
   * array and its big-endian byte pair (0, 63), so that the two buffers stay in step.
   */
  private final void sanitizeText()
  {
    int charCount = getCharCount();
    char[] chars = getCharArray();
    byte[] bytes = getByteArray();

    for (int i = 0; i < charCount; i++)
    {
      char chr = chars[i];
      if ((chr < ' ') || (chr > '\u00ff'))
      {
        chars[i] = '?';
        bytes[i << 1] = 0;
        bytes[(i << 1) + 1] = 63;
      }
    }
  }
}
