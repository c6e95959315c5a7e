/*
 * Concrete class that adds nothing to StockEntryParmHandler and inherits all its behavior.
 */
package com.selverix.d2e.transform.component.meta.parser.parm;

public class StockEntryParm extends StockEntryParmHandler
{

}
