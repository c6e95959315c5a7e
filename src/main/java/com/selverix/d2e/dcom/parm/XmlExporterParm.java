/*
 * Concrete subclass that adds no members to XmlExporterParmHandler.
 */
package com.selverix.d2e.dcom.parm;

public class XmlExporterParm extends XmlExporterParmHandler
{

}
