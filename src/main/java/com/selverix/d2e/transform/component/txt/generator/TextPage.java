package com.selverix.d2e.transform.component.txt.generator;

import com.selverix.d2e.mail.messages.GeneratorMessageID;
import com.selverix.d2e.mail.messages.Message;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifImageElement;
import com.selverix.d2e.transform.common.xif.XifLineElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.XifShadeElement;
import com.selverix.d2e.transform.common.xif.XifTextElement;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.text.NumberFormat;

/**
 * This class implements the text version of the <code>GeneratorPage</code>.
 * <p/>
 */
public class TextPage extends GeneratorPage
{
  private final static DebugContext
      debugContext =
      Debug.getDC("com.selverix.d2e.transform.component.txt.generator.b");
  private final static DebugContext
      translateContext =
      Debug.getDC("com.selverix.d2e.transform.component.txt.generator.TextPage.translate");

  private static final String pageBreak = "PGBK()";
  private StringBuffer output;

  /**
   * debug the constructor.
   * Create StringBuffer to hold formatted output data.
   *
   * @param doc   the owner <code>TextGenerator</code>
   * @param slice an <code>XifPage</code>
   */
  public TextPage(TextGenerator doc, XifPage slice, TextDocument tdoc, int index, int num)
  {
    super(doc,slice,tdoc,index,num);
    // Starts with room for 10000 characters, so large pages grow the buffer.
    output = new StringBuffer(10000);
    debugContext.entry();
    if (debugContext.isEnabled(9))
    {
      debugContext.log(9, toString());
    }
    debugContext.exit();
  }

  /* Return formatted output data */
  public byte[] toBytes() { return output.toString().getBytes(); }

  /**
   * debugging information as a <code>String</code>.
   *
   * @return description of this class
   */
  public String toString()
  {
    StringBuffer strBuffer = new StringBuffer();
    return strBuffer.toString();
  }

  /**
   * Format the data, using the information populated in a <code>XifPage</code>
   * and adding the formatted data to StringBuffer output.
   *
   * @param ctx <code>TranslationContext</code> to hold per-thread variables.
   * @throws Exception any kind of error.
   */
  public void process(TranslationContext ctx) throws Exception
  {
    translateContext.entry();
    double prevX = 0;
    double prevY = 0;
    StringBuffer line = null;

    NumberFormat nf = NumberFormat.getNumberInstance();
    nf.setGroupingUsed(false);
    nf.setParseIntegerOnly(true);

    // The order of the blocks below fixes the output order: lines, text, shades, images, then the
    // page break.
    XifLineElement[] lineEls = page.getLineElements();
    translateContext.log(1, "Writing {0} Line Elements", lineEls.length);
    for (int i = 0; i < lineEls.length; i++)
    {
      // A line from its start to its end point, as the text parser reads LINE(x,y,x2,y2).
      line = new StringBuffer(132);
      line.append("LINE(" + nf.format(lineEls[i].getBboxX()) + "," + nf.format(lineEls[i].getBboxY()) + ","
                  + nf.format(lineEls[i].getBboxX() + lineEls[i].getBboxWidth()) + ","
                  + nf.format(lineEls[i].getBboxY() + lineEls[i].getBboxHeight()) + ")");
      translateContext.log(9, "Writing {0}", line.toString());
      appendLine(output, line.toString());
    }

    XifTextElement[] textEls = page.getTextElements();
    translateContext.log(1, "Writing {0} Text Elements", textEls.length);
    // A text's font is written as its number among the fonts of the page, counted from 1.
    java.util.ArrayList fonts = page.getFontsUsed();
    for (int i = 0; i < textEls.length; i++)
    {
      line = new StringBuffer(132);
      // The text at its baseline point, as the text parser reads PRINT("text",x,y,font); a quote
      // or an ampersand in the text is escaped with an ampersand.
      line.append("PRINT(\"");
      String text = textEls[i].getText() == null ? "" : textEls[i].getText();
      line.append(text.replace("&", "&&").replace("\"", "&\""));
      line.append("\"," + nf.format(textEls[i].getBaseLineX()) + "," + nf.format(textEls[i].getBaseLineY()) + ","
                  + (fonts.indexOf(textEls[i].getFont()) + 1) + ")");
      translateContext.log(9, "Writing {0}", line.toString());
      appendLine(output, line.toString());
    }

    XifShadeElement[] shadeEls = page.getShadeElements();
    translateContext.log(1, "Writing {0} Shade Elements", shadeEls.length);
    for (int i = 0; i < shadeEls.length; i++)
    {
      line = new StringBuffer(132);
      line.append("SHADE(\"");
      try
      {
          line.append(shadeEls[i].toString());
          line.append(")");

      }
      catch (Exception e)
      {
        // After a failure the partial line is written here and again below, so it shows up twice.
        translateContext.exception(e);
        appendLine(output, line.toString());
      }
      translateContext.log(9, "Writing {0}", line.toString());
      appendLine(output, line.toString());
    }

    XifImageElement[] graphicEls = page.getImageElements();
    translateContext.log(1, "Writing {0} Image Elements", graphicEls.length);
    for (int i = 0; i < graphicEls.length; i++)
    {
      line = new StringBuffer(132);
      line.append("IMAGE(\"");
      try
      {
        line.append("dpi = " + graphicEls[i].getDpi() );
        line.append(",scale = " + graphicEls[i].getScale() );
        line.append(")");
      }
      catch (Exception e)
      {
        translateContext.exception(e);
        appendLine(output, line.toString());
      }
      translateContext.log(9, "Writing {0}", line.toString());
      appendLine(output, line.toString());
    }

    // Every page ends with its break: the text parser reads a page up to its PGBK.
    translateContext.log(1, "PGBK");
    appendLine(output, pageBreak);

    // The document writer counts the page when it writes it. A status report goes out every 50
    // pages, for example at 50 and 100 pages, by the page's number among all pages of the run.
    if (getSliceIndex() % 50 == 0)
    {
      translateContext.log(1, "Add Report Message - {0} generated", getSliceIndex());
      component.getLogHandler().logMessage(new Message(GeneratorMessageID.GENERATE_STATUS,
                                     new Object[]{component.getComponentName(),
                                                  "" + getSliceIndex()}));
    }
    translateContext.exit();
  }

  private final void appendLine(StringBuffer output, String str)
  {
    output.append(str);
    // Read from the system property on each call, so the line ending follows the platform.
    output.append(System.getProperty("line.separator"));
  }

}
