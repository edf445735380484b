/*
 * Stores highlights and notes for the signed-in account, keyed by book and CFI range, through a
 * DAO fetched once when the single shared instance is built. With no account id, lookups return
 * empty lists and saves and deletes do nothing. Saves do not overwrite: a highlight or note is
 * inserted only when none of the same type already exists at that range.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import com.lorleren.jyandroid.JinyongApplication
import com.lorleren.jyandroid.database.notes.Notes
import com.lorleren.jyandroid.enums.NoteType

class NotesManager private constructor(context: Context) {
    private val _application = context.applicationContext as JinyongApplication
    private val _notesDao = _application.database.notesDao()

    companion object {
        @Volatile private var instance: NotesManager? = null

        // Same double-checked locking as the other managers, so the DAO is obtained once per
        // process.
        fun getInstance(context: Context): NotesManager =
            instance
                ?: synchronized(this) {
                    instance ?: NotesManager(context).also { instance = it }
                }
    }

    fun getNotes(bookId: String): List<Notes> {
        val accountId = _application.accountState.id.value

        if (accountId != null)
            return _notesDao.getById(accountId, bookId)

        return emptyList()
    }

    /**
     * Returns entries of every type at the range, since no type is passed.
     */
    fun getNote(bookId: String, cfiRange: String): List<Notes> {
        val accountId = _application.accountState.id.value

        if (accountId != null)
            return _notesDao.getNote(accountId, bookId, cfiRange)

        return emptyList()
    }

    fun saveHighlight(bookId: String, cfiRange: String, text: String) {
        val accountId = _application.accountState.id.value

        if (accountId != null) {
            val unixTime = (System.currentTimeMillis() / 1000).toInt()
            // The lookup is limited to highlights, so a note at the same range does not block
            // adding a highlight there.
            val notes = _notesDao.getNote(accountId, bookId, cfiRange, NoteType.Highlight.value)

            if (notes.isEmpty())
                _notesDao.add(
                    Notes(
                        accountId,
                        bookId,
                        NoteType.Highlight.value,
                        cfiRange,
                        text,
                        null,
                        unixTime
                    )
                )
        }
    }

    fun saveNote(bookId: String, cfiRange: String, text: String, note: String) {
        val accountId = _application.accountState.id.value

        if (accountId != null) {
            val unixTime = (System.currentTimeMillis() / 1000).toInt()
            val notes = _notesDao.getNote(accountId, bookId, cfiRange, NoteType.Note.value)

            // Saving again at the same range keeps the first note, even if the new note text
            // differs.
            if (notes.isEmpty())
                _notesDao.add(
                    Notes(
                        accountId,
                        bookId,
                        NoteType.Note.value,
                        cfiRange,
                        text,
                        note,
                        unixTime
                    )
                )
        }
    }

    /**
     * Deletes only entries of the given type, leaving other types at the same range.
     */
    fun delete(bookId: String, cfiRange: String, type: Int) {
        val accountId = _application.accountState.id.value

        if (accountId != null)
            _notesDao.delete(accountId, bookId, cfiRange, type)
    }
}
