package com.selverix.d2e.transform.common.xif.vector;

/**
 * The command set for XIF: move, line/curve, close, arc, fillet, and marker
 */
public class XifVectorCommand
{
    /**
     * The command
     */
    byte m_type;

    /**
     * The value for a MOVE command.
     */
    public static final byte MOVE_TO = 0x00;
    /**
     * The value for a LINE command.
     */
    public static final byte LINE_TO = 0x01;
    /**
     * The value for a CUBE command.
     */
    public static final byte CUBE_TO = 0x02;
    /**
     * The value for a QUAD command.
     */
    public static final byte QUAD_TO = 0x03;
    /**
     * The value for a CLOSE command.
     */
    public static final byte CLOSE   = 0x04;
    /**
     * The value for an ARC command.
     */
    public static final byte ARC_TO   = 0x05;
    /**
     * The value for a FILLET command.
     */
    public static final byte FILLET_TO   = 0x06;
    /**
     * The value for a MARKER command.
     */
    public static final byte MARKER_TO   = 0x07;
    /**
     * The value for a END command.
     */
    public static final byte END     =(byte)0xff;

    /** The constructor
     */
    public  XifVectorCommand(byte type)
    {
        m_type = type;
    }

    /**
     * Accessor for the command type enumeration
     *
     * This function returns the type enumeration of immediate segment, which
     * can be MOVE_TO, LINE_TO, CUBE_TO, CLOSE, QUAD_TO, ARC_TO, FILLET_TO, MARKER_TO,
     * END;
     *
     * @return the command type enumeration
     */
    public byte getType()
    {
        return m_type;
    }

    /**
     * Compare segment command type with the input type (byte)
     *
     * @param type
     * @return      true   : if equal to
     *              false : otherwise
     */
    public boolean equals(byte type)
    {
        // Overloads rather than overrides Object.equals, so collections and hashing still use
        // identity.
        if(type == m_type)
            return true;
        else
            return false;
    }

    /**
     * Compare segment command type with the input type (XifVectorCommand)
     * @param segment command to compare with
     * @return      true   : if equal to
     *              false : otherwise
     */
    public boolean equals(XifVectorCommand segment)
    {
        // Matches on the type byte only; a null argument throws a NullPointerException.
        if(segment.getType() == m_type)
            return true;
        else
            return false;
    }


    /**
     * @return readable name of the command
     */
    @Override
    public String toString(){
        String cmdName;
        // END is cast from 0xff, so a byte of -1 maps to End; values outside the constants give
        // Unknown.
        switch (m_type){
        case MOVE_TO:
            cmdName = "Move-to";
            break;
        case LINE_TO:
            cmdName = "Line-to";
            break;
        case CUBE_TO:
            cmdName = "Cube-to";
            break;
        case QUAD_TO:
            cmdName = "Quad-to";
            break;
        case CLOSE:
            cmdName = "Close";
            break;
        case ARC_TO:
            cmdName = "Arc-to";
            break;
        case FILLET_TO:
            cmdName = "Fillet-to";
            break;
        case MARKER_TO:
            cmdName = "Marker-to";
            break;
        case END:
            cmdName = "End";
            break;
        default:
            cmdName = "Unknown";
            break;
        }
        return cmdName;
    }

}
