/*
 * Wraps one SQLite file, recipe.db at version 1, behind small query helpers. Every read uses
 * rawQuery with ? arguments and closes its cursor through use, and every write goes through
 * insert, update or delete on writableDatabase. Only searches, kitchenstories and shoppinglist
 * have a key, so repeated inserts into the other tables store duplicate rows. For offlinestore,
 * save alone would add a second row for the same url, which is why count and update sit beside it.
 */
package app.recipe.ui

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's local store: favourites (recipe), shopping lists, the URL -> JSON cache (offlinestore),
 * bookmarked videos (kitchenstories), recent searches and crossed-out shopping items (crosstext).
 */
class RecipeDatabase(context: Context) : SQLiteOpenHelper(context, "recipe.db", null, 1) {

    /**
     * Creates all six tables on first open. The shoppinglist column is named ingrediant, and every
     * query here uses that spelling.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE recipe (id INTEGER, name TEXT, imageurl TEXT, duration TEXT, ingredients TEXT, directions TEXT, servings TEXT, calories TEXT, nutritionalfacts TEXT)")
        db.execSQL("CREATE TABLE shoppinglist (sid INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT, ingrediant TEXT)")
        db.execSQL("CREATE TABLE offlinestore (url TEXT, json TEXT)")
        db.execSQL("CREATE TABLE kitchenstories (id INTEGER PRIMARY KEY AUTOINCREMENT, storyurl TEXT, storyimgurl TEXT, storytitle TEXT, storydesc TEXT, auther TEXT, autherimg TEXT)")
        db.execSQL("CREATE TABLE searches (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)")
        db.execSQL("CREATE TABLE crosstext (name TEXT)")
    }

    /**
     * The upgrade step is empty, so raising the version would leave the old schema unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /**
     * Returns the first column of the first row, or 0 when the cursor is empty.
     */
    private fun countOf(sql: String, vararg args: String): Int =
        readableDatabase.rawQuery(sql, args).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun insert(table: String, vararg pairs: Pair<String, Any?>) {
        val values = ContentValues()
        // Int values are stored as integers and everything else is cast to String?. Any other type
        // throws ClassCastException, and null is stored as SQL NULL.
        for ((k, v) in pairs) if (v is Int) values.put(k, v) else values.put(k, v as String?)
        writableDatabase.insert(table, null, values)
    }

    // URL/query -> JSON cache
    fun count(key: String): Int = countOf("SELECT COUNT(*) FROM offlinestore WHERE url = ?", key)

    /**
     * Returns the first matching row's json, or an empty string when no row matches or json is
     * NULL.
     */
    fun load(key: String): String =
        readableDatabase.rawQuery("SELECT json FROM offlinestore WHERE url = ?", arrayOf(key))
            .use { if (it.moveToFirst()) it.getString(0) ?: "" else "" }

    fun save(key: String, json: String) = insert("offlinestore", "url" to key, "json" to json)

    /**
     * Changes every row with this url. A new key matches no row, so nothing is inserted.
     */
    fun update(key: String, json: String) {
        val values = ContentValues()
        values.put("json", json)
        writableDatabase.update("offlinestore", values, "url = ?", arrayOf(key))
    }

    // Favourites
    fun countFavorite(id: Int): Int = countOf("SELECT COUNT(*) FROM recipe WHERE id = ?", id.toString())

    fun addFavorite(
        id: Int, name: String?, imageurl: String?, duration: String?, ingredients: String?,
        directions: String?, servings: String?, calories: String?, nutritionalfacts: String?
    ) = insert(
        "recipe", "id" to id, "name" to name, "imageurl" to imageurl, "duration" to duration,
        "ingredients" to ingredients, "directions" to directions, "servings" to servings,
        "calories" to calories, "nutritionalfacts" to nutritionalfacts
    )

    /**
     * Deletes all rows with this id, duplicates included.
     */
    fun removeFavorite(id: Int) {
        writableDatabase.delete("recipe", "id = ?", arrayOf(id.toString()))
    }

    fun getFavorites(): ArrayList<FavoriteItem> {
        val list = ArrayList<FavoriteItem>()
        // ORDER BY rowid DESC puts the most recently inserted favourite first.
        readableDatabase.rawQuery(
            "SELECT id, name, imageurl, duration, ingredients, directions, servings, calories, nutritionalfacts FROM recipe ORDER BY rowid DESC",
            null
        ).use {
            while (it.moveToNext()) list.add(FavoriteItem().apply {
                // Columns are read by position, in the order of the SELECT list.
                id = it.getString(0); recipeName = it.getString(1); imageUrl = it.getString(2)
                duration = it.getString(3); ingredients = it.getString(4); directions = it.getString(5)
                servings = it.getString(6); calory = it.getString(7); nutritionFacts = it.getString(8)
            })
        }
        return list
    }

    // Crossed-out shopping items
    fun countByName(name: String): Int = countOf("SELECT COUNT(*) FROM crosstext WHERE name = ?", name)

    /**
     * Removes every row with this name, so countByName then returns 0.
     */
    fun removeCrossText(name: String) {
        writableDatabase.delete("crosstext", "name = ?", arrayOf(name))
    }

    // Shopping lists
    fun getShoppingItems(id: String): ArrayList<NameHolder> {
        val list = ArrayList<NameHolder>()
        // sid autoincrements, so ORDER BY sid returns items in the order they were added.
        readableDatabase.rawQuery("SELECT ingrediant FROM shoppinglist WHERE id = ? ORDER BY sid", arrayOf(id))
            .use { while (it.moveToNext()) list.add(NameHolder().apply { name = it.getString(0) }) }
        return list
    }

    /**
     * Deletes every item stored under this id, which removes the whole list.
     */
    fun removeShoppingList(id: String) {
        writableDatabase.delete("shoppinglist", "id = ?", arrayOf(id))
    }

    fun addShoppingItem(id: String, name: String, ingredient: String) =
        insert("shoppinglist", "id" to id, "name" to name, "ingrediant" to ingredient)

    // Recent searches
    fun getSearches(): ArrayList<SearchItem> {
        val list = ArrayList<SearchItem>()
        // Newest search first, by descending id; repeated searches are kept as separate rows.
        readableDatabase.rawQuery("SELECT name FROM searches ORDER BY id DESC", null)
            .use { while (it.moveToNext()) list.add(SearchItem().apply { text = it.getString(0) }) }
        return list
    }

    fun addSearch(text: String) = insert("searches", "name" to text)
}
