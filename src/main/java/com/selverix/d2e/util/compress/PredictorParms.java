package com.selverix.d2e.util.compress;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.util.compress.parm.DataCompressionParm;
import com.selverix.d2e.util.compress.parm.DataFilterParm;
import com.selverix.d2e.util.compress.parm.PredictorEnum;

/**
 * Fills the predictor filter of a compression parm (Flate, LZW) from the PDF/TIFF predictor
 * values and reads them back.
 */
final class PredictorParms
{
    private PredictorParms()
    {
    }

    /** The predictor enum of a PDF/TIFF predictor number (1 none, 2 TIFF, 10 to 15 PNG). */
    static PredictorEnum toEnum(int predictor)
    {
        switch (predictor) {
        case 2: return PredictorEnum.TIFFHORIZ;
        case 10: return PredictorEnum.PNGNONE;
        case 11: return PredictorEnum.PNGSUB;
        case 12: return PredictorEnum.PNGUP;
        case 13: return PredictorEnum.PNGAVERAGE;
        case 14: return PredictorEnum.PNGPAETH;
        case 15: return PredictorEnum.PNGOPT;
        // 1 and every unknown number mean no predictor.
        default: return PredictorEnum.TIFFNONE;
        }
    }

    /** Sets the filter of the parm to the predictor values. */
    static void fill(DataCompressionParm parm, int columns, int predictor, int colors, int earlyChange)
    {
        try {
            DataFilterParm f = parm.getFilter();
            if (f == null) {
                f = new DataFilterParm();
                parm.setFilter(f);
            }
            // The predictor counts as present only above 1.
            f.setPredictorPresent(predictor > 1);
            f.setPredictor(toEnum(predictor));
            f.setColumns(columns);
            f.setColors(colors);
            f.setBitsPerComponent(8);
            f.setEarlyChange(earlyChange);
        }
        catch (ParmException e) {
            // The checked parm exception becomes an unchecked one for the callers.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** The bits per component of the parm's filter, 8 if it has none. */
    static int bitsPerComponent(Object parm)
    {
        // Null and anything other than a DataCompressionParm give 8.
        if (parm instanceof DataCompressionParm) {
            DataFilterParm f = ((DataCompressionParm) parm).getFilter();
            // A value of 0 or less counts as unset.
            if (f != null && f.getBitsPerComponent() > 0)
                return f.getBitsPerComponent();
        }
        return 8;
    }
}
