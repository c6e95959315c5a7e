/*
 * Concrete CharsetValue parm whose behavior all comes from CharsetValueParmHandler.
 */
package com.selverix.d2e.parm;

public class CharsetValueParm			extends CharsetValueParmHandler
{
}
