package com.selverix.d2e.system.parm;

/**
 * The I/O resource collections of an application; all behaviour comes from IoResParmHandler.
 */
public class IoResParm extends IoResParmHandler
{
}
