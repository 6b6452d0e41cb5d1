package com.cytevo.surakarta.two;

import static org.junit.Assert.*;

import org.junit.Test;

import android.graphics.Point;

public class RoundersPiecesTest {
	private final RoundersPieces pieces = new RoundersPieces();

	private void clear() {
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 6; c++)
				pieces.remove(new Point(c, r));
	}

	private void white(int row, int col) {
		pieces.setWhites(new Point(col, row));
	}

	private void black(int row, int col) {
		pieces.setBlacks(new Point(col, row));
	}

	/** Capture targets of the piece at (row, col), as "row,col " each. */
	private String captures(int row, int col) {
		String s = "";
		for (Move m : pieces.getLegalMoves(new Point(col, row)))
			if (m.isCapture)
				s += m.endRow + "," + m.endCol + " ";
		return s;
	}

	@Test
	public void captureNeedsALoop() {
		clear();
		white(1, 0);
		black(1, 3); // straight along row 1: no loop
		black(3, 1); // back over the top-left loop and down column 1
		assertEquals("3,1 ", captures(1, 0));
	}

	@Test
	public void pieceOnThePathBlocks() {
		clear();
		white(1, 0);
		black(0, 4);
		assertEquals("0,4 ", captures(1, 0));
		white(1, 4); // on both row 1 and column 4, so both ways are blocked
		assertEquals("", captures(1, 0));
	}

	@Test
	public void startPointDoesNotBlock() {
		clear();
		white(1, 1);
		black(3, 1); // straight down column 1, so only reachable round the loop and back over (1,1)
		white(4, 4); // blocks the long way round
		assertEquals("3,1 ", captures(1, 1));
	}

	@Test
	public void cornerOnlySteps() {
		clear();
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 6; c++)
				if (r > 1 || c > 1)
					black(r, c);
		white(0, 0);
		assertEquals(3, pieces.getLegalMoves(new Point(0, 0)).size());
		assertEquals("", captures(0, 0));
	}

	@Test
	public void startingPositionHasOnlySteps() {
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 6; c++)
				for (Move m : pieces.getLegalMoves(new Point(c, r))) {
					assertFalse(m.isCapture);
					assertTrue(Math.abs(m.endRow - r) <= 1 && Math.abs(m.endCol - c) <= 1);
				}
	}

	@Test
	public void bestBlackMovePrefersCapture() throws Exception {
		clear();
		black(1, 0);
		white(0, 4);
		white(5, 4); // recaptures after either capture; the step to corner (0,0) would be safe
		Move m = pieces.bestBlackMove();
		assertTrue(m.isCapture && m.isBlack);
		assertTrue(pieces.isBlack(1, 0)); // position unchanged
	}

	@Test
	public void bestBlackMovePrefersSafeStep() throws Exception {
		clear();
		black(0, 2);
		white(5, 4); // inner circuit only: (0,1) is found first but white captures there
		Move m = pieces.bestBlackMove();
		assertFalse(m.isCapture);
		assertEquals(0, m.endRow);
		assertEquals(3, m.endCol);
	}

	@Test(expected = NoMoreMovesException.class)
	public void noMoveThrows() throws Exception {
		clear();
		black(0, 0);
		white(0, 1);
		white(1, 0);
		white(1, 1);
		pieces.bestBlackMove();
	}
}
