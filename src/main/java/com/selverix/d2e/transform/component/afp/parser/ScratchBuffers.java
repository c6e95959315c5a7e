/*
 * Hands out a fixed set of reusable objects for page translation, with most getters resetting
 * their object to an empty or zero state before returning it. Each call returns the same instance,
 * so a caller must be done with one result before asking for it again. If two threads shared one
 * ScratchBuffers, each would overwrite the other's data.
 */
package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.transform.common.xif.font.XifFont;
import com.selverix.d2e.transform.component.afp.common.font.AfpXifFont;
import com.selverix.d2e.util.ModifiableInt;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * As a way to reduce object churn, these ScratchBuffers provide reusable buffer objects for
 * the translation of pages.
 */
public class ScratchBuffers {

    /**
     * All 200 points are created in the constructor, and getPoints returns the array without
     * resetting it, so the points keep the coordinates last written to them.
     */
    private Point[] points = new Point[200];
    private Point point = new Point(0, 0);
    private ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    private ModifiableInt intA = new ModifiableInt(0);
    private ModifiableInt intB = new ModifiableInt(0);
    private ArrayList list = new ArrayList(50);
    private StringBuffer stringBuffer = new StringBuffer(200);
    private byte[] byteBuffer = new byte[100];
    private XifFont.StaticSingleByteCharacterList charList = new XifFont.StaticSingleByteCharacterList();
    private AfpXifFont.FontCreationContext fontBuffer = null;


    // Create the holder for the scratch buffers
    public ScratchBuffers() {
        for (int i = 0; i < points.length; i++) {
            this.points[i] = new Point(0, 0);
        }
        fontBuffer = new AfpXifFont.FontCreationContext();
    }


    /**
     * Returns the shared byte buffer, replaced by a larger one when it is smaller than the
     * requested size.
     */
    public byte[] getByteBuffer(int size) {
        // A larger request replaces the buffer with one of size + 100 bytes, and the old contents
        // are not copied. For example, asking for 150 bytes of a 100-byte buffer gives 250 bytes,
        // and a later request for 200 reuses that buffer. The buffer never shrinks.
        if (size > byteBuffer.length) {
            this.byteBuffer = new byte[size + 100];
        }
        return this.byteBuffer;
    }


    public StringBuffer getStringBuffer() {
        this.stringBuffer.setLength(0);
        return this.stringBuffer;
    }


    public ModifiableInt getIntA() {
        // The value is zeroed on each call, so any value left by an earlier user is lost.
        this.intA.m_i = 0;
        return this.intA;
    }


    public ModifiableInt getIntB() {
        this.intB.m_i = 0;
        return this.intB;
    }


    public ArrayList getList() {
        this.list.clear();
        return this.list;
    }


    public XifFont.StaticSingleByteCharacterList getCharList(XifFont xifFont, byte[] bytes, int offset,
            int length) {
        this.charList.reset(xifFont, bytes, offset, length);
        return this.charList;
    }


    public Point[] getPoints() {
        return this.points;
    }


    public Point getPoint() {
        this.point.setLocation(0, 0);
        return this.point;
    }


    public ByteArrayOutputStream getOutputStream() {
        this.outputStream.reset();
        return this.outputStream;
    }


    /**
     * Gets the fontBuffer field.
     * 
     * @return Returns the fontBuffer.
     */
    public AfpXifFont.FontCreationContext getFontBuffer() {
        this.fontBuffer.clear();
        return this.fontBuffer;
    }
}
