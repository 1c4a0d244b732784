/*
 * Maps UserInfo objects to the nine-column USER_INFO table, whose _id column is the SQLite integer
 * primary key. bindValues copies the fields into statement slots 1 to 9 in Property order.
 * readEntity builds or refills a UserInfo from cursor columns offset to offset+8, and the key
 * methods read and write the Long id. An insert with a null id leaves slot 1 unbound, so SQLite
 * picks the row id, and updateKeyAfterInsert then stores it back on the object. Every column
 * except MOBILE may be NULL.
 */
package com.cn.welmevex.beidou.cars.maintain.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cn.welmevex.beidou.cars.maintain.greendao.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * true marks the primary key, which lives in the lower-case _id column rather than an
         * upper-case name like the other columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Mobile is the one required field: the table declares it NOT NULL and bindValues binds it
         * without a null check.
         */
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Role = new Property(3, Integer.class, "role", false, "ROLE");
        public final static Property ServiceAbility = new Property(4, String.class, "serviceAbility", false, "SERVICE_ABILITY");
        public final static Property Head = new Property(5, String.class, "head", false, "HEAD");
        public final static Property EmployeeNo = new Property(6, String.class, "employeeNo", false, "EMPLOYEE_NO");
        public final static Property Uid = new Property(7, String.class, "uid", false, "UID");
        public final static Property RoleName = new Property(8, String.class, "roleName", false, "ROLE_NAME");
    }


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id an alias for the SQLite rowid, so inserting NULL there
        // assigns a new row id, e.g. 5 when rows 1 to 4 exist.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"MOBILE\" TEXT NOT NULL ," + // 2: mobile
                "\"ROLE\" INTEGER," + // 3: role
                "\"SERVICE_ABILITY\" TEXT," + // 4: serviceAbility
                "\"HEAD\" TEXT," + // 5: head
                "\"EMPLOYEE_NO\" TEXT," + // 6: employeeNo
                "\"UID\" TEXT," + // 7: uid
                "\"ROLE_NAME\" TEXT);"); // 8: roleName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Resets every slot so fields that are null on this entity end up NULL rather than keeping
        // the values bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which lets SQLite choose the key on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Bound unconditionally: the Android statement rejects a null string, so an entity needs a
        // non-null mobile before it is written.
        stmt.bindString(3, entity.getMobile());
 
        Integer role = entity.getRole();
        if (role != null) {
            // The Integer role is widened to a long, because SQLite integers are bound as 64-bit
            // values.
            stmt.bindLong(4, role);
        }
 
        String serviceAbility = entity.getServiceAbility();
        if (serviceAbility != null) {
            stmt.bindString(5, serviceAbility);
        }
 
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(6, head);
        }
 
        String employeeNo = entity.getEmployeeNo();
        if (employeeNo != null) {
            stmt.bindString(7, employeeNo);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(8, uid);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(9, roleName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Mirror of the DatabaseStatement overload for the plain Android statement; any column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindString(3, entity.getMobile());
 
        Integer role = entity.getRole();
        if (role != null) {
            stmt.bindLong(4, role);
        }
 
        String serviceAbility = entity.getServiceAbility();
        if (serviceAbility != null) {
            stmt.bindString(5, serviceAbility);
        }
 
        String head = entity.getHead();
        if (head != null) {
            stmt.bindString(6, head);
        }
 
        String employeeNo = entity.getEmployeeNo();
        if (employeeNo != null) {
            stmt.bindString(7, employeeNo);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(8, uid);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(9, roleName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column and returns null when the row has no id value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Property ordinal, so with offset 3 the mobile comes
        // from column 5; mobile skips the isNull check because its column is NOT NULL.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getString(offset + 2), // mobile
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // role
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceAbility
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // head
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // employeeNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // uid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // roleName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refreshes an existing object in place, field by field, and clears any field whose column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.getString(offset + 2));
        entity.setRole(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setServiceAbility(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHead(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmployeeNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRoleName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // After an insert the new row id, say 7, is written into the entity and returned as its
        // key, so the same object can then be updated or deleted by id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
