/*
 * Wraps an AFP color id as an IOutputColor whose type is always AFP; the id is fixed at
 * construction.
 */
package com.selverix.d2e.transform.common.mfct;

public class AfpOutputColor implements IOutputColor
{
    private int m_afpColorId;

    public AfpOutputColor(int afpColorId)
    {
	m_afpColorId = afpColorId;
    }

    public int getAfpColorId()
    {
	return m_afpColorId;
    }

    public OutputColorType getType()
    {
	return OutputColorType.AFP;
    }

}
