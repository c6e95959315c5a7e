/*
 * Concrete subclass of IndexInfoParmHandler that adds no members of its own.
 */
package com.selverix.d2e.xdc.component.indexer.parm;

public class IndexInfoParm  extends IndexInfoParmHandler {

    
}
