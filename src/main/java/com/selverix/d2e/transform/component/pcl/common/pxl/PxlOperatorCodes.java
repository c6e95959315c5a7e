/*
 * Pairs a table of static int constants, each named CODE_ followed by its own value, with a small
 * mutable holder for an operand list and an operand count. The constants can be read without an
 * instance, while the two fields belong to each instance. A new instance starts with an empty list
 * and a count of zero. Each setter replaces one field and leaves the other unchanged.
 */
package com.selverix.d2e.transform.component.pcl.common.pxl;

import java.util.ArrayList;

/**
 * Not abstract, unlike the flag holders in this package, because its instances carry operand
 * state.
 */
public class PxlOperatorCodes
{
	/**
	 * All 89 values are distinct and lie between 2 and 177, so each one fits in an unsigned byte.
	 * Declaration order is not numeric order: CODE_65 is followed by CODE_111 and then CODE_99.
	 * Any code that needs the values in sorted order must sort them itself.
	 */
	public static final int CODE_65 = 65;                                  
	public static final int CODE_111 = 111;                                 
	public static final int CODE_99 = 99;                                 
	public static final int CODE_177 = 177;                                 
	public static final int CODE_66 = 66;                                  
	public static final int CODE_161 = 161;                                 
	public static final int CODE_162 = 162;                                 
	public static final int CODE_163 = 163;                                 
	public static final int CODE_164 = 164;                                 
	public static final int CODE_165 = 165;                                 
	public static final int CODE_166 = 166;                                 
	public static final int CODE_172 = 172;                                 
	public static final int CODE_84 = 84;                                  
	public static final int CODE_83 = 83;                                  
	public static final int CODE_98 = 98;                                  
	public static final int CODE_100 = 100;                                 
	public static final int CODE_3 = 3;                                  
	public static final int CODE_129 = 129;                                 
	public static final int CODE_101 = 101;                                 
	public static final int CODE_81 = 81;                                  
	public static final int CODE_82 = 82;                                  
	public static final int CODE_47 = 47;                                  
	public static final int CODE_48 = 48;                                  
	public static final int CODE_67 = 67;                                  
	public static final int CODE_130 = 130;                                 
	public static final int CODE_102 = 102;                                 
	public static final int CODE_103 = 103;                                 
	public static final int CODE_33 = 33;                                  
	public static final int CODE_34 = 34;                                  
	public static final int CODE_51 = 51;                                  
	public static final int CODE_50 = 50;                                  
	public static final int CODE_35 = 35;                                  
	public static final int CODE_53 = 53;                                  
	public static final int CODE_54 = 54;                                  
	public static final int CODE_68 = 68;                                  
	public static final int CODE_69 = 69;                                  
	public static final int CODE_143 = 143;                                 
	public static final int CODE_70 = 70;                                  
	public static final int CODE_169 = 169;                                 
	public static final int CODE_167 = 167;                                 
	public static final int CODE_168 = 168;                                 
	public static final int CODE_9 = 9;                                  
	public static final int CODE_71 = 71;                                  
	public static final int CODE_74 = 74;                                  
	public static final int CODE_72 = 72;                                  
	public static final int CODE_134 = 134;                                 
	public static final int CODE_37 = 37;                                  
	public static final int CODE_38 = 38;                                  
	public static final int CODE_73 = 73;                                  
	public static final int CODE_13 = 13;                                  
	public static final int CODE_4 = 4;                                  
	public static final int CODE_5 = 5;                                  
	public static final int CODE_77 = 77;                                  
	public static final int CODE_115 = 115;                                 
	public static final int CODE_40 = 40;                                  
	public static final int CODE_110 = 110;                                 
	public static final int CODE_41 = 41;                                  
	public static final int CODE_49 = 49;                                  
	public static final int CODE_42 = 42;                                  
	public static final int CODE_43 = 43;                                  
	public static final int CODE_6 = 6;                                  
	public static final int CODE_2 = 2;                                  
	public static final int CODE_105 = 105;                                 
	public static final int CODE_12 = 12;                                  
	public static final int CODE_104 = 104;                                 
	public static final int CODE_8 = 8;                                  
	public static final int CODE_75 = 75;                                  
	public static final int CODE_76 = 76;                                  
	public static final int CODE_80 = 80;                                  
	public static final int CODE_14 = 14;                                  
	public static final int CODE_15 = 15;                                  
	public static final int CODE_11 = 11;                                  
	public static final int CODE_44 = 44;                                  
	public static final int CODE_52 = 52;                                  
	public static final int CODE_78 = 78;                                  
	public static final int CODE_107 = 107;                                 
	public static final int CODE_136 = 136;                                 
	public static final int CODE_108 = 108;                                 
	public static final int CODE_109 = 109;                                 
	public static final int CODE_79 = 79;                                  
	public static final int CODE_140 = 140;                                 
	public static final int CODE_139 = 139;                                 
	public static final int CODE_170 = 170;                                 
	public static final int CODE_171 = 171;                                 
	public static final int CODE_45 = 45;                                  
	public static final int CODE_114 = 114;                                 
	public static final int CODE_173 = 173;                                 
	public static final int CODE_175 = 175;                                 
	public static final int CODE_176 = 176;                                 

	/**
	 * This is a raw ArrayList, so element types are not checked at compile time and readers must
	 * cast each element. The field is package-private, and no getter is declared here.
	 */
	ArrayList operandList;
	/**
	 * This count is not derived from operandList.size(). Setting the list leaves it unchanged, so
	 * the two can disagree unless both are set.
	 */
	int operandCount;

	/**
	 * Stores the value as given, with no range check, so a negative count is kept.
	 */
	public void setOperandCount( int opcount )
	{
		operandCount = opcount;
	}

	/**
	 * Keeps the caller's list reference instead of copying it, so later changes to that list show
	 * through here. A null argument is stored as is and replaces the constructor's empty list.
	 */
	public void setOperandList( ArrayList opList )
	{
		operandList = opList;
	}

	/**
	 * Each instance gets its own empty list, so no two instances start out sharing one.
	 */
	public PxlOperatorCodes()
	{
		operandList = new ArrayList();
		operandCount = 0;
	}
}
