package com.selverix.d2e.fonts.type1c;
public class Type1CConstants { }
// SKELETON
