/*
 * Lets callers fetch the TIFF parser's invalid-DPI message text and help.
 */
package com.selverix.d2e.transform.component.tif.parser.i18n;

interface ITiffParserRetriever
{
  public String getText();

  public String getHelp();
}
