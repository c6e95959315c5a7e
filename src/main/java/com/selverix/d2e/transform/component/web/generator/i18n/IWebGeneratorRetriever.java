package com.selverix.d2e.transform.component.web.generator.i18n;

/*
 * Interface for message info retrieval
 */
interface IWebGeneratorRetriever
{
  /**
   * Returns the message text pattern of the loaded bundle.
   */
  String getTextValue();
  String getHelpValue();
}
