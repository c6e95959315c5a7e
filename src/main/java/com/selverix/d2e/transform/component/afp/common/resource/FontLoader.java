/*
 * Loads an AfpXifFont by key for a named component, given a temporary root path and a provider of
 * resource version keys; a failed load throws ResourceLoaderException.
 */
package com.selverix.d2e.transform.component.afp.common.resource;

import com.selverix.d2e.resource.ResourceLoaderException;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;

public interface FontLoader {

    public AfpXifFont loadFont(String fontKey, String componentName, String cloudTmpRoot, ResourceVersionProvider resourceVersionProvider) throws ResourceLoaderException;
}
