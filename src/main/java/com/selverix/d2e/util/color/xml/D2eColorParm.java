package com.selverix.d2e.util.color.xml;

/**
 * Concrete Color parameters; all behaviour comes from D2eColorParmHandler.
 */
public class D2eColorParm extends D2eColorParmHandler
{
}
