/*
 * Base for binder events in the XDC event stream. Each subclass is tagged with one of three Type
 * markers (document, page, end of document), and every binder reports the same BINDER event type
 * whatever its marker.
 */
package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.xdc.common.XdcEvent;

/**
 * This class defines the base class of a Binder.
 */
public abstract class XifBinder implements XdcEvent {

    public final static Type DOCUMENT = new Type("Document");

    public final static Type PAGE = new Type("Page");

    public final static Type END_OF_DOCUMENT = new Type("EndOfDocument");

    private final Type m_binderType;

    public Type getBinderType() {
        return m_binderType;
    }

    @Override
    public String toString() {
        return "XifBinder is type " + m_binderType.toString();
    }

    public XdcEvent.Type getXdcEventType() {
        return XdcEvent.BINDER;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public XifBinder(Type type) {
        m_binderType = type;
    }

    public static class Type {
        public final String m_name;

        /**
         * Private, so markers can only be made within XifBinder; equals is not overridden, so each
         * marker is equal only to itself.
         */
        private Type(String name) {
            m_name = name;
        }

        @Override
        public String toString() {
            return m_name;
        }

        public String getName() {
            return m_name;
        }
    }

}
