/*
 * Shows one result image picked at random from nine, along with a banner and an interstitial that
 * reloads each time one closes. The on-screen back button starts a new MainScreen and finishes
 * this one, while the system back key does nothing.
 */
package game.techtouch.kissingtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class ShowResult extends Activity {
	/**
	 * Nine result drawables; getRandomImage picks any one of them with equal chance.
	 */
	Integer[] Image_Id= {R.drawable.result1,R.drawable.result2,R.drawable.result3,R.drawable.result4,R.drawable.result5,
			R.drawable.result6,R.drawable.result7,R.drawable.result9,R.drawable.result10};
	Random r;
	ImageView result;
	Button back_btn;
	InterstitialAd mInterstitialAd;
	AdView ad;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.resultshow);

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
	    
		result=findViewById(R.id.resultimage);
		back_btn=findViewById(R.id.buttonback);
		
		// The pick is made once per creation of the activity.
		result.setImageResource(getRandomImage());
		back_btn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// A new MainScreen is started because the earlier one finished itself on leaving.
				Intent intent=new Intent(ShowResult.this,MainScreen.class);
				startActivity(intent);
				finish();
				// The interstitial is shown only if a load has completed; otherwise the user
				// returns with no ad.
				if (mInterstitialAd.isLoaded()) 
				{
	                mInterstitialAd.show();
	            }
			}
		});
	}
	
	private void requestNewInterstitial() 
	{
		AdRequest adr = new AdRequest.Builder()
		.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
	    .build();
	    mInterstitialAd.loadAd(adr);
	}
	
	private int getRandomImage()
	{
		// A new Random is made on each call. nextInt(9) returns 0 to 8; for example 6 selects
		// result7.
		r=new Random();
		int num=r.nextInt(Image_Id.length);
		return Image_Id[num];
	}
	
	@Override
	public void onBackPressed()
	{
		// Back navigation is disabled on this screen.
	}
	
	@Override
	public void onResume()
	{
	super.onResume();
	ad.resume();
	}

	@Override
	public void onPause()
	{
		// The banner pauses and resumes together with the activity, and it is destroyed in
		// onDestroy.
		ad.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() 
	{
		ad.destroy();
		super.onDestroy();
	}
}
