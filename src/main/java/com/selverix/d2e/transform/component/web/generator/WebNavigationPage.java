package com.selverix.d2e.transform.component.web.generator;

import com.selverix.d2e.transform.common.GeneratorPage;
import com.selverix.d2e.transform.common.TranslationContext;
import com.selverix.d2e.transform.common.xif.XifPage;
import com.selverix.d2e.transform.component.web.common.HtmlTag;
import com.selverix.d2e.transform.component.web.common.WritablePage;
import com.selverix.d2e.transform.component.web.generator.parm.WebGeneratorParm;
import com.selverix.d2e.util.D2eByteArrayOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Generated page listing a link to every output page, for display in the frameset's navigation
 * frame.
 */
public class WebNavigationPage
    extends GeneratorPage
    implements WritablePage {
    // Debug context
    private static final DebugContext LOG = Debug.getDC("com.selverix.d2e.transform.component.web.generator.i");
    private static final DebugContext TRANSLATE_LOG = Debug
                                                      .getDC("com.selverix.d2e.transform.component.web.generator.WebNavigationPage.translate");

    WebGeneratorParm parm;

    /**
     * Buffer holding the navigation page source.
     */
    protected D2eByteArrayOutputStream buffer = new D2eByteArrayOutputStream(null);
    /**
     * Whether the navigation page has been written to the buffer.
     */
    private boolean written = false;

    // Page names for the pages in the output task
    private ArrayList pageNames;

    /**
     * 
     * @param gen
     * @param xp
     * @param pwriter
     * @param pageno
     * @param slice
     */
    public WebNavigationPage(WebGenerator gen, XifPage xp, HtmlPageWriter pwriter, int pageno, int slice) {
        super(gen, xp, pwriter, pageno, slice);
        LOG.entry();

        if (LOG.isEnabled(9)) {
            LOG.log(9, toString());
        }

        // Marked suppressed so it is treated as a generated page rather than one produced from XIF
        // page content.
        super.suppressed = true;
        LOG.exit();
    }

    /**
     * 
     * @param pn
     */
    public void setPageNames(ArrayList pn) {
        // Must be set before writeTo or writeNavigation runs, because the loop reads the list's
        // size. Entries are cast to String and used directly as link targets.
        this.pageNames = pn;
    }

    /**
     * 
     * @param context
     */
    @Override
    public void process(TranslationContext context)
        throws Exception {
    }

    /**
     * Write the navigation page to the buffer.
     *
     * @exception IOException
     */
    public void writeNavigation()
        throws IOException {
        // Add a HTML tag
        HtmlTag htmlTag = new HtmlTag(HtmlTag.HTML);
        // The HTML tag is written before the body, on its own, with nothing appended to it.
        htmlTag.writeTo(this.buffer);

        // Add a BODY tag
        HtmlTag bodyTag = new HtmlTag(HtmlTag.BODY);
        bodyTag.setAttribute("bgcolor", "#CCCCCC");

        // Add a FONT tag
        HtmlTag fontTag = new HtmlTag(HtmlTag.FONT);
        fontTag.setAttribute("face", "Verdana, Arial, sans serif");
        fontTag.setAttribute("size", "-2");

        // Write the name of each of the page in turn
        HtmlTag anchorTag = new HtmlTag(HtmlTag.A);
        HtmlTag tdTag = new HtmlTag(HtmlTag.TD);
        HtmlTag brTag = new HtmlTag(HtmlTag.BR);
        // One anchor object is reused. clear() drops the previous page's attributes and text
        // before each new link is appended. Each link is preceded by a line break.
        for (int idx = 0; idx < pageNames.size(); idx++) {
            anchorTag.reset();
            anchorTag.setAttribute("href", (String) pageNames.get(idx));
            anchorTag.setAttribute("target", "view");
            // Labels count from 1, so list index 0 is "Page 1".
            anchorTag.append("Page " + String.valueOf(idx + 1));
            brTag.writeChild(tdTag);
            anchorTag.writeChild(tdTag);
        }

        // Write the tag set to the buffer
        tdTag.writeChild(fontTag);
        fontTag.writeChild(bodyTag);
        bodyTag.writeTo(this.buffer);

        // Mark the navigation created as being written
        this.written = true;
    }

    /**
     * Write the navigation page's HTML source to a stream, if necessary
     *
     * @param   stream   Stream to which to write.
     *
     * @exception IOException If error occurs.
     */
    public void writeTo(OutputStream stream)
        throws IOException {

        // If the navigation page has not yet been written, create it
        if (!this.written) {
            // Built once. Later calls re-emit the same buffer, so pageNames changes after the
            // first write do not show up.
            this.writeNavigation();
        }

        // Write the navigation page's HTML source to the stream
        this.buffer.writeTo(stream);
    }
}
