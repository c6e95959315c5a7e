/*
 * Concrete subclass that adds nothing; all behavior comes from HalfToneOptionsParmHandler.
 */
package com.selverix.d2e.transform.common.xif.parm;

public class HalfToneOptionsParm extends HalfToneOptionsParmHandler {

}
