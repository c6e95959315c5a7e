package com.selverix.d2e.transform.component.image.parser.parm;

/**
 * Concrete size parm based on SizeParmHandler.
 */
public class SizeParm extends SizeParmHandler
{
}
