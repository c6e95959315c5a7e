/*
 * Rebuilds a cached font resource for output. The constructor walks the resource depth-first from
 * its ROOT entry, stores the duplicate of each object in objects, and records a ResourceRef for
 * every dictionary key whose value is the PdfNull placeholder and that names another cached entry.
 * Along the way it can Flate-filter streams that have no filter yet. Later, translateId (paired
 * with writeContent and prepareResources, all keyed by the writer's toString) or writeOut numbers
 * the linked objects, replaces each placeholder with an indirect reference, and writes every
 * object except slot 0. Slot 0, the root font dictionary, goes out through writeTo or
 * writeAndEncrypt.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNull;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfTransferResource;
import com.selverix.d2e.transform.component.pdf.generator.parm.FontEnum;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.compress.ImageCompressor;
import com.selverix.d2e.util.compress.parm.FlateCompressionParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class PdfTransferOutputFont
extends PdfFont2 {

  private static final DebugContext debugMain = Debug.getDC( "com.selverix.d2e.transform.component.pdf.generator.an");
  private static final DebugContext debugHelper =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTransferOutputFont.helper");
  private static final DebugContext debugWriteObjects =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTransferOutputFont.writeObjects");
  private static final DebugContext debugWriteObjectsFast =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTransferOutputFont.writeObjectsFast");
  private static final DebugContext debugAssignObjectNumbers =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTransferOutputFont.assignObjectNumbers");
  private static final DebugContext debugCleanUp =
    Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.PdfTransferOutputFont.cleanUp");

  /**
   * Objects in depth-first preorder from ROOT. A parent dictionary always sits at a lower index
   * than the objects its placeholders lead to, so one forward pass assigns a parent's references
   * before its children are wrapped.
   */
  PdfObject objects[];
  /**
   * Maps a writer's toString() to the PdfIndirectObject array that translateId built for it. It is
   * created only when the writer is linearized, so the translateId/writeContent path depends on
   * that mode.
   */
  Hashtable refsByKey = null;

  /**
   * One placeholder: the dictionary holding it, its key, the objects index where the referenced
   * object was stored, and the reference assigned on the latest numbering pass.
   */
  class ResourceRef {
    PdfDictionary dictionary;
    PdfName key;
    int index;
    PdfIndirectReference ref;
  }

  /**
   * ResourceRefs in the order the placeholders were found. A dictionary's links follow its key
   * enumeration order, and that order fixes the order in which object numbers are handed out.
   */
  ArrayList links = new ArrayList();

  /**
   * Holds a single Flate filter only when font compression is FLATE; null leaves streams
   * untouched.
   */
  PdfFilter[] filters = null;
  LogMessageHandler messageHandler = null;

  public PdfTransferOutputFont(PdfTransferResource cachedResource,
                               PdfDocumentWriter pdfDocWriter,
                               String fontName,
                               PdfName resourceName) {

    super(pdfDocWriter, fontName, resourceName);
    debugMain.entry();

    // The array is sized from the cached resource, so getSize() must be at least the number of
    // objects reachable from ROOT, or helpResource runs past the end.
    objects           = new PdfObject[cachedResource.getSize()];
    if (pdfDocWriter.isLinearized()) {
      refsByKey = new Hashtable();
    }

    messageHandler = pdfDocWriter.getGenerator().getLogHandler();

    PdfGenerator pdfGenerator = pdfDocWriter.getGenerator();

    if (pdfGenerator.getParameters().getCompress().getFont() == FontEnum.FLATE) {
       filters = new PdfFilter[] {
         new PdfFilter(ImageCompressor.FLATE_COMPRESSION,
                       new FlateCompressionParm())
       };
    }

    // Fills objects starting with ROOT in slot 0; the returned next index is not needed here.
    helpResource(0, cachedResource, PdfName.ROOT);

    debugMain.exit();

  }

  /**
   * Stores the object for name at index and, for a dictionary, recurses into each placeholder key,
   * returning the next free slot. Example: a ROOT dictionary with placeholders A and B, where A is
   * a stream. ROOT goes to slot 0, A's link gets index 1 and A fills slot 1, B's link gets index 2
   * and B fills slot 2, and 3 is returned.
   */
  private final int helpResource(int index,
                                 PdfTransferResource tr,
                                 PdfName name) {

    debugHelper.entry();

    if (debugHelper.isEnabled()) {
      debugHelper.log(1, "Helping font " + name.getName());
    }

    // The stored object is the duplicate() result, and it is this stored object that later has its
    // placeholders replaced and its filters applied.
    PdfObject obj = tr.retrieveData(name).duplicate();
    objects[index++] = obj;
    if (obj instanceof PdfDictionary) {
      PdfDictionary dict = (PdfDictionary) obj;
      Enumeration keys = dict.keys();
      PdfName key;
      ResourceRef ref;
      while (keys.hasMoreElements()) {
        key = (PdfName) keys.nextElement();
        // Only a value identical to PdfNull.INSTANCE whose key also names an entry in the resource
        // counts as a link; any other null value stays as it is.
        if ((dict.get(key) == PdfNull.INSTANCE) && tr.containsData(key)) {
          ref = new ResourceRef();
          ref.dictionary = dict;
          ref.key        = key;
          // index is the slot the recursive call is about to fill, so the link points at the
          // linked object itself.
          ref.index      = index;
          links.add(ref);
          index = helpResource(index, tr, key);
        }
      }
    } else if ((filters != null)                      &&
               (obj instanceof PdfStream)             &&
               (((PdfStream) obj).getDictionary()
                 .hasKey(PdfName.FILTER) == false)) {
      // compress streams that have no filter yet
      ((PdfStream) obj).setFilters(filters);
      // A failed filter is logged and reported against the cached name and the font name, and the
      // walk goes on with the stream as it stands.
      try {
        ((PdfStream) obj).applyFilters();
      } catch (IOException e) {
        debugHelper.exception(e);
        if (messageHandler != null) {
          PdfGeneratorMessages.issueErrorPdffont(messageHandler, tr.getCachableName(), fontName, e);
        }
      }
    }

    debugHelper.exit();

    return index;
  }

  /**
   * Numbers links from startId+1 upward in object order and returns the last number used. For
   * example, startId 10 with links A and B gives A 11 and B 12, and returns 12. The wrapped
   * objects are kept for writeContent rather than written here.
   */
  public int translateId(int startId, PdfDocumentWriter pdfDoc) {

    debugAssignObjectNumbers.entry();

    PdfIndirectObject[] refs = new PdfIndirectObject[objects.length];
    PdfObject curObj;
    int linkCount = links.size();
    ResourceRef curRef;
    for (int i = 0; i < objects.length; i++) {
      curObj = objects[i];
      if (curObj instanceof PdfDictionary) {
        for (int j = 0; j < linkCount; j++) {
          curRef = (ResourceRef) links.get(j);
          if (curRef.dictionary == curObj) {
            // make ref
            curRef.ref = new PdfIndirectReference(++startId, pdfDoc);
            // DescendantFonts gets an array holding the reference; every other key gets the bare
            // reference.
            if (curRef.key.equals(PdfName.DESCENDANTFONTS)) {
              ((PdfDictionary)curObj).add(curRef.key,
                          new PdfArray(curRef.ref));
            } else {
              ((PdfDictionary)curObj).add(curRef.key,curRef.ref);
            }
          }
        }
      } else {
        if (debugAssignObjectNumbers.isEnabled(5)) {
          debugAssignObjectNumbers.log(
            5,
            "Object is not a PdfDictionary: " + curObj.toString());
        }
      }
      // Slot 0 is the font itself and gets no wrapper. Every other slot is matched to the one link
      // whose index equals it. That link's number was already set in this pass, because its
      // dictionary lies at a lower index.
      if (i > 0) {
        for (int j = 0; j < linkCount; j++) {
          curRef = (ResourceRef) links.get(j);
          if (curRef.index == i) {
            refs[i] = new PdfIndirectObject(curRef.ref.getObjectNumber(),curObj);
            break;
          }
        }
      }
    }

    // Keyed by the writer's toString(), so writeContent and prepareResources must be called with a
    // writer that gives the same string.
    refsByKey.put(pdfDoc.toString(), refs);

    debugAssignObjectNumbers.exit();

    return( startId );

  }

  /**
   * Drops the numbering stored for this writer; a later writeContent for it finds nothing until
   * translateId runs again.
   */
  public void prepareResources(PdfDocumentWriter pdfDoc) {

    debugCleanUp.entry();
    if (refsByKey != null) {

      refsByKey.remove(pdfDoc.toString());

    }

    debugCleanUp.exit();

  }

  public void writeContent(PdfDocumentWriter pdfDoc) throws IOException {

    debugWriteObjects.entry();

    // refs[0] is never filled, so writing starts at index 1.
    PdfIndirectObject[] refs =
      (PdfIndirectObject[]) refsByKey.get(pdfDoc.toString());

    for (int i = 1; i < refs.length; i++) {
      pdfDoc.writeObject(refs[i]);
    }

    debugWriteObjects.exit();

  }

  /**
   * Same numbering as translateId, but ids come from the writer's nextObjectId() and each wrapped
   * object is written as soon as it is numbered. Nothing is kept in refsByKey.
   */
  public void writeOut(PdfDocumentWriter pdfDoc) throws IOException {

    debugWriteObjectsFast.entry();

    PdfObject curObj;
    int linkCount = links.size();
    ResourceRef curRef;
    for (int i = 0; i < objects.length; i++) {
      curObj = objects[i];
      if (curObj instanceof PdfDictionary) {
        for (int j = 0; j < linkCount; j++) {
          curRef = (ResourceRef) links.get(j);
          if (curRef.dictionary == curObj) {
            // make ref
            curRef.ref =
              new PdfIndirectReference(pdfDoc.nextObjectId());
            if (curRef.key.equals(PdfName.DESCENDANTFONTS)){
              ((PdfDictionary)curObj).add(curRef.key,
                          new PdfArray(curRef.ref));
            } else {
              ((PdfDictionary)curObj).add(curRef.key,curRef.ref);
            }
          }
        }
      } else {
        if (debugWriteObjectsFast.isEnabled(5)) {
          debugWriteObjectsFast.log(
            5,
            "Object is not a PdfDictionary: " + curObj.toString());
        }
      }
      if (i > 0) {
        for (int j = 0; j < linkCount; j++) {
          curRef = (ResourceRef) links.get(j);
          if (curRef.index == i) {
            pdfDoc.writeObject(
              new PdfIndirectObject(curRef.ref.getObjectNumber(), curObj));
            break;
          }
        }
      }
    }

    debugWriteObjectsFast.exit();

  }

  /**
   * Writes only slot 0; the linked objects go out through writeContent or writeOut.
   */
  @Override
  public int writeTo(D2eByteArrayOutputStream byteOut) throws IOException {
    return objects[0].writeTo(byteOut);
  }

  @Override
  public int writeAndEncrypt(D2eByteArrayOutputStream byteOut, byte[] key)
    throws IOException {
    return objects[0].writeAndEncrypt(byteOut, key);
  }

}
