/*
 * A screen with a banner ad and one button; tapping imagebutton1 opens a store page through an
 * ACTION_VIEW intent, which the system hands to whichever app handles the link.
 */
package jp.callevex.com_zhcn_ja_en;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.socdm.d.adgeneration.ADG;

public class Information extends Activity implements View.OnClickListener{

	private ADG adg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information);

		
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
		
		
		//ボタン
		View imgbtn1 = findViewById(R.id.imagebutton1);
		imgbtn1.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		final int id = v.getId();		

		// onCreate registers only imagebutton1, so any other id does nothing here.
		if (id == R.id.imagebutton1) {
	            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.zhcn_ja_en_dic");
	            Intent i = new Intent(Intent.ACTION_VIEW, uri);
	            startActivity(i);
		}
	}
}
