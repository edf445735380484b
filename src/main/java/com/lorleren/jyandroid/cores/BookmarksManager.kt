package com.lorleren.jyandroid.cores

import android.content.Context
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.database.bookmarks.Bookmarks

/**
 * Bookmarks of the signed-in account. Every method returns false or an empty list, or does
 * nothing, when no account is signed in.
 */
class BookmarksManager private constructor(context: Context) {
    private val _application = context.applicationContext as JinyongApplication
    private val _bookmarksDao = _application.database.bookmarksDao()

    companion object {
        @Volatile private var instance: BookmarksManager? = null

        fun getInstance(context: Context): BookmarksManager =
            instance
                ?: synchronized(this) {
                    instance ?: BookmarksManager(context).also { instance = it }
                }
    }

    fun isBookmarked(bookId: String, cfi: String): Boolean {
        val accountId = _application.accountState.id.value

        if (accountId != null)
            return _bookmarksDao.getBookmark(accountId, bookId, cfi) != null

        return false
    }

    /**
     * Removes the bookmark at cfi when there is one, else adds it. Returns whether the position is
     * bookmarked afterwards.
     */
    fun toggle(bookId: String, cfi: String, chapter: Int, section: Int, chapterName: String): Boolean {
        val accountId = _application.accountState.id.value ?: return false

        if (_bookmarksDao.getBookmark(accountId, bookId, cfi) != null) {
            _bookmarksDao.delete(accountId, bookId, cfi)
            return false
        }

        _bookmarksDao.add(
            Bookmarks(
                accountId,
                bookId,
                cfi,
                chapter,
                section,
                chapterName,
                (System.currentTimeMillis() / 1000).toInt()
            )
        )
        return true
    }

    fun getBookmarks(bookId: String): List<Bookmarks> {
        val accountId = _application.accountState.id.value

        if (accountId != null)
            return _bookmarksDao.getById(accountId, bookId)

        return emptyList()
    }
}
