package com.selverix.d2e.resource.parm;

/**
 * Package name: com.selverix.d2e.resource.parm
 * <br/>
 *
 */
public class ResourceVersioningOptionsParm extends ResourceVersioningOptionsParmHandler
{
}
