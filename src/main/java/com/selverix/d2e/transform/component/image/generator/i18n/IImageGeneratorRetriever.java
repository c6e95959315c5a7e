package com.selverix.d2e.transform.component.image.generator.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the ImageGenerator (the bundle of another locale can supply other texts).
 */
public interface IImageGeneratorRetriever
{
    /**
     * Returns the pattern whose placeholder {0} takes the image file name.
     */
    String defaultUnsupportedCompressionText();
    /**
     * Returns plain help text; callers use it as is, without MessageFormat.
     */
    String defaultUnsupportedCompressionHelp();
}
