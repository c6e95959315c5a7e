/*
 * Instantiable form of XifBarcodeElementParmHandler, adding only a no-argument constructor.
 */
package com.selverix.d2e.transform.common.xif.xml;

public class XifBarcodeElementParm extends XifBarcodeElementParmHandler
{
    public XifBarcodeElementParm()
    {
        super();
    }
}
