package com.selverix.d2e.resource.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Serves a fixed set of message texts and help texts, each under a public key constant. They are
 * reachable in two ways: through the ResourceBundle lookup (getKeys and handleGetObject, backed by
 * m_properties) and through the typed retrieve methods of IResourceManagerRetriever, which return
 * the string constants directly. The two only agree while every constant below is also registered
 * in the static block.
 */
public class ResourceManagerMessageResources extends ResourceBundle implements IResourceManagerRetriever
{
    /**
     * Static fields are initialised in textual order, so this runs before the static block fills
     * m_properties. Anything that reaches getKeys or handleGetObject on this class during that
     * call sees m_properties still null.
     */
    private static final ResourceBundleWrapper m_myResources = ResourceBundleWrapper
            .getBundleWrapper("com.selverix.d2e.resource.i18n.ResourceManagerMessageResources",
                    ResourceManagerMessageResources.class.getClassLoader());

    /**
     * Assigned once, at the end of the static block. It is not changed afterwards within this
     * class.
     */
    private static final Properties m_properties;

    // ResourceFileLoadErrorMessage
    public static final String KEY_FOR_ResourceFileLoadErrorMessage_text = "ResourceFileLoadErrorMessage_text";
    public static final String KEY_FOR_ResourceFileLoadErrorMessage_help = "ResourceFileLoadErrorMessage_help";
    /**
     * Placeholders {0}, {1} and {2} are positional MessageFormat-style slots, and callers must
     * supply arguments in that order. For example, a file name, a cause type and a cause message
     * would read "Resource file a.dat failed to load IOException : denied".
     */
    private static final String ResourceFileLoadErrorMessage_text =
            "Resource file {0} failed to load {1} : {2}";
    private static final String ResourceFileLoadErrorMessage_help =
            "The ResourceManager was unable to load the file of persisted resources.";

    // ResourceFileLoadOkMessage
    public static final String KEY_FOR_ResourceFileLoadOkMessage_text = "ResourceFileLoadOkMessage_text";
    public static final String KEY_FOR_ResourceFileLoadOkMessage_help = "ResourceFileLoadOkMessage_help";
    private static final String ResourceFileLoadOkMessage_text = "The resource file {0} loaded succesfully.";
    private static final String ResourceFileLoadOkMessage_help =
            "The ResourceManager succesfully loaded a persisted resource file.";

    // ResourceFileSaveErrorMessage
    public static final String KEY_FOR_ResourceFileSaveErrorMessage_text = "ResourceFileSaveErrorMessage_text";
    public static final String KEY_FOR_ResourceFileSaveErrorMessage_help = "ResourceFileSaveErrorMessage_help";
    private static final String ResourceFileSaveErrorMessage_text =
            "The resource file {0} failed to save. {1} : {2}";
    private static final String ResourceFileSaveErrorMessage_help =
            "The ResourceManager was unable to save the persisted resource file.";

    // ResourceFileSaveOkMessage
    public static final String KEY_FOR_ResourceFileSaveOkMessage_text = "ResourceFileSaveOkMessage_text";
    public static final String KEY_FOR_ResourceFileSaveOkMessage_help = "ResourceFileSaveOkMessage_help";
    private static final String ResourceFileSaveOkMessage_text =
            "The resource file {0} was saved succesfully";
    private static final String ResourceFileSaveOkMessage_help =
            "The ResourceManager succesfully saved the persisted resource file.";

    // CacheContentsMessage
    public static final String KEY_FOR_CacheContentsMessage_text = "CacheContentsMessage_text";
    public static final String KEY_FOR_CacheContentsMessage_help = "CacheContentsMessage_help";
    /**
     * The line break comes before {0}, so a multi-line contents dump starts on its own line.
     */
    private static final String CacheContentsMessage_text =
            "ResourceManager contents...\n{0}";
    private static final String CacheContentsMessage_help =
            "A description of the contents of the ResourceManager cache.";

    // FlushSystemResourcesMessage
    public static final String KEY_FOR_FlushSystemResourcesMessage_text = "FlushSystemResourcesMessage_text";
    public static final String KEY_FOR_FlushSystemResourcesMessage_help = "FlushSystemResourcesMessage_help";
    private static final String FlushSystemResourcesMessage_text =
            "Request to flush all system resources";
    private static final String FlushSystemResourcesMessage_help =
            "Request to flush all system resources";

    // FlushAllResourcesRequestMessage
    public static final String KEY_FOR_FlushAllResourcesRequestMessage_text = "FlushAllResourcesRequestMessage_text";
    public static final String KEY_FOR_FlushAllResourcesRequestMessage_help = "FlushAllResourcesRequestMessage_help";
    private static final String FlushAllResourcesRequestMessage_text =
            "Request to flush all resources";
    private static final String FlushAllResourcesRequestMessage_help =
            "Request to flush all resources";

    // FlushAppResourcesRequestMessage
    public static final String KEY_FOR_FlushAppResourcesRequestMessage_text = "FlushAppResourcesRequestMessage_text";
    public static final String KEY_FOR_FlushAppResourcesRequestMessage_help = "FlushAppResourcesRequestMessage_help";
    private static final String FlushAppResourcesRequestMessage_text =
            "Request to flush resources for app {0}";
    private static final String FlushAppResourcesRequestMessage_help =
            "A request to flush the resources for a single application";

    // ResourceLoaderExceptionMessage
    public static final String KEY_FOR_ResourceLoaderExceptionMessage_text = "ResourceLoaderExceptionMessage_text";
    public static final String KEY_FOR_ResourceLoaderExceptionMessage_help = "ResourceLoaderExceptionMessage_help";
    /**
     * Takes four arguments. {3} sits after a line break, which suits a multi-line value such as a
     * stack trace.
     */
    private static final String ResourceLoaderExceptionMessage_text =
            "The Resource Manager has captured an unhandled load error while loading a resource named {0} using a loader of type {1}.  The error is: {2}\n{3}";
    private static final String ResourceLoaderExceptionMessage_help =
            "This message occurs when the ResourceManager tries to load a resource, but fails because an exepected error occurred that was not trapped by the resource loader component used to load the resource for the ResourceManager.";

    // CacheStatisticsMessage
    public static final String KEY_FOR_CacheStatisticsMessage_text = "CacheStatisticsMessage_text";
    public static final String KEY_FOR_CacheStatisticsMessage_help = "CacheStatisticsMessage_help";
    private static final String CacheStatisticsMessage_text =
            "Resource Manager Cache Statistics: {0}";
    private static final String CacheStatisticsMessage_help =
            "Shows cache usage statistics for the lifetime of the engine.";

    // ErrorLoadingRvcMessage
    public static final String KEY_FOR_ErrorLoadingRvcMessage_text = "ErrorLoadingRvcMessage_text";
    public static final String KEY_FOR_ErrorLoadingRvcMessage_help = "ErrorLoadingRvcMessage_help";
    private static final String ErrorLoadingRvcMessage_text =
            "An error has occurred when loading RVC class {0}, reason: {1}";
    private static final String ErrorLoadingRvcMessage_help =
            "This message indicates that the user defined RVC class could not be loaded.  Typically this is a problem with the classpath or a typo in the classname.";

    /**
     * Builds the lookup table from the constants above. A key set twice keeps only the last value,
     * so a copy-paste slip in a key name would silently drop a message from getKeys.
     */
    static
    {
        final Properties properties = new Properties();
        properties.setProperty(KEY_FOR_ResourceFileLoadErrorMessage_text,
                ResourceFileLoadErrorMessage_text);
        properties.setProperty(KEY_FOR_ResourceFileLoadErrorMessage_help,
                ResourceFileLoadErrorMessage_help);
        properties.setProperty(KEY_FOR_ResourceFileLoadOkMessage_text, ResourceFileLoadOkMessage_text);
        properties.setProperty(KEY_FOR_ResourceFileLoadOkMessage_help, ResourceFileLoadOkMessage_help);
        properties.setProperty(KEY_FOR_ResourceFileSaveErrorMessage_text,
                ResourceFileSaveErrorMessage_text);
        properties.setProperty(KEY_FOR_ResourceFileSaveErrorMessage_help,
                ResourceFileSaveErrorMessage_help);
        properties.setProperty(KEY_FOR_ResourceFileSaveOkMessage_text, ResourceFileSaveOkMessage_text);
        properties.setProperty(KEY_FOR_ResourceFileSaveOkMessage_help, ResourceFileSaveOkMessage_help);
        properties.setProperty(KEY_FOR_CacheContentsMessage_text, CacheContentsMessage_text);
        properties.setProperty(KEY_FOR_CacheContentsMessage_help, CacheContentsMessage_help);
        properties.setProperty(KEY_FOR_FlushSystemResourcesMessage_text, FlushSystemResourcesMessage_text);
        properties.setProperty(KEY_FOR_FlushSystemResourcesMessage_help, FlushSystemResourcesMessage_help);
        properties
                .setProperty(KEY_FOR_FlushAllResourcesRequestMessage_text, FlushAllResourcesRequestMessage_text);
        properties
                .setProperty(KEY_FOR_FlushAllResourcesRequestMessage_help, FlushAllResourcesRequestMessage_help);
        properties
                .setProperty(KEY_FOR_FlushAppResourcesRequestMessage_text, FlushAppResourcesRequestMessage_text);
        properties
                .setProperty(KEY_FOR_FlushAppResourcesRequestMessage_help, FlushAppResourcesRequestMessage_help);
        properties.setProperty(KEY_FOR_ResourceLoaderExceptionMessage_text,
                ResourceLoaderExceptionMessage_text);
        properties.setProperty(KEY_FOR_ResourceLoaderExceptionMessage_help,
                ResourceLoaderExceptionMessage_help);
        properties.setProperty(KEY_FOR_CacheStatisticsMessage_text, CacheStatisticsMessage_text);
        properties.setProperty(KEY_FOR_CacheStatisticsMessage_help, CacheStatisticsMessage_help);
        properties.setProperty(KEY_FOR_ErrorLoadingRvcMessage_text, ErrorLoadingRvcMessage_text);
        properties.setProperty(KEY_FOR_ErrorLoadingRvcMessage_help, ErrorLoadingRvcMessage_help);

        // Assigned only after every entry is in place, so once class initialisation has finished,
        // readers of m_properties always see the full table.
        m_properties = properties;
    }

    /**
     * Returns the single shared wrapper created when the class is initialised. Every static
     * getLocalized method goes through it.
     */
    public static ResourceBundleWrapper getResources()
    {
        return m_myResources;
    }

    /**
     * The raw Enumeration matches the ResourceBundle signature. Properties.propertyNames yields
     * String keys, which is what the unchecked suppression covers.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Enumeration getKeys()
    {
        return m_properties.propertyNames();
    }

    /**
     * Returns null for an unknown key. ResourceBundle then tries any parent bundle, and throws
     * MissingResourceException when none supplies the key.
     */
    @Override
    public Object handleGetObject(final String key)
    {
        return m_properties.getProperty(key);
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceFileLoadErrorMessage<br>
     * Resource file {0} failed to load {1} : {2}
     *
     * @return The localized message text.
     */
    public static String getLocalizedResourceFileLoadErrorMessageText()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveResourceFileLoadErrorMessageText();
    }

    /**
     * Returns the constant itself, so the result does not depend on m_properties or on the key
     * table. Being final, it cannot be overridden by a subclass.
     */
    public final String retrieveResourceFileLoadErrorMessageText()
    {
        return ResourceFileLoadErrorMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceFileLoadErrorMessageHelp<br>
     * The ResourceManager was unable to load the file of persisted resources.
     *
     * @return The localized message help.
     */
    public static String getLocalizedResourceFileLoadErrorMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveResourceFileLoadErrorMessageHelp();
    }

    /**
     * Help text is meant for an operator reading the message, and it has no placeholders.
     */
    public final String retrieveResourceFileLoadErrorMessageHelp()
    {
        return ResourceFileLoadErrorMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceFileLoadOkMessage<br>
     * The resource file {0} loaded succesfully.
     *
     * @return The localized message text.
     */
    public static String getLocalizedResourceFileLoadOkMessageText()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveResourceFileLoadOkMessageText();
    }

    public final String retrieveResourceFileLoadOkMessageText()
    {
        return ResourceFileLoadOkMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceFileLoadOkMessageHelp<br>
     * The ResourceManager succesfully loaded a persisted resource file.
     *
     * @return The localized message help.
     */
    public static String getLocalizedResourceFileLoadOkMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveResourceFileLoadOkMessageHelp();
    }

    public final String retrieveResourceFileLoadOkMessageHelp()
    {
        return ResourceFileLoadOkMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceFileSaveErrorMessage<br>
     * The resource file {0} failed to save. {1} : {2}
     *
     * @return The localized message text.
     */
    public static String getLocalizedResourceFileSaveErrorMessageText()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveResourceFileSaveErrorMessageText();
    }

    public final String retrieveResourceFileSaveErrorMessageText()
    {
        return ResourceFileSaveErrorMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceFileSaveErrorMessageHelp<br>
     * The ResourceManager was unable to save the persisted resource file.
     *
     * @return The localized message help.
     */
    public static String getLocalizedResourceFileSaveErrorMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveResourceFileSaveErrorMessageHelp();
    }

    public final String retrieveResourceFileSaveErrorMessageHelp()
    {
        return ResourceFileSaveErrorMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceFileSaveOkMessage<br>
     * The resource file {0} was saved succesfully
     *
     * @return The localized message text.
     */
    public static String getLocalizedResourceFileSaveOkMessageText()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveResourceFileSaveOkMessageText();
    }

    public final String retrieveResourceFileSaveOkMessageText()
    {
        return ResourceFileSaveOkMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceFileSaveOkMessageHelp<br>
     * The ResourceManager succesfully saved the persisted resource file.
     *
     * @return The localized message help.
     */
    public static String getLocalizedResourceFileSaveOkMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveResourceFileSaveOkMessageHelp();
    }

    public final String retrieveResourceFileSaveOkMessageHelp()
    {
        return ResourceFileSaveOkMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * CacheContentsMessage<br>
     * ResourceManager contents...{0}
     *
     * @return The localized message text.
     */
    public static String getLocalizedCacheContentsMessageText()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveCacheContentsMessageText();
    }

    public final String retrieveCacheContentsMessageText()
    {
        return CacheContentsMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * CacheContentsMessageHelp<br>
     * A description of the contents of the ResourceManager cache.
     *
     * @return The localized message help.
     */
    public static String getLocalizedCacheContentsMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveCacheContentsMessageHelp();
    }

    public final String retrieveCacheContentsMessageHelp()
    {
        return CacheContentsMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * FlushSystemResourcesMessage<br>
     * Request to flush all system resources
     *
     * @return The localized message text.
     */
    public static String getLocalizedFlushSystemResourcesMessageText()
    {
        // This message uses the same string for its text and its help, so changing one leaves the
        // other as it was.
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveFlushSystemResourcesMessageText();
    }

    public final String retrieveFlushSystemResourcesMessageText()
    {
        return FlushSystemResourcesMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * FlushSystemResourcesMessageHelp<br>
     * Request to flush all system resources
     *
     * @return The localized message help.
     */
    public static String getLocalizedFlushSystemResourcesMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveFlushSystemResourcesMessageHelp();
    }

    public final String retrieveFlushSystemResourcesMessageHelp()
    {
        return FlushSystemResourcesMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * FlushAllResourcesRequestMessage<br>
     * Request to flush all resources
     *
     * @return The localized message text.
     */
    public static String getLocalizedFlushAllResourcesRequestMessageText()
    {
        // Text and help are again identical strings here. They are kept as separate keys so that
        // each can be changed on its own.
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveFlushAllResourcesRequestMessageText();
    }

    public final String retrieveFlushAllResourcesRequestMessageText()
    {
        return FlushAllResourcesRequestMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * FlushAllResourcesRequestMessageHelp<br>
     * Request to flush all resources
     *
     * @return The localized message help.
     */
    public static String getLocalizedFlushAllResourcesRequestMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveFlushAllResourcesRequestMessageHelp();
    }

    public final String retrieveFlushAllResourcesRequestMessageHelp()
    {
        return FlushAllResourcesRequestMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * FlushAppResourcesRequestMessage<br>
     * Request to flush resources for app {0}
     *
     * @return The localized message text.
     */
    public static String getLocalizedFlushAppResourcesRequestMessageText()
    {
        // The pattern holds one slot, {0}, for the application identifier supplied by the caller.
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveFlushAppResourcesRequestMessageText();
    }

    public final String retrieveFlushAppResourcesRequestMessageText()
    {
        return FlushAppResourcesRequestMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * FlushAppResourcesRequestMessageHelp<br>
     * A request to flush the resources for a single application
     *
     * @return The localized message help.
     */
    public static String getLocalizedFlushAppResourcesRequestMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveFlushAppResourcesRequestMessageHelp();
    }

    public final String retrieveFlushAppResourcesRequestMessageHelp()
    {
        return FlushAppResourcesRequestMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceLoaderExceptionMessage<br>
     * The Resource Manager has captured an unhandled load error while loading a resource named {0} using a
     * loader of type {1}. The error is: {2}
     * {3}
     *
     * @return The localized message text.
     */
    public static String getLocalizedResourceLoaderExceptionMessageText()
    {
        // The caller must pass four arguments. Passing fewer leaves the unfilled placeholders as
        // literal text when formatted with MessageFormat.
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveResourceLoaderExceptionMessageText();
    }

    public final String retrieveResourceLoaderExceptionMessageText()
    {
        return ResourceLoaderExceptionMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ResourceLoaderExceptionMessageHelp<br>
     * This message occurs when the ResourceManager tries to load a resource, but fails because an exepected
     * error occurred that was not trapped by the resource loader component used to load the resource for the
     * ResourceManager.
     *
     * @return The localized message help.
     */
    public static String getLocalizedResourceLoaderExceptionMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle())
        .retrieveResourceLoaderExceptionMessageHelp();
    }

    public final String retrieveResourceLoaderExceptionMessageHelp()
    {
        return ResourceLoaderExceptionMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * CacheStatisticsMessage<br>
     * Resource Manager Cache Statistics: {0}
     *
     * @return The localized message text.
     */
    public static String getLocalizedCacheStatisticsMessageText()
    {
        // Takes one argument, {0}, for the statistics summary.
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveCacheStatisticsMessageText();
    }

    public final String retrieveCacheStatisticsMessageText()
    {
        return CacheStatisticsMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * CacheStatisticsMessageHelp<br>
     * Shows cache usage statistics for the lifetime of the engine.
     *
     * @return The localized message help.
     */
    public static String getLocalizedCacheStatisticsMessageHelp()
    {
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveCacheStatisticsMessageHelp();
    }

    public final String retrieveCacheStatisticsMessageHelp()
    {
        return CacheStatisticsMessage_help;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ErrorLoadingRvcMessage<br>
     * An error has occurred when loading RVC class {0}, reason: {1}
     *
     * @return The localized message text.
     */
    public static String getLocalizedErrorLoadingRvcMessageText()
    {
        // Takes two arguments: {0} is the class name and {1} is the reason.
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveErrorLoadingRvcMessageText();
    }

    public final String retrieveErrorLoadingRvcMessageText()
    {
        return ErrorLoadingRvcMessage_text;
    }

    /**
     * Gets the localized string from the resource file for the following message: <br>
     * ErrorLoadingRvcMessageHelp<br>
     * This message indicates that the user defined RVC class could not be loaded. Typically this is a
     * problem with the classpath or a typo in the classname.
     *
     * @return The localized message help.
     */
    public static String getLocalizedErrorLoadingRvcMessageHelp()
    {
        // Like every getLocalized method, this resolves the bundle through the wrapper on each
        // call and does not cache the string in this class.
        return ((IResourceManagerRetriever) m_myResources.getBundle()).retrieveErrorLoadingRvcMessageHelp();
    }

    public final String retrieveErrorLoadingRvcMessageHelp()
    {
        return ErrorLoadingRvcMessage_help;
    }
}
