package com.selverix.d2e.fonts.encoding;
public class EncodingUtil { }
// SKELETON
