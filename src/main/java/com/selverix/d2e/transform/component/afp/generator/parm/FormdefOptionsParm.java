package com.selverix.d2e.transform.component.afp.generator.parm;

/**
 * Support class for the FormdefOptions parm; all behaviour
 * comes from FormdefOptionsParmHandler.
 */
public class FormdefOptionsParm extends FormdefOptionsParmHandler
{
}
