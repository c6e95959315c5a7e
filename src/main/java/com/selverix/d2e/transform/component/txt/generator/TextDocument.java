package com.selverix.d2e.transform.component.txt.generator;

import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;

/**
 * This class implements the text version of the <code>GeneratorDocument</code>.
 * <p/>
 */

public class TextDocument extends GeneratorDocument
{
  private final static DebugContext
      debugContext =
      Debug.getDC("com.selverix.d2e.transform.component.txt.generator.a");

  /**
   * debug the constructor.
   *
   * @param doc   the owner <code>TextGenerator</code>
   * @param slice an <code>XifDocument</code>
   * @param q     the object queue
   */
  public TextDocument(TextGenerator doc, XifDocument slice, int index, ObjectQueue q)
  {
    super(doc,slice,index,q);
    debugContext.entry();
    if(debugContext.isEnabled(9))
    {
      debugContext.log(9, toString());
    }
    debugContext.exit();
  }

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
   * Writes the whole page to the document's stream as one block; writePage and flushPending do
   * nothing because output happens here.
   */
  protected void renderPage(DocumentWriter writer, GeneratorPage page) throws IOException
  {
    TextPage tp = (TextPage)page;
    outputStream.write(tp.toBytes());
  }
  
  protected void writePage(GeneratorPage page) throws IOException
  {
    // nothing to do
  }
  
  protected void flushPending() throws IOException
  {
    // nothing to do
  }

}
