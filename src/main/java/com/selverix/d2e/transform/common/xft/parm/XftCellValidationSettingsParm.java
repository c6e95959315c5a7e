package com.selverix.d2e.transform.common.xft.parm;

/**
 * The customizable subclass of the generated parameter class.
 * This class is intended to give the implementor an easy
 * place to modify the behavior of the parameter.
 */

public class XftCellValidationSettingsParm extends XftCellValidationSettingsParmHandler
{

}
