/*
 * Runs the game as an Android libGDX activity: it starts a GameController, keeps the active
 * Facebook session in step with its lifecycle, and starts and stops the PlatformCore library. The
 * activity stores itself in a static field, so classes such as PlayerProfile reach the application
 * context through getInstance. onCreate restores or creates the session. onResume re-attaches the
 * helper callback, registers a receiver for the session set and unset broadcasts, and initializes
 * PlatformCore; onPause removes the receiver and callback again, so the two must stay paired.
 */
package se.melnera.sudoku;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

import unnamed.Environment;
import unnamed.FacebookSession;
import unnamed.FbSessionListener;
import unnamed.FbSessionState;
import unnamed.GameController;
import unnamed.ApplicationInitCallback;
import unnamed.LogoutCallback;
import unnamed.SessionStateLogger;
import unnamed.SessionHelper;
import unnamed.SoundManager;
import unnamed.PlatformCore;

public class SudokuAndFriendsApplication extends AndroidApplication
{	
	/**
	 * Null until onCreate runs.
	 */
	private static Activity instance = null;
	
    private FbSessionListener sessionStateListener = new SessionStateLogger(this);
    private SessionHelper sessionHelper;
	
	/**
	 * Static so that SessionStateLogger can log every session state change it receives.
	 */
	public static void logSessionStateChange(FacebookSession session, FbSessionState state)
	{
	    Log.d("SudokuAndFriendsApplication", "******** onSessionStateChange " + session.toString() + " :: " + state);
	}
	
	public static Activity getInstance()
	{
		return instance;			
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the result to the active session, using the helper's activity, when such a
        // session exists.
        FacebookSession session = FacebookSession.getActiveSession();
        if (session != null)
        {
            session.onActivityResult(sessionHelper.activity, requestCode, resultCode, data);
        }
        
        Log.d("Sudoku FB", "Received onActivityResult: "+ requestCode + " :: "+resultCode+" :: "+ data);
		FacebookSession.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }
	
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		
        Log.d("SudokuAndFriendsApplication", "onCreate()");
        
        // Created first because the session restore below and the later lifecycle methods all use
        // its activity, callback, receiver and broadcast manager.
        sessionHelper = new SessionHelper(SudokuAndFriendsApplication.this, sessionStateListener);        
        // restore the active session from the bundle or create a new one
        FacebookSession session = FacebookSession.getActiveSession();
        // Only when no session is active yet: a saved bundle is restored from if there is one,
        // otherwise a fresh session is created, so after this block an active session is set
        // either way.
        if (session == null)
        {
            if (savedInstanceState != null)
            {
                session = FacebookSession.restoreSession(sessionHelper.activity, sessionHelper.callback, savedInstanceState);
            }
            FacebookSession.setActiveSession(session == null ? new FacebookSession(sessionHelper.activity) : session);
        }
		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		// From here getInstance returns this activity, including while initialize runs below.
		instance = this;
		
		setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		initialize (new GameController());
		
		// Requests the three named sounds once, at startup.
		SoundManager.ensureLoaded("button");
		SoundManager.ensureLoaded("success_1");
		SoundManager.ensureLoaded("opponent_score");
	}
	
    @Override
    protected void onDestroy()
    {
        Log.d("Sudoku", "onDestroy() - Destroying app, is finishing: " + this.isFinishing());
        // Only on a real finish, not a configuration-change restart, and only if PlatformCore is
        // ready: the library is shut down first and logout is requested after.
        if (isFinishing() && PlatformCore.isReady())
        {
            PlatformCore.getInstance().shutdown();
            PlatformCore.logout(new LogoutCallback(this), false);
            // short pause after logging out
            try
            {
                // Blocks the main thread for half a second after the logout request; an
                // interruption is only printed and teardown goes on.
                Thread.sleep(500L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            Log.d("UXV", "Destroying main activity");
        }
        super.onDestroy();
    }
	
    @Override
    protected void onPause()
    {
        super.onPause();
        // Undoes the registration made in onResume; the callback removal below mirrors the
        // addCallback there.
        sessionHelper.broadcastManager.unregisterReceiver(sessionHelper.receiver);
        if (sessionHelper.callback != null)
        {
            FacebookSession session = FacebookSession.getActiveSession();
            if (session != null)
            {
                session.removeCallback(sessionHelper.callback);
            }
        }
        Log.d("SudokuAndFriendsApplication", "onPause()");
    }
	
    @Override
    protected void onResume()
    {
        super.onResume();
        FacebookSession session = FacebookSession.getActiveSession();
        if (session != null)
        {
            if (sessionHelper.callback != null)
            {
                session.addCallback(sessionHelper.callback);
            }
            // A session whose token was loaded from cache is opened for reading without a listener
            // of its own.
            if (FbSessionState.CREATED_TOKEN_LOADED.equals(session.getState()))
            {
                session.openForRead((FbSessionListener) null);
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.facebook.sdk.ACTIVE_SESSION_SET");
        filter.addAction("com.facebook.sdk.ACTIVE_SESSION_UNSET");
        sessionHelper.broadcastManager.registerReceiver(sessionHelper.receiver, filter);
        Log.d("SudokuAndFriendsApplication", "onResume()");
        
        // Runs on every resume, not only the first, with the production environment;
        // ApplicationInitCallback only logs the outcome.
        PlatformCore.init(instance, Environment.PRODUCTION, new ApplicationInitCallback(this));
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore this same session from savedInstanceState.
        FacebookSession.saveSession(FacebookSession.getActiveSession(), outState);
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        Log.d("SudokuAndFriendsApplication", "onStop()");
    }
}
