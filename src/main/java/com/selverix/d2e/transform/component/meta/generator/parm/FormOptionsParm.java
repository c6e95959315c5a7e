/*
 * Concrete form-options parameter type whose behavior is all inherited from
 * FormOptionsParmHandler.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

public class FormOptionsParm extends FormOptionsParmHandler
{
}
