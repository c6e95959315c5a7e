package com.selverix.d2e.transform.component.afp.parser;

import com.selverix.d2e.log.LogMessageHandler;
import com.selverix.d2e.transform.common.mfct.MfctSession;
import com.selverix.d2e.transform.component.afp.parser.parm.AfpParserParm;
import com.selverix.d2e.transform.component.afp.parser.parm.EncodingTypeEnum;
import com.selverix.d2e.transform.component.afp.parser.parm.TleEncodingOptionsParm;
import com.selverix.d2e.util.StringUtil;

/**
 * This class is used for decoding TLE bytes to UNICODE (UTF-16) according to the
 * configuration specified by the user and as represented in {@link TleEncodingOptionsParm}.
 */
public class TleDecoder extends EncodingDecoder {
    private TleEncodingOptionsParm encodingOptions;
    private MfctSession session;
    private LogMessageHandler messageHandler;


    /**
     * Both tables are loaded before initMaps, because initMaps reads translationEnabled,
     * translationMap and charMap.
     */
    public TleDecoder(AfpParserParm parmBlock, MfctSession session, LogMessageHandler messageHandler) {
        super(parmBlock.getTleEncodingOptions().getEncodingType());
        this.encodingOptions = parmBlock.getTleEncodingOptions();
        this.session = session;
        this.messageHandler = messageHandler;

        loadTranslationTables();
        initMaps();
    }


    /**
     * Loads the translation table and the ICU table named in the TLE encoding options, reporting
     * those that cannot be found.
     */
    private final void loadTranslationTables() {
        String tableName = null;

        // TLE Translation Table
        tableName = this.encodingOptions.getTranslationTableName();

        if (StringUtil.isNotEmptyOrNull(tableName)) {
            this.translationEnabled = true;
            // The flag is cleared again below if the named table is not found.
            this.translationMap = this.session.getMfct().getTranstabByName(this.session, tableName);
            if (this.translationMap == null) {
                AfpParserMessages.issueBadTleEncodingOptionsTranslationTableName(this.messageHandler,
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
            // A missing ICU table is only reported; decodeBytes then falls back to auto-detection.
            this.charMap = this.session.loadIcuTable(encodingOptions.getIcuTableId());

            if (this.charMap == null) {
                AfpParserMessages.issueBadTleEncodingOptionsIcuTableId(this.messageHandler, encodingOptions
                        .getIcuTableId());
            }
        }
        else {
            // Cleared for every other encoding type, so initMaps never writes translated values
            // into an ICU table.
            this.charMap = null;
        }
    }
}
