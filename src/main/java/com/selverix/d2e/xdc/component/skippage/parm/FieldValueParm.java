/*
 * Concrete FieldValue parameter type that inherits everything from FieldValueParmHandler
 * unchanged.
 */
package com.selverix.d2e.xdc.component.skippage.parm;

public class FieldValueParm extends FieldValueParmHandler {

}
