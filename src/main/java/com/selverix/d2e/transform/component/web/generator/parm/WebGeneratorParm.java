package com.selverix.d2e.transform.component.web.generator.parm;

/**
 * Concrete parameter class; all state and parsing live in WebGeneratorParmHandler.
 */
public class WebGeneratorParm extends WebGeneratorParmHandler
{
}
