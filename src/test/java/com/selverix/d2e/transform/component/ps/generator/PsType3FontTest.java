package com.selverix.d2e.transform.component.ps.generator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The Type 3 font definition that PsType3Font builds in its buffer.
 */
class PsType3FontTest
{
    @Test
    void fontMatrixCanBeInverted() throws Exception
    {
        PsType3Font font = new PsType3Font("Courier", "", "F1", null);
        Field f = PsType3Font.class.getDeclaredField("stream");
        f.setAccessible(true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ((PsWriter) f.get(font)).writeTo(out);
        String ps = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);

        // a singular matrix makes setcachedevice fail (undefinedresult) once text is shown
        Matcher m = Pattern.compile("/FontMatrix\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)").matcher(ps);
        assertTrue(m.find(), ps);
        double det = Double.parseDouble(m.group(1)) * Double.parseDouble(m.group(4))
                - Double.parseDouble(m.group(2)) * Double.parseDouble(m.group(3));
        assertNotEquals(0.0, det, ps);
    }
}
