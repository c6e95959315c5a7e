package com.selverix.d2e.util.compress.parm;

/**
 * Concrete DataFilter parameters; all behaviour comes from DataFilterParmHandler.
 */
public class DataFilterParm extends DataFilterParmHandler
{
}
