/*
 * Home screen. onCreate shows a banner and preloads an interstitial ad, whose load state is kept
 * in the Interstitial_Loaded preference. It counts launches in START for a periodic review prompt
 * and wires three buttons to the category search, the language picker and the information screen.
 * The back key is caught to show an exit confirmation; on Yes the activity finishes either at once
 * or after the interstitial is closed, depending on that flag. The language picker stores
 * LanguageId, which Search, Search_low and Detail use to choose which database column to show.
 */
package jp.callevex.com_zhcn_ja_en;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.interstitial.ADGInterstitial;
import com.socdm.d.adgeneration.interstitial.ADGInterstitialListener;

public class MainActivity extends Activity implements View.OnClickListener{

	private ADGInterstitial adgInterstitial = null;
	private ADG adg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		
		// ※ バナーを表示するレイアウト（layout）を、id(ad_container)で参照しています
		LinearLayout ad_container = findViewById(R.id.ad_container);
		// ※ ADGを初期化します
		adg = new ADG(this);
		// ※ 管理画面で作成したロケーションIDを入力します
		adg.setLocationId("ADG_BANNER_LOCATION_ID");
		// ※ AdFrameSizeは、バナーのサイズを指定します
		adg.setAdFrameSize(ADG.AdFrameSize.SP);
		// ※ 作成したADGを、バナーを表示するレイアウトに追加します
		ad_container.addView(adg);
		
		
		// インタースティシャル広告
        if (adgInterstitial == null) {
        	// ADGInterstitialの初期化
            adgInterstitial = new ADGInterstitial(this);
            // ロケーションID設定(adgのロケーションIDとは違うので注意)
            adgInterstitial.setLocationId("ADG_INTERSTITIAL_LOCATION_ID");
            
            // 背景の種類
            adgInterstitial.setBackgroundType(4);
            // 広告閉じるボタンの種類
            adgInterstitial.setCloseButtonType(4);
            // Preloading lets the ad be ready when the user confirms exit; onReceiveAd records
            // readiness in preferences, so a flag left from an earlier launch is cleared first.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("Interstitial_Loaded",0).commit();
            adgInterstitial.preload();
        }
        // 広告表示、終了管理
        adgInterstitial.setAdListener(new ADGInterstitialListener() {
        	
            @Override
            public void onFailedToReceiveAd() {
            }
            
            @Override
            public void onReceiveAd() {
        	    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        	    sp.edit().putInt("Interstitial_Loaded",1).commit();
            }
            
            @Override
            public void onCloseInterstitial() {
            	// Reached after adgInterstitial.show() on the exit path; finishing here is what
            	// closes the screen when an ad was shown.
            	finish();
            }
        });
		
		
        //レビューダイアログ（3回起動ごと、未レビューの場合）
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		//起動回数を数える
		int s = sp.getInt("START", 0);
		// START counts onCreate calls and is written before the check, so the 3rd, 6th, 9th and
		// later multiples trigger the prompt.
		sp.edit().putInt("START", ++s).commit();
		s = sp.getInt("START", 0);
		int e = sp.getInt("END", 0);
		// e stays 0 until Yes is tapped, so Later or a dismiss lets the prompt return at the next
		// multiple of 3: with START at 5 it stays hidden, and at 6 it shows.
		if(s % 3 == 0 && e == 0) {
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("Thanks for using!!");
			dialog.setMessage("Could you follow me?\n\n1.Tap [g+1] button\n2.Review ★★★★★\n\nThank you");
			
			// 肯定
			dialog.setPositiveButton("Yes,now", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
		            //直接プレイストアに飛ばす場合
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.com_zhcn_ja_en");
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(i);
		            
					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
					// Setting END to 1 stops the prompt for good, since the check needs END == 0.
					sp.edit().putInt("END", 1).commit();
				}
			});
			
			// 否定
			dialog.setNegativeButton("Later", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			});
			
			dialog.show();
		}
        
		
		//ボタン
		View imgbtn1 = findViewById(R.id.imagebutton1);
		imgbtn1.setOnClickListener(this);
		View imgbtn2 = findViewById(R.id.imagebutton2);
		imgbtn2.setOnClickListener(this);
		View imgbtn3 = findViewById(R.id.imagebutton3);
		imgbtn3.setOnClickListener(this);
		
		
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	    EasyTracker.getInstance(this).activityStop(this);
	    adgInterstitial.dismiss();
	    super.onStop();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();		

		if (id == R.id.imagebutton1) {
				Intent i1 = new Intent(this, Search.class);
				startActivity(i1);
		} else if (id == R.id.imagebutton2) {
				// Id 2 selects the language branch in onCreateDialog.
				showDialog(2);
		} else if (id == R.id.imagebutton3) {
				Intent i2 = new Intent(this, Information.class);
				startActivity(i2);
		}
		
		
	}
	
	//戻るボタンを制御
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(0);
			// Returning true consumes Back so the default finish does not run and the confirmation
			// decides; other keys return false, which reports them unhandled.
			return true;
		}
		return false;
	}
	
	//AlertDialog(戻るボタン時と言語選択時)
	//ダイアログを表示させる等の動作処理は、すべてonCreateDialogメソッド内で行う
	@Override
	public Dialog onCreateDialog(int id) {
	    AlertDialog dialog = null;
	    
	    // The cases match the ids passed to showDialog: 0 from onKeyDown and 2 from the language
	    // button.
	    switch (id) {
	    case 0: //戻るボタン用
	    	dialog =  new AlertDialog.Builder(this)
	    	.setIcon(R.drawable.ic_caution)
	    	.setTitle("Caution")
	    	.setMessage("Close this App. Are you sure?")
	    	.setCancelable(false)
	    	.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	    		public void onClick(
	    				DialogInterface dialog, int id) {
	    			
	    		    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
	    			// The flag is reset to 0 on both branches, so a later exit waits for a fresh
	    			// onReceiveAd; showing the ad does not finish the activity here,
	    			// onCloseInterstitial does.
	    			if(sp.getInt("Interstitial_Loaded", 0) == 1) {
	    		    	Log.d("Interstitial","Loaded");
	    		    	sp.edit().putInt("Interstitial_Loaded",0).commit();
	    		    	adgInterstitial.show();
	    			}
	    			else {
	    		    	Log.d("Interstitial","Not Load");
	    		    	sp.edit().putInt("Interstitial_Loaded",0).commit();
	    				finish();
	    			}
	    		}
	    	}).setNegativeButton("No", new DialogInterface.OnClickListener() {
	    		public void onClick(DialogInterface dialog,int id) {
	    		}
	    	}).create();
	    	break;

	    case 2: //言語
	    	// Item order matters: which is 0, 1 or 2 and becomes LanguageId 2, 3 or 4 below.
	    	CharSequence[] Items = { "English", "日本語", "中国" };
	    	AlertDialog.Builder alert05 = new AlertDialog.Builder(this);
	    	alert05.setTitle("Please set a Language");
		    alert05.setItems(
		    		Items, new DialogInterface.OnClickListener() {
		    				@Override
		    				public void onClick(DialogInterface dialog, int which) {
		    					SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		        			    sp.edit().putString("Language",Items[which].toString()).commit();
		        			    // The offset of 2 makes LanguageId a direct column index into tb2
		        			    // (English 2, Japanese 3, Chinese 4 in Search); Search_low and
		        			    // Search's default branch treat any other value as English.
		        			    sp.edit().putInt("LanguageId", which+2).commit();
			    				Toast.makeText(MainActivity.this,"【 "+sp.getString("Language", toString())+" 】",Toast.LENGTH_SHORT).show();
		    				}
		    			}
		    );
		    // Not cancelable, so the picker closes only when a language is chosen.
		    alert05.setCancelable(false);
		    alert05.show();
	    }
	    return dialog;
	}
}
