/*
 * Declares, for each of five rendering messages, one getter for the message text and one for its
 * help string, so a bundle cast to this type can supply both; XifMessageResources implements it.
 */
package com.selverix.d2e.transform.common.xif.i18n;

/**
 * Retrieves the text and help strings of the XIF rendering messages.
 */
interface IXifRetriever
{
        /**
         * The getters come in text and help pairs, one pair per message.
         */
        public String retrievePageRasterExceptionMessageText();
        public String retrievePageRasterExceptionMessageHelp();
        public String retrieveGlyphDarkeningOptionMessageText();
        public String retrieveGlyphDarkeningOptionMessageHelp();
        public String retrievePageRasterInvalidFormSizeMessageText();
        public String retrievePageRasterInvalidFormSizeMessageHelp();
        public String retrievePageRasterInvalidTextHeightMessageText();
        public String retrievePageRasterInvalidTextHeightMessageHelp();
        public String retrieveAdvancedImageScalingMessageText();
        public String retrieveAdvancedImageScalingMessageHelp();
}
