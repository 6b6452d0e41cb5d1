/*
 * Runs one human-versus-computer Surakarta game on a 6x6 board. createScene builds the background,
 * the pause and share buttons, the menu and one sprite per piece from the static board model;
 * among the pieces only white sprites take touches. On press, a white piece shows its legal
 * targets. On release, it applies a capture or a one-square step to both the model and the sprite
 * grids, then runs ComputerPlayer for black's reply in the same call. The blacks and whites grids
 * are shared by both sides, and currentPlayer blocks white input until black's delay ends. A win
 * resets the model, counts games for an ad every fifth game, and shows a result dialog.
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
import com.cytevo.surakarta.two.NoMoreMovesException;
import com.cytevo.surakarta.two.RoundersPieces;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;

/**
 * Listens to its own pause menu; the item IDs below are the ones onMenuItemClicked switches on.
 */
public class GameSceneOne extends BaseScene implements MenuScene.IOnMenuItemClickListener{

	/**
	 * Static, so the board outlives each scene instance; restart, quit and a finished game all
	 * reset it, because createScene lays out sprites from whatever it currently holds.
	 */
	public static RoundersPieces pieces = new RoundersPieces();
	
	/**
	 * Menu item IDs 0, 1 and 2, added to the menu in this order by createMenuScene.
	 */
	protected static final int MENU_RESET = 0;
	protected static final int MENU_RESTART = MENU_RESET + 1;
	protected static final int MENU_QUIT = MENU_RESTART + 1;
	
	/**
	 * False while it is white's (the player's) turn; the white touch handler acts only while it is
	 * false.
	 */
	public boolean currentPlayer = false;
	/**
	 * Board squares as Points with x as column and y as row, from getSquare; pStart is the touched
	 * piece's square, pEnd the square under the release.
	 */
	Point pStart = null;
	Point pEnd = null;
	boolean isActive = false;
	/**
	 * Target markers for the selected piece. drawLegalMoves fills them from index 0 and the
	 * release handler clears every slot, so a piece is expected to have at most twelve legal
	 * moves.
	 */
	Sprite[] lm = new Sprite[12];
	protected MenuScene mMenuScene;
	/**
	 * Shared iterator, reassigned both by drawLegalMoves and by the release handler.
	 */
	Enumeration enumeration;
	/**
	 * Set by a press on a white piece during white's turn; a release is acted on only after such a
	 * press, which also means grey has been created.
	 */
	boolean actionDown = false;
	/**
	 * Grey highlight over the selected square, made on each press and disposed on release.
	 */
	Sprite grey;
	/**
	 * Copies of createScene's top-left corner, band offset and square size, used by getSquare, the
	 * markers and every move animation.
	 */
	Point topLeft2;
	int band2,squareDim2;
	InterstitialAd interstitialAd;
	AdRequest adRequest;
	/**
	 * Black's reply, created for each white move and run on the calling thread.
	 */
	ComputerPlayer thread;
	/** One logger for every instance, so each new game scene does not add another. */
	static final FPSLogger FPS_LOGGER = new FPSLogger();

	@Override
	public void createScene() {
		this.mEngine.unregisterUpdateHandler(FPS_LOGGER);
		this.mEngine.registerUpdateHandler(FPS_LOGGER);
		// The ad object is built and loaded on the Android UI thread, where the Google Mobile Ads
		// calls are made.
		mActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				interstitialAd = new InterstitialAd(mActivity);
				interstitialAd.setAdUnitId(mActivity.getString(R.string.interstitial_ad_unit_id));
				interstitialAd.setAdListener(new AdListener() {
					// Loading another ad as soon as one closes keeps one ready for the next
					// displayAd call.
					public void onAdClosed() {
						requestNewInterstitial();
					}
				});
				// Begin loading your interstitial.
				requestNewInterstitial();
			}
		});
		
		createBackground();	
		
		// Toggles the pause menu on release: a shown menu is closed through back(); otherwise it
		// is attached with modal update and touch but not modal draw, so the board stays drawn but
		// gets no touches.
		Sprite pause = new Sprite(0, 0, mResourceManager.mPauseTextureRegion, mVertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if (pSceneTouchEvent.isActionUp()) {                   
					if(GameSceneOne.this.hasChildScene()) {
						// Remove the menu and reset it.
						mMenuScene.back();
					} else {
						// Attach the menu.
						setChildScene(mMenuScene, false, true, true);
					}
				}
				return true;
			}
		};
		pause.setSize(85, 85);
		pause.setPosition(5, 5);
		registerTouchArea(pause);
		attachChild(pause);
		
		// On press, sends a plain-text ACTION_SEND intent; subject and body are English when the
		// 'language' preference is 'EN' (its default) and Indonesian otherwise.
		Sprite share = new Sprite(0, 0, mResourceManager.mShareTextureRegion, mVertexBufferObjectManager){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float X,
					float Y) {
				if (pSceneTouchEvent.isActionDown()) {
					String subject;
					String body;
					
					if (mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
							.getString("language", "EN").equals("EN")) {
						subject = "Surakarta Board Game on Android";
						body = "Play Surakarta Board Game on Android #surakarta\nhttp://share.example/board1";
					} else {
						subject = "Surakarta Board Game Asli Indonesia";
						body = "Mainkan Surakarta, Permainan Papan Asli dari Indonesia di Android #surakarta\nhttp://share.example/board1";
					}
					
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
					mActivity.startActivity(sharingIntent);
				}
				return true;
			}
		};
		share.setSize(85, 85);
		// Right-aligned with a 5-pixel margin, mirroring the pause button on the left.
		share.setPosition(GameActivity.CAMERA_WIDTH - share.getWidth() - 5, 5);
		registerTouchArea(share);
		attachChild(share);
		
		createMenuScene();
		
		// Square size and band scale with camera width, a tenth and a thirtieth of it; with a
		// 480-wide camera, for example, squareDim is 48 and band 16.
		int boardDim = GameActivity.CAMERA_WIDTH;
		int squareDim = boardDim/10;
		squareDim2 = squareDim;
		final int band = boardDim/30;
		band2 = band;
		// Corners of a 240-pixel square starting at (114, 267); corner 0 is the top-left reference
		// for every piece position.
		final Point[] aCorners = new Point[4];
		aCorners[0] = new Point(114,267);
		aCorners[3] = new Point(aCorners[0].x+240,aCorners[0].y+240);
		aCorners[2] = new Point(aCorners[0].x,aCorners[3].y);
		aCorners[1] = new Point(aCorners[3].x,aCorners[0].y);
		
		final Point topLeft = aCorners[0];
		topLeft2 = topLeft;
		// Sprite grids indexed [row][col], at most one sprite per square; ComputerPlayer gets them
		// by reference, so both sides' moves keep them in step with the model.
		final Sprite[][] blacks = new Sprite[6][6];
		final Sprite[][] whites = new Sprite[6][6];
		
		// Check not null
		if (pieces != null) { 
			// Walks the 6x6 model and creates one sprite per occupied square; empty squares stay
			// null in both grids.
			for (int row = 0; row < 6; row++){
				for (int col = 0; col < 6; col++){
					if (pieces.isBlack(row,col)){
						blacks[row][col] = new Sprite(0, 0, mResourceManager.mBlackTextureRegion, mVertexBufferObjectManager)
						{
						    @Override
						    protected void preDraw(GLState pGLState, Camera pCamera)
						    {
						        super.preDraw(pGLState, pCamera);
						        pGLState.enableDither();
						    }
						};
						blacks[row][col].setSize(38, 38);
						// Placed with a 49-pixel column step and a squareDim row step, offset up
						// and left by band; with squareDim 48 and band 16, row 1, col 2 lands at
						// (114-16+98, 267-16+48) = (196, 299).
						blacks[row][col].setPosition((topLeft.x-band)+col*49,(topLeft.y-band)+row*squareDim);
						attachChild(blacks[row][col]);
					}
					else if (pieces.isWhite(row,col)){
						whites[row][col] = new Sprite(0, 0, mResourceManager.mWhiteTextureRegion, mVertexBufferObjectManager)
						{
						    @Override
						    protected void preDraw(GLState pGLState, Camera pCamera)
						    {
						        super.preDraw(pGLState, pCamera);
						        pGLState.enableDither();
						    }
						    
						    
						    @Override
						    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
						    	
						    	
						    	// The start square comes from the sprite's own position rather
						    	// than the touch point, so it is this piece's square even if the
						    	// finger lands off-centre.
						    	int spriteXInPixels = (int) this.getX();
								int spriteYInPixels = (int) this.getY(); 
								// Convert pixel to grid coord
								pStart = getSquare(new Point(spriteXInPixels,spriteYInPixels));	
								
								
								// onDown
						    	if (pSceneTouchEvent.isActionDown() && pStart != null && currentPlayer==false){
						    		actionDown = true;
						    		// Markers for every legal target are drawn first, then the
						    		// grey highlight over the piece itself.
						    		drawLegalMoves(pieces.getLegalMoves(pStart));
						    		drawSinglePiece(pStart);
						    	}
						    	
								
						    	// onUp
						    	if (pSceneTouchEvent.isActionUp() && pStart != null && actionDown && currentPlayer==false){
						    		actionDown = false;
						    		int touchXInPixels = (int) pSceneTouchEvent.getX();
									int touchYInPixels = (int) pSceneTouchEvent.getY(); 
									// Convert pixel to grid coord
									pEnd = getSquare(new Point(touchXInPixels,touchYInPixels));	
									
									// Remove legal move sprites
									for (int hide = 0; hide < lm.length; hide++){
										if(lm[hide] != null){
											lm[hide].detachSelf();
											lm[hide].dispose();
											lm[hide] = null;
										}
									}
									grey.detachSelf();
									grey.dispose();
									
									enumeration = pieces.getLegalMoves(pStart).elements();
									// Recorded before the model changes; it only matters if the
									// move goes through, where it picks the capture sound.
									boolean captured = pEnd != null && pieces.isEmpty(pEnd) == false;
									
									
									// Occupied target: the move is made only if one of this
									// piece's legal moves ends there and that square holds a black
									// piece; a target held by white matches nothing and leaves the
									// board unchanged.
									if (enumeration.hasMoreElements() && pEnd != null && pieces.isEmpty(pEnd) == false){
										do{
											final Move move = (Move)enumeration.nextElement();
											if (pieces.isBlack(move.endRow,move.endCol) && move.endCol == pEnd.x && move.endRow == pEnd.y){
												// Model first: start emptied, black removed from the
												// target, white placed there; then this sprite's
												// reference moves to the target slot of the grid.
												pieces.remove(pStart);
												pieces.remove(pEnd);
												pieces.setWhites(pEnd);
												
												whites[pEnd.y][pEnd.x] = whites[pStart.y][pStart.x];
												whites[pStart.y][pStart.x] = null;
												// Called on the white sprite itself: it is raised to
												// z-index 1000 and slid from start to target over
												// 0.3 seconds, using the same position formula as
												// drawLegalMoves.
												setZIndex(1000);
												this.registerEntityModifier(
														new MoveModifier(0.3f, 
														topLeft2.x-band2+pStart.x*(squareDim2+1), topLeft2.x-band2+pEnd.x*(squareDim2+1),
														topLeft2.y-band2+pStart.y*squareDim2, topLeft2.y-band2+pEnd.y*squareDim2)
														);
												// capture
												if (blacks[pEnd.y][pEnd.x] != null){
												blacks[pEnd.y][pEnd.x].setPosition(GameActivity.CAMERA_WIDTH, 390);
												blacks[pEnd.y][pEnd.x].detachSelf();
												blacks[pEnd.y][pEnd.x].dispose();
												blacks[pEnd.y][pEnd.x] = null;
												}
											}
										} while(enumeration.hasMoreElements());
									}
									else if(pEnd != null && pieces.isEmpty(pEnd) == true){
										if (pEnd.x == pStart.x-1 && pEnd.y == pStart.y-1){
											pieces.remove(pStart);
											pieces.setWhites(pEnd);
											whites[pStart.y-1][pStart.x-1] = whites[pStart.y][pStart.x];
											whites[pStart.y][pStart.x] = null;
											this.registerEntityModifier(
													new MoveModifier(0.3f, 
													topLeft2.x-band2+pStart.x*(squareDim2+1), topLeft2.x-band2+pEnd.x*(squareDim2+1),
													topLeft2.y-band2+pStart.y*squareDim2, topLeft2.y-band2+pEnd.y*squareDim2)
													);
										}
										else if (pEnd.x == pStart.x+1 && pEnd.y == pStart.y-1){
											pieces.remove(pStart);
											pieces.setWhites(pEnd);
											whites[pStart.y-1][pStart.x+1] = whites[pStart.y][pStart.x];
											whites[pStart.y][pStart.x] = null;
											this.registerEntityModifier(
													new MoveModifier(0.3f, 
													topLeft2.x-band2+pStart.x*(squareDim2+1), topLeft2.x-band2+pEnd.x*(squareDim2+1),
													topLeft2.y-band2+pStart.y*squareDim2, topLeft2.y-band2+pEnd.y*squareDim2)
													);
										}
										else if (pEnd.x == pStart.x-1 && pEnd.y == pStart.y+1){
											pieces.remove(pStart);
											pieces.setWhites(pEnd);
											whites[pStart.y+1][pStart.x-1] = whites[pStart.y][pStart.x];
											whites[pStart.y][pStart.x] = null;
											this.registerEntityModifier(
													new MoveModifier(0.3f, 
													topLeft2.x-band2+pStart.x*(squareDim2+1), topLeft2.x-band2+pEnd.x*(squareDim2+1),
													topLeft2.y-band2+pStart.y*squareDim2, topLeft2.y-band2+pEnd.y*squareDim2)
													);
										}
										else if (pEnd.x == pStart.x+1 && pEnd.y == pStart.y+1){
											pieces.remove(pStart);
											pieces.setWhites(pEnd);
											whites[pStart.y+1][pStart.x+1] = whites[pStart.y][pStart.x];
											whites[pStart.y][pStart.x] = null;
											this.registerEntityModifier(
													new MoveModifier(0.3f, 
													topLeft2.x-band2+pStart.x*(squareDim2+1), topLeft2.x-band2+pEnd.x*(squareDim2+1),
													topLeft2.y-band2+pStart.y*squareDim2, topLeft2.y-band2+pEnd.y*squareDim2)
													);
										}
										else if (pEnd.x == pStart.x-1 && pEnd.y == pStart.y){
											pieces.remove(pStart);
											pieces.setWhites(pEnd);
											whites[pStart.y][pStart.x-1] = whites[pStart.y][pStart.x];
											whites[pStart.y][pStart.x] = null;
											this.registerEntityModifier(
													new MoveModifier(0.3f, 
													topLeft2.x-band2+pStart.x*(squareDim2+1), topLeft2.x-band2+pEnd.x*(squareDim2+1),
													topLeft2.y-band2+pStart.y*squareDim2, topLeft2.y-band2+pEnd.y*squareDim2)
													);
										}
										else if (pEnd.x == pStart.x && pEnd.y == pStart.y-1){
											pieces.remove(pStart);
											pieces.setWhites(pEnd);
											whites[pStart.y-1][pStart.x] = whites[pStart.y][pStart.x];
											whites[pStart.y][pStart.x] = null;
											this.registerEntityModifier(
													new MoveModifier(0.3f, 
													topLeft2.x-band2+pStart.x*(squareDim2+1), topLeft2.x-band2+pEnd.x*(squareDim2+1),
													topLeft2.y-band2+pStart.y*squareDim2, topLeft2.y-band2+pEnd.y*squareDim2)
													);
										}
										else if (pEnd.x == pStart.x && pEnd.y == pStart.y+1){
											pieces.remove(pStart);
											pieces.setWhites(pEnd);
											whites[pStart.y+1][pStart.x] = whites[pStart.y][pStart.x];
											whites[pStart.y][pStart.x] = null;
											this.registerEntityModifier(
													new MoveModifier(0.3f, 
													topLeft2.x-band2+pStart.x*(squareDim2+1), topLeft2.x-band2+pEnd.x*(squareDim2+1),
													topLeft2.y-band2+pStart.y*squareDim2, topLeft2.y-band2+pEnd.y*squareDim2)
													);
										}
										else if (pEnd.x == pStart.x+1 && pEnd.y == pStart.y){
											pieces.remove(pStart);
											pieces.setWhites(pEnd);
											whites[pStart.y][pStart.x+1] = whites[pStart.y][pStart.x];
											whites[pStart.y][pStart.x] = null;
											this.registerEntityModifier(
													new MoveModifier(0.3f, 
													topLeft2.x-band2+pStart.x*(squareDim2+1), topLeft2.x-band2+pEnd.x*(squareDim2+1),
													topLeft2.y-band2+pStart.y*squareDim2, topLeft2.y-band2+pEnd.y*squareDim2)
													);
										}
									}
									
									// The start square is empty only if a branch above moved the
									// piece, so the sound, black's reply and the win checks follow
									// a real move only.
									if (pEnd != null && pStart != null && pieces.isEmpty(pStart)){
										// play sound
										String sound = mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
												.getString("sound", "on");
										// Sound plays only when the 'sound' preference is 'on',
										// which is its default.
										if (sound.equals("on")) {
											if (captured){
												// play capture sound
												mResourceManager.mCaptureSound.play();
											} else {
												// play move sound
												mResourceManager.mMoveSound.play();
											}
										}
										// Blocks further white touches. ComputerPlayer sets it
										// back to false once its delayed animation finishes, or
										// at once when black has no move.
										currentPlayer = true;
										
										// system move
										if (pieces.isWinnerWhite() == false){
											thread = new ComputerPlayer(blacks, whites);
											thread.run();		
										}
										
										// Checked after black's reply, so a win by either side's
										// latest move is handled within this same release.
										if (pieces.isWinnerBlack()){
											pieces.reset();
											// Handle count to display ad
											int playCount = mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getInt("playCount", 0);
											playCount++;
											mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
											.putInt("playCount",	playCount).commit();
											
											if ((playCount) % 5 == 0) {
												displayAd();
											}
											// Dialog 0 follows a black win and dialog 1 a white
											// win; showDialog is posted to the UI thread.
											mActivity.runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													mActivity.showDialog(0);												
												}
											});
											return true;
										}
										else if (pieces.isWinnerWhite()){
											pieces.reset();
											// Handle count to display ad
											int playCount = mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getInt("playCount", 0);
											playCount++;
											mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
											.putInt("playCount",	playCount).commit();
											
											if ((playCount) % 5 == 0) {
												displayAd();
											}
											mActivity.runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													mActivity.showDialog(1);												
												}
											});
											return true;
										}
									}
						    		
						    		return true;
						    	}
						    	// Every touch on a white piece is consumed, including moves and
						    	// touches outside white's turn.
						    	return true;
						    }
						};
						whites[row][col].setSize(38, 38);
						whites[row][col].setPosition((topLeft.x-band)+col*49,(topLeft.y-band)+row*squareDim);
						attachChild(whites[row][col]);
						registerTouchArea(whites[row][col]);
						// Called on the scene: a release is routed to the area that received the
						// press, which the release handling above relies on.
						setTouchAreaBindingOnActionDownEnabled(true);
					}
				}
			}
		}
	}
	
	/**
	 * Maps a scene pixel to a board square (x column, y row), or null outside the board rectangle
	 * widened by band plus one pixel. With topLeft2 (114, 267), band2 16 and squareDim2 48, the
	 * point (196, 299) gives ((196-114+24)/48, (299-267+24)/48) = (2, 1).
	 */
	public Point getSquare(Point p){
		Point pResult;
		if (p.x >= topLeft2.x-band2-1 && p.y >= topLeft2.y-band2-1
			&& p.x <= topLeft2.x+squareDim2*5+band2+1 && p.y <= topLeft2.y+squareDim2*5+band2+1){
			pResult = new Point((p.x-topLeft2.x+band2*3/2)/squareDim2, (p.y-topLeft2.y+band2*3/2)/squareDim2);
		}
		else{
			pResult = null;
		}
		return pResult;
	}
	
	/**
	 * Back key opens the pause menu; unlike the pause button it does not close a menu already
	 * shown.
	 */
	@Override
	public void onBackKeyPressed() {
		this.setChildScene(mMenuScene, false, true, true);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Left empty; the static board model is not touched when the scene is disposed.
	 */
	@Override
	public void disposeScene() {
	}
	
	/**
	 * Handles any key code on key down by toggling the menu, the same way the pause button does.
	 * Other actions return false and are left to the caller.
	 */
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        if (pEvent.getAction() == KeyEvent.ACTION_DOWN){
            if(this.hasChildScene()) {
                    // Remove the menu and reset it.
                    mMenuScene.back();
            } else {
                    // Attach the menu.
                    this.setChildScene(mMenuScene, false, true, true);
            }
            return true;
        }
        return false;
}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
        // Resume: back() clears this scene's child scene, which closes the menu.
        case MENU_RESET:
        		// Resume the game
        		back();
                return true;
        // The model is reset before loading, because the new scene's createScene lays out sprites
        // from its current state.
        case MENU_RESTART:
            // Restart this scene
            pieces.reset();
        	SceneManager.getInstance().loadGameSceneOne(mEngine);
            return true;
        // Quit resets the model as well, so a game started later from the main menu does not
        // continue this one.
        case MENU_QUIT:
            // Return to the main menu
            pieces.reset();
        	SceneManager.getInstance().loadMenuScene(mEngine);
            return true;
        default:
                return false;
		}
	}
	
	/**
	 * Builds the pause menu from three sprite items whose IDs match onMenuItemClicked; the texture
	 * set follows the 'language' preference, English when it is 'EN'. Items use standard alpha
	 * blending, buildAnimations lays them out, and the menu background is disabled so the board
	 * shows behind it.
	 */
	protected void createMenuScene() {
    	this.mMenuScene = new MenuScene(this.mCamera);
    	if (mActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
    		.getString("language", "EN").equals("EN")){
    		final SpriteMenuItem resetMenuItem = new SpriteMenuItem(MENU_RESET, this.mResourceManager.mGameMenuResetTextureRegion, mVertexBufferObjectManager);
    		resetMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    		this.mMenuScene.addMenuItem(resetMenuItem);
   
    		final SpriteMenuItem restartMenuItem = new SpriteMenuItem(MENU_RESTART, this.mResourceManager.mGameMenuRestartTextureRegion, mVertexBufferObjectManager);
    		restartMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    		this.mMenuScene.addMenuItem(restartMenuItem);
    	
    		final SpriteMenuItem quitMenuItem = new SpriteMenuItem(MENU_QUIT, this.mResourceManager.mGameMenuQuitTextureRegion, mVertexBufferObjectManager);
    		quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    		this.mMenuScene.addMenuItem(quitMenuItem);
    	} else {
    		final SpriteMenuItem resetMenuItem = new SpriteMenuItem(MENU_RESET, this.mResourceManager.mGameMenuResetIDTextureRegion, mVertexBufferObjectManager);
    		resetMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    		this.mMenuScene.addMenuItem(resetMenuItem);
   
    		final SpriteMenuItem restartMenuItem = new SpriteMenuItem(MENU_RESTART, this.mResourceManager.mGameMenuRestartIDTextureRegion, mVertexBufferObjectManager);
    		restartMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    		this.mMenuScene.addMenuItem(restartMenuItem);
    	
    		final SpriteMenuItem quitMenuItem = new SpriteMenuItem(MENU_QUIT, this.mResourceManager.mGameMenuQuitIDTextureRegion, mVertexBufferObjectManager);
    		quitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    		this.mMenuScene.addMenuItem(quitMenuItem);
    	}
    	
    	this.mMenuScene.buildAnimations();
    	this.mMenuScene.setBackgroundEnabled(false);
    	this.mMenuScene.setOnMenuItemClickListener(this);
	}
	
	/**
	 * Sets the clear colour and attaches the header at the top-left and the board image centred
	 * vertically; createScene calls this before adding pieces, so pieces draw above them.
	 */
	private void createBackground() {
		
		setBackground(new Background(0.8274f, 0.5529f, 0.3725f));
		
		Sprite header = new Sprite(0, 0, mResourceManager.mHeaderTextureRegion, mVertexBufferObjectManager);
		
		Sprite board = new Sprite(0, 0, mResourceManager.mBgTextureRegion, mVertexBufferObjectManager);
		board.setPosition(0, (GameActivity.CAMERA_HEIGHT - board.getHeight())/2);
		
		
		attachChild(header);
		attachChild(board);
	}
	
	/**
	 * Attaches one 38-pixel marker per legal move at the move's end square, filling lm from index
	 * 0 with the same position formula the animations use; an empty vector draws nothing.
	 */
	public void drawLegalMoves(Vector legalMoves){
		Move nextMove;

		enumeration = legalMoves.elements();
		
		if (enumeration.hasMoreElements()){
			int i = 0;
			do{
				nextMove = (Move)enumeration.nextElement();
				
				lm[i] = new Sprite(0, 0, mResourceManager.mMoveTextureRegion, mVertexBufferObjectManager);
				lm[i].setSize(38, 38);
				lm[i].setPosition((topLeft2.x-band2)+(squareDim2+1)*nextMove.endCol, (topLeft2.y-band2)+squareDim2*(nextMove.endRow));
				attachChild(lm[i]);
				i++;
				
				} while (enumeration.hasMoreElements());
		}
	}
	
	/**
	 * Makes a new grey highlight at square p (x column, y row) and stores it in grey, replacing
	 * the previous reference; the release handler removes it.
	 */
	public void drawSinglePiece(Point p){
		grey = new Sprite(0, 0, mResourceManager.mGreyTextureRegion, mVertexBufferObjectManager);
		grey.setSize(38, 38);
		grey.setPosition((topLeft2.x-band2)+p.x*(squareDim2+1),(topLeft2.y-band2)+p.y*squareDim2);
		attachChild(grey);
		
							
	}
	
	/**
	 * Chooses and animates black's reply. It writes the same sprite grids as the white handler and
	 * updates the model at once, while black's sprite only moves after a one-second delay.
	 */
	class ComputerPlayer extends Thread{
		Sprite[][] blacks = new Sprite[6][6];
		Sprite[][] whites = new Sprite[6][6];
		
		public void run(){
			try{
				// bestBlackMove throws NoMoreMovesException when black cannot move, handled below
				// as a pass.
				final Move move = pieces.bestBlackMove();
				// Capture: the black sprite is raised, waits one second, then slides for 0.3
				// seconds. When the delay ends, the captured white sprite is moved off-screen and
				// hidden on the update thread, and white's turn returns.
				if (move.isCapture){	
					blacks[move.startRow][move.startCol].setZIndex(1000);
					blacks[move.startRow][move.startCol].registerEntityModifier(
							new SequenceEntityModifier(
									new DelayModifier(1.0f, new IEntityModifier.IEntityModifierListener(){

										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
											mEngine.runOnUpdateThread(new Runnable() {
												
												@Override
												public void run() {
													// currentPlayer is cleared only if a white sprite is
													// still in the target slot.
													if (whites[move.endRow][move.endCol] != null){
														whites[move.endRow][move.endCol].setPosition(GameActivity.CAMERA_WIDTH, 390);
														whites[move.endRow][move.endCol].setVisible(false);
														currentPlayer = false;
													}
												}
											});
										}

										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
										}
										
									}), 
									new MoveModifier(
											0.3f,
											topLeft2.x-band2+move.startCol*(squareDim2+1),
											topLeft2.x-band2+move.endCol*(squareDim2+1),
											topLeft2.y-band2+move.startRow*squareDim2,
											topLeft2.y-band2+move.endRow*squareDim2)
							)
					);
					
					// Grid slots move at once, before any animation runs, so the next white move
					// already sees black's new square.
					blacks[move.endRow][move.endCol] = blacks[move.startRow][move.startCol];
					blacks[move.startRow][move.startCol] = null;
				}
				else{
					// Plain move: same delay and slide with no capture; white's turn returns as
					// the delay ends, just when black's sprite starts to slide.
					blacks[move.startRow][move.startCol].registerEntityModifier(
							new SequenceEntityModifier(
									new DelayModifier(1.0f, new IEntityModifier.IEntityModifierListener(){

										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
										}

										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
											mEngine.runOnUpdateThread(new Runnable() {
												
												@Override
												public void run() {
													currentPlayer = false;
												}
											});
										}
										
									}), 
									new MoveModifier(
											0.3f,
											topLeft2.x-band2+move.startCol*(squareDim2+1),
											topLeft2.x-band2+move.endCol*(squareDim2+1),
											topLeft2.y-band2+move.startRow*squareDim2,
											topLeft2.y-band2+move.endRow*squareDim2)
							)
					);
					
					
					blacks[move.endRow][move.endCol] = blacks[move.startRow][move.startCol];
					blacks[move.startRow][move.startCol] = null;
				}
				// The model changes after the animations are registered but before run() returns,
				// so the win checks in the white handler see black's move.
				pieces.applyMove(move);
			}
			catch(NoMoreMovesException e){
				// Black has no move and passes, so white moves again.
				currentPlayer = false;
			}
		}
		
		/**
		 * Takes the caller's grids by reference, replacing the empty arrays from the field
		 * initialisers, so changes here are seen by createScene's handlers.
		 */
		public ComputerPlayer(Sprite[][] b, Sprite[][] w){
			this.blacks = b;
			this.whites = w;
		}	
	}
	
	/**
	 * Starts loading the next interstitial with a default request, always from the UI thread.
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
	 * Shows the interstitial only if it has finished loading; otherwise the call does nothing and
	 * the result dialog still appears.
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
