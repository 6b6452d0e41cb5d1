/*
 * Checked exception with an optional message and no state of its own.
 */
package com.cytevo.surakarta.two;

public class NoMoreMovesException extends Exception{

	public NoMoreMovesException()
    {
    }
	
	public NoMoreMovesException(String message)
    {
       super(message);
    }
}
