/*
 * Static bridge between a Cocos2d-x activity and the game, giving the package name, version,
 * device ID and a centred logo overlay. init must run before any other method, because each one
 * reads the shared static context. showLogo keeps the view it creates in image, and hideLogoView
 * later hides that same view.
 */
package androidshare;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Api {
    /**
     * Set only by init and shared by every static method here.
     */
    public static Cocos2dxActivity context;
	public static ImageView image = null;

    public static void init(Cocos2dxActivity ownContext) {
        context = ownContext;
    }

    public static String getPackage() {
        return context.getPackageName();
    }

    public static String getVersionCode() throws PackageManager.NameNotFoundException {
        String pkName = context.getPackageName();
        // Looks up this app's own package. NameNotFoundException passes to the caller rather than
        // being caught.
        int versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        return String.valueOf(versionCode);
    }

    public static String getVersionName() throws PackageManager.NameNotFoundException {
        String pkName = context.getPackageName();
        return context.getPackageManager().getPackageInfo(pkName, 0).versionName;
    }

    public static String getDeviceId() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
        return tm.getDeviceId();
    }

    public static void showLogo()
    {
		image = new ImageView(context); 
		
		// getIdentifier returns 0 when no drawable with that name exists in this package.
		int resId = context.getResources().getIdentifier("lq_logo", "drawable", context.getPackageName());
		image.setImageResource(resId);
		image.setVisibility(View.VISIBLE); 
		
		image.setScaleType(ScaleType.FIT_XY);
		LayoutParams lpImg = new LayoutParams(
				LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
		lpImg.gravity = Gravity.CENTER;
		context.addContentView(image, lpImg);
    }

    public static void hideLogoView() {
    	
        // The visibility change is posted to the UI thread, where view changes are allowed.
        // showLogo must have run first, because image stays null until then.
        context.runOnUiThread(new Runnable() {    	
        	@Override
			//改变图片显示
        	public void run() {
        		Api.image.setVisibility(View.INVISIBLE);
        	}  
        	
        });
    }
}
