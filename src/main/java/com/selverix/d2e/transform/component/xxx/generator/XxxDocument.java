/*
 * Writes one generated document's bytes to the inherited outputStream from three hooks: writePage
 * writes fixed preamble text, renderPage writes the page's own bytes, and flushPending writes
 * fixed postamble text. GeneratorDocument decides when each hook runs. The constructor only
 * forwards its arguments to the superclass and, at debug level 9, logs toString().
 */
package com.selverix.d2e.transform.component.xxx.generator;

import com.selverix.d2e.transform.common.DocumentWriter;
import com.selverix.d2e.transform.common.GeneratorDocument;
import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.d2e.util.queue.ObjectQueue;

import java.io.IOException;

public class XxxDocument extends GeneratorDocument {

  //----------------------------------------------------------------------------
  // debug contexts
  private static final DebugContext m_dcDocument = Debug.getDC(
    "com.selverix.d2e.transform.component.xxx.generator.a" );

  //----------------------------------------------------------------------------
  // Constructors
  public XxxDocument( XxxGenerator component, XifDocument xdoc, 
    int numSlices, ObjectQueue pageQueue )
  {
    // The superclass must be built before anything is logged, and the logging needs it done.
    super( component, xdoc, numSlices, pageQueue );

    m_dcDocument.entry();
    if ( m_dcDocument.isEnabled( 9 ) ) {
      m_dcDocument.log( 9, this.toString() );
    }
    m_dcDocument.exit();
  }

  //----------------------------------------------------------------------------
  // toString
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    
    return sb.toString();
    
  }
  
  //----------------------------------------------------------------------------
  // methods

  @Override
  protected void renderPage( DocumentWriter docWriter, GeneratorPage page )
    throws IOException
  {
    // The cast requires pages built by XxxGenerator.constructPage; any other GeneratorPage
    // subclass throws ClassCastException here. The docWriter argument is not used.
    outputStream.write(((XxxPage)page).getPageBytes());
  }
  
  //----------------------------------------------------------------------------
  // flushPending - write the postamble
  @Override
  protected void flushPending()
    throws IOException
  {
    // getBytes() with no charset argument encodes with the platform default charset.
    outputStream.write("Postamble".getBytes());
  }

  //----------------------------------------------------------------------------
  // writePage - write the preamble
  @Override
  protected void writePage(GeneratorPage page) throws IOException
  {
    // The same fixed bytes are written whatever page is passed in, also in the platform default
    // charset.
    outputStream.write("Preamble".getBytes());
  }
  
}
