/*
 * Holds one options parm and passes that same reference to each XifPage it creates, together with
 * the requested page number.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.xif.parm.XifOptionsParm;

public class Xif

{
    XifOptionsParm m_xifOptions = null;


    /**
     * Constructor 
     */
    public Xif( XifOptionsParm xifOptions)
    {
        // Stored as given; a null argument is not rejected here.
        m_xifOptions = xifOptions;
    }

    public XifOptionsParm getXifOptions()
    {
        return m_xifOptions;
    }
        
    public XifPage createXifPage(int pageNumber)
    {
        return new XifPage(m_xifOptions, pageNumber);
    }

}
