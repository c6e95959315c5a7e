/*
 * Declares the ten methods that return default text and help strings; the static getters in
 * BaseGeneratorMessageResources cast their bundle to this type.
 */
package com.selverix.d2e.transform.common.i18n;

interface IBaseGeneratorRetriever
{
  public String defaultSuccessfulText();
  public String defaultSuccessfulHelp();
  public String defaultStatusText();
  public String defaultStatusHelp();
  public String defaultAbortedText();
  public String defaultAbortedHelp();
  public String defaultTooManyProducersText();
  public String defaultTooManyProducersHelp();
  public String defaultExceptionText();
  public String defaultExceptionHelp();
}
