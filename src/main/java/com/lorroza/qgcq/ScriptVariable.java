/*
 * Pairs a name with an integer value in public fields.
 */
package com.lorroza.qgcq;

public class ScriptVariable {
	public String name;
	
	public int value;
	
	public ScriptVariable() {
	}
}
