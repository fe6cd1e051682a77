/*
 * Opens a SQLite database with the given name and version. onCreate runs only when the file is
 * first created, and it builds just the word table: an autoincrement id plus a unique word of up
 * to 64 chars.
 */
package com.example.databasetest

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MyDatabaseHelper(
    val context: Context,
    name: String,
    version: Int
) : SQLiteOpenHelper(context, name, null, version) {

    private val createBook =
        "create table user ( userId integer primary key," +
                "username char(20)," +
                "password char(60)," +
                "myCode char(10)," +
                "nickname char(100)," +
                "imgUrl text," +
                "isMarry char(2)," +
                "marryTime text," +
                "sex char(4)," +
                "imId text," +
                "token text)"

    /**
     * Because word is unique, a plain insert of an existing word fails on the constraint unless
     * the insert asks for conflict handling.
     */
    private val createWord =
        "create table word(id integer primary key autoincrement,word char(64) unique)"

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createWord)
    }

    /**
     * With an empty body, raising the version only updates the stored version number. Existing
     * tables stay unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
