/*
 * Keeps the signed-in account as observable LiveData fields backed by default SharedPreferences
 * keys. init copies the stored values into the fields, setSignedIn writes every key and then sets
 * the fields, and signOut removes the keys and posts cleared values. heartbeat asks the remote
 * service whether the session is still valid and calls signOut when it is not.
 */
package com.lorleren.jyandroid.cores

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.lorleren.jyandroid.enums.SignInType
import com.lorleren.jyandroid.protocols.TclProtocolApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountState(val context: Context) {
    val signed: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val type: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val id: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val name: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val email: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val picture: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * The getter fetches the default preferences on every access, so all methods read and write
     * the same keys without holding a reference.
     */
    private val sharedPreferences: SharedPreferences
        get() {
            return PreferenceManager.getDefaultSharedPreferences(context)
        }

    fun init() {
        // With nothing stored, init yields not signed, the None type code and an empty id, while
        // the other fields stay null.
        signed.value = sharedPreferences.getBoolean("account_signed", false)

        type.value = sharedPreferences.getString("account_sign_in_type", SignInType.None.code)
        id.value = sharedPreferences.getString("account_user_id", "")
        name.value = sharedPreferences.getString("account_user_name", null)
        email.value = sharedPreferences.getString("account_email", null)
        picture.value = sharedPreferences.getString("account_picture", null)
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun setSignedIn(type: SignInType, id: String, name: String?, email: String?, picture: String?)
    {
        val editor = sharedPreferences.edit()

        editor.putBoolean("account_signed", true)

        editor.putString("account_sign_in_type", type.code)
        editor.putString("account_user_id", id)
        editor.putString("account_user_name", name)
        editor.putString("account_email", email)
        editor.putString("account_picture", picture)

        // commit writes synchronously, so the stored values are saved before observers react to
        // the new field values.
        editor.commit()

        this.type.value = type.code

        this.id.value = id

        this.signed.value = true

        this.name.value = name
        this.email.value = email
        this.picture.value = picture
    }

    fun signOut()
    {
        val editor = sharedPreferences.edit()

        editor.putBoolean("account_signed", false)

        editor.remove("account_sign_in_type")
        editor.remove("account_user_id")
        editor.remove("account_user_name")
        editor.remove("account_email")
        editor.remove("account_picture")

        editor.commit()

        // postValue lets signOut run from the heartbeat coroutine, but the values are applied
        // later on the main thread, so reading .value right after signOut may still show the old
        // account.
        type.postValue(SignInType.None.code)
        id.postValue("")

        signed.postValue(false)

        name.postValue(null)
        email.postValue(null)
        picture.postValue(null)
    }

    fun heartbeat(){
        // A null value, as before init, counts as not signed.
        if(signed.value == true)
        {
            GlobalScope.launch {
                try {
                    val result = TclProtocolApi.retrofitService.heartbeat(id.value.toString(), Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) )

                    // Both a false and a null success sign the account out.
                    if(result.success != true)
                        signOut()
                } catch (err: Exception){
                    // a failed heartbeat leaves the account state unchanged
                }
            }
        }
    }
}
