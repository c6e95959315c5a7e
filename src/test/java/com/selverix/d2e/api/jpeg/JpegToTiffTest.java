package com.selverix.d2e.api.jpeg;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * JpegToTiff carries its own expiry date (31 January 2009): the check stays in force, so the
 * converter and its main refuse to run with the expiry message.
 */
class JpegToTiffTest
{
    @Test
    void expiredConverterRefusesToStart()
    {
        // The expiry check runs in the constructor, so creating a converter throws.
        RuntimeException e = assertThrows(RuntimeException.class, JpegToTiff::new);
        assertTrue(e.getMessage().startsWith("Sorry, this product has expired."), e.getMessage());
        assertTrue(e.getMessage().contains("EXPIRED_ON_YYYYMMDD=20090131"), e.getMessage());

        RuntimeException m = assertThrows(RuntimeException.class, () -> JpegToTiff.main(new String[] { "none.jpg" }));
        assertEquals("Error converting JPEG to TIFF", m.getMessage());
        // main wraps the failure in its own RuntimeException; the cause must be exactly
        // RuntimeException, not a subclass.
        assertSame(RuntimeException.class, m.getCause().getClass());
        assertTrue(m.getCause().getMessage().contains("expired"));
    }
}
