/*
 * Concrete BCOCA options type; all behaviour comes from BcocaOptionsParmHandler.
 */
package com.selverix.d2e.transform.component.afp.parser.parm;

public class BcocaOptionsParm extends BcocaOptionsParmHandler
{

}
