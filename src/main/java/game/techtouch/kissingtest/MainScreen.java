/*
 * Collects two names and checks that neither is empty. It stores them in public static fields for
 * KissDisplay to read, clears the inputs, opens KissDisplay, shows an interstitial if one is
 * loaded and finishes. It also initializes the mobile ads SDK, keeps a banner in step with the
 * lifecycle and reloads the interstitial each time one closes. Pressing back shows a dialog that
 * offers to open the store page for rating or to exit to the home screen.
 */
package game.techtouch.kissingtest;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class MainScreen extends Activity implements OnClickListener
{
Button start_kiss;
EditText edit1,edit2;
InterstitialAd mInterstitialAd;
 /**
  * Static so KissDisplay can read them after this activity has finished. They are set only by a
  * tap on the start button, and value1 is stored even when value2 then fails its check.
  */
 public static String value1,value2;
Random r;
Dialog dialog;
AdView ad;

@Override
protected void onCreate(Bundle savedInstanceState) 
{
super.onCreate(savedInstanceState);
requestWindowFeature(Window.FEATURE_NO_TITLE);
// ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, so the focused
// field stays in view.
getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
setContentView(R.layout.details);

// Called before any ad request made in this activity.
MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
ad=this.findViewById(R.id.adView);
AdRequest adr=new AdRequest.Builder().build();
ad.loadAd(adr);

mInterstitialAd = new InterstitialAd(this);
mInterstitialAd.setAdUnitId(Util.testID);

// Loads a new interstitial after each close, so a later tap can find one ready.
mInterstitialAd.setAdListener(new AdListener() {
    @Override
    @SuppressLint("NewApi")
	public void onAdClosed() 
    {
        requestNewInterstitial();
    }
});

requestNewInterstitial();

start_kiss=findViewById(R.id.button1);
edit1=findViewById(R.id.editText1);
edit2=findViewById(R.id.editText2);

start_kiss.setOnClickListener(new OnClickListener()
{
	@Override
	public void onClick(View v)
	{
		value1=edit1.getEditableText().toString();
		// Only an exact empty string is rejected. There is no trim, so a name made only of spaces
		// passes.
		if(value1.equals("")){
			Toast toast1=Toast.makeText(getApplicationContext(), "Enter Your Name",Toast.LENGTH_SHORT);
			toast1.setGravity(Gravity.CENTER, 0, 0);
			toast1.show();
			return;
		}
		value2=edit2.getEditableText().toString();
		if(value2.equals("")){
			Toast toast2=Toast.makeText(getApplicationContext(), "Enter Your Partner Name",Toast.LENGTH_SHORT);
			toast2.setGravity(Gravity.CENTER, 0, 0);
			toast2.show();
			return;
		}
		else
		{
		// The inputs are cleared only after both values have been copied into the static fields.
		edit1.setText("");
		edit2.setText("");
		Intent intent=new Intent(getApplicationContext(),KissDisplay.class);
		startActivity(intent);
		if (mInterstitialAd.isLoaded()) 
		{
            mInterstitialAd.show();
        }
		// Finishing removes this screen from the back stack, which is why ShowResult starts a new
		// MainScreen to return here.
		finish();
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

@Override
public void onClick(View v)
{
	if(v.getId()==R.id.buttonyes)
	{
		dialog.dismiss();
		finish();
	}
	if(v.getId()==R.id.buttonno)
	{
		dialog.dismiss();
	}
	if(v.getId()==R.id.buttonrate)
	{
		Intent rate_intent=new Intent(Intent.ACTION_VIEW,Uri.parse(""));
		startActivity(rate_intent);
	}
	
}


@Override
public void onResume()
{
super.onResume();
// The banner is resumed and paused together with the activity.
ad.resume();
}

@Override
public void onPause()
{
	ad.pause();
	super.onPause();
}

@Override
protected void onDestroy() 
{
	ad.destroy();
	super.onDestroy();
}

@Override
public void onBackPressed()
{
	// The dialog is cancelable, so the back key dismisses it without taking either action.
	AlertDialog.Builder builder = new AlertDialog.Builder(MainScreen.this);
	builder.setIcon(R.drawable.mobileicon);
	builder.setTitle(getResources().getString(R.string.app_name));
	builder.setMessage("You really seem to like this app," + "we are working hard to give you new features. Give your valueable time to Rating it on Google play store.").setCancelable(true)
	.setPositiveButton(getResources().getString(R.string.Rate_Now), new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int id)
		{
			// The market scheme is opened by the store app. If nothing can handle it,
			// startActivity throws and the catch shows a toast instead.
			dialog.cancel();
			try 
			{
				Intent rateIntent = new Intent(Intent.ACTION_VIEW);
				rateIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
				startActivity(rateIntent);
			} 
			catch (Exception e)
			{
				Toast.makeText(getApplicationContext(), "Need to install Google Play..",Toast.LENGTH_LONG).show();
			}
		}
		}).
	setNegativeButton(getResources().getString(R.string.Exit),new DialogInterface.OnClickListener()
	{
		public void onClick(DialogInterface dialog, int id)
		{
			dialog.cancel();
			
			// Finishes this screen and then starts the home intent, which sends the task to the
			// background. NEW_TASK is set on the home intent.
			finish();

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	});
	AlertDialog alert = builder.create();
	alert.show();
}
}
