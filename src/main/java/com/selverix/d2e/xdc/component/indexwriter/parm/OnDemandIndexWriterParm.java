/*
 * Instantiable subclass of the abstract OnDemandIndexWriterParmHandler that adds no members of its
 * own.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

public class OnDemandIndexWriterParm extends OnDemandIndexWriterParmHandler
{}
