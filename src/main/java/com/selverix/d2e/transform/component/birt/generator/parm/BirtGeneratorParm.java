package com.selverix.d2e.transform.component.birt.generator.parm;

/**
 * Parameters specific to the BIRT generator.
 *
 * @parmGroup com.selverix.d2e.transform.component.birt.generator.parm.BirtGenerator
 */

public class BirtGeneratorParm extends BirtGeneratorParmHandler {

}
