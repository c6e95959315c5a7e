/*
 * Gives ElementPlacementPrecisionParmHandler a subclass that adds no members of its own.
 */
package com.selverix.d2e.transform.component.ps.generator.parm;

public class ElementPlacementPrecisionParm
extends ElementPlacementPrecisionParmHandler
{


}
