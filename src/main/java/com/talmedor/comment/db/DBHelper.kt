/*
 * Opens the ORMLite-backed SQLite database that stores HttpCache rows and hands out DAOs for it.
 * One helper is built lazily from ToastUtils' context; onCreate builds the HttpCache table,
 * onUpgrade drops and rebuilds it, and getDao builds each DAO from a table config renamed after
 * the entity class.
 */
package com.talmedor.comment.db

import android.content.Context
import java.sql.SQLException
import android.database.sqlite.SQLiteDatabase

import com.j256.ormlite.android.DatabaseTableConfigUtil
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.DaoManager
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.DatabaseTableConfig
import com.j256.ormlite.table.TableUtils

import com.selrevan.mylibrary.ToastUtils

/**
 * The schema version is 1; raising it makes onUpgrade run, which erases all cached rows.
 */
class DBHelper private constructor(context: Context): OrmLiteSqliteOpenHelper(context,
    DATABASE_NAME, null, 1) {

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        try {
            TableUtils.createTable(connectionSource, HttpCache::class.java)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        try {
            // The true flag makes ORMLite ignore errors while dropping, so a missing table does
            // not stop the rebuild.
            TableUtils.dropTable<HttpCache, Long>(connectionSource, HttpCache::class.java, true)
            onCreate(database, connectionSource)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    // Table names follow the entity's simple class name.
    private fun <T> getTableConfig(clazz: Class<T>): DatabaseTableConfig<T> {
        val tableConfig = DatabaseTableConfigUtil.fromClass(connectionSource, clazz)
        tableConfig.tableName = clazz.simpleName
        return tableConfig
    }

    override fun <D : Dao<T, *>, T> getDao(clazz: Class<T>): D {
        // Each call asks DaoManager for a DAO bound to this helper's connection source and the
        // renamed table config.
        return DaoManager.createDao<D, T>(getConnectionSource(), getTableConfig(clazz)) as D
    }



    companion object {
        const val DATABASE_NAME = "HttpCache.db"

        /**
         * Built on first access from ToastUtils' context. Lazy init is synchronized, so all threads
         * share one helper.
         */
        val instance: DBHelper by lazy { DBHelper(ToastUtils.getContext()) }
    }
}
