/*
 * Declares a text getter and a help getter for each of eleven resource manager messages: the ten
 * pairs of IResouceManagerRetriever plus one ErrorLoadingRvc pair. The interface is
 * package-private, so only code in this package can implement it or call through it.
 */
package com.selverix.d2e.resource.i18n;

/**
 * This interface provides retrieval methods for each localized resource manager message.
 */
interface IResourceManagerRetriever
{
    /**
     * Signatures match IResouceManagerRetriever name for name, so one class could implement both
     * interfaces with a single method per name.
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

    /**
     * This is the only pair that IResouceManagerRetriever does not declare.
     */
    String retrieveErrorLoadingRvcMessageText();

    String retrieveErrorLoadingRvcMessageHelp();

}
