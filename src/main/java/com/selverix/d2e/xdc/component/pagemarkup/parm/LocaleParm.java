/*
 * Declares LocaleParm as a subclass of LocaleParmHandler that adds nothing, so it behaves exactly
 * as that class.
 */
package com.selverix.d2e.xdc.component.pagemarkup.parm;

public class LocaleParm extends LocaleParmHandler {
}
