/*
 * Holds one compound's name, molecular weight and molecular formula as nullable strings, which
 * Gson fills from capitalised JSON keys.
 */
package com.tortenix.periodictable.chemistry.model

import com.google.gson.annotations.SerializedName

data class CompoundFormulas(
        @SerializedName("Compoundname")
        var compoundname : String ?= null,
        @SerializedName("Molecularweight")
        var molecularweight : String? = null,
        @SerializedName("Molecularformula")
        var molecularformula : String? =null
)
