/*
 * Describes where a line index byte sits in a record and how to decode it: an offset, an optional
 * initial value and an optional bit count that selects a low-bit mask. getJslText renders the
 * setting, writing only non-default parts. The calculateIndexValue methods read the byte at the
 * offset from a raw buffer or a record, mask it and subtract the initial value. The NONE singleton
 * renders as NONE and decodes every input to 0.
 */
package com.selverix.d2e.transform.component.meta.common.jsl.value;

import com.selverix.d2e.transform.component.meta.parser.MetaRecord;

public class JslValueLineIndex implements IJslValue {

    public static final JslValueLineIndex NONE = new JslValueLineIndex (true);

    /**
     * Entry n keeps the low n bits; entry 0 is a zero mask.
     */
    private static final int LINE_INDEX_BITMASK[] = { 0,       // N/A
                                                      0x0001,  // 1 bit
                                                      0x0003,  // 2 bits
                                                      0x0007,  // 3 bits
                                                      0x000F,  // 4 bits
                                                      0x001F,  // 5 bits
                                                      0x003F,  // 6 bits
                                                      0x007F   // 7 bits
                                                   };

    private boolean m_none = false;
    private JslValueInt m_offset;
    private JslValueInt m_initVal;
    private JslValueInt m_bitOpt;

    /**
     * Derived once in the constructor from the bit option, so decoding needs no lookup.
     */
    private int m_bitMask;

    private JslValueLineIndex (boolean none) {
        m_none = none;
    }

    public JslValueLineIndex (JslValueInt offset, JslValueInt initVal, JslValueInt bitOpt) {
        m_offset = offset;
        m_initVal = initVal;
        m_bitOpt = bitOpt;
        m_none = false;
        
        if (m_bitOpt != null) {
            // The bit option is used as an array index, so values outside 0 to 7 throw
            // ArrayIndexOutOfBoundsException. An absent option selects the 4-bit mask 0x0F.
            m_bitMask = LINE_INDEX_BITMASK[m_bitOpt.getValue()];
        } else {
            m_bitMask = LINE_INDEX_BITMASK[4];
        }       
    }

    public JslValueInt getOffset () {
        return m_offset;
    }

    public JslValueInt getInitVal () {
        return m_initVal;
    }

    public JslValueInt getBitOpt () {
        return m_bitOpt;
    }

    public boolean isNone () {
        return m_none;
    }

    public String toString () {
        return "JslValueLineIndex: " + getJslText();
    }

    public String getJslText () {
        final String NONE = "NONE";
        final int    DEFAULT_BYTE_INIT_VALUE = 0;
        final int    DEFAULT_BIT_OPTION = 4;
        String ret = "";

        if (m_none) {
            ret = NONE;
        }
        else {
            StringBuffer buf = new StringBuffer();
            buf.append("(");
            // With offset 5, init value 0 and bit option 3 the text is "(5, ZERO, 3)"; with offset
            // 5 and bit option 4 or none it is "(5)".
            buf.append(m_offset.getValue() + "");

            boolean bothNull = false;

            // The init value is written only when it equals 0, as the keyword ZERO that the
            // assignment reads; the default 1 (ONE) is omitted.
            if (m_initVal != null && m_initVal.getValue() == DEFAULT_BYTE_INIT_VALUE) {
                buf.append(", ZERO");
                bothNull = true;
            } 

            if (m_bitOpt != null && m_bitOpt.getValue() != DEFAULT_BIT_OPTION) {            
                // A missing init value leaves an empty slot before the bit option,
                // for example "(5, , 3)".
                if (bothNull == false) {
                   buf.append(", ");
                }
                buf.append(", ");
                buf.append(m_bitOpt.getValue() + "");
            }

            buf.append(")");
            ret = buf.toString();
        }

        return ret;
    }

    public int calculateIndexValue(byte[] buf) {
        int value = 0;

        if (!isNone()) {
            int offset = getOffset().getValue();
            // An offset outside the buffer leaves the raw value at 0, which is still masked and
            // reduced by the init value, so an init value of 1 then yields -1.
            if ((offset >= 0) && (offset < buf.length)) {
                // Masking with 0xFF turns the signed byte into a value from 0 to 255.
                value = buf[offset] & 0xFF;
            }
            value = applyInitValueAndBitOpt(value);
        }
        return value;
    }

    public int calculateIndexValue(MetaRecord metaRec) {
        int value = 0;

        if (!isNone()) {
            // No range check is made here; the offset is passed as is to getUByte.
            int raw = metaRec.getUByte(getOffset().getValue());
            value = applyInitValueAndBitOpt(raw);
        }

        return value;
    }
    
    // the init value and bit option
    private final int applyInitValueAndBitOpt(int value) {
        final int DEFAULT_INIT_VALUE = 0;
        int ret;

        int initVal = DEFAULT_INIT_VALUE;
        JslValueInt initValObj = getInitVal();
        if (initValObj != null) {
            initVal = initValObj.getValue();
        }

        // For example, raw byte 0xB6 with the 4-bit mask keeps 6, and init value 1 then gives 5.
        // An absent init value subtracts 0.
        ret = (value & m_bitMask) - initVal;

        return ret;
    }
}
