/*
 * A single output page whose content is plain text built from the inherited page's document page
 * number. XxxDocument.renderPage writes that text through getPageBytes. process does no
 * translation work and only marks debug entry and exit.
 */
package com.selverix.d2e.transform.component.xxx.generator;

import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

public class XxxPage extends GeneratorPage {

  //----------------------------------------------------------------------------
  // debug contexts
  private static final DebugContext m_dcPage = Debug.getDC(
    "com.selverix.d2e.transform.component.xxx.generator.b" );
  private static final DebugContext m_dcTranslate = Debug.getDC(
    "com.selverix.d2e.transform.component.xxx.generator.XxxPage.translate" );

  //----------------------------------------------------------------------------
  // Constructors
  public XxxPage( XxxGenerator component, XifPage xpage, 
    XxxDocument xrefdoc, int pageIndex, int sliceIndex )
  {
    // All five arguments go unchanged to GeneratorPage. The debug log at level 9 runs after the
    // superclass is built.
    super( component, xpage, xrefdoc, pageIndex, sliceIndex );

    m_dcPage.entry();
    if ( m_dcPage.isEnabled( 9 ) ) {
      m_dcPage.log( 9, this.toString() );
    }
    m_dcPage.exit();
  }

  //----------------------------------------------------------------------------
  // getPageBytes
  public byte[] getPageBytes()
  {
    // The number comes from the inherited page field; for document page 3 the text is
    // "XxxGenerator page 3".
    String returnedValue = "XxxGenerator page " + page.getDocumentPageNumber();
    // The text is encoded in the platform default charset, and a new array is built on each call.
    return returnedValue.getBytes();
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
  // process
  @Override
  public void process( TranslationContext ctx )
    throws Exception
  {
    // The translation context is received but not read, and nothing is changed.
    m_dcTranslate.entry();
    m_dcTranslate.exit();

  }
  
}
