/*
 * Forwards the font, formdef, overlay and page segment file definition lists set on the ACIF
 * options to an attached input-resources parameter group, so those lists are stored there instead
 * of on this object.
 */
package com.selverix.d2e.transform.component.afp.generator.parm;

import com.selverix.d2e.parm.FileDefList;
import com.selverix.d2e.parm.ParmException;

/**
 * ****************************** <br>
 * Module: AcifOptionsParm <br>
 * Description: Parameters used to control ACIF output.
 * <p>
 * <p>Resource file definitions given here are forwarded to the input resources.</p>
 */
public class AcifOptionsParm extends AcifOptionsParmHandler {
    /**
     * Stays null until setInputResources is called; while it is null, all four setters drop the
     * given list without any error.
     */
    private InputResourcesParm m_inputResources = null;

    public void setInputResources(final InputResourcesParm inputResources) {
        m_inputResources = inputResources;
    }

    @Override
    public void setFdFonts(final FileDefList dl) throws ParmException {
        // Font definitions are passed to setFdAfpFonts on the input resources, a setter with a
        // different name from this one.
        if (m_inputResources != null)
            m_inputResources.setFdAfpFonts(dl);
    }

    @Override
    public void setFdFormdefs(final FileDefList dl) throws ParmException {
        if (m_inputResources != null)
            m_inputResources.setFdFormdefs(dl);
    }

    @Override
    public void setFdOverlays(final FileDefList dl) throws ParmException {
        if (m_inputResources != null)
            m_inputResources.setFdOverlays(dl);
    }

    @Override
    public void setFdPagesegs(final FileDefList dl) throws ParmException {
        if (m_inputResources != null)
            m_inputResources.setFdPagesegs(dl);
    }
}
