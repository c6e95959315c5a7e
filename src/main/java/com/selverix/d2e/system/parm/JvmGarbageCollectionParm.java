package com.selverix.d2e.system.parm;

/**
 * Manages how and when the JobManager invokes calls to System.gc().
 */
public class JvmGarbageCollectionParm extends JvmGarbageCollectionParmHandler {
}
