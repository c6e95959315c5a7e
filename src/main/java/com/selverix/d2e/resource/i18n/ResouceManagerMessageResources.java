package com.selverix.d2e.resource.i18n;

import com.selverix.framework.util.ResourceBundleWrapper;

import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This class provides methods for retrieving the localized string resources of 
 * ResouceManagerMessageResources. Immutable
 */
public class ResouceManagerMessageResources 
    extends ResourceBundle 
    implements IResouceManagerRetriever
{
    /**
     * Looked up by this class's fully qualified name, so locale variants are found as that name
     * plus a locale suffix. The bundle that getBundle() returns decides which retrieve methods the
     * static getters reach.
     */
    static private final ResourceBundleWrapper m_myResources =
        ResourceBundleWrapper.getBundleWrapper(ResouceManagerMessageResources.class.getName());

    /**
     * Static initializers run in textual order. This map must be created before the static block
     * at the end of the class fills it, or that block would fail with a NullPointerException.
     */
    private static final Properties m_properties = new Properties();

    /**
     * Gives callers the shared wrapper rather than this instance. Message lookups through it can
     * return a locale-specific bundle.
     */
    public static ResourceBundleWrapper getResources()
    {
        return m_myResources;
    }

    /* Satisfy ResourceBundle abstract method */
    @Override
	public Enumeration getKeys()
    {
        // The names enumerated are exactly the KEY_FOR_ values registered in the static block. A
        // key with no setProperty call there is not listed.
        return m_properties.propertyNames();
    }

    /* Satisfy ResourceBundle abstract method */
    @Override
    public Object handleGetObject(String key)
    {
        // An unknown key gives null here. ResourceBundle.getObject then tries the parent bundle
        // and throws MissingResourceException if nothing is found. The lookup reads only
        // m_properties, never the retrieve methods.
        return m_properties.getProperty(key);
    }

    /* Define keys. */
    /** <code>Resource file {0} failed to load {1} : {2}</code> */
    public static final String KEY_FOR_ResourceFileLoadErrorMessage_text =
        "ResourceFileLoadErrorMessage_text";
    /** <code>The ResourceManager was unable to load the file of persisted resources.</code> */
    public static final String KEY_FOR_ResourceFileLoadErrorMessage_help =
        "ResourceFileLoadErrorMessage_help";
    /** <code>The resource file {0} loaded succesfully.</code> */
    public static final String KEY_FOR_ResourceFileLoadOkMessage_text =
        "ResourceFileLoadOkMessage_text";
    /** <code>The ResourceManager succesfully loaded a persisted resource file.</code> */
    public static final String KEY_FOR_ResourceFileLoadOkMessage_help =
        "ResourceFileLoadOkMessage_help";
    /** <code>The resource file {0} failed to save. {1} : {2}</code> */
    public static final String KEY_FOR_ResourceFileSaveErrorMessage_text =
        "ResourceFileSaveErrorMessage_text";
    /** <code>The ResourceManager was unable to save the persisted resource file.</code> */
    public static final String KEY_FOR_ResourceFileSaveErrorMessage_help =
        "ResourceFileSaveErrorMessage_help";
    /** <code>The resource file {0} was saved succesfully</code> */
    public static final String KEY_FOR_ResourceFileSaveOkMessage_text =
        "ResourceFileSaveOkMessage_text";
    /** <code>The ResourceManager succesfully saved the persisted resource file.</code> */
    public static final String KEY_FOR_ResourceFileSaveOkMessage_help =
        "ResourceFileSaveOkMessage_help";
    /** <code>ResourceManager contents...
{0}</code> */
    public static final String KEY_FOR_CacheContentsMessage_text =
        "CacheContentsMessage_text";
    /** <code>A description of the contents of the ResourceManager cache.</code> */
    public static final String KEY_FOR_CacheContentsMessage_help =
        "CacheContentsMessage_help";
    /** <code>Request to flush all system resources</code> */
    public static final String KEY_FOR_FlushSystemResourcesMessage_text =
        "FlushSystemResourcesMessage_text";
    /** <code>Request to flush all system resources</code> */
    public static final String KEY_FOR_FlushSystemResourcesMessage_help =
        "FlushSystemResourcesMessage_help";
    /** <code>Request to flush all resources</code> */
    public static final String KEY_FOR_FlushAllResourcesRequestMessage_text =
        "FlushAllResourcesRequestMessage_text";
    /** <code>Request to flush all resources</code> */
    public static final String KEY_FOR_FlushAllResourcesRequestMessage_help =
        "FlushAllResourcesRequestMessage_help";
    /** <code>Request to flush resources for app {0}</code> */
    public static final String KEY_FOR_FlushAppResourcesRequestMessage_text =
        "FlushAppResourcesRequestMessage_text";
    /** <code>A request to flush the resources for a single application</code> */
    public static final String KEY_FOR_FlushAppResourcesRequestMessage_help =
        "FlushAppResourcesRequestMessage_help";
    /** <code>The Resource Manager has captured an unhandled load error while loading a resource named {0} using a loader of type {1}.  The error is: {2}
{3}</code> */
    public static final String KEY_FOR_ResourceLoaderExceptionMessage_text =
        "ResourceLoaderExceptionMessage_text";
    /** <code>This message occurs when the ResourceManager tries to load a resource, but fails because 
an exepected error occurred that was not trapped by the resource loader component used to load the resource for the ResourceManager.</code> */
    public static final String KEY_FOR_ResourceLoaderExceptionMessage_help =
        "ResourceLoaderExceptionMessage_help";
    /** <code>Resource Manager Cache Statistics: {0}</code> */
    public static final String KEY_FOR_CacheStatisticsMessage_text =
        "CacheStatisticsMessage_text";
    /** <code>Shows cache usage statistics for the lifetime of the engine.</code> */
    public static final String KEY_FOR_CacheStatisticsMessage_help =
        "CacheStatisticsMessage_help";

    /* Define message values.  Private so nobody else can access the values directly. */
    /** <code>Resource file {0} failed to load {1} : {2}</code> */
    private static final String ResourceFileLoadErrorMessage_text =
        "Resource file {0} failed to load {1} : {2}";
    /** <code>The ResourceManager was unable to load the file of persisted resources.</code> */
    private static final String ResourceFileLoadErrorMessage_help =
        "The ResourceManager was unable to load the file of persisted resources.";
    /** <code>The resource file {0} loaded succesfully.</code> */
    private static final String ResourceFileLoadOkMessage_text =
        "The resource file {0} loaded succesfully.";
    /** <code>The ResourceManager succesfully loaded a persisted resource file.</code> */
    private static final String ResourceFileLoadOkMessage_help =
        "The ResourceManager succesfully loaded a persisted resource file.";
    /** <code>The resource file {0} failed to save. {1} : {2}</code> */
    private static final String ResourceFileSaveErrorMessage_text =
        "The resource file {0} failed to save. {1} : {2}";
    /** <code>The ResourceManager was unable to save the persisted resource file.</code> */
    private static final String ResourceFileSaveErrorMessage_help =
        "The ResourceManager was unable to save the persisted resource file.";
    /** <code>The resource file {0} was saved succesfully</code> */
    private static final String ResourceFileSaveOkMessage_text =
        "The resource file {0} was saved succesfully";
    /** <code>The ResourceManager succesfully saved the persisted resource file.</code> */
    private static final String ResourceFileSaveOkMessage_help =
        "The ResourceManager succesfully saved the persisted resource file.";
    /** <code>ResourceManager contents...
{0}</code> */
    private static final String CacheContentsMessage_text =
        "ResourceManager contents...\n{0}";
    /** <code>A description of the contents of the ResourceManager cache.</code> */
    private static final String CacheContentsMessage_help =
        "A description of the contents of the ResourceManager cache.";
    /** <code>Request to flush all system resources</code> */
    private static final String FlushSystemResourcesMessage_text =
        "Request to flush all system resources";
    /** <code>Request to flush all system resources</code> */
    private static final String FlushSystemResourcesMessage_help =
        "Request to flush all system resources";
    /** <code>Request to flush all resources</code> */
    private static final String FlushAllResourcesRequestMessage_text =
        "Request to flush all resources";
    /** <code>Request to flush all resources</code> */
    private static final String FlushAllResourcesRequestMessage_help =
        "Request to flush all resources";
    /** <code>Request to flush resources for app {0}</code> */
    private static final String FlushAppResourcesRequestMessage_text =
        "Request to flush resources for app {0}";
    /** <code>A request to flush the resources for a single application</code> */
    private static final String FlushAppResourcesRequestMessage_help =
        "A request to flush the resources for a single application";
    /** <code>The Resource Manager has captured an unhandled load error while loading a resource named {0} using a loader of type {1}.  The error is: {2}
{3}</code> */
    private static final String ResourceLoaderExceptionMessage_text =
        "The Resource Manager has captured an unhandled load error while loading a resource named {0} using a loader of type {1}.  The error is: {2}\n{3}";
    /** <code>This message occurs when the ResourceManager tries to load a resource, but fails because an
exepected error occurred that was not trapped by the resource loader component used to load the resource for the ResourceManager.</code> */
    private static final String ResourceLoaderExceptionMessage_help =
        "This message occurs when the ResourceManager tries to load a resource, but fails because an exepected error occurred that was not trapped by the resource loader component used to load the resource for the ResourceManager.";
    /** <code>Resource Manager Cache Statistics: {0}</code> */
    private static final String CacheStatisticsMessage_text =
        "Resource Manager Cache Statistics: {0}";
    /** <code>Shows cache usage statistics for the lifetime of the engine.</code> */
    private static final String CacheStatisticsMessage_help =
        "Shows cache usage statistics for the lifetime of the engine.";

    /**
     * Fills the key to value table used by getKeys and handleGetObject. Each KEY_FOR_ constant
     * must be paired with the private value of the same name. A mismatch makes getString and the
     * typed getters disagree for that key.
     */
    static
    {
        // Local alias for the shared table. Every entry goes into the one static map, so all
        // instances see the same values.
        final Properties properties = m_properties;

        // Example of the argument count: this pattern takes three arguments. With MessageFormat
        // and the arguments "a.res", "IOException" and "denied", it yields "Resource file a.res
        // failed to load IOException : denied".
        properties.setProperty(KEY_FOR_ResourceFileLoadErrorMessage_text,
                               ResourceFileLoadErrorMessage_text);
        properties.setProperty(KEY_FOR_ResourceFileLoadErrorMessage_help,
                               ResourceFileLoadErrorMessage_help);
        properties.setProperty(KEY_FOR_ResourceFileLoadOkMessage_text,
                               ResourceFileLoadOkMessage_text);
        properties.setProperty(KEY_FOR_ResourceFileLoadOkMessage_help,
                               ResourceFileLoadOkMessage_help);
        properties.setProperty(KEY_FOR_ResourceFileSaveErrorMessage_text,
                               ResourceFileSaveErrorMessage_text);
        properties.setProperty(KEY_FOR_ResourceFileSaveErrorMessage_help,
                               ResourceFileSaveErrorMessage_help);
        properties.setProperty(KEY_FOR_ResourceFileSaveOkMessage_text,
                               ResourceFileSaveOkMessage_text);
        properties.setProperty(KEY_FOR_ResourceFileSaveOkMessage_help,
                               ResourceFileSaveOkMessage_help);
        // Has one argument after a newline. With "3 entries", MessageFormat gives "ResourceManager
        // contents..." on one line and "3 entries" on the next.
        properties.setProperty(KEY_FOR_CacheContentsMessage_text,
                               CacheContentsMessage_text);
        properties.setProperty(KEY_FOR_CacheContentsMessage_help,
                               CacheContentsMessage_help);
        properties.setProperty(KEY_FOR_FlushSystemResourcesMessage_text,
                               FlushSystemResourcesMessage_text);
        properties.setProperty(KEY_FOR_FlushSystemResourcesMessage_help,
                               FlushSystemResourcesMessage_help);
        properties.setProperty(KEY_FOR_FlushAllResourcesRequestMessage_text,
                               FlushAllResourcesRequestMessage_text);
        properties.setProperty(KEY_FOR_FlushAllResourcesRequestMessage_help,
                               FlushAllResourcesRequestMessage_help);
        properties.setProperty(KEY_FOR_FlushAppResourcesRequestMessage_text,
                               FlushAppResourcesRequestMessage_text);
        properties.setProperty(KEY_FOR_FlushAppResourcesRequestMessage_help,
                               FlushAppResourcesRequestMessage_help);
        // This pattern is the only one with four arguments, {0} to {3}. Callers passing fewer
        // leave the missing placeholders unreplaced in the output.
        properties.setProperty(KEY_FOR_ResourceLoaderExceptionMessage_text,
                               ResourceLoaderExceptionMessage_text);
        properties.setProperty(KEY_FOR_ResourceLoaderExceptionMessage_help,
                               ResourceLoaderExceptionMessage_help);
        properties.setProperty(KEY_FOR_CacheStatisticsMessage_text,
                               CacheStatisticsMessage_text);
        properties.setProperty(KEY_FOR_CacheStatisticsMessage_help,
                               CacheStatisticsMessage_help);
    }

    /** Retrieve the localized text for {@link #KEY_FOR_ResourceFileLoadErrorMessage_text}. */
    static public String getLocalizedResourceFileLoadErrorMessageText()
    {
        // The cast throws ClassCastException if the bundle behind the wrapper does not implement
        // IResouceManagerRetriever. The retrieve methods here are final, so a subclass cannot
        // supply other text through them. A locale bundle gives different text only by
        // implementing the interface itself.
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceFileLoadErrorMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceFileLoadErrorMessageText()
    {
        // Returns the constant directly and bypasses m_properties. Changing the table entry for
        // this key does not change what the static getter returns.
        return ResourceFileLoadErrorMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_ResourceFileLoadErrorMessage_help}. */
    static public String getLocalizedResourceFileLoadErrorMessageHelp()
    {
        // Same dispatch as the text getter. The help string comes from whichever bundle the
        // wrapper currently resolves.
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceFileLoadErrorMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceFileLoadErrorMessageHelp()
    {
        return ResourceFileLoadErrorMessage_help;
    }


    /** Retrieve the localized text for {@link #KEY_FOR_ResourceFileLoadOkMessage_text}. */
    static public String getLocalizedResourceFileLoadOkMessageText()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceFileLoadOkMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceFileLoadOkMessageText()
    {
        return ResourceFileLoadOkMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_ResourceFileLoadOkMessage_help}. */
    static public String getLocalizedResourceFileLoadOkMessageHelp()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceFileLoadOkMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceFileLoadOkMessageHelp()
    {
        return ResourceFileLoadOkMessage_help;
    }


    /** Retrieve the localized text for {@link #KEY_FOR_ResourceFileSaveErrorMessage_text}. */
    static public String getLocalizedResourceFileSaveErrorMessageText()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceFileSaveErrorMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceFileSaveErrorMessageText()
    {
        return ResourceFileSaveErrorMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_ResourceFileSaveErrorMessage_help}. */
    static public String getLocalizedResourceFileSaveErrorMessageHelp()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceFileSaveErrorMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceFileSaveErrorMessageHelp()
    {
        return ResourceFileSaveErrorMessage_help;
    }


    /** Retrieve the localized text for {@link #KEY_FOR_ResourceFileSaveOkMessage_text}. */
    static public String getLocalizedResourceFileSaveOkMessageText()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceFileSaveOkMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceFileSaveOkMessageText()
    {
        return ResourceFileSaveOkMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_ResourceFileSaveOkMessage_help}. */
    static public String getLocalizedResourceFileSaveOkMessageHelp()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceFileSaveOkMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceFileSaveOkMessageHelp()
    {
        return ResourceFileSaveOkMessage_help;
    }


    /** Retrieve the localized text for {@link #KEY_FOR_CacheContentsMessage_text}. */
    static public String getLocalizedCacheContentsMessageText()
    {
        // The returned pattern still contains {0}. Callers must format it before display.
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveCacheContentsMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveCacheContentsMessageText()
    {
        return CacheContentsMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_CacheContentsMessage_help}. */
    static public String getLocalizedCacheContentsMessageHelp()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveCacheContentsMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveCacheContentsMessageHelp()
    {
        return CacheContentsMessage_help;
    }


    /** Retrieve the localized text for {@link #KEY_FOR_FlushSystemResourcesMessage_text}. */
    static public String getLocalizedFlushSystemResourcesMessageText()
    {
        // Text and help for this message hold the same words, so either can be shown without
        // losing meaning.
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveFlushSystemResourcesMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveFlushSystemResourcesMessageText()
    {
        return FlushSystemResourcesMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_FlushSystemResourcesMessage_help}. */
    static public String getLocalizedFlushSystemResourcesMessageHelp()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveFlushSystemResourcesMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveFlushSystemResourcesMessageHelp()
    {
        return FlushSystemResourcesMessage_help;
    }


    /** Retrieve the localized text for {@link #KEY_FOR_FlushAllResourcesRequestMessage_text}. */
    static public String getLocalizedFlushAllResourcesRequestMessageText()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveFlushAllResourcesRequestMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveFlushAllResourcesRequestMessageText()
    {
        return FlushAllResourcesRequestMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_FlushAllResourcesRequestMessage_help}. */
    static public String getLocalizedFlushAllResourcesRequestMessageHelp()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveFlushAllResourcesRequestMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveFlushAllResourcesRequestMessageHelp()
    {
        return FlushAllResourcesRequestMessage_help;
    }


    /** Retrieve the localized text for {@link #KEY_FOR_FlushAppResourcesRequestMessage_text}. */
    static public String getLocalizedFlushAppResourcesRequestMessageText()
    {
        // Pattern takes a single argument, the application identifier. For example, "billing"
        // gives "Request to flush resources for app billing".
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveFlushAppResourcesRequestMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveFlushAppResourcesRequestMessageText()
    {
        return FlushAppResourcesRequestMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_FlushAppResourcesRequestMessage_help}. */
    static public String getLocalizedFlushAppResourcesRequestMessageHelp()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveFlushAppResourcesRequestMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveFlushAppResourcesRequestMessageHelp()
    {
        return FlushAppResourcesRequestMessage_help;
    }


    /** Retrieve the localized text for {@link #KEY_FOR_ResourceLoaderExceptionMessage_text}. */
    static public String getLocalizedResourceLoaderExceptionMessageText()
    {
        // Result needs four format arguments: resource name, loader type, error, and a second line
        // after the newline.
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceLoaderExceptionMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceLoaderExceptionMessageText()
    {
        return ResourceLoaderExceptionMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_ResourceLoaderExceptionMessage_help}. */
    static public String getLocalizedResourceLoaderExceptionMessageHelp()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveResourceLoaderExceptionMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveResourceLoaderExceptionMessageHelp()
    {
        return ResourceLoaderExceptionMessage_help;
    }


    /** Retrieve the localized text for {@link #KEY_FOR_CacheStatisticsMessage_text}. */
    static public String getLocalizedCacheStatisticsMessageText()
    {
        // Pattern takes one argument holding the statistics, appended after the colon and space.
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveCacheStatisticsMessageText();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveCacheStatisticsMessageText()
    {
        // Constant pattern with placeholder {0}. Final, like every retrieve method in this class.
        return CacheStatisticsMessage_text;
    }


    /** Retrieve the localized help for {@link #KEY_FOR_CacheStatisticsMessage_help}. */
    static public String getLocalizedCacheStatisticsMessageHelp()
    {
        return ((IResouceManagerRetriever) (m_myResources.getBundle())).
               retrieveCacheStatisticsMessageHelp();
    }

    /* Satisfy retriever method */
    @Override
	public final String retrieveCacheStatisticsMessageHelp()
    {
        return CacheStatisticsMessage_help;
    }


}
