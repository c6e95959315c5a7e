/*
 * The instantiable form of XftColumnParmHandler, adding no members of its own.
 */
package com.selverix.d2e.transform.common.xft.parm;

public class XftColumnParm extends XftColumnParmHandler
{
}
