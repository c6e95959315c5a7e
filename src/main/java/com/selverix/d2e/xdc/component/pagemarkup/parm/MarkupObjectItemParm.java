/*
 * Concrete form of the object item handler, adding nothing of its own.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class MarkupObjectItemParm
	extends MarkupObjectItemParmHandler
{
}
