/*
 * Extends the generated condition parm with a link to a ConstantPrintCondition, set and read
 * through plain accessors. refresh passes the call on only while a condition is attached, and
 * cleanUp drops the link so later refresh calls do nothing.
 */
package com.selverix.d2e.xdc.component.cprint.parm;

import com.selverix.d2e.exceptions.SelverixException;
import com.selverix.d2e.xdc.component.cprint.ConstantPrintCondition;

/**
 * User extended ConditionParmHandler
 */
public class ConditionParm extends ConditionParmHandler
{
    private ConstantPrintCondition m_condition;

    public ConstantPrintCondition getCondition()
    {
        return m_condition;
    }

    public void setCondition(ConstantPrintCondition condition)
    {
        m_condition = condition;
    }

    /**
     * Refreshes the condition associated with this parm, if any.
     * 
     * @throws SelverixException
     */
    public void refresh() throws SelverixException {
    	if ( m_condition != null ) {
    		m_condition.refresh();
    	}
    }
    
    public void cleanUp()
    {
        m_condition = null;
    }

}
