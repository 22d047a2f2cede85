/*
 * Provides number helpers: to_double reads "" as 0, round goes to cents, and to_number prints a
 * rounded value without trailing zeros, so 1137.999 gives "1138".
 */
package fme;

import java.math.BigDecimal;

class _lib
{
	static String to_number(double d)
	{
		return BigDecimal.valueOf(round(d)).stripTrailingZeros().toPlainString();
	}

	static double to_double(String s)
	{
		return s.length()==0?0:Double.parseDouble(s);
	}

	static double round(double d)
	{
		return Math.round(d*100)/100.0;
	}
}
