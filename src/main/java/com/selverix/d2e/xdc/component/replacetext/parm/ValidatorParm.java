package com.selverix.d2e.xdc.component.replacetext.parm;

/**
 * The concrete validator Parm Handler.
 */
public class ValidatorParm extends ValidatorParmHandler {

}
