package com.selverix.d2e.util.compress;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.selverix.d2e.util.compress.parm.DataFilterParm;
import com.selverix.d2e.util.compress.parm.LzwCompressionParm;
import com.selverix.d2e.util.compress.parm.PredictorEnum;

class LzwDecoderTest
{
    /** A decoder given its parm after construction decodes with the parm's PNG predictor. */
    @Test
    void predictorOfAParmSetLaterIsUndone() throws Exception
    {
        // two rows of three samples, PNG "sub" and "up"
        byte[] predicted = { 1, 10, 5, 5, 2, 1, 1, 1 };
        BitWriter w = new BitWriter();
        LzwCompressor.encodeBytes(predicted, 0, predicted.length, w);
        LzwCompressionParm parm = new LzwCompressionParm();
        DataFilterParm f = new DataFilterParm();
        f.setPredictorPresent(true);
        f.setPredictor(PredictorEnum.PNGSUB);
        f.setColumns(3);
        parm.setFilter(f);
        LzwDecoder decoder = new LzwDecoder();
        decoder.setCompressionParm(parm);
        assertArrayEquals(new byte[] { 10, 15, 20, 11, 16, 21 }, decoder.decompress(w.toByteArray()));
    }
}
