package com.selverix.d2e.transform.common.xif;

public class XifPage extends XifBinder
{
   public XifPage(int pageNumber)
   {
      super(XifBinder.PAGE);
   }
   public XifPage(com.selverix.d2e.transform.common.xif.parm.XifOptionsParm o, int pageNumber)
   {
      super(XifBinder.PAGE);
   }
}
