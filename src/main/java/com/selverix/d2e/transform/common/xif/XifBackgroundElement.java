package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.util.color.ColorValue;
import com.selverix.d2e.util.image.RgbImage;
import com.selverix.d2e.xdc.component.cprint.parm.DirEnum;
import com.selverix.d2e.xdc.component.cprint.parm.StyleEnum;

import java.awt.Rectangle;

/**
 * This class defines a base Background element.
 */
public class XifBackgroundElement extends XifGraphicElement {

    /**
     * Number of gradient steps; zero makes getAsImage throw ArrayIndexOutOfBoundsException.
     */
    int m_steps;
    StyleEnum m_style;
    DirEnum m_dir;
    Rectangle m_bbox;
    int m_repetition;
    // Note that we apply a scale factor of 1000 to the colors values!!!
    // The color values have to be between 0 and 1000!!!
    boolean m_sym = false;
    
    /**
     * Cached gradient image built once by getAsImage; later changes to colors, steps, style or
     * bbox do not rebuild it.
     */
    XifImageElement m_image = null;
    int m_startRed;
    int m_startGreen;
    int m_startBlue;
    int m_endRed;
    int m_endGreen;
    int m_endBlue;
    String m_UName = null;
    

    private boolean m_isShCommand = false;
    
    
    public void setIsShCommand( boolean isShCommand )
    {
        m_isShCommand = isShCommand;
    }
    
    public boolean getIsShCommand()
    {
        return m_isShCommand;
    }

    
    private boolean m_hasAngle = false;

    
    public void setHasAngle( boolean hasAngle )
    {
        m_hasAngle = hasAngle;
    }
    
    public boolean getHasAngle()
    {
        return m_hasAngle;
    }
    
    
    /**
     * setCoords and setOriginalCoords keep the caller's array, so later writes to that array show
     * through the getters.
     */
    private double[] m_coords = new double[4];
    
    
    public void setCoords( double[] coords )
    {
        m_coords = coords;
    }
    
    public double[] getCoords()
    {
        return m_coords;
    }
    
    
    private double[] m_originalCoords = new double[4];
    
    
    public void setOriginalCoords( double[] coords )
    {
        m_originalCoords = coords;
    }
    
    public double[] getOriginalCoords()
    {
        return m_originalCoords;
    }
    
    
    private boolean m_extend1 = false;
    private boolean m_extend2 = false;
    
    
    public void setExtend1( boolean extend )
    {
        m_extend1 = extend;
    }
    
    public void setExtend2( boolean extend )
    {
        m_extend2 = extend;
    }
    
    public boolean getExtend1()
    {
        return m_extend1;
    }
    
    public boolean getExtend2()
    {
        return m_extend2;
    }
    
    
    private MfctColor[] m_colorArray;
    
    
    public void setColorArray( MfctColor[] colorArray )
    {
        m_colorArray = colorArray;
    }
    
    public MfctColor[] getColorArray()
    {
        return m_colorArray;
    }
    

    /**
     * Default Constructor . Creates a bachground element with default values.
     */
    public XifBackgroundElement() {
        // All bbox values are zero and the color is null here; m_bbox stays null until
        // setBoundingBox is called.
        super(0, 0, 0, 0, null);
    }

    /**
     * Constructor . Creates a background element with initial values.
     */
    public XifBackgroundElement(int steps, StyleEnum style, DirEnum dir, float startRed, 
                                float startGreen, float startBlue,
                                float endRed, float endGreen, float endBlue,
                                int repetition
                                ) {
        super(0, 0, 0, 0, null);
        m_steps = steps;
        m_style = style;
        m_dir = dir;
        m_repetition = repetition;
        setStartColor(startRed, startGreen, startBlue);
        setEndColor(endRed, endGreen, endBlue);
    }
        
        @Override
        public int getType() {
                // Element type code for backgrounds; it must not clash with the codes other
                // element classes return.
                return 15;
        }

        /**
         * Get the steps value of the background
         */
        public int getSteps(){
                return m_steps;
        }

        /**
         * Set the color gradient to be defined across the specified number of steps. 
         */
        public void setSteps(int steps){
                m_steps = steps;
        }
        
        /**
         * Set the begin color for this background element. The values are in ColorRGB 
         * domain and have to be between 0 and 1 included!!!
         */
        public void setStartColor(float red, float green, float blue) {
            // Scales 0..1 to 0..1000 and truncates, e.g. 0.5f gives 500 and 0.9999f gives 999; the
            // range is not checked.
            m_startRed = (int) (red * 1000.0);
            m_startGreen = (int) (green * 1000.0);
            m_startBlue = (int) (blue * 1000.0);
        }
        
        /**
         *  Get the begin color of this background element. 
         * The values are in ColorRGB domain and are between 0 and 1000. 
         */
        public int getStartRed() {
            return m_startRed;
        }

        /**
         *  Get the begin color of this background element. 
         * The values are in ColorRGB domain and are between 0 and 1000. 
         */
        public int getStartGreen() {
            return m_startGreen;
        }

        /**
         *  Get the begin color of this background element.
         * The values are in ColorRGB domain and are between 0 and 1000. 
         */
        public int getStartBlue() {
            return m_startBlue;
        }

        /**
         * Set the end color for this background element. The values are in ColorRGB 
         * domain and have to be between 0 and 1 included!!!
         */
        public void setEndColor(float red, float green, float blue) {
            // Same scaling as setStartColor, e.g. 1.0f gives 1000.
            m_endRed = (int) (red * 1000.0);
            m_endGreen = (int) (green * 1000.0);
            m_endBlue = (int) (blue * 1000.0);
        }
        
        /**
         *  Get the end color of this background element. 
         * The values are in ColorRGB domain and are between 0 and 1000. 
         */
        public int getEndRed() {
            return m_endRed;
        }

        /**
         *  Get the end color of this background element. 
         * The values are in ColorRGB domain and are between 0 and 1000. 
         */
        public int getEndGreen() {
            return m_endGreen;
        }
        /**
         *  Get the end color of this background element. 
         * The values are in ColorRGB domain and are between 0 and 1000. 
         */
        public int getEndBlue() {
            return m_endBlue;
        }
        

        /**
         * Get the StyleEnum of this background element.
         */
        public StyleEnum getStyle(){
                return m_style;
        }

        /**
         * Set the StyleEnum of the background element.
         */
        public void setStyle(StyleEnum style){
                m_style = style;
        }

        /**
         * Get the DirEnum of the background element.
         */
        public DirEnum getDir(){
                return m_dir;
        }

        /**
         * Set the DirEnum of the background element.
         */
        public void setDir(DirEnum dir){
                m_dir = dir;
        }
        
        
        /**
         * Set the bounding box of the background element.
         * 
         * @param x
         *            the x coord in inch
         * @param y
         *            the y coord in inch
         * @param rightmargin
         *            (used to calculate the width)
         * @param topmargin
         *            (used to calculate the height)
         * @param pageWidth
         *            width of the enclosing page.
         * @param pageHeight
         *            height of the enclosing page.
         */
        public void setBoundingBox(float x, float y, float rightmargin, float topmargin, int pageWidth, int pageHeight) {
            // conversion from inch to internal XIF resolution 72000.
                    double conversion = 72000;
                        // Width is the page width minus the right edge in XIF units, clamped at
                        // zero, e.g. x=1 and rightmargin=0.5 on a 612000 wide page gives
                        // 612000-108000=504000.
                        float w = (float) (pageWidth - (rightmargin + x) * conversion);
                        if (w < 0) {
                                    w = 0;
                        }
                    // Height is computed the same way from y and topmargin and is also clamped at
                    // zero.
                    float h = (float) (pageHeight - (topmargin + y) * conversion);
                    if (h < 0) {
                                    h = 0;
                        }
                m_bbox = new Rectangle((int) (x * conversion), (int) (y * conversion), 
                                        (int) w, (int) h);
        }

        /**
         * Set the bounding box of the background element.
         * 
         * @param boundingBox
         *            the bounding box
         */
        public void setBoundingBox(Rectangle boundingBox) {
                m_bbox = boundingBox;
        }

        /**
         * Get the bounding box of the background element.
         */
        public Rectangle getBoundingBox() {
                return m_bbox;
        }
                
        /**
         * Return the repetition counter if the value is from an DocBareFieldRepCount
         *
         * @return Returns the special repetition value
         */
        public int getRepetition(){
                    return m_repetition;
            }
        
        /**
         * Set the repetition counter of the DocBareField
         *
         * @param repetition the special repetition value
         */
        public void setRepetition(int repetition){
                    m_repetition = repetition;
            }

        public void setUName(String UName) {
                m_UName = UName;
        }
                
        @Override
        public String toString() {
                // Throws NullPointerException if no bounding box has been set.
                String tmpStr = "Background "+Integer.toString(m_bbox.x)+" ";
                tmpStr = tmpStr+Integer.toString(m_bbox.y)+" ";
                tmpStr = tmpStr+Integer.toString(m_bbox.width)+" ";
                tmpStr = tmpStr+Integer.toString(m_bbox.height);
                if ( m_UName != null ) {
                        tmpStr = tmpStr+".UN."+m_UName;
                }
                return tmpStr;
        }
        public void setSymmetric(boolean sym) {
                m_sym = sym;
        }
        public boolean isSymmetric() {
                return m_sym;
        }

    /**
     * Create an image element for the background gradient
     * 
     * @return image of type XifImageEleent
     */
    public XifImageElement getAsImage() throws Exception {
        // Returns the cached image, so only the first call does any work.
        if (m_image != null)
            return m_image;

        byte vals[] = null;
        if (m_style == StyleEnum.HUE) {
            // create gradient by interpolating luminance
            int startRGB[] = new int[3];
            int endRGB[] = new int[3];
            // For HUE the endpoints are converted with ColorValue before interpolation, and each
            // sample is converted back to 0..255 RGB afterwards.
            ColorValue.fromRgb(m_startRed, m_startGreen, m_startBlue, 1000, startRGB);
            ColorValue.fromRgb(m_endRed, m_endGreen, m_endBlue, 1000, endRGB);
            // interpolate luminance
            vals = buildLuminanceGradient(startRGB[0], startRGB[1], startRGB[2], endRGB[0], endRGB[1], endRGB[2]);
            // colorize gradient
            for (int i = 0; i < vals.length; i+=3) {
                // startRGB is reused as a scratch buffer; the start color is no longer needed at
                // this point.
                ColorValue.toRgb(vals[i] & 0xff, vals[i + 1] & 0xff, vals[i + 2] & 0xff, 255, startRGB);
                vals[i] = (byte) (0xff & startRGB[0]);
                vals[i+1] = (byte) (0xff & startRGB[1]);
                vals[i+2] = (byte) (0xff & startRGB[2]);
            }
        }
        else {
            vals = buildLuminanceGradient(m_startRed, m_startGreen, m_startBlue, m_endRed, m_endGreen, m_endBlue);             
        }

        // create image
        RgbImage rgbImage = null;
        // Any direction other than VERTICAL, including null, gives a one-row image m_steps pixels
        // wide.
        if (m_dir == DirEnum.HORIZONTAL) {
            rgbImage = new RgbImage(m_steps, 1, vals);
        }
        else if (m_dir == DirEnum.VERTICAL) {
            rgbImage = new RgbImage(1, m_steps, vals);
        }
        else {
            rgbImage = new RgbImage(m_steps, 1, vals);
        }
        
        // The image is stretched over the bounding box, so m_bbox must be set before this call.
        m_image = new XifImageElement(m_bbox.x, m_bbox.y, m_bbox.width, m_bbox.height, rgbImage);
        // Sets 1 dot per inch as stated here, so the image's pixel size alone does not give its
        // placed size.
        m_image.setDpi(1); // 1 dot per inch
        return m_image;
    }

    private final byte[] buildLuminanceGradient(int startRed, int startGreen, int startBlue                                        
                                              , int endRed, int endGreen, int endBlue) {
        int currentRed = startRed;
        int currentGreen = startGreen;
        int currentBlue = startBlue;

        int i = 0;
        // Three bytes per step, ordered red, green, blue.
        byte vals[] = new byte[m_steps*3];
        
        // start
        vals[i++] = (byte) (0xff & (currentRed * 255 + 500) / 1000);
        vals[i++] = (byte) (0xff & (currentGreen * 255 + 500) / 1000);
        vals[i++] = (byte) (0xff & (currentBlue * 255 + 500) / 1000);
        
        // steps
        for (int n = 1; n < m_steps - 1; n++) {
            currentRed = startRed + (endRed - startRed) * n / (m_steps - 1);
            currentGreen = startGreen + (endGreen - startGreen) * n / (m_steps - 1);
            currentBlue = startBlue + (endBlue - startBlue) * n / (m_steps - 1);

            vals[i++] = (byte) (0xff & (currentRed * 255 + 500) / 1000);
            vals[i++] = (byte) (0xff & (currentGreen * 255 + 500) / 1000);
            vals[i++] = (byte) (0xff & (currentBlue * 255 + 500) / 1000);
        }

        // end
        if (m_steps > 1) {
            vals[i++] = (byte) (0xff & (endRed * 255 + 500) / 1000);
            vals[i++] = (byte) (0xff & (endGreen * 255 + 500) / 1000);
            vals[i++] = (byte) (0xff & (endBlue * 255 + 500) / 1000);
        }
        
        return vals;
    }

    /**
     * @see com.selverix.d2e.transform.common.xif.XifGraphicElement#getColorDepth()
     */
    @Override
    public XifColorDepthEnum getColorDepth() {

        // Colors equal to BLACK or WHITE count as neither gray nor full color.
        boolean hasFullColor = false;
        boolean hasGrayColor = false;

        MfctColor bgColor = getColor();

        if (bgColor != null && !bgColor.equals(MfctColor.BLACK) 
                 && !bgColor.equals(MfctColor.WHITE)) {
            if ((bgColor.getFirstComponent() == bgColor.getSecondComponent()) && (bgColor.getSecondComponent() == bgColor.getThirdComponent())) {
                hasGrayColor = true;      
            } else {
                hasFullColor = true;  
            }
        }    
                   
        if (m_image != null) {
            MfctColor imageColor = m_image.getColor();
            if (imageColor != null && !imageColor.equals(MfctColor.BLACK) 
                     && !imageColor.equals(MfctColor.WHITE)) {
                if ((imageColor.getFirstComponent() == imageColor.getSecondComponent()) && (imageColor.getSecondComponent() == imageColor.getThirdComponent())) {
                    hasGrayColor = true;      
                } else {
                    hasFullColor = true;  
                }
            }    
        }
        
        // The gradient endpoints are always checked, so the result is at least GRAYSCALE even when
        // no colors are set.
        if ((getStartRed() == getStartGreen()) && getStartGreen() == getStartBlue()
            && getEndRed() == getEndGreen() && getEndGreen() == getEndBlue()) {
            hasGrayColor = true;      
        } else {
            hasFullColor = true;  
        }
        
        if (hasFullColor) {
            return XifGraphicElement.XifColorDepthEnum.FULLCOLOR;
        } else if (hasGrayColor) {
            return XifGraphicElement.XifColorDepthEnum.GRAYSCALE;
        } else {
            return XifGraphicElement.XifColorDepthEnum.BLACKWHITE;
        }
               
    }
    
}
