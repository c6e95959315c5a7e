package com.selverix.d2e.transform.component.birt.generator;

import static org.junit.jupiter.api.Assertions.*;

import com.selverix.birt.reportengine.SelverixBirtReportEngine;
import com.selverix.d2e.transform.common.data.parm.AttribParm;
import com.selverix.d2e.transform.common.data.parm.DataStructureParm;
import com.selverix.d2e.transform.common.data.parm.StructParm;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The report design BirtGenerator.process creates (CreateReportDesign, before the real BIRT engine
 * opens it): ReportDesignGenerator turns the data structure into a BIRT design whose XML data set
 * queries the root fields and whose repeating structures get tables of their own.
 * (BirtGenerator checks its licence in init, before it gets this far.)
 */
class ReportDesignGeneratorTest
{
    /**
     * Started once before all tests and stopped after the last, so every design here is generated
     * while the engine is running.
     */
    @BeforeAll
    static void startEngine() throws Exception
    {
        SelverixBirtReportEngine.getInstance().start(null);
    }

    @AfterAll
    static void stopEngine()
    {
        SelverixBirtReportEngine.getInstance().stop();
    }

    /**
     * Every attribute here is a singleton; only the structures decide what repeats.
     */
    private static AttribParm attrib(String name, boolean single) throws Exception
    {
        AttribParm a = new AttribParm();
        a.setName(name);
        a.setIsSingleton(single);
        return a;
    }

    @Test
    void designQueriesTheDataStructure(@TempDir Path dir) throws Exception
    {
        DataStructureParm data = new DataStructureParm();
        data.setRootName("Invoice");
        data.addAttribs(attrib("Number", true));
        StructParm item = new StructParm();
        item.setName("Item");
        // The non-singleton Item is the repeating part that must get its own data set and table.
        item.setIsSingleton(false);
        item.addAttribs(attrib("Amount", true));
        data.addStructs(item);

        Path design = dir.resolve("invoice.rptdesign");
        new ReportDesignGenerator().generate(data, design.toString());

        String xml = Files.readString(design);
        // The data source uses BIRT's ODA XML extension; the data sets refer to it by this name.
        assertTrue(xml.contains("extensionID=\"org.eclipse.birt.report.data.oda.xml\" name=\"SelverixDataSource\""), xml);
        // the repeating structure: its own data set over its rows, shown in a table
        assertTrue(xml.contains("name=\"Item\""), xml);
        // The query is the table name, the row path /Invoice/Item and the columns, each as
        // {name;type;path relative to the row}; Amount is STRING because no type was set.
        assertTrue(xml.contains("<![CDATA[table0#-TNAME-#table0#:#[/Invoice/Item]#:#{Amount;STRING;/@Amount}]]>"), xml);
        assertTrue(xml.contains("<property name=\"dataSet\">Item</property>"), xml);
        // the root fields: the shared data set, its column list without the trailing comma
        assertTrue(xml.contains("name=\"SelverixDataSet\""), xml);
        // The root query ends right after its only column, with no comma before the closing
        // brackets.
        assertTrue(xml.contains("#:#{Number;STRING;/@Number}]]>"), xml);
        assertTrue(xml.contains("<property name=\"dataSet\">SelverixDataSet</property>"), xml);
    }

    /** Two repeating structures of the same name in different places get data sets of their own. */
    @Test
    void repeatingStructuresOfTheSameNameGetTheirOwnDataSets(@TempDir Path dir) throws Exception
    {
        DataStructureParm data = new DataStructureParm();
        data.setRootName("Invoice");
        for (String part : new String[] { "Shipped", "Returned" })
        {
            StructParm wrapper = new StructParm();
            wrapper.setName(part);
            wrapper.setIsSingleton(true);
            StructParm item = new StructParm();
            item.setName("Item");
            item.setIsSingleton(false);
            item.addAttribs(attrib("Amount", true));
            // Each Item sits under a singleton wrapper, so the two row paths differ only in the
            // wrapper's name.
            wrapper.addSubStructs(item);
            data.addStructs(wrapper);
        }

        Path design = dir.resolve("items.rptdesign");
        new ReportDesignGenerator().generate(data, design.toString());

        String xml = Files.readString(design);
        assertTrue(xml.contains("<property name=\"dataSet\">Item</property>"), xml);
        // One data set keeps the plain name and the other gets the suffix _2, so the two names
        // never collide.
        assertTrue(xml.contains("<property name=\"dataSet\">Item_2</property>"), xml);
    }

    /** A structure with no repeating part: its fields are shown in a grid over the root data set. */
    @Test
    void flatStructureHasABody(@TempDir Path dir) throws Exception
    {
        DataStructureParm data = new DataStructureParm();
        data.setRootName("Invoice");
        data.addAttribs(attrib("Customer", true));
        data.addAttribs(attrib("Amount", true));

        Path design = dir.resolve("flat.rptdesign");
        new ReportDesignGenerator().generate(data, design.toString());

        String xml = Files.readString(design);
        // The columns are joined by a comma in the order they were added, with none after the
        // last.
        assertTrue(xml.contains("#:#{Customer;STRING;/@Customer},{Amount;STRING;/@Amount}]]>"), xml);
        assertTrue(xml.contains("<body>"), "the design has a body: " + xml);
        // Only the body is searched, so matches inside the data set definitions before it do not
        // count; the assertion above ensures indexOf is not -1.
        String body = xml.substring(xml.indexOf("<body>"));
        assertTrue(body.contains("<grid") && body.contains("<property name=\"dataSet\">SelverixDataSet</property>"), xml);
        assertTrue(body.contains("<property name=\"resultSetColumn\">Customer</property>"), xml);
        assertTrue(body.contains("<property name=\"resultSetColumn\">Amount</property>"), xml);
    }
}
