/*
 * Concrete subclass of LargeDocumentOptionsParmHandler that adds no members.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

public class LargeDocumentOptionsParm
            extends LargeDocumentOptionsParmHandler
{
}
