package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.pdf.common.PdfArray;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfMatrix;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNames;
import com.selverix.d2e.transform.component.pdf.common.PdfNumberedObject;
import com.selverix.d2e.transform.component.pdf.common.PdfObject;
import com.selverix.d2e.transform.component.pdf.common.PdfOperator;
import com.selverix.d2e.transform.component.pdf.common.PdfRectangle;
import com.selverix.d2e.transform.component.pdf.common.PdfStream;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;
import com.selverix.d2e.transform.component.pdf.generator.parm.PdfGeneratorBaseParm;
import com.selverix.d2e.transform.component.pdf.generator.parm.ShiftByParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

  /**
   * The PdfPage class represents a single page of the document.  It contains the
   * page dictionary and the contents stream for the page.  It also provides lists of
   * actual indirected content objects for the page as well as references to the
   * resource dictionary objects for the page.
   */
class PdfPage extends GeneratorPage {

  private static final DebugContext classDebug = Debug.getDC(
    "com.selverix.d2e.transform.component.pdf.generator.z");
  private static final DebugContext assignObjectNumbersDebug = Debug.getDC(
    "com.selverix.d2e.transform.component.pdf.generator.PdfPage.assignObjectNumbers");
  private static final DebugContext addResourcesDebug = Debug.getDC(
    "com.selverix.d2e.transform.component.pdf.generator.PdfPage.addResources");
  private static final DebugContext cleanUpDebug = Debug.getDC(
    "com.selverix.d2e.transform.component.pdf.generator.PdfPage.cleanUp");

  public static final int POINTS_PER_INCH = 72;

  int objectNumber;
  int pageCounter = 0;
  
  private PdfDictionary pageDictionary;
  private PdfStream contentStream;
  private int contentsObjectNumber = 0;
  private ArrayList pendingObjects = new ArrayList();
  private ArrayList resourceEntries = new ArrayList();

  private ArrayList linearizedObjects = null;
  private GraphicsStateWriter contentBuilder;

  // These are the resource types to check for.
  private PdfName[] resourceTypes = {PdfName.XOBJECT, PdfName.FONT,
                                     PdfName.PATTERN};

  // **************************************************************************
  // ****** Creation
  // **************************************************************************

  /**
   * Constructor for page.  Set the default dictionary keys, create the content stream.
   * @param parent owner of this Page
   * @param xifPage XifPage that is basis for this PDF page
   * @param document PdfDocumentWriter
   * @param sliceIndex 
   * @param pageKind page kind; 1 marks the first page of the document
   */
  PdfPage(PdfGenerator parent, XifPage xifPage, PdfDocumentWriter document, int sliceIndex, int pageKind) {
    // Only the media box is set here; contents, rotation and resources are added later by process,
    // once an object id for the contents stream can be drawn from the writer.
    super(parent, xifPage, document, sliceIndex, pageKind);
    DebugContext dc = classDebug;
    dc.entry();

    
    
    pageDictionary = new PdfDictionary(PdfName.PAGE);
    this.contentStream = new PdfStream(PdfName.CONTENTS,
                                       parent.getTextFilters());

    // The linearized list exists only for linearized documents; it stays null otherwise, and
    // getLinearizedObjects then returns null.
    if(document.isLinearized()) {
        linearizedObjects = new ArrayList();
    }

    // Preallocate a content builder to write in ...	
    this.contentBuilder = new GraphicsStateWriter(contentStream);

    if(dc.isEnabled(9))
        dc.log(9, toString());

    // This counter is per instance and starts at zero, so after construction it is always 1;
    // process adds one more in linearized mode.
    pageCounter++;
    dc.exit();
  }
  
  public int getObjectNumber() {
	  return objectNumber;
  }
  // **************************************************************************
  // ****** Initialization
  // **************************************************************************

  /**
   * toString method for debug purposes only
   */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer();
    return sb.toString();
  }

  // **************************************************************************
  // ****** Cleanup
  // **************************************************************************

  /**
   * Cleanup the structures managing the images and resources objects for the
   * page.
   */
  final void clearQueues() {
    DebugContext dc = cleanUpDebug;
    dc.entry();

    pendingObjects.clear();
    resourceEntries.clear();
    dc.exit();
  }

  // **************************************************************************
  // ****** Get Components of the PdfPage
  // **************************************************************************

  /**
   * Accessor method used to get the PdfDictionary for the page.
   * @return page dictionary.
   */
  final PdfDictionary getPageDictionary() {
    return pageDictionary;
  }

  /**
   * Return the default media box for the page.  The default media box is made from (0,0)
   * and the XifPage x and y sizes.
   */
  final PdfRectangle getMediaBox() {
    return new PdfRectangle(0, 0, page.getPageSizeX(), page.getPageSizeY());
  }

  /**
   * Accessor method used to get the pending list of resources.
   * @return ArrayList containing the resource objects.
   */
  final ArrayList getPendingObjects() {
    return pendingObjects;
  }

  /**
   * Accessor method used to get the PdfStream for the page.  A PdfStream represents the
   * content stream for a page.
   * @return PdfStream for the content of the page.
   */
  final PdfStream getContentStream() {
    return contentStream;
  }

  /**
   * Returns the contents object number for this page.
   * @return contents object number for this page.
   */
  final int getContentsObjectNumber() {
    // A negative contents number is a provisional id; once the writer can resolve it, the real id
    // is cached here so later calls skip the lookup.
    if(contentsObjectNumber < 0)
      contentsObjectNumber = ((PdfDocumentWriter)generator).resolveNegativeId(contentsObjectNumber);
    return contentsObjectNumber;
  }

  // Structure tag objects for the page.
  private ArrayList annotations = null;
  private ArrayList annotationLists = null;
    
  // **************************************************************************
  // ****** Translation and Generation
  // **************************************************************************

  static PdfArray procSet = new PdfArray(PdfName.PDF);

  static {
    procSet.add(PdfName.TEXT);
    procSet.add(PdfName.IMAGEB);
    procSet.add(PdfName.IMAGEC);
  }
  
  @Override
  public void process(TranslationContext context) throws Exception{
   
    // Linearized output draws a provisional id from nextId, which assignObjectNumbers later maps
    // to a final number; otherwise the final object id is taken directly.
    if(((PdfDocumentWriter)generator).isLinearized()) {
      contentsObjectNumber = ((PdfDocumentWriter)generator).nextId();
      pageCounter++;
    } else {
      contentsObjectNumber =
        ((PdfDocumentWriter)generator).nextObjectId();
    }

    // The contents reference is created before the number is final; it relies on the writer to
    // resolve a negative id when the reference is written.
    pageDictionary.add(PdfName.CONTENTS,
      new PdfIndirectReference(this.contentsObjectNumber,
      (PdfDocumentWriter)generator));

    // add the page rotation
    pageDictionary.add(PdfName.ROTATE,
                       new PdfInteger(page.getBestViewedRotation()));

    // Get page size to translate device coordinates to PDF coordinates
    PdfUnits userUnits = new PdfUnits(page.getPageSizeY());
    pageDictionary.add(PdfName.MEDIABOX, getMediaBox());
    Point pageSize = new Point(page.getPageSizeX(), page.getPageSizeY());
    PdfGeneratorBaseParm pdfGParms = ((PdfGenerator)super.component).getParameters();
    double scaleBy = pdfGParms.getScaleBy();
    // The scale parameter is a percentage; 150 becomes 1.5. Zero or a negative value means no
    // scaling, giving 1.0.
    scaleBy = scaleBy > 0 ? scaleBy * .01d : 1d;
    ShiftByParm shiftBy = pdfGParms.getShiftBy();
    // Shifts are multiplied by the same factor so they stay consistent with the scaled
    // coordinates. With scale 1.5 and a horizontal shift of 10, the matrix gets a translation of
    // 15.
    double shiftH = shiftBy.getHShift() * scaleBy;
    double shiftV = shiftBy.getVShift() * scaleBy;
    
    // The matrix [s 0 0 s h v] is written with the cm operator before any page content, so it
    // applies to everything the translator writes afterwards.
    PdfMatrix matrix = new PdfMatrix(new double[]{scaleBy,0,0,scaleBy,shiftH,shiftV});
    contentStream.append(matrix); 
    contentStream.append(PdfOperator.CONCAT_MATRIX); 
    PdfPageTranslator pt = new PdfPageTranslator((PdfDocumentWriter)generator,
      contentStream, pendingObjects, resourceEntries, contentBuilder);
    // The work area is borrowed from a shared pool and handed back after translation. An exception
    // from translatePageAt skips the return.
    XifWorkArea xwa = XifWorkArea.borrowInstance();
    
      pt.translatePageAt(page, userUnits, pageSize,
        ((PdfDocumentWriter)generator), page.getFilePageNumber(), null, xwa, false); 
    XifWorkArea.returnInstance(xwa);
    
    //construct the structure tree:
    if (((PdfDocumentWriter)generator).isAccessible()) {		//accessible mode used.
      // Each page gets a new parent tree key. The page's StructParents entry and the struct tree
      // entry must use the same key so marked content maps back to its structure elements.
      int key = ((PdfDocumentWriter)generator).nextParentTreeKey();
      annotations = pt.getMarkedContents();		//get image tags, if any
      annotationLists = pt.getMarkedLists();
			
			//add parent tree key for page
      pageDictionary.add(PdfName.STRUCTPARENTS, new PdfInteger(key));
			((PdfDocumentWriter)generator).getStructTree().addParentTreeEntry(key, pt.getStructParents());

      pageDictionary.add(PdfName.TABS, PdfName.S); 		//pg order determined by struct tree
    }
		
    // Resources are built after translation because the translator fills pendingObjects and
    // resourceEntries while it writes the content stream.
    PdfDictionary vResources = new PdfDictionary();
    vResources.add(PdfName.PROCSET, procSet);

    // add any additional resources
    addResources(vResources);

    pageDictionary.add(PdfName.RESOURCES, vResources);
  }

  // **************************************************************************
  // ****** Object Number Assignment
  // **************************************************************************

  /**
   * This method assigns a permanent object number to all the
   * objects that are held within the page.  It takes as a
   * parameter an object number that can be used as a starting
   * value.  All the object numbers are updated according to the
   * next valid object number.  This number is then returned.
   * @param activeObjectNumber the value to use starting the assignment process.
   * @param aHighList indirect objects to number first
   * @param lowList indirect objects whose resources are numbered
   * @return the next object id to use for this page.
   */
  public int assignObjectNumbers(int activeObjectNumber,List aHighList,ArrayList lowList){
  // we need to track active object number until returned as we register objects
  PdfDocumentWriter pdw = ((PdfDocumentWriter)generator);
  // Numbering order: objects from the high list first, then shared resource dictionaries, then the
  // resources of deferred objects in the low list, then this page's contents stream, then pending
  // objects, then annotations. Each new id is one more than the last, and the final counter value
  // is returned as the next starting point.
  int targetObject = 0;
  PdfObject targetObjectObject = null;
   DebugContext dc = assignObjectNumbersDebug;
   dc.entry();
 
   ListIterator boList  = aHighList.listIterator();
   // The page's own object number is the starting value passed in; every id assigned below is
   // greater than it.
   objectNumber = activeObjectNumber;
 try{ 
      while(boList.hasNext()){
        PdfIndirectObject pio = (PdfIndirectObject)boList.next();
        targetObject = pio.getObjectNumber();
        // Only provisional negative ids are remapped; objects that already have a positive number
        // keep it.
        if(targetObject < 0){// Associate a non-negative id with this reference.
          activeObjectNumber++;
          pdw.mapObjectId(targetObject, activeObjectNumber);
          pio.setObjectNumber(activeObjectNumber);
        }
      }

      // Assign each of the fields within the resource dictionary an object id
      // if necessary.
      PdfIndirectReference pirRsc;
      PdfDictionary pdResources = (PdfDictionary)pageDictionary.get(PdfName.RESOURCES);
      for(int i = 0; i < resourceTypes.length; i++){
        PdfName type = resourceTypes[i];
        if(pdResources.hasKey(type)){
          PdfDictionary resourceList = (PdfDictionary)pdResources.get(type);
          // The writer supplies a shared reference for this resource list, so pages with equal
          // lists can point to one object. The inline dictionary is then replaced by that
          // reference.
          pirRsc = pdw.getSharedReference(type, resourceList);
          pdResources.add(type,pirRsc);

          // if the resource objectnumber is negative, assign a new object number and
          // register as an object for the page.
          if(pirRsc.getObjectNumber() < 0  && !pdw.isResourceNumberingDeferred()) {
            activeObjectNumber++;
            pdw.mapObjectId(pirRsc.getObjectNumber(), activeObjectNumber);
            pirRsc.setObjectNumber(activeObjectNumber);
            // add any negative object reference to the list of linearized objects
            linearizedObjects.add(pirRsc);
            // add the actual object to the linearized stack
            linearizedObjects.add(resourceList);
          }
        }
      }

      if(dc.isEnabled(5))
        dc.log(5, "Assigned numbers for all queued objects in linearized output.");

      // assign object ids to the resources of the object contained within the
      // pending indirect objects.
      synchronized (lowList){
        for (int ii = 0; ii < lowList.size(); ii++){
		  PdfResource pResRef = null;
          PdfIndirectObject pio = (PdfIndirectObject)lowList.get(ii);
          targetObject = pio.getObjectNumber();
          targetObjectObject = pio.getObject();
          // check to see if the object contained by the indirect object is a resource.
          // If so, assign all of the resources for the objects object numbers.
          if(((PdfDeferredObject)targetObjectObject).hasTarget()) {
            pResRef = ((PdfDeferredObject)targetObjectObject).getTarget();
          }
          if(pResRef != null){

            // Assign all resources referenced by the resource stored for this page.

            activeObjectNumber = pResRef.assignObjectNumbers(activeObjectNumber, pdw);
            // remap the value to a real object id if the original object id is negative. If the
            // object already is associated with a valid id, do nothing. 
            if(targetObject < 0){
              activeObjectNumber++;
              pdw.mapObjectId(targetObject, activeObjectNumber);
              pio.setObjectNumber(activeObjectNumber);
            }  
            if(dc.isEnabled(5))
              dc.log(5, "Assigned numbers for resource objects.");
          }
        }
      }

      // The contents stream is numbered after all resources and before the pending objects. The
      // provisional id from process is mapped so earlier references to it resolve to this number.
      pdw.mapObjectId(contentsObjectNumber, ++activeObjectNumber);
      this.contentsObjectNumber = activeObjectNumber;

      // assign any object id's for linked resources that occur within the content stream's
      // non-linked resources.
      Object[] resourceObjects = pendingObjects.toArray();
        PdfResource pTemp = null;
      for(int jj = 0; jj < resourceObjects.length; jj++){
        PdfIndirectObject pio = (PdfIndirectObject)resourceObjects[jj];
        targetObject = pio.getObjectNumber();
        targetObjectObject = pio.getObject();
        if(targetObjectObject instanceof PdfResource){
          pTemp = (PdfResource)targetObjectObject;

          activeObjectNumber = pTemp.assignObjectNumbers(activeObjectNumber, pdw);

          // remap the value to a real object id if the original object id is negative. If the
          // object already is associated with a valid id, do nothing.
          
          if(targetObject < 0){
            activeObjectNumber++;
            pdw.mapObjectId(targetObject, activeObjectNumber);
            pio.setObjectNumber(activeObjectNumber);
          }
        }
      }
    } catch (Exception e) {
      // An exception only gets logged; numbering stops at that point, and the counter reached so
      // far is still used for the annotations and returned.
      dc.exception(e);
    }
    // get object numbers for any annotations
    if (null != annotations && !annotations.isEmpty()) {
      // Annotations are numbered even if the steps above failed. Non-indirect entries such as
      // plain structure elements are skipped, and each indirect entry is mapped from its current
      // id, whatever its sign.
      ListIterator boLi = annotations.listIterator();
      PdfIndirectObject ioTmp = null;
      while(boLi.hasNext()) {
      	Object next = boLi.next();
      	if(!(next instanceof PdfIndirectObject)) {
      		continue;
      	}
      	ioTmp = (PdfIndirectObject)next;
      	pdw.mapObjectId(ioTmp.getObjectNumber(), ++activeObjectNumber);
      	ioTmp.setObjectNumber(activeObjectNumber);
      }
    }
    dc.exit();
    return activeObjectNumber;
  }

  /**
   * This method returns an array containing all of the external objects in the
   * page.  This will be used if the parent container wants to linearize the
   * external objects.
   * @return The array of linearized objects collected while assigning object numbers,
   *         or null if the document is not linearized.
   */
  final Object[] getLinearizedObjects() {
    return (linearizedObjects == null ? null : linearizedObjects.toArray());
  }

  // **************************************************************************
  // ****** Add/Generate Additional Resources Pending
  // **************************************************************************

  /**
   * This method adds all of the resource objects to the page resource
   * dictionary for the page.  It also ensures that the objects are
   * properly added to the pendingObjects stack.
   */

  private final void addResources(PdfDictionary vResources){
    DebugContext dc = addResourcesDebug;
    dc.entry();
    PdfDictionary pdFonts = new PdfDictionary();
    PdfDictionary pdPattern = new PdfDictionary();
    PdfDictionary pdXObject = new PdfDictionary();
    PdfDictionary pdShading = new PdfDictionary();
    PdfDictionary pdColorSpace = new PdfDictionary();

    for(int i = 0; i < resourceEntries.size(); i++){

      // Every entry is cast to PdfDeferredObject; the writer's resource reference gives the shared
      // indirect object the page dictionary points to.
      PdfDeferredObject resourceObject = (PdfDeferredObject)resourceEntries.get(i);

      // now retrieve the indirect reference associated with the
      // page resource because it will be used to add the resource list
      // to the page dictionary. This the indirected pdf objects for the
      // page.
      PdfIndirectObject resourceRef =
        ((PdfDocumentWriter)generator).getResourceRef(resourceObject);

      PdfName name = resourceObject.getName();
      // add the object name to the resource dictionary for the page using the
      // objects static name. Add all subresource dictionary objects.
      PdfIndirectReference resourceIndirectRef =
        new PdfIndirectReference(resourceRef.getObjectNumber(),
        (PdfDocumentWriter)generator);
      
      // Names are compared by identity, which only works for the shared PdfName constants. A name
      // matching none of these branches is dropped from the page resources.
      if(name == PdfName.FONT){
        pdFonts.add(resourceObject.getResolvedName(),resourceIndirectRef);
      }
      else if(name == PdfName.IMAGE ||
              name == PdfName.FORM) {
        pdXObject.add(resourceObject.getResolvedName(), resourceIndirectRef);
        // PdfNames targets record the object number under which they are registered, so the object
        // can later be emitted under that number.
        if((resourceObject.getTarget() instanceof PdfNames) ) {
          //register the object with the parent object.
          ((PdfNames)resourceObject.getTarget()).registerObjectNumber(resourceRef.getObjectNumber());
        }
      } else if(name == PdfName.PATTERN) {
        pdPattern.add(resourceObject.getResolvedName(), resourceIndirectRef);
      } else if(name == PdfName.SHADING) {
        pdShading.add(resourceObject.getResolvedName(), resourceIndirectRef);
      } else if(name == PdfName.COLORSPACE) {
        pdColorSpace.add(resourceObject.getResolvedName(), resourceIndirectRef);
      }
    }

    // Empty sub-dictionaries are left out, so a page without fonts has no Font key at all.
    if(pdFonts.size() > 0){
      vResources.add(PdfName.FONT, pdFonts);
    }

    // Now go ahead and add any additional pendingObjects in the content stream
    // to the page resources dictionary, or to the annotations of the page. Also,
    // assign an object number to them if necessary because this has to exist before
    // the content stream is actually written out.
    PdfIndirectObject objectRef;
    PdfObject resourceObject;
    PdfArray pdNonDeferredNames = null;
    ListIterator pendingObjectList = pendingObjects.listIterator();
    while(pendingObjectList.hasNext()){
      resourceObject = (PdfObject)pendingObjectList.next();

      // Each raw pending object is replaced in place with an indirect wrapper through the
      // iterator. After this loop pendingObjects holds only PdfIndirectObject entries, which
      // assignObjectNumbers depends on.
      pendingObjectList.remove();

      // An object that already has a non-zero number keeps it. Otherwise it gets a provisional id
      // from nextId, which is remapped during numbering.
      if(resourceObject instanceof PdfNumberedObject && ((PdfNumberedObject)resourceObject).getObjectNumber() != 0) {

        objectRef = new PdfIndirectObject(((PdfNumberedObject)resourceObject).getObjectNumber(), resourceObject);
      } else {

        objectRef = new PdfIndirectObject(((PdfDocumentWriter)generator).nextId(), resourceObject);
      }
      pendingObjectList.add(objectRef);
      PdfIndirectReference indObj = new PdfIndirectReference(objectRef.getObjectNumber(), (PdfDocumentWriter)generator);
      // Link annotations go into the page's Annots array instead of XObject. Every other pending
      // object is cast to PdfNames, so any other type throws here.
      if(resourceObject instanceof LinkAnnotation) {
        if(pdNonDeferredNames == null) {
          pdNonDeferredNames = new PdfArray();
        }
        pdNonDeferredNames.add(indObj);
      } else {
        pdXObject.add(((PdfNames)resourceObject).getResourceName(), indObj);
      }
    }

    if(pdXObject.size() > 0){
      vResources.add(PdfName.XOBJECT, pdXObject);
    }
    if(pdPattern.size() > 0) {
      vResources.add(PdfName.PATTERN, pdPattern);
    }
    if(pdShading.size() > 0) {
      vResources.add(PdfName.SHADING, pdShading);
    }

    if(pdNonDeferredNames != null) {
      pageDictionary.add(PdfName.ANNOTS, pdNonDeferredNames);
    }
    if(pdColorSpace.size() > 0) {
      vResources.add(PdfName.COLORSPACE, pdColorSpace);
    }
    dc.exit();
  }

  /**
   * Returns all annotations for the stream defined for this page
   */
  public ArrayList getAnnotationLists() {
    PdfDocumentWriter pdw = ((PdfDocumentWriter)generator);
    if(annotationLists != null) {
      //add the page reference as a parent to the struct element
      for(int i = 0; i < annotationLists.size(); i++) {
        ArrayList annotationList = (ArrayList)annotationLists.get(i);
        for(int j = 0;j<annotationList.size();j++) {
          // Each structure element gets a Pg entry pointing to this page. It uses objectNumber as
          // it stands, so setObjectNumber or assignObjectNumbers has to run first.
          if(annotationList.get(j) instanceof StructElement){
            ((StructElement)annotationList.get(j)).getDictionary()
              .add(PdfName.PG, new PdfIndirectReference(objectNumber, pdw));
          }
        }
      }
    }

    return annotationLists;
  }

public void setObjectNumber(int pageObjectNumber) {
	objectNumber= pageObjectNumber;
	
}
}
