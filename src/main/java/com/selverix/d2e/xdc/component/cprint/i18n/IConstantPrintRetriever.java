package com.selverix.d2e.xdc.component.cprint.i18n;

/** Interface to retrieve the message resources for partition ConstantPrint */
interface IConstantPrintRetriever
   {
   /** @return The invalid format exception text in English. */
   public String invalidFormatText();

   /** @return The help text for the invalid format exception in English. */
   public String invalidFormatHelp();

   /** @return The error reading image exception text in English. */
   public String errorReadingImageText();

   /** @return The help text for the error reading image exception in English. */
   public String errorReadingImageHelp();

   /** @return The error loading file text in English. */
   public String errorLoadingFileText();

   /** @return The help text for the error loading file message in English. */
   public String errorLoadingFileHelp();

   /** @return The invalid image file text in English. */
   public String invalidImageText();

   /** @return The help text for the invalid image file in English. */
   public String invalidImageHelp();
   }
