package com.selverix.d2e.transform.component.afp.parser.resource;

import static com.selverix.d2e.transform.component.afp.parser.AfpTestParser.sf;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.selverix.d2e.transform.component.afp.parser.AfpParser;
import com.selverix.d2e.transform.component.afp.parser.AfpTestParser;
import com.selverix.d2e.transform.component.afp.parser.resgroup.ResourceStack;

/**
 * The parser's resource cache, as the parser fills it.
 */
class AfpResourceCacheTest
{
    @Test
    void invalidatingAnUnversionedResourceDropsItFromTheCache(@TempDir Path dir) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sf(out, 0xD3A8AF, AfpTestParser.ebcdic("P1      ")); // BPG
        sf(out, 0xD3A9AF, AfpTestParser.ebcdic("P1      ")); // EPG
        AfpParser parser = AfpTestParser.start(dir, out.toByteArray(), AfpTestParser.parm());
        AfpResourceCache cache = parser.getAfpResource();
        ResourceStack resStack = new ResourceStack();

        PagesegResource first = cache.getPageseg("S1", resStack, null, null);
        assertSame(first, cache.getPageseg("S1", resStack, null, null));
        cache.invalidate("S1", BaseAfpResource.PAGESEG);

        assertNotSame(first, cache.getPageseg("S1", resStack, null, null));
    }
}
