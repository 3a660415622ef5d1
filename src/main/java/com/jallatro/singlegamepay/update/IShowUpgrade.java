/*
 * Callback contract for showing an upgrade offer and its details.
 */
package com.jallatro.singlegamepay.update;

public interface IShowUpgrade {	public void showUpgrade(boolean hasNew, String type, String desc, String url, String items, String name);}
