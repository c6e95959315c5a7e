package com.selverix.d2e.resource;

/**
 * A resource that records the problems met while it was loaded.
 */
public interface IStatefulResource extends IResource {

    /**
     * Holds the exceptions of the load. A state without exceptions means the load met none.
     */
    ResourceState getResourceState();
}
