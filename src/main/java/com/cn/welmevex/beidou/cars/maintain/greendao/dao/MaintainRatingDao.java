/*
 * Maps MaintainRating objects to the MAINTAIN_RATING table and back, using four nullable columns
 * in the order grade, id, isSelect, ability. Writes go through bindValues, which fills SQL
 * parameters 1 to 4. Reads go through readEntity, which takes the same four columns starting at a
 * cursor offset. The table has no primary key: the key type is Void, the key methods return null
 * and hasKey reports false, so the id column is plain data.
 */
package com.cn.welmevex.beidou.cars.maintain.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cn.welmevex.beidou.cars.maintain.greendao.bean.MaintainRating;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAINTAIN_RATING".
*/
public class MaintainRatingDao extends AbstractDao<MaintainRating, Void> {

    public static final String TABLENAME = "MAINTAIN_RATING";

    /**
     * Properties of entity MaintainRating.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the column order in createTable and the cursor offsets in
         * readEntity. The false flag marks none of these columns as the primary key.
         */
        public final static Property Grade = new Property(0, Integer.class, "grade", false, "GRADE");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property IsSelect = new Property(2, Boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Ability = new Property(3, String.class, "ability", false, "ABILITY");
    }


    public MaintainRatingDao(DaoConfig config) {
        super(config);
    }
    
    public MaintainRatingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MAINTAIN_RATING"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAINTAIN_RATING\" (" + //
                "\"GRADE\" INTEGER," + // 0: grade
                "\"ID\" TEXT," + // 1: id
                "\"IS_SELECT\" INTEGER," + // 2: isSelect
                "\"ABILITY\" TEXT);"); // 3: ability
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAINTAIN_RATING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MaintainRating entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then stored as NULL, rather than keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Integer grade = entity.getGrade();
        if (grade != null) {
            stmt.bindLong(1, grade);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            // Booleans are stored as INTEGER, with true written as 1 and false as 0.
            stmt.bindLong(3, isSelect ? 1L: 0L);
        }
 
        String ability = entity.getAbility();
        if (ability != null) {
            stmt.bindString(4, ability);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MaintainRating entity) {
        // This does the same binding as the DatabaseStatement overload, for the platform
        // SQLiteStatement, and both must keep the same parameter order.
        stmt.clearBindings();
 
        Integer grade = entity.getGrade();
        if (grade != null) {
            stmt.bindLong(1, grade);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        Boolean isSelect = entity.getIsSelect();
        if (isSelect != null) {
            stmt.bindLong(3, isSelect ? 1L: 0L);
        }
 
        String ability = entity.getAbility();
        if (ability != null) {
            stmt.bindString(4, ability);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public MaintainRating readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so with offset 2 grade comes from column 2 and
        // ability from column 5. Each SQL NULL becomes a Java null, and a stored isSelect of 1
        // reads back as true.
        MaintainRating entity = new MaintainRating( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // grade
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isSelect
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // ability
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MaintainRating entity, int offset) {
        // Fills an existing object in place using the same column order, overwriting every field,
        // even with null.
        entity.setGrade(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSelect(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setAbility(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(MaintainRating entity, long rowId) {
        // The row id from the insert is ignored because the entity has no key field to receive it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(MaintainRating entity) {
        return null;
    }

    @Override
    public boolean hasKey(MaintainRating entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
