/*
 * Starts the form. init builds the page and both tables into CBData and the page registry. main
 * then lays out the field panels, the IVA box, the Validar button, the investments page and the
 * locations table in one window. The IVA box passes its state to the investments table's
 * on_update_colunas, and Validar shows the group returned by validar in a dialog titled by it.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class fmeFrame
{
	static fmeFrame Paginas=new fmeFrame();
	Hashtable pages=new Hashtable();

	JComponent getPage(String name)
	{
		return (JComponent)pages.get(name);
	}

	// Joins the page, the locations table and the investments table.
	static void init()
	{
		Paginas.pages.put("QInvAgr",new Frame_QInvAgr());
		// The locations table must exist before the investments table, which receives it.
		CBData.LocalAgr=new CBTabela_LocalAgr(new CHTable());
		CBData.QInvAgr=new CBTabela_QInvAgr(CBData.LocalAgr);
	}

	public static void main(String[] args)
	{
		init();
		final JFrame frame=new JFrame("Quadro de Investimentos");
		final JCheckBox iva=new JCheckBox("IVA");
		JButton validar=new JButton("Validar");
		iva.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { CBData.QInvAgr.on_update_colunas(iva.isSelected()); }
		});
		validar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				CHValid_Grp g=CBData.QInvAgr.validar(null,"Quadro de Investimentos");
				JOptionPane.showMessageDialog(frame,g.toString(),g.title,JOptionPane.INFORMATION_MESSAGE);
			}
		});
		JPanel top=new JPanel();
		top.add(CBData.Promotor);
		top.add(CBData.ProjAgr);
		top.add(CBData.Doc3);
		top.add(iva);
		top.add(validar);
		// The locations CHTable made in init is reached through its handler, since nothing else
		// keeps it.
		JScrollPane locais=new JScrollPane(CBData.LocalAgr.handler.table);
		locais.setPreferredSize(new java.awt.Dimension(1000,130));
		frame.add(top,BorderLayout.NORTH);
		frame.add(Paginas.getPage("QInvAgr"),BorderLayout.CENTER);
		frame.add(locais,BorderLayout.SOUTH);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
}
