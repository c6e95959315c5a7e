/*
 * A concrete class that adds only a public no-argument constructor to JslMappingEntryParmHandler.
 */
package com.selverix.d2e.transform.component.meta.generator.parm;

public class JslMappingEntryParm extends JslMappingEntryParmHandler
{
    public JslMappingEntryParm() 
    {
        super();
    }
}
