package com.selverix.d2e.transform.common.mfct.parm;

/**
 * Handles the requirements of a MetaFamilyMappingParm object.
 * All handling of data is performed by the parent classes.
 *
 * @see com.selverix.d2e.transform.common.mfct.parm.MetaFamilyMappingParmHandler
 */
public class MetaFamilyMappingParm extends MetaFamilyMappingParmHandler
{
}
