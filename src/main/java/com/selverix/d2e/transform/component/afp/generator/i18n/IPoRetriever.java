package com.selverix.d2e.transform.component.afp.generator.i18n;

/**
 * Retrieval API of the message texts: the bundle that the resource-bundle wrapper
 * returns implements these methods, which give the text and the help of each message
 * of the package (the bundle of another locale can supply other texts).
 */
public interface IPoRetriever
{
    /**
     * Every message has a Text and a Help method. Add both when adding a message, since each
     * bundle implementing this interface must supply the pair.
     */
    String acifFontErrorText();
    String acifFontErrorHelp();
    String acifOverlayErrorText();
    String acifOverlayErrorHelp();
    String documentsCreatedText();
    String documentsCreatedHelp();
    String acifPagesegErrorText();
    String acifPagesegErrorHelp();
    String formUsageText();
    String formUsageHelp();
    String errorOpeningAcifText();
    String errorOpeningAcifHelp();
    String errorGeneratingResourceText();
    String errorGeneratingResourceHelp();
    String errorClosingAcifText();
    String errorClosingAcifHelp();
    String acifFormdefErrorText();
    String acifFormdefErrorHelp();
    String fontMappingText();
    String fontMappingHelp();
    String encodingFailureText();
    String encodingFailureHelp();
}
