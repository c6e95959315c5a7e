package com.selverix.d2e.transform.component.pdf.generator.parm;

// Concrete AcrobatOpen parameter class.
public class AcrobatOpenParm extends AcrobatOpenParmHandler
{

}
