/*
 * Concrete, instantiable form of the abstract column-range parameter handler; it declares no
 * members.
 */
package com.selverix.d2e.transform.common.xft.rowbreaker.parm;

public class ColumnRangeParm extends ColumnRangeParmHandler
{
}
