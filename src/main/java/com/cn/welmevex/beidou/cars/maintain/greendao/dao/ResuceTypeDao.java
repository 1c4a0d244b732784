/*
 * Maps ResuceType objects to the three-column RESUCE_TYPE table, which has no primary key. Writes
 * go through bindValues, which copies the id, name and selection flag into statement slots 1 to 3.
 * Reads go through readEntity, which pulls the same fields back from cursor columns offset to
 * offset+2. Because the key type is Void, each key method returns null or false, so the DAO never
 * holds a key for a row.
 */
package com.cn.welmevex.beidou.cars.maintain.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cn.welmevex.beidou.cars.maintain.greendao.bean.ResuceType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RESUCE_TYPE".
*/
public class ResuceTypeDao extends AbstractDao<ResuceType, Void> {

    public static final String TABLENAME = "RESUCE_TYPE";

    /**
     * Properties of entity ResuceType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column order, which readEntity reads at offset+0 to offset+2
         * and bindValues binds at slot ordinal+1; false marks that none of these is the primary
         * key, so ID is a plain TEXT column.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IsSelect = new Property(2, Boolean.class, "isSelect", false, "IS_SELECT");
    }


    public ResuceTypeDao(DaoConfig config) {
        super(config);
    }
    
    public ResuceTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Property ordinals and the read and bind indexes;
        // IS_SELECT is an INTEGER holding 1 or 0 for the Boolean.
        db.execSQL("CREATE TABLE " + constraint + "\"RESUCE_TYPE\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IS_SELECT\" INTEGER);"); // 2: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESUCE_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResuceType entity) {
        // Clearing first matters because the statement is reused: a field left null below is not
        // bound, so it is written as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            // true is stored as 1 and false as 0; a null flag leaves the column NULL.
            stmt.bindLong(3, isSelect ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ResuceType entity) {
        // Same steps as the DatabaseStatement overload above, for the raw SQLite statement type;
        // the two must stay identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindLong(3, isSelect ? 1L: 0L);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read; null is the only value a Void can hold.
        return null;
    }    

    @Override
    public ResuceType readEntity(Cursor cursor, int offset) {
        // Any non-zero stored flag reads back as true, so 2 or -1 also count as selected; a NULL
        // column gives a null Boolean, not false.
        ResuceType entity = new ResuceType( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0 // isSelect
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ResuceType entity, int offset) {
        // Overwrites every field of an existing object, and sets a field to null when its column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSelect(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
     }
    
    /**
     * The SQLite row id of the new row is discarded, because the entity has no field to hold a
     * key.
     */
    @Override
    protected final Void updateKeyAfterInsert(ResuceType entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(ResuceType entity) {
        return null;
    }

    /**
     * Always false, matching getKey, which always returns null.
     */
    @Override
    public boolean hasKey(ResuceType entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
