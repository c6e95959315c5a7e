package com.selverix.d2e.resource;

/**
 * Marks an object that the ResourceManager loads through an IResourceLoader and keeps in one of
 * its caches (see CacheType).
 */
public interface IResource {
}
