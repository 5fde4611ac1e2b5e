/*
 * Stores business card profiles in a local SQLite database with two tables: one for plain cards
 * and one for cards that also carry a logo string. SQLiteOpenHelper opens the database lazily on
 * the first getWritableDatabase or getReadableDatabase call and runs onCreate or onUpgrade at that
 * point. Each add, update, read and delete method works on one of the two tables. Text values are
 * embedded as escaped SQL literals and ids are bound as arguments. Rows come back as lists of maps
 * keyed by the same column-name constants used to build the SQL.
 */
package com.telrirex.utills;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class SQLiteDatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "SQLITE";
    String data;
    public static final String DB_NAME = "BusinessCardDatabase";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops both
     * tables and with them every stored card.
     */
    private static final int DB_VERSION = 1;

    /**
     * Both tables share this id column; the read methods put it in each map so callers can pass it
     * back to the update and delete methods.
     */
    public static final String COLUMN_ID = "id";
    public static final String TABLE_NAME_SIMPLE_CARDS = "SimpleCards";
    public static final String TABLE_NAME_LOGO_CARDS = "LogoCards";
    public static final String FIRSTNAME = "firstname";
    public static final String LASTNAME = "lastname";
    public static final String ADDRESS = "address";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String EMAIL = "email";
    public static final String WEBSITE = "website";
    public static final String POST_DESIGNATION = "post_designation";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subtitle";
    public static final String LOGO = "logo";

    public SQLiteDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created; the two tables have the same columns
        // except that LogoCards adds logo. AUTOINCREMENT keeps SQLite from giving a deleted row's
        // id to a new card.
        db.execSQL("CREATE TABLE " + TABLE_NAME_SIMPLE_CARDS + "(id INTEGER PRIMARY KEY AUTOINCREMENT," + TITLE + " VARCHAR ," + SUBTITLE +
                    " VARCHAR ," + FIRSTNAME + " VARCHAR ," + LASTNAME + " VARCHAR ," + POST_DESIGNATION + " VARCHAR ," + ADDRESS + " VARCHAR ," +
                    PHONE_NUMBER + " VARCHAR ," + WEBSITE + " VARCHAR ," + EMAIL + " VARCHAR )" );
        db.execSQL("CREATE TABLE " + TABLE_NAME_LOGO_CARDS + "(id INTEGER PRIMARY KEY AUTOINCREMENT," + TITLE + " VARCHAR ," + SUBTITLE +
                " VARCHAR ," + FIRSTNAME + " VARCHAR ," + LASTNAME + " VARCHAR ," + POST_DESIGNATION + " VARCHAR ," + ADDRESS + " VARCHAR ," +
                PHONE_NUMBER + " VARCHAR ," + WEBSITE + " VARCHAR ," + EMAIL + " VARCHAR ," + LOGO + " VARCHAR )" );


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all cards rather than migrating them, and onCreate then
        // rebuilds both tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SIMPLE_CARDS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_LOGO_CARDS);
        onCreate(db);
    }


    public void addSimpleCard(String title, String subtitle, String firstname, String lastname, String post_designation, String address,
                        String phone_number, String website, String email){
        // SQLiteOpenHelper hands back the same open connection while it stays open, so it is not
        // closed here.
        SQLiteDatabase database = getWritableDatabase();
        // sqlEscapeString wraps each value in single quotes and doubles any inner ones, so O'Neil
        // becomes 'O''Neil' and cannot end the literal early. The id is not supplied; SQLite
        // assigns it.
        database.execSQL("INSERT INTO " + TABLE_NAME_SIMPLE_CARDS +"("+TITLE+","+SUBTITLE+","+FIRSTNAME+","+ LASTNAME +","+ POST_DESIGNATION
                +","+ADDRESS+","+ PHONE_NUMBER +","+ WEBSITE +","+ EMAIL +")"+" VALUES("+ DatabaseUtils.sqlEscapeString(title) +", "
                + DatabaseUtils.sqlEscapeString(subtitle)+", "+ DatabaseUtils.sqlEscapeString(firstname)+", "
                + DatabaseUtils.sqlEscapeString(lastname)+", "+ DatabaseUtils.sqlEscapeString(post_designation)+", "
                + DatabaseUtils.sqlEscapeString(address)+", "+ DatabaseUtils.sqlEscapeString(phone_number)+", "
                + DatabaseUtils.sqlEscapeString(website)+", "+ DatabaseUtils.sqlEscapeString(email)+");");
    }

    public void addLogoCard(String title, String subtitle, String firstname, String lastname, String post_designation, String address,
                        String phone_number, String website, String email , String  logo){
        SQLiteDatabase database = getWritableDatabase();
        Log.i("TAG", DatabaseUtils.sqlEscapeString(title));
     // Same as addSimpleCard with logo as a tenth value; the column list and the VALUES list must
     // stay in the same order.
     database.execSQL("INSERT INTO " + TABLE_NAME_LOGO_CARDS +"("+TITLE+","+SUBTITLE+","+FIRSTNAME+","+ LASTNAME +","+ POST_DESIGNATION
                +","+ADDRESS+","+ PHONE_NUMBER +","+ WEBSITE +","+ EMAIL +","+ LOGO +")"+" VALUES("+ DatabaseUtils.sqlEscapeString(title) +", "
                + DatabaseUtils.sqlEscapeString(subtitle)+", "+ DatabaseUtils.sqlEscapeString(firstname)+", "
                + DatabaseUtils.sqlEscapeString(lastname)+", "+ DatabaseUtils.sqlEscapeString(post_designation)+", "
                + DatabaseUtils.sqlEscapeString(address)+", "+ DatabaseUtils.sqlEscapeString(phone_number)+", "
                + DatabaseUtils.sqlEscapeString(website)+", "+ DatabaseUtils.sqlEscapeString(email)+", "+ DatabaseUtils.sqlEscapeString(logo)+""+");");
    }
    public void updateSimpleCardProfile(String id,String title, String subtitle, String firstname, String lastname, String post_designation, String address,
                                        String phone_number, String website, String email){
        SQLiteDatabase database = getWritableDatabase();
        // Every column is overwritten, so callers must pass the current value of any field they do
        // not mean to change. If no row has the given id, the statement changes nothing and raises
        // no error.
        String query = "UPDATE "+TABLE_NAME_SIMPLE_CARDS+" SET "+TITLE+"= "+DatabaseUtils.sqlEscapeString(title)+", "+SUBTITLE+"= "+DatabaseUtils.sqlEscapeString(subtitle)
                +", "+FIRSTNAME+"= "+DatabaseUtils.sqlEscapeString(firstname)+", "+LASTNAME+"= "+DatabaseUtils.sqlEscapeString(lastname)+", "+
                POST_DESIGNATION+"= "+DatabaseUtils.sqlEscapeString(post_designation)+", "+ADDRESS+"= "+DatabaseUtils.sqlEscapeString(address)
                +", "+PHONE_NUMBER+"= "+DatabaseUtils.sqlEscapeString(phone_number)+", "+WEBSITE+"= "+DatabaseUtils.sqlEscapeString(website)
                +", "+EMAIL+"= "+DatabaseUtils.sqlEscapeString(email)+" WHERE "+COLUMN_ID+"=?;";
        // id is bound as text, as the quoted literal was
        database.execSQL(query, new Object[]{String.valueOf(id)});
    }
    public void updateLogoCardProfile(String id,String title, String subtitle, String firstname, String lastname, String post_designation, String address,
                                  String phone_number, String website, String email , String logo){
        SQLiteDatabase database = getWritableDatabase();
        String query = "UPDATE "+TABLE_NAME_LOGO_CARDS+" SET "+TITLE+"= "+DatabaseUtils.sqlEscapeString(title)+", "+SUBTITLE+"= "+DatabaseUtils.sqlEscapeString(subtitle)
                +", "+FIRSTNAME+"= "+DatabaseUtils.sqlEscapeString(firstname)+", "+LASTNAME+"= "+DatabaseUtils.sqlEscapeString(lastname)+", "+
                POST_DESIGNATION+"= "+DatabaseUtils.sqlEscapeString(post_designation)+", "+ADDRESS+"= "+DatabaseUtils.sqlEscapeString(address)
                +", "+PHONE_NUMBER+"= "+DatabaseUtils.sqlEscapeString(phone_number)+", "+WEBSITE+"= "+DatabaseUtils.sqlEscapeString(website)
                +", "+EMAIL+"= "+DatabaseUtils.sqlEscapeString(email)+", "+LOGO+"= "+DatabaseUtils.sqlEscapeString(logo)+" WHERE "+COLUMN_ID+"=?;";
        // SQLite applies numeric affinity to the text argument when comparing it with the INTEGER
        // id column, so "7" matches row 7. A null id becomes the string "null" through
        // String.valueOf and matches no row.
        database.execSQL(query, new Object[]{String.valueOf(id)});
    }
    public ArrayList<HashMap<String,String>> getSimpleCardsProfileFromDatabase(){
        ArrayList<HashMap<String,String>> the_list = new ArrayList<HashMap<String,String>>();
        SQLiteDatabase database = this.getReadableDatabase();
        // SELECT * returns the columns in table order, but values are looked up by name below, so
        // that order does not matter here.
        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_NAME_SIMPLE_CARDS,null);
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop body is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            HashMap<String,String> map = new HashMap<String,String>();
            // getString turns the integer id into its decimal text, for example 12 becomes "12".
            map.put(COLUMN_ID,cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
            map.put(TITLE,cursor.getString(cursor.getColumnIndex(TITLE)));
            map.put(SUBTITLE,cursor.getString(cursor.getColumnIndex(SUBTITLE)));
            map.put(FIRSTNAME,cursor.getString(cursor.getColumnIndex(FIRSTNAME)));
            map.put(LASTNAME,cursor.getString(cursor.getColumnIndex(LASTNAME)));
            map.put(POST_DESIGNATION,cursor.getString(cursor.getColumnIndex(POST_DESIGNATION)));
            map.put(ADDRESS,cursor.getString(cursor.getColumnIndex(ADDRESS)));
            map.put(PHONE_NUMBER,cursor.getString(cursor.getColumnIndex(PHONE_NUMBER)));
            map.put(WEBSITE,cursor.getString(cursor.getColumnIndex(WEBSITE)));
            map.put(EMAIL,cursor.getString(cursor.getColumnIndex(EMAIL)));
            the_list.add(map);
            // The whole list built so far is logged once per row.
            Log.d(TAG, "getDataFromDatabase: "+the_list);
            cursor.moveToNext();
        }
        // The maps already hold the values, so the returned list stays usable after the cursor is
        // closed.
        cursor.close();
        return the_list;
    }

    public ArrayList<HashMap<String,String>> getLogoCardsProfileFromDatabase(){
        ArrayList<HashMap<String,String>> the_list = new ArrayList<HashMap<String,String>>();
        SQLiteDatabase database = this.getReadableDatabase();
        // Same loop as the simple-card read, run over LogoCards.
        Cursor cursor = database.rawQuery("SELECT * FROM "+TABLE_NAME_LOGO_CARDS,null);
        cursor.moveToFirst();
        while(!cursor.isAfterLast()){
            HashMap<String,String> map = new HashMap<String,String>();
            map.put(COLUMN_ID,cursor.getString(cursor.getColumnIndex(COLUMN_ID)));
            map.put(TITLE,cursor.getString(cursor.getColumnIndex(TITLE)));
            map.put(SUBTITLE,cursor.getString(cursor.getColumnIndex(SUBTITLE)));
            map.put(FIRSTNAME,cursor.getString(cursor.getColumnIndex(FIRSTNAME)));
            map.put(LASTNAME,cursor.getString(cursor.getColumnIndex(LASTNAME)));
            map.put(POST_DESIGNATION,cursor.getString(cursor.getColumnIndex(POST_DESIGNATION)));
            map.put(ADDRESS,cursor.getString(cursor.getColumnIndex(ADDRESS)));
            map.put(PHONE_NUMBER,cursor.getString(cursor.getColumnIndex(PHONE_NUMBER)));
            map.put(WEBSITE,cursor.getString(cursor.getColumnIndex(WEBSITE)));
            map.put(EMAIL,cursor.getString(cursor.getColumnIndex(EMAIL)));
            // Only this table has a logo column, so only these maps carry the LOGO key.
            map.put(LOGO,cursor.getString(cursor.getColumnIndex(LOGO)));
            the_list.add(map);
            Log.d(TAG, "getDataFromDatabase: "+the_list);
            cursor.moveToNext();
        }
        cursor.close();
        return the_list;
    }

    public boolean deleteSimpleCard(String cardId){
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "DELETE FROM "+TABLE_NAME_SIMPLE_CARDS+" WHERE "+COLUMN_ID+"=?";
        String idArg = String.valueOf(cardId);
        // The DELETE is run through rawQuery, whose cursor executes it when moveToFirst is called,
        // and then again through execSQL; the second run on the same id removes nothing more.
        Cursor cursor = db.rawQuery(query,new String[]{idArg});
        cursor.moveToFirst();
        cursor.close();
        db.execSQL(query, new Object[]{idArg});
        // True is returned whether or not a row with that id existed.
        return true;

    }
    public boolean deleteLogoCard(String cardId){
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "DELETE FROM "+TABLE_NAME_LOGO_CARDS+" WHERE "+COLUMN_ID+"=?";
        String idArg = String.valueOf(cardId);
        Cursor cursor = db.rawQuery(query,new String[]{idArg});
        cursor.moveToFirst();
        cursor.close();
        db.execSQL(query, new Object[]{idArg});
        // As in deleteSimpleCard, true does not show that a row was removed.
        return true;

    }
}
