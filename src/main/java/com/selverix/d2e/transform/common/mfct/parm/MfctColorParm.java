/*
 * A concrete, empty subclass of MfctColorParmHandler that adds no members of its own.
 */
package com.selverix.d2e.transform.common.mfct.parm;

public class MfctColorParm extends MfctColorParmHandler
{ }
