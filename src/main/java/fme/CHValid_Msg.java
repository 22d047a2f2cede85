/*
 * Builds message text: %L becomes the TabError's 1-based row and %T its column title with <br> as
 * spaces. A null title leaves %T in place.
 */
package fme;

class CHValid_Msg
{
	String msg;

	CHValid_Msg(TabError e)
	{
		this(e,"Linha %L incompleta: %T - Preenchimento obrigat\u00f3rio");
	}

	CHValid_Msg(TabError e,String msg)
	{
		String title=e.tab.cols[e.col].title;
		msg=msg.replace("%L",""+(e.row+1));
		this.msg=title==null?msg:msg.replace("%T",title.replace("<br>"," "));
	}

	CHValid_Msg(String where,String msg)
	{
		this.msg=msg;
	}

	public String toString() { return msg; }
}
