/*
 * Holds a cipher key spec together with its initialization vector.
 */
package com.lorleren.jyandroid.cores

import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

data class SecretKey(val key: SecretKeySpec, val iv: IvParameterSpec)
