/*
 * Builds the document's structure tree root. initialize sets up the K array and a ParentTree with
 * an empty Nums list. getOrCreateElement lazily creates StructElements for template containers
 * under a per-name map (container name to container to element), and registerId collects heading
 * ids. When written, the collected ids become a sorted IDTree name list, added to the root
 * dictionary before the superclass write.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.xif.struct.TemplateContainer;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

public class StructTreeRoot
extends StructElement
{

  public StructTreeRoot(PdfDocumentWriter pdfDocWriter) {
    super(pdfDocWriter);
  }
  public StructTreeRoot(int id, PdfDocumentWriter pdfDocWriter) {
    super(id, pdfDocWriter);
  }

  @Override
  public void initialize() {

    dictionary.add(PdfName.TYPE,           PdfName.STRUCTTREEROOT);
    dictionary.add(PdfName.K,              new PdfArray());

    PdfDictionary parentTree = new PdfDictionary();
    parentTree.add(PdfName.NUMS, new PdfArray());
    dictionary.add(PdfName.PARENTTREE, parentTree);

  }

  /**
   * Appends the pair (index, ref) to Nums in call order; nothing here sorts the list or checks for
   * repeated indexes.
   */
  public void addParentTreeEntry(int index, PdfObject ref) {

    PdfDictionary parentTree =
      (PdfDictionary) (dictionary.get(PdfName.PARENTTREE));
    PdfArray nums =
      (PdfArray)      (parentTree.get(PdfName.NUMS));
    nums.add(new PdfInteger(index));
    nums.add(ref);

  }

  /**
   * Two-level map: container name to a Hashtable from TemplateContainer to its StructElement. The
   * same container can therefore have separate elements under different names.
   */
  Hashtable elementsByName = new Hashtable();

  public boolean containsElement(String containerName, TemplateContainer container) {

    if (!elementsByName.containsKey(containerName)) return false;
    Hashtable elementsByContainer = (Hashtable) elementsByName.get(containerName);
    return (elementsByContainer.containsKey(container));

  }

  /**
   * Walks the container's ancestor chain from the top down, reusing elements already mapped under
   * this name and creating missing ones as children of the previous level, starting at this root.
   * Example: for chain R > S > C with nothing mapped, it creates R under the root, S under R and C
   * under S, then returns C's element. A second call with C returns that element directly.
   * container must not be null.
   */
  public StructElement getOrCreateElement(String containerName,
                                          TemplateContainer container) {

     //
     // Get elements by this name.
     //
     if (!elementsByName.containsKey(containerName)) {
       elementsByName.put(containerName, new Hashtable());
     }
     Hashtable elementsByContainer = (Hashtable) elementsByName.get(containerName);

     //
     // Return struct element corresp. to this container if found
     //
     if (elementsByContainer.containsKey(container)) {
       return (StructElement) elementsByContainer.get(container);

     //
     // Else build branch from highest level ancestor available
     //
     } else {

       Stack branchContainer = new Stack();
       // Pushing from the container up to its topmost ancestor means the pops yield the topmost
       // ancestor first.
       do {
         branchContainer.push(container);
         container = container.getParent();
       } while (container != null);

       TemplateContainer ancestorContainer;
       StructElement ancestorElement, descenElement = this;

       while (!branchContainer.empty()) {
         ancestorContainer = (TemplateContainer) branchContainer.pop();
         if (elementsByContainer.containsKey(ancestorContainer)) {
           descenElement = (StructElement) elementsByContainer.get(ancestorContainer);
         } else {
           ancestorElement = new StructElement(writer);
           ancestorElement.bindContainer(ancestorContainer);
           ancestorElement.initialize();
           descenElement.addChild(ancestorElement);
           descenElement = ancestorElement;
           elementsByContainer.put(ancestorContainer, descenElement);
           String id;
           // The registerId result is not used, so a heading id already bound to another element
           // keeps its first element.
           if ((id = descenElement.getHeadingId()) != null) {
             registerId(id, descenElement);
           }
         }
       }
       
       return descenElement;
     }

  }

  public void putElement(String containerName, TemplateContainer container,
                         StructElement element) {

    //
    //  Get elements by this name.
    //
    if (!elementsByName.containsKey(containerName)) {
      elementsByName.put(containerName, new Hashtable());
    }
    Hashtable elementsByContainer = (Hashtable) elementsByName.get(containerName);

    // An existing mapping wins; a second put for the same name and container is ignored.
    if (!elementsByContainer.containsKey(container)) {
      elementsByContainer.put(container, element);
    }

  }

  StructElement document = null;

  /**
   * Creates the Document element on the first call only; later calls ignore rootContainer and
   * return the same element.
   */
  public StructElement getDocumentElement(TemplateContainer rootContainer) {

    if (document == null) {

      document = new StructElement(writer);
      document.bindContainer(rootContainer);
      document.initialize();
      this.addChild(document);
      document.getDictionary().add(PdfName.S, PdfName.DOCUMENT);

    }

    return document;

  }

  Hashtable idElements = new Hashtable();

  /**
   * Returns true when element is null or the id is already bound to a different element; the first
   * binding is kept. Registering the same element twice returns false.
   */
  public boolean registerId(String id, StructElement element) {

    boolean duplicate = (element == null);

    if (!duplicate) {
      if (!idElements.containsKey(id)) {
        idElements.put(id, element);
      }
      duplicate = !element.equals(idElements.get(id));
    }

    return duplicate;

  }

  @Override
  public void write(ArrayList objects) throws IOException {

    PdfDictionary idTree = new PdfDictionary();
    PdfArray names = new PdfArray();

    // Ids are sorted in String order, so ids b and a give Names [(a) refA (b) refB]. Each call
    // rebuilds the IDTree and puts it in the dictionary again.
    String[] ids = new String[idElements.size()];
    Enumeration e = idElements.keys();
    int i = 0;
    while (e.hasMoreElements()) ids[i++] = (String) e.nextElement();
    Arrays.sort(ids);

    StructElement element;
    for (i = 0; i < ids.length; i++) {
      element = (StructElement) idElements.get(ids[i]);
      names.add(new PdfString(ids[i]));
      names.add(element.createReference());
    }

    idTree.add(PdfName.NAMES, names);
    dictionary.add(PdfName.IDTREE, idTree);

    super.write(objects);

  }

  @Override
  public String toString() {

    return PdfName.STRUCTTREEROOT.toString();

  }

}
