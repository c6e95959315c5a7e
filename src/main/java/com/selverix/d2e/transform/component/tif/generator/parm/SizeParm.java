/*
 * Reuses the image parser's size parm handler unchanged within this package.
 */
package com.selverix.d2e.transform.component.tif.generator.parm;

import com.selverix.d2e.transform.component.image.parser.parm.SizeParmHandler;

public class SizeParm extends SizeParmHandler {
}
