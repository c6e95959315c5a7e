/*
 * A concrete, empty subclass of MfctParmHandler that adds no members of its own.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class MfctParm extends MfctParmHandler
{ }
