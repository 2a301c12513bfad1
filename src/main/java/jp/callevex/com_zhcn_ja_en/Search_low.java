/*
 * Lists the entries of the category chosen in Search: the rows of tb whose genre equals the stored
 * Genre_id. Each entry is labeled from column 8, 5 or 4 when LanguageId is 4, 3 or anything else.
 * The header shows Genre_name. Tapping an entry stores its list position as Genre_id_low and opens
 * Detail, which finds the same entry by genre and genreid.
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

public class Search_low extends Activity {

	private ADG adg;

	StringBuilder sb = new StringBuilder();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_low);
		
		
	    ListView listView = findViewById(R.id.listview1);
		
	    // ※データベースの設計場所（DatabaseHelper.java）
	    DatabaseHelper dbHelper = new DatabaseHelper(this);
	    SQLiteDatabase db = dbHelper.getReadableDatabase();
	    
	    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
	    
	    // Genre_id defaults to 0 when unset, so the query then falls back to genre 0.
	    Cursor c = db.rawQuery("select * from tb where genre = '" + sp.getLong("Genre_id", 0) + "';", null);

	    //データの取得
		if(db != null) {
			try {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						this, R.layout.hm_customize_item_1);

				int result = c.getCount();
				c.moveToFirst();
				
				// Adds one list line per matching row in cursor order; an empty category gives an
				// empty list but still sets the header below.
				for (int i = 0; i < result; i++) {
					
					if(sp.getInt("LanguageId", 2) == 4) {
						
						String wordother = c.getString(8);
						
						adapter.add(wordother);
					} else if(sp.getInt("LanguageId", 2) == 3) {
						
						String wordjpn = c.getString(5);
						
						adapter.add(wordjpn);
					} else {
						
						String wordeng = c.getString(4);
						
						adapter.add(wordeng);
					}
					
					c.moveToNext();
				}
				c.close();
		
				TextView textview1 = findViewById(R.id.textview1);
				textview1.setText(sp.getString("Genre_name", "-"));
				
				db.close();
				
				listView.setAdapter(adapter);
		
			} catch(SQLException e) {
				//エラーメッセージ
				Toast.makeText(Search_low.this,"Please try again...",Toast.LENGTH_LONG).show();
			}
		}
		

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Search_low.this);
		    	// The zero-based position goes into Genre_id_low; Detail matches it against
		    	// genreid and shows it plus one, so the first entry appears as "-1".
		    	sp.edit().putLong("Genre_id_low", id).commit();
				Intent intent = new Intent();
				intent.setClassName("jp.callevex.com_zhcn_ja_en", "jp.callevex.com_zhcn_ja_en.Detail");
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
