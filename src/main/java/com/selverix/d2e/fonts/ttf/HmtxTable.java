package com.selverix.d2e.fonts.ttf;
public class HmtxTable { }
// SKELETON
