package com.selverix.d2e.transform.common;

/**
 * Provides a generic base class for providing a context for a translator.
 * A translator may extend this class to define its custom context.
 */
public class TranslationContext
{

    /**
     * The TranslationContext is for a translation run.
     * It is intended to provide a root context to information
     * which would be referenced across a translation run.
     * It's extensions are expected to be usable in a thread
     * safe fashion.
     */
    public TranslationContext()
    {
    }

}
