/*
 * Finds where a book's OPF package document lives by reading its META-INF/container.xml, under
 * Books/<bookId> when completeMode is true and Trial/<bookId> otherwise. getOpf walks the
 * container with a pull parser and returns the rootfile's full-path prefixed with that folder, or
 * null when nothing is found.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import android.util.Log
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.security.KeyStore

class EpubReader(private val bookId: String, private val completeMode: Boolean, private val context: Context) {

    /**
     * For example, bookId "42" with completeMode false gives "Trial/42".
     */
    private val baseUrl = (if (completeMode) "Books" else "Trial") + "/" + bookId
    private val containerPath = "$baseUrl/META-INF/container.xml"

    fun getOpf(): String? {
        val containerFile = context.getExternalFilesDir(containerPath)
        var opfPath: String? = null
        if (containerFile != null) {
            val containerFileStream = FileManager.readFileToStream(containerFile.path)
            val parser = Xml.newPullParser()
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(containerFileStream, null)
            parser.nextTag()
            parser.require(XmlPullParser.START_TAG, null, "container")
            // The loop ends at the first end tag it meets, so only the first rootfile (a
            // self-closing tag still yields an end tag) can be read.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }
                if (parser.name == "rootfile") {
                    // The prefix keeps the path relative to the app's external files directory,
                    // the same form as containerPath.
                    opfPath = "$baseUrl/" + parser.getAttributeValue(null, "full-path")
                } else {
                    continue
                }
            }
        }

        return opfPath
    }


    private fun readFeed(parser: XmlPullParser): List<KeyStore.Entry> {
        val entries: MutableList<KeyStore.Entry> = mutableListOf()

        parser.require(XmlPullParser.START_TAG, null, "container")
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            val name = parser.name
            Log.d("NAME", name)
        }
        return entries
    }
}
