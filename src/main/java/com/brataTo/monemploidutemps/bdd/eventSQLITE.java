/*
 * Defines the SQLite schema for seven tables (events, subjects, types, rooms, teachers, homework,
 * grades) and lets Android's SQLiteOpenHelper create it. GestionEvent builds this helper with the
 * file name "event.db" and version 1, then writes and reads through the database it returns. The
 * helper calls onCreate when the file does not exist yet, and onUpgrade when the stored version is
 * lower than the one given to the constructor.
 */
package com.brataTo.monemploidutemps.bdd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class eventSQLITE extends SQLiteOpenHelper {

    /**
     * These table and column names are separate copies of the strings GestionEvent uses in its
     * queries, so a rename must be made in both classes.
     */
    private static final String TABLE_EVENT = "table_event";
    private static final String TABLE_MATIERE = "table_matiere";
    private static final String TABLE_TYPE = "table_type";
    private static final String TABLE_SALLE = "table_salle";
    private static final String TABLE_PROF = "table_prof";
    private static final String TABLE_DEVOIR = "table_devoir";
    private static final String TABLE_NOTES = "table_notes";



    private static final String COL_ID = "id";
    private static final String COL_TEXT = "text";
    private static final String COL_MATIERE = "matiere";
    private static final String COL_TYPE = "type";
    private static final String COL_SALLE = "salle";
    private static final String COL_PROF = "prof";
    private static final String COL_HEURE_D = "heureD";
    private static final String COL_HEURE_F = "heureF";
    private static final String COL_MINUTE_D = "minuteD";
    private static final String COL_MINUTE_F = "minuteF";
    private static final String COL_AN = "an";
    private static final String COL_MOIS = "mois";
    private static final String COL_JOUR = "jour";
    private static final String COL_EXAM = "exam";
    private static final String COL_COULEUR = "col";
    private static final String COL_NOTIF = "notif";
    private static final String COL_NOTE = "note";
    private static final String COL_COEFF = "coeff";



    /**
     * Every column is NOT NULL, so an insert must supply all thirteen values, as insertEvent does.
     * SQLite gives the "int" columns integer affinity. The TEXT columns store the numeric ids that
     * insertEvent passes as text, so 3 is stored as '3'.
     */
    private static final String CREATE_BDD_EVENT = "CREATE TABLE " + TABLE_EVENT + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_MATIERE + " TEXT NOT NULL, "
            + COL_TYPE + " TEXT NOT NULL,"
            + COL_SALLE + " TEXT NOT NULL,"
            + COL_PROF + " TEXT NOT NULL,"
            + COL_AN + " int  NOT NULL,"
            + COL_MOIS + " int  NOT NULL,"
            + COL_JOUR + " int NOT NULL,"
            + COL_HEURE_D + " int NOT NULL,"
            + COL_HEURE_F + " int NOT NULL,"
            + COL_MINUTE_D + " int NOT NULL,"
            + COL_MINUTE_F + " int NOT NULL,"
            + COL_EXAM + " int NOT NULL,"
            + COL_NOTIF  + " int NOT NULL);";

    /**
     * The subject colour is an int kept in the column named "col", next to the subject's name.
     */
    private static final String CREATE_BDD_MATIERE = "CREATE TABLE " + TABLE_MATIERE + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_COULEUR + " int  NOT NULL,"
            + COL_MATIERE + " TEXT NOT NULL);";

    private static final String CREATE_BDD_TYPE = "CREATE TABLE " +TABLE_TYPE + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_TYPE + " TEXT NOT NULL);";

    private static final String CREATE_BDD_SALLE = "CREATE TABLE " +TABLE_SALLE + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_SALLE + " TEXT NOT NULL);";

    private static final String CREATE_BDD_PROF = "CREATE TABLE " +TABLE_PROF + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_PROF + " TEXT NOT NULL);";

    /**
     * GestionEvent has no method for the homework and grades tables, though they are created here
     * along with the others.
     */
    private static final String CREATE_BDD_DEVOIR = "CREATE TABLE " + TABLE_DEVOIR + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_TEXT + " TEXT NOT NULL, "
            + COL_MATIERE + " TEXT NOT NULL, "
            + COL_AN + " int  NOT NULL, "
            + COL_MOIS + " int  NOT NULL, "
            + COL_JOUR + " int NOT NULL);";

    /**
     * "float" gives REAL affinity, so a grade such as 12.5 with coefficient 1.5 keeps its
     * decimals.
     */
    private static final String CREATE_BDD_NOTES = "CREATE TABLE " + TABLE_NOTES + " ("
            + COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COL_MATIERE + " TEXT NOT NULL, "
            + COL_NOTE + " float  NOT NULL, "
            + COL_COEFF + " float  NOT NULL, "
            + COL_TEXT + " TEXT  NOT NULL);";


    /**
     * name is the database file name. A null factory makes queries return the default cursor, and
     * version decides whether onUpgrade runs.
     */
    public eventSQLITE(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The tables reference one another by no foreign key, so the order of creation does not
        // matter. SQLiteOpenHelper runs onCreate in a transaction, so if one statement fails, none
        // of the tables are kept.
        db.execSQL(CREATE_BDD_EVENT);
        db.execSQL(CREATE_BDD_MATIERE);
        db.execSQL(CREATE_BDD_TYPE);
        db.execSQL(CREATE_BDD_SALLE);
        db.execSQL(CREATE_BDD_PROF);
        db.execSQL(CREATE_BDD_DEVOIR);
        db.execSQL(CREATE_BDD_NOTES);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All stored rows are lost on an upgrade. Each DROP needs its table to exist, so a missing
        // table makes execSQL throw before onCreate can rebuild the schema.
        db.execSQL("DROP TABLE " + TABLE_EVENT + ";");
        db.execSQL("DROP TABLE " + TABLE_MATIERE + ";");
        db.execSQL("DROP TABLE " + TABLE_TYPE + ";");
        db.execSQL("DROP TABLE " + TABLE_SALLE + ";");
        db.execSQL("DROP TABLE " + TABLE_PROF + ";");
        db.execSQL("DROP TABLE " + TABLE_DEVOIR + ";");
        db.execSQL("DROP TABLE " + TABLE_NOTES + ";");
        onCreate(db);
    }
}
