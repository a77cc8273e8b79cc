/*
 * Keeps a local SQLite copy of operator lists in six tables that share one column layout: an
 * auto-assigned ID plus NAME, IMG, STATUS and CODE text. The tables are created on first open and
 * dropped and remade empty on any version change. Callers fill a table one row at a time through
 * the insert methods and later read it back as OperatorBean objects, either one row by ID, every
 * row, or, for two tables, the rows whose STATUS matches a given value. All column and table names
 * come from the static strings, so the schema, the inserts and the queries stay in step only while
 * those strings agree.
 */
package recharge.duniya.services.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import recharge.duniya.services.pojo.OpretorsPojo.OperatorBean;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name and table names are plain public statics; changing one after a device already
     * holds the file, without raising the version, makes queries name tables that do not exist
     * there.
     */
    public static String DATABASE = "mydb.db";
    public static String OPTABLE = "OPTABLE";
    public static String GASTABLE = "GASTABLE";
    public static String WATERTABLE = "WATERTABLE";
    public static String LANDLINETABLE = "LANDLINETABLE";
    public static String INSURANCETABLE = "INSURANCETABLE";
    public static String GASBOOKINGTABLE="GASBOOKINGTABLE";

    /**
     * These hold the CREATE statements and are assigned only inside onCreate. onCreate runs only
     * when the database file is first created or upgraded, so on an instance opened over an existing
     * file they stay null and the insert methods print "Hello null".
     */
    String createOpTable;
    String createGasTable;
    String createWaterTable;
    String createInsuranceTable;
    String createLandlineTable;
    String createGasBookingTable;

    /**
     * Column names used by every CREATE, insert and query; renaming one needs a version bump so
     * onUpgrade rebuilds the tables with the new name.
     */
    public static String ID = "ID";
    public static String NAME = "NAME";
    public static String CODE = "CODE";
    public static String IMG = "IMG";
    public static String STATUS = "STATUS";

    private Context appContext;

    /**
     * Version 1 and no cursor factory; nothing is opened here, the file is opened or created on
     * the first getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseHelper(Context app) {
        super(app, DATABASE, null, 1);
        this.appContext = app;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table gets the same five columns, which lets each insert method use the same
        // ContentValues keys and each read method the same column lookups.
        createOpTable = "CREATE TABLE " + OPTABLE +
                "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " Text, " + IMG + " Text," + STATUS + " Text," + CODE + " Text);";

        createGasTable = "CREATE TABLE " + GASTABLE +
                "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " Text, " + IMG + " Text," + STATUS + " Text," + CODE + " Text);";

        createWaterTable = "CREATE TABLE " + WATERTABLE +
                "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " Text, " + IMG + " Text," + STATUS + " Text," + CODE + " Text);";


        createInsuranceTable = "CREATE TABLE " + INSURANCETABLE +
                "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " Text, " + IMG + " Text," + STATUS + " Text," + CODE + " Text);";

        createLandlineTable = "CREATE TABLE " + LANDLINETABLE +
                "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " Text, " + IMG + " Text," + STATUS + " Text," + CODE + " Text);";

        createGasBookingTable = "CREATE TABLE " + GASBOOKINGTABLE +
                "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + NAME + " Text, " + IMG + " Text," + STATUS + " Text," + CODE + " Text);";

        // Runs only when the file does not yet exist or from onUpgrade, so a new table added here
        // reaches existing installs only through a version bump.
        db.execSQL(createOpTable);
        db.execSQL(createGasTable);
        db.execSQL(createWaterTable);
        db.execSQL(createInsuranceTable);
        db.execSQL(createLandlineTable);
        db.execSQL(createGasBookingTable);
    }

    /**
     * A version change discards every stored operator row in all six tables, and nothing is
     * migrated: the tables are made again empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + OPTABLE + " ;");
        db.execSQL("DROP TABLE IF EXISTS " + GASTABLE + " ;");
        db.execSQL("DROP TABLE IF EXISTS " + WATERTABLE + " ;");
        db.execSQL("DROP TABLE IF EXISTS " + INSURANCETABLE + " ;");
        db.execSQL("DROP TABLE IF EXISTS " + LANDLINETABLE + " ;");
        db.execSQL("DROP TABLE IF EXISTS " + GASBOOKINGTABLE + " ;");
        // DROP IF EXISTS lets the rebuild go ahead even when one of the tables is already gone.
        onCreate(db);
    }

    /**
     * Adds one row to OPTABLE and returns its new ID, or -1 when SQLiteDatabase.insert fails; ID
     * is left out so AUTOINCREMENT assigns it, the first row getting 1. No column is unique, so
     * inserting the same operator twice stores two rows. Note the argument order image, status,
     * name, code differs from the column order.
     */
    public long insertdata(String image, String statusId, String nombre, String code) {
        System.out.print("Hello " + createOpTable);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IMG, image);
        values.put(STATUS, statusId);
        values.put(NAME, nombre);
        values.put(CODE, code);

        // Keys and values are bound by SQLite, so quotes or other characters in the strings need
        // no escaping.
        return db.insert(OPTABLE, null, values);
    }

    /**
     * Same row shape as insertdata, written to WATERTABLE.
     */
    public long insertwaterdata(String image, String statusId, String nombre, String code) {
        System.out.print("Hello " + createOpTable);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IMG, image);
        values.put(STATUS, statusId);
        values.put(NAME, nombre);
        values.put(CODE, code);

        return db.insert(WATERTABLE, null, values);
    }

    /**
     * Same row shape as insertdata, written to INSURANCETABLE.
     */
    public long insertinsurancedata(String image, String statusId, String nombre, String code) {
        System.out.print("Hello " + createOpTable);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IMG, image);
        values.put(STATUS, statusId);
        values.put(NAME, nombre);
        values.put(CODE, code);

        return db.insert(INSURANCETABLE, null, values);
    }

    /**
     * Same row shape as insertdata, written to LANDLINETABLE.
     */
    public long insertlandlinedata(String image, String statusId, String nombre, String code) {
        System.out.print("Hello " + createOpTable);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IMG, image);
        values.put(STATUS, statusId);
        values.put(NAME, nombre);
        values.put(CODE, code);

        return db.insert(LANDLINETABLE, null, values);
    }

    /**
     * Same row shape as insertdata, written to GASBOOKINGTABLE.
     */
    public long insertgasbookingdata(String image, String statusId, String nombre, String code) {
        System.out.print("Hello " + createOpTable);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IMG, image);
        values.put(STATUS, statusId);
        values.put(NAME, nombre);
        values.put(CODE, code);

        return db.insert(GASBOOKINGTABLE, null, values);
    }

    /**
     * Same row shape as insertdata, written to GASTABLE.
     */
    public long insertgasdata(String image, String statusId, String nombre, String code) {
        System.out.print("Hello " + createOpTable);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IMG, image);
        values.put(STATUS, statusId);
        values.put(NAME, nombre);
        values.put(CODE, code);

        return db.insert(GASTABLE, null, values);
    }

    /**
     * Looks up a single OPTABLE row by its ID; when no row matches, the caller gets the empty
     * OperatorBean built by the no-argument constructor rather than null, so callers cannot tell a
     * miss from an empty row by a null check.
     */
    public OperatorBean getallop(long id) {

        SQLiteDatabase db = this.getReadableDatabase();
        OperatorBean pi = new OperatorBean();

        // The ID goes in as a bound string argument, so id 3 becomes the selection ID=? with
        // argument "3"; IDs come from the insert methods' return values.
        Cursor cursor = db.query(OPTABLE, new String[]{ID, NAME, IMG, STATUS, CODE}, ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            // Values are passed in the order CODE, NAME, IMG, STATUS, which has to match the
            // parameter order of this OperatorBean constructor.
            pi = new OperatorBean(
                    cursor.getString(cursor.getColumnIndex(CODE)),
                    cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(IMG)),
                    cursor.getString(cursor.getColumnIndex(STATUS)));

            cursor.close();
        }
        return pi;
    }

    /**
     * Same single-row lookup as getallop, reading GASTABLE.
     */
    public OperatorBean getallgasop(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        OperatorBean pi = new OperatorBean();

        Cursor cursor = db.query(GASTABLE, new String[]{ID, NAME, IMG, STATUS, CODE}, ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            pi = new OperatorBean(
                    cursor.getString(cursor.getColumnIndex(CODE)),
                    cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(IMG)),
                    cursor.getString(cursor.getColumnIndex(STATUS)));

            cursor.close();
        }
        return pi;
    }

    /**
     * Same single-row lookup as getallop, reading WATERTABLE.
     */
    public OperatorBean getallWaterop(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        OperatorBean pi = new OperatorBean();

        Cursor cursor = db.query(WATERTABLE, new String[]{ID, NAME, IMG, STATUS, CODE}, ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            pi = new OperatorBean(
                    cursor.getString(cursor.getColumnIndex(CODE)),
                    cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(IMG)),
                    cursor.getString(cursor.getColumnIndex(STATUS)));

            cursor.close();
        }
        return pi;
    }

    /**
     * Same single-row lookup as getallop, reading INSURANCETABLE.
     */
    public OperatorBean getallInsuranceop(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        OperatorBean pi = new OperatorBean();

        Cursor cursor = db.query(INSURANCETABLE, new String[]{ID, NAME, IMG, STATUS, CODE}, ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            pi = new OperatorBean(
                    cursor.getString(cursor.getColumnIndex(CODE)),
                    cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(IMG)),
                    cursor.getString(cursor.getColumnIndex(STATUS)));

            cursor.close();
        }
        return pi;
    }

    /**
     * Same single-row lookup as getallop, reading LANDLINETABLE.
     */
    public OperatorBean getallLandline(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        OperatorBean pi = new OperatorBean();

        Cursor cursor = db.query(LANDLINETABLE, new String[]{ID, NAME, IMG, STATUS, CODE}, ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            pi = new OperatorBean(
                    cursor.getString(cursor.getColumnIndex(CODE)),
                    cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(IMG)),
                    cursor.getString(cursor.getColumnIndex(STATUS)));

            cursor.close();
        }
        return pi;
    }

    /**
     * Same single-row lookup as getallop, reading GASBOOKINGTABLE.
     */
    public OperatorBean getallGasbooking(long id) {
        SQLiteDatabase db = this.getReadableDatabase();
        OperatorBean pi = new OperatorBean();
        Cursor cursor = db.query(GASBOOKINGTABLE, new String[]{ID, NAME, IMG, STATUS, CODE}, ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            pi = new OperatorBean(
                    cursor.getString(cursor.getColumnIndex(CODE)),
                    cursor.getString(cursor.getColumnIndex(NAME)),
                    cursor.getString(cursor.getColumnIndex(IMG)),
                    cursor.getString(cursor.getColumnIndex(STATUS)));
            cursor.close();
        }
        return pi;
    }

    /**
     * Returns every OPTABLE row as a new OperatorBean filled through its setters; the ID column is
     * read by the query but not copied into the bean. An empty table yields an empty list, never
     * null.
     */
    public List<OperatorBean> getallopretors() {
        OperatorBean pi;
        List<OperatorBean> operatorsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // There is no ORDER BY, so the list follows whatever order SQLite returns the rows in.
        Cursor cursor = db.rawQuery("select * from " + OPTABLE + "", null);
        StringBuffer buffer = new StringBuffer();
        // moveToFirst is false for an empty result, which skips the do-while; without that check
        // the loop would read from a cursor with no current row.
        if (cursor.moveToFirst()) {
            do {
                pi = new OperatorBean();
                pi.setOperator_img(cursor.getString(cursor.getColumnIndex(IMG)));
                pi.setStateID(cursor.getString(cursor.getColumnIndex(STATUS)));
                pi.setOperatorname(cursor.getString(cursor.getColumnIndex(NAME)));
                pi.setOpcodenew(cursor.getString(cursor.getColumnIndex(CODE)));
                operatorsList.add(pi);
            } while (cursor.moveToNext());
        }
        // Closes the helper's shared connection, so a later call reopens it through
        // getWritableDatabase.
        db.close();
        return operatorsList;
    }


    /**
     * Same full read as getallopretors, from GASTABLE.
     */
    public List<OperatorBean> getallgasopretors() {
        OperatorBean pi;
        List<OperatorBean> operatorsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + GASTABLE + "", null);
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                pi = new OperatorBean();
                pi.setOperator_img(cursor.getString(cursor.getColumnIndex(IMG)));
                pi.setStateID(cursor.getString(cursor.getColumnIndex(STATUS)));
                pi.setOperatorname(cursor.getString(cursor.getColumnIndex(NAME)));
                pi.setOpcodenew(cursor.getString(cursor.getColumnIndex(CODE)));
                operatorsList.add(pi);
            } while (cursor.moveToNext());
        }
        db.close();
        return operatorsList;
    }

    /**
     * Same full read as getallopretors, from WATERTABLE.
     */
    public List<OperatorBean> getallwateropretors() {
        OperatorBean pi;
        List<OperatorBean> operatorsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + WATERTABLE + "", null);
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                pi = new OperatorBean();
                pi.setOperator_img(cursor.getString(cursor.getColumnIndex(IMG)));
                pi.setStateID(cursor.getString(cursor.getColumnIndex(STATUS)));
                pi.setOperatorname(cursor.getString(cursor.getColumnIndex(NAME)));
                pi.setOpcodenew(cursor.getString(cursor.getColumnIndex(CODE)));
                operatorsList.add(pi);
            } while (cursor.moveToNext());
        }
        db.close();
        return operatorsList;
    }

    /**
     * Same full read as getallopretors, from INSURANCETABLE.
     */
    public List<OperatorBean> getallInsuranceopretors() {
        OperatorBean pi;
        List<OperatorBean> operatorsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + INSURANCETABLE + "", null);
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                pi = new OperatorBean();
                pi.setOperator_img(cursor.getString(cursor.getColumnIndex(IMG)));
                pi.setStateID(cursor.getString(cursor.getColumnIndex(STATUS)));
                pi.setOperatorname(cursor.getString(cursor.getColumnIndex(NAME)));
                pi.setOpcodenew(cursor.getString(cursor.getColumnIndex(CODE)));
                operatorsList.add(pi);
            } while (cursor.moveToNext());
        }
        db.close();
        return operatorsList;
    }

    /**
     * Same full read as getallopretors, from LANDLINETABLE.
     */
    public List<OperatorBean> getallLandlineopretors() {
        OperatorBean pi;
        List<OperatorBean> operatorsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + LANDLINETABLE + "", null);
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                pi = new OperatorBean();
                pi.setOperator_img(cursor.getString(cursor.getColumnIndex(IMG)));
                pi.setStateID(cursor.getString(cursor.getColumnIndex(STATUS)));
                pi.setOperatorname(cursor.getString(cursor.getColumnIndex(NAME)));
                pi.setOpcodenew(cursor.getString(cursor.getColumnIndex(CODE)));
                operatorsList.add(pi);
            } while (cursor.moveToNext());
        }
        db.close();
        return operatorsList;
    }


    /**
     * Same full read as getallopretors, from GASBOOKINGTABLE.
     */
    public List<OperatorBean> getallGasBookingopretors() {
        OperatorBean pi;
        List<OperatorBean> operatorsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + GASBOOKINGTABLE + "", null);
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                pi = new OperatorBean();
                pi.setOperator_img(cursor.getString(cursor.getColumnIndex(IMG)));
                pi.setStateID(cursor.getString(cursor.getColumnIndex(STATUS)));
                pi.setOperatorname(cursor.getString(cursor.getColumnIndex(NAME)));
                pi.setOpcodenew(cursor.getString(cursor.getColumnIndex(CODE)));
                operatorsList.add(pi);
            } while (cursor.moveToNext());
        }
        db.close();
        return operatorsList;
    }


    /**
     * Returns the OPTABLE rows whose STATUS equals state, built the same way as getallopretors; no
     * match gives an empty list. String.valueOf turns a null state into the text "null", so a null
     * argument matches only rows that stored that text.
     */
    public List<OperatorBean> getallopretorsusingstate(String state) {
        OperatorBean pi;
        List<OperatorBean> operatorsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // state is bound as a parameter rather than concatenated into the SQL
        Cursor cursor = db.rawQuery("select * from " + OPTABLE + " where STATUS = +? ", new String[]{String.valueOf(state)});
        StringBuffer buffer = new StringBuffer();
        // STATUS is stored as text, so the value must be given in the same form it was inserted in
        // for rows to match.
        if (cursor.moveToFirst()) {
            do {
                pi = new OperatorBean();
                pi.setOperator_img(cursor.getString(cursor.getColumnIndex(IMG)));
                pi.setStateID(cursor.getString(cursor.getColumnIndex(STATUS)));
                pi.setOperatorname(cursor.getString(cursor.getColumnIndex(NAME)));
                pi.setOpcodenew(cursor.getString(cursor.getColumnIndex(CODE)));
                operatorsList.add(pi);
            } while (cursor.moveToNext());
        }
        // Closing here has the same effect as in getallopretors: the next call opens a fresh
        // connection.
        db.close();
        return operatorsList;
    }

    /**
     * Same STATUS filter as getallopretorsusingstate, applied to GASTABLE; a null state likewise
     * becomes the text "null".
     */
    public List<OperatorBean> getallGASopretorsusingstate(String state) {
        OperatorBean pi;
        List<OperatorBean> operatorsList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // state is bound as a parameter rather than concatenated into the SQL
        Cursor cursor = db.rawQuery("select * from " + GASTABLE + " where STATUS = +? ", new String[]{String.valueOf(state)});
        StringBuffer buffer = new StringBuffer();
        if (cursor.moveToFirst()) {
            do {
                pi = new OperatorBean();
                pi.setOperator_img(cursor.getString(cursor.getColumnIndex(IMG)));
                pi.setStateID(cursor.getString(cursor.getColumnIndex(STATUS)));
                pi.setOperatorname(cursor.getString(cursor.getColumnIndex(NAME)));
                pi.setOpcodenew(cursor.getString(cursor.getColumnIndex(CODE)));
                operatorsList.add(pi);
            } while (cursor.moveToNext());
        }
        db.close();
        return operatorsList;
    }

}
