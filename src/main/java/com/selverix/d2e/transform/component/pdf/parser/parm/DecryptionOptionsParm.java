package com.selverix.d2e.transform.component.pdf.parser.parm;

/**
 * Options to control how the input PDF is decrypted
 *
 */
public class DecryptionOptionsParm extends DecryptionOptionsParmHandler
{
}
