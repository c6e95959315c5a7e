package com.selverix.d2e.util.image.parm;

/**
 * Concrete DitheringOptions parameters; all behaviour comes from DitheringOptionsParmHandler.
 */
public class DitheringOptionsParm extends DitheringOptionsParmHandler
{
}
