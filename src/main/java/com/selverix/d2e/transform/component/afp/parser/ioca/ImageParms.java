/*
 * Holds the parsed parameters of one image, each null until a parser calls the matching setter. It
 * only stores references and returns them unchanged; the one link between fields is that
 * setBandParm also marks the band parameter as set.
 */
package com.selverix.d2e.transform.component.afp.parser.ioca;

public class ImageParms {

    private ImageSizeField imageSize = null;
    private ImageEncodingField encoding = null;
    private IdeSizeParameter ideSize = null;
    private ColorModelParameter ideParm = null;
    private LookUpTableIdParm lutId = null;
    private BandImageParameter bandParm = null;
    /**
     * Tracks whether setBandParm was called, apart from whether bandParm is null;
     * setBandParm(null) still makes isBandParmSet return true.
     */
    private boolean bandParmSet = false;
    private ExternalAlgorithm externalAlgorithm = null;

    //~ Constructors

    public ImageParms() {
        
    }

    //~ Methods

    public ImageSizeField getImageSize() {
        return imageSize;
    }

    public ImageEncodingField getEncoding() {
        return encoding;
    }

    public LookUpTableIdParm getLutId() {
        return lutId;
    }

    public IdeSizeParameter getIdeSize() {
        return ideSize;
    }

    public ColorModelParameter getIdeParm() {
        return ideParm;
    }

    public BandImageParameter getBandParm() {
        return bandParm;
    }

    public ExternalAlgorithm getExternalAlgorithm() {
        return externalAlgorithm;
    }

    public boolean isBandParmSet() {
        return bandParmSet;
    }

    public void setImageSize(ImageSizeField field) {
        imageSize = field;
    }

    public void setEncoding(ImageEncodingField parm) {
        encoding = parm;
    }

    public void setLutId(LookUpTableIdParm parm) {
        lutId = parm;
    }

    public void setIdeSize(IdeSizeParameter parm) {
        ideSize = parm;
    }

    public void setIdeParm(ColorModelParameter parm) {
        ideParm = parm;
    }

    public void setBandParm(BandImageParameter parameter) {
        bandParm = parameter;
        bandParmSet = true;
    }

    public void setExternalAlgorithm(ExternalAlgorithm content) {
        externalAlgorithm = content;
    }

    /**
     * Changes only the flag and leaves bandParm as it is, so the flag can be cleared while a band
     * parameter is still stored.
     */
    public void setBandParmSet(boolean b) {
        bandParmSet = b;
    }
}
