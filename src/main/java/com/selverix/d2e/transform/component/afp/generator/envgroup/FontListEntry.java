/*
 * Carries what FontList.addFont returns: the local index the page's text should use for a font and
 * the mapping resource that font resolved to.
 */
package com.selverix.d2e.transform.component.afp.generator.envgroup;

import com.selverix.d2e.transform.component.afp.generator.resource.FontMappingResource;

public class FontListEntry {

    /**
     * Stays 0 from the no-argument constructor unless FontList sets it; FontList assigns 1 to
     * suppressed or unbuilt entries.
     */
    private int index;
    private FontMappingResource resource;

    FontListEntry() {
    }

    FontListEntry(final int index, final FontMappingResource aFont) {
        this.index = index;
        this.resource = aFont;
    }

    final void setResource(FontMappingResource resource) {
        this.resource = resource;
    }

    public FontMappingResource getResource() {
        return resource;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
