package com.selverix.d2e.transform.common.mfct.parm;

/**
 * Concrete form of CodepageIcuParmHandler.
 *
 */
public class CodepageIcuParm extends CodepageIcuParmHandler {
}
