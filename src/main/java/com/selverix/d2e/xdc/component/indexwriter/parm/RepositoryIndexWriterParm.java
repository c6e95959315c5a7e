/*
 * Instantiable subclass of RepositoryIndexWriterParmHandler that adds no members of its own.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

public class RepositoryIndexWriterParm extends RepositoryIndexWriterParmHandler
{}
