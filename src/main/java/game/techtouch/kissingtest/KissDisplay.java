/*
 * Plays a timed kiss animation on an image button. Each tap restarts a timer that fires every 600
 * ms, plays the sound and posts the next frame to the UI thread. After the last frame it resets
 * the image, stops the timer, opens ShowResult, shows an interstitial if one is loaded and
 * finishes. The two names shown come from static fields that MainScreen fills before starting this
 * screen. Lifecycle hooks pause the sound, cancel the timer and pause, resume or destroy the
 * banner.
 */
package game.techtouch.kissingtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class KissDisplay extends Activity {
/**
 * Fourteen frames, the seven images twice; the timer leaves after the last of them.
 */
Integer[] Image_Id= {R.drawable.kiss1,R.drawable.kiss2,R.drawable.kiss3,R.drawable.kiss4,R.drawable.kiss5,
		R.drawable.kiss6,R.drawable.kiss7, R.drawable.kiss1,R.drawable.kiss2,R.drawable.kiss3,
		R.drawable.kiss4,R.drawable.kiss5,R.drawable.kiss6,R.drawable.kiss7};
/**
 * Index of the next frame to show. It is changed only inside the runnable posted to the UI thread,
 * and startKiss resets it.
 */
int count=0;
/**
 * Sound player owned by this activity; startKiss recreates it and onDestroy releases it.
 */
MediaPlayer mp;
InterstitialAd mInterstitialAd;
AdView ad;
Timer t;
ImageView kiss_click;
TextView tv1,tv2;

@Override
protected void onCreate(Bundle savedInstanceState) 
{
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	setContentView(R.layout.kissdisplay);

	ad=this.findViewById(R.id.adView);
	AdRequest adr=new AdRequest.Builder().build();
	ad.loadAd(adr);
	
	mInterstitialAd = new InterstitialAd(this);
	mInterstitialAd.setAdUnitId(Util.testID);
    mInterstitialAd.setAdListener(new AdListener() {
        @Override
        @SuppressLint("NewApi")
		public void onAdClosed() {
            requestNewInterstitial();
        }
    });
    
    requestNewInterstitial();
	
	
	kiss_click=findViewById(R.id.kissbutton);
	tv1=findViewById(R.id.textView1);
	tv2=findViewById(R.id.textView2);
	
	tv1.setText(MainScreen.value1);
	tv2.setText(MainScreen.value2);
			
	kiss_click.setOnClickListener(new OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
		startKiss();
		}
		});
	}

private void requestNewInterstitial() {
	AdRequest adr = new AdRequest.Builder()
	.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
    .build();
    mInterstitialAd.loadAd(adr);
}

public void startKiss()
{
	// Restarting releases the last player, cancels any running timer and resets the frame index, so
	// two timers never advance the same counter.
	if(mp!=null){
		mp.release();
	}
	mp=MediaPlayer.create(getApplicationContext(), R.raw.smack);
		if(t!=null)
		{
			t.cancel();
		}
		count=0;
		t=new Timer();
		// Zero delay puts the first frame up at once. Ticks 0 through 13 show indexes 0 through
		// 13, so the last frame appears at 13 × 600 = 7800 ms.
		t.scheduleAtFixedRate(new TimerTask()
				{
					@Override
					public void run()
					{
						// start runs on the timer thread on every tick, so the sound plays again
						// once an earlier play has completed.
						mp.start();
						runOnUiThread(new Runnable() 
						{
						@Override
						public void run() 
						{
						// Views may only be changed on the UI thread, so the frame change is
						// posted with runOnUiThread.
						kiss_click.setBackgroundResource(Image_Id[count]);
						count++;
						// On tick 13 count goes from 13 to 14, which equals the length. The
						// finished frame is then replaced by kiss1 in the same tick.
						if(count==Image_Id.length)
						{
							if(mp.isPlaying()){
								mp.pause();
								}
							kiss_click.setBackgroundResource(R.drawable.kiss1);
							// Cancelling from inside a task stops all later ticks; the current
							// runnable still runs to its end.
							t.cancel();
							Intent i=new Intent(getApplicationContext(),ShowResult.class);
							startActivity(i);
							if (mInterstitialAd.isLoaded()) 
							{
				                mInterstitialAd.show();
				            }
							finish();
						}
				}
			});
	}
				}, 0, 600);
}

@Override
public void onBackPressed()
{
	// Stops the timer before leaving, so no later tick can open ShowResult after the user has
	// backed out.
	if(t!=null){
	t.cancel();
}
if(mp!=null){
	if(mp.isPlaying()){
		mp.pause();
	}
}
	super.onBackPressed();
}

@Override
protected void onPause()
{
	// A cancelled Timer cannot be rescheduled, so after a pause the next tap makes a new one that
	// starts again from frame 0.
	if(t!=null){
		t.cancel();
	}
	if(mp!=null){
		if(mp.isPlaying()){
			mp.pause();
		}
	}
	ad.pause();
	super.onPause();
}

@Override
public void onResume()
{
super.onResume();
ad.resume();
}

@Override
protected void onDestroy() 
{
	// Frees the player's native resources; the banner is destroyed along with it.
	if(mp!=null){
		mp.release();
	}
	ad.destroy();
	super.onDestroy();
}
}
