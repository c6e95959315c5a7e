/*
 * Subclass of ResourceManagerParmHandler that adds no fields or methods of its own.
 */
package com.selverix.d2e.system.parm;

public class ResourceManagerParm extends ResourceManagerParmHandler
{
}
