/*
 * Concrete class over AfpGenGocaColorTableParmHandler that adds no members of its own.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class AfpGenGocaColorTableParm
    extends
        AfpGenGocaColorTableParmHandler
{
}
