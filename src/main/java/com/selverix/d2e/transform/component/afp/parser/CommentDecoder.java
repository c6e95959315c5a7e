package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.parm.CommentEncodingOptionsParm;
import com.selverix.d2e.transform.component.afp.parser.parm.EncodingTypeEnum;
import com.selverix.d2e.util.StringUtil;

/**
 * This class is used for decoding Comment bytes to UNICODE (UTF-16) according to the
 * configuration specified by the user and as represented in {@link CommentEncodingOptionsParm}.
 */
public class CommentDecoder extends EncodingDecoder {

    private CommentEncodingOptionsParm encodingOptions;
    private MfctSession session;
    private LogMessageHandler messageHandler;


    /**
     * Both tables are loaded before initMaps, because initMaps reads translationEnabled,
     * translationMap and charMap.
     */
    public CommentDecoder(AfpParserParm parmBlock, MfctSession session, LogMessageHandler messageHandler) {
        // The encoding type handed to the base decoder is the same one later tested in
        // loadTranslationTables.
        super(parmBlock.getCommentEncodingOptions().getEncodingType());
        this.encodingOptions = parmBlock.getCommentEncodingOptions();
        this.session = session;
        this.messageHandler = messageHandler;

        loadTranslationTables();
        initMaps();
    }


    /**
     * TranslationResult holds a series of bytes together with a flag telling whether or not a
     * translation actually occurred.
     */
    public static class TranslationResult {
        private byte[] bytes;
        private boolean flag;


        public TranslationResult(byte[] bytes, boolean flag) {
            this.bytes = bytes;
            this.flag = flag;
        }


        public byte[] getBytes() {
            return this.bytes;
        }


        public boolean getFlag() {
            return this.flag;
        }
    }


    /**
     * Loads the translation table and the ICU table named in the comment encoding options, reporting
     * those that cannot be found.
     */
    private final void loadTranslationTables() {
        String tableName = null;

        // Comment Translation Table
        tableName = this.encodingOptions.getTranslationTableName();

        if (StringUtil.isNotEmptyOrNull(tableName)) {
            this.translationEnabled = true;
            // The flag is set before the lookup and cleared again if the table is not found, so it
            // ends up true only when the table was loaded.
            this.translationMap = this.session.getMfct().getTranstabByName(this.session, tableName);
            if (this.translationMap == null) {
                AfpParserMessages.issueBadCommentEncodingOptionsTranslationTableName(this.messageHandler,
                        tableName);

                // do not translate
                this.translationEnabled = false;
            }
        }
        else {
            this.translationEnabled = false;
        }

        // ICU Table ID
        if (encodingOptions.getEncodingType() == EncodingTypeEnum.ICUTABLE) {
            // A null charMap is only reported here; decodeBytes then falls back to ASCII/EBCDIC
            // auto-detection for ICUTABLE.
            this.charMap = this.session.loadIcuTable(encodingOptions.getIcuTableId());

            if (this.charMap == null) {
                AfpParserMessages.issueBadCommentEncodingOptionsIcuTableId(this.messageHandler, encodingOptions
                        .getIcuTableId());
            }
        }
        else {
            // Cleared for every other encoding type, so initMaps never writes translated values
            // into an ICU table.
            this.charMap = null;
        }
    }

    
    /**
     * Decodes with the maps built in the constructor; an empty array gives an empty string.
     */
    public String decodeComment(byte[] b) {
        return super.decodeBytes(b);
    }
}
