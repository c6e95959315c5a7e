/*
 * Wraps one XifForm so it can be handled as an IResource; the form comes from the constructor or
 * setXifForm, and stays null otherwise.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.resource.IResource;

public class XifFormRes implements IResource
{
    private XifForm m_xifForm;

    public XifFormRes()
    {
    }

    public XifFormRes(XifForm xifForm)
    {
        m_xifForm = xifForm;
    }

    public XifForm getXifForm()
    {
        return m_xifForm;
    }

    public void setXifForm(XifForm xifForm)
    {
        m_xifForm = xifForm;
    }
}
