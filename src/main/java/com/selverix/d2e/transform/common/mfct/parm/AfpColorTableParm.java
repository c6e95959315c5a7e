/*
 * Concrete subclass that adds no members to AfpColorTableParmHandler.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class AfpColorTableParm extends AfpColorTableParmHandler
{}
