/*
 * Builds a titled panel of labelled text fields, one CFType per given name, laid out two to a row
 * and found again by name.
 */
package fme;

import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

class CBRegisto extends JPanel
{
	boolean started=false;
	Hashtable fields=new Hashtable();

	CBRegisto(String title,String[] names)
	{
		setLayout(new GridLayout(0,2));
		setBorder(BorderFactory.createTitledBorder(title));
		for(int i=0;i<names.length;i++)
		{
			CFType f=new CFType();
			fields.put(names[i],f);
			add(new JLabel(names[i]));
			add(f);
		}
		started=true;
	}

	/**
	 * Returns null for a name that was not given to the constructor.
	 */
	CFType getByName(String name)
	{
		return (CFType)fields.get(name);
	}
}
