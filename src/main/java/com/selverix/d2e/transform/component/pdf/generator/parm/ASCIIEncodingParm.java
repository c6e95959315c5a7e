package com.selverix.d2e.transform.component.pdf.generator.parm;

/**
* ASCIIEncoding parameters.  Controlls the way used for ASCII encoding
*/
public class ASCIIEncodingParm extends ASCIIEncodingParmHandler
{
}
