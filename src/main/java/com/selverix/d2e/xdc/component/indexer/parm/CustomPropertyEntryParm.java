/*
 * Adds nothing of its own; all of its behavior comes from CustomPropertyEntryParmHandler.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

public class CustomPropertyEntryParm extends CustomPropertyEntryParmHandler {

}
