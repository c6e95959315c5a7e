/*
 * Concrete subclass of AfpFamilyDefParmHandler that adds no members of its own.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class AfpFamilyDefParm extends AfpFamilyDefParmHandler {
}
