/*
 * Concrete empty subclass; all behavior comes from MetaFamilyDefParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class MetaFamilyDefParm
extends MetaFamilyDefParmHandler
{
}
