/*
 * Adds no members; all its behavior comes from FormParmHandler.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

public class FormParm extends FormParmHandler
{
}
