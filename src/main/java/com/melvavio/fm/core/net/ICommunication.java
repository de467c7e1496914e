/*
 * An empty class with no fields, constructors or methods.
 */
package com.melvavio.fm.core.net;

public class ICommunication {
	}
