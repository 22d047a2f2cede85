package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

// A combo box whose popup list is at least popupWidth pixels wide.
class SteppedComboBox extends JComboBox
{
	int popupWidth;
	boolean layingOut=false;

	SteppedComboBox(int popupWidth)
	{
		this.popupWidth=popupWidth;
	}

	/**
	 * Layout sees the real width, so the arrow and editor keep the box's own size. Only the popup
	 * gets the wider value.
	 */
	public void doLayout()
	{
		layingOut=true;
		super.doLayout();
		layingOut=false;
	}

	// The popup takes its width from getSize.
	public Dimension getSize()
	{
		Dimension d=super.getSize();
		if(!layingOut) d.width=Math.max(d.width,popupWidth);
		return d;
	}
}
