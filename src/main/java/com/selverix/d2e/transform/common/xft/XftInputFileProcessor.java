package com.selverix.d2e.transform.common.xft;

/**
 * Input file processor with an empty page-processing hook.
 */
public class XftInputFileProcessor
{
   /**
    * No-op; subclasses may override it to handle each page.
    */
   public void processPage() {}
}
