package com.selverix.d2e.util.encoding.parm;

/**
 * Concrete HexMap parameters; all behaviour comes from HexMapParmHandler.
 */
public class HexMapParm extends HexMapParmHandler
{
}
