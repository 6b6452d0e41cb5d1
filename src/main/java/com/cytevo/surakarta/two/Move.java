/*
 * Holds one move as start and end board coordinates, the side that made it and whether it
 * captures. The static equals matches moves by their four coordinates alone, ignoring side and
 * capture.
 */
package com.cytevo.surakarta.two;

import android.graphics.Point;

public final class Move {
	// Constructors

	public Move(Point start, Point end, boolean whiteTurn, boolean capture) {
		// The Point's x is read as the column and y as the row.
		startCol = start.x;
		this.startRow = start.y;
		endCol = end.x;
		this.endRow = end.y;
		isWhite = whiteTurn;
		isBlack = !whiteTurn;
		isCapture = capture;
	}

	/**
	 * The arguments are ordered row before column, unlike Point's x-then-y order.
	 */
	public Move(int startRow, int startCol, int endRow, int endCol,
			boolean whiteTurn, boolean capture) {
		this.startCol = startCol;
		this.startRow = startRow;
		this.endCol = endCol;
		this.endRow = endRow;
		isWhite = whiteTurn;
		isBlack = !whiteTurn;
		isCapture = capture;
	}

	/**
	 * Two moves match whenever their four coordinates match, even if one is white and the other
	 * black.
	 */
	public static boolean equals(Move move1, Move move2) {
		if (move1.endCol == move2.endCol && move1.endRow == move2.endRow
				&& move1.startRow == move2.startRow
				&& move1.startCol == move2.startCol)
			return true;
		else
			return false;
	}

	public int startRow, startCol, endCol, endRow;
	public boolean isWhite, isBlack, isCapture;

}
