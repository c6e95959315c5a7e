package com.selverix.d2e.transform.component.ps.generator;

import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifForm;
import com.selverix.d2e.transform.common.xif.XifFormRefElement;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.ps.common.PsOperator;
import com.selverix.d2e.util.CoordSys;
import com.selverix.d2e.util.Matrix;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * This class is responsible for
 * <ul>
 *   <li>transforming XIF form elements into PS form objects.</li>
 * </ul>
 */
public class PsForm extends PsResource {

    /**
     * Debug contexts are resolved once per class and shared by all instances.
     */
    private static final DebugContext debug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.e");
    private static final DebugContext translateDebug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsForm.translate");
    private static final DebugContext writeToDebug =
        Debug.getDC("com.selverix.d2e.transform.component.ps.generator.PsForm.writeTo");

    /* The FormRefElement associated with this form */
    private XifFormRefElement  formRef;
    /* The generator associated with this form */
    private PsDocument         generator;
    /* The Form associated with this component */
    private XifForm            form;
    /* The Page associated with this component */
    private XifPage            page;
    /* The content of the form */
    private PsPage             content = null;
    private Point              pageSize;

    /**
     * Construct a PsForm.
     */
    PsForm(String key, XifFormRefElement ref, PsDocument generator, Point pageSize) {
        // The resource name comes from the referenced form, so ref and its form must be non-null
        // here.
        this(ref.getForm().getName(), key, ref, generator, pageSize);
    }


    /**
     * Construct a PsForm.
     */
    PsForm(String name, String key, XifFormRefElement ref, PsDocument generator, Point pageSize) {
        super(name, "Form", key);
        DebugContext dc = debug;
        dc.entry();
        this.formRef = ref;
        this.generator = generator;
        this.pageSize = pageSize;

        // The form and page are resolved once here. A later setFormRef changes the bounding box
        // used by translate and placement, but not this page.
        form = ref.getForm();
        page = form.getPage();

        if (dc.isEnabled(9)) {
            dc.log(9, toString());
        }
        dc.exit();
    }

    /**
     * Set formref object after construction.
     * @param formRef The form reference element to be used in generation
     */
    public void setFormRef(XifFormRefElement formRef) {
        this.formRef = formRef;
    }

    /**
     * Get the form contents.
     */
    public PsPage getContent() {
        return content;
    }

    /**
     * Return the component data as a string.
     */
    @Override
    public String toString() {
        StringBuffer s = new StringBuffer();
        return s.toString();
    }

    /**
     * Translate the XIF forms into PS forms.
     */
    public void translate(TranslationContext context, boolean asImage)
                                                        throws Exception {
        DebugContext dc = translateDebug;
        dc.entry();

        // bounding box of the form reference
        int                      bbx    = formRef.getBboxX();
        int                      bby    = formRef.getBboxY();
        int                      bbw    = formRef.getBboxWidth();
        int                      bbh    = formRef.getBboxHeight();

        // The mapper is sized to the form's own bounding box, so content is laid out relative to
        // the form origin rather than the page.
        CoordMapper cm = new CoordMapper(bbw, bbh, 0);

        content   = new PsPage((PsGenerator)generator.getComponent(),
                               page, generator, cm, new Point(bbw, bbh));

        Rectangle2D.Double box = cm.toPsRectangleBox(bbx, bby, bbw, bbh);
        // BBox starts at 0,0 and uses the mapped width and height, matching the form's local
        // coordinate system.
        double[] bbox = {0.0, 0.0, box.width, box.height};

        // This is an identity Matrix. Position and rotation are applied at placement time through
        // concat in writePlacementAt.
        double[] mat = {1.0, 0.0, 0.0, 1.0, 0.0, 0.0};

        // process contents of form
        PsWriter contents = content.getContents();

        // use a preamble for forms, for use in resource dictionary
        PsWriter preamble = content.getFormPreamble();
        // The preamble builds the form dictionary: "/name 5 dict def name begin" followed by
        // FormType, BBox, Matrix and PaintProc entries.
        preamble.writeName(super.resourceName);

        preamble.writeString(" 5 dict def ");

        preamble.writeString(super.resourceName);
        preamble.writeSpace();
        preamble.writeOperator(PsOperator.BEGIN);

        preamble.writeName("FormType"); preamble.writeInt(1);
        preamble.writeSpace(); preamble.writeOperator(PsOperator.DEF);
        preamble.writeNewline();
        // Write BBox and Matrix
        preamble.writeName("BBox");
        preamble.writeArrayOperator(bbox, PsOperator.DEF);
        preamble.writeName("Matrix");
        preamble.writeArrayOperator(mat, PsOperator.DEF);

        // PaintProc starts by removing its operand from the stack
        preamble.writeName("PaintProc");
        // The PaintProc brace is opened here and closed in the contents after processing.
        // content.process must therefore run between the two and write only the procedure body.
        preamble.writeString("{");
        preamble.writeSpace(); preamble.writeOperator(PsOperator.POP);
        preamble.writeNewline();

        content.process(context);

        // This closes PaintProc, defines it, and ends the dictionary opened with begin above.
        contents.writeString("}");
        contents.writeSpace();
        contents.writeOperator(PsOperator.DEF);
        contents.writeSpace();
        contents.writeOperator(PsOperator.END);
        contents.writeNewline();

        dc.exit();
    }

    /**
     * Write form element at the pagesize origin of the form.
     */
    public void writePlacement(PsWriter writer) {
        writePlacementAt(writer, pageSize);
    }

    /**
     * Write form element at the element's BBox origin of the form.
     */
    public void writePlacementAt(PsWriter writer, Point origin) {
        // The origin and the bounding box values are both scaled by 1000, so they can be combined
        // directly.
        Point2D.Float originXY = CoordSys.scale(origin.x, origin.y, 1000 );

        // add bounding box of placed form to coordinates of
        // its origin
        int bbx = formRef.getBboxX();
        int bby = formRef.getBboxY();
        int bbw = formRef.getBboxWidth();
        int bbh = formRef.getBboxHeight();

        Point2D.Float xy = CoordSys.scale(bbx, bby, 1000);
        Point2D.Float wh = CoordSys.scale(bbw, bbh, 1000);

        short rot = formRef.getRotationDegrees();

        // convert the XIF position to a PS position relative to the
        // origin, depending on the rotation of the form
        switch (rot) {
        case 90:
            xy.y = originXY.y - wh.y - xy.y;
            rot = 270;
            break;
        case 180:
            xy.y = originXY.y + wh.y - xy.y;
            break;
        case 270:
            rot = 90;
            // At 270 degrees the x position is shifted by the scaled height wh.y, and y omits the
            // height term.
            xy.y = originXY.y - xy.y;
            xy.x = wh.y + xy.x;
            break;
        default:
            xy.y = originXY.y - wh.y - xy.y;
            rot = 0;
            break;
        }

        Matrix tran = new Matrix(1.0, 1.0, xy.x, xy.y, rot);

        // gsave/grestore confine the concat transform to this form, so later page content is
        // unaffected.
        writer.writeOperator(PsOperator.GSAVE); // save graphics state
        writer.writeSpace();

        // write transform matrix and translation and rotation
        writer.writeArrayOptNewline(tran.getResult(), PsOperator.CONCAT, false);
        writer.writeString(super.resourceName);
        writer.writeSpace();

        // Write the invocation to EXECFORM always
        writer.writeOperator(PsOperator.EXECFORM);
        writer.writeSpace();
        writer.writeOperator(PsOperator.GRESTORE);
        writer.writeNewline();

    }

    /**
     * Write the generated form to the PsWriter passed in
     */
    @Override
    public void writeTo(PsWriter writer) {
        DebugContext dc = writeToDebug;
        dc.entry();
        content.writeTo(writer);
        dc.exit();
    }

}
