/*
 * Concrete class that adds nothing to the ColorTableParmHandler it extends.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class ColorTableParm
   extends ColorTableParmHandler
{
}
