package com.selverix.d2e.transform.component.pcl.driver.font;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

/**
 * A soft font resource marked dirty builds its AWT font again on the next request, even when the
 * font was exported in between.
 */
class AwtFontResourceTest
{
    private static final String ARIAL = "/com/selverix/d2e/fonts/resources/ttf/arial.ttf";

    @Test
    void aDirtyFontIsRebuiltAfterAnExport() throws Exception
    {
        AwtFontResource resource = new AwtFontResource();
        try (InputStream in = getClass().getResourceAsStream(ARIAL))
        {
            resource.parseStream(in);
        }
        Font first = resource.getAwtFont();
        assertNotNull(first);

        resource.markDirty();
        resource.export(new ByteArrayOutputStream());

        Font rebuilt = resource.getAwtFont();
        assertNotNull(rebuilt);
        assertNotSame(first, rebuilt);
        assertNotEquals(first.getFontName(), rebuilt.getFontName());
    }
}
