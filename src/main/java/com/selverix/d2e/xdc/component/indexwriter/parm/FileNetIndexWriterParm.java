/*
 * Concrete subclass that adds nothing to FileNetIndexWriterParmHandler.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

public class FileNetIndexWriterParm extends FileNetIndexWriterParmHandler {}
