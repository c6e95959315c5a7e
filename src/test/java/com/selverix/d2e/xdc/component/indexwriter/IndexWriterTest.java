package com.selverix.d2e.xdc.component.indexwriter;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.selverix.d2e.parm.FileDef;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.common.xif.XifDocument;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.common.xif.index.XifDocumentIndex;
import com.selverix.d2e.xdc.common.XdcCollector;
import com.selverix.d2e.xdc.common.XdcTestJob;
import com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterParm;
import com.selverix.d2e.xdc.component.indexwriter.parm.IndexWriterTypeEnum;
import com.selverix.d2e.xdc.component.indexwriter.parm.InfowebIndexWriterParm;
import com.selverix.d2e.xdc.component.indexwriter.parm.OnDemandIndexWriterParm;
import com.selverix.d2e.xdc.component.indexwriter.parm.RepositoryIndexWriterParm;
import com.selverix.d2e.xdc.component.indexwriter.parm.XmlIndexWriterParm;

/**
 * The index writer attaches a writer of its configured type to the index the indexer put on each
 * document; when the generator processes and completes that index, the XML writer writes the
 * document's fields into its index file, the OnDemand writer one <code>KEY:value</code> a line.
 */
class IndexWriterTest
{
    /** Runs one document through the writer as the indexer, the writer and the generator do. */
    private static void run(Path dir, IndexWriterParm parm) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        IndexWriter writer = new IndexWriter();
        job.add(writer, "IndexWriter1", "indexwriter", parm);
        XdcCollector next = new XdcCollector();
        writer.addConsumer(next);

        // what the indexer puts on the document before it reaches the index writer
        XifDocument doc = new XifDocument("Doc1");
        XifDocumentIndex index = new XifDocumentIndex(doc, 1, "Indexer1");
        index.addIndexXftField("Customer", "ACME & Co");
        index.addIndexTle("Account", "42");
        index.startNewPageIndex(); // as the indexer does once a page is sent: commits its entries
        writer.processEvent(doc, null);
        XifPage page = new XifPage(1);
        writer.processEvent(page, null);
        // what the generator does once the document is written
        index.processIndex(1234);
        index.completeIndex();
        writer.processEvent(null, null);

        assertEquals(2, next.events.size());
        assertSame(doc, next.events.get(0));
        assertTrue(next.ended);
        assertTrue(job.finished.contains(writer));
    }

    private static FileDefList output(Path location) throws Exception
    {
        FileDef out = new FileDef();
        out.parseLocation(location.toString());
        FileDefList outList = new FileDefList();
        outList.addEntry(out);
        return outList;
    }

    private static Path written(Path dir, String prefix) throws Exception
    {
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(p -> p.getFileName().toString().startsWith(prefix)).findFirst().orElseThrow();
        }
    }

    @Test
    void xmlIndexOfADocument(@TempDir Path dir) throws Exception
    {
        XmlIndexWriterParm xml = new XmlIndexWriterParm();
        xml.setOutputFile(output(dir.resolve("index_{0}.xml")));
        IndexWriterParm parm = new IndexWriterParm();
        parm.setIndexWriterType(IndexWriterTypeEnum.XML);
        parm.setXmlOptions(xml);
        run(dir, parm);

        Document xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(written(dir, "index_").toFile());
        Element field = (Element) xmlDoc.getElementsByTagName("field").item(0);
        assertEquals("Customer", field.getElementsByTagName("name").item(0).getTextContent());
        assertEquals("ACME & Co", field.getElementsByTagName("value").item(0).getTextContent());
        Element tle = (Element) xmlDoc.getElementsByTagName("tlefield").item(0);
        assertEquals("Account", tle.getElementsByTagName("name").item(0).getTextContent());
        assertEquals("42", tle.getElementsByTagName("value").item(0).getTextContent());
        assertEquals(1, xmlDoc.getElementsByTagName("field").getLength(), "document keys are not written");
    }

    @Test
    void onDemandIndexHasOneEntryALine(@TempDir Path dir) throws Exception
    {
        OnDemandIndexWriterParm onDemand = new OnDemandIndexWriterParm();
        onDemand.setOutputFile(output(dir.resolve("ind_{0}.ind")));
        IndexWriterParm parm = new IndexWriterParm();
        parm.setIndexWriterType(IndexWriterTypeEnum.ONDEMAND);
        parm.setOnDemandOptions(onDemand);
        run(dir, parm);

        List<String> lines = Files.readAllLines(written(dir, "ind_"));
        assertTrue(lines.contains("GROUP_FIELD_NAME:Customer"), lines.toString());
        assertTrue(lines.contains("GROUP_FIELD_VALUE:ACME & Co"), lines.toString());
        assertTrue(lines.stream().allMatch(l -> l.matches("[A-Z_]+:.*")), lines.toString());
    }

    @Test
    void infowebSectionOfOriginalPagesEndsAtItsLastPage() throws Exception
    {
        InfowebIndexWriterParm infoweb = new InfowebIndexWriterParm();
        infoweb.setWriteToFile(false);
        InfowebIndexWriter writer = new InfowebIndexWriter();
        writer.init(infoweb, null, 1);

        // a document of the original input: pages 10 to 12
        XifDocumentIndex index = new XifDocumentIndex(new XifDocument("Doc1"), 1, "Indexer1");
        index.setIndexOriginalDocumentsUsingPagenumbers(true);
        index.setDocumentStartPageNumber(10);
        index.setDocumentStartPageCount(3);
        index.addWriter(writer);
        index.processIndex(0);

        long[] section = writer.storage.getSection(1);
        assertEquals(10, section[0]);
        assertEquals(12, section[1]);
    }

    @Test
    void repositoryIndexOfAJobWithoutDocuments(@TempDir Path dir) throws Exception
    {
        XdcTestJob job = XdcTestJob.create(dir);
        RepositoryIndexWriterParm repository = new RepositoryIndexWriterParm();
        repository.setWriteToFile(true);
        repository.setOutputFile(output(dir.resolve("repo_{0}.idx")));
        RepositoryIndexWriter writer = new RepositoryIndexWriter();
        writer.init(repository, job.getJob().getIOUtility(), 1);

        writer.finalizeIndex();

        assertEquals("INDEX50", Files.readAllLines(written(dir, "repo_")).get(0));
    }
}
