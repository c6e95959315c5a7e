/*
 * Builds the document catalog dictionary, where each setter stores one entry: outlines, page tree,
 * metadata, structure tree, open action, viewer preferences or page mode. buildAdditionalObjects
 * adds the entries that depend on the writer's mode. In PDF/A mode it writes an ICC profile stream
 * and an output-intent array as separate objects through the writer and links them in. In
 * accessible mode it adds MarkInfo and Lang. The catalog also carries an object number, its owning
 * writer and a version number, each returned as it was set.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.exceptions.ExceptionUtil;
import com.selverix.d2e.exceptions.SelverixRuntimeException;
import com.selverix.d2e.io.IoUtility;
import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfBoolean;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfString;
import com.selverix.d2e.transform.component.pdf.generator.messages.IccProfileRequiredMessage;
import com.selverix.d2e.transform.component.pdf.generator.messages.PdfaResourceErrorMessage;
import com.selverix.d2e.transform.component.pdf.generator.parm.AccessiblePdfGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PagemodeEnum;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfAGeneratorParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

class PdfCatalog extends PdfDictionary {

    int version;
    
    private static final DebugContext debugContext =
            Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.j");

    private static final DebugContext buildObjectsDebugContext =
            Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfCatalog.buildAdditionalObjects");

    private static final DebugContext iccDebugContext =
            Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfCatalog.resolveIccInputStream");

    PdfCatalog() {
        super(PdfDictionary.CATALOG);
        debugContext.entry();
        if (debugContext.isEnabled(9)) {
            debugContext.log(9, toString());
        }
        debugContext.exit();
    }

    /** the number of the catalog object */
    private int objectNumber;
    /** the document the catalog belongs to */
    private PdfDocumentWriter document;

    final int getObjectNumber() {
        return objectNumber;
    }

    final void setObjectNumber(int objectNumber) {
        this.objectNumber = objectNumber;
    }

    final PdfDocumentWriter getDocument() {
        return document;
    }

    final void setDocument(PdfDocumentWriter document) {
        this.document = document;
    }

    final void setOutlines(PdfIndirectReference ref) {
        add(PdfName.OUTLINES, ref);
    }

    public void setVersion(int v) {
        version = v;
    }

    public int getVersion() {
        return version;
    }

    final void setOpenAction(PdfObject obs[], PdfIndirectReference defaultDest) {
        // The array starts with defaultDest and then takes obs in order, so a reference plus obs
        // {A, B} gives [ref A B]. When obs is null, no OpenAction entry is added at all, even with
        // a default destination.
        PdfArray action = new PdfArray(defaultDest);
        if (obs != null) {
            for (int i = 0; i < obs.length; i++) {
                action.add(obs[i]);
            }
        add(PdfName.OPENACTION, action);
        }
    }
    
    final void setDisplayDocTitle(boolean onOff) {
        // Only true writes a ViewerPreferences dictionary with DisplayDocTitle; false adds
        // nothing.
        if (onOff) {
            PdfDictionary dict = new PdfDictionary();
            dict.add(PdfName.DISPLAYDOCTITLE, PdfBoolean.TRUE);
            add(PdfName.VIEWERPREFERENCES, dict);
        }
    }

    final void setPageMode(PagemodeEnum pe) {
        // Bookmarks, thumbnail and full-screen map to their page-mode names; any other value, null
        // included, falls back to UseNone.
        if (pe == PagemodeEnum.BOOKMARKS) {
            add(PdfName.PAGEMODE, PdfName.USEOUTLINES);
        } else if (pe == PagemodeEnum.THUMBNAIL) {
            add(PdfName.PAGEMODE, PdfName.USETHUMBS);
        } else if (pe == PagemodeEnum.FULLSCREEN) {
            add(PdfName.PAGEMODE, PdfName.FULLSCREEN);
        } else {
            add(PdfName.PAGEMODE, PdfName.USENONE);
        }
    }

    final void setPages(PdfIndirectReference ref) {
        add(PdfName.PAGES, ref);
    }

    public String toString() {
        StringBuffer result = new StringBuffer();
        return result.toString();
    }

    public void setMetadata(PdfIndirectReference ref) {
        add(PdfName.METADATA, ref);
    }

    public void setStructTreeRoot(PdfIndirectReference ref) {
        add(PdfName.STRUCTTREEROOT, ref);
    }

    public void buildAdditionalObjects(PdfDocumentWriter writer) {
        buildObjectsDebugContext.entry();
        PdfGeneratorBaseParm parm = (writer.getGenerator()).getParameters();
        if (writer.isPdfA()) {
            PdfDictionary outputIntent = new PdfDictionary();
            outputIntent.add(PdfName.S, new PdfName("GTS_PDFA1"));
            outputIntent.add(PdfName.TYPE, new PdfName("OutputIntent"));
            outputIntent.add(new PdfName("OutputConditionIdentifier"), new PdfString("Custom"));
            outputIntent.add(PdfName.INFO, new PdfString("sRGB IEC61966-2.1"));
            outputIntent.add(new PdfName("OutputCondition"), new PdfString(""));
            outputIntent.add(new PdfName("RegistryName"), new PdfString(""));
            // The parameters must be a PdfAGeneratorParm whenever the writer is in PDF/A mode; any
            // other type fails with ClassCastException before the try block.
            FileDefList fdIcm = ((PdfAGeneratorParm)parm).getFdIcm();
            // Now the ICC profile
            InputStream pdfIcm = null;
            // Add an icm stream, 
            try {
                // Any exception in this block, including the missing-profile error thrown just
                // below, is caught at the end and rethrown as a PDF/A resource error carrying the
                // root-cause description.
                pdfIcm = resolveIccInputStream(writer.getIoUtility(), fdIcm, writer.getGenerator().getLogHandler());
                if (pdfIcm == null) {
                    throw new SelverixRuntimeException(new IccProfileRequiredMessage());
                }

                PdfStream iccStream = new PdfStream();
                PdfDictionary dict = iccStream.getDictionary();
                ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
                byte[] buf = new byte[2048];
                int l = -1;
                // The whole profile is copied into memory in 2048-byte reads until read returns
                // -1, so the complete bytes are in the stream before it is compressed.
                while ((l = pdfIcm.read(buf)) > 0) {
                    baos.write(buf, 0, l);
                }
                pdfIcm.close();
                byte[] iccProfileBuf = baos.toByteArray();
                // Release the buffers
                baos = null;
                buf = null;
                iccStream.append(iccProfileBuf);
                // The profile is Flate-compressed with default parameters, and applyFilters
                // encodes the bytes before the stream object is written.
                iccStream.setFilters(new PdfFilter[]{new PdfFilter(ImageCompressor.FLATE_COMPRESSION, new FlateCompressionParm())});
                // Compress now
                iccStream.applyFilters();
                // Components: 3 = RGB, 1 = Grey, 4 = CMYK
                dict.add(PdfName.N, new PdfInteger(3));
                // Write it down now and link it
                int objectId = writer.nextObjectId();
                // Link to profile stream, this is the destination profile
                outputIntent.add(new PdfName("DestOutputProfile"), new PdfIndirectReference(objectId, writer));
                // The object number is reserved and referenced from DestOutputProfile first, then
                // the stream is written under that same number, so reference and object match.
                writer.writeObject(new PdfIndirectObject(objectId, iccStream));
                // And now link it to root as an array
                int outputIntentObjectId = writer.nextObjectId();
                PdfArray list = new PdfArray();
                list.add(outputIntent);
                // The output intent is wrapped in a one-element array and written as its own
                // object; the catalog's OutputIntents entry points to that object instead of
                // holding the array inline.
                writer.writeObject(new PdfIndirectObject(outputIntentObjectId, list));
                this.add(new PdfName("OutputIntents"), new PdfIndirectReference(outputIntentObjectId));
            } catch (Exception ex) {
                buildObjectsDebugContext.exception(ex);
                buildObjectsDebugContext.exit();
                throw new SelverixRuntimeException(new PdfaResourceErrorMessage(ExceptionUtil.getRootCauseDescription(
                        ex)));
            }

        }

        if (writer.isAccessible()) {
            AccessiblePdfGeneratorParm accParm = (AccessiblePdfGeneratorParm)parm;
            // MarkInfo with Marked true is added only when the accessible flag is set, but Lang
            // below is written whenever the writer is in accessible mode.
            if (accParm.getAccessible()) {
                PdfDictionary markInfoDict = new PdfDictionary();
                markInfoDict.add(new PdfName("Marked"), PdfBoolean.TRUE);
                this.add(new PdfName("MarkInfo"), markInfoDict);
            }
            String lang = accParm.getDocumentLanguage();
            // A non-empty document language of the writer overrides the parameter
            String overrideLang = writer.getDocumentLanguage();
            // The writer's language must not be null. Example: parameter en-US with writer
            // language de gives Lang de, and an empty writer language keeps en-US.
            if (!overrideLang.isEmpty()) {
                lang = overrideLang;
            }
            this.add(PdfName.LANG, new PdfString(lang));
        }
        buildObjectsDebugContext.exit();
    }

    private final InputStream resolveIccInputStream(IoUtility ioUtility, FileDefList icc, LogMessageHandler logHandler) {
        iccDebugContext.entry();
        InputStream pdfIcm = null;
        try {
            // The configured file is used only when a definition with at least one entry exists;
            // otherwise no stream is opened here.
            if (icc != null && icc.getEntriesCount() > 0) {
                pdfIcm = ioUtility.createInputStream(icc);
            }
        } catch (Exception ex) {
            iccDebugContext.exception(ex);
            // A load failure is logged, not thrown, and falls through to the default profile.
            PdfGeneratorMessages.issueErrorLoadingIcc(logHandler, ExceptionUtil.getRootCauseDescription(ex), ex);
            pdfIcm = null;
        } finally {
            // Runs on every path, so a missing definition or a failed load both end with the
            // bundled srgb.icc resource. getResourceAsStream returns null if that resource is
            // absent, which the caller turns into an error.
            if (pdfIcm == null) {
                // Get the default profile
                pdfIcm = this.getClass().getResourceAsStream("/com/selverix/d2e/transform/component/pdf/generator/srgb.icc");
            }
        }
        iccDebugContext.exit();
        return pdfIcm;
    }
}
