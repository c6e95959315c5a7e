package com.selverix.d2e.dcom;

/**
  * <p>Class used to input parameters into the TiffWriter</p>
  */
public class TiffWriterParm extends TiffWriterParmHandler {

  //empty implementation of TiffWriterParmHandler
}
