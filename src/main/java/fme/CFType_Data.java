/*
 * Parses yyyy-MM-dd dates strictly: both the digit shape and a real calendar day are required, so
 * "2026-02-30" gives null.
 */
package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class CFType_Data
{
	static Date parse_date(String s)
	{
		SimpleDateFormat f=new SimpleDateFormat("yyyy-MM-dd");
		f.setLenient(false);
		try { return s.matches("\\d{4}-\\d\\d-\\d\\d")?f.parse(s):null; }
		catch(ParseException e) { return null; }
	}
}
