/*
 * Maps MaintainType objects to the MAINTAIN_TYPE table and back, using four nullable columns in
 * the order id, maintainType, maintainDesc, isSelect. bindValues writes the fields into SQL
 * parameters 1 to 4, and readEntity reads them from four cursor columns starting at a given
 * offset. Both sides and the Properties ordinals must therefore keep that order. No column is a
 * primary key: the key type is Void, getKey and readKey return null and hasKey is false.
 */
package com.cn.welmevex.beidou.cars.maintain.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAINTAIN_TYPE".
*/
public class MaintainTypeDao extends AbstractDao<MaintainType, Void> {

    public static final String TABLENAME = "MAINTAIN_TYPE";

    /**
     * Properties of entity MaintainType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Here id is ordinal 0, unlike in MAINTAIN_RATING where id is ordinal 1. The false flag
         * makes id an ordinary TEXT column, not the key.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property MaintainType = new Property(1, String.class, "maintainType", false, "MAINTAIN_TYPE");
        public final static Property MaintainDesc = new Property(2, String.class, "maintainDesc", false, "MAINTAIN_DESC");
        public final static Property IsSelect = new Property(3, Boolean.class, "isSelect", false, "IS_SELECT");
    }


    public MaintainTypeDao(DaoConfig config) {
        super(config);
    }
    
    public MaintainTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, and the CREATE statement fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAINTAIN_TYPE\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"MAINTAIN_TYPE\" TEXT," + // 1: maintainType
                "\"MAINTAIN_DESC\" TEXT," + // 2: maintainDesc
                "\"IS_SELECT\" INTEGER);"); // 3: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "MAINTAIN_TYPE", which does nothing
        // when the table is missing; with false, a missing table makes it fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAINTAIN_TYPE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MaintainType entity) {
        // Clearing resets every parameter to NULL, so each null field skipped below is written as
        // NULL instead of a value left over from the previous entity.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String maintainType = entity.getMaintainType();
        if (maintainType != null) {
            stmt.bindString(2, maintainType);
        }
 
        String maintainDesc = entity.getMaintainDesc();
        if (maintainDesc != null) {
            stmt.bindString(3, maintainDesc);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            // isSelect is stored as INTEGER 1 for true and 0 for false, and as NULL when unset.
            stmt.bindLong(4, isSelect ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MaintainType entity) {
        // This mirrors the DatabaseStatement overload for the platform SQLiteStatement, so a
        // column change must be made in both.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String maintainType = entity.getMaintainType();
        if (maintainType != null) {
            stmt.bindString(2, maintainType);
        }
 
        String maintainDesc = entity.getMaintainDesc();
        if (maintainDesc != null) {
            stmt.bindString(3, maintainDesc);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindLong(4, isSelect ? 1L: 0L);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MaintainType readEntity(Cursor cursor, int offset) {
        // With offset 0, id is column 0 and isSelect is column 3. Because the check is getShort !=
        // 0, any nonzero stored isSelect reads as true and 0 reads as false.
        MaintainType entity = new MaintainType( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // maintainType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // maintainDesc
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // isSelect
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MaintainType entity, int offset) {
        // Overwrites all four fields of an existing object from the same columns, setting null
        // wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMaintainType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMaintainDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsSelect(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MaintainType entity, long rowId) {
        // The SQLite row id is not stored, because this entity has no key property.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MaintainType entity) {
        return null;
    }

    @Override
    public boolean hasKey(MaintainType entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
