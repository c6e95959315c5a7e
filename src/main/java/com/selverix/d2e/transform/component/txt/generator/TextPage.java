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
    // optional page break.
    XifLineElement[] lineEls = page.getLineElements();
    translateContext.log(1, "Writing {0} Line Elements", lineEls.length);
    for (int i = 0; i < lineEls.length; i++)
    {
      // The line stays empty, so each line element writes only a line separator.
      line = new StringBuffer(132);
      translateContext.log(9, "Writing {0}", line.toString());
      appendLine(output, line.toString());
    }

    XifTextElement[] textEls = page.getTextElements();
    translateContext.log(1, "Writing {0} Text Elements", textEls.length);
    for (int i = 0; i < textEls.length; i++)
    {
      line = new StringBuffer(132);
      // Only the opening marker is written; no element content is appended.
      line.append("PRINT(\"");
      translateContext.log(9, "Writing {0}", line.toString());
      appendLine(output, line.toString());
    }

    XifShadeElement[] shadeEls = page.getShadeElements();
    // The shade count goes into the output itself, not just the debug log.
    appendLine(output, shadeEls.length + " Shade Elements");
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

    // The break is written only when the page has both line and text elements.
    if (lineEls.length > 0 && textEls.length > 0)
    {
      translateContext.log(1, "PGBK");
      appendLine(output, pageBreak);
    }

    /* Keep track of pages generated */
    component.getGeneratorStatus().addPagesGenerated(1L);
    // A status report goes out every 50 pages, for example at 50 and 100 pages; the count is
    // shared by the whole document.
    if (component.getGeneratorStatus().getPagesGenerated() % 50L == 0L)
    {
      translateContext.log(1, "Add Report Message - {0} generated",
                           component.getGeneratorStatus().getPagesGenerated());
      component.getLogHandler().logMessage(new Message(GeneratorMessageID.GENERATE_STATUS,
                                     new Object[]{component.getComponentName(),
                                                  "" + component.getGeneratorStatus().getPagesGenerated()}));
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
