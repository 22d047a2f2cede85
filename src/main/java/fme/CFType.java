/*
 * Provides a seven-column text field that copies its text into v on every insert or removal, so v
 * can be read without getText; valueAsDouble parses v, treating "" as 0.
 */
package fme;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class CFType extends JTextField
{
	String v="";

	CFType()
	{
		super(7);
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { v=getText(); }
			public void removeUpdate(DocumentEvent e) { v=getText(); }
			public void changedUpdate(DocumentEvent e) {}
		});
	}

	void setStringValue(String s)
	{
		setText(s);
	}

	double valueAsDouble()
	{
		return _lib.to_double(v);
	}
}
