package com.selverix.d2e.resource;

import com.selverix.d2e.exceptions.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A cached record of a resource.
 */
public class ResourceRecord {
    /**
     * The object is being cached.
     */
    private IResource m_resource;

    /**
     * Name of job that loaded this resource.
     */
    private String m_sourceJobName;

    /**
     * Flag to indicate whether an error occurred attempting to load
     * this resource.
     */
    private boolean m_hadErrorLoading = false;

    /**
     * Flag to indicate whether errors were encountered during resource
     * loading. This is used to indicate cases where the resource loading
     * was successful, but something occurred during processing that
     * indicated errors encountered during load.
     */
    private boolean m_errorsInLoading;

    /**
     * The exception caught when attempting to load this resource.
     */
    private ResourceLoaderException m_loaderException;

    /**
     * Loader class used to load the resource.
     */
    private Class m_loaderClass;

    /**
     * If a resource contains references to other
     * resources, then this list contains the
     * <code>ResourceRecord</code> for each referenced
     * resource. This list serves as a dependency list.
     * It specifies all the resources that this resource
     * depends on.
     */
    private List m_resourceDependencies;

    /**
     * An array of all the resources this resource depends on. This
     * list is unordered and not a tree. It
     * should be accessed via <code>getResourceDependencies</code>.
     */
    private ResourceRecord m_resourceDependenciesArray[];

    /**
     * A list of all the resource dependencies that
     * have errors loading. This list is built on the fly whenever
     * required.
     */
    private ResourceRecord m_resourceDependenciesWithErrors[];

    /**
     * The key used to find this resource in <code>ResourceManager</code>'s
     * hash.
     */
    private Object m_entryKey;

    /**
     * ResourceEntry which contains information about the loading of this
     * resource.
     */
    public ResourceEntry m_entry;

    /**
     * Sets the resource in this cache record.
     * @param resource the resource to store
     */
    void setResource(IResource resource) {
        // Package-private setter, so only code in this package stores the cached object.
        m_resource = resource;
    }

    /**
     * Retrieves the resource.
     * @return the cached resource
     */
    public IResource getResource() {
        return m_resource;
    }


    /**
     * Sets the flag to indicate the resource was not loaded because
     * of an error.
     * @param hadError <code>true</code> to indicate there were errors
     */
    void setHadErrorLoading(boolean hadError) {
        this.m_hadErrorLoading = hadError;
    }

    /**
     * Retrieves whether the resource did not load successfully.
     * @return <code>true</code> if the resource load ended in an error
     */
    public boolean hadErrorLoading() {
        return m_hadErrorLoading;
    }

    /**
     * Sets the errors in loading.
     * @param warnings the value to set as the errors in loading
     */
    final void setErrorsInLoading(boolean warnings) {
        this.m_errorsInLoading = warnings;
    }

    /**
     * Retrieves whether this resource had errors in loading.
     * @return <code>true</code> if errors in loading
     */
    public boolean hadErrorsInLoading() {
        return m_errorsInLoading;
    }

    /**
     * Sets the loader exception as an effect of attempting to load
     * the resource.
     * @param e the loader exception to set
     */
    void setLoaderException(ResourceLoaderException e) {
        this.m_loaderException = e;
    }

    /**
     * Retrieves loader exception as an effect of attempting to load
     * the resource.
     * @return the loader exception
     */
    public ResourceLoaderException getLoaderException() {
        return m_loaderException;
    }

    /**
     * Sets loader class used to load the resource.
     * @param c loader class used to load the resource
     */
    void setLoaderClass(Class c) {
        m_loaderClass = c;
    }

    /**
     * Retrieves loader class used to load the resource.
     * @return loader class used to load the resource
     */
    public Class getLoaderClass() {
        return m_loaderClass;
    }

    /**
     * Sets the key used to cache this resource in the resource hash.
     * @param key the key used to cache this resource
     */
    final void setEntryKey(Object key) {
        this.m_entryKey = key;
    }

    /**
     * Retrieves the key used to cache this resource in the resource
     * hash.
     * @return the key used to cache this resource
     */
    public Object getEntryKey() {
        return m_entryKey;
    }

    /**
     * Adds a dependency to the list of resources this resource depends on.
     * This is an unordered list; a record already in the list is not added again.
     *
     * @param rec resource record to add
     */
    public synchronized void addResourceDependency(ResourceRecord rec) {
        // Null dependencies are ignored silently.
        if (rec == null) return;
        if (m_resourceDependencies == null) {
            m_resourceDependencies = new ArrayList();
        }
        // Duplicates are found with contains, which relies on equals. ResourceRecord does not
        // override equals, so this compares identity.
        if (!m_resourceDependencies.contains(rec)) {
            m_resourceDependencies.add(rec);
            // Clears the cached arrays so the next read rebuilds them with the new dependency.
            m_resourceDependenciesArray = null;
            m_resourceDependenciesWithErrors = null;
        }
    }

    /**
     * Determine if this resource has any resource dependencies. The resources dependencies list is
     * accessible via <code>getResourceDependencies</code>.
     *
     * @return <code>true<code> to indicate this resource has a resource dependency
     */
    public boolean hasResourceDependencies() {
        // Returns false both when no list exists yet and when the list exists but is empty.
        return (m_resourceDependencies != null && !m_resourceDependencies.isEmpty()) ? true : false;
    }


    /**
     * Determine if any resource dependencies have errors loading. This list is returned
     * when <code>getResourceDependenciesWithErrors</code> is called.
     *
     * @return <code>true<code> to indicate there is one or more of its dependencies that
     * have errors loading
     */
    public boolean hasResourceDependenciesWithErrors() {
        // This builds, and then caches, the recursive error list. It can walk the whole dependency
        // graph on first call.
        ResourceRecord[] aResources = getResourceDependenciesWithErrors();
        return (aResources != null && aResources.length > 0) ? true : false;
    }

    /**
     * Retrieves all the resources this resource depends on.
     * @return retrieves an array of composite resources. If there are no dependencies, returns null.
     */
    public synchronized ResourceRecord[] getResourceDependencies() {
        // Rebuilds the array on every call while a list exists, so callers get a fresh array of
        // the current dependencies. It returns null when no dependency was ever added.
        if (m_resourceDependencies != null) {
            m_resourceDependenciesArray = (ResourceRecord[])m_resourceDependencies.toArray(new ResourceRecord[m_resourceDependencies.size()]);
        }
        return m_resourceDependenciesArray;
    }


    /**
     * Retrieve a list of all the resources that this resource depends
     * on that have errors loading. This list is the aggregation of all
     * nested resource dependencies for this resource. For example, if
     * this resource were resource A and had a dependency on B which had
     * a dependency on C, the <em>aggregated</em> resources
     * this item is dependent on would be B and C.
     * @return retrieves an array in the form of a list of all the resources
     */
    public synchronized ResourceRecord[] getResourceDependenciesWithErrors() {
        // The result is cached until addResourceDependency clears it. Only this record's own
        // additions clear it, so a later change deeper in the graph is not picked up.
        if (m_resourceDependenciesWithErrors == null) {
            List lst = new ArrayList();
            // Starts at depth 1. The helper stops descending beyond depth 100.
            getResourceDependenciesWithErrors(lst, 1);
            // An empty list gives a zero-length array, never null.
            m_resourceDependenciesWithErrors = (ResourceRecord[])lst.toArray(new ResourceRecord[lst.size()]);
        }
        return m_resourceDependenciesWithErrors;
    }

    /**
     * Private helper that collects all resources in the resource graph
     * for this resource that have an error loading. This method is recursive;
     * a dependency that had an error is collected without descending into it.
     * @param lst list to collect all resources that have errors loading
     * @param level the level in the resource dependency tree we are at
     */
    private final void getResourceDependenciesWithErrors(List lst, int level) {
        // prevent overly deep recursion
        if (level > 100) return;
        // Leaf records end the recursion here.
        if (m_resourceDependencies == null || m_resourceDependencies.size() <= 0) return;
        for (int i = 0; i < m_resourceDependencies.size(); i++) {
            ResourceRecord rec = (ResourceRecord)m_resourceDependencies.get(i);
            // Stops at the first failed record on each path, so its own failed dependencies are
            // not listed. For example, with A depending on B and B depending on C, if both failed,
            // only B is returned.
            if (rec.hadErrorLoading()) {
                lst.add(rec);
            } else {
                // The depth limit is what keeps a dependency cycle from recursing without end. A
                // record reached by two paths can be added twice.
                rec.getResourceDependenciesWithErrors(lst, level + 1);
            }
        }
    }

    /**
    * Retrieves a textual representation of this object.
    * @return textual information about this resource
    */
    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("Key:");
        // A null key prints as "null".
        b.append(m_entryKey);
        if (m_resource != null) {
            b.append(", resourceClass=");
            b.append(m_resource.getClass().getName());
        }
        b.append(", totalDependencies=");
        b.append(m_resourceDependencies == null ? 0 : m_resourceDependencies.size());
        b.append(", hadErrorLoading=");
        b.append(m_hadErrorLoading);
        if (m_loaderException != null) {
            b.append(", loaderException=");
            // Shows only the root cause's description, not the whole exception chain.
            b.append(ExceptionUtil.getRootCauseDescription(m_loaderException));
        }
        return b.toString();
    }

    /**
     * Sets name of job that loaded this resource.
     * @param jobName name of job that loaded this resource.
     */
    public void setSourceJobName(String jobName) {
        m_sourceJobName = jobName;
    }

    /**
     * Retrieves name of job that loaded this resource.
     * @return name of job that loaded this resource.
     */
    public String getSourceJobName() {
        return m_sourceJobName;
    }

    /**
     * Sets the resource entry which this ResourceRecord belongs to.
     * @param entry resource entry
     */
    public void setEntry(ResourceEntry entry) {
        this.m_entry = entry;
    }

    /**
     * Retrieves the resource entry which this ResourceRecord belongs to.
     * @return resource entry
     */
    public ResourceEntry getEntry() {
        return m_entry;
    }
}
