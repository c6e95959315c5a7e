package com.selverix.d2e.transform.common.xif;

import com.selverix.d2e.parm.ParmException;
import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.transform.common.mfct.MfctColor;
import com.selverix.d2e.transform.common.xif.xml.RectParm;
import com.selverix.d2e.transform.common.xif.xml.XifFormElementParm;
import com.selverix.d2e.transform.common.xif.xml.XifGraphicElementParm;
import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;

/**
 * Definition of a FormRef element.
 */
public class XifConstantFormRefElement extends XifFormRefElement {

	/** debug context */
	private static final DebugContext m_dc = Debug
			.getDC("com.selverix.d2e.transform.common.xif.XifConstantFormRefElement");

	/**
	 * Defaults to FOREGROUND, which the no-argument restore path relies on.
	 */
	private int m_placement = FOREGROUND;

	public static final int FOREGROUND = 0;

	public static final int BACKGROUND = 1;

	/**
	 * Create an Constant FormRef XIF element with default values.
	 * 
	 * @param bboxX
	 *            xCoordinate of the bounding box
	 * @param bboxY
	 *            yCoordinate of the bounding box
	 * @param bboxH
	 *            height of the bounding box
	 * @param bboxW
	 *            width of the bounding box
	 * @param color
	 *            Color of the black positions of the image
	 * @param form
	 *            Reference to a XIF Form
	 * @param bboxRotation
	 *            rotation angle of the bounding box
	 * @param placement
	 *            FOREGROUND or BACKGROUND
	 */
	public XifConstantFormRefElement(int bboxX, int bboxY, int bboxH, int bboxW, MfctColor color,
			XifForm form, short bboxRotation, int placement)
			throws IllegalArgumentException {
		super(bboxX, bboxY, bboxH, bboxW, color, form, bboxRotation);
		m_placement = placement;

	}

	/**
	 * Create an empty Constant FormRef element, used when restoring from a parm.
	 */
	protected XifConstantFormRefElement() {
	}

	/**
	 * Returns the placement of the form.
	 * 
	 * @return the placement (FOREGROUND or BACKGROUND)
	 */
	public int getPlacement() {
		return m_placement;
	}

	/**
	 * Returns the element type.
	 * 
	 * @return always returns the constant form ref element type
	 */
	@Override
	public int getType() {
		return 14;
	}
	

    /**
     * @see com.selverix.d2e.transform.common.xif.XifGraphicElement#saveIntoParm(ParmHandler)
     */
    @Override
    public void saveIntoParm(ParmHandler pHandler) throws ParmException {
        // Marks the saved parm as a template; this assumes the handler is an
        // XifGraphicElementParm, otherwise the cast throws ClassCastException.
        super.saveIntoParm(pHandler);
        ((XifGraphicElementParm) pHandler).setIsTemplate(true);
    }
	
    /**
     * Restores a Constant FormRef element from its parm; a negative index means background placement.
     */
    public static Object restoreFromParm(ParmHandler pHandler) {
        XifFormElementParm formRefParm = (XifFormElementParm) pHandler;
        XifConstantFormRefElement element = new XifConstantFormRefElement();
        RectParm rectParm = formRefParm.getBbox();
        element.setBbox(rectParm.getX(), rectParm.getY(), rectParm.getW(), rectParm.getH());
        // Only the bbox and the placement are restored; the color is always BLACK and no form is
        // attached.
        element.setColor(MfctColor.BLACK);
        // A negative index stands for BACKGROUND; zero or more keeps FOREGROUND.
        if (formRefParm.getIndex() < 0)
            element.m_placement = BACKGROUND;
        return element;
    }
	
}
