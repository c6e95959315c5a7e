/*
 * Concrete PageSelection entry type; its behavior comes from PageSelectionParmHandler.
 */
package com.selverix.d2e.xdc.component.bestview.parm;

public class PageSelectionParm extends PageSelectionParmHandler
{
}
