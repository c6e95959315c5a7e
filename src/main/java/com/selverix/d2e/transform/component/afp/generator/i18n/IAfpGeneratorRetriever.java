/*
 * Declares a package-private contract of 54 parameterless String accessors arranged as 27 pairs,
 * one Text and one Help method for each message of the AFP generator. No implementation appears
 * here, so what each string holds and where it comes from is decided by whichever class in this
 * package implements it. Callers in the package can depend on this interface rather than on a
 * concrete message source.
 */
package com.selverix.d2e.transform.component.afp.generator.i18n;

/**
 * Package-private accessors for the AFP generator's message strings.
 */

interface IAfpGeneratorRetriever
{
    /**
     * Every accessor takes no arguments and returns a String; the public modifier is redundant
     * because interface methods are implicitly public, while the interface itself, having no
     * access modifier, is visible only within this package.
     */
    public String readAcifFontErrorText();

    public String readAcifFontErrorHelp();

    public String readAcifOverlayErrorText();

    public String readAcifOverlayErrorHelp();

    public String readDocumentsCreatedText();

    public String readDocumentsCreatedHelp();

    public String readAcifPagesegErrorText();

    public String readAcifPagesegErrorHelp();

    public String readAcifGocaObjectErrorText();

    public String readAcifGocaObjectErrorHelp();

    public String readAcifBcocaObjectErrorText();

    public String readAcifBcocaObjectErrorHelp();

    public String readAcifIocaObjectErrorText();

    public String readAcifIocaObjectErrorHelp();

    public String readFormUsageText();

    public String readFormUsageHelp();

    public String readErrorOpeningAcifText();

    public String readErrorOpeningAcifHelp();

    public String readErrorGeneratingResourceText();

    public String readErrorGeneratingResourceHelp();

    public String readErrorClosingAcifText();

    public String readErrorClosingAcifHelp();

    public String readAcifFormdefErrorText();

    public String readAcifFormdefErrorHelp();

    public String readFontMappingText();

    public String readFontMappingHelp();

    public String readPatternMappingText();

    public String readPatternMappingHelp();

    public String readEncodingFailureText();

    public String readEncodingFailureHelp();

    public String readUnresolvedCodepointsText();

    public String readUnresolvedCodepointsHelp();

    public String readConvertingPagesegToOverlayText();

    public String readConvertingPagesegToOverlayHelp();

    public String readIcuTableNotFoundText();

    public String readIcuTableNotFoundHelp();
    
    /**
     * The pairs all follow one naming pattern, read<Name>Text then read<Name>Help, so adding a
     * message means declaring both methods and implementing both in every implementer, since each
     * abstract method must be provided before an implementing class compiles.
     */
    public String readEncodingMethodText();
    
    public String readEncodingMethodHelp();
    
    public String readRvcToUniqueNameMappingText();
    
    public String readRvcToUniqueNameMappingHelp();
    
    public String readDumpResourceErrorText();
    
    public String readDumpResourceErrorHelp();
    
    public String readIocaProcessingErrorText();
    
    public String readIocaProcessingErrorHelp();
    
    public String readIocaTransparencyMaskErrorText();
    
    public String readIocaTransparencyMaskErrorHelp();
    
    public String readIocaTransparencyMaskFormatErrorText();
    
    public String readIocaTransparencyMaskFormatErrorHelp();
    
    public String readIocaImageTypeNotDefinedErrorText();
    
    public String readIocaImageTypeNotDefinedErrorHelp();
    
    public String readExceededMaximumMpsErrorText();
    
    public String readExceededMaximumMpsErrorHelp();
    
    public String readExceededMaximumMpoErrorText();
    
    public String readExceededMaximumMpoErrorHelp();
}
