/*
 * Shows one dictionary entry and lets the user page through entries. onCreate finds the entry from
 * the category and sub-position that the two list screens stored in preferences. It fills six text
 * views from columns 4 to 9 of the matching tb row. It also saves the row's column 1 value as
 * Number_Code and the row count of tb as recodeMax. onClick reads those two keys back to step to
 * the previous or next entry by the no column, wrapping at both ends, and redraws the header and
 * fields. A long press on any field copies its text to the clipboard.
 */
package jp.callevex.com_zhcn_ja_en;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.socdm.d.adgeneration.ADG;

public class Detail extends Activity implements View.OnClickListener {

	private ADG adg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		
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
		View imgbtn2 = findViewById(R.id.imagebutton2);
		imgbtn2.setOnClickListener(this);
		
	    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Genre_id_low is the id Search_low stored from a list tap, which for an ArrayAdapter is
		// the zero-based position, so adding 1 gives a one-based sub-number: position 2 shows as
		// "name-3".
		Long Sum_Genre_id = sp.getLong("Genre_id_low", 0)+1;
		TextView textview1 = findViewById(R.id.textview1);
		textview1.setText(sp.getString("Genre_name", "-")+"-"+Sum_Genre_id);
		
	    DatabaseHelper dbHelper = new DatabaseHelper(this);
	    SQLiteDatabase db = dbHelper.getReadableDatabase();
	    // Selects the entry whose genre and genreid match the category and sub-position chosen in
	    // the two list screens; only the first matching row is read below.
	    Cursor c = db.rawQuery("select * from tb where genre = '" + sp.getLong("Genre_id", 0) + "' AND "
				+"genreid = '" + sp.getLong("Genre_id_low", 0) + "' ;", null);
		
	    // recodeMax counts every row of tb, not just this category, so the previous and next
	    // buttons wrap across the whole table.
	    Long recodeCount = DatabaseUtils.queryNumEntries(db, "tb");
	    sp.edit().putLong("recodeMax", recodeCount).commit();
	    
	    
	    if(db != null) {
			try {
				//データベースからデータを取得
				c.moveToFirst();
				Integer Number = c.getInt(1);
				// Number_Code is the paging start point that onClick reads; if it were never
				// written, paging would start from the default 0.
				sp.edit().putInt("Number_Code", Number).commit();
				String wordeng = c.getString(4);
				String wordjpn = c.getString(5);
				String wordjpny = c.getString(6);
				String wordjpnh = c.getString(7);
				String wordother = c.getString(8);
				String wordothery = c.getString(9);
				
				TextView textview3 = findViewById(R.id.textview3);
				textview3.setText(wordeng);
				TextView textview5 = findViewById(R.id.textview5);
				textview5.setText(wordjpn);
				TextView textview6 = findViewById(R.id.textview6);
				textview6.setText(wordjpny);
				TextView textview7 = findViewById(R.id.textview7);
				textview7.setText(wordjpnh);
				TextView textview9 = findViewById(R.id.textview9);
				textview9.setText(wordother);
				TextView textview10 = findViewById(R.id.textview10);
				textview10.setText(wordothery);
				
				c.close();
				db.close();
				
				//コンテキストメニューの設定
				registerForContextMenu(textview3);
				registerForContextMenu(textview5);
				registerForContextMenu(textview6);
				registerForContextMenu(textview7);
				registerForContextMenu(textview9);
				registerForContextMenu(textview10);
			
			} catch(SQLException e) {
				//エラーメッセージ
				Toast.makeText(Detail.this,"Please try again...",Toast.LENGTH_LONG).show();
			}
		}
	}
	
	//コンテキストメニュー
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Uses the context-menu callback only as a long-press hook and adds no menu items; the
		// pressed view's id picks which field's text goes to the clipboard, and an id outside the
		// six branches leaves the clipboard as it was.
		final int viewId = v.getId();		

		ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		if (viewId == R.id.textview3) {
	        TextView textview3 = findViewById(R.id.textview3);
			cm.setText(textview3.getText().toString());
		} else if (viewId == R.id.textview5) {
	        TextView textview5 = findViewById(R.id.textview5);
			cm.setText(textview5.getText().toString());
		} else if (viewId == R.id.textview6) {
	        TextView textview6 = findViewById(R.id.textview6);
			cm.setText(textview6.getText().toString());
		} else if (viewId == R.id.textview7) {
	        TextView textview7 = findViewById(R.id.textview7);
			cm.setText(textview7.getText().toString());
		} else if (viewId == R.id.textview9) {
	        TextView textview9 = findViewById(R.id.textview9);
			cm.setText(textview9.getText().toString());
		} else if (viewId == R.id.textview10) {
	        TextView textview10 = findViewById(R.id.textview10);
			cm.setText(textview10.getText().toString());
		} 
		// The toast reads the clipboard back, so it shows the text just copied.
		Toast.makeText(Detail.this, "Copy to Clipboard\n\n" + cm.getText(), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onClick(View v) {
	    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Number_Code holds the column 1 value of the entry on screen; it defaults to 0 if it was
		// never stored.
		Integer Cnt = sp.getInt("Number_Code", 0);
		
		int id = v.getId();
		if (id == R.id.imagebutton1) {
			Cnt = Cnt-1;
		} else if (id == R.id.imagebutton2) {
			Cnt = Cnt+1;
		}
		
		// Wraps Cnt into 0..recodeMax-1: with recodeMax 100, previous from 0 gives -1 and becomes
		// 99, and next from 99 gives 100 and becomes 0; any other value passes through unchanged.
		if(Cnt < 0) {
			Cnt = (int)sp.getLong("recodeMax", 0) - 1;
		} else if(Cnt == sp.getLong("recodeMax", 0)) {
			Cnt = 0;
		}

	    DatabaseHelper dbHelper = new DatabaseHelper(this);
	    SQLiteDatabase db = dbHelper.getReadableDatabase();
	    // Looks up the stepped entry by its no column; the column 1 value of the row found becomes
	    // the new Number_Code for the next press.
	    Cursor c = db.rawQuery("select * from tb where no = '" + Cnt + "' ;", null);
	    
	    if(db != null) {
			try {
				//データベースからデータを取得
				c.moveToFirst();
				Integer Number = c.getInt(1);
				sp.edit().putInt("Number_Code", Number).commit();
				Integer Genre = c.getInt(2);
			    // Reads the category name from tb2 for this row's genre, in the column given by
			    // LanguageId (2, 3 or 4 from MainActivity's language picker, default 2), the same
			    // columns Search lists.
			    Cursor cc = db.rawQuery("select * from tb2 where genre = '" + Genre + "' ;", null);
			    cc.moveToFirst();
			    String wordgenre = cc.getString(sp.getInt("LanguageId", 2));
				Integer Genre_id_low = c.getInt(3);
				String wordeng = c.getString(4);
				String wordjpn = c.getString(5);
				String wordjpny = c.getString(6);
				String wordjpnh = c.getString(7);
				String wordother = c.getString(8);
				String wordothery = c.getString(9);
				// Same one-based sub-number as onCreate: genreid 0 shows as "-1".
				Integer Sum_Genre_id = Genre_id_low+1;
				
				TextView textview1 = findViewById(R.id.textview1);
				textview1.setText(wordgenre+"-"+Sum_Genre_id);
				TextView textview3 = findViewById(R.id.textview3);
				textview3.setText(wordeng);
				TextView textview5 = findViewById(R.id.textview5);
				textview5.setText(wordjpn);
				TextView textview6 = findViewById(R.id.textview6);
				textview6.setText(wordjpny);
				TextView textview7 = findViewById(R.id.textview7);
				textview7.setText(wordjpnh);
				TextView textview9 = findViewById(R.id.textview9);
				textview9.setText(wordother);
				TextView textview10 = findViewById(R.id.textview10);
				textview10.setText(wordothery);
				
				c.close();
				cc.close();
				db.close();
			} catch(SQLException e) {
				//エラーメッセージ
				Toast.makeText(Detail.this,"Please try again...",Toast.LENGTH_LONG).show();
			}
		}

	}
}
