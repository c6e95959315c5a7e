package com.selverix.d2e.transform.component.meta.generator.parm;

/**
 *---------------------------------------------------------------------------
 *
 *                         JslMappingTableParm Class
 *
 *---------------------------------------------------------------------------
 */
public class JslMappingTableParm extends JslMappingTableParmHandler
{
}
