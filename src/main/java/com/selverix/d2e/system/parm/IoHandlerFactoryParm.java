package com.selverix.d2e.system.parm;

/**
 * A user I/O handler factory of the system or an application; all behaviour comes from IoHandlerFactoryParmHandler.
 */
public class IoHandlerFactoryParm extends IoHandlerFactoryParmHandler
{
}
