package com.selverix.d2e.xdc.common;

import com.selverix.d2e.parm.ParmHandler;
import com.selverix.d2e.parm.PropertyInfo;

/**
* This parm handler manages the filedef that points to an Mfct.
* Unknown names fall back to the Mfct filedef.
*/
public class XdcMfctParm extends XdcMfctParmHandler
{

    //---------------------------------------
    // The purpose of this subclass is to allow
    // the resource's alias name to be used.
    //---------------------------------------

    public ParmHandler getParmObjectByName ( String name )
    {
        ParmHandler obj = null;
        // Names the superclass does not recognise get the Mfct filedef instead of null, so any
        // unknown name selects it.
        obj = super.getParmObjectByName ( name );
        if ( obj == null )
        {
            obj = super.m_fdMfct;
        }
         


        return obj;
    }


    //---------------------------------------
    // The purpose of this subclass is to allow
    // the resource's alias name to be used.
    //---------------------------------------

    public final PropertyInfo getParmInfoByName ( String name )
    {
        PropertyInfo pi = null;
        pi = super.getParmInfoByName( name );
        // As with objects, any unknown name resolves to the FdMfct property info, never null. The
        // method is final so subclasses cannot change this.
        if ( pi == null )
        {
            pi = XdcMfctParmHandler.PROPERTY_INFO_FdMfct;
        }
         


        return pi;
    }




}
