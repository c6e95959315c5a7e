package com.selverix.d2e.util.encoding.parm;

/**
 * Concrete TranslationTable parameters; all behaviour comes from TranslationTableParmHandler.
 */
public class TranslationTableParm extends TranslationTableParmHandler
{
}
