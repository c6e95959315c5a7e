package com.selverix.d2e.fonts.type1;
public class InputFile { }
// SKELETON
