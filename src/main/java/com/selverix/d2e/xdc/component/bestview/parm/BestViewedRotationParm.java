package com.selverix.d2e.xdc.component.bestview.parm;

/**
 * Sets the rotation of a page so that the majority of text/items are displayed horizontally.
 */

public class BestViewedRotationParm extends BestViewedRotationParmHandler
{
}
