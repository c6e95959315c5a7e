/*
 * Stores the MessageFormat choice in a private inner property item, which keeps either a
 * MessageFormatEnum value or an unresolved expression. The item is wired into ParmHandler's
 * name-based set, get, write, report, compare and clone operations. Text set by name is parsed
 * into the item. Typed access goes through getMessageFormat and setMessageFormat, and setting a
 * value drops any stored expression. Initialization resets the item before the superclass, and on
 * output the item's attribute or report line comes before the superclass's own content.
 */
package com.selverix.d2e.system.parm;

import com.selverix.d2e.parm.IHasPreferredDefaults;
import com.selverix.d2e.parm.IParmInfo;
import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;
import com.selverix.d2e.parm.PropertyItemPrimitive;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.JobVarResolver;
import com.selverix.framework.util.parmobject.IParmObjectWriter;
import com.selverix.framework.util.parmobject.WritingTips;

import java.io.IOException;

/**
 * Parm handler holding one enum property, MessageFormat, which takes the value Classic or
 * SelverixFramework. Everything else is delegated to ParmHandler.
 */
public abstract class LogMessageOptionsParmHandler extends ParmHandler implements IHasPreferredDefaults{
    private static final DebugContext m_dcInit = Debug.getDC("com.selverix.d2e.system.parm.LogMessageOptionsParmHandler.init");
    private static final DebugContext m_dcSetParmByName = Debug.getDC("com.selverix.d2e.system.parm.LogMessageOptionsParmHandler.setParmByName");
    private static final DebugContext m_dcWriteXml = Debug.getDC("com.selverix.d2e.system.parm.LogMessageOptionsParmHandler.writeXml");
    private static final DebugContext m_dcToString = Debug.getDC("com.selverix.d2e.system.parm.LogMessageOptionsParmHandler.toString");
    private static final DebugContext m_dcClone = Debug.getDC("com.selverix.d2e.system.parm.LogMessageOptionsParmHandler.clone");
    public static final String XML_ELEMENT = "logmessageoptions";
    private static final WritingTips WRITING_TIPS;

    /**
     * The field initializer has already assigned m_messageFormat when this body runs, so
     * privateInit finds it set. It resets the item to MessageFormatEnum.XENOSFRAMEWORK with no
     * expression.
     */
    public LogMessageOptionsParmHandler() {
        this.privateInit(false);
    }

    public void init() {
        DebugContext dc = m_dcInit;
        dc.entry();
        this.privateInit(false);
        super.init();
        dc.exit();
    }

    /**
     * The item is reset before the superclass call and, for preferred defaults, again after it, so
     * its reset is the last one applied. A failing super.init(boolean) silently falls back to
     * super.init().
     */
    public void init(boolean asPreferredDefaults) {
        DebugContext dc = m_dcInit;
        dc.entry();
        this.privateInit(asPreferredDefaults);

        try {
            super.init(asPreferredDefaults);
        } catch (Exception e) {
            super.init();
        }

        if (asPreferredDefaults) {
            this.privateInit(asPreferredDefaults);
        }

        dc.exit();
    }

    /**
     * The item is reset only if handlesPreferredDefaults is true; errors from super.init(true) are
     * ignored.
     */
    protected void initPreferredDefaults() {
        if (this.m_messageFormat.handlesPreferredDefaults()) {
            this.m_messageFormat.init(true);
        }

        try {
            super.init(true);
        } catch (Exception e) {
        }

    }

    private void privateInit(boolean asPreferredDefaults) {
        if (this.m_messageFormat.handlesPreferredDefaults()) {
            this.m_messageFormat.init(asPreferredDefaults);
        } else {
            this.m_messageFormat.init();
        }

    }

    /**
     * For example, setParmByName("MESSAGEFORMAT", "Classic") passes "Classic" to the item's parse,
     * since the name match ignores case. Names that do not match go to ParmHandler.
     */
    public void setParmByName(String name, String value) throws ParmException {
        DebugContext dc = m_dcSetParmByName;
        dc.entry();
        if (dc.isEnabled(5)) {
            dc.log(5, "name=" + name + " : value=" + value);
        }

        if (name.equalsIgnoreCase("MessageFormat")) {
            this.parseMessageFormat(value);
        } else {
            super.setParmByName(name, value);
        }

        dc.exit();
    }

    /**
     * With tagName null or "", the element is named "LogMessageOptions"; XML_ELEMENT is not used
     * here. Attributes from writePrimatives come before nested objects from writeObjects inside
     * the one element.
     */
    public void toWriter(IParmObjectWriter w, boolean writeClass, String tagName) throws IOException {
        String theNode;
        if (tagName != null && tagName.length() != 0) {
            theNode = tagName;
        } else {
            theNode = this.getParmDefaultNode();
        }

        w.setWritingTips(WRITING_TIPS);
        if (writeClass) {
            w.startElement(theNode, this.getClass().getName());
        } else {
            w.startElement(theNode);
        }

        this.writePrimatives(w);
        this.writeObjects(w);
        w.endElement(theNode);
    }

    protected void writePrimatives(IParmObjectWriter w) throws IOException {
        // The attribute is written when defaults are wanted, when the value is an expression, or
        // when it is not SelverixFramework.
        if (w.wantsDefaults() || this.m_messageFormat.isResolvable() || !this.isMessageFormatDefaultValue()) {
            w.writePrimativeAsAttribute("messageFormat", this.m_messageFormat.getUnresolvedValue());
        }

        super.writePrimatives(w);
    }

    protected void writeObjects(IParmObjectWriter w) throws IOException {
        int numWritten = 0;
        boolean wantsDefaults = w.wantsDefaultObjects();
        super.writeObjects(w);
    }

    /**
     * The handler is default only when both the format item and the superclass report default. The
     * item's check goes through getValue, so any expression is resolved first.
     */
    public boolean isDefault() {
        if (!this.isMessageFormatDefaultValue()) {
            return false;
        } else {
            return super.isDefault();
        }
    }

    /**
     * Item equality is tested first, and a mismatch returns false without asking the superclass.
     */
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (!(other instanceof LogMessageOptionsParmHandler)) {
            return false;
        } else {
            LogMessageOptionsParmHandler obj = (LogMessageOptionsParmHandler)other;
            if (!this.m_messageFormat.equals(obj.m_messageFormat)) {
                return false;
            } else {
                return super.equals(other);
            }
        }
    }

    public String toReportString(int nIndent) {
        return this.toReportString(nIndent, new StringBuffer()).toString();
    }

    /**
     * The format line goes into the caller's buffer ahead of the superclass's lines, and the same
     * buffer is returned.
     */
    public StringBuffer toReportString(int nIndent, StringBuffer sbReport) {
        DebugContext dc = m_dcToString;
        dc.entry();
        this.m_messageFormat.fillReportBuffer(sbReport, nIndent);
        super.toReportString(nIndent, sbReport);
        dc.exit();
        return sbReport;
    }

    public Object clone() throws CloneNotSupportedException {
        DebugContext dc = m_dcClone;
        dc.entry();
        LogMessageOptionsParmHandler cloneOfMe = (LogMessageOptionsParmHandler)super.clone();
        // The item is cloned with cloneOfMe as its new owner, replacing the reference copied by
        // super.clone.
        cloneOfMe.m_messageFormat = (PropertyItemEnum_MessageFormat)this.m_messageFormat.clone(cloneOfMe);
        dc.exit();
        return cloneOfMe;
    }

    /**
     * The allowed values are Classic and SelverixFramework, and both the default and the preferred
     * default are SelverixFramework.
     */
    static final PropertyInfo PROPERTY_INFO_MessageFormat = PropertyInfo.newEnum("MessageFormat", 0, new String[]{"Classic", "SelverixFramework"}, "com.selverix.d2e.system.parm.MessageFormatEnum", "SelverixFramework", "This parameter controls the format of log messages issued by the Vision engine and is intended to provide a migration path to the new messaging system used by d2e Vision.  The option Classic indicates that the original d2e Vision style messages are to be issued for all existing messages.  When this parameter is set to SelverixFramework, the engine will only issue messages in the newer Selverix Framework format, which is universal to all Selverix products.", "SelverixFramework");
    /**
     * Each handler gets its own inner item, built with this handler as owner and the shared
     * descriptor.
     */
    protected LogMessageOptionsParmHandler.PropertyItemEnum_MessageFormat m_messageFormat = new PropertyItemEnum_MessageFormat(this, LogMessageOptionsParmHandler.PROPERTY_INFO_MessageFormat);

    /**
     * Reads through the item's getValue, which calls resolveAndParse before returning the enum.
     */
    public MessageFormatEnum getMessageFormat() {
        return this.m_messageFormat.getValue();
    }

    /**
     * Stores the enum directly and discards any expression the item held.
     */
    public void setMessageFormat(MessageFormatEnum messageFormat) throws ParmException {
        this.m_messageFormat.setValue(messageFormat);
    }

    protected void parseMessageFormat(String resolvableValue) throws ParmException {
        this.m_messageFormat.parse(resolvableValue);
    }

    /**
     * Delegates to the item's isDefault, which compares the resolved value with
     * MessageFormatEnum.XENOSFRAMEWORK.
     */
    public boolean isMessageFormatDefaultValue() {
        return this.m_messageFormat.isDefault();
    }

    /**
     * Gives the item's string form: the expression text when one is stored, otherwise the enum's
     * toString. Only a null from the item sends the lookup on to ParmHandler.
     */
    public Object getParmByName(String name) {
        Object ret = null;
        if (name.equalsIgnoreCase("messageFormat")) {
            ret = this.m_messageFormat.getValueAsString();
        }

        if (ret == null) {
            ret = super.getParmByName(name);
        }

        return ret;
    }

    /**
     * Unlike getParmByName, names other than messageFormat return null here without asking
     * ParmHandler.
     */
    public Object getUnresolvedValueByName(String name) {
        String ret = null;
        if (name.equalsIgnoreCase("messageFormat")) {
            ret = this.m_messageFormat.getUnresolvedValue();
        }

        return ret;
    }

    public static final LogMessageOptionsParmInfo PARM_INFO = new LogMessageOptionsParmInfo();

    public IParmInfo getParmInfo() {
        return PARM_INFO;
    }

    public PropertyInfo getParmInfoByName(String name) {
        PropertyInfo ret = null;
        if (name.equalsIgnoreCase("messageFormat")) {
            ret = PROPERTY_INFO_MessageFormat;
        }

        if (ret == null) {
            ret = super.getParmInfoByName(name);
        }

        return ret;
    }

    public boolean isStandardStyle() {
        return false;
    }

    /**
     * The null test always passes, so every name is looked up in ParmHandler; no nested parm
     * objects are held here.
     */
    public ParmHandler getParmObjectByName(String name) {
        ParmHandler ret = null;
        if (ret == null) {
            ret = super.getParmObjectByName(name);
        }

        return ret;
    }

    public void applyParmObjectByName(String name, ParmHandler parmObject) throws ParmException {
        super.applyParmObjectByName(name, parmObject);
    }

    public String getParmDefaultNode() {
        return "LogMessageOptions";
    }

    public void setPoJobVarResolver(JobVarResolver jobVarResolver) {
        super.setPoJobVarResolver(jobVarResolver);
    }

    static {
        WRITING_TIPS = WritingTips.ATTS_ON_MANY_LINES;
    }

    /**
     * A non-static inner class, so each instance belongs to a handler and keeps either m_value or
     * an expression in the inherited m_resolvable. init and setValue clear m_resolvable when they
     * set m_value directly, so getValueAsString stops reporting the old expression.
     */
    private class PropertyItemEnum_MessageFormat extends PropertyItemPrimitive {
        /**
         * Holds the last enum that was set or parsed; getValue calls resolveAndParse before this
         * is read.
         */
        private MessageFormatEnum m_value;

        PropertyItemEnum_MessageFormat(ParmHandler ph, PropertyInfo pi) {
            super(ph, pi);
            this.m_value = MessageFormatEnum.XENOSFRAMEWORK;
        }

        /**
         * Resets to the plain default and drops any expression; privateInit calls this when
         * handlesPreferredDefaults is false.
         */
        public void init() {
            super.m_resolvable = null;
            this.m_value = MessageFormatEnum.XENOSFRAMEWORK;
        }

        /**
         * Both branches give SelverixFramework, so the flag does not change the result.
         */
        public void init(boolean asPreferredDefaults) {
            super.m_resolvable = null;
            if (asPreferredDefaults) {
                this.m_value = MessageFormatEnum.XENOSFRAMEWORK;
            } else {
                this.m_value = MessageFormatEnum.XENOSFRAMEWORK;
            }

        }

        /**
         * Goes through getValue, so a stored expression is resolved before the comparison. Enum
         * constants are singletons, so == is enough.
         */
        public boolean isDefault() {
            return this.getValue() == MessageFormatEnum.XENOSFRAMEWORK;
        }

        /**
         * Receives text that is already resolved, and MessageFormatEnum.parseString maps it to a
         * constant.
         */
        protected void parseResolvedString(String resolvedString) throws ParmException {
            this.m_value = MessageFormatEnum.parseString(resolvedString);
        }

        /**
         * Calls the inherited resolveAndParse before reading m_value, so callers see the value a
         * stored expression leads to.
         */
        public MessageFormatEnum getValue() {
            super.resolveAndParse();
            return this.m_value;
        }

        /**
         * Prefers the unresolved expression text over the enum, so an expression is reported as
         * written, not as its result.
         */
        public String getValueAsString() {
            String ret;
            if (super.m_resolvable != null) {
                ret = super.m_resolvable.toString();
            } else {
                ret = this.m_value.toString();
            }

            return ret;
        }

        public void setValue(MessageFormatEnum value) {
            super.m_resolvable = null;
            this.m_value = value;
        }

        /**
         * Compares two items by their resolved values with ==, so an expression and a plain value
         * that reach the same constant are equal. Objects of any other type are never equal.
         */
        public boolean equals(Object other) {
            boolean ret = false;
            if (other instanceof LogMessageOptionsParmHandler.PropertyItemEnum_MessageFormat) {
                LogMessageOptionsParmHandler.PropertyItemEnum_MessageFormat rhs = (LogMessageOptionsParmHandler.PropertyItemEnum_MessageFormat)other;
                ret = rhs.getValue() == this.getValue();
                if (!ret) {
                    ret = this.m_value.equals(rhs.m_value.toString());
                }
            }

            return ret;
        }
    }
}
