package jp.callevex.com_zhcn_ja_en;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The word book's database: tb holds the words and tb2 the genre names in each language. Both are
 * filled from assets/words.tsv, whose lines name their table and then give its columns after _id.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private final Context context;

	public DatabaseHelper(Context context) {
		// onCreate, and with it the whole load of words.tsv, runs only when words.db does not
		// exist yet.
		super(context, "words.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// no, genre and genreid are INTEGER, so the callers' quoted numbers ('3') match them.
		db.execSQL("create table tb (_id integer primary key autoincrement, no integer, genre integer,"
				+ " genreid integer, wordeng text, wordjpn text, wordjpny text, wordjpnh text,"
				+ " wordother text, wordothery text);");
		db.execSQL("create table tb2 (_id integer primary key autoincrement, genre integer,"
				+ " genreeng text, genrejpn text, genreother text);");
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(context.getAssets().open("words.tsv"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// split drops trailing empty fields, so a line ending in empty columns binds too
				// few values and its insert throws.
				String[] fields = line.split("\t");
				// The first field names the table and the rest bind as values, with null taking
				// _id: a tb line of ten fields gives null and nine ?s.
				StringBuilder sql = new StringBuilder("insert into " + fields[0] + " values (null");
				for (int i = 1; i < fields.length; i++) {
					sql.append(", ?");
				}
				db.execSQL(sql.append(");").toString(), Arrays.copyOfRange(fields, 1, fields.length));
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
