package com.cytevo.surakarta.two;

import java.util.Vector;

import android.graphics.Point;

/**
 * Surakarta position on 6 x 6 points, row 0 at the top. Point.x is the column and Point.y is the row.
 * Black starts on rows 0 and 1, white on rows 4 and 5.
 */
public class RoundersPieces {
	private static final int EMPTY = 0, WHITE = 1, BLACK = 2;

	/**
	 * The inner (1) and outer (2) circuits as closed tracks of 24 points (row * 6 + col): row c left
	 * to right, column 5 - c down, row 5 - c right to left, column c up. A corner loop lies between
	 * track[i] and track[i + 1] when i % 6 == 5 (track[23] to track[0] included).
	 */
	private static final int[][] TRACKS = { track(1), track(2) };

	private final int[][] board = new int[6][6];

	// Constructors

	public RoundersPieces() {
		reset();
	}

	private static int[] track(int c) {
		int[] t = new int[24];
		for (int i = 0; i < 6; i++) {
			t[i] = c * 6 + i;
			t[6 + i] = i * 6 + 5 - c;
			t[12 + i] = (5 - c) * 6 + 5 - i;
			t[18 + i] = (5 - i) * 6 + c;
		}
		return t;
	}

	public void reset() {
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 6; c++)
				board[r][c] = r < 2 ? BLACK : (r > 3 ? WHITE : EMPTY);
	}

	public boolean isWhite(int row, int col) {
		return board[row][col] == WHITE;
	}

	public boolean isBlack(int row, int col) {
		return board[row][col] == BLACK;
	}

	public boolean isEmpty(Point p) {
		return board[p.y][p.x] == EMPTY;
	}

	public void remove(Point p) {
		board[p.y][p.x] = EMPTY;
	}

	public void setWhites(Point p) {
		board[p.y][p.x] = WHITE;
	}

	public void setBlacks(Point p) {
		board[p.y][p.x] = BLACK;
	}

	/**
	 * Steps to the empty neighbours, then captures along each circuit line through p, both ways.
	 */
	public Vector<Move> getLegalMoves(Point p) {
		Vector<Move> moves = new Vector<Move>();
		int colour = board[p.y][p.x];
		if (colour == EMPTY)
			return moves;
		for (int r = p.y - 1; r <= p.y + 1; r++)
			for (int c = p.x - 1; c <= p.x + 1; c++)
				if (r >= 0 && r < 6 && c >= 0 && c < 6 && board[r][c] == EMPTY)
					moves.add(new Move(p.y, p.x, r, c, colour == WHITE, false));
		for (int[] t : TRACKS)
			for (int i = 0; i < 24; i++)
				if (t[i] == p.y * 6 + p.x) {
					addCapture(moves, t, i, 1, colour);
					addCapture(moves, t, i, -1, colour);
				}
		return moves;
	}

	/**
	 * Walks track t from index i in direction dir to the first piece other than the mover itself,
	 * and adds a capture of it when it is an enemy and a loop has been passed.
	 */
	private void addCapture(Vector<Move> moves, int[] t, int i, int dir, int colour) {
		int start = t[i];
		boolean loop = false;
		for (int n = 0; n < 24; n++) {
			int next = (i + dir + 24) % 24;
			if ((dir > 0 ? i : next) % 6 == 5)
				loop = true;
			i = next;
			int r = t[i] / 6, c = t[i] % 6;
			if (t[i] == start || board[r][c] == EMPTY)
				continue;
			if (board[r][c] != colour && loop) {
				for (Move m : moves)
					if (m.endRow == r && m.endCol == c)
						return;
				moves.add(new Move(start / 6, start % 6, r, c, colour == WHITE, true));
			}
			return;
		}
	}

	public void applyMove(Move move) {
		board[move.startRow][move.startCol] = EMPTY;
		board[move.endRow][move.endCol] = move.isWhite ? WHITE : BLACK;
	}

	public boolean isWinnerWhite() {
		return !has(BLACK);
	}

	public boolean isWinnerBlack() {
		return !has(WHITE);
	}

	private boolean has(int colour) {
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 6; c++)
				if (board[r][c] == colour)
					return true;
		return false;
	}

	private boolean canCapture(int colour) {
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 6; c++)
				if (board[r][c] == colour)
					for (Move m : getLegalMoves(new Point(c, r)))
						if (m.isCapture)
							return true;
		return false;
	}

	/**
	 * Captures first, then within each kind a move after which white cannot capture; ties go to
	 * the first found. Tries moves on a copy, so this position is left unchanged.
	 */
	public Move bestBlackMove() throws NoMoreMovesException {
		Move best = null;
		int bestScore = -1;
		for (int r = 0; r < 6; r++)
			for (int c = 0; c < 6; c++)
				if (board[r][c] == BLACK)
					for (Move m : getLegalMoves(new Point(c, r))) {
						RoundersPieces copy = new RoundersPieces();
						for (int i = 0; i < 6; i++)
							System.arraycopy(board[i], 0, copy.board[i], 0, 6);
						copy.applyMove(m);
						int score = (m.isCapture ? 2 : 0) + (copy.canCapture(WHITE) ? 0 : 1);
						if (score > bestScore) {
							best = m;
							bestScore = score;
						}
					}
		if (best == null)
			throw new NoMoreMovesException();
		return best;
	}
}
