package com.selverix.d2e.transform.component.afp.common.i18n;

/**
 * This interface declares the text and help accessors implemented by
 * AfpCommonMessageResources.
 */
interface IAfpCommonRetriever
{

  /**
   * @return The text message for resNameMismatchText()
   */
  String resNameMismatchText();
  
  /**
   * @return The help message for resNameMismatchText()
   */
  String resNameMismatchHelp();
  
  /**
   * @return The text message for resCannotBeUsedText()
   */
  String resCannotBeUsedText();
  
  /**
   * @return The help message for resCannotBeUsedText()
   */
  String resCannotBeUsedHelp();
  
  /**
   * @return The text message for unexpectedSfidText()
   */
  String unexpectedSfidText();
  
  /**
   * @return The help message for unexpectedSfidText()
   */
  String unexpectedSfidHelp();
  
  /**
   * @return The text message for unsupportedObjectText()
   */
  String unsupportedObjectText();
  
  /**
   * @return The help message for unsupportedObjectText()
   */
  String unsupportedObjectHelp();
  
  /**
   * @return The text message for recordTooShortText()
   */
  String recordTooShortText();
  
  /**
   * @return The help message for recordTooShortText()
   */
  String recordTooShortHelp();
  
  /**
   * @return The text message for sfidDifferentText()
   */
  String sfidDifferentText();
  
  /**
   * @return The help message for sfidDifferentText()
   */
  String sfidDifferentHelp();
  
  /**
   * @return The text message for badSfidText()
   */
  String badSfidText();
  
  /**
   * @return The help message for badSfidText()
   */
  String badSfidHelp();
  
  /**
   * @return The text message for shortIrdText()
   */
  String shortIrdText();
  
  /**
   * @return The help message for shortIrdText()
   */
  String shortIrdHelp();
  
  /**
   * @return The text message for codedFontLoadErrorText()
   */
  String codedFontLoadErrorText();
  
  /**
   * @return The help message for codedFontLoadErrorText()
   */
  String codedFontLoadErrorHelp();
  
  /**
   * @return The text message for fontLoadFailedText()
   */
  String fontLoadFailedText();
  
  /**
   * @return The help message for fontLoadFailedText()
   */
  String fontLoadFailedHelp();
  
  /**
   * @return The text message for recordIoExceptionText()
   */
  String recordIoExceptionText();
  
  /**
   * @return The help message for recordIoExceptionText()
   */
  String recordIoExceptionHelp();
  
  /**
   * @return The text message for resIoExceptionText()
   */
  String resIoExceptionText();
  
  /**
   * @return The help message for resIoExceptionText()
   */
  String resIoExceptionHelp();
  
  /**
   * @return The text message for acifParsingErrorText()
   */
  String acifParsingErrorText();
  
  /**
   * @return The help message for acifParsingErrorText()
   */
  String acifParsingErrorHelp();
}
