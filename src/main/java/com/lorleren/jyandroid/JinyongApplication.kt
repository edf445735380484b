/*
 * Runs application-wide startup: it copies the EPUB viewer assets, starts background migration,
 * initialises the account state, loads the library for a signed-in user, starts a repeating
 * heartbeat on the main thread and creates the billing client. The database, account state and
 * file manager are built lazily on first use and shared with every screen through this application
 * object.
 */
package com.lorleren.jyandroid

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.lorleren.jyandroid.cores.AccountState
import com.lorleren.jyandroid.cores.BillingClientLifecycle
import com.lorleren.jyandroid.cores.FileManager
import com.lorleren.jyandroid.cores.MigrationManager
import com.lorleren.jyandroid.database.AppDatabase
import com.lorleren.jyandroid.viewModels.LibraryViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class JinyongApplication : Application() {
    lateinit var taskHandler: Handler

    val database: AppDatabase by lazy { AppDatabase.getDatabase(this) }
    val accountState: AccountState by lazy { AccountState(applicationContext) }
    val fileManager: FileManager by lazy { FileManager(applicationContext) }
    /**
     * Unlike the lazy members above, this is obtained when the application object is constructed,
     * before onCreate; create() in onCreate and destroy() in onTerminate bracket its use.
     */
    val billingClientLifecycle: BillingClientLifecycle = BillingClientLifecycle.getInstance(this)

    override fun onCreate() {
        super.onCreate()
        installEpubViewer()
        MigrationManager.startBackgroundMigration(applicationContext)
        // Runs before refreshLibrary, so the signed flag that refreshLibrary reads is read only
        // after initialisation.
        accountState.init()
        refreshLibrary(null)
        taskHandler = Handler(Looper.getMainLooper())
        // Sends a heartbeat now and then every three minutes
        taskHandler.post(object : Runnable {
            override fun run() {
                accountState.heartbeat()
                // 1000 * 60 * 3 is 180000 ms; the runnable reposts itself, so the cycle lasts as
                // long as the main looper runs.
                taskHandler.postDelayed(this, 1000 * 60 * 3)
            }
        })
        billingClientLifecycle.create()
    }

    override fun onTerminate() {
        super.onTerminate()
        billingClientLifecycle.destroy()
    }

    // Copies the bundled EPUB viewer assets into the external files directory
    private fun installEpubViewer() {
        val files = assets.list("epubWebViewer")
        if (files != null) {
            // An IOException on one file is caught, so that file is skipped and the loop goes on;
            // existing copies are overwritten because FileOutputStream truncates.
            for (filename in files) {
                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    val outFile = File(applicationContext.getExternalFilesDir(null), filename)
                    inputStream = assets.open("epubWebViewer/$filename")
                    outputStream = FileOutputStream(outFile)
                    copyFile(inputStream, outputStream)
                } catch (e: IOException) {}
                finally {
                    inputStream?.close()
                    outputStream?.close()
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun copyFile(`in`: InputStream, out: OutputStream) {
        val buffer = ByteArray(1024)
        var read: Int
        // read returns -1 at end of stream, and only the bytes read are written, so a 2500-byte
        // asset is written as 1024, 1024 and 452 bytes.
        while (`in`.read(buffer).also { read = it } != -1) {
            out.write(buffer, 0, read)
        }
    }

    fun refreshLibrary(onExecute: (() -> Unit)?) {
        // A false or null signed value does nothing, and onExecute is then never called.
        if (accountState.signed.value == true) {
            val libraryDb = database.libraryDao()
            val libraryViewModel = LibraryViewModel(applicationContext, libraryDb)
            libraryViewModel.fetch(accountState.id.value as String) {
                onExecute?.invoke()
            }
        }
    }
}
