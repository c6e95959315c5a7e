/*
 * Concrete parameter class that extends XmlIndexWriterParmHandler and adds nothing.
 */
package com.selverix.d2e.xdc.component.indexwriter.parm;

public class XmlIndexWriterParm
    extends XmlIndexWriterParmHandler  
{
}
