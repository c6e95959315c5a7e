package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.component.pdf.common.PdfName;

/**
 * A resource of the written document (font, form, image, colour space, ...) as the document
 * writer keeps it: a deferred object that is assigned its PdfResource when the resource is
 * built, and is known under a key (resource type and key) and a unique name in the output.
 */
class ResourceEntry extends PdfDeferredObject {

    /**
     * @param localName the caller's name of the resource
     * @param resourceType the resource type (/Font, /XObject, ...)
     * @param resource the resource, or null until it is assigned
     */
    ResourceEntry(String localName, PdfName resourceType, PdfResource resource) {
        super(localName, resourceType, resource);
    }

    /**
     * @return the key the writer registers the entry under: its full name (resource type and key)
     */
    final String getKey() {
        return getFullName();
    }

    /**
     * Replaces the key the writer registers the entry under; it is stored as the full name, so
     * getKey returns this value afterwards.
     */
    final void setKey(String key) {
        setFullName(key);
    }

    /**
     * Sets the unique name of the resource in the output.
     */
    final void setName(PdfName name) {
        setResolvedName(name);
    }

    /**
     * @return true when the resource has been assigned
     */
    final boolean hasResource() {
        return hasTarget();
    }

    /**
     * @return the resource, or null
     */
    final PdfResource getResource() {
        return getTarget();
    }

    /**
     * Assigns the resource; waiters are released.
     */
    final void setObject(PdfResource resource) {
        // After this call, hasResource reports true and getResource returns this resource.
        assign(resource);
    }
}
