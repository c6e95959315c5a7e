/*
 * Page parameter that adds a session and exporter parameters as plain fields. Both stay null until
 * their setters run, and the getters return whatever was last set.
 */
package com.selverix.d2e.transform.common.xif.xml;

import com.selverix.d2e.dcom.parm.XmlExporterParm;
import com.selverix.d2e.transform.common.mfct.MfctSession;

public class XifPageParm extends XifPageParmHandler
{
MfctSession m_session;
XmlExporterParm m_exporterParm;

public void setMfctSession(MfctSession session)
{
  m_session = session;
}
public MfctSession getMfctSession()
{
  return m_session;
}
public void setExporterParm(XmlExporterParm parm)
{
  m_exporterParm = parm;
}
public XmlExporterParm getExporterParm()
{
  return m_exporterParm;
}

}
