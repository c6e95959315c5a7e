package com.selverix.d2e.transform.component.pcl.common;

import com.selverix.d2e.transform.component.pcl.common.pxl.PxlOperatorCodes;

import java.util.ArrayList;

/**
  * The PxlBuffer is a PclElement which corresponds to a PXL object.
  * It has a size and a series of operator elements
  */
public class PxlBuffer implements PclElement {

    /**
     * Byte-range operator codes; the names carry only the number, so the constant and its value
     * must stay equal.
     */
    public static final int CODE_145 = 145;
    public static final int CODE_82 = 82;
    public static final int CODE_79 = 79;
    public static final int CODE_176 = 176;
    public static final int CODE_67 = 67;
    public static final int CODE_179 = 179;
    public static final int CODE_182 = 182;
    public static final int CODE_65 = 65;
    public static final int CODE_91 = 91;
    public static final int CODE_147 = 147;
    public static final int CODE_149 = 149;
    public static final int CODE_150 = 150;
    public static final int CODE_151 = 151;
    public static final int CODE_73 = 73;
    public static final int CODE_132 = 132;
    public static final int CODE_71 = 71;
    public static final int CODE_152 = 152;
    public static final int CODE_153 = 153;
    public static final int CODE_84 = 84;
    public static final int CODE_81 = 81;
    public static final int CODE_178 = 178;
    public static final int CODE_68 = 68;
    public static final int CODE_181 = 181;
    public static final int CODE_184 = 184;
    public static final int CODE_66 = 66;
    public static final int CODE_93 = 93;
    public static final int CODE_94 = 94;
    public static final int CODE_155 = 155;
    public static final int CODE_157 = 157;
    public static final int CODE_133 = 133;
    public static final int CODE_72 = 72;
    public static final int CODE_134 = 134;
    public static final int CODE_158 = 158;
    public static final int CODE_159 = 159;
    public static final int CODE_96 = 96;
    public static final int CODE_97 = 97;
    public static final int CODE_83 = 83;
    public static final int CODE_80 = 80;
    public static final int CODE_177 = 177;
    public static final int CODE_180 = 180;
    public static final int CODE_92 = 92;
    public static final int CODE_160 = 160;
    public static final int CODE_161 = 161;
    public static final int CODE_85 = 85;
    public static final int CODE_162 = 162;
    public static final int CODE_163 = 163;
    public static final int CODE_185 = 185;
    public static final int CODE_98 = 98;
    public static final int CODE_99 = 99;
    public static final int CODE_100 = 100;
    public static final int CODE_125 = 125;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_129 = 129;
    public static final int CODE_103 = 103;
    public static final int CODE_127 = 127;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final int CODE_126 = 126;
    public static final int CODE_111 = 111;
    public static final int CODE_113 = 113;
    public static final int CODE_112 = 112;
    public static final int CODE_114 = 114;
    public static final int CODE_115 = 115;
    public static final int CODE_116 = 116;
    public static final int CODE_117 = 117;
    public static final int CODE_118 = 118;
    public static final int CODE_119 = 119;
    public static final int CODE_128 = 128;
    public static final int CODE_120 = 120;
    public static final int CODE_121 = 121;
    public static final int CODE_122 = 122;
    public static final int CODE_123 = 123;
    public static final int CODE_124 = 124;
    public static final int CODE_168 = 168;
    public static final int CODE_169 = 169;

    /**
     * Set by the caller; nothing here checks it against the elements or payload.
     */
    int size;
    /**
     * Raw list holding only PxlOperatorCodes, in the order they were added, which getElement
     * relies on.
     */
    ArrayList elements = new ArrayList();

    /**
     * Stored without any use inside this class.
     */
    byte[] payload;

    /**
     * Set the cumulative length of this data element
     *
     * @param length int total length of the object
     */

    public void setSize(int length) {
	size = length;
    }

    public int getSize() {
	return size;
    }

    /**
     * Add a new element into this data object
     * and return it so that details
     * about its contents can be captured
     *
     * @return Element for which details can be added
     */

    public PxlOperatorCodes addElement() {
	// The element is added before it is filled, so callers fill the returned object in place and
	// the list already holds it.
	PxlOperatorCodes element = new PxlOperatorCodes();
	elements.add(element);
	return element;
    }

    /**
     * Obtain the ordinal element at the specified
     * relative position in the data stream
     *
     * @return PxlOperatorCodes element
     */
    public PxlOperatorCodes getElement(int ordinal) {
	// Throws IndexOutOfBoundsException for an ordinal outside 0 to size minus 1, and
	// ClassCastException if anything but PxlOperatorCodes was added through getElements.
	return (PxlOperatorCodes) elements.get(ordinal);
    }

    /**
     * Return  the collection of elements
     * which decompose this buffer structure
     *
     * @return ArrayList of elements
     */

    public ArrayList getElements() {
	// Returns the live list, so changes by callers alter this buffer.
	return elements;
    }

    /**
     * Assign the content of the data element
     */

    public void setPayload(byte[] byteContent) {
	payload = byteContent;
    }

}
