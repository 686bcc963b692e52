package com.brataTo.monemploidutemps.bdd;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Single entry point to the event, subject, type, room and teacher tables. Write methods fetch the
 * writable handle themselves, but read methods use the bdd field as it stands, so open() or a
 * write must run before any query.
 */
public class GestionEvent {

    private static final String NOM_BDD = "event.db";
    /**
     * Raising this number makes eventSQLITE.onUpgrade drop and recreate every table, which erases
     * all stored events, subjects, types, rooms and teachers.
     */
    private static final int VERSION_BDD = 1;

    /**
     * These names must match the ones eventSQLITE uses to build the schema; a mismatch only shows
     * up at runtime as an SQL error.
     */
    private static final String TABLE_EVENT = "table_event";
    private static final String TABLE_MATIERE = "table_matiere";
    private static final String TABLE_TYPE = "table_type";
    private static final String TABLE_SALLE = "table_salle";
    private static final String TABLE_PROF = "table_prof";
    private static final String COL_ID = "id";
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
    private static final String COL_NOTIF = "notif";
    private static final String COL_COULEUR = "col";

    private SQLiteDatabase bdd;
    private eventSQLITE maBase;

    public GestionEvent(Context context){
        //On crée le helper de la BDD
        maBase = new eventSQLITE(context, NOM_BDD, null, VERSION_BDD);
    }

    public void open(){
        //on ouvre la BDD en écriture
        bdd = maBase.getWritableDatabase();
    }

    /**
     * Needs open() or a write beforehand, otherwise bdd is still null. Later writes reopen the
     * database, but queries keep using this closed handle until open() runs again.
     */
    public void close(){
        //on ferme l'accès à la BDD
        bdd.close();
    }

    /**
     * This is the shared handle, so closing it also closes it for this class.
     */
    public SQLiteDatabase getBDD(){
        return bdd;
    }

    /**
     * The four ids go into columns declared TEXT, so SQLite stores them as text. Every column is
     * NOT NULL, so all thirteen values must be put. Returns the new row id, or -1 if the insert
     * fails.
     */
    public long insertEvent(long titremat, long titretype, long titresalle ,long titreprof, int heureD, int heureF,int minuteD, int minuteF,int an, int mois, int jour, int exam, int notif){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_MATIERE, titremat);
        values.put(COL_TYPE, titretype);
        values.put(COL_SALLE, titresalle);
        values.put(COL_PROF, titreprof);
        values.put(COL_HEURE_D, heureD);
        values.put(COL_HEURE_F, heureF);
        values.put(COL_MINUTE_D, minuteD);
        values.put(COL_MINUTE_F, minuteF);
        values.put(COL_AN, an);
        values.put(COL_MOIS, mois);
        values.put(COL_JOUR, jour);
        values.put(COL_EXAM, exam);
        values.put(COL_NOTIF, notif);
        //on insère l'objet dans la BDD via le ContentValues
        bdd = maBase.getWritableDatabase();
        return bdd.insert(TABLE_EVENT, null,values);
    }

    /**
     * Returns the number of rows changed: 0 when no event has idtitre, otherwise 1 since id is the
     * primary key. The date is rewritten along with everything else.
     */
    public long updateEvent(int idtitre, long titremat, long titretype, long titresalle, long titreprof,int heureD, int heureF, int minuteD, int minuteF,int an, int mois, int jour, int exam, int notif){
        //La mise à jour d'un événement dans la BDD fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quel événement on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_MATIERE, titremat);
        values.put(COL_TYPE, titretype);
        values.put(COL_SALLE, titresalle);
        values.put(COL_PROF, titreprof);
        values.put(COL_HEURE_D, heureD);
        values.put(COL_HEURE_F, heureF);
        values.put(COL_MINUTE_D, minuteD);
        values.put(COL_MINUTE_F, minuteF);
        values.put(COL_AN, an);
        values.put(COL_MOIS, mois);
        values.put(COL_JOUR, jour);
        values.put(COL_EXAM, exam);
        values.put(COL_NOTIF, notif);
        bdd = maBase.getWritableDatabase();
        return bdd.update(TABLE_EVENT, values, COL_ID + " = " +idtitre, null);
    }

    /**
     * The id is bound as an argument, so a string that matches no row simply yields 0.
     */
    public int removeEventWithID(String  id){
        //Suppression d'un événement de la BDD grâce à l'ID
        bdd = maBase.getWritableDatabase();
        return bdd.delete(TABLE_EVENT, COL_ID + " = ?", new String[] {id});
    }

    /**
     * A row matches only when all three date fields are equal to the stored values, so callers
     * must use the same month numbering as insertEvent. The date columns are left out of the
     * result because the caller already has them; id is index 0 and notif index 10.
     */
    public Cursor getEventWithDate(int an, int mois, int jour){
        //Récupère dans un Cursor les valeurs correspondants à une date
        return bdd.query(TABLE_EVENT,new String[] {COL_ID, COL_MATIERE, COL_TYPE, COL_SALLE, COL_PROF, COL_HEURE_D, COL_HEURE_F, COL_MINUTE_D, COL_MINUTE_F, COL_EXAM, COL_NOTIF}, COL_AN + "=" + an + " AND " + COL_MOIS + "=" + mois + " AND " + COL_JOUR + "=" + jour, null, null, null, null);
    }


    /**
     * Same column order as getEventWithDate and fetchAllEvent, so one piece of cursor-reading code
     * fits all three.
     */
    public Cursor getEventWithColone(int col){
        //Récupère dans un Cursor les événements dont la colonne notif vaut la valeur donnée
        return bdd.query(TABLE_EVENT,new String[] {COL_ID, COL_MATIERE, COL_TYPE, COL_SALLE, COL_PROF, COL_HEURE_D, COL_HEURE_F, COL_MINUTE_D, COL_MINUTE_F, COL_EXAM,COL_NOTIF}, COL_NOTIF + "=" + col, null, null, null, null);
    }

    /**
     * Unlike the other event queries, this leaves out id and adds an, mois and jour, so matiere is
     * at index 0, an at 8, exam at 11 and notif at 12.
     */
    public Cursor getEventWithId(String id){
        //Récupère dans un Cursor les valeurs de l'événement ayant cet ID
        return bdd.query(TABLE_EVENT,new String[] {COL_MATIERE, COL_TYPE, COL_SALLE, COL_PROF, COL_HEURE_D, COL_HEURE_F, COL_MINUTE_D, COL_MINUTE_F, COL_AN, COL_MOIS, COL_JOUR, COL_EXAM, COL_NOTIF}, COL_ID + "=?", new String[] {id}, null, null, null);
    }

    /**
     * No sort order is requested, so rows are not guaranteed to come back by date or time.
     */
    public Cursor fetchAllEvent(){
        //Retourne un cursor vers tous les événements de la BDD

        return bdd.query(TABLE_EVENT,new String[] {COL_ID, COL_MATIERE, COL_TYPE, COL_SALLE, COL_PROF, COL_HEURE_D, COL_HEURE_F, COL_MINUTE_D, COL_MINUTE_F, COL_EXAM, COL_NOTIF}, null, null, null, null, null);
    }




    /**
     * Both columns are NOT NULL, so a null title makes the insert return -1.
     */
    public long insertMatiere(String titremat, int couleurmat){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_MATIERE, titremat);
        values.put(COL_COULEUR, couleurmat);
        //on insère l'objet dans la BDD via le ContentValues
        bdd = maBase.getWritableDatabase();
        return bdd.insert(TABLE_MATIERE, null,values);
    }

    public long updateMatiere(long idmat, String titremat, int couleurmat){
        //La mise à jour d'une matière dans la BDD fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quelle matière on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_MATIERE, titremat);
        values.put(COL_COULEUR, couleurmat);
        bdd = maBase.getWritableDatabase();
        return bdd.update(TABLE_MATIERE, values, COL_ID + " = " +idmat, null);

    }

    /**
     * Events that point to this subject keep its old id; AUTOINCREMENT stops that id from later
     * being given to another subject.
     */
    public int removeMatiereWithID(int id){
        //Suppression d'une matière de la BDD grâce à l'ID
        bdd = maBase.getWritableDatabase();
        return bdd.delete(TABLE_MATIERE, COL_ID + " = " +id, null);
    }

    /**
     * The projection fixes the order id, matiere, col, even though the table stores col before
     * matiere.
     */
    public Cursor fetchMatiere(){
        //Retourne un cursor vers toutes les matières de la BDD
        return bdd.query(TABLE_MATIERE,new String[] {COL_ID, COL_MATIERE, COL_COULEUR}, null, null, null, null, null);

    }



/////////////////////////////////Table Type//////////////////////////////////

    public long insertType(String text){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_TYPE, text);
        //on insère l'objet dans la BDD via le ContentValues
        bdd = maBase.getWritableDatabase();
        return bdd.insert(TABLE_TYPE, null,values);
    }

    public long updateType(int id, String text){
        //La mise à jour d'un type dans la BDD fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quel type on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_TYPE, text);
        bdd = maBase.getWritableDatabase();
        return bdd.update(TABLE_TYPE, values, COL_ID + " = " +id, null);

    }

    public int removeTypeWithID(int id){
        //Suppression d'un type de la BDD grâce à l'ID
        bdd = maBase.getWritableDatabase();
        return bdd.delete(TABLE_TYPE, COL_ID + " = " +id, null);
    }

    public Cursor fetchType(){
        //Retourne un cursor vers tous les types de la BDD
        return bdd.query(TABLE_TYPE,new String[] {COL_ID, COL_TYPE}, null, null, null, null, null);

    }




/////////////////////////////////Table Salle//////////////////////////////////

    public long insertSalle(String text){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_SALLE, text);
        //on insère l'objet dans la BDD via le ContentValues
        bdd = maBase.getWritableDatabase();
        return bdd.insert(TABLE_SALLE, null,values);
    }

    public long updateSalle(int id, String text){
        //La mise à jour d'une salle dans la BDD fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quelle salle on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_SALLE, text);
        bdd = maBase.getWritableDatabase();
        return bdd.update(TABLE_SALLE, values, COL_ID + " = " +id, null);

    }

    public int removeSalleWithID(int id){
        //Suppression d'une salle de la BDD grâce à l'ID
        bdd = maBase.getWritableDatabase();
        return bdd.delete(TABLE_SALLE, COL_ID + " = " +id, null);
    }

    public Cursor fetchSalle(){
        //Retourne un cursor vers toutes les salles de la BDD
        return bdd.query(TABLE_SALLE,new String[] {COL_ID, COL_SALLE}, null, null, null, null, null);

    }




/////////////////////////////////Table Prof//////////////////////////////////

    public long insertProf(String text){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(COL_PROF, text);
        //on insère l'objet dans la BDD via le ContentValues
        bdd = maBase.getWritableDatabase();
        return bdd.insert(TABLE_PROF, null,values);
    }

    public long updateProf(int id, String text){
        //La mise à jour d'un prof dans la BDD fonctionne plus ou moins comme une insertion
        //il faut simplement préciser quel prof on doit mettre à jour grâce à l'ID
        ContentValues values = new ContentValues();
        values.put(COL_PROF, text);
        bdd = maBase.getWritableDatabase();
        return bdd.update(TABLE_PROF, values, COL_ID + " = " +id, null);

    }

    public int removeProfWithID(int id){
        //Suppression d'un prof de la BDD grâce à l'ID
        bdd = maBase.getWritableDatabase();
        return bdd.delete(TABLE_PROF, COL_ID + " = " +id, null);
    }

    public Cursor fetchProf(){
        //Retourne un cursor vers tous les profs de la BDD
        return bdd.query(TABLE_PROF,new String[] {COL_ID, COL_PROF}, null, null, null, null, null);

    }

}
