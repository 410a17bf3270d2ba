/*
 * Opens the app's SQLite database through ORMLite as a lazily built singleton and hands out DAOs
 * for entity classes. Every DAO is built from a table config whose table name is the class's
 * simple name, and the Class<T>.getDao() extension goes through the same singleton. Creating the
 * database makes the DownloadDB table, and any version change drops and recreates it.
 */
package com.talmedor.db

import android.content.Context
import java.sql.SQLException
import android.database.sqlite.SQLiteDatabase
import com.selrevan.mylibrary.ToastUtils
import com.j256.ormlite.android.DatabaseTableConfigUtil
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig
import com.j256.ormlite.table.TableUtils

/**
 * Lets callers write DownloadDB::class.java.getDao(); the DAO type D is inferred at the call site
 * and cast unchecked.
 */
fun <D : Dao<T, *>, T> Class<T>.getDao(): D {
    return DBHelper.instance.getDao(this)
}

class DBHelper private constructor(context: Context): OrmLiteSqliteOpenHelper(context,DATABASE_NAME,null,DATABASE_VERSION) {

    companion object {
        const val DATABASE_NAME = "local.db"
        private const val DATABASE_VERSION = 11

        /**
         * Built on first access, with the context that ToastUtils.getContext() returns.
         */
        val instance by lazy {
            DBHelper(ToastUtils.getContext())
        }
    }

    // Table names are the simple class names
    private fun <T> getTableConfig(clazz: Class<T>): DatabaseTableConfig<T> {
        val config =
            DatabaseTableConfigUtil.fromClass(connectionSource, clazz)
        config.tableName = clazz.simpleName
        return config
    }

    override fun <D: Dao<T, *>, T> getDao(clazz: Class<T>): D {
        val tableConfig =
            getTableConfig(clazz)
        return DaoManager.createDao(connectionSource, tableConfig) as D
    }

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        try {
            TableUtils.createTable(connectionSource, DownloadDB::class.java)
        } catch (e1: SQLException) {
            e1.printStackTrace()
        }

    }

    /**
     * Drops with ignoreErrors set to true, so a missing table does not throw, then recreates it;
     * stored download rows are lost on every version bump, for example from 10 to 11.
     */
    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        try {
            TableUtils.dropTable<DownloadDB, Any>(connectionSource, DownloadDB::class.java, true)
            onCreate(database, connectionSource)
        } catch (e: SQLException) {
            e.printStackTrace()
        }

    }

}
