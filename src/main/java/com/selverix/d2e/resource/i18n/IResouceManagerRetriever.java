/*
 * Declares a text getter and a help getter for each of ten resource manager messages.
 * ResouceManagerMessageResources implements each getter by returning one of its private string
 * constants. Its static getLocalized methods cast the bundle held by its ResourceBundleWrapper to
 * this interface before calling, so any bundle that wrapper returns must implement it.
 */
package com.selverix.d2e.resource.i18n;

/**
 * This interface provides retrieval methods for each localized string found in 
 * ResouceManagerMessageResources.
 * @see com.selverix.d2e.resource.i18n.ResouceManagerMessageResources
 */
interface IResouceManagerRetriever 
{
    /**
     * Its implementation returns a pattern with the numbered placeholders {0} to {2}.
     */
    String retrieveResourceFileLoadErrorMessageText();

    String retrieveResourceFileLoadErrorMessageHelp();

    String retrieveResourceFileLoadOkMessageText();

    String retrieveResourceFileLoadOkMessageHelp();

    String retrieveResourceFileSaveErrorMessageText();

    String retrieveResourceFileSaveErrorMessageHelp();

    String retrieveResourceFileSaveOkMessageText();

    String retrieveResourceFileSaveOkMessageHelp();

    String retrieveCacheContentsMessageText();

    String retrieveCacheContentsMessageHelp();

    String retrieveFlushSystemResourcesMessageText();

    String retrieveFlushSystemResourcesMessageHelp();

    String retrieveFlushAllResourcesRequestMessageText();

    String retrieveFlushAllResourcesRequestMessageHelp();

    String retrieveFlushAppResourcesRequestMessageText();

    String retrieveFlushAppResourcesRequestMessageHelp();

    String retrieveResourceLoaderExceptionMessageText();

    String retrieveResourceLoaderExceptionMessageHelp();

    String retrieveCacheStatisticsMessageText();

    String retrieveCacheStatisticsMessageHelp();

}
