/*
 * Runs a same-device, two-player Surakarta game on a 6x6 board. createScene builds one sprite per
 * piece from the shared static RoundersPieces model, and each sprite's touch handler does
 * selection, the move, the animation, the turn change and the end of the game. A touch-down on a
 * piece of the side to move draws its legal destinations and a grey highlight. The matching
 * touch-up turns the drop point into a square through getSquare, updates the model and the
 * whites/blacks sprite grids together, and flips currentPlayer only when the start square has been
 * emptied. The pause menu, the share button and an interstitial ad, shown after every fifth
 * finished game, are built once per scene, while the model outlives the scene and is reset on a
 * win or by the restart and quit items.
 */
package com.cytevo.surakarta.scene;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.KeyEvent;

import com.cytevo.surakarta.GameActivity;
import com.cytevo.surakarta.R;
import com.cytevo.surakarta.SceneManager;
import com.cytevo.surakarta.two.Move;
import com.cytevo.surakarta.two.RoundersPieces;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * Listens to its own pause MenuScene, so the menu's item clicks arrive in onMenuItemClicked.
 */
public class GameSceneTwo extends BaseScene implements MenuScene.IOnMenuItemClickListener {

	/**
	 * These are the IDs given to the three SpriteMenuItems and matched in onMenuItemClicked, with
	 * the values 0, 1 and 2.
	 */
	protected static final int MENU_RESET = 0;
	protected static final int MENU_RESTART = MENU_RESET + 1;
	protected static final int MENU_QUIT = MENU_RESTART + 1;

	protected MenuScene mMenuScene;

	/**
	 * False means white moves and true means black moves. It only changes after a touch-up that
	 * actually emptied the start square.
	 */
	public boolean currentPlayer = false;

	/**
	 * These are board squares as (column, row): x is the column and y is the row. Every piece
	 * sprite writes them on each touch, so they always reflect the last touch handled.
	 */
	Point pStart = null, pEnd = null;
	/**
	 * These copy the layout values computed locally in createScene, so getSquare, drawLegalMoves
	 * and drawSinglePiece can use the same geometry.
	 */
	int squareDim2, band2;
	Point topLeft2;
	
	/**
	 * This highlight is created on each valid touch-down by drawSinglePiece and detached and
	 * disposed by the matching touch-up.
	 */
	Sprite grey;
	
	/**
	 * The field is static, so every GameSceneTwo instance shares one board state. A newly created
	 * scene draws whatever position the model holds.
	 */
	public static RoundersPieces pieces = new RoundersPieces();

	boolean isActive = false;
	
	/**
	 * Holds the legal-move markers for the current selection. drawLegalMoves fills it from index
	 * 0, so it relies on getLegalMoves returning at most 12 moves.
	 */
	Sprite[] lm = new Sprite[12];
	
	/**
	 * drawLegalMoves and both touch-up handlers share this field, which is why the handlers fetch
	 * a fresh enumeration instead of reusing it.
	 */
	Enumeration enumeration;
	
	/**
	 * Set by a valid touch-down and cleared by its touch-up. A release is processed only after a
	 * press that selected a piece of the side to move.
	 */
	boolean actionDown = false;
	
	InterstitialAd interstitialAd;

	AdRequest adRequest;

	/** One logger for every instance, so each new game scene does not add another. */
	static final FPSLogger FPS_LOGGER = new FPSLogger();
	
	@Override
	public void createScene() {

		// The logger is static, so removing it first keeps a repeated createScene from registering
		// it twice on the same engine.
		mEngine.unregisterUpdateHandler(FPS_LOGGER);
		mEngine.registerUpdateHandler(FPS_LOGGER);
		
		// The ad object is built and loaded on the Android UI thread rather than on the thread
		// that calls createScene.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				interstitialAd = new InterstitialAd(mActivity);
				interstitialAd.setAdUnitId(mActivity.getString(R.string.interstitial_ad_unit_id));
				interstitialAd.setAdListener(new AdListener() {

					@Override
					public void onAdClosed() {
						// Loading a fresh ad as soon as one is closed means the next displayAd
						// call has a loaded ad ready to show.
						requestNewInterstitial();
					}

				});

				requestNewInterstitial();
			}
		});

		createBackground();
				
		Sprite pause = new Sprite(0, 0, mResourceManager.mPauseTextureRegion, mVertexBufferObjectManager) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float X, float Y) {

				// Acts on release only: it closes the menu when it is showing and opens it
				// otherwise, the same toggle as onKeyDown.
				if (pSceneTouchEvent.isActionUp()) {

					if (GameSceneTwo.this.hasChildScene()) {

						GameSceneTwo.this.mMenuScene.back();
					}

					else {

						GameSceneTwo.this.setChildScene(
								GameSceneTwo.this.mMenuScene, false,
								true, true);
					}
				}

				return true;
			}
		};

		pause.setSize(85, 85);
		pause.setPosition(5, 5);

		registerTouchArea(pause);
		attachChild(pause);
		
		Sprite share = new Sprite(0, 0, mResourceManager.mShareTextureRegion, mVertexBufferObjectManager) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Fires on press, and sends a plain-text share whose wording follows the stored
				// language preference; "EN" is the default.
				if (pSceneTouchEvent.isActionDown()) {

					String subject;
					String shareBody;

					if (mActivity
							.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
							.getString("language", "EN")
							.equals("EN")) {

						subject = "Surakarta Board Game on Android";
						shareBody = "Play Surakarta Board Game on Android #surakarta\nhttp://share.example/game1";
					}

					else {

						subject = "Surakarta Board Game Asli Indonesia";
						shareBody = "Mainkan Surakarta, Permainan Papan Asli dari Indonesia di Android #surakarta\nhttp://share.example/game1";
					}

					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(
							android.content.Intent.EXTRA_SUBJECT,
							subject);
					sharingIntent.putExtra(
							android.content.Intent.EXTRA_TEXT,
							shareBody);
					// The send intent is started directly, and the system handles choosing the
					// receiving app.
					mActivity.startActivity(sharingIntent);
				}
				
				return true;
			}
		};

		share.setSize(85, 85);
		// Places the button against the right edge of the camera with a 5-pixel margin, matching
		// the pause button's margin on the left.
		share.setPosition(GameActivity.CAMERA_WIDTH - share.getWidth() - 5, 5);

		registerTouchArea(share);
		attachChild(share);
		
		createMenuScene();
		
		// Both values are derived from the camera width. For example, a width of 480 gives
		// squareSize 48 and band 16.
		final int squareSize = GameActivity.CAMERA_WIDTH / 10, band = GameActivity.CAMERA_WIDTH / 30;
		
		squareDim2 = squareSize;
		band2 = band;
		
		Point[] aCorners = new Point[4];
		aCorners[0] = new Point(114, 267);
		aCorners[3] = new Point(aCorners[0].x + 240, aCorners[0].y + 240);
		aCorners[2] = new Point(aCorners[0].x, aCorners[3].y);
		aCorners[1] = new Point(aCorners[3].x, aCorners[0].y);
		
		// topLeft is the pixel origin for every piece, marker and highlight position below, and
		// for the square lookup in getSquare.
		final Point topLeft = aCorners[0];
		topLeft2 = topLeft;
		
		// Sprite grids indexed [row][col] that mirror the model; a null cell has no sprite of that
		// colour. Moves shift references here so a sprite can later be found by its new square.
		final Sprite[][] blacks = new Sprite[6][6];
		final Sprite[][] whites = new Sprite[6][6];
		
		// Sprites are created only for occupied squares of the current model, so a scene rebuilt
		// mid-game shows the saved position.
		if (pieces != null) {

			for (int r = 0; r < 6; r++) {

				for (int c = 0; c < 6; c++) {

					//WHITE PIECES
					if (pieces.isWhite(r, c)) {

						final int ii = r, jj = c;
						whites[ii][jj] = new Sprite(0, 0, mResourceManager.mWhiteTextureRegion,
								mVertexBufferObjectManager) {

							@Override
							protected void preDraw(GLState pGLState, Camera pCamera) {

								super.preDraw(pGLState, pCamera);
								pGLState.enableDither();
							}

							@Override
							public boolean onAreaTouched(
									TouchEvent pSceneTouchEvent,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {

								// pStart comes from the sprite's own position, not from the
								// finger. Touch binding is enabled below, so the release is
								// delivered to the same sprite and pStart is still the selected
								// piece's square.
								int x = (int) this.getX(), y = (int) this
										.getY();

								pStart = getSquare(new Point(x, y));

								if (pSceneTouchEvent.isActionDown()) {

									// A white piece reacts only while currentPlayer is false, so
									// black's turn ignores touches on white pieces.
									if ((pStart != null) && !currentPlayer) {
										
										actionDown = true;
										drawLegalMoves(pieces.getLegalMoves(pStart));
										
										drawSinglePiece(pStart);
										
									}
								}

								if (pSceneTouchEvent.isActionUp()) {

									if ((pStart != null) && !currentPlayer && actionDown) {

										actionDown = false;

										// The release point, not the piece, picks the destination.
										// A drop outside the board gives a null pEnd, so no move
										// is made and the turn stays.
										int x2 = (int) pSceneTouchEvent.getX(), y2 = (int) pSceneTouchEvent.getY();

										pEnd = getSquare(new Point(x2, y2));

										// Every marker from the touch-down is removed before the
										// move is evaluated, whatever the outcome.
										for (int i = 0; i < lm.length; i++) {

											if (lm[i] != null) {
												
												lm[i].detachSelf();
												lm[i].dispose();
												lm[i] = null;
												
											}

										}
										
										grey.detachSelf();
										grey.dispose();
										
										
										// The selected piece's moves are fetched again because
										// drawLegalMoves has already used up the shared
										// enumeration.
										enumeration = pieces.getLegalMoves(
												pStart).elements();

										boolean captured = false;

										// An occupied destination only enters the capture loop. A
										// drop on one's own piece matches no move there and never
										// reaches the step branch, so nothing happens.
										if (enumeration.hasMoreElements() && (pEnd != null) && !pieces.isEmpty(pEnd)) {

											do {

												Move m = (Move) enumeration.nextElement();

												// A capture needs a legal move that ends exactly on
												// pEnd and that square must hold black. Once the
												// first match turns pEnd white, later moves to the
												// same square no longer match, so the capture runs
												// once.
												if (pieces.isBlack(m.endRow, m.endCol) && (m.endCol == pEnd.x) && (m.endRow == pEnd.y)) {

													captured = true;
													pieces.remove(pStart);
													pieces.remove(pEnd);
													pieces.setWhites(pEnd);

													// Moves the sprite reference in the grid to the new
													// square so the grid stays aligned with the model.
													whites[pEnd.y][pEnd.x] = whites[pStart.y][pStart.x];
													whites[pStart.y][pStart.x] = null;

													this.setZIndex(1000);
													// Animates for 0.3 seconds between the pixel
													// positions of the start and end squares, using the
													// same formula as the initial placement.
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
													
													// The captured black sprite is removed from the
													// scene and from its grid cell so it can no longer
													// be touched.
													if (blacks[pEnd.y][pEnd.x] != null) {

														blacks[pEnd.y][pEnd.x].setPosition(GameActivity.CAMERA_WIDTH, 390);
														blacks[pEnd.y][pEnd.x].detachSelf();
														blacks[pEnd.y][pEnd.x].dispose();
														blacks[pEnd.y][pEnd.x] = null;
													}
													
												}
												
											}

											while (enumeration.hasMoreElements());
										}

										else {
											
											//MOVE WITHOUT CAPTURE!
											if (pEnd != null && pieces.isEmpty(pEnd)) {
												
												// Each of the eight branches handles one
												// neighbouring square, and the index it writes
												// always equals pEnd. These steps are accepted by
												// their position relative to pStart alone; an empty
												// square two or more away matches no branch, and
												// nothing moves.
												if (pEnd.x == pStart.x - 1 && pEnd.y == pStart.y - 1) { //move up left
													pieces.remove(pStart);
													pieces.setWhites(pEnd);
													whites[pStart.y - 1][pStart.x - 1] = whites[pStart.y][pStart.x];
													whites[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x + 1 && pEnd.y == pStart.y - 1) { //move up right
													pieces.remove(pStart);
													pieces.setWhites(pEnd);
													whites[pStart.y - 1][pStart.x + 1] = whites[pStart.y][pStart.x];
													whites[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x - 1 && pEnd.y == pStart.y + 1) { //move down left
													pieces.remove(pStart);
													pieces.setWhites(pEnd);
													whites[pStart.y + 1][pStart.x - 1] = whites[pStart.y][pStart.x];
													whites[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));											
												}
												
												else if (pEnd.x == pStart.x + 1 && pEnd.y == pStart.y + 1) { //move down right
													pieces.remove(pStart);
													pieces.setWhites(pEnd);
													whites[pStart.y + 1][pStart.x + 1] = whites[pStart.y][pStart.x];
													whites[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x - 1 && pEnd.y == pStart.y) { //move far left
													pieces.remove(pStart);
													pieces.setWhites(pEnd);
													whites[pStart.y][pStart.x - 1] = whites[pStart.y][pStart.x];
													whites[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x && pEnd.y == pStart.y - 1) { //move far up
													pieces.remove(pStart);
													pieces.setWhites(pEnd);
													whites[pStart.y - 1][pStart.x] = whites[pStart.y][pStart.x];
													whites[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x && pEnd.y == pStart.y + 1) { //move far down
													pieces.remove(pStart);
													pieces.setWhites(pEnd);
													whites[pStart.y + 1][pStart.x] = whites[pStart.y][pStart.x];
													whites[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x + 1 && pEnd.y == pStart.y) { //move far right
													pieces.remove(pStart);
													pieces.setWhites(pEnd);
													whites[pStart.y][pStart.x + 1] = whites[pStart.y][pStart.x];
													whites[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
											}
											
										}
										
										// An empty start square is how the handler knows a move
										// really happened. For example, a drop on a far empty
										// square leaves pStart occupied, so there is no sound and
										// white keeps the turn.
										if ((pEnd != null) && (pStart != null) && pieces.isEmpty(pStart)) {

											//SOUND
											if (mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("sound", "on").equals("on")) {
												
												if (captured) {
													//SOUND - CAPTURE
													mResourceManager.mCaptureSound.play();
												}
												
												else {
													//SOUND - MOVE
													mResourceManager.mMoveSound.play();
												}
												
												
											}
																						
											currentPlayer = true;
										}
										
										// Checked after every white release, even one that made no
										// move.
										if (pieces.isWinnerWhite()) {

											// Only the model is reset here; the sprites on screen
											// are left as they are.
											pieces.reset();

											// play count
											int playCount = mActivity
													.getSharedPreferences(
															"PREFERENCE",
															Context.MODE_PRIVATE)
													.getInt("playCount",
															0);
											// The finished-game counter is stored in preferences,
											// so it keeps counting across scenes and app restarts.
											playCount++;

											mActivity
													.getSharedPreferences(
															"PREFERENCE",
															Context.MODE_PRIVATE)
													.edit()
													.putInt("playCount",
															playCount)
													.commit();

											// Games 5, 10, 15 and so on trigger an ad. displayAd
											// shows nothing if no ad has loaded yet.
											if (playCount % 5 == 0) {

												displayAd();
											}
											
											
											// The white-wins dialog (ID 3) is shown through the
											// activity on its UI thread.
											mActivity.runOnUiThread(new Runnable() {

												@Override
												public void run() {

													mActivity.showDialog(3);

												}
											});
										}
										
									}
								}

								return true;
							}

						};

						// A piece sits at x = topLeft.x - band + (squareSize + 1) * column and y =
						// topLeft.y - band + squareSize * row. The column step is one pixel wider
						// than the row step.
						whites[ii][jj].setSize(38, 38);
						whites[ii][jj].setPosition(topLeft.x - band + (squareSize + 1) * jj, topLeft.y - band + ii * squareSize);
						this.attachChild(whites[ii][jj]);
						this.registerTouchArea(whites[ii][jj]);
						// With binding on, the move and up events of a touch go to the sprite that
						// received the down, which the pStart lookup relies on.
						this.setTouchAreaBindingOnActionDownEnabled(true);
					}
					
					//BLACK PIECES
					else if (pieces.isBlack(r, c))  {

						final int ii = r, jj = c;
						blacks[ii][jj] = new Sprite(0, 0, mResourceManager.mBlackTextureRegion,
								mVertexBufferObjectManager) {

							@Override
							protected void preDraw(GLState pGLState, Camera pCamera) {

								super.preDraw(pGLState, pCamera);
								pGLState.enableDither();
							}

							@Override
							public boolean onAreaTouched(
									TouchEvent pSceneTouchEvent,
									float pTouchAreaLocalX,
									float pTouchAreaLocalY) {

								int x = (int) this.getX(), y = (int) this
										.getY();

								// Mirrors the white handler with the colours swapped: black reacts
								// only while currentPlayer is true.
								pStart = getSquare(new Point(x, y));
								if (pSceneTouchEvent.isActionDown()) {

									if ((pStart != null) && currentPlayer) {

										actionDown = true;
										drawLegalMoves(pieces.getLegalMoves(pStart));
										
										drawSinglePiece(pStart);

									}
								}

								if (pSceneTouchEvent.isActionUp()) {

									if ((pStart != null) && actionDown && currentPlayer) {

										actionDown = false;

										int x2 = (int) pSceneTouchEvent.getX(), y2 = (int) pSceneTouchEvent.getY();

										pEnd = getSquare(new Point(x2, y2));

										for (int i = 0; i < lm.length; i++) {

											if (lm[i] != null) {
												
												lm[i].detachSelf();
												lm[i].dispose();
												lm[i] = null;
												
											}

										}
										
										grey.detachSelf();
										grey.dispose();
										
										enumeration = pieces.getLegalMoves(
												pStart).elements();

										boolean captured = false;

										if (enumeration.hasMoreElements() && (pEnd != null) && !pieces.isEmpty(pEnd)) {

											do {

												Move m = (Move) enumeration.nextElement();

												// Black captures only when the legal move ends on
												// pEnd and that square holds white. The same
												// run-once reasoning holds after setBlacks(pEnd).
												if (pieces.isWhite(m.endRow, m.endCol) && (m.endCol == pEnd.x) && (m.endRow == pEnd.y)) {

													captured = true;
													pieces.remove(pStart);
													pieces.remove(pEnd);
													pieces.setBlacks(pEnd);

													blacks[pEnd.y][pEnd.x] = blacks[pStart.y][pStart.x];
													blacks[pStart.y][pStart.x] = null;

													this.setZIndex(1000);
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
													
													
													if (whites[pEnd.y][pEnd.x] != null) {

														whites[pEnd.y][pEnd.x].setPosition(GameActivity.CAMERA_WIDTH, 390);
														whites[pEnd.y][pEnd.x].detachSelf();
														whites[pEnd.y][pEnd.x].dispose();
														whites[pEnd.y][pEnd.x] = null;
													}

												}
												
											}

											while (enumeration.hasMoreElements());
										}

										else {
											
											//MOVE WITHOUT CAPTURE!
											if (pEnd != null && pieces.isEmpty(pEnd)) {
												
												// These are the same eight one-square steps as
												// white's, applied to the black model and grid.
												if (pEnd.x == pStart.x - 1 && pEnd.y == pStart.y - 1) { //move up left
													pieces.remove(pStart);
													pieces.setBlacks(pEnd);
													blacks[pStart.y - 1][pStart.x - 1] = blacks[pStart.y][pStart.x];
													blacks[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x + 1 && pEnd.y == pStart.y - 1) { //move up right
													pieces.remove(pStart);
													pieces.setBlacks(pEnd);
													blacks[pStart.y - 1][pStart.x + 1] = blacks[pStart.y][pStart.x];
													blacks[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x - 1 && pEnd.y == pStart.y + 1) { //move down left
													pieces.remove(pStart);
													pieces.setBlacks(pEnd);
													blacks[pStart.y + 1][pStart.x - 1] = blacks[pStart.y][pStart.x];
													blacks[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x + 1 && pEnd.y == pStart.y + 1) { //move down right
													pieces.remove(pStart);
													pieces.setBlacks(pEnd);
													blacks[pStart.y + 1][pStart.x + 1] = blacks[pStart.y][pStart.x];
													blacks[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
													
												}
												
												else if (pEnd.x == pStart.x - 1 && pEnd.y == pStart.y) { //move far left
													pieces.remove(pStart);
													pieces.setBlacks(pEnd);
													blacks[pStart.y][pStart.x - 1] = blacks[pStart.y][pStart.x];
													blacks[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x && pEnd.y == pStart.y - 1) { //move far up
													pieces.remove(pStart);
													pieces.setBlacks(pEnd);
													blacks[pStart.y - 1][pStart.x] = blacks[pStart.y][pStart.x];
													blacks[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
												else if (pEnd.x == pStart.x && pEnd.y == pStart.y + 1) { //move far down
													pieces.remove(pStart);
													pieces.setBlacks(pEnd);
													blacks[pStart.y + 1][pStart.x] = blacks[pStart.y][pStart.x];
													blacks[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
													
												}
												
												else if (pEnd.x == pStart.x + 1 && pEnd.y == pStart.y) { //move far right
													pieces.remove(pStart);
													pieces.setBlacks(pEnd);
													blacks[pStart.y][pStart.x + 1] = blacks[pStart.y][pStart.x];
													blacks[pStart.y][pStart.x] = null;
													this.registerEntityModifier(new MoveModifier(0.3f, topLeft.x - band + (pStart.x) * (squareSize + 1) , topLeft.x - band + (pEnd.x) * (squareSize + 1), topLeft.y - band + (pStart.y) * squareSize, topLeft.y - band + (pEnd.y) * squareSize));
												}
												
											}
											
										}

										if ((pEnd != null) && (pStart != null) && pieces.isEmpty(pStart)) {

											
											//SOUND
											if (mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("sound", "on").equals("on")) {
												
												if (captured) {
													//SOUND - CAPTURE
													mResourceManager.mCaptureSound.play();
												}
												
												else {
													//SOUND - MOVE
													mResourceManager.mMoveSound.play();
												}
												
											}
											
											// A completed black move hands the turn back to white.
											currentPlayer = false;
										}
										
										// The black-wins path matches the white one but shows
										// dialog ID 2.
										if (pieces.isWinnerBlack()) {

											pieces.reset();

											// play count
											int playCount = mActivity
													.getSharedPreferences(
															"PREFERENCE",
															Context.MODE_PRIVATE)
													.getInt("playCount",
															0);
											playCount++;

											mActivity
													.getSharedPreferences(
															"PREFERENCE",
															Context.MODE_PRIVATE)
													.edit()
													.putInt("playCount",
															playCount)
													.commit();

											if (playCount % 5 == 0) {

												displayAd();

											}
											
											mActivity.runOnUiThread(new Runnable() {

												@Override
												public void run() {

													mActivity.showDialog(2);
												}
											});
										}
										
									}
								}

								return true;
							}

						};

						blacks[ii][jj].setSize(38, 38);
						blacks[ii][jj].setPosition(topLeft.x - band + (squareSize + 1) * jj, topLeft.y - band + ii * squareSize);
						this.attachChild(blacks[ii][jj]);
						this.registerTouchArea(blacks[ii][jj]);
						this.setTouchAreaBindingOnActionDownEnabled(true);
					}
					
				}
				
			}

		}
		
	}

	/**
	 * Turns a pixel point into (column, row), or null when the point lies outside the board plus
	 * its band and a 1-pixel margin. Adding band * 3 / 2 before the integer division rounds piece
	 * positions onto their square. For example, with squareDim2 48, band2 16 and topLeft (114,
	 * 267), the piece position (343, 491) gives ((343 - 114 + 24) / 48, (491 - 267 + 24) / 48) =
	 * (5, 5).
	 */
	public Point getSquare(Point xy) {

		if ((xy.x >= topLeft2.x - band2 - 1) && (xy.y >= topLeft2.y - band2 - 1) && (xy.x <= topLeft2.x + squareDim2 * 5 + band2 + 1) && (xy.y <= topLeft2.y + squareDim2 * 5 + band2 + 1))
			return new Point((xy.x - topLeft2.x + band2 * 3 / 2) / squareDim2, (xy.y - topLeft2.y + band2 * 3 / 2) / squareDim2);

		return null;

	}
	
	/**
	 * Always opens the pause menu, whereas onKeyDown and the pause button toggle it.
	 */
	@Override
	public void onBackKeyPressed() {

		setChildScene(mMenuScene, false, true, true);
	}

	@Override
	public SceneManager.SceneType getSceneType() {

		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Releases nothing; the sprites and the ad objects are left as they are.
	 */
	@Override
	public void disposeScene() {

	}

	/**
	 * Any key's ACTION_DOWN toggles the menu and is reported as handled; other actions return
	 * false so they pass on.
	 */
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

		if (pEvent.getAction() == KeyEvent.ACTION_DOWN) {

			if (this.hasChildScene()) {

				mMenuScene.back();
			}

			else {

				setChildScene(mMenuScene, false, true, true);
			}

			return true;
		}

		else {

			return false;
		}

	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {

		switch (pMenuItem.getID()) {

		case MENU_RESET:
			
			// Scene.back() clears this scene's child scene, so this item closes the menu and
			// resumes play with the board untouched.
			back();

			return true;

		case MENU_RESTART:
			// The shared model is reset before the reload, because the new scene builds its
			// sprites from whatever the model holds.
			pieces.reset();
			SceneManager.getInstance().loadGameSceneTwo(mEngine);
			return true;

		case MENU_QUIT:
			pieces.reset();
			// Resetting before returning to the main menu means the next game starts from the
			// initial position.
			SceneManager.getInstance().loadMenuScene(mEngine);
			return true;

		default:
			return false;
		}

	}

	/**
	 * Builds the three-item pause menu. The two branches differ only in the texture regions,
	 * picked by the stored language with "EN" as the default.
	 */
	protected void createMenuScene() {

		mMenuScene = new MenuScene(mCamera);

		if (mActivity
				.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
				.getString("language", "EN")
				.equals("EN")) {

			final SpriteMenuItem resetMenuItem = new SpriteMenuItem(MENU_RESET, mResourceManager.mGameMenuResetTextureRegion, mVertexBufferObjectManager);
			// Standard alpha blending, so the transparent parts of the item texture show the board
			// underneath.
			resetMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mMenuScene.addMenuItem(resetMenuItem);

			final SpriteMenuItem restartMenuItem = new SpriteMenuItem(
					MENU_RESTART, mResourceManager.mGameMenuRestartTextureRegion, mVertexBufferObjectManager);
			restartMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mMenuScene.addMenuItem(restartMenuItem);

	

			final SpriteMenuItem quitMenuItem = new SpriteMenuItem(MENU_QUIT, mResourceManager.mGameMenuQuitTextureRegion, mVertexBufferObjectManager);
			quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mMenuScene.addMenuItem(quitMenuItem);

			// Lays out the added items before the menu is shown.
			mMenuScene.buildAnimations();

			// With its background disabled, the menu draws over the game scene instead of hiding
			// it.
			mMenuScene.setBackgroundEnabled(false);

			mMenuScene.setOnMenuItemClickListener(this);
		}

		else {

			// The Indonesian-language variants of the same three items, with the same IDs so
			// onMenuItemClicked handles both languages alike.
			final SpriteMenuItem resetMenuItem = new SpriteMenuItem(MENU_RESET, mResourceManager.mGameMenuResetIDTextureRegion, mVertexBufferObjectManager);
			resetMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mMenuScene.addMenuItem(resetMenuItem);

			final SpriteMenuItem restartMenuItem = new SpriteMenuItem(
					MENU_RESTART, mResourceManager.mGameMenuRestartIDTextureRegion, mVertexBufferObjectManager);
			restartMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mMenuScene.addMenuItem(restartMenuItem);

		
			final SpriteMenuItem quitMenuItem = new SpriteMenuItem(MENU_QUIT, mResourceManager.mGameMenuQuitIDTextureRegion, mVertexBufferObjectManager);
			quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mMenuScene.addMenuItem(quitMenuItem);

			mMenuScene.buildAnimations();

			mMenuScene.setBackgroundEnabled(false);

			mMenuScene.setOnMenuItemClickListener(this);
		}

	}
	
	private void createBackground() {

		// Sets the clear colour as RGB components in the range 0 to 1.
		setBackground(new Background(0.8274f, 0.5529f, 0.3725f));
		
		Sprite spriteGameHeader = new Sprite(0, 0, mResourceManager.mHeaderTextureRegion, mVertexBufferObjectManager);
		
		Sprite spriteGameBg = new Sprite(0, 0, mResourceManager.mBgTextureRegion, mVertexBufferObjectManager);
		// Centres the board background vertically in the camera.
		spriteGameBg.setPosition(0, (GameActivity.CAMERA_HEIGHT - spriteGameBg.getHeight()) / 2);

		attachChild(spriteGameHeader);
		attachChild(spriteGameBg);
		
	}



	/**
	 * Places one marker per move, starting at lm[0], at the move's end square using the piece
	 * placement formula. An empty vector draws nothing, and the touch-up later detaches every
	 * non-null entry.
	 */
	public void drawLegalMoves(Vector movesTemp) {
		
		Move move;
		enumeration = movesTemp.elements();
		if (enumeration.hasMoreElements()) {
			
			int index = 0;
			
			do {
				
				move = (Move) enumeration.nextElement();

				lm[index] = new Sprite(0, 0, mResourceManager.mMoveTextureRegion, mVertexBufferObjectManager);
				lm[index].setSize(38, 38);
				lm[index].setPosition(topLeft2.x - band2 + (squareDim2 + 1) * move.endCol, topLeft2.y - band2 + squareDim2 * move.endRow);
				
				attachChild(lm[index]);
				index++;
				
			}
			
			while (enumeration.hasMoreElements());
		}
		
	}
	
	/**
	 * Puts the highlight over the selected square, computing its position the same way as the
	 * pieces. It replaces the reference in grey, and the touch-up handlers detach and dispose
	 * whatever grey then holds.
	 */
	public void drawSinglePiece(Point pStart2) {
		
		grey = new Sprite(0, 0, mResourceManager.mGreyTextureRegion, mVertexBufferObjectManager) {
			
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {

				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
			
		};
		
		grey.setSize(38, 38);
		grey.setPosition(topLeft2.x - band2 + (squareDim2 + 1) * pStart2.x, topLeft2.y - band2 + squareDim2 * pStart2.y);
		
		attachChild(grey);
	}
	
	/**
	 * Posts the load to the UI thread, so it is deferred even when the caller is already on that
	 * thread.
	 */
	private void requestNewInterstitial() {

		
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				interstitialAd.loadAd(new AdRequest.Builder().build());

			}
		});

	}

	/**
	 * Shows the interstitial only if it has finished loading; otherwise this opportunity is
	 * skipped and nothing is queued for later.
	 */
	public void displayAd() {
		
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				
				if (interstitialAd.isLoaded()) {
					
					interstitialAd.show();
				}
			}
		});
		
	}
	
}
