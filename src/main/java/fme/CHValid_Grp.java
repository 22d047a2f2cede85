/*
 * Collects one table's validation messages under a title; toString gives one message per line, or
 * "Sem erros" when none were added.
 */
package fme;

import java.util.Vector;

class CHValid_Grp
{
	CBTabela tab;
	String title;
	Vector msgs=new Vector();

	CHValid_Grp(CBTabela tab,String title)
	{
		this.tab=tab;
		this.title=title;
	}

	void add_msg(CHValid_Msg msg)
	{
		msgs.addElement(msg);
	}

	public String toString()
	{
		String s="";
		for(int i=0;i<msgs.size();i++) s+=msgs.elementAt(i)+"\n";
		return msgs.isEmpty()?"Sem erros":s;
	}
}
