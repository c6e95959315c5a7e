package com.selverix.d2e.transform.component.afp.common.font.creator;

import com.selverix.d2e.transform.component.afp.common.AfpRecordOutputStream;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Writes out all the blocks of the Coded Font to the metadata
 *
 */
public class CodedFontBlock {
    
    private static final DebugContext debugContext = Debug.getDC("com.selverix.d2e.transform.component.afp.common.font.creator.h");

        /** The stream to write the metadata to */
    private AfpRecordOutputStream output;
    
        /** The code page begin block */
    private CodePageBegin codePageBegin = new CodePageBegin();
    
        /** The code page descriptor block */
    private CodePageDescriptor codePageDescriptor = new CodePageDescriptor();
    
        /** The character package information */
    private CharacterPackageControl characterPackageControl = new CharacterPackageControl();
    
        /** The index into the code page */
    private CodePageIndex codePageIndex = new CodePageIndex();
    
        /** The end of the code page marker */
    private EndCodePage endCodePage = new EndCodePage();
    
    /**
     * Default constructor for the coded font block
     */
    public CodedFontBlock() {
    }
    
    /**
     * Set the stream to write the metadata to
     *
     * @param output The stream to write the metadata to
     */
    public void setOutput(AfpRecordOutputStream output) {
        this.output = output;
        // Each sub-block is given the same stream, and the blocks are written in the order begin,
        // descriptor, package control, index, end.
        codePageBegin.setOutput(this.output);
        codePageDescriptor.setOutput(this.output);
        characterPackageControl.setOutput(this.output);
        codePageIndex.setOutput(this.output);
        endCodePage.setOutput(this.output);
    }
    
        /**
         * Gets the stream to write the metadata to
         *
         * @return The stream to write the metadata to
         */
    public AfpRecordOutputStream getOutput() {
        return this.output;
    }
    
        /**
         * Write the coded font blocks to the metadata
         *
         */
    public void write() {
        codePageBegin.write();
        codePageDescriptor.write();
        characterPackageControl.write();
        codePageIndex.write();
        endCodePage.write();
    }
    
        /**
         * Get the code page begin information
         *
         * @return The code page begin information
         */
    public CodePageBegin getCodePageBegin() {
        return this.codePageBegin;
    }
    
        /**
         * Get the code page descriptor
         *
         * @return The code page descriptor
         */
    public CodePageDescriptor getCodePageDescriptor() {
        return this.codePageDescriptor;
    }
    
        /**
         * Get the character package information
         *
         * @return The character package information
         */
    public CharacterPackageControl getCharacterPackageControl() {
        return this.characterPackageControl;
    }
    
        /**
         * Get the index into the code page
         *
         * @return The index into the code page
         */
    public CodePageIndex getCodePageIndex() {
        return this.codePageIndex;
    }
    
        /**
         * Get the code page end marker
         *
         * @return The code page end marker
         */
    public EndCodePage getEndCodePage() {
        return this.endCodePage;
    }
}
