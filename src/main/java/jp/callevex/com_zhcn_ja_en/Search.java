/*
 * Lists categories from every row of tb2 in the language set by LanguageId. On a tap it stores the
 * category's position and shown name in preferences, then opens Search_low. LanguageId 4 and 3
 * pick tb2 columns 4 and 3 with a Chinese or Japanese prompt. Any other value, including a missing
 * key, falls back to column 2 and an English prompt and is written back as 2.
 */
package jp.callevex.com_zhcn_ja_en;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.socdm.d.adgeneration.ADG;

public class Search extends Activity {

	private ADG adg;

	StringBuilder sb = new StringBuilder();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
	    
	    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

	    TextView textview1 = findViewById(R.id.textview1);
		ListView listView = findViewById(R.id.listview1);

		
		// 管理用DBオブジェクティの取得
	    DatabaseHelper dbHelper = new DatabaseHelper(this);
	    SQLiteDatabase db = dbHelper.getReadableDatabase();
	    
		//クエリーの発行
	    Cursor cc = db.rawQuery("select * from tb2;", null);

	    //データの取得
		if(db != null) {
			try {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						this, R.layout.hm_customize_item_1);
				
				// The loop runs once per row of tb2; with zero rows the list stays empty and
				// textview1 keeps its layout text, since the prompt is set only inside the loop.
				int result = cc.getCount();
				cc.moveToFirst();
				
				for (int i = 0; i < result; i++) {
					
					if(sp.getInt("LanguageId", 2) == 4) {
						textview1.setText("请选择一个类别");
						String cat_wordother = cc.getString(4);
						adapter.add(cat_wordother);
					} else if(sp.getInt("LanguageId", 2) == 3) {
						textview1.setText("カテゴリをお選びください");
						String cat_wordjpn = cc.getString(3);
						adapter.add(cat_wordjpn);
					} else {
						// Normalizes an unset or unknown LanguageId to 2, so the stored value
						// matches the English column used here.
						sp.edit().putInt("LanguageId", 2).commit();
						textview1.setText("Please choose a category");
						String cat_wordeng = cc.getString(2);
						adapter.add(cat_wordeng);
					}
					// Advances one row per pass; the row count, not moveToNext's result, ends the
					// loop.
					cc.moveToNext();
				}
				cc.close();
				db.close();
				listView.setAdapter(adapter);
				
			} catch(SQLException e) {
				//エラーメッセージ
				Toast.makeText(Search.this,"Please try again...",Toast.LENGTH_LONG).show();
			}
		}
		

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final String item = (String) parent.getItemAtPosition(position);
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Search.this);
		    	// For an ArrayAdapter the id is the zero-based position, so Genre_id is the row's
		    	// order in tb2 (0 for the first row); Search_low and Detail match it against tb's
		    	// genre column.
		    	sp.edit().putLong("Genre_id", id).commit();
		    	// Genre_name becomes the header in Search_low and the first part of Detail's
		    	// "name-number" title.
		    	sp.edit().putString("Genre_name", item).commit();
				Intent intent = new Intent();
				intent.setClassName("jp.callevex.com_zhcn_ja_en", "jp.callevex.com_zhcn_ja_en.Search_low");
				startActivity(intent);
		    }
		});
		
		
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
		
	}
}
