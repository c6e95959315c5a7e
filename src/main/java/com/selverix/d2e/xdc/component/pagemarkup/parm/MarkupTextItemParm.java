/*
 * Concrete, instantiable form of the abstract text item handler; it adds no members.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class MarkupTextItemParm extends MarkupTextItemParmHandler
{
}
