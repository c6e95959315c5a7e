/*
 * Represents one PDF form XObject. buildForm translates the referenced XIF form page into this
 * stream's content through a PdfFormContentBuilder, which collects nested outputs into xObjects
 * and named resources into resources. Those lists are later resolved against a PdfDocumentWriter
 * in one of two ways. Without linearization, writeOut numbers and writes the nested objects at
 * once and stores a Resources dictionary in the stream dictionary. With a linearized writer,
 * translateId caches a Resources dictionary per output buffer and writeContent writes the nested
 * objects; writeTo and writeAndEncrypt then add that dictionary only for the duration of a write
 * to that buffer.
 */
package com.selverix.d2e.transform.component.pdf.generator;

import com.selverix.d2e.transform.common.mfct.XifWorkArea;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.pdf.common.PdfBBox;
import com.selverix.d2e.transform.component.pdf.common.PdfDictionary;
import com.selverix.d2e.transform.component.pdf.common.PdfFilter;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectObject;
import com.selverix.d2e.transform.component.pdf.common.PdfIndirectReference;
import com.selverix.d2e.transform.component.pdf.common.PdfInteger;
import com.selverix.d2e.transform.component.pdf.common.PdfName;
import com.selverix.d2e.transform.component.pdf.common.PdfNames;
import com.selverix.d2e.transform.component.pdf.common.PdfRectangle;
import com.selverix.d2e.transform.component.pdf.common.PdfUnits;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public class PdfForm extends PdfNames implements PdfResource, Named {

    /**
     * XIF form reference that supplies the form page, its bounding box size, the scaling flag and
     * the rotation used by buildForm.
     */
    private XifFormRefElement formElement;

    /**
     * Writer used for resource lookups, object numbers and accessibility data; addToResources and
     * registerResources replace it with the writer they are given.
     */
    private PdfDocumentWriter writer;

    //The following are for storing xobjects and images within this form
    protected ArrayList xObjects = new ArrayList();
    /**
     * Deferred named resources (fonts, patterns, shadings, images, forms) that are resolved
     * through the writer; loadFromBuilder replaces both lists with the root translator's lists, so
     * a flattened form shares them with the page.
     */
    protected ArrayList resources = new ArrayList();

    private static final DebugContext formDebug = Debug.getDC("com.selverix.d2e.transform.component.pdf.generator.p");
    private static final DebugContext translateDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfForm.translate");

    private static final DebugContext writeDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfForm.writeObjects");

    private static final DebugContext assignDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfForm.assignObjectNumbers");

    private static final DebugContext resourcesDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfForm.makeResources");

    private static final DebugContext refreshDebug = Debug
            .getDC("com.selverix.d2e.transform.component.pdf.generator.PdfForm.refresh");

    // The origin of this form in PDF coordinate space
    private Point origin;

    /**
     * Resources dictionaries keyed by the output buffer they were built for. The constructor
     * creates this map only for a linearized writer and otherwise leaves it null, which sends
     * writeTo and writeAndEncrypt down the plain path.
     */
    Hashtable resourceMap = null;

    /**
     * True only while buildForm has the content builder translating the form page.
     */
    boolean writing = false;

    // marked content references of this form, used for accessibility
    ArrayList structItems;

    /**
     * Constructor.
     * 
     * @param name
     *            The name of the form
     * @param deviceName
     *            A unique name assigned to the form
     * @param formElement
     *            Form definition
     * @param writer
     *            Document writer
     */
    PdfForm(String name, PdfName deviceName, XifFormRefElement formElement, PdfDocumentWriter writer) {
        // Delegates with no compression filters and no origin.
        this(name, deviceName, formElement, writer, null, null);
    }

    /**
     * Constructor.
     * 
     * @param name
     *            The name of the form
     * @param deviceName
     *            A unique name assigned to the form
     * @param formElement
     *            Form definition
     * @param writer
     *            Document writer
     * @param filters
     *            Filters to be used for compressing the form content
     * @param origin
     *            The position of the form in PDF coordinate system
     */
    PdfForm(String name, PdfName deviceName, XifFormRefElement formElement, PdfDocumentWriter writer,
            PdfFilter[] filters, Point origin) {

        super(name, PdfName.FORM, deviceName, filters);

        formDebug.entry();
        this.formElement = formElement;
        this.writer = writer;
        this.origin = origin;
        // The per-buffer cache is needed only for linearized output, where Resources are resolved
        // separately for each writer buffer.
        if (writer.isLinearized()) {
            resourceMap = new Hashtable();
        }

        if (formDebug.isEnabled(9)) {
            formDebug.log(9, this.toString());
        }

        formDebug.exit();
    }

    /**
     * Add form specific entry to the PDF stream dictionary.
     * 
     * @param p_rectBBox
     *            The BBox associated with the form
     * @throws IOException
     */
    public void addFormEntries(PdfRectangle p_rectBBox) throws IOException {
        // Sets FormType 1 and the caller's bounding box; buildForm also sets both keys itself from
        // the form element.
        m_dictionary.add(PdfName.FORMTYPE, new PdfInteger(1));
        m_dictionary.add(PdfName.BBOX, p_rectBBox);
    }

    public PdfDocumentWriter getWriter() {
        return writer;
    }

    /**
     * Swaps in the given writer under this object's lock, then registers each resource of this
     * form and of nested forms that the writer does not know yet.
     */
    public synchronized void addToResources(PdfDocumentWriter writer) {
        this.writer = writer;
        updateResources(resources, xObjects);
    }

    private final void updateResources(ArrayList resources, ArrayList xObjects) {

        // A resource is registered only when the writer has no object for it yet. If its target is
        // itself a form, that form's own lists are walked too, so a nested form's fonts and images
        // are registered in the same pass.
        for (int i = 0; i < resources.size(); i++) {
            PdfDeferredObject object = (PdfDeferredObject) resources.get(i);
            if (writer.getResourceRef(object) == null) {
                writer
                        .getResource(object.getFullName(), object.getLocalName(), object.getName());

                PdfResource resource = object.getTarget();

                if (resource instanceof PdfForm) {
                    PdfForm form = (PdfForm) resource;
                    updateResources(form.resources, form.xObjects);
                }

            }
        }

        // Each nested output registers its own resources through addToResources, which for a
        // nested PdfForm re-enters this method with that form's lists.
        for (int i = 0; i < xObjects.size(); i++) {
            ((PdfResource) xObjects.get(i)).addToResources(writer);
        }
    }

    /**
     * Unlike addToResources, this asks the writer for every listed resource whether or not it
     * already has one, and does not descend into forms reached through the resources list; nested
     * outputs still register themselves.
     */
    public void registerResources(PdfDocumentWriter writer) {
        refreshDebug.entry();

        this.writer = writer;
        //Add resources used by this form (e.g. fonts, images etc.)
        @SuppressWarnings("unused")
        PdfDeferredObject deferredObject = null;
        for (int i = 0; i < resources.size(); i++) {
            PdfDeferredObject object = (PdfDeferredObject) resources.get(i);
            writer.getResource(object.getFullName(), object
                    .getLocalName(), object.getName());
        }

        for (int i = 0; i < xObjects.size(); i++) {
            ((PdfResource) xObjects.get(i)).addToResources(writer);
        }

        refreshDebug.exit();
    }

    /**
     * Translates the form content into this form, with its own resources.
     * @param pageNumber the number of the page using the form
     * @param rootPainter the translator of the page
     * @param parent the translator the form is drawn from
     */
    final void translate(int pageNumber, PdfPageTranslator rootPainter, PdfPageTranslator parent,
            XifWorkArea workArea) throws Exception {
        // The page number goes in as buildForm's int argument, which buildForm forwards to
        // translatePageAt; this form keeps its own output and resource lists.
        buildForm(pageNumber, parent, rootPainter, workArea);
    }

    /**
     * Translates the form content for flattening into the page: the resources and outputs are
     * those of the page's translator.
     */
    final void translateFlattened(int pageNumber, PdfPageTranslator rootPainter, PdfPageTranslator parent,
            XifWorkArea workArea) throws Exception {
        // loadFromBuilder first points this form's lists at the page's root translator lists.
        loadFromBuilder(pageNumber, parent, rootPainter, workArea);
    }

    /**
     * Single FormType value shared by every form built through buildForm.
     */
    private static final PdfInteger formTypeOne = new PdfInteger(1);

    final void loadFromBuilder(int bgColor, PdfPageTranslator builder, PdfPageTranslator translator,
            XifWorkArea workArea) throws Exception {

        // Reassigning both lists makes everything translated for this form go into the page's
        // outputs and resources rather than into lists of its own.
        xObjects = (ArrayList) builder.getRootTranslator().getOutputs();
        resources = (ArrayList) builder.getRootTranslator().getResources();

        buildForm(bgColor, builder, translator, workArea);

    }

    final void buildForm(int bgColor, PdfPageTranslator parent, PdfPageTranslator translator, XifWorkArea workArea)
            throws Exception {

        translateDebug.entry();

        XifPage page = formElement.getForm().getPage();
        XifForm form = formElement.getForm();

        m_dictionary.add(PdfName.FORMTYPE, formTypeOne);

        int formWidth = formElement.getBboxWidth();
        int formHeight = formElement.getBboxHeight();

        // if a form is to be scaled to the page, use the current page's height and width,
        // not that of the ref element
        if (formElement.isScaled()) {
            formWidth = form.getPage().getPageSizeX();
            formHeight = form.getPage().getPageSizeY();
        }

        PdfUnits units = new PdfUnits(formHeight + page.getOffsetY());

        // The bounding box starts at the origin and spans the form size converted to points.
        double width = PdfUnits.toPoints(formWidth);
        double height = PdfUnits.toPoints(formHeight);
        PdfBBox bbox = new PdfBBox(0, 0, width, height);

        // if rotated, pdf bbox hight and width are calulated in unrotated orientation
        // picResElement bbox is still in mf (rotated) orienatation
        if ((formElement.getRotationDegrees() == 90) || (formElement.getRotationDegrees() == 270)) {
            // select larger dimension so that rotated bbox is larger ( better resolution)
            int bboxdim = formHeight;
            // Example: a 2000 by 1000 form rotated 90 degrees gets a square bbox whose side is the
            // points value of 2000, so the content fits whichever way it is turned.
            if (formWidth > formHeight) {
                bboxdim = formWidth;
            }
            double res = PdfUnits.toPoints(bboxdim);
            bbox = new PdfBBox(0, 0, res, res);
        }

        m_dictionary.add(PdfName.BBOX, bbox);

        // The builder writes content into this stream and appends nested outputs and resources to
        // this form's current lists, which after loadFromBuilder are the page's lists.
        PdfFormContentBuilder builder = new PdfFormContentBuilder(writer, this, xObjects, resources,
                new GraphicsStateWriter(this));

        // The parent translator set here is what the builder's resolveDrawingOrder returns.
        builder.setBuilder(parent);

        Named workerArea = this;

        // when forms are flattened, the content is built into the parent's areas
        if (parent.isFlattenFormsEnabled()) {
            builder.setMarkedContents(parent.getMarkedContents());
            builder.setStructParents(parent.getStructParents());
            // Content is drawn into the parent's work area instead of this form, and marked
            // content and struct parents go to the parent's lists, so the structure step below is
            // skipped for a flattened form.
            workerArea = parent.getWorkArea();
        }

        // set while the form content is being translated
        writing = true;

        // The size Point holds the unconverted width and height, after any isScaled override, and
        // the int argument is passed through as the background colour parameter.
        builder.translatePageAt(page, units, new Point(formWidth, formHeight), workerArea, bgColor, translator,
                workArea, true);

        // Only a form kept as its own XObject in an accessible document gets a StructParents key
        // and a parent tree entry; setObjectNumber and writeContent later give the items in
        // structItems this form's object number.
        if (!parent.isFlattenFormsEnabled() && writer.isAccessible()) {
            int structId = writer.nextParentTreeKey();
            structItems = builder.getMarkedContents();
            m_dictionary.add(PdfName.STRUCTPARENTS, new PdfInteger(structId));
            writer.getStructTree().addParentTreeEntry(structId, builder.getStructParents());
        }
        writing = false;
        // Filters run only after translation has finished writing the whole content.
        applyFilters();

        translateDebug.exit();
    }

    /**
     * Builds a Resources dictionary for the writer's current buffer from this form's lists and
     * stores it in resourceMap; resourceMap exists only for a linearized writer, so this path
     * needs one.
     */
    private final void cacheResources(PdfDocumentWriter writer) {

        resourcesDebug.entry();

        // If this buffer is already cached, the existing dictionary and the numbers already given
        // to nested outputs are kept.
        if (resourceMap.containsKey(writer.getBuffer())) {
            return;
        }

        PdfDictionary resources = new PdfDictionary();

        PdfDictionary fonts = new PdfDictionary();
        PdfDictionary xobjects = new PdfDictionary();
        PdfDictionary patterns = new PdfDictionary();
        PdfDictionary shadings = new PdfDictionary();

        PdfDeferredObject object = null;
        PdfIndirectObject resource = null;
        PdfName type = null;
        PdfName name = null;
        PdfIndirectReference ref = null;

        for (int i = 0; i < this.resources.size(); i++) {
            object = (PdfDeferredObject) this.resources.get(i);
            resource = writer.getResourceRef(object);
            type = object.getName();
            // Resources that the writer has no object for are left out here, whereas writeOut
            // throws for them.
            if (resource != null) {
                ref = new PdfIndirectReference(resource.getObjectNumber(), writer);

                // Types are compared by identity with the shared PdfName constants; any other type
                // is ignored.
                if (type == PdfName.FONT) {
                    fonts.add(object.getResolvedName(), ref);
                } else if (type == PdfName.PATTERN) {
                    patterns.add(object.getResolvedName(), ref);
                } else if (type == PdfName.SHADING) {
                    shadings.add(object.getResolvedName(), ref);
                } else if ((type == PdfName.IMAGE) || (type == PdfName.FORM)) {
                    xobjects.add(object.getResolvedName(), ref);
                }
            }
        }

        name = null;
        ref = null;
        PdfNames xObject = null;

        for (int i = 0; i < xObjects.size(); i++) {
            xObject = (PdfNames) xObjects.get(i);
            name = xObject.getResourceName();
            // Each nested output gets a fresh number from writer.nextId() and has it set on
            // itself; translateId replaces that number when it is negative.
            ref = new PdfIndirectReference(writer.nextId(), writer);
            xobjects.add(name, ref);
            xObject.setObjectNumber(ref.getObjectNumber());
        }

        if (fonts.size() > 0) {
            resources.add(PdfName.FONT, fonts);
        }

        if (patterns.size() > 0) {
            resources.add(PdfName.PATTERN, patterns);
        }

        if (shadings.size() > 0) {
            resources.add(PdfName.SHADING, shadings);
        }

        if (xobjects.size() > 0) {
            resources.add(PdfName.XOBJECT, xobjects);
        }

        // Only a non-empty dictionary is cached. A form with nothing to reference has no entry, so
        // later lookups return null and the dictionary is rebuilt on each call.
        if ((xobjects.size() > 0) || (fonts.size() > 0) || (patterns.size() > 0) || (shadings.size() > 0)) {
            resourceMap.put(writer.getBuffer(), resources);
        }

        resourcesDebug.exit();
    }

    /**
     * Write the xobject resources for the encompassed content (forms, images, etc.)
     * 
     * @param writer
     * @throws IOException
     */
    public void writeContent(PdfDocumentWriter writer) throws IOException {

        // Writes nothing nested unless cacheResources has stored a dictionary for this buffer.
        writeDebug.entry();

        D2eByteArrayOutputStream buffer = writer.getBuffer();

        if ((xObjects.size() > 0) && resourceMap.containsKey(buffer)) {
            PdfDictionary resources = (PdfDictionary) resourceMap.get(buffer);
            PdfDictionary xobjects = (PdfDictionary) resources.get(PdfName.XOBJECT);
            PdfName name = null;
            PdfIndirectObject object = null;
            for (int i = 0; i < xObjects.size(); i++) {
                PdfNames resource = (PdfNames) xObjects.get(i);
                name = resource.getResourceName();

                if (writeDebug.isEnabled(9)) {
                    writeDebug.log(9, "Writing " + name);
                }

                // A nested resource writes its own nested objects first; the object itself is then
                // written under the number cached in this form's XObject dictionary.
                if (resource instanceof PdfResource) {
                    ((PdfResource) resource).writeContent(writer);
                }

                object = new PdfIndirectObject(((PdfIndirectReference) xobjects.get(name)).getObjectNumber(),
                        resource);

                writer.writeObject(object);
            }
        }

        // Each marked-content item gets an Stm reference to this form's object number; every entry
        // is cast to StructElement.
        if ((structItems != null) && (structItems.size() > 0)) {
            StructElement curStructRef = null;
            for (int i = 0; i < structItems.size(); i++) {
                curStructRef = (StructElement) structItems.get(i);
                curStructRef.getDictionary().add(
                        PdfName.newSharedInstance("Stm"),
                        new PdfIndirectReference(getObjectNumber(), writer));
            }
        }

        writeDebug.exit();
    }

    /**
     * Assigns final object numbers on the linearized path. It caches resources for the buffer,
     * lets each nested output number itself, and returns the last number used.
     */
    public int translateId(int id, PdfDocumentWriter writer) {

        writeDebug.entry();

        if (writeDebug.isEnabled(9)) {
            writeDebug.log(9, "Assign object numbers for form " + getResourceName());
        }

        cacheResources(writer);

        PdfDictionary resources = (PdfDictionary) resourceMap.get(writer.getBuffer());

        if (resources != null) {
            PdfDictionary xobjects = (PdfDictionary) resources.get(PdfName.XOBJECT);
            PdfResource resource = null;
            PdfIndirectReference ref = null;
            PdfName name = null;
            int deferredId = 0;

            for (int i = 0; i < xObjects.size(); i++) {
                resource = (PdfResource) xObjects.get(i);

                ref = (PdfIndirectReference) xobjects.get(resource.getResourceName());

                deferredId = ref.getObjectNumber();

                // Nested outputs are numbered before their own entry here, so their children take
                // ids first.
                id = resource.translateId(id, writer);

                //For deferred forms, we need to assign an id
                if (deferredId < 0) {
                    // Example: with id 10 after the nested call and a cached number of -4, id
                    // becomes 11, the writer maps -4 to 11, and the XObject reference now holds
                    // 11.
                    id++;
                    writer.mapObjectId(deferredId, id);
                    ref.setObjectNumber(id);
                }
            }
        }

        writeDebug.exit();

        return id;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
    }

    @Override
    public int writeTo(D2eByteArrayOutputStream stream) throws IOException {
        int length = 0;
        // Without the per-buffer cache, the dictionary already holds whatever writeOut added.
        if (resourceMap == null) {
            length = super.writeTo(stream);
        } else {
            // The Resources entry is added only around this write and removed afterwards, so the
            // same form written to another buffer carries that buffer's dictionary instead.
            PdfDictionary resources = (PdfDictionary) resourceMap.get(stream);
            if (resources != null) {
                m_dictionary.add(PdfName.RESOURCES, resources);
            }

            length = super.writeTo(stream);

            if (resources != null) {
                m_dictionary.removeKey(PdfName.RESOURCES);
            }
        }
        return length;
    }

    @Override
    public int writeAndEncrypt(D2eByteArrayOutputStream stream, byte[] key) throws IOException {
        // Uses the same temporary Resources handling as writeTo, applied to the encrypting write
        // with the given key.
        int length = 0;
        if (resourceMap == null) {
            length = super.writeAndEncrypt(stream, key);
        } else {
            PdfDictionary resources = (PdfDictionary) resourceMap.get(stream);
            if (resources != null) {
                m_dictionary.add(PdfName.RESOURCES, resources);
            }

            length = super.writeAndEncrypt(stream, key);

            if (resources != null) {
                m_dictionary.removeKey(PdfName.RESOURCES);
            }
        }
        return length;
    }

    /**
     * Drops this buffer's cached dictionary so the next cacheResources rebuilds it and hands out
     * new numbers, then does the same for each nested output.
     */
    public void prepareResources(PdfDocumentWriter writer) {
        if (resourceMap != null) {
            resourceMap.remove(writer.getBuffer());
        }
        @SuppressWarnings("unused")
        PdfResource resource = null;
        for (int i = 0; i < xObjects.size(); i++) {
            resource = (PdfResource) xObjects.get(i);
            (resource).prepareResources(writer);
        }
    }

    /**
     * Write the xobject resources for the encompassed content (forms, images, etc.).
     * 
     * @param writer
     * @throws IOException
     */
    public void writeOut(PdfDocumentWriter writer) throws IOException {

        // On the non-linearized path, every resource is resolved to its document object and each
        // nested output is numbered and written at once. The Resources dictionary then stays in
        // this form's own dictionary.
        writeDebug.entry();

        PdfDictionary resources = new PdfDictionary();

        PdfDictionary fonts = new PdfDictionary();
        PdfDictionary xobjects = new PdfDictionary();
        PdfDictionary patterns = new PdfDictionary();
        PdfDictionary shadings = new PdfDictionary();

        PdfDeferredObject object = null;
        PdfIndirectObject resource = null;
        PdfIndirectObject xObject = null;
        PdfName type = null;
        PdfName name = null;
        PdfIndirectReference ref = null;

        for (int i = 0; i < this.resources.size(); i++) {
            object = (PdfDeferredObject) this.resources.get(i);
            resource = writer.getResourceRef(object);

            // Every listed resource must already have a document object; otherwise an IOException
            // names the missing resource.
            if (resource == null) {
                String errorMsg = "No Object found in the document for resource " + object.getLocalName();

                if (writeDebug.isEnabled(9)) {
                    writeDebug.log(9, errorMsg);
                }
                throw new IOException(errorMsg);
            }

            type = object.getName();

            if (type == PdfName.FONT) {
                fonts.add(object.getResolvedName(), new PdfIndirectReference(resource.getObjectNumber(), writer));
            } else if (type == PdfName.PATTERN) {
                patterns.add(object.getResolvedName(), new PdfIndirectReference(resource.getObjectNumber(), writer));
            } else if (type == PdfName.SHADING) {
                shadings.add(object.getResolvedName(), new PdfIndirectReference(resource.getObjectNumber(), writer));
            } else if ((type == PdfName.IMAGE) || (type == PdfName.FORM)) {
                xobjects.add(object.getResolvedName(), new PdfIndirectReference(resource.getObjectNumber(), writer));
            }
        }

        name = null;
        ref = null;
        PdfNames resource_x = null;

        for (int i = 0; i < xObjects.size(); i++) {
            // Entries that are not PdfNames are logged and skipped, so they get no number and no
            // XObject entry.
            if (!(xObjects.get(i) instanceof PdfNames)) {
                writeDebug.log(9, "unexpected object tipe in PdfForm m_xobjects list");
            } else {
                resource_x = (PdfNames) xObjects.get(i);
                name = resource_x.getResourceName();
                // The number comes from nextObjectId and is entered in the XObject dictionary
                // before anything is written; a nested resource writes its own children before its
                // own object is written.
                xObject = new PdfIndirectObject(writer.nextObjectId(), resource_x);

                xobjects.add(name, new PdfIndirectReference(xObject.getObjectNumber(), writer));

                if (resource_x instanceof PdfResource) {
                    ((PdfResource) resource_x).writeOut(writer);
                }

                writer.writeObject(xObject);
            }
        }

        if (fonts.size() > 0) {
            resources.add(PdfName.FONT, fonts);
        }

        if (xobjects.size() > 0) {
            resources.add(PdfName.XOBJECT, xobjects);
        }

        if (patterns.size() > 0) {
            resources.add(PdfName.PATTERN, patterns);
        }

        if (shadings.size() > 0) {
            resources.add(PdfName.SHADING, shadings);
        }

        if ((fonts.size() > 0) || (xobjects.size() > 0) || (patterns.size() > 0) || (shadings.size() > 0)) {
            m_dictionary.add(PdfName.RESOURCES, resources);
        }

        writeDebug.exit();
    }

    @Override
    public void setObjectNumber(int n) {
        // Once this form has its number, every StructElement among the marked-content items gets
        // an Stm reference to it, and other entries are skipped.
        super.setObjectNumber(n);
        if ((structItems != null) && (structItems.size() > 0)) {
            StructElement curStructRef = null;
            for (int i = 0; i < structItems.size(); i++) {
                if (structItems.get(i) instanceof StructElement) {
                    curStructRef = (StructElement) structItems.get(i);
                    curStructRef.getDictionary().add(PdfName.STM,
                            new PdfIndirectReference(getObjectNumber(), writer));
                }
            }
        }

    }

    /**
     * @return the resource name of the form (its name in the Do operator)
     */
    public PdfName getFormName() {
        return getResourceName();
    }

    public String getDisplayName() {
        return this.toString();
    }
}
