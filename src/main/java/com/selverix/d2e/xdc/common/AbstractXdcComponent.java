package com.selverix.d2e.xdc.common;

/**
 * Base class that represents an XDC component.
 *
 *
 */
public class AbstractXdcComponent 
{

}
