package com.selverix.d2e.transform.component.ps.generator.parm;

/**
 * Concrete PsGeneratorParm parameter class.
 */
public class PsGeneratorParm extends PsGeneratorParmHandler {

}
