package com.evlevia.mix.uc;

import android.os.Bundle;

import androidshare.Api;
import com.evlevia.mix.SDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher: the game surface with the logo over it, and the game SDK started.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate sets the game surface first, so the logo goes over it.
		super.onCreate(savedInstanceState);
		Api.init(this);
		Api.showLogo();
		// This runs last, so the SDK's float button lies above the logo.
		SDK.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDK.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDK.onDestroy();
	}
}
