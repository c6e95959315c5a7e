/*
 * Maps a code to a resource version key string, as passed to FontLoader.loadFont.
 */
package com.selverix.d2e.transform.component.afp.common.resource;

public interface ResourceVersionProvider {

    public String getResourceVersionKey(String code);
}
