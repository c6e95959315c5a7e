package com.selverix.d2e.xdc.common;

/**
 * ParmHandler for the component that manages a set of abstract components and interfaces used to manage 
 * those components.
 *
 */
public class ApplicationParm extends ApplicationParmHandler 
{

}
