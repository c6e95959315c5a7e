/*
 * Makes the abstract rasterize-options handler instantiable, adding no behavior of its own.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class FontRasterizeOptionsParm extends FontRasterizeOptionsParmHandler
{
}
