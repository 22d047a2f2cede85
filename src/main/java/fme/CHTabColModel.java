/*
 * Holds one column's key name, header title, editable and visible flags, and the pattern its text
 * must match, or null.
 */
package fme;

class CHTabColModel
{
	String name,title,vld;
	Object b;
	boolean edit,visible;

	CHTabColModel(String name,String title,Object b,boolean edit,boolean visible,String vld)
	{
		this.name=name;
		this.title=title;
		this.b=b;
		this.edit=edit;
		this.visible=visible;
		this.vld=vld;
	}
}
