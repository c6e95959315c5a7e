/*
 * Concrete input-resources parameter type; all of its behavior is inherited.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

public class InputResourcesParm extends InputResourcesParmHandler
{
}
