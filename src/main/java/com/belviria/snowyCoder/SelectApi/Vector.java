/*
 * Mutable x, y, z point holding a selection's corner.
 */
package com.belviria.snowyCoder.SelectApi;

public class Vector {
	public double x;
	public double y;
	public double z;
}
