/*
 * Describes the database schema and writes the matching bean and DAO classes. main builds a
 * version-1 schema whose beans go to the bean package and whose DAOs go to the dao package. It
 * adds five entities through addNote, then generates all the classes under ./src/main/java. Each
 * entity gets its columns in the order its properties are added, and that is the order its DAO
 * binds and reads them.
 */
package com.cn.zenvatro;

import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

public class GreenDao {

    public static void main(String[] args) throws Exception {
        //指定生成bean的包名
        Schema schema = new Schema(1, "com.cn.welmevex.beidou.cars.maintain.greendao.bean");
        //生产dao包名
        schema.setDefaultJavaPackageDao("com.cn.welmevex.beidou.cars.maintain.greendao.dao");
        //添加表结构
        addNote(schema);
        // The output path is relative to the working directory, so main must be run from the
        // folder that contains src/main/java.
        new DaoGenerator().generateAll(schema, "./src/main/java");
    }

    /**
     * 创建数据库表
     *
     * @param schema
     */
    private static void addNote(Schema schema) {
        /*
        保存用户
          */
        Entity note = schema.addEntity("UserInfo");
        // addIdProperty gives UserInfo a Long primary key. The other four entities have none, so
        // their id columns are plain strings.
        note.addIdProperty();
        note.addStringProperty("name");
        // notNull makes mobile a required column for UserInfo.
        note.addStringProperty("mobile").notNull();
        note.addIntProperty("role");
        note.addStringProperty("serviceAbility");
        note.addStringProperty("head");
        note.addStringProperty("employeeNo");
        note.addStringProperty("uid");
        note.addStringProperty("roleName");
        //救援类型
        Entity noteResuceType = schema.addEntity("ResuceType");
        noteResuceType.addStringProperty("id");
        noteResuceType.addStringProperty("name");
        noteResuceType.addBooleanProperty("isSelect");
        //企业类型
        Entity noteCompanyType = schema.addEntity("CompanyType");
        noteCompanyType.addStringProperty("id");
        noteCompanyType.addStringProperty("name");
        noteCompanyType.addBooleanProperty("isSelect");

        //维修类型
        Entity noteMaintainType = schema.addEntity("MaintainType");
        noteMaintainType.addStringProperty("id");
        noteMaintainType.addStringProperty("maintainType");
        noteMaintainType.addStringProperty("maintainDesc");
        noteMaintainType.addBooleanProperty("isSelect");
        // Screens cache MaintainType lists in ACache and pass them in Intents, so the bean must be Serializable.
        noteMaintainType.implementsSerializable();
        //主营能力
        Entity noteMaintainRating = schema.addEntity("MaintainRating");
        noteMaintainRating.addIntProperty("grade");
        noteMaintainRating.addStringProperty("id");
        noteMaintainRating.addBooleanProperty("isSelect");
        noteMaintainRating.addStringProperty("ability");


    }
}
