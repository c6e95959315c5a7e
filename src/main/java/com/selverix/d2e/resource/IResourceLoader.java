package com.selverix.d2e.resource;

/** 
 * Interface to be implemented by resource loading classes
 */

public interface IResourceLoader
{ public IResource load( Object resourceKey ) throws ResourceLoaderException;
  /**
   * Tells the cache layer which kind of cache an entry produced by this loader belongs in.
   */
  public CacheType getCacheType();
}
