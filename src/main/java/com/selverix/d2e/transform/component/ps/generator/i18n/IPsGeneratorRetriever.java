package com.selverix.d2e.transform.component.ps.generator.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface IPsGeneratorRetriever
{
    /**
     * Every implementing bundle must supply each of these Text and Help methods.
     */
    String defaultUnmappedPatternText();
    String defaultUnmappedPatternHelp();
    String defaultMappedPatternText();
    String defaultMappedPatternHelp();
    String defaultTooManyShadesText();
    String defaultTooManyShadesHelp();
}
