package com.selverix.framework.compliance;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The licence check stays in force: no file, or a file that cannot be verified, is refused. */
class LicenseLoaderTest
{
    @Test
    void missingLicenceFileIsRefused(@TempDir Path dir)
    {
        String name = new File(dir.toFile(), "none.lic").getPath();
        assertThrows(Exception.class, () -> LicenseLoader.load(name));
        assertFalse(LicenseLoader.isLoaded());
        // lastError is passed as the failure message, so a mismatch shows the actual text.
        assertTrue(LicenseLoader.lastError.contains("not found"), LicenseLoader.lastError);
        assertNull(LicenseLoader.getLicenseData());
        // With no licence loaded, the loader must still require a watermark.
        assertTrue(LicenseLoader.requiresWatermark());
    }

    @Test
    void unsignedLicenceFileIsRefused(@TempDir Path dir) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The file opens with the real magic followed by arbitrary bytes, and it must still be
        // refused with a SecurityException, leaving nothing loaded.
        out.writeBytes(ComplianceConstants.LICENSE_FILE_MAGIC);
        out.writeByte(1);
        out.writeInt(4);
        out.write(new byte[] { 1, 2, 3, 4 });
        out.writeShort(2);
        out.write(new byte[] { 9, 9 });
        Path file = dir.resolve("forged.lic");
        Files.write(file, bytes.toByteArray());

        assertThrows(SecurityException.class, () -> LicenseLoader.load(file.toString()));
        assertFalse(LicenseLoader.isLoaded());
        assertNull(LicenseLoader.getLicenseData());
    }
}
