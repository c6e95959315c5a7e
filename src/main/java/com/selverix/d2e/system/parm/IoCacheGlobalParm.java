package com.selverix.d2e.system.parm;

/**
 * The I/O cache settings of the system or of a job; all behaviour comes from IoCacheGlobalParmHandler.
 */
public class IoCacheGlobalParm extends IoCacheGlobalParmHandler
{
}
