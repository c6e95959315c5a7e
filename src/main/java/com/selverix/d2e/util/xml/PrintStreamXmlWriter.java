package com.selverix.d2e.util.xml;

import com.selverix.d2e.util.StringUtil;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * An IXmlWriter that writes indented XML to a PrintStream. Each element starts on a new line,
 * indented by two blanks per level; an element with only text keeps it on its line, and an
 * element with no content is written as &lt;name/&gt;. The stream is flushed when the outermost
 * element is closed and at endDocument(); it is never closed by the writer.
 */
public class PrintStreamXmlWriter implements IXmlWriter {

    private static final String INDENT = "  ";

    private final PrintStream m_out;

    /** For each open element: true once it holds a child element or a comment. */
    private final ArrayList m_hasChildren = new ArrayList();
    private final ArrayList m_names = new ArrayList();
    /**
     * True while "<name ..." has been written without its '>', so that an empty element can still
     * end as "/>".
     */
    private boolean m_tagOpen = false;
    private boolean m_atLineStart = true;

    public PrintStreamXmlWriter(PrintStream out) {
        m_out = out;
    }

    public void startDocument() {
        m_out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // The first element then goes onto a new line after the declaration.
        m_atLineStart = false;
    }

    public void endDocument() {
        closeOpenTag();
        newLine();
        m_out.flush();
    }

    public void startElement(String name) {
        startElement(name, null);
    }

    public void startElement(String name, Attribute[] attributes) {
        closeOpenTag();
        // This marks the enclosing element before the new one is pushed, so its closing tag goes
        // on its own line.
        markChild();
        newLine();
        indent(m_names.size());
        m_out.print('<');
        m_out.print(name);
        if (attributes != null) {
            for (int i = 0; i < attributes.length; i++) {
                Attribute a = attributes[i];
                if (a == null) {
                    continue;
                }
                m_out.print(' ');
                m_out.print(a.getName());
                m_out.print("=\"");
                m_out.print(StringUtil.escapeTextForXml(StringUtil.notNull(a.getValue())));
                m_out.print('"');
            }
        }
        m_tagOpen = true;
        m_atLineStart = false;
        m_names.add(name);
        m_hasChildren.add(Boolean.FALSE);
    }

    public void endElement(String name) {
        int level = m_names.size() - 1;
        if (level < 0) {
            throw new IllegalStateException("endElement(" + name + ") without an open element");
        }
        // The element is taken off the stacks before the name check, so a mismatch still removes
        // it.
        String open = (String) m_names.remove(level);
        boolean hadChildren = ((Boolean) m_hasChildren.remove(level)).booleanValue();
        if (!open.equals(name)) {
            throw new IllegalStateException("endElement(" + name + ") does not match open element " + open);
        }
        if (m_tagOpen) {
            m_out.print("/>");
            m_tagOpen = false;
        } else {
            // Only an element with children or comments puts its closing tag on a new line,
            // indented to the element's level; text-only content stays on one line.
            if (hadChildren) {
                newLine();
                indent(level);
            }
            m_out.print("</");
            m_out.print(name);
            m_out.print('>');
        }
        m_atLineStart = false;
        // Closing the outermost element ends the line and flushes, even without endDocument.
        if (level == 0) {
            newLine();
            m_out.flush();
        }
    }

    public void characters(String text) {
        // A null text still closes the open tag, so the element is written as <a></a> and not
        // <a/>.
        closeOpenTag();
        if (text != null) {
            m_out.print(StringUtil.escapeTextForXml(text));
            m_atLineStart = false;
        }
    }

    public void comment(String text) {
        closeOpenTag();
        markChild();
        newLine();
        indent(m_names.size());
        // "--" may not appear inside a comment
        m_out.print("<!-- ");
        // A space goes between any two dashes, so "a--b" becomes "a- -b", and a trailing dash is
        // kept apart from "-->" by the blank printed next.
        m_out.print(StringUtil.notNull(text).replaceAll("-(?=-)", "- "));
        m_out.print(" -->");
        m_atLineStart = false;
    }

    private void closeOpenTag() {
        if (m_tagOpen) {
            m_out.print('>');
            m_tagOpen = false;
        }
    }

    private void markChild() {
        int last = m_hasChildren.size() - 1;
        if (last >= 0) {
            m_hasChildren.set(last, Boolean.TRUE);
        }
    }

    private void newLine() {
        if (!m_atLineStart) {
            m_out.println();
            m_atLineStart = true;
        }
    }

    private void indent(int level) {
        for (int i = 0; i < level; i++) {
            m_out.print(INDENT);
        }
    }
}
