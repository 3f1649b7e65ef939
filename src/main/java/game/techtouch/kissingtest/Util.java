package game.techtouch.kissingtest;

public class Util 
{
	/**
	 * Read by all three screens when they create their interstitial.
	 */
	public static String testID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // interstitial ad unit id
	public static String banner="ca-app-pub-3940256099942544/6300978111"; // banner ad unit id
}
