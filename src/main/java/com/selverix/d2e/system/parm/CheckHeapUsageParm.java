package com.selverix.d2e.system.parm;

/**
 * This class is the parametized class implementation for CheckHeapUsage.
 *
 */
public class CheckHeapUsageParm extends CheckHeapUsageParmHandler
{
}
