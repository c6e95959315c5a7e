package com.selverix.d2e.transform.common.afm;
public class AfmReaderResource { }
// SKELETON
