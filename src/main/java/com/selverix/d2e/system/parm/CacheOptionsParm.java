package com.selverix.d2e.system.parm;

/**
 * This class provides all storage and methods for CacheOptions parameter handling.
 */
public class CacheOptionsParm extends CacheOptionsParmHandler
{

}
