/*
 * Adds no members; all behavior comes from HtmlFamilyDefParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class HtmlFamilyDefParm
    extends HtmlFamilyDefParmHandler
{
}
