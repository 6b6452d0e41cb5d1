/*
 * Hosts the game on an AndEngine engine with a fixed portrait 480 by 780 camera and sound on. It
 * passes the engine, camera and vertex buffer manager to ResourceManager, shows the splash scene,
 * and swaps to the menu after two seconds through the SceneManager singleton. Dialogs are built by
 * numeric id for game results, language choice and the about text, in English or Indonesian
 * depending on the stored "language" preference. The content view puts the render surface and a
 * bottom-centred banner ad in one FrameLayout. The back key is forwarded to the current scene, and
 * destroying the activity ends the whole process.
 */
package com.cytevo.surakarta;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public class GameActivity extends BaseGameActivity {
	private Camera mCamera;
	AdView adView;
	/**
	 * Camera size in world units; FillResolutionPolicy stretches this area over the whole surface,
	 * so the aspect ratio is not kept on screens of other shapes.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 780;

	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// The first argument asks for full screen.
		final EngineOptions engineOption = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				mCamera);
		engineOption.getAudioOptions().setNeedsSound(true);

		return engineOption;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// AndEngine calls onCreateScene only after onCreateResourcesFinished, so the manager is
		// ready before the splash scene is built.
		ResourceManager.prepareManager(mEngine, this, mCamera,
				getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// The callback is handed on rather than called here, so finishing scene creation is left
		// to SceneManager.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// One-shot timer: two seconds after population the menu is created, and the handler
		// unregisters itself on that first firing so the menu is built only once.
		mEngine.registerUpdateHandler(new TimerHandler(2f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						SceneManager.getInstance().createMenuScene();
					}
				}));
		// Population is reported finished at once; the splash stays visible while the timer runs.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Android builds a dialog through this method once per id and reuses it, so the language
		// read here is the one in force when that id was first shown.
		SharedPreferences sp = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
		String language = sp.getString("language", "EN");

		Dialog dialog = null;
		String text1 = "";
		String text2 = "";
		String text3 = "";
		String text4 = "";

		// Ids 0 and 1 are loss and win against scene one, 2 and 3 are black and white wins in
		// scene two, 4 picks the language, 5 is the about box, and any other id goes to the
		// superclass.
		switch (id) {
		case 0:
			// Any stored value other than "EN" gets the Indonesian texts.
			if (language.equals("EN")) {
				text1 = "YOU LOOSE";
				text2 = "Play Again?";
				text3 = "Play Again";
				text4 = "Quit";
			} else {
				text1 = "KAMU KALAH";
				text2 = "Main lagi?";
				text3 = "Main lagi";
				text4 = "Berhenti";
			}
			dialog = new AlertDialog.Builder(this).setTitle(text1)
					.setMessage(text2)
					.setPositiveButton(text3, new OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Play again restarts game scene one; quit in each result dialog
							// returns to the menu.
							SceneManager.getInstance()
									.loadGameSceneOne(mEngine);
						}

					}).setNegativeButton(text4, new OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SceneManager.getInstance().loadMenuScene(mEngine);
						}
					}).create();
			break;
		case 1:
			if (language.equals("EN")) {
				text1 = "YOU WIN";
				text2 = "Play Again?";
				text3 = "Play Again";
				text4 = "Quit";
			} else {
				text1 = "KAMU MENANG";
				text2 = "Main lagi?";
				text3 = "Main lagi";
				text4 = "Berhenti";
			}
			dialog = new AlertDialog.Builder(this).setTitle(text1)
					.setMessage(text2)
					.setPositiveButton(text3, new OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SceneManager.getInstance()
									.loadGameSceneOne(mEngine);
						}

					}).setNegativeButton(text4, new OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SceneManager.getInstance().loadMenuScene(mEngine);
						}
					}).create();
			break;

		case 2:
			if (language.equals("EN")) {
				text1 = "BLACK WIN";
				text2 = "Play Again?";
				text3 = "Play Again";
				text4 = "Quit";
			} else {
				text1 = "HITAM MENANG";
				text2 = "Main lagi?";
				text3 = "Main lagi";
				text4 = "Berhenti";
			}
			dialog = new AlertDialog.Builder(this).setTitle(text1)
					.setMessage(text2)
					.setPositiveButton(text3, new OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Results 2 and 3 restart game scene two instead.
							SceneManager.getInstance()
									.loadGameSceneTwo(mEngine);
						}

					}).setNegativeButton(text4, new OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SceneManager.getInstance().loadMenuScene(mEngine);
						}
					}).create();
			break;
		case 3:
			if (language.equals("EN")) {
				text1 = "WHITE WIN";
				text2 = "Play Again?";
				text3 = "Play Again";
				text4 = "Quit";
			} else {
				text1 = "PUTIH MENANG";
				text2 = "Main lagi?";
				text3 = "Main lagi";
				text4 = "Berhenti";
			}
			dialog = new AlertDialog.Builder(this).setTitle(text1)
					.setMessage(text2)
					.setPositiveButton(text3, new OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SceneManager.getInstance()
									.loadGameSceneTwo(mEngine);
						}

					}).setNegativeButton(text4, new OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							SceneManager.getInstance().loadMenuScene(mEngine);
						}
					}).create();
			break;

		case 4:
			String[] select = { "English", "Bahasa Indonesia" };
			// The preselected row is English (0) unless the stored value is "ID", which selects
			// row 1.
			int checked = 0;
			if (language.equals("ID")) {
				checked = 1;
			}
			dialog = new AlertDialog.Builder(this).setTitle("SELECT LANGUAGE :")
					.setSingleChoiceItems(select, checked,
							new OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									String lang;
									// Row 0 stores "EN" and any other row stores "ID".
									if (which == 0) {
										lang = "EN";
									} else {
										lang = "ID";
									}
									// commit writes synchronously, so the menu reloaded just after
									// already sees the new language.
									getSharedPreferences("PREFERENCE", MODE_PRIVATE)
											.edit()
											.putString("language", lang)
											.commit();
									dialog.dismiss();
									SceneManager.getInstance()
											.reloadMenuScene(mEngine);

								}
							}).create();
			break;

		case 5:
			if (language.equals("EN")) {
				text1 = "ABOUT";
				text2 = "Surakarta\u00a0is a little-known Indonesian\u00a0strategy\u00a0board game\u00a0for two players, named after the city of\u00a0Surakarta\u00a0in central\u00a0Java. In Java, this game called \"Bas - Basan Sepur\".\n\nIf you like this game, please play  it with your friend or family! :)\n\n- Sample Games 2015";
				text3 = "Thanks For Playing!";
			} else {
				text1 = "TENTANG";
				text2 = "Surakarta adalah permainan papan asli dari Indonesia. Di Jawa dikenal dengan sebutan \"Bas - basan Sepur\".\n\nJika suka, mainkan dengan teman atau keluargamu! :)\n\n- Sample Games 2015";
				text3 = "Terima Kasih!";
			}
			dialog = new AlertDialog.Builder(this).setTitle(text1)
					.setMessage(text2)
					.setPositiveButton(text3, new OnClickListener() {
						// No action is needed: an AlertDialog button dismisses the dialog by
						// itself.
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			break;
		default:
			// Activity's own implementation returns null for ids it does not know.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Replaces the engine's default content view so an ad banner can share the screen with the
	 * game surface.
	 */
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		// This local shadows the adView field, so the field is not assigned here.
		AdView adView = new AdView(this);
		adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.refreshDrawableState();
		adView.setVisibility(AdView.VISIBLE);

		// Wrap-content size with bottom and horizontal-centre gravity pins the banner to the
		// bottom edge over the game.
		final android.widget.FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

		adView.loadAd(new AdRequest.Builder().build());

		// mRenderSurfaceView is the base class's field; setting the renderer ties it to the engine
		// with this activity as the surface callback.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		
		// Children of a FrameLayout draw in insertion order, so adding the surface first keeps the
		// ad drawn on top of it.
		frameLayout.addView( this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Only the down action is forwarded, so one press reaches the scene once; returning false
		// leaves the key unconsumed for the framework.
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Exiting after the superclass cleanup ends the process, so static state such as the
		// SceneManager singleton starts fresh on the next launch.
		System.exit(0);
	}

}
