package com.selverix.d2e.transform.component.linedata.parser.parm;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.transform.component.afp.parser.parm.PrinterModeEnum;
import com.selverix.framework.util.parmobject.ParmObjectReader;

/**
 * The line data parser's parameters, as ParmObjectReader reads them from a saved configuration.
 */
class LdParserParmHandlerTest
{
    @Test
    void printerOptionsNamedByTheirPropertyClassAreRead() throws Exception
    {
        String xml = "<ldParser><printerOptions POClassName=\""
                + LdParserParmHandler.PROPERTY_INFO_PrinterOptions.getClassName()
                + "\" printerMode=\"Sosi2\"/></ldParser>";
        LdParserParm parm = new LdParserParm();
        ParmObjectReader.importParmObject(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), parm, null);
        assertEquals(PrinterModeEnum.SOSI2, parm.getPrinterOptions().getPrinterMode());
    }
}
