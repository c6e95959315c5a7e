/*
 * Concrete, empty subclass that makes the abstract table-of-contents handler instantiable.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class TableOfContentsParm
extends TableOfContentsParmHandler
{
}
