package fme;

class CFLib
{
	// Patterns a cell's text must match; each accepts "".
	static final String VLD_VALOR="(-?\\d+(\\.\\d+)?)?";
	/**
	 * Same as VLD_VALOR but with no minus sign, so negatives fail.
	 */
	static final String VLD_VALOR_0="(\\d+(\\.\\d+)?)?";
	/**
	 * Accepts only months 01 to 12.
	 */
	static final String VLD_ANO_MES="(\\d{4}-(0[1-9]|1[0-2]))?";
}
