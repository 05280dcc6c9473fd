/*
 * Maps AppListPojo objects to and from rows of the APP_LIST_POJO SQLite table for greenDAO's
 * AbstractDao, which calls the overridden hooks here when it inserts, updates and loads rows.
 * Properties, createTable, both bindValues methods and both readEntity methods all use one fixed
 * 59-column order, from _id at position 0 to LIVE_VALID_TIME at position 58. Writing goes through
 * bindValues, where each field lands on statement parameter position+1. Reading goes through
 * readEntity and readKey, where each field comes from cursor column offset+position. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity. Adding, removing or
 * reordering a column means changing every one of these places in step, or values end up in the
 * wrong fields.
 */
package com.velmelio.shixunzhongguo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velmelio.shixunzhongguo.bean.AppListPojo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_LIST_POJO".
*/
public class AppListPojoDao extends AbstractDao<AppListPojo, Long> {

    /**
     * Table name as a constant. createTable and dropTable spell the same name out as literals, so
     * a rename has to change all three.
     */
    public static final String TABLENAME = "APP_LIST_POJO";

    /**
     * Properties of entity AppListPojo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position. readEntity reads it at cursor
         * index offset+position, and bindValues binds it at parameter position+1. Name, at
         * position 2, is read from offset+2 and bound as parameter 3. The true flag marks id as
         * the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An int field, so it is never null. The table declares APP_ID NOT NULL UNIQUE, so two
         * rows cannot share an appID.
         */
        public final static Property AppID = new Property(1, int.class, "appID", false, "APP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Summary = new Property(4, String.class, "summary", false, "SUMMARY");
        public final static Property ThumbHorizontal1 = new Property(5, String.class, "thumbHorizontal1", false, "THUMB_HORIZONTAL1");
        public final static Property ThumbHorizontal2 = new Property(6, String.class, "thumbHorizontal2", false, "THUMB_HORIZONTAL2");
        public final static Property ThumbHorizontal3 = new Property(7, String.class, "thumbHorizontal3", false, "THUMB_HORIZONTAL3");
        public final static Property ThumbPortrait = new Property(8, String.class, "thumbPortrait", false, "THUMB_PORTRAIT");
        public final static Property IntroText = new Property(9, String.class, "introText", false, "INTRO_TEXT");
        public final static Property Logo = new Property(10, String.class, "logo", false, "LOGO");
        /**
         * One of the int-typed properties. Every int property becomes an INTEGER NOT NULL column
         * and is read with getInt without a null check.
         */
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
        public final static Property Type = new Property(12, String.class, "type", false, "TYPE");
        public final static Property Manufacturer = new Property(13, String.class, "manufacturer", false, "MANUFACTURER");
        public final static Property License = new Property(14, String.class, "license", false, "LICENSE");
        public final static Property Classify = new Property(15, String.class, "classify", false, "CLASSIFY");
        /**
         * GROUP is an SQL keyword, like ORDER and LIKE further down. createTable wraps every
         * column name in double quotes, which lets these names be used as columns in that
         * statement.
         */
        public final static Property Group = new Property(16, String.class, "group", false, "GROUP");
        public final static Property Tag = new Property(17, String.class, "tag", false, "TAG");
        /**
         * The property names DB and URL stay upper case, the same as the entity's getDB, setDB,
         * getURL and setURL accessors.
         */
        public final static Property DB = new Property(18, String.class, "DB", false, "DB");
        public final static Property URL = new Property(19, String.class, "URL", false, "URL");
        public final static Property Creator = new Property(20, String.class, "creator", false, "CREATOR");
        public final static Property CreateTime = new Property(21, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Pv = new Property(22, String.class, "pv", false, "PV");
        public final static Property Share = new Property(23, String.class, "share", false, "SHARE");
        public final static Property Like = new Property(24, String.class, "like", false, "LIKE");
        public final static Property Collect = new Property(25, String.class, "collect", false, "COLLECT");
        public final static Property FeeMonth = new Property(26, String.class, "feeMonth", false, "FEE_MONTH");
        public final static Property ValidTime = new Property(27, String.class, "validTime", false, "VALID_TIME");
        public final static Property LiveFee = new Property(28, String.class, "liveFee", false, "LIVE_FEE");
        public final static Property LiveFreeTime = new Property(29, String.class, "liveFreeTime", false, "LIVE_FREE_TIME");
        public final static Property AccountBalance = new Property(30, String.class, "accountBalance", false, "ACCOUNT_BALANCE");
        /**
         * ORDER is another SQL keyword used as a column name. It relies on the same double quoting
         * in createTable as GROUP.
         */
        public final static Property Order = new Property(31, String.class, "order", false, "ORDER");
        public final static Property Template = new Property(32, int.class, "template", false, "TEMPLATE");
        public final static Property Reserve1 = new Property(33, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(34, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(35, String.class, "reserve3", false, "RESERVE3");
        public final static Property Reserve4 = new Property(36, String.class, "reserve4", false, "RESERVE4");
        public final static Property Reserve5 = new Property(37, String.class, "reserve5", false, "RESERVE5");
        public final static Property Color = new Property(38, String.class, "color", false, "COLOR");
        /**
         * MineTemplate through MineAccount, at positions 39 to 44, are consecutive int columns.
         * bindValues binds them back to back as parameters 40 to 45, with no null checks.
         */
        public final static Property MineTemplate = new Property(39, int.class, "mineTemplate", false, "MINE_TEMPLATE");
        public final static Property MineCollect = new Property(40, int.class, "mineCollect", false, "MINE_COLLECT");
        public final static Property MineFocus = new Property(41, int.class, "mineFocus", false, "MINE_FOCUS");
        public final static Property MineComment = new Property(42, int.class, "mineComment", false, "MINE_COMMENT");
        public final static Property MineConsume = new Property(43, int.class, "mineConsume", false, "MINE_CONSUME");
        public final static Property MineAccount = new Property(44, int.class, "mineAccount", false, "MINE_ACCOUNT");
        public final static Property Help = new Property(45, int.class, "help", false, "HELP");
        public final static Property HelpContent = new Property(46, String.class, "helpContent", false, "HELP_CONTENT");
        public final static Property HelpURL = new Property(47, String.class, "helpURL", false, "HELP_URL");
        public final static Property Feedback = new Property(48, int.class, "feedback", false, "FEEDBACK");
        public final static Property About = new Property(49, int.class, "about", false, "ABOUT");
        public final static Property AboutContent = new Property(50, String.class, "aboutContent", false, "ABOUT_CONTENT");
        public final static Property AboutURL = new Property(51, String.class, "aboutURL", false, "ABOUT_URL");
        public final static Property PageID = new Property(52, String.class, "pageID", false, "PAGE_ID");
        public final static Property Action = new Property(53, String.class, "action", false, "ACTION");
        public final static Property Scan = new Property(54, String.class, "scan", false, "SCAN");
        public final static Property Param1 = new Property(55, String.class, "param1", false, "PARAM1");
        public final static Property Param2 = new Property(56, String.class, "param2", false, "PARAM2");
        public final static Property Param3 = new Property(57, String.class, "param3", false, "PARAM3");
        /**
         * The last property, at position 58, so the table has 59 columns and bindValues' highest
         * parameter index is 59.
         */
        public final static Property LiveValidTime = new Property(58, int.class, "liveValidTime", false, "LIVE_VALID_TIME");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession passed to the superclass.
     */
    public AppListPojoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO with both its DaoConfig and the DaoSession that owns it, and hands both to
     * AbstractDao.
     */
    public AppListPojoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS. Calling it on a
        // database that already has the table then does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the field types: int fields become INTEGER NOT NULL and String
        // fields become nullable TEXT. _id is INTEGER PRIMARY KEY, so SQLite assigns it a value
        // when it is inserted as NULL. The UNIQUE on APP_ID makes a second insert with an existing
        // appID fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_LIST_POJO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APP_ID\" INTEGER NOT NULL UNIQUE ," + // 1: appID
                "\"NAME\" TEXT," + // 2: name
                "\"ICON\" TEXT," + // 3: icon
                "\"SUMMARY\" TEXT," + // 4: summary
                "\"THUMB_HORIZONTAL1\" TEXT," + // 5: thumbHorizontal1
                "\"THUMB_HORIZONTAL2\" TEXT," + // 6: thumbHorizontal2
                "\"THUMB_HORIZONTAL3\" TEXT," + // 7: thumbHorizontal3
                "\"THUMB_PORTRAIT\" TEXT," + // 8: thumbPortrait
                "\"INTRO_TEXT\" TEXT," + // 9: introText
                "\"LOGO\" TEXT," + // 10: logo
                "\"STATUS\" INTEGER NOT NULL ," + // 11: status
                "\"TYPE\" TEXT," + // 12: type
                "\"MANUFACTURER\" TEXT," + // 13: manufacturer
                "\"LICENSE\" TEXT," + // 14: license
                "\"CLASSIFY\" TEXT," + // 15: classify
                "\"GROUP\" TEXT," + // 16: group
                "\"TAG\" TEXT," + // 17: tag
                "\"DB\" TEXT," + // 18: DB
                "\"URL\" TEXT," + // 19: URL
                "\"CREATOR\" TEXT," + // 20: creator
                "\"CREATE_TIME\" TEXT," + // 21: createTime
                "\"PV\" TEXT," + // 22: pv
                "\"SHARE\" TEXT," + // 23: share
                "\"LIKE\" TEXT," + // 24: like
                "\"COLLECT\" TEXT," + // 25: collect
                "\"FEE_MONTH\" TEXT," + // 26: feeMonth
                "\"VALID_TIME\" TEXT," + // 27: validTime
                "\"LIVE_FEE\" TEXT," + // 28: liveFee
                "\"LIVE_FREE_TIME\" TEXT," + // 29: liveFreeTime
                "\"ACCOUNT_BALANCE\" TEXT," + // 30: accountBalance
                "\"ORDER\" TEXT," + // 31: order
                "\"TEMPLATE\" INTEGER NOT NULL ," + // 32: template
                "\"RESERVE1\" TEXT," + // 33: reserve1
                "\"RESERVE2\" TEXT," + // 34: reserve2
                "\"RESERVE3\" TEXT," + // 35: reserve3
                "\"RESERVE4\" TEXT," + // 36: reserve4
                "\"RESERVE5\" TEXT," + // 37: reserve5
                "\"COLOR\" TEXT," + // 38: color
                "\"MINE_TEMPLATE\" INTEGER NOT NULL ," + // 39: mineTemplate
                "\"MINE_COLLECT\" INTEGER NOT NULL ," + // 40: mineCollect
                "\"MINE_FOCUS\" INTEGER NOT NULL ," + // 41: mineFocus
                "\"MINE_COMMENT\" INTEGER NOT NULL ," + // 42: mineComment
                "\"MINE_CONSUME\" INTEGER NOT NULL ," + // 43: mineConsume
                "\"MINE_ACCOUNT\" INTEGER NOT NULL ," + // 44: mineAccount
                "\"HELP\" INTEGER NOT NULL ," + // 45: help
                "\"HELP_CONTENT\" TEXT," + // 46: helpContent
                "\"HELP_URL\" TEXT," + // 47: helpURL
                "\"FEEDBACK\" INTEGER NOT NULL ," + // 48: feedback
                "\"ABOUT\" INTEGER NOT NULL ," + // 49: about
                "\"ABOUT_CONTENT\" TEXT," + // 50: aboutContent
                "\"ABOUT_URL\" TEXT," + // 51: aboutURL
                "\"PAGE_ID\" TEXT," + // 52: pageID
                "\"ACTION\" TEXT," + // 53: action
                "\"SCAN\" TEXT," + // 54: scan
                "\"PARAM1\" TEXT," + // 55: param1
                "\"PARAM2\" TEXT," + // 56: param2
                "\"PARAM3\" TEXT," + // 57: param3
                "\"LIVE_VALID_TIME\" INTEGER NOT NULL );"); // 58: liveValidTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail. With true,
        // the drop is skipped quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_LIST_POJO\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a prepared greenDAO DatabaseStatement in column order. AbstractDao
     * calls it before running an insert or update statement.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppListPojo entity) {
        // Statements are reused across entities. Without clearing, a null field that is skipped
        // below would keep the value bound for the previous entity. After clearBindings every
        // parameter that is not bound again is NULL.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite assigns a fresh row id on insert.
        // updateKeyAfterInsert then copies that id into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // appID is a primitive int, so it is always bound, widened to long. It cannot be left
        // NULL, which matches the NOT NULL UNIQUE column.
        stmt.bindLong(2, entity.getAppID());
 
        // Each String field follows this pattern: a non-null value is bound as text, and null
        // leaves the parameter cleared, which stores SQL NULL in the nullable TEXT column.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        String thumbHorizontal1 = entity.getThumbHorizontal1();
        if (thumbHorizontal1 != null) {
            stmt.bindString(6, thumbHorizontal1);
        }
 
        String thumbHorizontal2 = entity.getThumbHorizontal2();
        if (thumbHorizontal2 != null) {
            stmt.bindString(7, thumbHorizontal2);
        }
 
        String thumbHorizontal3 = entity.getThumbHorizontal3();
        if (thumbHorizontal3 != null) {
            stmt.bindString(8, thumbHorizontal3);
        }
 
        String thumbPortrait = entity.getThumbPortrait();
        if (thumbPortrait != null) {
            stmt.bindString(9, thumbPortrait);
        }
 
        String introText = entity.getIntroText();
        if (introText != null) {
            stmt.bindString(10, introText);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(11, logo);
        }
        // status is an int at position 11, so it is bound unconditionally as parameter 12.
        stmt.bindLong(12, entity.getStatus());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(13, type);
        }
 
        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(14, manufacturer);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(15, license);
        }
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(16, classify);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(17, group);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(18, tag);
        }
 
        // The local variable DB takes the name of the entity's field. It is only a local String
        // and does not refer to any Database object.
        String DB = entity.getDB();
        if (DB != null) {
            stmt.bindString(19, DB);
        }
 
        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(20, URL);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(21, creator);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(22, createTime);
        }
 
        String pv = entity.getPv();
        if (pv != null) {
            stmt.bindString(23, pv);
        }
 
        String share = entity.getShare();
        if (share != null) {
            stmt.bindString(24, share);
        }
 
        String like = entity.getLike();
        if (like != null) {
            stmt.bindString(25, like);
        }
 
        String collect = entity.getCollect();
        if (collect != null) {
            stmt.bindString(26, collect);
        }
 
        String feeMonth = entity.getFeeMonth();
        if (feeMonth != null) {
            stmt.bindString(27, feeMonth);
        }
 
        String validTime = entity.getValidTime();
        if (validTime != null) {
            stmt.bindString(28, validTime);
        }
 
        String liveFee = entity.getLiveFee();
        if (liveFee != null) {
            stmt.bindString(29, liveFee);
        }
 
        String liveFreeTime = entity.getLiveFreeTime();
        if (liveFreeTime != null) {
            stmt.bindString(30, liveFreeTime);
        }
 
        String accountBalance = entity.getAccountBalance();
        if (accountBalance != null) {
            stmt.bindString(31, accountBalance);
        }
 
        // order goes into the quoted ORDER column as parameter 32, and only when non-null.
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(32, order);
        }
        // template, at position 32, is an int and is always bound as parameter 33.
        stmt.bindLong(33, entity.getTemplate());
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(34, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(35, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(36, reserve3);
        }
 
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(37, reserve4);
        }
 
        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(38, reserve5);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(39, color);
        }
        // The seven int fields from mineTemplate to help, at positions 39 to 45, are bound as
        // parameters 40 to 46. Each ends up with a concrete number in its NOT NULL column.
        stmt.bindLong(40, entity.getMineTemplate());
        stmt.bindLong(41, entity.getMineCollect());
        stmt.bindLong(42, entity.getMineFocus());
        stmt.bindLong(43, entity.getMineComment());
        stmt.bindLong(44, entity.getMineConsume());
        stmt.bindLong(45, entity.getMineAccount());
        stmt.bindLong(46, entity.getHelp());
 
        // helpContent comes right after the int help field and keeps the usual offset: position
        // 46, parameter 47.
        String helpContent = entity.getHelpContent();
        if (helpContent != null) {
            stmt.bindString(47, helpContent);
        }
 
        String helpURL = entity.getHelpURL();
        if (helpURL != null) {
            stmt.bindString(48, helpURL);
        }
        // feedback and about are ints at positions 48 and 49, bound as parameters 49 and 50.
        stmt.bindLong(49, entity.getFeedback());
        stmt.bindLong(50, entity.getAbout());
 
        String aboutContent = entity.getAboutContent();
        if (aboutContent != null) {
            stmt.bindString(51, aboutContent);
        }
 
        String aboutURL = entity.getAboutURL();
        if (aboutURL != null) {
            stmt.bindString(52, aboutURL);
        }
 
        // pageID is stored as TEXT, even though its name suggests an id, because the entity
        // exposes it as a String.
        String pageID = entity.getPageID();
        if (pageID != null) {
            stmt.bindString(53, pageID);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(54, action);
        }
 
        String scan = entity.getScan();
        if (scan != null) {
            stmt.bindString(55, scan);
        }
 
        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(56, param1);
        }
 
        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(57, param2);
        }
 
        String param3 = entity.getParam3();
        if (param3 != null) {
            stmt.bindString(58, param3);
        }
        // liveValidTime is the last column. The 59 parameter indices used above run from 1 to 59
        // with no gaps.
        stmt.bindLong(59, entity.getLiveValidTime());
    }

    /**
     * Does the same work as the DatabaseStatement overload, but on Android's own SQLiteStatement.
     * AbstractDao can use either, so both bodies must bind the same fields to the same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppListPojo entity) {
        // Clears leftover bindings for the same reason as in the other overload. Skipped null
        // fields then bind as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int appID is always bound. It is never left NULL.
        stmt.bindLong(2, entity.getAppID());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        String thumbHorizontal1 = entity.getThumbHorizontal1();
        if (thumbHorizontal1 != null) {
            stmt.bindString(6, thumbHorizontal1);
        }
 
        String thumbHorizontal2 = entity.getThumbHorizontal2();
        if (thumbHorizontal2 != null) {
            stmt.bindString(7, thumbHorizontal2);
        }
 
        String thumbHorizontal3 = entity.getThumbHorizontal3();
        if (thumbHorizontal3 != null) {
            stmt.bindString(8, thumbHorizontal3);
        }
 
        String thumbPortrait = entity.getThumbPortrait();
        if (thumbPortrait != null) {
            stmt.bindString(9, thumbPortrait);
        }
 
        String introText = entity.getIntroText();
        if (introText != null) {
            stmt.bindString(10, introText);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(11, logo);
        }
        // Same as the other overload: status is always bound as parameter 12.
        stmt.bindLong(12, entity.getStatus());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(13, type);
        }
 
        String manufacturer = entity.getManufacturer();
        if (manufacturer != null) {
            stmt.bindString(14, manufacturer);
        }
 
        String license = entity.getLicense();
        if (license != null) {
            stmt.bindString(15, license);
        }
 
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(16, classify);
        }
 
        String group = entity.getGroup();
        if (group != null) {
            stmt.bindString(17, group);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(18, tag);
        }
 
        String DB = entity.getDB();
        if (DB != null) {
            stmt.bindString(19, DB);
        }
 
        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(20, URL);
        }
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(21, creator);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(22, createTime);
        }
 
        String pv = entity.getPv();
        if (pv != null) {
            stmt.bindString(23, pv);
        }
 
        String share = entity.getShare();
        if (share != null) {
            stmt.bindString(24, share);
        }
 
        String like = entity.getLike();
        if (like != null) {
            stmt.bindString(25, like);
        }
 
        String collect = entity.getCollect();
        if (collect != null) {
            stmt.bindString(26, collect);
        }
 
        String feeMonth = entity.getFeeMonth();
        if (feeMonth != null) {
            stmt.bindString(27, feeMonth);
        }
 
        String validTime = entity.getValidTime();
        if (validTime != null) {
            stmt.bindString(28, validTime);
        }
 
        String liveFee = entity.getLiveFee();
        if (liveFee != null) {
            stmt.bindString(29, liveFee);
        }
 
        String liveFreeTime = entity.getLiveFreeTime();
        if (liveFreeTime != null) {
            stmt.bindString(30, liveFreeTime);
        }
 
        String accountBalance = entity.getAccountBalance();
        if (accountBalance != null) {
            stmt.bindString(31, accountBalance);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(32, order);
        }
        // template is always bound as parameter 33.
        stmt.bindLong(33, entity.getTemplate());
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(34, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(35, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(36, reserve3);
        }
 
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(37, reserve4);
        }
 
        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(38, reserve5);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(39, color);
        }
        // Parameters 40 to 46 take the consecutive int fields in the same order as in the
        // DatabaseStatement overload.
        stmt.bindLong(40, entity.getMineTemplate());
        stmt.bindLong(41, entity.getMineCollect());
        stmt.bindLong(42, entity.getMineFocus());
        stmt.bindLong(43, entity.getMineComment());
        stmt.bindLong(44, entity.getMineConsume());
        stmt.bindLong(45, entity.getMineAccount());
        stmt.bindLong(46, entity.getHelp());
 
        String helpContent = entity.getHelpContent();
        if (helpContent != null) {
            stmt.bindString(47, helpContent);
        }
 
        String helpURL = entity.getHelpURL();
        if (helpURL != null) {
            stmt.bindString(48, helpURL);
        }
        stmt.bindLong(49, entity.getFeedback());
        stmt.bindLong(50, entity.getAbout());
 
        String aboutContent = entity.getAboutContent();
        if (aboutContent != null) {
            stmt.bindString(51, aboutContent);
        }
 
        String aboutURL = entity.getAboutURL();
        if (aboutURL != null) {
            stmt.bindString(52, aboutURL);
        }
 
        String pageID = entity.getPageID();
        if (pageID != null) {
            stmt.bindString(53, pageID);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(54, action);
        }
 
        String scan = entity.getScan();
        if (scan != null) {
            stmt.bindString(55, scan);
        }
 
        String param1 = entity.getParam1();
        if (param1 != null) {
            stmt.bindString(56, param1);
        }
 
        String param2 = entity.getParam2();
        if (param2 != null) {
            stmt.bindString(57, param2);
        }
 
        String param3 = entity.getParam3();
        if (param3 != null) {
            stmt.bindString(58, param3);
        }
        // Ends on parameter 59, the same as the other overload.
        stmt.bindLong(59, entity.getLiveValidTime());
    }

    /**
     * Reads only the primary key from the current cursor row, without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row. It is 0 when the
        // query selects only this table, and larger when these columns follow others. A NULL _id
        // gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppListPojo readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing all 59 columns to the AppListPojo constructor, which
        // takes its arguments in column order. Text and id columns are checked with isNull so that
        // NULL becomes null. Int columns go straight through getInt, which relies on their NOT
        // NULL schema. With offset 0, column 2 gives name and column 58 gives liveValidTime.
        AppListPojo entity = new AppListPojo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // appID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // summary
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // thumbHorizontal1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // thumbHorizontal2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbHorizontal3
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // thumbPortrait
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // introText
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // logo
            cursor.getInt(offset + 11), // status
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // manufacturer
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // license
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // classify
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // group
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tag
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // DB
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // URL
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // creator
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // createTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // pv
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // share
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // like
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // collect
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // feeMonth
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // validTime
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // liveFee
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // liveFreeTime
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // accountBalance
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // order
            cursor.getInt(offset + 32), // template
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // reserve1
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // reserve2
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // reserve3
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // reserve4
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // reserve5
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // color
            cursor.getInt(offset + 39), // mineTemplate
            cursor.getInt(offset + 40), // mineCollect
            cursor.getInt(offset + 41), // mineFocus
            cursor.getInt(offset + 42), // mineComment
            cursor.getInt(offset + 43), // mineConsume
            cursor.getInt(offset + 44), // mineAccount
            cursor.getInt(offset + 45), // help
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // helpContent
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // helpURL
            cursor.getInt(offset + 48), // feedback
            cursor.getInt(offset + 49), // about
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // aboutContent
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // aboutURL
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // pageID
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // action
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // scan
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // param1
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // param2
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // param3
            cursor.getInt(offset + 58) // liveValidTime
        );
        // The returned entity is new on each call, even if the same row has been read before.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppListPojo entity, int offset) {
        // Refills an existing entity from the current row instead of allocating one. Every field,
        // including id, is overwritten with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // appID is read as int with no null check, as in the constructor-based readEntity, since
        // its column is NOT NULL.
        entity.setAppID(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setThumbHorizontal1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setThumbHorizontal2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbHorizontal3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbPortrait(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIntroText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLogo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setManufacturer(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLicense(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setClassify(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGroup(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTag(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // setDB and setURL keep their upper-case names and take their values from columns
        // offset+18 and offset+19.
        entity.setDB(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setURL(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreator(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCreateTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPv(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShare(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLike(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCollect(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFeeMonth(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setValidTime(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLiveFee(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLiveFreeTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAccountBalance(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOrder(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setTemplate(cursor.getInt(offset + 32));
        entity.setReserve1(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setReserve2(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setReserve3(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setReserve4(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setReserve5(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setColor(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // These setters read offsets 39 to 45, the same int columns the constructor path reads
        // with getInt.
        entity.setMineTemplate(cursor.getInt(offset + 39));
        entity.setMineCollect(cursor.getInt(offset + 40));
        entity.setMineFocus(cursor.getInt(offset + 41));
        entity.setMineComment(cursor.getInt(offset + 42));
        entity.setMineConsume(cursor.getInt(offset + 43));
        entity.setMineAccount(cursor.getInt(offset + 44));
        entity.setHelp(cursor.getInt(offset + 45));
        entity.setHelpContent(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setHelpURL(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setFeedback(cursor.getInt(offset + 48));
        entity.setAbout(cursor.getInt(offset + 49));
        entity.setAboutContent(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setAboutURL(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setPageID(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setAction(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setScan(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setParam1(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setParam2(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setParam3(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        // The last column, offset+58. A cursor with fewer columns after offset would fail here,
        // because every column is read.
        entity.setLiveValidTime(cursor.getInt(offset + 58));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppListPojo entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Because _id is INTEGER PRIMARY KEY, that
        // row id is the _id value, so the entity now holds its stored key and can be updated or
        // deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppListPojo entity) {
        // A null entity returns null, so callers can ask for the key of a null reference without a
        // check.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppListPojo entity) {
        // True only once the entity has an id, either set by hand or written back after an insert.
        // Unlike getKey it calls getId directly, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity type can be changed with update calls,
        // matched by its _id key.
        return true;
    }

}
