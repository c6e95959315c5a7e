package com.selverix.d2e.system.parm;

/**
 * <p>Title: JobLogParm </p>
 * <p>Description: JobLog Parm Wrapper class.</p>
 */
public class JobLogParm extends JobLogParmHandler {}
