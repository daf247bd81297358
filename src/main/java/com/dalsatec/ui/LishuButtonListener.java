/*
 * Click callback that receives the sender button and its integer tag.
 */
package com.dalsatec.ui;

public interface LishuButtonListener
{
	public void onClick(Object sender, int tag);
}
