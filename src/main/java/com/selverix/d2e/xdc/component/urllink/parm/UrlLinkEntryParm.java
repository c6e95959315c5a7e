/*
 * Concrete UrlLink entry type using its handler's behavior unchanged.
 */
package com.selverix.d2e.xdc.component.urllink.parm;

public class UrlLinkEntryParm extends UrlLinkEntryParmHandler
{

}
